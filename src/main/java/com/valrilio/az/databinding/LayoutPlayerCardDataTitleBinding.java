/*
 * Wraps the layout_player_card_data_title view tree, a LinearLayout root with one title text. The
 * inflate methods build the tree, and bind looks up the title by id and pairs it with the root.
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

public final class LayoutPlayerCardDataTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private LayoutPlayerCardDataTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerCardDataTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerCardDataTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_player_card_data_title, parent, false);
    // Inflating with attach false keeps the root out of the parent until this point. Attaching
    // here needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerCardDataTitleBinding bind(@NonNull View rootView) {
    // With a single required view, no missingId tracking is needed, and the absent id is named
    // directly.
    TextView title = rootView.findViewById(R.id.tv_title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvTitle"));
    }
    return new LayoutPlayerCardDataTitleBinding((LinearLayout) rootView, title);
  }
}
