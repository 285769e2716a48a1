/*
 * Binds the adapter_news_native_text layout, a ConstraintLayout root holding two NewsHtmlView
 * children exposed as content and dot. Either inflate overload passes the inflated root to bind.
 * bind looks up tv_content and then tv_dot, and stops at the first one it cannot find with a
 * NullPointerException naming it.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.NewsHtmlView;

public final class AdapterNewsNativeTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewsHtmlView content;

  @NonNull
  public final NewsHtmlView dot;

  private AdapterNewsNativeTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewsHtmlView content, @NonNull NewsHtmlView dot) {
    this.rootView = rootView;
    this.content = content;
    this.dot = dot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNewsNativeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewsNativeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only contributes layout params; the manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_news_native_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewsNativeTextBinding bind(@NonNull View rootView) {
    // Name of the first required child view that could not be found.
    String missingId;
    // missingId is overwritten before each lookup, so a layout with tv_content but no tv_dot
    // reports "tvDot", while one lacking both reports "tvContent".
    missing: {
      missingId = "tvContent";
      NewsHtmlView content = (NewsHtmlView) rootView.findViewById(R.id.tv_content);
      if (content == null) {
        break missing;
      }

      missingId = "tvDot";
      NewsHtmlView dot = (NewsHtmlView) rootView.findViewById(R.id.tv_dot);
      if (dot == null) {
        break missing;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AdapterNewsNativeTextBinding((ConstraintLayout) rootView, content, dot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
