/*
 * Binds the item_my_theme layout to eight typed child views under a LinearLayout root. inflate
 * inflates the layout, optionally adds it to a parent, and hands the root to bind. bind resolves
 * each view by id in a fixed order. On the first miss it throws a NullPointerException carrying
 * that view's name, so instances exist only for trees that contain every view.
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
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ItemMyThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HtmlView hvContent;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final CircleImageView ivLogo;

  @NonNull
  public final TextView tvGentie;

  @NonNull
  public final TextView tvQiudui;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvZan;

  /**
   * The constructor is private, so bind is the only path to an instance and every field holds a
   * view found under rootView.
   */
  private ItemMyThemeBinding(@NonNull LinearLayout rootView, @NonNull HtmlView hvContent,
      @NonNull ImageView ivHot, @NonNull CircleImageView ivLogo, @NonNull TextView tvGentie,
      @NonNull TextView tvQiudui, @NonNull TextView tvTime, @NonNull TextView tvUsername,
      @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.hvContent = hvContent;
    this.ivHot = ivHot;
    this.ivLogo = ivLogo;
    this.tvGentie = tvGentie;
    this.tvQiudui = tvQiudui;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root and lets parent supply
    // LayoutParams. attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_my_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyThemeBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A failed lookup stores its name and breaks to the throw after this block. The return inside
    // the block runs only after all eight lookups succeed.
    missingId: {
      // Lookups stop at the first miss. For example, if both tvTime and tvZan are absent, only
      // tvTime is reported.
      id = R.id.hv_content;
      HtmlView hvContent = (HtmlView) rootView.findViewById(id);
      if (hvContent == null) {
        missingId = "hvContent";
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = (ImageView) rootView.findViewById(id);
      if (ivHot == null) {
        missingId = "ivHot";
        break missingId;
      }

      id = R.id.iv_logo;
      // The view with id iv_logo must be a CircleImageView, or this cast throws a
      // ClassCastException.
      CircleImageView ivLogo = (CircleImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        missingId = "ivLogo";
        break missingId;
      }

      id = R.id.tv_gentie;
      TextView tvGentie = (TextView) rootView.findViewById(id);
      if (tvGentie == null) {
        missingId = "tvGentie";
        break missingId;
      }

      id = R.id.tv_qiudui;
      TextView tvQiudui = (TextView) rootView.findViewById(id);
      if (tvQiudui == null) {
        missingId = "tvQiudui";
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        missingId = "tvTime";
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = (TextView) rootView.findViewById(id);
      if (tvUsername == null) {
        missingId = "tvUsername";
        break missingId;
      }

      id = R.id.tv_zan;
      TextView tvZan = (TextView) rootView.findViewById(id);
      if (tvZan == null) {
        missingId = "tvZan";
        break missingId;
      }

      // The root is cast to LinearLayout. A tree with any other root type fails here even when all
      // eight children are found.
      return new ItemMyThemeBinding((LinearLayout) rootView, hvContent, ivHot, ivLogo, tvGentie,
          tvQiudui, tvTime, tvUsername, tvZan);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
