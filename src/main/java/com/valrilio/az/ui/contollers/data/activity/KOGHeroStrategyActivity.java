/*
 * Hero strategy screen for the KOG game, reusing the LOL hero strategy activity and overriding
 * only its game-specific parts: the background image, the tab fragment, the strategy URL and the
 * statistics label. start, initView and createStrategyFragment first pass the call to PatchProxy.
 * If PatchProxy reports the call as supported, they return early or return its result.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LOLStrategyCollectHeroEvent;
import com.valrilio.az.ui.contollers.data.fragment.FragmentCallback;
import com.valrilio.az.ui.contollers.detail.hero.kog.KOGHeroStrategyTabFragment;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class KOGHeroStrategyActivity extends LOLHeroStrategyActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void start(Context context, String from) {
        if (PatchProxy.proxy(new Object[]{context, from}, null, changeQuickRedirect, true, 7292, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, KOGHeroStrategyActivity.class);
        // A context that is not an Activity has no task to join, so the new-task flag is needed to
        // start the activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7293, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs after the parent's setup, so this image is the one left on bgImage.
        super.initView();
        bgImage.setImageResource(R.drawable.data_bg_wz_nor);
    }

    @Override
    public FragmentCallback createStrategyFragment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7294, new Class[0], FragmentCallback.class);
        return proxy.isSupported ? (FragmentCallback) proxy.result : KOGHeroStrategyTabFragment.newInstance();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteHeroChanged(LOLStrategyCollectHeroEvent event) {
        // Only marks that a refresh is needed and does not reload here. The annotation delivers
        // the event on the main thread.
        needRefresh = true;
    }

    @Override
    public String getStrategyUrl() {
        return "https://db.appdata.example/f/game/kog/hero/heroStrategy";
    }

    @Override
    public String getStatisticsType() {
        return "王者荣耀";
    }
}
