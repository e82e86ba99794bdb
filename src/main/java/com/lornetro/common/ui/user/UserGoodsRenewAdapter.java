/*
 * Binds each Goods to a row showing its name, price and a shelf-state label. The renew button's
 * look and behaviour follow upShelf: 0 shows a gray button that does nothing, and any other value
 * shows a yellow one that starts a renewal. Renewal calls APIOrder.renewSign with a loading dialog
 * and, on success, opens UserAliPayActivity with the returned OrderSign. The service link opens
 * UserServiceForGoodsActivity with the Goods attached.
 */
package com.lornetro.common.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.api.APIOrder;
import com.lornetro.common.entity.Goods;
import com.lornetro.common.entity.OrderSign;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyToastHelper;

public class UserGoodsRenewAdapter extends BaseAdapter<Goods> {

    public UserGoodsRenewAdapter() {
        // Starts with no rows; the host activity fills them through the refresh layout.
        super(R.layout.user_goods_renew_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.setText(R.id.nameTv, item.getGoodsName());
        // Appending an empty string turns the price into its text form before it is set.
        helper.setText(R.id.priceTv, item.getCurrentSellPrice()+"");
        helper.setText(R.id.stateTv,item.getUpShelf() == 0?"下架":"在售");
        Button renewBtn = helper.getView(R.id.renewBtn);
        renewBtn.setBackgroundResource(item.getUpShelf() == 0?R.drawable.pay_btn_gray_bg:R.drawable.pay_btn_yello_bg);
        // Listeners are set again on every bind because row views are recycled and must refer to
        // the item now shown.
        renewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.getUpShelf() != 0){
                    renew(item);
                }
            }
        });
        helper.getView(R.id.serviceTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, UserServiceForGoodsActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).putExtra("Goods",item));
            }
        });
    }

    private void renew(Goods item) {
        // Asks for a renewal of this goods id with a fixed argument of 1. The loading dialog is
        // shown in onStart and dismissed in onFinished.
        APIOrder.renewSign(item.getId(),1,new MyResultListener<OrderSign>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(OrderSign orderSign) {
                startActivity(new Intent(mContext, UserAliPayActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).putExtra("OrderSign",orderSign));
            }

            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
            }
        });
    }

}
