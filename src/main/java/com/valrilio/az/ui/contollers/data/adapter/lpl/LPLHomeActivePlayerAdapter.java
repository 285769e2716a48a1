/*
 * Lists up to five team members with avatar, name, role text and role icon, and opens a player
 * home page when a row is tapped. Which page opens depends on the mode set through setMode. The
 * role icon variant depends on a night-mode flag read from settings storage.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LPLTeamHomeBean;
import com.valrilio.az.ui.contollers.data.activity.KOGPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.LPLPlayerHomeActivity;
import com.valrilio.az.ui.views.LPLRoleImageView;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class LPLHomeActivePlayerAdapter extends BaseLPLAdapter<LPLTeamHomeBean.MemberDetailInfoBean> {

    // 0 opens the LPL player page, 1 the KOG player page
    private int mode;
    /**
     * Read once when the adapter is constructed. Toggling the setting later does not change the
     * icons until a new adapter is made.
     */
    private boolean nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lpl_home_active_player, parent, false));
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        final LPLTeamHomeBean.MemberDetailInfoBean member = getData().get(position);
        ViewHolder vh = (ViewHolder) holder;
        ImageLoader.loadImage(vh.logo, member.getLogo());
        vh.name.setText(member.getName());
        vh.role.setText(member.getRole_text());

        // When no icon URL exists for the current theme, the role view draws from the role value
        // itself; otherwise the URL image is loaded into the same view.
        if(TextUtils.isEmpty(member.getRoleIcon(nightMode))){
            vh.roleLogo.setRole(member.getRole());
        }else{
            ImageLoader.loadImage(vh.roleLogo, member.getRoleIcon(nightMode));
        }

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String id = member.getId();
                if(TextUtils.isEmpty(id)){
                    return;
                }
                // The mode is read at tap time, not at bind time, so setMode affects rows already
                // on screen. Values other than 0 and 1 make the tap do nothing, and so does an
                // empty member id.
                if(mode == 0){
                    LPLPlayerHomeActivity.start(getContext(), id, getPageName()+"_主页");
                }else if(mode == 1){
                    KOGPlayerHomeActivity.start(getContext(), id, getPageName()+"_主页");
                }
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView logo;
        TextView name;
        LPLRoleImageView roleLogo;
        TextView role;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_player_logo);
            name = itemView.findViewById(R.id.tv_player_name);
            roleLogo = itemView.findViewById(R.id.iv_player_role_logo);
            role = itemView.findViewById(R.id.tv_player_role);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCountHF() {
        // Caps the rows at five: eight members show the first five.
        return Math.min(getData().size(), 5);
    }
}
