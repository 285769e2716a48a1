/*
 * Gives typed references to five child views of the activity_album_preview layout: an
 * AlbumGalleryView, a confirm button, a header FrameLayout, a back ImageButton and a TextView.
 * inflate builds the layout and hands its root to bind. bind resolves each child by ID in
 * declaration order and throws, naming the first one absent, before any object is made. A returned
 * binding therefore always holds all five views.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.imagebrowser.AlbumGalleryView;

/**
 * The constructor is private, so the static factories are the only way to get an instance.
 */
public final class ActivityAlbumPreviewBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; typed as FrameLayout because bind casts the inflated root
   * to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlbumGalleryView albumGalleryView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout flayoutHeader;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView tvPhotoIndex;

  private ActivityAlbumPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull AlbumGalleryView albumGalleryView, @NonNull Button btnConfirm,
      @NonNull FrameLayout flayoutHeader, @NonNull ImageButton ibBack,
      @NonNull TextView tvPhotoIndex) {
    this.rootView = rootView;
    this.albumGalleryView = albumGalleryView;
    this.btnConfirm = btnConfirm;
    this.flayoutHeader = flayoutHeader;
    this.ibBack = ibBack;
    this.tvPhotoIndex = tvPhotoIndex;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root itself when asked; parent must be non-null
   * whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_album_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so a missing view can be reported by it.
    String missingId;
    // A break from this block skips the return and lands on the throw, carrying the name most
    // recently assigned to missingId.
    missingId: {
      missingId = "albumGalleryView";
      AlbumGalleryView albumGalleryView = rootView.findViewById(R.id.album_gallery_view);
      if (albumGalleryView == null) {
        break missingId;
      }

      missingId = "btnConfirm";
      Button btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingId = "flayoutHeader";
      FrameLayout flayoutHeader = rootView.findViewById(R.id.flayout_header);
      if (flayoutHeader == null) {
        break missingId;
      }

      missingId = "ibBack";
      ImageButton ibBack = rootView.findViewById(R.id.ib_back);
      if (ibBack == null) {
        break missingId;
      }

      missingId = "tvPhotoIndex";
      TextView tvPhotoIndex = rootView.findViewById(R.id.tv_photo_index);
      if (tvPhotoIndex == null) {
        break missingId;
      }

      // Casting assumes the root is a FrameLayout; passing a view with a different root type
      // throws ClassCastException here instead of a missing-view error.
      return new ActivityAlbumPreviewBinding((FrameLayout) rootView, albumGalleryView, btnConfirm,
          flayoutHeader, ibBack, tvPhotoIndex);
    }
    // Only a break reaches this line. If, say, ib_back were missing, albumGalleryView, btnConfirm
    // and flayoutHeader would already be found, and the message would end in ibBack.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
