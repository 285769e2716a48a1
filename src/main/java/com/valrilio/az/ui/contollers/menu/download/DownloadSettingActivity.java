/*
 * Builds two parallel lists, dirs and their labels, from the internal storage root and, when one
 * exists, the removable card's root. Each label carries the free and total space of that root. A
 * click creates the picked folder, saves it through AppConfig and shows the saved value again.
 */
package com.valrilio.az.ui.contollers.menu.download;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrilio.app.biz.AppConfig;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.utils.file.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks where downloads are saved: the download folder on the phone's storage card, or the same
 * folder on a removable card when there is one. Opened from the download screen.
 */
public class DownloadSettingActivity extends BaseLightThemeSwipeBackActivity {

    private TextView currentDirView;
    /**
     * Indexed by the same position as the adapter's labels, so both lists must grow together.
     */
    private final List<String> dirs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloadsetting);
        currentDirView = (TextView) findViewById(R.id.downloadSetting_currentDir_textView);
        ListView listView = (ListView) findViewById(R.id.downloadSetting_listView);
        findViewById(R.id.downloadSetting_back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String internal = Util.getInternalStoragePath();
        String defaultDir = AppConfig.DOWNLOAD_DIR_DEFAULT;
        List<String> labels = new ArrayList<>();
        dirs.add(defaultDir);
        labels.add(label("存储卡", internal));
        String external = Util.getExternalStoragePath(getApplicationContext());
        if (external != null) {
            // the same folder, under the removable card's root
            String relative = defaultDir.startsWith(internal) ? defaultDir.substring(internal.length()) : "/Download";
            dirs.add(external + relative);
            labels.add(label("外部存储卡", external));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String dir = dirs.get(position);
                // The folder is created before it is saved, so the download code finds it in
                // place.
                new File(dir).mkdirs();
                AppConfig.setDownloadDir(getApplicationContext(), dir);
                showCurrentDir();
            }
        });
        showCurrentDir();
    }

    private String label(String name, String root) {
        // The sizes are those of the storage root, not of the folder.
        long total = Util.getTotalBytes(this, root);
        long free = Util.getFreeBytes(this, root);
        return name + "  剩余" + DateTimeUtils.formatFileSize((double) free) + "/" + DateTimeUtils.formatFileSize((double) total);
    }

    private void showCurrentDir() {
        // Reads the value back from AppConfig rather than showing the one just picked.
        currentDirView.setText("当前下载目录: " + AppConfig.getDownloadDir(getApplicationContext()));
    }
}
