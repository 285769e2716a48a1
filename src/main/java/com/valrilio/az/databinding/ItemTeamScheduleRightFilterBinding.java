/*
 * Binds the item_team_schedule_right_filter layout, a RelativeLayout root holding one TextView
 * exposed as tvText. Either inflate overload inflates that resource and passes it to bind. Bind
 * resolves tv_text and creates the holder only when the view is found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemTeamScheduleRightFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvText;

  private ItemTeamScheduleRightFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamScheduleRightFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamScheduleRightFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the inflater leaves attaching to this method. The addView call therefore
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_team_schedule_right_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamScheduleRightFilterBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its binding name.
    String missingId;
    missing: {
      // If tv_text is absent, missingId stays tvText and the throw below reports Missing required
      // view with ID: tvText.
      missingId = "tvText";
      TextView tvText = rootView.findViewById(R.id.tv_text);
      if (tvText == null) {
        break missing;
      }

      // Requires the root view itself to be a RelativeLayout; a different root type throws
      // ClassCastException here.
      return new ItemTeamScheduleRightFilterBinding((RelativeLayout) rootView, tvText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
