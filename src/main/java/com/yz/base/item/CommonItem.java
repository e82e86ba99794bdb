package com.yz.base.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yz.base.entity.BaseEntity;

/**
 * A row of a settings list: its type picks the row layout, content is the text it shows or edits.
 */
public class CommonItem extends BaseEntity implements MultiItemEntity {
    private int type;
    private String content;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
