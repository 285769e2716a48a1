/*
 * Binds the item_menu_discover layout: a RelativeLayout root holding an icon, a red tip image, an
 * inner RelativeLayout and a title. Both inflate overloads delegate to bind after inflating. bind
 * resolves the four children in a fixed order and either returns a fully populated binding or
 * throws naming the first missing one.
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

public final class ItemMenuDiscoverBinding implements ViewBinding {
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

  private ItemMenuDiscoverBinding(@NonNull RelativeLayout root, @NonNull ImageView icon,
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
  public static ItemMenuDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate keeps attachToRoot false so the root it returns is the inflated view itself rather
    // than the parent. It then adds that view to the parent only on request, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_menu_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuDiscoverBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step records the lookup name before searching, so a break reports exactly the view that
    // failed. If iv_icon and iv_red_tip resolve but rl_icon does not, the exception message ends
    // in "rlIcon".
    missingId: {
      missingId = "ivIcon";
      // findViewById searches the whole subtree under rootView, not just its direct children.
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
      RelativeLayout iconLayout = rootView.findViewById(R.id.rl_icon);
      if (iconLayout == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // All four lookups succeeded by this point. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemMenuDiscoverBinding((RelativeLayout) rootView, icon, redTip, iconLayout,
          title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
