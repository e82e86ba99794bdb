/*
 * Shows each saved template as a row with its name, mode, duration, mileage, count and thumbnail.
 * Tapping a row fetches the full template by id and downloads its pb data. The data is stored
 * Base64-encoded on the template, and the settings screen opens in portrait, the WXGA one when the
 * config says so. The delete icon asks the server to remove the template; on success it drops the
 * row and posts a refresh event once the list is empty.
 */
package com.lornetro.common.ui.template;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.NumberUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APITemplate;
import com.lornetro.common.entity.TaskType;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.TemplateRefreshEvent;
import com.lornetro.common.ui.wxga.WxgaTemplateSettingsActivity;
import com.yz.base.api.APIDownload;
import com.yz.base.http.MyResultListener;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyBase64;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFormatUtils;
import com.yz.base.utils.MyToastHelper;

import java.io.UnsupportedEncodingException;

public class TemplateAdapter extends BaseAdapter<Template> {

    public TemplateAdapter() {
        super(R.layout.template_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, Template item) {
        // Stored on the template. del() looks the row up in the list instead, because this value
        // can go out of date.
        item.setPosition(holder.getAdapterPosition());
        holder.setText(R.id.template_item_TextView_name, item.getTaskName());
        StringBuffer sb = new StringBuffer();
        sb.append(Template.getModeStr(item.getMode()));
        // With the WXGA config, the task type name is appended in parentheses after the mode text,
        // giving "Mode(TypeName)".
        if(CommonApplication.config.isWXGA()){
            sb.append("(").append(TaskType.getTypeName(item.getTaskTypeId())).append(")");
        }
        holder.setText(R.id.template_item_TextView_type, sb.toString());
        holder.setText(R.id.template_item_TextView_duration, MyFormatUtils.secondToTime(item.getTrackDuration()));
        // Mileage is divided by 1000 and shown with three fraction digits plus "km"; a value of
        // 12345 is shown as 12.345km.
        holder.setText(R.id.template_item_TextView_mileage, NumberUtils.format(item.getTrackMileage() / 1000f, 3, false) + "km");
        holder.setText(R.id.template_item_TextView_count, item.getTrackCount() + "");

        holder.getView(R.id.template_item_RelativeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's own data is not used to open the editor. Details are fetched by id
                // first, then the pb reference they contain is downloaded. A failure at either
                // step shows a warning toast and opens nothing.
                APITemplate.template(item.getId(), new MyResultListener<Template>() {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinished() {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(Template template) {
                        APIDownload.download(template.getPb(), new MyResultListener<byte[]>() {

                            @Override
                            public void onStart() {
                                showLoading();
                            }

                            @Override
                            public void onFinished() {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(byte[] bytes) {
                                try {
                                    // The downloaded bytes are put on the template as Base64
                                    // before the template is passed as an intent extra, so the
                                    // settings screen receives them with it.
                                    template.setPbBase64(MyBase64.encode(bytes));
                                    startActivity(new Intent(mContext, CommonApplication.config.isWXGA() ?
                                            WxgaTemplateSettingsActivity.class : TemplateSettingsActivity.class)
                                            .putExtra("orientation", Configuration.ORIENTATION_PORTRAIT)
                                            .putExtra("template", template));
                                } catch (UnsupportedEncodingException e) {
                                    // If encoding throws, the error is logged and toasted, and the
                                    // settings screen is not opened.
                                    e.printStackTrace();
                                    MyToastHelper.warning(e.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                MyToastHelper.warning(message);
                            }

                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        MyToastHelper.warning(message);
                    }

                });

            }
        });
        holder.getView(R.id.common_item_ImageView_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                del(item);
            }
        });

        ImageView pictureIv = holder.getView(R.id.template_item_ImageView_pic);
        // The thumbnail loads from the template's litimg value and falls back to the default media
        // icon on error.
        new MyGlideHelper.Builder()
                .setView(pictureIv)
                .setObject(item.getLitimg())
                .setErrorRid(R.mipmap.record_icon_media_def)
                .build()
                .into();
    }

    /**
     * The server delete runs first, and the list only changes after it succeeds; start and finish
     * are empty, so no loading indicator is shown.
     */
    private void del(Template item) {
        APITemplate.delTemplate(item.getId(), new MyResultListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String message) {
                removeItem(getData().indexOf(item));
                // Once the last row is gone, a refresh event is posted so that listeners can
                // reload the template list.
                if (getData().isEmpty()) {
                    MyEventBus.post(new TemplateRefreshEvent());
                }
            }

            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
            }

        });
    }

}
