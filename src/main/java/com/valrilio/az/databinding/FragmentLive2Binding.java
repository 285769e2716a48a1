/*
 * Binds fragment_live2: a RelativeLayout root with title and background images, a scroller menu,
 * an indicator inside a GrayLinearLayout, a ViewPager, a menu view, a top bar, a search button, a
 * spacer and an included refresh-tip section. inflate creates the tree and calls bind. bind checks
 * eleven IDs in a fixed order and throws NullPointerException naming the first absent one. The
 * refresh-tip section is not stored as a plain view; it is wrapped in its own
 * LayoutMainTabLiveRefreshTipBinding and exposed as that binding.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nordemex.gray.GrayLinearLayout;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.MenuView;
import com.valrilio.az.ui.views.ScrollerMenuView;

public final class FragmentLive2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView appTitleImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ScrollerMenuView moreMenuLayout;

  @NonNull
  public final ScrollIndicatorView liveIndicatorView;

  @NonNull
  public final GrayLinearLayout liveIndicatorLayout;

  @NonNull
  public final ViewPager liveViewPager;

  @NonNull
  public final LayoutMainTabLiveRefreshTipBinding refreshTipBinding;

  @NonNull
  public final MenuView menuView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final View spaceView;

  private FragmentLive2Binding(@NonNull RelativeLayout root, @NonNull ImageView appTitleImage,
      @NonNull ImageView backgroundImage, @NonNull ScrollerMenuView moreMenuLayout,
      @NonNull ScrollIndicatorView liveIndicatorView,
      @NonNull GrayLinearLayout liveIndicatorLayout, @NonNull ViewPager liveViewPager,
      @NonNull LayoutMainTabLiveRefreshTipBinding refreshTipBinding, @NonNull MenuView menuView,
      @NonNull RelativeLayout topLayout, @NonNull ImageButton searchButton,
      @NonNull View spaceView) {
    this.root = root;
    this.appTitleImage = appTitleImage;
    this.backgroundImage = backgroundImage;
    this.moreMenuLayout = moreMenuLayout;
    this.liveIndicatorView = liveIndicatorView;
    this.liveIndicatorLayout = liveIndicatorLayout;
    this.liveViewPager = liveViewPager;
    this.refreshTipBinding = refreshTipBinding;
    this.menuView = menuView;
    this.topLayout = topLayout;
    this.searchButton = searchButton;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLive2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no container-derived layout parameters
    // and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLive2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root here because attachment is deferred to addView. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_live2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLive2Binding bind(@NonNull View rootView) {
    String missingId;
    // missingId names the lookup in progress, and every null result breaks to the throw. For
    // example, if iv_bg is absent the message is "Missing required view with ID: ivBg", and none
    // of the nine later IDs is looked up.
    missingId: {
      missingId = "ivAppTitle";
      ImageView appTitleImage = rootView.findViewById(R.id.iv_app_title);
      if (appTitleImage == null) {
        break missingId;
      }

      missingId = "ivBg";
      ImageView backgroundImage = rootView.findViewById(R.id.iv_bg);
      if (backgroundImage == null) {
        break missingId;
      }

      missingId = "layoutMore";
      ScrollerMenuView moreMenuLayout = rootView.findViewById(R.id.layout_more);
      if (moreMenuLayout == null) {
        break missingId;
      }

      missingId = "liveIndicatorView";
      ScrollIndicatorView liveIndicatorView = rootView.findViewById(R.id.live_indicatorView);
      if (liveIndicatorView == null) {
        break missingId;
      }

      missingId = "liveIndicatorViewRl";
      // The container is looked up by its own ID, separately from the indicator found just above;
      // both must be present for binding to succeed.
      GrayLinearLayout liveIndicatorLayout = rootView.findViewById(R.id.live_indicatorView_rl);
      if (liveIndicatorLayout == null) {
        break missingId;
      }

      missingId = "liveViewPager";
      ViewPager liveViewPager = rootView.findViewById(R.id.live_viewPager);
      if (liveViewPager == null) {
        break missingId;
      }

      missingId = "llGuideRefreshTip";
      // The included section is first found as a plain View, so its absence is reported by name
      // like the others instead of failing inside the nested bind.
      View refreshTip = rootView.findViewById(R.id.ll_guide_refresh_tip);
      if (refreshTip == null) {
        break missingId;
      }
      // Only after the view is found is it handed to LayoutMainTabLiveRefreshTipBinding.bind.
      // Anything that call throws propagates from here, before lmenu_view and the later IDs are
      // checked.
      LayoutMainTabLiveRefreshTipBinding refreshTipBinding = LayoutMainTabLiveRefreshTipBinding.bind(refreshTip);

      missingId = "lmenuView";
      MenuView menuView = rootView.findViewById(R.id.lmenu_view);
      if (menuView == null) {
        break missingId;
      }

      missingId = "rlTop";
      RelativeLayout topLayout = rootView.findViewById(R.id.rl_top);
      if (topLayout == null) {
        break missingId;
      }

      missingId = "searchIbt";
      ImageButton searchButton = rootView.findViewById(R.id.search_ibt);
      if (searchButton == null) {
        break missingId;
      }

      missingId = "viewSpace";
      // The spacer is typed only as View, so any widget carrying view_space satisfies this lookup.
      View spaceView = rootView.findViewById(R.id.view_space);
      if (spaceView == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout. A different root type throws ClassCastException here,
      // after all eleven lookups and the nested bind succeeded.
      return new FragmentLive2Binding((RelativeLayout) rootView, appTitleImage, backgroundImage,
          moreMenuLayout, liveIndicatorView, liveIndicatorLayout, liveViewPager, refreshTipBinding,
          menuView, topLayout, searchButton, spaceView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
