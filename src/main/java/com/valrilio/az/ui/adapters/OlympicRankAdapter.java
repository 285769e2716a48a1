/*
 * Shows a medal table in a RecyclerView. setRankList replaces the rows and refreshes the list;
 * each row shows the rank, area, medal counts and area logo. Rows whose highlight field equals "1"
 * get a separate background and text color. Tapping the area name or logo opens the entry's url,
 * first as an in-app page tagged with sourceTag, otherwise in a web activity. Colors are resolved
 * once in the constructor, and most methods first let PatchProxy.proxy run a registered redirect
 * in place of their body.
 */
package com.valrilio.az.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.OlympicRankBean;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OlympicRankAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter's own list of rows. setRankList copies entries into it, so later changes to the
     * caller's list are not seen here.
     */
    private final List<OlympicRankBean.RankListBean> rankList = new ArrayList<>();
    private final LayoutInflater inflater;
    private final int bgColor;
    private final int highlightBgColor;
    private final int textColor;
    private final int highlightTextColor;
    private final int subTextColor;
    private final Context context;
    /**
     * Handed to WebToAppPage.openLocalPage on click. The listener reads it at tap time, so setting
     * it after binding still applies to later taps; it is null until set.
     */
    private String sourceTag;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView areaLogoView;
        public final TextView areaView;
        public final TextView bronzeView;
        public final View contentLayout;
        public final TextView goldView;
        public final TextView rankView;
        public final TextView silverView;
        public final TextView totalView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.contentLayout = itemView.findViewById(R.id.ly_content);
            this.rankView = itemView.findViewById(R.id.tv_rank);
            this.areaView = itemView.findViewById(R.id.tv_area);
            this.goldView = itemView.findViewById(R.id.tv_gold);
            this.silverView = itemView.findViewById(R.id.tv_silver);
            this.bronzeView = itemView.findViewById(R.id.tv_bronze);
            this.totalView = itemView.findViewById(R.id.tv_num);
            this.areaLogoView = itemView.findViewById(R.id.tv_area_logo);
        }
    }

    /**
     * The two highlight colors are fixed resources, while the others follow theme attributes. All
     * of them are resolved once here.
     */
    public OlympicRankAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.bgColor = ThemeResolver.getThemeColor(context, R.attr.bg_color_ffffff_252525);
        this.highlightBgColor = context.getResources().getColor(R.color.color_0db32e3c);
        this.textColor = ThemeResolver.getThemeColor(context, R.attr.text_color_7b7e86_a6ffffff);
        this.highlightTextColor = context.getResources().getColor(R.color.color_b11f32);
        this.subTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3757, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : rankList.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 3756, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final ViewHolder viewHolder = (ViewHolder) holder;
        final OlympicRankBean.RankListBean rank = rankList.get(position);
        viewHolder.rankView.setText(rank.ranking);
        viewHolder.areaView.setText(rank.country_area);
        viewHolder.goldView.setText(rank.gold_medal);
        viewHolder.silverView.setText(rank.silver_medal);
        viewHolder.bronzeView.setText(rank.bronze_medal);
        viewHolder.totalView.setText(rank.medal_count);
        // The logo load is requested even for an empty URL; the next line then hides the view
        // whenever country_area_logo is empty.
        ImageLoader.loadImage(viewHolder.areaLogoView, rank.country_area_logo);
        viewHolder.areaLogoView.setVisibility(TextUtils.isEmpty(rank.country_area_logo) ? View.GONE : View.VISIBLE);
        // A new listener is built on each bind and captures this row's rank, so a recycled view
        // never opens the url of a row it showed earlier.
        View.OnClickListener listener1 = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // An empty url makes the tap do nothing.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3759, new Class[]{View.class}, Void.TYPE).isSupported || TextUtils.isEmpty(rank.url)) {
                    return;
                }
                // Prefer an in-app page; fall back to the web view
                if (!WebToAppPage.openLocalPage(context, rank.url, sourceTag)) {
                    WebActivity.open(context, rank.url);
                }
            }
        };
        viewHolder.areaView.setOnClickListener(listener1);
        viewHolder.areaLogoView.setOnClickListener(listener1);
        // A row is highlighted only when rank.highlight is exactly "1"; values such as "0", null
        // or "true" use the normal colors. When not highlighted, the rank number uses textColor
        // and the other columns use subTextColor.
        viewHolder.contentLayout.setBackgroundColor(TextUtils.equals("1", rank.highlight) ? highlightBgColor : bgColor);
        viewHolder.rankView.setTextColor(TextUtils.equals("1", rank.highlight) ? highlightTextColor : textColor);
        viewHolder.areaView.setTextColor(TextUtils.equals("1", rank.highlight) ? highlightTextColor : subTextColor);
        viewHolder.goldView.setTextColor(TextUtils.equals("1", rank.highlight) ? highlightTextColor : subTextColor);
        viewHolder.silverView.setTextColor(TextUtils.equals("1", rank.highlight) ? highlightTextColor : subTextColor);
        viewHolder.bronzeView.setTextColor(TextUtils.equals("1", rank.highlight) ? highlightTextColor : subTextColor);
        viewHolder.totalView.setTextColor(TextUtils.equals("1", rank.highlight) ? highlightTextColor : subTextColor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 3755, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        // Every viewType inflates the same item_olympic_rank row layout.
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : new ViewHolder(inflater.inflate(R.layout.item_olympic_rank, parent, false));
    }

    /**
     * Replaces the rows rather than appending to them. Null clears every row and still refreshes
     * the list.
     */
    public void setRankList(List<OlympicRankBean.RankListBean> rankList) {
        if (PatchProxy.proxy(new Object[]{rankList}, this, changeQuickRedirect, false, 3758, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.rankList.clear();
        if (rankList != null) {
            this.rankList.addAll(rankList);
        }
        notifyDataSetChangedHF();
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
}
