/*
 * Wraps the item_discuss_child layout and exposes each part as a typed final field: a LinearLayout
 * root holding an image grid, a video area with its image, and an HTML content view. inflate
 * builds the tree, and bind resolves the four children in a fixed order. It throws on the first
 * one absent, so a binding never holds a null child.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.FixGridView;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;

public final class ItemDiscussChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixGridView gridView;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final ScaleHtmlView content;

  private ItemDiscussChildBinding(@NonNull LinearLayout rootView, @NonNull FixGridView gridView,
      @NonNull ImageView videoImage, @NonNull RelativeLayout videoLayout,
      @NonNull ScaleHtmlView content) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.videoImage = videoImage;
    this.videoLayout = videoLayout;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. The root is added to it below only when
    // attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.item_discuss_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussChildBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its name for the error message.
    String missingName;
    missingId: {
      missingName = "imgGridView";
      // Lookups run in this order: grid, video image, video layout, content. If img_gridView and
      // iv_video exist but rl_video does not, missingName is rlVideo and tv_content goes
      // unchecked.
      FixGridView gridView = rootView.findViewById(R.id.img_gridView);
      if (gridView == null) {
        break missingId;
      }

      missingName = "ivVideo";
      ImageView videoImage = rootView.findViewById(R.id.iv_video);
      if (videoImage == null) {
        break missingId;
      }

      missingName = "rlVideo";
      RelativeLayout videoLayout = rootView.findViewById(R.id.rl_video);
      if (videoLayout == null) {
        break missingId;
      }

      missingName = "tvContent";
      // The typed assignment casts findViewById's result. A view of another class under tv_content
      // therefore throws ClassCastException rather than breaking out.
      ScaleHtmlView content = rootView.findViewById(R.id.tv_content);
      if (content == null) {
        break missingId;
      }

      return new ItemDiscussChildBinding((LinearLayout) rootView, gridView, videoImage,
          videoLayout, content);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
