/*
 * Shows a list of template points in a fixed-width dialog, using
 * UserTemplateInterestSettingsAdapter. The Builder stores the context and the point list, and the
 * list must be set before show. show loads the list into the adapter, scrolls to the first
 * selected point and then displays the dialog. Back and outside touches do not close it; the close
 * icon dismisses it.
 */
package com.lornetro.common.ui.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lornetro.common.R;
import com.lornetro.common.databinding.UserTemplateInterestSettingsDialogBinding;
import com.lornetro.common.entity.Point;
import com.yz.base.ui.base.BaseDialog;

import java.util.List;

public class UserTemplateInterestSettingsDialog extends BaseDialog<UserTemplateInterestSettingsDialogBinding> {

    private UserTemplateInterestSettingsAdapter mAdapter;
    private List<Point> points;

    public void setPoints(List<Point> points) {
        this.points =  points;
    }

    public UserTemplateInterestSettingsDialog(Context context) {
        super(context);
        // The width comes from the d1200 dimension resource, and the height wraps the content.
        setContentView((int) mContext.getResources().getDimension(R.dimen.d1200), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);

        mAdapter = new UserTemplateInterestSettingsAdapter();
        mAdapter.openLoadAnimation();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onViewClick() {
        binding.closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // points must not be null here, because the loop below iterates it directly.
        mAdapter.setNewData(points);
        // Only the first selected point is used for scrolling, and its id is taken as the list
        // position.
        for (Point point : points) {
            if (point.isSelected()) {
                binding.recyclerView.scrollToPosition(point.getId());
                break;
            }
        }
        super.show();
    }

    /**
     * Collects the context and the points, then hands the points to a new dialog in build.
     */
    public static class Builder {

        public Context context;
        public List<Point> points;

        public Builder(Context context) {
            this.context = context;
        }
        public Builder setPoints(List<Point> points) {
            this.points = points;
            return this;
        }
        public UserTemplateInterestSettingsDialog build() {
            UserTemplateInterestSettingsDialog dialog = new UserTemplateInterestSettingsDialog(context);
            dialog.setPoints(points);
            return dialog;
        }
    }
}
