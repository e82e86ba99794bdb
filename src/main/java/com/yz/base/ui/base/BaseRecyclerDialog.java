/*
 * Extends the alert dialog with a vertical list, placed in the alert's content frame after the
 * parent constructor has set up the window and buttons.
 */
package com.yz.base.ui.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * An alert dialog whose content is a list: setAdapter fills it.
 */
public class BaseRecyclerDialog<VB extends ViewBinding> extends BaseAlertDialog<VB> {
    protected RecyclerView mRecyclerView;

    public BaseRecyclerDialog(@NonNull Context context) {
        super(context);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Added after any content the alert constructor put in the frame, so the list is its last
        // child; setAdapter can be called again to swap the data.
        alertBinding.frameLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }
}
