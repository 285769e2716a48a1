/*
 * Binds the views of the item_match_data_compare layout: a left and a right progress bar, a
 * description, and left and right name labels, all under a LinearLayout root. inflate creates the
 * tree and calls bind. bind checks the five children in a fixed order and either returns a binding
 * holding all of them or throws naming the first one missing. Because the bars are ProgressBar
 * fields, callers can set their progress directly without casting.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemMatchDataCompareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ProgressBar; bind casts the view under R.id.progress_left_team, so the layout must
   * declare a ProgressBar or a subclass there.
   */
  @NonNull
  public final ProgressBar progressLeftTeam;

  @NonNull
  public final ProgressBar progressRightTeam;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvRightName;

  private ItemMatchDataCompareBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressLeftTeam, @NonNull ProgressBar progressRightTeam,
      @NonNull TextView tvDesc, @NonNull TextView tvLeftName, @NonNull TextView tvRightName) {
    this.rootView = rootView;
    this.progressLeftTeam = progressLeftTeam;
    this.progressRightTeam = progressRightTeam;
    this.tvDesc = tvDesc;
    this.tvLeftName = tvLeftName;
    this.tvRightName = tvRightName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchDataCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the root is neither given layout params from a container nor added to any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchDataCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take layout params from that parent
    // while leaving attaching to the check below; a true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_match_data_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchDataCompareBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so a failed lookup can report it.
    String missingId;
    // The block runs the lookups top to bottom, and the first null jumps past the return to the
    // throw. If both progress_right_team and tv_desc are missing, only progressRightTeam is
    // reported.
    missingId: {
      missingId = "progressLeftTeam";
      ProgressBar progressLeftTeam = (ProgressBar) rootView.findViewById(R.id.progress_left_team);
      if (progressLeftTeam == null) {
        break missingId;
      }

      missingId = "progressRightTeam";
      ProgressBar progressRightTeam = (ProgressBar) rootView.findViewById(R.id.progress_right_team);
      if (progressRightTeam == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvLeftName";
      TextView tvLeftName = (TextView) rootView.findViewById(R.id.tv_left_name);
      if (tvLeftName == null) {
        break missingId;
      }

      missingId = "tvRightName";
      TextView tvRightName = (TextView) rootView.findViewById(R.id.tv_right_name);
      if (tvRightName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ItemMatchDataCompareBinding((LinearLayout) rootView, progressLeftTeam,
          progressRightTeam, tvDesc, tvLeftName, tvRightName);
    }
    // The reported name is the field name set just before the failed lookup, such as "tvLeftName"
    // for a missing tv_left_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
