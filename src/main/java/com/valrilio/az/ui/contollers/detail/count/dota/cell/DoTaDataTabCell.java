package com.valrilio.az.ui.contollers.detail.count.dota.cell;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.dota.DoTaDataResultBean;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of game tabs (one per result item: 第1局, 第2局 ...); the selected tab is highlighted, a tap
 * goes to the item-click listener with the tab's position.
 */
public class DoTaDataTabCell extends LinearLayout {
    private final TabAdapter adapter = new TabAdapter();

    public DoTaDataTabCell(Context context) {
        super(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setUp(DoTaDataResultBean data, int selectedIndex) {
        adapter.labels.clear();
        if (data != null && data.getList() != null) {
            for (int i = 0; i < data.getList().size(); i++) {
                adapter.labels.add("第" + (i + 1) + "局");
            }
        }
        setSelection(selectedIndex);
    }

    public void setSelection(int selectedIndex) {
        adapter.selected = selectedIndex;
        adapter.notifyDataSetChangedHF();
    }

    public void setOnItemClickListener(HFAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    private static class TabAdapter extends HFAdapter {
        final List<String> labels = new ArrayList<>();
        int selected;

        @Override
        public int getItemCountHF() {
            return labels.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(13);
            int padding = ScreenUtils2.dpToPx(parent.getContext(), 12);
            view.setPadding(padding, padding / 2, padding, padding / 2);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            view.setText(labels.get(position));
            view.setTextColor(ThemeResolver.getThemeColor(view.getContext(), position == selected
                    ? R.attr.text_color_2e9fff_3c9ae8 : R.attr.text_color_333333_d9ffffff));
        }
    }
}
