/*
 * Binds the item_attention_head layout, a LinearLayout root holding a TextView, a NetworkImageView
 * and a CheckedTextView, and exposes them as final fields. Both inflate methods end in bind, which
 * resolves the three children by id in a fixed order. bind constructs the object only when every
 * child was found; otherwise it throws, naming the first one missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.NetworkImageView;

public final class ItemAttentionHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemAttentionHeadNameTextView;

  @NonNull
  public final NetworkImageView itemAttentionHeadNetworkImageView;

  @NonNull
  public final CheckedTextView itemAttentionHeadTipCheckedTextView;

  /**
   * Private, and reached only from bind once all children are resolved.
   */
  private ItemAttentionHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemAttentionHeadNameTextView,
      @NonNull NetworkImageView itemAttentionHeadNetworkImageView,
      @NonNull CheckedTextView itemAttentionHeadTipCheckedTextView) {
    this.rootView = rootView;
    this.itemAttentionHeadNameTextView = itemAttentionHeadNameTextView;
    this.itemAttentionHeadNetworkImageView = itemAttentionHeadNetworkImageView;
    this.itemAttentionHeadTipCheckedTextView = itemAttentionHeadTipCheckedTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttentionHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttentionHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate returns the layout root rather than the parent. A given parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_attention_head, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttentionHeadBinding bind(@NonNull View rootView) {
    // missingId holds the binding name of the view looked up last, for the error message.
    String missingId;
    // The lookups run in this order: the name text, then the network image, then the checked tip
    // view. For example, if only the checked view is missing, both earlier lookups succeed and the
    // exception reads "Missing required view with ID: itemAttentionHeadTipCheckedTextView".
    missingId: {
      missingId = "itemAttentionHeadNameTextView";
      TextView itemAttentionHeadNameTextView = rootView.findViewById(R.id.item_attentionHead_name_textView);
      if (itemAttentionHeadNameTextView == null) {
        break missingId;
      }

      missingId = "itemAttentionHeadNetworkImageView";
      NetworkImageView itemAttentionHeadNetworkImageView = rootView.findViewById(R.id.item_attentionHead_networkImageView);
      if (itemAttentionHeadNetworkImageView == null) {
        break missingId;
      }

      missingId = "itemAttentionHeadTipCheckedTextView";
      CheckedTextView itemAttentionHeadTipCheckedTextView = rootView.findViewById(R.id.item_attentionHead_tip_checkedTextView);
      if (itemAttentionHeadTipCheckedTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemAttentionHeadBinding((LinearLayout) rootView, itemAttentionHeadNameTextView,
          itemAttentionHeadNetworkImageView, itemAttentionHeadTipCheckedTextView);
    }
    // Reached only through a break, so missingId names the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
