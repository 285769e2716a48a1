/*
 * Pops up basketball player cards through BasePopCardView with BasketPlayerCardFragment pages,
 * sized to the full screen width with a height derived from that width. While shown it listens on
 * the default EventBus: it registers in the constructor and unregisters in onDismiss, so each card
 * that is built must be dismissed to leave the bus. A PlayerStatsEvent posted in that time opens
 * the rating detail screen for the event's id and type.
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
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.PopupPlayerInfo;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.RatingDetailActivity;
import com.valrilio.az.ui.contollers.detail.count.BasePopCardView;
import com.valrilio.az.ui.contollers.detail.count.football.PlayerStatsEvent;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PopBasketballPlayerCardView extends BasePopCardView<PopupPlayerInfo, BasketPlayerCardFragment> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PopBasketballPlayerCardView(@NonNull Context context, List<PopupPlayerInfo> list, String matchId, String leagueString, String source) {
        super(context, list, matchId, leagueString, BasketPlayerCardFragment.class, source);
        EventBus.getDefault().register(this);
    }

    /**
     * Width is the full screen width; height is the card width without side margins scaled by
     * 598/638, plus 353dp, capped at 90% of the screen height.
     */
    @Override
    public int[] getPopSize() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14279, new Class[0], int[].class);
        if (patchProxyResult.isSupported) {
            return (int[]) patchProxyResult.result;
        }
        Context context = getContext();
        // Without an Activity context there is no window to measure, so the base class size is
        // used.
        if (context == null || !(context instanceof Activity)) {
            return super.getPopSize();
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int outWidth = dm.widthPixels;
        int[] realMetrics = ScreenUtils2.getRealMetrics2(context);
        int totleHeight = dm.heightPixels;
        int marginRL = getContext().getResources().getDimensionPixelSize(R.dimen.basketball_card_margin_left_right) * 2;
        // Real screen metrics, when available, replace the display metrics for both width and
        // height.
        if (realMetrics != null && realMetrics.length > 0) {
            outWidth = realMetrics[0];
            totleHeight = realMetrics[1];
        }
        int realWidth = outWidth - marginRL;
        // E.g. width 1080 with a 30px margin per side gives 1020; 1020 * 598 / 638 = 956 in
        // integer math, plus 353dp (1059px at density 3) gives 2015.
        int realHeight = ((realWidth * 598) / 638) + ScreenUtils2.dpToPx(context, 353);
        // With a 2340px screen the cap is 2106, so 2015 stays; on a 2000px screen it would drop to
        // 1800.
        if (totleHeight > 0 && ((float) realHeight) > 0.9f * ((float) totleHeight)) {
            realHeight = (int) (totleHeight * 0.9d);
        }
        // The margins only shape the height; the returned width is the whole screen width.
        return new int[]{outWidth, realHeight};
    }

    @Override
    public void onDismiss() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14280, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        super.onDismiss();
        // Unregistering here pairs with the constructor's register, so the bus stops delivering
        // events to a dismissed card.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it starts an Activity; the detail params come from
     * ManagerLocator when found, else a default DetailParam, and the source label passed is
     * "球员卡弹窗".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserRatingClick(PlayerStatsEvent event) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 14281, new Class[]{PlayerStatsEvent.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        DetailParamsModel detailParamsModel = ManagerLocator.findDetailParams(getContext());
        DetailParam detailParam = new DetailParam("");
        if (detailParamsModel != null) {
            detailParam = detailParamsModel.getDetailParam();
        }
        RatingDetailActivity.start(ActivityUtils.findActivity(this), event.getId(), event.getType(), detailParam, "球员卡弹窗");
    }
}
