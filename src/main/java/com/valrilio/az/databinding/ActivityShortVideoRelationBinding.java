/*
 * Builds and holds the views of the activity_short_video_relation layout. Either inflate method
 * creates the tree and hands it to bind, or a caller passes an existing tree straight to bind.
 * bind looks up three child views by ID and stores them with the root in final fields. It
 * constructs the binding only after every lookup succeeds, so each public field is non-null for
 * the life of the object.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class ActivityShortVideoRelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout flayoutVideo;

  @NonNull
  public final ImageButton ibtBack;

  @NonNull
  public final RelativeLayout rlActionbar;

  private ActivityShortVideoRelationBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout flayoutVideo, @NonNull ImageButton ibtBack,
      @NonNull RelativeLayout rlActionbar) {
    this.root = root;
    this.flayoutVideo = flayoutVideo;
    this.ibtBack = ibtBack;
    this.rlActionbar = rlActionbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityShortVideoRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so no parent supplies layout params for the
    // new root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params; attaching
    // happens separately below. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_short_video_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortVideoRelationBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name; a missing view breaks out to the error below.
    int id;
    String missingId;
    missingId: {
      id = R.id.flayout_video;
      missingId = "flayoutVideo";
      FrameLayout flayoutVideo = rootView.findViewById(id);
      if (flayoutVideo == null) {
        break missingId;
      }

      id = R.id.ibt_back;
      missingId = "ibtBack";
      ImageButton ibtBack = rootView.findViewById(id);
      if (ibtBack == null) {
        break missingId;
      }

      id = R.id.rl_actionbar;
      missingId = "rlActionbar";
      RelativeLayout rlActionbar = rootView.findViewById(id);
      if (rlActionbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityShortVideoRelationBinding((LinearLayout) rootView, flayoutVideo, ibtBack,
          rlActionbar);
    }
    // Only the first missing view is reported: a tree that has flayout_video and ibt_back but
    // lacks rl_actionbar gives "Missing required view with ID: rlActionbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
