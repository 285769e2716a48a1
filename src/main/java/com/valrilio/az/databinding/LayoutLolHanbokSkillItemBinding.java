/*
 * Inflates a layout rooted in a LinearLayout and resolves seven child views into public final
 * fields. inflate delegates to bind, which searches the IDs in a fixed order and throws a
 * NullPointerException naming the first one missing. Only after all seven are found does it call
 * the private constructor.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;

/**
 * Instances exist only through bind, so a caller can read any field without a null check.
 */
public final class LayoutLolHanbokSkillItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdapterFlowLayout flowImage;

  @NonNull
  public final LinearLayout rateContentLayout;

  @NonNull
  public final TextView rightNameText;

  @NonNull
  public final SpecialTextView showNumText;

  @NonNull
  public final SpecialTextView showRateText;

  @NonNull
  public final TextView topTitleText;

  @NonNull
  public final SpecialTextView winRateText;

  /**
   * bind has already verified each argument, so this constructor only stores the references.
   */
  private LayoutLolHanbokSkillItemBinding(@NonNull LinearLayout rootView,
      @NonNull AdapterFlowLayout flowImage, @NonNull LinearLayout rateContentLayout,
      @NonNull TextView rightNameText, @NonNull SpecialTextView showNumText,
      @NonNull SpecialTextView showRateText, @NonNull TextView topTitleText,
      @NonNull SpecialTextView winRateText) {
    this.rootView = rootView;
    this.flowImage = flowImage;
    this.rateContentLayout = rateContentLayout;
    this.rightNameText = rightNameText;
    this.showNumText = showNumText;
    this.showRateText = showRateText;
    this.topTitleText = topTitleText;
    this.winRateText = winRateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root is neither attached nor given a container's layout parameters.
   */
  @NonNull
  public static LayoutLolHanbokSkillItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. If attachToParent is true,
   * addView attaches the root afterwards and requires parent to be non-null.
   */
  @NonNull
  public static LayoutLolHanbokSkillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lol_hanbok_skill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLolHanbokSkillItemBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String viewName;
    // A break from any step below skips the constructor and ends at the throw, with viewName
    // holding the step that failed.
    missingId: {
      viewName = "flowImg";
      AdapterFlowLayout flowImage = rootView.findViewById(R.id.flow_img);
      if (flowImage == null) {
        break missingId;
      }

      viewName = "llRateContent";
      LinearLayout rateContentLayout = rootView.findViewById(R.id.ll_rate_content);
      if (rateContentLayout == null) {
        break missingId;
      }

      viewName = "tvRightName";
      TextView rightNameText = rootView.findViewById(R.id.tv_right_name);
      if (rightNameText == null) {
        break missingId;
      }

      viewName = "tvShowNum";
      SpecialTextView showNumText = rootView.findViewById(R.id.tv_show_num);
      if (showNumText == null) {
        break missingId;
      }

      // flow_img, ll_rate_content and tv_show_rate are also looked up by
      // LayoutLolHanbokSkillItem2Binding; each binding searches only under the root it was given.
      viewName = "tvShowRate";
      SpecialTextView showRateText = rootView.findViewById(R.id.tv_show_rate);
      if (showRateText == null) {
        break missingId;
      }

      viewName = "tvTopTitle";
      TextView topTitleText = rootView.findViewById(R.id.tv_top_title);
      if (topTitleText == null) {
        break missingId;
      }

      viewName = "tvWinRate";
      SpecialTextView winRateText = rootView.findViewById(R.id.tv_win_rate);
      if (winRateText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, so a layout with a different root type raises
      // ClassCastException here.
      return new LayoutLolHanbokSkillItemBinding((LinearLayout) rootView, flowImage,
          rateContentLayout, rightNameText, showNumText, showRateText, topTitleText, winRateText);
    }
    // For example, a missing tv_show_num gives "Missing required view with ID: tvShowNum", and the
    // three later IDs are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }
}
