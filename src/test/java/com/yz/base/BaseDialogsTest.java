/*
 * The tests show the base library's message dialog on a bare activity and check its button texts.
 * Pressing the right button must reach the listener and, through that listener, close the dialog.
 * A list popup with one item is then shown on the same activity.
 */
package com.yz.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lornetro.common.ui.ScreenTests;
import com.yz.base.entity.SelectedItem;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.ui.view.MyMsgDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The plain Application replaces the manifest's own, so no app startup runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDialogsTest {

    @After
    public void closeScreen() {
        // Screens are closed after each test, so none stays open into the next one.
        ScreenTests.closeScreens();
    }

    @Test
    public void messageDialogReportsItsButtonsAndPopupShowsItsItems() {
        // No intent is needed, and setup takes the activity through its lifecycle so it can host a
        // dialog.
        AppCompatActivity activity = ScreenTests.build(AppCompatActivity.class, null).setup().get();
        // A one-element array lets the anonymous listener store a result the test can read.
        final String[] pressed = new String[1];
        MyMsgDialog dialog = new MyMsgDialog.Builder(activity)
                .setMessgae("reboot?")
                .setLeft("no")
                .setRight("yes")
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog d) {
                        pressed[0] = "left";
                    }

                    @Override
                    public void right(BaseAlertDialog d) {
                        pressed[0] = "right";
                        // Only the right callback dismisses, which is why the dialog must be gone
                        // after the click.
                        d.dismiss();
                    }
                }).build();
        dialog.show();
        TextView right = dialog.findViewById(R.id.rightTv);
        assertEquals("yes", right.getText().toString());
        // The left button must be visible because a left text was set.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.leftTv).getVisibility());
        right.performClick();
        assertEquals("right", pressed[0]);
        assertFalse(dialog.isShowing());

        SelectedItem item = new SelectedItem();
        item.setName("satellite");
        MyListPopupWindow popup = new MyListPopupWindow.Builder(activity)
                .setItems(Collections.singletonList(item)).build();
        // The popup is anchored on the activity's decor view.
        popup.show(activity.getWindow().getDecorView());
        assertTrue(popup.isShowing());
    }
}
