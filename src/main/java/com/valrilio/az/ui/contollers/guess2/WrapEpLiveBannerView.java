/*
 * Wraps a single EpLiveBannerView in a FrameLayout, built in every constructor, and applies
 * horizontal padding before rendering a banner entity.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.entries.guess.GuessLivePopupEntity;
import com.valrilio.az.utils.ScreenUtils2;

public class WrapEpLiveBannerView extends FrameLayout {

  private EpLiveBannerView banner;

  public WrapEpLiveBannerView(@NonNull Context context) {
    super(context);
    init();
  }

  public WrapEpLiveBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public WrapEpLiveBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    banner = new EpLiveBannerView(getContext());
    // The banner spans the wrapper's width and takes its own height.
    MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT);
    addView(banner, params);
  }

  public void setUp(GuessLivePopupEntity.GuessLiveBannerEntity bean) {
    // Default setup: no side padding and no dots.
    setUp(bean,0, 0, false);
  }

  public void setUp(GuessLivePopupEntity.GuessLiveBannerEntity bean, int left, int right, boolean showDots) {
    // left and right are in dp: on a 3x screen, 12 gives 36 px of padding here, while render
    // receives the raw 12.
    setPadding(ScreenUtils2.dpToPx(getContext(), left), 0, ScreenUtils2.dpToPx(getContext(), right), 0);
    banner.render(bean, left, right,showDots);
  }

}
