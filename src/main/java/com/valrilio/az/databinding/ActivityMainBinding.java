/*
 * Binds the main screen layout activity_main, whose top view is a FrameLayout, to typed fields for
 * four views found by id. One of them, content_view, is not kept as a plain view. It is wrapped in
 * its own LayoutMainContentBinding, so its children are reached through that nested binding.
 * inflate builds the layout and hands it to bind, which stops at the first missing id and throws.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * A nested binding built from the view with id content_view, not the view itself.
   */
  @NonNull
  public final LayoutMainContentBinding contentView;

  @NonNull
  public final FrameLayout drawerLayout;

  @NonNull
  public final View lineBottomMainView;

  @NonNull
  public final RelativeLayout rlVideo;

  private ActivityMainBinding(@NonNull FrameLayout root, @NonNull LayoutMainContentBinding contentView,
      @NonNull FrameLayout drawerLayout, @NonNull View lineBottomMainView,
      @NonNull RelativeLayout rlVideo) {
    this.root = root;
    this.contentView = contentView;
    this.drawerLayout = drawerLayout;
    this.lineBottomMainView = lineBottomMainView;
    this.rlVideo = rlVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's top view. addView below
    // attaches it when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      missingId = "contentView";
      View contentView = rootView.findViewById(R.id.content_view);
      if (contentView == null) {
        break missing;
      }
      // The nested bind runs as soon as content_view is found, before the remaining ids are
      // checked. Any exception it throws passes up unchanged, not through the throw at the end of
      // this method.
      LayoutMainContentBinding binding_contentView = LayoutMainContentBinding.bind(contentView);

      missingId = "drawerLayout";
      FrameLayout drawerLayout = rootView.findViewById(R.id.drawer_layout);
      if (drawerLayout == null) {
        break missing;
      }

      missingId = "lineBottomMainView";
      View lineBottomMainView = rootView.findViewById(R.id.line_bottom_main_view);
      if (lineBottomMainView == null) {
        break missing;
      }

      missingId = "rlVideo";
      RelativeLayout rlVideo = rootView.findViewById(R.id.rl_video);
      if (rlVideo == null) {
        break missing;
      }

      // The cast requires the top view to be a FrameLayout.
      return new ActivityMainBinding((FrameLayout) rootView, binding_contentView, drawerLayout,
          lineBottomMainView, rlVideo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
