package com.lornetro.common.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.upload.OcsUploader;
import com.lornetro.stubs.backend.BackendServer;
import com.yz.base.osmdroid.OMapEventsOverlay;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToasty;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RuntimeEnvironment;

import sun.misc.Unsafe;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The backend stand-in on a free port as the CUSTOM host, the seed admin logged in, and the toasts
 * shown, on CommonApplication as the other screen tests. A tall screen, so that the maps below the
 * forms get a size (their thumbnails are saved).
 */
@org.robolectric.annotation.Config(qualifiers = "w600dp-h2000dp", application = CommonApplication.class)
public abstract class ScreensTestSupport {
    protected BackendServer backend;
    protected final List<String> toasts = new CopyOnWriteArrayList<>();

    /**
     * Retrofit hands its callbacks to the main thread only where java.vm.name is "Dalvik"; on the
     * JVM they would run on OkHttp's threads, which the screens never meet on a device.
     */
    private static Object retrofitPlatform(Object platform) throws Exception {
        Field field = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM");
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        Object before = unsafe.getObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field));
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), platform);
        return before;
    }

    private Object jvmPlatform;

    /**
     * A test that ends with an event on its way to the main thread leaves EventBus's main-thread
     * poster waiting for a message that Robolectric drops with that test's looper: a fresh bus.
     */
    public static void freshEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Before
    public void startBackendAndLogIn() throws Exception {
        freshEventBus();
        Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
        android.setAccessible(true);
        jvmPlatform = retrofitPlatform(android.newInstance());
        backend = ScreenTests.backend();
        CommonCache.delUser();
        ScreenTests.login(BackendServer.SEED_SYS_PHONE, BackendServer.SEED_PASSWORD);
        MyEventBus.register(this);
        // as the app's Application picks it for CUSTOM; one started by an earlier test class (the
        // RELEASE config's OSS) would stay in the shared sandbox otherwise
        CommonApplication.mUploader = new OcsUploader();
    }

    @After
    public void stopBackend() throws Exception {
        ScreenTests.closeScreens();
        // lets the last requests of the screens end before the server goes
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        MyEventBus.unregister(this);
        backend.stop();
        retrofitPlatform(jvmPlatform);
    }

    @Subscribe
    public void onToast(MyToasty toasty) {
        toasts.add(toasty.text);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return ScreenTests.build(type, intent.setClassName("com.lornetro.yusky", type.getName())
                .putExtra("orientation", 1)).setup().get();
    }

    /** Clicks the view and returns the first toast it brings. */
    protected String click(View view) throws InterruptedException {
        toasts.clear();
        view.performClick();
        await(() -> !toasts.isEmpty());
        return toasts.isEmpty() ? null : toasts.get(0);
    }

    protected String clickTitleRight(Activity activity) throws InterruptedException {
        return click(activity.findViewById(com.yz.base.R.id.common_title_TextView_right));
    }

    /** A single tap at the given pixel of the first map of the screen. */
    protected static void tapMap(Activity activity, float x, float y) {
        MapView mapView = find(activity.getWindow().getDecorView(), MapView.class);
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0);
        for (Overlay overlay : mapView.getOverlays()) {
            if (overlay instanceof OMapEventsOverlay) {
                overlay.onSingleTapConfirmed(event, mapView);
            }
        }
    }

    protected static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row views of the first list of a view tree, laid out. */
    public static RecyclerView list(View root) throws InterruptedException {
        RecyclerView recyclerView = find(root, RecyclerView.class);
        await(() -> recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        return recyclerView;
    }

    /** Taps row index of the popup list that the screen opened last. */
    public static void pickInPopup(int index) throws InterruptedException {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        list(popup.getContentView()).getChildAt(index).performClick();
    }
}
