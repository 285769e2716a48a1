/*
 * Draws each finished download row from the shared records list: name, full size, finish time, and
 * one action chosen by the file's extension. An .apk path installs through AppPackageUtils, and
 * any other file is offered to apps through a provider URI with read permission. Deletion stops
 * each picked task through DownloadHelper.
 */
package com.valrilio.az.ui.contollers.menu.download;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.download.DownloadRecord;
import com.valrilio.az.fileprovider.Zhibo8FileProvider;
import com.valrilio.az.ui.views.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * Rows of the finished downloads: name, size and when it finished. The action installs an app
 * package or opens any other file with an app that shows it.
 */
public class FinishedItemBinder implements RecordListAdapter.ItemBinder {

    private final DownloadHelper downloadHelper;
    private final DownloadActivity activity;
    private final List<DownloadRecord> records;
    private final LayoutInflater inflater;

    public FinishedItemBinder(DownloadHelper downloadHelper, DownloadActivity activity, List<DownloadRecord> records, LayoutInflater inflater) {
        this.downloadHelper = downloadHelper;
        this.activity = activity;
        this.records = records;
        this.inflater = inflater;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, boolean editing, boolean checked) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_download_record, parent, false);
        final DownloadRecord record = records.get(position);
        CheckBox checkBox = view.findViewById(R.id.download_item_checkBox);
        checkBox.setVisibility(editing ? View.VISIBLE : View.GONE);
        checkBox.setChecked(checked);
        ((TextView) view.findViewById(R.id.download_item_name_textView)).setText(
                TextUtils.isEmpty(record.getName()) ? record.getFileName() : record.getName());
        // The row layout is shared with unfinished downloads, so the progress bar is hidden here.
        view.findViewById(R.id.download_item_progressBar).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.download_item_size_textView)).setText(
                DateTimeUtils.formatFileSize((double) record.getSize()));
        ((TextView) view.findViewById(R.id.download_item_status_textView)).setText(record.getFinishTime() > 0
                ? DateFormat.format("yyyy-MM-dd kk:mm", record.getFinishTime()) : "");
        TextView action = view.findViewById(R.id.download_item_action_textView);
        // Case-insensitive, so "Game.APK" installs too; it is decided when the row is drawn.
        final boolean apk = record.getPath().toLowerCase().endsWith(".apk");
        action.setText(apk ? "安装" : "打开");
        action.setVisibility(editing ? View.GONE : View.VISIBLE);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(record, apk);
            }
        });
        return view;
    }

    private void open(DownloadRecord record, boolean apk) {
        if (apk) {
            AppPackageUtils.installApkWithPrompt(activity, record.getPath());
            // Installing replaces opening; the viewer intent below is never built for a package.
            return;
        }
        try {
            // A provider URI plus the read grant lets the receiving app read the file.
            Uri uri = Zhibo8FileProvider.getFileUri(activity, new File(record.getPath()));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, TextUtils.isEmpty(record.getMimeType()) ? "*/*" : record.getMimeType());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(activity, "没有可以打开此文件的应用");
        }
    }

    @Override
    public void delete(List<DownloadRecord> picked) {
        // RecordListAdapter has already taken these records off the list before this call.
        for (DownloadRecord record : picked) {
            downloadHelper.stop(record.getTaskKey());
        }
    }
}
