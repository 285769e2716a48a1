/*
 * Lists a user's forum threads page by page in a recycler adapter that has a header and footer.
 * notifyDataChanged appends each page's list to items, clearing it first on a refresh, and keeps
 * the latest page object, which getData returns. isEmpty and the item count follow the accumulated
 * items. Binding fills each row from its thread and sends taps on the HTML subject to the row
 * itself.
 */
package com.valrilio.az.ui.adapters.bbs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.R;
import com.valrilio.az.entries.bbs.FThemeItem;
import com.valrilio.az.entries.bbs.FThemeObject;
import com.valrilio.ui.views.htmlview.HtmlView;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's own forum threads, in the rows of the user's favorite threads: subject, forum, reply
 * count and time. Pages accumulate; a refresh starts over. A tap on a row (its subject included)
 * goes to the item click listener.
 */
public class FMyThemeAdapter extends HFAdapter implements IDataAdapter<FThemeObject> {
    private final LayoutInflater inflater;
    /**
     * Holds every thread loaded so far, across pages; positions in the HF methods index into this
     * list.
     */
    private final List<FThemeItem> items = new ArrayList<>();
    /**
     * Holds only the last page delivered, not a merge of pages; it is null after a null page.
     */
    private FThemeObject data;

    public FMyThemeAdapter(Activity activity) {
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public void notifyDataChanged(FThemeObject page, boolean isRefresh) {
        if (isRefresh) {
            items.clear();
        }
        data = page;
        // A null page, or one with no list, adds nothing, though a refresh has already cleared the
        // rows.
        if (page != null && page.list != null) {
            items.addAll(page.list);
        }
        notifyDataSetChanged();
    }

    @Override
    public FThemeObject getData() {
        return data;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** The thread at a position, or null past the end. */
    public FThemeItem getItem(int position) {
        // An out-of-range position gives null instead of throwing: with 5 items, position 5
        // returns null.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCountHF() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new ThemeHolder(inflater.inflate(R.layout.item_fmy_theme, parent, false));
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        final ThemeHolder themeHolder = (ThemeHolder) holder;
        FThemeItem item = items.get(position);
        themeHolder.nameView.setText(item.forum_name);
        themeHolder.contentView.setHtml(item.subject);
        // The HTML view may take the tap itself, so it passes the tap on with performClick to the
        // row's own click listener.
        themeHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                themeHolder.itemView.performClick();
            }
        });
        // A missing reply count shows as 0.
        themeHolder.repliesView.setText("跟帖：" + (item.replies != null ? item.replies : "0"));
        // dateline is handed to the relative-time formatter as seconds.
        themeHolder.timeView.setText(DateTimeUtils.formatRelativeFromSeconds(item.dateline));
        // The check box from the row layout is always hidden here.
        themeHolder.checkView.setVisibility(View.GONE);
    }

    static class ThemeHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final HtmlView contentView;
        final TextView repliesView;
        final TextView timeView;
        final CheckedTextView checkView;

        ThemeHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_my_theme_name);
            contentView = itemView.findViewById(R.id.item_my_theme_content);
            repliesView = itemView.findViewById(R.id.item_my_theme_gentie);
            timeView = itemView.findViewById(R.id.item_my_theme_time);
            checkView = itemView.findViewById(R.id.item_del_checked_ctv);
        }
    }
}
