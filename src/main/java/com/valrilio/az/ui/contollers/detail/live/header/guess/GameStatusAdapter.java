/*
 * Shows a list of status rows in a RecyclerView, each a number beside a text description inflated
 * from adapter_game_status. The caller's list is held as given and indexed directly by position.
 * Every holder comes from onCreateViewHolderHF, which is why the bind step can cast it to the
 * inner ViewHolder.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;

import java.util.List;

public class GameStatusAdapter extends HFAdapter {

    /**
     * Kept by reference and must not be null, because the item count reads its size.
     */
    private List<StatusItem> items;

    public GameStatusAdapter(List<StatusItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCountHF() {
        return items.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        StatusItem item = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The int is turned into a String first, since TextView.setText(int) would treat it as a
        // string resource id.
        viewHolder.numberView.setText(String.valueOf(item.number));
        viewHolder.descriptionView.setText(item.description);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.adapter_game_status, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView numberView;
        TextView descriptionView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.numberView = itemView.findViewById(R.id.tv_num);
            this.descriptionView = itemView.findViewById(R.id.tv_desc);
        }
    }

    public static class StatusItem {
        int number;
        String description;

        public StatusItem(int number, String description) {
            this.number = number;
            this.description = description;
        }
    }
}
