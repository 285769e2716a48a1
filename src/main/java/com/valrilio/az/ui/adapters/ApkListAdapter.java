/*
 * Feeds a ListView of ApkItem rows from one list that is filled page by page through
 * notifyDataChanged: a refresh clears it first, and any other call appends. getView reuses rows
 * through a view holder and sets every shown field again on each call, so a recycled row does not
 * keep another item's text or button visibility. The choice between the download button and the
 * page button rests only on whether the item has an apk address.
 */
package com.valrilio.az.ui.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.ad.ApkItem;
import com.valrilio.az.ui.views.ApkDownloadButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of recommended apps: each row shows the app's name and version with a download button
 * bound to the download service (download, progress, install, open). Apps offered only as a web
 * page (no apk address) show the page button instead; the row tap opens the page.
 */
public class ApkListAdapter extends BaseAdapter implements IDataAdapter<List<ApkItem>> {
    private final LayoutInflater inflater;
    private final DownloadHelper downloadService;
    /**
     * Owned by the adapter; getData returns this same list, not a copy, so changes made through it
     * show on the next notify.
     */
    private final List<ApkItem> items = new ArrayList<>();

    public ApkListAdapter(LayoutInflater inflater, DownloadHelper downloadService) {
        this.inflater = inflater;
        this.downloadService = downloadService;
    }

    @Override
    public void notifyDataChanged(List<ApkItem> data, boolean isRefresh) {
        // Example: two pages of 10 give 20 rows, and a refresh with 10 leaves 10. A null page
        // changes nothing but still redraws.
        if (isRefresh) {
            items.clear();
        }
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<ApkItem> getData() {
        return items;
    }

    @Override
    public boolean isEmpty() {
        // Answers from the list itself; ListView shows its empty view while this is true.
        return items.isEmpty();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ApkItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow an item when the list is refreshed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_apklist, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ApkItem item = items.get(position);
        // A child lookup is null when the layout lacks that id, so each bind is guarded.
        if (holder.title != null) {
            holder.title.setText(item.getName());
        }
        if (holder.content != null) {
            String version = item.getVersion();
            // A version "2.1" shows as "v2.1"; an empty or null version hides the line, so no bare
            // "v" appears.
            holder.content.setText(TextUtils.isEmpty(version) ? "" : "v" + version);
            holder.content.setVisibility(TextUtils.isEmpty(version) ? View.GONE : View.VISIBLE);
        }
        if (holder.icon != null) {
            // The icon is always hidden, and no image is loaded for it.
            holder.icon.setVisibility(View.GONE);
        }
        // Example: an item with an apk address shows the download button and hides the page
        // button; an item without one shows the reverse.
        boolean hasApk = !TextUtils.isEmpty(item.getApk_url());
        if (holder.downloadButton != null) {
            holder.downloadButton.setVisibility(hasApk ? View.VISIBLE : View.GONE);
            if (hasApk) {
                // Bound only when the button is visible; rows without an apk skip this call.
                holder.downloadButton.setItem(downloadService, item);
            }
        }
        if (holder.h5Button != null) {
            holder.h5Button.setVisibility(hasApk ? View.GONE : View.VISIBLE);
            // Made non-clickable and non-focusable so taps fall through to the row; a focusable
            // child would keep the ListView from getting item clicks.
            holder.h5Button.setClickable(false);
            holder.h5Button.setFocusable(false);
        }
        return convertView;
    }

    /**
     * Caches the child lookups once per inflated row and is stored as the row's tag.
     */
    private static class Holder {
        final TextView title;
        final TextView content;
        final View icon;
        final ApkDownloadButton downloadButton;
        final View h5Button;

        Holder(View view) {
            title = view.findViewById(R.id.item_apkList_title_textView);
            content = view.findViewById(R.id.item_apkList_content_textView);
            icon = view.findViewById(R.id.item_apkList_icon_networkImageView);
            downloadButton = view.findViewById(R.id.adbt_apk);
            h5Button = view.findViewById(R.id.bt_h5);
        }
    }
}
