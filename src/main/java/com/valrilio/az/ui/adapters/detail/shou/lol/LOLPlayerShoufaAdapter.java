/*
 * Lists rows that pair a left and a right player for a role, in a RecyclerView adapter with header
 * and footer support. notifyDataChanged stores the rows and the redirect prefixes from the entity.
 * Each bind fills both sides with avatar, name and a fresh PlayerHeroAdapter, plus a
 * PlayerVsAdapter for the vs list. Avatar and hero clicks go through shared listeners. These
 * append the clicked view's String tag to the matching redirect prefix and try an in-app page
 * before falling back to WebActivity.
 */
package com.valrilio.az.ui.adapters.detail.shou.lol;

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
import com.valrilio.az.entries.detail.count.lol.LOLPlayerShoufaEntity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.views.LPLRoleImageView;
import com.valrilio.az.ui.views.linear.LinearHorizontalLayout;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LOLPlayerShoufaAdapter extends HFAdapter implements IDataAdapter<LOLPlayerShoufaEntity> {

    private List<LOLPlayerShoufaEntity.Item> items = new ArrayList<LOLPlayerShoufaEntity.Item>();
    private LayoutInflater inflater;

    /**
     * Holds the URL prefixes for player and hero pages. It is null until data arrives and is reset
     * on every notifyDataChanged, so clicks do nothing while it is null.
     */
    private LOLPlayerShoufaEntity.Direct redirect;

    @Override
    public int getItemCountHF() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder excepttionViewHolder, int position) {
        // Only holders of this adapter's own type are bound; any other holder passed in is left
        // untouched.
        if (excepttionViewHolder instanceof LoLPlayerShoufaViewHolder) {
            LoLPlayerShoufaViewHolder holder = ((LoLPlayerShoufaViewHolder) excepttionViewHolder);
            LOLPlayerShoufaEntity.Item item = items.get(position);
            // setRole reports whether a role could be shown. An unshown icon is INVISIBLE so the
            // centre column keeps its width.
            boolean showRole = holder.roleIcon.setRole(item.role);
            holder.roleIcon.setVisibility(showRole ? View.VISIBLE : View.INVISIBLE);

            if (item.left != null) {
                holder.leftPart.setVisibility(View.VISIBLE);
                LOLPlayerShoufaEntity.Info player = item.left.player;
                // A missing player is replaced by an empty Info so the lines below can read its
                // fields without null checks.
                if (player == null) {
                    player = new LOLPlayerShoufaEntity.Info();
                }
                ImageLoader.loadImage(holder.leftIcon, player.avatar);
                holder.leftIcon.setVisibility(TextUtils.isEmpty(player.avatar) ? View.INVISIBLE : View.VISIBLE);
                holder.leftName.setText(player.name);
                holder.leftName.setVisibility(TextUtils.isEmpty(player.name) ? View.GONE : View.VISIBLE);

                holder.leftIcon.setOnClickListener(playerClickListener);
                // The player id is stored as the tag; the click listener acts only when that tag
                // is a non-empty String.
                holder.leftIcon.setTag(player.id);

                PlayerHeroAdapter playerHeroAdapter = new PlayerHeroAdapter(holder.leftHeroes.getContext(), true);
                List<LOLPlayerShoufaEntity.Info> heroList = item.left.heroes;
                // The heroes are copied so that trimming and reversing below never change the
                // entity's own list.
                List<LOLPlayerShoufaEntity.Info> usehero = new ArrayList<LOLPlayerShoufaEntity.Info>();
                if (heroList != null) {
                    usehero.addAll(heroList);
                }
                // The left side shows at most three heroes, in reverse order
                if (usehero.size() > 3) {
                    // For example, heroes A, B, C, D, E are cut to A, B, C and then shown as C, B,
                    // A.
                    usehero = usehero.subList(0, 3);
                }
                Collections.reverse(usehero);
                playerHeroAdapter.setItems(usehero, heroClickListener);
                holder.leftHeroes.setAdapter(playerHeroAdapter);
                // The 5dp top gap is added only when a name is shown above heroes; otherwise the
                // padding is zero.
                holder.leftHeroes.setPadding(0, !TextUtils.isEmpty(player.name) && playerHeroAdapter.getItemCount() > 0 ? ScreenUtils2.dpToPx(holder.leftHeroes.getContext(), 5) : 0, 0, 0);
            } else {
                // A missing side stays INVISIBLE so the other side keeps its position in the row.
                holder.leftPart.setVisibility(View.INVISIBLE);
            }

            if (item.right != null) {
                holder.rightPart.setVisibility(View.VISIBLE);
                LOLPlayerShoufaEntity.Info player = item.right.player;
                if (player == null) {
                    player = new LOLPlayerShoufaEntity.Info();
                }
                ImageLoader.loadImage(holder.rightIcon, player.avatar);
                holder.rightIcon.setVisibility(TextUtils.isEmpty(player.avatar) ? View.INVISIBLE : View.VISIBLE);
                holder.rightName.setText(player.name);
                holder.rightName.setVisibility(TextUtils.isEmpty(player.name) ? View.GONE : View.VISIBLE);

                holder.rightIcon.setOnClickListener(playerClickListener);
                holder.rightIcon.setTag(player.id);

                PlayerHeroAdapter playerHeroAdapter = new PlayerHeroAdapter(holder.rightHeroes.getContext(), false);
                // Unlike the left side, the right side passes the entity's hero list directly,
                // with no cap and no reversal.
                playerHeroAdapter.setItems(item.right.heroes, heroClickListener);
                holder.rightHeroes.setAdapter(playerHeroAdapter);
                holder.rightHeroes.setPadding(0, !TextUtils.isEmpty(player.name) && playerHeroAdapter.getItemCount() > 0 ? ScreenUtils2.dpToPx(holder.rightHeroes.getContext(), 5) : 0, 0, 0);
            } else {
                holder.rightPart.setVisibility(View.INVISIBLE);
            }

            // Collapse both sides when neither has data
            if (holder.leftPart.getVisibility() == View.INVISIBLE && holder.rightPart.getVisibility() == View.INVISIBLE) {
                holder.leftPart.setVisibility(View.GONE);
                holder.rightPart.setVisibility(View.GONE);
            }

            PlayerVsAdapter vsAdapter = new PlayerVsAdapter(holder.vsList.getContext());
            vsAdapter.setItems(item.vs);
            holder.vsList.setAdapter(vsAdapter);

            // The divider is hidden above the first data row and shown above every later one.
            holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * For example, with redirect.player set to prefix/ and a tag of 42, the URL is prefix/42.
     * WebActivity opens it only when openLocalPage returns false.
     */
    private View.OnClickListener playerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof String) {
                String id = (String) v.getTag();
                if (!TextUtils.isEmpty(id) && redirect != null && !TextUtils.isEmpty(redirect.player)) {
                    String url = redirect.player + id;
                    if (!WebToAppPage.openLocalPage(v.getContext(), url, "综合内页_首发")) {
                        WebActivity.open(v.getContext(), url, "综合内页_首发");
                    }
                }
            }
        }
    };

    /**
     * Works like the player listener but uses the hero prefix. It is passed to every
     * PlayerHeroAdapter.
     */
    private View.OnClickListener heroClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof String) {
                String id = (String) v.getTag();
                if (!TextUtils.isEmpty(id) && redirect != null && !TextUtils.isEmpty(redirect.hero)) {
                    String url = redirect.hero + id;
                    if (!WebToAppPage.openLocalPage(v.getContext(), url, "综合内页_首发")) {
                        WebActivity.open(v.getContext(), url, "综合内页_首发");
                    }
                }
            }
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        // The inflater is created lazily from the first parent and reused for all later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new LoLPlayerShoufaViewHolder(inflater.inflate(R.layout.layout_lol_player_shouf_item, parent, false));
    }

    @Override
    public void notifyDataChanged(LOLPlayerShoufaEntity dale, boolean isRefresh) {
        // Rows and redirect are cleared first, so a null entity empties the list and disables
        // clicks.
        items.clear();
        redirect = null;
        if (dale != null) {
            redirect = dale.redirect;
            if (dale.list != null) {
                items.addAll(dale.list);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public LOLPlayerShoufaEntity getData() {
        return null;
    }

    /**
     * Fields are public so that onBindViewHolderHF can set them directly; all of them are looked
     * up once, when the row is created.
     */
    public static class LoLPlayerShoufaViewHolder extends RecyclerView.ViewHolder {

        public View divider;

        public View leftPart;
        public ImageView leftIcon;
        public TextView leftName;
        public LinearHorizontalLayout leftHeroes;

        public LPLRoleImageView roleIcon;

        public View rightPart;
        public ImageView rightIcon;
        public TextView rightName;
        public LinearHorizontalLayout rightHeroes;

        public LinearVerticalLayout vsList;

        public LoLPlayerShoufaViewHolder(@NonNull View itemView) {
            super(itemView);

            leftPart = itemView.findViewById(R.id.rl_left_part);
            leftIcon = itemView.findViewById(R.id.iv_left_icon);
            leftName = itemView.findViewById(R.id.tv_left_name);
            leftHeroes = itemView.findViewById(R.id.ll_left_hero);

            roleIcon = itemView.findViewById(R.id.iv_role);

            rightPart = itemView.findViewById(R.id.rl_right_part);
            rightIcon = itemView.findViewById(R.id.iv_right_icon);
            rightName = itemView.findViewById(R.id.tv_right_name);
            rightHeroes = itemView.findViewById(R.id.ll_right_hero);

            vsList = itemView.findViewById(R.id.ll_vs);

            divider = itemView.findViewById(R.id.line);
        }
    }

}
