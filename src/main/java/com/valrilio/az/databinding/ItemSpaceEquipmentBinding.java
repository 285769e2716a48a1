/*
 * Binds the item_space_equipment layout, whose LinearLayout root holds a ZBCornerImageView
 * thumbnail and a ScaleHtmlViewEclipse content view. inflate creates the tree and passes the root
 * to bind, which resolves both children by ID. bind throws a NullPointerException naming the first
 * child that is missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewEclipse;

public final class ItemSpaceEquipmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZBCornerImageView thumbnail;

  @NonNull
  public final ScaleHtmlViewEclipse content;

  private ItemSpaceEquipmentBinding(@NonNull LinearLayout rootView,
      @NonNull ZBCornerImageView thumbnail, @NonNull ScaleHtmlViewEclipse content) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching waits for the flag. A null parent with
    // attachToParent set to true fails inside addView.
    View root = inflater.inflate(R.layout.item_space_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceEquipmentBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The thumbnail is looked up first, so if both IDs are absent the message names ivThumbnail,
    // not tvContent.
    missingId: {
      id = R.id.iv_thumbnail;
      missingId = "ivThumbnail";
      ZBCornerImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.tv_content;
      missingId = "tvContent";
      ScaleHtmlViewEclipse content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Both children were found. The root is cast to LinearLayout, so a root of another class
      // throws ClassCastException here.
      return new ItemSpaceEquipmentBinding((LinearLayout) rootView, thumbnail, content);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
