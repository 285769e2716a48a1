/*
 * Lists a team's current members. Each row shows a portrait, nickname, name and role with their
 * labels, a role icon, and a nested four-column grid of the member's data. onBindViewHolderHF
 * fills these from getDataList(), builds a new LPLLineUpMemberDataAdapter for the nested grid, and
 * wires the portrait, name and nickname to a player home page chosen by gameType. The night-mode
 * flag is read once from settings in the constructor and decides which role icon URL is requested.
 * PatchProxy may take over either override before its body runs.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LPLTeamLineUpBean;
import com.valrilio.az.ui.contollers.data.activity.KOGPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.LPLPlayerHomeActivity;
import com.valrilio.az.ui.views.LPLRoleImageView;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class LPLLineUpMemberAdapter extends BaseLPLAdapter<LPLTeamLineUpBean.MemberItemBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView; // 图标
        TextView nickNameView; // 名称1
        TextView nameView;
        TextView nameLabelView; // 名称2
        TextView roleView;
        TextView roleLabelView; // 定位2
        RecyclerView dataList; // 数据
        LPLRoleImageView roleIconView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_player_logo);
            nickNameView = itemView.findViewById(R.id.tv_nick_name);
            nameView = itemView.findViewById(R.id.tv_name);
            roleView = itemView.findViewById(R.id.tv_role);
            nameLabelView = itemView.findViewById(R.id.tv_name_label);
            roleLabelView = itemView.findViewById(R.id.tv_role_label);
            dataList = itemView.findViewById(R.id.rv_player_data);
            roleIconView = itemView.findViewById(R.id.iv_role_logo);
        }
    }
    private ImageSetting imageSetting = (new ImageSetting.ImageSettingBuilder())
            .placeholder(ImageLoader.getThemeColorDrawable())
            .error(ImageLoader.getThemeColorDrawable())
            .fallback(ImageLoader.getThemeColorDrawable())
            .build();
    /**
     * Read only in the constructor. A later change to the night-mode setting affects adapters
     * created afterwards, not this one.
     */
    private boolean nightMode;

    /**
     * A value of 0 opens LPL player pages. Any other value opens KOG pages, not just 1.
     */
    private int gameType;

    public LPLLineUpMemberAdapter(int gameType) {
        this.gameType = gameType;
        // Defaults to false when the setting has never been stored.
        this.nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
    }
    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8289,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // position indexes getDataList() directly, so it must lie within the list's bounds.
        LPLTeamLineUpBean.MemberItemBean bean = getDataList().get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Name and role are optional. When one is absent, its views are cleared.
        if (bean.getName() != null) {
            viewHolder.nameView.setText(bean.getName().getValue());
            viewHolder.nameLabelView.setText(bean.getName().getLabel());
        } else {
            viewHolder.nameView.setText("");
            viewHolder.nameLabelView.setText("");
        }
        if (bean.getRole() != null) {
            // Set back to VISIBLE because a recycled holder from a role-less row will have hidden
            // it.
            viewHolder.roleIconView.setVisibility(View.VISIBLE);
            viewHolder.roleView.setText(bean.getRole().getRole_text());
            viewHolder.roleLabelView.setText(bean.getRole().getLabel());
            // A non-empty icon URL for the current mode is loaded. Otherwise, LPLRoleImageView is
            // given the raw role value through setRole instead.
            if (!TextUtils.isEmpty(bean.getRole().getRoleIcon(nightMode))) {
                ImageLoader.loadImage(viewHolder.roleIconView, bean.getRole().getRoleIcon(nightMode));
            } else {
                viewHolder.roleIconView.setRole(bean.getRole().getRole());
            }
        } else {
            viewHolder.roleView.setText("");
            viewHolder.roleLabelView.setText("");
            viewHolder.roleIconView.setVisibility(View.GONE);
        }
        viewHolder.nickNameView.setText(bean.getNick_name());
        // Uses the shared setting, so a missing or failed portrait shows the theme colour.
        ImageLoader.loadImage(getContext(), viewHolder.logoView, bean.getLogo(), imageSetting);
        // A new four-column grid and adapter are attached on each bind. An empty or missing data
        // list detaches the grid's adapter.
        if (!CollectionUtils.isEmpty(bean.getData())) {
            // The nested grid is rebuilt on each bind, so it always shows this member's data
            // rather than a recycled row's.
            viewHolder.dataList.setLayoutManager(new GridLayoutManager(getContext(), 4));
            LPLLineUpMemberDataAdapter adapter = new LPLLineUpMemberDataAdapter();
            adapter.setDataList(bean.getData());
            viewHolder.dataList.setAdapter(adapter);
        } else {
            viewHolder.dataList.setAdapter(null);
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8290,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The id is read at click time from the bean captured for this row. An empty or
                // null id makes the click do nothing.
                String id = bean.getId();
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                if (gameType == 0) {
                    LPLPlayerHomeActivity.start(getContext(), id, getPageName());
                } else {
                    KOGPlayerHomeActivity.start(getContext(), id, getPageName());
                }
            }
        };
        // Portrait, name and nickname share one listener. It replaces the listener left by the
        // previous row this recycled holder showed.
        viewHolder.logoView.setOnClickListener(clickListener);
        viewHolder.nameView.setOnClickListener(clickListener);
        viewHolder.nickNameView.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 8288, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // attachToRoot is false so RecyclerView can attach the item itself.
        return new LPLLineUpMemberAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lpl_lineup_member, parent, false));
    }
}
