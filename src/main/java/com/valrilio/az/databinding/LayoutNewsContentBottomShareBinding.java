/*
 * Binds the layout_news_content_bottom_share layout, whose root is a LinearLayout, to five
 * RelativeLayout children and one SupportOpposeCheckTextView. Both inflate overloads end in bind.
 * bind checks the six children in a fixed order and needs every one of them before it builds the
 * binding. Callers reach the views through the public final fields once bind returns, and the
 * fields never change afterward.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;

public final class LayoutNewsContentBottomShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnShareChat;

  @NonNull
  public final RelativeLayout btnShareFriends;

  @NonNull
  public final RelativeLayout btnShareMirblog;

  @NonNull
  public final RelativeLayout btnShareQq;

  @NonNull
  public final RelativeLayout btnSupportOppose;

  @NonNull
  public final SupportOpposeCheckTextView itemCommentDingTextView;

  private LayoutNewsContentBottomShareBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnShareChat, @NonNull RelativeLayout btnShareFriends,
      @NonNull RelativeLayout btnShareMirblog, @NonNull RelativeLayout btnShareQq,
      @NonNull RelativeLayout btnSupportOppose,
      @NonNull SupportOpposeCheckTextView itemCommentDingTextView) {
    this.rootView = rootView;
    this.btnShareChat = btnShareChat;
    this.btnShareFriends = btnShareFriends;
    this.btnShareMirblog = btnShareMirblog;
    this.btnShareQq = btnShareQq;
    this.btnSupportOppose = btnSupportOppose;
    this.itemCommentDingTextView = itemCommentDingTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsContentBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the XML layout params on the root are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsContentBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the layout root instead of the parent. Attaching is
    // done by the caller's flag below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_news_content_bottom_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsContentBottomShareBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its binding name.
    String missingId;
    // The labeled block collects every failure path into the single throw after it. Only a
    // complete set of six views reaches the return.
    missingId: {
      RelativeLayout btnShareChat = (RelativeLayout) rootView.findViewById(R.id.btn_share_chat);
      if (btnShareChat == null) {
        missingId = "btnShareChat";
        break missingId;
      }

      RelativeLayout btnShareFriends = (RelativeLayout) rootView.findViewById(R.id.btn_share_friends);
      if (btnShareFriends == null) {
        missingId = "btnShareFriends";
        break missingId;
      }

      RelativeLayout btnShareMirblog = (RelativeLayout) rootView.findViewById(R.id.btn_share_mirblog);
      if (btnShareMirblog == null) {
        missingId = "btnShareMirblog";
        break missingId;
      }

      RelativeLayout btnShareQq = (RelativeLayout) rootView.findViewById(R.id.btn_share_qq);
      if (btnShareQq == null) {
        missingId = "btnShareQq";
        break missingId;
      }

      RelativeLayout btnSupportOppose =
          (RelativeLayout) rootView.findViewById(R.id.btn_support_oppose);
      if (btnSupportOppose == null) {
        missingId = "btnSupportOppose";
        break missingId;
      }

      // The view with ID item_comment_ding_textView must be a SupportOpposeCheckTextView, or this
      // cast throws ClassCastException.
      SupportOpposeCheckTextView itemCommentDingTextView =
          (SupportOpposeCheckTextView) rootView.findViewById(R.id.item_comment_ding_textView);
      if (itemCommentDingTextView == null) {
        missingId = "itemCommentDingTextView";
        break missingId;
      }

      // Each argument was already checked for null above. Only the root's LinearLayout type is
      // still unchecked, and a wrong type throws ClassCastException here.
      return new LayoutNewsContentBottomShareBinding((LinearLayout) rootView, btnShareChat,
          btnShareFriends, btnShareMirblog, btnShareQq, btnSupportOppose, itemCommentDingTextView);
    }
    // For example, a root missing both btn_share_qq and btn_support_oppose reports "Missing
    // required view with ID: btnShareQq", because that view is looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
