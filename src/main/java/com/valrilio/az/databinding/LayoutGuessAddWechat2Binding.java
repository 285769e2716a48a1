/*
 * Holds the views of a card layout rooted in a ConstraintLayout: a text container, an icon frame
 * with a circular image, a top image and three text views. Callers obtain an instance from
 * inflate, which creates the tree from the layout resource, or from bind on an existing tree. bind
 * resolves all seven children by id in a fixed order before calling the private constructor, so
 * every public field is set once and never null. The binding holds only references; it does not
 * change the views it finds.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class LayoutGuessAddWechat2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout textLayout;

  @NonNull
  public final FrameLayout iconParent;

  @NonNull
  public final CircleImageView iconImage;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView topText;

  private LayoutGuessAddWechat2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout textLayout, @NonNull FrameLayout iconParent,
      @NonNull CircleImageView iconImage, @NonNull ImageView topImage, @NonNull TextView addText,
      @NonNull TextView bottomText, @NonNull TextView topText) {
    this.rootView = rootView;
    this.textLayout = textLayout;
    this.iconParent = iconParent;
    this.iconImage = iconImage;
    this.topImage = topImage;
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
  public static LayoutGuessAddWechat2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessAddWechat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching happens afterwards,
    // and only when asked, so the returned binding's root is always this layout's root.
    View root = inflater.inflate(R.layout.layout_guess_add_wechat2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessAddWechat2Binding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Each step stores the id name before its lookup, and a null result breaks to the throw
      // below. If cl_text_layout and fl_icon_parent exist but iv_icon does not, the exception
      // message ends in "ivIcon" and later views are never searched.
      missingId = "clTextLayout";
      ConstraintLayout textLayout = rootView.findViewById(R.id.cl_text_layout);
      if (textLayout == null) {
        break missingId;
      }

      missingId = "flIconParent";
      FrameLayout iconParent = rootView.findViewById(R.id.fl_icon_parent);
      if (iconParent == null) {
        break missingId;
      }

      missingId = "ivIcon";
      // findViewById infers CircleImageView from the assignment, so a view of another type under
      // iv_icon throws ClassCastException rather than counting as missing.
      CircleImageView iconImage = rootView.findViewById(R.id.iv_icon);
      if (iconImage == null) {
        break missingId;
      }

      missingId = "ivTop";
      ImageView topImage = rootView.findViewById(R.id.iv_top);
      if (topImage == null) {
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

      // The root must itself be a ConstraintLayout; the cast fails for any other root type.
      return new LayoutGuessAddWechat2Binding((ConstraintLayout) rootView, textLayout, iconParent,
          iconImage, topImage, addText, bottomText, topText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
