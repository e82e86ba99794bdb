package com.yz.base.ui.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.viewbinding.ViewBinding;

/**
 * Base of the popups. A subclass's Builder creates it and hands it to construct, which sets the
 * context and listener and calls initView (inflates the binding VB, full width, its own height)
 * and onViewClick. show puts it at the bottom of the given view's window.
 */
public abstract class BasePopupWindow<VB extends ViewBinding> extends PopupWindow implements IBaseViewBind {

    /**
     * What a popup reports back: the item the user chose.
     */
    public interface BasePopupWindowListener<T> {
        void onClick(T item);
    }

    protected Context context;
    protected Context mContext;
    protected VB binding;
    protected BasePopupWindowListener basePopupWindowListener;

    public void initView() {
        binding = ViewBindingUtils.inflate(getClass(), LayoutInflater.from(context), null);
        if (binding != null) {
            setContentView(binding.getRoot());
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(android.R.style.Animation_InputMethod);
    }

    @Override
    public void onViewClick() {
    }

    public void setBasePopupWindowListener(BasePopupWindowListener basePopupWindowListener) {
        this.basePopupWindowListener = basePopupWindowListener;
    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public abstract static class Builder {
        protected Context context;
        protected BasePopupWindowListener basePopupWindowListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBasePopupWindowListener(BasePopupWindowListener listener) {
            this.basePopupWindowListener = listener;
            return this;
        }

        protected void construct(BasePopupWindow popupWindow) {
            popupWindow.context = context;
            popupWindow.mContext = context;
            popupWindow.basePopupWindowListener = basePopupWindowListener;
            popupWindow.initView();
            popupWindow.onViewClick();
        }

        public abstract <P extends BasePopupWindow> P build();
    }
}
