/*
 * Wraps the layout_nba_card_data_item tree, a LinearLayout holding two DetailAutoSizeTextViews
 * exposed as tvData and tvTitle. The inflate overloads create the tree, optionally attach it to a
 * parent, and return bind's result. bind checks that both children exist before building the
 * object, so neither field is null.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.count.DetailAutoSizeTextView;

public final class LayoutNbaCardDataItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailAutoSizeTextView tvData;

  @NonNull
  public final DetailAutoSizeTextView tvTitle;

  private LayoutNbaCardDataItemBinding(@NonNull LinearLayout rootView,
      @NonNull DetailAutoSizeTextView tvData, @NonNull DetailAutoSizeTextView tvTitle) {
    this.rootView = rootView;
    this.tvData = tvData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbaCardDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbaCardDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_nba_card_data_item, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent is not
    // allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbaCardDataItemBinding bind(@NonNull View rootView) {
    String missingId;
    // tvData is looked up before tvTitle, so a tree missing both reports "tvData" in the exception
    // message.
    missingId: {
      missingId = "tvData";
      DetailAutoSizeTextView tvData = rootView.findViewById(R.id.tv_data);
      if (tvData == null) {
        break missingId;
      }

      missingId = "tvTitle";
      DetailAutoSizeTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutNbaCardDataItemBinding((LinearLayout) rootView, tvData, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
