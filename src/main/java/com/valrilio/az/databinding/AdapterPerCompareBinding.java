/*
 * Binds the adapter_per_compare layout, whose root is itself a DoTaPlayerPerDataCell, and exposes
 * a second reference of that type found under R.id.cell_container. The inflate overloads pass the
 * root to bind, which throws, naming "cellContainer", when that id is not found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.count.dota.cell.DoTaPlayerPerDataCell;

public final class AdapterPerCompareBinding implements ViewBinding {
  @NonNull
  private final DoTaPlayerPerDataCell rootView;

  @NonNull
  public final DoTaPlayerPerDataCell cell;

  private AdapterPerCompareBinding(@NonNull DoTaPlayerPerDataCell rootView,
      @NonNull DoTaPlayerPerDataCell cell) {
    this.rootView = rootView;
    this.cell = cell;
  }

  @Override
  @NonNull
  public DoTaPlayerPerDataCell getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPerCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPerCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_per_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPerCompareBinding bind(@NonNull View rootView) {
    // Name of the first required child view that could not be found.
    String missingId;
    missing: {
      missingId = "cellContainer";
      // findViewById checks the root's own id as well as its descendants, so if the root itself
      // carries cell_container, cell and rootView refer to the same view.
      DoTaPlayerPerDataCell cell = (DoTaPlayerPerDataCell) rootView.findViewById(R.id.cell_container);
      if (cell == null) {
        break missing;
      }

      // The root must be a DoTaPlayerPerDataCell, or this cast throws ClassCastException.
      return new AdapterPerCompareBinding((DoTaPlayerPerDataCell) rootView, cell);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
