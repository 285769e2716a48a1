/*
 * Stand-in for MVCHelper's MultiTypeAdapter: a list of mixed items; each item's class picks the
 * registered ItemCreator that makes its holder (its own class first, then its superclasses).
 */
package com.shizhefei.recyclerview;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter extends BaseRecyclerViewAdapter<Object, BaseViewHolder> {
    private final List<ItemCreator> creators = new ArrayList<>();

    public interface ItemCreator {

        BaseViewHolder<?> createViewHolder(ViewGroup parent);

        Class<?> getItemDataClass();
    }

    public void registerItem(ItemCreator creator) {
        creators.add(creator);
    }

    @Override
    public int getItemViewTypeHF(int position) {
        Object item = getDataList().get(position);
        for (Class<?> c = item == null ? null : item.getClass(); c != null; c = c.getSuperclass()) {
            for (int i = 0; i < creators.size(); i++) {
                if (creators.get(i).getItemDataClass() == c) {
                    return i;
                }
            }
        }
        for (int i = 0; i < creators.size(); i++) {
            if (creators.get(i).getItemDataClass().isInstance(item)) {
                return i;
            }
        }
        throw new IllegalStateException("no ItemCreator registered for " + (item == null ? "null" : item.getClass().getName()));
    }

    @Override
    public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        return creators.get(viewType).createViewHolder(parent);
    }
}
