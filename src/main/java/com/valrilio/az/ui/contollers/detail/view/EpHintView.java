/*
 * Shows a closable hint banner that bounces when a hint is set. setHint decides visibility: an
 * empty hint keeps the banner gone, and so does any hint after the close icon was tapped.
 * Otherwise setHint sets the text, shows the banner and calls startAnimation on it. The bounce is
 * kept in the animatorSet field, which startAnimation builds once and onDetachedFromWindow cancels
 * if it is still running.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;

public class EpHintView extends FrameLayout {
    /**
     * Set by the close icon and never cleared, so it outlasts every later setHint call on this
     * instance.
     */
    private boolean hidden = false;

    private final TextView hintText;

    public EpHintView(@NonNull Context context) {
        this(context, null);
    }

    public EpHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EpHintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_ep_hint, this);

        hintText = findViewById(R.id.tv_hint);

        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                hidden = true;
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 阻止消息传递下去
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The set is cancelled but the field is not cleared, so after reattaching startAnimation
        // still returns early and the bounce is not replayed.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    public void setHint(String hint) {
        if (TextUtils.isEmpty(hint) || hidden) {
            setVisibility(GONE);
        } else {
            hintText.setText(hint);
            setVisibility(VISIBLE);
            startAnimation(this);
        }
    }

    private AnimatorSet animatorSet;

    /**
     * Returns at once if a set already exists, so the bounce runs at most once per view however
     * often setHint is called. The view argument is the target whose translationY is animated;
     * setHint passes this banner.
     */
    public void startAnimation(View view) {
        if (animatorSet != null) {
            return;
        }

        // 创建十个动画，上下跳动五次
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "translationY", 0f, -ScreenUtils2.dpToPx(getContext(), 8));
        anim1.setDuration(500);

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "translationY", -ScreenUtils2.dpToPx(getContext(), 8), 0f);
        anim2.setDuration(500);

        ObjectAnimator anim3 = ObjectAnimator.ofFloat(view, "translationY", 0f, -ScreenUtils2.dpToPx(getContext(), 8));
        anim3.setDuration(500);

        ObjectAnimator anim4 = ObjectAnimator.ofFloat(view, "translationY", -ScreenUtils2.dpToPx(getContext(), 8), 0f);
        anim4.setDuration(500);

        ObjectAnimator anim5 = ObjectAnimator.ofFloat(view, "translationY", 0f, -ScreenUtils2.dpToPx(getContext(), 8));
        anim5.setDuration(500);

        ObjectAnimator anim6 = ObjectAnimator.ofFloat(view, "translationY", -ScreenUtils2.dpToPx(getContext(), 8), 0f);
        anim6.setDuration(500);

        ObjectAnimator anim7 = ObjectAnimator.ofFloat(view, "translationY", 0f, -ScreenUtils2.dpToPx(getContext(), 8));
        anim7.setDuration(500);

        ObjectAnimator anim8 = ObjectAnimator.ofFloat(view, "translationY", -ScreenUtils2.dpToPx(getContext(), 8), 0f);
        anim8.setDuration(500);

        ObjectAnimator anim9 = ObjectAnimator.ofFloat(view, "translationY", 0f, -ScreenUtils2.dpToPx(getContext(), 8));
        anim9.setDuration(500);

        ObjectAnimator anim10 = ObjectAnimator.ofFloat(view, "translationY", -ScreenUtils2.dpToPx(getContext(), 8), 0f);
        anim10.setDuration(500);

        // 创建动画集合
        this.animatorSet = new AnimatorSet();

        // 将十个动画依次加入到集合中
        animatorSet.play(anim1).before(anim2);
        // Each play(...).before(...) link orders one pair, and the nine links together form a
        // strict chain from anim1 to anim10 in which no two run at once.
        animatorSet.play(anim2).before(anim3);
        animatorSet.play(anim3).before(anim4);
        animatorSet.play(anim4).before(anim5);
        animatorSet.play(anim5).before(anim6);
        animatorSet.play(anim6).before(anim7);
        animatorSet.play(anim7).before(anim8);
        animatorSet.play(anim8).before(anim9);
        animatorSet.play(anim9).before(anim10);

        animatorSet.removeAllListeners();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }


        });

        // 开始播放动画集合
        animatorSet.start();
    }
}
