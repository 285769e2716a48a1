/*
 * Binds a market home subject layout that is inflated directly into a caller-supplied parent, so
 * the binding's root is that parent rather than a view of its own. The single inflate overload
 * attaches the layout to the parent and then binds the parent. bind looks up the logo and two
 * title views in the parent's subtree, and fails on the first one it cannot find.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.RatioImageView;

public final class ItemMarketHomeSubjectBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever view bind received, which after inflate is the
   * caller's parent. No cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RatioImageView ivLogo;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvTopTitle;

  private ItemMarketHomeSubjectBinding(@NonNull View rootView, @NonNull RatioImageView ivLogo,
      @NonNull TextView tvRightTitle, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvRightTitle = tvRightTitle;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketHomeSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory here because the layout's views are added into it and it becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so its return value is not needed. bind then
    // searches the parent, which now contains the inflated views.
    inflater.inflate(R.layout.item_market_home_subject, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemMarketHomeSubjectBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a missing view is reported by name.
    String missingId;
    missingId: {
      missingId = "ivLogo";
      RatioImageView ivLogo = rootView.findViewById(R.id.iv_logo);
      if (ivLogo == null) {
        break missingId;
      }

      missingId = "tvRightTitle";
      TextView tvRightTitle = rootView.findViewById(R.id.tv_right_title);
      if (tvRightTitle == null) {
        break missingId;
      }

      missingId = "tvTopTitle";
      TextView tvTopTitle = rootView.findViewById(R.id.tv_top_title);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The root is stored without a cast. Any View works as long as its subtree contains all
      // three IDs.
      return new ItemMarketHomeSubjectBinding(rootView, ivLogo, tvRightTitle, tvTopTitle);
    }
    // For example, if iv_logo is found but tv_right_title is not, the message ends with
    // "tvRightTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
