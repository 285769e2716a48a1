/*
 * Binds the match-focus layout: a RelativeLayout root with a CheckedTextView, a nested
 * RelativeLayout, a title and a mode label. Both inflate overloads finish in bind. bind resolves
 * the four ids in a fixed order and either returns the binding or throws naming the first absent
 * view.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutGuessMatchFocusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckedTextView attentionCheck;

  @NonNull
  public final RelativeLayout modeLayout;

  @NonNull
  public final TextView matchFocusTitle;

  @NonNull
  public final TextView modeText;

  private LayoutGuessMatchFocusBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckedTextView attentionCheck, @NonNull RelativeLayout modeLayout,
      @NonNull TextView matchFocusTitle, @NonNull TextView modeText) {
    this.rootView = rootView;
    this.attentionCheck = attentionCheck;
    this.modeLayout = modeLayout;
    this.matchFocusTitle = matchFocusTitle;
    this.modeText = modeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessMatchFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessMatchFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated layout, not parent, is returned. parent supplies
    // layout params and, when attachToParent is true, receives addView, which then requires it to
    // be non-null.
    View root = inflater.inflate(R.layout.layout_guess_match_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessMatchFocusBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.ck_attention;
      missingId = "ckAttention";
      // The lookup is cast to CheckedTextView, so a plain TextView with ck_attention throws
      // ClassCastException before the null check.
      CheckedTextView attentionCheck = rootView.findViewById(id);
      if (attentionCheck == null) {
        break missingId;
      }

      // The message names recorded here differ from the field names. A missing rl_mode_c reports
      // rlModeC, and a missing tv_mode_d later reports tvModeD rather than modeText.
      id = R.id.rl_mode_c;
      missingId = "rlModeC";
      RelativeLayout modeLayout = rootView.findViewById(id);
      if (modeLayout == null) {
        break missingId;
      }

      id = R.id.tv_match_focus_title;
      missingId = "tvMatchFocusTitle";
      TextView matchFocusTitle = rootView.findViewById(id);
      if (matchFocusTitle == null) {
        break missingId;
      }

      id = R.id.tv_mode_d;
      missingId = "tvModeD";
      TextView modeText = rootView.findViewById(id);
      if (modeText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast of the root to RelativeLayout throws
      // if the layout root is of another type.
      return new LayoutGuessMatchFocusBinding((RelativeLayout) rootView, attentionCheck,
          modeLayout, matchFocusTitle, modeText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
