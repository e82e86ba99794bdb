package com.lornetro.common.ui.session;

import static com.lornetro.common.ui.ScreenTests.await;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.config.Config;
import com.lornetro.common.ui.ScreenTests;
import com.lornetro.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Properties;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

/** The intercom dialog over the CUSTOM config's MQTT session: the colleagues to invite (self left out), the talkers, joining. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = CommonApplication.class, instrumentedPackages = "retrofit2")
public class SessionDialogTest {
    private BackendServer backend;
    private Server broker;

    @After
    public void tearDown() {
        CommonApplication.mSession.destroy();
        broker.stopServer();
        backend.stop();
    }

    @Test
    public void invitesColleaguesListsTalkersAndJoins() throws Exception {
        backend = ScreenTests.backend();
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))) {
            backend.mqttPort = socket.getLocalPort();
        }
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(backend.mqttPort));
        properties.setProperty("allow_anonymous", "true");
        properties.setProperty("persistence_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(properties));
        ScreenTests.login(BackendServer.SEED_SYS_PHONE);
        CommonApplication.mSession = Config.CUSTOM.sessionMode.getSession();
        CommonApplication.mSession.init();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SessionDialog dialog = new SessionDialog(host);
        dialog.show();
        RecyclerView users = dialog.findViewById(R.id.userRefreshLayout).findViewById(com.yz.base.R.id.common_refresh_RecyclerView);
        RecyclerView talkers = dialog.findViewById(R.id.talkerRefreshLayout).findViewById(com.yz.base.R.id.common_refresh_RecyclerView);
        await(() -> users.getAdapter().getItemCount() == 1);
        await(() -> talkers.getAdapter().getItemCount() == 2);
        TextView join = dialog.findViewById(R.id.joinBtn);
        join.performClick();
        await(() -> StringUtils.getString(R.string.yusky_leave).equals(join.getText().toString()));
    }
}
