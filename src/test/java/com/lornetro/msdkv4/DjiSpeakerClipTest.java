package com.lornetro.msdkv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.entity.SpeakerInfo;
import com.lornetro.common.ui.ScreensTestSupport;
import com.lornetro.common.ui.fly.FlySpeakerRecordListFragment;
import com.lornetro.msdkv4.speaker.MySpeakerManager;
import com.yz.base.ui.view.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The speaker's clip page: a named, typed take is recorded, uploaded, saved and listed. */
@RunWith(RobolectricTestRunner.class)
public class DjiSpeakerClipTest extends ScreensTestSupport {

    @Test
    public void recordedClipIsUploadedAndListed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FlySpeakerRecordListFragment fragment = new FlySpeakerRecordListFragment();
        fragment.setSpeaker(MySpeakerManager.getSpeaker());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        RefreshLayout list = find(root, RefreshLayout.class);
        await(() -> false);
        int before = list.getData().size();

        ((EditText) root.findViewById(R.id.nameEt)).setText("gate");
        root.findViewById(R.id.typeTv).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        pickInPopup(0);
        View button = root.findViewById(R.id.recordButton);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        await(() -> false);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        await(() -> list.getData().size() > before);

        assertTrue(toasts.contains(StringUtils.getString(R.string.yusky_upload_success)));
        List<?> clips = list.getData();
        assertEquals(before + 1, clips.size());
        assertTrue(clips.stream().anyMatch(c -> "gate".equals(((SpeakerInfo) c).getName())));
    }
}
