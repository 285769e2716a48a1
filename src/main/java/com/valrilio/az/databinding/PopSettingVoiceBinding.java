/*
 * Binds the pop_setting_voice layout: a layout_container LinearLayout, a RecyclerView, title,
 * cancel and confirm TextViews and an untyped view_space View, all found under a LinearLayout
 * root. The inflate overloads inflate the layout and pass its root to bind, which searches for
 * each id once and stores the results in final fields. Binding is all or nothing, and the first
 * missing id ends it with a NullPointerException.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class PopSettingVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView title;

  /**
   * Fetched as a plain View, so bind performs no cast for view_space and accepts any view type
   * there.
   */
  @NonNull
  public final View space;

  private PopSettingVoiceBinding(@NonNull LinearLayout root, @NonNull LinearLayout layoutContainer,
      @NonNull RecyclerView recycleView, @NonNull TextView cancel, @NonNull TextView confirm,
      @NonNull TextView title, @NonNull View space) {
    this.root = root;
    this.layoutContainer = layoutContainer;
    this.recycleView = recycleView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.title = title;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopSettingVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSettingVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false in the inflate call so the root is added to parent at most once, by the
    // branch below. That branch throws if parent is null.
    View root = inflater.inflate(R.layout.pop_setting_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSettingVoiceBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step records its id name before the lookup, so after a break missingId holds the view
    // that was not found. With all six present, control reaches the return and the throw is
    // skipped.
    missingId: {
      missingId = "layoutContainer";
      LinearLayout layoutContainer = (LinearLayout) rootView.findViewById(R.id.layout_container);
      if (layoutContainer == null) {
        break missingId;
      }

      missingId = "recycleView";
      RecyclerView recycleView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
      if (cancel == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      TextView confirm = (TextView) rootView.findViewById(R.id.tv_confirm);
      if (confirm == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView title = (TextView) rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      missingId = "viewSpace";
      View space = rootView.findViewById(R.id.view_space);
      if (space == null) {
        break missingId;
      }

      return new PopSettingVoiceBinding((LinearLayout) rootView, layoutContainer, recycleView,
          cancel, confirm, title, space);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
