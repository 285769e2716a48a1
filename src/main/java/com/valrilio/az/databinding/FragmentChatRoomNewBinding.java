/*
 * Binds the chat room layout, a LinearLayout root holding fourteen required children. They are
 * platform views (an ImageView, a RelativeLayout, two TextViews and a plain View), a ShadowLayout,
 * and eight app views from the detail view packages. inflate turns the layout resource into a view
 * tree and passes it to bind. bind walks the children in a fixed order and constructs the holder
 * only once all fourteen are found. The result gives callers typed, non-null, final references, so
 * they never call findViewById themselves.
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
 * Fields are set once in the private constructor, so a holder is created only through bind and
 * each field is non-null. Pointing a field at a different view means building a new holder.
 */
public final class FragmentChatRoomNewBinding implements ViewBinding {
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
   * Typed as plain View, so any view class under v_appbar_offset satisfies the lookup; only its
   * absence fails bind.
   */
  @NonNull
  public final View vAppbarOffset;

  @NonNull
  public final VipEnterView vipEnterView;

  private FragmentChatRoomNewBinding(@NonNull LinearLayout rootView,
      @NonNull EpLiveAddExpertWechatView addExpertProgramMin,
      @NonNull ShadowLayout btnSwitchRoom,
      @NonNull FloatExpertSubscribeView expertSubscribeView,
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
  public static FragmentChatRoomNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attaching, leaving the caller to add
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRoomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater build the root's layout params for that
    // parent type without adding it. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_chat_room_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRoomNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its binding name.
    int id;
    String missingId;
    missingId: {
      // Lookups follow the constructor's argument order. With add_expert_program_min present but
      // btn_switch_room absent, the throw reads "Missing required view with ID: btnSwitchRoom" and
      // the remaining twelve are not searched.
      id = R.id.add_expert_program_min;
      missingId = "addExpertProgramMin";
      EpLiveAddExpertWechatView addExpertProgramMin = rootView.findViewById(id);
      if (addExpertProgramMin == null) {
        break missingId;
      }

      id = R.id.btn_switch_room;
      missingId = "btnSwitchRoom";
      // The generic findViewById casts to ShadowLayout at this assignment, so a view of another
      // class under btn_switch_room throws ClassCastException here instead of the missing-view
      // error.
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

      // The ID and the binding name are identical for this view and for mEpHintView, so the
      // message shows the resource name unchanged.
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

      // Reached only after all fourteen checks pass; the root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new FragmentChatRoomNewBinding((LinearLayout) rootView, addExpertProgramMin,
          btnSwitchRoom, expertSubscribeView, flGrassVideoEntry, ivSwitchRoom, mEpExpertView,
          mEpHintView, newDataAlertRlyt, newDataAlertTv, placardView, rewardView, tvSwitchRoom,
          vAppbarOffset, vipEnterView);
    }
    // Any break lands here, so exactly one missing view is reported per call even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
