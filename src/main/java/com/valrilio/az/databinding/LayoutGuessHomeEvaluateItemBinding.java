/*
 * Holds direct references to the twelve child views of an inflated item layout whose root is a
 * LinearLayout, so callers can read them as fields instead of repeating lookups. Both inflate
 * overloads end in bind, which looks up each child by ID in a fixed order. It then either builds
 * the holder or throws, naming the first view it could not find. The fields are set once in the
 * private constructor and never change afterwards.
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
import com.valrilio.az.ui.views.image.CircleImageView;

public final class LayoutGuessHomeEvaluateItemBinding implements ViewBinding {
  /**
   * The view that bind received, returned by getRoot; it is typed LinearLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five star images are five separate fields bound from five distinct IDs, with no array
   * grouping them, so code that walks them must name each one.
   */
  @NonNull
  public final ImageView ctStar1;

  @NonNull
  public final ImageView ctStar2;

  @NonNull
  public final ImageView ctStar3;

  @NonNull
  public final ImageView ctStar4;

  @NonNull
  public final ImageView ctStar5;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOther;

  /**
   * Private so that instances come only from bind, which passes a view here only after it has
   * checked that view for null.
   */
  private LayoutGuessHomeEvaluateItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ctStar1, @NonNull ImageView ctStar2, @NonNull ImageView ctStar3,
      @NonNull ImageView ctStar4, @NonNull ImageView ctStar5, @NonNull CircleImageView ivIcon,
      @NonNull ImageView ivOther, @NonNull View line, @NonNull TextView tvContent,
      @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull TextView tvOther) {
    this.rootView = rootView;
    this.ctStar1 = ctStar1;
    this.ctStar2 = ctStar2;
    this.ctStar3 = ctStar3;
    this.ctStar4 = ctStar4;
    this.ctStar5 = ctStar5;
    this.ivIcon = ivIcon;
    this.ivOther = ivOther;
    this.line = line;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessHomeEvaluateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessHomeEvaluateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params against parent while still
    // returning the new root rather than the parent; attaching happens separately just below.
    View root = inflater.inflate(R.layout.layout_guess_home_evaluate_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing; it works on a view tree that has already been built from the matching
   * layout.
   */
  @NonNull
  public static LayoutGuessHomeEvaluateItemBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so the first missing view can be reported.
    String missingId;
    // A break from any check skips the return and lands on the throw, with missingId still holding
    // the name set just before the failed lookup; if ct_star3 is absent, ctStar1 and ctStar2 are
    // found and the message ends in "ctStar3".
    missingId: {
      missingId = "ctStar1";
      ImageView ctStar1 = rootView.findViewById(R.id.ct_star1);
      if (ctStar1 == null) {
        break missingId;
      }

      missingId = "ctStar2";
      ImageView ctStar2 = rootView.findViewById(R.id.ct_star2);
      if (ctStar2 == null) {
        break missingId;
      }

      missingId = "ctStar3";
      ImageView ctStar3 = rootView.findViewById(R.id.ct_star3);
      if (ctStar3 == null) {
        break missingId;
      }

      missingId = "ctStar4";
      ImageView ctStar4 = rootView.findViewById(R.id.ct_star4);
      if (ctStar4 == null) {
        break missingId;
      }

      missingId = "ctStar5";
      ImageView ctStar5 = rootView.findViewById(R.id.ct_star5);
      if (ctStar5 == null) {
        break missingId;
      }

      missingId = "ivIcon";
      CircleImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "ivOther";
      ImageView ivOther = rootView.findViewById(R.id.iv_other);
      if (ivOther == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvDate";
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvOther";
      TextView tvOther = rootView.findViewById(R.id.tv_other);
      if (tvOther == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutGuessHomeEvaluateItemBinding((LinearLayout) rootView, ctStar1, ctStar2,
          ctStar3, ctStar4, ctStar5, ivIcon, ivOther, line, tvContent, tvDate, tvName, tvOther);
    }
    // Reachable only through a break, and every break follows an assignment to missingId, so the
    // message always names a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
