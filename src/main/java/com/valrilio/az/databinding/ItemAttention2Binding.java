/*
 * Binds the item_attention2 layout, whose root is a RelativeLayout, and exposes four children: a
 * RatioImageView, a LinearLayout, a TextView and a VoteMarkView. Callers can inflate through the
 * two inflate methods or pass an existing view to bind. Either way, bind must find all four ids
 * before an instance exists, so the fields are never null on a constructed object.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.az.ui.views.VoteMarkView;

public final class ItemAttention2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RatioImageView ivTeamLogo;

  @NonNull
  public final LinearLayout lyBg;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final VoteMarkView voteView;

  /**
   * Private; only bind calls it, and only after all four lookups succeed.
   */
  private ItemAttention2Binding(@NonNull RelativeLayout rootView,
      @NonNull RatioImageView ivTeamLogo, @NonNull LinearLayout lyBg,
      @NonNull TextView tvTeamName, @NonNull VoteMarkView voteView) {
    this.rootView = rootView;
    this.ivTeamLogo = ivTeamLogo;
    this.lyBg = lyBg;
    this.tvTeamName = tvTeamName;
    this.voteView = voteView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttention2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttention2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated RelativeLayout. A parent, if
    // given, still shapes its layout params.
    View root = inflater.inflate(R.layout.item_attention2, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttention2Binding bind(@NonNull View rootView) {
    // missingId holds the binding name of the view looked up last, for the error message.
    String missingId;
    // The lookup order is iv_team_logo, ly_bg, tv_team_name, vote_view. For instance, a missing
    // ly_bg gives "Missing required view with ID: lyBg", and tv_team_name and vote_view are never
    // searched.
    missingId: {
      missingId = "ivTeamLogo";
      RatioImageView ivTeamLogo = rootView.findViewById(R.id.iv_team_logo);
      if (ivTeamLogo == null) {
        break missingId;
      }

      missingId = "lyBg";
      LinearLayout lyBg = rootView.findViewById(R.id.ly_bg);
      if (lyBg == null) {
        break missingId;
      }

      missingId = "tvTeamName";
      TextView tvTeamName = rootView.findViewById(R.id.tv_team_name);
      if (tvTeamName == null) {
        break missingId;
      }

      missingId = "voteView";
      VoteMarkView voteView = rootView.findViewById(R.id.vote_view);
      if (voteView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new ItemAttention2Binding((RelativeLayout) rootView, ivTeamLogo, lyBg, tvTeamName,
          voteView);
    }
    // Reached only through a break, with missingId naming the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
