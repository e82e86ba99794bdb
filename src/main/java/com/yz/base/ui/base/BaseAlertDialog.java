/*
 * Builds the alert around the shared CommonDialogAlertBinding layout. The constructor sets that
 * layout as content, fills its frame with any extra view, wires both buttons and sizes the window
 * to four fifths of the screen's shorter side. The window sizing overload is overridden so that
 * sizing never swaps the alert layout for the subclass binding. Builder holds the texts and
 * listener, and a subclass's build creates the dialog and passes it to construct.
 */
package com.yz.base.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yz.base.databinding.CommonDialogAlertBinding;

/**
 * A dialog with a title, a content area and a left and a right button that report to a
 * MyAlertDialogListener. Without a left text only the right button shows. The content is
 * getFrameLayoutView(), or the subclass's own binding when it names one other than the alert's.
 */
public class BaseAlertDialog<VB extends ViewBinding> extends BaseDialog<VB> {

    public interface MyAlertDialogListener {
        void left(BaseAlertDialog dialog);

        void right(BaseAlertDialog dialog);
    }

    protected CommonDialogAlertBinding alertBinding;
    protected MyAlertDialogListener myAlertDialogListener;

    public BaseAlertDialog(@NonNull Context context) {
        super(context);
        // A subclass whose binding is the alert layout itself reuses it instead of inflating a
        // second copy.
        if (binding instanceof CommonDialogAlertBinding) {
            alertBinding = (CommonDialogAlertBinding) binding;
        } else {
            alertBinding = CommonDialogAlertBinding.inflate(LayoutInflater.from(context), null, false);
        }
        setContentView(alertBinding.getRoot());
        View content = getFrameLayoutView();
        if (content == null && binding != null && binding != alertBinding) {
            content = binding.getRoot();
        }
        if (content != null) {
            alertBinding.frameLayout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The left button and the divider start hidden until setLeft gets a text.
        setLeft(null);
        // With a listener set, the listener decides whether the dialog closes; without one, either
        // button just dismisses.
        alertBinding.leftTv.setOnClickListener(v -> {
            if (myAlertDialogListener != null) {
                myAlertDialogListener.left(this);
            } else {
                dismiss();
            }
        });
        alertBinding.rightTv.setOnClickListener(v -> {
            if (myAlertDialogListener != null) {
                myAlertDialogListener.right(this);
            } else {
                dismiss();
            }
        });
        // For example a 1080 x 1920 screen gives min 1080, times 4 / 5 = 864 pixels, the same
        // width in either orientation.
        int width = Math.min(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels) * 4 / 5;
        // Goes through BaseDialog's two-argument overload to the three-argument one overridden
        // below, with centred gravity.
        setContentView(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The view put in the content area; none here.
     */
    protected View getFrameLayoutView() {
        return null;
    }

    /**
     * Until alertBinding is set the base version runs, which puts the subclass binding in as
     * content; once it is set the alert layout stays and onViewClick still runs after sizing.
     */
    @Override
    public void setContentView(int width, int height, int gravity) {
        // The alert's own layout is the content; only the window is sized here.
        if (alertBinding != null && getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = width;
            params.height = height;
            params.gravity = gravity;
            getWindow().setAttributes(params);
            onViewClick();
        } else {
            super.setContentView(width, height, gravity);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        alertBinding.titleTv.setText(title);
        // A null title hides the title view; an empty one keeps it visible.
        alertBinding.titleTv.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    public void setLeft(String left) {
        alertBinding.leftTv.setText(left);
        alertBinding.leftTv.setVisibility(left == null ? View.GONE : View.VISIBLE);
        alertBinding.centerView.setVisibility(left == null ? View.GONE : View.VISIBLE);
    }

    public void setRight(String right) {
        // A null text keeps the label the layout already has.
        if (right != null) {
            alertBinding.rightTv.setText(right);
        }
    }

    public void setMyAlertDialogListener(MyAlertDialogListener listener) {
        this.myAlertDialogListener = listener;
    }

    public abstract static class Builder {
        protected Context context;
        protected String title;
        protected String left;
        protected String right;
        protected MyAlertDialogListener myAlertDialogListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLeft(String left) {
            this.left = left;
            return this;
        }

        public Builder setRight(String right) {
            this.right = right;
            return this;
        }

        public Builder setMyAlertDialogListener(MyAlertDialogListener listener) {
            this.myAlertDialogListener = listener;
            return this;
        }

        /**
         * Applies every field, null ones included, so a builder without left keeps the left button
         * hidden and one without title hides the title.
         */
        protected void construct(BaseAlertDialog dialog) {
            dialog.setTitle(title);
            dialog.setLeft(left);
            dialog.setRight(right);
            dialog.setMyAlertDialogListener(myAlertDialogListener);
        }

        public abstract <D extends BaseAlertDialog> D build();
    }
}
