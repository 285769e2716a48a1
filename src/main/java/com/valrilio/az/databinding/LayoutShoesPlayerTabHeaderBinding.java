/*
 * Wraps the layout_shoes_player_tab_header tree so callers get typed references to six child views
 * and its LinearLayout root. Either inflate overload builds the tree and hands it to bind, which
 * finds every child by id before the private constructor stores them. bind can also be called on
 * its own for a tree inflated elsewhere. Binding stops with a NullPointerException that names the
 * first child it could not find.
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
import com.valrilio.az.ui.contollers.data.view.CommonExpandMoreLayout;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class LayoutShoesPlayerTabHeaderBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts its argument to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgTopInfo;

  @NonNull
  public final CommonExpandMoreLayout cemlPlayers;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final SpecialTextView tvTopValue;

  private LayoutShoesPlayerTabHeaderBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout bgTopInfo,
                                            @NonNull CommonExpandMoreLayout cemlPlayers,
                                            @NonNull View divider, @NonNull TextView tvTitle,
                                            @NonNull TextView tvTopTitle,
                                            @NonNull SpecialTextView tvTopValue) {
    this.rootView = rootView;
    this.bgTopInfo = bgTopInfo;
    this.cemlPlayers = cemlPlayers;
    this.divider = divider;
    this.tvTitle = tvTitle;
    this.tvTopTitle = tvTopTitle;
    this.tvTopValue = tvTopValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShoesPlayerTabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShoesPlayerTabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets the parent supply
    // layout params while attaching stays optional; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_shoes_player_tab_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShoesPlayerTabHeaderBinding bind(@NonNull View rootView) {
    String id;
    // Lookups run in a fixed order and leave the labeled block at the first null, so the message
    // names a single id: if both divider and tvTitle are absent, it names divider.
    missingId: {
      LinearLayout bgTopInfo = rootView.findViewById(R.id.bg_top_info);
      if (bgTopInfo == null) {
        id = "bgTopInfo";
        break missingId;
      }

      CommonExpandMoreLayout cemlPlayers = rootView.findViewById(R.id.ceml_players);
      if (cemlPlayers == null) {
        id = "cemlPlayers";
        break missingId;
      }

      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        id = "divider";
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = "tvTitle";
        break missingId;
      }

      TextView tvTopTitle = rootView.findViewById(R.id.tv_top_title);
      if (tvTopTitle == null) {
        id = "tvTopTitle";
        break missingId;
      }

      SpecialTextView tvTopValue = rootView.findViewById(R.id.tv_top_value);
      if (tvTopValue == null) {
        id = "tvTopValue";
        break missingId;
      }

      // Only reached when all six lookups succeeded; the cast fails with a ClassCastException if
      // the passed view is not a LinearLayout.
      return new LayoutShoesPlayerTabHeaderBinding((LinearLayout) rootView, bgTopInfo, cemlPlayers,
          divider, tvTitle, tvTopTitle, tvTopValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
