/*
 * Binds the item_nba_coach_career layout to five TextView fields under a LinearLayout root.
 * inflate inflates the layout, optionally adds it to a parent, and then calls bind. bind looks up
 * each TextView by id in a fixed order and throws on the first one that is missing. A binding is
 * returned only when all five views are present.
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

public final class ItemNbaCoachCareerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLose;

  @NonNull
  public final TextView tvSession;

  @NonNull
  public final TextView tvTeam;

  @NonNull
  public final TextView tvWin;

  @NonNull
  public final TextView tvWinRate;

  private ItemNbaCoachCareerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLose,
      @NonNull TextView tvSession, @NonNull TextView tvTeam, @NonNull TextView tvWin,
      @NonNull TextView tvWinRate) {
    this.rootView = rootView;
    this.tvLose = tvLose;
    this.tvSession = tvSession;
    this.tvTeam = tvTeam;
    this.tvWin = tvWin;
    this.tvWinRate = tvWinRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNbaCoachCareerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNbaCoachCareerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a non-null parent only supplies LayoutParams. The explicit
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_nba_coach_career, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNbaCoachCareerBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A missing view breaks out of this labeled block with its name recorded. The return inside
    // the block is reached only when all five lookups succeed.
    missingId: {
      // Lookups run in this fixed order. If tvWin and tvWinRate are both absent, the message names
      // tvWin because it is checked first.
      id = R.id.tv_lose;
      TextView tvLose = (TextView) rootView.findViewById(id);
      if (tvLose == null) {
        missingId = "tvLose";
        break missingId;
      }

      id = R.id.tv_session;
      TextView tvSession = (TextView) rootView.findViewById(id);
      if (tvSession == null) {
        missingId = "tvSession";
        break missingId;
      }

      id = R.id.tv_team;
      TextView tvTeam = (TextView) rootView.findViewById(id);
      if (tvTeam == null) {
        missingId = "tvTeam";
        break missingId;
      }

      id = R.id.tv_win;
      TextView tvWin = (TextView) rootView.findViewById(id);
      if (tvWin == null) {
        missingId = "tvWin";
        break missingId;
      }

      id = R.id.tv_win_rate;
      TextView tvWinRate = (TextView) rootView.findViewById(id);
      if (tvWinRate == null) {
        missingId = "tvWinRate";
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException after the
      // children have been found.
      return new ItemNbaCoachCareerBinding((LinearLayout) rootView, tvLose, tvSession, tvTeam,
          tvWin, tvWinRate);
    }
    // The reported name is the one recorded by the failed lookup, for example "Missing required
    // view with ID: tvSession".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
