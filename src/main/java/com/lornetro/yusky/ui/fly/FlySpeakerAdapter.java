/*
 * Binds speaker clip entries to list rows and handles each row's buttons: broadcast through the
 * speaker, local preview, expand, rename, upload and delete. Every action finds the clip's audio
 * file as dir plus name, so the directory must end with a separator. When that file is missing and
 * the entry is not storage 2, the audio is fetched from the server as Base64, then decoded and
 * written on a worker thread before playing. Storage 2 entries only warn. Each row saves its
 * adapter position at bind time, and the more, rename and delete actions use it to refresh or
 * remove the row.
 */
package com.lornetro.yusky.ui.fly;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIFly;
import com.lornetro.yusky.dji.MySpeakerManager;
import com.lornetro.yusky.entity.FlySpeakerInfo;
import com.lornetro.yusky.event.FlySpeakerRefreshEvent;
import com.lornetro.yusky.record.AudioPlayer;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.entity.PopSelected;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFileUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Starts with no data; the backstage fragment supplies its list later through setNewData.
 */
public class FlySpeakerAdapter extends BaseAdapter<FlySpeakerInfo> {

    public FlySpeakerAdapter() {
        super(R.layout.fly_speaker_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, final FlySpeakerInfo item) {
        // The position is stored on the item because the click handlers capture only the item and
        // need it to refresh or remove this row. It is rewritten on every bind.
        item.setPosition(holder.getAdapterPosition());

        holder.setText(R.id.fly_speaker_item_TextView_name, item.getName());

        // An empty type name leaves the type view untouched.
        if (!TextUtils.isEmpty(item.getTypeName())) {
            holder.setText(R.id.fly_speaker_item_TextView_type, item.getTypeName());
        }

        ImageView loop = holder.getView(R.id.fly_speaker_item_ImageView_loop);
        // The loop icon shows only for storage 5 entries whose replay flag is 1. Every other case
        // hides it but keeps its space, since INVISIBLE is used rather than GONE.
        if (item.getStorage() == 5) {
            loop.setVisibility(item.getReplay() == 1 ? View.VISIBLE : View.INVISIBLE);
        } else {
            loop.setVisibility(View.INVISIBLE);
        }

        // Storage 4 and 5 entries are the live and server entries added by the backstage fragment,
        // and they get no speak or more buttons.
        holder.setVisible(R.id.fly_speaker_item_ImageView_speak, item.getStorage() != 4 && item.getStorage() != 5);
        holder.setVisible(R.id.fly_speaker_item_ImageView_more, item.getStorage() != 4 && item.getStorage() != 5);
        // The extra action bar follows the item's more flag, which more() toggles.
        holder.setVisible(R.id.fly_speaker_item_LinearLayout_more, item.isMore());
        // Rename, upload and delete appear only for storage 2 entries.
        holder.setVisible(R.id.fly_speaker_item_ImageView_rename, item.getStorage() == 2);
        holder.setVisible(R.id.fly_speaker_item_ImageView_upload, item.getStorage() == 2);
        holder.setVisible(R.id.fly_speaker_item_ImageView_del, item.getStorage() == 2);

        holder.getView(R.id.fly_speaker_item_ImageView_speak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speak(item);
            }
        });

        holder.getView(R.id.fly_speaker_item_ImageView_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more(item);
            }
        });

        holder.getView(R.id.fly_speaker_item_ImageView_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(item);
            }
        });

        holder.getView(R.id.fly_speaker_item_ImageView_rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rename(item);
            }
        });

        holder.getView(R.id.fly_speaker_item_ImageView_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload(item);
            }
        });

        holder.getView(R.id.fly_speaker_item_ImageView_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del(item);
            }
        });
    }

    /**
     * Sends a clip to the speaker. If the file is on disk it plays at once. Otherwise a storage 2
     * entry only warns, and any other entry is downloaded first.
     */
    private void speak(final FlySpeakerInfo item) {
        File file = new File(item.getDir() + item.getName());
        if (!file.exists()) {
            //音频文件不存在

            if (item.getStorage() == 2) {
                MyToastHelper.warning("录音文件不存在");
            } else {
                // The response is the clip's audio as a Base64 string, decoded below with DEFAULT
                // flags.
                APIFly.getPcm(item.getId(), new MyResultListener<String>() {
                    @Override
                    public void onStart() {
                        MyToastHelper.info("正在同步后台录音请稍后");
                    }

                    @Override
                    public void onSuccess(final String s) {
                        // Decoding, writing and the play call run on a new thread instead of
                        // inside the callback.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                byte[] data = android.util.Base64.decode(s, android.util.Base64.DEFAULT);
                                // The class-wide lock and the second existence check ensure that
                                // only the first of two overlapping downloads of the same clip
                                // writes. The write appends, so a second write would double the
                                // audio in the file.
                                synchronized (FlySpeakerAdapter.class) {
                                    if (!new File(item.getDir() + item.getName()).exists()) {
                                        MyFileUtils.appendWriteFile(item.getDir(), item.getName(), data);
                                    }
                                }
                                // Reached whether this thread wrote the file or found it already
                                // written by another download.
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
            }

            // Stops here because any playback happens later, after the download completes.
            return;
        }
        MySpeakerManager.getSpeaker().play(item);
    }

    /**
     * Toggles the row's extra action bar and re-binds only that row, using the position saved in
     * convert.
     */
    private void more(FlySpeakerInfo item) {
        item.setMore(!item.isMore());
        notifyItemChanged(item.getPosition());
    }

    /**
     * Previews a clip locally through AudioPlayer instead of the speaker. A missing file is
     * handled the same way as in speak.
     */
    private void play(final FlySpeakerInfo item) {
        File file = new File(item.getDir() + item.getName());
        if (!file.exists()) {
            //音频文件不存在
            if (item.getStorage() == 2) {
                MyToastHelper.warning("录音文件不存在");
            } else {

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
                                byte[] data = android.util.Base64.decode(s, android.util.Base64.DEFAULT);
                                synchronized (FlySpeakerAdapter.class) {
                                    if (!new File(item.getDir() + item.getName()).exists()) {
                                        MyFileUtils.appendWriteFile(item.getDir(), item.getName(), data);
                                    }
                                }
                                // Plays the downloaded bytes straight from memory instead of
                                // re-reading the file. It calls stop first so only one clip sounds
                                // at a time.
                                AudioPlayer.getInstance().stop();
                                AudioPlayer.getInstance().start(data);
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
            }

            return;
        }
        AudioPlayer.getInstance().stop();
        // The whole file is read into memory before playback starts.
        byte[] data = com.lornetro.yusky.utils.MyFileUtils.toByteArray(file);
        AudioPlayer.getInstance().start(data);
    }

    /**
     * Opens a rename dialog filled with the current name. The dialog stays open after any
     * validation failure, so the user can try again.
     */
    private void rename(final FlySpeakerInfo item) {

        new FlySpeakerRenameDialog.Builder(mContext)
                .setName(item.getName())
                .setRight("保存")
                .setTitle("重命名")
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog dialog) {
                        String name = ((FlySpeakerRenameDialog) dialog).getName();
                        if (TextUtils.isEmpty(name)) {
                            MyToastHelper.warning("录音名称不能为空");
                            return;
                        }

                        File file = new File(item.getDir() + item.getName());
                        if (!file.exists()) {
                            MyToastHelper.warning("录音文件不存在");
                            return;
                        }

                        // The file is renamed within its own directory, and a false result is
                        // reported as the name being taken. The item's name changes only after
                        // success, so dir plus name still points at the real file.
                        if (!FileUtils.rename(file, name)) {
                            MyToastHelper.warning("此录音名称已存在");
                            return;
                        }

                        dialog.dismiss();

                        item.setName(name);
                        notifyItemChanged(item.getPosition());
                    }
                })
                .build()
                .show();
    }

    /**
     * Uploads a recording in three steps: pick a type from the server's list, post the audio file,
     * then save the entry with the returned URL. On success a refresh event is posted.
     */
    private void upload(final FlySpeakerInfo item) {

        // TimeUtils parses with its default yyyy-MM-dd HH:mm:ss pattern and returns null when
        // parsing fails. A name that parses as a date is refused, and any other name continues.
        Date data = TimeUtils.string2Date(item.getName());

        if (data != null) {
            //yyyy-MM-dd HH:mm:ss 录音文件名是这个格式的，不允许上传
            MyToastHelper.warning("请重命名后上传");
            return;
        }


        APIFly.getSpeakerTypes(new MyResultListener<List<PopSelected>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<PopSelected> popSelecteds) {
                // A null or empty type list ends the upload silently.
                if (popSelecteds == null || popSelecteds.isEmpty()) {
                    return;
                }

                // The popup is anchored to the decor view of the activity's window, so mContext
                // must be a BaseActivity or the cast fails.
                new MyListPopupWindow.Builder(mContext)
                        .setPopSelecteds(popSelecteds)
                        .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                            @Override
                            public void onClick(PopSelected data) {

                                // The type is set on the item before the file check, so it stays
                                // set even if the upload stops there.
                                item.setType(data.getId());


                                final File file = new File(item.getDir() + item.getName());
                                if (!file.exists()) {
                                    MyToastHelper.warning("录音文件不存在");
                                    return;
                                }

                                // The loading indicator shown here stays up through the save call.
                                // It is dismissed by the save's onFinished, or in onFailure below
                                // if the file post fails, because this listener's onFinished does
                                // nothing.
                                APIFly.psotPcm(file, new MyResultListener<String>() {
                                    @Override
                                    public void onStart() {
                                        showLoading();
                                    }

                                    @Override
                                    public void onSuccess(String pcm) {
                                        // The returned string is stored as the item's URL and sent
                                        // to the server with the rest of the item.
                                        item.setUrl(pcm);
                                        APIFly.saveFlySpeakerInfo(item, new MyResultListener<String>() {
                                            @Override
                                            public void onStart() {
                                                showLoading();
                                            }

                                            @Override
                                            public void onFinished() {
                                                dismissLoading();
                                            }

                                            @Override
                                            public void onSuccess(String s) {
                                                MyToastHelper.success("上传成功");
                                                // Posts a refresh event on the bus so subscribers
                                                // can reload the list.
                                                MyEventBus.post(new FlySpeakerRefreshEvent());

                                            }

                                            @Override
                                            public void onFailure(String s) {
                                                MyToastHelper.error(s);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(String s) {
                                        MyToastHelper.error(s);
                                        dismissLoading();
                                    }

                                    @Override
                                    public void onFinished() {

                                    }
                                });
                            }
                        })
                        .build().show(((BaseActivity) mContext).getWindow().getDecorView());
            }

            @Override
            public void onFailure(String s) {
                MyToastHelper.error(s);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Deletes the local file if it exists, then removes the row by its saved position whether or
     * not a file was found. No server call is made.
     */
    private void del(FlySpeakerInfo item) {
        File file = new File(item.getDir() + item.getName());
        if (file.exists()) {
            //音频文件存在，删除
            FileUtils.delete(file);
        }

        removeItem(item.getPosition());
    }
}
