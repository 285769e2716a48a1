/*
 * Manages a score view's placement and size. It computes a default height from the screen, moves
 * the view between the portrait and landscape containers, and rewrites its layout params.
 * Configuration changes go through setExpanded, with portrait collapsing and landscape expanding,
 * and resetScore also collapses. The constructor, setHeight and setHeightDp write the stored
 * height, and setExpanded reads it whenever the view is collapsed.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.base.core.App;
import com.valrilio.az.utils.ScreenUtils2;

public abstract class ScoreLayoutController extends ScoreBaseController {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Activity activity;
    protected View view;
    /**
     * Collapsed height; setHeightDp writes it in pixels and replaces it only with positive values.
     */
    private int height;
    protected int screenMinSize;

    public ScoreLayoutController(Activity context, View view, ViewGroup portraitContainer, ViewGroup landscapeContainer) {
        super(portraitContainer, landscapeContainer);
        this.view = view;
        this.activity = context;
        // Example: a 1080 x 2340 screen gives screenMinSize 1080 and a default height of 607,
        // since 1080 × 0.5625 = 607.5 is truncated.
        this.screenMinSize = Math.min(ScreenUtils2.getScreenWidth(context), ScreenUtils2.getScreenHeight(context));
        // default height: 16:9 of the shorter screen side
        this.height = (int) (screenMinSize * 0.5625f);
    }

    public int getHeight2() {
        return this.height;
    }

    /**
     * Sets width to MATCH_PARENT (-1) and height to WRAP_CONTENT (-2) on the existing params; does
     * nothing when the view or its params are null.
     */
    public void fillWidth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15999, new Class[0], Void.TYPE).isSupported || this.view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = this.view.getLayoutParams();
        if (lp != null) {
            lp.width = -1;
            lp.height = -2;
        }
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Outside full screen, an expanded view moves to landscapeContainer and a collapsed one to
     * portraitContainer. A view with no parent, or one already in the target, stays where it is.
     * Layout params are then set even in full screen: expanded gives MATCH_PARENT height, and
     * collapsed gives the stored height, e.g. 607.
     */
    public void setExpanded(boolean expanded) {
        if (PatchProxy.proxy(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15998, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isFullScreen()) {
            if (expanded) {
                if (this.landscapeContainer != null && this.view != null && this.view.getParent() != null) {
                    ViewGroup parent = (ViewGroup) this.view.getParent();
                    if (parent != this.landscapeContainer) {
                        // The view must be detached before addView, which throws on a child that
                        // still has a parent; this clears every child of the old parent, not only
                        // this view.
                        parent.removeAllViews();
                        this.landscapeContainer.addView(this.view);
                    }
                }
            } else if (this.portraitContainer != null && this.view != null && this.view.getParent() != null) {
                ViewGroup parent2 = (ViewGroup) this.view.getParent();
                if (parent2 != this.portraitContainer) {
                    parent2.removeAllViews();
                    this.portraitContainer.addView(this.view);
                }
            }
        }
        if (this.view != null) {
            ViewGroup.LayoutParams lp = this.view.getLayoutParams();
            if (lp != null) {
                lp.width = -1;
                lp.height = expanded ? -1 : this.height;
            }
        }
    }

    /**
     * Parses a dp string, truncates it to whole dp and converts it to pixels, so "12.7" becomes 12
     * dp before conversion. Null or unparsable input is caught and, like any value whose
     * conversion is not positive, leaves the height unchanged.
     */
    public void setHeightDp(String heightDp) {
        float px = 0.0f;
        if (PatchProxy.proxy(new Object[]{heightDp}, this, changeQuickRedirect, false, 15995, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            px = ScreenUtils2.dpToPx(App.getContext(), (int) Float.parseFloat(heightDp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (px > 0.0f) {
            this.height = (int) px;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 15997, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        // Configuration.ORIENTATION_PORTRAIT (1) collapses and ORIENTATION_LANDSCAPE (2) expands;
        // any other value, such as undefined (0), changes nothing.
        switch (newConfig.orientation) {
            case 1:
                setExpanded(false);
                return;
            case 2:
                setExpanded(true);
                return;
            default:
                return;
        }
    }

    /**
     * Overrides must call super so the view returns to the portrait container at the stored
     * height.
     */
    @Override
    @CallSuper
    public void resetScore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setExpanded(false);
    }

    /**
     * False here, so setExpanded moves the view; a subclass returning true keeps the view in its
     * current parent and only resizes it.
     */
    public boolean isFullScreen() {
        return false;
    }
}
