/*
 * Binds the adapter_imagebrowser_item layout, a RelativeLayout root with a DragPhotoView, a
 * ProgressWheel and an HtmlView, to typed fields. The inflate overloads inflate the layout
 * unattached, optionally add it to a parent, and pass the root to bind. bind looks up the three
 * views in order and either returns a binding with every field set or throws, naming the first
 * missing field.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.todddavies.components.progressbar.ProgressWheel;
import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.imagebrowser.DragPhotoView;

public final class AdapterImagebrowserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DragPhotoView photoView;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final HtmlView tvTitle;

  private AdapterImagebrowserItemBinding(@NonNull RelativeLayout rootView,
      @NonNull DragPhotoView photoView, @NonNull ProgressWheel progressWheel,
      @NonNull HtmlView tvTitle) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.progressWheel = progressWheel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterImagebrowserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterImagebrowserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params yet keeps
    // it detached, so it is added only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_imagebrowser_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterImagebrowserItemBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before each lookup, so a break leaves the name of the view that was not
    // found, and the throw after the block reports it.
    missingId: {
      missingId = "photoView";
      DragPhotoView photoView = rootView.findViewById(R.id.photo_view);
      if (photoView == null) {
        break missingId;
      }

      missingId = "progressWheel";
      // The typed assignment casts the found view to ProgressWheel, so a different widget under
      // progress_wheel throws ClassCastException, not the missing-view exception.
      ProgressWheel progressWheel = rootView.findViewById(R.id.progress_wheel);
      if (progressWheel == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // Checked last, so if photo_view is also missing the exception names photoView rather than
      // tvTitle.
      HtmlView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all three lookups succeeded; the root must be a RelativeLayout for this
      // cast to pass.
      return new AdapterImagebrowserItemBinding((RelativeLayout) rootView, photoView, progressWheel,
          tvTitle);
    }
    // Thrown only via a break from the block above, for example "Missing required view with ID:
    // progressWheel".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
