/*
 * Holds direct references to the twenty-two child views of an inflated layout rooted in a
 * LinearLayout, including a custom recycler, a CheckedTextView and an ImageButton. Callers get an
 * instance only through inflate or bind; inflate builds the view tree and hands it to bind, which
 * looks up each child by ID in declaration order. If any lookup returns null, bind throws with the
 * field name of that first absent view, so a partly filled binding is never returned. Once built,
 * the fields never change, and the instance keeps no state beyond these references.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.ShadowLayout;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.OutDispatchRecyclerView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessEclipseEndView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class LayoutGuessHomeHeader1Binding implements ViewBinding {
  /**
   * The view that bind received, exposed through getRoot; the cast in bind makes any other root
   * type fail there instead of later.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowLayout flGuessWechat;

  /**
   * Declared with the custom recycler class, so the view found under this ID must be that class or
   * a subclass of it.
   */
  @NonNull
  public final OutDispatchRecyclerView goodAtRecycler;

  @NonNull
  public final LinearLayout guessHomeFensLl;

  @NonNull
  public final TextView guessHomeFensNum;

  @NonNull
  public final CircleImageView guessHomeHeadIv;

  @NonNull
  public final RelativeLayout guessHomeHeadRl;

  @NonNull
  public final TextView guessHomeNameTv;

  @NonNull
  public final TextView guessHomeOtherFansTv;

  @NonNull
  public final LinearLayout guessHomeOtherFollowLl;

  /**
   * A CheckedTextView, so besides its text it carries a checked state that callers can read with
   * isChecked and change with setChecked.
   */
  @NonNull
  public final CheckedTextView guessHomeOtherFollowTv;

  @NonNull
  public final ImageButton ibtToolBack2;

  @NonNull
  public final ImageView ivChenghao;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout lyLeagueNew;

  /**
   * Typed as GuessEclipseEndView despite the rl prefix in its name; code using this field should
   * go by the declared type, not the prefix.
   */
  @NonNull
  public final GuessEclipseEndView rlModeD;

  @NonNull
  public final RelativeLayout rlOther;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvShare2;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvWechat;

  /**
   * Takes the views in the same order as the fields, and bind is its only caller, so adding a view
   * means changing the field list, this signature and the call in bind together.
   */
  private LayoutGuessHomeHeader1Binding(@NonNull LinearLayout rootView,
      @NonNull ShadowLayout flGuessWechat, @NonNull OutDispatchRecyclerView goodAtRecycler,
      @NonNull LinearLayout guessHomeFensLl, @NonNull TextView guessHomeFensNum,
      @NonNull CircleImageView guessHomeHeadIv, @NonNull RelativeLayout guessHomeHeadRl,
      @NonNull TextView guessHomeNameTv, @NonNull TextView guessHomeOtherFansTv,
      @NonNull LinearLayout guessHomeOtherFollowLl, @NonNull CheckedTextView guessHomeOtherFollowTv,
      @NonNull ImageButton ibtToolBack2, @NonNull ImageView ivChenghao, @NonNull ImageView ivLabel,
      @NonNull View line, @NonNull LinearLayout lyLeagueNew, @NonNull GuessEclipseEndView rlModeD,
      @NonNull RelativeLayout rlOther, @NonNull TextView tvScore, @NonNull TextView tvShare2,
      @NonNull TextView tvTag, @NonNull TextView tvTitle2, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.flGuessWechat = flGuessWechat;
    this.goodAtRecycler = goodAtRecycler;
    this.guessHomeFensLl = guessHomeFensLl;
    this.guessHomeFensNum = guessHomeFensNum;
    this.guessHomeHeadIv = guessHomeHeadIv;
    this.guessHomeHeadRl = guessHomeHeadRl;
    this.guessHomeNameTv = guessHomeNameTv;
    this.guessHomeOtherFansTv = guessHomeOtherFansTv;
    this.guessHomeOtherFollowLl = guessHomeOtherFollowLl;
    this.guessHomeOtherFollowTv = guessHomeOtherFollowTv;
    this.ibtToolBack2 = ibtToolBack2;
    this.ivChenghao = ivChenghao;
    this.ivLabel = ivLabel;
    this.line = line;
    this.lyLeagueNew = lyLeagueNew;
    this.rlModeD = rlModeD;
    this.rlOther = rlOther;
    this.tvScore = tvScore;
    this.tvShare2 = tvShare2;
    this.tvTag = tvTag;
    this.tvTitle2 = tvTitle2;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessHomeHeader1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's layout params are not taken
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessHomeHeader1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached on purpose: with parent given and false, inflate returns the new root,
    // which bind needs, while still building layout params against parent.
    View root = inflater.inflate(R.layout.layout_guess_home_header1, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing; it expects a tree built from the matching layout and searches only rootView
   * and its descendants.
   */
  @NonNull
  public static LayoutGuessHomeHeader1Binding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so the first missing view can be reported.
    String missingId;
    // Each check falls through on success; any null breaks out to the throw, with missingId naming
    // the failed field. If only rl_mode_d were absent, fifteen lookups would succeed first and the
    // message would end in "rlModeD".
    missingId: {
      missingId = "flGuessWechat";
      ShadowLayout flGuessWechat = rootView.findViewById(R.id.fl_guess_wechat);
      if (flGuessWechat == null) {
        break missingId;
      }

      missingId = "goodAtRecycler";
      // The result is cast to the custom recycler class at this assignment, so a different view
      // type under this ID throws ClassCastException instead of reaching the missing-view message.
      OutDispatchRecyclerView goodAtRecycler = rootView.findViewById(R.id.good_at_recycler);
      if (goodAtRecycler == null) {
        break missingId;
      }

      missingId = "guessHomeFensLl";
      LinearLayout guessHomeFensLl = rootView.findViewById(R.id.guess_home_fens_ll);
      if (guessHomeFensLl == null) {
        break missingId;
      }

      missingId = "guessHomeFensNum";
      TextView guessHomeFensNum = rootView.findViewById(R.id.guess_home_fens_num);
      if (guessHomeFensNum == null) {
        break missingId;
      }

      missingId = "guessHomeHeadIv";
      CircleImageView guessHomeHeadIv = rootView.findViewById(R.id.guess_home_head_iv);
      if (guessHomeHeadIv == null) {
        break missingId;
      }

      missingId = "guessHomeHeadRl";
      RelativeLayout guessHomeHeadRl = rootView.findViewById(R.id.guess_home_head_rl);
      if (guessHomeHeadRl == null) {
        break missingId;
      }

      missingId = "guessHomeNameTv";
      TextView guessHomeNameTv = rootView.findViewById(R.id.guess_home_name_tv);
      if (guessHomeNameTv == null) {
        break missingId;
      }

      missingId = "guessHomeOtherFansTv";
      TextView guessHomeOtherFansTv = rootView.findViewById(R.id.guess_home_other_fans_tv);
      if (guessHomeOtherFansTv == null) {
        break missingId;
      }

      missingId = "guessHomeOtherFollowLl";
      LinearLayout guessHomeOtherFollowLl = rootView.findViewById(R.id.guess_home_other_follow_ll);
      if (guessHomeOtherFollowLl == null) {
        break missingId;
      }

      missingId = "guessHomeOtherFollowTv";
      CheckedTextView guessHomeOtherFollowTv = rootView.findViewById(R.id.guess_home_other_follow_tv);
      if (guessHomeOtherFollowTv == null) {
        break missingId;
      }

      missingId = "ibtToolBack2";
      ImageButton ibtToolBack2 = rootView.findViewById(R.id.ibt_tool_back2);
      if (ibtToolBack2 == null) {
        break missingId;
      }

      missingId = "ivChenghao";
      ImageView ivChenghao = rootView.findViewById(R.id.iv_chenghao);
      if (ivChenghao == null) {
        break missingId;
      }

      missingId = "ivLabel";
      ImageView ivLabel = rootView.findViewById(R.id.iv_label);
      if (ivLabel == null) {
        break missingId;
      }

      // The bare ID line is also looked up by the other bindings; because the search covers only
      // this root's subtree, a view with the same ID elsewhere on screen is not picked up.
      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "lyLeagueNew";
      LinearLayout lyLeagueNew = rootView.findViewById(R.id.ly_league_new);
      if (lyLeagueNew == null) {
        break missingId;
      }

      missingId = "rlModeD";
      GuessEclipseEndView rlModeD = rootView.findViewById(R.id.rl_mode_d);
      if (rlModeD == null) {
        break missingId;
      }

      missingId = "rlOther";
      RelativeLayout rlOther = rootView.findViewById(R.id.rl_other);
      if (rlOther == null) {
        break missingId;
      }

      missingId = "tvScore";
      TextView tvScore = rootView.findViewById(R.id.tv_score);
      if (tvScore == null) {
        break missingId;
      }

      missingId = "tvShare2";
      TextView tvShare2 = rootView.findViewById(R.id.tv_share2);
      if (tvShare2 == null) {
        break missingId;
      }

      missingId = "tvTag";
      TextView tvTag = rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        break missingId;
      }

      missingId = "tvTitle2";
      TextView tvTitle2 = rootView.findViewById(R.id.tv_title2);
      if (tvTitle2 == null) {
        break missingId;
      }

      missingId = "tvWechat";
      TextView tvWechat = rootView.findViewById(R.id.tv_wechat);
      if (tvWechat == null) {
        break missingId;
      }

      // Reached only after all twenty-two views are found; the root cast throws ClassCastException
      // if the layout's top element is not a LinearLayout.
      return new LayoutGuessHomeHeader1Binding((LinearLayout) rootView, flGuessWechat, goodAtRecycler,
          guessHomeFensLl, guessHomeFensNum, guessHomeHeadIv, guessHomeHeadRl, guessHomeNameTv,
          guessHomeOtherFansTv, guessHomeOtherFollowLl, guessHomeOtherFollowTv, ibtToolBack2,
          ivChenghao, ivLabel, line, lyLeagueNew, rlModeD, rlOther, tvScore, tvShare2, tvTag,
          tvTitle2, tvWechat);
    }
    // Reachable only by a break, and every break follows an assignment to missingId, so the
    // message always names a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
