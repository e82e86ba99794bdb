/*
 * Shows clips sent to the speaker from elsewhere in the app, adding each one as a row and playing
 * it at once. Each FlySpeakerInfo posted on the event bus is sorted by id. Id 0 is live audio that
 * carries its PCM inside the item and is stored in the temp directory as storage 4. Any other id
 * is a server clip kept in the server directory as storage 5. speak then writes or downloads the
 * audio as needed and plays it on the speaker, and the back button posts an event so the parent
 * can pop this screen.
 */
package com.lornetro.yusky.ui.fly;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIFly;
import com.lornetro.yusky.dji.MySpeakerManager;
import com.lornetro.yusky.entity.FlySpeakerInfo;
import com.lornetro.yusky.event.FlySpeakerPopBackStackEvent;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.view.MySpaceItemDecoration;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlySpeakerBackstageFragment extends BaseFragment {

    /**
     * Both paths end with a slash because file paths are built as dir plus name.
     */
    private static final String SERVER_DIR = MyFileUtils.getTYJWPath() + "record/server/";
    private static final String TEMP_DIR = MyFileUtils.getTYJWPath() + "record/temp/";

    @BindView(R.id.fly_speaker_backstage_fragment_RecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Rows are appended here by the event handler, and the list is handed to the adapter in
     * initAdapter.
     */
    private List<FlySpeakerInfo> mFlySpeakerInfos=new ArrayList<>();
    private FlySpeakerAdapter mAdapter;

    @OnClick({R.id.common_title_ImageView_left})
    void onViewClick(View view) {
        if (view.getId() == R.id.common_title_ImageView_left) {
            // Closing is left to the parent fragment, which pops its back stack when it receives
            // this event.
            MyEventBus.post(new FlySpeakerPopBackStackEvent());
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fly_speaker_backstage_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initAdapter();
    }

    private void speak(final FlySpeakerInfo item) {
        // When the speaker is disconnected, nothing is written or played, although the row has
        // already been added.
        if (!MySpeakerManager.getSpeaker().isConnected()) {
            MyToastHelper.warning("喊话器未连接");
            return;
        }

        // Live entries carry Base64 PCM inside the item. It is decoded and written off the main
        // thread, with no check for an existing file.
        if (item.getId()==0){
            //实时喊话
            new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] data= Base64.decode(item.getPcm(),Base64.DEFAULT);
                    MyFileUtils.appendWriteFile(item.getDir(),item.getName(),data);
                    MySpeakerManager.getSpeaker().play(item);
                }
            }).start();
            return;
        }

        // Server entries reuse a file already in the server directory and are downloaded only when
        // it is missing.
        File file = new File(item.getDir() + item.getName());
        if (!file.exists()) {
            //音频文件不存在，同步后台录音数据并播放
            APIFly.getPcm(item.getId(), new MyResultListener<String>() {
                @Override
                public void onStart() {
                    MyToastHelper.info("正在同步后台录音请稍后");
                }

                @Override
                public void onSuccess(final String s) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            byte[] data= Base64.decode(s,Base64.DEFAULT);
                            MyFileUtils.appendWriteFile(item.getDir(),item.getName(),data);
                            MySpeakerManager.getSpeaker().play(item);
                        }
                    }).start();
                }

                @Override
                public void onFailure(String s) {
                    MyToastHelper.error(s);
                }

                @Override
                public void onFinished() {

                }
            });

            return;
        }
        MySpeakerManager.getSpeaker().play(item);
    }

    private void initAdapter(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new MySpaceItemDecoration(mActivity, 5));
        mAdapter=new FlySpeakerAdapter();
        mAdapter.setNewData(mFlySpeakerInfos);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Runs on the main thread for each posted FlySpeakerInfo. It stops current playback and
     * applies the entry's replay flag as the loop setting before anything new plays, so a replay
     * of 1 loops and any other value plays once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlySpeakerInfo flySpeakerInfo) {
        MySpeakerManager.getSpeaker().stop();
        MySpeakerManager.getSpeaker().setLoop(flySpeakerInfo.getReplay()==1);

        if (flySpeakerInfo.getId()==0){
            //实时数据
            flySpeakerInfo.setDir(TEMP_DIR);
            flySpeakerInfo.setStorage(4);
            flySpeakerInfo.setTypeName("即时");
        }else {
            //后台数据
            flySpeakerInfo.setDir(SERVER_DIR);
            flySpeakerInfo.setStorage(5);
        }
        // The row is added before speak, so it appears even if the speaker is disconnected or the
        // download fails.
        mFlySpeakerInfos.add(flySpeakerInfo);
        mAdapter.notifyDataSetChanged();
        speak(flySpeakerInfo);
    }
}
