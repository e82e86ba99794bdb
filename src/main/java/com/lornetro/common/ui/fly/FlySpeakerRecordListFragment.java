/*
 * Shows saved speaker records in a paged list that refreshes and loads more, and records new ones.
 * recordStart checks the entered name and the chosen type, then starts an AudioRecorder whose PCM
 * chunks build up in mBuf. 500 ms after recordStop, the buffer is converted to WAV and written to
 * a file named after the name. The file is then uploaded, and the returned URL is saved through
 * APITask. On a successful save, the fragment posts a FlySpeakerRefreshEvent, and its own
 * subscriber answers it by reloading page 1. The type comes from a popup of items fetched from the
 * server.
 */
package com.lornetro.common.ui.fly;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APITask;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.databinding.FlySpeakerRecordListFragmentBinding;
import com.lornetro.common.entity.SpeakerInfo;
import com.lornetro.common.entity.SpeakerInfos;
import com.lornetro.common.event.FlySpeakerRefreshEvent;
import com.lornetro.common.speaker.ISpeaker;
import com.lornetro.common.upload.IUploader;
import com.lornetro.common.utils.MyDeviceUtils;
import com.yz.base.audio.AudioRecorder;
import com.yz.base.audio.IAudioRecorder;
import com.yz.base.audio.PcmToWavUtil;
import com.yz.base.entity.SelectedItem;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.ui.view.MySpaceItemDecoration;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFileUtils;
import com.yz.base.utils.MyFilterTextWatcher;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlySpeakerRecordListFragment extends FlySpeakerRecordFragment<FlySpeakerRecordListFragmentBinding> {

    private FlySpeakerAdapter mAdapter;
    private ISpeaker mSpeaker;
    /**
     * Page size sent with every list request.
     */
    private static final int SIZE = 20;
    /**
     * Last page requested. Refresh sets it to 1, load-more increments it, and a failed load-more
     * may step it back.
     */
    private int page = 1;
    private IAudioRecorder mAudioRecorder;

    /**
     * Holds the raw PCM of the current recording. It is created in the constructor, set to null in
     * onDestroyView and created again in initView when the fragment gets a new view.
     */
    private ByteBuf mBuf;
    private String name;

    /**
     * Id of the chosen speaker type; 0 means none is chosen, and both recordStart and the delayed
     * upload refuse that.
     */
    private int type;


    public FlySpeakerRecordListFragment() {
        mBuf = Unpooled.buffer();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (mBuf == null) mBuf = Unpooled.buffer();
        // The adapter starts its player, which onDestroyView releases, so it comes with the view.
        mAdapter = new FlySpeakerAdapter();
        // The adapter receives whatever mSpeaker holds at this moment, so setSpeaker must be
        // called before initView for the adapter to get it.
        mAdapter.setSpeaker(mSpeaker);
        initAdapter();
        // Limits the record name, which also becomes the file name, to 20 characters.
        new MyFilterTextWatcher.Builder()
                .setMaxLenth(20)
                .setEditText(binding.nameEt)
                .build();

        // The 44100 rate here must match the 44100 passed to PcmToWavUtil in recordStop, or the
        // WAV header would describe the audio wrongly.
        mAudioRecorder = new AudioRecorder(44100, MyDeviceUtils.isDJIRCProEnterprise() ? 6 : 7);
        mAudioRecorder.setAudioRecorderListener(new IAudioRecorder.AudioRecorderListener() {
            @Override
            public void onPcm(byte[] bytes, short[] audioData) {
                // Appends each chunk to mBuf. The data stays there until the delayed runnable in
                // recordStop reads it or the next recordStart clears it.
                mBuf.writeBytes(bytes);
            }
        });

    }

    @Override
    public void onDestroyView() {
        if (mAdapter != null) {
            mAdapter.destroy();
        }
        if (mAudioRecorder != null) {
            mAudioRecorder.destroy();
            mAudioRecorder = null;
        }
        // The buffer is set to null after clearing, and the delayed upload runnable checks for
        // this, so a stop shortly before the view is destroyed uploads nothing.
        mBuf.clear();
        mBuf = null;
        super.onDestroyView();
    }

    @Override
    public void onViewClick() {
        binding.backImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back returns from the recording panel to the list. The mic button does the
                // opposite.
                binding.listLayout.setVisibility(View.VISIBLE);
                binding.recordLayout.setVisibility(View.GONE);
            }
        });
        binding.micImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.listLayout.setVisibility(View.GONE);
                binding.recordLayout.setVisibility(View.VISIBLE);
            }
        });
        binding.typeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSpeakerTypePop();
            }
        });

    }

    public void setSpeaker(ISpeaker speaker) {
        mSpeaker = speaker;
    }

    @Override
    protected void recordStart() {
        // The timer is already running at this point. If the name is empty or no type is chosen,
        // the button is stopped so the countdown ends without recording.
        name = binding.nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_name_null));
            recordButtonStop();
            return;
        }
        if (type == 0) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_type_null));
            recordButtonStop();
            return;
        }
        // Clears leftovers so a new recording never includes bytes from a previous one.
        mBuf.clear();
        if (mAudioRecorder != null)
            mAudioRecorder.start();
    }

    @Override
    protected void recordStop() {
        if (mAudioRecorder != null)
            mAudioRecorder.stop();

        // The buffer is read 500 ms after the recorder stops. By then the view or the buffer may
        // be gone, hence the null checks first.
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding == null || mBuf == null) return;
                // Reads the name again, because it may have been edited during recording, and the
                // file and the saved record both use this value.
                name = binding.nameEt.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_name_null));
                    return;
                }
                if (type == 0) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_type_null));
                    return;
                }
                // An empty buffer means no PCM reached onPcm, for example when recordStart refused
                // to start the recorder.
                if (mBuf.readableBytes() == 0) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_record_file_inexistence));
                    return;
                }
                byte[] bytes = new byte[mBuf.readableBytes()];
                // readBytes consumes the data, so a second stop without a new recording finds 0
                // readable bytes and only warns.
                mBuf.readBytes(bytes);
                bytes = PcmToWavUtil.pcmToWav(bytes, 1, 44100, 16);

                // The path is the speaker directory plus the user's name, so the same name always
                // maps to the same file.
                File file = new File(MyContants.SpeakerDir.DIR + name);
                MyFileUtils.writeFile(file, bytes, false);

                // The local file is temporary. It is deleted when the upload fails, or after the
                // save request finishes, whatever its result.
                CommonApplication.mUploader.uploadRecord(file, new IUploader.OnUploadListener() {
                    @Override
                    public void onProgress(File file, int progress) {

                    }

                    @Override
                    public void onSuccess(File file, String fileUrl) {
                        SpeakerInfo info = new SpeakerInfo();
                        info.setName(name);
                        info.setType(type);
                        info.setMode(1);
                        info.setUrl(fileUrl);
                        // The save request uses the name and type captured when the delayed
                        // runnable ran, not values the user may enter later.
                        mRequest = APITask.saveFlySpeakerInfo(info, new MyResultListener<String>() {
                            @Override
                            public void onStart() {
                                showLoading();
                            }

                            @Override
                            public void onFinished() {
                                dismissLoading();
                                FileUtils.delete(file);
                            }

                            @Override
                            public void onSuccess(String strings) {
                                MyToastHelper.success(StringUtils.getString(R.string.yusky_upload_success));
                                //刷新列表
                                MyEventBus.post(new FlySpeakerRefreshEvent());
                            }

                            @Override
                            public void onFailure(String msg) {
                                MyToastHelper.error(msg);
                            }
                        });
                    }

                    @Override
                    public void onFailure(File file, String message) {
                        MyToastHelper.warning(message);
                        FileUtils.delete(file);
                    }
                });
            }
        }, 500);

    }

    private void initAdapter() {
        // refreshLayout serves both as the list and as the pull-to-refresh and load-more control.
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.refreshLayout.addItemDecoration(new MySpaceItemDecoration(mActivity, 5));
        binding.refreshLayout.setAdapter(mAdapter);
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnUpdateListener(new RefreshLayout.OnUpdateListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1. Load-more increments page before requesting, so page
                // names the last page asked for, until a failed load-more steps it back.
                page = 1;
                getData(page);
            }

            @Override
            public void onLoadMoreRequested() {
                page++;
                getData(page);
            }
        });
        // Triggers the first load through the same onRefresh that pull-to-refresh uses, so page
        // starts at 1.
        binding.refreshLayout.onRefresh();
    }

    private void getData(int page) {
        // The page parameter shadows the field. Each callback therefore works with the page it
        // asked for, even if the field has moved on since the request.
        mRequest = APITask.flySpeakerInfos(page, SIZE, new MyResultHasMoreListener<SpeakerInfos>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
                if (binding == null) return;
                // Only the first page owns the pull-to-refresh spinner. Later pages end with
                // loadMoreComplete or loadMoreFail.
                if (page == 1) {
                    binding.refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(SpeakerInfos entities) {
                // A missing or empty first page clears the list and shows the empty-state view.
                // A missing or empty later page returns early.
                if (entities == null || CollectionUtils.isEmpty(entities.getRecords())) {
                    if (page == 1 && binding != null) {
                        binding.refreshLayout.setNewData(new ArrayList<>());
                        binding.refreshLayout.showDataEmpty();
                        binding.refreshLayout.hideNetError();
                    }
                    return;
                }
                // The empty-result branch above checks binding itself, so this check only guards
                // the normal path.
                if (binding == null) return;

                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();
                if (page == 1) {
                    binding.refreshLayout.setNewData(entities.getRecords());
                } else {
                    binding.refreshLayout.addData(entities.getRecords());
                    binding.refreshLayout.loadMoreComplete();
                }


                // Checks the whole list after the merge, so the empty view follows the total list
                // and not just this page.
                if (binding.refreshLayout.getData().isEmpty()) {
                    binding.refreshLayout.showDataEmpty();
                    binding.refreshLayout.hideNetError();
                } else {
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();
                }

            }

            @Override
            public void onFailure(String msg) {
                // The page is stepped back only if no other request has changed it since. For
                // example, if loading page 3 fails while page is still 3, page becomes 2 and the
                // next load-more asks for 3 again. If a refresh has already reset page to 1, it is
                // left unchanged.
                if (page > 1 && FlySpeakerRecordListFragment.this.page == page)
                    FlySpeakerRecordListFragment.this.page--;
                if (binding == null) return;

                binding.refreshLayout.loadMoreFail();
                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();
                MyToastHelper.warning(msg);
            }

            @Override
            public void onHasMore(boolean hasMore) {
                if (binding == null) return;
                // Once the server reports no more data, load-more is ended and stops asking for
                // further pages.
                if (!hasMore)
                    binding.refreshLayout.loadMoreEnd();
            }
        });
    }

    /**
     * 广播点类型
     */
    private void showSpeakerTypePop() {
        // The type list is fetched again on each tap. If the request fails or returns nothing, no
        // popup appears and the type stays unchanged.
        mRequest = APITask.getSpeakerTypes(new MyResultListener<List<SelectedItem>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(List<SelectedItem> speakerTypes) {
                if (!CollectionUtils.isEmpty(speakerTypes)) {
                    MyListPopupWindow popupWindow = new MyListPopupWindow.Builder(mActivity)
                            .setItems(speakerTypes)
                            .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                                @Override
                                public void onClick(SelectedItem t) {
                                    // The item's id becomes the type that recordStart and the save
                                    // request use; the label shows its name.
                                    type = t.getId();
                                    binding.typeTv.setText(t.getName());
                                }
                            })
                            .build();
                    popupWindow.show(mActivity.getWindow().getDecorView());
                }
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.error(msg);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlySpeakerRefreshEvent event) {
        // Reloads from page 1 through the same refresh path as the first load.
        binding.refreshLayout.onRefresh();
    }


}
