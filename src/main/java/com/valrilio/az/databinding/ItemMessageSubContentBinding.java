/*
 * Binds the views of item_message_sub_content into a parent the caller supplies, rather than into
 * a root of its own. inflate adds the layout's children straight into that parent and then binds
 * against the parent. As a result, getRoot returns the caller's parent. bind finds six child views
 * by id and throws on the first one that is missing. Only a binding with all six views present is
 * ever constructed.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewEclipse;

public final class ItemMessageSubContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZBCornerImageView icon;

  @NonNull
  public final View line;

  @NonNull
  public final ScaleHtmlViewEclipse tvContent;

  @NonNull
  public final ScaleHtmlViewEclipse tvSubContent;

  @NonNull
  public final ImageView vPlay;

  @NonNull
  public final ConstraintLayout vRefInfoLayout;

  private ItemMessageSubContentBinding(@NonNull View rootView, @NonNull ZBCornerImageView icon,
      @NonNull View line, @NonNull ScaleHtmlViewEclipse tvContent,
      @NonNull ScaleHtmlViewEclipse tvSubContent, @NonNull ImageView vPlay,
      @NonNull ConstraintLayout vRefInfoLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.line = line;
    this.tvContent = tvContent;
    this.tvSubContent = tvSubContent;
    this.vPlay = vPlay;
    this.vRefInfoLayout = vRefInfoLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSubContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null argument at runtime, so this explicit check
    // fails fast with the name "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent whenever parent is non-null, so the layout's
    // views become children of parent directly.
    inflater.inflate(R.layout.item_message_sub_content, parent);
    // bind receives the parent itself, so the root of this binding is the caller's view and the
    // lookups search everything under it.
    return bind(parent);
  }

  @NonNull
  public static ItemMessageSubContentBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_icon;
      ZBCornerImageView icon = (ZBCornerImageView) rootView.findViewById(id);
      if (icon == null) {
        // The name recorded in the message follows the id, not the field. Here "ivIcon" is
        // reported for the icon field; likewise "ivPlay" for vPlay and "layoutRefInfo" for
        // vRefInfoLayout.
        missingId = "ivIcon";
        break missingId;
      }

      id = R.id.iv_play;
      ImageView vPlay = (ImageView) rootView.findViewById(id);
      if (vPlay == null) {
        missingId = "ivPlay";
        break missingId;
      }

      id = R.id.layout_ref_info;
      ConstraintLayout vRefInfoLayout = (ConstraintLayout) rootView.findViewById(id);
      if (vRefInfoLayout == null) {
        missingId = "layoutRefInfo";
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        missingId = "line";
        break missingId;
      }

      id = R.id.tv_content;
      ScaleHtmlViewEclipse tvContent = (ScaleHtmlViewEclipse) rootView.findViewById(id);
      if (tvContent == null) {
        missingId = "tvContent";
        break missingId;
      }

      id = R.id.tv_sub_content;
      ScaleHtmlViewEclipse tvSubContent = (ScaleHtmlViewEclipse) rootView.findViewById(id);
      if (tvSubContent == null) {
        missingId = "tvSubContent";
        break missingId;
      }

      // rootView is passed uncast as a plain View, so any parent type is accepted as the root.
      return new ItemMessageSubContentBinding(rootView, icon, line, tvContent, tvSubContent, vPlay,
          vRefInfoLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
