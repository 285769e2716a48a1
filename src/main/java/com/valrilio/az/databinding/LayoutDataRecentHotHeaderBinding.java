/*
 * Binds R.layout.layout_data_recent_hot_header, a LinearLayout root with four ImageViews and three
 * TextViews. inflate creates the tree, attaches it to parent on request, and passes the root to
 * bind. bind checks the seven ids in declaration order, iv1Right through tvEmpty, and builds the
 * binding only when every one resolves, so each public field is non-null on a returned instance.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class LayoutDataRecentHotHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1Right;

  @NonNull
  public final ImageView iv2Left;

  @NonNull
  public final ImageView iv2Right;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvEmpty;

  private LayoutDataRecentHotHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iv1Right, @NonNull ImageView iv2Left, @NonNull ImageView iv2Right,
      @NonNull ImageView ivDelete, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.iv1Right = iv1Right;
    this.iv2Left = iv2Left;
    this.iv2Right = iv2Right;
    this.ivDelete = ivDelete;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataRecentHotHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataRecentHotHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment happens through addView, which needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_data_recent_hot_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataRecentHotHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      // Every lookup below assigns id and missingId before calling findViewById, so the thrown
      // message always names the view whose check failed.
      id = R.id.iv_1_right;
      missingId = "iv1Right";
      ImageView iv1Right = rootView.findViewById(id);
      if (iv1Right == null) {
        break missingId;
      }

      id = R.id.iv_2_left;
      missingId = "iv2Left";
      ImageView iv2Left = rootView.findViewById(id);
      if (iv2Left == null) {
        break missingId;
      }

      id = R.id.iv_2_right;
      missingId = "iv2Right";
      ImageView iv2Right = rootView.findViewById(id);
      if (iv2Right == null) {
        break missingId;
      }

      // If only ivDelete is absent, the three image lookups before it succeed and the message ends
      // with "ivDelete"; the text lookups after it are not run.
      id = R.id.iv_delete;
      missingId = "ivDelete";
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      // From here the lookups are typed as TextView; a matching id on a view of another type
      // throws ClassCastException on assignment.
      id = R.id.tv_1;
      missingId = "tv1";
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      missingId = "tv2";
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      missingId = "tvEmpty";
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; the seven children are passed in the same
      // order as the fields are declared.
      return new LayoutDataRecentHotHeaderBinding((LinearLayout) rootView, iv1Right, iv2Left,
          iv2Right, ivDelete, tv1, tv2, tvEmpty);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
