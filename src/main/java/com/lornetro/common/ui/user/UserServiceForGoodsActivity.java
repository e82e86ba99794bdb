/*
 * Shows the services included in one goods item passed in as the Goods extra. It reuses the
 * service list layout and UserServiceListAdapter, with effect times hidden. initView sets the
 * title from the goods name, sets up the list, then starts the APIService.serviceInfoForGoods
 * request. Its result fills the list, or shows an empty or network-error state.
 */
package com.lornetro.common.ui.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIService;
import com.lornetro.common.databinding.UserServiceListActivityBinding;
import com.lornetro.common.entity.Goods;
import com.lornetro.common.entity.ServiceInfo;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;

import java.util.List;

public class UserServiceForGoodsActivity extends BaseActivity<UserServiceListActivityBinding> {

    private Goods mGoods;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Required: initTitle and updateData both read it, so a missing extra fails at startup.
        mGoods = (Goods) getIntent().getSerializableExtra("Goods");

        initTitle();
        initAdapter();
        updateData();
        // The effect-time text view in the layout is hidden for this screen.
        binding.effectTimeTv.setVisibility(View.GONE);
    }

    private void initTitle(){
        binding.titleLayout.setName(mGoods.getGoodsName());
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserServiceForGoodsActivity.this.finish();
            }
        });
    }

    private void initAdapter(){
        binding.refreshLayout.setBackgroundResource(R.color.gray_F4F4F4);
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        // The default adapter keeps isShowEffectTime false, so each row hides time1Tv.
        binding.refreshLayout.setAdapter(new UserServiceListAdapter());
        // Pull-to-refresh and load-more are off because the whole list arrives in one request.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
    }

    private void updateData(){
        mRequest = APIService.serviceInfoForGoods(mGoods.getId(), new MyResultListener<List<ServiceInfo>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {
                // A null binding is treated as a closed screen, and the result is dropped.
                if (binding == null){
                    return;
                }

                binding.refreshLayout.showNetError();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(List<ServiceInfo> list) {
                if (binding == null){
                    return;
                }

                // A null or empty list shows the empty state instead of a blank list.
                if (CollectionUtils.isEmpty(list)){
                    binding.refreshLayout.showDataEmpty();
                }else{
                    binding.refreshLayout.setNewData(list);
                }
            }
        });
    }

    @Override
    public BaseDialog initLoading() {
        return null;
    }

    @Override
    public void onViewClick() {

    }
}
