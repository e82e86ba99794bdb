/*
 * Lists templates by name. Tapping a name downloads that template's plan bytes, Base64-encodes
 * them into the item and posts a TemplateEvent, which FlyBiuMapFragment handles to load the route
 * for editing.
 */
package com.lornetro.common.ui.fly;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.TemplateEvent;
import com.yz.base.api.APIDownload;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyBase64;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import java.io.UnsupportedEncodingException;

public class FlyBiuTemplateAdapter extends BaseAdapter<Template> {

    public FlyBiuTemplateAdapter() {
        super(R.layout.fly_template_item, null);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Template item) {

        // The item's position is recorded at every bind, so it follows the holder's current
        // adapter position.
        item.setPosition(helper.getAdapterPosition());
        helper.setText(R.id.fly_template_item_TextView_name, item.getTaskName());
        helper.getView(R.id.fly_template_item_TextView_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only templates with mode 0 can be loaded; any other mode shows a toast and
                // stops.
                if (item.getMode() != 0) {
                    MyToastHelper.info("测绘航线不支持新增打点");
                    return;
                }

                // Downloads the bytes referenced by getPb(). If encoding fails, the trace is
                // printed and the event is still posted with whatever payload the item already
                // had.
                APIDownload.download(item.getPb(), new MyResultListener<byte[]>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinished() {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(byte[] response) {
                        try {
                            item.setPbBase64(MyBase64.encode(response));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        MyEventBus.post(new TemplateEvent(item));
                    }

                    @Override
                    public void onFailure(String message) {
                        MyToastHelper.warning(message);
                    }
                });

            }
        });
    }
}
