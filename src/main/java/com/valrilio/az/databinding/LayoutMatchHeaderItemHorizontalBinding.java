/*
 * Binds a horizontal match header row: a LinearLayout root with a remind toggle, two team images,
 * names, scores, a live status, a time and a title. Both inflate overloads build the tree and hand
 * its root to bind. bind looks up the eleven children in field order, null-checking each before
 * the next, and builds the binding only when all are present. Callers then update the row through
 * the public fields; the binding keeps no state besides these references.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.AutoTwoTextViewSize;
import com.valrilio.az.ui.views.LiveTimerUpdateTextView;

public final class LayoutMatchHeaderItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton itemLiveRemindToggleButton;

  @NonNull
  public final ImageView ivLeftTeam;

  @NonNull
  public final ImageView ivRightTeam;

  /**
   * bind only requires a LinearLayout with id ll_left_team_parent somewhere in the tree, the root
   * itself included.
   */
  @NonNull
  public final LinearLayout llLeftTeamParent;

  @NonNull
  public final TextView tvLeftName;

  /**
   * Typed AutoTwoTextViewSize rather than TextView, so the view with id tv_left_score must be that
   * class or a subclass of it.
   */
  @NonNull
  public final AutoTwoTextViewSize tvLeftScore;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final AutoTwoTextViewSize tvRightScore;

  /**
   * Typed LiveTimerUpdateTextView; the view at id tv_status must be of that type for bind to
   * assign it.
   */
  @NonNull
  public final LiveTimerUpdateTextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes views it has already null-checked, which is why
   * every field can be marked NonNull.
   */
  private LayoutMatchHeaderItemHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton itemLiveRemindToggleButton, @NonNull ImageView ivLeftTeam,
      @NonNull ImageView ivRightTeam, @NonNull LinearLayout llLeftTeamParent,
      @NonNull TextView tvLeftName, @NonNull AutoTwoTextViewSize tvLeftScore,
      @NonNull TextView tvRightName, @NonNull AutoTwoTextViewSize tvRightScore,
      @NonNull LiveTimerUpdateTextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemLiveRemindToggleButton = itemLiveRemindToggleButton;
    this.ivLeftTeam = ivLeftTeam;
    this.ivRightTeam = ivRightTeam;
    this.llLeftTeamParent = llLeftTeamParent;
    this.tvLeftName = tvLeftName;
    this.tvLeftScore = tvLeftScore;
    this.tvRightName = tvRightName;
    this.tvRightScore = tvRightScore;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchHeaderItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMatchHeaderItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but attaching stays false, so the root returned is this
    // layout's LinearLayout. When attachToParent is true a non-null parent is required, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.layout_match_header_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMatchHeaderItemHorizontalBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is set before each lookup and checks stop at the first null, so when two views are
    // absent only the earlier is reported. For example, with tv_time and tv_title both absent the
    // message ends in tvTime.
    missingId: {
      missingId = "itemLiveRemindToggleButton";
      ToggleButton itemLiveRemindToggleButton =
          rootView.findViewById(R.id.item_live_remind_toggleButton);
      if (itemLiveRemindToggleButton == null) {
        break missingId;
      }

      missingId = "ivLeftTeam";
      ImageView ivLeftTeam = rootView.findViewById(R.id.iv_left_team);
      if (ivLeftTeam == null) {
        break missingId;
      }

      missingId = "ivRightTeam";
      ImageView ivRightTeam = rootView.findViewById(R.id.iv_right_team);
      if (ivRightTeam == null) {
        break missingId;
      }

      missingId = "llLeftTeamParent";
      LinearLayout llLeftTeamParent = rootView.findViewById(R.id.ll_left_team_parent);
      if (llLeftTeamParent == null) {
        break missingId;
      }

      missingId = "tvLeftName";
      TextView tvLeftName = rootView.findViewById(R.id.tv_left_name);
      if (tvLeftName == null) {
        break missingId;
      }

      missingId = "tvLeftScore";
      // The scores use AutoTwoTextViewSize and the status uses LiveTimerUpdateTextView. A
      // view of another type with one of these ids throws ClassCastException, not the missing-view
      // error.
      AutoTwoTextViewSize tvLeftScore = rootView.findViewById(R.id.tv_left_score);
      if (tvLeftScore == null) {
        break missingId;
      }

      missingId = "tvRightName";
      TextView tvRightName = rootView.findViewById(R.id.tv_right_name);
      if (tvRightName == null) {
        break missingId;
      }

      missingId = "tvRightScore";
      AutoTwoTextViewSize tvRightScore = rootView.findViewById(R.id.tv_right_score);
      if (tvRightScore == null) {
        break missingId;
      }

      missingId = "tvStatus";
      LiveTimerUpdateTextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; with all eleven children found, any other
      // root type makes bind fail here with ClassCastException.
      return new LayoutMatchHeaderItemHorizontalBinding((LinearLayout) rootView,
          itemLiveRemindToggleButton, ivLeftTeam, ivRightTeam, llLeftTeamParent, tvLeftName,
          tvLeftScore, tvRightName, tvRightScore, tvStatus, tvTime, tvTitle);
    }
    // Reached only by a break. The message is the fixed prefix followed by the field name, as in
    // Missing required view with ID: tvStatus.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
