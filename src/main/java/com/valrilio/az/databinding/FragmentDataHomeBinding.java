/*
 * Binds the fragment_data_home layout, a RelativeLayout root with eight required children, among
 * them a pager, a scroll indicator, a bubble tip view and a drag container. inflate builds the
 * tree and hands it to bind. bind looks up each child by id and throws at the first one absent;
 * otherwise it passes all eight to the private constructor. The resulting fields are final and
 * non-null, so code holding a binding can use them directly.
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

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.bottompopupview.SmartDragLayoutContainer;
import com.valrilio.az.ui.views.dialog.adapter.DataBubbleTipView;

public final class FragmentDataHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for bg_bottom_popup_half, and this
   * lookup cannot fail a cast.
   */
  @NonNull
  public final View bgBottomPopupHalf;

  /**
   * Must be a SmartDragLayoutContainer from this app's ui.views package. A different class under
   * bottomPopupContainer_full fails with a ClassCastException in bind.
   */
  @NonNull
  public final SmartDragLayoutContainer bottomPopupContainerFull;

  @NonNull
  public final DataBubbleTipView bubbleTip;

  @NonNull
  public final ScrollIndicatorView dataIndicatorView;

  @NonNull
  public final SViewPager dataViewPager;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ImageButton searchIbt;

  private FragmentDataHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull View bgBottomPopupHalf,
      @NonNull SmartDragLayoutContainer bottomPopupContainerFull,
      @NonNull DataBubbleTipView bubbleTip, @NonNull ScrollIndicatorView dataIndicatorView,
      @NonNull SViewPager dataViewPager, @NonNull ImageView ivBg,
      @NonNull RelativeLayout rlContent, @NonNull ImageButton searchIbt) {
    this.rootView = rootView;
    this.bgBottomPopupHalf = bgBottomPopupHalf;
    this.bottomPopupContainerFull = bottomPopupContainerFull;
    this.bubbleTip = bubbleTip;
    this.dataIndicatorView = dataIndicatorView;
    this.dataViewPager = dataViewPager;
    this.ivBg = ivBg;
    this.rlContent = rlContent;
    this.searchIbt = searchIbt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root's
   * LayoutParams stay unset until it is added somewhere.
   */
  @NonNull
  public static FragmentDataHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's RelativeLayout itself, and the
    // parent only lends LayoutParams. The explicit addView below does the attaching, so bind is
    // never handed the parent.
    View root = inflater.inflate(R.layout.fragment_data_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "bgBottomPopupHalf";
      View bgBottomPopupHalf = rootView.findViewById(R.id.bg_bottom_popup_half);
      if (bgBottomPopupHalf == null) {
        break missingId;
      }

      missingId = "bottomPopupContainerFull";
      // The resource id bottomPopupContainer_full is referenced exactly as written, mixed case
      // included. If the layout renames it, this reference must follow or R.id no longer has the
      // entry.
      SmartDragLayoutContainer bottomPopupContainerFull = rootView.findViewById(R.id.bottomPopupContainer_full);
      if (bottomPopupContainerFull == null) {
        break missingId;
      }

      missingId = "bubbleTip";
      DataBubbleTipView bubbleTip = rootView.findViewById(R.id.bubble_tip);
      if (bubbleTip == null) {
        break missingId;
      }

      missingId = "dataIndicatorView";
      ScrollIndicatorView dataIndicatorView = rootView.findViewById(R.id.data_indicatorView);
      if (dataIndicatorView == null) {
        break missingId;
      }

      missingId = "dataViewPager";
      SViewPager dataViewPager = rootView.findViewById(R.id.data_viewPager);
      if (dataViewPager == null) {
        break missingId;
      }

      missingId = "ivBg";
      ImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      missingId = "rlContent";
      RelativeLayout rlContent = rootView.findViewById(R.id.rl_content);
      if (rlContent == null) {
        break missingId;
      }

      missingId = "searchIbt";
      ImageButton searchIbt = rootView.findViewById(R.id.search_ibt);
      if (searchIbt == null) {
        break missingId;
      }

      // Casting to RelativeLayout matches the type of the rootView field. The cast comes after all
      // eight lookups, so absent children are reported first.
      return new FragmentDataHomeBinding((RelativeLayout) rootView, bgBottomPopupHalf,
          bottomPopupContainerFull, bubbleTip, dataIndicatorView, dataViewPager, ivBg, rlContent,
          searchIbt);
    }
    // Reached only through a break. With search_ibt removed, for example, the message ends with
    // searchIbt.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
