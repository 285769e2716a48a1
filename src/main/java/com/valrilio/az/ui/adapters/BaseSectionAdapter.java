package com.valrilio.az.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilio.az.R;

import com.shizhefei.mvc.IDataAdapter;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * A sectioned ListView adapter (pinned headers) holding a page's data T. Subclasses give the
 * sections and their views; getSelectionText names a section (for the pinned header and index).
 * The default section header is {@code item_head3} (or the wallet total bar for sections where
 * {@link #isWalletTotalView} is true) with the section's title; sections without a title
 * ({@link #isNullView}) get a hidden header.
 */
public abstract class BaseSectionAdapter<T> extends SectionedBaseAdapter implements IDataAdapter<T> {

    private T data;
    protected Context context;
    /** Inflates the subclasses' rows; set from the constructor's context. */
    protected LayoutInflater inflater;

    public BaseSectionAdapter() {
    }

    public BaseSectionAdapter(Context context) {
        this.context = context;
        if (context != null) {
            this.inflater = LayoutInflater.from(context);
        }
    }

    /** The context given to the constructor (or, failing that, the last parent's). */
    public Context getContext() {
        return context;
    }

    @Override
    public Object getItem(int section, int position) {
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new View(parent.getContext());
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (context == null && parent != null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        View header = convertView;
        if (header == null) {
            int layout = isWalletTotalView(section) ? R.layout.activity_wallet_index_header : R.layout.item_head3;
            header = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }
        boolean hidden = isNullView(section);
        header.setVisibility(hidden ? View.GONE : View.VISIBLE);
        if (!hidden) {
            getHeadView(section, header, parent);
        }
        return header;
    }

    /**
     * Puts the section's title into its header: into the view itself when it is a text view,
     * else into its title child ({@code tv_item_head}, or {@code tv_date} for date headers).
     */
    public View getHeadView(int section, View headView, ViewGroup container) {
        if (headView == null) {
            return null;
        }
        TextView title = null;
        if (headView instanceof TextView) {
            title = (TextView) headView;
        } else {
            View v = isDateView(section) ? headView.findViewById(R.id.tv_date) : null;
            if (v == null) {
                v = headView.findViewById(R.id.tv_item_head);
            }
            if (v == null) {
                v = headView.findViewById(R.id.tv_date);
            }
            if (v instanceof TextView) {
                title = (TextView) v;
            }
        }
        if (title != null) {
            title.setText(getSelectionText(section));
        }
        return headView;
    }

    /** Whether the section's header is a date header (title in {@code tv_date}). */
    public boolean isDateView(int section) {
        return false;
    }

    /** Whether the section has no header to show. */
    public boolean isNullView(int section) {
        return false;
    }

    /** Whether the section's header is the wallet total bar. */
    public boolean isWalletTotalView(int section) {
        return false;
    }

    /** The title of a section. */
    public String getSelectionText(int section) {
        return "";
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public void notifyDataChanged(T data, boolean isRefresh) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    /** Releases what the adapter holds when its page goes away. */
    public void destroy() {
    }
}
