/*
 * Wraps the activity_share_poster_img_noscroll layout so callers reach its share frame, image,
 * image container and loading view through typed fields instead of repeated lookups. Both inflate
 * overloads end in bind, which looks each view up under the root and builds the object only when
 * all four are found; otherwise it throws, naming the first one missing. The constructor is
 * private and called only from bind, so every instance holds four non-null views.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.PagerLoadingLayout;

public final class ActivitySharePosterImgNoscrollBinding implements ViewBinding {
  /**
   * bind casts the root it receives to RelativeLayout, so the top element of the layout must be
   * that type or binding fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final ImageView ivData;

  @NonNull
  public final RelativeLayout llImgParent;

  @NonNull
  public final PagerLoadingLayout loadingLayout;

  private ActivitySharePosterImgNoscrollBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout flShare, @NonNull ImageView ivData,
      @NonNull RelativeLayout llImgParent, @NonNull PagerLoadingLayout loadingLayout) {
    this.root = root;
    this.flShare = flShare;
    this.ivData = ivData;
    this.llImgParent = llImgParent;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySharePosterImgNoscrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharePosterImgNoscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it, while
    // attaching is left to addView below; that way bind always gets the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_share_poster_img_noscroll, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharePosterImgNoscrollBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    missingId: {
      missingId = "flShare";
      FrameLayout flShare = rootView.findViewById(R.id.fl_share);
      if (flShare == null) {
        break missingId;
      }

      missingId = "ivData";
      ImageView ivData = rootView.findViewById(R.id.iv_data);
      if (ivData == null) {
        break missingId;
      }

      missingId = "llImgParent";
      RelativeLayout llImgParent = rootView.findViewById(R.id.ll_img_parent);
      if (llImgParent == null) {
        break missingId;
      }

      missingId = "loadingLayout";
      PagerLoadingLayout loadingLayout = rootView.findViewById(R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      return new ActivitySharePosterImgNoscrollBinding((RelativeLayout) rootView, flShare, ivData,
          llImgParent, loadingLayout);
    }
    // For example, a layout lacking iv_data passes the flShare check, sets missingId to "ivData",
    // gets null and breaks here, giving "Missing required view with ID: ivData".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
