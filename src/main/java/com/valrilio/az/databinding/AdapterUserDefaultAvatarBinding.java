/*
 * Inflates the adapter_user_default_avatar layout, holding its LinearLayout root, a GridViewLayout
 * container and a TextView. bind looks up both children in order and fails fast on the first
 * absent one.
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
import com.valrilio.az.ui.views.GridViewLayout;

public final class AdapterUserDefaultAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridViewLayout gridlayoutContainer;

  @NonNull
  public final TextView tvName;

  private AdapterUserDefaultAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull GridViewLayout gridlayoutContainer, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.gridlayoutContainer = gridlayoutContainer;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUserDefaultAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUserDefaultAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than the parent, while the parent
    // still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.adapter_user_default_avatar, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUserDefaultAvatarBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is named in the exception.
    String missingName;
    // A break carries the name assigned just before the failed search. For example, a layout
    // lacking gridlayout_container reports "gridlayoutContainer" even when tv_name is also absent.
    missingId: {
      missingName = "gridlayoutContainer";
      // The match is cast to GridViewLayout on assignment, so a different view type under this ID
      // throws ClassCastException instead of being reported as missing.
      GridViewLayout gridlayoutContainer = rootView.findViewById(R.id.gridlayout_container);
      if (gridlayoutContainer == null) {
        break missingId;
      }

      missingName = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new AdapterUserDefaultAvatarBinding((LinearLayout) rootView, gridlayoutContainer,
          tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
