/*
 * Binds the header of the layout_post_content_header layout under a ConstraintLayout root. It
 * holds a CircleImageView for the user logo, TextViews for publish time and user name, and a
 * NewsHtmlView held as tvTitle. Control runs from inflate to bind to the private constructor, and
 * bind returns an instance only when all four views are found.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.NewsHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class LayoutPostContentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivUserLogo;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final NewsHtmlView tvTitle;

  @NonNull
  public final TextView tvUserName;

  private LayoutPostContentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivUserLogo, @NonNull TextView tvPublishTime,
      @NonNull NewsHtmlView tvTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivUserLogo = ivUserLogo;
    this.tvPublishTime = tvPublishTime;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostContentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params during inflation. Attaching is left to
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_post_content_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostContentHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    int id;
    String missingName;
    missingId: {
      // Each lookup stores its ID and name before searching, so the throw reports whichever check
      // broke out first. Later views are never looked up.
      id = R.id.iv_user_logo;
      missingName = "ivUserLogo";
      CircleImageView ivUserLogo = rootView.findViewById(id);
      if (ivUserLogo == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      missingName = "tvPublishTime";
      TextView tvPublishTime = rootView.findViewById(id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingName = "tvTitle";
      // findViewById returns a generic type that is cast to NewsHtmlView on assignment. If the
      // view with the tv_title ID is of another class, this line throws ClassCastException.
      NewsHtmlView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      missingName = "tvUserName";
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Every lookup has passed, so all four references are non-null. The cast still needs the
      // root to be a ConstraintLayout.
      return new LayoutPostContentHeaderBinding((ConstraintLayout) rootView, ivUserLogo,
          tvPublishTime, tvTitle, tvUserName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
