package com.lornetro.common.ui.session;

import static com.lornetro.common.ui.ScreenTests.await;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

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


import io.moquette.broker.Server;

/** The intercom dialog over the CUSTOM config's MQTT session: the colleagues to invite (the user left out) and the channel's talkers. */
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
    public void listsTheColleaguesToInviteAndTheTalkers() throws Exception {
        backend = ScreenTests.backend();
        broker = ScreenTests.broker(backend);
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
    }
}
