/*
 * Shows a one-time guide once a cell has been set up and then laid out. setUp marks the cell as
 * set up and, when the guide has not been shown and isGuideAllowed returns true, registers a
 * global layout listener. On the next layout pass the listener re-checks the subclass's
 * isGuideDone, builds the guide task and hands it to the detail player view's postTask when one is
 * found for the context, or else runs it directly. The guideShown flag keeps the guide from firing
 * twice, and the listener is removed after it fires, on each new setUp and on detach.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.detail.manager.DetailPlayerView;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;

public abstract class AbstractAutoGuideView<T> extends BaseViewCell<T> {

    /**
     * Evaluated during construction, so isGuideDone runs before the subclass constructor body and
     * the subclass's own field initializers; an implementation must not depend on subclass fields.
     */
    private boolean guideShown = isGuideDone();
    private boolean setUpDone;

    public AbstractAutoGuideView(@NonNull Context context) {
        super(context);
    }

    public AbstractAutoGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractAutoGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (setUpDone && isGuideAllowed() && !guideShown) {
                guideShown = isGuideDone();
                if (!guideShown) {
                    // Set before the task is built so later layout passes skip this branch, even
                    // when createGuideTask returns null and the method returns with the listener
                    // still attached.
                    guideShown = true;
                    Runnable runnable = createGuideTask();
                    if (runnable == null) {
                        return;
                    }
                    DetailPlayerView manager = ManagerLocator.findDetailPlayerView(getContext());
                    if (manager != null) {
                        manager.postTask(runnable);
                    } else {
                        runnable.run();
                    }
                }
                removeLayoutListener();
            }
        }
    };

    private void removeLayoutListener() {
        try {
            this.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        } catch (Exception ex) {}
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeLayoutListener();
    }

    @Override
    public void setUp(T data) {
        setUpDone = true;
        // Clearing first means repeated setUp calls never leave two registrations of the same
        // listener.
        removeLayoutListener();
        if (!guideShown) {
            boolean allowed = isGuideAllowed();
            if (allowed) {
                try {
                    this.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                } catch (Exception ex) {}
            }
        }
    }

    public abstract Runnable createGuideTask();
    public abstract boolean isGuideDone();
    public abstract boolean isGuideAllowed();
}
