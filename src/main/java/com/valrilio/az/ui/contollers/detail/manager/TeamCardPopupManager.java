/*
 * Shows a bottom popup of team cards for the current match when the StringMatcher check passes.
 * matches() looks up the page's params and live controller through ManagerLocator on the activity,
 * and it requires a configured team card URL template. It builds one entry per present team,
 * filling the template with the match and team ids, and then shows the popup. The popup is kept in
 * a field until it is dismissed.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.detail.PopupPlayerInfo;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.count.nba.PopBasketballTeamCardView;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;

import java.util.ArrayList;
import java.util.List;

public class TeamCardPopupManager implements StringMatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BottomPopup popup;
    private final Activity activity;

    public TeamCardPopupManager(@NonNull AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Depends on a live controller registered for this activity. Without one, or without a live
     * item, the answer is false.
     */
    public boolean canShowTeamCard() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15573, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean canShow = false;
        DetailLiveController liveController = ManagerLocator.findLiveController(activity);
        if (liveController != null) {
            LiveItem liveItem = liveController.getLiveItem();
            if (liveItem != null && liveItem.canJumpTeamCard()) {
                canShow = true;
            }
        }
        return canShow;
    }

    /**
     * Returns true only when it has shown a popup. It returns false when the params are missing,
     * the config URL is empty, the page type is not 1, or canShowTeamCard() is false. Each
     * successful call builds a new popup and replaces the field.
     */
    @Override
    public boolean matches(String competitionName, String competitionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{competitionName, competitionId}, this, changeQuickRedirect, false, 15574, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        DetailParamsModel paramsModel = ManagerLocator.findDetailParams(activity);
        // Read before the null checks, so ConfigManager's config and its bifen section must exist
        // here.
        String url = ConfigManager.getConfig().bifen.team_card_url;
        if (paramsModel == null || TextUtils.isEmpty(url)) {
            return false;
        }
        DetailParam detailParam = paramsModel.getDetailParam();
        if (detailParam == null || detailParam.getPageType() != 1) {
            return false;
        }
        if (!canShowTeamCard()) {
            return false;
        }
        String saishiId = paramsModel.getMatchId();
        DetailTeam team1 = paramsModel.getLeftTeam();
        DetailTeam team2 = paramsModel.getRightTeam();
        // Holds at most two entries, left team first. A null team adds nothing, so the list can be
        // empty.
        ArrayList<PopupPlayerInfo> playlist = new ArrayList<>();
        addTeamInfo(url, saishiId, team1, playlist);
        addTeamInfo(url, saishiId, team2, playlist);
        PopBasketballTeamCardView layout = new PopBasketballTeamCardView(activity, playlist, saishiId, competitionName, competitionId);
        // The view's pop size supplies the offsets: the first element is passed as the horizontal
        // offset and the second as the vertical one.
        int[] size = layout.getPopSize();
        popup = BottomPopup.with(activity).setPopupView(layout).setPopupListener(new BottomPopup.PopupListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15576, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Drops the reference once the popup closes.
                popup = null;
            }
        }).setOffset(size[0], size[1]);
        popup.show();
        return true;
    }

    /**
     * Example: with the template "x?m=__saishi_id__&t=__team_id__", saishiId "5" and team id "7",
     * redirect_url becomes "x?m=5&t=7". Every occurrence of each placeholder is replaced.
     */
    private static void addTeamInfo(String url, String saishiId, DetailTeam team, @NonNull List<PopupPlayerInfo> playlist) {
        if (PatchProxy.proxy(new Object[]{url, saishiId, team, playlist}, null, changeQuickRedirect, true, 15575, new Class[]{String.class, String.class, DetailTeam.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        PopupPlayerInfo popupPlayerInfo;
        if (team != null) {
            popupPlayerInfo = new PopupPlayerInfo();
            popupPlayerInfo.id = team.getTeamId();
            popupPlayerInfo.player_name_cn = team.getName();
            popupPlayerInfo.redirect_url = url.replace("__saishi_id__", saishiId).replace("__team_id__", team.getTeamId());
            playlist.add(popupPlayerInfo);
        }
    }
}
