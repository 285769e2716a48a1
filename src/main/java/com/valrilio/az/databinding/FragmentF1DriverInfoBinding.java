/*
 * Wraps a RecyclerView-rooted layout and holds one more RecyclerView reference, rvContent, looked
 * up by ID when the binding is built. Both inflate overloads lead to bind, which either throws for
 * the missing view or builds the instance. Since findViewById also matches the view it is called
 * on, rvContent is the root itself whenever the root holds rv_content.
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

public final class FragmentF1DriverInfoBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvContent;

  private FragmentF1DriverInfoBinding(@NonNull RecyclerView rootView,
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
  public static FragmentF1DriverInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentF1DriverInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns this layout's root because attach is false; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_f1_driver_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentF1DriverInfoBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "rvContent";
      RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
      if (rvContent == null) {
        break missingId;
      }

      // A root that is not a RecyclerView fails here with ClassCastException.
      return new FragmentF1DriverInfoBinding((RecyclerView) rootView, rvContent);
    }
    // Reached only when the single lookup returned null; the message ends in "rvContent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
