/*
 * Gives typed access to the activity_teenmode_setting layout: a LinearLayout root with a
 * RecyclerView, a back ImageButton and three TextViews. inflate produces the view tree and passes
 * the root to bind. bind finds the five children by id in a fixed order and constructs the binding
 * only when each one is present, otherwise throwing with the first missing name.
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

public final class ActivityTeenmodeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The RecyclerView is stored as found; its adapter and layout manager must be set by the caller
   * before it shows items.
   */
  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final ImageButton settingBackView;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after each lookup has returned non-null.
   */
  private ActivityTeenmodeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleview, @NonNull ImageButton settingBackView,
      @NonNull TextView tvSetting, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recycleview = recycleview;
    this.settingBackView = settingBackView;
    this.tvSetting = tvSetting;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenmodeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenmodeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams during inflation, but the tree is not attached at this
    // point.
    View root = inflater.inflate(R.layout.activity_teenmode_setting, parent, false);
    // A true attachToParent needs a non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenmodeSettingBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The name is recorded before each search. If recycleview resolves but setting_back_view does
    // not, the exception reports settingBackView and the three TextViews are skipped.
    missingId: {
      missingId = "recycleview";
      // findViewById infers the RecyclerView type, so a view of another class with this id throws
      // ClassCastException instead of returning null.
      RecyclerView recycleview = rootView.findViewById(R.id.recycleview);
      if (recycleview == null) {
        break missingId;
      }

      missingId = "settingBackView";
      ImageButton settingBackView = rootView.findViewById(R.id.setting_back_view);
      if (settingBackView == null) {
        break missingId;
      }

      missingId = "tvSetting";
      TextView tvSetting = rootView.findViewById(R.id.tv_setting);
      if (tvSetting == null) {
        break missingId;
      }

      missingId = "tvSubTitle";
      TextView tvSubTitle = rootView.findViewById(R.id.tv_sub_title);
      if (tvSubTitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout.
      return new ActivityTeenmodeSettingBinding((LinearLayout) rootView, recycleview,
          settingBackView, tvSetting, tvSubTitle, tvTitle);
    }
    // Only a break reaches this line, and the message names the field rather than the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
