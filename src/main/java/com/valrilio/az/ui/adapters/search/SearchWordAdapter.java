/*
 * Keeps the list of search words shown in a pinned-header list and toggles a surrounding container
 * frame by whether there are any words. Each notifyDataChanged replaces the whole list, whatever
 * isRefresh says, and then shows or hides the container. The section-header callbacks describe a
 * single section with no headers.
 */
package com.valrilio.az.ui.adapters.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class SearchWordAdapter extends BaseAdapter implements IDataAdapter<List<String>>, PinnedHeaderListView.PinnedSectionedHeaderAdapter {
    public FrameLayout container;
    public LayoutInflater inflater;
    public List<String> words = new ArrayList<String>();

    public SearchWordAdapter(LayoutInflater inflater, FrameLayout container) {
        this.inflater = inflater;
        this.container = container;
    }

    @Override
    public void notifyDataChanged(List<String> data, boolean isRefresh) {
        // The list is always replaced, never appended. A null data argument counts as empty, which
        // hides the container.
        words.clear();
        if (data != null) {
            words.addAll(data);
        }
        notifyDataSetChanged();

        // Visibility only flips between GONE and VISIBLE. A container left INVISIBLE elsewhere is
        // not touched in either branch.
        if (words.size() > 0) {
            if (container.getVisibility() == View.GONE) {
                container.setVisibility(View.VISIBLE);
            }
        } else {
            if (container.getVisibility() == View.VISIBLE) {
                container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String word = words.get(position);
        // A fresh holder is created on every call. For a reused view it is replaced by the one
        // stored in the tag.
        WordHolder holder = new WordHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_word, parent, false);
            holder.word = (TextView) convertView.findViewById(R.id.tv_word);
            convertView.setTag(holder);
        } else {
            holder = (WordHolder) convertView.getTag();
        }
        holder.word.setText(word);
        return convertView;
    }

    @Override
    public int getSectionHeaderViewType(int i) {
        // Headers are unused: every position is a plain item in section 0, and
        // getSectionHeaderView returns null.
        return 0;
    }

    @Override
    public boolean isSectionHeader(int i) {
        return false;
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    @Override
    public View getSectionHeaderView(int i, View view, ViewGroup viewGroup) {
        return null;
    }

    public class WordHolder {
        public TextView word;
    }

    @Override
    public List<String> getData() {
        // Returns the live list, which notifyDataChanged clears and refills.
        return words;
    }
}
