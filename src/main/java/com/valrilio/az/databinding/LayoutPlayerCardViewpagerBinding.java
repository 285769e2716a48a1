/*
 * Wraps the layout_player_card_viewpager view tree, a RelativeLayout root holding a
 * WrapContentViewPager and a top line view. The inflate methods build the tree. bind finds both
 * children by id, checking the top line before the pager, then keeps them with the root.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.count.WrapContentViewPager;

public final class LayoutPlayerCardViewpagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WrapContentViewPager pager;

  @NonNull
  public final View topLine;

  private LayoutPlayerCardViewpagerBinding(@NonNull RelativeLayout rootView,
      @NonNull WrapContentViewPager pager, @NonNull View topLine) {
    this.rootView = rootView;
    this.pager = pager;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerCardViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerCardViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. A true attachToParent requires a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.layout_player_card_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerCardViewpagerBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      // The top line is looked up first, so if both views are missing the message names
      // viewTopLine.
      missingId = "viewTopLine";
      View topLine = rootView.findViewById(R.id.view_top_line);
      if (topLine == null) {
        break missing;
      }

      missingId = "vpFragments";
      WrapContentViewPager pager = rootView.findViewById(R.id.vp_fragments);
      if (pager == null) {
        break missing;
      }

      // Arguments follow constructor order, pager then topLine, not lookup order. The root must be
      // a RelativeLayout.
      return new LayoutPlayerCardViewpagerBinding((RelativeLayout) rootView, pager, topLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
