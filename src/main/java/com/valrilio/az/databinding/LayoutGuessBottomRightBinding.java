/*
 * Binds the right-hand bottom section: a LinearLayout root with two ScaleHtmlViewEclipse views, a
 * rule-tips icon and text, an UnTouchRecyclerView and a LineTextView origin price. The inflate
 * methods inflate the layout detached and hand the root to bind. bind looks up the six children by
 * id in order and builds the holder, or throws with the first missing name. The id
 * tv_guess_origin_price is the same R constant that LayoutGuessBottomNormalPayBinding uses for its
 * originPriceText.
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
import com.valrilio.ui.views.htmlview.ScaleHtmlViewEclipse;
import com.valrilio.az.ui.views.market.LineTextView;
import com.valrilio.az.ui.views.recycler.UnTouchRecyclerView;

public final class LayoutGuessBottomRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ScaleHtmlViewEclipse htmlLeft;

  @NonNull
  public final ScaleHtmlViewEclipse htmlRight;

  @NonNull
  public final ImageView ivRuleTipsIcon;

  @NonNull
  public final UnTouchRecyclerView recyclerRight;

  @NonNull
  public final LineTextView tvGuessOriginPrice;

  @NonNull
  public final TextView tvRuleTips;

  private LayoutGuessBottomRightBinding(@NonNull LinearLayout root,
      @NonNull ScaleHtmlViewEclipse htmlLeft, @NonNull ScaleHtmlViewEclipse htmlRight,
      @NonNull ImageView ivRuleTipsIcon, @NonNull UnTouchRecyclerView recyclerRight,
      @NonNull LineTextView tvGuessOriginPrice, @NonNull TextView tvRuleTips) {
    this.root = root;
    this.htmlLeft = htmlLeft;
    this.htmlRight = htmlRight;
    this.ivRuleTipsIcon = ivRuleTipsIcon;
    this.recyclerRight = recyclerRight;
    this.tvGuessOriginPrice = tvGuessOriginPrice;
    this.tvRuleTips = tvRuleTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGuessBottomRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessBottomRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind needs; the parent supplies
    // only layout params until addView.
    View root = inflater.inflate(R.layout.layout_guess_bottom_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessBottomRightBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is updated before each lookup, so the first child that cannot be found is the one
    // named, and the remaining lookups are skipped.
    missingId: {
      missingId = "htmlLeft";
      ScaleHtmlViewEclipse htmlLeft = rootView.findViewById(R.id.html_left);
      if (htmlLeft == null) {
        break missingId;
      }

      missingId = "htmlRight";
      ScaleHtmlViewEclipse htmlRight = rootView.findViewById(R.id.html_right);
      if (htmlRight == null) {
        break missingId;
      }

      missingId = "ivRuleTipsIcon";
      ImageView ivRuleTipsIcon = rootView.findViewById(R.id.iv_rule_tips_icon);
      if (ivRuleTipsIcon == null) {
        break missingId;
      }

      missingId = "recyclerRight";
      // A view of a class other than UnTouchRecyclerView under recycler_right throws
      // ClassCastException on assignment, before the null check.
      UnTouchRecyclerView recyclerRight = rootView.findViewById(R.id.recycler_right);
      if (recyclerRight == null) {
        break missingId;
      }

      missingId = "tvGuessOriginPrice";
      LineTextView tvGuessOriginPrice = rootView.findViewById(R.id.tv_guess_origin_price);
      if (tvGuessOriginPrice == null) {
        break missingId;
      }

      missingId = "tvRuleTips";
      TextView tvRuleTips = rootView.findViewById(R.id.tv_rule_tips);
      if (tvRuleTips == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new LayoutGuessBottomRightBinding((LinearLayout) rootView, htmlLeft, htmlRight,
          ivRuleTipsIcon, recyclerRight, tvGuessOriginPrice, tvRuleTips);
    }
    // Reached only through a break, so missingId names the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
