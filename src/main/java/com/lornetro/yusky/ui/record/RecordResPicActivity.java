/*
 * Shows a single picture full screen in a zoomable photo view, loaded from the path or URL passed
 * as "file_path". The entry animation from the tapped thumbnail starts in onCreate. The same
 * transition runs in reverse when the picture is tapped or back is pressed.
 */
package com.lornetro.yusky.ui.record;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.kogitune.activity_transition.ActivityTransition;
import com.kogitune.activity_transition.ExitActivityTransition;
import com.lornetro.yusky.R;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;

public class RecordResPicActivity extends BaseActivity {
  private ExitActivityTransition mExitTransition;

  @BindView(R.id.record_res_pic_activity_PhotoView)
  PhotoView mPhotoView;

  @OnClick({
          R.id.record_res_pic_activity_PhotoView})
  void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.record_res_pic_activity_PhotoView:
        // Tapping the photo closes the screen with the reverse animation rather than a plain
        // finish.
        mExitTransition.exit(this);
        break;
    }
  }

  @Override
  protected void initView(Bundle savedInstanceState) {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    String filePath = getIntent().getStringExtra("file_path");
    //Prepare the activity transition
    mExitTransition = ActivityTransition.with(getIntent()).
            to(mPhotoView).
            duration(200).
            start(savedInstanceState);

    // The picture is shown in the view that the transition animates, so the animation and the
    // loaded image share one target.
    MyGlideHelper.into(mPhotoView, filePath, R.mipmap.common_icon_net_error);

  }

  @Override
  public void onBackPressed() {
    // Does not call super, so back closes the screen only through the exit transition.
    mExitTransition.exit(this);
  }

  @Override
  public BaseDialog initLoading() {
    return null;
  }

  @Override
  public int getContentViewId() {
    return R.layout.record_res_pic_activity;
  }
}
