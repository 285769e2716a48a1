/*
 * Binds the layout_news_content_bottom_label layout, whose root is a LinearLayout, to two
 * children: an AdapterFlowLayout and a LinearLayout. Both inflate overloads end in bind. bind
 * looks the two views up in order and throws a NullPointerException naming the first one that is
 * absent.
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
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;

public final class LayoutNewsContentBottomLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdapterFlowLayout labelFlowLayout;

  @NonNull
  public final LinearLayout rlytBottomLabel;

  private LayoutNewsContentBottomLabelBinding(@NonNull LinearLayout rootView,
      @NonNull AdapterFlowLayout labelFlowLayout, @NonNull LinearLayout rlytBottomLabel) {
    this.rootView = rootView;
    this.labelFlowLayout = labelFlowLayout;
    this.rlytBottomLabel = rlytBottomLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsContentBottomLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsContentBottomLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, so bind receives the layout root
    // and not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_news_content_bottom_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsContentBottomLabelBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its binding name.
    String missingId;
    missingId: {
      AdapterFlowLayout labelFlowLayout =
          (AdapterFlowLayout) rootView.findViewById(R.id.label_flow_layout);
      if (labelFlowLayout == null) {
        missingId = "labelFlowLayout";
        break missingId;
      }

      LinearLayout rlytBottomLabel = (LinearLayout) rootView.findViewById(R.id.rlyt_bottom_label);
      if (rlytBottomLabel == null) {
        missingId = "rlytBottomLabel";
        break missingId;
      }

      // The root is cast to LinearLayout only after both children were found. A root of another
      // class throws ClassCastException at this point.
      return new LayoutNewsContentBottomLabelBinding((LinearLayout) rootView, labelFlowLayout,
          rlytBottomLabel);
    }
    // For example, a root with label_flow_layout but no rlyt_bottom_label gives "Missing required
    // view with ID: rlytBottomLabel".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
