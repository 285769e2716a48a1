/*
 * Shows bottom popups over an Activity and tracks every shown popup on one static stack whose last
 * element is the topmost. with(Context) must run first: it stores the Activity weakly, returns the
 * single shared builder and hooks soft-keyboard changes so that every stacked popup is shifted by
 * the keyboard height. Setters lazily fill one pending PopupConfig, setPopupView picks the view,
 * and show or showWithTag hands both to the view, pushes it and attaches it to the window on a
 * later message-loop pass. Each popup's dismiss callback detaches it, pops it, refocuses the new
 * top and drops the context once the stack is empty.
 */
package com.valrilio.az.ui.views.bottompopupview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.dialog.bottompopupview.util.KeyboardUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.ui.views.bottompopupview.colors.PopupAnimator;
import com.valrilio.az.ui.views.bottompopupview.util.PopupOffsetHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class BottomPopup {
    /**
     * Static, so one value is shared by every popup; it changes only through setBackgroundColor.
     */
    private static int backgroundColor = Color.parseColor("#121212");
    /**
     * Held weakly so the stack does not keep a finished Activity alive; it is cleared once the
     * last popup is dismissed, so with() has to be called again before the next show.
     */
    private static WeakReference<Context> contextRef;
    /**
     * The single builder handed out by with(); its config and pendingPopup are therefore shared by
     * every caller until the next show consumes them.
     */
    private static BottomPopup instance;
    /**
     * Ordered oldest first, so the last element is the topmost popup; both dismiss() and the
     * dismiss callback rely on that order.
     */
    private static ArrayList<BaseBottomPopupView> popupStack = new ArrayList<>();
    /**
     * Built lazily by ensureConfig and set back to null after each show, so settings never carry
     * over from one popup to the next.
     */
    private PopupConfig config = null;
    /**
     * Set by setPopupView and cleared by showWithTag; showing with nothing set throws.
     */
    private BaseBottomPopupView pendingPopup;
    /**
     * Redirect hook: every method whose first step calls PatchProxy returns at once, or returns
     * the proxied result, when this hook reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private BottomPopup() {
    }

    public static int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Clears the weak context only when no popup is left, so a popup that is still showing keeps a
     * usable Activity reference.
     */
    private void releaseContextIfIdle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30233, new Class[0], Void.TYPE).isSupported || !popupStack.isEmpty()) {
            return;
        }
        WeakReference<Context> weakReference = contextRef;
        if (weakReference != null) {
            weakReference.clear();
        }
        contextRef = null;
    }

    /**
     * Showing a view whose status is not Dismiss is ignored, and pendingPopup and config are then
     * left as they are for the next call.
     */
    public void showWithTag(Object tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 30228, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseBottomPopupView baseBottomPopupView = this.pendingPopup;
        if (baseBottomPopupView == null) {
            throw new IllegalArgumentException("要显示的弹窗为空！");
        }
        if (baseBottomPopupView.popupStatus != BaseBottomPopupView.PopupStatus.Dismiss) {
            return;
        }
        // Passes on the builder's config, a default one if no setter ran since the last show.
        ensureConfig();
        baseBottomPopupView.popupConfig = this.config;
        if (tag != null) {
            baseBottomPopupView.setTag(tag);
        }
        popupStack.add(this.pendingPopup);
        this.config = null;
        this.pendingPopup = null;
        // Walks the whole stack; showPopupView returns early for views that already have a parent,
        // so older, attached popups are not added twice.
        Iterator<BaseBottomPopupView> it = popupStack.iterator();
        while (it.hasNext()) {
            BaseBottomPopupView next = it.next();
            if (next.getTag() == tag) {
                showPopupView(next);
            } else {
                showPopupView(next);
            }
        }
    }

    public BottomPopup setFullScreen(boolean fullScreen) {
        // The boolean reaches the redirect hook boxed as a Byte, 1 for true and 0 for false; the
        // other boolean setters do the same.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(fullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30239, new Class[]{Boolean.TYPE}, BottomPopup.class);
        if (result.isSupported) {
            return (BottomPopup) result.result;
        }
        ensureConfig();
        this.config.fullScreen = fullScreen;
        return this;
    }

    /**
     * The returned builder is the shared singleton, so settings made through one with() call stay
     * pending until some show consumes them.
     */
    public static BottomPopup with(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 30227, new Class[]{Context.class}, BottomPopup.class);
        if (result.isSupported) {
            return (BottomPopup) result.result;
        }
        if (instance == null) {
            instance = new BottomPopup();
        }
        // Each call replaces the stored context, so the latest Activity passed in is the one that
        // later popups attach to.
        contextRef = new WeakReference<>(context);
        if (contextRef.get() == null) {
            throw new IllegalArgumentException("context can not be null!");
        }
        // The context is cast to Activity here, so a non-Activity context fails with
        // ClassCastException; a new keyboard listener is registered on every call.
        KeyboardUtils.registerSoftInputChangedListener((Activity) contextRef.get(), new KeyboardUtils.OnSoftInputChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSoftInputChanged(int height, boolean isOpen) {
                if (PatchProxy.proxy(new Object[]{new Integer(height), new Byte(isOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30245, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A height of 0 means the keyboard is hidden, so every stacked popup returns to
                // its unshifted position; any other height shifts each popup by that many pixels.
                if (height == 0) {
                    Iterator it = BottomPopup.popupStack.iterator();
                    while (it.hasNext()) {
                        BaseBottomPopupView baseBottomPopupView = (BaseBottomPopupView) it.next();
                        // The navigation-bar margin is recomputed before the offset is reset or
                        // applied, in both branches.
                        baseBottomPopupView.adjustNavBarMargin(baseBottomPopupView.hasNavigationBar());
                        PopupOffsetHelper.resetOffset(baseBottomPopupView);
                    }
                } else {
                    Iterator it = BottomPopup.popupStack.iterator();
                    while (it.hasNext()) {
                        BaseBottomPopupView baseBottomPopupView = (BaseBottomPopupView) it.next();
                        baseBottomPopupView.adjustNavBarMargin(baseBottomPopupView.hasNavigationBar());
                        PopupOffsetHelper.applyOffset(height, baseBottomPopupView);
                    }
                }
            }
        });
        return instance;
    }

    public BottomPopup setTouchOutsideDismiss(boolean dismissOnTouchOutside) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(dismissOnTouchOutside ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30238, new Class[]{Boolean.TYPE}, BottomPopup.class);
        if (result.isSupported) {
            return (BottomPopup) result.result;
        }
        ensureConfig();
        this.config.dismissOnTouchOutside = dismissOnTouchOutside;
        return this;
    }

    public BottomPopup setFocusable(boolean focusable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(focusable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30242, new Class[]{Boolean.TYPE}, BottomPopup.class);
        if (result.isSupported) {
            return (BottomPopup) result.result;
        }
        ensureConfig();
        this.config.focusable = focusable;
        return this;
    }

    /**
     * Creates the pending config on first use, so each setter can write a field without a null
     * check and show always has a config.
     */
    private void ensureConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30244, new Class[0], Void.TYPE).isSupported || this.config != null) {
            return;
        }
        this.config = new PopupConfig();
    }

    /**
     * Chooses the container in showPopupView: true attaches to the content view, false to the
     * window's decor view.
     */
    public BottomPopup setUseContentView(boolean useContentView) {
        ensureConfig();
        this.config.useContentView = useContentView;
        return this;
    }

    /**
     * Dismisses the topmost popup whatever its tag, because a null tag selects the last stack
     * entry.
     */
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dismissByTag(null);
    }

    /**
     * Tags are compared by identity (==), not equals, and only the first match from the bottom of
     * the stack is dismissed; for example, with tags [a, b, a] a lookup for a dismisses index 0,
     * and an unknown tag does nothing.
     */
    public void dismissByTag(Object tag) {
        int index = 0;
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 30232, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tag != null) {
            while (true) {
                if (index >= popupStack.size()) {
                    index = -1;
                    break;
                } else if (tag == popupStack.get(index).getTag()) {
                    break;
                } else {
                    index++;
                }
            }
            if (index != -1) {
                popupStack.get(index).dismiss();
                return;
            }
            return;
        }
        // An empty stack makes a null-tag dismiss a no-op.
        if (popupStack.size() > 0) {
            popupStack.get(popupStack.size() - 1).dismiss();
        }
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30229, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showWithTag(null);
    }

    /**
     * Attaches one popup to the current Activity's window; the actual adding happens in a posted
     * runnable, not during this call.
     */
    private void showPopupView(final BaseBottomPopupView baseBottomPopupView) {
        if (PatchProxy.proxy(new Object[]{baseBottomPopupView}, this, changeQuickRedirect, false, 30230, new Class[]{BaseBottomPopupView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Also fails with NullPointerException when contextRef was cleared by releaseContextIfIdle
        // and with() was not called again.
        if (!(contextRef.get() instanceof Activity)) {
            throw new IllegalArgumentException("context must be an instance of Activity");
        }
        if (baseBottomPopupView.getParent() != null) {
            return;
        }
        final Activity activity = (Activity) contextRef.get();
        PopupConfig popupConfig = baseBottomPopupView.popupConfig;
        // The container is stored in the popup's own config, so the dismiss callback later removes
        // the view from the same container it was added to.
        popupConfig.container = (ViewGroup) (popupConfig.useContentView ? activity.getWindow().findViewById(android.R.id.content) : activity.getWindow().getDecorView());
        // Posting defers the add to the container's message queue, so the view may gain a parent
        // between this check and the runnable; the runnable removes it from any parent first.
        baseBottomPopupView.popupConfig.container.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30246, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (baseBottomPopupView.getParent() != null) {
                    ((ViewGroup) baseBottomPopupView.getParent()).removeView(baseBottomPopupView);
                }
                // MATCH_PARENT in both directions, so the popup fills the container.
                baseBottomPopupView.popupConfig.container.addView(baseBottomPopupView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // The first runnable is the shown callback and the second the dismissed callback;
                // the view decides when each one runs.
                baseBottomPopupView.init(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30247, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        PopupConfig viewConfig = baseBottomPopupView.popupConfig;
                        if (viewConfig != null && viewConfig.popupListener != null) {
                            baseBottomPopupView.popupConfig.popupListener.onShow();
                        }
                        // Covers a keyboard that was already open before this popup appeared,
                        // since the keyboard listener only reacts to later changes.
                        if (PopupOffsetHelper.getKeyboardHeight(activity) > 0) {
                            PopupOffsetHelper.applyOffset(PopupOffsetHelper.getKeyboardHeight(activity), baseBottomPopupView);
                        }
                    }
                }, new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30248, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Makes the content view focusable again before the popup is removed, so
                        // focus has somewhere to go once it is gone.
                        View findViewById = activity.findViewById(android.R.id.content);
                        findViewById.setFocusable(true);
                        findViewById.setFocusableInTouchMode(true);
                        baseBottomPopupView.popupConfig.container.removeView(baseBottomPopupView);
                        KeyboardUtils.removeLayoutChangeListener(baseBottomPopupView.popupConfig.container);
                        // The popup is taken off the stack before the new top is chosen; for
                        // example, with stack [A, B, C], dismissing C leaves [A, B], so B requests
                        // focus.
                        BottomPopup.popupStack.remove(baseBottomPopupView);
                        if (!CollectionUtils.isEmpty(BottomPopup.popupStack)) {
                            BaseBottomPopupView topPopup = BottomPopup.popupStack.get(BottomPopup.popupStack.size() - 1);
                            if (topPopup != null) {
                                topPopup.requestFocus();
                            }
                        }
                        if (baseBottomPopupView.popupConfig != null && baseBottomPopupView.popupConfig.popupListener != null) {
                            baseBottomPopupView.popupConfig.popupListener.onDismiss();
                        }
                        // Runs last, after onDismiss, so the context is dropped only once the
                        // stack is empty.
                        BottomPopup.this.releaseContextIfIdle();
                    }
                });
            }
        });
    }

    /**
     * Static and shared: the new color applies to any popup that reads getBackgroundColor
     * afterwards.
     */
    public static void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public BottomPopup setPopupListener(PopupListener popupListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{popupListener}, this, changeQuickRedirect, false, 30234, new Class[]{PopupListener.class}, BottomPopup.class);
        if (result.isSupported) {
            return (BottomPopup) result.result;
        }
        ensureConfig();
        this.config.popupListener = popupListener;
        return this;
    }

    public BottomPopup setScrollListener(ScrollListener scrollListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{scrollListener}, this, changeQuickRedirect, false, 30235, new Class[]{ScrollListener.class}, BottomPopup.class);
        if (result.isSupported) {
            return (BottomPopup) result.result;
        }
        ensureConfig();
        this.config.scrollListener = scrollListener;
        return this;
    }

    public BottomPopup setPopupAnimation(PopupAnimation popupAnimation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{popupAnimation}, this, changeQuickRedirect, false, 30236, new Class[]{PopupAnimation.class}, BottomPopup.class);
        if (result.isSupported) {
            return (BottomPopup) result.result;
        }
        ensureConfig();
        this.config.popupAnimation = popupAnimation;
        return this;
    }

    public BottomPopup setAlignCenter(boolean alignCenter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(alignCenter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30241, new Class[]{Boolean.TYPE}, BottomPopup.class);
        if (result.isSupported) {
            return (BottomPopup) result.result;
        }
        ensureConfig();
        this.config.alignCenter = alignCenter;
        return this;
    }

    /**
     * Stores the animator in the config's popupBackground field.
     */
    public BottomPopup setPopupBackground(PopupAnimator popupAnimator) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{popupAnimator}, this, changeQuickRedirect, false, 30237, new Class[]{PopupAnimator.class}, BottomPopup.class);
        if (result.isSupported) {
            return (BottomPopup) result.result;
        }
        ensureConfig();
        this.config.popupBackground = popupAnimator;
        return this;
    }

    @Deprecated
    public BottomPopup setOffsetLegacy(int offsetX, int offsetY) {
        ensureConfig();
        PopupConfig popupConfig = this.config;
        popupConfig.offsetX = offsetX;
        popupConfig.offsetY = offsetY;
        return this;
    }

    /**
     * Maps cancelable onto dismissOnBackPressed only; touch-outside dismissal is set separately by
     * setTouchOutsideDismiss.
     */
    public BottomPopup setCancelable(boolean cancelable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(cancelable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30240, new Class[]{Boolean.TYPE}, BottomPopup.class);
        if (result.isSupported) {
            return (BottomPopup) result.result;
        }
        ensureConfig();
        this.config.dismissOnBackPressed = cancelable;
        return this;
    }

    public BottomPopup setOffset(int offsetX, int offsetY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(offsetX), new Integer(offsetY)}, this, changeQuickRedirect, false, 30243, new Class[]{Integer.TYPE, Integer.TYPE}, BottomPopup.class);
        if (result.isSupported) {
            return (BottomPopup) result.result;
        }
        ensureConfig();
        PopupConfig popupConfig = this.config;
        popupConfig.offsetX = offsetX;
        popupConfig.offsetY = offsetY;
        return this;
    }

    /**
     * No redirect hook and no null check; a null view here makes the next showWithTag throw.
     */
    public BottomPopup setPopupView(BaseBottomPopupView baseBottomPopupView) {
        this.pendingPopup = baseBottomPopupView;
        return this;
    }

    /**
     * Contract for a popup's content: showPopupView calls only init, passing the shown and
     * dismissed callbacks.
     */
    public interface PopupContent {
        void doDismissAnimation();

        void doShowAnimation();

        int getAnimationDuration();

        View getPopupContentView();

        void init(Runnable runnable, Runnable runnable2);
    }

    /**
     * Direction stored in the config by setPopupAnimation.
     */
    public enum PopupAnimation {
        TranslateFromLeft,
        TranslateFromRight,
        TranslateFromTop,
        TranslateFromBottom;
        
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Read from the popup's config: onShow runs in the shown callback and onDismiss in the
     * dismissed callback, after the view has left the stack.
     */
    public interface PopupListener {
        void onDismiss();

        void onShow();
    }

    /**
     * Stored in the config by setScrollListener; nothing here invokes it.
     */
    public interface ScrollListener {
        void onScroll(int i, float f);
    }
}
