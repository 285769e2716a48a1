package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

/**
 * View Binding wrapper for {@link com.valrilio.az.R.layout#layout_guess_notice_end_view} XML layout.
 *
 * <p>Obtain an instance through one of the {@code inflate} helpers, pass the root view to
 * {@link #bind(View)} when the view has already been created, and use the exposed view references
 * to update UI content safely.</p>
 */
public final class LayoutGuessNoticeEndViewBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, so getRoot() returns that type and bind() casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvInfo;

  private LayoutGuessNoticeEndViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvEnd, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.tvEnd = tvEnd;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessNoticeEndViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessNoticeEndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, while parent still supplies
    // layout params. attachToParent true with a null parent throws NullPointerException below.
    View root = inflater.inflate(R.layout.layout_guess_notice_end_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessNoticeEndViewBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its binding field name.
    String id;
    missingId: {
      // tvEnd is looked up first, so when both views are missing the error names tvEnd.
      TextView tvEnd = rootView.findViewById(R.id.tv_end);
      if (tvEnd == null) {
        id = "tvEnd";
        break missingId;
      }
      TextView tvInfo = rootView.findViewById(R.id.tv_info);
      if (tvInfo == null) {
        id = "tvInfo";
        break missingId;
      }
      // A root of another type throws ClassCastException, not the missing-view error.
      return new LayoutGuessNoticeEndViewBinding((RelativeLayout) rootView, tvEnd, tvInfo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
