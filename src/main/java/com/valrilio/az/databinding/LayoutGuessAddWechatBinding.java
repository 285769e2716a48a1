/*
 * Holds the views of a card layout rooted in a ConstraintLayout: an inner content container, an
 * icon frame with a circular image, delete and top images, a text column, a spacer and three text
 * views. inflate builds the tree and passes its root to bind. bind resolves ten children by id in
 * a fixed order and only calls the private constructor once all are found, so no public field is
 * ever null. Repeated calls to bind on the same tree return separate instances that point at the
 * same views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class LayoutGuessAddWechatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout iconParent;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final CircleImageView iconImage;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final View space;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView topText;

  private LayoutGuessAddWechatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull FrameLayout iconParent,
      @NonNull ImageView deleteImage, @NonNull CircleImageView iconImage,
      @NonNull ImageView topImage, @NonNull LinearLayout textLayout, @NonNull View space,
      @NonNull TextView addText, @NonNull TextView bottomText, @NonNull TextView topText) {
    this.rootView = rootView;
    this.content = content;
    this.iconParent = iconParent;
    this.deleteImage = deleteImage;
    this.iconImage = iconImage;
    this.topImage = topImage;
    this.textLayout = textLayout;
    this.space = space;
    this.addText = addText;
    this.bottomText = bottomText;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessAddWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessAddWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching later instead of inside inflate keeps the layout's root as the value passed to
    // bind; a non-null parent still supplies layout params, and attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.layout_guess_add_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessAddWechatBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // missingId is updated before each lookup, so the first absent id ends the search. If
      // cl_content through iv_top exist but ll_text is absent, the message ends in "llText".
      missingId = "clContent";
      ConstraintLayout content = rootView.findViewById(R.id.cl_content);
      if (content == null) {
        break missingId;
      }

      missingId = "flIconParent";
      FrameLayout iconParent = rootView.findViewById(R.id.fl_icon_parent);
      if (iconParent == null) {
        break missingId;
      }

      missingId = "ivDelete";
      ImageView deleteImage = rootView.findViewById(R.id.iv_delete);
      if (deleteImage == null) {
        break missingId;
      }

      missingId = "ivIcon";
      CircleImageView iconImage = rootView.findViewById(R.id.iv_icon);
      if (iconImage == null) {
        break missingId;
      }

      missingId = "ivTop";
      ImageView topImage = rootView.findViewById(R.id.iv_top);
      if (topImage == null) {
        break missingId;
      }

      missingId = "llText";
      LinearLayout textLayout = rootView.findViewById(R.id.ll_text);
      if (textLayout == null) {
        break missingId;
      }

      missingId = "space";
      // space is typed as plain View, so any widget under that id is accepted without a type
      // check.
      View space = rootView.findViewById(R.id.space);
      if (space == null) {
        break missingId;
      }

      missingId = "tvAdd";
      TextView addText = rootView.findViewById(R.id.tv_add);
      if (addText == null) {
        break missingId;
      }

      missingId = "tvBottom";
      TextView bottomText = rootView.findViewById(R.id.tv_bottom);
      if (bottomText == null) {
        break missingId;
      }

      missingId = "tvTop";
      TextView topText = rootView.findViewById(R.id.tv_top);
      if (topText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new LayoutGuessAddWechatBinding((ConstraintLayout) rootView, content, iconParent,
          deleteImage, iconImage, topImage, textLayout, space, addText, bottomText, topText);
    }
    // Reached only by a break, so missingId always holds the id of the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
