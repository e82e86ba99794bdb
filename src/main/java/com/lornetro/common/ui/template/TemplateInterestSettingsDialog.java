/*
 * Modal list dialog for editing per-point heights through TemplateInterestSettingsAdapter. Points
 * are handed in through Builder or setPoints and are read only when show is called. show loads
 * them into the adapter and scrolls to the first selected point before displaying.
 */
package com.lornetro.common.ui.template;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lornetro.common.R;
import com.lornetro.common.databinding.TemplateInterestSettingsDialogBinding;
import com.lornetro.common.entity.PlanLineDataPB;
import com.yz.base.ui.base.BaseDialog;

import java.util.List;

public class TemplateInterestSettingsDialog extends BaseDialog<TemplateInterestSettingsDialogBinding> {
    private TemplateInterestSettingsAdapter mAdapter;

    /**
     * Must be set before show; a null list makes show throw at points.size().
     */
    private List<PlanLineDataPB.PointData> points;

    public void setPoints(List<PlanLineDataPB.PointData> points) {
        this.points = points;
    }

    public TemplateInterestSettingsDialog(Context context) {
        super(context);

        // Width comes from the d1200 dimension and height wraps the content; setCancelable(false)
        // leaves the close icon as the way to dismiss.
        setContentView((int) mContext.getResources().getDimension(R.dimen.d1200), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);

        mAdapter = new TemplateInterestSettingsAdapter();
        mAdapter.openLoadAnimation();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onViewClick() {
        binding.closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        mAdapter.setNewData(points);

        // Only the first selected point is scrolled to; if none is selected, no scroll is
        // requested.
        int size = points.size();
        for (int i = 0; i < size; i ++) {
            if (points.get(i).isSelected()) {
                binding.recyclerView.scrollToPosition(i);
                break;
            }
        }

        super.show();
    }

    /**
     * Collects the context and points. build hands the same list to the dialog, and the rows set
     * heights on those same point objects, so edits show up in the caller's points.
     */
    public static class Builder {
        public Context context;
        public List<PlanLineDataPB.PointData> points;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPoints(List<PlanLineDataPB.PointData> points) {
            this.points = points;
            return this;
        }

        public TemplateInterestSettingsDialog build() {
            TemplateInterestSettingsDialog dialog = new TemplateInterestSettingsDialog(context);
            dialog.setPoints(points);
            return dialog;
        }
    }
}
