/*
 * Binds the adapter_hot_topic layout, a LinearLayout root with three TextViews, to typed fields.
 * Inflation goes through inflate, which optionally attaches the root and then calls bind. bind
 * resolves tv_hot, tv_index and tv_name in that order and throws on the first one absent.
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

public final class AdapterHotTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  private AdapterHotTopicBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHot,
      @NonNull TextView tvIndex, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvHot = tvHot;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the inflated root carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this call return the item root, which bind then
    // casts; with true it would return parent instead.
    View root = inflater.inflate(R.layout.adapter_hot_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHotTopicBinding bind(@NonNull View rootView) {
    String missingId;
    // A labeled block instead of nested ifs: any null lookup breaks straight to the throw, and
    // missingId holds the name set just before it, for example tvIndex when only tv_index is
    // absent.
    missingId: {
      missingId = "tvHot";
      TextView tvHot = rootView.findViewById(R.id.tv_hot);
      if (tvHot == null) {
        break missingId;
      }

      missingId = "tvIndex";
      TextView tvIndex = rootView.findViewById(R.id.tv_index);
      if (tvIndex == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // All three views are known non-null at this point; the unchecked cast requires the layout
      // root to be a LinearLayout.
      return new AdapterHotTopicBinding((LinearLayout) rootView, tvHot, tvIndex, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
