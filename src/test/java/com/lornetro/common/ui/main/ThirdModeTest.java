/*
 * Hosts ThirdModeFragment in a bare AppCompatActivity and runs a third-party task through its
 * dialog. The run is refused twice, started, and then ended. Toasts reach the test over MyEventBus
 * into the toasts list, and confirm() uses that list to read each validation message. Progress is
 * checked both on the name label and on the last row of the backend's tasks table. The steps
 * depend on each other in order: the same dialog and form are reused after each refusal.
 */
package com.lornetro.common.ui.main;

import static com.lornetro.common.ui.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.ui.ScreenTests;
import com.lornetro.stubs.backend.BackendServer;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToasty;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The third-party task of the main screen's THIRD mode starts and finishes against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = "retrofit2")
public class ThirdModeTest {
    private BackendServer backend;
    /**
     * Toasts are collected while await polls the list, so it uses a list type that can be read
     * while another thread adds to it.
     */
    private final List<String> toasts = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = ScreenTests.backend();
        ScreenTests.login(BackendServer.SEED_SYS_PHONE, BackendServer.SEED_PASSWORD);
        // Registered before any screen opens, so that no toast goes by unseen. It is unregistered
        // in tearDown so this instance is not left on the bus.
        MyEventBus.register(this);
    }

    @After
    public void tearDown() {
        ScreenTests.closeScreens();
        MyEventBus.unregister(this);
        backend.stop();
    }

    @Subscribe
    public void onToast(MyToasty toasty) {
        // Only the text is kept, because the assertions compare it with string resources.
        toasts.add(toasty.text);
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView creates row views only in a layout pass, so the list is measured at exactly
        // 1000×1000 and laid out first. getChildAt then returns the row at that child index. The
        // index matches the adapter position only while the list is not scrolled.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(position);
    }

    private String confirm(Dialog dialog) {
        // Clears earlier toasts first, so the returned value is the first toast raised by this
        // click. A refused confirm leaves the dialog open, which is why it can be clicked again.
        toasts.clear();
        dialog.findViewById(com.yz.base.R.id.rightTv).performClick();
        await(() -> !toasts.isEmpty());
        return toasts.get(0);
    }

    @Test
    public void aThirdPartyTaskStartsAndFinishes() {
        AppCompatActivity host = ScreenTests.build(AppCompatActivity.class, null).setup().get();
        // commitNow attaches the fragment at once, so its views can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ThirdModeFragment()).commitNow();
        TextView name = host.findViewById(R.id.thirdNameTv);
        // The label starts with the not-started text once the fragment has loaded the current
        // state.
        await(() -> StringUtils.getString(R.string.yusky_task_not_start).equals(name.getText().toString()));

        host.findViewById(R.id.thirdTaskLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The form is the first child that the dialog places in its frameLayout. Its row 0 holds
        // the name and row 1 holds the duration.
        RecyclerView form = (RecyclerView) ((android.view.ViewGroup) dialog.findViewById(com.yz.base.R.id.frameLayout)).getChildAt(0);
        // With both fields empty, the name is checked first. With a name filled in, the duration
        // check refuses next.
        assertEquals(StringUtils.getString(R.string.yusky_name_null), confirm(dialog));
        ((EditText) row(form, 0).findViewById(R.id.contentEt)).setText("Bridge check");
        assertEquals(StringUtils.getString(R.string.yusky_effective_null), confirm(dialog));
        // Clicking the duration row opens a popup. Its list is read from the latest popup window,
        // and the first duration is picked.
        row(form, 1).performClick();
        RecyclerView durations = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.yz.base.R.id.recyclerView);
        row(durations, 0).performClick();
        dialog.findViewById(com.yz.base.R.id.rightTv).performClick();
        await(() -> "Bridge check".equals(name.getText().toString()));
        // The started task is taken as the last row of the tasks table. State 1 marks it as
        // running.
        JsonObject task = backend.table("tasks").get(backend.table("tasks").size() - 1);
        assertEquals(1, task.get("taskState").getAsInt());

        // A second click on the tile, while the task runs, opens a dialog whose right button ends
        // the task.
        host.findViewById(R.id.thirdTaskLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.yz.base.R.id.rightTv).performClick();
        // This polls the row object read earlier, so it sees the end only if the backend changes
        // that same row in place.
        await(() -> task.get("taskState").getAsInt() != 1);
        await(() -> StringUtils.getString(R.string.yusky_task_not_start).equals(name.getText().toString()));
    }
}
