/*
 * Binds the pop_guess_betting_all_style layout, whose root is a LinearLayout, to typed fields.
 * inflate builds the tree, and bind finds each view and returns a binding, or throws naming the
 * first absent one.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.cell.GuessBettingMatchTopView;

public final class PopGuessBettingAllStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final GuessBettingMatchTopView tvTitle;

  private PopGuessBettingAllStyleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull GuessBettingMatchTopView tvTitle) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGuessBettingAllStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The root is added before bind runs, so it stays
   * attached if bind then throws.
   */
  @NonNull
  public static PopGuessBettingAllStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_guess_betting_all_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. The cast runs only after all lookups succeed, and a wrong
   * type fails with ClassCastException rather than the NullPointerException used for missing
   * views.
   */
  @NonNull
  public static PopGuessBettingAllStyleBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so the first missing view is named in the error.
    String missingId;
    missingId: {
      missingId = "rvContent";
      RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
      if (rvContent == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvSure";
      TextView tvSure = rootView.findViewById(R.id.tv_sure);
      if (tvSure == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // The declared type forces a cast of the result, so a view at this id of any other class
      // throws ClassCastException here.
      GuessBettingMatchTopView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopGuessBettingAllStyleBinding((LinearLayout) rootView, rvContent, tvCancel, tvSure,
          tvTitle);
    }
    // Lookups stop at the first null. If both tvSure and tvTitle are absent, the message names
    // only tvSure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
