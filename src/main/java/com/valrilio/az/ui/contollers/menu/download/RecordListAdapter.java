package com.valrilio.az.ui.contollers.menu.download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valrilio.az.biz.download.DownloadRecord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A list of download records on the download screen. Its binder draws each row and deletes the
 * records picked in edit mode. Edit mode is on while the check-all switch of the screen is on;
 * then rows show a check box and a click on a row picks or unpicks it.
 */
public abstract class RecordListAdapter extends BaseAdapter {

    /** Draws a row of a record list and deletes records. */
    public interface ItemBinder {
        View getView(int position, View convertView, ViewGroup parent, boolean editing, boolean checked);

        /** Deletes the records (their files, tasks and stored rows). */
        void delete(List<DownloadRecord> records);
    }

    protected final Context context;
    protected final List<DownloadRecord> records;
    private final Set<Integer> checkedIds = new HashSet<>();
    private ItemBinder itemBinder;
    private boolean editing;

    public RecordListAdapter(Context context, List<DownloadRecord> records) {
        this.context = context;
        this.records = records;
    }

    public void setItemBinder(ItemBinder itemBinder) {
        this.itemBinder = itemBinder;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public DownloadRecord getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return records.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DownloadRecord record = records.get(position);
        View view = itemBinder.getView(position, convertView, parent, editing, checkedIds.contains(record.getId()));
        if (editing) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(record);
                }
            });
        }
        return view;
    }

    private void toggle(DownloadRecord record) {
        if (!checkedIds.remove(record.getId())) {
            checkedIds.add(record.getId());
        }
        notifyDataSetChanged();
    }

    /** Turns edit mode on or off; leaving it unpicks every row. */
    public void setAllChecked(boolean editing) {
        this.editing = editing;
        if (!editing) {
            checkedIds.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isEditing() {
        return editing;
    }

    /** Whether every row is picked (false for an empty list). */
    public boolean isAllChecked() {
        if (records.isEmpty()) {
            return false;
        }
        for (DownloadRecord record : records) {
            if (!checkedIds.contains(record.getId())) {
                return false;
            }
        }
        return true;
    }

    /** Picks every row, or unpicks them all when all were picked. */
    public void checkAll() {
        if (isAllChecked()) {
            checkedIds.clear();
        } else {
            for (DownloadRecord record : records) {
                checkedIds.add(record.getId());
            }
        }
        notifyDataSetChanged();
    }

    /** Deletes the picked records and takes them off the list. */
    public void deleteChecked() {
        List<DownloadRecord> picked = new ArrayList<>();
        for (Iterator<DownloadRecord> it = records.iterator(); it.hasNext(); ) {
            DownloadRecord record = it.next();
            if (checkedIds.contains(record.getId())) {
                picked.add(record);
                it.remove();
            }
        }
        checkedIds.clear();
        if (!picked.isEmpty()) {
            itemBinder.delete(picked);
        }
        notifyDataSetChanged();
        if (context instanceof DownloadActivity) {
            ((DownloadActivity) context).updateEmptyViews();
        }
    }
}
