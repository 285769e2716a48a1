/*
 * Binds the tab_pre_match_score layout, a TextView root, to a typed field for the view with ID tv;
 * both inflate overloads return through bind, which rejects a root without tv.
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

public final class TabPreMatchScoreBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView text;

  private TabPreMatchScoreBinding(@NonNull TextView root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static TabPreMatchScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPreMatchScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards gives the root layout parameters from
    // parent either way; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tab_pre_match_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPreMatchScoreBinding bind(@NonNull View rootView) {
    // findViewById matches the view it is called on as well as descendants, and a TextView root
    // has none, so this succeeds only when the root's own ID is tv.
    TextView text = rootView.findViewById(R.id.tv);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tv"));
    }

    return new TabPreMatchScoreBinding((TextView) rootView, text);
  }
}
