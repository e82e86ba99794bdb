/*
 * Shows one of two Word documents bundled in the app's assets as scrollable text. The document and
 * the title string are both picked from the integer extra protocol_type, read when the screen
 * starts. The text is pulled from the .doc stream with WordExtractor and put into the bound text
 * view in one step. The back button in the title bar finishes the activity.
 */
package com.lornetro.common.ui.user;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.databinding.UserProtocolActivityBinding;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;

import java.io.InputStream;

import org.textmining.text.extraction.WordExtractor;

public class UserProtocolActivity extends BaseActivity<UserProtocolActivityBinding> {
    
    /**
     * 0 selects the first asset and title; any other value selects the second.
     */
    private int type = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must be set before initTitle and the asset choice, since both branch on it; a missing
        // extra falls back to 0.
        type = this.getIntent().getIntExtra("protocol_type",0);

        initTitle();

        // Lets the plain text view scroll by itself, because the extracted document is longer than
        // the screen.
        binding.infoTv.setMovementMethod(ScrollingMovementMethod.getInstance());

        try {
            try (InputStream iStr = this.getAssets().open(type == 0 ? "御空用户协议2022.doc" : "御空隐私政策2022.doc")) {
                WordExtractor extractor = new WordExtractor();
                String strContent = extractor.extractText(iStr);

                binding.infoTv.setText(strContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTitle() {
        binding.titleLayout.setName(StringUtils.getString(type == 0 ? R.string.yusky_protocol : R.string.yusky_privacy));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProtocolActivity.this.finish();
            }
        });
    }

    @Override
    public BaseDialog initLoading() {
        // No loading dialog is used; the document is read directly inside initView.
        return null;
    }

    @Override
    public void onViewClick() {

    }
}
