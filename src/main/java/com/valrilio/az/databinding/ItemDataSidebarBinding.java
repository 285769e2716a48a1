/*
 * Wraps the item_data_sidebar layout, whose root is a TextView, and also exposes the view found
 * under sidebar_tv; inflate passes the new view to bind for that one lookup.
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

public final class ItemDataSidebarBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView sidebarTv;

  private ItemDataSidebarBinding(@NonNull TextView rootView, @NonNull TextView sidebarTv) {
    this.rootView = rootView;
    this.sidebarTv = sidebarTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated TextView instead of the parent; addView attaches it only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_data_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataSidebarBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "sidebarTv";
      // A TextView cannot have children, so if the root is a TextView, as the cast below requires,
      // this lookup succeeds only when the root itself has the sidebar_tv id, and both fields then
      // refer to the same view.
      TextView sidebarTv = (TextView) rootView.findViewById(R.id.sidebar_tv);
      if (sidebarTv == null) {
        break missingId;
      }

      return new ItemDataSidebarBinding((TextView) rootView, sidebarTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
