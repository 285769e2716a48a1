/*
 * Base for a banner that slides down into a parent ViewGroup, stays for getShowingTime
 * milliseconds, then slides up and removes itself. An upward swipe steeper than 45 degrees that
 * ends in ACTION_UP also hides it. Construction measures the screen and inflates the subclass
 * layout through getLayoutId and onViewInflated; show then binds the data, restarts the hide timer
 * and attaches the view. The main-thread handler carries only the hide callback, and hide and
 * detaching both clear it. Subclasses can change the showing time, swipe hiding, slide distance,
 * orientation and top margin.
 */
package com.valrilio.az.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * 顶部浮现的布局，显示一段时间后或上滑时自动隐藏
 *
 * @param <DATA> 绑定的数据类
 */
public abstract class AbsFloatAutoHideLayout<DATA> extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Minimum swipe angle in degrees, measured from the horizontal.
     */
    private static final float SWIPE_ANGLE_THRESHOLD = 45;
    /**
     * Milliseconds for both the slide-in and the slide-out animation.
     */
    private static final int AUTO_HIDE_DURATION = 300;

    /**
     * 130dp by default; getAniTranslationY negates it to place the banner above its resting
     * position.
     */
    protected int translationDistance;
    /**
     * The shorter screen side, used as the banner width so it matches in either orientation.
     */
    protected int screenWidth;

    private int marginTop;
    private int statusBarHeight;
    /**
     * Set on ACTION_DOWN and compared on ACTION_MOVE and ACTION_UP.
     */
    private float downY;
    private float downX;

    private Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Computed once in init, so it reflects the orientation at construction.
     */
    protected boolean isLandscape;

    /**
     * Set by attachTo; hide removes the view from it, so hide needs show to have run first.
     */
    private ViewGroup parentLayout;

    public abstract int getLayoutId();

    public abstract void onViewInflated(View view);

    /**
     * 返回所在的页面
     */
    public abstract String getPage();

    public abstract void bindData(@NonNull DATA data);

    public AbsFloatAutoHideLayout(Context context) {
        super(context);
        init(context);
    }

    public AbsFloatAutoHideLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsFloatAutoHideLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 28400, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // getMyOrientation, getLayoutId and onViewInflated run from the constructor, before
        // subclass fields are assigned, so overrides must not rely on those fields.
        setOrientation(getMyOrientation());
        this.context = context;
        this.translationDistance = ScreenUtils2.dpToPx(App.getContext(), 130);
        marginTop = ScreenUtils2.dpToPx(App.getContext(), 20);
        statusBarHeight = ScreenUtils2.getStatusBarHeight(this.context);
        // Example: a 1080x2340 screen gives isLandscape false and screenWidth 1080; turned to
        // 2340x1080 it gives true and still 1080.
        int swidth = ScreenUtils2.getScreenWidth();
        int sheight = ScreenUtils2.getScreenHeight();
        isLandscape = swidth > sheight;
        this.screenWidth = Math.min(swidth, sheight);

        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28401, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as root adds the layout's views directly as children of the banner.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        onViewInflated(this);
    }

    /**
     * 绑定数据并显示在 parent 中，到时自动隐藏
     */
    public final void show(DATA data, ViewGroup parent) {
        if (PatchProxy.proxy(new Object[]{data, parent}, this, changeQuickRedirect, false, 28402, new Class[]{Object.class, ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null data or parent leaves the banner unbound and unshown.
        if (data == null || parent == null) {
            return;
        }
        // Binding comes before attaching so the first frame already shows the data. Calling show
        // again while visible restarts the timer, and attachTo skips re-adding and the slide-in.
        bindData(data);
        scheduleHide();
        attachTo(parent);
    }

    /**
     * 是否允许上滑隐藏
     */
    public boolean isAutoHideEnabled() {
        return true;
    }

    /**
     * 显示时间
     */
    public int getShowingTime() {
        return 3 * 1000;
    }

    private void scheduleHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28404, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears any earlier timer so only one hide is ever pending.
        cancelHide();
        handler.postDelayed(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28409, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            hide(true);
        }, getShowingTime());
    }

    private void cancelHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28407, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null token removes every callback and message on this private handler, which holds
        // only the hide callback.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 隐藏并从父布局移除
     *
     * @param animated 是否带上移动画
     */
    public void hide(boolean animated) {
        if (PatchProxy.proxy(new Object[]{new Byte(animated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28405, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stops the timer so a manual hide is not followed by a second one.
        cancelHide();
        if (animated) {
            // Slides from the resting position to getAniTranslationY and removes the view only
            // when the animation ends.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0.f, getAniTranslationY());
            animator.setDuration(AUTO_HIDE_DURATION);
            animator.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 28410, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationEnd(animation);
                    // Removal detaches the view, and onDetachedFromWindow cancels the timer again.
                    parentLayout.removeView(AbsFloatAutoHideLayout.this);
                }
            });
            animator.start();
        } else {
            // Without animation the view is removed at once.
            parentLayout.removeView(this);
        }
    }

    public int getAniTranslationY() {
        return -translationDistance;
    }

    private void attachTo(ViewGroup parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 28403, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        this.parentLayout = parent;
        // True when the view already has any parent; then it is neither added again nor animated
        // in.
        boolean layoutSet = getParent() != null;
        if (!layoutSet) {
            parent.addView(this);
        }
        // For a fresh attach these are the defaults addView created in the parent's params type.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = this.screenWidth;
        }
        // The top margin applies only when the parent's params support margins.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((MarginLayoutParams) params).topMargin = getMarginTop(isLandscape);
        }
        setLayoutParams(params);
        if (!layoutSet) {
            // Slides in from getAniTranslationY to 0, the reverse of hide's animation.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", getAniTranslationY(), 0.f);
            animator.setDuration(AUTO_HIDE_DURATION);
            animator.start();
        }
    }

    public int getMyOrientation() {
        return LinearLayout.VERTICAL;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 28408, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // With auto hide disabled, touches pass through without any swipe tracking.
        if (!isAutoHideEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getY();
                float moveX = ev.getX();
                float offsetX = Math.abs(moveX - downX);
                float offsetY = Math.abs(moveY - downY);
                // Angle in degrees from asin(offsetY / distance). Example: offsetX 30 and offsetY
                // 40 give asin(0.8), about 53.13, which rounds to 53 and passes 45. With no
                // movement, 0 / 0 is NaN, which rounds to 0, so it is not a swipe.
                double swipeAngle = Math.asin(offsetY / Math.sqrt(offsetX * offsetX + offsetY * offsetY)) / Math.PI * 180;
                boolean b = Math.round((float) swipeAngle) > SWIPE_ANGLE_THRESHOLD;
                // Screen y grows downward, so moveY < downY means the finger moved up.
                boolean isSwipe = moveY < downY && b;
                // MOVE events compute the angle but only ACTION_UP can hide.
                if (isSwipe && ev.getAction() == MotionEvent.ACTION_UP) {
                    hide(true);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
        }
        // The event is always passed on, so child views still get their touches.
        return super.dispatchTouchEvent(ev);
    }

    public int getMarginTop(boolean isLandscape) {
        // Landscape uses the fixed 20dp margin; portrait clears the status bar.
        return isLandscape ? marginTop : statusBarHeight;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Cancels a pending hide so it never runs after the view has left the window.
        cancelHide();
    }
}
