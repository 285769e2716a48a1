/*
 * Builds a view tree with a LinearLayout root holding three required TextViews and binds them
 * together. inflate creates the views from the layout resource and passes the root to bind. bind
 * looks the TextViews up in a fixed order and constructs the binding only when all three exist.
 * Otherwise it throws with the id name of the first one it could not find.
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

public final class LayoutGuessWorldCupBabiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backTitle;

  @NonNull
  public final TextView backValue;

  @NonNull
  public final TextView bt;

  private LayoutGuessWorldCupBabiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backTitle, @NonNull TextView backValue, @NonNull TextView bt) {
    this.rootView = rootView;
    this.backTitle = backTitle;
    this.backValue = backValue;
    this.bt = bt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessWorldCupBabiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessWorldCupBabiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done separately below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guess_world_cup_babi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessWorldCupBabiBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_back_title;
      missingId = "tvBackTitle";
      // findViewById searches the root and all its descendants, so the TextView can sit at any
      // depth in the tree.
      TextView backTitle = rootView.findViewById(id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.tv_back_value;
      missingId = "tvBackValue";
      TextView backValue = rootView.findViewById(id);
      if (backValue == null) {
        break missingId;
      }

      id = R.id.tv_bt;
      missingId = "tvBt";
      TextView bt = rootView.findViewById(id);
      if (bt == null) {
        break missingId;
      }

      // All three children are TextViews passed by position, so their order must follow the
      // constructor's parameters or the fields would be mismatched without a compile error.
      return new LayoutGuessWorldCupBabiBinding((LinearLayout) rootView, backTitle, backValue, bt);
    }
    // For example, with tv_back_value and tv_bt both missing, only "tvBackValue" is reported,
    // because the lookups stop at the first miss.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
