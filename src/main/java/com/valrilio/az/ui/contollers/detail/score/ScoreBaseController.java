/*
 * Abstract base for a score view that sits in either a portrait or a landscape container, both
 * given to the constructor and kept for subclasses to move the view between. Subclasses supply
 * binding, loading, messaging and reset behaviour, and setDetailObject and updateScore only
 * forward to bindDetail and reportEvent. Most lifecycle and input hooks are empty defaults. The
 * ScoreStatus getters report state 0 (SHOW_STATUS_NONE) and not visible, and a static helper
 * filters channel lists.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailObject;

import java.util.ArrayList;
import java.util.List;

public abstract class ScoreBaseController implements ScoreStatus {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ViewGroup landscapeContainer;
    protected ViewGroup portraitContainer;

    public abstract void bindDetail(DetailObject detailObject);

    public abstract View getLayout();

    public abstract void hideLoading();

    public abstract void onActivityDestroy();

    public abstract void refreshData();

    public abstract void reportEvent(String tip, String home, String away);

    public abstract void resetScore();

    public abstract void showLoading3();

    public abstract void showMessage(String home, String away);

    /**
     * Package-private, so only classes in this package can call it directly.
     */
    ScoreBaseController(ViewGroup portraitContainer, ViewGroup landscapeContainer) {
        this.landscapeContainer = landscapeContainer;
        this.portraitContainer = portraitContainer;
    }

    /**
     * No-op here, so the listener is dropped unless a subclass overrides this.
     */
    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
    }

    // drops the score, text-live, scoreboard and discussion channels
    public static List<Channel> filterChannels(List<Channel> channels) {
        // When PatchProxy.proxy marks the call as supported, its result is returned in place of
        // the filtering below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channels}, null, changeQuickRedirect, true, 16063, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else if (channels == null) {
            // A null list yields a new empty list rather than null.
            return new ArrayList<>(0);
        } else {
            // Capacity is the input size, the most the output can hold; kept channels stay in
            // input order and the input list is left unchanged.
            ArrayList<Channel> output = new ArrayList<>(channels.size());
            for (Channel channel : channels) {
                String name = channel.name;
                // The first three names must match exactly, while the discussion tag may appear
                // anywhere, e.g. a name with [讨论] as a suffix is dropped.
                if (!"比分直播".equals(name) && !"文字直播".equals(name) && !"比分板".equals(name) && !name.contains("[讨论]")) {
                    output.add(channel);
                }
            }
            return output;
        }
    }

    /**
     * This hook and the visibility, release, configuration and key hooks below do nothing here;
     * onKeyDown returns false, leaving the key unhandled.
     */
    public void refresh() {
    }

    public void onVisibilityChanged2(boolean visible) {
    }

    /**
     * 0 is SHOW_STATUS_NONE, and isVisible below reports false, until a subclass overrides them.
     */
    @Override
    public int getCurrentState2() {
        return 0;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    public void release() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** The detail page hands its detail object to the score view through this name too. */
    public void setDetailObject(DetailObject detailObject) {
        bindDetail(detailObject);
    }

    /** The page's score update (competition or tag, then the two sides) reaches reportEvent. */
    public void updateScore(String competitionName, String homeName, String awayName) {
        reportEvent(competitionName, homeName, awayName);
    }

    /** Final info of the match (country and option); only the views that show it override this. */
    public void setFinalInfo(String finalcountry, String finalopt) {
    }

    /** Host page lifecycle hooks; subclasses that play media override them and call super. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onOrientationChanged(boolean landscape) {
    }

    public void showPanel() {
    }
}
