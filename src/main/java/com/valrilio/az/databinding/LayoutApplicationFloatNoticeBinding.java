/*
 * Binds R.layout.layout_application_float_notice, whose root is a FloatNoticeLayout and which must
 * also contain a FloatNoticeLayout under R.id.app_float_notice_layout. Both inflate overloads end
 * in bind. bind returns a binding when that id resolves and throws NullPointerException naming
 * appFloatNoticeLayout when it does not.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.FloatNoticeLayout;

public final class LayoutApplicationFloatNoticeBinding implements ViewBinding {
  @NonNull
  private final FloatNoticeLayout rootView;

  /**
   * Because findViewById tests the root as well as its descendants, this field is the root itself
   * whenever the root carries R.id.app_float_notice_layout.
   */
  @NonNull
  public final FloatNoticeLayout appFloatNoticeLayout;

  private LayoutApplicationFloatNoticeBinding(@NonNull FloatNoticeLayout rootView,
      @NonNull FloatNoticeLayout appFloatNoticeLayout) {
    this.rootView = rootView;
    this.appFloatNoticeLayout = appFloatNoticeLayout;
  }

  @Override
  @NonNull
  public FloatNoticeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplicationFloatNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplicationFloatNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; it only decides whether addView runs, so
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_application_float_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplicationFloatNoticeBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.app_float_notice_layout;
      missingId = "appFloatNoticeLayout";
      FloatNoticeLayout appFloatNoticeLayout = rootView.findViewById(id);
      if (appFloatNoticeLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FloatNoticeLayout.
      return new LayoutApplicationFloatNoticeBinding((FloatNoticeLayout) rootView,
          appFloatNoticeLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
