/*
 * Binds R.layout.layout_application_float_guess_notice, whose root is a FloatGuessNoticeLayout and
 * which must also contain a FloatGuessNoticeLayout under R.id.app_float_guess_notice_layout. The
 * inflate overloads inflate the layout and delegate to bind. bind looks up that id and returns a
 * binding, or throws NullPointerException naming appFloatGuessNoticeLayout.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.FloatGuessNoticeLayout;

public final class LayoutApplicationFloatGuessNoticeBinding implements ViewBinding {
  @NonNull
  private final FloatGuessNoticeLayout rootView;

  /**
   * findViewById also checks the view it is called on, so if the root carries this id, this field
   * and getRoot() return the same object.
   */
  @NonNull
  public final FloatGuessNoticeLayout appFloatGuessNoticeLayout;

  private LayoutApplicationFloatGuessNoticeBinding(@NonNull FloatGuessNoticeLayout rootView,
      @NonNull FloatGuessNoticeLayout appFloatGuessNoticeLayout) {
    this.rootView = rootView;
    this.appFloatGuessNoticeLayout = appFloatGuessNoticeLayout;
  }

  @Override
  @NonNull
  public FloatGuessNoticeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplicationFloatGuessNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplicationFloatGuessNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach; a true attachToParent is honoured by addView below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_application_float_guess_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplicationFloatGuessNoticeBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.app_float_guess_notice_layout;
      missingId = "appFloatGuessNoticeLayout";
      FloatGuessNoticeLayout appFloatGuessNoticeLayout = rootView.findViewById(id);
      if (appFloatGuessNoticeLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is any other class, even when the id lookup
      // succeeded.
      return new LayoutApplicationFloatGuessNoticeBinding((FloatGuessNoticeLayout) rootView,
          appFloatGuessNoticeLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
