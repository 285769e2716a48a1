/*
 * Supplies the name column of a basketball player list: row 0 is a "球员" header, the following rows
 * show names from the team's getOn() list, and a "总计" row closes the list when the team data has a
 * total. setTeamData stores the team and caches the row count that getItemCount, isTotalRow and
 * binding all rely on, so it must run before the list binds. The name width is measured once in
 * the constructor and can be replaced through setColumnWidth. Names whose id is in the list given
 * to setHighlightedPlayerIds get the highlight color unless the team type is "3", and tapping a
 * name opens that player's page.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.basketball.TeamData;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.score.ScoreDetailNavigator;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

/**
 * 篮球的球员名单信息适配器
 */
public class PlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Patch redirect passed to each PatchProxy.proxy call in this class; when a patch handles a
     * method, its result is used and the body that follows is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TeamData teamData;
    private LayoutInflater inflater;
    /**
     * Row count cached by setTeamData (header + players + optional total); getItemCount returns it
     * as is, so it only changes when setTeamData runs again.
     */
    private int itemCount;
    /**
     * Width limit in px for every name cell, applied on each bind; starts from measureMaxNameWidth
     * and is replaced by setColumnWidth.
     */
    private int maxNameWidth;
    private String matchId, teamType;
    private Activity activity;
    private int highlightColor, normalColor;

    // 需要高亮显示的球员id，数据由外部提供
    private List<String> highlightedPlayerIds = null;

    private float textSize;

    public PlayerAdapter(Activity activity, LayoutInflater inflater, String matchId) {
        highlightColor = activity.getResources().getColor(R.color.color_f71f1f);
        normalColor = ThemeResolver.getThemeColor(activity, R.attr.text_color_333333_d9ffffff);
        this.inflater = inflater;
        this.activity = activity;
        this.matchId = matchId;
        // Measured here so a usable width exists even if setColumnWidth is never called.
        measureMaxNameWidth(activity);
    }

    /**
     * A total row exists only when getTotal() is non-null, and then it is the last position; e.g.
     * 12 players plus a total give itemCount 14, so position 13 is the total.
     */
    private boolean isTotalRow(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 14269, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (teamData.getTotal() == null) {
            return false;
        }
        return position == itemCount - 1;
    }

    /** The width the name column may take, in px. */
    public void setColumnWidth(int width) {
        this.maxNameWidth = width;
    }

    public TeamData getData() {
        return teamData;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 14267, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        TextView tvItem = (TextView) holder.itemView;
        tvItem.setMaxWidth(maxNameWidth);
        // Position 0 always has view type 0 and its own layout, so header views are never recycled
        // into player rows and need no color or listener reset.
        if (position == 0) {
            tvItem.setText("球员");
        } else if (isTotalRow(position)) {
            tvItem.setText("总计");
            tvItem.setTextColor(normalColor);
            tvItem.setSelected(false);
            tvItem.setOnClickListener(null);
        } else {
            // Row 1 maps to index 0 of getOn() because row 0 is the header.
            final TeamData.PleyerData player = teamData.getOn().get(position - 1);
            // Highlighting applies only when teamType is not "3"; every branch sets a color so a
            // recycled view never keeps an earlier one.
            if (!TextUtils.equals(teamType, "3")) {
                if (this.highlightedPlayerIds != null && this.highlightedPlayerIds.contains(player.player_id)) {
                    // 匹配需要高亮的球员
                    tvItem.setTextColor(highlightColor);
                } else {
                    tvItem.setTextColor(normalColor);
                }
            } else {
                tvItem.setTextColor(normalColor);
            }
            // The selected state follows whether the player has a non-empty position value.
            tvItem.setSelected(!TextUtils.isEmpty(player.position));
            tvItem.setText(player.player_name_cn);
            tvItem.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14272, new Class[]{View.class}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                    // The player page opens unless the host is a DetailActivity whose isTabHandled
                    // returns true for this player id; any other Activity always opens it.
                    if (!(PlayerAdapter.this.activity instanceof DetailActivity) || !((DetailActivity) PlayerAdapter.this.activity).isTabHandled(player.player_id)) {
                        ScoreDetailNavigator.openPlayerHome(PlayerAdapter.this.activity, 1, PlayerAdapter.this.matchId, PlayerAdapter.this.teamData.getTeam_name_cn(), player.player_name_cn, player.player_id);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 14268, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (RecyclerView.ViewHolder) patchProxyResult.result;
        }
        // Type 0 (position 0 only, per getItemViewType) gets the header layout; every other row
        // gets the name layout.
        if (viewType != 0) {
            viewHolder = new RecyclerView.ViewHolder(this.inflater.inflate(R.layout.item_nba_name, parent, false)) {
            };
        } else {
            viewHolder = new RecyclerView.ViewHolder(this.inflater.inflate(R.layout.item_nba_name_head, parent, false)) {
            };
        }
        return viewHolder;
    }

    /**
     * Measures the bounds of a sample string of six characters and three dots at 12sp with an
     * anti-aliased paint, and takes its width as the default name width.
     */
    private void measureMaxNameWidth(Activity activity2) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity2}, this, changeQuickRedirect, false, 14266, new Class[]{Activity.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        String t = "一二三四五六...";
        Rect rect = new Rect();
        TextPaint paint = new TextPaint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(ScreenUtils2.spToPx(activity2, 12.0f));
        paint.getTextBounds(t, 0, t.length(), rect);
        this.maxNameWidth = rect.width();
    }

    /**
     * A null team or a null getOn() list yields zero rows; otherwise the count is 1 header +
     * players + 1 when getTotal() is non-null. No notify call is made here, so the caller
     * refreshes the list.
     */
    public void setTeamData(TeamData teamData2, String teamType2) {
        int totalRows;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{teamData2, teamType2}, this, changeQuickRedirect, false, 14270, new Class[]{TeamData.class, String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        this.teamData = teamData2;
        this.teamType = teamType2;
        if (teamData2 == null || teamData2.getOn() == null) {
            this.itemCount = 0;
            return;
        }
        int headerRows = 1;
        if (this.teamData.getTotal() == null) {
            totalRows = 0;
        } else {
            totalRows = 1;
        }
        this.itemCount = totalRows + headerRows + this.teamData.getOn().size();
    }

    public void onItemSelected(int position) {
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    public void setHighlightedPlayerIds(List<String> highlightedPlayerIds2) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{highlightedPlayerIds2}, this, changeQuickRedirect, false, 14271, new Class[]{List.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // A null list is ignored and keeps the current highlights; a non-null list replaces them
        // and rebinds every row so colors update.
        if (highlightedPlayerIds2 != null) {
            this.highlightedPlayerIds = highlightedPlayerIds2;
            notifyDataSetChanged();
        }
    }
}
