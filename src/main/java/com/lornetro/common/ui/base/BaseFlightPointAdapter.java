/*
 * Binds FlightPoint items to a list row that shows the point name. Tapping the row posts a
 * FlightPointCenterEvent for that item. A route button is shown only when the config reports WXGA
 * private mode. The adapter keeps the latest RcGpsInfo received over the event bus, once it is
 * registered there. The route button uses that position as the start and the tapped point as the
 * destination, requests a route through APIRoute with a loading indicator, and posts the returned
 * Route to the event bus.
 */
package com.lornetro.common.ui.base;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APIRoute;
import com.lornetro.common.entity.FlightPoint;
import com.lornetro.common.entity.RcGpsInfo;
import com.lornetro.common.entity.Route;
import com.lornetro.common.event.FlightPointCenterEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.map.Point;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFlightPointAdapter extends BaseAdapter<FlightPoint> {

    /**
     * Latest controller position. It is written on an EventBus background thread and read from
     * click handlers on the UI thread.
     */
    private RcGpsInfo info;

    public BaseFlightPointAdapter() {
        super(R.layout.situation_flight_point_item, null);
    }

    @Override
    protected void convert( BaseViewHolder holder, FlightPoint item) {
        // Stores the row's current adapter position on the item before the click listeners below
        // capture it.
        item.setPosition(holder.getAdapterPosition());
        holder.setText(R.id.nameTv, item.getPointName());
        // Listeners are replaced on every bind, so a recycled row acts on the item it currently
        // shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyEventBus.post(new FlightPointCenterEvent(item));
            }
        });
        holder.getView(R.id.routeImv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                route(item);
            }
        });
        // Route button visibility is re-evaluated from the config flag on every bind.
        holder.setVisible(R.id.routeImv, CommonApplication.config.isWXGAPrivate());
    }

    /**
     * ASYNC delivery runs off the main thread, so this handler only stores the reference and
     * touches no views.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(RcGpsInfo info) {
        this.info = info;
    }

    private void route(FlightPoint destination) {
        // Reads the field once, so the null check and both coordinate reads use the same object
        // even if a new event replaces it meanwhile.
        RcGpsInfo info = this.info;
        // A latitude of exactly 0 counts as no fix yet. The warning says the remote controller
        // position has not been obtained.
        if (info == null || info.getLat() == 0) {
            MyToastHelper.warning("未获取到当前遥控器定位");
            return;
        }
        List<Point> points = new ArrayList<>();
        points.add(new Point(info.getLat(), info.getLng()));
        points.add(new Point(destination.getLat(), destination.getLng()));
        // Sends exactly two points, the controller position first and the destination second.
        // Loading is shown in onStart and dismissed in onFinished.
        APIRoute.route(points, new MyResultListener<Route>() {
            @Override
            public void onStart() {
                BaseFlightPointAdapter.this.showLoading();
            }

            @Override
            public void onFinished() {
                BaseFlightPointAdapter.this.dismissLoading();
            }

            @Override
            public void onSuccess(Route data) {
                // The Route is posted unchanged to the event bus for any subscriber.
                MyEventBus.post(data);
            }

            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
            }
        });
    }
}
