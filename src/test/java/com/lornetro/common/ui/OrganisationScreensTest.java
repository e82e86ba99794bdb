/*
 * Drives the device, personnel and custom-zone screens and then reads the backend's tables to
 * confirm each save or delete. Helpers from ScreensTestSupport open activities, find the
 * RecyclerView, click and wait. Most steps compare the toast text a click returns with the string
 * resource the screen should show. That way each refused input is seen before the valid one is
 * saved.
 */
package com.lornetro.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIDevice;
import com.lornetro.common.ui.device.DeviceEditActivity;
import com.lornetro.common.ui.device.DeviceListActivity;
import com.lornetro.common.ui.personnel.PersonnelEditActivity;
import com.lornetro.common.ui.personnel.PersonnelListActivity;
import com.lornetro.common.ui.zone.CustomZoneEditActivity;
import com.lornetro.common.ui.zone.CustomZoneListActivity;
import com.yz.base.http.MyResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Devices, personnel and custom zones: listed, added, edited and deleted against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrganisationScreensTest extends ScreensTestSupport {

    /**
     * Only sets the text on the EditText found by id; no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void devicesListEditDelete() throws Exception {
        // The main screen adds the connected aircraft this way.
        APIDevice.addDevice("M300 RTK", "SN0001", new MyResultListener<String>() {
            public void onStart() { }
            public void onFinished() { }
            public void onSuccess(String result) { }
            public void onFailure(String msg) { }
        });
        await(() -> !backend.table("devices").isEmpty());

        Activity list = open(DeviceListActivity.class, new Intent());
        RecyclerView rows = list(list.getWindow().getDecorView());
        // Tapping a row starts the editor; its intent is taken from the list activity's shadow and
        // opened by hand.
        rows.getChildAt(0).findViewById(R.id.device_item_RelativeLayout).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        Activity editor = open(DeviceEditActivity.class, edit);
        type(editor, R.id.nameEt, "Patrol 1");
        type(editor, R.id.numEt, "UAS-01");
        assertEquals(StringUtils.getString(R.string.yusky_save_success), clickTitleRight(editor));
        // The edited name reaches the backend under the field "userUavName".
        assertEquals("Patrol 1", backend.table("devices").get(0).get("userUavName").getAsString());

        // The list stays open while the editor saves, so the first row is the same device.
        rows.getChildAt(0).findViewById(R.id.common_item_ImageView_del).performClick();
        await(() -> backend.table("devices").isEmpty());
        assertTrue(backend.table("devices").isEmpty());
    }

    @Test
    public void personnelAddRefusesMismatchedPasswordsThenAddsAndDeletes() throws Exception {
        // Counted first because the backend may already hold seeded users.
        int users = backend.table("users").size();
        Activity editor = open(PersonnelEditActivity.class, new Intent());
        editor.findViewById(R.id.typeTv).performClick();
        // Picks the first entry of the type popup.
        pickInPopup(0);
        type(editor, R.id.nameEt, "Li Lei");
        type(editor, R.id.phoneEt, "13900000009");
        // the code's toast comes before the save's
        assertEquals(StringUtils.getString(R.string.yusky_verification_code_send), click(editor.findViewById(R.id.getCodeTv)));
        // The verification code is read back from the backend under "register:" plus the phone
        // number.
        type(editor, R.id.codeEt, backend.code("register:13900000009"));
        type(editor, R.id.password1Et, "abcdef");
        type(editor, R.id.password2Et, "abcdeg");
        // The two passwords differ in their last character, so the save is refused before any user
        // is added.
        assertEquals(StringUtils.getString(R.string.yusky_password_not_the_same), clickTitleRight(editor));

        type(editor, R.id.password2Et, "abcdef");
        assertEquals(StringUtils.getString(R.string.yusky_save_success), clickTitleRight(editor));
        assertEquals(users + 1, backend.table("users").size());

        // Grouped: admin header, admin, pilot header, pilot, normal header, the new user.
        Activity list = open(PersonnelListActivity.class, new Intent());
        RecyclerView rows = list(list.getWindow().getDecorView());
        assertEquals(6, rows.getAdapter().getItemCount());
        // Row 5 is the new user, last in the grouping described above.
        rows.getChildAt(5).findViewById(R.id.common_item_ImageView_del).performClick();
        await(() -> backend.table("users").size() == users);
        assertEquals(users, backend.table("users").size());
    }

    @Test
    public void customZoneNeedsThreePointsThenSavesListsAndDeletes() throws Exception {
        Activity editor = open(CustomZoneEditActivity.class, new Intent());
        // With no name entered, the name check refuses the save first.
        assertEquals(StringUtils.getString(R.string.yusky_zone_name_null), clickTitleRight(editor));
        type(editor, R.id.nameEt, "Yard");
        tapMap(editor, 100, 100);
        tapMap(editor, 200, 100);
        // Two taps are not enough for a polygon, so the point-limit message appears.
        assertEquals(StringUtils.getString(R.string.yusky_polygon_mode_point_limit), clickTitleRight(editor));

        tapMap(editor, 150, 200);
        assertEquals(StringUtils.getString(R.string.yusky_save_success), clickTitleRight(editor));
        assertEquals("Yard", backend.table("zones").get(0).get("name").getAsString());

        Activity list = open(CustomZoneListActivity.class, new Intent());
        RecyclerView rows = list(list.getWindow().getDecorView());
        rows.getChildAt(0).findViewById(R.id.common_item_ImageView_del).performClick();
        await(() -> backend.table("zones").isEmpty());
        assertTrue(backend.table("zones").isEmpty());
    }

    @Test
    public void lineZoneSavesADecimalBuffer() throws Exception {
        Activity editor = open(CustomZoneEditActivity.class, new Intent());
        type(editor, R.id.nameEt, "Canal");
        // Picking entry 0 of the mode popup gives the mode saved as "1".
        editor.findViewById(R.id.modeTv).performClick();
        pickInPopup(0);
        tapMap(editor, 100, 100);
        tapMap(editor, 200, 100);
        // a decimal point typed first, then the buffer
        type(editor, R.id.valueEt, ".");
        type(editor, R.id.valueEt, "12.5");
        assertEquals(StringUtils.getString(R.string.yusky_save_success), clickTitleRight(editor));
        assertEquals("1", backend.table("zones").get(0).get("mode").getAsString());
        // The typed 12.5 is stored as "12".
        assertEquals("12", backend.table("zones").get(0).get("value").getAsString());
    }
}
