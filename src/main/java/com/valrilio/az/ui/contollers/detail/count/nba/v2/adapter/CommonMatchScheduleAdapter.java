/*
 * Lays out a sectioned list of team schedules, one section per schedule bean. Each section has a
 * header with the team's logo, name and tips, then one row per match with date, season, result
 * badge, teams, logos and score. setMatches stores the list and refreshes everything, and the
 * section and item counts are read from it, with null or empty parts counting as zero. The first
 * createHeadViewHolder call caches the context, inflater, result colours and backgrounds that item
 * creation and binding rely on. setFutureMatch switches the header's match text from the left tip
 * to a count of the section's matches. Footers are off, so the footer methods create and bind
 * nothing.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.basketball.CommonMatchSchedulBean;
import com.valrilio.az.entries.detail.count.basketball.CommonMatchScheduleHeaderBean;
import com.valrilio.az.entries.detail.count.basketball.CountHistoryVsBean;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.data.activity.NewNBATeamHomeActivity;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.CbaLabelChecker;
import com.valrilio.az.ui.views.recycler.SectionedHFAdapter;

import java.util.List;

public class CommonMatchScheduleAdapter extends SectionedHFAdapter<CommonMatchScheduleAdapter.HeadViewHolder,
        CommonMatchScheduleAdapter.MyViewHolder, RecyclerView.ViewHolder> {

    public static final int SECTION_HEADER = -4097;

    /**
     * Compared with each match's getResultStatus; any other value is shown in the neutral style.
     */
    private static final int WIN_STATUS = 1;
    private static final int LOSS_STATUS = -1;

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first header holder is created, which uses that null as a one-time trigger;
     * it is also the context the click listeners navigate from.
     */
    private Context context;
    private LayoutInflater inflater;

    /**
     * The caller's list, kept by reference, so later changes to it show on the next bind; null
     * until setMatches receives a non-null list.
     */
    private List<CommonMatchSchedulBean> matches;

    /**
     * Result text colours for win, loss and other status, resolved from theme attributes on first
     * header creation.
     */
    private int winColor;
    private int lossColor;
    private int neutralColor;
    /**
     * Result badge backgrounds; the neutral one is the transparent drawable.
     */
    private Drawable winBackground;
    private Drawable lossBackground;
    private Drawable neutralBackground;

    /**
     * Read only by bindHeadViewHolder to choose what the header's match text shows.
     */
    private boolean futureMatch;

    @Override
    public boolean hasFooter(int section) {
        return false;
    }

    @Override
    public boolean hasHeader(int section) {
        // Every section gets a header, so createHeadViewHolder runs for any non-empty list.
        return true;
    }

    @Override
    public int getSectionCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14374, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null or empty list gives 0 sections, so nothing is shown at all.
        return matches != null && !matches.isEmpty() ? matches.size() : 0;
    }

    @Override
    public int getSectionItemCount(int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section)}, this, changeQuickRedirect, false, 14375, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // An out-of-range section, a null bean, or null or empty data gives 0 rows; the section
        // still keeps its header.
        if (matches != null && !matches.isEmpty() && matches.size() > section) {
            CommonMatchSchedulBean teamSchedule = matches.get(section);
            if (teamSchedule != null && teamSchedule.getData() != null && !teamSchedule.getData().isEmpty()) {
                return teamSchedule.getData().size();
            }
        }
        return 0;
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 14377, new Class[]{ViewGroup.class, Integer.TYPE}, MyViewHolder.class);
        if (result.isSupported) {
            return (MyViewHolder) result.result;
        }
        // The inflater is set only in createHeadViewHolder, so a header holder must be created
        // before any item holder.
        View view = inflater.inflate(R.layout.item_football_team_schedule, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public HeadViewHolder createHeadViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 14376, new Class[]{ViewGroup.class, Integer.TYPE}, HeadViewHolder.class);
        if (result.isSupported) {
            return (HeadViewHolder) result.result;
        }
        // Runs once per adapter; later header creations reuse the cached values.
        if (context == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
            winColor = ThemeResolver.getAttrColor(context, R.attr.attr_color_ec516b_a03c4d);
            lossColor = ThemeResolver.getAttrColor(context, R.attr.text_color_48b82a_3c8528);
            neutralColor = ThemeResolver.getAttrColor(context, R.attr.text_color_999fac_73ffffff);
            winBackground = ThemeResolver.getAttrDrawable(context, R.attr.attr_bg_corner_2_1aec516b_1aa03c4d);
            lossBackground = ThemeResolver.getAttrDrawable(context, R.attr.attr_bg_corner_2_color_1a48b82a_1a3c8a27);
            neutralBackground = ResourcesCompat.getDrawable(context.getResources(), R.drawable.transparent, null);
        }
        View view = inflater.inflate(R.layout.item_common_match_schedule_section_head, parent, false);
        return new HeadViewHolder(view);
    }

    @Override
    public void bindHeadViewHolder(HeadViewHolder holder, int section) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(section)}, this, changeQuickRedirect, false, 14378, new Class[]{HeadViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Assumes matches is set and the section is in range, as the counts guarantee. A null
        // header returns early without touching the views.
        CommonMatchSchedulBean teamSchedule = matches.get(section);
        CommonMatchScheduleHeaderBean header = teamSchedule.getHeaderBean();
        if (header == null) {
            return;
        }
        // The team name is passed to CbaLabelChecker.limitLength with a limit of 4.
        holder.teamView.setText(CbaLabelChecker.limitLength(header.getName(), 4));
        ImageLoader.display(holder.logoView, header.getLogo());
        // In future mode the format string gets the section's match count, for example 5 for five
        // matches, or 0 when the data is null.
        if (futureMatch) {
            holder.recentMatchView.setText(String.format(context.getString(R.string.future_match),
                    teamSchedule.getData() == null ? 0 : teamSchedule.getData().size()));
        } else if (TextUtils.isEmpty(header.getLeftTip())) {
            holder.recentMatchView.setText("");
        } else {
            // A tip of "abc" is shown as "(abc)"; an empty tip clears the text instead.
            holder.recentMatchView.setText(String.format("(%1$s)", header.getLeftTip()));
        }
        if (TextUtils.isEmpty(header.getRightTip())) {
            holder.recentResultView.setText("");
        } else {
            holder.recentResultView.setText(header.getRightTip());
        }
    }

    @Override
    public void bindItemViewHolder(MyViewHolder holder, int section, int childPosition) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(section), new Integer(childPosition)}, this, changeQuickRedirect, false, 14379, new Class[]{MyViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The chained gets rely on section and childPosition lying inside the counts reported
        // above.
        CountHistoryVsBean match = matches.get(section).getData().get(childPosition);
        // The last item of a section has no divider
        if (childPosition == getSectionItemCount(section) - 1) {
            // Both branches set the visibility because holders are reused across positions; with 5
            // rows, only childPosition 4 hides the divider.
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        holder.dateView.setText(match.getDate());
        holder.leagueView.setText(match.getSeason());
        holder.resultView.setText(match.getResult());
        holder.leftTeamView.setText(match.getLeftTeamName());
        holder.rightTeamView.setText(match.getRightTeamName());
        // If either score is empty a single dash is shown; scores "102" and "98" give "102-98".
        if (TextUtils.isEmpty(match.getLeftScore()) || TextUtils.isEmpty(match.getRightScore())) {
            holder.scoreView.setText("-");
        } else {
            holder.scoreView.setText(String.format("%1$s-%2$s", match.getLeftScore(), match.getRightScore()));
        }
        ImageLoader.load(holder.leftLogoView.getContext(), holder.leftLogoView, match.getLeftLogo(), ImageLoader.getThemeSetting());
        ImageLoader.load(holder.rightLogoView.getContext(), holder.rightLogoView, match.getRightLogo(), ImageLoader.getThemeSetting());
        // Status 1 uses the win colour and background, -1 the loss style, and anything else, such
        // as 0, the neutral style.
        int resultStatus = match.getResultStatus();
        if (resultStatus == WIN_STATUS) {
            holder.resultView.setTextColor(winColor);
            holder.resultView.setBackground(winBackground);
        } else if (resultStatus == LOSS_STATUS) {
            holder.resultView.setTextColor(lossColor);
            holder.resultView.setBackground(lossBackground);
        } else {
            holder.resultView.setTextColor(neutralColor);
            holder.resultView.setBackground(neutralBackground);
        }

        // A tap first tries to open the match's inner page in the app, and opens it in WebActivity
        // only when that reports failure.
        holder.scoreView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14381, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                boolean openSuccess = WebToAppPage.openLocalPage(context, match.getInnerPage());
                if (!openSuccess) {
                    WebActivity.open(context, match.getInnerPage());
                }
            }
        });

        // The logo taps open the team home for the left or right team id, always with the same
        // fixed source label.
        holder.leftLogoView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14382, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NewNBATeamHomeActivity.launch(context, match.getLeftTeamId(), "综合内页");
            }
        });
        holder.rightLogoView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14383, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NewNBATeamHomeActivity.launch(context, match.getRightTeamId(), "综合内页");
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setMatches(List<CommonMatchSchedulBean> matches) {
        if (PatchProxy.proxy(new Object[]{matches}, this, changeQuickRedirect, false, 14380, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list is ignored and the current one kept; otherwise the whole list is refreshed.
        if (matches == null) {
            return;
        }
        this.matches = matches;
        this.notifyDataSetChanged();
    }

    /**
     * Only stored; call it before setMatches so that the refresh binds the headers with the new
     * mode.
     */
    public void setFutureMatch(boolean futureMatch) {
        this.futureMatch = futureMatch;
    }

    /**
     * Holds one match row's views, looked up once at creation.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final TextView dateView;
        private final TextView leagueView;
        private final TextView resultView;
        private final TextView leftTeamView;
        private final ImageView leftLogoView;
        private final TextView scoreView;
        private final ImageView rightLogoView;
        private final TextView rightTeamView;
        private final View dividerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            leagueView = itemView.findViewById(R.id.tv_league);
            resultView = itemView.findViewById(R.id.tv_result);
            leftTeamView = itemView.findViewById(R.id.tv_team_left);
            leftLogoView = itemView.findViewById(R.id.iv_team_left);
            scoreView = itemView.findViewById(R.id.tv_score);
            rightLogoView = itemView.findViewById(R.id.iv_tean_right);
            rightTeamView = itemView.findViewById(R.id.tv_team_right);
            dividerView = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Holds one section header's views, looked up once at creation.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final ImageView logoView;
        private final TextView teamView;
        private final TextView recentMatchView;
        private final TextView recentResultView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_team_logo);
            teamView = itemView.findViewById(R.id.tv_team);
            recentMatchView = itemView.findViewById(R.id.tv_recent_match);
            recentResultView = itemView.findViewById(R.id.tv_recent_result);
        }
    }
}
