/*
 * Binds the fragment_short_video_title layout, exposing thirteen views under a LinearLayout root,
 * including the custom ContentBottomShareView, ExpandableTextView and CircleImageView classes.
 * inflate creates the tree and hands it to bind. bind resolves each view by ID in field order and
 * calls the private constructor only when all are found. Otherwise it throws, naming the first
 * missing view. Every field is final, so a built binding never changes.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.tool.ContentBottomShareView;
import com.valrilio.az.ui.views.ExpandableTextView;
import com.valrilio.az.ui.views.image.CircleImageView;

public final class FragmentShortVideoTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentBottomShareView contentBottomShareView;

  @NonNull
  public final ImageButton expandCollapse;

  @NonNull
  public final ExpandableTextView expandTextView;

  /**
   * Looked up from the root rather than from expandTextView, so bind accepts it anywhere in the
   * tree and does not check that it sits inside expandTextView.
   */
  @NonNull
  public final TextView expandableText;

  @NonNull
  public final CircleImageView ivUser;

  /**
   * line and line2 are declared as plain View, so bind does no cast for them and accepts any view
   * class under those IDs.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVideoFrom;

  @NonNull
  public final TextView tvVideoNum;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Private so that only bind creates instances, and only after all thirteen lookups returned
   * non-null.
   */
  private FragmentShortVideoTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ContentBottomShareView contentBottomShareView,
      @NonNull ImageButton expandCollapse, @NonNull ExpandableTextView expandTextView,
      @NonNull TextView expandableText, @NonNull CircleImageView ivUser, @NonNull View line,
      @NonNull View line2, @NonNull RelativeLayout rlUser, @NonNull TextView tvUserName,
      @NonNull TextView tvVideoFrom, @NonNull TextView tvVideoNum, @NonNull TextView tvVideoTime,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.contentBottomShareView = contentBottomShareView;
    this.expandCollapse = expandCollapse;
    this.expandTextView = expandTextView;
    this.expandableText = expandableText;
    this.ivUser = ivUser;
    this.line = line;
    this.line2 = line2;
    this.rlUser = rlUser;
    this.tvUserName = tvUserName;
    this.tvVideoFrom = tvVideoFrom;
    this.tvVideoNum = tvVideoNum;
    this.tvVideoTime = tvVideoTime;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the inflated root is returned. With attachToParent true,
    // addView below needs a non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_short_video_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoTitleBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view is missing.
    String missingId;
    // The first null lookup breaks out with missingId still naming it. Example: if the views from
    // contentBottomShareView through line are found but line2 is not, the break leaves missingId
    // as "line2" and the later lookups never run.
    missingView: {
      missingId = "contentBottomShareView";
      ContentBottomShareView contentBottomShareView = (ContentBottomShareView) rootView.findViewById(R.id.contentBottomShareView);
      if (contentBottomShareView == null) {
        break missingView;
      }

      missingId = "expandCollapse";
      ImageButton expandCollapse = (ImageButton) rootView.findViewById(R.id.expand_collapse);
      if (expandCollapse == null) {
        break missingView;
      }

      missingId = "expandTextView";
      ExpandableTextView expandTextView = (ExpandableTextView) rootView.findViewById(R.id.expand_text_view);
      if (expandTextView == null) {
        break missingView;
      }

      missingId = "expandableText";
      TextView expandableText = (TextView) rootView.findViewById(R.id.expandable_text);
      if (expandableText == null) {
        break missingView;
      }

      missingId = "ivUser";
      CircleImageView ivUser = (CircleImageView) rootView.findViewById(R.id.iv_user);
      if (ivUser == null) {
        break missingView;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingView;
      }

      missingId = "line2";
      View line2 = rootView.findViewById(R.id.line2);
      if (line2 == null) {
        break missingView;
      }

      missingId = "rlUser";
      RelativeLayout rlUser = (RelativeLayout) rootView.findViewById(R.id.rl_user);
      if (rlUser == null) {
        break missingView;
      }

      missingId = "tvUserName";
      TextView tvUserName = (TextView) rootView.findViewById(R.id.tv_user_name);
      if (tvUserName == null) {
        break missingView;
      }

      missingId = "tvVideoFrom";
      TextView tvVideoFrom = (TextView) rootView.findViewById(R.id.tv_video_from);
      if (tvVideoFrom == null) {
        break missingView;
      }

      missingId = "tvVideoNum";
      TextView tvVideoNum = (TextView) rootView.findViewById(R.id.tv_video_num);
      if (tvVideoNum == null) {
        break missingView;
      }

      missingId = "tvVideoTime";
      TextView tvVideoTime = (TextView) rootView.findViewById(R.id.tv_video_time);
      if (tvVideoTime == null) {
        break missingView;
      }

      missingId = "tvVideoTitle";
      TextView tvVideoTitle = (TextView) rootView.findViewById(R.id.tv_video_title);
      if (tvVideoTitle == null) {
        break missingView;
      }

      // The root cast comes after all children were found and throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentShortVideoTitleBinding((LinearLayout) rootView, contentBottomShareView,
          expandCollapse, expandTextView, expandableText, ivUser, line, line2, rlUser, tvUserName,
          tvVideoFrom, tvVideoNum, tvVideoTime, tvVideoTitle);
    }
    // Reached only through a break. It reports the binding field name, for example "tvVideoTime",
    // not the XML ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
