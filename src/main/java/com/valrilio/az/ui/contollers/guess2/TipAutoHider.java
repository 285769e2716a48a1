/*
 * Shows a view and hides it again after a set number of seconds, with the hide running on the main
 * thread. The view is held only weakly, so a view that has been collected is skipped without
 * error. Each showFor cancels the previous timer first, so only the latest delay counts. The timer
 * is auto-disposed through the owner's lifecycle, and a timer error hides the view just as expiry
 * does.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class TipAutoHider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The running hide timer, or null when none has been started or the last one was cancelled.
     */
    private Disposable disposable;
    private LifecycleOwner owner;
    /**
     * Stays null when the constructor gets a null view, which turns showing and hiding into
     * no-ops.
     */
    private WeakReference<View> viewRef;

    /**
     * Views that implement this are told when the timer hides them.
     */
    public interface Hideable {
        void hide();
    }

    public TipAutoHider(View v, @NonNull LifecycleOwner owner) {
        if (v != null) {
            viewRef = new WeakReference<>(v);
        }
        this.owner = owner;
    }

    public void showFor(int sec) {
        // A value of zero or less is ignored entirely: the view is not shown and any running timer
        // keeps its old deadline.
        if (PatchProxy.proxy(new Object[]{new Integer(sec)}, this, changeQuickRedirect, false, 19757, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || sec <= 0) {
            return;
        }
        // Cancelling first restarts the countdown: showFor(5) at second 0 and again at second 3
        // hides the view at second 8, not 5.
        cancelTimer();
        showView();
        // Hide the view again once the given number of seconds has passed.
        disposable = Observable.timer(sec, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.autoDispose(owner))
                .subscribe(new Consumer<Long>() {
                    // Runs once when the timer fires, already on the main thread because of
                    // observeOn.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 19761, new Class[]{Long.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        hideView();
                    }
                }, new Consumer<Throwable>() {
                    // Any error from the timer chain also hides the view, so a failed timer never
                    // leaves the tip on screen.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 19762, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        hideView();
                    }
                });
    }

    /**
     * Disposes a live timer and clears the field; an already disposed one is left as is.
     */
    private void cancelTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Makes the view visible if it is still reachable through the weak reference.
     */
    private void showView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19758, new Class[0], Void.TYPE).isSupported && viewRef != null) {
            View v = viewRef.get();
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the view if it is still reachable; a collected view is skipped.
     */
    private void hideView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19760, new Class[0], Void.TYPE).isSupported && viewRef != null) {
            View v = viewRef.get();
            if (v != null) {
                // GONE, so the view also gives up its layout space. Views that implement Hideable
                // then get their own hide() callback.
                v.setVisibility(View.GONE);
                if (v instanceof Hideable) {
                    ((Hideable) v).hide();
                }
            }
        }
    }
}
