/*
 * Shows a paged list of flight templates loaded from the server and lets the user open one, start
 * a new one by mode, or import a KML or KMZ file as a template. The box and hangar come from the
 * fragment arguments, and the hangar's coordinates are the first take-off point until a FlightInfo
 * event replaces it. Every template opened through intoTemplate gets these values stamped on
 * before the settings screen starts. The refresh layout's refresh and load-more callbacks move the
 * shared page counter and call getData, which rolls the counter back when a later page fails. An
 * import goes through a file picker whose request code is the mode, then an upload whose returned
 * template is opened the same way.
 */
package com.lornetro.common.ui.fly;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APITemplate;
import com.lornetro.common.databinding.FlyTemplateFragmentBinding;
import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.FlightInfo;
import com.lornetro.common.entity.Hangar;
import com.lornetro.common.entity.Template;
import com.lornetro.common.entity.Templates;
import com.lornetro.common.event.FlyCenterShowEvent;
import com.lornetro.common.event.TemplateRefreshEvent;
import com.lornetro.common.ui.template.TemplateSettingsActivity;
import com.lornetro.common.ui.wxga.WxgaTemplateSettingsActivity;
import com.yz.base.entity.SelectedItem;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.http.MyResultListener;
import com.yz.base.map.Point;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyGridPopupWindow;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyTemplateFragment<T extends FlyTemplateFragmentBinding> extends BaseFragment<FlyTemplateFragmentBinding> {

    /**
     * Page size sent with every list request.
     */
    private static final int SIZE = 20;

    /**
     * Next page to request; refresh resets it to 1, load-more increments it, and a failed later
     * page moves it back.
     */
    private int page = 1;
    private Box mBox;
    private Hangar mHangar;
    /**
     * Stays null when no hangar is passed; otherwise starts at the hangar's coordinates and is
     * replaced by each FlightInfo event.
     */
    private Point mLocation;//起飞点位置

    @Override
    protected void initView(Bundle bundle) {
        // Both arguments are optional; a missing one leaves its field null, and intoTemplate then
        // passes null along.
        if (mBundle != null) {
            mBox = (Box) mBundle.getSerializable("box");
            mHangar = (Hangar) mBundle.getSerializable("hangar");
            if (mHangar != null) {
                mLocation = new Point(mHangar.getHangarLat(), mHangar.getHangarLng());
            }
        }
        // initAdapter ends by calling onRefresh, so page 1 is requested as soon as the view is
        // built.
        initAdapter();
        binding.itemLayout.setVisibility(View.GONE);
    }

    @Override
    public void onViewClick() {
        binding.addImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popMode();
            }
        });
        binding.closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.TEMPLATE, false));
            }
        });
    }

    protected void initAdapter() {
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(mActivity));
        FlyTemplateAdapter adapter = new FlyTemplateAdapter();
        adapter.setListener(new FlyTemplateListener() {
            @Override
            public void onTemplate(Template template) {
                intoTemplate(template);
            }
        });
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnUpdateListener(new RefreshLayout.OnUpdateListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 so onSuccess replaces the list rather than
                // appending.
                page = 1;
                getData(page);
            }

            @Override
            public void onLoadMoreRequested() {
                // The counter is advanced before the request, which is why onFailure may step it
                // back.
                page++;
                getData(page);
            }
        });
        // Fires the first load through the same listener as a user pull.
        binding.refreshLayout.onRefresh();
    }

    /**
     * Changes the passed template in place; the one hangar is used as both take-off and landing
     * hangar, and the location is the latest take-off point.
     */
    protected void intoTemplate(Template template) {
        template.setFlyMode(true);
        template.setBox(mBox);
        template.setHangar(mHangar);
        template.setLandHangar(mHangar);
        template.setLocation(mLocation);
        // The WXGA setting picks which settings screen opens; both get the same portrait
        // orientation and template extras.
        startActivity(new Intent(mActivity, CommonApplication.config.isWXGA() ? WxgaTemplateSettingsActivity.class : TemplateSettingsActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).putExtra("template", template));
    }

    /**
     * The parameter shadows the field; the callbacks compare the two to tell whether a newer
     * request has moved the counter since.
     */
    private void getData(int page) {
        mRequest = APITemplate.templates(page, SIZE, new MyResultHasMoreListener<Templates>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                // Callbacks can arrive when binding is null, so each one checks before touching
                // views.
                if (binding == null) return;
                // Only a page-1 request stops the pull-to-refresh spinner; load-more state is
                // closed in onSuccess, onFailure and onHasMore.
                if (page == 1) {
                    binding.refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Templates data) {
                if (data == null) return;
                // A null page, or an empty later page, leaves the list and its status views as they were.
                if (data.getRecords() == null || (data.getRecords().isEmpty() && page != 1)) return;
                if (binding == null) return;
                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();
                // Page 1 replaces the list and later pages append: after pages 1 and 2 with 20
                // records each, the list holds 40.
                if (page == 1) {
                    binding.refreshLayout.setNewData(data.getRecords());
                } else {
                    binding.refreshLayout.addData(data.getRecords());
                    binding.refreshLayout.loadMoreComplete();
                }
                //显示暂无数据页面
                if (binding.refreshLayout.getData().isEmpty()) {
                    binding.refreshLayout.showDataEmpty();
                    binding.refreshLayout.hideNetError();
                } else {
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();
                }
            }

            @Override
            public void onFailure(String msg) {
                // Example: the field is 3 and page 3 fails, so it goes back to 2 and the next
                // load-more asks for 3 again; if a refresh has since set it to 1, it is left
                // alone, and a page-1 failure never changes it.
                if (page > 1 && FlyTemplateFragment.this.page == page) FlyTemplateFragment.this.page = page - 1;
                if (binding == null) return;
                binding.refreshLayout.loadMoreFail();
                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();
                MyToastHelper.warning(msg);
            }

            @Override
            public void onHasMore(boolean hasMore) {
                if (binding == null) return;
                // A true value changes nothing, so more pages stay loadable.
                if (!hasMore) {
                    binding.refreshLayout.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Six fixed entries in a three-column grid give two rows: four drawing modes, then the two
     * file imports.
     */
    protected void popMode() {
        List<SelectedItem> items = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            SelectedItem item = new SelectedItem();
            switch (i) {
                case 0:
                    item.setId(Template.MODE_LINE);
                    item.setName(StringUtils.getString(R.string.yusky_flight_path_plan));
                    item.setRes(R.mipmap.template_icon_track);
                    break;
                case 1:
                    item.setId(Template.MODE_OBLIQUE);
                    item.setName(StringUtils.getString(R.string.yusky_oblique_photography));
                    item.setRes(R.mipmap.template_icon_oblique);
                    break;
                case 2:
                    item.setId(Template.MODE_FRONT);
                    item.setName(StringUtils.getString(R.string.yusky_front_photography));
                    item.setRes(R.mipmap.template_icon_front);
                    break;
                case 3:
                    item.setId(Template.MODE_SURROUND_KJ);
                    item.setName(StringUtils.getString(R.string.yusky_surround_photography));
                    item.setRes(R.mipmap.template_icon_surround);
                    break;
                case 4:
                    item.setId(Template.MODE_KML);
                    item.setName(StringUtils.getString(R.string.yusky_kml_import));
                    item.setRes(R.mipmap.template_icon_kml);
                    break;
                case 5:
                    item.setId(Template.MODE_KMZ);
                    item.setName(StringUtils.getString(R.string.yusky_kmz_import));
                    item.setRes(R.mipmap.template_icon_kmz);
                    break;
            }
            items.add(item);
        }
        new MyGridPopupWindow.Builder(mActivity).setSpanCount(3).setItems(items).setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
            @Override
            public void onClick(SelectedItem item) {
                switch (item.getId()) {
                    // KML / KMZ import: pick a file
                    case Template.MODE_KML:
                    case Template.MODE_KMZ:
                        // The mode id doubles as the request code so onActivityResult can tell a
                        // KML pick from a KMZ pick; one file is chosen, starting from the SD card
                        // root.
                        new LFilePicker().withSupportFragment(FlyTemplateFragment.this).withRequestCode(item.getId()).withStartPath(SDCardUtils.getSDCardPathByEnvironment()).withIsGreater(false).withMutilyMode(false).withFileSize(1024 * 1024L).start();
                        break;
                    default:
                        // Surround mode is refused with a warning toast unless modeling is enabled
                        // in the config.
                        if (!CommonApplication.config.otherConfig.isModeling() && item.getId() == Template.MODE_SURROUND_KJ) {
                            MyToastHelper.warning("当前系统暂不支持此功能");
                            return;
                        }
                        // A new template carries only its mode; intoTemplate adds box, hangars and
                        // location.
                        Template template = new Template();
                        template.setMode(item.getId());
                        intoTemplate(template);
                        break;
                }

            }
        }).build().show(mActivity.getWindow().getDecorView());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick falls through with nothing done.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Template.MODE_KML:
                case Template.MODE_KMZ:
                    ArrayList<String> paths = data.getStringArrayListExtra("paths");
                    // Only the first chosen path is uploaded.
                    if (paths == null || paths.isEmpty()) return;
                    File file = new File(paths.get(0));
                    // One listener serves both uploads: a loading dialog covers the request, and
                    // the server's template opens in settings like a list item.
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
                            intoTemplate(template);
                        }

                        @Override
                        public void onFailure(String msg) {
                            MyToastHelper.warning(msg);
                        }
                    };
                    // The upload is kept in the same mRequest field that getData uses, replacing
                    // whatever request was held there.
                    switch (requestCode) {
                        case Template.MODE_KML:
                            mRequest = APITemplate.uploadTemplateKml(file, listener);
                            break;
                        case Template.MODE_KMZ:
                            mRequest = APITemplate.uploadTemplateKmz(file, listener);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * 模板刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateRefreshEvent event) {
        // Reloads from page 1 through the same path as a user pull.
        binding.refreshLayout.onRefresh();
    }

    /**
     * 更新起飞点
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(FlightInfo flightInfo) {
        // Delivered on a background thread; the next template opened uses the new take-off point.
        mLocation = new Point(flightInfo.getLat(), flightInfo.getLng());
    }

}
