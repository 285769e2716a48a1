/*
 * Wraps the feedback type layout, whose root is a RelativeLayout, with typed references to a tip
 * view, a FixListView, the LinearLayout around the types and a question text. Inflation and
 * binding follow one path: either inflate overload produces the root and calls bind. bind finds
 * all four children and only then builds the instance through the private constructor.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.FixListView;
import com.valrilio.ui.views.htmlview.PopupCopyHtmlView;

public final class ItemFeedbackTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutQuestionText;

  @NonNull
  public final LinearLayout typesLayout;

  @NonNull
  public final FixListView typeList;

  @NonNull
  public final PopupCopyHtmlView tipView;

  private ItemFeedbackTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aboutQuestionText, @NonNull LinearLayout typesLayout,
      @NonNull FixListView typeList, @NonNull PopupCopyHtmlView tipView) {
    this.rootView = rootView;
    this.aboutQuestionText = aboutQuestionText;
    this.typesLayout = typesLayout;
    this.typeList = typeList;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the parent's layout
    // params on the root; attachToParent true with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_feedback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackTypeBinding bind(@NonNull View rootView) {
    String missingId;
    // Each null lookup breaks out of this labelled block with missingId naming that view; for
    // example, a layout lacking R.id.layout_types stops at "layoutTypes", and tv_about_question is
    // never looked up.
    missingId: {
      missingId = "itemFeedbackTip";
      PopupCopyHtmlView tipView = rootView.findViewById(R.id.item_feedback_tip);
      if (tipView == null) {
        break missingId;
      }

      missingId = "itemFeedbackType";
      FixListView typeList = rootView.findViewById(R.id.item_feedback_type);
      if (typeList == null) {
        break missingId;
      }

      missingId = "layoutTypes";
      LinearLayout typesLayout = rootView.findViewById(R.id.layout_types);
      if (typesLayout == null) {
        break missingId;
      }

      missingId = "tvAboutQuestion";
      TextView aboutQuestionText = rootView.findViewById(R.id.tv_about_question);
      if (aboutQuestionText == null) {
        break missingId;
      }

      return new ItemFeedbackTypeBinding((RelativeLayout) rootView, aboutQuestionText, typesLayout,
          typeList, tipView);
    }
    // Reached only through a break, since a full match returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
