package com.valrilio.az.ui.contollers.detail.count.dota.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.dota.DoTaPlayerBean;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab per position pairing, named by its two players ("left vs right"); the selected tab is
 * highlighted.
 */
public class DoTaPlayerPositionAdapter extends HFAdapter {
    private final List<DoTaPlayerBean.PlayerDetailBean> items = new ArrayList<>();
    private int selectedPosition;

    public DoTaPlayerPositionAdapter(List<DoTaPlayerBean.PlayerDetailBean> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChangedHF();
    }

    @Override
    public int getItemCountHF() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(13);
        int padding = ScreenUtils2.dpToPx(parent.getContext(), 10);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        DoTaPlayerBean.PlayerDetailBean bean = items.get(position);
        TextView view = (TextView) holder.itemView;
        String left = bean != null && bean.left != null ? bean.left.player : "";
        String right = bean != null && bean.right != null ? bean.right.player : "";
        view.setText(left + " vs " + right);
        view.setTextColor(ThemeResolver.getThemeColor(view.getContext(), position == selectedPosition
                ? R.attr.text_color_2e9fff_3c9ae8 : R.attr.text_color_333333_d9ffffff));
    }
}
