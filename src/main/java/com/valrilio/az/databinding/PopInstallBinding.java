/*
 * Binds the pop_install layout: it holds its root LinearLayout, a check box and a text view. The
 * inflate overloads or a direct call to bind lead to the same two lookups. The binding is created
 * only when both views are found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class PopInstallBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind fixes its type as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView textView;

  private PopInstallBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the value handed to bind is always this layout's root.
    View root = inflater.inflate(R.layout.pop_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopInstallBinding bind(@NonNull View rootView) {
    // Records the name of each view before looking it up, so a missing one can be reported by name.
    int id;
    String missingId;
    // The check box is looked up first, so when both views are absent the error names
    // popInstallChecckBox.
    missingId: {
      id = R.id.pop_install_checckBox;
      missingId = "popInstallChecckBox";
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.pop_install_textView;
      missingId = "popInstallTextView";
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new PopInstallBinding((LinearLayout) rootView, checkBox, textView);
    }
    // missingId is always assigned before any break, so the message always carries a name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
