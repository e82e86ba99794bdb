/*
 * Shows a non-cancelable dialog listing points of interest with editable heights. The constructor
 * inflates the layout, fills a vertical list with FlyInterestSettingsAdapter, scrolls to the first
 * selected point and wires the close icon to dismiss. Builder only collects the context and point
 * list and passes them to the constructor.
 */
package com.lornetro.yusky.ui.fly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.yusky.R;
import com.lornetro.yusky.entity.Point;
import com.yz.base.ui.base.BaseDialog;

import java.util.List;

/**
 * 兴趣点设置对话框
 */
public class FlyInterestSettingsDialog extends BaseDialog {




    public FlyInterestSettingsDialog(Context context, List<Point> points) {
        super(context);
        View convertView = LayoutInflater.from(context).inflate(R.layout.fly_interest_settings_dialog, null);
        // Fixed width from the d1760 dimension; height follows the content.
        setContentView(convertView, (int) mContext.getResources().getDimension(R.dimen.d1760), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back press and outside touches do not close it, so the close icon is the dismissal path
        // shown here.
        setCancelable(false);

        RecyclerView recyclerView=findViewById(R.id.common_refresh_RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        FlyInterestSettingsAdapter adapter = new FlyInterestSettingsAdapter(points);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        // Scrolls to the first selected point, using its id as the list position; with none
        // selected the list stays at the top.
        for (Point point: points){
            if (point.isSelected()){
                recyclerView.scrollToPosition(point.getId());
                break;
            }
        }
        ImageView cancel = convertView.findViewById(R.id.common_dialog_ImageView_close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }



    /**
     * setPoints must be called before build, because the constructor hands the list to the adapter
     * and iterates it.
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


        public FlyInterestSettingsDialog build() {
            return new FlyInterestSettingsDialog(context, points);
        }


    }
}
