/*
 * Alert dialog whose content area is a fixed-height, scrolling TextView filled with the text of a
 * bundled Word document. The view is built on demand in getFrameLayoutView. The constructor is
 * private, so instances come only from the nested Builder, whose build creates the dialog and then
 * lets the base builder configure it.
 */
package com.lornetro.common.ui.user;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.lornetro.common.R;
import com.yz.base.databinding.CommonDialogAlertBinding;
import com.yz.base.ui.base.BaseAlertDialog;

import java.io.InputStream;

import org.textmining.text.extraction.WordExtractor;

public class UserProtocolDialog extends BaseAlertDialog<CommonDialogAlertBinding> {

    private UserProtocolDialog(Context context) {
        super(context);
    }

    @Override
    public View getFrameLayoutView() {
        TextView textView = new TextView(getContext());
        // Height is three fifths of the screen, e.g. 1920 px gives 1152 px, so long text scrolls
        // inside instead of growing the dialog.
        textView.setHeight( ScreenUtils.getScreenHeight()*3/5);
        textView.setCursorVisible(false);
        textView.setFocusable(false);
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        textView.setBackgroundResource(R.color.transparent);
        textView.setTextColor(ContextCompat.getColor(getContext(),R.color.black_000000));

        // The document is read and parsed on the calling thread each time this view is requested;
        // on failure the exception is printed and the empty TextView is still returned.
        try (InputStream iStr = mContext.getAssets().open("御空隐私政策2022.doc")) {
            WordExtractor extractor = new WordExtractor();
            String strContent = extractor.extractText(iStr);

            textView.setText(strContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return textView;
    }

    public static class Builder extends BaseAlertDialog.Builder{

        public Builder(Context context) {
            super(context);
        }

        /**
         * Narrows the base construct to this dialog type and adds nothing beyond the base call.
         */
        private void construct(UserProtocolDialog mDialog) {
            super.construct(mDialog);
        }

        @Override
        public UserProtocolDialog build() {
            UserProtocolDialog mDialog = new UserProtocolDialog(context);
            construct(mDialog);
            return mDialog;
        }
    }
}
