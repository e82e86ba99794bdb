/*
 * Shows a popup grid of selectable options above an anchor view and reports the chosen item to a
 * listener. The constructor inflates the grid layout once; setData fills the RecyclerView with a
 * grid adapter and a click handler that calls the listener and then dismisses the popup; show
 * measures the content and places it relative to the anchor. setData must run before the items
 * appear.
 */
package com.lornetro.yusky.ui.fly;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornetro.yusky.R;
import com.yz.base.entity.PopSelected;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.ui.base.BasePopupWindow;

import java.util.List;

public class FlyDisplayModePopupWindow extends BasePopupWindow {

    private RecyclerView mRecyclerView;
    private View mConentView;

    public FlyDisplayModePopupWindow(Context context) {
        // Both context fields of the base class are set before initView runs.
        this.context = context;
        this.mContext = context;
        initView();
        mConentView = LayoutInflater.from(context).inflate(getConentView(), null);
        setContentView(mConentView);
        setAnimationStyle(android.R.style.Animation_Dialog);
    }

    protected int getConentView() {
        return R.layout.fly_display_mode_popup_grid;
    }


    /**
     * Places the popup above the parent, centred on its left edge by half the d450 width and
     * lifted by d50. If d450 is 450px and d50 is 50px, a parent at (600, 900) with content 100px tall
     * gives (375, 750).
     */
    @Override
    public void show(View parent){
        // Measuring with unspecified specs gives a usable measured height before the popup has
        // ever been laid out.
        mConentView.measure(0,0);
        int [] location=new int[2];
        parent.getLocationOnScreen(location);
        int offset=(int)mContext.getResources().getDimension(R.dimen.d50);
        int x = (int)mContext.getResources().getDimension(R.dimen.d450);
        int y = mConentView.getMeasuredHeight();
        showAtLocation(parent,Gravity.NO_GRAVITY,location[0] -x/2, location[1]-y-offset);
    }

    /**
     * A null list leaves the popup unchanged; spanCount sets the number of grid columns.
     */
    public void setData(final List<PopSelected> list, int spanCount, final BasePopupWindowListener<PopSelected> listener) {
        if (list==null){
            return;
        }
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mRecyclerView = mConentView.findViewById(R.id.fly_display_mode_popup_grid_RecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        TaskPopupWindowAdapter adapter = new TaskPopupWindowAdapter(list);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list the adapter was built from, so the clicked entry
                // is passed on as is.
                listener.onClick(list.get(position));
                dismiss();
            }
        });
    }




    /**
     * Renders each option as a label with an optional top icon and a divider.
     */
    public class TaskPopupWindowAdapter extends BaseAdapter<PopSelected> {

        public TaskPopupWindowAdapter(List<PopSelected> data) {
            super(R.layout.fly_popup_grid_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PopSelected item) {
            // Records the item's adapter position on the item, which the divider check below
            // reads.
            item.setPosition(helper.getAdapterPosition());
            TextView textView = helper.getView(R.id.fly_popup_grid_item_TextView);
            textView.setText(item.getName());
            // A resource of 0 means no icon; a selected item shows its pressed icon instead.
            if (item.getRes() != 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, item.isSelected() ? item.getResPress() : item.getRes(), 0, 0);
            }
            // The divider is hidden only on the last item, e.g. position 3 of 4 items.
            helper.setVisible(R.id.fly_popup_grid_item_View, item.getPosition() != getData().size() - 1);
        }
    }
}
