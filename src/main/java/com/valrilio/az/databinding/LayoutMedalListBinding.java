/*
 * Binds the medal list layout: two RecyclerViews, a container and eight text views become typed
 * fields. inflate creates the tree and passes it to bind, which looks up all eleven children,
 * casts the root to LinearLayout and builds the binding only if every lookup succeeded. Failure
 * messages follow the ids rather than the field names, so a missing ly_list is reported as
 * "lyList" while its field is listLayout.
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

public final class LayoutMedalListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView topRecyclerView;

  @NonNull
  public final TextView allNumText;

  @NonNull
  public final TextView bronzeNumText;

  @NonNull
  public final TextView goldNumText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView silverNumText;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that instances come only from bind, whose checks ensure every argument is non-null.
   */
  private LayoutMedalListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listLayout,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView topRecyclerView,
      @NonNull TextView allNumText, @NonNull TextView bronzeNumText,
      @NonNull TextView goldNumText, @NonNull TextView moreText, @NonNull TextView nameText,
      @NonNull TextView rankText, @NonNull TextView silverNumText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
    this.topRecyclerView = topRecyclerView;
    this.allNumText = allNumText;
    this.bronzeNumText = bronzeNumText;
    this.goldNumText = goldNumText;
    this.moreText = moreText;
    this.nameText = nameText;
    this.rankText = rankText;
    this.silverNumText = silverNumText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root is left detached without parent-derived
   * layout params.
   */
  @NonNull
  public static LayoutMedalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMedalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is a separate addView, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_medal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMedalListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "lyList";
      LinearLayout listLayout = rootView.findViewById(R.id.ly_list);
      if (listLayout == null) {
        break missingId;
      }

      missingId = "mRecyclerView";
      // The id itself is mRecyclerView, so the reported name matches the id, while the field is
      // recyclerView.
      RecyclerView recyclerView = rootView.findViewById(R.id.mRecyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "topRv";
      RecyclerView topRecyclerView = rootView.findViewById(R.id.top_rv);
      if (topRecyclerView == null) {
        break missingId;
      }

      missingId = "tvAllNum";
      TextView allNumText = rootView.findViewById(R.id.tv_all_num);
      if (allNumText == null) {
        break missingId;
      }

      missingId = "tvBronzeNum";
      TextView bronzeNumText = rootView.findViewById(R.id.tv_bronze_num);
      if (bronzeNumText == null) {
        break missingId;
      }

      missingId = "tvGoldNum";
      TextView goldNumText = rootView.findViewById(R.id.tv_gold_num);
      if (goldNumText == null) {
        break missingId;
      }

      missingId = "tvMore";
      TextView moreText = rootView.findViewById(R.id.tv_more);
      if (moreText == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView nameText = rootView.findViewById(R.id.tv_name);
      if (nameText == null) {
        break missingId;
      }

      missingId = "tvRank";
      TextView rankText = rootView.findViewById(R.id.tv_rank);
      if (rankText == null) {
        break missingId;
      }

      missingId = "tvSilverNum";
      TextView silverNumText = rootView.findViewById(R.id.tv_silver_num);
      if (silverNumText == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // Argument order must match the constructor; since most arguments share the TextView or
      // RecyclerView type, swapping two of the same type still compiles but assigns the wrong
      // fields.
      return new LayoutMedalListBinding((LinearLayout) rootView, listLayout, recyclerView,
          topRecyclerView, allNumText, bronzeNumText, goldNumText, moreText, nameText, rankText,
          silverNumText, titleText);
    }
    // Example: with tv_gold_num and tv_more both absent, the message is "Missing required view
    // with ID: tvGoldNum", since tv_gold_num is checked before tv_more.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
