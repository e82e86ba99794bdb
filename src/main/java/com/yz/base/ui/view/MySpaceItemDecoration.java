/*
 * Converts a dp gap into pixels once and applies it to all four sides of every item. Neighbouring
 * items therefore end up two gaps apart.
 */
package com.yz.base.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves space dp (density-independent pixels) around each item of a list.
 */
public class MySpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public MySpaceItemDecoration(Context context, int space) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. 8 dp at density 2.75 is 22.0
        // + 0.5, which becomes 22 px.
        this.space = (int) (space * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
