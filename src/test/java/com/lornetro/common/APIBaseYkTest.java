/*
 * Checks how the shared API layer reports failures, against a local backend and against a raw
 * socket server. Listener answers and forced LogoutEvents all go into one blocking queue, and
 * next() takes them in arrival order while running the main looper. The first test sends a
 * wrong-password login, then a request carrying an unknown token. The second serves a body that
 * ends early. Static header, bus and config changes are undone in finally.
 */
package com.lornetro.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.config.Config;
import com.lornetro.common.event.LogoutEvent;
import com.lornetro.stubs.backend.BackendServer;
import com.yz.base.api.APIBase;
import com.yz.base.api.APIDownload;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * API host answers against the backend stand-in: a refused request fails with the server's
 * message; a request whose token the server no longer knows (state -2) logs the user out.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class APIBaseYkTest {
    /**
     * One queue takes results, failure messages and LogoutEvents alike, so each assertion sees
     * whatever arrived next.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    @Subscribe
    public void onEventBus(LogoutEvent event) {
        events.add(event);
    }

    /** Waits for the next answer, running the main looper, where Retrofit may hand its callbacks. */
    private Object next() throws InterruptedException {
        // Tries up to 800 times at 25 ms each, about 20 seconds. It returns null if nothing came,
        // so the caller's assertion fails on null.
        Object event = null;
        for (int i = 0; i < 800 && event == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            event = events.poll(25, TimeUnit.MILLISECONDS);
        }
        return event;
    }

    /** A listener that queues each answer: the result, or the failure's message. */
    private <T> MyResultListener<T> answers() {
        return new MyResultListener<T>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(T result) {
                events.add(result);
            }

            @Override
            public void onFailure(String errorMsg) {
                events.add(errorMsg);
            }

            @Override
            public void onFinished() {
            }
        };
    }

    @Test
    public void refusedRequestFailsAndStaleTokenLogsOut() throws Exception {
        BackendServer backend = new BackendServer(0);
        backend.start();
        // Registered before any request, so a logout posted early still lands in the queue.
        MyEventBus.register(this);
        try {
            Config.CUSTOM.setApiHost(backend.base());
            CommonApplication.config = Config.CUSTOM;
            APIUser.login(BackendServer.SEED_PILOT_PHONE, "wrong", answers());
            // The failure message is the backend's own text for a wrong password.
            assertEquals("密码错误", next());

            // headersBuilder is static and shared by every request, so this token goes on the next
            // call; it is removed in finally.
            APIBase.headersBuilder.set("u-token", "stale");
            // This listener queues plain success or failure strings, so if no logout comes, the
            // assertion message shows which answer arrived instead.
            APIUser.updatePassword("123456", "654321", new MyResultListener<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String result) {
                    events.add("success");
                }

                @Override
                public void onFailure(String errorMsg) {
                    events.add("failure");
                }

                @Override
                public void onFinished() {
                }
            });
            Object event = next();
            assertTrue(String.valueOf(event), event instanceof LogoutEvent && ((LogoutEvent) event).isForce);
        } finally {
            // Restores the shared header, bus registration and config, since other tests in the
            // same process read them.
            APIBase.headersBuilder.removeAll("u-token");
            MyEventBus.unregister(this);
            CommonApplication.config = Config.RELEASE;
            backend.stop();
        }
    }

    @Test
    public void downloadCutOffMidBodyFails() throws Exception {
        // read here first, on the main thread, as the app's start does, so the download's thread finds it
        String failure = StringUtils.getString(com.yz.base.R.string.yz_base_download_failure);
        // Port 0 picks a free port, bound to loopback with a backlog of one connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // A host that promises 100 bytes, sends 10, then hangs up.
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
                    // Reads the request headers up to the blank line, so the reply is written only
                    // after the request has fully arrived.
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    }
                    // Content-Length promises 100 bytes but 10 follow. Closing the socket at the
                    // end of the try block cuts the body short.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n0123456789".getBytes(StandardCharsets.US_ASCII));
                } catch (Exception ignored) {
                }
            }).start();
            APIDownload.download("http://127.0.0.1:" + server.getLocalPort() + "/area.pb", answers());
            // The listener must get exactly the base library's download-failure string read above.
            assertEquals(failure, next());
        }
    }
}
