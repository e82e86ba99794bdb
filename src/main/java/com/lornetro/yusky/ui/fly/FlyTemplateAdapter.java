/*
 * Lists task templates and lets the user pick or delete one. Picking a type-0 template converts
 * its planned route points with change2Gaode and writes them back into the task, and every pick
 * posts a TemplateEvent carrying the task. Deleting asks APITask to remove the template, then
 * removes the row and posts TemplateRefreshEvent once the list is empty.
 */
package com.lornetro.yusky.ui.fly;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APITask;
import com.lornetro.yusky.entity.Point;
import com.lornetro.yusky.entity.Task;
import com.lornetro.yusky.event.TemplateEvent;
import com.lornetro.yusky.event.TemplateRefreshEvent;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyGPSUtils;

import java.util.List;

public class FlyTemplateAdapter extends BaseAdapter<Task> {

    public FlyTemplateAdapter() {
        // No data is passed here; rows appear once data is supplied through the base adapter.
        super(R.layout.fly_template_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Task item) {
        // Stores the row index on the task so that del can remove this row after the server
        // replies; it is refreshed each time the row is bound.
        item.setPosition(helper.getAdapterPosition());
        helper.setText(R.id.fly_template_item_TextView_name, item.getTaskName());
        // Type 0 templates get a blue divider line and all other types get a gray one.
        helper.setBackgroundRes(R.id.fly_template_item_View_line, item.getType() == 0 ? R.color.blue_1F9FFF : R.color.gray_666666);
        helper.getView(R.id.fly_template_item_LinearLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.getType() == 0){
                    // Parses planLine as a JSON list of points, converts each point latitude
                    // first, and stores the converted list back on the same Task before it is
                    // posted.
                    List<Point> points = new Gson().fromJson(item.getPlanLine(),new TypeToken<List<Point>>() {}.getType());
                    for (Point point : points) {
                        double[] doubles = MyGPSUtils.change2Gaode(new double[]{point.getLat(), point.getLng()});
                        point.setLat(doubles[0]);
                        point.setLng(doubles[1]);
                    }
                    item.setPlanLine(new Gson().toJson(points));
                }
                MyEventBus.post(new TemplateEvent(item));
            }
        });
        helper.getView(R.id.common_item_ImageView_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del(item);
            }
        });
    }

    private void del(final Task item){
        // Type 0 templates are refused locally with a warning and no server call.
        if(item.getType() == 0){

            MyToastHelper.warning("管理员模板，无法删除");
            return;
        }
        APITask.delTemplate(item.getId(), new MyResultListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) {
                // Removes the row by the position stored at bind time rather than by searching for
                // the item.
                removeItem(item.getPosition());
                if(getData().isEmpty()) {
                    MyEventBus.post(new TemplateRefreshEvent());
                }
            }

            @Override
            public void onFailure(String error) {
                MyToastHelper.error(error);
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
