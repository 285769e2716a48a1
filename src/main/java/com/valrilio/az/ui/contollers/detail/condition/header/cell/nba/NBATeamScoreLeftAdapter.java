/*
 * Fills the left column of the score table with three rows: a fixed team header, then the host,
 * then the guest, each showing a name and, where the layout has one, a logo. getItemViewType marks
 * the first position as header and the last as footer. onBindViewHolder then applies the minimum
 * width chosen by the cell and binds text, logo and click handling. A tap on a team's name or logo
 * goes through TeamClickListener, which passes that team's name and id, with the stored activity
 * and matchId, to ScoreDetailNavigator.openTeamHome.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell.nba;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.condition.nba.ConditionTeamScore;
import com.valrilio.az.ui.contollers.detail.score.ScoreDetailNavigator;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.ScreenUtils2;

public class NBATeamScoreLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ConditionTeamScore scoreData;

    private LayoutInflater inflater;
    /**
     * Minimum width for every row, 60 dp until the cell calls setColumnWidth.
     */
    private int headerWidth;
    private Activity activity;
    private String matchId;
    private boolean showBackground;

    public NBATeamScoreLeftAdapter(Activity activity, LayoutInflater inflater, String matchId, boolean showBackground) {
        this.inflater = inflater;
        this.activity = activity;
        this.matchId = matchId;
        this.headerWidth = ScreenUtils2.dpToPx(inflater.getContext(), 60);
        this.showBackground = showBackground;
    }

    public void setColumnWidth(int width) {
        this.headerWidth = width;
    }

    @Override
    public int getItemCount() {
        // No rows until setData receives data, so onBindViewHolder only runs once scoreData is
        // set.
        if (scoreData == null) return 0;
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12740, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (position == 0) return 0;
        // With three items, position 2 is the footer and only position 1 uses the middle type.
        if (position == getItemCount() - 1) return 2;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 12739, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View itemView;
        switch (viewType) {
            case 0:
                itemView = inflater.inflate(R.layout.item_condition_nba_score_head, parent, false);
                break;
            case 2:
                itemView = inflater.inflate(R.layout.item_condition_nba_left_score_footer, parent, false);
                // The footer drops its background when the cell was built with showBackground
                // false.
                if (!showBackground)
                    itemView.setBackground(null);
                break;
            case 1:
            default:
                itemView = inflater.inflate(R.layout.item_condition_nba_left_score_item, parent, false);
                break;
        }

        return new RecyclerView.ViewHolder(itemView) {

        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 12737, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ImageView icon = null;
        TextView name = null;
        View itemView = holder.itemView;
        // A layout with a TextView root has no logo, so icon stays null and only the text gets the
        // minimum width; any other root must contain tv_item and may contain iv_item.
        if (itemView instanceof TextView) {
            name = (TextView) itemView;
            name.setMinWidth(headerWidth);
        } else {
            ViewGroup layout = (ViewGroup) itemView;
            name = (TextView) layout.findViewById(R.id.tv_item);
            icon = layout.findViewById(R.id.iv_item);
            layout.setMinimumWidth(headerWidth);
        }
        // Position 0 shows the fixed header label, position 1 the host and any later position the
        // guest.
        switch (position) {
            case 0:
                name.setText("球队");
                break;
            case 1:
                name.setText(scoreData.getHostName());
                // A new listener is built on each bind from the name and id current at that
                // moment, so a rebind after setData picks up new teams.
                TeamClickListener hostClick = new TeamClickListener(scoreData.getHostName(), scoreData.getHostId());
                if (icon != null)
                    icon.setOnClickListener(hostClick);
                name.setOnClickListener(hostClick);
                // loadLogo accepts the null icon of a text-only row and does nothing.
                loadLogo(icon, scoreData.getHostLogo());
                break;
            default:
                name.setText(scoreData.getGuestName());
                TeamClickListener guestClick = new TeamClickListener(scoreData.getGuestName(), scoreData.getGuestId());
                if (icon != null)
                    icon.setOnClickListener(guestClick);
                name.setOnClickListener(guestClick);
                loadLogo(icon, scoreData.getGuestLogo());
        }
    }

    private void loadLogo(ImageView view, String imageUrl) {
        if (PatchProxy.proxy(new Object[]{view, imageUrl}, this, changeQuickRedirect, false, 12738, new Class[]{ImageView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) return;
        // An empty or null URL hides the view; a real URL makes it visible again first, since a
        // recycled view may have been hidden.
        if (TextUtils.isEmpty(imageUrl)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(activity, view, imageUrl, ImageLoader.getThemeSetting());
        }
    }

    /**
     * Stores the data only; the caller must notify the adapter afterwards, as
     * NBATeamScoreCell.setUp does.
     */
    public void setData(ConditionTeamScore data) {
        this.scoreData = data;
    }

    /**
     * An inner class, so onClick can read the adapter's activity and matchId.
     */
    public class TeamClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String teamName;
        private String teamId;

        public TeamClickListener(String teamName, String teamId) {
            this.teamName = teamName;
            this.teamId = teamId;
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12741, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            ScoreDetailNavigator.openTeamHome(activity, 1, matchId, teamName, teamId);
        }
    }
}
