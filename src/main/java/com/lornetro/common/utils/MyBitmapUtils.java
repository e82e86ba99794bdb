/*
 * Builds Android views in code, measures and lays them out without a window, and copies their
 * drawing cache into a new Bitmap. Every builder follows the same steps: set up the children,
 * measure with UNSPECIFIED specs so the views take their natural size, lay out at that size,
 * enable the drawing cache, copy it, then destroy the cache. The calls share no state, and each
 * needs an Activity for its context and resources.
 */
package com.lornetro.common.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.lornetro.common.R;

/**
 * 生成图片工具类
 */
public class MyBitmapUtils {

    /**
     * Defaults: an empty label, a text size from R.dimen.sp10 taken as pixels through
     * getDimension, and no top padding.
     */
    public static Bitmap getRelativeLayoutBitmap(Activity activity, int width, int height, int resId) {
        return getRelativeLayoutBitmap(activity, width, height, resId, "", activity.getResources().getDimension(R.dimen.sp10));
    }

    public static Bitmap getRelativeLayoutBitmap(Activity activity, int width, int height, int resId, String content) {
        return getRelativeLayoutBitmap(activity, width, height, resId, content, activity.getResources().getDimension(R.dimen.sp10));
    }

    /**
     * paddingTop defaults to 0, which leaves the label centered on the icon.
     */
    public static Bitmap getRelativeLayoutBitmap(Activity activity, int width, int height, int resId, String content, float textSize) {
        return getRelativeLayoutBitmap(activity, width, height, resId, content, textSize, 0);
    }

    /**
     * Renders an icon with a centered white label over it into a bitmap, without attaching the
     * views to a window. Both children share one width by height LayoutParams. The label is added
     * last so it sits on top, and paddingTop pushes it down. textSize is in pixels, as callers
     * pass getDimension values.
     */
    public static Bitmap getRelativeLayoutBitmap(Activity activity, int width, int height, int resId, String content, float textSize, int paddingTop) {
        RelativeLayout view = new RelativeLayout(activity);
        // The same LayoutParams object goes to both children, so the icon and the label get the
        // same width by height box.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        ImageView icon = new ImageView(activity);
        icon.setLayoutParams(params);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setImageResource(resId);
        TextView name = new TextView(activity);
        name.setLayoutParams(params);
        name.setGravity(Gravity.CENTER);
        name.setTextColor(Color.WHITE);
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        name.setText(content);
        name.setPadding(0, paddingTop, 0, 0);
        view.addView(icon);
        view.addView(name);
        // Both children ask for exactly width by height, so with UNSPECIFIED specs the layout
        // measures to that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        // layout must follow measure; without it the view keeps zero size and nothing is drawn.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        // createBitmap copies the cache, because destroyDrawingCache on the next line releases the
        // cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * Stacks a label above an icon in a vertical, centered column. width and height size only the
     * icon. The label wraps its text with 10 px of side padding and 5 px of vertical padding over
     * the bgResId background. The bitmap is as wide as the wider child and as tall as both
     * together.
     */
    public static Bitmap getLinearLayoutBitmap(Activity activity, int width, int height, int resId, String content, float textSize, int bgResId) {
        LinearLayout view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        TextView name = new TextView(activity);
        name.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        name.setPadding(10, 5, 10, 5);
        name.setBackgroundResource(bgResId);
        name.setGravity(Gravity.CENTER);
        name.setTextColor(Color.WHITE);
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        name.setText(content);
        // Adding the label first puts it above the icon.
        view.addView(name);
        ImageView icon = new ImageView(activity);
        icon.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setImageResource(resId);
        // Added second, so it sits under the label.
        view.addView(icon);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * Snapshots fake-bold text at its natural measured size; colorId is a color resource resolved
     * through ColorUtils.
     */
    public static Bitmap getTextBitmap(Activity activity, float textSize, int colorId, String title) {
        TextView textView = new TextView(activity);
        // Fake bold thickens the strokes on the Paint, so no bold typeface is needed.
        textView.getPaint().setFakeBoldText(true);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ColorUtils.getColor(colorId));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(title);
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        textView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(textView.getDrawingCache());
        textView.destroyDrawingCache();
        return bitmap;
    }

    /**
     * Same as the resource overload, except that the color comes from a string parsed by
     * ColorUtils.string2Int.
     */
    public static Bitmap getTextBitmap(Activity activity, float textSize, String colorString, String title) {
        TextView textView = new TextView(activity);
        textView.getPaint().setFakeBoldText(true);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ColorUtils.string2Int(colorString));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(title);
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        textView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(textView.getDrawingCache());
        textView.destroyDrawingCache();
        return bitmap;
    }
}
