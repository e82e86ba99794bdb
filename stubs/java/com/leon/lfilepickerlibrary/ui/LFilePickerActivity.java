// Stand-in for LFilePicker's picker screen (com.leon.lfilepickerlibrary), which no registry here
// serves: lists a folder (sub-folders, and files within the size limit), opens a sub-folder on a tap
// and returns a tapped file as "paths".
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
            } else {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths",
                        new ArrayList<>(Arrays.asList(file.getAbsolutePath()))));
                finish();
            }
        });
        setContentView(listView);
        String path = getIntent().getStringExtra("path");
        show(new File(path == null ? "/" : path));
    }

    private void show(File dir) {
        boolean isGreater = getIntent().getBooleanExtra("isGreater", true);
        long fileSize = getIntent().getLongExtra("fileSize", 0);
        files.clear();
        adapter.clear();
        // A folder that can't be listed leaves the list empty. Unlike the library's screen, which
        // has a button for the parent folder, this one offers no way back up.
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        Arrays.sort(list);
        for (File file : list) {
            if (file.isDirectory() || fileSize <= 0 || (isGreater ? file.length() >= fileSize : file.length() <= fileSize)) {
                files.add(file);
                adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
    }
}
