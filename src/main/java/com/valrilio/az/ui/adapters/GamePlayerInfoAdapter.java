/*
 * Binds one player row per PlayerInfo into the adapter_game_player layout, showing logo, name, an
 * optional sub-name, role text, a role icon and an optional value. The adapter keeps the whole
 * GameInformationEntity and hands it to every ViewHolder it creates, because the holder looks up
 * role icon URLs in that entity's maps rather than in the player item. Each method first asks
 * PatchProxy whether a redirect handles the call, and if it does, that result is returned instead
 * of running the body.
 */
package com.valrilio.az.ui.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.GameInformationEntity;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.HashMap;

public class GamePlayerInfoAdapter extends BaseRecyclerViewAdapter<GameInformationEntity.PlayerInfo, GamePlayerInfoAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by reference with every holder created by this adapter; when it is null, getRoleIcon
     * returns null and every role icon is hidden.
     */
    private final GameInformationEntity gameInfo;

    public GamePlayerInfoAdapter(GameInformationEntity info) {
        this.gameInfo = info;
    }

    @Override
    public ViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 3472, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        return proxy.isSupported ? (ViewHolder) proxy.result : new ViewHolder(parent, gameInfo);
    }

    public static class ViewHolder extends BaseViewHolder<GameInformationEntity.PlayerInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The same entity the adapter was built with, read only by getRoleIcon to find icon URLs
         * for a role key.
         */
        private GameInformationEntity gameInfo;

        public ViewHolder(ViewGroup parent, GameInformationEntity gameInfo) {
            super(R.layout.adapter_game_player, parent);
            this.gameInfo = gameInfo;
        }

        @Override
        public void bindData(GameInformationEntity.PlayerInfo player, int position) {
            if (PatchProxy.proxy(new Object[]{player, Integer.valueOf(position)}, this, changeQuickRedirect, false, 3473, new Class[]{GameInformationEntity.PlayerInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            ImageView logoView = (ImageView) getView(R.id.iv_logo);
            TextView nameView = (TextView) getView(R.id.tv_name);
            TextView subNameView = (TextView) getView(R.id.tv_sub_name);
            TextView roleTextView = (TextView) getView(R.id.tv_position);
            ImageView roleIcon = (ImageView) getView(R.id.iv_position);
            TextView valueView = (TextView) getView(R.id.tv_value);
            ImageLoader.loadImage(logoView.getContext(), logoView, player.getLogo(), ImageLoader.iconSetting);
            nameView.setText(player.getName());
            // Visibility is set in both branches because holders are recycled, so a row bound
            // earlier with a sub-name would otherwise keep it visible; GONE also removes the space
            // the view takes.
            if (!TextUtils.isEmpty(player.getSmall())) {
                subNameView.setVisibility(View.VISIBLE);
                subNameView.setText(player.getSmall());
            } else {
                subNameView.setVisibility(View.GONE);
            }
            roleTextView.setText(player.getRole_text());
            // The icon URL comes from the game-level maps keyed by the player's role, not from the
            // player item itself.
            String roleIconValue = getRoleIcon(player.getRole());
            ImageLoader.loadImage(roleIcon, roleIconValue);
            // A null or empty lookup result hides the icon; the load call above is made either way
            // with that value.
            roleIcon.setVisibility(TextUtils.isEmpty(roleIconValue) ? View.GONE : View.VISIBLE);
            // The value is shown only when non-empty; the early return skips the GONE line, which
            // covers both null and empty values.
            if (!TextUtils.isEmpty(player.getValue())) {
                valueView.setVisibility(View.VISIBLE);
                valueView.setText(player.getValue());
                return;
            }
            valueView.setVisibility(View.GONE);
        }

        /**
         * Picks the night map when the saved theme mode is night, otherwise the day map, then
         * looks up the role key. It returns null when gameInfo is null, the chosen map is null, or
         * role is empty, and HashMap.get also gives null for an unknown key. For example, a role
         * present only in the day map yields null in night mode, so bindData hides the icon.
         */
        private String getRoleIcon(String role) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{role}, this, changeQuickRedirect, false, 3474, new Class[]{String.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            if (this.gameInfo == null) {
                return null;
            }
            HashMap<String, String> roleIcons = AppThemeModeManager.getInstance().isNightModeSaved() ? this.gameInfo.getRole_icon_night() : this.gameInfo.getRole_icon();
            if (roleIcons == null || TextUtils.isEmpty(role)) {
                return null;
            }
            return roleIcons.get(role);
        }
    }
}
