/*
 * Binds the tab_trends layout, a LinearLayout root with one required TextView child with ID
 * tv_tab, to typed fields; both inflate overloads end in bind.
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

public final class TabTrendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvTab;

  private TabTrendsBinding(@NonNull LinearLayout root, @NonNull TextView tvTab) {
    this.root = root;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards gives the root layout parameters derived
    // from parent even when it is not attached. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_trends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTrendsBinding bind(@NonNull View rootView) {
    String missingId;
    // With a single lookup the labeled block acts like a plain if. A null tv_tab breaks out to the
    // throw with missingId set to tvTab; otherwise the return leaves first.
    missingId: {
      missingId = "tvTab";
      TextView tvTab = rootView.findViewById(R.id.tv_tab);
      if (tvTab == null) {
        break missingId;
      }

      return new TabTrendsBinding((LinearLayout) rootView, tvTab);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
