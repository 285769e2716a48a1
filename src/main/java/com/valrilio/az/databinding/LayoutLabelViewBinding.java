/*
 * Binds layout_label_view to a FrameLayout root plus a SelectedRateImageView icon and a TextView,
 * giving callers non-null typed fields. Either inflate overload ends in bind, which finds the two
 * children by the same iv_tab and tv_tab IDs as LayoutLabelView2Binding and throws naming
 * whichever is missing first.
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

public final class LayoutLabelViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SelectedRateImageView tabIcon;

  @NonNull
  public final TextView tabText;

  private LayoutLabelViewBinding(@NonNull FrameLayout rootView,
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
  public static LayoutLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; with attachToParent true the addView below
    // does it, and parent must not be null.
    View root = inflater.inflate(R.layout.layout_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelViewBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing
    String missingId;
    // On a failed lookup the break skips the return, so only the throw below can run, with
    // missingId holding the ID that failed.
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

      // A root of any type other than FrameLayout makes this cast throw ClassCastException.
      return new LayoutLabelViewBinding((FrameLayout) rootView, tabIcon, tabText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
