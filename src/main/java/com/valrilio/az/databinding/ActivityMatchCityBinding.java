/*
 * Binds the match city selection layout activity_match_city, rooted at a LinearLayout, to a
 * LetterView, a back button, a RecyclerView and a ClearEditText. inflate builds the tree, and bind
 * finds the four views by id in order. bind throws a NullPointerException named after the first
 * one missing.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.space.city.LetterView;
import com.valrilio.az.ui.views.ClearEditText;

/**
 * 赛事城市选择
 */
public final class ActivityMatchCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found by id MyLetterListView01. The field name does not follow the id, so searching the code
   * for the id name will not find this field.
   */
  @NonNull
  public final LetterView letterView;

  @NonNull
  public final ImageButton accountBackView;

  /**
   * Found by id mRecyclerView_search.
   */
  @NonNull
  public final RecyclerView recyclerViewSearch;

  @NonNull
  public final ClearEditText tvSearch;

  private ActivityMatchCityBinding(@NonNull LinearLayout root, @NonNull LetterView letterView,
      @NonNull ImageButton accountBackView, @NonNull RecyclerView recyclerViewSearch,
      @NonNull ClearEditText tvSearch) {
    this.root = root;
    this.letterView = letterView;
    this.accountBackView = accountBackView;
    this.recyclerViewSearch = recyclerViewSearch;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMatchCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below attaches only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_match_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchCityBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      // The names put into missingId follow the resource ids, not the field names. An error
      // reading MyLetterListView01 or mRecyclerViewSearch refers to letterView or
      // recyclerViewSearch.
      missingId = "MyLetterListView01";
      LetterView letterView = rootView.findViewById(R.id.MyLetterListView01);
      if (letterView == null) {
        break missing;
      }

      missingId = "accountBackView";
      ImageButton accountBackView = rootView.findViewById(R.id.account_back_view);
      if (accountBackView == null) {
        break missing;
      }

      missingId = "mRecyclerViewSearch";
      RecyclerView recyclerViewSearch = rootView.findViewById(R.id.mRecyclerView_search);
      if (recyclerViewSearch == null) {
        break missing;
      }

      missingId = "tvSearch";
      ClearEditText tvSearch = rootView.findViewById(R.id.tv_search);
      if (tvSearch == null) {
        break missing;
      }

      // Reached only when all four lookups succeeded; the root is cast to LinearLayout.
      return new ActivityMatchCityBinding((LinearLayout) rootView, letterView, accountBackView,
          recyclerViewSearch, tvSearch);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
