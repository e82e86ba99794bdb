/*
 * Edits a stored flight template: the Template passed in the launching Intent picks a map fragment
 * by its mode, and that fragment receives every edit and does the saving. The name, go-home height
 * and auto-speed fields each have a filtering text watcher that forwards new text to the fragment.
 * The end, lost and eco labels open list popups whose choice is forwarded the same way. The
 * fragment reports estimated time, distance and point count back through a callback into
 * updateData, which rewrites the three summary labels. initView fills the fields only after the
 * fragment is created, because every watcher and popup writes to mTemplateMapFragment, which stays
 * null until initMapFragment runs.
 */
package com.lornetro.common.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.databinding.UserTemplateEditActivityBinding;
import com.lornetro.common.entity.Template;
import com.yz.base.entity.PopSelected;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyFilterTextWatcher;
import com.yz.base.utils.MyFormatUtils;
import com.yz.base.utils.MyLogger;
import com.yz.base.utils.MyMainHandler;

import java.util.ArrayList;
import java.util.List;

public class UserTemplateEditActivity extends BaseActivity<UserTemplateEditActivityBinding> {

    /**
     * Holds the edited template's state and performs the save; it is null until initMapFragment
     * assigns it, so any handler that runs earlier would fail.
     */
    private UserTemplateBaseMapFragment mTemplateMapFragment;

    /**
     * Back leaves without saving, the same as the title bar's left button.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void initView(Bundle arg0) {
        initTitle();
        initName();
        initGoHomeHeight();
        initAutoSpeed();
        // Shows a zero time, distance and count until the fragment's first callback replaces them.
        updateData(0, 0, 0);

        // The launching Intent must carry a Template under "Template"; if it is missing, the
        // toString call on the next line throws a NullPointerException.
        final Template template = (Template) getIntent().getSerializableExtra("Template");
        MyLogger.d("=====template : "+template.toString());
        initMapFragment(template);
        // The fields are filled 500 ms later, after the fragment has been created and given the
        // template, so any watcher callback that the filling triggers reaches a real fragment.
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.nameEt.setText(template.getTaskName());
                // Appending an empty string turns the numeric values into text for the fields.
                binding.gohomeHeightEt.setText(template.getGoHomeHeight()+"");
                binding.autoSpeedEt.setText(template.getAutoSpeed()+"");
                // Each label keeps the "option name : choice" form that the popup handlers also
                // write, so the initial text and a later selection look the same.
                binding.endTv.setText(StringUtils.getString(R.string.yusky_end_option)+" : "+Template.getEndActionStr( template.getEndAction()));
                binding.lostTv.setText(StringUtils.getString(R.string.yusky_lost_option)+" : "+Template.getLostActionStr( template.getLostAction()));
                binding.ecoTv.setText(StringUtils.getString(R.string.yusky_eco_option)+" : "+Template.getEcoStr( template.getEco()));
            }
        },500);
    }

    @Override
    public void onViewClick() {
        // The empty listener makes the grid panel clickable, so taps on it are consumed there
        // instead of reaching the views behind it.
        binding.gridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.gridImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel between shown and gone; the arrow on the next line reads the
                // new visibility, so this line must run first.
                binding.gridLayout.setVisibility(binding.gridLayout.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                binding.gridImv.setImageResource(binding.gridLayout.getVisibility()==View.VISIBLE? R.mipmap.common_icon_arrow_up_white : R.mipmap.common_icon_arrow_down_white );
            }
        });
        binding.endTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopForEnd();
            }
        });
        binding.lostTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopForLost();
            }
        });
        binding.ecoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopForEco();
            }
        });
    }

    private void initTitle() {
        // initMapFragment later replaces this title with one for the template's mode.
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_electronic_fence_settings));
        binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_save));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleLayout.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * The fragment gets the same template through its arguments, and its callback feeds
     * updateData.
     */
    private void initMapFragment(Template template) {
        // Modes 1 and 2 use the same polygon fragment and differ only in the title. Any other
        // mode opens as a route, as Template.getModeStr names it.
        switch (template.getMode()) {
            case 0:
            default:
                binding.titleLayout.setName(StringUtils.getString(R.string.yusky_flight_path_plan_settings));
                mTemplateMapFragment = new UserTemplatePointMapFragment();
                break;
            case 1:
                binding.titleLayout.setName(StringUtils.getString(R.string.yusky_oblique_photography_settings));
                mTemplateMapFragment = new UserTemplatePolygonMapFragment();
                break;
            case 2:
                binding.titleLayout.setName(StringUtils.getString(R.string.yusky_front_photography_settings));
                mTemplateMapFragment = new UserTemplatePolygonMapFragment();
                break;
        }
        mTemplateMapFragment.setOnCallbackListener(new UserTemplateBaseMapFragment.OnCallbackListener() {
            @Override
            public void onCallback(long time, double km, int pointCount) {
                updateData(time, km, pointCount);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putSerializable("Template",template);
        mTemplateMapFragment.setArguments(bundle);

        replace(R.id.mapLayout, mTemplateMapFragment,"");
    }

    /**
     * The name is limited to 20 characters, and every accepted change is sent to the fragment.
     */
    private void initName() {
        new MyFilterTextWatcher.Builder()
                .setMaxLenth(20)
                .setEditText(binding.nameEt)
                .setTextWatcherlistener(new MyFilterTextWatcher.MyTextWatcherListener() {
                    @Override
                    public void afterTextChanged(String result) {
                        mTemplateMapFragment.setName(result);
                    }
                }).build();
    }

    /**
     * The watcher accepts only numbers of at most three digits, with a top value of 500.
     */
    private void initGoHomeHeight() {
        new MyFilterTextWatcher.Builder()
                .setNumber(true)
                .setMaxLenth(3)
                .setMaxValue(500)
                .setEditText(binding.gohomeHeightEt)
                .setTextWatcherlistener(new MyFilterTextWatcher.MyTextWatcherListener() {
                    @Override
                    public void afterTextChanged(String result) {
                        // Clearing the field sends 0 to the fragment; the watcher's number filter
                        // is what keeps parseInt from seeing other text.
                        int value = TextUtils.isEmpty(result)?0:Integer.parseInt(result);
                        mTemplateMapFragment.setGoHomeHeight(value);
                    }
                }).build();
    }

    /**
     * The watcher accepts only numbers of at most two digits, with a top value of 15.
     */
    private void initAutoSpeed() {
        new MyFilterTextWatcher.Builder()
                .setNumber(true)
                .setMaxLenth(2)
                .setMaxValue(15)
                .setEditText(binding.autoSpeedEt)
                .setTextWatcherlistener(new MyFilterTextWatcher.MyTextWatcherListener() {
                    @Override
                    public void afterTextChanged(String result) {
                        // As with the height, an empty field becomes 0.
                        int value = TextUtils.isEmpty(result)?0:Integer.parseInt(result);
                        mTemplateMapFragment.setAutoSpeed(value);
                    }
                }).build();
    }

    /**
     * Saving is done by the fragment, which already holds every edit forwarded from this screen.
     */
    private void save() {
        mTemplateMapFragment.save(null);
    }

    /**
     * The time is treated as seconds. The distance is divided by 1000 and shown with three
     * decimals plus "km", so it arrives in metres; for example, 2500 is shown as 2.500km.
     */
    private void updateData(long time, double km, int pointCount) {
        binding.timeTv.setText(StringUtils.getString(R.string.yusky_predict_time)+" : "+ MyFormatUtils.secondToTime(time));
        binding.kmTv.setText(StringUtils.getString(R.string.yusky_predict_mileage)+" : "+ NumberUtils.format(km/1000d,3,false)+"km");
        binding.countTv.setText(StringUtils.getString(R.string.yusky_point_count)+" : "+pointCount);
    }

    /**
     * The loop index only fixes the display order. The end actions are listed with ids 2, 1 and 3,
     * in that order, and each label comes from Template.getEndActionStr for its id.
     */
    private void showPopForEnd() {
        List<PopSelected> selecteds = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            PopSelected item = new PopSelected();
            switch (i) {
                case 0:
                    item.setId(2);
                    item.setName(Template.getEndActionStr(2));
                    break;
                case 1:
                    item.setId(1);
                    item.setName(Template.getEndActionStr(1));
                    break;
                case 2:
                    item.setId(3);
                    item.setName(Template.getEndActionStr(3));
                    break;
            }
            selecteds.add(item);
        }
        // The popup is anchored to the window's root view. A choice updates the label and passes
        // its id to the fragment.
        new MyListPopupWindow.Builder(this)
                .setPopSelecteds(selecteds)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                    @Override
                    public void onClick(PopSelected ps) {
                        binding.endTv.setText(StringUtils.getString(R.string.yusky_end_option)+" : "+ps.getName());
                        mTemplateMapFragment.setEndAction(ps.getId());
                    }
                })
                .build()
                .show(getWindow().getDecorView());
    }

    /**
     * Offers lost actions 0 and 1, labelled by Template.getLostActionStr; the choice goes to the
     * label and to the fragment as with the end action.
     */
    private void showPopForLost() {
        List<PopSelected> selecteds = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            PopSelected item = new PopSelected();
            switch (i) {
                case 0:
                    item.setId(0);
                    item.setName(Template.getLostActionStr(0));
                    break;
                case 1:
                    item.setId(1);
                    item.setName(Template.getLostActionStr(1));
                    break;
            }
            selecteds.add(item);
        }
        new MyListPopupWindow.Builder(this)
                .setPopSelecteds(selecteds)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                    @Override
                    public void onClick(PopSelected ps) {
                        binding.lostTv.setText(StringUtils.getString(R.string.yusky_lost_option)+" : "+ps.getName());
                        mTemplateMapFragment.setLostAction(ps.getId());
                    }
                })
                .build()
                .show(getWindow().getDecorView());
    }

    /**
     * Offers eco settings 0 and 1, labelled by Template.getEcoStr; the choice is applied the same
     * way as the other two popups.
     */
    private void showPopForEco() {
        List<PopSelected> selecteds = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            PopSelected item = new PopSelected();
            switch (i) {
                case 0:
                    item.setId(0);
                    item.setName(Template.getEcoStr(0));
                    break;
                case 1:
                    item.setId(1);
                    item.setName(Template.getEcoStr(1));
                    break;
            }
            selecteds.add(item);
        }
        new MyListPopupWindow.Builder(this)
                .setPopSelecteds(selecteds)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                    @Override
                    public void onClick(PopSelected ps) {
                        binding.ecoTv.setText(StringUtils.getString(R.string.yusky_eco_option)+" : "+ps.getName());
                        mTemplateMapFragment.setEco(ps.getId());
                    }
                })
                .build()
                .show(getWindow().getDecorView());
    }
}
