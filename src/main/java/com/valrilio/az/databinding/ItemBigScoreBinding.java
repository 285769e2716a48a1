/*
 * Wraps the item_big_score layout: a LinearLayout root with a TextView, tvScoreText, and a plain
 * View, vVerticalDivider. Either inflate overload builds the tree and passes its root to bind,
 * which finds both children by id before calling the private constructor, or throws naming the
 * first one missing.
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

public final class ItemBigScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvScoreText;

  /**
   * Typed as View, so any view class under R.id.v_vertical_divider is accepted.
   */
  @NonNull
  public final View vVerticalDivider;

  private ItemBigScoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvScoreText,
      @NonNull View vVerticalDivider) {
    this.rootView = rootView;
    this.tvScoreText = tvScoreText;
    this.vVerticalDivider = vVerticalDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBigScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned because attachToRoot is false; attaching, if asked for,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_big_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigScoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_score_text;
      TextView tvScoreText = rootView.findViewById(id);
      if (tvScoreText == null) {
        missingId = "tvScoreText";
        break missingId;
      }

      id = R.id.v_vertical_divider;
      View vVerticalDivider = rootView.findViewById(id);
      // Reached only after tvScoreText was found; a missing divider is reported as
      // vVerticalDivider.
      if (vVerticalDivider == null) {
        missingId = "vVerticalDivider";
        break missingId;
      }

      // The root view itself must be a LinearLayout for this cast.
      return new ItemBigScoreBinding((LinearLayout) rootView, tvScoreText, vVerticalDivider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
