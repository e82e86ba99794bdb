/*
 * Shows a two-column grid of purchasable goods fetched when the view is set up, preselects the
 * first one and posts its description on the event bus, then lets the user pay for whichever item
 * is selected. Paying runs in two stages: an order-sign request for the selected id and payment
 * type, then the returned sign string goes to the Alipay PayTask on a new thread. The PayTask's
 * resultStatus decides between a failure toast and a PaySucceedEvent. The goods request handle is
 * held so onDestroy can cancel it.
 */
package com.lornetro.yusky.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIPay;
import com.lornetro.yusky.entity.GoodsInfo;
import com.lornetro.yusky.entity.OrderSign;
import com.lornetro.yusky.event.GoodsInfoEvent;
import com.lornetro.yusky.event.PaySucceedEvent;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.view.MySpaceItemDecoration;
import com.yz.base.utils.MyEventBus;

import java.util.List;

public class UserVipUpStandardFragment extends BaseFragment {
    @BindView(R.id.user_vip_up_standard_fragment_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.user_vip_up_standard_fragment_CheckBox_alipay)
    CheckBox mAliPayCheckBox;

    private UserVipUpAdapter mAdapter;
    /**
     * Holds only the goods-list request; the order-sign request made in pay() is not stored, so
     * onDestroy cannot cancel it.
     */
    private Object mRequest;

    // 付款方式
    private int type = 1;

    @Override
    public int getContentViewId() {
        return R.layout.user_vip_up_standard_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initAdapter();

        mAliPayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking sets type to 0, which pay() rejects, so this checkbox is the only way
                // to choose a payment type; checked sends 1 to orderSign.
                type = isChecked ? 1 : 0;
            }
        });
    }

    @OnClick({R.id.user_vip_up_standard_fragment_RTextView_pay})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.user_vip_up_standard_fragment_RTextView_pay:
                pay();
                break;
            default:
                break;
        }
    }

    /**
     * Re-posts the description of the first selected item so listeners can refresh; an empty list
     * or no selection posts nothing.
     */
    public void onSelected() {
        if (!mAdapter.getData().isEmpty()) {
            for (GoodsInfo goodsInfo : mAdapter.getData()) {
                if (goodsInfo.isSelected()) {
                    MyEventBus.post(new GoodsInfoEvent(goodsInfo.getDescription()));
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        APIBase.cancel(mRequest);
        super.onDestroy();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerView.addItemDecoration(new MySpaceItemDecoration(mActivity, 4));
        mAdapter = new UserVipUpAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Requests goods with the argument 2; on success the first item is marked selected before
        // setNewData, so the grid renders with a default choice and its description is posted at
        // once. A null or empty result leaves the grid as it was.
        mRequest = APIPay.goodsInfo(2, new MyResultListener<List<GoodsInfo>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<GoodsInfo> result) {
                if (result != null && !result.isEmpty()) {
                    result.get(0).setSelected(true);
                    mAdapter.setNewData(result);
                    // 这里用结果内的数据
                    MyEventBus.post(new GoodsInfoEvent(result.get(0).getDescription()));
                }
            }

            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void pay() {
        if (mAdapter.getData() == null) {
            MyToastHelper.warning("未获取到商品信息");
            return;
        }

        // 查找被选中商品
        int id = 0;
        // Only the first selected item counts; if none is selected id stays 0, which the next
        // check treats as no goods.
        for (GoodsInfo goodsInfo : mAdapter.getData()) {
            if (goodsInfo.isSelected()) {
                id = goodsInfo.getId();
                break;
            }
        }

        if (id == 0) {
            MyToastHelper.warning("未获取到商品信息");
            return;
        }

        // The payment type is checked after the goods, so with nothing selected the goods warning
        // shows even if the checkbox is unchecked.
        if (type == 0) {
            MyToastHelper.warning("未选择支付方式");
            return;
        }

        APIPay.orderSign(id, type, new MyResultListener<OrderSign>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(OrderSign orderSign) {
                // payV2 is a blocking call, so it runs on its own thread instead of the callback's
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String result = new PayTask(mActivity).payV2(orderSign.getSign(), true).get("resultStatus");
                        // Only status 9000 takes the success branch; any other number shows the
                        // failure toast and posts no event.
                        if (Integer.parseInt(result) != 9000) {
                            MyToastHelper.warning("支付失败");
                        } else {
                            MyToastHelper.success("支付完成");
                            MyEventBus.post(new PaySucceedEvent());
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
