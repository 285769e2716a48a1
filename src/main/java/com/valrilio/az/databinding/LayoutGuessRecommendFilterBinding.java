/*
 * Binds the layout_guess_recommend_filter layout: a LinearLayout root holding a LinearLayout, a
 * RecyclerView and two BLTextViews named tvClear and tvSave. Inflation goes through bind, which
 * looks up the four children by ID in order. It builds the binding, or throws a
 * NullPointerException naming the first one missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordemex.selector.view.BLTextView;
import com.valrilio.az.R;

public final class LayoutGuessRecommendFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flFilter;

  /**
   * Found under the ID mRecyclerView, while the field is named recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BLTextView tvClear;

  @NonNull
  public final BLTextView tvSave;

  private LayoutGuessRecommendFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flFilter, @NonNull RecyclerView recyclerView,
      @NonNull BLTextView tvClear, @NonNull BLTextView tvSave) {
    this.rootView = rootView;
    this.flFilter = flFilter;
    this.recyclerView = recyclerView;
    this.tvClear = tvClear;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessRecommendFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessRecommendFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params only; attachment happens in addView, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_guess_recommend_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessRecommendFilterBinding bind(@NonNull View rootView) {
    // Holds the name of the first view that is missing from the layout
    String missingId;
    // If fl_filter and mRecyclerView are found but tv_clear is not, the thrown message ends in
    // tvClear and tv_save is never checked.
    missingId: {
      missingId = "flFilter";
      LinearLayout flFilter = rootView.findViewById(R.id.fl_filter);
      if (flFilter == null) {
        break missingId;
      }

      // The recorded name is the ID mRecyclerView, so a failure here reports mRecyclerView, not
      // recyclerView.
      missingId = "mRecyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.mRecyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tvClear";
      BLTextView tvClear = rootView.findViewById(R.id.tv_clear);
      if (tvClear == null) {
        break missingId;
      }

      missingId = "tvSave";
      BLTextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout root to be one.
      return new LayoutGuessRecommendFilterBinding((LinearLayout) rootView, flFilter, recyclerView,
          tvClear, tvSave);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
