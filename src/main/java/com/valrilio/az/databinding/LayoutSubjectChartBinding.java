/*
 * Binds layout_subject_chart, whose LinearLayout root contains one required LiveRecyclerView under
 * recycler_view. inflate builds the tree, and bind looks up that child, failing with a
 * NullPointerException naming recyclerView when it is absent.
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
import com.valrilio.az.ui.views.LiveRecyclerView;

public final class LayoutSubjectChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LiveRecyclerView, so the view under recycler_view must be that class or a subclass, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final LiveRecyclerView recyclerView;

  private LayoutSubjectChartBinding(@NonNull LinearLayout rootView,
      @NonNull LiveRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubjectChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubjectChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. The root is added after inflation, so it
    // carries LayoutParams generated from parent.
    View root = inflater.inflate(R.layout.layout_subject_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubjectChartBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup, so a failed lookup reports it.
    String missingId;
    missingView: {
      missingId = "recyclerView";
      LiveRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingView;
      }

      return new LayoutSubjectChartBinding((LinearLayout) rootView, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
