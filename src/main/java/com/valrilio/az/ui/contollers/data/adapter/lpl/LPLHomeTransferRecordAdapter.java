/*
 * Binds transfer records into rows that show a player, the team on each side, a date, a role and a
 * direction icon. onCreateViewHolderHF inflates the row layout, and the ViewHolder caches its
 * views once. onBindViewHolderHF fills those views from getDataList() and attaches click listeners
 * that open a player or team home page. gameType is fixed at construction and picks which pair of
 * home activities the clicks start. transferIn is set through setTransferIn and picks one icon for
 * every row. Each override first asks PatchProxy whether a redirect handles the call, and returns
 * early if so.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.graphics.drawable.Drawable;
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
import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LPLTeamHomeBean;
import com.valrilio.az.ui.contollers.data.activity.KOGPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.KOGTeamHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.LPLPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.LPLTeamHomeActivity;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

public class LPLHomeTransferRecordAdapter extends BaseLPLAdapter<LPLTeamHomeBean.TransferDetailInfoBean> {
    /**
     * Static redirect slot read by every PatchProxy.proxy call in this class. When it is set and
     * reports a call as supported, the method body after the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView leftTeamName;
        TextView rightTeamName;
        ImageView leftTeamLogo;
        ImageView rightTeamLogo;
        ImageView playerLogo;
        ImageView transferIcon;
        TextView transferDate;
        TextView playerName;
        TextView playerRole;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            leftTeamName = itemView.findViewById(R.id.tv_left_team_name);
            rightTeamName = itemView.findViewById(R.id.tv_right_team_name);
            leftTeamLogo = itemView.findViewById(R.id.iv_left_team_logo);
            rightTeamLogo = itemView.findViewById(R.id.iv_right_team_logo);
            playerLogo = itemView.findViewById(R.id.iv_player_logo);
            transferDate = itemView.findViewById(R.id.tv_transfer_time);
            transferIcon = itemView.findViewById(R.id.iv_transfer);
            playerName = itemView.findViewById(R.id.tv_player_name);
            playerRole = itemView.findViewById(R.id.tv_player_role);
        }
    }
    /**
     * One flag shared by all rows, so the whole list shows either the in icon or the out icon.
     * Rows that are already bound keep their old icon until they are bound again.
     */
    private boolean transferIn;
    /**
     * A value of 0 routes clicks to the LPL home activities and 1 routes them to the KOG ones. Any
     * other value makes player and team clicks do nothing.
     */
    private int gameType;
    public LPLHomeTransferRecordAdapter(int gameType) {
        this.gameType = gameType;
    }
    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8275,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // position is used as a direct index into getDataList(), so it must lie within 0..size-1
        // or get throws.
        LPLTeamHomeBean.TransferDetailInfoBean bean = getDataList().get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        LPLTeamHomeBean.TeamInfoBean leftTeam = bean.getLeft_team();
        LPLTeamHomeBean.TeamInfoBean rightTeam = bean.getRight_team();
        // A missing team clears that side's name and logo views.
        if (leftTeam != null) {
            viewHolder.leftTeamName.setText(leftTeam.getName());
            ImageLoader.loadImage(viewHolder.leftTeamLogo, leftTeam.getLogo());
        } else {
            viewHolder.leftTeamName.setText(null);
            viewHolder.leftTeamLogo.setImageDrawable(null);
        }
        if (rightTeam != null) {
            viewHolder.rightTeamName.setText(rightTeam.getName());
            ImageLoader.loadImage(viewHolder.rightTeamLogo, rightTeam.getLogo());
        } else {
            viewHolder.rightTeamName.setText(null);
            viewHolder.rightTeamLogo.setImageDrawable(null);
        }
        ImageLoader.loadImage(viewHolder.playerLogo, bean.getLogo());
        viewHolder.transferDate.setText(bean.getDate());
        viewHolder.playerRole.setText(bean.getRole_text());
        viewHolder.playerName.setText(bean.getName());
        // The theme attribute is chosen by transferIn, so true gives date_ic_transfer_in and false
        // gives date_ic_transfer_out. The resolved drawable replaces whatever a recycled holder
        // showed before.
        Drawable drawable = ThemeResolver.getThemeDrawableOrNull(getContext(), transferIn ? R.attr.date_ic_transfer_in : R.attr.date_ic_transfer_out);
        viewHolder.transferIcon.setImageDrawable(drawable);
        // The listener captures this row's bean and reads bean.getId() only at click time. A null
        // or empty id turns the click into a no-op.
        View.OnClickListener playerClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8276,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                if (TextUtils.isEmpty(bean.getId())) {
                    return;
                }
                if (gameType == 0) {
                    // The source passed to the home page is the adapter's page name with "_主页"
                    // appended, so a page name "X" becomes "X_主页".
                    LPLPlayerHomeActivity.start(getContext(), bean.getId(), getPageName() + "_主页");
                } else if (1 == gameType) {
                    KOGPlayerHomeActivity.start(getContext(), bean.getId(), getPageName() + "_主页");
                }
            }
        };
        // Logo and name share one listener. Setting it on every bind replaces the listener left by
        // the previous row this recycled holder displayed.
        viewHolder.playerLogo.setOnClickListener(playerClickListener);
        viewHolder.playerName.setOnClickListener(playerClickListener);
        View.OnClickListener leftTeamClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8277,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // leftTeam is captured at bind time, so a row whose left team was null stays
                // unclickable on that side, matching its cleared views.
                if (leftTeam == null || TextUtils.isEmpty(leftTeam.getId())) {
                    return;
                }
                if (gameType == 0) {
                    LPLTeamHomeActivity.start(getContext(), leftTeam.getId(), getPageName() + "_主页");
                } else if (1 == gameType) {
                    KOGTeamHomeActivity.start(getContext(), leftTeam.getId(), getPageName() + "_主页");
                }
            }
        };
        viewHolder.leftTeamLogo.setOnClickListener(leftTeamClickListener);
        viewHolder.leftTeamName.setOnClickListener(leftTeamClickListener);
        // Mirrors the left-side listener for the right team, with the same null and empty-id
        // guards and the same gameType routing.
        View.OnClickListener rightTeamClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8278,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                if (rightTeam == null || TextUtils.isEmpty(rightTeam.getId())) {
                    return;
                }
                if (gameType == 0) {
                    LPLTeamHomeActivity.start(getContext(), rightTeam.getId(), getPageName() + "_主页");
                } else if (1 == gameType) {
                    KOGTeamHomeActivity.start(getContext(), rightTeam.getId(), getPageName() + "_主页");
                }
            }
        };
        viewHolder.rightTeamLogo.setOnClickListener(rightTeamClickListener);
        viewHolder.rightTeamName.setOnClickListener(rightTeamClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        // When a redirect is supported, its result is cast and returned as the holder instead of
        // inflating a new row.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 8274, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView attaches item views itself; parent only
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lpl_home_transfer_record, parent, false));
    }

    /**
     * Only stores the flag; it takes effect on rows bound after the call.
     */
    public void setTransferIn(boolean transferIn) {
        this.transferIn = transferIn;
    }
}
