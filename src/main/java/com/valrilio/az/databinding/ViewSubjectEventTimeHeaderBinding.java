/*
 * Inflates or wraps the view_subject_event_time_header layout and holds its follow button, cover
 * image, time-and-count text and title, under a ConstraintLayout root. Each inflate overload ends
 * in bind, which finds the four children by ID in that order. It either returns the binding or
 * throws naming the first child that is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.ScaleTextView;

public final class ViewSubjectEventTimeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button follow;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView timeAndNum;

  @NonNull
  public final ScaleTextView title;

  private ViewSubjectEventTimeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button follow, @NonNull ImageView cover, @NonNull TextView timeAndNum,
      @NonNull ScaleTextView title) {
    this.rootView = rootView;
    this.follow = follow;
    this.cover = cover;
    this.timeAndNum = timeAndNum;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubjectEventTimeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubjectEventTimeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It is attached below when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_subject_event_time_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubjectEventTimeHeaderBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // The label lets any failed lookup jump past the return to the throw; for example, a missing
    // R.id.iv_cover gives "ivCover".
    missingId: {
      missingId = "btFollow";
      Button follow = rootView.findViewById(R.id.bt_follow);
      if (follow == null) {
        break missingId;
      }

      missingId = "ivCover";
      ImageView cover = rootView.findViewById(R.id.iv_cover);
      if (cover == null) {
        break missingId;
      }

      missingId = "tvTimeAndNum";
      TextView timeAndNum = rootView.findViewById(R.id.tv_time_and_num);
      if (timeAndNum == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // ScaleTextView is assigned from findViewById's generic result, so a different view type
      // under tv_title fails here with ClassCastException.
      ScaleTextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      return new ViewSubjectEventTimeHeaderBinding((ConstraintLayout) rootView, follow, cover,
          timeAndNum, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
