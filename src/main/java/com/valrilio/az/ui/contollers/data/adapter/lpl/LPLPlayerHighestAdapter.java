/*
 * Shows a player's best single-match records, each cell with a value and type text, a hero avatar
 * and name, a date and a win or lose image. The background depends on night mode and the match
 * result. Night mode is read from settings once, when the adapter is created, so later changes to
 * the setting do not reach an existing adapter. Tapping the avatar reports an analytics event with
 * the constructor's tab, id, name and game label. It then opens the item's url as an in-app page
 * or in WebActivity.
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
import com.valrilio.az.entries.data.bean.LPLPlayerDataEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.data.adapter.BaseCommonExpandMoreAdapter;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class LPLPlayerHighestAdapter extends BaseCommonExpandMoreAdapter<LPLPlayerDataEntity.HighestItem> implements View.OnClickListener {
    /**
     * Read once per instance at construction; a missing setting counts as day mode because of the
     * false default.
     */
    private boolean nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
    private String tab;
    private String id;
    public String name;
    private int type;

    public LPLPlayerHighestAdapter(String tab, String id, String name, int type) {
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
        LPLPlayerDataEntity.HighestItem item = items.get(position);
        Context context = holder.itemView.getContext();
        if (holder instanceof ViewHolderHighest) {
            ViewHolderHighest viewHolder = (ViewHolderHighest) holder;
            // In night mode every cell gets the same general background whatever the result, and
            // in day mode winGame picks the win or lose background. The result image below still
            // shows win or lose in both modes.
            if (nightMode) {
                viewHolder.itemView.setBackgroundResource(R.drawable.date_bg_general_normal_night);
            } else {
                viewHolder.itemView.setBackgroundResource(item.winGame() ? R.drawable.date_bg_win_normal : R.drawable.date_bg_lose_normal);
            }

            viewHolder.valueText.setText(item.value);
            viewHolder.typeText.setText(item.type);

            ImageLoader.loadImage(viewHolder.heroImage, item.avater);
            viewHolder.heroImage.setTag(item);
            viewHolder.heroImage.setOnClickListener(this);
            viewHolder.heroNameText.setText(item.name);

            viewHolder.timeText.setText(item.date);

            // The drawable is resolved from a theme attribute, so which image appears depends on
            // the theme of the cell's context.
            viewHolder.resultImage.setImageResource(ThemeResolver.getThemeResourceId(context, item.winGame() ? R.attr.attr_img_lpl_win_img : R.attr.attr_img_lpl_lose_img));
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof LPLPlayerDataEntity.HighestItem) {
            LPLPlayerDataEntity.HighestItem item = (LPLPlayerDataEntity.HighestItem) tag;
            // Items with an empty url do nothing on tap and report no event.
            if (TextUtils.isEmpty(item.url))
                return;
            Analytics.StatisticsReporter.reportEvent("选手资料页", "点击英雄", new StatisticsParams().setType(getTypeLabel()).setTab(tab).setId(id).setName(name));
            // openLocalPage is tried first; WebActivity opens the URL only when it returns false,
            // with the same source label used by LPLPlayerHeroUseAdapter.
            if (!WebToAppPage.openLocalPage(v.getContext(), item.url, "选手资料页_赛季")) {
                WebActivity.open(v.getContext(), item.url, "选手资料页_赛季");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolderHighest(inflater.inflate(R.layout.layout_lpl_highest_match_item, parent, false));
    }

    public static class ViewHolderHighest extends RecyclerView.ViewHolder {
        public TextView valueText;
        public TextView typeText;
        public ImageView resultImage;
        public ImageView heroImage;
        public TextView heroNameText;
        public TextView timeText;

        public ViewHolderHighest(View view) {
            super(view);
            valueText = (TextView) view.findViewById(R.id.tv_value);
            typeText = (TextView) view.findViewById(R.id.tv_des);
            resultImage = (ImageView) view.findViewById(R.id.iv_success);
            heroImage = (ImageView) view.findViewById(R.id.iv_hero);
            heroNameText = (TextView) view.findViewById(R.id.tv_hero_name);
            timeText = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    /**
     * Any type other than 0 or 1 returns null, and that null is what gets passed to setType in the
     * click event.
     */
    private String getTypeLabel() {
        if (type==0){
            return "英雄联盟";
        }else if (type==1){
            return "王者荣耀";
        }
        return null;
    }

}
