/*
 * Binds the item_favorite layout, whose root is a CheckableLinearLayout holding a checked text
 * view, two images, an HTML-capable title view, two linear containers and four texts. inflate
 * creates the tree from the layout resource and passes it to bind. bind resolves ten child ids in
 * order and throws at the first one missing. Otherwise it wraps the root and the found views in a
 * new instance. getRoot is declared to return the CheckableLinearLayout, so callers get that type
 * without casting.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.CheckableLinearLayout;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final CheckableLinearLayout rootView;

  @NonNull
  public final CheckedTextView checkView;

  @NonNull
  public final ZBCornerImageView ivDetailIcon;

  @NonNull
  public final CircleImageView ivLogo;

  @NonNull
  public final LinearLayout llAuthorParent;

  @NonNull
  public final LinearLayout llTimeParent;

  /**
   * Named title and bound from R.id.title, unlike the tv-prefixed text fields; its type is
   * ScaleHtmlView, not TextView.
   */
  @NonNull
  public final ScaleHtmlView title;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUserName;

  /**
   * Receives the views bind has already null-checked; no further checks are made.
   */
  private ItemFavoriteBinding(@NonNull CheckableLinearLayout rootView,
      @NonNull CheckedTextView checkView, @NonNull ZBCornerImageView ivDetailIcon,
      @NonNull CircleImageView ivLogo, @NonNull LinearLayout llAuthorParent,
      @NonNull LinearLayout llTimeParent, @NonNull ScaleHtmlView title,
      @NonNull TextView tvCommentNum, @NonNull TextView tvTime, @NonNull TextView tvType,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.ivDetailIcon = ivDetailIcon;
    this.ivLogo = ivLogo;
    this.llAuthorParent = llAuthorParent;
    this.llTimeParent = llTimeParent;
    this.title = title;
    this.tvCommentNum = tvCommentNum;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public CheckableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is passed, so the root is created detached and its layout parameters are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView below does it only on request. Because of
    // that, attachToParent true with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteBinding bind(@NonNull View rootView) {
    // Each lookup first records the binding name reported if that view is missing.
    String missingId;
    // The lookups follow field order, from checkView through tvUserName. A break leaves missingId
    // naming the view that failed, so with both ivLogo and tvType absent, the error names ivLogo.
    missingId: {
      missingId = "checkView";
      // Each local is typed, so a view found under an id but of another class makes the assignment
      // throw ClassCastException rather than returning null.
      CheckedTextView checkView = rootView.findViewById(R.id.check_view);
      if (checkView == null) {
        break missingId;
      }

      missingId = "ivDetailIcon";
      ZBCornerImageView ivDetailIcon = rootView.findViewById(R.id.iv_detail_icon);
      if (ivDetailIcon == null) {
        break missingId;
      }

      missingId = "ivLogo";
      CircleImageView ivLogo = rootView.findViewById(R.id.iv_logo);
      if (ivLogo == null) {
        break missingId;
      }

      missingId = "llAuthorParent";
      LinearLayout llAuthorParent = rootView.findViewById(R.id.ll_author_parent);
      if (llAuthorParent == null) {
        break missingId;
      }

      missingId = "llTimeParent";
      LinearLayout llTimeParent = rootView.findViewById(R.id.ll_time_parent);
      if (llTimeParent == null) {
        break missingId;
      }

      missingId = "title";
      ScaleHtmlView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "tvCommentNum";
      TextView tvCommentNum = rootView.findViewById(R.id.tv_comment_num);
      if (tvCommentNum == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvType";
      TextView tvType = rootView.findViewById(R.id.tv_type);
      if (tvType == null) {
        break missingId;
      }

      missingId = "tvUserName";
      TextView tvUserName = rootView.findViewById(R.id.tv_user_name);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all ten views exist; the root is then cast to CheckableLinearLayout,
      // which throws if the layout's root is of another class.
      return new ItemFavoriteBinding((CheckableLinearLayout) rootView, checkView, ivDetailIcon,
          ivLogo, llAuthorParent, llTimeParent, title, tvCommentNum, tvTime, tvType, tvUserName);
    }
    // Uses the field name, so a missing R.id.tv_comment_num is reported as "tvCommentNum".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
