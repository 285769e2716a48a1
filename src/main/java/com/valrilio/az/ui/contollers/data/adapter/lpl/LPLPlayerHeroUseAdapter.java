/*
 * Shows a player's hero usage as cells, each with an avatar, a use count and a description. The
 * shared itemWidth field ties the two steps together: setItems recomputes it from the new list
 * size, and onBindViewHolder writes it into each cell's layout params. Four cells fill the screen
 * width minus 48dp, and longer lists get four and a half cells. Tapping an avatar reports an
 * analytics event, then opens the item's url as an in-app page or in WebActivity.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.bean.LPLPlayerDataEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.data.adapter.BaseCommonExpandMoreAdapter;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class LPLPlayerHeroUseAdapter extends BaseCommonExpandMoreAdapter<LPLPlayerDataEntity.HeroItem> implements View.OnClickListener {
    private int itemWidth = 0;
    private String tab;
    private String id;
    public String name;
    private int type;

    public LPLPlayerHeroUseAdapter(Context context, String tab, String id, String name, int type) {
        // The starting width assumes four cells. On a 1080px screen at density 3, 48dp is 144px,
        // so each cell is (1080 - 144) / 4 = 234px until setItems recomputes it.
        itemWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(context, 48)) / 4;
        this.tab = tab;
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LPLPlayerDataEntity.HeroItem item = items.get(position);
        if (holder instanceof ViewHolderHeroUse && item != null) {
            ViewHolderHeroUse dataHolder = (ViewHolderHeroUse) holder;
            ViewGroup.LayoutParams params = dataHolder.itemView.getLayoutParams();
            // The width is only applied when the cell already has layout params; otherwise the
            // size from the layout file stays.
            if (params != null) {
                params.width = itemWidth;
            }
            ImageLoader.loadImage(dataHolder.imageView, item.avater);
            dataHolder.imageView.setTag(item);
            dataHolder.imageView.setOnClickListener(this);
            dataHolder.matchNumText.setText(item.use);
            // An empty use or desc text hides its line. VISIBLE has to be restored otherwise,
            // because recycled holders keep the visibility from their last bind.
            dataHolder.matchNumText.setVisibility(TextUtils.isEmpty(item.use) ? View.GONE : View.VISIBLE);

            dataHolder.successRateText.setText(item.desc);
            dataHolder.successRateText.setVisibility(TextUtils.isEmpty(item.desc) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof LPLPlayerDataEntity.HeroItem) {
            LPLPlayerDataEntity.HeroItem heroItem = (LPLPlayerDataEntity.HeroItem) tag;
            // Items with an empty url do nothing on tap and report no event.
            if (TextUtils.isEmpty(heroItem.url))
                return;
            Analytics.StatisticsReporter.reportEvent("选手资料页", "点击英雄", new StatisticsParams().setType(getTypeLabel()).setTab(tab).setId(id).setName(name));
            // openLocalPage is tried first; WebActivity opens the URL only when it returns false.
            if (!WebToAppPage.openLocalPage(v.getContext(), heroItem.url, "选手资料页_赛季")) {
                WebActivity.open(v.getContext(), heroItem.url, "选手资料页_赛季");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolderHeroUse(inflater.inflate(R.layout.layout_lpl_player_hero_use_item, parent, false));
    }

    @Override
    public void setItems(List<LPLPlayerDataEntity.HeroItem> items) {
        super.setItems(items);
        // Up to four items fill the width; more show four and a half so the list looks scrollable
        float number = getItemCount();
        // On the same 1080px screen, 3 items give 936 / 3 = 312px and 6 items give 936 / 4.5 =
        // 208px after the int cast truncates. An empty list falls back to 4, which also keeps the
        // division away from zero.
        if (number <= 0) {
            number = 4;
        } else if (number > 4f) {
            number = 4.5f;
        }
        // App.getContext is used here because setItems gets no context, unlike the constructor.
        itemWidth = (int) ((ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(App.getContext(), 48)) / number);
    }

    public static class ViewHolderHeroUse extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView matchNumText;
        public TextView successRateText;

        public ViewHolderHeroUse(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_img);
            matchNumText = (TextView) view.findViewById(R.id.tv_match_num);
            successRateText = (TextView) view.findViewById(R.id.tv_success_rate);
        }
    }

    private String getTypeLabel() {
        if (type==0) {
            return "英雄联盟";
        }else if(type==1){
            return "王者荣耀";
        }
        return null;
    }
}
