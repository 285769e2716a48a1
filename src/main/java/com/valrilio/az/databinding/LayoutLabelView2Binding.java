/*
 * Binds layout_label_view2, a FrameLayout root with a SelectedRateImageView and a TextView, into
 * one object of non-null references. It uses the same iv_tab and tv_tab IDs and the same steps as
 * LayoutLabelViewBinding, differing only in the layout resource it inflates.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.SelectedRateImageView;

public final class LayoutLabelView2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SelectedRateImageView tabIcon;

  @NonNull
  public final TextView tabText;

  private LayoutLabelView2Binding(@NonNull FrameLayout rootView,
      @NonNull SelectedRateImageView tabIcon, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root is added to parent only by the addView call below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_label_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelView2Binding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing
    String missingId;
    // The icon is checked before the text, so a layout lacking both reports ivTab.
    missingId: {
      missingId = "ivTab";
      SelectedRateImageView tabIcon = rootView.findViewById(R.id.iv_tab);
      if (tabIcon == null) {
        break missingId;
      }

      missingId = "tvTab";
      TextView tabText = rootView.findViewById(R.id.tv_tab);
      if (tabText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new LayoutLabelView2Binding((FrameLayout) rootView, tabIcon, tabText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
