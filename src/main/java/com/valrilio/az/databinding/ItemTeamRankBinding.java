/*
 * Gives typed access to the item_team_rank layout: a LinearLayout root, a TextView title and a
 * SpecialTextView value. Each inflate overload inflates that resource and passes the result to
 * bind. Bind is the single place where the children are resolved and the holder is constructed.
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
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class ItemTeamRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final SpecialTextView value;

  private ItemTeamRankBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull SpecialTextView value) {
    this.rootView = rootView;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still supplies layout
    // parameters. The addView call below then needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_team_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamRankBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its binding name.
    String missingId;
    missing: {
      missingId = "tvTitle";
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missing;
      }

      missingId = "tvValue";
      // tv_value is checked only after tv_title was found, so if both are absent the message names
      // tvTitle. A tv_value that is not a SpecialTextView fails with ClassCastException instead.
      SpecialTextView value = rootView.findViewById(R.id.tv_value);
      if (value == null) {
        break missing;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new ItemTeamRankBinding((LinearLayout) rootView, title, value);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
