/*
 * Binds a rate history list item whose layout root is a single TextView; the inflate overloads
 * create it from the layout resource, and bind resolves the content text by id.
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

public final class AdapterModelHistoryRateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvContent;

  private AdapterModelHistoryRateBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterModelHistoryRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterModelHistoryRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the TextView itself rather than the parent, and addView
    // below attaches it when asked.
    View root = inflater.inflate(R.layout.adapter_model_history_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterModelHistoryRateBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // On a view that is not a ViewGroup, findViewById matches only the view itself. So this
      // succeeds only when the root carries the tv_content id, and then tvContent is the same
      // object as rootView.
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        missingId = "tvContent";
        break missingId;
      }

      return new AdapterModelHistoryRateBinding((TextView) rootView, tvContent);
    }
    // Only reached when the root lacks that id, and the message then names tvContent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
