/*
 * Binds the dialog_publish_select layout: a LinearLayout root containing a second LinearLayout and
 * three TextViews. inflate creates the tree, and bind fetches the four children. bind then builds
 * the holder, or throws a NullPointerException naming the first child that is absent.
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

public final class DialogPublishSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by looking up ll_root, and distinct from rootView unless the root itself carries that
   * id, because findViewById also matches the view it is called on.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvImageText;

  @NonNull
  public final TextView tvVideo;

  private DialogPublishSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvCancel, @NonNull TextView tvImageText, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvCancel = tvCancel;
    this.tvImageText = tvImageText;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublishSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_publish_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its view name; the first missing one is reported.
    String id;
    missingId: {
      id = "llRoot";
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(R.id.ll_root);
      if (llRoot == null) {
        break missingId;
      }

      id = "tvCancel";
      TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = "tvImageText";
      TextView tvImageText = (TextView) rootView.findViewById(R.id.tv_image_text);
      if (tvImageText == null) {
        break missingId;
      }

      id = "tvVideo";
      TextView tvVideo = (TextView) rootView.findViewById(R.id.tv_video);
      if (tvVideo == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind is handed anything but a LinearLayout,
      // even after all four lookups succeed.
      return new DialogPublishSelectBinding((LinearLayout) rootView, llRoot, tvCancel, tvImageText,
          tvVideo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
