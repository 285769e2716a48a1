/*
 * Collects the seventeen child views of an inflated layout rooted in a LinearLayout into final
 * public fields. Either inflate overload builds the tree and passes it to bind, which checks each
 * ID in declaration order and stops at the first one it cannot find. Many of the IDs, such as
 * guess_home_head_iv and tv_wechat, are also used by the header1 binding. This one adds
 * header_bottom_line and tv_info and has no recycler or back button, so each class must be paired
 * with its own layout.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.ShadowLayout;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class LayoutGuessHomeHeaderBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the incoming view to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowLayout flGuessWechat;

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
   * A CheckedTextView, whose checked state is kept separately from its text and is read through
   * isChecked.
   */
  @NonNull
  public final CheckedTextView guessHomeOtherFollowTv;

  /**
   * Bound like any other view, so the layout must contain header_bottom_line even if the line is
   * only hidden or shown at runtime.
   */
  @NonNull
  public final View headerBottomLine;

  @NonNull
  public final ImageView ivChenghao;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlOther;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvWechat;

  /**
   * Only bind calls this, and it passes the views in field order, so the order here and the
   * argument list in bind must be changed together.
   */
  private LayoutGuessHomeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLayout flGuessWechat, @NonNull LinearLayout guessHomeFensLl,
      @NonNull TextView guessHomeFensNum, @NonNull CircleImageView guessHomeHeadIv,
      @NonNull RelativeLayout guessHomeHeadRl, @NonNull TextView guessHomeNameTv,
      @NonNull TextView guessHomeOtherFansTv, @NonNull LinearLayout guessHomeOtherFollowLl,
      @NonNull CheckedTextView guessHomeOtherFollowTv, @NonNull View headerBottomLine,
      @NonNull ImageView ivChenghao, @NonNull ImageView ivLabel, @NonNull View line,
      @NonNull RelativeLayout rlOther, @NonNull TextView tvInfo, @NonNull TextView tvTag,
      @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.flGuessWechat = flGuessWechat;
    this.guessHomeFensLl = guessHomeFensLl;
    this.guessHomeFensNum = guessHomeFensNum;
    this.guessHomeHeadIv = guessHomeHeadIv;
    this.guessHomeHeadRl = guessHomeHeadRl;
    this.guessHomeNameTv = guessHomeNameTv;
    this.guessHomeOtherFansTv = guessHomeOtherFansTv;
    this.guessHomeOtherFollowLl = guessHomeOtherFollowLl;
    this.guessHomeOtherFollowTv = guessHomeOtherFollowTv;
    this.headerBottomLine = headerBottomLine;
    this.ivChenghao = ivChenghao;
    this.ivLabel = ivLabel;
    this.line = line;
    this.rlOther = rlOther;
    this.tvInfo = tvInfo;
    this.tvTag = tvTag;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false; with that pair, attaching is skipped and the root
    // has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, which bind
    // can cast, while parent still shapes its layout params.
    View root = inflater.inflate(R.layout.layout_guess_home_header, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, as long as that tree came from the same layout and
   * its root is a LinearLayout.
   */
  @NonNull
  public static LayoutGuessHomeHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so the first missing view can be reported.
    String missingId;
    // A null lookup breaks to the throw with missingId left at that view's name; if
    // guess_home_fens_num were absent, flGuessWechat and guessHomeFensLl would bind first and the
    // message would end in "guessHomeFensNum".
    missingId: {
      missingId = "flGuessWechat";
      ShadowLayout flGuessWechat = rootView.findViewById(R.id.fl_guess_wechat);
      if (flGuessWechat == null) {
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

      // This check and the tv_info one below are the lookups that the header1 binding does not
      // make.
      missingId = "headerBottomLine";
      View headerBottomLine = rootView.findViewById(R.id.header_bottom_line);
      if (headerBottomLine == null) {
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

      // The bare ID line is shared with the other bindings; the search stays within rootView's
      // subtree, so a view with that ID elsewhere is ignored.
      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "rlOther";
      RelativeLayout rlOther = rootView.findViewById(R.id.rl_other);
      if (rlOther == null) {
        break missingId;
      }

      missingId = "tvInfo";
      TextView tvInfo = rootView.findViewById(R.id.tv_info);
      if (tvInfo == null) {
        break missingId;
      }

      missingId = "tvTag";
      TextView tvTag = rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        break missingId;
      }

      missingId = "tvWechat";
      TextView tvWechat = rootView.findViewById(R.id.tv_wechat);
      if (tvWechat == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new LayoutGuessHomeHeaderBinding((LinearLayout) rootView, flGuessWechat, guessHomeFensLl,
          guessHomeFensNum, guessHomeHeadIv, guessHomeHeadRl, guessHomeNameTv, guessHomeOtherFansTv,
          guessHomeOtherFollowLl, guessHomeOtherFollowTv, headerBottomLine, ivChenghao, ivLabel,
          line, rlOther, tvInfo, tvTag, tvWechat);
    }
    // Reached only by a break, each preceded by an assignment to missingId, so the message always
    // holds a field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
