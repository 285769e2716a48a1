package com.valrilio.az.ui.contollers.detail.count.nba.v2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.az.entries.detail.count.TeamMatchBean;
import com.valrilio.az.entries.detail.count.basketball.BestInMatchBean;
import com.valrilio.az.entries.detail.count.basketball.CommonProgressBean;
import com.valrilio.az.entries.detail.count.basketball.CountHistoryVsBean;
import com.valrilio.az.entries.detail.count.basketball.MaxScore;
import com.valrilio.az.entries.detail.count.basketball.TeamScore;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the basketball statistics views: whether a match is a CBA one (its labels), text
 * shortening, the on-screen checks of the exposure statistics, the column widths, the two-sided
 * bars, and the conversions of the statistics JSON into the rows the views show.
 */
public final class CbaLabelChecker {

    static final String CBA_LABEL = "CBA";

    private CbaLabelChecker() {
    }

    /** The match's comma-separated labels include CBA. */
    public static boolean hasCbaLabel(String labels) {
        if (TextUtils.isEmpty(labels)) {
            return false;
        }
        for (String label : labels.split(",")) {
            if (CBA_LABEL.equalsIgnoreCase(label.trim())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCba(String labels) {
        return hasCbaLabel(labels);
    }

    /** At most max characters of text; "" for null. */
    public static String limitLength(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() > max ? text.substring(0, max) : text;
    }

    public static String formatLabel(String text, int max) {
        return limitLength(text, max);
    }

    /** At most max characters, the cut marked with an ellipsis. */
    public static String truncate(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() > max ? text.substring(0, max) + "…" : text;
    }

    public static String truncateName(String name, int max) {
        return truncate(name, max);
    }

    /** The view is shown and at least part of it is on screen. */
    public static boolean isVisibleOnScreen(View view) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    public static boolean isViewVisible(View view) {
        return isVisibleOnScreen(view);
    }

    public static boolean check(View view) {
        return isVisibleOnScreen(view);
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Width of a player statistics cell. */
    public static int getItemWidth(Context context) {
        return dp(context, 48);
    }

    /** Width of the team name column of the score table. */
    public static int getLeftColumnWidth(Context context) {
        return dp(context, 90);
    }

    /** Home's colour goes on the home side, which is left or right as the page shows it. */
    public static void applyBarBackgrounds(View leftView, View rightView, Drawable awayBackground,
                                           Drawable homeBackground, boolean homeAtLeft) {
        leftView.setBackground(homeAtLeft ? homeBackground : awayBackground);
        rightView.setBackground(homeAtLeft ? awayBackground : homeBackground);
    }

    public static void setProgressDrawables(View leftProgress, View rightProgress, Drawable homeDrawable,
                                            Drawable awayDrawable, boolean homeAtLeft) {
        leftProgress.setBackground(homeAtLeft ? homeDrawable : awayDrawable);
        rightProgress.setBackground(homeAtLeft ? awayDrawable : homeDrawable);
    }

    /**
     * Team statistics, each side's list (host first, one a subject in the same order), as
     * two-sided bars.
     */
    public static List<CommonProgressBean> convertTotalScore(ArrayMap2<String, List<MaxScore>> totalScore) {
        List<CommonProgressBean> beans = new ArrayList<>();
        if (totalScore == null || totalScore.size() < 2) {
            return beans;
        }
        List<MaxScore> host = totalScore.valueAt(0);
        List<MaxScore> visit = totalScore.valueAt(1);
        for (int i = 0; i < Math.min(host.size(), visit.size()); i++) {
            CommonProgressBean bean = new CommonProgressBean();
            bean.setSubject(host.get(i).name);
            bean.setLeft(host.get(i).points);
            bean.setRight(visit.get(i).points);
            bean.setLeftValue(host.get(i).pct);
            bean.setRightValue(visit.get(i).pct);
            bean.setStatus(host.get(i).status);
            beans.add(bean);
        }
        return beans;
    }

    public static List<CommonProgressBean> convert(ArrayMap2<String, List<MaxScore>> teamData) {
        return convertTotalScore(teamData);
    }

    /** The best player of each side per subject (each side's list, host first), as the "best in match" rows. */
    public static List<BestInMatchBean> convertMaxScore(ArrayMap2<String, List<MaxScore>> maxScore) {
        List<BestInMatchBean> beans = new ArrayList<>();
        if (maxScore == null || maxScore.size() < 2) {
            return beans;
        }
        List<MaxScore> host = maxScore.valueAt(0);
        List<MaxScore> visit = maxScore.valueAt(1);
        for (int i = 0; i < Math.min(host.size(), visit.size()); i++) {
            MaxScore left = host.get(i);
            MaxScore right = visit.get(i);
            BestInMatchBean bean = new BestInMatchBean();
            bean.setSubject(left.name);
            bean.setLeftId(left.player_id);
            bean.setLeftName(left.player_name);
            bean.setLeftLogo(left.player_avatar);
            bean.setLeftTeam(left.team_name);
            bean.setLeftValue(left.points);
            bean.setLeftPct(String.valueOf(left.pct));
            bean.setRightId(right.player_id);
            bean.setRightName(right.player_name);
            bean.setRightLogo(right.player_avatar);
            bean.setRightTeam(right.team_name);
            bean.setRightValue(right.points);
            bean.setRightPct(String.valueOf(right.pct));
            beans.add(bean);
        }
        return beans;
    }

    /**
     * A team's matches as history rows. For future matches the score is not known yet: the date
     * stands in the result.
     */
    public static void fillHistoryList(List<TeamMatchBean> matches, ArrayList<CountHistoryVsBean> out, boolean future) {
        if (matches == null || out == null) {
            return;
        }
        for (TeamMatchBean match : matches) {
            CountHistoryVsBean bean = new CountHistoryVsBean();
            bean.setSeason(match.getLeague());
            bean.setDate(match.getDate());
            bean.setInnerPage(match.getInner_page());
            bean.setLeftTeamName(match.getHome_team());
            bean.setLeftTeamId(match.getHome_id());
            bean.setLeftLogo(match.getHome_logo());
            bean.setRightTeamName(match.getVisit_team());
            bean.setRightTeamId(match.getAway_id());
            bean.setRightLogo(match.getAway_logo());
            bean.setResultStatus(match.getResult_status());
            if (future) {
                bean.setResult(match.getDate());
            } else {
                bean.setResult(match.getResult());
                String score = match.getScore();
                int dash = score != null ? score.indexOf('-') : -1;
                if (dash > 0) {
                    bean.setLeftScore(score.substring(0, dash).trim());
                    bean.setRightScore(score.substring(dash + 1).trim());
                }
            }
            out.add(bean);
        }
    }

    /** Rows [subject, left, right] as two-sided bars sized by their share. */
    public static List<CommonProgressBean> toProgressList(List<List<String>> rows) {
        List<CommonProgressBean> beans = new ArrayList<>();
        if (rows == null) {
            return beans;
        }
        for (List<String> row : rows) {
            if (row == null || row.size() < 3) {
                continue;
            }
            CommonProgressBean bean = new CommonProgressBean();
            bean.setSubject(row.get(0));
            bean.setLeft(row.get(1));
            bean.setRight(row.get(2));
            float left = parse(row.get(1));
            float right = parse(row.get(2));
            float total = left + right;
            bean.setLeftValue(total > 0 ? left / total : 0.5f);
            bean.setRightValue(total > 0 ? right / total : 0.5f);
            beans.add(bean);
        }
        return beans;
    }

    private static float parse(String value) {
        try {
            return Float.parseFloat(value.replace("%", "").trim());
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    /** The team column of the score table: the title, then the two teams. */
    public static List<String> getLeftItems(TeamScore score) {
        List<String> items = new ArrayList<>();
        if (score == null) {
            return items;
        }
        items.add("球队");
        items.add(limitLength(score.getTeam1(), 4));
        items.add(limitLength(score.getTeam2(), 4));
        return items;
    }

    /** The total column of the score table: the title, then the two totals. */
    public static List<String> getRightItems(TeamScore score) {
        List<String> items = new ArrayList<>();
        if (score == null) {
            return items;
        }
        items.add("总分");
        items.add(score.getScore1());
        items.add(score.getScore2());
        return items;
    }
}
