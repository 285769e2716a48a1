/*
 * Inflates merge_nba_coach_career directly into a parent the caller supplies and binds a
 * ScrollIndicatorView, a RecyclerView and six TextViews from it. inflate requires that parent,
 * fills it and then calls bind on the parent. bind finds the eight views in order. The binding's
 * root is the parent itself, typed as a plain View.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;

import java.util.Objects;

public final class MergeNbaCoachCareerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ScrollIndicatorView indicatorView;

  @NonNull
  public final RecyclerView rvCareerData;

  @NonNull
  public final TextView tvLose;

  @NonNull
  public final TextView tvSession;

  @NonNull
  public final TextView tvTeam;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWin;

  @NonNull
  public final TextView tvWinRate;

  private MergeNbaCoachCareerBinding(@NonNull View rootView,
      @NonNull ScrollIndicatorView indicatorView, @NonNull RecyclerView rvCareerData,
      @NonNull TextView tvLose, @NonNull TextView tvSession, @NonNull TextView tvTeam,
      @NonNull TextView tvTitle, @NonNull TextView tvWin, @NonNull TextView tvWinRate) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.rvCareerData = rvCareerData;
    this.tvLose = tvLose;
    this.tvSession = tvSession;
    this.tvTeam = tvTeam;
    this.tvTitle = tvTitle;
    this.tvWin = tvWin;
    this.tvWinRate = tvWinRate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeNbaCoachCareerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before inflation, because
    // the two-argument inflate call below attaches the children to parent.
    Objects.requireNonNull(parent, "parent");
    // Its return value, the parent, is not needed, since bind is called on parent directly.
    inflater.inflate(R.layout.merge_nba_coach_career, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeNbaCoachCareerBinding bind(@NonNull View rootView) {
    // Each failed lookup stores the missing view's name and leaves the block.
    String id;
    missingId: {
      // Searches the whole parent, which may hold other children besides this layout's; if an
      // earlier one has an ID used here, findViewById returns it instead.
      ScrollIndicatorView indicatorView = rootView.findViewById(R.id.indicator_view);
      if (indicatorView == null) {
        id = "indicatorView";
        break missingId;
      }
      RecyclerView rvCareerData = rootView.findViewById(R.id.rv_career_data);
      if (rvCareerData == null) {
        id = "rvCareerData";
        break missingId;
      }
      TextView tvLose = rootView.findViewById(R.id.tv_lose);
      if (tvLose == null) {
        id = "tvLose";
        break missingId;
      }
      TextView tvSession = rootView.findViewById(R.id.tv_session);
      if (tvSession == null) {
        id = "tvSession";
        break missingId;
      }
      TextView tvTeam = rootView.findViewById(R.id.tv_team);
      if (tvTeam == null) {
        id = "tvTeam";
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = "tvTitle";
        break missingId;
      }
      TextView tvWin = rootView.findViewById(R.id.tv_win);
      if (tvWin == null) {
        id = "tvWin";
        break missingId;
      }
      TextView tvWinRate = rootView.findViewById(R.id.tv_win_rate);
      if (tvWinRate == null) {
        id = "tvWinRate";
        break missingId;
      }
      // getRoot returns the parent, so removing getRoot from its own container also removes any
      // other views the parent held.
      return new MergeNbaCoachCareerBinding(rootView, indicatorView, rvCareerData, tvLose,
          tvSession, tvTeam, tvTitle, tvWin, tvWinRate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
