/*
 * Binds each Point in the list to a row of number pickers for height, speed, heading, heading
 * mode, swerve type, radius and interest, and writes a picker's value back into the Point once
 * scrolling stops. Six unify flags, set from outside, widen an edit from the row's own Point to
 * every Point in getData(), followed by a full rebind. The list given to setInterests fills the
 * interest picker, and it has to be set before any row binds because convert reads its size.
 * Selecting, adding and editing are announced as MyEventBus events for listeners elsewhere.
 */
package com.lornetro.common.ui.user;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shawnlin.numberpicker.NumberPicker;
import com.lornetro.common.R;
import com.lornetro.common.entity.Point;
import com.lornetro.common.event.TemplatePointAddEvent;
import com.lornetro.common.event.TemplatePointSelectEvent;
import com.lornetro.common.event.TemplatePointSpeedEvent;
import com.lornetro.common.event.TemplatePointUpdateEvent;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;

import java.util.List;

public class UserTemplatePointSettingsAdapter extends BaseAdapter<Point> {

    /**
     * Each unify flag, when true, makes its picker write the chosen value into every Point of
     * getData() instead of only the bound row's item.
     */
    private boolean isUnifyHeight;
    private boolean isUnifySpeed;
    private boolean isUnifyHeading;
    private boolean isUnifyHeadingMode;
    private boolean isUnifyType;
    private boolean isUnifyRadius;

    /**
     * Interest choices for the interest picker: slot 0 means none and slot k means interests.get(k
     * - 1).
     */
    private List<Point> interests;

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

    public void setInterests(List<Point> interests) {
        this.interests = interests;
    }

    public UserTemplatePointSettingsAdapter() {
        super(R.layout.user_template_point_settings_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Point item) {
        // Stores the row's position in the Point so the visibility test on the next line can
        // compare it with the list end.
        item.setPosition(helper.getPosition());
        // The add button shows on every row except the last, and on no row when there is a single
        // point: with 3 points, rows 0 and 1 show it and row 2 hides it.
        boolean visibility = getData().size() > 1 && item.getPosition() != getData().size() - 1;
        helper.setVisible(R.id.user_template_point_settings_item_ImageView_add, visibility);
        // Highlights the row whose Point is flagged selected; every other row gets a transparent
        // background.
        helper.setBackgroundRes(R.id.user_template_point_settings_item_LinearLayout_content, item.isSelected() ? R.color.blue_01_t70 : R.color.transparent);

        TextView nameTv = helper.getView(R.id.user_template_point_settings_item_TextView_name);
        nameTv.setText(item.getId() + "");
        nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row that is already selected does nothing; otherwise a select event is
                // posted and every row is rebound so the highlights follow the Points' current
                // isSelected flags.
                if (item.isSelected()) return;
                MyEventBus.post(new TemplatePointSelectEvent(item));
                notifyDataSetChanged();
            }
        });

        // Picker values 0..700 stand for heights -200..500
        NumberPicker heightPicker = helper.getView(R.id.user_template_point_settings_item_NumberPicker_height);
        heightPicker.setMinValue(0);
        heightPicker.setMaxValue(700);
        heightPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // The shown label is the picker value minus 200, so value 250 shows 50 and value 0
                // shows -200.
                int temp = value - 200;
                return Integer.toString(temp);
            }
        });
        heightPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // Values are applied only when scrolling settles at SCROLL_STATE_IDLE, not on each
                // step the wheel passes.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // With unify on, every Point gets the same height and the whole list is
                    // rebound so the other rows' pickers show it; otherwise only this row's Point
                    // changes and nothing is rebound.
                    if (isUnifyHeight) {
                        for (Point point : getData()) {
                            // Removes the 200 offset before storing, so picker value 700 stores
                            // height 500.
                            point.setHigh(view.getValue() - 200);
                        }
                        notifyDataSetChanged();
                    } else {
                        item.setHigh(view.getValue() - 200);
                    }
                }
            }
        });

        NumberPicker speedPicker = helper.getView(R.id.user_template_point_settings_item_NumberPicker_speed);
        speedPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (isUnifySpeed) {
                        for (Point point : getData()) {
                            point.setSpeed(view.getValue());
                        }
                        notifyDataSetChanged();
                    } else {
                        item.setSpeed(view.getValue());
                    }
                    // Speed edits post their own TemplatePointSpeedEvent, in both the unified case
                    // and the single-point case.
                    MyEventBus.post(new TemplatePointSpeedEvent());
                }
            }
        });

        NumberPicker headingPicker = helper.getView(R.id.user_template_point_settings_item_NumberPicker_heading);
        headingPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (isUnifyHeading) {
                        for (Point point : getData()) {
                            point.setHeading(view.getValue());
                        }
                        notifyDataSetChanged();
                    } else {
                        item.setHeading(view.getValue());
                    }
                    // Heading edits post TemplatePointUpdateEvent; edits to heading mode, swerve
                    // type and radius post no event.
                    MyEventBus.post(new TemplatePointUpdateEvent());
                }
            }
        });

        NumberPicker headingModePicker = helper.getView(R.id.user_template_point_settings_item_NumberPicker_heading_mode);
        headingModePicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (isUnifyHeadingMode) {
                        for (Point point : getData()) {
                            point.setHeadingMode(view.getValue());
                        }
                        notifyDataSetChanged();
                    } else {
                        item.setHeadingMode(view.getValue());
                    }
                }
            }
        });
        // Picker values 0..4 are the heading mode codes themselves, each labelled by
        // Point.getHeadingModeStr.
        String[] headingModeStrings = {Point.getHeadingModeStr(0), Point.getHeadingModeStr(1), Point.getHeadingModeStr(2), Point.getHeadingModeStr(3), Point.getHeadingModeStr(4)};
        headingModePicker.setMinValue(0);
        headingModePicker.setMaxValue(headingModeStrings.length - 1);
        headingModePicker.setDisplayedValues(headingModeStrings);

        NumberPicker typePicker = helper.getView(R.id.user_template_point_settings_item_NumberPicker_type);
        typePicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (isUnifyType) {
                        for (Point point : getData()) {
                            point.setSwerve(view.getValue());
                        }
                        notifyDataSetChanged();
                    } else {
                        item.setSwerve(view.getValue());
                    }
                }
            }
        });
        // The type picker starts at 1, so the picker value is the swerve code: value 1 shows
        // typeStrings[0], which is getSwerveStr(1), and value 4 shows getSwerveStr(4).
        String[] typeStrings = {Point.getSwerveStr(1), Point.getSwerveStr(2), Point.getSwerveStr(3), Point.getSwerveStr(4)};
        typePicker.setMinValue(1);
        typePicker.setMaxValue(typeStrings.length);
        typePicker.setDisplayedValues(typeStrings);

        NumberPicker radiusPicker = helper.getView(R.id.user_template_point_settings_item_NumberPicker_radius);
        radiusPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (isUnifyRadius) {
                        for (Point point : getData()) {
                            point.setRadius(view.getValue());
                        }
                        notifyDataSetChanged();
                    } else {
                        item.setRadius(view.getValue());
                    }
                }
            }
        });

        NumberPicker interestPicker = helper.getView(R.id.user_template_point_settings_item_NumberPicker_interest);
        interestPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Resets to 0 first, so slot 0, or a slot that has no matching interest,
                    // leaves the point with no interest.
                    item.setInterestId(0);
                    for (int start = 0; start < interests.size(); start++) {
                        // Slot k shows interest k - 1, so slot k selects that interest's id.
                        if (view.getValue() == start + 1) {
                            item.setInterestId(interests.get(start).getId());
                            break;
                        }
                    }
                    // Posted after every interest change, including a change back to none.
                    MyEventBus.post(new TemplatePointUpdateEvent());
                }
            }
        });
        // Builds the labels with the none string first and then each interest's id: interests with
        // ids 7 and 9 give three labels and a maximum value of 2.
        if (!interests.isEmpty()) {
            String[] interestStrings = new String[interests.size() + 1];
            interestStrings[0] = StringUtils.getString(R.string.yusky_null);
            for (int start = 0; start < interests.size(); start++) {
                interestStrings[start + 1] = interests.get(start).getId() + "";
            }
            interestPicker.setMinValue(0);
            interestPicker.setMaxValue(interestStrings.length - 1);
            interestPicker.setDisplayedValues(interestStrings);
        } else {
            // With no interests only the none slot exists, so the picker's range is just 0.
            String[] interestStrings = {StringUtils.getString(R.string.yusky_null)};
            interestPicker.setMinValue(0);
            interestPicker.setMaxValue(interestStrings.length - 1);
            interestPicker.setDisplayedValues(interestStrings);
        }

        // Each picker is set from the Point after its range and labels are configured; height adds
        // the 200 offset back, so a height of -50 puts the picker at 150.
        heightPicker.setValue(item.getHigh() + 200);
        speedPicker.setValue(item.getSpeed());
        headingPicker.setValue(item.getHeading());
        headingModePicker.setValue(item.getHeadingMode());
        // Picks the slot whose interest id matches the point's; with no match slot 0 (none) stays,
        // and with duplicate ids the last match wins.
        int interestSlot = 0;
        for (int start = 0; start < interests.size(); start++) {
            if ((int) item.getInterestId() == interests.get(start).getId()) interestSlot = start + 1;
        }
        interestPicker.setValue(interestSlot);
        typePicker.setValue(item.getSwerve());
        radiusPicker.setValue(item.getRadius());

        // Binding a selected row posts the select event again, so its listener hears of the
        // selection each time that row is bound.
        if (item.isSelected()) MyEventBus.post(new TemplatePointSelectEvent(item));

        helper.getView(R.id.user_template_point_settings_item_ImageView_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an add event carrying this row's Point, then rebinds every row so the list
                // shows whatever the listener changed.
                MyEventBus.post(new TemplatePointAddEvent(item));
                notifyDataSetChanged();
            }
        });
    }
}
