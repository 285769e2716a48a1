/*
 * A LinearLayout that slides up from below when made visible, and slides down out of view before
 * it becomes invisible or gone. Each setVisibility call is compared with lastVisibility, the last
 * value requested. A change to VISIBLE starts the show animation and applies visibility at once.
 * Any other change starts the hide animation and leaves the real change to that animation's end
 * listener. Both translate animations are built once during construction and reused.
 */
package com.valrilio.az.ui.views.bbs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AnimationShowView extends LinearLayout {
    /**
     * Used by the PatchProxy guard at the top of each guarded method; when the proxy reports the
     * call as supported, the method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Duration in milliseconds used by both slide animations.
     */
    private final int animationDuration = 500;

    private TranslateAnimation hideAnimation, showAnimation;

    /**
     * Last visibility requested through setVisibility, which may differ from the applied one:
     * during a hide animation the view still shows as VISIBLE while this field already holds the
     * target value.
     */
    private int lastVisibility;

    public AnimationShowView(Context context) {
        super(context);
        init();
    }

    public AnimationShowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimationShowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30195, new Class[0], void.class).isSupported) {
            return;
        }
        startAnimation(hideAnimation);
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30192, new Class[0], void.class).isSupported) {
            return;
        }
        // Seeds the comparison with the inflated visibility, so a first setVisibility call that
        // repeats it starts no animation.
        lastVisibility = getVisibility();
        createAnimations();
    }

    private void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30194, new Class[0], void.class).isSupported) {
            return;
        }
        startAnimation(showAnimation);
    }

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 30196,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Repeating the same value does nothing, so calling setVisibility(GONE) twice runs the
        // hide animation only once.
        boolean needAnim = visibility != lastVisibility;
        lastVisibility = visibility;
        if (needAnim) {
            if (visibility == VISIBLE) {
                show();
                // The show path applies visibility right away, so the view is drawn while it
                // slides in.
                super.setVisibility(visibility);
            } else {
                // the real visibility change happens when the hide animation ends
                hide();
            }
        }
    }

    public void createAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30193, new Class[0], void.class).isSupported) {
            return;
        }

        // Y moves from 1.0 to 0 of the view's own height and X stays fixed, so a view 200 px tall
        // starts 200 px below its place and slides up into it.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(animationDuration);

        // The reverse slide: from its place down by one full own height, over the same 500 ms.
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        hideAnimation.setDuration(animationDuration);
        hideAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {
                // ignore
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 30197,
                        new Class[]{Animation.class}, void.class).isSupported) {
                    return;
                }
                // Applies lastVisibility as it stands when the animation ends, through the
                // LinearLayout method, so the override above starts no second animation.
                AnimationShowView.super.setVisibility(lastVisibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // ignore
            }
        });
    }
}
