/*
 * Feeds a list-style view with tag rows, each built through a view binding that is re-bound when
 * the list hands back a recycled row. The adapter keeps its own list: setItems copies the caller's
 * list, so later changes to that list show only after setItems is called again. getView hides the
 * divider on the first row, and shows the icon only when iconRes is not 0.
 */
package com.valrilio.az.ui.adapters.space;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valrilio.az.databinding.LayotUserTagFlowItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags under a user's name in the user space (gender, days since joining, city, IP region):
 * each a text with an optional icon, a divider before every tag but the first.
 */
public class SpaceTagAdapter extends BaseAdapter {

    public static class TagItem {
        public final String text;
        /** A drawable resource, 0 for none. */
        public final int iconRes;

        public TagItem(String text, int iconRes) {
            this.text = text;
            this.iconRes = iconRes;
        }
    }

    private final List<TagItem> items = new ArrayList<>();

    /**
     * Clears first, so a null list leaves the adapter empty, then redraws.
     */
    public void setItems(List<TagItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TagItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not kept across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old state, so every view below is set in both cases. For
        // example, the else branch hides the icon again when this row last showed a tag that had
        // one.
        LayotUserTagFlowItemBinding binding = convertView == null
                ? LayotUserTagFlowItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                : LayotUserTagFlowItemBinding.bind(convertView);
        TagItem item = items.get(position);
        // Three tags show two dividers, one before the second tag and one before the third.
        binding.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        binding.tv.setText(item.text);
        if (item.iconRes != 0) {
            binding.iv.setVisibility(View.VISIBLE);
            binding.iv.setImageResource(item.iconRes);
        } else {
            binding.iv.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }
}
