/*
 * Binds the adapter_album_gallery layout, a FrameLayout root with a check box and a
 * TranslatePhotoView found under it, into final typed fields. inflate creates the tree and passes
 * it to bind, which finds both views by ID in turn and throws NullPointerException naming the
 * first one that is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.imagebrowser.TranslatePhotoView;

public final class AdapterAlbumGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox photoCheck;

  @NonNull
  public final TranslatePhotoView photoView;

  private AdapterAlbumGalleryBinding(@NonNull FrameLayout rootView, @NonNull CheckBox photoCheck,
      @NonNull TranslatePhotoView photoView) {
    this.rootView = rootView;
    this.photoCheck = photoCheck;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAlbumGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAlbumGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root, which bind casts; parent is still passed so
    // the root gets matching layout parameters.
    View root = inflater.inflate(R.layout.adapter_album_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAlbumGalleryBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a failed lookup can be reported.
    String missingId;
    missingId: {
      // The reported name comes from the layout ID ctv_photo_check, not from the field name
      // photoCheck.
      missingId = "ctvPhotoCheck";
      CheckBox photoCheck = rootView.findViewById(R.id.ctv_photo_check);
      if (photoCheck == null) {
        break missingId;
      }

      missingId = "translatePhotoview";
      TranslatePhotoView photoView = rootView.findViewById(R.id.translate_photoview);
      if (photoView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a FrameLayout, or the cast throws
      // ClassCastException.
      return new AdapterAlbumGalleryBinding((FrameLayout) rootView, photoCheck, photoView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
