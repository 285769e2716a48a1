/*
 * An effects view that keeps the parent effects view's behaviour but resizes the animation view to
 * the largest 9:19 area that fits the screen, centred, with no bottom margin.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qgame.animplayer.AnimView;
import com.valrilio.az.utils.ScreenUtils2;

public class MilestoneEffectsView extends TextLiveEffectsView {
    public MilestoneEffectsView(@NonNull Context context) {
        super(context);
    }

    public MilestoneEffectsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MilestoneEffectsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSubPlayAnimViewLayoutParams(AnimView playView) {
        // This edits the existing params in place and casts them, so the animation view must
        // already have FrameLayout.LayoutParams.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playView.getLayoutParams();
        layoutParams.bottomMargin = 0;
        float screenWidth = ScreenUtils2.getScreenWidth();
        float screenHeight = ScreenUtils2.getScreenHeight();
        // The ratios compare how many 1/9 width units and 1/19 height units the screen has. On a
        // 1080 × 2400 screen that is 120 and about 126.3, so the width is 1080, the height is 1080
        // × 19 / 9 = 2280, and centring leaves 60px above and below.
        float aspectRatio = screenWidth / 9.0f;
        float aspectRatio2 = screenHeight / 19.0f;
        // Fit a 9:19 area into the screen
        if (aspectRatio < aspectRatio2) {
            layoutParams.width = (int) screenWidth;
            layoutParams.height = (int) (screenWidth * 19.0 / 9);
        } else {
            layoutParams.height = (int) screenHeight;
            layoutParams.width = (int) (screenHeight * 9.0 / 19);
        }
        layoutParams.gravity = Gravity.CENTER;
    }
}
