/*
 * Wraps the item_data_group_title2 layout, whose root is a RelativeLayout, and keeps direct
 * references to five of its child views so callers need no repeated findViewById calls. Both
 * inflate overloads end in bind, which looks up each child in a fixed order and either builds the
 * binding or throws an error naming the first child it could not find.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemDataGroupTitle2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dataGroupTv;

  @NonNull
  public final ImageView dataQuestionIv;

  @NonNull
  public final ImageView ivQuickPosition;

  @NonNull
  public final LinearLayout layoutQuestion;

  @NonNull
  public final TextView tvDataQuestion;

  private ItemDataGroupTitle2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView dataGroupTv, @NonNull ImageView dataQuestionIv,
      @NonNull ImageView ivQuickPosition, @NonNull LinearLayout layoutQuestion,
      @NonNull TextView tvDataQuestion) {
    this.rootView = rootView;
    this.dataGroupTv = dataGroupTv;
    this.dataQuestionIv = dataQuestionIv;
    this.ivQuickPosition = ivQuickPosition;
    this.layoutQuestion = layoutQuestion;
    this.tvDataQuestion = tvDataQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataGroupTitle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater.inflate makes it return the inflated root rather than the
   * parent, while a non-null parent still supplies layout params for that root. Attaching is done
   * afterwards with addView, so a true attachToParent needs a non-null parent or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemDataGroupTitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_data_group_title2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataGroupTitle2Binding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set to the field name just before each lookup, so a break out of this labeled
    // block leaves it naming the view that was absent; if data_question_iv is missing, the message
    // ends in "dataQuestionIv" and the last three lookups never run.
    missingId: {
      missingId = "dataGroupTv";
      TextView dataGroupTv = (TextView) rootView.findViewById(R.id.data_group_tv);
      if (dataGroupTv == null) {
        break missingId;
      }

      missingId = "dataQuestionIv";
      ImageView dataQuestionIv = (ImageView) rootView.findViewById(R.id.data_question_iv);
      if (dataQuestionIv == null) {
        break missingId;
      }

      missingId = "ivQuickPosition";
      ImageView ivQuickPosition = (ImageView) rootView.findViewById(R.id.iv_quick_position);
      if (ivQuickPosition == null) {
        break missingId;
      }

      missingId = "layoutQuestion";
      LinearLayout layoutQuestion = (LinearLayout) rootView.findViewById(R.id.layout_question);
      if (layoutQuestion == null) {
        break missingId;
      }

      missingId = "tvDataQuestion";
      TextView tvDataQuestion = (TextView) rootView.findViewById(R.id.tv_data_question);
      if (tvDataQuestion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemDataGroupTitle2Binding((RelativeLayout) rootView, dataGroupTv, dataQuestionIv,
          ivQuickPosition, layoutQuestion, tvDataQuestion);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
