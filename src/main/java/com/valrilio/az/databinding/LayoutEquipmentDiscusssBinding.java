/*
 * Gives typed access to the layout_equipment_discusss tree and its seventeen required child views.
 * These include an HTML view, a grid, two SupportOpposeCheckTextView toggles, several image, text
 * and container views, and a nested section wrapped by ItemDiscussMoreBinding. inflate builds the
 * tree under an optional parent and passes its root to bind. bind looks up each child in a fixed
 * order and stops at the first absent one by throwing NullPointerException. Only when every lookup
 * succeeds does it call the private constructor, so every public field of a returned instance is
 * non-null.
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

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.DiscussIconLayout;
import com.valrilio.az.ui.views.FixGridView;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.image.NetworkCircleImageView;

public final class LayoutEquipmentDiscusssBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the ID ly_child, so a missing-view message for it says lyChild rather than this
   * field's name.
   */
  @NonNull
  public final LinearLayout childLayout;

  /**
   * Bound from ly_icons; its missing-view message says lyIcons.
   */
  @NonNull
  public final DiscussIconLayout iconLayout;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout itemDetailcontentCommentContentLinearLayout;

  @NonNull
  public final ScaleHtmlView itemDetailcontentCommentContentHtmlView;

  @NonNull
  public final SupportOpposeCheckTextView itemDetailcontentCommentOpposeCheckedTextView;

  @NonNull
  public final SupportOpposeCheckTextView itemDetailcontentCommentSupportCheckedTextView;

  @NonNull
  public final TextView itemDetailcontentCommentTimeTextView;

  @NonNull
  public final NetworkCircleImageView itemDetailcontentCommentUserIconNetworkCircleImageView;

  @NonNull
  public final TextView itemDetailcontentCommentUserNameTextView;

  @NonNull
  public final FixGridView itemDetailcontentImgGridView;

  /**
   * Bound from item_comment_reply_textView, so the exception for a missing view names
   * itemCommentReplyTextView, not this field.
   */
  @NonNull
  public final TextView itemReplyTextView;

  /**
   * Stores the nested binding built from the ly_more view rather than the View itself. The
   * section's children are reached through this object, not by separate lookups here.
   */
  @NonNull
  public final ItemDiscussMoreBinding lyMore;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlVideo;

  /**
   * bind casts the view found under tv_reply_dot to ImageView, so the layout element must be an
   * ImageView or a subclass.
   */
  @NonNull
  public final ImageView tvReplyDot;

  @NonNull
  public final TextView tvReplyTag;

  /**
   * Private, so instances come only from bind after every view is found. Parameters follow field
   * order, not lookup order, so each argument must stay matched to its parameter name.
   */
  private LayoutEquipmentDiscusssBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childLayout, @NonNull DiscussIconLayout iconLayout,
      @NonNull ImageView ivVideo, @NonNull LinearLayout itemDetailcontentCommentContentLinearLayout,
      @NonNull ScaleHtmlView itemDetailcontentCommentContentHtmlView,
      @NonNull SupportOpposeCheckTextView itemDetailcontentCommentOpposeCheckedTextView,
      @NonNull SupportOpposeCheckTextView itemDetailcontentCommentSupportCheckedTextView,
      @NonNull TextView itemDetailcontentCommentTimeTextView,
      @NonNull NetworkCircleImageView itemDetailcontentCommentUserIconNetworkCircleImageView,
      @NonNull TextView itemDetailcontentCommentUserNameTextView,
      @NonNull FixGridView itemDetailcontentImgGridView, @NonNull TextView itemReplyTextView,
      @NonNull ItemDiscussMoreBinding lyMore, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlVideo, @NonNull ImageView tvReplyDot,
      @NonNull TextView tvReplyTag) {
    this.rootView = rootView;
    this.childLayout = childLayout;
    this.iconLayout = iconLayout;
    this.ivVideo = ivVideo;
    this.itemDetailcontentCommentContentLinearLayout = itemDetailcontentCommentContentLinearLayout;
    this.itemDetailcontentCommentContentHtmlView = itemDetailcontentCommentContentHtmlView;
    this.itemDetailcontentCommentOpposeCheckedTextView = itemDetailcontentCommentOpposeCheckedTextView;
    this.itemDetailcontentCommentSupportCheckedTextView = itemDetailcontentCommentSupportCheckedTextView;
    this.itemDetailcontentCommentTimeTextView = itemDetailcontentCommentTimeTextView;
    this.itemDetailcontentCommentUserIconNetworkCircleImageView = itemDetailcontentCommentUserIconNetworkCircleImageView;
    this.itemDetailcontentCommentUserNameTextView = itemDetailcontentCommentUserNameTextView;
    this.itemDetailcontentImgGridView = itemDetailcontentImgGridView;
    this.itemReplyTextView = itemReplyTextView;
    this.lyMore = lyMore;
    this.rlContent = rlContent;
    this.rlVideo = rlVideo;
    this.tvReplyDot = tvReplyDot;
    this.tvReplyTag = tvReplyTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEquipmentDiscusssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEquipmentDiscusssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses the parent only for layout parameters;
    // attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.layout_equipment_discusss, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEquipmentDiscusssBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of the first view not found.
    String missingId;
    missingId: {
      // Lookups follow the order of the ID names, not field order, and the first absent ID in that
      // order is the one reported. For example, if both iv_video and rl_video are missing, the
      // message ends in ivVideo because iv_video is checked earlier.
      missingId = "itemCommentReplyTextView";
      TextView itemReplyTextView = (TextView) rootView.findViewById(R.id.item_comment_reply_textView);
      if (itemReplyTextView == null) {
        break missingId;
      }

      missingId = "itemDetailcontentCommentContentHtmlView";
      // A view that is found under the ID but is of another class throws ClassCastException here,
      // not the NullPointerException used for absence.
      ScaleHtmlView itemDetailcontentCommentContentHtmlView = (ScaleHtmlView) rootView.findViewById(R.id.item_detailcontent_comment_content_htmlView);
      if (itemDetailcontentCommentContentHtmlView == null) {
        break missingId;
      }

      missingId = "itemDetailcontentCommentContentLinearLayout";
      LinearLayout itemDetailcontentCommentContentLinearLayout = (LinearLayout) rootView.findViewById(R.id.item_detailcontent_comment_content_LinearLayout);
      if (itemDetailcontentCommentContentLinearLayout == null) {
        break missingId;
      }

      missingId = "itemDetailcontentCommentOpposeCheckedTextView";
      SupportOpposeCheckTextView itemDetailcontentCommentOpposeCheckedTextView = (SupportOpposeCheckTextView) rootView.findViewById(R.id.item_detailcontent_comment_oppose_checkedTextView);
      if (itemDetailcontentCommentOpposeCheckedTextView == null) {
        break missingId;
      }

      missingId = "itemDetailcontentCommentSupportCheckedTextView";
      SupportOpposeCheckTextView itemDetailcontentCommentSupportCheckedTextView = (SupportOpposeCheckTextView) rootView.findViewById(R.id.item_detailcontent_comment_support_checkedTextView);
      if (itemDetailcontentCommentSupportCheckedTextView == null) {
        break missingId;
      }

      missingId = "itemDetailcontentCommentTimeTextView";
      TextView itemDetailcontentCommentTimeTextView = (TextView) rootView.findViewById(R.id.item_detailcontent_comment_time_textView);
      if (itemDetailcontentCommentTimeTextView == null) {
        break missingId;
      }

      missingId = "itemDetailcontentCommentUserIconNetworkCircleImageView";
      NetworkCircleImageView itemDetailcontentCommentUserIconNetworkCircleImageView = (NetworkCircleImageView) rootView.findViewById(R.id.item_detailcontent_comment_userIcon_networkCircleImageView);
      if (itemDetailcontentCommentUserIconNetworkCircleImageView == null) {
        break missingId;
      }

      missingId = "itemDetailcontentCommentUserNameTextView";
      TextView itemDetailcontentCommentUserNameTextView = (TextView) rootView.findViewById(R.id.item_detailcontent_comment_userName_textView);
      if (itemDetailcontentCommentUserNameTextView == null) {
        break missingId;
      }

      missingId = "itemDetailcontentImgGridView";
      FixGridView itemDetailcontentImgGridView = (FixGridView) rootView.findViewById(R.id.item_detailcontent_img_gridView);
      if (itemDetailcontentImgGridView == null) {
        break missingId;
      }

      missingId = "ivVideo";
      ImageView ivVideo = (ImageView) rootView.findViewById(R.id.iv_video);
      if (ivVideo == null) {
        break missingId;
      }

      missingId = "lyChild";
      LinearLayout childLayout = (LinearLayout) rootView.findViewById(R.id.ly_child);
      if (childLayout == null) {
        break missingId;
      }

      missingId = "lyIcons";
      DiscussIconLayout iconLayout = (DiscussIconLayout) rootView.findViewById(R.id.ly_icons);
      if (iconLayout == null) {
        break missingId;
      }

      missingId = "lyMore";
      // Found as a plain View with no cast, since it is only handed on to the nested binding.
      View lyMore = rootView.findViewById(R.id.ly_more);
      if (lyMore == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even when a later view
      // such as rl_content is missing and this method goes on to throw.
      ItemDiscussMoreBinding binding_lyMore = ItemDiscussMoreBinding.bind(lyMore);

      missingId = "rlContent";
      RelativeLayout rlContent = (RelativeLayout) rootView.findViewById(R.id.rl_content);
      if (rlContent == null) {
        break missingId;
      }

      missingId = "rlVideo";
      RelativeLayout rlVideo = (RelativeLayout) rootView.findViewById(R.id.rl_video);
      if (rlVideo == null) {
        break missingId;
      }

      missingId = "tvReplyDot";
      ImageView tvReplyDot = (ImageView) rootView.findViewById(R.id.tv_reply_dot);
      if (tvReplyDot == null) {
        break missingId;
      }

      missingId = "tvReplyTag";
      TextView tvReplyTag = (TextView) rootView.findViewById(R.id.tv_reply_tag);
      if (tvReplyTag == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast requires the layout's root
      // element to be a LinearLayout.
      return new LayoutEquipmentDiscusssBinding((LinearLayout) rootView, childLayout, iconLayout,
          ivVideo, itemDetailcontentCommentContentLinearLayout,
          itemDetailcontentCommentContentHtmlView, itemDetailcontentCommentOpposeCheckedTextView,
          itemDetailcontentCommentSupportCheckedTextView, itemDetailcontentCommentTimeTextView,
          itemDetailcontentCommentUserIconNetworkCircleImageView,
          itemDetailcontentCommentUserNameTextView, itemDetailcontentImgGridView, itemReplyTextView,
          binding_lyMore, rlContent, rlVideo, tvReplyDot, tvReplyTag);
    }
    // The message is built only on the failure path, from the last name assigned before the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
