/*
 * Binds team rows into the adapter_game_team layout, showing a logo, a name and one sub-name text
 * that joins the team's small label and its value on separate lines. Unlike the player adapter it
 * needs no shared game entity, so holders are built from the parent view alone. Both methods defer
 * to a PatchProxy redirect when one handles the call.
 */
package com.valrilio.az.ui.adapters;

import android.text.TextUtils;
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
import com.valrilio.app.utils.image.ImageLoader;

public class GameTeamInfoAdapter extends BaseRecyclerViewAdapter<GameInformationEntity.TeamInfo, GameTeamInfoAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 3475, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        return proxy.isSupported ? (ViewHolder) proxy.result : new ViewHolder(parent);
    }

    public static class ViewHolder extends BaseViewHolder<GameInformationEntity.TeamInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ViewHolder(ViewGroup parent) {
            super(R.layout.adapter_game_team, parent);
        }

        @Override
        public void bindData(GameInformationEntity.TeamInfo teamInfo, int position) {
            if (PatchProxy.proxy(new Object[]{teamInfo, Integer.valueOf(position)}, this, changeQuickRedirect, false, 3476, new Class[]{GameInformationEntity.TeamInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            ImageView iconView = (ImageView) getView(R.id.iv_logo);
            TextView nameView = (TextView) getView(R.id.tv_name);
            TextView subNameView = (TextView) getView(R.id.tv_sub_name);
            ImageLoader.loadImage(iconView.getContext(), iconView, teamInfo.getLogo(), ImageLoader.iconSetting);
            nameView.setText(teamInfo.getName());
            // The small label is always appended first; the value follows after a newline only
            // when it is non-empty. For example, small "A" and value "12" give "A\n12", while an
            // empty value leaves just "A".
            StringBuilder sb = new StringBuilder();
            sb.append(teamInfo.getSmall());
            if (!TextUtils.isEmpty(teamInfo.getValue())) {
                sb.append("\n");
                sb.append(teamInfo.getValue());
            }
            // Set on every bind, so a recycled row always shows the text of the team now bound.
            subNameView.setText(sb.toString());
        }
    }
}
