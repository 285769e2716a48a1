/*
 * Shows a list of record rows, each with a player's image, name, match, and an old and a new
 * record with their times, inside a RecyclerView adapter that can take headers and footers.
 * setRecords copies the given list and refreshes the display. getItemCountHF caps the visible rows
 * at maxItemCount until toggleExpanded switches to showing all of them. Tapping the image or the
 * match text opens the row's url or news_url, first as an in-app page through WebToAppPage and
 * otherwise in WebActivity, and passes along the sourcePage the caller set.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.RecordDataBean;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;

import java.util.ArrayList;
import java.util.List;

public class RecordDataAdapter extends HFAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The adapter keeps its own copy of the rows, and setRecords replaces the contents of this
     * list instead of keeping the caller's list.
     */
    private final List<RecordDataBean.ListBean> records = new ArrayList<>();
    private boolean expanded = false;
    /**
     * Cap used in the collapsed state; the default Integer.MAX_VALUE means no rows are hidden
     * until setMaxItemCount is called.
     */
    private int maxItemCount = Integer.MAX_VALUE;
    private String sourcePage;

    public RecordDataAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * No notify call is made here, so a new cap shows only after the next refresh; calling it
     * before setRecords makes the first display already use the cap.
     */
    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
    }

    @Override
    public int getItemCountHF() {
        // With 12 records and maxItemCount 5, the collapsed state returns 5 and the expanded state
        // returns 12; with 3 records, both states return 3.
        if (expanded) {
            return records.size();
        } else {
            // Collapsed: show at most maxItemCount rows
            return Math.min(records.size(), maxItemCount);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_record_data, parent, false));
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder holder1 = (ViewHolder) holder;
        // position stays below getItemCountHF, so in the collapsed state it only reaches the first
        // maxItemCount records.
        final RecordDataBean.ListBean item = records.get(position);
        ImageLoader.loadImage(holder1.headImage, item.player_logo);
        holder1.nameText.setText(item.player);
        holder1.matchText.setText(item.match);
        holder1.preRecordText.setText(item.old_record);
        holder1.preRecordTimeText.setText(item.old_record_time);
        holder1.recordText.setText(item.new_record);
        holder1.recordTimeText.setText(item.new_record_time);
        // Listeners are set again on every bind because holders are reused; each one captures this
        // row's item, so a recycled row never opens the previous row's link.
        holder1.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.url)) {
                    // When openLocalPage returns false, no in-app page took the link, so it falls
                    // back to the web view; an empty or null url does nothing at all.
                    if (!WebToAppPage.openLocalPage(context, item.url, sourcePage)) {
                        WebActivity.open(context, item.url);
                    }
                }
            }
        });
        holder1.matchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.news_url)) {
                    if (!WebToAppPage.openLocalPage(context, item.news_url, sourcePage)) {
                        WebActivity.open(context, item.news_url);
                    }
                }
            }
        });
    }

    public void setRecords(List<RecordDataBean.ListBean> records) {
        // Null input leaves the list empty instead of failing, and the refresh below still runs.
        this.records.clear();
        if (records != null) {
            this.records.addAll(records);
        }
        notifyDataSetChangedHF();
    }

    /**
     * Flips between the capped and the full display, refreshes, and returns the new state, which
     * is true when all rows are shown.
     */
    public boolean toggleExpanded() {
        expanded = !expanded;
        notifyDataSetChangedHF();
        return expanded;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView headImage;
        public final TextView nameText;
        public final TextView matchText;
        public final TextView preRecordText;
        public final TextView preRecordTimeText;
        public final TextView recordText;
        public final TextView recordTimeText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.iv_head);
            nameText = itemView.findViewById(R.id.tv_name);
            matchText = itemView.findViewById(R.id.tv_match);
            preRecordText = itemView.findViewById(R.id.tv_pre_record);
            preRecordTimeText = itemView.findViewById(R.id.tv_pre_record_time);
            recordText = itemView.findViewById(R.id.tv_record);
            recordTimeText = itemView.findViewById(R.id.tv_record_time);
        }
    }
}
