package com.lornetro.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.Config;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.entity.Template;
import com.lornetro.common.ui.template.TemplateListActivity;
import com.lornetro.common.ui.template.TemplateSettingsActivity;
import com.yz.base.ui.view.ItemLayout;
import com.yz.base.utils.MyBase64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Templates: a waypoint route tapped on the map, a survey over four corners, a KML import. */
@RunWith(RobolectricTestRunner.class)
public class TemplateScreensTest extends ScreensTestSupport {

    /** The settings screen of the new template that the list's add popup starts at row index. */
    private Activity newTemplate(TemplateListActivity list, int index) throws InterruptedException {
        // The popup opens without a toast, so clickTitleRight would wait out await's full 800
        // rounds of 25 ms, about 20 s, before returning null.
        clickTitleRightNoToast(list);
        pickInPopup(index);
        // getNextStartedActivity takes the intent off the shadow's queue, so later calls only see
        // activities started after this one.
        return open(TemplateSettingsActivity.class, shadowOf(list).getNextStartedActivity());
    }

    private static void clickTitleRightNoToast(Activity activity) {
        activity.findViewById(com.yz.base.R.id.common_title_TextView_right).performClick();
    }

    private static PlanLineDataPB.PlanLineData plan(JsonObject row) throws Exception {
        // The saved row holds the plan as Base64 text under "pbBase64"; a row without that key
        // makes get return null and getAsString throw.
        return PlanLineDataPB.PlanLineData.parseFrom(MyBase64.decode(row.get("pbBase64").getAsString()));
    }

    @Test
    public void waypointTemplateTappedSavedListedReopenedDeleted() throws Exception {
        TemplateListActivity list = open(TemplateListActivity.class, new Intent());
        Activity settings = newTemplate(list, 0);
        ((EditText) settings.findViewById(R.id.nameEt)).setText("Patrol");
        tapMap(settings, 100, 100); // the takeoff point
        tapMap(settings, 200, 100);
        // With only the takeoff point and one more tap, the save is refused, and clickTitleRight
        // returns that first toast.
        assertEquals(StringUtils.getString(R.string.yusky_point_min_limit), clickTitleRight(settings));

        tapMap(settings, 200, 300);
        settings.findViewById(com.yz.base.R.id.common_title_TextView_right).performClick();
        await(() -> !backend.table("templates").isEmpty());
        JsonObject row = backend.table("templates").get(0);
        assertEquals("Patrol", row.get("taskName").getAsString());
        // The takeoff tap is not counted among the plan's points, so three taps give two.
        assertEquals(2, plan(row).getPointsCount());
        // await stops as soon as the screen is finishing; the assert fails only if about 20 s pass
        // without that.
        await(settings::isFinishing);
        assertTrue(settings.isFinishing());

        // Listed; a tap on the row downloads the plan and reopens it.
        list = open(TemplateListActivity.class, new Intent());
        // list waits for a non-empty adapter and lays the RecyclerView out at 1080x1920, so child
        // 0 is a bound first row.
        RecyclerView rows = list(list.getWindow().getDecorView());
        rows.getChildAt(0).findViewById(R.id.template_item_RelativeLayout).performClick();
        // list is reassigned above, so a lambda needs this effectively final copy.
        TemplateListActivity shown = list;
        // peek leaves the intent queued so the next line can take it.
        await(() -> shadowOf(shown).peekNextStartedActivity() != null);
        Template reopened = (Template) shadowOf(list).getNextStartedActivity().getSerializableExtra("template");
        assertEquals(2, reopened.getPoints().size());

        // rows still holds the views of the list opened above; the delete icon of its first row
        // empties the backend table.
        rows.getChildAt(0).findViewById(R.id.common_item_ImageView_del).performClick();
        await(() -> backend.table("templates").isEmpty());
        assertTrue(backend.table("templates").isEmpty());
    }

    @Test
    public void surveyTemplateGetsItsLineFromTheFourCorners() throws Exception {
        Activity settings = newTemplate(open(TemplateListActivity.class, new Intent()), 2);
        ((EditText) settings.findViewById(R.id.nameEt)).setText("Field");
        tapMap(settings, 100, 100); // the takeoff point
        tapMap(settings, 100, 200);
        tapMap(settings, 400, 200);
        tapMap(settings, 400, 500);
        tapMap(settings, 100, 500);
        // the fourth corner asks the server for the line; the screen counts its points
        ItemLayout count = settings.findViewById(R.id.countLayout);
        // The count shows "0" until the server's line arrives, so this polls for any other value.
        await(() -> !"0".equals(count.getContent()));
        assertTrue(Integer.parseInt(count.getContent()) >= 2);
        settings.findViewById(com.yz.base.R.id.common_title_TextView_right).performClick();
        await(() -> !backend.table("templates").isEmpty());
        PlanLineDataPB.PlanLineData plan = plan(backend.table("templates").get(0));
        // The four taps after the takeoff become the area's four corners.
        assertEquals(4, plan.getNormalModel().getAreaCount());
        assertTrue(plan.getPointsCount() >= 2);
    }

    @Test
    public void kmlImportOpensTheRouteInTheSettings() throws Exception {
        // KML coordinates are longitude,latitude,altitude, so the middle point's latitude is
        // 30.51.
        File kml = File.createTempFile("river", ".kml");
        Files.writeString(kml.toPath(), "<kml><Placemark><LineString><coordinates>"
                + "114.30,30.50,120 114.31,30.51,120 114.32,30.50,120</coordinates></LineString></Placemark></kml>");
        TemplateListActivity list = open(TemplateListActivity.class, new Intent());
        clickTitleRightNoToast(list);
        // Popup row 4 starts a file picker for a result.
        pickInPopup(4);
        Intent picker = shadowOf(list).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>(List.of(kml.getAbsolutePath()));
        // The picker's start is also recorded in the plain started-activity queue; draining it
        // there lets the await below see only the settings intent.
        shadowOf(list).getNextStartedActivity();
        // Delivers the picker's answer as if the file had been chosen; the list reads the "paths"
        // extra.
        shadowOf(list).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent settings = shadowOf(list).getNextStartedActivity();
        assertEquals(TemplateSettingsActivity.class.getName(), settings.getComponent().getClassName());
        Template template = (Template) settings.getSerializableExtra("template");
        assertEquals(3, template.getPoints().size());
        // 30.51 comes from the second field of the middle coordinate, so the import read latitude
        // from there.
        assertEquals(30.51, template.getPoints().get(1).getLat(), 1e-9);
    }

    @Test
    public void surroundAndOtherModesOpenInTheSettings() throws Exception {
        Template surround = new Template();
        surround.setMode(Template.MODE_SURROUND_TY);
        // No list and no server: the title depends on the template's mode alone.
        Activity settings = open(TemplateSettingsActivity.class, new Intent().putExtra("template", surround));
        assertEquals(StringUtils.getString(R.string.yusky_surround_photography),
                ((TextView) settings.findViewById(com.yz.base.R.id.common_title_TextView_name)).getText().toString());

        Template kml = new Template();
        kml.setMode(Template.MODE_KML);
        settings = open(TemplateSettingsActivity.class, new Intent().putExtra("template", kml));
        assertEquals(StringUtils.getString(R.string.yusky_flight_path_plan_settings),
                ((TextView) settings.findViewById(com.yz.base.R.id.common_title_TextView_name)).getText().toString());
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        // 25 rows, more than page 1 holds; scrolling to index 19, the 20th row, is what asks for
        // page 2.
        for (int i = 1; i <= 25; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("id", 900 + i);
            row.addProperty("taskName", "Route " + i);
            row.addProperty("companyId", CommonCache.getUser().getCompanyId());
            backend.table("templates").add(row);
        }
        int closed;
        // Port 0 gives a free port, and closing the socket leaves nothing listening on it, so a
        // request there fails to connect.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        TemplateListActivity list = open(TemplateListActivity.class, new Intent());
        // page 1 is on its way; page 2, asked for when the last row is bound, finds no server
        Config.CUSTOM.setApiHost("http://127.0.0.1:" + closed + "/");
        RecyclerView rows = list(list.getWindow().getDecorView());
        rows.scrollToPosition(19);
        list(list.getWindow().getDecorView());
        // The failed page 2 shows up as a toast.
        await(() -> !toasts.isEmpty());
        Config.CUSTOM.setApiHost(backend.base());
        // Rebinding row 19 after the host is restored makes the list ask for page 2 again; 20 plus
        // 5 gives the 25 rows awaited.
        rows.getAdapter().notifyItemChanged(19);
        list(list.getWindow().getDecorView());
        await(() -> rows.getAdapter().getItemCount() == 25);
        assertEquals(25, rows.getAdapter().getItemCount());
    }
}
