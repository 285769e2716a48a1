/*
 * Gives typed access to the six child views of the fragment_guess_member_data layout, whose top
 * element is a FrameLayout: a content frame, a tab selector, a linear container, a loading layout,
 * a relative container and a RecyclerView. The inflate overloads create the tree from the layout
 * and pass it to bind. bind finds each child by id and throws a NullPointerException naming the
 * first absent one. Because the constructor is private and called only after every check passes, a
 * binding object never holds a null field.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.guess2.GuessMemberTabSelectorView;
import com.valrilio.az.ui.views.PagerLoadingLayout;

public final class FragmentGuessMemberDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final GuessMemberTabSelectorView flTab;

  @NonNull
  public final LinearLayout llVipData;

  @NonNull
  public final PagerLoadingLayout loadingIvData;

  @NonNull
  public final RelativeLayout lyLoad;

  @NonNull
  public final RecyclerView mRecyclerView;

  private FragmentGuessMemberDataBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flFragment, @NonNull GuessMemberTabSelectorView flTab,
      @NonNull LinearLayout llVipData, @NonNull PagerLoadingLayout loadingIvData,
      @NonNull RelativeLayout lyLoad, @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.flTab = flTab;
    this.llVipData = llVipData;
    this.loadingIvData = loadingIvData;
    this.lyLoad = lyLoad;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuessMemberDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree: with no parent, the inflater has no container layout params to
    // apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuessMemberDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. When attachToParent is true the root is
    // added to parent afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_guess_member_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuessMemberDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    // The six lookups run in this order and stop at the first miss. missingId holds the name of
    // the view being tried, so with only loading_iv_data absent the message ends in loadingIvData.
    missingId: {
      missingId = "flFragment";
      FrameLayout flFragment = rootView.findViewById(R.id.fl_fragment);
      if (flFragment == null) {
        break missingId;
      }

      missingId = "flTab";
      GuessMemberTabSelectorView flTab = rootView.findViewById(R.id.fl_tab);
      if (flTab == null) {
        break missingId;
      }

      missingId = "llVipData";
      LinearLayout llVipData = rootView.findViewById(R.id.ll_vip_data);
      if (llVipData == null) {
        break missingId;
      }

      missingId = "loadingIvData";
      // findViewById is generic, so if the view with this id is not a PagerLoadingLayout the
      // assignment throws ClassCastException rather than yielding null.
      PagerLoadingLayout loadingIvData = rootView.findViewById(R.id.loading_iv_data);
      if (loadingIvData == null) {
        break missingId;
      }

      missingId = "lyLoad";
      RelativeLayout lyLoad = rootView.findViewById(R.id.ly_load);
      if (lyLoad == null) {
        break missingId;
      }

      missingId = "mRecyclerView";
      RecyclerView mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
      if (mRecyclerView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root itself must be a FrameLayout for this
      // cast.
      return new FragmentGuessMemberDataBinding((FrameLayout) rootView, flFragment, flTab,
          llVipData, loadingIvData, lyLoad, mRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
