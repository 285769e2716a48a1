/*
 * Binds the layout_best_comment resource, a LinearLayout root whose single bound child is a
 * ScaleHtmlViewWithoutMovementMethod. Both inflate methods end in bind, which needs only that one
 * child to be present.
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
import com.valrilio.ui.views.htmlview.ScaleHtmlViewWithoutMovementMethod;

public final class LayoutBestCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaleHtmlViewWithoutMovementMethod hvReply;

  private LayoutBestCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ScaleHtmlViewWithoutMovementMethod hvReply) {
    this.rootView = rootView;
    this.hvReply = hvReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBestCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBestCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and returns the layout root; addView below attaches it when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_best_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBestCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "hvReply";
      // With only one lookup, the failure message can only ever name hvReply.
      ScaleHtmlViewWithoutMovementMethod hvReply = rootView.findViewById(R.id.hv_reply);
      if (hvReply == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutBestCommentBinding((LinearLayout) rootView, hvReply);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
