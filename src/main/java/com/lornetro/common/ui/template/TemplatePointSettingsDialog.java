/*
 * Runs a dialog with two panes: a point list, bound to TemplatePointSettingsAdapter, that edits
 * every waypoint, and an action list for a single point. The checkboxes only toggle the adapter's
 * unify flags. A tap on a row's action count arrives here as TemplatePointActionEvent on the main
 * thread, which records that point, switches to the action pane and fills it from the point's
 * actions. From that pane actions can be added from a popup of types or all cleared after a
 * confirmation, and the back icon returns to the point list. Points and interests must be set, as
 * the Builder does, before show hands them to the adapter.
 */
package com.lornetro.common.ui.template;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.databinding.TemplatePointSettingsDialogBinding;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.event.TemplatePointActionEvent;
import com.yz.base.entity.SelectedItem;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemplatePointSettingsDialog extends BaseDialog<TemplatePointSettingsDialogBinding> {
    private TemplatePointSettingsAdapter mPointSettingsAdapter;
    private TemplateActionSettingsAdapter mActionSettingsAdapter;
    /**
     * Point whose actions are being edited. It is null until the first action event arrives, and
     * the add and delete buttons check for that.
     */
    private PlanLineDataPB.PointData mPoint;
    private List<PlanLineDataPB.PointData> points;
    private List<PlanLineDataPB.PointData> interests;

    public void setPoints(List<PlanLineDataPB.PointData> points) {
        this.points = points;
    }

    public void setInterests(List<PlanLineDataPB.PointData> interests) {
        this.interests = interests;
    }

    public TemplatePointSettingsDialog(Context context) {
        super(context);
        // The width is the screen width minus the d200 dimension, and the height wraps its
        // content. Because the dialog is not cancelable, the close icon is the way out in this
        // code.
        setContentView(ScreenUtils.getScreenWidth() - (int) mContext.getResources().getDimension(R.dimen.d200), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        mPointSettingsAdapter = new TemplatePointSettingsAdapter();
        mPointSettingsAdapter.openLoadAnimation();
        binding.pointRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.pointRecyclerView.setAdapter(mPointSettingsAdapter);

        mActionSettingsAdapter = new TemplateActionSettingsAdapter();
        mActionSettingsAdapter.openLoadAnimation();
        binding.actionRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.actionRecyclerView.setAdapter(mActionSettingsAdapter);
        // Toggling a box only sets the flag. Values the points already hold are not changed; the
        // flag takes effect the next time the matching picker settles.
        binding.heightCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPointSettingsAdapter.setUnifyHeight(isChecked);
            }
        });
        binding.speedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPointSettingsAdapter.setUnifySpeed(isChecked);
            }
        });
        binding.headingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPointSettingsAdapter.setUnifyHeading(isChecked);
            }
        });
        binding.headingModeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPointSettingsAdapter.setUnifyHeadingMode(isChecked);
            }
        });
        binding.typeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPointSettingsAdapter.setUnifyType(isChecked);
            }
        });
        binding.radiusCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPointSettingsAdapter.setUnifyRadius(isChecked);
            }
        });
    }

    @Override
    public void onViewClick() {
        binding.closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.actionBackImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.actionLayout.setVisibility(View.GONE);
                binding.pointLayout.setVisibility(View.VISIBLE);
                // Redraws the point rows so their action counts reflect any adds or clears made in
                // the action pane.
                mPointSettingsAdapter.notifyDataSetChanged();
            }
        });

        binding.actionAddImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPoint == null) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_unselected));
                    return;
                }
                popAction();
            }
        });

        binding.actionDelImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPoint == null) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_unselected));
                    return;
                }
                delAction();
            }
        });

        binding.headingModeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyToastHelper.info(StringUtils.getString(R.string.yusky_point_settings_info));
            }
        });

        // One shared listener gives the interest, type and radius headers the same info toast.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToastHelper.info(StringUtils.getString(R.string.yusky_industry_available));
            }
        };

        binding.interestTv.setOnClickListener(onClickListener);
        binding.typeTv.setOnClickListener(onClickListener);
        binding.radiusTv.setOnClickListener(onClickListener);
    }

    @Override
    public void show() {
        // Interests are passed to the adapter before the data so that the first bind reads the
        // current list. points must be non-null here, since its size is read.
        mPointSettingsAdapter.setInterests(interests);
        mPointSettingsAdapter.setNewData(points);
        int count = points.size();
        // Scrolls the list to the first selected point, if there is one.
        for (int i = 0; i < count; i++) {
            if (points.get(i).isSelected()) {
                binding.pointRecyclerView.scrollToPosition(i);
                break;
            }
        }
        super.show();
    }

    public void popAction() {
        List<SelectedItem> actionList = new ArrayList<>();

        // Action types 1..16, except those not offered for manual adding
        for (int i = 1; i <= 16; i++) {
            // After the skips the popup lists 12 types: 1 to 7, 9 to 12, and 16.
            if (i == 8) {
                continue;
            }
            if (i == 13) {
                continue;
            }
            if (i == 14) {
                continue;
            }
            if (i == 15) {
                continue;
            }
            SelectedItem item = new SelectedItem();
            item.setId(i);
            item.setName(PlanLineDataPB.PointAction.getTypeStr(i));
            actionList.add(item);
        }

        new MyListPopupWindow.Builder(mContext)
                .setItems(actionList)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem item) {
                        // Appends a new action that has only its type set to mPoint's action list.
                        // Both adapters are then redrawn, because the action pane lists the
                        // actions and the point row shows their count.
                        PlanLineDataPB.PointAction.Builder builder = PlanLineDataPB.PointAction.newBuilder();
                        mPoint.getActionsList().add(builder.setType(item.getId()).build());
                        mActionSettingsAdapter.notifyDataSetChanged();
                        mPointSettingsAdapter.notifyDataSetChanged();
                    }
                })
                .build().show(getWindow().getDecorView());
    }

    /**
     * Asks for confirmation before removing all of mPoint's actions. The left button only
     * dismisses; the right button dismisses, clears the actions and redraws both lists.
     */
    public void delAction() {
        new MyMsgDialog.Builder(mContext)
                .setMessgae(StringUtils.getString(R.string.yusky_empty_action))
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog dialog) {
                        dialog.dismiss();
                        mPoint.getActionsList().clear();
                        mActionSettingsAdapter.notifyDataSetChanged();
                        mPointSettingsAdapter.notifyDataSetChanged();
                    }
                }).build().show();
    }

    /**
     * Handled on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplatePointActionEvent event) {
        mPoint = event.point;
        // Stores a new ArrayList copy of the actions on the point before the action adapter
        // receives it. Later add and clear calls work on the list read back through
        // getActionsList.
        mPoint.setActions(new ArrayList<>(event.point.getActionsList()));
        mActionSettingsAdapter.setNewData(mPoint.getActionsList());
        binding.actionLayout.setVisibility(View.VISIBLE);
        binding.pointLayout.setVisibility(View.GONE);
        // The title is built as the point label, then the point's text, then the action label.
        binding.actionTitleTv.setText(StringUtils.getString(R.string.yusky_point) + mPoint.getText() + StringUtils.getString(R.string.yusky_action));
    }

    /**
     * Collects the context, points and interests, and build passes them to a new dialog. Points
     * must be set before show is called on the result.
     */
    public static class Builder {

        public Context context;
        public List<PlanLineDataPB.PointData> points;
        public List<PlanLineDataPB.PointData> interests;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPoints(List<PlanLineDataPB.PointData> points) {
            this.points = points;
            return this;
        }

        public Builder setInterests(List<PlanLineDataPB.PointData> interests) {
            this.interests = interests;
            return this;
        }

        public TemplatePointSettingsDialog build() {
            TemplatePointSettingsDialog dialog = new TemplatePointSettingsDialog(context);
            dialog.setPoints(points);
            dialog.setInterests(interests);
            return dialog;
        }

    }


}
