/*
 * Binds the item_team_record_new layout, a LinearLayout root with two TextViews, tvData1 and
 * tvName1. Inflating through either overload and binding an existing view both go through bind.
 * Bind resolves the two children and builds the holder only when both exist.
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

public final class ItemTeamRecordNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvData1;

  @NonNull
  public final TextView tvName1;

  private ItemTeamRecordNewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvData1,
      @NonNull TextView tvName1) {
    this.rootView = rootView;
    this.tvData1 = tvData1;
    this.tvName1 = tvName1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamRecordNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamRecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only; attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_team_record_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamRecordNewBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its binding name.
    String missingId;
    missing: {
      // tv_data1 is checked before tv_name1, so when both are missing the exception reports
      // tvData1.
      missingId = "tvData1";
      TextView tvData1 = rootView.findViewById(R.id.tv_data1);
      if (tvData1 == null) {
        break missing;
      }

      missingId = "tvName1";
      TextView tvName1 = rootView.findViewById(R.id.tv_name1);
      if (tvName1 == null) {
        break missing;
      }

      // Succeeds only when the root view itself is a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ItemTeamRecordNewBinding((LinearLayout) rootView, tvData1, tvName1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
