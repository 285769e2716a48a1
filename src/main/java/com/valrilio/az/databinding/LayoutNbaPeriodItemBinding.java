/*
 * Wraps the layout_nba_period_item tree, a LinearLayout holding a single DetailAutoSizeTextView
 * exposed as tvItem. inflate builds the tree, attaching it to a parent only on request, and
 * returns bind's result. bind finds tv_item and fails if it is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.count.DetailAutoSizeTextView;

public final class LayoutNbaPeriodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailAutoSizeTextView tvItem;

  private LayoutNbaPeriodItemBinding(@NonNull LinearLayout rootView,
      @NonNull DetailAutoSizeTextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbaPeriodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbaPeriodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_nba_period_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbaPeriodItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "tvItem";
      DetailAutoSizeTextView tvItem = rootView.findViewById(R.id.tv_item);
      if (tvItem == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise ClassCastException is thrown before any
      // binding exists.
      return new LayoutNbaPeriodItemBinding((LinearLayout) rootView, tvItem);
    }
    // Message for a missing tv_item: "Missing required view with ID: tvItem".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
