/*
 * Stand-in for LFilePicker's picker screen, which no registry here serves: lists the folders and
 * the files of the size asked for (greater or not than the limit, when one is set); a folder opens,
 * a file is handed back as the "paths" extra.
 */
package com.leon.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LFilePickerActivity extends Activity {
    public static final String START_PATH = "path";
    public static final String IS_GREATER = "isGreater";
    public static final String MUTILY_MODE = "isMutilyMode";
    public static final String FILE_SIZE = "fileSize";

    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            if (file.isDirectory()) {
                show(file);
                return;
            }
            ArrayList<String> paths = new ArrayList<>();
            paths.add(file.getAbsolutePath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
            finish();
        });
        setContentView(listView);
        String start = getIntent().getStringExtra(START_PATH);
        show(new File(start == null ? "/" : start));
    }

    private void show(File dir) {
        long size = getIntent().getLongExtra(FILE_SIZE, 0);
        boolean greater = getIntent().getBooleanExtra(IS_GREATER, true);
        File[] children = dir.listFiles();
        files.clear();
        adapter.clear();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isFile() && size > 0 && (child.length() > size) != greater) {
                continue;
            }
            files.add(child);
            adapter.add(child.isDirectory() ? child.getName() + "/" : child.getName());
        }
    }
}
