/*
 * Gives a typed handle on the tab_data_top_color_f44236 layout, a lone TextView; both inflate
 * overloads pass through bind, whose check on ID tv decides between a binding and an exception.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class TabDataTopColorF44236Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private TabDataTopColorF44236Binding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabDataTopColorF44236Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDataTopColorF44236Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching waits for the check
    // below.
    View root = inflater.inflate(R.layout.tab_data_top_color_f44236, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDataTopColorF44236Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Breaking out of this labelled block skips the return and lands on the throw, carrying the
    // name last put in missingId.
    missingId: {
      id = R.id.tv;
      missingId = "tv";
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Root and textView are one object, as a TextView can match ID tv only on itself.
      return new TabDataTopColorF44236Binding((TextView) rootView, textView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
