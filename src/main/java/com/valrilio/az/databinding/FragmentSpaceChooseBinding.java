/*
 * Gives typed access to the three views of the fragment_space_choose layout. Both inflate
 * overloads build the tree and call bind, which finds each view by id under the root and passes
 * them to the private constructor. A missing view raises a NullPointerException naming it, and a
 * root that is not a LinearLayout fails the cast.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class FragmentSpaceChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView selectView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleView;

  private FragmentSpaceChooseBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView selectView, @NonNull FrameLayout contentFrame,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.selectView = selectView;
    this.contentFrame = contentFrame;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpaceChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpaceChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_space_choose, parent, false);
    // Passing attachToParent true with a null parent throws on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpaceChooseBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      int id;
      // If a view with this id is not a CheckedTextView, the implicit cast throws
      // ClassCastException before the null check.
      id = R.id.ctv_select;
      CheckedTextView selectView = rootView.findViewById(id);
      if (selectView == null) {
        missingId = "ctvSelect";
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        missingId = "flContent";
        break missingId;
      }

      // The topic layout binding uses this same R.id.tv_title, but the lookup is limited to this
      // root's tree, so it finds only this layout's view.
      id = R.id.tv_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        missingId = "tvTitle";
        break missingId;
      }

      return new FragmentSpaceChooseBinding((LinearLayout) rootView, selectView, contentFrame,
          titleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
