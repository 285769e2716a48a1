/*
 * Wraps the selector layout, whose one required child is a ScrollIndicatorView from an imported
 * indicator library. The inflate overloads build the tree and pass its root to bind. bind looks up
 * the indicator by id and stores it with the root. A binding exists only if that lookup succeeds;
 * otherwise bind throws, naming indicatorView.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;

public final class LayoutDetailDataSelectorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  private LayoutDetailDataSelectorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollIndicatorView indicatorView) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailDataSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no container, so the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailDataSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params, while attaching stays under
    // the flag. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_detail_data_selector_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailDataSelectorViewBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name of the missing view and leaves the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.indicator_view;
      ScrollIndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        missingId = "indicatorView";
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutDetailDataSelectorViewBinding((ConstraintLayout) rootView, indicatorView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
