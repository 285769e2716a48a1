/*
 * Builds and holds the views of the activity_subject layout: a back button and three FrameLayouts
 * under a FrameLayout root. The inflate methods create the tree and pass it to bind, which looks
 * up the four children in order. bind builds the binding only when all four exist, so each public
 * field is non-null for the binding's lifetime.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ActivitySubjectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageButton backView;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final FrameLayout layoutDisplay;

  @NonNull
  public final FrameLayout layoutEmpty;

  private ActivitySubjectBinding(@NonNull FrameLayout root, @NonNull ImageButton backView,
      @NonNull FrameLayout layoutContainer, @NonNull FrameLayout layoutDisplay,
      @NonNull FrameLayout layoutEmpty) {
    this.root = root;
    this.backView = backView;
    this.layoutContainer = layoutContainer;
    this.layoutDisplay = layoutDisplay;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done below. A true flag with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubjectBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name; a missing view breaks out to the error below.
    int id;
    String missingId;
    missingId: {
      // findViewById also matches the root itself, so a root carrying one of these IDs would
      // satisfy that lookup.
      id = R.id.back_view;
      missingId = "backView";
      ImageButton backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.layout_container;
      missingId = "layoutContainer";
      FrameLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_display;
      missingId = "layoutDisplay";
      FrameLayout layoutDisplay = rootView.findViewById(id);
      if (layoutDisplay == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      missingId = "layoutEmpty";
      FrameLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // The root must be a FrameLayout. The three FrameLayout arguments are positional and share a
      // type, so reordering them would compile but bind the wrong views.
      return new ActivitySubjectBinding((FrameLayout) rootView, backView, layoutContainer,
          layoutDisplay, layoutEmpty);
    }
    // Only the first missing view is named. For example, a tree lacking layout_display and
    // layout_empty reports "layoutDisplay".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
