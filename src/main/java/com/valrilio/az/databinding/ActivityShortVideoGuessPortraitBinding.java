/*
 * Binds the activity_short_video_guess_portrait layout: a back button, the detail and parent
 * content containers, and a portrait header. It looks up the same four IDs, with the same types,
 * as ActivityShortVideoPortraitBinding, but it inflates its own layout. The inflate overloads
 * produce the root and pass it to bind. bind checks the four views in order, throws on the first
 * one missing and otherwise builds an instance whose fields are all non-null.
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

public final class ActivityShortVideoGuessPortraitBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout must have a FrameLayout at its top.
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

  private ActivityShortVideoGuessPortraitBinding(@NonNull FrameLayout root,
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
  public static ActivityShortVideoGuessPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is not attached and the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoGuessPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root itself; a given parent
    // still lets it build suitable layout params.
    View root = inflater.inflate(R.layout.activity_short_video_guess_portrait, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortVideoGuessPortraitBinding bind(@NonNull View rootView) {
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

      return new ActivityShortVideoGuessPortraitBinding((FrameLayout) rootView, ibtToolBack,
          layoutDetail, layoutParentContent, layoutPortraitHeader);
    }
    // Example: with ibt_tool_back present but layout_detail absent, missingId holds "layoutDetail"
    // at the break, and the exception reads "Missing required view with ID: layoutDetail".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
