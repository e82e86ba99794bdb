/*
 * Full-screen image viewer, opened with a "file_path" extra. onCreate plays the shared-element
 * enter transition into the photo view and loads the path, falling back to an error icon. Tapping
 * the photo and pressing back both run the stored exit transition. So mExitTransition must be set
 * in onCreate before either can fire.
 */
package com.lornetro.common.ui.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kogitune.activity_transition.ActivityTransition;
import com.kogitune.activity_transition.ExitActivityTransition;
import com.lornetro.common.R;
import com.lornetro.common.databinding.RecordResPicActivityBinding;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;

/**
 * 图片查看
 **/

public class RecordResPicActivity extends BaseActivity<RecordResPicActivityBinding> {

    private ExitActivityTransition mExitTransition;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onViewClick() {
        binding.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExitTransition.exit(RecordResPicActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String filePath = intent.getStringExtra("file_path");

        // The enter animation starts from the thumbnail bounds carried in the launching intent and
        // lasts 200 ms. The returned object is kept so that the animation can be reversed on exit.
        mExitTransition = ActivityTransition
                .with(getIntent())
                .to(binding.photoView)
                .duration(200)
                .start(savedInstanceState);

        new MyGlideHelper.Builder()
                .setView(binding.photoView)
                .setObject(filePath)
                .setErrorRid(R.mipmap.base_icon_net_error)
                .build()
                .into();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so closing the screen is left to the exit transition.
        mExitTransition.exit(this);
    }

    @Override
    public BaseDialog initLoading() {
        // Null means this screen shows no loading dialog.
        return null;
    }
}
