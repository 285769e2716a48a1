/*
 * Binds the single-text time-pick layout by inflating layout_lpl_player_time_pick and looking up
 * its tv_select text view, which becomes the only public field.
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

public final class LayoutLplPlayerTimePickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectText;

  private LayoutLplPlayerTimePickBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectText) {
    this.rootView = rootView;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLplPlayerTimePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLplPlayerTimePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned view is the layout root, not the parent; attaching
    // happens afterwards when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_lpl_player_time_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLplPlayerTimePickBinding bind(@NonNull View rootView) {
    // With one required view, a direct throw replaces the labelled block, and the message names
    // tvSelect.
    TextView selectText = rootView.findViewById(R.id.tv_select);
    if (selectText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvSelect"));
    }

    // Fails with ClassCastException if the layout root is not a LinearLayout.
    return new LayoutLplPlayerTimePickBinding((LinearLayout) rootView, selectText);
  }
}
