/*
 * Wraps the item_data_group_title layout, whose root is a TextView, and also exposes the view
 * found under data_group_tv; inflate hands the new view to bind, which does that single lookup.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemDataGroupTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dataGroupTv;

  private ItemDataGroupTitleBinding(@NonNull TextView rootView, @NonNull TextView dataGroupTv) {
    this.rootView = rootView;
    this.dataGroupTv = dataGroupTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated TextView as the return value; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_data_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataGroupTitleBinding bind(@NonNull View rootView) {
    // A TextView has no children, so when the root really is a TextView, as the cast below
    // requires, this lookup succeeds only if the root itself carries data_group_tv, and both
    // fields then hold the same object.
    TextView dataGroupTv = (TextView) rootView.findViewById(R.id.data_group_tv);
    if (dataGroupTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("dataGroupTv"));
    }

    return new ItemDataGroupTitleBinding((TextView) rootView, dataGroupTv);
  }
}
