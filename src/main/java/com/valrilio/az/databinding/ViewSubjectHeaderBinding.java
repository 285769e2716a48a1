/*
 * Inflates or wraps the view_subject_header layout and exposes nine child views under a
 * LinearLayout root. They include two nested LinearLayouts, a RelativeLayout background, a
 * SubjectDiscussLayout, and the follow, title, description, count and header image views. The
 * inflate overloads lead into bind, which resolves all nine in a fixed order and throws for the
 * first one missing. Field names differ from the IDs they come from, so error messages use
 * ID-based names.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.animator.SubjectDiscussLayout;
import com.valrilio.az.ui.views.ScaleTextView;

public final class ViewSubjectHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bgLayout;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final SubjectDiscussLayout chatView;

  @NonNull
  public final Button follow;

  @NonNull
  public final ScaleTextView titleText;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView timeAndNum;

  @NonNull
  public final ImageView headerView;

  private ViewSubjectHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bgLayout, @NonNull LinearLayout content,
      @NonNull LinearLayout bottomLayout, @NonNull SubjectDiscussLayout chatView,
      @NonNull Button follow, @NonNull ScaleTextView titleText, @NonNull TextView desc,
      @NonNull TextView timeAndNum, @NonNull ImageView headerView) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.content = content;
    this.bottomLayout = bottomLayout;
    this.chatView = chatView;
    this.follow = follow;
    this.titleText = titleText;
    this.desc = desc;
    this.timeAndNum = timeAndNum;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubjectHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubjectHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation by addView, so attachToParent true needs a non-null
    // parent. Otherwise the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_subject_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubjectHeaderBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Lookups stop at the first miss, so later views are never searched once one is absent.
    missingId: {
      missingId = "bgRl";
      RelativeLayout bgLayout = rootView.findViewById(R.id.bg_rl);
      if (bgLayout == null) {
        break missingId;
      }

      // The content field is bound to R.id.linearLayout and bottomLayout to R.id.ll_botom. A miss
      // reports these ID names, not the field names.
      missingId = "linearLayout";
      LinearLayout content = rootView.findViewById(R.id.linearLayout);
      if (content == null) {
        break missingId;
      }

      missingId = "llBotom";
      LinearLayout bottomLayout = rootView.findViewById(R.id.ll_botom);
      if (bottomLayout == null) {
        break missingId;
      }

      missingId = "subjectChatView";
      // SubjectDiscussLayout and ScaleTextView come from findViewById's generic result, so a view
      // of another type under either ID raises ClassCastException at the assignment.
      SubjectDiscussLayout chatView = rootView.findViewById(R.id.subject_chat_view);
      if (chatView == null) {
        break missingId;
      }

      missingId = "subjectFollow";
      Button follow = rootView.findViewById(R.id.subject_follow);
      if (follow == null) {
        break missingId;
      }

      missingId = "subjectTitleTextview";
      ScaleTextView titleText = rootView.findViewById(R.id.subject_title_textview);
      if (titleText == null) {
        break missingId;
      }

      missingId = "tvDesc";
      // tv_desc and tv_time_and_num are also used by the event-time header binding. Each binding
      // searches only under its own root, so the shared IDs resolve within its own layout.
      TextView desc = rootView.findViewById(R.id.tv_desc);
      if (desc == null) {
        break missingId;
      }

      missingId = "tvTimeAndNum";
      TextView timeAndNum = rootView.findViewById(R.id.tv_time_and_num);
      if (timeAndNum == null) {
        break missingId;
      }

      missingId = "viewSubjectHeader";
      ImageView headerView = rootView.findViewById(R.id.view_subject_header);
      if (headerView == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout. The nine children are
      // passed in declaration order.
      return new ViewSubjectHeaderBinding((LinearLayout) rootView, bgLayout, content, bottomLayout,
          chatView, follow, titleText, desc, timeAndNum, headerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
