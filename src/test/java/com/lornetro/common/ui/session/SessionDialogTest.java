package com.lornetro.common.ui.session;

import static com.lornetro.common.ui.ScreenTests.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.config.Config;
import com.lornetro.common.mqtt.SessionMqttClient;
import com.lornetro.common.mqtt.YkMqttClient;
import com.lornetro.common.ui.ScreenTests;
import com.lornetro.stubs.backend.BackendServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.moquette.broker.Server;

/** The intercom dialog over the CUSTOM config's MQTT session: the colleagues to invite (the user left out), and the user joins the channel's talkers and is heard. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = CommonApplication.class, instrumentedPackages = "retrofit2")
public class SessionDialogTest {
    private BackendServer backend;
    private Server broker;

    @After
    public void tearDown() {
        ScreenTests.closeScreens();
        YkMqttClient.getInstance().destroy();
        CommonApplication.mSession.destroy();
        broker.stopServer();
        backend.stop();
    }

    @Test
    public void listsTheColleaguesToInviteAndTheUserJoinsTheTalkers() throws Exception {
        backend = ScreenTests.backend();
        broker = ScreenTests.broker(backend);
        ScreenTests.login(BackendServer.SEED_SYS_PHONE);
        YkMqttClient.getInstance().init(); // the app's own MQTT client, beside the session's
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric's microphone answers every read at once: one at 16000 Hz 16-bit mono instead,
        // 100 ms a read (the broker takes messages of up to 8 KB)
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return 0;
                }
                return Math.min(sizeInBytes, 3200);
            }
        });
        CommonApplication.mSession = Config.CUSTOM.sessionMode.getSession();
        CommonApplication.mSession.init();

        AppCompatActivity host = ScreenTests.build(AppCompatActivity.class, null).setup().get();
        SessionDialog dialog = new SessionDialog(host);
        dialog.show();
        RecyclerView users = dialog.findViewById(R.id.userRefreshLayout).findViewById(com.yz.base.R.id.common_refresh_RecyclerView);
        RecyclerView talkers = dialog.findViewById(R.id.talkerRefreshLayout).findViewById(com.yz.base.R.id.common_refresh_RecyclerView);
        await(() -> users.getAdapter().getItemCount() == 1);
        TextView join = dialog.findViewById(R.id.joinBtn);
        await(() -> join.getText().toString().equals("加入") && talkers.getAdapter().getItemCount() == 0);

        await(() -> {
            MqttClient mqtt = ReflectionHelpers.getField(SessionMqttClient.getInstance(), "mqttClient");
            return mqtt != null && mqtt.isConnected();
        });
        List<String> talk = new CopyOnWriteArrayList<>();
        MqttClient listener = new MqttClient("tcp://127.0.0.1:" + backend.mqttPort, "talk-listener", new MemoryPersistence());
        listener.connect();
        listener.subscribe("yukong/session/talk/#", (topic, message) -> talk.add(topic));
        // the mic muted before joining and opened again before the channel lists the user
        dialog.findViewById(R.id.muteImv).performClick();
        join.performClick(); // the join goes out on the broker, and the channel lists the user
        dialog.findViewById(R.id.muteImv).performClick();
        await(() -> join.getText().toString().equals("离开") && talkers.getAdapter().getItemCount() == 1);
        await(() -> !talk.isEmpty()); // the user's voice goes out on the talk topic
        listener.disconnect();
    }
}
