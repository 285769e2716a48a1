/*
 * Binds the item_menu_discover_large layout. It resolves the same four ids with the same types as
 * ItemMenuDiscoverBinding (iv_icon, iv_red_tip, rl_icon, tv_title) but from a different layout
 * file. Both inflate overloads finish in bind. bind returns a populated binding or throws naming
 * the first id it could not find.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ItemMenuDiscoverLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView redTip;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextView title;

  private ItemMenuDiscoverLargeBinding(@NonNull RelativeLayout root, @NonNull ImageView icon,
      @NonNull ImageView redTip, @NonNull RelativeLayout iconLayout, @NonNull TextView title) {
    this.root = root;
    this.icon = icon;
    this.redTip = redTip;
    this.iconLayout = iconLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMenuDiscoverLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuDiscoverLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root rather than the parent. The optional
    // addView afterwards does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_discover_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuDiscoverLargeBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in the order icon, red tip, icon layout, title. The first null breaks to the
    // throw, so only one missing name is ever reported, e.g. "ivIcon" when iv_icon is absent, even
    // if others are missing too.
    missingId: {
      missingId = "ivIcon";
      ImageView icon = rootView.findViewById(R.id.iv_icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "ivRedTip";
      ImageView redTip = rootView.findViewById(R.id.iv_red_tip);
      if (redTip == null) {
        break missingId;
      }

      missingId = "rlIcon";
      // The inner RelativeLayout is resolved separately from the root, so it must carry its own
      // rl_icon id.
      RelativeLayout iconLayout = rootView.findViewById(R.id.rl_icon);
      if (iconLayout == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type raises ClassCastException.
      return new ItemMenuDiscoverLargeBinding((RelativeLayout) rootView, icon, redTip, iconLayout,
          title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
