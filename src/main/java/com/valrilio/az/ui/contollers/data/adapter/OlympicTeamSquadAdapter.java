/*
 * Binds an Olympic team squad to a RecyclerView list that can carry headers and footers. Each row
 * is one player, with an avatar and a vertical stack of that player's sport entries.
 * notifyDataChanged either replaces or extends the player items taken from a squad object. Binding
 * inflates one sub-row per entry and shows the player's name only on the first. Tapping a row
 * reads the player id stored in the row's tag and opens the player page. The inflater is created
 * lazily in onCreateViewHolderHF and reused while binding, so a holder must be created before any
 * bind.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.OlympicTeamSquad;
import com.valrilio.az.ui.contollers.data.activity.OlympicPlayerActivity;
import com.valrilio.az.ui.contollers.data.view.OlympicHeadView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 奥运运动队阵容列表
 */
public class OlympicTeamSquadAdapter extends HFAdapter implements IDataAdapter<OlympicTeamSquad>,
        View.OnClickListener {
    /**
     * Player rows in display order; position in the list maps straight to adapter position in
     * getItemCountHF and onBindViewHolderHF.
     */
    private List<OlympicTeamSquad.Item> items = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Minimum heights in pixels, converted once from dp in the constructor so binding does no
     * density maths.
     */
    private int firstItemMinHeight;
    private int itemMinHeight;

    public OlympicTeamSquadAdapter(Context context) {
        // The first entry of a player gets 60dp and later entries 50dp; at a density of 2.0 these
        // become 120px and 100px.
        firstItemMinHeight = ScreenUtils2.dpToPx(context, 60);
        itemMinHeight = ScreenUtils2.dpToPx(context, 50);
    }

    @Override
    public void notifyDataChanged(OlympicTeamSquad data, boolean isRefresh) {
        // A refresh clears the list first; otherwise the new players are appended after the
        // current ones, as for a further page.
        if (isRefresh) items.clear();
        // Null data or a missing squad or list adds nothing but still notifies, so a refresh with
        // null data leaves the list empty.
        if (data != null && data.squad != null && data.squad.list != null)
            items.addAll(data.squad.list);
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return items.size() == 0;
    }

    @Override
    public int getItemCountHF() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new MyHolder(inflater.inflate(R.layout.layout_olympic_team_squad_item, parent, false));
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            MyHolder myholder = (MyHolder) holder;
            OlympicTeamSquad.Item item = items.get(position);
            ImageLoader.loadImage(myholder.icon, item.player != null ? item.player.avatar : null);
            // The adapter itself is the one shared click listener for all rows; the tag set next
            // tells it which player was tapped.
            myholder.itemView.setOnClickListener(this);
            // A row without a player gets a null tag, which onClick ignores.
            myholder.itemView.setTag(item.player != null ? item.player.id : null);
            //比赛列表
            myholder.matchList.removeAllViews();
            int count = item.list != null ? item.list.size() : 0;
            for (int i = 0; i < count; i++) {
                ViewGroup root = (ViewGroup) inflater.inflate(R.layout.layout_olympic_team_squad_match, myholder.matchList, false);
                OlympicTeamSquad.SportItem sportItem = item.list.get(i);
                //设置最小高度
                View content = root.findViewById(R.id.ll_content);
                // Only the first sub-row also carries the name, and it gets the larger minimum
                // height.
                int minHeight = (i == 0 ? firstItemMinHeight : itemMinHeight);
                content.setMinimumHeight(minHeight);
                //名字
                TextView tvName = root.findViewById(R.id.tv_name);
                // The name is set only on the first entry and cleared on the rest, so a player
                // with three entries shows the name once, at the top.
                tvName.setText(i == 0 && item.player != null ? (CharSequence) item.player.name : null);
                //比赛
                TextView tvMatch = root.findViewById(R.id.tv_match);
                tvMatch.setText(sportItem.sport);
                //类型
                TextView tvType = root.findViewById(R.id.tv_type);
                tvType.setText(sportItem.type);
                //加入列表
                myholder.matchList.addView(root);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Object arg = v.getTag();
        // The instanceof check also rejects a null tag; an empty id string is skipped as well.
        if (arg instanceof String) {
            String id = (String) arg;
            if (!TextUtils.isEmpty(id)) {
                OlympicPlayerActivity.start(v.getContext(), id, "奥运运动队资料页", 0, OlympicHeadView.getPageName(v));
            }
        }
    }

    @Override
    public OlympicTeamSquad getData() {
        return null;
    }

    public final class MyHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ViewGroup matchList;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            matchList = itemView.findViewById(R.id.ll_match_list);
        }
    }
}
