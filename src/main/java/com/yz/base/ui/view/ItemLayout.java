/*
 * A settings-style row that inflates common_item into itself, then reads the ItemLayout XML
 * attributes once in the constructor. Those attributes style a left title text and a right-aligned
 * content text, and show or hide a switch. The edit field is hidden whatever the attributes say.
 * After construction, the setters only change text or switch state, and each returns quietly if
 * its view was not found. getContent reads the displayed content text back, trimmed.
 */
package com.yz.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.yz.base.R;

public class ItemLayout extends RelativeLayout {

    private TextView titleTv;
    private TextView contentTv;
    private EditText contentEt;
    private SwitchButton switchButton;

    public ItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches common_item's children directly to this
        // RelativeLayout, so the findViewById lookups below only work after this call.
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.common_item, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemLayout);
        Drawable titleDrawable = typedArray.getDrawable(R.styleable.ItemLayout_item_layout_title_drawable);
        // getDimension returns pixels, falling back to the sp42 dimension resource when the
        // attribute is absent.
        float titleTextSize = typedArray.getDimension(R.styleable.ItemLayout_item_layout_title_size, context.getResources().getDimension(R.dimen.sp42));
        int titleTextColor = typedArray.getColor(R.styleable.ItemLayout_item_layout_title_color, ColorUtils.getColor(R.color.gray_1d1d1d));
        String title = typedArray.getString(R.styleable.ItemLayout_item_layout_title);
        boolean isShowTitle = typedArray.getBoolean(R.styleable.ItemLayout_item_layout_title_show, true);

        Drawable contentDrawable = typedArray.getDrawable(R.styleable.ItemLayout_item_layout_content_drawable);
        float contentTextSize = typedArray.getDimension(R.styleable.ItemLayout_item_layout_content_size, context.getResources().getDimension(R.dimen.sp42));
        int contentTextColor = typedArray.getColor(R.styleable.ItemLayout_item_layout_content_color, ColorUtils.getColor(R.color.gray_999999));
        String content = typedArray.getString(R.styleable.ItemLayout_item_layout_content);
        boolean isShowContent = typedArray.getBoolean(R.styleable.ItemLayout_item_layout_content_show, true);

        boolean isShowSwitch = typedArray.getBoolean(R.styleable.ItemLayout_item_layout_switch_show, false);
        // Every attribute is read into a local before recycling, because the TypedArray must not
        // be touched after recycle.
        typedArray.recycle();

        titleTv = findViewById(R.id.titleTv);
        contentTv = findViewById(R.id.contentTv);
        contentEt = findViewById(R.id.contentEt);
        switchButton = findViewById(R.id.switchButton);
        // Nothing in this class makes contentEt visible again.
        contentEt.setVisibility(View.GONE);

        titleTv.setText(title);
        titleTv.setTextColor(titleTextColor);
        // setTextSize(float) takes scaled units, so the pixel size is divided by the screen
        // density first. For example, 126 px at density 3.0 becomes 42.
        titleTv.setTextSize(SizeUtils.px2dp(titleTextSize));
        // When no drawable attribute is given, the call is skipped, so any drawable set in
        // common_item stays.
        if (titleDrawable != null) {
            titleTv.setCompoundDrawablesWithIntrinsicBounds(titleDrawable, null, null, null);
        }
        titleTv.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);

        // Content is right-aligned, and its drawable goes on the right side, after the text.
        contentTv.setGravity(Gravity.RIGHT);
        contentTv.setText(content);
        contentTv.setTextColor(contentTextColor);
        contentTv.setTextSize(SizeUtils.px2dp(contentTextSize));
        if (contentDrawable != null) {
            contentTv.setCompoundDrawablesWithIntrinsicBounds(null, null, contentDrawable, null);
        }
        contentTv.setVisibility(isShowContent ? View.VISIBLE : View.GONE);

        switchButton.setVisibility(isShowSwitch ? View.VISIBLE : View.GONE);
    }

    public void setTitle(int resId) {
        // Each setter and getter checks its view for null, so a layout without that id turns the
        // call into a no-op instead of a crash.
        if (titleTv == null) {
            return;
        }
        titleTv.setText(resId);
    }

    public void setTitle(String str) {
        if (titleTv == null) {
            return;
        }
        titleTv.setText(str);
    }

    public void setContent(int resId) {
        if (contentTv == null) {
            return;
        }
        contentTv.setText(resId);
    }

    public void setContent(String str) {
        if (contentTv == null) {
            return;
        }
        contentTv.setText(str);
    }

    @NonNull
    public String getContent() {
        if (contentTv == null) {
            return "";
        }
        // Trimming means " 12 " reads back as "12". With no content view the result is "", which
        // keeps the @NonNull contract.
        return contentTv.getText().toString().trim();
    }

    public void setCheckedNoEvent(boolean isCheck) {
        if (switchButton == null) {
            return;
        }
        // SwitchButton's setCheckedNoEvent changes the state without firing the listener
        // registered through setOnCheckedChangeListener, so code can set the state without
        // triggering its own handler.
        switchButton.setCheckedNoEvent(isCheck);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        if (switchButton == null) {
            return;
        }
        switchButton.setOnCheckedChangeListener(onCheckedChangeListener);
    }
}
