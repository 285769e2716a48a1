/*
 * Binds match and live-item data to Android views: team names, logos, titles, start times and
 * scores. Score display depends on an int match type. World-cup and Olympic types always set text,
 * while the others show or hide the view by whether scores are present. Before showing a live
 * score, setLiveScore swaps the MatchItem's teams in place when the live item lists the same two
 * teams the other way round, so team objects and live scores end up on the same sides. Every
 * method first offers its call to the Robust PatchProxy and stops there when the proxy reports
 * isSupported.
 */
package com.valrilio.app.utils;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.live.FloatingMatch;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.LiveLeftRightBean;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchStatusInfo;
import com.valrilio.az.ui.contollers.live.LiveSectionBroadcaster;

public class MatchViewHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MatchViewHelper() {

    }

    /**
     * The first string is shown while the button is unchecked and the second while it is checked.
     */
    public static void setToggleText(ToggleButton button, String offText, String onText) {
        if (PatchProxy.proxy(new Object[]{button, offText, onText}, null, changeQuickRedirect, true, 33762, new Class[]{ToggleButton.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        button.setTextOff(offText);
        button.setTextOn(onText);
    }

    /**
     * Loads the team's logo with ImageLoader.visitDefaultSetting.
     */
    public static void loadTeamLogoPlain(ImageView view, String path, DetailTeam team) {
        if (PatchProxy.proxy(new Object[]{view, path, team}, null, changeQuickRedirect, true, 33766, new Class[]{ImageView.class, String.class, DetailTeam.class}, Void.TYPE).isSupported) {
            return;
        }
        loadTeamLogo(view, path, team, false);
    }

    /**
     * Returns false for null. Only the exact lowercase tag "<b>" is detected.
     */
    public static boolean containsBoldTag(String rawData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rawData}, null, changeQuickRedirect, true, 33773, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (rawData == null) {
            return false;
        }
        return rawData.contains("<b>");
    }

    /**
     * A null team hides the view. A team with an empty name also hides it, but its name is still
     * written into the view.
     */
    public static void setTeamName(TextView textView, DetailTeam team) {
        if (PatchProxy.proxy(new Object[]{textView, team}, null, changeQuickRedirect, true, 33763, new Class[]{TextView.class, DetailTeam.class}, Void.TYPE).isSupported) {
            return;
        }
        if (team == null) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(TextUtils.isEmpty(team.getName()) ? View.GONE : View.VISIBLE);
        textView.setText(team.getName());
    }

    /**
     * circled chooses ImageLoader.homeDefaultSetting and otherwise visitDefaultSetting. The team
     * is dereferenced for its logo, so it must not be null.
     */
    private static void loadTeamLogo(ImageView view, String path, DetailTeam team, boolean circled) {
        if (PatchProxy.proxy(new Object[]{view, path, team, new Byte(circled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 33764, new Class[]{ImageView.class, String.class, DetailTeam.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoader.loadImage(view.getContext(), view, path, team.getLogo(), circled ? ImageLoader.homeDefaultSetting : ImageLoader.visitDefaultSetting);
    }

    /**
     * Loads the team's logo with ImageLoader.homeDefaultSetting.
     */
    public static void loadTeamLogoCircled(ImageView view, String path, DetailTeam team) {
        if (PatchProxy.proxy(new Object[]{view, path, team}, null, changeQuickRedirect, true, 33765, new Class[]{ImageView.class, String.class, DetailTeam.class}, Void.TYPE).isSupported) {
            return;
        }
        loadTeamLogo(view, path, team, true);
    }

    public static void loadImage(ImageView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, null, changeQuickRedirect, true, 33767, new Class[]{ImageView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null url hides the view and starts no load. Otherwise the view is made
        // visible and loaded with the default setting.
        view.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(view.getContext(), view, url, ImageLoader.getDefaultSetting());
        }
    }

    public static void setMatchTime(TextView view, MatchItem matchItem, String formatText, long createTime) {
        if (PatchProxy.proxy(new Object[]{view, matchItem, formatText, new Long(createTime)}, null, changeQuickRedirect, true, 33768, new Class[]{TextView.class, MatchItem.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Shows 待定 when the match time is flagged uncertain. Otherwise the creation time is
        // formatted through DateUtils2.formatTime with the caller's pattern.
        view.setText(matchItem.isMatchTimeUncertain() ? "待定" : DateUtils2.formatTime(formatText, createTime));
    }

    /**
     * Match-type values passed as the matchType argument. setScoreText and shouldShowScore use
     * them to choose how a score is shown.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_WORLD_CUP = 1;
    public static final int TYPE_OLYMPIC = 2;
    public static final int TYPE_RECORD = 3;

    public @interface MatchType {
    }

    /**
     * Returns without touching the view when the item or either team is null. Otherwise the scores
     * come from the item's own left and right teams.
     */
    public static void setMatchScore(TextView view, MatchItem matchItem, @MatchType int matchType) {
        if (PatchProxy.proxy(new Object[]{view, matchItem, new Integer(matchType)}, null, changeQuickRedirect, true, 33769, new Class[]{TextView.class, MatchItem.class, Integer.TYPE}, Void.TYPE).isSupported || matchItem == null || matchItem.left_team == null || matchItem.right_team == null) {
            return;
        }
        setScoreText(view, matchItem.left_team.getScore(), matchItem.right_team.getScore(), matchType);
    }

    private static void setScoreText(TextView view, String homeScore, String awayScore, @MatchType int matchType) {
        if (PatchProxy.proxy(new Object[]{view, homeScore, awayScore, new Integer(matchType)}, null, changeQuickRedirect, true, 33770, new Class[]{TextView.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // World-cup and Olympic scores never change visibility. They show "-" when both sides are
        // empty and otherwise join the two sides without spaces, so "2" and "" gives "2-".
        if (matchType == TYPE_WORLD_CUP || matchType == TYPE_OLYMPIC) {
            if (TextUtils.isEmpty(homeScore) && TextUtils.isEmpty(awayScore)) {
                view.setText("-");
            } else {
                view.setText(homeScore + "-" + awayScore);
            }
        } else if (shouldShowScore(homeScore, awayScore, matchType)) {
            view.setText(homeScore + " - " + awayScore);
            LiveSectionBroadcaster.applyRedDotStyle(view, homeScore, awayScore, App.getContext(), 24);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private static boolean shouldShowScore(String homeScore, String awayScore, @MatchType int matchType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{homeScore, awayScore, new Integer(matchType)}, null, changeQuickRedirect, true, 33771, new Class[]{String.class, String.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // TYPE_RECORD needs both scores to be non-empty, while the other types need only one. For
        // example, "1" and "" hides the score for TYPE_RECORD but shows "1 - " for TYPE_NORMAL.
        return matchType == TYPE_RECORD ? !TextUtils.isEmpty(homeScore) && !TextUtils.isEmpty(awayScore) : !TextUtils.isEmpty(homeScore) || !TextUtils.isEmpty(awayScore);
    }

    /**
     * Expects liveItem.left and liveItem.right to be non-null, because their scores are read after
     * the swap.
     */
    public static void setLiveScore(TextView view, MatchItem matchItem, LiveItem liveItem, @MatchType int matchType) {
        if (PatchProxy.proxy(new Object[]{view, matchItem, liveItem, new Integer(matchType)}, null, changeQuickRedirect, true, 33772, new Class[]{TextView.class, MatchItem.class, LiveItem.class, Integer.TYPE}, Void.TYPE).isSupported || liveItem == null) {
            return;
        }
        // The swap runs first so that matchItem's team order matches the live item's sides before
        // the scores are shown.
        swapTeams(liveItem, matchItem);
        setScoreText(view, liveItem.left.score, liveItem.right.score, matchType);
    }

    public static void setMatchTitle(TextView view, MatchItem matchItem) {
        // Returns when the title is null. matchItem and both of its teams must be non-null,
        // because they are dereferenced.
        if (PatchProxy.proxy(new Object[]{view, matchItem}, null, changeQuickRedirect, true, 33774, new Class[]{TextView.class, MatchItem.class}, Void.TYPE).isSupported || matchItem.title == null) {
            return;
        }

        // When both team names are empty and the title has no "<b>", the title is rendered as HTML
        // with carriage returns removed. Otherwise only its first word is shown.
        if (TextUtils.isEmpty(matchItem.right_team.getName()) && TextUtils.isEmpty(matchItem.left_team.getName()) && !MatchViewHelper.containsBoldTag(matchItem.title)) {
            view.setText(Html.fromHtml(matchItem.title.replace("\r", "")));
        } else {
            view.setText(firstTitleWord(matchItem.title));
        }
    }

    public static String firstTitleWord(String title) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title}, null, changeQuickRedirect, true, 33775, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null or empty titles give "".
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        try {
            // Takes the text before the first space and strips "<b>", "</b>" and carriage returns.
            // For example, "<b>Final</b> Round 2" gives "Final". A title of only spaces splits
            // into an empty array, so indexing throws and the catch returns "".
            return title.split(" ")[0].replace("<b>", "").replace("</b>", "").replace("\r", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Changes matchItem in place. The teams are swapped only when the live left id equals the
     * match right id and the live right id equals the match left id. For example, live 7/9 against
     * match 9/7 becomes match 7/9, while a single matching id leaves the order unchanged.
     */
    private static void swapTeams(LiveItem liveItem, MatchItem matchItem) {
        if (PatchProxy.proxy(new Object[]{liveItem, matchItem}, null, changeQuickRedirect, true, 33776, new Class[]{LiveItem.class, MatchItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (liveItem == null || matchItem == null) {
            return;
        }
        LiveLeftRightBean liveLeft = liveItem.left;
        LiveLeftRightBean liveRight = liveItem.right;
        DetailTeam matchLeft = matchItem.left_team;
        DetailTeam matchRight = matchItem.right_team;
        if (liveLeft != null && liveRight != null && matchLeft != null && matchRight != null &&
                TextUtils.equals(liveLeft.id, matchRight.getTeamId()) &&
                TextUtils.equals(liveRight.id, matchLeft.getTeamId())) {
            matchItem.left_team = matchRight;
            matchItem.right_team = matchLeft;
        }
    }

    /**
     * Same crossed-id check as swapTeams, applied to a FloatingMatch through its getters and
     * setters.
     */
    public static void swapFloatingTeams(LiveItem liveItem, FloatingMatch matchItem) {
        if (PatchProxy.proxy(new Object[]{liveItem, matchItem}, null, changeQuickRedirect, true, 33777, new Class[]{LiveItem.class, FloatingMatch.class}, Void.TYPE).isSupported) {
            return;
        }
        if (liveItem == null || matchItem == null) {
            return;
        }
        LiveLeftRightBean liveLeft = liveItem.left;
        LiveLeftRightBean liveRight = liveItem.right;
        DetailTeam matchLeft = matchItem.getLeftTeam();
        DetailTeam matchRight = matchItem.getRightTeam();
        if (liveLeft != null && liveRight != null && matchLeft != null && matchRight != null &&
                TextUtils.equals(liveLeft.id, matchRight.getTeamId()) &&
                TextUtils.equals(liveRight.id, matchLeft.getTeamId())) {
            matchItem.setLeftTeam(matchRight);
            matchItem.setRightTeam(matchLeft);
        }
    }

    /**
     * Returns when liveItem is null. Otherwise each view is filled or hidden by setTeamName using
     * the team passed in.
     */
    public static void setTeamNames(LiveItem liveItem, DetailTeam left, DetailTeam right, TextView homeView, TextView visitView) {
        if (PatchProxy.proxy(new Object[]{liveItem, left, right, homeView, visitView}, null, changeQuickRedirect, true, 33778, new Class[]{LiveItem.class, DetailTeam.class, DetailTeam.class, TextView.class, TextView.class}, Void.TYPE).isSupported || liveItem == null) {
            return;
        }
        setTeamName(homeView, left);
        setTeamName(visitView, right);
    }

    public static boolean isScoreEmpty(LiveItem liveItem) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{liveItem}, null, changeQuickRedirect, true, 33779, new Class[]{LiveItem.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Expects liveItem and both of its sides to be non-null. It is true only when both scores
        // are null or empty.
        return TextUtils.isEmpty(liveItem.left.score) && TextUtils.isEmpty(liveItem.right.score);
    }

    public static boolean hasStatusName(MatchStatusInfo statusInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{statusInfo}, null, changeQuickRedirect, true, 33780, new Class[]{MatchStatusInfo.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Null status info, or a status with an empty name, returns false.
        return statusInfo != null && !TextUtils.isEmpty(statusInfo.getName());
    }
}
