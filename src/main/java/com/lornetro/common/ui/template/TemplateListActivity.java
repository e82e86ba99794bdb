/*
 * Lists flight-path templates in a three-column refreshable grid, fetched from APITemplate SIZE
 * records at a time, and offers a popup for creating new ones. The page field is shared between
 * the refresh and load-more listener and the request callbacks: refresh resets it to 1, load-more
 * increments it, and a failed load-more rolls it back. Picking a planning mode opens a settings
 * activity with a fresh Template. Picking a KML or KMZ import opens a file picker, and
 * onActivityResult uploads the chosen file and opens the returned Template the same way.
 */
package com.lornetro.common.ui.template;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APITemplate;
import com.lornetro.common.databinding.CommonRefreshActivityBinding;
import com.lornetro.common.entity.Template;
import com.lornetro.common.entity.Templates;
import com.lornetro.common.event.TemplateRefreshEvent;
import com.lornetro.common.ui.wxga.WxgaTemplateSettingsActivity;
import com.yz.base.entity.SelectedItem;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyGridPopupWindow;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.ui.view.MySpaceItemDecoration;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//航线管理
public class TemplateListActivity extends BaseActivity<CommonRefreshActivityBinding> {

    /**
     * Current 1-based page; set by onRefresh and onLoadMoreRequested and rolled back by onFailure.
     */
    private int page = 1;
    /**
     * Number of records requested per page.
     */
    private static final int SIZE = 20;

    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void onViewClick() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initAdapter();
    }

    private void initTitle() {
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_flight_path_manage));
        binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_add));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleLayout.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popMode();
            }
        });
    }

    private void initAdapter() {
        // setPadding takes pixels, so this is 15 px on each side, not dp.
        binding.refreshLayout.setPadding(15, 15, 15, 15);
        binding.refreshLayout.setBackgroundResource(R.color.white);
        binding.refreshLayout.setLayoutManager(new GridLayoutManager(this, 3));
        binding.refreshLayout.addItemDecoration(new MySpaceItemDecoration(this, 5));
        binding.refreshLayout.setAdapter(new TemplateAdapter());

        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnUpdateListener(new RefreshLayout.OnUpdateListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(page);
            }

            @Override
            public void onLoadMoreRequested() {
                page++;
                getData(page);
            }
        });
        // Starts the first load: onRefresh sets page to 1 and calls getData(1), so the grid fills
        // as soon as the screen opens.
        binding.refreshLayout.onRefresh();
    }

    /**
     * The parameter shadows the field, so the callbacks below see the page this request asked for,
     * while the field is reached through TemplateListActivity.this.page.
     */
    private void getData(int page) {
        mRequest = APITemplate.templates(page, SIZE, new MyResultHasMoreListener<Templates>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
                // A response can arrive after the view binding is gone; returning early keeps a
                // late callback from touching the views.
                if (binding == null) return;
                // Only the first-page request ends the pull-to-refresh spinner; later pages end
                // through loadMoreComplete, loadMoreFail or loadMoreEnd.
                if (page == 1) {
                    binding.refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Templates t) {
                if (t == null) return;
                if (binding == null) return;
                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();
                // Page 1 replaces the grid contents, and every later page is appended.
                if (page == 1) {
                    binding.refreshLayout.setNewData(t.getRecords());
                } else {
                    binding.refreshLayout.addData(t.getRecords());
                    binding.refreshLayout.loadMoreComplete();
                }
                // The empty view depends on the whole merged list, so an empty later page on a
                // filled list still shows the list.
                if (binding.refreshLayout.getData().isEmpty()) {
                    binding.refreshLayout.showDataEmpty();
                    binding.refreshLayout.hideNetError();
                } else {
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();
                }
            }

            @Override
            public void onFailure(String reason) {
                // Undoes the increment from onLoadMoreRequested only when the field still holds
                // this request's page; e.g. page 3 fails while the field is 3, so it drops to 2
                // and the next load-more asks for page 3 again, but if a refresh reset it to 1
                // meanwhile it is left alone.
                if (page > 1 && TemplateListActivity.this.page == page) {
                    TemplateListActivity.this.page = page - 1;
                }
                if (binding == null) return;
                binding.refreshLayout.loadMoreFail();
                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();

                MyToastHelper.warning(reason);
            }

            @Override
            public void onHasMore(boolean hasMore) {
                if (binding == null) return;
                if (!hasMore) {
                    binding.refreshLayout.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Any TemplateRefreshEvent reloads the grid from page 1 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateRefreshEvent event) {
        binding.refreshLayout.onRefresh();
    }

    /**
     * Builds the six creation entries with ids 0, 1, 2, 4, 5 and 6; each id is later used as the
     * Template mode or, for imports, as the picker request code.
     */
    public void popMode() {
        List<SelectedItem> items = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            SelectedItem item = new SelectedItem();
            switch (i) {
                case 0:
                    item.setId(0);
                    item.setName(StringUtils.getString(R.string.yusky_flight_path_plan));
                    item.setRes(R.mipmap.template_icon_track);
                    break;
                case 1:
                    item.setId(1);
                    item.setName(StringUtils.getString(R.string.yusky_oblique_photography));
                    item.setRes(R.mipmap.template_icon_oblique);
                    break;
                case 2:
                    item.setId(2);
                    item.setName(StringUtils.getString(R.string.yusky_front_photography));
                    item.setRes(R.mipmap.template_icon_front);
                    break;
                case 3:
                    item.setId(4);
                    item.setName(StringUtils.getString(R.string.yusky_surround_photography));
                    item.setRes(R.mipmap.template_icon_surround);
                    break;
                case 4:
                    item.setId(5);
                    item.setName(StringUtils.getString(R.string.yusky_kml_import));
                    item.setRes(R.mipmap.template_icon_kml);
                    break;
                case 5:
                    item.setId(6);
                    item.setName(StringUtils.getString(R.string.yusky_kmz_import));
                    item.setRes(R.mipmap.template_icon_kmz);
                    break;
            }
            items.add(item);
        }
        MyGridPopupWindow popupWindow = new MyGridPopupWindow.Builder(this)
                .setSpanCount(3)
                .setItems(items)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem item) {
                        // Ids 5 and 6 open a single-file picker whose request code is the id, read
                        // back in onActivityResult; the size passed to withFileSize is 1024*1024
                        // bytes.
                        switch (item.getId()){
                            case 5:
                            case 6:
                                new LFilePicker()
                                        .withActivity(TemplateListActivity.this)
                                        .withRequestCode(item.getId())
                                        .withStartPath(SDCardUtils.getSDCardPathByEnvironment())
                                        .withIsGreater(false)
                                        .withMutilyMode(false)
                                        .withFileSize(1024*1024L)
                                        .start();
                                break;
                            default:
                                // The surround mode (id 4) is refused with a toast unless the
                                // modeling option is on in otherConfig.
                                if(!CommonApplication.config.otherConfig.isModeling()&&item.getId()==4){
                                    MyToastHelper.warning("当前系统暂不支持此功能");
                                    return;
                                }
                                // Every other id starts an empty Template with that id as its
                                // mode; the WXGA flag picks which settings activity opens, always
                                // in portrait.
                                Template template = new Template();
                                template.setMode(item.getId());
                                startActivity(new Intent(TemplateListActivity.this, CommonApplication.config.isWXGA()? WxgaTemplateSettingsActivity.class: TemplateSettingsActivity.class)
                                        .putExtra("orientation", Configuration.ORIENTATION_PORTRAIT)
                                        .putExtra("template", template));
                                break;
                        }

                    }
                }).build();
        popupWindow.show(getWindow().getDecorView());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 5 and 6 are the KML and KMZ import ids set in popMode; other codes are
        // left to the base class.
        if(requestCode==5||requestCode==6){
            if(resultCode== Activity.RESULT_OK){
                // The picker was started in single-select mode, so only the first returned path is
                // used.
                List<String> list = data.getStringArrayListExtra("paths");
                if(list!=null&&!list.isEmpty()){
                    String path = list.get(0);

                    File file = new File(path);
                    // The upload shows the loading dialog while it runs and, on success, opens the
                    // returned Template in the settings activity just as a newly created one is
                    // opened.
                    MyResultListener listener = new MyResultListener<Template>() {
                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onFinished() {
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(Template template) {
                            // A failure while building or starting the intent is shown as a toast
                            // instead of ending the activity.
                            try {
                                template.setPbBase64(template.getPbBase64());
                                startActivity(new Intent(TemplateListActivity.this, CommonApplication.config.isWXGA() ? WxgaTemplateSettingsActivity.class : TemplateSettingsActivity.class).putExtra("orientation", Configuration.ORIENTATION_PORTRAIT).putExtra("template", template));
                            } catch (Exception e) {
                                e.printStackTrace();
                                MyToastHelper.warning(e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String reason) {
                            MyToastHelper.warning(reason);
                        }
                    };
                    // The request code chooses the upload endpoint; mRequest keeps the latest
                    // call.
                    if(requestCode==5){//kml
                        mRequest = APITemplate.uploadTemplateKml(file, listener);
                    }else if(requestCode==6){//kmz
                        mRequest = APITemplate.uploadTemplateKmz(file, listener);
                    }
                }
            }
        }
    }
}
