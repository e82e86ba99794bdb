/*
 * Edits a flight template passed in through the intent and hosts a map fragment chosen by the
 * template's mode. initView first stores a default encoded plan if the template has none. It then
 * creates the fragment and attaches listeners that forward each form edit to that fragment, many
 * of them also posting TemplateUpdateEvent. About half a second later it fills the form from the
 * template. Popups for discrete settings build SelectedItem lists and pass the chosen code to the
 * fragment, and the fragment reports time, mileage, sorties and gsd back through updateData.
 * Saving is delegated to the fragment, while the sortie list is kept in the recycler and pushed to
 * the fragment whenever PlanLineFlightRefreshEvent arrives.
 */
package com.lornetro.common.ui.wxga;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIHangar;
import com.lornetro.common.api.APITemplate;
import com.lornetro.common.databinding.WxgaTemplateSettingsActivityBinding;
import com.lornetro.common.entity.Hangar;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.entity.TaskType;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.PlanLineFlightRefreshEvent;
import com.lornetro.common.event.TemplateEditEvent;
import com.lornetro.common.event.TemplateUpdateEvent;
import com.lornetro.common.ui.template.TemplateBaseMapFragment;
import com.lornetro.common.ui.template.TemplatePointMapFragment;
import com.lornetro.common.ui.template.TemplateSurroundMapFragment;
import com.lornetro.common.ui.template.TemplateSurveyMapFragment;
import com.lornetro.common.ui.view.NumView;
import com.lornetro.common.ui.view.SeekView;
import com.yz.base.entity.SelectedItem;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyBase64;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFilterTextWatcher;
import com.yz.base.utils.MyFormatUtils;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 航班模板设置
 */
public class WxgaTemplateSettingsActivity extends BaseActivity<WxgaTemplateSettingsActivityBinding> {

    /**
     * Template read from the intent in initView and used by nearly every other method, so it must
     * be set before any of them run. When it has no encoded plan, initView writes a default one
     * into it.
     */
    private Template mTemplate;

    /**
     * Created once in initMapFragment. Every text watcher, number or seek listener and popup
     * selection forwards its value here, so none of them may fire before initMapFragment has run.
     */
    private TemplateBaseMapFragment mTemplateMapFragment;

    /**
     * Closes the screen without calling save, so edits are not passed to the fragment's save path.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected BaseDialog initLoading() {
        // Loading indicator that BaseActivity shows for this screen.
        return new MyLoadingDialog(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The extra is cast and then used with no null check, so callers must always put a
        // Template under the key "template".
        mTemplate = (Template) this.getIntent().getSerializableExtra("template");

        // Only a template without an encoded plan gets these defaults. An existing plan is kept
        // untouched, so its values are the ones shown in the form later.
        if (TextUtils.isEmpty(mTemplate.getPbBase64())) {
            PlanLineDataPB.PlanLineData.Builder planLineDataBuilder = PlanLineDataPB.PlanLineData.newBuilder();
            planLineDataBuilder.setFinishedAction(1);
            planLineDataBuilder.setMaxSpeed(15);
            planLineDataBuilder.setAutoSpeed(5);
            planLineDataBuilder.setLoseAction(0);
            planLineDataBuilder.setHomeHeight(20);
            planLineDataBuilder.setIsSaveEnergyMode(0);
            // Modes 1 and 2 get a NormalModel and mode 4 gets a SurroundModel. Any other mode,
            // such as 0 or 3, gets neither, so both the hasNormalModel and hasSurroundModel
            // branches of the delayed fill are skipped for it.
            switch (mTemplate.getMode()) {
                case 1:
                case 2:
                    {
                        PlanLineDataPB.NormalModel.Builder normalModel = PlanLineDataPB.NormalModel.newBuilder();
                        // The normal model stores which of the two modes it was built for, since
                        // both modes share this branch.
                        normalModel.setMode(mTemplate.getMode());
                        normalModel.setCameraId(4);
                        normalModel.setIsModeling(0);
                        normalModel.setHOverlap(70);
                        normalModel.setVOverlap(70);
                        normalModel.setDirection(1);
                        normalModel.setMirror(1);
                        normalModel.setFlightPathMode(1);
                        // Default survey height. The delayed fill also shows 100 whenever a stored
                        // model height is 0.
                        normalModel.setHeight(100);

                        planLineDataBuilder.setNormalModel(normalModel);
                    }
                    break;
                case 4:
                    PlanLineDataPB.SurroundModel.Builder surroundModel = PlanLineDataPB.SurroundModel.newBuilder();
                    surroundModel.setServiceId(1);
                    surroundModel.setIsModeling(0);
                    surroundModel.setCameraId(4);
                    surroundModel.setHeight(100);
                    planLineDataBuilder.setSurroundModel(surroundModel);
                    break;
            }
            // The built message is serialized to bytes, Base64-encoded and stored on the template.
            // If encoding throws, the trace is printed and the template keeps its empty plan.
            try {
                mTemplate.setPbBase64(MyBase64.encode(planLineDataBuilder.build().toByteArray()));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        LogUtils.d("=====init template : " + mTemplate);


        initTitle();

        // Shows zero values in the statistics rows until the map fragment reports real ones
        // through its callback.
        updateData(0, 0, 0, 0);
        // initTitle has already set a generic title. initMapFragment replaces it for every mode,
        // so this call has to stay after initTitle.
        initMapFragment(mTemplate);

        // The number field allows at most 5 characters, so the largest value is 99999, well inside
        // int range. An empty field is sent as 0 because Integer.parseInt("") would throw.
        new MyFilterTextWatcher.Builder()
                .setMaxLenth(5)
                .setEditText(binding.templateSettings.numEt)
                .setTextWatcherlistener(new MyFilterTextWatcher.MyTextWatcherListener() {
                    @Override
                    public void afterTextChanged(String s) {
                        mTemplateMapFragment.setNum(TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s));
                    }
                })
                .build();

        // Name and description edits go to the fragment but post no TemplateUpdateEvent, unlike
        // the height, speed and overlap controls.
        new MyFilterTextWatcher.Builder()
                .setMaxLenth(100)
                .setEditText(binding.templateSettings.desEt)
                .setTextWatcherlistener(new MyFilterTextWatcher.MyTextWatcherListener() {
                    @Override
                    public void afterTextChanged(String s) {
                        mTemplateMapFragment.setDes(s);
                    }
                })
                .build();

        new MyFilterTextWatcher.Builder()
                .setMaxLenth(20)
                .setEditText(binding.templateSettings.nameEt)
                .setTextWatcherlistener(new MyFilterTextWatcher.MyTextWatcherListener() {
                    @Override
                    public void afterTextChanged(String s) {
                        mTemplateMapFragment.setName(s);
                    }
                })
                .build();

        // Go-home height is forwarded only. It posts no TemplateUpdateEvent, while the route
        // height below does.
        binding.templateSettings.gohomeHeightNumView.setOnNumListener(new NumView.OnNumListener() {
            @Override
            public void onNum(int num) {
                mTemplateMapFragment.setGoHomeHeight(num);
            }
        });
        // Route height posts TemplateUpdateEvent on every reported number, not once at the end as
        // the seek views do.
        binding.templateSettings.heightNumView.setOnNumListener(new NumView.OnNumListener() {
            @Override
            public void onNum(int num) {
                mTemplateMapFragment.setHeight(num);
                MyEventBus.post(new TemplateUpdateEvent());
            }
        });
        // For each seek view, onNum forwards every intermediate value to the fragment, and
        // TemplateUpdateEvent is posted only from onFinish. Subscribers therefore get one event
        // per gesture rather than one per step.
        binding.templateSettings.autoSpeedSeekView.setOnSeekListener(new SeekView.OnSeekListener() {
            @Override
            public void onNum(int num) {
                mTemplateMapFragment.setAutoSpeed(num);
            }

            @Override
            public void onFinish() {
                MyEventBus.post(new TemplateUpdateEvent());
            }
        });
        binding.templateSettings.speedSeekView.setOnSeekListener(new SeekView.OnSeekListener() {
            @Override
            public void onNum(int num) {
                mTemplateMapFragment.setSpeed(num);
            }

            @Override
            public void onFinish() {
                MyEventBus.post(new TemplateUpdateEvent());
            }
        });
        // Survey height behaves like route height: it forwards the value and posts an update on
        // every change.
        binding.templateSettings.surveyHeightNumView.setOnNumListener(new NumView.OnNumListener() {
            @Override
            public void onNum(int num) {
                mTemplateMapFragment.setSurveyHeight(num);
                MyEventBus.post(new TemplateUpdateEvent());
            }
        });
        binding.templateSettings.hOverlapSeekView.setOnSeekListener(new SeekView.OnSeekListener() {
            @Override
            public void onNum(int num) {
                mTemplateMapFragment.setHorizontalOverlap(num);
            }

            @Override
            public void onFinish() {
                MyEventBus.post(new TemplateUpdateEvent());
            }
        });
        binding.templateSettings.vOverlapSeekView.setOnSeekListener(new SeekView.OnSeekListener() {
            @Override
            public void onNum(int num) {
                mTemplateMapFragment.setVerticalOverlap(num);
            }

            @Override
            public void onFinish() {
                MyEventBus.post(new TemplateUpdateEvent());
            }
        });

        // Task number and sortie rows are hidden for the CUSTOM task type. popTypes applies the
        // same rule again when the type changes.
        binding.templateSettings.numLayout.setVisibility(TaskType.getTaskType(mTemplate.getTaskTypeId()) == TaskType.CUSTOM ? View.GONE : View.VISIBLE);
        binding.templateSettings.sortieLayout.setVisibility(TaskType.getTaskType(mTemplate.getTaskTypeId()) == TaskType.CUSTOM ? View.GONE : View.VISIBLE);

        // Row visibility depends on the mode. Modes 1, 2 and 4 show height, speed, payload and
        // survey height. Only modes 1 and 2 show overlap, direction, mirror and flight path mode,
        // and only mode 4 shows modeling and gsd. Mode 3, for example, uses the surround fragment
        // but hides every one of these rows.
        binding.templateSettings.heightLayout.setVisibility(mTemplate.getMode() == 1 || mTemplate.getMode() == 2 || mTemplate.getMode() == 4 ? View.VISIBLE : View.GONE);
        binding.templateSettings.speedLayout.setVisibility(mTemplate.getMode() == 1 || mTemplate.getMode() == 2 || mTemplate.getMode() == 4 ? View.VISIBLE : View.GONE);
        binding.templateSettings.payloadLayout.setVisibility(mTemplate.getMode() == 1 || mTemplate.getMode() == 2 || mTemplate.getMode() == 4 ? View.VISIBLE : View.GONE);
        binding.templateSettings.hOverlapLayout.setVisibility(mTemplate.getMode() == 1 || mTemplate.getMode() == 2 ? View.VISIBLE : View.GONE);
        binding.templateSettings.vOverlapLayout.setVisibility(mTemplate.getMode() == 1 || mTemplate.getMode() == 2 ? View.VISIBLE : View.GONE);
        binding.templateSettings.directionLayout.setVisibility(mTemplate.getMode() == 1 || mTemplate.getMode() == 2 ? View.VISIBLE : View.GONE);
        binding.templateSettings.mirrorLayout.setVisibility(mTemplate.getMode() == 1 || mTemplate.getMode() == 2 ? View.VISIBLE : View.GONE);
        binding.templateSettings.modelingLayout.setVisibility(mTemplate.getMode() == 4 ? View.VISIBLE : View.GONE);
        binding.templateSettings.gsdLayout.setVisibility(mTemplate.getMode() == 4 ? View.VISIBLE : View.GONE);
        binding.templateSettings.flightPathModeLayout.setVisibility(mTemplate.getMode() == 1 || mTemplate.getMode() == 2 ? View.VISIBLE : View.GONE);
        binding.templateSettings.surveyHeightLayout.setVisibility(mTemplate.getMode() == 1 || mTemplate.getMode() == 2 || mTemplate.getMode() == 4 ? View.VISIBLE : View.GONE);


        // The form is filled 500 ms later on the main thread. Any exception inside is only
        // printed, which leaves the rest of the fields unset and skips initAdapter, the last step
        // in the block.
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    PlanLineDataPB.PlanLineData planLineData = mTemplate.getPlanLineData();
                    // Protobuf getters return a default instance for a sub-model that is not set,
                    // so both locals are non-null. The has checks below decide which one is
                    // actually applied.
                    PlanLineDataPB.NormalModel normalModel = planLineData.getNormalModel();
                    PlanLineDataPB.SurroundModel surroundModel = planLineData.getSurroundModel();

                    binding.templateSettings.nameEt.setText(mTemplate.getTaskName());
                    binding.templateSettings.typeLayout.setContent(TaskType.getTypeName(mTemplate.getTaskTypeId()));
                    binding.templateSettings.numEt.setText(mTemplate.getTaskId() + "");
                    binding.templateSettings.desEt.setText(mTemplate.getDescription());
                    binding.templateSettings.gohomeHeightNumView.setNum(planLineData.getHomeHeight());
                    binding.templateSettings.autoSpeedSeekView.setNum((int) planLineData.getAutoSpeed());
                    binding.templateSettings.endLayout.setContent(Template.getEndActionStr(planLineData.getFinishedAction()));
                    binding.templateSettings.lostLayout.setContent(Template.getLostActionStr(planLineData.getLoseAction()));
                    binding.templateSettings.ecoLayout.setContent(Template.getEcoStr(planLineData.getIsSaveEnergyMode()));

                    // Falls back to a fixed default label when the template has no payload model
                    // name.
                    binding.templateSettings.payloadLayout.setContent(TextUtils.isEmpty(mTemplate.getPayloadModelName()) ? "M30" : mTemplate.getPayloadModelName());
                    // Shows the template's stored gsd. The fragment's later callbacks overwrite it
                    // through updateData.
                    binding.templateSettings.gsdLayout.setContent(mTemplate.getGsd() + "");

                    // Height and speed come from the first polygon point when points exist, and
                    // from the template fields only when the list is empty. A first point with
                    // height 120.7 and speed 8.9 shows 120 and 8, because the int casts drop the
                    // fraction.
                    if (planLineData.hasNormalModel()) {
                        List<PlanLineDataPB.PointData> polygonPoints = mTemplate.getPolygonPoints();
                        if (!CollectionUtils.isEmpty(polygonPoints)) {
                            binding.templateSettings.heightNumView.setNum((int) polygonPoints.get(0).getHeight());
                            binding.templateSettings.speedSeekView.setNum((int) polygonPoints.get(0).getSpeed());
                        } else {
                            binding.templateSettings.heightNumView.setNum((int) mTemplate.getHeight());
                            binding.templateSettings.speedSeekView.setNum((int) mTemplate.getSpeed());
                        }
                        binding.templateSettings.hOverlapSeekView.setNum(normalModel.getHOverlap());
                        binding.templateSettings.vOverlapSeekView.setNum(normalModel.getVOverlap());
                        binding.templateSettings.directionLayout.setContent(Template.getDirectionStr(normalModel.getDirection()));
                        binding.templateSettings.mirrorLayout.setContent(Template.getMirrorStr(normalModel.getMirror()));
                        binding.templateSettings.flightPathModeLayout.setContent(Template.getFlightPathModeStr(normalModel.getFlightPathMode()));
                        // A stored height of 0 is shown as 100, which matches the default given to
                        // newly built models.
                        binding.templateSettings.surveyHeightNumView.setNum(normalModel.getHeight() == 0 ? 100 : normalModel.getHeight());
                    }
                    // This is a separate check rather than an else. If both sub-models were
                    // present, the surround values would be applied last and would overwrite
                    // height, speed and survey height.
                    if (planLineData.hasSurroundModel()) {
                        List<PlanLineDataPB.PointData> polygonPoints = mTemplate.getPolygonPoints();
                        if (!CollectionUtils.isEmpty(polygonPoints)) {
                            binding.templateSettings.heightNumView.setNum((int) polygonPoints.get(0).getHeight());
                            binding.templateSettings.speedSeekView.setNum((int) polygonPoints.get(0).getSpeed());
                        } else {
                            binding.templateSettings.heightNumView.setNum((int) mTemplate.getHeight());
                            binding.templateSettings.speedSeekView.setNum((int) mTemplate.getSpeed());
                        }
                        binding.templateSettings.modelingLayout.setContent(Template.getModelingStr(surroundModel.getIsModeling()));
                        binding.templateSettings.surveyHeightNumView.setNum(surroundModel.getHeight() == 0 ? 100 : surroundModel.getHeight());
                    }
                    WxgaTemplateSettingsActivity.this.initAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);

        // Fetches hangars only to show the name of the template's hangar. Start, finish and
        // failure are ignored, and if no id matches, the hangar row keeps whatever it showed
        // before.
        APIHangar.hangars(new MyResultListener<List<Hangar>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onFailure(String failureReason) {

            }

            @Override
            public void onSuccess(List<Hangar> list) {
                if (!CollectionUtils.isEmpty(list)) {
                    for (Hangar hangar : list) {
                        // Stops at the first hangar whose id equals the template's hangar id.
                        if (hangar.getHangarId().equals(mTemplate.getHangarId())) {
                            binding.templateSettings.hangarLayout.setContent(hangar.getHangarName());
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onViewClick() {
        binding.moreImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the drawer from the end edge. In fly mode initTitle hides this button
                // until TemplateEditEvent shows it again.
                binding.drawerLayout.openDrawer(Gravity.END);
            }
        });
        binding.templateSettings.sortieTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSortie();
            }
        });
        binding.templateSettings.typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popTypes();
            }
        });
        binding.templateSettings.hangarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popHangars();
            }
        });
        binding.templateSettings.directionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDirection();
            }
        });
        binding.templateSettings.mirrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popMirror();
            }
        });
        binding.templateSettings.endLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popEnd();
            }
        });
        binding.templateSettings.lostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popLost();
            }
        });
        binding.templateSettings.ecoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popEco();
            }
        });
        binding.templateSettings.payloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPayload();
            }
        });
        binding.templateSettings.modelingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popModeling();
            }
        });
        binding.templateSettings.flightPathModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popFlightPathMode();
            }
        });
    }

    /**
     * The right title button's text doubles as state. It reads save in edit mode and edit in fly
     * mode, and the click handler compares the current text with the save string to choose between
     * saving and posting TemplateEditEvent. Changing either string therefore changes which branch
     * runs.
     */
    private void initTitle() {
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_electronic_fence_settings));
        binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_save));
        if (mTemplate.isFlyMode()) {
            binding.moreImv.setVisibility(View.GONE);
            binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_edit));

        }
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleLayout.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((TextView) v).getText().toString().equals(StringUtils.getString(R.string.yusky_save))) {
                    save();
                } else {
                    // The TemplateEditEvent handler below shows the more button and relabels this
                    // button to save, so the next tap saves.
                    MyEventBus.post(new TemplateEditEvent());
                }
            }
        });
    }

    /**
     * Picks the map fragment and title for the template mode: modes 3 and 4 the surround one, a
     * mode not listed the route one. The fragment reports time, mileage, sorties and gsd
     * back through updateData. It receives the template as its "template" argument.
     */
    private void initMapFragment(Template template) {
        // Mode 0 shares the default branch, so any mode not matched here gets the point map
        // fragment and its title. Modes 1 and 2 share the survey fragment but get different
        // titles.
        switch (template.getMode()) {
            case 0:
            default:
                binding.titleLayout.setName(StringUtils.getString(R.string.yusky_flight_path_plan_settings));
                mTemplateMapFragment = new TemplatePointMapFragment();
                break;
            case 1:
                binding.titleLayout.setName(StringUtils.getString(R.string.yusky_oblique_photography_settings));
                mTemplateMapFragment = new TemplateSurveyMapFragment();
                break;
            case 2:
                binding.titleLayout.setName(StringUtils.getString(R.string.yusky_front_photography_settings));
                mTemplateMapFragment = new TemplateSurveyMapFragment();
                break;
            case 3:
            case 4:
                binding.titleLayout.setName(StringUtils.getString(R.string.yusky_surround_photography));
                mTemplateMapFragment = new TemplateSurroundMapFragment();
                break;
        }
        // The callback is attached before the fragment is added, so even its first report reaches
        // updateData.
        mTemplateMapFragment.setOnCallbackListener(new TemplateBaseMapFragment.OnCallbackListener() {
            @Override
            public void onCallback(long time, double mileage, int sortie, float gsd) {
                updateData(time, mileage, sortie, gsd);
            }
        });
        // The template is handed over as a serializable argument under the key "template".
        Bundle args = new Bundle();
        args.putSerializable("template", template);
        mTemplateMapFragment.setArguments(args);
        // Puts the fragment into mapLayout with an empty tag.
        replace(R.id.mapLayout, mTemplateMapFragment, "");
    }

    /**
     * The activity closes only when the fragment reports a successful save. On failure the
     * fragment's message is shown as a warning and the screen stays open with its edits.
     */
    private void save() {
        mTemplateMapFragment.save(new MyCallback<Template>() {
            @Override
            public void onSuccess(Template data) {
                finish();
            }

            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
            }
        });
    }

    /**
     * Mileage is divided by 1000, formatted with 3 fraction digits and suffixed with km, so 12345
     * gives 12.345km. The time value goes to secondToTime. The float gsd is shown with string
     * concatenation, so 1.5f reads 1.5. The initial zero call therefore shows 0.0 in the gsd row
     * until the delayed fill or a callback replaces it.
     */
    private void updateData(long time, double mileage, int sortie, float gsd) {
        binding.templateSettings.timeLayout.setContent(MyFormatUtils.secondToTime(time));
        binding.templateSettings.kmLayout.setContent(NumberUtils.format(mileage / 1000, 3, false) + "km");
        binding.templateSettings.countLayout.setContent(sortie + "");
        binding.templateSettings.gsdLayout.setContent(gsd + "");
    }

    /**
     * The recycler is used as a plain list, with refresh and load-more turned off. Data is set and
     * PlanLineFlightRefreshEvent posted only for a non-empty sortie list. With no sorties, the
     * fragment is not sent a list here and the view keeps its layout height.
     */
    private void initAdapter() {
        binding.templateSettings.refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        binding.templateSettings.refreshLayout.setAdapter(new WxgaTemplatePlanLineFligtAdapter());
        binding.templateSettings.refreshLayout.setEnableRefresh(false);
        binding.templateSettings.refreshLayout.setEnableLoadMore(false);

        List<Template.PlanlineFlight> data = mTemplate.getPlanlineFlights();
        if (!CollectionUtils.isEmpty(data)) {
            binding.templateSettings.refreshLayout.setNewData(data);
            MyEventBus.post(new PlanLineFlightRefreshEvent());
        }
    }

    private void addSortie() {
        // Appends a blank sortie. The event then pushes the whole list to the fragment and grows
        // the view by one row height.
        binding.templateSettings.refreshLayout.addData(new Template.PlanlineFlight());
        binding.templateSettings.refreshLayout.notifyDataSetChanged();
        MyEventBus.post(new PlanLineFlightRefreshEvent());
    }

    /**
     * Offers three fixed task types in the order CUSTOM, NORMAL, PLAN, with each item id taken
     * from TaskType. Picking one relabels the row, reapplies the CUSTOM rule for the number and
     * sortie rows, and forwards the id to the fragment.
     */
    private void popTypes() {
        List<SelectedItem> data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            SelectedItem selectedItem = new SelectedItem();
            switch (i) {
                case 0:
                    selectedItem.setId(TaskType.CUSTOM.getId());
                    selectedItem.setName(TaskType.CUSTOM.getTypeName());
                    break;
                case 1:
                    selectedItem.setId(TaskType.NORMAL.getId());
                    selectedItem.setName(TaskType.NORMAL.getTypeName());
                    break;
                case 2:
                    selectedItem.setId(TaskType.PLAN.getId());
                    selectedItem.setName(TaskType.PLAN.getTypeName());
                    break;
            }
            data.add(selectedItem);
        }
        new MyListPopupWindow.Builder(this)
                .setItems(data)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem selectedItem) {
                        binding.templateSettings.typeLayout.setContent(selectedItem.getName());
                        binding.templateSettings.numLayout.setVisibility(TaskType.getTaskType(selectedItem.getId()) == TaskType.CUSTOM ? View.GONE : View.VISIBLE);
                        binding.templateSettings.sortieLayout.setVisibility(TaskType.getTaskType(selectedItem.getId()) == TaskType.CUSTOM ? View.GONE : View.VISIBLE);
                        mTemplateMapFragment.setType(selectedItem.getId());
                    }
                })
                .build()
                .show(this.getWindow().getDecorView());
    }

    /**
     * Item ids 1 and 2 are the same codes that getDirectionStr labels and the model stores, so the
     * fragment receives the code and not a list position. The choice posts TemplateUpdateEvent.
     */
    private void popDirection() {
        List<SelectedItem> data = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SelectedItem selectedItem = new SelectedItem();
            switch (i) {
                case 0:
                    selectedItem.setId(1);
                    selectedItem.setName(Template.getDirectionStr(1));
                    break;
                case 1:
                    selectedItem.setId(2);
                    selectedItem.setName(Template.getDirectionStr(2));
                    break;
            }
            data.add(selectedItem);
        }
        new MyListPopupWindow.Builder(this)
                .setItems(data)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem selectedItem) {
                        binding.templateSettings.directionLayout.setContent(selectedItem.getName());
                        mTemplateMapFragment.setDirection(selectedItem.getId());
                        MyEventBus.post(new TemplateUpdateEvent());
                    }
                })
                .build()
                .show(this.getWindow().getDecorView());
    }

    /**
     * Same pattern as popDirection, using mirror codes 1 and 2, and it also posts
     * TemplateUpdateEvent.
     */
    private void popMirror() {
        List<SelectedItem> data = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SelectedItem selectedItem = new SelectedItem();
            switch (i) {
                case 0:
                    selectedItem.setId(1);
                    selectedItem.setName(Template.getMirrorStr(1));
                    break;
                case 1:
                    selectedItem.setId(2);
                    selectedItem.setName(Template.getMirrorStr(2));
                    break;
            }
            data.add(selectedItem);
        }
        new MyListPopupWindow.Builder(this)
                .setItems(data)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem selectedItem) {
                        binding.templateSettings.mirrorLayout.setContent(selectedItem.getName());
                        mTemplateMapFragment.setMirror(selectedItem.getId());
                        MyEventBus.post(new TemplateUpdateEvent());
                    }
                })
                .build()
                .show(this.getWindow().getDecorView());
    }

    /**
     * The codes are listed in the order 2, 1, 3, so display order differs from numeric order. The
     * selected code is what is forwarded, and no update event is posted.
     */
    private void popEnd() {
        List<SelectedItem> data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            SelectedItem selectedItem = new SelectedItem();
            switch (i) {
                case 0:
                    selectedItem.setId(2);
                    selectedItem.setName(Template.getEndActionStr(2));
                    break;
                case 1:
                    selectedItem.setId(1);
                    selectedItem.setName(Template.getEndActionStr(1));
                    break;
                case 2:
                    selectedItem.setId(3);
                    selectedItem.setName(Template.getEndActionStr(3));
                    break;
            }
            data.add(selectedItem);
        }
        new MyListPopupWindow.Builder(this)
                .setItems(data)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem selectedItem) {
                        binding.templateSettings.endLayout.setContent(selectedItem.getName());
                        mTemplateMapFragment.setEndAction(selectedItem.getId());
                    }
                })
                .build()
                .show(this.getWindow().getDecorView());
    }

    /**
     * Offers lost-action codes 0 and 1 and forwards the chosen code without posting an update
     * event.
     */
    private void popLost() {
        List<SelectedItem> data = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SelectedItem selectedItem = new SelectedItem();
            switch (i) {
                case 0:
                    selectedItem.setId(0);
                    selectedItem.setName(Template.getLostActionStr(0));
                    break;
                case 1:
                    selectedItem.setId(1);
                    selectedItem.setName(Template.getLostActionStr(1));
                    break;
            }
            data.add(selectedItem);
        }
        new MyListPopupWindow.Builder(this)
                .setItems(data)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem selectedItem) {
                        binding.templateSettings.lostLayout.setContent(selectedItem.getName());
                        mTemplateMapFragment.setLostAction(selectedItem.getId());
                    }
                })
                .build()
                .show(this.getWindow().getDecorView());
    }

    /**
     * Offers codes 0 and 1 and forwards the chosen one to the fragment's setEco.
     */
    private void popEco() {
        List<SelectedItem> data = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SelectedItem selectedItem = new SelectedItem();
            switch (i) {
                case 0:
                    selectedItem.setId(0);
                    selectedItem.setName(Template.getEcoStr(0));
                    break;
                case 1:
                    selectedItem.setId(1);
                    selectedItem.setName(Template.getEcoStr(1));
                    break;
            }
            data.add(selectedItem);
        }
        new MyListPopupWindow.Builder(this)
                .setItems(data)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem selectedItem) {
                        binding.templateSettings.ecoLayout.setContent(selectedItem.getName());
                        mTemplateMapFragment.setEco(selectedItem.getId());
                    }
                })
                .build()
                .show(this.getWindow().getDecorView());
    }

    /**
     * Fetches the hangar list again on every tap. A failure or an empty list shows a warning toast
     * instead of a popup.
     */
    private void popHangars() {
        APIHangar.hangars(new MyResultListener<List<Hangar>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onFailure(String failureReason) {
                MyToastHelper.warning(failureReason);
            }

            @Override
            public void onSuccess(List<Hangar> data) {
                if (!CollectionUtils.isEmpty(data)) {
                    List<SelectedItem> selectedItems = new ArrayList<>();
                    for (int i = 0, size = data.size(); i < size; i++) {
                        Hangar hangar = data.get(i);
                        SelectedItem selectedItem = new SelectedItem();
                        // The item id is the list index and not the hangar id. The click handler
                        // turns the index back into a hangar through data.get, so the popup and
                        // the fetched list must keep the same order.
                        selectedItem.setId(i);
                        selectedItem.setName(hangar.getHangarName());
                        selectedItems.add(selectedItem);
                    }
                    new MyListPopupWindow.Builder(WxgaTemplateSettingsActivity.this)
                            .setItems(selectedItems)
                            .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                                @Override
                                public void onClick(SelectedItem selectedItem) {
                                    binding.templateSettings.hangarLayout.setContent(selectedItem.getName());
                                    mTemplateMapFragment.setHangarId(data.get(selectedItem.getId()).getHangarId());
                                }
                            })
                            .build()
                            .show(WxgaTemplateSettingsActivity.this.getWindow().getDecorView());
                } else {
                    MyToastHelper.warning("机场列表为空");
                }
            }
        });
    }

    /**
     * Shows the cameras exactly as the service returns them and forwards the chosen item's id as
     * the payload. A failure is ignored, so no popup appears.
     */
    private void popPayload() {
        APITemplate.cameras(new MyResultListener<List<SelectedItem>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onFailure(String failureReason) {

            }

            @Override
            public void onSuccess(List<SelectedItem> data) {
                new MyListPopupWindow.Builder(WxgaTemplateSettingsActivity.this)
                        .setItems(data)
                        .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                            @Override
                            public void onClick(SelectedItem selectedItem) {
                                binding.templateSettings.payloadLayout.setContent(selectedItem.getName());
                                mTemplateMapFragment.setPayload(selectedItem.getId());
                            }
                        })
                        .build()
                        .show(WxgaTemplateSettingsActivity.this.getWindow().getDecorView());
            }
        });
    }

    /**
     * Item ids equal their positions, 0 for the first entry and 1 for the second. The fragment
     * gets true only for id 1.
     */
    private void popModeling() {
        List<SelectedItem> data = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SelectedItem selectedItem = new SelectedItem();
            selectedItem.setId(i);
            switch (i) {
                case 0:
                    selectedItem.setName(StringUtils.getString(R.string.yusky_disable));
                    break;
                case 1:
                    selectedItem.setName(StringUtils.getString(R.string.yusky_enable));
                    break;
            }
            data.add(selectedItem);
        }
        new MyListPopupWindow.Builder(this)
                .setItems(data)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem selectedItem) {
                        binding.templateSettings.modelingLayout.setContent(selectedItem.getName());
                        mTemplateMapFragment.setRealModeling(selectedItem.getId() == 1);
                    }
                })
                .build()
                .show(this.getWindow().getDecorView());
    }

    /**
     * Offers flight path mode codes 1 and 2, matching getFlightPathModeStr. The choice posts
     * TemplateUpdateEvent.
     */
    private void popFlightPathMode() {
        List<SelectedItem> data = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SelectedItem selectedItem = new SelectedItem();
            switch (i) {
                case 0:
                    selectedItem.setId(1);
                    selectedItem.setName(Template.getFlightPathModeStr(1));
                    break;
                case 1:
                    selectedItem.setId(2);
                    selectedItem.setName(Template.getFlightPathModeStr(2));
                    break;
            }
            data.add(selectedItem);
        }
        new MyListPopupWindow.Builder(this)
                .setItems(data)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem selectedItem) {
                        binding.templateSettings.flightPathModeLayout.setContent(selectedItem.getName());
                        mTemplateMapFragment.setFlightPathMode(selectedItem.getId());
                        MyEventBus.post(new TemplateUpdateEvent());
                    }
                })
                .build()
                .show(this.getWindow().getDecorView());
    }

    /**
     * Undoes the fly-mode title state set in initTitle. The more button shows again and the right
     * button reads save, so its next tap calls save.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateEditEvent event) {
        binding.moreImv.setVisibility(View.VISIBLE);
        binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_save));
    }

    /**
     * Sends the adapter's current sortie list to the fragment. It then sizes the recycler to one
     * d150 dimension per entry, so 3 sorties with d150 at 150 px give 450 px and an empty list
     * gives height 0. The cast requires the recycler's parent to be a RelativeLayout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PlanLineFlightRefreshEvent event) {
        List<Template.PlanlineFlight> data = binding.templateSettings.refreshLayout.getData();
        mTemplateMapFragment.setPlanlineFlights(data);

        int height = (int) (data.size() * getResources().getDimension(R.dimen.d150));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.templateSettings.refreshLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        binding.templateSettings.refreshLayout.setLayoutParams(layoutParams);
    }
}
