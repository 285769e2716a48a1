/*
 * One marquee item: a title image on the left, and a MarqueeTextView whose HTML text is shifted
 * right by the title's width. When the nearest PlacardMarqueeView ancestor's in-animation ends on
 * this layout, scheduleMarquee runs. It either starts a looping TextView marquee or slides the
 * text left by its overflow, holds it for EXIT_DURATION, and then calls AnimEndListener. New
 * content or detaching cancels the running animator together with its listener.
 */
package com.valrilio.az.ui.contollers.detail.view.marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.ExpertNoticeInfo;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.app.utils.FeatureFlags;

public class PlacardMarqueeLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String TAG = "MarqueenLayout";
    /**
     * Milliseconds the scrolled text rests at its end before the end listener fires.
     */
    public static final int EXIT_DURATION = 1500;
    private MarqueeTextView contentView;
    private ImageView titleView;
    private AnimatorSet animatorSet;
    /**
     * Length of the hold phase in animateScroll. It is not reassigned in this class.
     */
    private int animDuration = EXIT_DURATION;
    private AnimEndListener animEndListener;
    /**
     * True selects a looping TextView marquee, false a single scroll followed by the end callback.
     * It stays true until setMarqueeForever is called.
     */
    private boolean marqueeForever = true;

    public PlacardMarqueeLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public PlacardMarqueeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PlacardMarqueeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs from every constructor. Both flag-chosen layouts must provide tv_title and tv_content,
     * which later methods dereference.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17589, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (FeatureFlags.isChatOptionEnabled()) {
            inflate(getContext(), R.layout.layout_marqueen_new, this);
        } else {
            inflate(getContext(), R.layout.layout_marqueen_old, this);
        }
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
    }

    /**
     * Keeps the layout's mode and the text view's focus filtering in step. Call it before the
     * posted runnable in scheduleMarquee executes, since that runnable reads the field.
     */
    public void setMarqueeForever(boolean marqueeForever) {
        if (PatchProxy.proxy(new Object[]{new Byte(marqueeForever ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17605, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.marqueeForever = marqueeForever;
        contentView.setMarqueeForever(marqueeForever);
    }

    /**
     * Posting moves the choice out of the calling animation callback to a later turn of the UI
     * queue, and the widths are read then.
     */
    public void scheduleMarquee() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17590, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17608, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (marqueeForever) {
                    startMarquee();
                } else {
                    float moveX = getMoveX();
                    animateScroll(moveX);
                }
            }
        });
    }

    /**
     * Uses the built-in TextView marquee with unlimited repeats. The text gets the space right of
     * the title: for example, a 360 px layout with a 60 px title gives 300 px. Selection makes a
     * MARQUEE-ellipsized line scroll, and requestLayout applies the width written directly into
     * the layout params.
     */
    private void startMarquee() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17591, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentView.setTranslationX(getTargetTranslateX());
        contentView.setMarqueeRepeatLimit(-1);
        contentView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        contentView.getLayoutParams().width = getMeasuredWidth() - titleView.getMeasuredWidth();

        contentView.setSelected(true);
        contentView.setFocusable(true);
        contentView.requestLayout();
    }

    /**
     * Measures the text with an unspecified size, fixes the view to that natural width, and
     * returns the overflow past the space right of the title. For example, 500 px of text in a 360
     * px layout with a 60 px title gives 500 - 300 = 200; text that fits gives 0.
     */
    private float getMoveX() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17593, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        contentView.measure(0, 0);
        float contentWidth = contentView.getMeasuredWidth();
        setContentWidth((int) contentWidth);
        float maxWidth = getMeasuredWidth() - titleView.getMeasuredWidth();
        float moveX = contentWidth - maxWidth;
        return moveX > 0 ? moveX : 0;
    }

    private void setContentWidth(int width) {
        if (PatchProxy.proxy(new Object[]{new Integer(width)}, this, changeQuickRedirect, false, 17594, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();
        layoutParams.width = width;
        contentView.setLayoutParams(layoutParams);
    }

    public MarqueeTextView getContentView() {
        return contentView;
    }

    /**
     * Resting x offset of the text, which places it just right of the title. It is 0 until the
     * title is measured.
     */
    public float getTargetTranslateX() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17606, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        return titleView.getMeasuredWidth();
    }

    /**
     * cancelAnimator strips listeners before cancelling, so a detached layout does not report an
     * animator end.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17602, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        clearAnimation();
        cancelAnimator();
    }

    /**
     * Image and video markup are removed before the text is rendered as HTML. Cancelling here
     * keeps an earlier scroll from firing its end callback for this content.
     */
    public void setContent(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 17595, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        text = CommentUtils.stripCommentImages(text);
        text = CommentUtils.stripCommentVideos(text);

        contentView.setHtml(text);
        contentView.setTranslationX(getTargetTranslateX());
        cancelAnimator();
    }

    public static int dpToPx(final Context context, final int dp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(dp)}, null, changeQuickRedirect, true, 17604, new Class[]{Context.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public void setContentColor(String color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 17598, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty colors are ignored. A string that Color.parseColor rejects is logged, and
        // the current color is kept.
        if (!TextUtils.isEmpty(color)) {
            try {
                contentView.setTextColor(Color.parseColor(color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The notice is stored under the sign_notice tag id, where a click listener can read it back
     * from the clicked view.
     */
    public void setOnContentClickListener(View.OnClickListener clickListener, HtmlView.OnLinkClickListener linkListener, ExpertNoticeInfo tag) {
        if (PatchProxy.proxy(new Object[]{clickListener, linkListener, tag}, this, changeQuickRedirect, false, 17597, new Class[]{View.OnClickListener.class, HtmlView.OnLinkClickListener.class, ExpertNoticeInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        contentView.setTag(R.id.sign_notice, tag);
        contentView.setOnClickListener(clickListener);
        contentView.setOnClickLinkListener(linkListener);
    }

    public void setTitleBg(Drawable bg) {
        if (PatchProxy.proxy(new Object[]{bg}, this, changeQuickRedirect, false, 17599, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            titleView.setBackground(bg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Animations are matched by identity against the ancestor's in- and out-animations. Any other
     * animation, or a layout with no PlacardMarqueeView ancestor (for example inside a
     * CustomMarqueeView), gets no listener, so no scroll is scheduled.
     */
    @Override
    public void startAnimation(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 17600, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        super.startAnimation(animation);
        PlacardMarqueeView parentView = getParentView();
        if (parentView == null) {
            return;
        }
        if (parentView.getInAnimation() == animation) {
            animation.setAnimationListener(inAnimListener);
        } else if (parentView.getOutAnimation() == animation) {
            animation.setAnimationListener(outAnimListener);
        }
    }

    /**
     * Holds the text at its resting offset while the item slides in, and schedules the scroll or
     * marquee only once the slide has ended.
     */
    Animation.AnimationListener inAnimListener = new Animation.AnimationListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAnimationStart(Animation animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 17609, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                return;
            }
            contentView.setTranslationX(getTargetTranslateX());
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 17610, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                return;
            }
            contentView.setTranslationX(getTargetTranslateX());
            scheduleMarquee();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Puts the text back at its resting offset after the slide-out, undoing any scroll distance it
     * reached.
     */
    Animation.AnimationListener outAnimListener = new Animation.AnimationListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 17611, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                return;
            }
            contentView.setTranslationX(getTargetTranslateX());
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };


    /**
     * Plays two animators in sequence: a linear slide left by moveX, then an alpha change from 1
     * to 1 lasting animDuration that acts only as a delay. For example, a 60 px title with moveX
     * 200 slides x from 60 to -140. Any earlier set loses its listeners before it is cancelled, so
     * it cannot advance the marquee a second time.
     */
    private void animateScroll(float moveX) {
        if (PatchProxy.proxy(new Object[]{new Float(moveX)}, this, changeQuickRedirect, false, 17592, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();

        ObjectAnimator t1 = ObjectAnimator.ofFloat(contentView, "translationX", getTargetTranslateX(), getTargetTranslateX() + -moveX);
        t1.setDuration(computeDuration((int) moveX));
        t1.setInterpolator(new LinearInterpolator());

        ObjectAnimator t2 = ObjectAnimator.ofFloat(contentView, "alpha", 1, 1);
        t2.setDuration(animDuration);
        animatorSet.playSequentially(t1, t2);
        //动画监听
        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }

    /**
     * Speed is 20 dp per second. At density 3.0, moveX 200 gives 200 / 60 * 1000 = 3333 ms. A
     * moveX of 0 gives 0 ms, so text that fits goes straight to the hold.
     */
    private int computeDuration(int moveX) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(moveX)}, this, changeQuickRedirect, false, 17603, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return (int) (moveX * 1.0f / dpToPx(getContext(), 20) * 1000);
    }

    /**
     * Returns the nearest PlacardMarqueeView up the parent chain, or null when there is none or no
     * parent is set.
     */
    public PlacardMarqueeView getParentView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17601, new Class[0], PlacardMarqueeView.class);
        if (result.isSupported) {
            return (PlacardMarqueeView) result.result;
        }
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof PlacardMarqueeView) {
                return (PlacardMarqueeView) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Cancelling an AnimatorSet still delivers onAnimationEnd, so the listeners are removed first
     * to keep the end callback from firing.
     */
    private void cancelAnimator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }

    public void setOnAnimListener(AnimEndListener animEndListener) {
        this.animEndListener = animEndListener;
    }

    public interface AnimEndListener {
        void onAnimEnd();
    }

    /**
     * Every cancel path in this class removes this listener first, so it runs only after a full
     * slide and hold.
     */
    AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 17607, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onAnimationEnd(animation);
            if (animEndListener != null) {
                animEndListener.onAnimEnd();
            }
        }
    };
}
