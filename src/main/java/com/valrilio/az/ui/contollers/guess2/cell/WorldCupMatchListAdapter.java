/*
 * Supplies and binds the match rows of the World Cup header's match list. Items come from the
 * header's stored entry; each row gets time, league, an optional expert card, team logos and
 * names, a score or VS icon, a status label and a divider. Scores come from the header's liveItems
 * cache when present, from the match itself when archived, or from a load through the header's
 * liveLoader once the match has started. A finished load is stored in the cache and rebinds the
 * row with loading turned off, so that redraw starts no further load.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.guess.GuessFootballWorldCupEntry;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.ui.views.LiveTimerUpdateTextView;
import com.valrilio.app.utils.MatchViewHelper;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class WorldCupMatchListAdapter implements ItemListProvider<GuessFootballWorldCupEntry.GuessWorldCupMatch> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of the entry, live cache, flags, loader and page name.
     */
    final GuessFootballWorldCupHeaderView headerView;

    /**
     * Holds the match whose live data is loading; viewRef comes from the base callback, built from
     * the row view passed in.
     */
    public class LiveItemCallback extends CachedDataLoader.ViewCallback<LiveItem> {
        public static ChangeQuickRedirect changeQuickRedirect;
        final GuessFootballWorldCupEntry.GuessWorldCupMatch match;

        public LiveItemCallback(View parentView, GuessFootballWorldCupEntry.GuessWorldCupMatch match) {
            super(parentView);
            this.match = match;
        }

        /**
         * Nothing is drawn while loading; the row keeps what bindScore set.
         */
        @Override
        public void showPlaceholder() {
        }

        @Override
        public void onResult(LiveItem data) {
            // A result is dropped when it is null or when the cache already holds an item for this
            // match, such as one from updateLiveItems.
            if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20041, new Class[]{LiveItem.class}, Void.TYPE).isSupported && headerView.liveItems.get(this.match.id) == null && data != null) {
                headerView.liveItems.put(this.match.id, data);
                View sectionView = this.viewRef.get();
                if (sectionView != null) {
                    // Rebinds with canLoadData false so this redraw cannot start another load;
                    // with no row view the result is only cached.
                    WorldCupMatchListAdapter.this.bindScore(sectionView, this.match, false);
                }
            }
        }
    }

    WorldCupMatchListAdapter(GuessFootballWorldCupHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public List getItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20035, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // No null check: the header sets entry before it creates this adapter.
        return this.headerView.entry.match;
    }

    @Override
    public void bindItem(GuessFootballWorldCupEntry.GuessWorldCupMatch match, View root, boolean last) {
        if (!PatchProxy.proxy(new Object[]{match, root, new Byte(last ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20036, new Class[]{GuessFootballWorldCupEntry.GuessWorldCupMatch.class, View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            int i;
            TextView title = (TextView) root.findViewById(R.id.tv_title);
            ((TextView) root.findViewById(R.id.tv_time)).setText(match.show_time);
            DetailObject.League league = match.league;
            title.setText(league != null ? league.name_cn : "");
            // Without an expert pick the card area is INVISIBLE, keeping its space in the row.
            root.findViewById(R.id.fl_expert).setVisibility(match.ep_win != null ? 0 : 4);
            if (match.ep_win != null) {
                ImageLoader.loadImage((ImageView) root.findViewById(R.id.iv_icon), match.ep_win.getLogo());
                ((TextView) root.findViewById(R.id.tv_value)).setText(match.ep_win.tag);
                root.findViewById(R.id.ll_expert_card_view).setOnClickListener(new ExpertCardClickListener(this, match));
            }
            MatchViewHelper.loadTeamLogoCircled((ImageView) root.findViewById(R.id.iv_left), match.type, match.left_team);
            MatchViewHelper.loadTeamLogoPlain((ImageView) root.findViewById(R.id.iv_right), match.type, match.right_team);
            MatchViewHelper.setTeamName((TextView) root.findViewById(R.id.tv_left_team), match.left_team);
            MatchViewHelper.setTeamName((TextView) root.findViewById(R.id.tv_right_team), match.right_team);
            // First bind of the row, so a live load may start.
            bindScore(root, match, true);
            View findViewById = root.findViewById(R.id.line);
            // The divider is hidden on the last row but keeps its space.
            if (last) {
                i = 4;
            } else {
                i = 0;
            }
            findViewById.setVisibility(i);
            root.setOnClickListener(new MatchClickListener(this, match));
        }
    }

    private void bindScore(View root, GuessFootballWorldCupEntry.GuessWorldCupMatch match, boolean canLoadData) {
        // Matches with an empty id are skipped, as the id is the cache and update key.
        if (!PatchProxy.proxy(new Object[]{root, match, new Byte(canLoadData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20037, new Class[]{View.class, GuessFootballWorldCupEntry.GuessWorldCupMatch.class, Boolean.TYPE}, Void.TYPE).isSupported && !TextUtils.isEmpty(match.id)) {
            View ivVS = root.findViewById(R.id.iv_vs);
            TextView tvScore = (TextView) root.findViewById(R.id.tv_score);
            LiveTimerUpdateTextView tvStatus = (LiveTimerUpdateTextView) root.findViewById(R.id.tv_match_state);
            tvStatus.setTickTag("tick_guess_match");
            // Default score text when none is set below, e.g. when the live score setting is off.
            tvScore.setText(" - ");
            boolean isMatchBegan = false;
            if (headerView.liveItems.get(match.id) != null) {
                LiveItem liveItem = headerView.liveItems.get(match.id);
                if (headerView.showLiveScore) {
                    MatchViewHelper.setLiveScore(tvScore, match, liveItem, 0);
                }
                isMatchBegan = bindStatus(match, tvStatus, liveItem);
            } else {
                // No cached live item: archived matches show the score stored on the match; others
                // load only when past the start time, subscribed, with scores shown and loading
                // allowed. Example: a match still before its start time never loads.
                if (match.archive || TextUtils.equals(match.status, "archive")) {
                    MatchViewHelper.setMatchScore(tvScore, match, 0);
                } else if (ConfigManager.getServerTime() > match.getMatchDate() && headerView.subscribed && headerView.showLiveScore && canLoadData) {
                    headerView.liveLoader.load(match, new LiveItemCallback(root, match));
                }
                isMatchBegan = bindStatus(match, tvStatus, null);
            }
            // A started match shows the score and hides the VS icon; otherwise the reverse.
            if (isMatchBegan) {
                ivVS.setVisibility(View.GONE);
                tvScore.setVisibility(View.VISIBLE);
                return;
            }
            ivVS.setVisibility(View.VISIBLE);
            tvScore.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the status label by priority: delay name, pending time, live period, finished, in
     * progress; returns false only for a match not yet started.
     */
    private boolean bindStatus(MatchItem item, LiveTimerUpdateTextView tvStatus, LiveItem liveItem) {
        // Empty defaults stand when there is no live item.
        String state = "";
        String timer = "";
        String statusValue = "";
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item, tvStatus, liveItem}, this, changeQuickRedirect, false, 20038, new Class[]{MatchItem.class, LiveTimerUpdateTextView.class, LiveItem.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isDelay = GuessFootballWorldCupHeaderView.isMatchDelayed(item.match_status);
        boolean isTimePending = item.isMatchTimeUncertain();
        if (liveItem != null) {
            state = liveItem.period_cn;
            timer = liveItem.definite_time;
            statusValue = liveItem.definite_char;
        }
        if (isDelay) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setTextData(item.match_status.getName(), timer, statusValue);
        } else if (isTimePending) {
            tvStatus.setTextData("待定", "", "");
            tvStatus.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(state)) {
            // Line breaks in the period name become spaces, e.g. "a\nb" shows as "a b".
            tvStatus.setTextData(state.replace("\n", " "), timer, statusValue);
            tvStatus.setVisibility(View.VISIBLE);
        } else if (item.archive || TextUtils.equals(item.status, "archive")) {
            tvStatus.setTextData("完赛", timer, statusValue);
            tvStatus.setVisibility(View.VISIBLE);
        } else if (ConfigManager.getServerTime() <= item.getMatchDate()) {
            return false;
        } else {
            // Past the start with no live period or archive mark: fixed in-progress label.
            tvStatus.setTextData("进行中", timer, statusValue);
            tvStatus.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    public int getTopMargin() {
        // No extra top margin above match rows.
        return 0;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_football_worldcup_match_item;
    }

    @Override
    public String getTitle() {
        return "赛事方案";
    }
}
