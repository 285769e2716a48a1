/*
 * Fills an indicator with one tab view per TrendsTypeEntity in types. showCommentTypes and
 * showBarTypes each replace the list with three entries, the first having an empty type key.
 * getView inflates or reuses the tab layout and sets its title. The first time the parent is an
 * Indicator with no select listener, getView installs one that forwards the selected entity. That
 * listener reads types and trendsTypeListener when a tab is picked, so a list swapped later or a
 * listener set later still applies; a null listener means no callback.
 */
package com.valrilio.az.ui.adapters.space;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.valrilio.az.R;
import com.valrilio.az.entries.space.TrendsTypeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The type filter row above a user's trends on the comment and forum tabs: one tab per type,
 * the first ("all") selected; picking a tab tells the listener which type to load.
 */
public class TrendsTypeAdapter extends Indicator.IndicatorAdapter {

    public interface TrendsTypeListener {
        void onTypeSelected(TrendsTypeEntity trendsTypeEntity);
    }

    private final Context context;
    private final List<TrendsTypeEntity> types = new ArrayList<>();
    private TrendsTypeListener trendsTypeListener;

    public TrendsTypeAdapter(Context context) {
        this.context = context;
    }

    public void setTrendsTypeListener(TrendsTypeListener trendsTypeListener) {
        this.trendsTypeListener = trendsTypeListener;
    }

    /** Comments: all, on news, on videos. */
    public void showCommentTypes() {
        types.clear();
        // The empty key stands for no type filter, as it does in showBarTypes.
        types.add(new TrendsTypeEntity("全部", ""));
        types.add(new TrendsTypeEntity("新闻", "news"));
        types.add(new TrendsTypeEntity("视频", "video"));
        notifyDataSetChanged();
    }

    /** Forum: all, threads started, replies. */
    public void showBarTypes() {
        types.clear();
        types.add(new TrendsTypeEntity("全部", ""));
        types.add(new TrendsTypeEntity("主题", "theme"));
        types.add(new TrendsTypeEntity("回复", "reply"));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_trends, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.tv_tab);
        textView.setText(types.get(position).title);
        // Only installs a listener while the indicator has none, so a listener set elsewhere is
        // kept and later getView calls don't add another.
        if (parent instanceof Indicator && ((Indicator) parent).getOnItemSelectListener() == null) {
            ((Indicator) parent).setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
                @Override
                public void onItemSelected(View selectItemView, int select, int preSelect) {
                    // Ignores picking the tab that was already selected and any index outside the
                    // list. For example, with three types, select 3 or -1 sends nothing.
                    if (trendsTypeListener != null && select != preSelect && select >= 0 && select < types.size()) {
                        trendsTypeListener.onTypeSelected(types.get(select));
                    }
                }
            });
        }
        return convertView;
    }
}
