/*
 * Gives typed access to the tab_detail_football_data_tab layout: a LinearLayout root holding a
 * TextView with ID tv_name, published as nameText. inflate builds the view tree and hands it to
 * bind, which can also be used on an already inflated view.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class TabDetailFootballDataTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  private TabDetailFootballDataTabBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabDetailFootballDataTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDetailFootballDataTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_detail_football_data_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDetailFootballDataTabBinding bind(@NonNull View rootView) {
    // Breaks out with the ID name of the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_name;
      missingName = "tvName";
      // findViewById searches the root and its descendants; a null result jumps out of the labeled
      // block, so the exception names tvName and the constructor never receives null.
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout, for example
      // when bind is given a child view.
      return new TabDetailFootballDataTabBinding((LinearLayout) rootView, nameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
