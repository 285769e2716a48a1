/*
 * Configures a collapsing app bar header, switches whether it can scroll, and fades the toolbar as
 * the bar collapses. The constructor attaches an AppBarOffsetController to the app bar and then
 * calls setupViews, which leaves the header locked. setDiscussOpen first snaps the bar expanded,
 * then changes the collapsing layout's scroll flags and passes the new state to the offset
 * controller; isDiscussOpen reads the flags back. bindPullView and bindPullListener register views
 * and Expandable listeners with that controller, with this object as their host.
 */
package com.valrilio.az.ui.contollers.detail;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CollapsingHeaderController implements AppBarOffsetController.DiscussHost {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final AppCompatActivity activity;
    private final AppBarLayout appBar;
    private final Toolbar toolbar;
    private final CollapsingToolbarLayout collapsingLayout;
    /**
     * Assigned before setupViews runs, because setupViews calls setDiscussOpen, which dispatches
     * through it.
     */
    private final AppBarOffsetController pullHelper;

    public CollapsingHeaderController(@NonNull AppCompatActivity activity,
                                      @NonNull AppBarLayout appBar,
                                      @NonNull Toolbar toolbar,
                                      @NonNull CollapsingToolbarLayout collapsingLayout
    ) {
        this.activity = activity;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.collapsingLayout = collapsingLayout;

        pullHelper = new AppBarOffsetController(appBar);
        setupViews();
    }

    private void setupViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10692, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        activity.setSupportActionBar(toolbar);

        // The collapsing layout's own title is turned off, but centred gravity and white colours
        // are still set for both states.
        collapsingLayout.setTitleEnabled(false);
        collapsingLayout.setExpandedTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        collapsingLayout.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        collapsingLayout.setExpandedTitleColor(Color.WHITE);
        collapsingLayout.setCollapsedTitleTextColor(Color.WHITE);

        // Starts closed: scrolling is locked and the toolbar is hidden.
        setDiscussOpen(false);

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 10699, new Class[]{AppBarLayout.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }

                // verticalOffset is zero when fully expanded and goes down to minus the total
                // scroll range when fully collapsed.
                int absVerticalOffset = Math.abs(verticalOffset);
                int appBarLayoutTotalScrollRange = appBarLayout.getTotalScrollRange();

                // In the first half of the collapse the toolbar is invisible and its alpha falls
                // to zero at the midpoint; past the midpoint it is visible and its alpha rises to
                // one. With a range of 400, an offset of -100 gives alpha 0.5 while hidden, and
                // -300 gives 0.5 while visible. Exactly -200 changes nothing.
                if (absVerticalOffset < appBarLayout.getTotalScrollRange() / 2) {
                    toolbar.setVisibility(View.INVISIBLE);
                    toolbar.setAlpha((appBarLayoutTotalScrollRange / 2f - absVerticalOffset * 1f) / (appBarLayoutTotalScrollRange / 2f));
                } else if (absVerticalOffset > appBarLayout.getTotalScrollRange() / 2) {
                    toolbar.setAlpha((absVerticalOffset - appBarLayoutTotalScrollRange / 2f) / (appBarLayoutTotalScrollRange / 2f));
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public boolean isDiscussOpen() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10693, new Class[0], Boolean.TYPE);
        if (result.isSupported) {

            return (Boolean) result.result;

        } else {
            ViewGroup.LayoutParams params = collapsingLayout.getLayoutParams();
            if (params instanceof AppBarLayout.LayoutParams) {
                AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) params;

                // Any flag value other than NO_SCROLL counts as open; layout params of another
                // type read as closed.
                return lp.getScrollFlags() != AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL;
            }
            return false;
        }

    }

    @Override
    public void setDiscussOpen(boolean open) {
        if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10695, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        ViewGroup.LayoutParams params = collapsingLayout.getLayoutParams();
        if (params instanceof AppBarLayout.LayoutParams) {
            AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) params;

            // Snapping the bar expanded without animation before the flags change means locking or
            // unlocking always starts from the fully expanded position.
            setExpanded(true, false);

            if (open) {
                // SCROLL with EXIT_UNTIL_COLLAPSED lets the header scroll away until only its
                // minimum height remains.
                lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            } else {
                lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);

                toolbar.setVisibility(View.INVISIBLE);
            }
            // Setting the params back makes the layout apply the changed flags.
            collapsingLayout.setLayoutParams(lp);
        }

        // Dispatched even when the params were not AppBarLayout.LayoutParams, so listeners get the
        // requested state even if no flags changed.
        pullHelper.dispatchExpanded(open);
    }

    public void setExpanded(boolean open, boolean animation) {
        if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : (byte) 0), new Byte(animation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10694, new Class[]{boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.appBar.setExpanded(open, animation);
    }

    public void addOffsetListener(AppBarLayout.OnOffsetChangedListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10696, new Class[]{AppBarLayout.OnOffsetChangedListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (appBar != null) {
            appBar.addOnOffsetChangedListener(listener);
        }
    }

    public void bindPullView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10697, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes this as the DiscussHost, giving the controller isDiscussOpen and setDiscussOpen.
        this.pullHelper.addViewListener(this, view);
    }

    public void bindPullListener(AppBarOffsetController.Expandable listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10698, new Class[]{AppBarOffsetController.Expandable.class}, Void.TYPE).isSupported) {
            return;
        }
        this.pullHelper.addControllerListener(this, listener);
    }
}
