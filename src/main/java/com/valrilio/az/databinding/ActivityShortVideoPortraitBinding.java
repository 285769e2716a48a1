/*
 * Binds the activity_short_video_portrait layout, exposing a back button, a detail container, a
 * parent content container and a portrait header. The inflate overloads create the root view and
 * pass it to bind. bind resolves the four IDs in order and stops at the first null with a
 * NullPointerException naming that field. The private constructor is reached only when all four
 * are found, so each instance carries four non-null views plus its FrameLayout root.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ActivityShortVideoPortraitBinding implements ViewBinding {
  /**
   * The layout's top element must be a FrameLayout, since bind casts the root view to that type.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageButton ibtToolBack;

  @NonNull
  public final FrameLayout layoutDetail;

  @NonNull
  public final FrameLayout layoutParentContent;

  @NonNull
  public final RelativeLayout layoutPortraitHeader;

  /**
   * Argument order matches the lookup order in bind; the two FrameLayout parameters share a type,
   * so swapping them would compile yet bind the wrong containers.
   */
  private ActivityShortVideoPortraitBinding(@NonNull FrameLayout root,
      @NonNull ImageButton ibtToolBack, @NonNull FrameLayout layoutDetail,
      @NonNull FrameLayout layoutParentContent, @NonNull RelativeLayout layoutPortraitHeader) {
    this.root = root;
    this.ibtToolBack = ibtToolBack;
    this.layoutDetail = layoutDetail;
    this.layoutParentContent = layoutParentContent;
    this.layoutPortraitHeader = layoutPortraitHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityShortVideoPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the view returned is always the layout root and not
    // the parent, which keeps bind's search and cast correct.
    View root = inflater.inflate(R.layout.activity_short_video_portrait, parent, false);
    // addView on a null parent throws, so callers that pass true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortVideoPortraitBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    missingId: {
      missingId = "ibtToolBack";
      ImageButton ibtToolBack = rootView.findViewById(R.id.ibt_tool_back);
      if (ibtToolBack == null) {
        break missingId;
      }

      missingId = "layoutDetail";
      FrameLayout layoutDetail = rootView.findViewById(R.id.layout_detail);
      if (layoutDetail == null) {
        break missingId;
      }

      missingId = "layoutParentContent";
      FrameLayout layoutParentContent = rootView.findViewById(R.id.layout_parent_content);
      if (layoutParentContent == null) {
        break missingId;
      }

      missingId = "layoutPortraitHeader";
      RelativeLayout layoutPortraitHeader = rootView.findViewById(R.id.layout_portrait_header);
      if (layoutPortraitHeader == null) {
        break missingId;
      }

      return new ActivityShortVideoPortraitBinding((FrameLayout) rootView, ibtToolBack, layoutDetail,
          layoutParentContent, layoutPortraitHeader);
    }
    // Example: when only layout_portrait_header is absent, the first three lookups succeed,
    // missingId ends as "layoutPortraitHeader" and that name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
