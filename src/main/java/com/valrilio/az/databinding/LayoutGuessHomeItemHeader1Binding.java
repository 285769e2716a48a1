/*
 * Wraps a small layout rooted in a LinearLayout, holding a custom curve view, a RecyclerView and a
 * header TextView as final fields. Inflating goes through bind, which looks up all three by ID and
 * throws on the first one that is missing, naming it.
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
import com.valrilio.az.ui.contollers.guess2.GuessHomeCurveView1;

public final class LayoutGuessHomeItemHeader1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the custom GuessHomeCurveView1 class, so the view under this ID must be that class or
   * a subclass of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GuessHomeCurveView1 mGuessHomeCurveView1;

  @NonNull
  public final RecyclerView recyclerLabels;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private; bind is the only caller and passes the three views in field order.
   */
  private LayoutGuessHomeItemHeader1Binding(@NonNull LinearLayout rootView,
      @NonNull GuessHomeCurveView1 mGuessHomeCurveView1, @NonNull RecyclerView recyclerLabels,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.mGuessHomeCurveView1 = mGuessHomeCurveView1;
    this.recyclerLabels = recyclerLabels;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessHomeItemHeader1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessHomeItemHeader1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's own root for bind; parent, if given, only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.layout_guess_home_item_header1, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessHomeItemHeader1Binding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so the first missing view can be reported.
    String missingId;
    // With one view missing, missingId keeps its name; if recycler_labels were absent, the curve
    // view binds and the message ends in "recyclerLabels".
    missingId: {
      missingId = "mGuessHomeCurveView1";
      // Unlike the others, this ID is the same camelCase text as the field, so renaming the field
      // in code does not rename the ID in the layout.
      GuessHomeCurveView1 mGuessHomeCurveView1 = rootView.findViewById(R.id.mGuessHomeCurveView1);
      if (mGuessHomeCurveView1 == null) {
        break missingId;
      }

      missingId = "recyclerLabels";
      RecyclerView recyclerLabels = rootView.findViewById(R.id.recycler_labels);
      if (recyclerLabels == null) {
        break missingId;
      }

      missingId = "tvHeader";
      TextView tvHeader = rootView.findViewById(R.id.tv_header);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only when all three views are found; the root must be a LinearLayout or this cast
      // throws.
      return new LayoutGuessHomeItemHeader1Binding((LinearLayout) rootView, mGuessHomeCurveView1,
          recyclerLabels, tvHeader);
    }
    // Only reached through a break, so missingId is always set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
