/*
 * Covers the record list, history, media and history-video screens against the backend. Flights
 * are written straight into the backend's "tasks" table. The first flight gets a telemetry file
 * uploaded through the app's uploader, so its history has a track. Event-bus subscribers record
 * the history event and count video loads, and the tests wait on these fields and on the backend's
 * tables.
 */
package com.lornetro.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.Config;
import com.lornetro.common.entity.MediaInfo;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.TelemetryDataPB;
import com.lornetro.common.event.HistoryEvent;
import com.lornetro.common.event.HistoryPlayEvent;
import com.lornetro.common.event.HistoryTrackEvent;
import com.lornetro.common.ui.record.HistoryActivity;
import com.lornetro.common.ui.record.HistoryVideoFragment;
import com.lornetro.common.ui.record.RecordListActivity;
import com.lornetro.common.ui.record.RecordResActivity;
import com.lornetro.common.upload.IUploader;
import com.yz.base.utils.MyEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

/**
 * Records: listed with their totals, the date filter's check, rename, history with its track, delete; the media
 * screen left before its cloud list answers; the history video loads a clip once while its track points come.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordScreensTest extends ScreensTestSupport {
    /**
     * Set from a HistoryEvent when the history screen loads the flight.
     */
    private HistoryEvent history;
    /**
     * Counts HistoryPlayEvents that pause playback, one per clip loaded.
     */
    private int videoLoads;

    @Subscribe
    public void onHistory(HistoryEvent event) {
        history = event;
    }

    /** The history video pauses the replay each time it loads a clip. */
    @Subscribe
    public void onPlay(HistoryPlayEvent event) {
        if (!event.isPlay) {
            videoLoads++;
        }
    }

    /** A finished flight of the logged-in user, as the platform keeps it: 20 minutes, 3 km. */
    private JsonObject flight(int id, String name) {
        // Starts an hour ago and ends 1,200,000 ms (20 minutes) later with 3000 m flown, so two
        // flights total 6.000 km.
        long start = System.currentTimeMillis() - 3_600_000L;
        JsonObject task = new JsonObject();
        task.addProperty("taskId", id);
        task.addProperty("taskName", name);
        task.addProperty("taskState", 2);
        task.addProperty("startTime", start);
        task.addProperty("endTime", start + 1_200_000L);
        task.addProperty("flightMileage", 3000);
        // The logged-in user's ids make the flight show up in that user's list.
        task.addProperty("userId", CommonCache.getUser().getUserId());
        task.addProperty("companyId", CommonCache.getUser().getCompanyId());
        // The returned object is the one added to the table, so the test sees the backend's later
        // changes to it, such as the rename.
        backend.table("tasks").add(task);
        return task;
    }

    @Test
    public void recordsListedRenamedReplayedAndDeleted() throws Exception {
        JsonObject first = flight(501, "Morning");
        flight(502, "Evening");
        // the platform's telemetry file of the first flight
        TelemetryDataPB.TelemetryList.Builder track = TelemetryDataPB.TelemetryList.newBuilder();
        // Three points 0.001 degrees of latitude and 1 s apart, which the history later counts as
        // three tracks.
        for (int i = 0; i < 3; i++) {
            track.addTelemetryList(TelemetryDataPB.TelemetryData.newBuilder().setLat(30.5 + i * 0.001).setLng(114.3)
                    .setTimestamp(first.get("startTime").getAsLong() + i * 1000));
        }
        File file = File.createTempFile("track", ".pb");
        Files.write(file.toPath(), track.build().toByteArray());
        // The upload's URL is stored on the task as telemetryUrl, where the history screen can
        // find the file.
        CommonApplication.mUploader.uploadRecord(file, new IUploader.OnUploadListener() {
            public void onProgress(File f, int progress) { }
            public void onSuccess(File f, String url) { first.addProperty("telemetryUrl", url); }
            public void onFailure(File f, String msg) { }
        });
        await(() -> first.has("telemetryUrl"));

        RecordListActivity list = open(RecordListActivity.class, new Intent());
        RecyclerView rows = list(list.getWindow().getDecorView());
        assertEquals(2, rows.getAdapter().getItemCount());
        TextView count = list.findViewById(R.id.countTv);
        // The count is filled in after the list loads, so the test waits for it before checking
        // the mileage.
        await(() -> "2".equals(count.getText().toString()));
        assertEquals("2", count.getText().toString());
        // Two flights of 3000 m each give 6.000km.
        assertEquals("6.000km", ((TextView) list.findViewById(R.id.kmTv)).getText().toString());

        // a start date after the end date is refused
        list.findViewById(R.id.startTimeTv).performClick();
        PopupWindow dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView years = find(dates.getContentView(), ListView.class);
        // Position 2100 - 1970 = 130; with the year list starting at 1970, this picks 2100 as the
        // start year, later than any end date.
        years.performItemClick(null, 2100 - 1970, 0);
        assertEquals(StringUtils.getString(R.string.yusky_start_date_error), click(dates.getContentView().findViewById(com.yz.base.R.id.commitTv)));

        // rename: an empty name is refused, then the new name is saved
        int morning = "Morning".equals(backend.table("tasks").get(0).get("taskName").getAsString()) ? 0 : 1;
        rows.getChildAt(morning).findViewById(R.id.record_item_ImageView_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = find(list(rename.getWindow().getDecorView()), EditText.class);
        name.setText("");
        // An empty name is refused with a toast before any request is made.
        assertEquals(StringUtils.getString(R.string.yusky_name_null), click(rename.findViewById(com.yz.base.R.id.rightTv)));
        name.setText("Dawn patrol");
        rename.findViewById(com.yz.base.R.id.rightTv).performClick();
        // The rename changes the backend's own copy of the task, which is the object held in
        // first.
        await(() -> "Dawn patrol".equals(first.get("taskName").getAsString()));
        assertEquals("Dawn patrol", first.get("taskName").getAsString());

        // the history opens with the flight's track
        rows.getChildAt(morning).findViewById(R.id.record_item_ImageView_history).performClick();
        // Opens the history screen from the intent the row's button started.
        open(HistoryActivity.class, shadowOf(list).getNextStartedActivity());
        await(() -> history != null);
        assertEquals(3, history.history.getTracks().size());

        // Deleting Morning should leave only Evening in the table.
        rows.getChildAt(morning).findViewById(R.id.common_item_ImageView_del).performClick();
        await(() -> backend.table("tasks").size() == 1);
        assertEquals("Evening", backend.table("tasks").get(0).get("taskName").getAsString());
    }

    @Test
    public void mediaScreenLeftBeforeTheCloudListAnswers() throws Exception {
        Task task = new Task();
        task.setTaskId(501);
        task.setTaskName("Morning");
        // The socket listens but never accepts, so requests to it get no answer until the socket
        // closes.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Config.CUSTOM.setApiHost("http://127.0.0.1:" + silent.getLocalPort() + "/");
            // Built, set up and destroyed at once, before the cloud list can answer.
            ScreenTests.build(RecordResActivity.class, new Intent().putExtra("task", task)).setup().destroy();
            // the cancelled request's failure reaches the cloud tab's listener after its view went
            long until = System.currentTimeMillis() + 1000;
            // Keeps the main looper running for a second so the late failure gets delivered.
            await(() -> System.currentTimeMillis() > until);
        }
    }

    @Test
    public void trackPointsOfAClipStillLoadingDoNotLoadItAgain() {
        FragmentActivity screen = ScreenTests.build(FragmentActivity.class, new Intent()).setup().get();
        // commitNow attaches the fragment at once, so it is subscribed before the posts.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HistoryVideoFragment()).commitNow();
        MediaInfo media = new MediaInfo();
        media.setMediaUrl("http://127.0.0.1/flight.mp4");
        media.setStartTime(1000);
        // The clip spans 1000 to 60,000 ms, so each point at 2000, 3000 and 4000 ms falls inside
        // it.
        media.setEndTime(60_000);
        for (int i = 0; i < 3; i++) {
            TelemetryDataPB.TelemetryData data = TelemetryDataPB.TelemetryData.newBuilder().setTimestamp(2000 + i * 1000).build();
            data.setMedia(media);
            MyEventBus.post(new HistoryTrackEvent(data, false));
        }
        // Only the first point loads the clip; the next two find it already loading.
        assertEquals(1, videoLoads);
    }
}
