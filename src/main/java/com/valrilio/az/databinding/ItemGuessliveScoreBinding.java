/*
 * Binds item_guesslive_score, whose root is a ConstraintLayout. inflate builds the view tree, bind
 * looks up twenty-four required children by ID in a fixed order, and the private constructor
 * stores them with the root. The children include a Barrier, nested layouts and several
 * app-specific view types, all found with findViewById like ordinary views. Only bind creates
 * instances, so every field of a returned binding is non-null and typed as the layout declares.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.FlipTextView;
import com.valrilio.az.ui.views.LiveTimerUpdateTextView;
import com.valrilio.az.ui.views.WithClickGroup;

/**
 * One final field per checked child plus the root; callers read the views directly from these
 * fields.
 */
public final class ItemGuessliveScoreBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind as rootView. getRoot returns it with that type, so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Barrier is a ConstraintLayout helper view; it is found and stored like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clAgainst;

  @NonNull
  public final LinearLayout detailScoreCenterLayout;

  /**
   * WithClickGroup is an app type. bind casts to it, so the layout must declare that class or a
   * subclass at group_left and group_right.
   */
  @NonNull
  public final WithClickGroup groupLeft;

  @NonNull
  public final WithClickGroup groupRight;

  @NonNull
  public final ImageView ivNoAgainst;

  @NonNull
  public final ImageView ivTeam1Icon;

  @NonNull
  public final ImageView ivTeam2Icon;

  @NonNull
  public final LinearLayout layoutScoreContainer;

  @NonNull
  public final LinearLayout llNoAgainst;

  /**
   * LiveTimerUpdateTextView, FlipTextView and SpecialTextView fields are held with their own
   * classes, so callers can use those types without casting.
   */
  @NonNull
  public final LiveTimerUpdateTextView nbaScoreStateTextView;

  @NonNull
  public final AppCompatTextView nbascoreTeam1TextView;

  @NonNull
  public final AppCompatTextView nbascoreTeam2TextView;

  @NonNull
  public final AppCompatTextView tvExtInfo;

  @NonNull
  public final FlipTextView tvLeftScore;

  @NonNull
  public final TextView tvLeftTag;

  @NonNull
  public final SpecialTextView tvMiddleLine;

  @NonNull
  public final TextView tvNavInfo;

  @NonNull
  public final TextView tvNoAgainst;

  @NonNull
  public final LiveTimerUpdateTextView tvNoAgainstState;

  @NonNull
  public final FlipTextView tvRightScore;

  @NonNull
  public final TextView tvRightTag;

  @NonNull
  public final AppCompatTextView tvTeam1Rank;

  @NonNull
  public final AppCompatTextView tvTeam2Rank;

  /**
   * Private so that bind is its only caller. The argument order matches the lookup order in bind,
   * where nulls have already been ruled out.
   */
  private ItemGuessliveScoreBinding(@NonNull ConstraintLayout rootLayout, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clAgainst, @NonNull LinearLayout detailScoreCenterLayout,
      @NonNull WithClickGroup groupLeft, @NonNull WithClickGroup groupRight,
      @NonNull ImageView ivNoAgainst, @NonNull ImageView ivTeam1Icon, @NonNull ImageView ivTeam2Icon,
      @NonNull LinearLayout layoutScoreContainer, @NonNull LinearLayout llNoAgainst,
      @NonNull LiveTimerUpdateTextView nbaScoreStateTextView,
      @NonNull AppCompatTextView nbascoreTeam1TextView,
      @NonNull AppCompatTextView nbascoreTeam2TextView, @NonNull AppCompatTextView tvExtInfo,
      @NonNull FlipTextView tvLeftScore, @NonNull TextView tvLeftTag,
      @NonNull SpecialTextView tvMiddleLine, @NonNull TextView tvNavInfo,
      @NonNull TextView tvNoAgainst, @NonNull LiveTimerUpdateTextView tvNoAgainstState,
      @NonNull FlipTextView tvRightScore, @NonNull TextView tvRightTag,
      @NonNull AppCompatTextView tvTeam1Rank, @NonNull AppCompatTextView tvTeam2Rank) {
    this.rootLayout = rootLayout;
    this.barrier = barrier;
    this.clAgainst = clAgainst;
    this.detailScoreCenterLayout = detailScoreCenterLayout;
    this.groupLeft = groupLeft;
    this.groupRight = groupRight;
    this.ivNoAgainst = ivNoAgainst;
    this.ivTeam1Icon = ivTeam1Icon;
    this.ivTeam2Icon = ivTeam2Icon;
    this.layoutScoreContainer = layoutScoreContainer;
    this.llNoAgainst = llNoAgainst;
    this.nbaScoreStateTextView = nbaScoreStateTextView;
    this.nbascoreTeam1TextView = nbascoreTeam1TextView;
    this.nbascoreTeam2TextView = nbascoreTeam2TextView;
    this.tvExtInfo = tvExtInfo;
    this.tvLeftScore = tvLeftScore;
    this.tvLeftTag = tvLeftTag;
    this.tvMiddleLine = tvMiddleLine;
    this.tvNavInfo = tvNavInfo;
    this.tvNoAgainst = tvNoAgainst;
    this.tvNoAgainstState = tvNoAgainstState;
    this.tvRightScore = tvRightScore;
    this.tvRightTag = tvRightTag;
    this.tvTeam1Rank = tvTeam1Rank;
    this.tvTeam2Rank = tvTeam2Rank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates a detached tree: with no parent there are no container layout params and no
   * attachment.
   */
  @NonNull
  public static ItemGuessliveScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuessliveScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, so it returns the new ConstraintLayout
    // root and bind can cast it. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.item_guesslive_score, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. The view is attached before bind
      // runs, so a failed bind leaves it inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuessliveScoreBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    // Each failed check breaks out of this block to the single throw; only a full run reaches the
    // constructor.
    missing: {
      // Order matters for error reporting, because the first absent ID wins. For example, if both
      // iv_team1Icon and tv_team2_rank were missing, the message reads "Missing required view with
      // ID: ivTeam1Icon" and the later lookups never run.
      missingId = "barrier";
      Barrier barrier = (Barrier) rootView.findViewById(R.id.barrier);
      if (barrier == null) {
        break missing;
      }

      missingId = "clAgainst";
      ConstraintLayout clAgainst = (ConstraintLayout) rootView.findViewById(R.id.cl_against);
      if (clAgainst == null) {
        break missing;
      }

      missingId = "detailScoreCenterLayout";
      // Reported names follow field names, while the IDs keep their layout spelling (here
      // detailScore_center_layout), so search the layout by ID rather than by the name in the
      // message.
      LinearLayout detailScoreCenterLayout = (LinearLayout) rootView.findViewById(R.id.detailScore_center_layout);
      if (detailScoreCenterLayout == null) {
        break missing;
      }

      missingId = "groupLeft";
      WithClickGroup groupLeft = (WithClickGroup) rootView.findViewById(R.id.group_left);
      if (groupLeft == null) {
        break missing;
      }

      missingId = "groupRight";
      WithClickGroup groupRight = (WithClickGroup) rootView.findViewById(R.id.group_right);
      if (groupRight == null) {
        break missing;
      }

      missingId = "ivNoAgainst";
      ImageView ivNoAgainst = (ImageView) rootView.findViewById(R.id.iv_no_against);
      if (ivNoAgainst == null) {
        break missing;
      }

      missingId = "ivTeam1Icon";
      ImageView ivTeam1Icon = (ImageView) rootView.findViewById(R.id.iv_team1Icon);
      if (ivTeam1Icon == null) {
        break missing;
      }

      missingId = "ivTeam2Icon";
      ImageView ivTeam2Icon = (ImageView) rootView.findViewById(R.id.iv_team2Icon);
      if (ivTeam2Icon == null) {
        break missing;
      }

      missingId = "layoutScoreContainer";
      LinearLayout layoutScoreContainer = (LinearLayout) rootView.findViewById(R.id.layout_score_container);
      if (layoutScoreContainer == null) {
        break missing;
      }

      missingId = "llNoAgainst";
      LinearLayout llNoAgainst = (LinearLayout) rootView.findViewById(R.id.ll_no_against);
      if (llNoAgainst == null) {
        break missing;
      }

      missingId = "nbaScoreStateTextView";
      // Only null is checked. A view of another class at this ID throws ClassCastException at the
      // cast, not the named NullPointerException.
      LiveTimerUpdateTextView nbaScoreStateTextView = (LiveTimerUpdateTextView) rootView.findViewById(R.id.nbaScore_state_textView);
      if (nbaScoreStateTextView == null) {
        break missing;
      }

      missingId = "nbascoreTeam1TextView";
      AppCompatTextView nbascoreTeam1TextView = (AppCompatTextView) rootView.findViewById(R.id.nbascore_team1_textView);
      if (nbascoreTeam1TextView == null) {
        break missing;
      }

      missingId = "nbascoreTeam2TextView";
      AppCompatTextView nbascoreTeam2TextView = (AppCompatTextView) rootView.findViewById(R.id.nbascore_team2_textView);
      if (nbascoreTeam2TextView == null) {
        break missing;
      }

      missingId = "tvExtInfo";
      AppCompatTextView tvExtInfo = (AppCompatTextView) rootView.findViewById(R.id.tv_ext_info);
      if (tvExtInfo == null) {
        break missing;
      }

      missingId = "tvLeftScore";
      FlipTextView tvLeftScore = (FlipTextView) rootView.findViewById(R.id.tv_left_score);
      if (tvLeftScore == null) {
        break missing;
      }

      missingId = "tvLeftTag";
      TextView tvLeftTag = (TextView) rootView.findViewById(R.id.tv_left_tag);
      if (tvLeftTag == null) {
        break missing;
      }

      missingId = "tvMiddleLine";
      SpecialTextView tvMiddleLine = (SpecialTextView) rootView.findViewById(R.id.tv_middle_line);
      if (tvMiddleLine == null) {
        break missing;
      }

      missingId = "tvNavInfo";
      TextView tvNavInfo = (TextView) rootView.findViewById(R.id.tv_nav_info);
      if (tvNavInfo == null) {
        break missing;
      }

      missingId = "tvNoAgainst";
      TextView tvNoAgainst = (TextView) rootView.findViewById(R.id.tv_no_against);
      if (tvNoAgainst == null) {
        break missing;
      }

      missingId = "tvNoAgainstState";
      LiveTimerUpdateTextView tvNoAgainstState = (LiveTimerUpdateTextView) rootView.findViewById(R.id.tv_no_against_state);
      if (tvNoAgainstState == null) {
        break missing;
      }

      missingId = "tvRightScore";
      FlipTextView tvRightScore = (FlipTextView) rootView.findViewById(R.id.tv_right_score);
      if (tvRightScore == null) {
        break missing;
      }

      missingId = "tvRightTag";
      TextView tvRightTag = (TextView) rootView.findViewById(R.id.tv_right_tag);
      if (tvRightTag == null) {
        break missing;
      }

      missingId = "tvTeam1Rank";
      AppCompatTextView tvTeam1Rank = (AppCompatTextView) rootView.findViewById(R.id.tv_team1_rank);
      if (tvTeam1Rank == null) {
        break missing;
      }

      missingId = "tvTeam2Rank";
      AppCompatTextView tvTeam2Rank = (AppCompatTextView) rootView.findViewById(R.id.tv_team2_rank);
      if (tvTeam2Rank == null) {
        break missing;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException after all children were found.
      return new ItemGuessliveScoreBinding((ConstraintLayout) rootView, barrier, clAgainst,
          detailScoreCenterLayout, groupLeft, groupRight, ivNoAgainst, ivTeam1Icon, ivTeam2Icon,
          layoutScoreContainer, llNoAgainst, nbaScoreStateTextView, nbascoreTeam1TextView,
          nbascoreTeam2TextView, tvExtInfo, tvLeftScore, tvLeftTag, tvMiddleLine, tvNavInfo,
          tvNoAgainst, tvNoAgainstState, tvRightScore, tvRightTag, tvTeam1Rank, tvTeam2Rank);
    }
    // Reached only via break missing, when missingId holds the name assigned just before the null
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
