/*
 * Shows a non-cancelable dialog with the point settings list and, beside it, the action list of
 * the selected point. The Builder collects points and interests; show hands both to the point
 * adapter and scrolls to the first selected point before displaying. Unify checkboxes only toggle
 * flags on the point adapter. A TemplatePointSelectEvent sets the point that the action add and
 * clear buttons work on, and swaps the action list over to that point's actions.
 */
package com.lornetro.common.ui.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.databinding.UserTemplatePointSettingsDialogBinding;
import com.lornetro.common.entity.Action;
import com.lornetro.common.entity.Point;
import com.lornetro.common.event.TemplatePointSelectEvent;
import com.yz.base.entity.PopSelected;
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

public class UserTemplatePointSettingsDialog extends BaseDialog<UserTemplatePointSettingsDialogBinding> {

    private List<Point> points;
    private List<Point> interests;
    /**
     * The point whose actions are shown and edited; it is null until a select event arrives, which
     * is why the add and delete buttons check it first.
     */
    private Point point;

    private UserTemplatePointSettingsAdapter mPointSettingsAdapter;
    private UserTemplateActionSettingsAdapter mActionSettingsAdapter;

    /**
     * Action type choices for the popup, built on first use and reused for every later popup.
     */
    private List<PopSelected> mActionSelecteds;

    public void setPoints(List<Point> points) {
        this.points = points;
    }

    public void setInterests(List<Point> interests) {
        this.interests = interests;
    }

    public UserTemplatePointSettingsDialog(Context context) {
        super(context);
        // Width is the screen width minus the d200 dimension; height wraps the content.
        setContentView(ScreenUtils.getScreenWidth() - (int) mContext.getResources().getDimension(R.dimen.d200), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back presses do not dismiss the dialog, so the close image is the way out.
        setCancelable(false);

        mPointSettingsAdapter = new UserTemplatePointSettingsAdapter();
        mPointSettingsAdapter.openLoadAnimation();
        binding.pointRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.pointRecyclerView.setAdapter(mPointSettingsAdapter);

        mActionSettingsAdapter = new UserTemplateActionSettingsAdapter();
        mActionSettingsAdapter.openLoadAnimation();
        binding.actionRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.actionRecyclerView.setAdapter(mActionSettingsAdapter);

        // A checkbox only flips the adapter's flag; values already stored are unchanged until the
        // next picker edit.
        binding.heightCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mPointSettingsAdapter.setUnifyHeight(b);
            }
        });
        binding.speedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mPointSettingsAdapter.setUnifySpeed(b);
            }
        });
        binding.headingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mPointSettingsAdapter.setUnifyHeading(b);
            }
        });
        binding.headingModeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mPointSettingsAdapter.setUnifyHeadingMode(b);
            }
        });
        binding.typeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mPointSettingsAdapter.setUnifyType(b);
            }
        });
        binding.radiusCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mPointSettingsAdapter.setUnifyRadius(b);
            }
        });
    }

    @Override
    public void onViewClick() {
        binding.closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        binding.actionAddImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a selected point there is no action list to add to, so the user only
                // gets a warning.
                if (null == point) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_unselected));
                    return;
                }
                UserTemplatePointSettingsDialog.this.showPopForAction();
            }
        });
        binding.actionDelImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same guard as for adding, since clearing also works on the selected point's
                // actions.
                if (null == point) {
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
        // One shared listener shows the same info toast for the interest, type and radius labels.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyToastHelper.info(StringUtils.getString(R.string.yusky_m300_available));
            }
        };
        binding.interestTv.setOnClickListener(onClickListener);
        binding.typeTv.setOnClickListener(onClickListener);
        binding.radiusTv.setOnClickListener(onClickListener);
    }

    @Override
    public void show() {
        // Interests must reach the adapter before setNewData, because binding the rows reads the
        // interest list.
        mPointSettingsAdapter.setInterests(interests);
        mPointSettingsAdapter.setNewData(points);
        // Takes the first selected point only and uses its id as the scroll position.
        for (Point point : points) {
            if (point.isSelected()) {
                binding.pointRecyclerView.scrollToPosition(point.getId());
                break;
            }
        }
        super.show();
    }

    public void showPopForAction() {
        if (null == mActionSelecteds) {
            mActionSelecteds = new ArrayList<>();
            // Ten action types with ids 1 to 10, each labelled by Action.getTypeStr.
            for (int i = 1; i <= 10; i++) {
                PopSelected popSelected = new PopSelected();
                popSelected.setId(i);
                popSelected.setName(Action.getTypeStr(i));
                mActionSelecteds.add(popSelected);
            }
        }
        MyListPopupWindow mTopPlusSubPopupWindow = new MyListPopupWindow.Builder(mContext)
                .setPopSelecteds(mActionSelecteds)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                    @Override
                    public void onClick(PopSelected popSelected) {
                        // Appends a new action of the chosen type, with 0 as its second argument,
                        // to the selected point's action list, then rebinds both lists so they
                        // show the added action.
                        Action action = new Action(popSelected.getId(), 0);
                        point.getActions().add(action);
                        mActionSettingsAdapter.notifyDataSetChanged();
                        mPointSettingsAdapter.notifyDataSetChanged();
                    }
                })
                .build();
        // The popup is anchored to the dialog window's decor view.
        mTopPlusSubPopupWindow.show(getWindow().getDecorView());
    }

    public void delAction() {
        // Asks for confirmation first: the left button only closes the prompt, and the right one
        // closes it and clears the actions.
        MyMsgDialog myMsgDialog = new MyMsgDialog.Builder(mContext)
                .setMessgae(StringUtils.getString(R.string.yusky_empty_action))
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog baseAlertDialog) {
                        baseAlertDialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog baseAlertDialog) {
                        baseAlertDialog.dismiss();
                        // Removes every action of the selected point, not just one, before both
                        // lists are rebound.
                        point.getActions().clear();
                        mActionSettingsAdapter.notifyDataSetChanged();
                        mPointSettingsAdapter.notifyDataSetChanged();

                    }
                })
                .build();
        myMsgDialog.show();
    }

    /**
     * Runs on the main thread because it updates the action adapter's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplatePointSelectEvent event) {
        point = event.point;
        // Points the action list at the newly selected point's actions, so later adds and clears
        // show there.
        mActionSettingsAdapter.setNewData(event.point.getActions());
    }

    public static class Builder {
        public Context context;

        public List<Point> points;
        public List<Point> interests;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPoints(List<Point> points) {
            this.points = points;
            return this;
        }

        public Builder setInterests(List<Point> interests) {
            this.interests = interests;
            return this;
        }

        /**
         * Each call creates a new dialog from the stored values; points must be set before show is
         * called, since show iterates over them.
         */
        public UserTemplatePointSettingsDialog build() {
            UserTemplatePointSettingsDialog mSettingsDialog = new UserTemplatePointSettingsDialog(context);
            mSettingsDialog.setPoints(points);
            mSettingsDialog.setInterests(interests);
            return mSettingsDialog;
        }
    }
}
