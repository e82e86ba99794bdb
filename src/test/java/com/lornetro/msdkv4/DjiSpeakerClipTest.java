/*
 * Drives the speaker clip page through Robolectric and checks that the audio recorder restores the
 * audio settings it changes. The first test grants microphone permission and swaps in a paced
 * microphone source. It hosts the fragment, recreates its view and lets the first page load. It
 * then fills in the name and type and holds the record button for about five seconds. Finally it
 * waits for the list to grow and checks the toast and the new entry. The second test checks the
 * audio mode and music volume around a recorder's life.
 */
package com.lornetro.msdkv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.entity.SpeakerInfo;
import com.lornetro.common.ui.ScreenTests;
import com.lornetro.common.ui.ScreensTestSupport;
import com.lornetro.common.ui.fly.FlySpeakerRecordListFragment;
import com.lornetro.msdkv4.speaker.MySpeakerManager;
import com.yz.base.audio.AudioRecorder;
import com.yz.base.ui.view.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.List;

/** The speaker's clip page: a named, typed take is recorded, uploaded, saved and listed. */
@RunWith(RobolectricTestRunner.class)
public class DjiSpeakerClipTest extends ScreensTestSupport {

    /** Lets the screen run on for a while: the list's first page, a take of some length. */
    private static void run(long millis) throws InterruptedException {
        // Waits through the inherited await until the wall clock passes now plus millis; run(5000)
        // returns no sooner than five seconds later.
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() >= end);
    }

    @Test
    public void recordedClipIsUploadedAndListed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric's microphone answers every read at once, so the recorder's loop would fill
        // gigabytes in a take, as much as the machine's speed allows: a microphone at 44100 Hz
        // 16-bit mono instead.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    // 88200 bytes a second is 44100 samples of 2 bytes, so a 4410-byte read sleeps
                    // 50 ms. On interrupt the flag is set again and 0 bytes are reported.
                    Thread.sleep(sizeInBytes * 1000L / 88200);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return 0;
                }
                return sizeInBytes;
            }
        });
        AppCompatActivity host = ScreenTests.build(AppCompatActivity.class, null).setup().get();
        FlySpeakerRecordListFragment fragment = new FlySpeakerRecordListFragment();
        // The speaker is set before the fragment is added, so it is there when the fragment's view
        // is first built.
        fragment.setSpeaker(MySpeakerManager.getSpeaker());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // its view made again, as on coming back from the back stack
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // Read after the re-attach, so lookups below hit the recreated view.
        View root = fragment.getView();
        RefreshLayout list = find(root, RefreshLayout.class);
        run(5000);
        // The size after the first page has loaded is the baseline the new clip is counted
        // against.
        int before = list.getData().size();

        ((EditText) root.findViewById(R.id.nameEt)).setText("gate");
        // Opens the type picker and takes its first entry once the popup shows, so the take has a
        // type as well as the name "gate".
        root.findViewById(R.id.typeTv).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        pickInPopup(0);
        View button = root.findViewById(R.id.recordButton);
        // Down and up share t as their down time and are dispatched about five seconds apart in
        // real time, so the button is held for a take of that length.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        run(5000);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        // Waits for the list to grow. The checks below then require the upload toast, exactly one
        // more entry, and one entry named "gate".
        await(() -> list.getData().size() > before);

        assertTrue(toasts.contains(StringUtils.getString(R.string.yusky_upload_success)));
        List<?> clips = list.getData();
        assertEquals(before + 1, clips.size());
        assertTrue(clips.stream().anyMatch(c -> "gate".equals(((SpeakerInfo) c).getName())));
    }

    @Test
    public void recorderGivesBackTheAudioModeAndVolume() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Read before the recorder exists, so the later check compares against the volume from
        // before any change.
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        AudioRecorder recorder = new AudioRecorder(44100, MediaRecorder.AudioSource.VOICE_COMMUNICATION);
        // Creating the recorder alone puts audio into communication mode; destroy must bring back
        // MODE_NORMAL and the earlier volume.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        recorder.destroy();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
