/*
 * Binds a layout with a RelativeLayout root and keeps a final reference to one
 * PersonalRecTipLayout found under personal_rec_tip_layout. inflate creates the tree, adds it to
 * the parent only when asked, and then calls bind. bind either throws because the view is missing
 * or builds the binding through the private constructor.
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
import com.valrilio.az.ui.views.PersonalRecTipLayout;

public final class FragmentFeedsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PersonalRecTipLayout personalRecTipLayout;

  private FragmentFeedsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull PersonalRecTipLayout personalRecTipLayout) {
    this.rootView = rootView;
    this.personalRecTipLayout = personalRecTipLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root; attachToParent true requires a
    // non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_feeds_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedsItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "personalRecTipLayout";
      PersonalRecTipLayout personalRecTipLayout = rootView.findViewById(R.id.personal_rec_tip_layout);
      if (personalRecTipLayout == null) {
        break missingId;
      }

      // The single lookup succeeded; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      return new FragmentFeedsItemBinding((RelativeLayout) rootView, personalRecTipLayout);
    }
    // Thrown only when the lookup returns null, with the message "Missing required view with ID:
    // personalRecTipLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
