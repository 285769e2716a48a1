/*
 * Binds the layout_news_content_bottom_media layout, whose root is a LinearLayout, to six
 * children: a CircleImageView, two LinearLayouts and three TextViews. Both inflate overloads end
 * in bind, which searches the root for each child by ID in a fixed order. bind either returns a
 * holder with every view filled in or throws for the first child it cannot find. No partial
 * binding is ever returned.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class LayoutNewsContentBottomMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final LinearLayout layoutBottomMedia;

  @NonNull
  public final LinearLayout rlUser;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvUserName;

  private LayoutNewsContentBottomMediaBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivUser, @NonNull LinearLayout layoutBottomMedia,
      @NonNull LinearLayout rlUser, @NonNull TextView tvFeedback, @NonNull TextView tvReport,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivUser = ivUser;
    this.layoutBottomMedia = layoutBottomMedia;
    this.rlUser = rlUser;
    this.tvFeedback = tvFeedback;
    this.tvReport = tvReport;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsContentBottomMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller is responsible for attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsContentBottomMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true, the view is added
    // by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_news_content_bottom_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsContentBottomMediaBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its binding name.
    String missingId;
    // Each lookup that returns null sets missingId to that view's binding name and jumps past the
    // return to the throw.
    missingId: {
      // The view with ID iv_user must be a CircleImageView; a plain ImageView under that ID makes
      // this cast throw ClassCastException.
      CircleImageView ivUser = (CircleImageView) rootView.findViewById(R.id.iv_user);
      if (ivUser == null) {
        missingId = "ivUser";
        break missingId;
      }

      LinearLayout layoutBottomMedia = (LinearLayout) rootView.findViewById(R.id.layout_bottom_media);
      if (layoutBottomMedia == null) {
        missingId = "layoutBottomMedia";
        break missingId;
      }

      LinearLayout rlUser = (LinearLayout) rootView.findViewById(R.id.rl_user);
      if (rlUser == null) {
        missingId = "rlUser";
        break missingId;
      }

      TextView tvFeedback = (TextView) rootView.findViewById(R.id.tv_feedback);
      if (tvFeedback == null) {
        missingId = "tvFeedback";
        break missingId;
      }

      TextView tvReport = (TextView) rootView.findViewById(R.id.tv_report);
      if (tvReport == null) {
        missingId = "tvReport";
        break missingId;
      }

      TextView tvUserName = (TextView) rootView.findViewById(R.id.tv_user_name);
      if (tvUserName == null) {
        missingId = "tvUserName";
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a root of the wrong class
      // would be.
      return new LayoutNewsContentBottomMediaBinding((LinearLayout) rootView, ivUser,
          layoutBottomMedia, rlUser, tvFeedback, tvReport, tvUserName);
    }
    // For example, a root that has every view except tv_report gives "Missing required view with
    // ID: tvReport".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
