/*
 * Shows a list of scheduled matches as adapter rows, each with time, title, team names and logos,
 * score and a state label. Two inputs drive it: the match list from setMatches and a map of live
 * items keyed by match id from setLiveItems. For each row, bindItem chooses the score and state
 * source: a cached live item, the archived final score, an asynchronous fetch through the cached
 * loader, or none. bindTimeViews then chooses which state label shows. applyStyle switches each
 * row between a compact logo layout and a centred two-team layout. Rows are recycled, so every
 * bind path sets all visibility, colour and constraint values.
 */
package com.valrilio.az.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchStatusInfo;
import com.valrilio.az.ui.views.LiveTimerUpdateTextView;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.MatchViewHelper;
import com.valrilio.app.utils.ToastUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.LiveItemConverter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class OlympicSchedulesAdapter extends HFAdapter {
    private final List<MatchItem> matches = new ArrayList<>();
    /**
     * Live data keyed by match id; bindItem prefers an entry here over any other score source. It
     * is replaced as a whole by setLiveItems.
     */
    private final ConcurrentHashMap<String, LiveItem> liveItems = new ConcurrentHashMap<>();

    private final Context context;
    private final LayoutInflater inflater;
    private boolean showLiveScore;
    /**
     * Stays false until setLiveItems passes true. While it is false, bindItem never starts a
     * network fetch for a match, even one that has already started.
     */
    private boolean liveLoaded = false;

    private final CachedDataLoader<MatchItem, LiveItem> liveRequester;
    private final int grayTextColor;
    private final int primaryColor;
    private final int darkTextColor;

    /**
     * The score setting defaults to true when it has never been stored. The three colours are
     * resolved once from theme attributes, so a theme change needs a new adapter. The loader turns
     * each MatchItem into a LiveItem through the converter fetcher.
     */
    public OlympicSchedulesAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        showLiveScore = LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true);
        grayTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);
        primaryColor = ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830);
        darkTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        liveRequester = new CachedDataLoader<>();
        liveRequester.setFetcher(new LiveItemConverter());
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        MatchItem bean = matches.get(position);
        // The date is read once here and used both for the time text and, in bindItem, for the
        // started check.
        long date = bean.getMatchDate();
        MatchViewHelper.setMatchTime(h.timeView, bean, "MM-dd HH:mm", date);
        MatchViewHelper.setMatchTitle(h.titleView, bean);
        DetailTeam homeTeam = bean.left_team;
        DetailTeam visitTeam = bean.right_team;
        MatchViewHelper.loadTeamLogoCircled(h.homeLogoView, bean.type, homeTeam);
        // The match logo view also gets the home team's logo. applyStyle decides which of the two
        // logo areas is visible.
        MatchViewHelper.loadTeamLogoCircled(h.matchLogoView, bean.type, homeTeam);
        MatchViewHelper.setTeamName(h.homeNameView, homeTeam);
        MatchViewHelper.loadTeamLogoPlain(h.visitLogoView, bean.type, visitTeam);
        MatchViewHelper.setTeamName(h.visitNameView, visitTeam);
        // INVISIBLE, not GONE, keeps the tag's space so the row layout does not shift between rows
        // with and without the tag. The tag shows only for the exact string "1".
        h.tagView.setVisibility(TextUtils.equals("1", bean.is_maybe_win_champion) ? View.VISIBLE : View.INVISIBLE);
        bindItem(h, bean, date, homeTeam, visitTeam);
        applyStyle(h, bean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_olympic_schedule, parent, false));
    }

    @Override
    public int getItemCountHF() {
        return matches.size();
    }

    /**
     * Both branches set the same set of properties: text size, colour, padding, minimum width,
     * constraints, gravity and margins. A recycled holder from the other style would otherwise
     * keep that style's look. In the constraint values, -1 is the ConstraintLayout UNSET value and
     * 0 is the parent id.
     */
    private void applyStyle(ViewHolder h, MatchItem bean) {
        if (TextUtils.equals("liveshop", bean.style)) {
            h.matchLayout.setVisibility(View.GONE);
            h.matchLogoView.setVisibility(View.VISIBLE);
            h.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.common_sp_14));
            h.titleView.setTextColor(darkTextColor);
            h.contentLayout.setPadding(0, ScreenUtils2.dpToPx(context, 23), 0, ScreenUtils2.dpToPx(context, 5));
            ((LinearLayout) h.undeterminedView.getParent()).setMinimumWidth(0);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) h.titleView.getLayoutParams();
            params.startToEnd = h.matchLogoView.getId();
            params.startToStart = -1;
            params.horizontalBias = 0f;
            h.titleView.setGravity(Gravity.LEFT);
            params.leftMargin = 0;
            // A measure spec of 0 means unspecified with size 0, which gives the status block its
            // natural width. That width then becomes the title's right margin, so the left-aligned
            // title stops before the status text.
            h.statusLayout.measure(0, 0);
            params.rightMargin = h.statusLayout.getMeasuredWidth();
        } else {
            h.matchLayout.setVisibility(View.VISIBLE);
            h.matchLogoView.setVisibility(View.GONE);
            h.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.common_sp_11));
            h.titleView.setTextColor(grayTextColor);
            h.contentLayout.setPadding(0, ScreenUtils2.dpToPx(context, 5), 0, ScreenUtils2.dpToPx(context, 5));
            ((LinearLayout) h.undeterminedView.getParent()).setMinimumWidth(ScreenUtils2.dpToPx(context, 60));
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) h.titleView.getLayoutParams();
            params.horizontalBias = 0.5f;
            params.startToStart = 0;
            params.startToEnd = -1;
            h.titleView.setGravity(Gravity.CENTER);
            // With both margins at 70dp and a bias of 0.5, the title is centred between the team
            // areas on either side.
            params.leftMargin = params.rightMargin = ScreenUtils2.dpToPx(getContext(), 70);
        }
        // The layout params were changed in place, so the title must be laid out again for the new
        // constraints to apply.
        h.titleView.requestLayout();
    }

    /**
     * A delay counts only when it has a non-empty name to show. A status flagged as delayed but
     * with an empty name falls through to the other state checks in bindTimeViews.
     */
    private boolean isDelayed(MatchStatusInfo match_status) {
        return match_status != null && match_status.isMatchDelay() && !TextUtils.isEmpty(match_status.getName());
    }

    /**
     * Receives the asynchronous result for one row. The score view is held through viewRef and can
     * be returned as null, so both methods do nothing once it is gone. The other views and the
     * match are held directly.
     */
    public class LiveCallback extends CachedDataLoader.ViewCallback<LiveItem> {
        private final MatchItem matchItem;
        private final LiveTimerUpdateTextView stateView1;
        private final TextView stateView2;
        private final TextView undeterminedView;
        private final TextView extInfoView;

        public LiveCallback(TextView view, LiveTimerUpdateTextView stateView1, TextView stateView2,
                            TextView undeterminedView,
                            TextView extInfoView,
                            MatchItem matchItem) {
            super(view);
            this.stateView1 = stateView1;
            this.stateView2 = stateView2;
            this.undeterminedView = undeterminedView;
            this.extInfoView = extInfoView;
            this.matchItem = matchItem;
        }

        @Override
        public void onResult(LiveItem result) {
            TextView view = (TextView) viewRef.get();
            if (view != null && result != null) {
                ToastUtils.setTextOrHide(extInfoView, result.getExtInfoFull());
                MatchViewHelper.setLiveScore(view, matchItem, result, 2);
                // The live item's period, time and character fields drive the same state-label
                // choice used for cached live items.
                bindTimeViews(matchItem, result.definite_time, result.definite_char, result.period_cn, stateView1, stateView2, undeterminedView);
            }
        }

        @Override
        public void showPlaceholder() {
            TextView view = (TextView) viewRef.get();
            if (view != null) {
                // A fresh LiveItem supplies default time fields, so the state label depends only
                // on the match's own delay, uncertainty, status and start time. The score falls
                // back to the match's stored score.
                LiveItem liveItem = new LiveItem();
                ToastUtils.setTextOrHide(extInfoView, matchItem.getExtInfo());
                MatchViewHelper.setMatchScore(view, matchItem, 2);
                bindTimeViews(matchItem, liveItem.definite_time, liveItem.definite_char, liveItem.period_cn, stateView1, stateView2, undeterminedView);
            }
        }
    }

    private void bindItem(ViewHolder h, MatchItem bean, long date, DetailTeam homeTeam, DetailTeam visitTeam) {
        // Starting from "-" means a recycled row never keeps a previous match's score. The branch
        // with a null live item, and the final branch, both leave it that way.
        h.scoreView.setText("-");
        ToastUtils.setTextOrHide(h.extInfoView, bean.getExtInfo());
        // Cached live data wins only while the score setting is on. Turning the setting off sends
        // even live matches to the later branches.
        if (liveItems.containsKey(bean.id) && showLiveScore) {
            LiveItem liveItem = liveItems.get(bean.id);
            if (liveItem != null) {
                MatchViewHelper.setLiveScore(h.scoreView, bean, liveItem, 2);
                bindTimeViews(bean, liveItem.definite_time, liveItem.definite_char, liveItem.period_cn, h.liveStateView1, h.liveStateView2, h.undeterminedView);
                MatchViewHelper.setTeamNames(liveItem, homeTeam, visitTeam, h.homeNameView, h.visitNameView);
                ToastUtils.setTextOrHide(h.extInfoView, liveItem.getExtInfoFull());
            }
        } else if ((bean.archive || TextUtils.equals(bean.status, "archive")) && homeTeam != null && !TextUtils.isEmpty(homeTeam.getScore()) && visitTeam != null && !TextUtils.isEmpty(visitTeam.getScore())) {
            MatchViewHelper.setMatchScore(h.scoreView, bean, 2);
            bindTimeViews(bean, "", "", "完赛", h.liveStateView1, h.liveStateView2, h.undeterminedView);
        } else if (ConfigManager.getServerTime() > date && liveLoaded && showLiveScore) {
            liveRequester.load(bean, new LiveCallback(h.scoreView, h.liveStateView1, h.liveStateView2, h.undeterminedView, h.extInfoView, bean));
        } else {
            bindTimeViews(bean, "", "", "", h.liveStateView1, h.liveStateView2, h.undeterminedView);
        }
    }

    /**
     * The checks run in a fixed order, and the first match wins: delayed, time uncertain, a
     * non-empty period, archived status, start time passed, otherwise all hidden. The colour
     * resets to gray first, so only the period and started states show the primary colour.
     * Example: a match not delayed, time certain, empty period, status not archive, and server
     * time past its date shows stateView1 in the primary colour with an empty label.
     */
    public void bindTimeViews(MatchItem bean, String definiteTime, String definiteChar, String periodCn, LiveTimerUpdateTextView stateView1, TextView stateView2, TextView undeterminedView) {
        boolean isMatchTimeUncertain = bean.isMatchTimeUncertain();
        boolean isDelayed = isDelayed(bean.match_status);
        stateView1.setTextColor(grayTextColor);
        stateView2.setTextColor(grayTextColor);
        //赛事延期
        if (isDelayed) {
            stateView1.setVisibility(View.GONE);
            stateView2.setVisibility(View.GONE);
            undeterminedView.setVisibility(View.GONE);
        }
        //时间未定
        else if (isMatchTimeUncertain) {
            stateView1.setVisibility(View.GONE);
            stateView2.setVisibility(View.GONE);
            undeterminedView.setVisibility(View.VISIBLE);
        }
        //状态
        else if (!TextUtils.isEmpty(periodCn)) {
            undeterminedView.setVisibility(View.GONE);
            stateView1.setVisibility(View.VISIBLE);
            // Line breaks in the period text become spaces, so the label stays on one line.
            stateView1.setTextData(periodCn.replace("\n", " "), definiteTime, definiteChar);
            stateView2.setVisibility(View.GONE);
            stateView1.setTextColor(primaryColor);
            stateView2.setTextColor(primaryColor);
        }
        //完赛
        else if (TextUtils.equals(bean.status, "archive")) {
            undeterminedView.setVisibility(View.GONE);
            stateView1.setVisibility(View.VISIBLE);
            stateView2.setVisibility(View.GONE);
            stateView1.setTextData("完赛", definiteTime, definiteChar);
        } else if (ConfigManager.getServerTime() > bean.getMatchDate()) {
            stateView1.setVisibility(View.VISIBLE);
            stateView2.setVisibility(View.GONE);
            stateView1.setTextData("", definiteTime, definiteChar);
            undeterminedView.setVisibility(View.GONE);
            stateView1.setTextColor(primaryColor);
            stateView2.setTextColor(primaryColor);
        } else {
            stateView1.setVisibility(View.GONE);
            stateView2.setVisibility(View.GONE);
            undeterminedView.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the loader's pending or cached work through clearAll. Call it when the list is torn
     * down so no more rows are filled.
     */
    public void cancelLoading() {
        liveRequester.clearAll();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeView;
        public final TextView titleView;
        public final LiveTimerUpdateTextView liveStateView1;
        public final TextView liveStateView2;
        public final TextView homeNameView;
        public final TextView visitNameView;
        public final TextView scoreView;
        public final TextView tagView;
        public final ImageView homeLogoView;
        public final ImageView visitLogoView;
        public final ImageView matchLogoView;
        private final TextView extInfoView;
        public final LinearLayout contentLayout;
        public final RelativeLayout matchLayout;
        public final TextView undeterminedView;
        /**
         * Read only in applyStyle, where it is measured to set the title's right margin.
         */
        private ViewGroup statusLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            extInfoView = itemView.findViewById(R.id.tv_ext_info);
            titleView = itemView.findViewById(R.id.tv_title);
            liveStateView1 = itemView.findViewById(R.id.item_live_state1_tv);
            liveStateView2 = itemView.findViewById(R.id.item_live_state2_tv);
            undeterminedView = itemView.findViewById(R.id.item_live_undetermined_textView);
            homeNameView = itemView.findViewById(R.id.tv_home_name);
            visitNameView = itemView.findViewById(R.id.tv_visit_name);
            scoreView = itemView.findViewById(R.id.tv_score);
            tagView = itemView.findViewById(R.id.tv_tag);
            homeLogoView = itemView.findViewById(R.id.iv_home_logo);
            visitLogoView = itemView.findViewById(R.id.iv_visit_logo);
            matchLogoView = itemView.findViewById(R.id.iv_match_logo);
            contentLayout = itemView.findViewById(R.id.ly_content);
            matchLayout = itemView.findViewById(R.id.rl_match);
            statusLayout = itemView.findViewById(R.id.layout_status);
        }
    }

    /**
     * The given list's elements are copied into the adapter's own list. A null argument leaves the
     * adapter empty rather than keeping old matches.
     */
    public void setMatches(List<MatchItem> matches) {
        this.matches.clear();
        if (matches != null) this.matches.addAll(matches);
        notifyDataSetChangedHF();
    }

    /**
     * Any position outside the list returns null instead of throwing, because the lookup exception
     * is caught.
     */
    public MatchItem getItem(int position) {
        try {
            return matches.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null map is ignored completely: the old live items, the liveLoaded flag and the display
     * all stay unchanged. Otherwise the map is replaced as a whole and every row is rebound.
     */
    public void setLiveItems(ArrayMap2<String, LiveItem> liveItems, boolean liveLoaded) {
        if (liveItems != null) {
            this.liveItems.clear();
            this.liveItems.putAll(liveItems);
            this.liveLoaded = liveLoaded;
            notifyDataSetChangedHF();
        }
    }

    /**
     * Reads the stored setting again and rebinds all rows only when its value has changed, so
     * repeated calls with no change cost nothing.
     */
    public void refreshScoreSetting() {
        boolean show = LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true);
        if (show == showLiveScore) return;
        this.showLiveScore = show;
        notifyDataSetChangedHF();
    }
}
