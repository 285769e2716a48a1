/*
 * Wraps the item_data_root layout, a RelativeLayout root with six required children. inflate
 * builds the view tree and hands it to bind, which looks up each child in field order and either
 * returns a binding holding all six or throws with the name of the first one absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemDataRootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dataImgTail;

  @NonNull
  public final LinearLayout dataItem;

  @NonNull
  public final FrameLayout dataItemV2;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvGroupTag;

  @NonNull
  public final View vDivider;

  private ItemDataRootBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dataImgTail,
      @NonNull LinearLayout dataItem, @NonNull FrameLayout dataItemV2,
      @NonNull ImageView ivBg, @NonNull TextView tvGroupTag, @NonNull View vDivider) {
    this.rootView = rootView;
    this.dataImgTail = dataImgTail;
    this.dataItem = dataItem;
    this.dataItemV2 = dataItemV2;
    this.ivBg = ivBg;
    this.tvGroupTag = tvGroupTag;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the RelativeLayout itself while the parent supplies layout
    // params; with attachToParent true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_data_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataRootBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId tracks the lookup in progress; if data_item_v2 is absent, the break leaves it at
    // "dataItemV2", the exception names that field, and the ivBg, tvGroupTag and vDivider lookups
    // never run.
    missingId: {
      missingId = "dataImgTail";
      ImageView dataImgTail = (ImageView) rootView.findViewById(R.id.data_img_tail);
      if (dataImgTail == null) {
        break missingId;
      }

      missingId = "dataItem";
      LinearLayout dataItem = (LinearLayout) rootView.findViewById(R.id.data_item);
      if (dataItem == null) {
        break missingId;
      }

      missingId = "dataItemV2";
      // Each cast fixes the widget type expected under its id; a view of the wrong type throws
      // ClassCastException instead of the missing-view error.
      FrameLayout dataItemV2 = (FrameLayout) rootView.findViewById(R.id.data_item_v2);
      if (dataItemV2 == null) {
        break missingId;
      }

      missingId = "ivBg";
      ImageView ivBg = (ImageView) rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      missingId = "tvGroupTag";
      TextView tvGroupTag = (TextView) rootView.findViewById(R.id.tv_group_tag);
      if (tvGroupTag == null) {
        break missingId;
      }

      missingId = "vDivider";
      // vDivider is kept as a plain View with no cast, so any widget type under v_divider is
      // accepted.
      View vDivider = rootView.findViewById(R.id.v_divider);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null; the root cast then requires a
      // RelativeLayout.
      return new ItemDataRootBinding((RelativeLayout) rootView, dataImgTail, dataItem, dataItemV2,
          ivBg, tvGroupTag, vDivider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
