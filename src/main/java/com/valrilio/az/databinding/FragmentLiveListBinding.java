/*
 * Gives typed access to the five required child views of the fragment_live_list layout, with a
 * RelativeLayout as the root. The inflate overloads build the layout and delegate to bind. bind
 * looks up each child by id in a fixed order and throws a NullPointerException naming the first
 * one that is absent. The instance is constructed only when every child was found, and its fields
 * never change afterwards.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.gray.GrayRelativeLayout;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.PersonalRecTipLayout;

public final class FragmentLiveListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final GrayRelativeLayout dateLayout;

  @NonNull
  public final FrameLayout listLayout;

  @NonNull
  public final PersonalRecTipLayout personalRecTipLayout;

  @NonNull
  public final TextView filterText;

  private FragmentLiveListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dateIcon,
      @NonNull GrayRelativeLayout dateLayout, @NonNull FrameLayout listLayout,
      @NonNull PersonalRecTipLayout personalRecTipLayout, @NonNull TextView filterText) {
    this.rootView = rootView;
    this.dateIcon = dateIcon;
    this.dateLayout = dateLayout;
    this.listLayout = listLayout;
    this.personalRecTipLayout = personalRecTipLayout;
    this.filterText = filterText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, layout params come from it, but the view is attached only by the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveListBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message
    String missingId;
    // Lookups run in declaration order, so only the first absent view is reported. If both iv_date
    // and tv_filter are missing, the message ends with "ivDate".
    missingId: {
      missingId = "ivDate";
      ImageView dateIcon = rootView.findViewById(R.id.iv_date);
      if (dateIcon == null) {
        break missingId;
      }

      missingId = "lyDate";
      GrayRelativeLayout dateLayout = rootView.findViewById(R.id.ly_date);
      if (dateLayout == null) {
        break missingId;
      }

      missingId = "lyList";
      FrameLayout listLayout = rootView.findViewById(R.id.ly_list);
      if (listLayout == null) {
        break missingId;
      }

      missingId = "personalRecTipLayout";
      PersonalRecTipLayout personalRecTipLayout = rootView.findViewById(R.id.personal_rec_tip_layout);
      if (personalRecTipLayout == null) {
        break missingId;
      }

      missingId = "tvFilter";
      TextView filterText = rootView.findViewById(R.id.tv_filter);
      if (filterText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new FragmentLiveListBinding((RelativeLayout) rootView, dateIcon, dateLayout, listLayout,
          personalRecTipLayout, filterText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
