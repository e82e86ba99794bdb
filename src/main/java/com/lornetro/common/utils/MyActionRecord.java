/*
 * Appends timestamped text lines to a per-day log file through one background thread, as a lazily
 * created singleton. init must run first: it creates the log directory or prunes files older than
 * 30 days, starts the executor and fixes the file name from today's date. write queues each line,
 * so lines keep their call order and never interleave. destroy shuts the executor down, after
 * which writes are dropped.
 */
package com.lornetro.common.utils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.common.config.MyContants;
import com.yz.base.utils.MyFileUtils;
import com.yz.base.utils.MyThreadPoolUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 动作记录
 */
public class MyActionRecord {

    private ExecutorService executor;
    private File file;

    private MyActionRecord() {
    }

    public static MyActionRecord getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates the instance once.
     */
    private static class SingletonHolder {
        private static MyActionRecord instance = new MyActionRecord();
    }

    public void init() {
        File dir = new File(MyContants.LogDir.ACTION_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            delExpires(dir);
        }
        executor = Executors.newSingleThreadExecutor();
        // The date part of getNowString, before the space, names the file. It is fixed here, so
        // writes after midnight still go to the file chosen at init.
        file = new File(MyContants.LogDir.ACTION_DIR + "ActionRecord_" + TimeUtils.getNowString().split(" ")[0] + ".log");
    }

    public void destroy() {
        MyThreadPoolUtils.shutdown(executor);
    }

    public void write(String content) {
        // Calls before init, or once the executor reports shutdown, do nothing.
        if (executor == null || executor.isShutdown()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                StringBuffer sb = new StringBuffer();
                // The timestamp is taken when the task runs, not when write was called.
                sb.append(TimeUtils.getNowString()).append(" ").append(content).append("\n");
                MyFileUtils.writeFile(file, sb.toString().getBytes(), true);
            }
        });
    }

    private void delExpires(File dir) {
        try {
            String[] list = dir.list();
            if (list != null) {
                // Dates are compared as yyyy-MM-dd digits with dashes removed, parsed as calendar
                // days. A name that fails to parse ends the pass for the remaining files.
                SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.US);
                fmt.setLenient(false);
                fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                long now = fmt.parse(TimeUtils.getNowString().split(" ")[0].replace("-", "")).getTime();
                for (String name : list) {
                    // For a name of the form ActionRecord_<date>.log this takes the text after the
                    // first underscore; the extension is cut next.
                    String date = name.contains("_") ? name.split("_")[1] : name;
                    long fileDate = fmt.parse(date.split("\\.")[0].replace("-", "")).getTime();
                    // 30L keeps the product a long, since 30 days is 2,592,000,000 ms, beyond the
                    // int range. A file exactly 30 days old is kept.
                    if (now - fileDate > 30L * 24 * 60 * 60 * 1000) {
                        FileUtils.delete(new File(MyContants.LogDir.ACTION_DIR + name));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
