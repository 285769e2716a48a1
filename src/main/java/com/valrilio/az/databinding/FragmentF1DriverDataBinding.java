/*
 * Binds a layout whose root is a RecyclerView, keeping that root and one RecyclerView found under
 * the ID rv_content. inflate builds the tree and optionally attaches it, then calls bind, which
 * throws if the lookup fails. If the root itself carries that ID, findViewById returns the root,
 * so both fields then point to the same view.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class FragmentF1DriverDataBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvContent;

  private FragmentF1DriverDataBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentF1DriverDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentF1DriverDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value the root itself; attachToParent true needs a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_f1_driver_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentF1DriverDataBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "rvContent";
      RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
      if (rvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RecyclerView.
      return new FragmentF1DriverDataBinding((RecyclerView) rootView, rvContent);
    }
    // Thrown only when rv_content is not found, with the message "Missing required view with ID:
    // rvContent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
