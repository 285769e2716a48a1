/*
 * Shows a pop-up of football player cards, each page a FootballCardFragment built from a list of
 * PopupPlayerInfo. It listens on the default EventBus from construction until dismissal. A rating
 * click inside a card opens the rating detail screen. The pop-up fills the screen width and the
 * usable height less the head layout height.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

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
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PopFootballPlayerCardView extends BasePopCardView<PopupPlayerInfo, FootballCardFragment> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Registers with EventBus at once; onDismiss unregisters, so each shown instance must be
     * dismissed to stop receiving events.
     */
    public PopFootballPlayerCardView(@NonNull Context context, List<PopupPlayerInfo> dataList, String mid, String from, String originParam) {
        super(context, dataList, mid, from, FootballCardFragment.class, originParam);
        EventBus.getDefault().register(this);
    }

    @Override
    public int[] getPopSize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13502,
                new Class[0], int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }
        Context context = this.getContext();
        if (context != null && context instanceof Activity) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth, screenHeight;
            int[] result = ScreenUtils2.getRealMetrics2(context);
            // Real metrics take priority, and the window's display metrics are the fallback.
            if (result != null && result.length > 0) {
                screenWidth = result[0];
                screenHeight = result[1];
            } else {
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            }
            // 可见区域高度有效时优先使用
            int visibleHeight = ScreenUtils2.getVisibleScreenHeight(context);
            // A positive visible height replaces the full height, so areas the window cannot use
            // are left out.
            if (visibleHeight > 0) {
                screenHeight = visibleHeight;
            }
            if (screenWidth > 0 && screenHeight > 0) {
                // Example: with a width of 1080, a visible height of 2200 and a head_layout_height
                // of 150 px, the result is {1080, 2050}.
                int dialogHeight = screenHeight - context.getResources().getDimensionPixelSize(R.dimen.head_layout_height);
                return new int[]{screenWidth, dialogHeight};
            } else {
                // A zero or negative dimension falls back to the base class size.
                return super.getPopSize();
            }
        }
        return super.getPopSize();
    }

    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13501,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDismiss();
        // Unregistered after the base dismissal, so events stop reaching this instance once it is
        // closed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserRatingClick(PlayerStatsEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 13500,
                new Class[]{PlayerStatsEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailParamsModel paramsModel = ManagerLocator.findDetailParams(this.getContext());
        // paramsModel 为空时使用空参数
        DetailParam emptyParam = new DetailParam("");
        DetailParam detailParam = paramsModel != null ?
            paramsModel.getDetailParam() : emptyParam;
        RatingDetailActivity.start(ActivityUtils.findActivity(PopFootballPlayerCardView.this), event.getPlayerId(), event.getTeamId(), detailParam, "球员卡弹窗");    }

    public static final boolean ENABLED = true;

}
