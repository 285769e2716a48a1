/*
 * Binds the activity_guess_expert_league layout, whose root is a LinearLayout, to seven typed
 * fields: a back button, a header FrameLayout, a RecyclerView and four TextViews. Callers get an
 * instance from inflate, which builds the tree and passes it to bind, or from bind on an existing
 * tree. bind looks the seven IDs up in a fixed order and only constructs the binding when none is
 * missing. Otherwise it throws, naming the first field whose view was absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ActivityGuessExpertLeagueBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as LinearLayout; bind's cast guarantees that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton accountBackView;

  @NonNull
  public final FrameLayout accountHeadTitle;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvLeague;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all seven views already checked for null.
   */
  private ActivityGuessExpertLeagueBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton accountBackView, @NonNull FrameLayout accountHeadTitle,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tvLeague, @NonNull TextView tvPercent,
      @NonNull TextView tvRecord, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.accountBackView = accountBackView;
    this.accountHeadTitle = accountHeadTitle;
    this.mRecyclerView = mRecyclerView;
    this.tvLeague = tvLeague;
    this.tvPercent = tvPercent;
    this.tvRecord = tvRecord;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachToParent false, leaving attachment to
   * the caller.
   */
  @NonNull
  public static ActivityGuessExpertLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessExpertLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; with true it would return the
    // parent, and bind would cast and search that instead.
    View root = inflater.inflate(R.layout.activity_guess_expert_league, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * missingId is set ahead of every lookup, so when one returns null the break carries that
   * field's name to the throw below. Lookups run in the order shown and stop at the first failure.
   * With both tv_league and tv_title absent, the message ends in "tvLeague" because tv_league is
   * searched first.
   */
  @NonNull
  public static ActivityGuessExpertLeagueBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "accountBackView";
      ImageButton accountBackView = rootView.findViewById(R.id.account_back_view);
      if (accountBackView == null) {
        break missingId;
      }

      missingId = "accountHeadTitle";
      FrameLayout accountHeadTitle = rootView.findViewById(R.id.account_head_title);
      if (accountHeadTitle == null) {
        break missingId;
      }

      missingId = "mRecyclerView";
      RecyclerView mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
      if (mRecyclerView == null) {
        break missingId;
      }

      missingId = "tvLeague";
      TextView tvLeague = rootView.findViewById(R.id.tv_league);
      if (tvLeague == null) {
        break missingId;
      }

      missingId = "tvPercent";
      TextView tvPercent = rootView.findViewById(R.id.tv_percent);
      if (tvPercent == null) {
        break missingId;
      }

      missingId = "tvRecord";
      TextView tvRecord = rootView.findViewById(R.id.tv_record);
      if (tvRecord == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven views were found; a root that is not a LinearLayout still fails here with
      // ClassCastException.
      return new ActivityGuessExpertLeagueBinding((LinearLayout) rootView, accountBackView,
          accountHeadTitle, mRecyclerView, tvLeague, tvPercent, tvRecord, tvTitle);
    }
    // Only reachable by a break, with missingId naming the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
