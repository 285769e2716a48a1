/*
 * Pops up basketball team cards through BasePopCardView with BasketTeamCardFragment pages, using
 * the same size rule as the player card popup but without any EventBus listening.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.PopupPlayerInfo;
import com.valrilio.az.ui.contollers.detail.count.BasePopCardView;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public class PopBasketballTeamCardView extends BasePopCardView<PopupPlayerInfo, BasketTeamCardFragment> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PopBasketballTeamCardView(@NonNull Context context, List<PopupPlayerInfo> list, String matchId, String leagueId, String source) {
        super(context, list, matchId, leagueId, BasketTeamCardFragment.class, source);
    }

    /**
     * Same sizing as PopBasketballPlayerCardView: full screen width, and height of (width minus
     * both margins) * 598 / 638 + 353dp, capped at 90% of the screen height.
     */
    @Override
    public int[] getPopSize() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14282, new Class[0], int[].class);
        if (patchProxyResult.isSupported) {
            return (int[]) patchProxyResult.result;
        }
        Context context = getContext();
        // The instanceof test also rejects a null context, so the base class size is used then.
        if (!(context instanceof Activity)) {
            return super.getPopSize();
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int outWidth = dm.widthPixels;
        int[] realMetrics = ScreenUtils2.getRealMetrics2(context);
        int totleHeight = dm.heightPixels;
        int marginRL = getContext().getResources().getDimensionPixelSize(R.dimen.basketball_card_margin_left_right) * 2;
        // Real screen metrics, when available, replace the display metrics for width and height.
        if (realMetrics != null && realMetrics.length > 0) {
            outWidth = realMetrics[0];
            totleHeight = realMetrics[1];
        }
        int realWidth = outWidth - marginRL;
        int realHeight = ((realWidth * 598) / 638) + ScreenUtils2.dpToPx(context, 353);
        if (totleHeight > 0 && ((float) realHeight) > 0.9f * ((float) totleHeight)) {
            realHeight = (int) (totleHeight * 0.9d);
        }
        // The margins affect only the height; the returned width is the whole screen width.
        return new int[]{outWidth, realHeight};
    }
}
