/*
 * Binds each waypoint row of the settings list and writes a value back into its Point whenever one
 * of the row's number pickers stops scrolling. Height and speed go straight onto the point. The
 * ahd, pitch, stay and action pickers edit the point's action list as typed Action entries, and
 * the interest picker stores an entry of the shared interests list. After each edit the row posts
 * events on MyEventBus and redraws the whole list. Each bind attaches the listeners first, then
 * sets picker ranges, then restores the values from the point, so a recycled row shows only the
 * current item's data.
 */
package com.lornetro.yusky.ui.fly;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.shawnlin.numberpicker.NumberPicker;
import com.lornetro.yusky.R;
import com.lornetro.yusky.entity.Action;
import com.lornetro.yusky.entity.Point;
import com.lornetro.yusky.event.FlyPointAddEvent;
import com.lornetro.yusky.event.FlyPointSelectEvent;
import com.lornetro.yusky.event.FlyPointUpdateEvent;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;

import java.util.Iterator;
import java.util.List;

public class FlyPointSettingsAdapter extends BaseAdapter<Point> {

    /**
     * Points offered by the interest picker, read on every bind and every scroll; picker value i +
     * 1 stands for interests.get(i).
     */
    private List<Point> interests;

    public FlyPointSettingsAdapter(List<Point> data, List<Point> interests) {
        super(R.layout.fly_point_settings_item, data);

        this.interests = interests;
    }

    @Override
    protected void convert(BaseViewHolder helper, Point item) {
        // Caches the adapter position on the point so the next line can tell whether this is the
        // last row. With 3 points the add button shows at positions 0 and 1 and is hidden at 2;
        // with a single point it is always hidden.
        item.setPosition(helper.getAdapterPosition());

        helper.setVisible(R.id.fly_point_settings_item_ImageView_add, getData().size() > 1 && item.getPosition() != getData().size() - 1);

        // The highlight follows isSelected(), so it only changes when select() triggers a redraw.
        helper.setBackgroundRes(R.id.fly_point_settings_item_LinearLayout_content, item.isSelected() ? R.color.blue_01_t70 : R.color.transparent);
        helper.setText(R.id.fly_point_settings_item_TextView_name, item.getName());

        NumberPicker heightPicker = helper.getView(R.id.fly_point_settings_item_NumberPicker_height);
        heightPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // Acting only on SCROLL_STATE_IDLE writes the settled value once, not every value
                // passed during a fling.
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    item.setHigh(view.getValue());

                    select(item);
                }
            }
        });

        NumberPicker speedPicker = helper.getView(R.id.fly_point_settings_item_NumberPicker_speed);
        speedPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    item.setSpeed(view.getValue());

                    select(item);
                }
            }
        });

        NumberPicker ahdPicker = helper.getView(R.id.fly_point_settings_item_NumberPicker_ahd);
        ahdPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    List<Action> actions = item.getActions();
                    // Finds the point's type-5 action and updates it in place, or appends one if
                    // there is none, so repeated scrolls never add duplicate type-5 entries.
                    boolean bound = false;

                    for (Action action : actions) {
                        if (action.getType() == 5) {
                            action.setParam(view.getValue());

                            bound = true;

                            break;
                        }
                    }

                    if (!bound) {
                        actions.add(new Action(5, view.getValue()));
                    }

                    MyEventBus.post(new FlyPointUpdateEvent());

                    select(item);
                }
            }
        });

        NumberPicker pitchPicker = helper.getView(R.id.fly_point_settings_item_NumberPicker_pitch);
        // The raw range 0..120 is shown shifted by -90, so the labels run from -90 to 30 and raw
        // 90 shows as 0. This start value is applied on every bind, before any type-6 action can
        // override it further down.
        pitchPicker.setMinValue(0);
        pitchPicker.setMaxValue(120);
        pitchPicker.setValue(90);
        pitchPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return Integer.toString(i - 90);
            }
        });
        pitchPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    List<Action> actions = item.getActions();
                    boolean bound = false;

                    for (Action action : actions) {
                        if (action.getType() == 6) {
                            // Stores the displayed value rather than the raw one: raw 60 shows
                            // "-30" and saves -30.
                            action.setParam(view.getValue() - 90);

                            bound = true;

                            break;
                        }
                    }

                    if (!bound) {
                        actions.add(new Action(6, view.getValue() - 90));
                    }

                    select(item);
                }
            }
        });

        NumberPicker stayPicker = helper.getView(R.id.fly_point_settings_item_NumberPicker_stay);
        stayPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    List<Action> actions = item.getActions();
                    boolean bound = false;

                    for (Action action : actions) {
                        if (action.getType() == 1) {
                            action.setParam(view.getValue());

                            bound = true;

                            break;
                        }
                    }

                    if (!bound) {
                        actions.add(new Action(1, view.getValue()));
                    }

                    // The flag is 1 whenever the stay value is non-zero and 0 when it is zero.
                    item.setFlag(view.getValue() != 0 ? 1 : 0);

                    MyEventBus.post(new FlyPointUpdateEvent());

                    select(item);
                }
            }
        });

        NumberPicker actionPicker = helper.getView(R.id.fly_point_settings_item_NumberPicker_action);
        actionPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    List<Action> actions = item.getActions();

                    // Drop the previous photo/video action before adding the newly chosen one
                    Iterator<Action> iterator = actions.iterator();
                    while (iterator.hasNext()) {
                        int type = iterator.next().getType();

                        if (type == 2 || type == 3 || type == 4) {
                            iterator.remove();
                        }
                    }

                    // Picker values 1, 2 and 3 add action types 2, 3 and 4, each with the picker
                    // value as its param; for example, value 2 adds Action(3, 2). Value 0 adds
                    // nothing, so after the removal above the point keeps none of these three
                    // types.
                    switch (view.getValue()) {
                        case 1:
                            actions.add(new Action(2, view.getValue()));

                            break;

                        case 2:
                            actions.add(new Action(3, view.getValue()));

                            break;

                        case 3:
                            actions.add(new Action(4, view.getValue()));

                            break;
                    }

                    select(item);
                }
            }
        });

        // Labels are indexed by picker value, so the range is 0..3 and index 0 is the label for
        // adding no action.
        String[] displayedActions = new String[]{"无", "拍照", "录像", "停录"};
        actionPicker.setMinValue(0);
        actionPicker.setMaxValue(displayedActions.length - 1);
        actionPicker.setDisplayedValues(displayedActions);

        NumberPicker interestPicker = helper.getView(R.id.fly_point_settings_item_NumberPicker_interest);
        interestPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Clearing first means value 0, or any value beyond the list, leaves the point
                    // with no interest.
                    item.setInterest(null);

                    // The picker value is the list position of the interest plus one. Value 0
                    // leaves the point with no interest.
                    if (view.getValue() > 0 && view.getValue() <= interests.size()) {
                        item.setInterest(interests.get(view.getValue() - 1));
                    }

                    MyEventBus.post(new FlyPointUpdateEvent());

                    select(item);
                }
            }
        });

        // Entry 0 matches picker value 0, and names follow in list order so that entry i + 1 names
        // interests.get(i).
        if (!interests.isEmpty()) {
            int size = interests.size();
            String[] displayedInterests = new String[size + 1];

            displayedInterests[0] = "无";

            for (int i = 0; i < size; i++) {
                Point point = interests.get(i);

                displayedInterests[i + 1] = point.getName();
            }

            interestPicker.setMinValue(0);
            interestPicker.setMaxValue(displayedInterests.length - 1);
            interestPicker.setDisplayedValues(displayedInterests);
        } else {
            // With no interests the picker offers only value 0.
            String[] displayedInterests = new String[]{"无"};

            interestPicker.setMinValue(0);
            interestPicker.setMaxValue(displayedInterests.length - 1);
            interestPicker.setDisplayedValues(displayedInterests);
        }

        // Values are applied after all ranges are configured. The interest picker value is the list
        // position of the interest plus one.
        heightPicker.setValue(item.getHigh());
        speedPicker.setValue(item.getSpeed());

        List<Action> actions = item.getActions();

        // Matches by id rather than by reference; stays 0 when the point has no interest or its
        // interest's id is not in the list.
        int interestValue = 0;

        if (item.getInterest() != null) {
            long interestId = item.getInterest().getId();

            for (int i = 0; i < interests.size(); i++) {
                if (interests.get(i).getId() == interestId) {
                    interestValue = i + 1;

                    break;
                }
            }
        }

        interestPicker.setValue(interestValue);

        // Reset before the scan so a recycled row does not keep the previous item's action choice;
        // ahd and stay are reset below for the same reason.
        actionPicker.setValue(0);

        if (actions.isEmpty()) {
            ahdPicker.setValue(0);
            pitchPicker.setValue(90);
            stayPicker.setValue(0);
        } else {
            ahdPicker.setValue(0);
            stayPicker.setValue(0);

            // Actions are applied in list order, so if several types 2–4 are present the last one
            // decides the action picker value.
            for (Action action : actions) {
                switch (action.getType()) {
                    case 1:
                        stayPicker.setValue(action.getParam());

                        break;

                    case 5:
                        ahdPicker.setValue(action.getParam());

                        break;

                    case 6:
                        // Converts the stored value back to the raw picker value: -30 becomes 60.
                        pitchPicker.setValue(action.getParam() + 90);

                        break;

                    case 2:
                        actionPicker.setValue(1);

                        break;

                    case 3:
                        actionPicker.setValue(2);

                        break;

                    case 4:
                        actionPicker.setValue(3);

                        break;
                }
            }
        }

        // Each bind replaces the click listener so it always captures this row's current item.
        helper.getView(R.id.fly_point_settings_item_ImageView_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add(item);
            }
        });
    }

    /**
     * Does nothing for an already selected point, so scrolling pickers on the highlighted row
     * causes no event and no redraw. Otherwise it posts the selection event and redraws every row.
     * It does not set the selected flag itself; the redraw shows whatever state the point holds by
     * then.
     */
    private void select(Point point) {
        if (point.isSelected()) {
            return;
        }

        MyEventBus.post(new FlyPointSelectEvent(point));

        notifyDataSetChanged();
    }

    /**
     * Posts the row's point in an add event, then redraws every row so stored positions and
     * add-button visibility are worked out again.
     */
    private void add(Point point) {
        MyEventBus.post(new FlyPointAddEvent(point));

        notifyDataSetChanged();
    }

}
