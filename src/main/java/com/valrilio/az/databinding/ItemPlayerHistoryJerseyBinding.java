/*
 * Binds the five child views of the item_player_history_jersey layout, whose root is a
 * RelativeLayout, to typed public fields. inflate creates the tree and passes it to bind. bind
 * finds each child by ID in turn and throws on the first one missing. Only a fully resolved tree
 * reaches the private constructor.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class ItemPlayerHistoryJerseyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final SpecialTextView tvNumValue;

  @NonNull
  public final TextView tvTeam;

  private ItemPlayerHistoryJerseyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLogo, @NonNull TextView tvDate, @NonNull TextView tvNum,
      @NonNull SpecialTextView tvNumValue, @NonNull TextView tvTeam) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvDate = tvDate;
    this.tvNum = tvNum;
    this.tvNumValue = tvNumValue;
    this.tvTeam = tvTeam;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerHistoryJerseyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerHistoryJerseyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a non-null parent only contributes layout params; addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_player_history_jersey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerHistoryJerseyBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Each name is assigned before its lookup so the throw below can report it; if tv_num is
      // missing, ivLogo and tvDate are found and the message ends with "tvNum".
      missingId = "ivLogo";
      ImageView ivLogo = rootView.findViewById(R.id.iv_logo);
      if (ivLogo == null) {
        break missingId;
      }

      missingId = "tvDate";
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvNumValue";
      // The lookup result is cast to SpecialTextView on assignment, so a plain TextView under
      // tv_num_value throws ClassCastException rather than reaching the null check.
      SpecialTextView tvNumValue = rootView.findViewById(R.id.tv_num_value);
      if (tvNumValue == null) {
        break missingId;
      }

      missingId = "tvTeam";
      TextView tvTeam = rootView.findViewById(R.id.tv_team);
      if (tvTeam == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemPlayerHistoryJerseyBinding((RelativeLayout) rootView, ivLogo, tvDate, tvNum,
          tvNumValue, tvTeam);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
