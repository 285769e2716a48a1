/*
 * Binds the dialog_likesports_skip layout, a LinearLayout root with a skip image, two inner
 * LinearLayouts, a bottom title, cancel and OK texts and two title texts, to final typed fields.
 * The inflate overloads inflate the layout and hand its root to bind, which resolves all eight
 * children by id in field order. The private constructor stores them only when none is null, so
 * each public field refers to a view in the same tree.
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

public final class DialogLikesportsSkipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSkip;

  @NonNull
  public final LinearLayout llContent;

  /**
   * llRoot is a separate field from the private rootView; findViewById also checks the root's own
   * id, so the two refer to the same object only if the root carries R.id.ll_root.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvBtCancel;

  @NonNull
  public final TextView tvBtOk;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private DialogLikesportsSkipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSkip,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llRoot,
      @NonNull TextView tvBottomTitle, @NonNull TextView tvBtCancel, @NonNull TextView tvBtOk,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.ivSkip = ivSkip;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.tvBottomTitle = tvBottomTitle;
    this.tvBtCancel = tvBtCancel;
    this.tvBtOk = tvBtOk;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLikesportsSkipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLikesportsSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned; a given parent
    // still provides its layout params.
    View root = inflater.inflate(R.layout.dialog_likesports_skip, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLikesportsSkipBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.iv_skip;
      ImageView ivSkip = (ImageView) rootView.findViewById(id);
      if (ivSkip == null) {
        missingName = "ivSkip";
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        missingName = "llContent";
        break missingId;
      }

      // Found like the other children; if the root's own id is R.id.ll_root, this lookup returns
      // the root itself.
      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(id);
      if (llRoot == null) {
        missingName = "llRoot";
        break missingId;
      }

      id = R.id.tv_bottom_title;
      TextView tvBottomTitle = (TextView) rootView.findViewById(id);
      if (tvBottomTitle == null) {
        missingName = "tvBottomTitle";
        break missingId;
      }

      id = R.id.tv_bt_cancel;
      TextView tvBtCancel = (TextView) rootView.findViewById(id);
      if (tvBtCancel == null) {
        missingName = "tvBtCancel";
        break missingId;
      }

      id = R.id.tv_bt_ok;
      TextView tvBtOk = (TextView) rootView.findViewById(id);
      if (tvBtOk == null) {
        missingName = "tvBtOk";
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = (TextView) rootView.findViewById(id);
      if (tvTitle1 == null) {
        missingName = "tvTitle1";
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = (TextView) rootView.findViewById(id);
      if (tvTitle2 == null) {
        missingName = "tvTitle2";
        break missingId;
      }

      // All eight lookups succeeded; the cast still requires the bound view to be a LinearLayout.
      return new DialogLikesportsSkipBinding((LinearLayout) rootView, ivSkip, llContent, llRoot,
          tvBottomTitle, tvBtCancel, tvBtOk, tvTitle1, tvTitle2);
    }
    // Lookups run in field order, so a tree missing both tv_bt_ok and tv_title2 reports only
    // tvBtOk, the sixth lookup, and never reaches the eighth.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
