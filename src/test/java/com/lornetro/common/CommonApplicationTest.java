/*
 * Starts the app class the manifest names through ScreenTests.startApplication, then checks the
 * global state it leaves behind. That state includes CommonApplication's static config, session
 * and uploader, the cache defaults and the shared HTTP headers. The release test starts from a
 * cleared disk cache. The debug test first stores a logged-in pilot and the debug settings that
 * point at a local backend. It then uploads a log through the configured uploader and throws an
 * uncaught exception to check that the crash log reaches the backend. The finally block restores
 * the default handler and config.
 */
package com.lornetro.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.Config;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.entity.BitrateMode;
import com.lornetro.common.entity.LiveMode;
import com.lornetro.common.entity.TaskMode;
import com.lornetro.common.entity.User;
import com.lornetro.common.session.AliRtcSession;
import com.lornetro.common.session.MqttSession;
import com.lornetro.common.upload.IUploader;
import com.lornetro.common.upload.OcsUploader;
import com.lornetro.common.ui.ScreenTests;
import com.lornetro.stubs.backend.BackendServer;
import com.lornetro.yusky.Application;
import com.yz.base.api.APIBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The app class the manifest names runs its init steps (logger, cache, HTTP headers, session,
 * uploader); a debug build started with stored debug and host settings runs against the backend
 * stand-in and uploads through the uploader its config names.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonApplicationTest {

    @Test
    public void onCreateRunsEveryInitStep() {
        // This class sets no application override, so Robolectric builds the application class
        // from the manifest.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        // A fresh install of the release build (other tests leave their config and cache behind).
        CacheDiskStaticUtils.clear();
        ScreenTests.startApplication(Config.RELEASE);

        assertEquals(Config.RELEASE, CommonApplication.config);
        // Logging is switched off in the release config.
        assertFalse(LogUtils.getConfig().isLogSwitch());
        assertEquals(TaskMode.SYS, CommonCache.getTaskMode());
        assertEquals(LiveMode.GB28181, CommonCache.getLiveMode());
        assertEquals(BitrateMode.HD, CommonCache.getBitrateMode());
        // Every request carries these two headers once start-up is done.
        assertEquals("android", APIBase.headersBuilder.get("u-platform"));
        assertEquals("10", APIBase.headersBuilder.get("u-channel"));
        assertTrue(CommonApplication.mSession instanceof AliRtcSession);
        assertTrue(CommonApplication.mUploader instanceof OcsUploader);
    }

    @Test
    public void debugBuildUploadsThroughTheConfiguredUploaderToTheBackend() throws Exception {
        BackendServer backend = new BackendServer(0);
        backend.start();
        // Kept so the finally block can restore the handler that other tests expect.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] killed = new Throwable[1];
        try {
            // A pilot logged in earlier, and the debug settings pointing CUSTOM at the backend.
            CacheDiskStaticUtils.clear();
            // Row 1 of the users table is the pilot. The same token is put on that backend row and
            // on the cached user, so the backend accepts the u-token header that start-up builds
            // from the cache.
            JsonObject pilot = backend.table("users").get(1);
            pilot.addProperty("token", "pilot-token");
            User user = new User();
            user.setUserId(pilot.get("userId").getAsInt());
            user.setCompanyId(pilot.get("companyId").getAsInt());
            user.setToken("pilot-token");
            CommonCache.setUser(user);
            // With these settings the debug start selects CUSTOM and its API host becomes the
            // backend's base URL, as asserted below.
            ScreenTests.debugSettingsOn(backend);
            // Android's default handler, which ends the process at once
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> killed[0] = e);

            ScreenTests.startApplication(Config.DEBUG);

            assertEquals(Config.CUSTOM, CommonApplication.config);
            assertEquals(backend.base(), Config.CUSTOM.apiHost);
            assertEquals("pilot-token", APIBase.headersBuilder.get("u-token"));
            assertTrue(CommonApplication.mSession instanceof MqttSession);

            File file = File.createTempFile("crash", ".log");
            Files.write(file.toPath(), "LOG-BYTES".getBytes(StandardCharsets.UTF_8));
            BlockingQueue<String> result = new LinkedBlockingQueue<>();
            CommonApplication.mUploader.uploadLog(file, new IUploader.OnUploadListener() {
                @Override
                public void onSuccess(File f, String url) {
                    result.add(url);
                }

                @Override
                public void onFailure(File f, String msg) {
                    result.add("failure: " + msg);
                }

                @Override
                public void onProgress(File f, int progress) {
                }
            });
            // Polls for up to about 5 seconds, 50 rounds of 100 ms, idling the main looper in case
            // the uploader delivers its callback there.
            String url = null;
            for (int i = 0; i < 50 && url == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                url = result.poll(100, TimeUnit.MILLISECONDS);
            }
            // The URL is the assertion message, so a failure shows the "failure: ..." text if one
            // came back.
            assertTrue(url, url.startsWith(backend.base() + "files/"));
            // Downloads the uploaded file to prove the backend stored the exact bytes.
            try (InputStream in = new URL(url).openStream()) {
                assertEquals("LOG-BYTES", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }

            // a crash's log is uploaded before anything ends the process
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            new File(MyContants.CrashDir.DIR).mkdirs();
            // The uncaught exception goes to the handler installed during start-up, not to the one
            // this test set.
            Thread crash = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            crash.start();
            crash.join();
            // The backend's private files map is read reflectively to look for a stored crash log.
            Map<String, byte[]> files = ReflectionHelpers.getField(backend, "files");
            ScreenTests.await(() -> files.keySet().stream().anyMatch(k -> k.contains("crash-yusky")));
            // Still null: the app's handler never passed the exception on to the handler this test
            // installed.
            assertNull(killed[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            CommonApplication.config = Config.RELEASE;
            backend.stop();
        }
    }
}
