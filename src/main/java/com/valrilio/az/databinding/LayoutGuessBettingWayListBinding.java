/*
 * Binds the way-list layout: a RelativeLayout root holding a content LinearLayout, a RecyclerView,
 * an inner RelativeLayout and a cancel text. Every inflation path passes the new root to bind.
 * bind resolves the four children by id in order and either returns the holder or throws, naming
 * the first child it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutGuessBettingWayListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recycleWayList;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvCancel;

  private LayoutGuessBettingWayListBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout llContent, @NonNull RecyclerView recycleWayList,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvCancel) {
    this.root = root;
    this.llContent = llContent;
    this.recycleWayList = recycleWayList;
    this.rlRoot = rlRoot;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGuessBettingWayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessBettingWayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back for bind; attaching
    // is done separately.
    View root = inflater.inflate(R.layout.layout_guess_betting_way_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessBettingWayListBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // For example, if recycle_way_list is absent, the break follows missingId = "recycleWayList",
    // so the message ends in recycleWayList and rl_root and tv_cancle are never looked up.
    missingId: {
      missingId = "llContent";
      LinearLayout llContent = rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      missingId = "recycleWayList";
      RecyclerView recycleWayList = rootView.findViewById(R.id.recycle_way_list);
      if (recycleWayList == null) {
        break missingId;
      }

      missingId = "rlRoot";
      // If the root itself carries the id rl_root, findViewById returns the root, and rlRoot and
      // getRoot() are then one view.
      RelativeLayout rlRoot = rootView.findViewById(R.id.rl_root);
      if (rlRoot == null) {
        break missingId;
      }

      // The message uses the id-derived name tvCancle, not the field name tvCancel.
      missingId = "tvCancle";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancle);
      if (tvCancel == null) {
        break missingId;
      }

      return new LayoutGuessBettingWayListBinding((RelativeLayout) rootView, llContent,
          recycleWayList, rlRoot, tvCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
