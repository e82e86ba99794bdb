/*
 * Logs telemetry snapshots to a per-day file on one background thread, as a lazily created
 * singleton, skipping any snapshot whose timestamp is within 1000 of the last one written. init
 * must run first to create or prune the directory, start the executor and fix the file name. write
 * queues each snapshot, and destroy shuts the executor down so that later writes are dropped.
 */
package com.lornetro.common.utils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.entity.TelemetryInfo;
import com.yz.base.utils.MyFileUtils;
import com.yz.base.utils.MyThreadPoolUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 飞行记录
 */
public class MyFlightRecord {

    private ExecutorService executor;
    private File file;
    /**
     * Timestamp of the last written snapshot. Only tasks on the single executor thread read or
     * update it, so it needs no lock.
     */
    private long timestamp = 0;

    private MyFlightRecord() {
    }

    public static MyFlightRecord getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static MyFlightRecord instance = new MyFlightRecord();
    }

    public void init() {
        File dir = new File(MyContants.LogDir.FLIGHT_RECORD_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            delExpires(dir);
        }
        executor = Executors.newSingleThreadExecutor();
        file = new File(MyContants.LogDir.FLIGHT_RECORD_DIR + "FlightRecord_" + TimeUtils.getNowString().split(" ")[0] + ".log");
    }

    public void destroy() {
        MyThreadPoolUtils.shutdown(executor);
    }

    public void write(TelemetryInfo info) {
        if (executor == null || executor.isShutdown()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Example: after a snapshot at 5000, one at 5800 is skipped and one at 6000 is
                // written; the gap must reach 1000 in either direction.
                if (Math.abs(timestamp - info.getTimestamp()) < 1000) {
                    return;
                }
                timestamp = info.getTimestamp();
                StringBuffer sb = new StringBuffer();
                // Each line holds the write time followed by info's toString.
                sb.append(TimeUtils.getNowString()).append(" ").append(info).append("\n");
                MyFileUtils.writeFile(file, sb.toString().getBytes(), true);
            }
        });
    }

    private void delExpires(File dir) {
        try {
            String[] list = dir.list();
            if (list != null) {
                // Today's date and each file's date become yyyyMMdd integers, and a file is
                // deleted when the integer difference is over 30. A name that doesn't parse throws
                // and ends the pass.
                int now = Integer.parseInt(TimeUtils.getNowString().split(" ")[0].replace("-", ""));
                for (String name : list) {
                    String date = name.contains("_") ? name.split("_")[1] : name;
                    int fileDate = Integer.parseInt(date.split("\\.")[0].replace("-", ""));
                    if (now - fileDate > 30) {
                        FileUtils.delete(new File(MyContants.LogDir.FLIGHT_RECORD_DIR + name));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
