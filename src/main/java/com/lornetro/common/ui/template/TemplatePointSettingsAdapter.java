/*
 * Shows each waypoint as a list row of number pickers for height, speed, heading, heading mode,
 * flight path mode, damping distance and interest point. When a picker's scroll settles, its value
 * is written back to the point. Six unify flags, set from outside, make a settled value go to
 * every point in the adapter's data instead of only the bound row's point, and the whole list is
 * then redrawn. Row taps and edits are not handled here: they are reported as select, action, add
 * and update events on the event bus. The interests list must be set before any row is bound,
 * because convert calls isEmpty on it.
 */
package com.lornetro.common.ui.template;

import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shawnlin.numberpicker.NumberPicker;
import com.lornetro.common.R;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.event.TemplatePointActionEvent;
import com.lornetro.common.event.TemplatePointAddEvent;
import com.lornetro.common.event.TemplatePointSelectEvent;
import com.lornetro.common.event.TemplatePointUpdateEvent;
import com.lornetro.common.event.TemplateUpdateEvent;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;

import java.util.List;

public class TemplatePointSettingsAdapter extends BaseAdapter<PlanLineDataPB.PointData> {
    /**
     * Each isUnify flag controls one picker: when it is true, a settled value from that picker is
     * written to all points. The flags start false, so by default an edit changes only the bound
     * row's point.
     */
    private boolean isUnifyHeight;
    private boolean isUnifySpeed;
    private boolean isUnifyHeading;
    private boolean isUnifyHeadingMode;
    private boolean isUnifyType;
    private boolean isUnifyRadius;
    /**
     * Points offered as interest targets, identified by their interest index. They are listed in
     * the interest picker after a leading "none" entry.
     */
    private List<PlanLineDataPB.PointData> interests;

    public void setUnifyHeight(boolean unifyHeight) {
        isUnifyHeight = unifyHeight;
    }

    public void setUnifySpeed(boolean unifySpeed) {
        isUnifySpeed = unifySpeed;
    }

    public void setUnifyHeading(boolean unifyHeading) {
        isUnifyHeading = unifyHeading;
    }

    public void setUnifyHeadingMode(boolean unifyHeadingMode) {
        isUnifyHeadingMode = unifyHeadingMode;
    }

    public void setUnifyType(boolean unifyType) {
        isUnifyType = unifyType;
    }

    public void setUnifyRadius(boolean unifyRadius) {
        isUnifyRadius = unifyRadius;
    }

    public void setInterests(List<PlanLineDataPB.PointData> interests) {
        this.interests = interests;
    }

    public TemplatePointSettingsAdapter() {
        // Starts with no data; the point list arrives later through setNewData.
        super(R.layout.template_point_settings_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanLineDataPB.PointData item) {
        // Stores the current adapter position in the point on every bind. The label, the add event
        // and the last-row test below all read it from the point.
        item.setPosition(helper.getPosition());
        boolean isAdd = false;
        // The add button is shown on every row except the last, and on no row when there is only
        // one point. Example: with 3 points, rows 0 and 1 show it and row 2 hides it.
        if (getData().size() > 1 && item.getPosition() != getData().size() - 1) {
            isAdd = true;
        }
        helper.setVisible(R.id.addImv, isAdd);

        helper.setBackgroundRes(R.id.contentLayout, item.isSelected() ? R.color.blue_01_t70 : R.color.transparent);
        // Row labels are 1-based, so position 0 shows "1".
        helper.setText(R.id.nameTv, (item.getPosition() + 1) + "");
        helper.getView(R.id.nameTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an already selected row does nothing. This handler does not change
                // isSelected itself; the redraw that follows shows whatever state the point holds
                // after the event is posted.
                if (item.isSelected()) {
                    return;
                }
                MyEventBus.post(new TemplatePointSelectEvent(item));
                notifyDataSetChanged();
            }
        });
        helper.setText(R.id.actionTv, item.getActionsCount() + "");
        helper.getView(R.id.actionTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyEventBus.post(new TemplatePointActionEvent(item));
            }
        });

        NumberPicker heightNP = helper.getView(R.id.heightNumberPicker);
        heightNP.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // Values are stored only when the scroll becomes idle, so the values passed during
                // a fling are never written. In unify mode the redraw makes the other rows'
                // pickers show the new value. In single mode no redraw is needed, because this
                // picker already shows it.
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (isUnifyHeight) {
                        for (PlanLineDataPB.PointData point : getData()) {
                            point.setHeight(view.getValue());
                        }
                        notifyDataSetChanged();
                    } else {
                        item.setHeight(view.getValue());
                    }
                    // Height and speed post TemplatePointUpdateEvent, while heading and interest
                    // post TemplateUpdateEvent. Heading mode, flight path mode and radius post no
                    // event at all.
                    MyEventBus.post(new TemplatePointUpdateEvent());
                }
            }
        });
        NumberPicker speedNP = helper.getView(R.id.speedNumberPicker);
        speedNP.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (isUnifySpeed) {
                        for (PlanLineDataPB.PointData point : getData()) {
                            point.setSpeed(view.getValue());
                        }
                        notifyDataSetChanged();
                    } else {
                        item.setSpeed(view.getValue());
                    }
                    MyEventBus.post(new TemplatePointUpdateEvent());
                }
            }
        });
        NumberPicker headingNP = helper.getView(R.id.headingNumberPicker);
        headingNP.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (isUnifyHeading) {
                        for (PlanLineDataPB.PointData point : getData()) {
                            point.setHeading(view.getValue());
                        }
                        notifyDataSetChanged();
                    } else {
                        item.setHeading(view.getValue());
                    }
                    MyEventBus.post(new TemplateUpdateEvent());
                }
            }
        });
        NumberPicker yawModeNP = helper.getView(R.id.yawModeNumberPicker);
        yawModeNP.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (isUnifyHeadingMode) {
                        for (PlanLineDataPB.PointData point : getData()) {
                            point.setHeadingMode(view.getValue());
                        }
                        notifyDataSetChanged();
                    } else {
                        item.setHeadingMode(view.getValue());
                    }
                }
            }
        });

        // Picker values 0 to 4 are heading mode codes, and the labels come from getHeadingModeStr.
        // The range and labels are set again on every bind because rows are reused.
        String[] headingModes = {
                getHeadingModeStr(0),
                getHeadingModeStr(1),
                getHeadingModeStr(2),
                getHeadingModeStr(3),
                getHeadingModeStr(4),
        };
        yawModeNP.setMinValue(0);
        yawModeNP.setMaxValue(4);
        yawModeNP.setDisplayedValues(headingModes);

        NumberPicker flightModeNP = helper.getView(R.id.flightModeNumberPicker);
        flightModeNP.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (isUnifyType) {
                        for (PlanLineDataPB.PointData point : getData()) {
                            point.setFlightPathMode(view.getValue());
                        }
                        notifyDataSetChanged();
                    } else {
                        item.setFlightPathMode(view.getValue());
                    }
                }
            }
        });

        // The flight path picker runs from 1 to 4, and labels are matched by value minus the
        // minimum. Value 1 therefore shows the first label here. Code 0 cannot be picked in this
        // row, even though getFlightPathModeStr has a case for it.
        String[] flightPathModes = {getFlightPathModeStr(1), getFlightPathModeStr(2), getFlightPathModeStr(3), getFlightPathModeStr(4),};
        flightModeNP.setMinValue(1);
        flightModeNP.setMaxValue(4);

        flightModeNP.setDisplayedValues(flightPathModes);

        NumberPicker radiusNP = helper.getView(R.id.radiusNumberPicker);
        radiusNP.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (isUnifyRadius) {
                        for (PlanLineDataPB.PointData point : getData()) {
                            point.setDampingDistance(view.getValue());
                        }
                        notifyDataSetChanged();
                    } else {
                        item.setDampingDistance(view.getValue());
                    }
                }
            }
        });
        NumberPicker interestNP = helper.getView(R.id.interestNumberPicker);
        interestNP.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Because the minimum is 0, the picker value is also the index into the
                    // displayed labels. Value 0 is the "none" entry and stores interest index 0;
                    // any other value parses its label back into an index. Example: interests with
                    // indices 3 and 7 give labels ["none","3","7"], and value 2 stores 7.
                    String str = view.getDisplayedValues()[view.getValue()];
                    item.setInterestIndex(view.getValue() == 0 ? 0 : Integer.parseInt(str));
                    MyEventBus.post(new TemplateUpdateEvent());
                }
            }
        });
        if (!interests.isEmpty()) {
            // If no interest matches this point's index, the picker stays on "none". If several
            // interests share the index, the last match wins.
            int selectedPos = 0;
            String[] strs = new String[interests.size() + 1];
            strs[0] = StringUtils.getString(R.string.yusky_null);
            for (int i = 0; i < interests.size(); i++) {
                PlanLineDataPB.PointData point = interests.get(i);
                strs[i + 1] = point.getInterestIndex() + "";
                if (point.getInterestIndex() == item.getInterestIndex()) {
                    selectedPos = i + 1;
                }
            }
            interestNP.setMinValue(0);
            interestNP.setMaxValue(strs.length - 1);
            interestNP.setDisplayedValues(strs);
            interestNP.setValue(selectedPos);
        } else {
            // With no interests, only the "none" entry is offered.
            String[] strs = {StringUtils.getString(R.string.yusky_null)};
            interestNP.setMinValue(0);
            interestNP.setMaxValue(strs.length - 1);
            interestNP.setDisplayedValues(strs);
            interestNP.setValue(0);
        }

        // Current values are applied after the heading mode, flight path and interest pickers have
        // their ranges set. The int casts drop any fraction, so a height of 12.7 shows as 12.
        heightNP.setValue((int) item.getHeight());
        speedNP.setValue((int) item.getSpeed());
        headingNP.setValue((int) item.getHeading());
        yawModeNP.setValue(item.getHeadingMode());
        flightModeNP.setValue(item.getFlightPathMode());
        // A damping distance of 0 is shown as 1. The point keeps 0 until the radius picker is
        // actually scrolled.
        radiusNP.setValue(item.getDampingDistance() != 0 ? (int) item.getDampingDistance() : 1);
        // A select event is posted on every bind of the selected row. Any redraw, including the
        // ones these handlers trigger, therefore announces the selection again.
        if (item.isSelected()) {
            MyEventBus.post(new TemplatePointSelectEvent(item));
        }

        helper.getView(R.id.addImv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add event carries this row's position, as stored on the point during the
                // current bind.
                MyEventBus.post(new TemplatePointAddEvent(item.getPosition()));
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Maps heading mode codes 0 to 4 to their label strings. Any other code falls back to the auto
     * label.
     */
    private String getHeadingModeStr(int headingMode) {
        String headingModeStr = "";
        switch (headingMode) {
            case 0: {
                headingModeStr = StringUtils.getString(R.string.yusky_heading_auto);
                break;
            }
            case 1: {
                headingModeStr = StringUtils.getString(R.string.yusky_heading_fixed);
                break;
            }
            case 2: {
                headingModeStr = StringUtils.getString(R.string.yusky_heading_remote_control);
                break;
            }
            case 3: {
                headingModeStr = StringUtils.getString(R.string.yusky_heading_custom_point);
                break;
            }
            case 4: {
                headingModeStr = StringUtils.getString(R.string.yusky_heading_face_interest);
                break;
            }
            default:
                headingModeStr = StringUtils.getString(R.string.yusky_heading_auto);
        }
        return headingModeStr;
    }

    /**
     * Maps flight path codes to labels. Codes 0 and 1 both give the straight label, and unknown
     * codes also fall back to it.
     */
    private String getFlightPathModeStr(int flightPathMode) {
        String flightPathModeStr = "";
        switch (flightPathMode) {
            case 0: {
                flightPathModeStr = StringUtils.getString(R.string.yusky_straight);
                break;
            }
            case 1: {
                flightPathModeStr = StringUtils.getString(R.string.yusky_straight);
                break;
            }
            case 2: {
                flightPathModeStr = StringUtils.getString(R.string.yusky_coordinate);
                break;
            }
            case 3: {
                flightPathModeStr = StringUtils.getString(R.string.yusky_curve_stop);
                break;
            }
            case 4: {
                flightPathModeStr = StringUtils.getString(R.string.yusky_curve_pass);
                break;
            }
            default:
                flightPathModeStr = StringUtils.getString(R.string.yusky_straight);
        }
        return flightPathModeStr;
    }

}
