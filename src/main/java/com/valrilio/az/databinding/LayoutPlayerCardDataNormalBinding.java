/*
 * Wraps the layout_player_card_data_normal view tree, a LinearLayout root holding two
 * DetailAutoSizeTextView children for a key and a value. The inflate methods build the tree and
 * pass its root to bind. bind looks up both children by id and fails with a NullPointerException
 * naming the first one missing.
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

public final class LayoutPlayerCardDataNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailAutoSizeTextView key;

  @NonNull
  public final DetailAutoSizeTextView value;

  private LayoutPlayerCardDataNormalBinding(@NonNull LinearLayout rootView,
      @NonNull DetailAutoSizeTextView key, @NonNull DetailAutoSizeTextView value) {
    this.rootView = rootView;
    this.key = key;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerCardDataNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater drops the root's own layout attributes and leaves the
    // view detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerCardDataNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_player_card_data_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerCardDataNormalBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      missingId = "tvKey";
      // The result is cast to DetailAutoSizeTextView, so a view with this id but of another type
      // throws ClassCastException.
      DetailAutoSizeTextView key = rootView.findViewById(R.id.tv_key);
      if (key == null) {
        break missing;
      }

      missingId = "tvValue";
      DetailAutoSizeTextView value = rootView.findViewById(R.id.tv_value);
      if (value == null) {
        break missing;
      }

      // Reached only when both lookups succeed.
      return new LayoutPlayerCardDataNormalBinding((LinearLayout) rootView, key, value);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
