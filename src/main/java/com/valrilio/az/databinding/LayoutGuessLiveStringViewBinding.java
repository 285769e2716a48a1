/*
 * Binds the live string-view layout: a RelativeLayout root holding one HtmlView. bind locates the
 * HtmlView after either inflate overload and stores it for direct access.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.HtmlView;

public final class LayoutGuessLiveStringViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HtmlView htmlView;

  private LayoutGuessLiveStringViewBinding(@NonNull RelativeLayout rootView,
      @NonNull HtmlView htmlView) {
    this.rootView = rootView;
    this.htmlView = htmlView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessLiveStringViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessLiveStringViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned because attachToRoot stays false. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_guess_live_string_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessLiveStringViewBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // With a single required view, any failure reports htmlValue, the name recorded here, while
      // the field is called htmlView.
      id = R.id.html_value;
      missingId = "htmlValue";
      HtmlView htmlView = rootView.findViewById(id);
      if (htmlView == null) {
        break missingId;
      }

      // This cast assumes the layout root is a RelativeLayout. Otherwise ClassCastException is
      // thrown after the child lookup has already passed.
      return new LayoutGuessLiveStringViewBinding((RelativeLayout) rootView, htmlView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
