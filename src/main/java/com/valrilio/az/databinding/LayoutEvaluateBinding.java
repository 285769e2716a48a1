/*
 * Binds the layout_evaluate tree: five CheckedTextView stars, a reason EditText, an
 * AdapterFlowLayout, several containers, and text views for a title, hints, an evaluation and a
 * submit label. inflate creates the tree and passes the root to bind. bind checks each of the
 * fifteen children in turn and throws NullPointerException naming the first one absent. Only a
 * complete set reaches the private constructor, after which callers read the views through the
 * public final fields and the root LinearLayout through getRoot.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;

public final class LayoutEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final AdapterFlowLayout flTips;

  @NonNull
  public final LinearLayout llEvaluateContent;

  @NonNull
  public final LinearVerticalLayout llReasonList;

  @NonNull
  public final LinearLayout lyInput;

  /**
   * star1 through star5 are separate fields bound from ct_star1 to ct_star5, one per position. A
   * missing star is reported as ctStarN, not starN.
   */
  @NonNull
  public final CheckedTextView star1;

  @NonNull
  public final CheckedTextView star2;

  @NonNull
  public final CheckedTextView star3;

  @NonNull
  public final CheckedTextView star4;

  @NonNull
  public final CheckedTextView star5;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvEvaluateHint;

  @NonNull
  public final TextView tvEvaluateTitle;

  @NonNull
  public final TextView tvMyEvaluate;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Takes views in field order, while bind looks them up in another order, so each argument
   * position must stay matched to its parameter name.
   */
  private LayoutEvaluateBinding(@NonNull LinearLayout rootView, @NonNull EditText etReason,
      @NonNull AdapterFlowLayout flTips, @NonNull LinearLayout llEvaluateContent,
      @NonNull LinearVerticalLayout llReasonList, @NonNull LinearLayout lyInput,
      @NonNull CheckedTextView star1, @NonNull CheckedTextView star2,
      @NonNull CheckedTextView star3, @NonNull CheckedTextView star4, @NonNull CheckedTextView star5,
      @NonNull TextView tvEvaluate, @NonNull TextView tvEvaluateHint,
      @NonNull TextView tvEvaluateTitle, @NonNull TextView tvMyEvaluate,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.flTips = flTips;
    this.llEvaluateContent = llEvaluateContent;
    this.llReasonList = llReasonList;
    this.lyInput = lyInput;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.tvEvaluate = tvEvaluate;
    this.tvEvaluateHint = tvEvaluateHint;
    this.tvEvaluateTitle = tvEvaluateTitle;
    this.tvMyEvaluate = tvMyEvaluate;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater does not attach the tree; parent, if present, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_evaluate, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEvaluateBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of the first view not found.
    String missingId;
    missingId: {
      // Example: if ct_star4 and tv_submit are both absent, ct_star1 to ct_star3 are found and the
      // check on ct_star4 breaks out. The message then ends in ctStar4, and tv_submit is never
      // looked up.
      missingId = "ctStar1";
      CheckedTextView star1 = (CheckedTextView) rootView.findViewById(R.id.ct_star1);
      if (star1 == null) {
        break missingId;
      }

      missingId = "ctStar2";
      CheckedTextView star2 = (CheckedTextView) rootView.findViewById(R.id.ct_star2);
      if (star2 == null) {
        break missingId;
      }

      missingId = "ctStar3";
      CheckedTextView star3 = (CheckedTextView) rootView.findViewById(R.id.ct_star3);
      if (star3 == null) {
        break missingId;
      }

      missingId = "ctStar4";
      CheckedTextView star4 = (CheckedTextView) rootView.findViewById(R.id.ct_star4);
      if (star4 == null) {
        break missingId;
      }

      missingId = "ctStar5";
      CheckedTextView star5 = (CheckedTextView) rootView.findViewById(R.id.ct_star5);
      if (star5 == null) {
        break missingId;
      }

      missingId = "etReason";
      // The cast requires et_reason to be an EditText or a subclass. A different widget type
      // throws ClassCastException rather than the missing-view exception.
      EditText etReason = (EditText) rootView.findViewById(R.id.et_reason);
      if (etReason == null) {
        break missingId;
      }

      missingId = "flTips";
      AdapterFlowLayout flTips = (AdapterFlowLayout) rootView.findViewById(R.id.fl_tips);
      if (flTips == null) {
        break missingId;
      }

      missingId = "llEvaluateContent";
      LinearLayout llEvaluateContent = (LinearLayout) rootView.findViewById(R.id.ll_evaluate_content);
      if (llEvaluateContent == null) {
        break missingId;
      }

      missingId = "llReasonList";
      // The found view must be a LinearVerticalLayout or a subclass for this cast to succeed.
      LinearVerticalLayout llReasonList = (LinearVerticalLayout) rootView.findViewById(R.id.ll_reason_list);
      if (llReasonList == null) {
        break missingId;
      }

      missingId = "lyInput";
      LinearLayout lyInput = (LinearLayout) rootView.findViewById(R.id.ly_input);
      if (lyInput == null) {
        break missingId;
      }

      missingId = "tvEvaluate";
      TextView tvEvaluate = (TextView) rootView.findViewById(R.id.tv_evaluate);
      if (tvEvaluate == null) {
        break missingId;
      }

      missingId = "tvEvaluateHint";
      TextView tvEvaluateHint = (TextView) rootView.findViewById(R.id.tv_evaluate_hint);
      if (tvEvaluateHint == null) {
        break missingId;
      }

      missingId = "tvEvaluateTitle";
      TextView tvEvaluateTitle = (TextView) rootView.findViewById(R.id.tv_evaluate_title);
      if (tvEvaluateTitle == null) {
        break missingId;
      }

      missingId = "tvMyEvaluate";
      TextView tvMyEvaluate = (TextView) rootView.findViewById(R.id.tv_my_evaluate);
      if (tvMyEvaluate == null) {
        break missingId;
      }

      missingId = "tvSubmit";
      TextView tvSubmit = (TextView) rootView.findViewById(R.id.tv_submit);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast requires the layout's root element
      // to be a LinearLayout.
      return new LayoutEvaluateBinding((LinearLayout) rootView, etReason, flTips, llEvaluateContent,
          llReasonList, lyInput, star1, star2, star3, star4, star5, tvEvaluate, tvEvaluateHint,
          tvEvaluateTitle, tvMyEvaluate, tvSubmit);
    }
    // missingId holds the last name set before the break, which is the one whose lookup returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
