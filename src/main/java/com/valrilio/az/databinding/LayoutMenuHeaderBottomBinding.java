/*
 * Binds the layout_menu_header_bottom layout to a typed holder. Its root is a LinearLayout, and it
 * has seven children found by ID: three LinearLayouts, two TextViews and two SpecialTextViews.
 * inflate creates the view and hands it to bind. bind looks the children up in a fixed order and
 * throws on the first one it cannot find. Otherwise it builds the holder through the private
 * constructor, and getRoot returns the root.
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
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;

public final class LayoutMenuHeaderBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commentContainer;

  @NonNull
  public final LinearLayout goldContainer;

  /**
   * Found by ID like the others. If the root element itself carries R.id.menu_header_bottom,
   * findViewById returns the root, so this field and rootView would be the same object.
   */
  @NonNull
  public final LinearLayout menuHeaderBottom;

  /**
   * Bound from R.id.tv_comment. The lookup's assignment casts to SpecialTextView, so another class
   * under that ID throws ClassCastException in bind.
   */
  @NonNull
  public final SpecialTextView commentText;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final SpecialTextView goldText;

  @NonNull
  public final TextView goldTitle;

  /**
   * Stores references only; every argument has already been checked for null in bind.
   */
  private LayoutMenuHeaderBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commentContainer, @NonNull LinearLayout goldContainer,
      @NonNull LinearLayout menuHeaderBottom, @NonNull SpecialTextView commentText,
      @NonNull TextView commentTitle, @NonNull SpecialTextView goldText,
      @NonNull TextView goldTitle) {
    this.rootView = rootView;
    this.commentContainer = commentContainer;
    this.goldContainer = goldContainer;
    this.menuHeaderBottom = menuHeaderBottom;
    this.commentText = commentText;
    this.commentTitle = commentTitle;
    this.goldText = goldText;
    this.goldTitle = goldTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuHeaderBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The view is added to parent before bind
   * runs, so a lookup failure still leaves it attached.
   */
  @NonNull
  public static LayoutMenuHeaderBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflated root, not the parent, is returned and handed to bind.
    View root = inflater.inflate(R.layout.layout_menu_header_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuHeaderBottomBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is named in the exception.
    String missingId;
    // Worked case: if tv_comment is absent, the three LinearLayout lookups pass. break then leaves
    // the block with missingId set to "tvComment", and the exception reads Missing required view
    // with ID: tvComment.
    missingId: {
      missingId = "llCommentContainer";
      LinearLayout commentContainer = rootView.findViewById(R.id.ll_comment_container);
      if (commentContainer == null) {
        break missingId;
      }

      missingId = "llGoldContainer";
      LinearLayout goldContainer = rootView.findViewById(R.id.ll_gold_container);
      if (goldContainer == null) {
        break missingId;
      }

      missingId = "menuHeaderBottom";
      LinearLayout menuHeaderBottom = rootView.findViewById(R.id.menu_header_bottom);
      if (menuHeaderBottom == null) {
        break missingId;
      }

      missingId = "tvComment";
      SpecialTextView commentText = rootView.findViewById(R.id.tv_comment);
      if (commentText == null) {
        break missingId;
      }

      missingId = "tvCommentTitle";
      TextView commentTitle = rootView.findViewById(R.id.tv_comment_title);
      if (commentTitle == null) {
        break missingId;
      }

      missingId = "tvGold";
      SpecialTextView goldText = rootView.findViewById(R.id.tv_gold);
      if (goldText == null) {
        break missingId;
      }

      missingId = "tvGoldTitle";
      TextView goldTitle = rootView.findViewById(R.id.tv_gold_title);
      if (goldTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed.
      return new LayoutMenuHeaderBottomBinding((LinearLayout) rootView, commentContainer,
          goldContainer, menuHeaderBottom, commentText, commentTitle, goldText, goldTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
