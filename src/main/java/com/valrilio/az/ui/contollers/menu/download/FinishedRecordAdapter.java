/*
 * Adds nothing to RecordListAdapter; a binder must be set through setItemBinder before the list
 * draws.
 */
package com.valrilio.az.ui.contollers.menu.download;

import android.content.Context;

import com.valrilio.az.biz.download.DownloadRecord;

import java.util.List;

/** The finished downloads of the download screen. */
public class FinishedRecordAdapter extends RecordListAdapter {

    public FinishedRecordAdapter(Context context, List<DownloadRecord> records) {
        super(context, records);
    }
}
