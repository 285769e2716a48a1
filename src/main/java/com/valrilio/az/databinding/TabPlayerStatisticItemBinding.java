/*
 * Binds the tab_player_statistic_item layout, a TextView root, to a typed field for the view with
 * ID tv. Inflating and binding an existing view both finish in bind, which throws if tv cannot be
 * found.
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

public final class TabPlayerStatisticItemBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView text;

  private TabPlayerStatisticItemBinding(@NonNull TextView root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static TabPlayerStatisticItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPlayerStatisticItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_player_statistic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPlayerStatisticItemBinding bind(@NonNull View rootView) {
    // A lookup that returns non-null here can only have matched the root, since the root is cast
    // to TextView below and a TextView holds no child views; text therefore refers to the root.
    TextView text = rootView.findViewById(R.id.tv);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tv"));
    }

    // The cast runs after the lookup, so a root of another type that does contain a tv child fails
    // here with ClassCastException.
    return new TabPlayerStatisticItemBinding((TextView) rootView, text);
  }
}
