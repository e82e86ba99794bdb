/*
 * List adapter for flight templates; a tap on a row's name fetches that template by id, downloads
 * its file, stores the Base64 text on the fetched template and passes it to the listener. A
 * loading indicator covers each request, and a failure in either request shows its message as a
 * warning instead of calling the listener.
 */
package com.lornetro.common.ui.fly;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.api.APITemplate;
import com.lornetro.common.entity.Template;
import com.yz.base.api.APIDownload;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyBase64;
import com.yz.base.utils.MyToastHelper;

import java.io.UnsupportedEncodingException;

public class FlyTemplateAdapter extends BaseAdapter<Template> {

    private FlyTemplateListener listener;

    public void setListener(FlyTemplateListener listener) {
        this.listener = listener;
    }

    public FlyTemplateAdapter() {
        super(R.layout.fly_template_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, final Template item) {
        // Stores the row's adapter position on the item each time the row is bound.
        item.setPosition(holder.getAdapterPosition());
        holder.setText(R.id.fly_template_item_TextView_name, item.getTaskName());
        holder.getView(R.id.fly_template_item_TextView_name).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Two requests run in order: the template details first, then the download.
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
                    public void onSuccess(final Template template) {
                        // The file address comes from the list item, while the Base64 text is
                        // stored on the template returned by the server.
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
                            public void onSuccess(byte[] bytes) {
                                try {
                                    // If encoding fails, the error is printed and the listener
                                    // still gets the template, without the Base64 text.
                                    template.setPbBase64(MyBase64.encode(bytes));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                if(listener != null) {
                                    listener.onTemplate(template);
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
    }
}
