/*
 * Holds typed references to the views of the fragment_live layout so callers can use them without
 * repeated lookups. Both inflate overloads build the tree from that layout and pass its root to
 * bind. bind finds each required child by id, wraps the refresh-tip child in its own nested
 * binding, and constructs the instance only after every lookup succeeds. The first lookup that
 * fails ends binding with a NullPointerException that names that view, so a returned binding has
 * no null fields.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appTitleImage;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ScrollerMenuView layoutMore;

  @NonNull
  public final ScrollIndicatorView liveIndicatorView;

  @NonNull
  public final GrayLinearLayout liveIndicatorViewRl;

  @NonNull
  public final ViewPager liveViewPager;

  @NonNull
  public final LayoutMainTabLiveRefreshTipBinding guideRefreshTip;

  @NonNull
  public final MenuView lmenuView;

  @NonNull
  public final RelativeLayout rlLiveRoot;

  @NonNull
  public final ImageView searchIbt;

  @NonNull
  public final View viewSpace;

  private FragmentLiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appTitleImage,
      @NonNull ImageView bgImage, @NonNull ScrollerMenuView layoutMore,
      @NonNull ScrollIndicatorView liveIndicatorView,
      @NonNull GrayLinearLayout liveIndicatorViewRl, @NonNull ViewPager liveViewPager,
      @NonNull LayoutMainTabLiveRefreshTipBinding guideRefreshTip, @NonNull MenuView lmenuView,
      @NonNull RelativeLayout rlLiveRoot, @NonNull ImageView searchIbt,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.appTitleImage = appTitleImage;
    this.bgImage = bgImage;
    this.layoutMore = layoutMore;
    this.liveIndicatorView = liveIndicatorView;
    this.liveIndicatorViewRl = liveIndicatorViewRl;
    this.liveViewPager = liveViewPager;
    this.guideRefreshTip = guideRefreshTip;
    this.lmenuView = lmenuView;
    this.rlLiveRoot = rlLiveRoot;
    this.searchIbt = searchIbt;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, still supplies layout params for the root, but attaching is left to
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    // When attachToParent is true the parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message
    String missingId;
    // Each step records the name to report before its lookup, so a break leaves missingId holding
    // the first view not found. For example, a tree lacking iv_bg passes the first check and
    // breaks with missingId set to "ivBg".
    missingId: {
      missingId = "ivAppTitle";
      ImageView appTitleImage = rootView.findViewById(R.id.iv_app_title);
      if (appTitleImage == null) {
        break missingId;
      }

      missingId = "ivBg";
      ImageView bgImage = rootView.findViewById(R.id.iv_bg);
      if (bgImage == null) {
        break missingId;
      }

      missingId = "layoutMore";
      ScrollerMenuView layoutMore = rootView.findViewById(R.id.layout_more);
      if (layoutMore == null) {
        break missingId;
      }

      missingId = "liveIndicatorView";
      ScrollIndicatorView liveIndicatorView = rootView.findViewById(R.id.live_indicatorView);
      if (liveIndicatorView == null) {
        break missingId;
      }

      missingId = "liveIndicatorViewRl";
      GrayLinearLayout liveIndicatorViewRl = rootView.findViewById(R.id.live_indicatorView_rl);
      if (liveIndicatorViewRl == null) {
        break missingId;
      }

      missingId = "liveViewPager";
      ViewPager liveViewPager = rootView.findViewById(R.id.live_viewPager);
      if (liveViewPager == null) {
        break missingId;
      }

      missingId = "llGuideRefreshTip";
      View llGuideRefreshTip = rootView.findViewById(R.id.ll_guide_refresh_tip);
      if (llGuideRefreshTip == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged and is not reported through
      // missingId.
      LayoutMainTabLiveRefreshTipBinding guideRefreshTip = LayoutMainTabLiveRefreshTipBinding.bind(llGuideRefreshTip);

      missingId = "lmenuView";
      MenuView lmenuView = rootView.findViewById(R.id.lmenu_view);
      if (lmenuView == null) {
        break missingId;
      }

      missingId = "rlLiveRoot";
      RelativeLayout rlLiveRoot = rootView.findViewById(R.id.rl_live_root);
      if (rlLiveRoot == null) {
        break missingId;
      }

      missingId = "searchIbt";
      ImageView searchIbt = rootView.findViewById(R.id.search_ibt);
      if (searchIbt == null) {
        break missingId;
      }

      missingId = "viewSpace";
      View viewSpace = rootView.findViewById(R.id.view_space);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null. The cast throws
      // ClassCastException if the given root is not a RelativeLayout.
      return new FragmentLiveBinding((RelativeLayout) rootView, appTitleImage, bgImage, layoutMore,
          liveIndicatorView, liveIndicatorViewRl, liveViewPager, guideRefreshTip, lmenuView,
          rlLiveRoot, searchIbt, viewSpace);
    }
    // Only reachable through a break, so missingId is always assigned here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
