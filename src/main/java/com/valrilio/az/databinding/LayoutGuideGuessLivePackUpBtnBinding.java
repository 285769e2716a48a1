/*
 * Wraps the LinearLayout root of layout_guide_guess_live_pack_up_btn together with its one
 * ImageView child. Either inflate overload creates the view tree and hands it to bind, which finds
 * the child by ID and builds the binding, or throws when the child is missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * 竞猜直播收起按钮
 */
public final class LayoutGuideGuessLivePackUpBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAllPullDownTxt;

  private LayoutGuideGuessLivePackUpBtnBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAllPullDownTxt) {
    this.rootView = rootView;
    this.ivAllPullDownTxt = ivAllPullDownTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideGuessLivePackUpBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideGuessLivePackUpBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets it supply layout params while still
    // returning the new view, which is then added manually when asked.
    View root = inflater.inflate(R.layout.layout_guide_guess_live_pack_up_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideGuessLivePackUpBtnBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // If iv_all_pull_down_txt is not found, the block is left with the field name, so the
    // exception message reads "Missing required view with ID: ivAllPullDownTxt".
    missingId: {
      id = R.id.iv_all_pull_down_txt;
      ImageView ivAllPullDownTxt = (ImageView) rootView.findViewById(id);
      if (ivAllPullDownTxt == null) {
        missingId = "ivAllPullDownTxt";
        break missingId;
      }

      return new LayoutGuideGuessLivePackUpBtnBinding((LinearLayout) rootView, ivAllPullDownTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
