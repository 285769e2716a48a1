/*
 * Turns an inflated activity_guess_read_recommend_entry layout into an object with typed
 * references to its root LinearLayout and ten children, among them three pay views of different
 * classes and a NestedScrollView. Either inflate overload inflates the layout, optionally adds it
 * to a parent, and then calls bind. bind finds every child by id and builds the object through the
 * private constructor, or throws if any child is absent. References are final and set once.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.cell.GuessReadFreePayView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessReadNewStylePayView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessReadNormalPayView;

/**
 * Every public field is filled by bind before construction, so none is null on a returned object.
 */
public final class ActivityGuessReadRecommendEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton fragmentProxyBackView;

  @NonNull
  public final FrameLayout fragmentProxyHeadLayout;

  @NonNull
  public final TextView fragmentProxyTitleTextView;

  @NonNull
  public final GuessReadFreePayView freePayBottom;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final GuessReadNormalPayView normalPayBottom;

  @NonNull
  public final GuessReadNewStylePayView normalPayNewstyleBottom;

  @NonNull
  public final NestedScrollView recommendLoadingView;

  @NonNull
  public final TextView tvShare;

  /**
   * Only bind calls this; the three pay views have distinct classes, but
   * fragmentProxyTitleTextView and tvShare are both TextView and rely on argument order matching
   * bind's call.
   */
  private ActivityGuessReadRecommendEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton fragmentProxyBackView,
      @NonNull FrameLayout fragmentProxyHeadLayout,
      @NonNull TextView fragmentProxyTitleTextView, @NonNull GuessReadFreePayView freePayBottom,
      @NonNull ImageView ivNotice, @NonNull LinearLayout llBuy,
      @NonNull GuessReadNormalPayView normalPayBottom,
      @NonNull GuessReadNewStylePayView normalPayNewstyleBottom,
      @NonNull NestedScrollView recommendLoadingView, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.fragmentProxyBackView = fragmentProxyBackView;
    this.fragmentProxyHeadLayout = fragmentProxyHeadLayout;
    this.fragmentProxyTitleTextView = fragmentProxyTitleTextView;
    this.freePayBottom = freePayBottom;
    this.ivNotice = ivNotice;
    this.llBuy = llBuy;
    this.normalPayBottom = normalPayBottom;
    this.normalPayNewstyleBottom = normalPayNewstyleBottom;
    this.recommendLoadingView = recommendLoadingView;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuessReadRecommendEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it; with a parent
   * and false, the parent only lends layout params.
   */
  @NonNull
  public static ActivityGuessReadRecommendEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating with false, so root is the layout's own root view
    // that bind expects, not the parent.
    View root = inflater.inflate(R.layout.activity_guess_read_recommend_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuessReadRecommendEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view breaks out with that name.
    String missingId;
    // Ten lookups in field order; the first miss breaks to the throw, so later views are not
    // searched and the message names only that first one.
    missingId: {
      missingId = "fragmentProxyBackView";
      ImageButton fragmentProxyBackView = rootView.findViewById(R.id.fragmentProxy_back_view);
      if (fragmentProxyBackView == null) {
        break missingId;
      }

      missingId = "fragmentProxyHeadLayout";
      FrameLayout fragmentProxyHeadLayout = rootView.findViewById(R.id.fragmentProxy_head_layout);
      if (fragmentProxyHeadLayout == null) {
        break missingId;
      }

      missingId = "fragmentProxyTitleTextView";
      TextView fragmentProxyTitleTextView = rootView.findViewById(R.id.fragmentProxy_title_textView);
      if (fragmentProxyTitleTextView == null) {
        break missingId;
      }

      missingId = "freePayBottom";
      GuessReadFreePayView freePayBottom = rootView.findViewById(R.id.free_pay_bottom);
      if (freePayBottom == null) {
        break missingId;
      }

      missingId = "ivNotice";
      ImageView ivNotice = rootView.findViewById(R.id.iv_notice);
      if (ivNotice == null) {
        break missingId;
      }

      missingId = "llBuy";
      LinearLayout llBuy = rootView.findViewById(R.id.ll_buy);
      if (llBuy == null) {
        break missingId;
      }

      missingId = "normalPayBottom";
      GuessReadNormalPayView normalPayBottom = rootView.findViewById(R.id.normal_pay_bottom);
      if (normalPayBottom == null) {
        break missingId;
      }

      missingId = "normalPayNewstyleBottom";
      // Lookups check presence and class only, so a pay view hidden with GONE is still found and
      // bound.
      GuessReadNewStylePayView normalPayNewstyleBottom = rootView.findViewById(R.id.normal_pay_newstyle_bottom);
      if (normalPayNewstyleBottom == null) {
        break missingId;
      }

      missingId = "recommendLoadingView";
      NestedScrollView recommendLoadingView = rootView.findViewById(R.id.recommend_loading_view);
      if (recommendLoadingView == null) {
        break missingId;
      }

      missingId = "tvShare";
      TextView tvShare = rootView.findViewById(R.id.tv_share);
      if (tvShare == null) {
        break missingId;
      }

      // Casts the root to LinearLayout after all ten children are found; another root class throws
      // ClassCastException instead.
      return new ActivityGuessReadRecommendEntryBinding((LinearLayout) rootView,
          fragmentProxyBackView, fragmentProxyHeadLayout, fragmentProxyTitleTextView,
          freePayBottom, ivNotice, llBuy, normalPayBottom, normalPayNewstyleBottom,
          recommendLoadingView, tvShare);
    }
    // Only break reaches here; the message uses the field name, so a missing R.id.ll_buy reports
    // "Missing required view with ID: llBuy".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
