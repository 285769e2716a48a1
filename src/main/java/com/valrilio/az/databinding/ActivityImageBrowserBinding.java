/*
 * Binds the five required views of R.layout.activity_image_browser: save and share icons, a bottom
 * bar, an index label and a HackyViewPager. inflate creates the tree and passes it to bind. bind
 * resolves the IDs in order and returns a filled instance, or throws naming the first missing ID.
 * Unlike the LinearLayout bindings, the root here must be a RelativeLayout.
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
import com.valrilio.az.ui.views.HackyViewPager;

public final class ActivityImageBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView saveImageView;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView indexTextView;

  @NonNull
  public final HackyViewPager viewPager;

  private ActivityImageBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView saveImageView, @NonNull ImageView shareImageView,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView indexTextView,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.saveImageView = saveImageView;
    this.shareImageView = shareImageView;
    this.bottomLayout = bottomLayout;
    this.indexTextView = indexTextView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only sizes the layout params. The explicit
    // addView below attaches the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBrowserBinding bind(@NonNull View rootView) {
    String missingId;
    // Before each lookup the ID name is stored, and a null result breaks to the throw. For
    // example, if iv_save_image is found but iv_share_image is not, the message ends with
    // "ivShareImage".
    missingId: {
      missingId = "ivSaveImage";
      ImageView saveImageView = rootView.findViewById(R.id.iv_save_image);
      if (saveImageView == null) {
        break missingId;
      }

      missingId = "ivShareImage";
      ImageView shareImageView = rootView.findViewById(R.id.iv_share_image);
      if (shareImageView == null) {
        break missingId;
      }

      missingId = "rlBottom";
      RelativeLayout bottomLayout = rootView.findViewById(R.id.rl_bottom);
      if (bottomLayout == null) {
        break missingId;
      }

      missingId = "tvIndex";
      TextView indexTextView = rootView.findViewById(R.id.tv_index);
      if (indexTextView == null) {
        break missingId;
      }

      missingId = "viewpager";
      // findViewById casts its result to the declared type, so a view at R.id.viewpager that is
      // not a HackyViewPager fails here with ClassCastException rather than with the missing-ID
      // message.
      HackyViewPager viewPager = rootView.findViewById(R.id.viewpager);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityImageBrowserBinding((RelativeLayout) rootView, saveImageView,
          shareImageView, bottomLayout, indexTextView, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
