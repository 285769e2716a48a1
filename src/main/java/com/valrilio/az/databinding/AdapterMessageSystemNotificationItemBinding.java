/*
 * Gives typed access to the nine child views of a system notification list item under a
 * ConstraintLayout root. They are a header info cell, two ConstraintLayout containers, two HTML
 * text views, three plain TextViews and a circular image view. The inflate overloads create the
 * tree from its layout resource and pass the root to bind, which resolves each child by id in
 * declaration order. The first id not found stops the lookup and raises a NullPointerException
 * naming that field, so a holder is built only when all nine views are present.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.space.cell.MessageHeaderInfoCell;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewEclipse;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class AdapterMessageSystemNotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivWechatIcon;

  @NonNull
  public final MessageHeaderInfoCell layoutHeaderInfo;

  @NonNull
  public final ConstraintLayout layoutSubContent;

  @NonNull
  public final ConstraintLayout layoutWechat;

  @NonNull
  public final TextView tvCopyWechat;

  @NonNull
  public final ScaleHtmlViewEclipse tvSubContent;

  @NonNull
  public final TextView tvWechatContent;

  @NonNull
  public final TextView tvWechatName;

  @NonNull
  public final ScaleHtmlViewEclipse tvWechatTitle;

  private AdapterMessageSystemNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivWechatIcon, @NonNull MessageHeaderInfoCell layoutHeaderInfo,
      @NonNull ConstraintLayout layoutSubContent, @NonNull ConstraintLayout layoutWechat,
      @NonNull TextView tvCopyWechat, @NonNull ScaleHtmlViewEclipse tvSubContent,
      @NonNull TextView tvWechatContent, @NonNull TextView tvWechatName,
      @NonNull ScaleHtmlViewEclipse tvWechatTitle) {
    this.rootView = rootView;
    this.ivWechatIcon = ivWechatIcon;
    this.layoutHeaderInfo = layoutHeaderInfo;
    this.layoutSubContent = layoutSubContent;
    this.layoutWechat = layoutWechat;
    this.tvCopyWechat = tvCopyWechat;
    this.tvSubContent = tvSubContent;
    this.tvWechatContent = tvWechatContent;
    this.tvWechatName = tvWechatName;
    this.tvWechatTitle = tvWechatTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageSystemNotificationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageSystemNotificationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params come from it, with false so that the item view,
    // not the parent, is returned to bind.
    View root = inflater.inflate(R.layout.adapter_message_system_notification_item, parent, false);
    // Callers passing true must supply a parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageSystemNotificationItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its field name for the error message.
    String missingId;
    // The nine lookups run in the same order as the fields. For example, if layoutSubContent and
    // tvSubContent are both missing, the message names layoutSubContent, because it is checked
    // third and the block is left there.
    missingId: {
      // findViewById searches the root and its descendants, so a match anywhere in the item tree
      // is accepted.
      CircleImageView ivWechatIcon = rootView.findViewById(R.id.iv_wechat_icon);
      if (ivWechatIcon == null) {
        missingId = "ivWechatIcon";
        break missingId;
      }

      MessageHeaderInfoCell layoutHeaderInfo = rootView.findViewById(R.id.layout_header_info);
      if (layoutHeaderInfo == null) {
        missingId = "layoutHeaderInfo";
        break missingId;
      }

      ConstraintLayout layoutSubContent = rootView.findViewById(R.id.layout_sub_content);
      if (layoutSubContent == null) {
        missingId = "layoutSubContent";
        break missingId;
      }

      ConstraintLayout layoutWechat = rootView.findViewById(R.id.layout_wechat);
      if (layoutWechat == null) {
        missingId = "layoutWechat";
        break missingId;
      }

      TextView tvCopyWechat = rootView.findViewById(R.id.tv_copy_wechat);
      if (tvCopyWechat == null) {
        missingId = "tvCopyWechat";
        break missingId;
      }

      ScaleHtmlViewEclipse tvSubContent = rootView.findViewById(R.id.tv_sub_content);
      if (tvSubContent == null) {
        missingId = "tvSubContent";
        break missingId;
      }

      TextView tvWechatContent = rootView.findViewById(R.id.tv_wechat_content);
      if (tvWechatContent == null) {
        missingId = "tvWechatContent";
        break missingId;
      }

      TextView tvWechatName = rootView.findViewById(R.id.tv_wechat_name);
      if (tvWechatName == null) {
        missingId = "tvWechatName";
        break missingId;
      }

      ScaleHtmlViewEclipse tvWechatTitle = rootView.findViewById(R.id.tv_wechat_title);
      if (tvWechatTitle == null) {
        missingId = "tvWechatTitle";
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast assumes a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new AdapterMessageSystemNotificationItemBinding((ConstraintLayout) rootView,
          ivWechatIcon, layoutHeaderInfo, layoutSubContent, layoutWechat, tvCopyWechat,
          tvSubContent, tvWechatContent, tvWechatName, tvWechatTitle);
    }
    // Only reached through a break, so missingId is always assigned here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
