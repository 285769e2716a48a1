/*
 * Binds the pop_short_video_collection layout, collecting two close ImageViews, a RecyclerView and
 * a title TextView from a LinearLayout root into final fields. inflate produces the view tree, and
 * bind resolves each child by id exactly once, in field order. If one is absent, construction is
 * abandoned and a NullPointerException names the id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class PopShortVideoCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView leftClose;

  @NonNull
  public final ImageView rightClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private PopShortVideoCollectionBinding(@NonNull LinearLayout root,
      @NonNull ImageView leftClose, @NonNull ImageView rightClose,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.root = root;
    this.leftClose = leftClose;
    this.rightClose = rightClose;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopShortVideoCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopShortVideoCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params only. Adding it is left to the next
    // branch, which must not run with a null parent.
    View root = inflater.inflate(R.layout.pop_short_video_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopShortVideoCollectionBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // For instance, with iv_left_close present but iv_right_close absent, the second check breaks
    // out and the exception text ends with ivRightClose.
    missingId: {
      missingId = "ivLeftClose";
      ImageView leftClose = (ImageView) rootView.findViewById(R.id.iv_left_close);
      if (leftClose == null) {
        break missingId;
      }

      missingId = "ivRightClose";
      ImageView rightClose = (ImageView) rootView.findViewById(R.id.iv_right_close);
      if (rightClose == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView title = (TextView) rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // Reached only once every lookup returned non-null. Casting rootView requires the layout
      // root to be a LinearLayout.
      return new PopShortVideoCollectionBinding((LinearLayout) rootView, leftClose, rightClose,
          recyclerView, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
