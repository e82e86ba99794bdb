/*
 * Binds each BaseMessage into a message_item row as a clock time, then " : ", then the message
 * content.
 */
package com.lornetro.common.ui.common;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.entity.BaseMessage;
import com.yz.base.ui.base.BaseAdapter;

public class MessageAdapter extends BaseAdapter<BaseMessage> {

    public MessageAdapter() {
        super(R.layout.message_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseMessage item) {
        // The time is read when the row is bound and is not stored with the message. The current
        // date-time string is split on spaces, and the second piece, the time of day, is kept.
        holder.setText(R.id.messageTv, TimeUtils.getNowString().split(" ")[1] + " : " + item.getContent());
    }

}
