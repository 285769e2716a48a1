/*
 * Abstract LinearLayout base for the guess-live header cells. Each constructor calls init2, so
 * subclasses build their views during construction. attach, detach and release walk the whole view
 * tree under the cell and call the same method on each nested GuessLiveBaseCell they find. Helper
 * getters find the detail page's params, top-panel registry and score data through ManagerLocator
 * from the view's Context. The registry and score getters return null when no live controller is
 * found.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess.cell;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.contollers.detail.score.ScoreCheckable;
import com.valrilio.az.ui.contollers.detail.top.DetailTopListenerRegistry;

/**
 * 为所有的Cell提供相同的功能：向子Cell分发attach/detach/release，以及获取详情页的数据
 */
public abstract class GuessLiveBaseCell<T> extends LinearLayout implements CellContract<T> {
    /**
     * Robust patch hook shared by the guarded methods; a patched method skips its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    public GuessLiveBaseCell(Context context) {
        super(context);
        // init2 runs inside the constructor chain, before any subclass field initializers, so
        // subclass fields that have initializers are not yet set there.
        init2();
    }


    private void detachTree(ViewGroup target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 15345, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // The target != this check keeps the starting cell from calling detach on itself again,
        // which would recurse forever. A nested cell's own detach also walks its subtree, and this
        // loop then goes into the same children, so with A holding B holding C, C.detach is called
        // twice.
        if (target != this && target instanceof GuessLiveBaseCell) {
            ((GuessLiveBaseCell) target).detach();
        }
        for (int i = 0; i < target.getChildCount(); i++) {
            View child = target.getChildAt(i);
            if (child instanceof ViewGroup) {
                detachTree((ViewGroup) child);
            }
        }
    }

    private void attachTree(ViewGroup target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 15347, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        if (target != this && target instanceof GuessLiveBaseCell) {
            ((GuessLiveBaseCell) target).attach();
        }
        for (int i = 0; i < target.getChildCount(); i++) {
            View child = target.getChildAt(i);
            if (child instanceof ViewGroup) {
                attachTree((ViewGroup) child);
            }
        }
    }

    /**
     * 释放相关的资源
     */
    public void release() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15348, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        releaseTree(this);
    }

    public void detach() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15344, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        detachTree(this);
    }

    /**
     * Looked up on every call, not cached, so the result follows the view's current Context.
     */
    public DetailParamsModel getDetailParamsModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15352, new Class[]{}, DetailParamsModel.class);
        if (result.isSupported) {
            return (DetailParamsModel) result.result;
        }
        return ManagerLocator.findDetailParams(getContext());
    }

    /**
     * Returns the live controller's top panel; GuessBaseCountCell adds its listeners here and
     * unregisters it on release.
     */
    public DetailTopListenerRegistry getDetailTopDataUpdateMonitor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15350, new Class[]{}, DetailTopListenerRegistry.class);
        if (result.isSupported) {
            return (DetailTopListenerRegistry) result.result;
        }
        DetailLiveController manager = ManagerLocator.findLiveController(getContext());
        if (manager != null) {
            return manager.getTopPanel();
        }
        return null;
    }

    /**
     * Returns the live controller's score data, or null when no controller is found for this
     * Context.
     */
    public ScoreCheckable getIMatchInfoProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15351, new Class[]{}, ScoreCheckable.class);
        if (result.isSupported) {
            return (ScoreCheckable) result.result;
        }
        DetailLiveController manager = ManagerLocator.findLiveController(getContext());
        if (manager != null) {
            return manager.getScoreData();
        }
        return null;
    }

    private void releaseTree(ViewGroup target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 15349, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same walk as detachTree, so subclass release overrides that call super.release also
        // reach their nested cells, and cells two levels down are released more than once.
        if (target != this && target instanceof GuessLiveBaseCell) {
            ((GuessLiveBaseCell) target).release();
        }
        for (int i = 0; i < target.getChildCount(); i++) {
            View child = target.getChildAt(i);
            if (child instanceof ViewGroup) {
                releaseTree((ViewGroup) child);
            }
        }
    }

    public GuessLiveBaseCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init2();
    }

    public GuessLiveBaseCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init2();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GuessLiveBaseCell(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init2();
    }

    public void attach() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15346, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        attachTree(this);
    }


}
