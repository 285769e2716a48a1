/*
 * Keeps one process-wide, lazily created map from video id to a ShortVideoControllerV2, so a
 * controller stored under an id can be picked up again later. Entries keep insertion order, and
 * put moves an existing id to the end. The enabled flag is only stored and read here; no cache
 * method checks it. detachFromParent is a separate static helper that pulls a controller view out
 * of a RelativeLayout parent.
 */
package com.valrilio.az.ui.contollers.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.play.ShortVideoControllerV2;

import java.util.LinkedHashMap;

public class ShortVideoControllerCache {
    public static final String SEAMLESS_KEY = "seamless";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first getInstance call; the class lock is taken only while the instance is
     * still null, and the null check is repeated inside it.
     */
    private static ShortVideoControllerCache instance;
    private boolean enabled;
    /**
     * Keyed by video id; LinkedHashMap iterates in insertion order.
     */
    private LinkedHashMap<String, ShortVideoControllerV2> cache = new LinkedHashMap<>();

    public static ShortVideoControllerCache getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27718, new Class[0], ShortVideoControllerCache.class);
        if (proxy.isSupported) {
            return (ShortVideoControllerCache) proxy.result;
        }
        if (instance == null) {
            synchronized (ShortVideoControllerCache.class) {
                if (instance == null) {
                    instance = new ShortVideoControllerCache();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void remove(String videoId) {
        if (PatchProxy.proxy(new Object[]{videoId}, this, changeQuickRedirect, false, 27721, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.cache.remove(videoId);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27722, new Class[0], void.class).isSupported) {
            return;
        }
        this.cache.clear();
    }

    /**
     * Null controllers and empty ids are ignored. An existing id is removed first because
     * re-putting a key in a LinkedHashMap keeps its old position; after the removal the entry goes
     * to the end.
     */
    public void put(ShortVideoControllerV2 controller, String videoId) {
        if (PatchProxy.proxy(new Object[]{controller, videoId}, this, changeQuickRedirect, false, 27719, new Class[]{ShortVideoControllerV2.class, String.class}, void.class).isSupported || controller == null || TextUtils.isEmpty(videoId)) {
            return;
        }
        if (get(videoId) != null) {
            remove(videoId);
        }
        this.cache.put(videoId, controller);
    }

    public ShortVideoControllerV2 get(String videoId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{videoId}, this, changeQuickRedirect, false, 27720, new Class[]{String.class}, ShortVideoControllerV2.class);
        return proxy.isSupported ? (ShortVideoControllerV2) proxy.result : this.cache.get(videoId);
    }

    /**
     * Only a RelativeLayout parent is handled; a view with no parent, or with another parent type,
     * is left where it is.
     */
    public static void detachFromParent(View controllerView) {
        if (PatchProxy.proxy(new Object[]{controllerView}, null, changeQuickRedirect, true, 27723, new Class[]{View.class}, void.class).isSupported || controllerView == null) {
            return;
        }
        ViewParent parent = controllerView.getParent();
        if (parent instanceof RelativeLayout) {
            ((RelativeLayout) parent).removeView(controllerView);
        }
    }
}
