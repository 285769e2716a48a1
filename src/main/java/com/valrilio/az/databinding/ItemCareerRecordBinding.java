/*
 * Holds typed references to the four text views of the item_career_record layout, tvDate,
 * tvRecord, tvScore and tvTeam, below a LinearLayout root. bind checks them in that order, so when
 * several are absent the exception names only the first, for example tvDate before tvScore.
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

public final class ItemCareerRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTeam;

  private ItemCareerRecordBinding(@NonNull LinearLayout root, @NonNull TextView tvDate,
      @NonNull TextView tvRecord, @NonNull TextView tvScore, @NonNull TextView tvTeam) {
    this.root = root;
    this.tvDate = tvDate;
    this.tvRecord = tvRecord;
    this.tvScore = tvScore;
    this.tvTeam = tvTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCareerRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCareerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_career_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCareerRecordBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "tvDate";
      // Each lookup first records its name in missingId and then breaks on null, so the block
      // exits with missingId naming exactly the view that failed.
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      missingId = "tvRecord";
      TextView tvRecord = rootView.findViewById(R.id.tv_record);
      if (tvRecord == null) {
        break missingId;
      }

      missingId = "tvScore";
      TextView tvScore = rootView.findViewById(R.id.tv_score);
      if (tvScore == null) {
        break missingId;
      }

      missingId = "tvTeam";
      TextView tvTeam = rootView.findViewById(R.id.tv_team);
      if (tvTeam == null) {
        break missingId;
      }

      return new ItemCareerRecordBinding((LinearLayout) rootView, tvDate, tvRecord, tvScore, tvTeam);
    }
    // Reached only through a break. A successful pass returns inside the block, so this line never
    // runs once all four views are found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
