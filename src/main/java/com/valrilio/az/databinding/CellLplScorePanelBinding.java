/*
 * Holds typed references to thirteen views of the cell_lpl_score_panel layout, rooted at a
 * LinearLayout. Callers create it through either inflate overload, which inflates the layout and
 * hands the root to bind. bind resolves every ID in a fixed order and returns the binding only
 * when all of them are found, otherwise it throws naming the first one missing. Fields are final
 * and set once in the private constructor, so a binding points at the same views for its whole
 * lifetime.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class CellLplScorePanelBinding implements ViewBinding {
  /**
   * The inflated LinearLayout, returned by getRoot; kept private so only the child views are
   * exposed as fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeftTeamLogo;

  @NonNull
  public final ImageView ivRightTeamLogo;

  @NonNull
  public final FrameLayout layoutCenter;

  @NonNull
  public final LinearLayout layoutMatchStart;

  @NonNull
  public final LinearLayout layoutMatchWaiting;

  @NonNull
  public final TextView tvCellTitle;

  @NonNull
  public final TextView tvLeftTeamName;

  /**
   * The score fields and tvMatchTime are typed as SpecialTextView, so the layout must declare
   * those IDs with that class or a subclass; otherwise the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final SpecialTextView tvLeftTeamScore;

  @NonNull
  public final TextView tvMatchDate;

  @NonNull
  public final TextView tvMatchStatus;

  @NonNull
  public final SpecialTextView tvMatchTime;

  @NonNull
  public final TextView tvRightTeamName;

  @NonNull
  public final SpecialTextView tvRightTeamScore;

  /**
   * Private so a binding is obtained only through bind, after every view has been checked.
   */
  private CellLplScorePanelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLeftTeamLogo, @NonNull ImageView ivRightTeamLogo,
      @NonNull FrameLayout layoutCenter, @NonNull LinearLayout layoutMatchStart,
      @NonNull LinearLayout layoutMatchWaiting, @NonNull TextView tvCellTitle,
      @NonNull TextView tvLeftTeamName, @NonNull SpecialTextView tvLeftTeamScore,
      @NonNull TextView tvMatchDate, @NonNull TextView tvMatchStatus,
      @NonNull SpecialTextView tvMatchTime, @NonNull TextView tvRightTeamName,
      @NonNull SpecialTextView tvRightTeamScore) {
    this.rootView = rootView;
    this.ivLeftTeamLogo = ivLeftTeamLogo;
    this.ivRightTeamLogo = ivRightTeamLogo;
    this.layoutCenter = layoutCenter;
    this.layoutMatchStart = layoutMatchStart;
    this.layoutMatchWaiting = layoutMatchWaiting;
    this.tvCellTitle = tvCellTitle;
    this.tvLeftTeamName = tvLeftTeamName;
    this.tvLeftTeamScore = tvLeftTeamScore;
    this.tvMatchDate = tvMatchDate;
    this.tvMatchStatus = tvMatchStatus;
    this.tvMatchTime = tvMatchTime;
    this.tvRightTeamName = tvRightTeamName;
    this.tvRightTeamScore = tvRightTeamScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLplScorePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to build params
    // from until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLplScorePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, which bind needs for its cast, while
    // still using parent to build its layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.cell_lpl_score_panel, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLplScorePanelBinding bind(@NonNull View rootView) {
    int id;
    // Binding name of the view being looked up, reported if it is missing.
    String missingName;
    // Each lookup records its ID and binding name before searching, so a break leaves missingName
    // pointing at the first view not found; if both layout_center and tv_match_date are absent,
    // the error names layoutCenter because it is checked earlier.
    missingId: {
      id = R.id.iv_left_team_logo;
      missingName = "ivLeftTeamLogo";
      // findViewById searches the whole tree under rootView, so a view is accepted wherever it
      // sits below the root, not only as a direct child.
      ImageView ivLeftTeamLogo = rootView.findViewById(id);
      if (ivLeftTeamLogo == null) {
        break missingId;
      }

      id = R.id.iv_right_team_logo;
      missingName = "ivRightTeamLogo";
      ImageView ivRightTeamLogo = rootView.findViewById(id);
      if (ivRightTeamLogo == null) {
        break missingId;
      }

      id = R.id.layout_center;
      missingName = "layoutCenter";
      FrameLayout layoutCenter = rootView.findViewById(id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.layout_match_start;
      missingName = "layoutMatchStart";
      LinearLayout layoutMatchStart = rootView.findViewById(id);
      if (layoutMatchStart == null) {
        break missingId;
      }

      id = R.id.layout_match_waiting;
      missingName = "layoutMatchWaiting";
      LinearLayout layoutMatchWaiting = rootView.findViewById(id);
      if (layoutMatchWaiting == null) {
        break missingId;
      }

      id = R.id.tv_cell_title;
      missingName = "tvCellTitle";
      TextView tvCellTitle = rootView.findViewById(id);
      if (tvCellTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_team_name;
      missingName = "tvLeftTeamName";
      TextView tvLeftTeamName = rootView.findViewById(id);
      if (tvLeftTeamName == null) {
        break missingId;
      }

      id = R.id.tv_left_team_score;
      missingName = "tvLeftTeamScore";
      SpecialTextView tvLeftTeamScore = rootView.findViewById(id);
      if (tvLeftTeamScore == null) {
        break missingId;
      }

      id = R.id.tv_match_date;
      missingName = "tvMatchDate";
      TextView tvMatchDate = rootView.findViewById(id);
      if (tvMatchDate == null) {
        break missingId;
      }

      id = R.id.tv_match_status;
      missingName = "tvMatchStatus";
      TextView tvMatchStatus = rootView.findViewById(id);
      if (tvMatchStatus == null) {
        break missingId;
      }

      id = R.id.tv_match_time;
      missingName = "tvMatchTime";
      SpecialTextView tvMatchTime = rootView.findViewById(id);
      if (tvMatchTime == null) {
        break missingId;
      }

      id = R.id.tv_right_team_name;
      missingName = "tvRightTeamName";
      TextView tvRightTeamName = rootView.findViewById(id);
      if (tvRightTeamName == null) {
        break missingId;
      }

      id = R.id.tv_right_team_score;
      missingName = "tvRightTeamScore";
      SpecialTextView tvRightTeamScore = rootView.findViewById(id);
      if (tvRightTeamScore == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast requires the root passed to bind
      // to be a LinearLayout, else ClassCastException.
      return new CellLplScorePanelBinding((LinearLayout) rootView, ivLeftTeamLogo, ivRightTeamLogo,
          layoutCenter, layoutMatchStart, layoutMatchWaiting, tvCellTitle, tvLeftTeamName,
          tvLeftTeamScore, tvMatchDate, tvMatchStatus, tvMatchTime, tvRightTeamName,
          tvRightTeamScore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
