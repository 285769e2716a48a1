/*
 * Draws each unfinished download row from the shared records list and a DownloadHelper: name, a
 * percent progress bar, bytes so far, a status label and one action. Statuses 0, 2 and 3 count as
 * running, so the action pauses them by task key; any other status starts the record again.
 * Deletion stops every picked task through the helper.
 */
package com.valrilio.az.ui.contollers.menu.download;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.download.DownloadRecord;

import java.util.List;

/**
 * Rows of the unfinished downloads: name, progress, bytes so far and state. The action pauses a
 * running download and starts a paused or failed one again (from where it stopped).
 */
public class DownloadingItemBinder implements RecordListAdapter.ItemBinder {

    private final List<DownloadRecord> records;
    private final DownloadActivity activity;
    private final DownloadHelper downloadHelper;

    public DownloadingItemBinder(List<DownloadRecord> records, DownloadActivity activity, DownloadHelper downloadHelper) {
        this.records = records;
        this.activity = activity;
        this.downloadHelper = downloadHelper;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, boolean editing, boolean checked) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_download_record, parent, false);
        final DownloadRecord record = records.get(position);
        CheckBox checkBox = view.findViewById(R.id.download_item_checkBox);
        checkBox.setVisibility(editing ? View.VISIBLE : View.GONE);
        checkBox.setChecked(checked);
        ((TextView) view.findViewById(R.id.download_item_name_textView)).setText(
                TextUtils.isEmpty(record.getName()) ? record.getFileName() : record.getName());
        ProgressBar progressBar = view.findViewById(R.id.download_item_progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // Percent done: 512 of 2048 bytes gives 512*100/2048 = 25; an unknown or zero size shows
        // 0, so it never divides by zero.
        progressBar.setProgress(record.getSize() > 0 ? (int) (record.getCurrentSize() * 100 / record.getSize()) : 0);
        String size = DateTimeUtils.formatFileSize((double) record.getCurrentSize());
        // The total is appended only when known, e.g. "512B/2KB", otherwise just the bytes so far.
        if (record.getSize() > 0) {
            size += "/" + DateTimeUtils.formatFileSize((double) record.getSize());
        }
        ((TextView) view.findViewById(R.id.download_item_size_textView)).setText(size);
        ((TextView) view.findViewById(R.id.download_item_status_textView)).setText(statusText(record));
        TextView action = view.findViewById(R.id.download_item_action_textView);
        // Captured when the row is drawn, so a click acts on the state the row shows until the
        // list redraws it.
        final boolean running = isRunning(record);
        action.setText(running ? "暂停" : "继续");
        // Hidden in edit mode, where a click on the row picks or unpicks it.
        action.setVisibility(editing ? View.GONE : View.VISIBLE);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (running) {
                    downloadHelper.pause(record.getTaskKey());
                } else {
                    downloadHelper.startDownload(record);
                }
            }
        });
        return view;
    }

    private static boolean isRunning(DownloadRecord record) {
        int status = record.getStatus();
        // Matches the codes statusText labels as waiting or downloading.
        return status == 0 || status == 2 || status == 3;
    }

    private static String statusText(DownloadRecord record) {
        switch (record.getStatus()) {
            case 0:
                return "等待中";
            case 1:
                return "已暂停";
            case 2:
            case 3:
                return "下载中";
            case 6:
                // Status 6 shows the record's own error text, or a generic failure text when that
                // is empty; unlisted codes show nothing.
                return TextUtils.isEmpty(record.getErrorInfo()) ? "下载失败" : record.getErrorInfo();
            default:
                return "";
        }
    }

    @Override
    public void delete(List<DownloadRecord> picked) {
        for (DownloadRecord record : picked) {
            // RecordListAdapter has already taken these records off the list before this call.
            downloadHelper.stop(record.getTaskKey());
        }
    }
}
