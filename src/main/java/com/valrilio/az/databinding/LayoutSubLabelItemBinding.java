/*
 * Binds layout_sub_label_item, whose LinearLayout root holds one required TextView. inflate builds
 * the tree, and bind looks up tv_sub_label, throwing a NullPointerException naming tvSubLabel when
 * it is absent.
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

public final class LayoutSubLabelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubLabel;

  private LayoutSubLabelItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSubLabel) {
    this.rootView = rootView;
    this.tvSubLabel = tvSubLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams here. Attaching happens in the next step and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_sub_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubLabelItemBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup, so a failed lookup reports it.
    String missingId;
    missingView: {
      missingId = "tvSubLabel";
      TextView tvSubLabel = rootView.findViewById(R.id.tv_sub_label);
      if (tvSubLabel == null) {
        break missingView;
      }

      // The root is cast to LinearLayout only after the lookup succeeds, so a root of another type
      // throws a ClassCastException instead.
      return new LayoutSubLabelItemBinding((LinearLayout) rootView, tvSubLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
