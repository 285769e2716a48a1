/*
 * Wraps the tab_data_season_scroll_item layout, a single TextView, and exposes it as both root and
 * textView once bind confirms the ID tv is present.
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

public final class TabDataSeasonScrollItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private TabDataSeasonScrollItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabDataSeasonScrollItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the new view gets no layout
    // params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDataSeasonScrollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_data_season_scroll_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDataSeasonScrollItemBinding bind(@NonNull View rootView) {
    int id;
    // Set just before each lookup so a break reports the name of the view that failed.
    String missingId;
    missingId: {
      id = R.id.tv;
      missingId = "tv";
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new TabDataSeasonScrollItemBinding((TextView) rootView, textView);
    }
    // In the one failing case here, the message reads "Missing required view with ID: tv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
