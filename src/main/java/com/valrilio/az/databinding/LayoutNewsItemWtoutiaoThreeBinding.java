/*
 * Binds the layout_news_item_wtoutiao_three layout, a LinearLayout root holding three parallel
 * slots. Each slot is made of a container FrameLayout, an image and a play icon. The numbered
 * fields line up by digit, so slot 2 is gallery2Layout, gallery2Image and play2Icon. Callers
 * either inflate the layout, which ends in bind, or pass an existing root to bind. bind resolves
 * all nine children by id and throws, naming the first one that is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.image.ZBImageView;
import com.valrilio.az.R;

public final class LayoutNewsItemWtoutiaoThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three slot containers; the matching image and play icon of each share its digit.
   */
  @NonNull
  public final FrameLayout gallery1Layout;

  @NonNull
  public final FrameLayout gallery2Layout;

  @NonNull
  public final FrameLayout gallery3Layout;

  @NonNull
  public final ZBImageView gallery1Image;

  @NonNull
  public final ZBImageView gallery2Image;

  @NonNull
  public final ZBImageView gallery3Image;

  /**
   * One play icon per slot, paired with the image of the same number.
   */
  @NonNull
  public final ImageView play1Icon;

  @NonNull
  public final ImageView play2Icon;

  @NonNull
  public final ImageView play3Icon;

  private LayoutNewsItemWtoutiaoThreeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout gallery1Layout, @NonNull FrameLayout gallery2Layout,
      @NonNull FrameLayout gallery3Layout, @NonNull ZBImageView gallery1Image,
      @NonNull ZBImageView gallery2Image, @NonNull ZBImageView gallery3Image,
      @NonNull ImageView play1Icon, @NonNull ImageView play2Icon, @NonNull ImageView play3Icon) {
    this.rootView = rootView;
    this.gallery1Layout = gallery1Layout;
    this.gallery2Layout = gallery2Layout;
    this.gallery3Layout = gallery3Layout;
    this.gallery1Image = gallery1Image;
    this.gallery2Image = gallery2Image;
    this.gallery3Image = gallery3Image;
    this.play1Icon = play1Icon;
    this.play2Icon = play2Icon;
    this.play3Icon = play3Icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsItemWtoutiaoThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to apply to, and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsItemWtoutiaoThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The addView below does that instead and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_news_item_wtoutiao_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsItemWtoutiaoThreeBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run containers 1 to 3, then images, then icons. So if both item_gallery_imageview2
    // and item_news_play_imageview1 are missing, the message names itemGalleryImageview2, the
    // earlier of the two.
    missingId: {
      missingId = "itemGalleryFl1";
      FrameLayout gallery1Layout = (FrameLayout) rootView.findViewById(R.id.item_gallery_fl1);
      if (gallery1Layout == null) {
        break missingId;
      }

      missingId = "itemGalleryFl2";
      FrameLayout gallery2Layout = (FrameLayout) rootView.findViewById(R.id.item_gallery_fl2);
      if (gallery2Layout == null) {
        break missingId;
      }

      missingId = "itemGalleryFl3";
      FrameLayout gallery3Layout = (FrameLayout) rootView.findViewById(R.id.item_gallery_fl3);
      if (gallery3Layout == null) {
        break missingId;
      }

      missingId = "itemGalleryImageview1";
      ZBImageView gallery1Image = (ZBImageView) rootView.findViewById(R.id.item_gallery_imageview1);
      if (gallery1Image == null) {
        break missingId;
      }

      missingId = "itemGalleryImageview2";
      ZBImageView gallery2Image = (ZBImageView) rootView.findViewById(R.id.item_gallery_imageview2);
      if (gallery2Image == null) {
        break missingId;
      }

      missingId = "itemGalleryImageview3";
      ZBImageView gallery3Image = (ZBImageView) rootView.findViewById(R.id.item_gallery_imageview3);
      if (gallery3Image == null) {
        break missingId;
      }

      missingId = "itemNewsPlayImageview1";
      ImageView play1Icon = (ImageView) rootView.findViewById(R.id.item_news_play_imageview1);
      if (play1Icon == null) {
        break missingId;
      }

      missingId = "itemNewsPlayImageview2";
      ImageView play2Icon = (ImageView) rootView.findViewById(R.id.item_news_play_imageview2);
      if (play2Icon == null) {
        break missingId;
      }

      missingId = "itemNewsPlayImageview3";
      ImageView play3Icon = (ImageView) rootView.findViewById(R.id.item_news_play_imageview3);
      if (play3Icon == null) {
        break missingId;
      }

      // All nine children are known to be non-null here; the root cast to LinearLayout is the last
      // step that can fail.
      return new LayoutNewsItemWtoutiaoThreeBinding((LinearLayout) rootView, gallery1Layout,
          gallery2Layout, gallery3Layout, gallery1Image, gallery2Image, gallery3Image, play1Icon,
          play2Icon, play3Icon);
    }
    // Reachable only by a break, so missingId always holds the name set just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
