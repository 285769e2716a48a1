/*
 * Binds the fragment_discuss2 layout, whose RelativeLayout root holds one included header. That
 * header is wrapped in its own ItemDetailHeadBinding rather than exposed as a plain view. bind
 * locates the header's top view and hands it to that binding's bind.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class FragmentDiscuss2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemDetailHeadBinding discussHeader;

  private FragmentDiscuss2Binding(@NonNull RelativeLayout rootView,
      @NonNull ItemDetailHeadBinding discussHeader) {
    this.rootView = rootView;
    this.discussHeader = discussHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscuss2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscuss2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discuss2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscuss2Binding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, reported if that view is missing.
    String missingId;
    missingId: {
      // The recorded name is discussHeaderLl, after the lookup id, not the field name
      // discussHeader.
      missingId = "discussHeaderLl";
      View discussHeaderLl = rootView.findViewById(R.id.discuss_header_ll);
      if (discussHeaderLl == null) {
        break missingId;
      }
      // Lookups inside the header are left to ItemDetailHeadBinding.bind. Any exception it throws
      // propagates out of this bind rather than through the missingId path.
      ItemDetailHeadBinding discussHeader = ItemDetailHeadBinding.bind(discussHeaderLl);

      return new FragmentDiscuss2Binding((RelativeLayout) rootView, discussHeader);
    }
    // Only a missing discuss_header_ll reaches this throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
