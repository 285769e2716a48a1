/*
 * Binds the share tool layout, R.layout.fragment_share_tool, to its LinearLayout root, a TextView
 * and a RecyclerView. Both inflate overloads create the tree and pass it to bind, which finds the
 * two children by id and throws, naming the first one that is absent.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class FragmentShareToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView toolCancleTv;

  @NonNull
  public final RecyclerView toolOneRecy;

  private FragmentShareToolBinding(@NonNull LinearLayout rootView, @NonNull TextView toolCancleTv,
      @NonNull RecyclerView toolOneRecy) {
    this.rootView = rootView;
    this.toolCancleTv = toolCancleTv;
    this.toolOneRecy = toolOneRecy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_share_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root even when attachToParent is true, because the attach above
    // does not change root.
    return bind(root);
  }

  @NonNull
  public static FragmentShareToolBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    String missingId;
    // Example: with tool_cancle_tv present and tool_one_recy absent, the second check breaks out
    // and the message ends with toolOneRecy.
    missingId: {
      missingId = "toolCancleTv";
      TextView toolCancleTv = (TextView) rootView.findViewById(R.id.tool_cancle_tv);
      if (toolCancleTv == null) {
        break missingId;
      }

      missingId = "toolOneRecy";
      RecyclerView toolOneRecy = (RecyclerView) rootView.findViewById(R.id.tool_one_recy);
      if (toolOneRecy == null) {
        break missingId;
      }

      // The RecyclerView is handed over as found; no adapter or layout manager is set here.
      return new FragmentShareToolBinding((LinearLayout) rootView, toolCancleTv, toolOneRecy);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
