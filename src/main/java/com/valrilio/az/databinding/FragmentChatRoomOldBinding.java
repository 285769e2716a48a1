/*
 * Gives typed, non-null access to the fourteen child views of the fragment_chat_room_old layout,
 * whose root is a LinearLayout. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and pass the root to bind. bind is the only caller of the
 * private constructor. bind resolves each child by resource ID and throws a NullPointerException
 * naming the first one it cannot find, so a returned binding never holds a null view.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.ShadowLayout;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.EpExpertView;
import com.valrilio.az.ui.contollers.detail.view.EpGrassVideoEntryView;
import com.valrilio.az.ui.contollers.detail.view.EpHintView;
import com.valrilio.az.ui.contollers.detail.view.EpLiveAddExpertWechatView;
import com.valrilio.az.ui.contollers.detail.view.FloatExpertSubscribeView;
import com.valrilio.az.ui.contollers.detail.view.PlacardView;
import com.valrilio.az.ui.contollers.detail.view.VipEnterView;
import com.valrilio.az.ui.contollers.detail.view.rewardlayout.RewardView;

/**
 * Every view reference is final and set once by the constructor, so a binding reflects the tree as
 * it stood when bind ran; views swapped into the layout later are not seen through these fields.
 */
public final class FragmentChatRoomOldBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows the interface's View
   * to LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpLiveAddExpertWechatView addExpertProgramMin;

  @NonNull
  public final ShadowLayout btnSwitchRoom;

  @NonNull
  public final FloatExpertSubscribeView expertSubscribeView;

  @NonNull
  public final EpGrassVideoEntryView flGrassVideoEntry;

  @NonNull
  public final ImageView ivSwitchRoom;

  @NonNull
  public final EpExpertView mEpExpertView;

  @NonNull
  public final EpHintView mEpHintView;

  @NonNull
  public final RelativeLayout newDataAlertRlyt;

  @NonNull
  public final TextView newDataAlertTv;

  @NonNull
  public final PlacardView placardView;

  @NonNull
  public final RewardView rewardView;

  @NonNull
  public final TextView tvSwitchRoom;

  /**
   * Declared as a plain View, so any view class under this ID satisfies the lookup; it is the one
   * child here whose type can never cause a cast failure.
   */
  @NonNull
  public final View vAppbarOffset;

  @NonNull
  public final VipEnterView vipEnterView;

  /**
   * Arguments are positional and two of them are TextViews, so a swapped pair in bind's call would
   * still compile but wire the wrong views; keep field, parameter, lookup and argument order in
   * step.
   */
  private FragmentChatRoomOldBinding(@NonNull LinearLayout rootView,
      @NonNull EpLiveAddExpertWechatView addExpertProgramMin,
      @NonNull ShadowLayout btnSwitchRoom, @NonNull FloatExpertSubscribeView expertSubscribeView,
      @NonNull EpGrassVideoEntryView flGrassVideoEntry, @NonNull ImageView ivSwitchRoom,
      @NonNull EpExpertView mEpExpertView, @NonNull EpHintView mEpHintView,
      @NonNull RelativeLayout newDataAlertRlyt, @NonNull TextView newDataAlertTv,
      @NonNull PlacardView placardView, @NonNull RewardView rewardView,
      @NonNull TextView tvSwitchRoom, @NonNull View vAppbarOffset,
      @NonNull VipEnterView vipEnterView) {
    this.rootView = rootView;
    this.addExpertProgramMin = addExpertProgramMin;
    this.btnSwitchRoom = btnSwitchRoom;
    this.expertSubscribeView = expertSubscribeView;
    this.flGrassVideoEntry = flGrassVideoEntry;
    this.ivSwitchRoom = ivSwitchRoom;
    this.mEpExpertView = mEpExpertView;
    this.mEpHintView = mEpHintView;
    this.newDataAlertRlyt = newDataAlertRlyt;
    this.newDataAlertTv = newDataAlertTv;
    this.placardView = placardView;
    this.rewardView = rewardView;
    this.tvSwitchRoom = tvSwitchRoom;
    this.vAppbarOffset = vAppbarOffset;
    this.vipEnterView = vipEnterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRoomOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflater has no parent from which to build the
    // root's layout parameters; callers that need those should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRoomOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent, while a non-null parent still supplies layout parameters; attaching is then
    // done by addView. When attachToParent is true the parent must not be null, or the addView
    // call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_chat_room_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRoomOldBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its name recorded for the error message.
    int id;
    String missingId;
    // The label and the String share the name missingId, which Java allows because labels and
    // variables live in separate namespaces; a break skips to the throw, and a full pass returns
    // before reaching it.
    missingId: {
      // Lookups run in field-name order and stop at the first gap, so a layout lacking both
      // btn_switch_room and reward_view fails with "btnSwitchRoom" and reward_view is never
      // checked.
      id = R.id.add_expert_program_min;
      missingId = "addExpertProgramMin";
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type on assignment, so a view with this ID but a different class throws ClassCastException
      // instead of taking the break.
      EpLiveAddExpertWechatView addExpertProgramMin = rootView.findViewById(id);
      if (addExpertProgramMin == null) {
        break missingId;
      }

      id = R.id.btn_switch_room;
      missingId = "btnSwitchRoom";
      ShadowLayout btnSwitchRoom = rootView.findViewById(id);
      if (btnSwitchRoom == null) {
        break missingId;
      }

      id = R.id.expert_subscribe_view;
      missingId = "expertSubscribeView";
      FloatExpertSubscribeView expertSubscribeView = rootView.findViewById(id);
      if (expertSubscribeView == null) {
        break missingId;
      }

      id = R.id.fl_grass_video_entry;
      missingId = "flGrassVideoEntry";
      EpGrassVideoEntryView flGrassVideoEntry = rootView.findViewById(id);
      if (flGrassVideoEntry == null) {
        break missingId;
      }

      id = R.id.iv_switch_room;
      missingId = "ivSwitchRoom";
      ImageView ivSwitchRoom = rootView.findViewById(id);
      if (ivSwitchRoom == null) {
        break missingId;
      }

      id = R.id.mEpExpertView;
      missingId = "mEpExpertView";
      EpExpertView mEpExpertView = rootView.findViewById(id);
      if (mEpExpertView == null) {
        break missingId;
      }

      id = R.id.mEpHintView;
      missingId = "mEpHintView";
      EpHintView mEpHintView = rootView.findViewById(id);
      if (mEpHintView == null) {
        break missingId;
      }

      id = R.id.new_data_alert_rlyt;
      missingId = "newDataAlertRlyt";
      RelativeLayout newDataAlertRlyt = rootView.findViewById(id);
      if (newDataAlertRlyt == null) {
        break missingId;
      }

      id = R.id.new_data_alert_tv;
      missingId = "newDataAlertTv";
      TextView newDataAlertTv = rootView.findViewById(id);
      if (newDataAlertTv == null) {
        break missingId;
      }

      id = R.id.placard_view;
      missingId = "placardView";
      PlacardView placardView = rootView.findViewById(id);
      if (placardView == null) {
        break missingId;
      }

      id = R.id.reward_view;
      missingId = "rewardView";
      RewardView rewardView = rootView.findViewById(id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.tv_switch_room;
      missingId = "tvSwitchRoom";
      TextView tvSwitchRoom = rootView.findViewById(id);
      if (tvSwitchRoom == null) {
        break missingId;
      }

      id = R.id.v_appbar_offset;
      missingId = "vAppbarOffset";
      View vAppbarOffset = rootView.findViewById(id);
      if (vAppbarOffset == null) {
        break missingId;
      }

      id = R.id.vip_enter_view;
      missingId = "vipEnterView";
      VipEnterView vipEnterView = rootView.findViewById(id);
      if (vipEnterView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views, which is what makes the
      // constructor's NonNull contract hold.
      return new FragmentChatRoomOldBinding((LinearLayout) rootView, addExpertProgramMin,
          btnSwitchRoom, expertSubscribeView, flGrassVideoEntry, ivSwitchRoom, mEpExpertView,
          mEpHintView, newDataAlertRlyt, newDataAlertTv, placardView, rewardView, tvSwitchRoom,
          vAppbarOffset, vipEnterView);
    }
    // The message uses the recorded camel-case name, not the numeric id, for example "Missing
    // required view with ID: tvSwitchRoom".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
