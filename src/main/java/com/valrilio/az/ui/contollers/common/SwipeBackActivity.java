/*
 * A base activity that adds swipe-to-go-back behaviour through a SwipeBackDelegate. onCreate reads
 * the INTENT_OPEN_SWIPE extra and builds the delegate and its layout, then sets whether the
 * gesture and the left swipe are enabled. onPostCreate calls setupWindow on the delegate. Most
 * methods reach the layout through getSwipeLayout, so they need onCreate to have run first. finish
 * and back presses apply the swipe_left_exit transition.
 */
package com.valrilio.az.ui.contollers.common;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;
import com.valrilio.app.ui.views.swipeback.SwipeBackLayout;
import com.valrilio.app.ui.views.swipeback.SwipeBackHost;
import com.valrilio.app.ui.views.swipeback.SwipeBackDelegate;
import com.valrilio.app.ui.views.swipeback.TranslucentHelper;
import com.valrilio.az.ui.views.tip.helper.TipHelper;
import com.valrilio.app.utils.SwipeBackThemes;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * 项目中 activity的基类Activity，用于添加滑动返回功能
 */
public abstract class SwipeBackActivity extends BaseActivity implements SwipeBackHost {
    // 滑动返回打开：控制是否打开左划动效
    public static final String INTENT_OPEN_SWIPE = "intent_boolean_open_swipe";
    /**
     * Defaults to true; a false intent extra turns the swipe gesture off after setup.
     */
    private boolean openSwipe = true;
    private SwipeBackDelegate swipeHelper;
    private SwipeDelegate directionListener;

    /**
     * Marks the swipe layout's enter animation as finished.
     */
    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        getSwipeLayout().setActivityAnimateComplete(true);
    }

    public boolean isSwipeSupported() {
        return true;
    }

    @Override
    public boolean isSwipeFinishable() {
        return false;
    }

    @Override
    @NonNull
    public int getNightTheme() {
        return SwipeBackThemes.getNightSwipeBackTheme();
    }

    @Override
    @NonNull
    public int getLightTheme() {
        return SwipeBackThemes.getLightSwipeBackTheme();
    }

    public boolean isGestureEnabled() {
        return getSwipeLayout() == null ? false : getSwipeLayout().getEnableGesture();
    }

    /**
     * The window is made translucent before the exit animation starts.
     */
    @Override
    public void onSwipeBegin() {
        TranslucentHelper.convertToTranslucent(this, null);
        getSwipeLayout().startExitAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取是否打开侧滑
        openSwipe = getIntent().getBooleanExtra(INTENT_OPEN_SWIPE, true);
        // This must run before any getSwipeLayout call, because swipeHelper is null until it runs
        // and getSwipeLayout dereferences it.
        initSwipeBack();
        if (!openSwipe)
            setSwipeEnabled(false);
        // The left swipe stays off unless a subclass overrides shouldOpenSwipeByDefault to return
        // true.
        setLiftSwipeEnabled(shouldOpenSwipeByDefault());
    }

    /**
     * Creates the delegate, inflates its layout, sets the edge size to the full screen width and
     * installs the forwarding SwipeDelegate as the direction listener.
     */
    private void initSwipeBack() {
        // Below API 21, the window is converted back from translucent before the layout is built.
        if (Build.VERSION.SDK_INT < 21) {
            TranslucentHelper.convertFromTranslucent(this);
        }
        swipeHelper = new SwipeBackDelegate(this);
        swipeHelper.inflateLayout();
        getSwipeLayout().setEdgeSize(ScreenUtils2.getScreenWidth());
        directionListener = new SwipeDelegate(this);
        getSwipeLayout().setDirectionListener(directionListener);
    }


    /**
     * The window is set up after super.onPostCreate, once the layout from onCreate exists.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeHelper.setupWindow();
    }

    @Override
    public boolean isScrollAnimate() {
        return true;
    }

    /**
     * 左划动方向退出操作
     */
    public void overridePendingTransitionExit() {
        overridePendingTransition(0, R.anim.swipe_left_exit);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 设置左滑返回是否有效
     */
    private void setLiftSwipeEnabled(boolean enabled) {
        if (getSwipeLayout() != null) {
            getSwipeLayout().setLiftSwipeBackEnable(enabled);
        }
    }

    @Override
    public void finish() {
        // 满足条件时先设置退出动画再 finish
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && TipHelper.shouldSkipAnimation()) {
            // Here the exit transition is set before super.finish rather than after it.
            overridePendingTransitionExit();
            super.finish();
        } else {
            super.finish();
            overridePendingTransitionExit();
        }
    }

    /** Closes the screen after it was swiped away; subclasses may note the way out first. */
    public void finishOnSwipe() {
        finish();
    }

    public boolean shouldOpenSwipeByDefault() {
        return false;
    }

    /**
     * Throws NullPointerException if called before onCreate has created swipeHelper.
     */
    @Override
    public SwipeBackLayout getSwipeLayout() {
        return swipeHelper.getLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
        if (getSwipeLayout() != null) {
            getSwipeLayout().setEnableGesture(enabled);
        }
    }

    /**
     * An exception from super.onBackPressed is printed and swallowed, and the exit transition is
     * then skipped.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            overridePendingTransitionExit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Android 8.0 上设置方向前先取消窗口透明
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            TranslucentHelper.convertFromTranslucent(this);
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Replaces the target that SwipeDelegate forwards to; it has no effect before initSwipeBack
     * has created the forwarder.
     */
    public void setDirectionListener2(SwipeBackLayout.SwipeListener directionListener) {
        if (this.directionListener != null)
            this.directionListener.setDelegate(directionListener);
    }

    /**
     * Forwards swipe start and finish to an optional delegate, so the real listener can be swapped
     * after the layout holds this object; events with no delegate are dropped.
     */
    public static final class SwipeDelegate implements SwipeBackLayout.SwipeListener {
        private SwipeBackLayout.SwipeListener delegate;
        private Activity activity;

        public SwipeDelegate(Activity activity) {
            this.activity = activity;

        }

        @Override
        public void onSwipeStart() {
            if (delegate != null) {
                delegate.onSwipeStart();
            }
        }


        @Override
        public void onSwipeFinish() {
            if (delegate != null) {
                delegate.onSwipeFinish();
            }
        }

        public void setDelegate(SwipeBackLayout.SwipeListener listener) {
            this.delegate = listener;
        }
    }

}
