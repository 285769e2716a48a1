/*
 * Shows a team score table built from three side-by-side RecyclerViews: a left label column, a
 * horizontally scrolling centre grid of scores, and a right column. init builds the adapters once,
 * sizing the centre from the screen width minus the two side columns. setScore then pushes a
 * TeamScore into all three, switches the right column's shadow on or off, attaches a click handler
 * to the left column that opens a team page, and fills the timeout and foul row. In that row team
 * 2 sits on the left and team 1 on the right. matchId is stored by setScore and read later by the
 * click handler.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.view;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.count.basketball.TeamScore;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.CbaLabelChecker;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter.PartTeamScoreAdapter;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter.PartTeamScoreLeftAdapter;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter.TeamScoreLeftAdapter;
import com.valrilio.az.ui.contollers.detail.manager.StringMatcher;
import com.valrilio.az.ui.contollers.detail.score.ScoreDetailNavigator;
import com.valrilio.az.ui.views.news.RecyclerViewUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

public class TeamScoreLayout extends RelativeLayout {
    /**
     * PatchProxy reads this per method; a supported proxy result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TeamScoreLayout(Context context) {
        super(context);
        init(context);
    }

    private PartTeamScoreLeftAdapter leftAdapter;
    private PartTeamScoreLeftAdapter rightAdapter;
    private PartTeamScoreAdapter centerAdapter;
    private LinearLayout pauseBonusLayout;
    private ImageView leftTeamLogo;
    private TextView leftTeamName;
    private ImageView rightTeamLogo;
    private TextView rightTeamName;
    private TextView pauseLeftText;
    private TextView pauseRightText;
    private TextView bonusLeftText;
    private TextView bonusRightText;
    /**
     * Read through TeamScoreLayout.this when a left row is clicked, so it always holds the value
     * from the most recent setScore call.
     */
    private String matchId;

    /**
     * Fills the timeout and foul row. Team 2's values, name and logo go to the left cells and team
     * 1's to the right, and each name is passed through limitLength with a limit of 4.
     */
    private void setPauseAndBonus(TeamScore teamScore) {
        if (PatchProxy.proxy(new Object[]{teamScore}, this, changeQuickRedirect, false, 14517, new Class[]{TeamScore.class}, Void.TYPE).isSupported) {
            return;
        }
        String pauseLeft = teamScore.getTimeouts_2();
        String pauseRight = teamScore.getTimeouts_1();
        String bonusLeft = teamScore.getTeam_fouls_2();
        String bonusRight = teamScore.getTeam_fouls_1();
        // When the row is hidden, its text views keep values from an earlier call.
        if (isPauseBonusHidden(teamScore, pauseLeft, pauseRight, bonusLeft, bonusRight)) {
            pauseBonusLayout.setVisibility(GONE);
        } else {
            pauseBonusLayout.setVisibility(VISIBLE);

            leftTeamName.setText(CbaLabelChecker.limitLength(teamScore.getTeam2(), 4));
            ImageLoader.load(leftTeamLogo, teamScore.getTeam_2_logo());
            rightTeamName.setText(CbaLabelChecker.limitLength(teamScore.getTeam1(), 4));
            ImageLoader.load(rightTeamLogo, teamScore.getTeam_1_logo());
            pauseLeftText.setText(pauseLeft);
            pauseRightText.setText(pauseRight);
            bonusLeftText.setText(bonusLeft);
            bonusRightText.setText(bonusRight);
        }
    }

    /**
     * Turns on the right column's shadow when the table has more than 4 columns. The column count
     * comes from the header array, falling back to team 1's score count. For example, a header of
     * 6 gives 6 > 4 and the shadow shows; no header with 4 team-1 scores leaves it off. If either
     * score array is null, the method returns and the previous shadow state stays.
     */
    private void setRightLine(TeamScore teamScore) {
        if (PatchProxy.proxy(new Object[]{teamScore}, this, changeQuickRedirect, false, 14516, new Class[]{TeamScore.class}, Void.TYPE).isSupported) {
            return;
        }
        if (teamScore.getTeam1_scores() == null || teamScore.getTeam2_scores() == null) {
            return;
        }
        String[] team1_scores = teamScore.getTeam1_scores();
        String[] v1Header = teamScore.getV1_header();
        int length;
        if (v1Header != null) {
            length = v1Header.length;
        } else if (team1_scores != null) {
            length = team1_scores.length;
        } else {
            length = 4;
        }
        if (length > 4) {
            rightAdapter.setShadowVisible(true);
        } else {
            rightAdapter.setShadowVisible(false);
        }
    }

    @SuppressLint("RtlHardcoded")
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14514, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_team_score, this);
        RecyclerView leftRecycler = view.findViewById(R.id.recycler_left);
        RecyclerView centerRecycler = view.findViewById(R.id.recycler_center);
        RecyclerView rightRecycler = view.findViewById(R.id.recycler_right);
        // Nested scrolling is turned off so none of the three lists takes part in nested scrolling
        // with an enclosing scrolling parent.
        leftRecycler.setNestedScrollingEnabled(false);
        centerRecycler.setNestedScrollingEnabled(false);
        rightRecycler.setNestedScrollingEnabled(false);

        pauseBonusLayout = view.findViewById(R.id.ll_other);
        leftTeamLogo = view.findViewById(R.id.iv_left_team_logo);
        leftTeamName = view.findViewById(R.id.tv_left_team);
        rightTeamLogo = view.findViewById(R.id.iv_right_team_logo);
        rightTeamName = view.findViewById(R.id.tv_right_team);
        pauseLeftText = view.findViewById(R.id.tv_pause_left);
        pauseRightText = view.findViewById(R.id.tv_pause_right);
        bonusLeftText = view.findViewById(R.id.tv_bonus_left);
        bonusRightText = view.findViewById(R.id.tv_bonus_right);

        LinearLayoutManager layoutLeft = new LinearLayoutManager(App.getContext());

        // The left width comes from CbaLabelChecker and the right width is fixed at 55dp; both are
        // later subtracted to size the centre.
        int leftItemWidth = CbaLabelChecker.getLeftColumnWidth(context);
        leftAdapter = new PartTeamScoreLeftAdapter(leftItemWidth, 19, true);
        leftRecycler.setLayoutManager(layoutLeft);
        leftRecycler.setAdapter(leftAdapter);

        LinearLayoutManager layoutRight = new LinearLayoutManager(App.getContext());
        int rightItemWidth = ScreenUtils2.dpToPx(context, 55);
        rightAdapter = new PartTeamScoreLeftAdapter(rightItemWidth, 21, false);
        rightRecycler.setLayoutManager(layoutRight);
        rightRecycler.setAdapter(rightAdapter);

        // With horizontal orientation the span count is the number of rows, so the 3 rows fill
        // column by column and the grid scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(App.getContext(), 3, GridLayoutManager.HORIZONTAL, false);
        centerRecycler.setHasFixedSize(true);
        centerRecycler.setLayoutManager(gridLayoutManager);
        // Example: a 1080px screen at density 3 gives 30dp = 90px and 55dp = 165px; with a 240px
        // left column, the centre gets 1080 − 90 − 240 − 165 = 585px.
        int centerItemWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(context, 30) - leftItemWidth - rightItemWidth;
        centerAdapter = new PartTeamScoreAdapter(gridLayoutManager, centerItemWidth);
        centerRecycler.setAdapter(centerAdapter);

        RecyclerViewUtils.disableItemAnimations(leftRecycler);
        RecyclerViewUtils.disableItemAnimations(rightRecycler);
        RecyclerViewUtils.disableItemAnimations(centerRecycler);

        // Keeps up to 30 recycled views of view type 0 instead of RecyclerView's default of 5.
        centerRecycler.getRecycledViewPool().setMaxRecycledViews(0, 30);
    }

    public TeamScoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * A null score hides the view and returns, leaving the adapters with their previous data.
     * Otherwise the left and right columns are filled before setRightLine adjusts the shadow, and
     * the centre and the timeout/foul row follow.
     */
    public void setScore(TeamScore temeScore, String matchId) {
        if (PatchProxy.proxy(new Object[]{temeScore, matchId}, this, changeQuickRedirect, false, 14515, new Class[]{TeamScore.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (temeScore == null) {
            setVisibility(GONE);
            return;
        }
        this.matchId = matchId;
        setVisibility(VISIBLE);
        leftAdapter.updateItems(CbaLabelChecker.getLeftItems(temeScore));
        rightAdapter.updateItems(CbaLabelChecker.getRightItems(temeScore));
        setRightLine(temeScore);
        centerAdapter.setScores(temeScore);
        // A new listener replaces the old one on every call and captures this call's score, so
        // clicks use the current teams.
        leftAdapter.setOnItemClickListener(new TeamScoreLeftAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(int position) {
                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 14519, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clicks do nothing unless the view's context is itself an Activity.
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    StringMatcher detailManager = ManagerLocator.findDetailManager(activity);
                    // Position 1 opens team 2; every other position, such as 0, opens team 1.
                    if (position == 1) {
                        openTeamPage(detailManager, temeScore.getTeam2Id(), activity, temeScore.getTeam2());
                    } else {
                        openTeamPage(detailManager, temeScore.getTeam1Id(), activity, temeScore.getTeam1());
                    }
                }
            }

            // Navigation is skipped when the detail manager matches the team id against the
            // "综合内页_数据" label; with a null manager the team home page always opens, using type 1,
            // the stored matchId, the team name and the team id.
            private void openTeamPage(StringMatcher finalFindManager, String teamId, Activity activity, String teamName) {
                if (PatchProxy.proxy(new Object[]{finalFindManager, teamId, activity, teamName}, this, changeQuickRedirect, false, 14520, new Class[]{StringMatcher.class, String.class, Activity.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (finalFindManager != null && finalFindManager.matches(teamId, "综合内页_数据")) {
                    return;
                }
                ScoreDetailNavigator.openTeamHome(activity, 1, TeamScoreLayout.this.matchId, teamName, teamId);
            }
        });
        setPauseAndBonus(temeScore);
    }

    /**
     * Hides the row when the status equals "3" or when all four values are null or empty. For
     * example, status "2" with only pauseLeft "1" set returns false, so the row shows. The
     * PatchProxyResult form lets a patch supply the boolean itself.
     */
    private boolean isPauseBonusHidden(TeamScore teamScore, String pauseLeft, String pauseRight, String bonusLeft, String bonusRight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{teamScore, pauseLeft, pauseRight, bonusLeft, bonusRight}, this, changeQuickRedirect, false, 14518, new Class[]{TeamScore.class, String.class, String.class, String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return TextUtils.equals("3", teamScore.getStatus())
                || TextUtils.isEmpty(pauseLeft) && TextUtils.isEmpty(pauseRight) && TextUtils.isEmpty(bonusLeft) && TextUtils.isEmpty(bonusRight);
    }

}
