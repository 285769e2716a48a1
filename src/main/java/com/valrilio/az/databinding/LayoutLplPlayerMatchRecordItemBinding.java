/*
 * Wraps one inflated match-record row so callers reach its hero image, result icon and frame, two
 * talent icons, equipment RecyclerView and seven text views through typed fields instead of
 * repeated lookups. Either inflate overload builds the view tree from
 * layout_lpl_player_match_record_item and hands it to bind. Bind resolves every child id in a
 * fixed order and either returns a fully populated instance or throws. The instance holds no state
 * beyond these final view references, so it lives as long as the views it points at.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

/**
 * Instances come only from bind, so every public field is non-null once an object exists.
 */
public final class LayoutLplPlayerMatchRecordItemBinding implements ViewBinding {
  /**
   * Root of the inflated row, exposed through getRoot so it can be added to a parent or returned
   * as an item view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView heroImage;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final FrameLayout successParent;

  @NonNull
  public final ImageView talent1Icon;

  @NonNull
  public final ImageView talent2Icon;

  /**
   * Only the reference is kept here; the caller must set a layout manager and adapter before any
   * equipment items appear.
   */
  @NonNull
  public final RecyclerView equipmentList;

  @NonNull
  public final TextView heroName;

  @NonNull
  public final TextView kda;

  @NonNull
  public final TextView league;

  @NonNull
  public final TextView leftTeam;

  @NonNull
  public final TextView rightTeam;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView whichMatch;

  private LayoutLplPlayerMatchRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView heroImage, @NonNull ImageView successIcon,
      @NonNull FrameLayout successParent, @NonNull ImageView talent1Icon,
      @NonNull ImageView talent2Icon, @NonNull RecyclerView equipmentList,
      @NonNull TextView heroName, @NonNull TextView kda, @NonNull TextView league,
      @NonNull TextView leftTeam, @NonNull TextView rightTeam, @NonNull TextView time,
      @NonNull TextView whichMatch) {
    this.rootView = rootView;
    this.heroImage = heroImage;
    this.successIcon = successIcon;
    this.successParent = successParent;
    this.talent1Icon = talent1Icon;
    this.talent2Icon = talent2Icon;
    this.equipmentList = equipmentList;
    this.heroName = heroName;
    this.kda = kda;
    this.league = league;
    this.leftTeam = leftTeam;
    this.rightTeam = rightTeam;
    this.time = time;
    this.whichMatch = whichMatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLplPlayerMatchRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML are not turned into LayoutParams
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLplPlayerMatchRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutParams are generated from the XML, but attach is always false
    // here. Attaching, when asked, happens below, so bind sees the layout root rather than the
    // parent that LayoutInflater returns when attach is true.
    View root = inflater.inflate(R.layout.layout_lpl_player_match_record_item, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLplPlayerMatchRecordItemBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so the error reports the first missing one.
    String missingId;
    // Every failed lookup breaks out of this labelled block to the throw below, while a full set
    // of views returns from inside, so the throw is reached only on a miss.
    missingId: {
      missingId = "ivHeroImg";
      CircleImageView heroImage = rootView.findViewById(R.id.iv_hero_img);
      if (heroImage == null) {
        break missingId;
      }

      missingId = "ivSuccess";
      ImageView successIcon = rootView.findViewById(R.id.iv_success);
      if (successIcon == null) {
        break missingId;
      }

      missingId = "ivSuccessParent";
      FrameLayout successParent = rootView.findViewById(R.id.iv_success_parent);
      if (successParent == null) {
        break missingId;
      }

      missingId = "ivTalent1";
      ImageView talent1Icon = rootView.findViewById(R.id.iv_talent1);
      if (talent1Icon == null) {
        break missingId;
      }

      missingId = "ivTalent2";
      ImageView talent2Icon = rootView.findViewById(R.id.iv_talent2);
      if (talent2Icon == null) {
        break missingId;
      }

      missingId = "rvEquipment";
      RecyclerView equipmentList = rootView.findViewById(R.id.rv_equipment);
      if (equipmentList == null) {
        break missingId;
      }

      missingId = "tvHeroName";
      TextView heroName = rootView.findViewById(R.id.tv_hero_name);
      if (heroName == null) {
        break missingId;
      }

      missingId = "tvKda";
      TextView kda = rootView.findViewById(R.id.tv_kda);
      if (kda == null) {
        break missingId;
      }

      missingId = "tvLeague";
      TextView league = rootView.findViewById(R.id.tv_league);
      if (league == null) {
        break missingId;
      }

      missingId = "tvLeftTeam";
      TextView leftTeam = rootView.findViewById(R.id.tv_left_team);
      if (leftTeam == null) {
        break missingId;
      }

      missingId = "tvRightTeam";
      TextView rightTeam = rootView.findViewById(R.id.tv_right_team);
      if (rightTeam == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView time = rootView.findViewById(R.id.tv_time);
      if (time == null) {
        break missingId;
      }

      missingId = "tvWhichMatch";
      TextView whichMatch = rootView.findViewById(R.id.tv_which_match);
      if (whichMatch == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type fails here with
      // ClassCastException rather than with the missing-id message.
      return new LayoutLplPlayerMatchRecordItemBinding((LinearLayout) rootView, heroImage,
          successIcon, successParent, talent1Icon, talent2Icon, equipmentList, heroName, kda,
          league, leftTeam, rightTeam, time, whichMatch);
    }
    // Example: if tv_kda is absent, the seven lookups before it succeed, missingId is last set to
    // tvKda, and the message reads Missing required view with ID: tvKda.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
