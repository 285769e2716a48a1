/*
 * Holds the views of one permission list row: a LinearLayout root plus an inner LinearLayout and
 * three TextViews. Callers get an instance from inflate or bind. bind fetches the four children
 * from the root and only then calls the private constructor, so the public final fields are set
 * once and never null.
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

public final class FragmentAppPermissionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvSubTitle;

  private FragmentAppPermissionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llParent, @NonNull TextView tvMainTitle, @NonNull TextView tvResult,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.tvMainTitle = tvMainTitle;
    this.tvResult = tvResult;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppPermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_app_permission_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppPermissionItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its binding name.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_parent;
      missingId = "llParent";
      LinearLayout llParent = rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      // Lookup order decides which name is reported. If both tv_main_title and tv_sub_title are
      // absent, the message reads "Missing required view with ID: tvMainTitle" and the later
      // lookups never run.
      id = R.id.tv_main_title;
      missingId = "tvMainTitle";
      TextView tvMainTitle = rootView.findViewById(id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_result;
      missingId = "tvResult";
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      missingId = "tvSubTitle";
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast throws ClassCastException if
      // the row layout's root is not a LinearLayout.
      return new FragmentAppPermissionItemBinding((LinearLayout) rootView, llParent, tvMainTitle,
          tvResult, tvSubTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
