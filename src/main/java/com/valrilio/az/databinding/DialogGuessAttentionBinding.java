/*
 * Holds typed references to a dialog layout with a LinearLayout root containing an attention
 * button, a close icon, a RecyclerView and a title. bind finds all four before the private
 * constructor runs, and both inflate overloads inflate the layout and pass the root to bind.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class DialogGuessAttentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAttention;

  @NonNull
  public final ImageView ivClose;

  /**
   * The field name matches its view ID, mRecyclerView, exactly rather than a converted snake_case
   * name.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvTitle;

  private DialogGuessAttentionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAttention, @NonNull ImageView ivClose,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAttention = btnAttention;
    this.ivClose = ivClose;
    this.mRecyclerView = mRecyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuessAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuessAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; the root is attached by the explicit addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_guess_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuessAttentionBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the exception names the first missing one.
    String missingId;
    // Lookups stop at the first null; for example, if btn_attention is absent, the method throws
    // at once with a message ending in btnAttention, before checking the other three.
    missingId: {
      missingId = "btnAttention";
      Button btnAttention = rootView.findViewById(R.id.btn_attention);
      if (btnAttention == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "mRecyclerView";
      RecyclerView mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
      if (mRecyclerView == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogGuessAttentionBinding((LinearLayout) rootView, btnAttention, ivClose,
          mRecyclerView, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
