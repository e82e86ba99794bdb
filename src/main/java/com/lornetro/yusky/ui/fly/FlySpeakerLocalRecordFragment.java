/*
 * Lists local speaker recordings and writes new ones to disk. On creation it adds one entry for
 * each file already in LOCAL_DIR. While the base class has this fragment registered with
 * AudioRecorder, PCM chunks arrive at onPCM, which appends them to a file named by the start time.
 * When recording stops, an entry with that same name is added to the list.
 */
package com.lornetro.yusky.ui.fly;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.yusky.R;
import com.lornetro.yusky.entity.FlySpeakerInfo;
import com.lornetro.yusky.event.FlySpeakerContEvent;
import com.yz.base.ui.view.MySpaceItemDecoration;
import com.yz.base.utils.MyFileUtils;
import com.yz.base.utils.MyMainHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlySpeakerLocalRecordFragment extends FlySpeakerRecordFragment
{
    @BindView(R.id.fly_speaker_local_record_fragment_RecyclerView)
    RecyclerView mRecyclerView;

    private static final String LOCAL_DIR = MyFileUtils.getTYJWPath() + "record/local/";

    private FlySpeakerAdapter mAdapter;
    private List<FlySpeakerInfo> mFlySpeakerInfos = new ArrayList<>();

    /**
     * Time string taken at record start, used both as the file name onPCM writes to and as the
     * name of the entry recordStop adds.
     */
    private String now;

    @Override
    public int getContentViewId()
    {
        return R.layout.fly_speaker_local_record_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        // The base class binds the timer and record button first, and initAdapter runs before
        // initData so the adapter exists when initData notifies it.
        super.initView(view, savedInstanceState);
        initAdapter();
        initData();
    }

    @Override
    protected void recordStart()
    {
        now = TimeUtils.getNowString();
    }

    @Override
    protected void recordStop()
    {
        // The entry is added 500 ms after stop, on the main thread, using the value of now read
        // when the runnable runs.
        MyMainHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                FlySpeakerInfo flySpeakerInfo = new FlySpeakerInfo();
                flySpeakerInfo.setName(now);
                flySpeakerInfo.setStorage(2);
                flySpeakerInfo.setDir(LOCAL_DIR);
                mFlySpeakerInfos.add(flySpeakerInfo);
                mAdapter.notifyDataSetChanged();
            }
        }, 500);
    }

    private void initAdapter()
    {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new MySpaceItemDecoration(mActivity, 5));
        mAdapter = new FlySpeakerAdapter();
        mAdapter.setNewData(mFlySpeakerInfos);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData()
    {
        File dir = new File(LOCAL_DIR);
        // A missing directory or a null result from listFiles leaves the list unchanged, while an
        // empty directory adds nothing but still notifies the adapter.
        if (dir.exists())
        {
            File[] files = dir.listFiles();
            if (files != null)
            {
                for (File file : files)
                {
                    FlySpeakerInfo flySpeakerInfo = new FlySpeakerInfo();
                    flySpeakerInfo.setName(file.getName());
                    flySpeakerInfo.setStorage(2);
                    flySpeakerInfo.setDir(LOCAL_DIR);
                    mFlySpeakerInfos.add(flySpeakerInfo);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPCM(byte[] pcm, int len)
    {
        // Each chunk is appended, so one recording builds up in a single file as its chunks
        // arrive.
        MyFileUtils.appendWriteFile(LOCAL_DIR, now, pcm);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlySpeakerContEvent event)
    {
        // Runs on the main thread; a non-continuous event resets every entry's index
        // to -1.
        if (!event.isCont)
        {
            for (FlySpeakerInfo flySpeakerInfo : mFlySpeakerInfos)
            {
                flySpeakerInfo.setIndex(-1);
            }
        }
    }
}
