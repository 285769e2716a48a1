/*
 * Binds the views of the fragment_data_sidebar layout, a LinearLayout root holding a FrameLayout
 * and a RecyclerView, to typed fields. Both inflate overloads end in bind, which either returns a
 * fully populated binding or throws.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class FragmentDataSidebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dataSidebarFl;

  @NonNull
  public final RecyclerView dataSidebarRecy;

  private FragmentDataSidebarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dataSidebarFl, @NonNull RecyclerView dataSidebarRecy) {
    this.rootView = rootView;
    this.dataSidebarFl = dataSidebarFl;
    this.dataSidebarRecy = dataSidebarRecy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply the root's layout params.
    // Attaching happens below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_data_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataSidebarBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "dataSidebarFl";
      FrameLayout dataSidebarFl = rootView.findViewById(R.id.data_sidebar_fl);
      if (dataSidebarFl == null) {
        break missingId;
      }

      missingId = "dataSidebarRecy";
      RecyclerView dataSidebarRecy = rootView.findViewById(R.id.data_sidebar_recy);
      if (dataSidebarRecy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, even
      // after both lookups succeed.
      return new FragmentDataSidebarBinding((LinearLayout) rootView, dataSidebarFl,
          dataSidebarRecy);
    }
    // Reached only through a break, so the message names the first lookup that failed, for example
    // dataSidebarRecy when the FrameLayout exists but the list does not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
