/*
 * Binds the activity_game_information layout. Its root is a NestedScrollView holding five
 * CommonTitleMoreLayout sections, another NestedScrollView and a RecyclerView. The inflate methods
 * inflate the layout and pass its root to bind. bind looks up the seven views in a fixed order and
 * throws a NullPointerException naming the first one that is missing. Otherwise it builds the
 * object with the root cast to NestedScrollView.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.view.CommonTitleMoreLayout;

public final class ActivityGameInformationBinding implements ViewBinding {
  /**
   * Declared as NestedScrollView, so getRoot can hand it back without a cast. bind requires the
   * layout root to be of that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CommonTitleMoreLayout championLayout;

  @NonNull
  public final CommonTitleMoreLayout dreamPlayerLayout;

  @NonNull
  public final CommonTitleMoreLayout dreamTeamLayout;

  @NonNull
  public final CommonTitleMoreLayout groupDreamPlayerLayout;

  @NonNull
  public final CommonTitleMoreLayout mvpLayout;

  /**
   * Found under R.id.layout_container. It has the same type as the root but is a separate field,
   * looked up by ID rather than taken from rootView.
   */
  @NonNull
  public final NestedScrollView containerView;

  /**
   * Found under R.id.rv_baseinfo, and reported as rvBaseinfo if it is missing. Its adapter and
   * layout manager are not set here.
   */
  @NonNull
  public final RecyclerView baseInfoList;

  /**
   * Private. The parameters follow bind's lookup order: the five section layouts, then the
   * container, then the list.
   */
  private ActivityGameInformationBinding(@NonNull NestedScrollView rootView,
      @NonNull CommonTitleMoreLayout championLayout,
      @NonNull CommonTitleMoreLayout dreamPlayerLayout,
      @NonNull CommonTitleMoreLayout dreamTeamLayout,
      @NonNull CommonTitleMoreLayout groupDreamPlayerLayout,
      @NonNull CommonTitleMoreLayout mvpLayout, @NonNull NestedScrollView containerView,
      @NonNull RecyclerView baseInfoList) {
    this.rootView = rootView;
    this.championLayout = championLayout;
    this.dreamPlayerLayout = dreamPlayerLayout;
    this.dreamTeamLayout = dreamTeamLayout;
    this.groupDreamPlayerLayout = groupDreamPlayerLayout;
    this.mvpLayout = mvpLayout;
    this.containerView = containerView;
    this.baseInfoList = baseInfoList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Narrows ViewBinding's View return type to NestedScrollView.
    return rootView;
  }

  @NonNull
  public static ActivityGameInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false, so the value given to bind is the inflated root, not parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_game_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameInformationBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Any failed lookup breaks out of this block to the throw. If, for example, common_mvp and
    // rv_baseinfo are both absent, the message names commonMvp because it is checked first.
    missingId: {
      missingId = "commonChampion";
      CommonTitleMoreLayout championLayout = rootView.findViewById(R.id.common_champion);
      if (championLayout == null) {
        break missingId;
      }

      missingId = "commonDreamPlayer";
      CommonTitleMoreLayout dreamPlayerLayout = rootView.findViewById(R.id.common_dream_player);
      if (dreamPlayerLayout == null) {
        break missingId;
      }

      missingId = "commonDreamTeam";
      CommonTitleMoreLayout dreamTeamLayout = rootView.findViewById(R.id.common_dream_team);
      if (dreamTeamLayout == null) {
        break missingId;
      }

      // Found under R.id.common_group_dream_player. It is a distinct section from
      // dreamPlayerLayout, which uses R.id.common_dream_player.
      missingId = "commonGroupDreamPlayer";
      CommonTitleMoreLayout groupDreamPlayerLayout =
          rootView.findViewById(R.id.common_group_dream_player);
      if (groupDreamPlayerLayout == null) {
        break missingId;
      }

      missingId = "commonMvp";
      CommonTitleMoreLayout mvpLayout = rootView.findViewById(R.id.common_mvp);
      if (mvpLayout == null) {
        break missingId;
      }

      missingId = "layoutContainer";
      NestedScrollView containerView = rootView.findViewById(R.id.layout_container);
      if (containerView == null) {
        break missingId;
      }

      missingId = "rvBaseinfo";
      RecyclerView baseInfoList = rootView.findViewById(R.id.rv_baseinfo);
      if (baseInfoList == null) {
        break missingId;
      }

      // This cast requires the inflated root to be a NestedScrollView. Any other root type throws
      // ClassCastException.
      return new ActivityGameInformationBinding((NestedScrollView) rootView, championLayout,
          dreamPlayerLayout, dreamTeamLayout, groupDreamPlayerLayout, mvpLayout, containerView,
          baseInfoList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
