/*
 * Lists key/value pairs as two-text rows from a single layout, showing the top and bottom divider
 * views on the last row only. setItems copies the pairs and rebinds all rows. onCreateViewHolder
 * inflates rows with an inflater cached from the first parent. onBindViewHolder fills the texts
 * and sets the dividers by comparing the row's position with getItemCount.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LOLHeroInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class LOLHeroSkillDetailAdapter extends RecyclerView.Adapter {

    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled only through setItems, which copies the caller's list.
     */
    List<LOLHeroInfoEntity.KeyValue> items = new ArrayList<>();
    /**
     * Created lazily from the first parent's context and then reused.
     */
    LayoutInflater inflater;

    public void setItems(List<LOLHeroInfoEntity.KeyValue> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 8226, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items.clear();
        // A null argument leaves the list empty.
        if (list != null) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8229, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 8228, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LOLHeroInfoEntity.KeyValue keyValue = this.items.get(i);
        // The cast relies on onCreateViewHolder returning MyHolder.
        MyHolder myHolder = (MyHolder) viewHolder;
        myHolder.keyText.setText(keyValue.key);
        myHolder.valueText.setText(keyValue.value);
        // 0 and 8 are View.VISIBLE and View.GONE: with 3 items only row 2 shows both lines, while
        // rows 0 and 1 hide them. Because the test uses the current count, the old last row must
        // be rebound when items change, which setItems does for all rows.
        myHolder.topLine.setVisibility(i == getItemCount() - 1 ? 0 : 8);
        myHolder.bottomLine.setVisibility(i == getItemCount() - 1 ? 0 : 8);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 8227, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewGroup.getContext());
        }
        return new MyHolder(this.inflater.inflate(R.layout.layout_lol_hero_skill_detail_tab_item, viewGroup, false));
    }


    /**
     * Holds the two texts and the two divider views that onBindViewHolder sets for each row.
     */
    public final class MyHolder extends RecyclerView.ViewHolder  {



        public TextView keyText;
        public TextView valueText;
        public View topLine;
        public View bottomLine;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            keyText = itemView.findViewById(R.id.tv_top);
            valueText = itemView.findViewById(R.id.tv_value);
            topLine = itemView.findViewById(R.id.right_top_line);
            bottomLine = itemView.findViewById(R.id.right_bottom_line);
        }
    }
}
