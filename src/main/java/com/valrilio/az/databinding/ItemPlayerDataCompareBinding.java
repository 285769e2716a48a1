/*
 * Gives typed access to the eight child views of the item_player_data_compare layout, whose root
 * is a ConstraintLayout. Callers either inflate, which creates the tree and binds it, or call bind
 * on a tree they already have. bind resolves each ID in a fixed order and throws on the first one
 * not found. Only after all eight are found does it build an instance, so all the public fields
 * are set and non-null together.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemPlayerDataCompareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored as centerGuideline but looked up under R.id.gl_center, and named "glCenter" in the
   * error message when absent.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ProgressBar progressAwayPlayerCount;

  @NonNull
  public final ProgressBar progressHomePlayerCount;

  @NonNull
  public final TextView tvAwayPlayerCount;

  @NonNull
  public final TextView tvAwayPlayerName;

  @NonNull
  public final TextView tvCountAction;

  @NonNull
  public final TextView tvHomePlayerCount;

  @NonNull
  public final TextView tvHomePlayerName;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded.
   */
  private ItemPlayerDataCompareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull ProgressBar progressAwayPlayerCount,
      @NonNull ProgressBar progressHomePlayerCount, @NonNull TextView tvAwayPlayerCount,
      @NonNull TextView tvAwayPlayerName, @NonNull TextView tvCountAction,
      @NonNull TextView tvHomePlayerCount, @NonNull TextView tvHomePlayerName) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.progressAwayPlayerCount = progressAwayPlayerCount;
    this.progressHomePlayerCount = progressHomePlayerCount;
    this.tvAwayPlayerCount = tvAwayPlayerCount;
    this.tvAwayPlayerName = tvAwayPlayerName;
    this.tvCountAction = tvCountAction;
    this.tvHomePlayerCount = tvHomePlayerCount;
    this.tvHomePlayerName = tvHomePlayerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerDataCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerDataCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so a non-null parent only supplies layout params; attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_player_data_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerDataCompareBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Lookups run in field order; if only tv_count_action is missing, the first five views are
      // found, the sixth check breaks out with missingId equal to "tvCountAction", and the two
      // home views are never looked up.
      missingId = "glCenter";
      Guideline centerGuideline = rootView.findViewById(R.id.gl_center);
      if (centerGuideline == null) {
        break missingId;
      }

      missingId = "progressAwayPlayerCount";
      ProgressBar progressAwayPlayerCount = rootView.findViewById(R.id.progress_away_player_count);
      if (progressAwayPlayerCount == null) {
        break missingId;
      }

      missingId = "progressHomePlayerCount";
      ProgressBar progressHomePlayerCount = rootView.findViewById(R.id.progress_home_player_count);
      if (progressHomePlayerCount == null) {
        break missingId;
      }

      missingId = "tvAwayPlayerCount";
      TextView tvAwayPlayerCount = rootView.findViewById(R.id.tv_away_player_count);
      if (tvAwayPlayerCount == null) {
        break missingId;
      }

      missingId = "tvAwayPlayerName";
      TextView tvAwayPlayerName = rootView.findViewById(R.id.tv_away_player_name);
      if (tvAwayPlayerName == null) {
        break missingId;
      }

      missingId = "tvCountAction";
      TextView tvCountAction = rootView.findViewById(R.id.tv_count_action);
      if (tvCountAction == null) {
        break missingId;
      }

      missingId = "tvHomePlayerCount";
      TextView tvHomePlayerCount = rootView.findViewById(R.id.tv_home_player_count);
      if (tvHomePlayerCount == null) {
        break missingId;
      }

      missingId = "tvHomePlayerName";
      TextView tvHomePlayerName = rootView.findViewById(R.id.tv_home_player_name);
      if (tvHomePlayerName == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new ItemPlayerDataCompareBinding((ConstraintLayout) rootView, centerGuideline,
          progressAwayPlayerCount, progressHomePlayerCount, tvAwayPlayerCount, tvAwayPlayerName,
          tvCountAction, tvHomePlayerCount, tvHomePlayerName);
    }
    // Reached only through a break, so missingId always names the first view in lookup order that
    // was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
