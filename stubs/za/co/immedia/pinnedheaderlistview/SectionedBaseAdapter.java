/*
 * Stand-in for SectionedBaseAdapter (pinned-header list fork): a list adapter over sections.
 * Each section takes one header row followed by its items, so list positions map to a section
 * and a position inside it.
 */
package za.co.immedia.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Maps flat list positions onto sections by walking the sections in order, counting one header row
 * plus getCountForSection items for each, so every lookup takes time linear in the section count.
 * With sections of 2 and 1 items, position 3 is section 1's header and position 4 is its item 0.
 * Header rows give a null item, id -1, and view types numbered after all item types, while a
 * position past the end maps to the last section.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter
        implements PinnedHeaderListView.PinnedSectionedHeaderAdapter {

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    public int getItemViewType(int section, int position) {
        return 0;
    }

    public int getItemViewTypeCount() {
        return 1;
    }

    public int getSectionHeaderViewType(int section) {
        return 0;
    }

    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        int count = 0;
        int sections = getSectionCount();
        for (int i = 0; i < sections; i++) {
            count += 1 + getCountForSection(i);
        }
        return count;
    }

    /** {section, position in section (-1 for the header row)}, or null past the end. */
    private int[] locate(int position) {
        if (position < 0) {
            return null;
        }
        int start = 0;
        int sections = getSectionCount();
        for (int i = 0; i < sections; i++) {
            int size = 1 + getCountForSection(i);
            if (position < start + size) {
                return new int[]{i, position - start - 1};
            }
            start += size;
        }
        return null;
    }

    @Override
    public boolean isSectionHeader(int position) {
        int[] at = locate(position);
        return at != null && at[1] < 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        int[] at = locate(position);
        if (at != null) {
            return at[0];
        }
        return Math.max(0, getSectionCount() - 1);
    }

    public int getPositionInSectionForPosition(int position) {
        int[] at = locate(position);
        return at == null ? -1 : at[1];
    }

    @Override
    public Object getItem(int position) {
        int[] at = locate(position);
        return at == null || at[1] < 0 ? null : getItem(at[0], at[1]);
    }

    @Override
    public long getItemId(int position) {
        int[] at = locate(position);
        return at == null || at[1] < 0 ? -1 : getItemId(at[0], at[1]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        View view;
        if (at[1] < 0) {
            view = getSectionHeaderView(at[0], convertView, parent);
        } else {
            view = getItemView(at[0], at[1], convertView, parent);
        }
        // A list row must be a view: a section without a header gets an empty row.
        return view != null ? view : new View(parent.getContext());
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        if (at == null) {
            return IGNORE_ITEM_VIEW_TYPE;
        }
        if (at[1] < 0) {
            return Math.max(1, getItemViewTypeCount()) + getSectionHeaderViewType(at[0]);
        }
        return getItemViewType(at[0], at[1]);
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, getItemViewTypeCount()) + Math.max(1, getSectionHeaderViewTypeCount());
    }
}
