/*
 * A popup that shows a grid of SelectedItem entries with optional icons and places itself above or
 * below an anchor view. The Builder collects the span count, popup position, icon position and
 * items. build creates the popup and copies these values through its setters before the base
 * construct runs. Each setter stores its value and also applies it at once if the binding or
 * adapter already exists; otherwise initView applies the stored value. Tapping an item dismisses
 * the popup and passes the tapped item to the listener.
 */
package com.lornetro.common.ui.fly;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornetro.common.R;
import com.lornetro.common.databinding.FlyCommonPopupBinding;
import com.yz.base.entity.SelectedItem;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.ui.base.BasePopupWindow;

import java.util.List;

public class FlyCommonPopup extends BasePopupWindow<FlyCommonPopupBinding> {
    /**
     * These constants serve both placement, where show handles only TOP and BOTTOM, and icon side,
     * where all four are used.
     */
    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;

    private FlyCommonPopupAdapter mAdapter;
    /**
     * Number of grid columns.
     */
    private int spanCount = 3;
    /**
     * Placement relative to the anchor, read by show.
     */
    private int position = TOP;
    /**
     * Side of each label on which its icon is drawn.
     */
    private int resPosition = TOP;
    private List<SelectedItem> items;

    @Override
    public void onViewClick() {

    }

    /**
     * Before initView the binding is null, and the stored value is applied there instead.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        if (binding != null) {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setResPosition(int resPosition) {
        this.resPosition = resPosition;
    }

    /**
     * If the adapter does not exist yet, the items are applied when initView creates it.
     */
    public void setItems(List<SelectedItem> items) {
        this.items = items;
        if (mAdapter != null) {
            mAdapter.setNewData(items);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setAnimationStyle(android.R.style.Animation_Dialog);
        mAdapter = new FlyCommonPopupAdapter();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        binding.recyclerView.setAdapter(mAdapter);
        binding.recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup is dismissed before the listener receives the tapped item.
                dismiss();
                if (basePopupWindowListener != null) {
                    basePopupWindowListener.onClick(adapter.getItem(position));
                }
            }
        });
        // Applies items that were set before the view existed.
        mAdapter.setNewData(items);
    }

    @Override
    public void show(View view) {
        // The popup is measured with no limits to get its natural width, because it has not been
        // laid out yet.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        int width = getContentView().getMeasuredWidth();
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int dx = 0;
        int dy = 0;
        // Gap in pixels between the anchor and the popup.
        int dp = (int) context.getResources().getDimension(R.dimen.d30);
        // Only TOP and BOTTOM move the popup; any other value leaves both offsets at 0, the screen
        // origin. Worked example: anchor at x 500, y 800, popup height 100, width 300, d30 = 30 px
        // gives TOP at (350, 670).
        switch (position) {
            case TOP:
                // location[0] is the anchor's left edge, so the popup is centred on that edge
                // rather than on the anchor's middle.
                dx = location[0] - width / 2;
                dy = location[1] - getContentView().getMeasuredHeight() - dp;
                break;
            case BOTTOM:
                dx = location[0] - width / 2;
                // Places the popup below the anchor's bottom edge with the same gap.
                dy = location[1] + view.getHeight() + dp;
                break;
        }
        showAtLocation(view, Gravity.NO_GRAVITY, dx, dy);
    }

    /**
     * The Builder's defaults match the popup's own: 3 columns and TOP for both positions.
     */
    public static class Builder extends BasePopupWindow.Builder {
        private int spanCount = 3;
        private int position = TOP;
        private int resPosition = TOP;
        private List<SelectedItem> items;

        public Builder(Context context) {
            super(context);
        }

        public Builder setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setResPosition(int resPosition) {
            this.resPosition = resPosition;
            return this;
        }

        public Builder setItems(List<SelectedItem> items) {
            this.items = items;
            return this;
        }

        /**
         * The popup's own fields are set before the base construct runs.
         */
        private void construct(FlyCommonPopup p) {
            p.setSpanCount(spanCount);
            p.setPosition(position);
            p.setResPosition(resPosition);
            p.setItems(items);
            super.construct(p);
        }

        @Override
        public FlyCommonPopup build() {
            FlyCommonPopup p = new FlyCommonPopup();
            construct(p);
            return p;
        }
    }

    /**
     * A non-static inner class, so it can read resPosition from the enclosing popup.
     */
    public class FlyCommonPopupAdapter extends BaseAdapter<SelectedItem> {

        public FlyCommonPopupAdapter() {
            super(R.layout.fly_common_popup_item, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectedItem item) {
            // Records the position used by the divider check at the end.
            item.setPosition(helper.getAdapterPosition());
            TextView textView = helper.getView(R.id.fly_common_popup_item_TextView);
            textView.setText(item.getName());
            // A resource id of 0 means the item has no icon, and the drawables are cleared.
            if (item.getRes() != 0) {
                // Selected items use getResPress and others use getRes. A resPosition outside the
                // four constants leaves the label's drawables unchanged.
                switch (resPosition) {
                    case TOP:
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, item.isSelected() ? item.getResPress() : item.getRes(), 0, 0);//画在控件的上下左右
                        break;
                    case BOTTOM:
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, item.isSelected() ? item.getResPress() : item.getRes());//画在控件的上下左右
                        break;
                    case LEFT:
                        textView.setCompoundDrawablesWithIntrinsicBounds(item.isSelected() ? item.getResPress() : item.getRes(), 0, 0, 0);//画在控件的上下左右
                        break;
                    case RIGHT:
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.isSelected() ? item.getResPress() : item.getRes(), 0);//画在控件的上下左右
                        break;
                }
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // The divider is hidden only on the last row; for example, with 3 items the row at
            // position 2 has none.
            helper.setVisible(R.id.fly_common_popup_item_View, item.getPosition() != getData().size() - 1);
        }
    }
}
