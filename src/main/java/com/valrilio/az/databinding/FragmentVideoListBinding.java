/*
 * Binds the fragment_video_list layout, whose RelativeLayout root holds four required children.
 * One of them, ly_setting, is not stored as a plain view; it is wrapped in a
 * HeaderSettingTipBinding, so its own children are reached through lySetting. The inflate
 * overloads inflate the layout and call bind, which looks the views up in order, builds the nested
 * binding as soon as ly_setting is found, and throws naming the first view it cannot find.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.PersonalRecTipLayout;

public final class FragmentVideoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * A nested binding made from the ly_setting view by HeaderSettingTipBinding.bind, not the view
   * itself.
   */
  @NonNull
  public final HeaderSettingTipBinding lySetting;

  @NonNull
  public final PersonalRecTipLayout personalRecTipLayout;

  @NonNull
  public final PullToRefreshRecylerview pullToRefreshRecylerview;

  private FragmentVideoListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull HeaderSettingTipBinding lySetting,
      @NonNull PersonalRecTipLayout personalRecTipLayout,
      @NonNull PullToRefreshRecylerview pullToRefreshRecylerview) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.lySetting = lySetting;
    this.personalRecTipLayout = personalRecTipLayout;
    this.pullToRefreshRecylerview = pullToRefreshRecylerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoListBinding bind(@NonNull View rootView) {
    // Look up each child view; on the first one missing, break out with its name.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        missingId = "llRoot";
        break missingId;
      }

      id = R.id.ly_setting;
      // Kept as a plain View because it is used only to build the nested binding below.
      View lySetting = rootView.findViewById(id);
      if (lySetting == null) {
        missingId = "lySetting";
        break missingId;
      }
      // Runs as soon as ly_setting is found, before personal_rec_tip_layout and the list are
      // checked, so the nested binding is built even when a later lookup then fails.
      HeaderSettingTipBinding binding_lySetting = HeaderSettingTipBinding.bind(lySetting);

      id = R.id.personal_rec_tip_layout;
      PersonalRecTipLayout personalRecTipLayout = rootView.findViewById(id);
      if (personalRecTipLayout == null) {
        missingId = "personalRecTipLayout";
        break missingId;
      }

      id = R.id.pullToRefreshRecylerview;
      PullToRefreshRecylerview pullToRefreshRecylerview = rootView.findViewById(id);
      if (pullToRefreshRecylerview == null) {
        missingId = "pullToRefreshRecylerview";
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. The nested binding, not the raw
      // ly_setting view, is what gets stored.
      return new FragmentVideoListBinding((RelativeLayout) rootView, llRoot, binding_lySetting,
          personalRecTipLayout, pullToRefreshRecylerview);
    }
    // Example: if ly_setting and pullToRefreshRecylerview are both missing, the search stops at
    // ly_setting and the message ends in "lySetting".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
