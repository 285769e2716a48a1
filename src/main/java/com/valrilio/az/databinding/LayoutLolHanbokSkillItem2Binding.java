/*
 * Inflates a layout rooted in a LinearLayout and resolves nine child views, a mix of platform
 * widgets and project view classes, into public final fields. inflate loads the resource and
 * delegates to bind. bind checks each ID in declaration order and builds the object only when none
 * is missing, so every instance callers see holds nine non-null references.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

/**
 * The constructor is private, so instances come only from bind. The fields are final, so a binding
 * keeps pointing at the views found at bind time.
 */
public final class LayoutLolHanbokSkillItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdapterFlowLayout flowImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearVerticalLayout detailLayout;

  @NonNull
  public final LinearLayout rateContentLayout;

  @NonNull
  public final LinearLayout winRateContentLayout;

  @NonNull
  public final SpecialTextView showRateText;

  @NonNull
  public final TextView showTitleText;

  @NonNull
  public final SpecialTextView winRateText;

  @NonNull
  public final TextView winRateTitleText;

  /**
   * No checks are done here, because bind has already rejected any null lookup.
   */
  private LayoutLolHanbokSkillItem2Binding(@NonNull LinearLayout rootView,
      @NonNull AdapterFlowLayout flowImage, @NonNull ImageView arrowImage,
      @NonNull LinearVerticalLayout detailLayout, @NonNull LinearLayout rateContentLayout,
      @NonNull LinearLayout winRateContentLayout, @NonNull SpecialTextView showRateText,
      @NonNull TextView showTitleText, @NonNull SpecialTextView winRateText,
      @NonNull TextView winRateTitleText) {
    this.rootView = rootView;
    this.flowImage = flowImage;
    this.arrowImage = arrowImage;
    this.detailLayout = detailLayout;
    this.rateContentLayout = rateContentLayout;
    this.winRateContentLayout = winRateContentLayout;
    this.showRateText = showRateText;
    this.showTitleText = showTitleText;
    this.winRateText = winRateText;
    this.winRateTitleText = winRateTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root is neither attached nor given layout parameters from a
   * container.
   */
  @NonNull
  public static LayoutLolHanbokSkillItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. When attachToParent is true, the root is added with
   * addView, which requires a non-null parent, and bind runs on the same root in either case.
   */
  @NonNull
  public static LayoutLolHanbokSkillItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lol_hanbok_skill_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLolHanbokSkillItem2Binding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String viewName;
    // Lookups run in field order; the first null result breaks out with viewName still naming that
    // view.
    missingId: {
      viewName = "flowImg";
      AdapterFlowLayout flowImage = rootView.findViewById(R.id.flow_img);
      if (flowImage == null) {
        break missingId;
      }

      viewName = "ivArrow";
      ImageView arrowImage = rootView.findViewById(R.id.iv_arrow);
      if (arrowImage == null) {
        break missingId;
      }

      viewName = "llDetail";
      LinearVerticalLayout detailLayout = rootView.findViewById(R.id.ll_detail);
      if (detailLayout == null) {
        break missingId;
      }

      viewName = "llRateContent";
      LinearLayout rateContentLayout = rootView.findViewById(R.id.ll_rate_content);
      if (rateContentLayout == null) {
        break missingId;
      }

      // The message uses this string exactly as written, so a missing ll_win_tate_content is
      // reported as llWinTateContent.
      viewName = "llWinTateContent";
      LinearLayout winRateContentLayout = rootView.findViewById(R.id.ll_win_tate_content);
      if (winRateContentLayout == null) {
        break missingId;
      }

      viewName = "tvShowRate";
      SpecialTextView showRateText = rootView.findViewById(R.id.tv_show_rate);
      if (showRateText == null) {
        break missingId;
      }

      viewName = "tvShowTitle";
      TextView showTitleText = rootView.findViewById(R.id.tv_show_title);
      if (showTitleText == null) {
        break missingId;
      }

      viewName = "tvWinRate";
      SpecialTextView winRateText = rootView.findViewById(R.id.tv_win_rate);
      if (winRateText == null) {
        break missingId;
      }

      viewName = "tvWinRateTitle";
      TextView winRateTitleText = rootView.findViewById(R.id.tv_win_rate_title);
      if (winRateTitleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; otherwise ClassCastException
      // is thrown, even though every lookup has passed.
      return new LayoutLolHanbokSkillItem2Binding((LinearLayout) rootView, flowImage, arrowImage,
          detailLayout, rateContentLayout, winRateContentLayout, showRateText, showTitleText,
          winRateText, winRateTitleText);
    }
    // This is reached only via break. For example, when tv_show_title is absent the message is
    // "Missing required view with ID: tvShowTitle", and tv_win_rate and tv_win_rate_title are
    // never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }
}
