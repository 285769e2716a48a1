/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, exposing the
 * ViewPager found under viewpager_container. The parent, not a newly inflated view, becomes the
 * binding root, so getRoot returns the container passed to inflate.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.valrilio.az.R;

public final class LayoutAlbumGalleryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager viewpagerContainer;

  private LayoutAlbumGalleryBinding(@NonNull View rootView,
      @NonNull ViewPager viewpagerContainer) {
    this.rootView = rootView;
    this.viewpagerContainer = viewpagerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No inflater-only overload is offered, because a parent is always required here.
   */
  @NonNull
  public static LayoutAlbumGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, so they become its children
    // and parent serves as the root.
    inflater.inflate(R.layout.layout_album_gallery, parent);
    // Binding on parent works because the inflated views now sit under it; the ViewPager lookup
    // searches parent's whole subtree.
    return bind(parent);
  }

  @NonNull
  public static LayoutAlbumGalleryBinding bind(@NonNull View rootView) {
    ViewPager viewpagerContainer = rootView.findViewById(R.id.viewpager_container);
    if (viewpagerContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("viewpagerContainer"));
    }

    // No cast is applied, so any View type can be bound as the root.
    return new LayoutAlbumGalleryBinding(rootView, viewpagerContainer);
  }
}
