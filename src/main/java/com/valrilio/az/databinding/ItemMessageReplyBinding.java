/*
 * Binds the views of the item_message_reply layout to typed fields so callers can reach each child
 * view without looking it up again. Callers get an instance from inflate, which inflates the
 * layout and hands its root to bind, or by calling bind directly on a root view they already hold.
 * bind finds twenty child views by resource id and builds the object only when every one of them
 * exists. If any is absent it throws, so a caller never receives a partly filled binding. The
 * fields are final, and each instance stays tied to the one view tree it was bound from.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ItemMessageReplyBinding implements ViewBinding {
  /**
   * getRoot exposes this field with the narrower LinearLayout type, because bind casts the root to
   * that type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final CircleImageView ivLogo;

  @NonNull
  public final ImageView ivRedTip;

  @NonNull
  public final LinearLayout layoutReply;

  @NonNull
  public final LinearLayout llAuthorActionParent;

  @NonNull
  public final LinearLayout llDetailContentParent;

  @NonNull
  public final LinearLayout llSubContentParent;

  @NonNull
  public final LinearLayout llTimeRightParent;

  @NonNull
  public final TextView tvAuthorAction;

  @NonNull
  public final TextView tvBottomTime;

  @NonNull
  public final ScaleHtmlView tvContent;

  @NonNull
  public final ScaleHtmlView tvDetailDiscuss;

  @NonNull
  public final ScaleHtmlView tvDetailTitle;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTimeRight;

  @NonNull
  public final ScaleHtmlView tvTitle;

  @NonNull
  public final TextView tvTopping;

  @NonNull
  public final TextView tvUserLike;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only bind calls this private constructor, so every field is guaranteed to hold a view that was
   * actually found under rootView.
   */
  private ItemMessageReplyBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull ImageView ivDetail, @NonNull CircleImageView ivLogo, @NonNull ImageView ivRedTip,
      @NonNull LinearLayout layoutReply, @NonNull LinearLayout llAuthorActionParent,
      @NonNull LinearLayout llDetailContentParent, @NonNull LinearLayout llSubContentParent,
      @NonNull LinearLayout llTimeRightParent, @NonNull TextView tvAuthorAction,
      @NonNull TextView tvBottomTime, @NonNull ScaleHtmlView tvContent,
      @NonNull ScaleHtmlView tvDetailDiscuss, @NonNull ScaleHtmlView tvDetailTitle,
      @NonNull TextView tvTag, @NonNull TextView tvTimeRight, @NonNull ScaleHtmlView tvTitle,
      @NonNull TextView tvTopping, @NonNull TextView tvUserLike, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivDetail = ivDetail;
    this.ivLogo = ivLogo;
    this.ivRedTip = ivRedTip;
    this.layoutReply = layoutReply;
    this.llAuthorActionParent = llAuthorActionParent;
    this.llDetailContentParent = llDetailContentParent;
    this.llSubContentParent = llSubContentParent;
    this.llTimeRightParent = llTimeRightParent;
    this.tvAuthorAction = tvAuthorAction;
    this.tvBottomTime = tvBottomTime;
    this.tvContent = tvContent;
    this.tvDetailDiscuss = tvDetailDiscuss;
    this.tvDetailTitle = tvDetailTitle;
    this.tvTag = tvTag;
    this.tvTimeRight = tvTimeRight;
    this.tvTitle = tvTitle;
    this.tvTopping = tvTopping;
    this.tvUserLike = tvUserLike;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means there is no parent to build LayoutParams from, so the layout_
   * attributes on the XML root are not applied.
   */
  @NonNull
  public static ItemMessageReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false. This lets the parent supply
    // LayoutParams while still returning the inflated root rather than the parent. Attaching is
    // then done separately on the next lines.
    View root = inflater.inflate(R.layout.item_message_reply, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageReplyBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup below records its own name and breaks out of this labeled block when it fails.
    // The return at the end of the block is reached only if all twenty lookups succeed; any break
    // falls through to the throw after the block.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both ivLogo
      // and tvTag are absent, the exception names only ivLogo.
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        missingId = "bottomLine";
        break missingId;
      }

      id = R.id.iv_detail;
      // The cast is checked only after the lookup returns. A view that has this id but is not an
      // ImageView causes a ClassCastException here, not the missing-view exception.
      ImageView ivDetail = (ImageView) rootView.findViewById(id);
      if (ivDetail == null) {
        missingId = "ivDetail";
        break missingId;
      }

      id = R.id.iv_logo;
      CircleImageView ivLogo = (CircleImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        missingId = "ivLogo";
        break missingId;
      }

      id = R.id.iv_red_tip;
      ImageView ivRedTip = (ImageView) rootView.findViewById(id);
      if (ivRedTip == null) {
        missingId = "ivRedTip";
        break missingId;
      }

      id = R.id.layout_reply;
      LinearLayout layoutReply = (LinearLayout) rootView.findViewById(id);
      if (layoutReply == null) {
        missingId = "layoutReply";
        break missingId;
      }

      id = R.id.ll_author_action_parent;
      LinearLayout llAuthorActionParent = (LinearLayout) rootView.findViewById(id);
      if (llAuthorActionParent == null) {
        missingId = "llAuthorActionParent";
        break missingId;
      }

      id = R.id.ll_detail_content_parent;
      LinearLayout llDetailContentParent = (LinearLayout) rootView.findViewById(id);
      if (llDetailContentParent == null) {
        missingId = "llDetailContentParent";
        break missingId;
      }

      id = R.id.ll_sub_content_parent;
      LinearLayout llSubContentParent = (LinearLayout) rootView.findViewById(id);
      if (llSubContentParent == null) {
        missingId = "llSubContentParent";
        break missingId;
      }

      id = R.id.ll_time_right_parent;
      LinearLayout llTimeRightParent = (LinearLayout) rootView.findViewById(id);
      if (llTimeRightParent == null) {
        missingId = "llTimeRightParent";
        break missingId;
      }

      id = R.id.tv_author_action;
      TextView tvAuthorAction = (TextView) rootView.findViewById(id);
      if (tvAuthorAction == null) {
        missingId = "tvAuthorAction";
        break missingId;
      }

      id = R.id.tv_bottom_time;
      TextView tvBottomTime = (TextView) rootView.findViewById(id);
      if (tvBottomTime == null) {
        missingId = "tvBottomTime";
        break missingId;
      }

      id = R.id.tv_content;
      // tvContent, tvDetailDiscuss, tvDetailTitle and tvTitle must all be ScaleHtmlView instances
      // in the layout, or their casts fail.
      ScaleHtmlView tvContent = (ScaleHtmlView) rootView.findViewById(id);
      if (tvContent == null) {
        missingId = "tvContent";
        break missingId;
      }

      id = R.id.tv_detail_discuss;
      ScaleHtmlView tvDetailDiscuss = (ScaleHtmlView) rootView.findViewById(id);
      if (tvDetailDiscuss == null) {
        missingId = "tvDetailDiscuss";
        break missingId;
      }

      id = R.id.tv_detail_title;
      ScaleHtmlView tvDetailTitle = (ScaleHtmlView) rootView.findViewById(id);
      if (tvDetailTitle == null) {
        missingId = "tvDetailTitle";
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) rootView.findViewById(id);
      if (tvTag == null) {
        missingId = "tvTag";
        break missingId;
      }

      id = R.id.tv_time_right;
      TextView tvTimeRight = (TextView) rootView.findViewById(id);
      if (tvTimeRight == null) {
        missingId = "tvTimeRight";
        break missingId;
      }

      id = R.id.tv_title;
      ScaleHtmlView tvTitle = (ScaleHtmlView) rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      id = R.id.tv_topping;
      TextView tvTopping = (TextView) rootView.findViewById(id);
      if (tvTopping == null) {
        missingId = "tvTopping";
        break missingId;
      }

      id = R.id.tv_user_like;
      TextView tvUserLike = (TextView) rootView.findViewById(id);
      if (tvUserLike == null) {
        missingId = "tvUserLike";
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        missingId = "tvUserName";
        break missingId;
      }

      // The root itself is cast to LinearLayout. Binding a tree whose root has any other type
      // fails with a ClassCastException even when every child is found.
      return new ItemMessageReplyBinding((LinearLayout) rootView, bottomLine, ivDetail, ivLogo,
          ivRedTip, layoutReply, llAuthorActionParent, llDetailContentParent, llSubContentParent,
          llTimeRightParent, tvAuthorAction, tvBottomTime, tvContent, tvDetailDiscuss,
          tvDetailTitle, tvTag, tvTimeRight, tvTitle, tvTopping, tvUserLike, tvUserName);
    }
    // The message joins the fixed prefix with the recorded name, for example "Missing required
    // view with ID: tvTag". The exception is unchecked, so callers are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
