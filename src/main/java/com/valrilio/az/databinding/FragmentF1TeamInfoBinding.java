/*
 * Gives typed access to a layout whose root is a RecyclerView and to a RecyclerView found by the
 * ID rv_content. inflate creates and optionally attaches the tree, and bind performs the single
 * lookup, throwing if it finds nothing. When the root itself has that ID, findViewById returns it,
 * and both fields then hold the same object.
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

public final class FragmentF1TeamInfoBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvContent;

  private FragmentF1TeamInfoBinding(@NonNull RecyclerView rootView,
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
  public static FragmentF1TeamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentF1TeamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout's root; the later addView
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_f1_team_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentF1TeamInfoBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "rvContent";
      RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
      if (rvContent == null) {
        break missingId;
      }

      // Only reached after the lookup succeeded; the cast fails if the root is not a RecyclerView.
      return new FragmentF1TeamInfoBinding((RecyclerView) rootView, rvContent);
    }
    // The message names the field, giving "Missing required view with ID: rvContent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
