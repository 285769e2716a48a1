/*
 * Binds the ten views of the reward detail layout, one ImageButton, two LinearLayouts and seven
 * TextViews, and its LinearLayout root to typed final fields. Both inflate overloads inflate
 * R.layout.activity_reward_detail and pass the root to bind. bind looks each id up in a fixed
 * order and constructs the binding only once all ten are found. A missing one throws
 * NullPointerException carrying the field name, so fields on a returned instance are never null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ActivityRewardDetailBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as LinearLayout rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backView;

  @NonNull
  public final LinearLayout contentLy;

  @NonNull
  public final TextView rewardDetailAnchorTv;

  @NonNull
  public final LinearLayout rewardDetailLl;

  @NonNull
  public final TextView rewardDetailMatchTitle;

  @NonNull
  public final TextView rewardDetailMatchTv;

  @NonNull
  public final TextView rewardDetailNumTv;

  @NonNull
  public final TextView rewardDetailTimeTitle;

  @NonNull
  public final TextView rewardDetailTimeTv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind, after finding every view, can create an instance; the constructor
   * itself checks nothing.
   */
  private ActivityRewardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backView, @NonNull LinearLayout contentLy,
      @NonNull TextView rewardDetailAnchorTv, @NonNull LinearLayout rewardDetailLl,
      @NonNull TextView rewardDetailMatchTitle, @NonNull TextView rewardDetailMatchTv,
      @NonNull TextView rewardDetailNumTv, @NonNull TextView rewardDetailTimeTitle,
      @NonNull TextView rewardDetailTimeTv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backView = backView;
    this.contentLy = contentLy;
    this.rewardDetailAnchorTv = rewardDetailAnchorTv;
    this.rewardDetailLl = rewardDetailLl;
    this.rewardDetailMatchTitle = rewardDetailMatchTitle;
    this.rewardDetailMatchTv = rewardDetailMatchTv;
    this.rewardDetailNumTv = rewardDetailNumTv;
    this.rewardDetailTimeTitle = rewardDetailTimeTitle;
    this.rewardDetailTimeTv = rewardDetailTimeTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into layout params, and the
    // root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root; the optional
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_reward_detail, parent, false);
    // Attaching requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityRewardDetailBinding.bind(root);
  }

  @NonNull
  public static ActivityRewardDetailBinding bind(@NonNull View rootView) {
    // The first required view that is not found breaks out with its field name.
    String missingId;
    missingId: {
      // back_view is looked up first, so a layout missing it reports "backView" no matter which
      // later ids are also missing.
      missingId = "backView";
      ImageButton backView = rootView.findViewById(R.id.back_view);
      if (backView == null) {
        break missingId;
      }

      missingId = "contentLy";
      // findViewById finds content_ly and reward_detail_ll at any depth below rootView; a match of
      // another class than LinearLayout fails with ClassCastException on assignment.
      LinearLayout contentLy = rootView.findViewById(R.id.content_ly);
      if (contentLy == null) {
        break missingId;
      }

      missingId = "rewardDetailAnchorTv";
      TextView rewardDetailAnchorTv = rootView.findViewById(R.id.reward_detail_anchor_tv);
      if (rewardDetailAnchorTv == null) {
        break missingId;
      }

      missingId = "rewardDetailLl";
      LinearLayout rewardDetailLl = rootView.findViewById(R.id.reward_detail_ll);
      if (rewardDetailLl == null) {
        break missingId;
      }

      missingId = "rewardDetailMatchTitle";
      TextView rewardDetailMatchTitle = rootView.findViewById(R.id.reward_detail_match_title);
      if (rewardDetailMatchTitle == null) {
        break missingId;
      }

      missingId = "rewardDetailMatchTv";
      TextView rewardDetailMatchTv = rootView.findViewById(R.id.reward_detail_match_tv);
      if (rewardDetailMatchTv == null) {
        break missingId;
      }

      missingId = "rewardDetailNumTv";
      TextView rewardDetailNumTv = rootView.findViewById(R.id.reward_detail_num_tv);
      if (rewardDetailNumTv == null) {
        break missingId;
      }

      missingId = "rewardDetailTimeTitle";
      TextView rewardDetailTimeTitle = rootView.findViewById(R.id.reward_detail_time_title);
      if (rewardDetailTimeTitle == null) {
        break missingId;
      }

      missingId = "rewardDetailTimeTv";
      TextView rewardDetailTimeTv = rootView.findViewById(R.id.reward_detail_time_tv);
      if (rewardDetailTimeTv == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast needs the view given to bind to be a
      // LinearLayout.
      return new ActivityRewardDetailBinding((LinearLayout) rootView, backView, contentLy,
          rewardDetailAnchorTv, rewardDetailLl, rewardDetailMatchTitle, rewardDetailMatchTv,
          rewardDetailNumTv, rewardDetailTimeTitle, rewardDetailTimeTv, tvTitle);
    }
    // For example, if only tv_title is absent, nine lookups succeed and the message reads "Missing
    // required view with ID: tvTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
