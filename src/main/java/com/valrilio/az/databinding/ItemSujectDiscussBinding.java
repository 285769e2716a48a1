/*
 * Binds the item_suject_discuss layout. inflate builds the tree and passes it to bind, which finds
 * a circular head image, a LinearLayout and a ScaleHtmlViewWithoutMovementMethod by id and wraps
 * them with the LinearLayout root. All three lookups must succeed, and the first missing one ends
 * bind with a NullPointerException naming it.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewWithoutMovementMethod;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class ItemSujectDiscussBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CircleImageView headImage;

  /**
   * Typed only as LinearLayout and found under the id live_media_controller, which is reported as
   * liveMediaController if absent.
   */
  @NonNull
  public final LinearLayout mediaController;

  @NonNull
  public final ScaleHtmlViewWithoutMovementMethod contentView;

  private ItemSujectDiscussBinding(@NonNull LinearLayout rootLayout,
      @NonNull CircleImageView headImage, @NonNull LinearLayout mediaController,
      @NonNull ScaleHtmlViewWithoutMovementMethod contentView) {
    this.rootLayout = rootLayout;
    this.headImage = headImage;
    this.mediaController = mediaController;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSujectDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSujectDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent throws NullPointerException at addView; with
    // false, the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_suject_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSujectDiscussBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      CircleImageView headImage = rootView.findViewById(R.id.iv_head);
      if (headImage == null) {
        missingId = "ivHead";
        break missingId;
      }

      LinearLayout mediaController = rootView.findViewById(R.id.live_media_controller);
      if (mediaController == null) {
        missingId = "liveMediaController";
        break missingId;
      }

      ScaleHtmlViewWithoutMovementMethod contentView = rootView.findViewById(R.id.shv_content);
      if (contentView == null) {
        missingId = "shvContent";
        break missingId;
      }

      // The root cast fails with ClassCastException if rootView is not a LinearLayout.
      return new ItemSujectDiscussBinding((LinearLayout) rootView, headImage, mediaController,
          contentView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
