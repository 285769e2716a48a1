/*
 * Drives the standings entry on the live page, working through a LiveHost. League updates are
 * checked against their expiry: an expired update hides the root view, and a new league key is
 * queued on the host's handler for loading. When a result arrives, it either opens a dialog
 * automatically once per new version (portrait only) or just reveals the root view. Clicking the
 * root view opens the dialog on demand.
 */
package com.valrilio.az.ui.contollers.detail.live;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.MatchIntegralBean;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.view.LiveTextIntegralCache;
import com.valrilio.az.ui.contollers.detail.view.MatchIntegralDialog;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.utils.ScreenUtils2;

public class MatchIntegralPresenter implements MatchIntegralFetcher.ResultCallback, View.OnClickListener {

    private final LiveHost view;

    private MatchIntegralFetcher fetcher;

    private MatchIntegralDialog dialog;

    private String lastLeagueKey;

    private MatchIntegralBean integralData;

    public static final int MILLISECOND_UNIT = 1000;

    public MatchIntegralPresenter(@NonNull LiveHost view) {
        this.view = view;
        init();
    }

    private void init() {
        // The fetcher is created once per presenter with the host's room id. The root view's click
        // listener is set here, so the root view must already exist when the presenter is built.
        fetcher = new MatchIntegralFetcher(view.getRoomId());
        fetcher.setCallback(this);
        view.getRootView().setOnClickListener(this);
    }

    public void onLeagueUpdate(final String leagueKey, final String expire) {
        // 判断是否过期
        // 当前服务器时间（s）
        long serverTime = ConfigManager.getServerTime() / MILLISECOND_UNIT;
        // Server time in milliseconds is turned into seconds before comparing with expire.
        // Example: a server time of 5000 ms is 5 s, so an expire of "4" hides the view. An
        // unparsable expire counts as 0, which hides the view whenever the server time is
        // positive.
        if (serverTime > ParseUtils.parseLongOrDefault(expire, 0L)) {
            view.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    View rootView = view.getRootView();
                    if (rootView != null) {
                        rootView.setVisibility(View.GONE);
                    }
                }
            });
            return;
        }
        // The same filters as MatchIntegralFetcher.load are repeated here, so duplicate keys never
        // even reach the handler.
        if (fetcher == null || TextUtils.isEmpty(leagueKey) || TextUtils.equals(leagueKey, lastLeagueKey) || TextUtils.equals(MatchIntegralFetcher.NO_ID, leagueKey)) {
            return;
        }

        lastLeagueKey = leagueKey;
        // The load runs through the host's handler, and the null check inside covers the case
        // where the fetcher is gone by then.
        view.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (fetcher == null) {
                    return;
                }
                fetcher.load(leagueKey);
            }
        });
    }

    @Override
    public void onResult(MatchIntegralBean integral, boolean forceShow) {
        // The data is stored even when there is no activity, so a later click can still open the
        // dialog with it.
        this.integralData = integral;
        if (view.getActivity2() == null) {
            return;
        }

        // The version is written to the cache before the dialog opens. A later fetch of the same
        // version then falls into the non-forced path instead of popping the dialog again.
        if (forceShow && !view.isLandscape()) {
            LiveTextIntegralCache.getInstance().putIntegral(integral.league_key, integral.version);
            showDialog(false);
            return;
        }

        // This branch is reached for non-forced results, and for forced results while the host is
        // in landscape.
        view.getRootView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == view.getRootView()) {
            showDialog(true);
            return;
        }
    }

    private void showDialog(boolean forceShow) {
        // An open dialog is dismissed before checking the activity, so even a call that returns
        // early closes it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Activity activity = view.getActivity2();
        if (activity == null) {
            return;
        }

        // A DetailActivity in landscape never gets the dialog. An automatic call (forceShow false)
        // reveals the root view, and a click does nothing.
        if (activity instanceof DetailActivity && ScreenUtils2.isLandscape(activity)) {
            if (!forceShow) {
                view.getRootView().setVisibility(View.VISIBLE);
            }
            return;
        }
        dialog = new MatchIntegralDialog(activity, forceShow, integralData);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // After an automatically opened dialog is closed, the root view is revealed so the
                // user can reopen the dialog by clicking it.
                if (!forceShow) {
                    view.getRootView().setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.show();
    }

    public void release() {
        // Only the fetcher is released. The dialog field and the root view's click listener are
        // left as they are.
        if (fetcher != null) {
            fetcher.release();
        }
    }
}
