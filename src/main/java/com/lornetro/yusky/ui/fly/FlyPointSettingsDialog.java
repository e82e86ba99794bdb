/*
 * Shows the waypoint settings in a dialog that cannot be cancelled. The rows come from
 * FlyPointSettingsAdapter in a vertical RecyclerView, and the list starts scrolled to the selected
 * point. Only the close icon dismisses the dialog. Builder gathers the context, points and
 * interests and hands them to the constructor.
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

public class FlyPointSettingsDialog extends BaseDialog {

    public FlyPointSettingsDialog(Context context, List<Point> points, List<Point> interests) {
        super(context);

        View inflate = LayoutInflater.from(context).inflate(R.layout.fly_point_settings_dialog, null);

        // Fixed width taken from a dimension resource; the height wraps the content.
        setContentView(inflate, (int) mContext.getResources().getDimension(R.dimen.d1760), ViewGroup.LayoutParams.WRAP_CONTENT);

        // Back press and outside taps do not close the dialog, which leaves the close icon as the
        // only way out.
        setCancelable(false);

        RecyclerView recyclerView = findViewById(R.id.common_refresh_RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        FlyPointSettingsAdapter flyPointSettingsAdapter = new FlyPointSettingsAdapter(points, interests);
        flyPointSettingsAdapter.openLoadAnimation();

        recyclerView.setAdapter(flyPointSettingsAdapter);

        // Stops at the first selected point and scrolls using that point's id as the adapter
        // position.
        for (Point point : points) {
            if (point.isSelected()) {
                recyclerView.scrollToPosition(point.getId());

                break;
            }
        }

        ((ImageView) inflate.findViewById(R.id.common_dialog_ImageView_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Setters can be called in any order before build(); a list that was never set is passed to
     * the constructor as null.
     */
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

        public FlyPointSettingsDialog build() {
            return new FlyPointSettingsDialog(context, points, interests);
        }
    }

}
