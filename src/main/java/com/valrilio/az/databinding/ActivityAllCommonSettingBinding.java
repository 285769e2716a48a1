/*
 * Gives typed references to the three child views of the activity_all_common_setting layout: a
 * RecyclerView, a back ImageButton and a title TextView. inflate creates the layout and passes its
 * root to bind. bind resolves the three IDs in turn and only builds the binding when all of them
 * exist.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ActivityAllCommonSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton settingBackView;

  @NonNull
  public final TextView tvTitle;

  private ActivityAllCommonSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ImageButton settingBackView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.settingBackView = settingBackView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllCommonSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached, so the parent only shapes its layout params; it is added
   * afterwards when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityAllCommonSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_all_common_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllCommonSettingBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so a missing view can be reported by it.
    String missingId;
    // Lookups run in a fixed order, and the first null result breaks out of the block, so later
    // views are never searched for.
    missingId: {
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "settingBackView";
      ImageButton settingBackView = rootView.findViewById(R.id.setting_back_view);
      if (settingBackView == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type fails here with
      // ClassCastException.
      return new ActivityAllCommonSettingBinding((LinearLayout) rootView, recyclerView,
          settingBackView, tvTitle);
    }
    // The thrown message carries the name recorded just before the failed lookup, e.g. "Missing
    // required view with ID: settingBackView" when only setting_back_view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
