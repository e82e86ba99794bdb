/*
 * Appends encoded H.264 frames to one file per writer instance under the H264 directory. A single
 * background thread does the writing, so frames land in the order they were submitted. Writing
 * happens only if the debug settings read at construction enable it, and destroy stops the thread
 * and drops queued writes.
 */
package com.lornetro.common.utils;

import android.media.MediaCodec;

import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.entity.DebugSettings;
import com.lornetro.common.entity.H264Frame;
import com.yz.base.utils.MyFileUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * h264 编码数据写入文件工具类
 */
public class MyVideoWriter {

    private String fileName;
    private ExecutorService executor;
    private DebugSettings settings;

    public MyVideoWriter(){
        // Read once, so changing the debug setting later does not affect an existing writer.
        settings = CommonCache.getDebugSettings();
        if(executor == null){
            executor = Executors.newSingleThreadExecutor();
            File file = new File(MyContants.H264Dir.DIR);
            if(!file.exists()){
                file.mkdirs();
            }
            // The file name is the creation time in milliseconds, then the bitrate mode name, then
            // ".h264".
            fileName = String.valueOf(System.currentTimeMillis()) + CommonCache.getBitrateMode().name() + ".h264";
        }
    }

    public void destroy(){
        if(executor != null){
            // shutdownNow interrupts a running write and discards pending ones. write must not be
            // called afterwards while writing is enabled, because executor is then null.
            executor.shutdownNow();
            executor = null;
        }
    }

    public void write(H264Frame frame){
        if(frame == null){
            return;
        }
        if(settings == null || !settings.isWrite()){
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                MediaCodec.BufferInfo info = frame.getInfo();
                // SPS and PPS are written only when flags equals exactly BUFFER_FLAG_KEY_FRAME, so
                // each such key frame in the file carries its own parameter sets. Order in the
                // file is SPS, PPS, frame data, then SEI.
                if(info != null && info.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME){
                    //容错 sps 和 pps 文件头信息写入
                    MyFileUtils.writeFile(new File(MyContants.H264Dir.DIR + fileName), frame.getSps(), true);
                    MyFileUtils.writeFile(new File(MyContants.H264Dir.DIR + fileName), frame.getPps(), true);
                }
                byte[] data = frame.getData();
                if(data != null){
                    //数据
                    MyFileUtils.writeFile(new File(MyContants.H264Dir.DIR + fileName), data, true);
                }
                byte[] sei = frame.getSei();
                if(sei != null){
                    //SEI data
                    MyFileUtils.writeFile(new File(MyContants.H264Dir.DIR + fileName), sei, true);
                }
            }
        });
    }

    /**
     * Raw variant: appends the bytes as given, without parameter sets or SEI.
     */
    public void write(byte[] frame){
        if(frame == null){
            return;
        }
        if(settings == null || !settings.isWrite()){
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
            //数据
            MyFileUtils.writeFile(new File(MyContants.H264Dir.DIR + fileName), frame, true);
            }
        });
    }
}
