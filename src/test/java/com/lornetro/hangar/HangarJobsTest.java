package com.lornetro.hangar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.Config;
import com.lornetro.common.entity.Hangar;
import com.lornetro.common.entity.User;
import com.lornetro.hangar.ui.hangar.HangarEditActivity;
import com.lornetro.stubs.backend.BackendServer;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToasty;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Hangar jobs (list, open and command, edit) against the backend stand-in and a local broker. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class HangarJobsTest {
    private BackendServer backend;
    private final List<String> toasts = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer(0);
        backend.start();
        Config.CUSTOM.setApiHost(backend.base());
        Config.CUSTOM.setBoxHost(backend.base());
        CommonApplication.config = Config.CUSTOM;
        User[] user = new User[1];
        APIUser.login("13800000001", "123456", listener(u -> user[0] = u));
        waitFor(() -> user[0] != null);
        CommonCache.setUser(user[0]);
        APIBase.headersBuilder.set("u-uid", "" + user[0].getUserId()).set("u-cid", "" + user[0].getCompanyId())
                .set("u-token", "" + user[0].getToken());
        MyEventBus.register(this);
    }

    @After
    public void tearDown() {
        MyEventBus.unregister(this);
        backend.stop();
    }

    @Subscribe
    public void onToast(MyToasty toasty) {
        toasts.add(toasty.text);
    }

    @Test
    public void hangarIsEditedAndSavedAfterItsChecks() {
        HangarEditActivity activity = Robolectric.buildActivity(HangarEditActivity.class,
                new Intent().putExtra("hangar", seeded())).setup().get();
        EditText name = activity.findViewById(R.id.nameEt);
        EditText lat = activity.findViewById(R.id.hangarLatEt);
        EditText secondLng = activity.findViewById(R.id.secondLngEt);
        View save = activity.findViewById(R.id.common_title_TextView_right);

        name.setText(" ");
        save.performClick();
        name.setText("North dock");
        lat.setText("");
        save.performClick();
        lat.setText("31.6");
        secondLng.setText("");
        save.performClick();
        assertEquals(List.of("请输入机库名称", "请输入机库坐标", "请输入第二坐标"), toasts);
        secondLng.setText("120.4");
        save.performClick();
        waitFor(activity::isFinishing);
        JsonObject row = backend.table("hangars").get(0);
        assertEquals("North dock", row.get("hangarName").getAsString());
        assertEquals(31.6, row.get("hangarLat").getAsDouble(), 0);
        assertEquals(120.4, row.get("secondLng").getAsDouble(), 0);
        assertEquals("保存成功", toasts.get(3));
    }

    private Hangar seeded() {
        Hangar[] hangar = new Hangar[1];
        com.lornetro.common.api.APIHangar.hangars(listener(list -> hangar[0] = list.get(0)));
        waitFor(() -> hangar[0] != null);
        return hangar[0];
    }

    private static <T> MyResultListener<T> listener(java.util.function.Consumer<T> onSuccess) {
        return new MyResultListener<T>() {
            public void onStart() { }
            public void onSuccess(T result) { onSuccess.accept(result); }
            public void onFailure(String msg) { throw new AssertionError(msg); }
            public void onFinished() { }
        };
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
