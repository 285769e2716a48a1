/*
 * Lists a player's match records, each row showing a hero icon and name, a title, a team name and
 * logo, role text and role icon, a kda string and a match date. The bound item is stored as the
 * tag of the icon and name views, and the adapter itself is their click listener, so one shared
 * onClick can find the tapped row's data. A tap reports an analytics event carrying the tab, id,
 * name and game label from the constructor. It then opens the item's heroes_url as an in-app page,
 * or in WebActivity when no in-app page handles it.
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
import com.valrilio.az.entries.data.bean.LPLFiveKillBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.data.adapter.BaseCommonExpandMoreAdapter;
import com.valrilio.az.ui.views.LPLRoleImageView;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

public class LPLPlayerFiveKillAdapter extends BaseCommonExpandMoreAdapter<LPLFiveKillBean> implements View.OnClickListener {

    /**
     * tab, id and name are only used in the click event; name can be replaced through setName, and
     * events sent after that call report the new name.
     */
    private String tab;
    private String id;
    public String name;
    /**
     * Selects the game label sent with click events: 0 and 1 map to fixed labels, and any other
     * value yields null.
     */
    private int type;

    public LPLPlayerFiveKillAdapter(String tab, String id, String name, int type) {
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
        LPLFiveKillBean item = items.get(position);
        Context context = holder.itemView.getContext();
        if (holder instanceof ViewHolderFiveKill && item != null) {
            // When there are more than three rows the last row gets no bottom margin, and every
            // other row gets 15dp. With 5 items, position 4 gets 0 and positions 0 to 3 get 15dp;
            // with 3 items all three keep 15dp. The margin is set on every bind because recycled
            // holders move between positions.
            if (holder.itemView.getLayoutParams() instanceof  ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams()).bottomMargin = (getItemCount() > 3 && position == getItemCount() - 1) ? 0 : ScreenUtils2.dpToPx(context, 15);
            }
            ViewHolderFiveKill fiveKill = (ViewHolderFiveKill) holder;
            ImageLoader.loadImage(fiveKill.iconImage, item.heroes_logo);
            fiveKill.nameText.setText(item.heroes_name);
            // The icon and the name share this listener and carry the same item as tag, so tapping
            // either one leads to the same page.
            fiveKill.iconImage.setOnClickListener(this);
            fiveKill.iconImage.setTag(item);
            fiveKill.nameText.setOnClickListener(this);
            fiveKill.nameText.setTag(item);

            fiveKill.titleText.setText(item.title);

            fiveKill.teamNameText.setText(item.team);
            ImageLoader.loadImage(fiveKill.teamLogoImage, item.team_logo);

            fiveKill.positionText.setText(item.role_text);
            fiveKill.roleImage.setRole(item.role);

            fiveKill.detailKillText.setText(item.kda);

            fiveKill.timeText.setText(item.match_date);
        }
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof LPLFiveKillBean) {
            LPLFiveKillBean fiveKill = (LPLFiveKillBean) tag;
            // Items with an empty heroes_url do nothing on tap and report no event.
            if (!TextUtils.isEmpty(fiveKill.heroes_url)) {
                Analytics.StatisticsReporter.reportEvent("选手资料页", "点击英雄", new StatisticsParams().setType(getTypeLabel()).setTab(tab).setId(id).setName(name));
                // openLocalPage is tried first; only when it returns false is the URL opened in
                // WebActivity, with the same source label.
                if (!WebToAppPage.openLocalPage(view.getContext(), fiveKill.heroes_url, "选手资料页")) {
                    WebActivity.open(view.getContext(), fiveKill.heroes_url, "选手资料页");
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolderFiveKill(inflater.inflate(R.layout.layout_lpl_player_five_kill_item, parent, false));
    }

    public static class ViewHolderFiveKill extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public TextView nameText;
        public TextView titleText;
        public TextView teamNameText;
        public ImageView teamLogoImage;
        public TextView positionText;
        public LPLRoleImageView roleImage;
        public TextView detailKillText;
        public TextView timeText;

        public ViewHolderFiveKill(View view) {
            super(view);
            iconImage = (ImageView) view.findViewById(R.id.iv_icon);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            teamNameText = (TextView) view.findViewById(R.id.tv_belong_team_name);
            teamLogoImage = (ImageView) view.findViewById(R.id.iv_team);
            detailKillText = (TextView) view.findViewById(R.id.tv_detail_kill_data);
            positionText = (TextView) view.findViewById(R.id.tv_position);
            roleImage = (LPLRoleImageView) view.findViewById(R.id.iv_position);
            timeText = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    /**
     * Called once per reported click; any type other than 0 or 1 returns null, and that null is
     * what gets passed to setType.
     */
    private String getTypeLabel() {
        if(type==0){
            return  "英雄联盟";
        }else if(type==1){
            return "王者荣耀";
        }
        return null;
    }
}
