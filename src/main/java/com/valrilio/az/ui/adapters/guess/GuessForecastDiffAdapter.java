/*
 * Feeds a sectioned list from paged results delivered through IDataAdapter.notifyDataChanged. Each
 * call keeps the latest result in data, keeps only the groups that have a non-empty match list,
 * and appends them to groups; a refresh clears groups first. Every section method reads groups, so
 * a section index counts filtered groups, not positions in result.list. Headers and rows are
 * TextViews built in code, and rows stack three of them in a vertical LinearLayout.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessForecastDiffEntity;
import com.valrilio.az.entries.guess.GuessForecastDiffListEntity;
import com.valrilio.az.ui.views.recycler.SectionedHFAdapter;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The difference-analysis list: one section per group (its text as the section title), one row
 * per match with league, time, teams and the forecast results. A refresh replaces the groups, a
 * next page appends them.
 */
public class GuessForecastDiffAdapter extends SectionedHFAdapter<GuessForecastDiffAdapter.TextHolder, GuessForecastDiffAdapter.ItemHolder, RecyclerView.ViewHolder>
        implements IDataAdapter<GuessForecastDiffEntity> {
    private final Context context;
    private final List<GuessForecastDiffListEntity> groups = new ArrayList<>();
    /**
     * Only the most recent page is stored here and returned by getData. The accumulated sections
     * live in groups.
     */
    private GuessForecastDiffEntity data;

    public GuessForecastDiffAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void notifyDataChanged(GuessForecastDiffEntity result, boolean isRefresh) {
        if (isRefresh) {
            groups.clear();
        }
        data = result;
        if (result != null && result.list != null) {
            for (GuessForecastDiffListEntity group : result.list) {
                // Dropping groups whose list is null or empty lets getSectionItemCount and getItem
                // read group.list without a null check. It also means no section is shown with a
                // header and no rows.
                if (group != null && group.list != null && !group.list.isEmpty()) {
                    groups.add(group);
                }
            }
        }
        notifyDataSetChangedHF();
    }

    @Override
    public GuessForecastDiffEntity getData() {
        return data;
    }

    @Override
    public boolean isEmpty() {
        return groups.isEmpty();
    }

    /**
     * Bounds-checked lookup. It returns null when either the section or the row index falls
     * outside the stored groups, and onBindItemViewHolder treats that null as nothing to bind.
     */
    public GuessForecastDiffListEntity.DataList getItem(int section, int itemInSection) {
        if (section < 0 || section >= groups.size()) {
            return null;
        }
        List<GuessForecastDiffListEntity.DataList> list = groups.get(section).list;
        return itemInSection >= 0 && itemInSection < list.size() ? list.get(itemInSection) : null;
    }

    @Override
    public int getSectionCount() {
        return groups.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        // No null check is needed because notifyDataChanged stores only groups with a non-null,
        // non-empty list.
        return groups.get(section).list.size();
    }

    @Override
    public boolean isHeaderEnabled(int section) {
        // A group whose text is null or empty gets no header row. Only its match rows are shown.
        return !TextUtils.isEmpty(groups.get(section).text);
    }

    @Override
    public boolean isFooterEnabled(int section) {
        return false;
    }

    @Override
    public TextHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        TextView title = newText(14, R.attr.text_color_333333_d9ffffff);
        int pad = ScreenUtils2.dpToPx(context, 12);
        // The bottom padding is half of the other sides. With pad at 36 px, that gives 36, 36, 36
        // and 18.
        title.setPadding(pad, pad, pad, pad / 2);
        return new TextHolder(title);
    }

    @Override
    public void onBindSectionHeaderViewHolder(TextHolder holder, int section) {
        holder.textView.setText(groups.get(section).text);
    }

    @Override
    public ItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = ScreenUtils2.dpToPx(context, 12);
        layout.setPadding(pad, pad / 2, pad, pad / 2);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The three TextViews become, in order, the info line (12 sp), the teams line (14 sp) and
        // the result line (12 sp). Each has its own theme colour attribute.
        return new ItemHolder(layout, newText(12, R.attr.text_color_999fac_73ffffff), newText(14, R.attr.text_color_333333_d9ffffff), newText(12, R.attr.text_color_f44236_ac3830));
    }

    @Override
    public void onBindItemViewHolder(ItemHolder holder, int section, int position) {
        GuessForecastDiffListEntity.DataList item = getItem(section, position);
        if (item == null) {
            return;
        }
        // show_time is used when non-null, else match_time. join skips empty parts, so a missing
        // league leaves no double gap.
        holder.infoView.setText(join(item.num, item.league, item.show_time != null ? item.show_time : item.match_time));
        holder.teamsView.setText(join(item.left_team != null ? item.left_team.name : null, "VS", item.right_team != null ? item.right_team.name : null));
        // results joins the titles of the five forecast beans. When none has a title and the match
        // is neither past nor VIP, the row shows the back text instead, or the price if there is
        // no back text.
        String results = join(title(item.spf), title(item.dxq), title(item.score), title(item.goal), title(item.corner));
        if (TextUtils.isEmpty(results) && !item.is_past && !item.is_vip) {
            results = item.back != null && !TextUtils.isEmpty(item.back.text) ? item.back.text : item.price;
        }
        holder.resultView.setText(results);
    }

    private static String title(GuessForecastDiffListEntity.SpfBean bean) {
        return bean == null ? null : bean.title;
    }

    /**
     * Joins the non-empty parts with two spaces. For example, ("001", null, "20:00") gives "001
     * 20:00", and all-empty input gives "" rather than null.
     */
    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) continue;
            if (sb.length() > 0) sb.append("  ");
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * The size is passed to setTextSize, which takes sp. The colour is resolved from the given
     * theme attribute through ThemeResolver.
     */
    private TextView newText(int sizeSp, int colorAttr) {
        TextView view = new TextView(context);
        view.setTextSize(sizeSp);
        view.setTextColor(ThemeResolver.getThemeColor(context, colorAttr));
        return view;
    }

    /**
     * The header's item view is the TextView itself, kept as textView for binding.
     */
    public static class TextHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        TextHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView infoView;
        final TextView teamsView;
        final TextView resultView;

        /**
         * The views are added in the order info, teams, result, which fixes their top-to-bottom
         * order in the row.
         */
        ItemHolder(LinearLayout itemView, TextView infoView, TextView teamsView, TextView resultView) {
            super(itemView);
            this.infoView = infoView;
            this.teamsView = teamsView;
            this.resultView = resultView;
            itemView.addView(infoView);
            itemView.addView(teamsView);
            itemView.addView(resultView);
        }
    }
}
