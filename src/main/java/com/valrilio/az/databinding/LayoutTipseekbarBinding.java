/*
 * Binds a LinearLayout holding two images, a vertical seek bar and a tip text, all found under IDs
 * with a tipseekbar prefix. inflate builds the tree and passes it to bind, which finds and casts
 * the four views in order, then either returns a binding holding all of them or throws a
 * NullPointerException naming the first view absent. The binding only holds view references and
 * keeps no other state; callers read the public fields to reach the views.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.VerticalSeekBar;

public final class LayoutTipseekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image1ImageView;

  @NonNull
  public final ImageView image2ImageView;

  /**
   * Typed as VerticalSeekBar, so the element at tipseekbar_seekBar must be that class or a
   * subclass for the cast in bind to pass.
   */
  @NonNull
  public final VerticalSeekBar seekBar;

  @NonNull
  public final TextView tipTextView;

  /**
   * The two image parameters share a type, so their order here decides which view each field
   * receives.
   */
  private LayoutTipseekbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView image1ImageView,
      @NonNull ImageView image2ImageView, @NonNull VerticalSeekBar seekBar,
      @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.image1ImageView = image1ImageView;
    this.image2ImageView = image2ImageView;
    this.seekBar = seekBar;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipseekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipseekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens after inflation and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tipseekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipseekbarBinding bind(@NonNull View rootView) {
    // Names in missingId keep the tipseekbar prefix of the IDs, while the fields drop it. Example:
    // a missing tipseekbar_seekBar reports "tipseekbarSeekBar", though the field is seekBar. The
    // first null ends the search.
    String missingId;
    missingId: {
      missingId = "tipseekbarImage1ImageView";
      ImageView image1ImageView = (ImageView) rootView.findViewById(R.id.tipseekbar_image1_imageView);
      if (image1ImageView == null) {
        break missingId;
      }

      missingId = "tipseekbarImage2ImageView";
      ImageView image2ImageView = (ImageView) rootView.findViewById(R.id.tipseekbar_image2_imageView);
      if (image2ImageView == null) {
        break missingId;
      }

      missingId = "tipseekbarSeekBar";
      VerticalSeekBar seekBar = (VerticalSeekBar) rootView.findViewById(R.id.tipseekbar_seekBar);
      if (seekBar == null) {
        break missingId;
      }

      missingId = "tipseekbarTipTextView";
      TextView tipTextView = (TextView) rootView.findViewById(R.id.tipseekbar_tip_textView);
      if (tipTextView == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout top element; the arguments follow constructor order,
      // with image1 before image2.
      return new LayoutTipseekbarBinding((LinearLayout) rootView, image1ImageView, image2ImageView,
          seekBar, tipTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
