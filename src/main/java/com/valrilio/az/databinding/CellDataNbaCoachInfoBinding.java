/*
 * Wraps an inflated cell_data_nba_coach_info layout whose root is a FrameLayout, and exposes five
 * required children as final fields. inflate builds the tree and bind resolves the children in
 * order, returning an instance only when all five are found. Otherwise it throws with the first
 * missing ID name.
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
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class CellDataNbaCoachInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout logoLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView moreDesc;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView type;

  /**
   * Only bind calls this constructor, after every argument has passed its null check.
   */
  private CellDataNbaCoachInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout logoLayout, @NonNull ImageView avatar, @NonNull TextView moreDesc,
      @NonNull TextView name, @NonNull TextView type) {
    this.rootView = rootView;
    this.logoLayout = logoLayout;
    this.avatar = avatar;
    this.moreDesc = moreDesc;
    this.name = name;
    this.type = type;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDataNbaCoachInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDataNbaCoachInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this cell's FrameLayout root, not the parent. If
    // attachToParent is true, parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.cell_data_nba_coach_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDataNbaCoachInfoBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step stores its ID name before looking it up. Absent fl_logo and tv_type together yield
    // "Missing required view with ID: flLogo", because fl_logo is checked first.
    missingId: {
      missingId = "flLogo";
      FrameLayout logoLayout = (FrameLayout) rootView.findViewById(R.id.fl_logo);
      if (logoLayout == null) {
        break missingId;
      }

      missingId = "ivAvatar";
      ImageView avatar = (ImageView) rootView.findViewById(R.id.iv_avatar);
      if (avatar == null) {
        break missingId;
      }

      missingId = "tvMoreDesc";
      TextView moreDesc = (TextView) rootView.findViewById(R.id.tv_more_desc);
      if (moreDesc == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView name = (TextView) rootView.findViewById(R.id.tv_name);
      if (name == null) {
        break missingId;
      }

      missingId = "tvType";
      TextView type = (TextView) rootView.findViewById(R.id.tv_type);
      if (type == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, unlike the LinearLayout roots of the other cells. A root
      // of another type throws ClassCastException here.
      return new CellDataNbaCoachInfoBinding((FrameLayout) rootView, logoLayout, avatar, moreDesc,
          name, type);
    }
    // Reached only through a break, with missingId naming the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
