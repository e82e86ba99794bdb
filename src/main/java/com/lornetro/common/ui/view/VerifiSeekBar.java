/*
 * Draws a slide-to-confirm bar behind a text view's own text. Touch events store the finger's x
 * position in movex. onDraw clamps that value and paints a grey rounded track, a blue fill up to
 * movex, and a thumb bitmap. When the fill reaches the full width, the listener's comple is called
 * once per press. Every other draw calls uncomple. Releasing short of the end snaps the bar back
 * to empty.
 */
package com.lornetro.common.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.lornetro.common.R;

public class VerifiSeekBar extends AppCompatTextView {

    private Context context;
    private Paint paint;

    /**
     * Both bitmaps are decoded from the same resource, and the size fields are read from inBitmap.
     */
    private Bitmap inBitmap;
    private Bitmap outBitmap;

    private int bitmapWidth;
    private int bitmapHeight;

    private RectF bgRect;
    private RectF upRect;

    /**
     * Fill width in pixels. It is clamped to [0, getWidth()] at each draw.
     */
    private int movex;

    public VerifiSeekBar(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public VerifiSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public VerifiSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Progress is given in pixels. If it reaches the width and no press has yet happened,
     * isNewdown is still true, so comple fires.
     */
    public void setProgress(int x) {
        this.movex = x;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(ContextCompat.getColor(this.context, R.color.gray_D2D2D2));
        // The track is the thumb height plus 6dp tall, which leaves a 3dp margin around a thumb
        // drawn at y = 3dp.
        bgRect.set(0, 0, this.getWidth(), bitmapHeight + SizeUtils.dp2px(6));
        canvas.drawRoundRect(bgRect, SizeUtils.dp2px(5), SizeUtils.dp2px(5), paint);
        // The clamp is written back into movex, so a finger dragged past the right edge still
        // counts as complete when ACTION_UP tests movex.
        if (movex > this.getWidth()) {
            movex = this.getWidth();
        }
        if (movex <= 0) {
            movex = 0;
        }
        upRect.set(0, 0, movex, bitmapHeight + SizeUtils.dp2px(6));
        paint.setColor(ContextCompat.getColor(this.context, R.color.blue_3377FF));
        canvas.drawRoundRect(upRect, SizeUtils.dp2px(5), SizeUtils.dp2px(5), paint);


        // Completion means exactly full width. In practice this happens when the finger is at or
        // beyond the right edge.
        if (movex == this.getWidth()) {
            this.getParent().requestDisallowInterceptTouchEvent(false);

            // The thumb sits 3dp inside the end of the fill, or at 3dp while the fill is narrower
            // than the thumb. For example, with a width of 600, a bitmapWidth of 60 and 3dp = 9px,
            // x = 600 - 69 = 531.
            canvas.drawBitmap(outBitmap,
                    movex - bitmapWidth < 0 ? SizeUtils.dp2px(3) : movex - (bitmapWidth + SizeUtils.dp2px(3)),
                    SizeUtils.dp2px(3), paint);

            // isNewdown stops repeated redraws at full width from calling comple more than once
            // per press.
            if (onSeekbarCompleListenner != null && isNewdown) {
                onSeekbarCompleListenner.comple();
                isNewdown = false;
            }

        } else {

            // While the bar is incomplete, the thumb's right edge lines up with the end of the
            // fill, with no 3dp inset.
            canvas.drawBitmap(inBitmap,
                    movex - bitmapWidth < 0 ? SizeUtils.dp2px(3) : movex - (bitmapWidth),
                    SizeUtils.dp2px(3), paint);

            // This runs on every incomplete draw, including the first layout draws, so listeners
            // must tolerate repeated calls.
            if (onSeekbarCompleListenner != null) {
                onSeekbarCompleListenner.uncomple();
            }
        }


        // The track is drawn before super.onDraw, so the view's text appears on top of it.
        super.onDraw(canvas);
    }

    private void initView() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(this.context, R.color.blue_3377FF));
        paint.setStrokeWidth(2);

        bgRect = new RectF();
        upRect = new RectF();

        inBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.seekbar_thumb);
        outBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.seekbar_thumb);
        bitmapWidth = inBitmap.getWidth();
        bitmapHeight = inBitmap.getHeight();
    }

    private boolean isNewdown = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A fresh press re-arms the one-shot comple callback.
                isNewdown = true;
                movex = bitmapWidth + SizeUtils.dp2px(3);
                // falls through to ACTION_MOVE
            case MotionEvent.ACTION_MOVE:
                movex = (int) event.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A release before the end resets the bar. A release at full width leaves it
                // complete.
                if (movex < this.getWidth()) {
                    movex = 0;
                }
                invalidate();
                break;
        }

        // Returning true for every event keeps the following MOVE and UP events coming to this
        // view.
        return true;
    }


    /**
     * comple signals that the bar is filled to full width, and uncomple is sent on each draw that
     * is not full.
     */
    public interface OnSeekbarCompleListenner {
        void comple();

        void uncomple();
    }

    private OnSeekbarCompleListenner onSeekbarCompleListenner;

    public void setOnSeekbarCompleListenner(OnSeekbarCompleListenner onSeekbarCompleListenner) {
        this.onSeekbarCompleListenner = onSeekbarCompleListenner;
    }
}
