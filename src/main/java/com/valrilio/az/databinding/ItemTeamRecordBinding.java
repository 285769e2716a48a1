/*
 * Binds the item_team_record layout, whose LinearLayout root contains the TextViews tvItem and
 * tvMore plus four groups of five views: LinearLayouts, ImageViews, name TextViews and data
 * TextViews. Fields sharing a digit share it with their IDs, so ll3, ivLogo3, tvName3 and tvData3
 * come from ll_3, iv_logo3, tv_name3 and tv_data3. Both inflate overloads end in bind. Bind must
 * find all 22 children before it constructs the holder, so a built instance never has a null
 * field.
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

public final class ItemTeamRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo1;

  @NonNull
  public final ImageView ivLogo2;

  @NonNull
  public final ImageView ivLogo3;

  @NonNull
  public final ImageView ivLogo4;

  @NonNull
  public final ImageView ivLogo5;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final TextView tvData1;

  @NonNull
  public final TextView tvData2;

  @NonNull
  public final TextView tvData3;

  @NonNull
  public final TextView tvData4;

  @NonNull
  public final TextView tvData5;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvName4;

  @NonNull
  public final TextView tvName5;

  /**
   * Private, so instances exist only through bind. The 23 arguments arrive in the same order bind
   * resolves them, with the root first.
   */
  private ItemTeamRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo1,
      @NonNull ImageView ivLogo2, @NonNull ImageView ivLogo3, @NonNull ImageView ivLogo4,
      @NonNull ImageView ivLogo5, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull LinearLayout ll3, @NonNull LinearLayout ll4, @NonNull LinearLayout ll5,
      @NonNull TextView tvData1, @NonNull TextView tvData2, @NonNull TextView tvData3,
      @NonNull TextView tvData4, @NonNull TextView tvData5, @NonNull TextView tvItem,
      @NonNull TextView tvMore, @NonNull TextView tvName1, @NonNull TextView tvName2,
      @NonNull TextView tvName3, @NonNull TextView tvName4, @NonNull TextView tvName5) {
    this.rootView = rootView;
    this.ivLogo1 = ivLogo1;
    this.ivLogo2 = ivLogo2;
    this.ivLogo3 = ivLogo3;
    this.ivLogo4 = ivLogo4;
    this.ivLogo5 = ivLogo5;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.tvData1 = tvData1;
    this.tvData2 = tvData2;
    this.tvData3 = tvData3;
    this.tvData4 = tvData4;
    this.tvData5 = tvData5;
    this.tvItem = tvItem;
    this.tvMore = tvMore;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvName4 = tvName4;
    this.tvName5 = tvName5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: no layout parameters are derived from a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the parent's type shape the root's layout parameters, while
    // attachment stays under this method's control. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_team_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamRecordBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its binding name.
    String missingId;
    // The labeled block is the single exit for failures: every null check breaks out to the throw
    // below, and missingId still holds the name set just before the failed lookup. Checks run in
    // declared order: logos, then the five layouts, the data views, tvItem, tvMore and the names.
    // So if ll_2 and tv_more are both absent, the message ends with ll2.
    missing: {
      missingId = "ivLogo1";
      ImageView ivLogo1 = rootView.findViewById(R.id.iv_logo1);
      if (ivLogo1 == null) {
        break missing;
      }

      missingId = "ivLogo2";
      ImageView ivLogo2 = rootView.findViewById(R.id.iv_logo2);
      if (ivLogo2 == null) {
        break missing;
      }

      missingId = "ivLogo3";
      ImageView ivLogo3 = rootView.findViewById(R.id.iv_logo3);
      if (ivLogo3 == null) {
        break missing;
      }

      missingId = "ivLogo4";
      ImageView ivLogo4 = rootView.findViewById(R.id.iv_logo4);
      if (ivLogo4 == null) {
        break missing;
      }

      missingId = "ivLogo5";
      ImageView ivLogo5 = rootView.findViewById(R.id.iv_logo5);
      if (ivLogo5 == null) {
        break missing;
      }

      // The ll IDs put an underscore before the digit (ll_1), unlike the other numbered IDs such
      // as iv_logo1. The reported names drop it, so a missing ll_1 is reported as ll1.
      missingId = "ll1";
      LinearLayout ll1 = rootView.findViewById(R.id.ll_1);
      if (ll1 == null) {
        break missing;
      }

      missingId = "ll2";
      LinearLayout ll2 = rootView.findViewById(R.id.ll_2);
      if (ll2 == null) {
        break missing;
      }

      missingId = "ll3";
      LinearLayout ll3 = rootView.findViewById(R.id.ll_3);
      if (ll3 == null) {
        break missing;
      }

      missingId = "ll4";
      LinearLayout ll4 = rootView.findViewById(R.id.ll_4);
      if (ll4 == null) {
        break missing;
      }

      missingId = "ll5";
      LinearLayout ll5 = rootView.findViewById(R.id.ll_5);
      if (ll5 == null) {
        break missing;
      }

      missingId = "tvData1";
      TextView tvData1 = rootView.findViewById(R.id.tv_data1);
      if (tvData1 == null) {
        break missing;
      }

      missingId = "tvData2";
      TextView tvData2 = rootView.findViewById(R.id.tv_data2);
      if (tvData2 == null) {
        break missing;
      }

      missingId = "tvData3";
      TextView tvData3 = rootView.findViewById(R.id.tv_data3);
      if (tvData3 == null) {
        break missing;
      }

      missingId = "tvData4";
      TextView tvData4 = rootView.findViewById(R.id.tv_data4);
      if (tvData4 == null) {
        break missing;
      }

      missingId = "tvData5";
      TextView tvData5 = rootView.findViewById(R.id.tv_data5);
      if (tvData5 == null) {
        break missing;
      }

      // tvItem and tvMore have no numbered counterparts and are checked between the data views and
      // the name views.
      missingId = "tvItem";
      TextView tvItem = rootView.findViewById(R.id.tv_item);
      if (tvItem == null) {
        break missing;
      }

      missingId = "tvMore";
      TextView tvMore = rootView.findViewById(R.id.tv_more);
      if (tvMore == null) {
        break missing;
      }

      missingId = "tvName1";
      TextView tvName1 = rootView.findViewById(R.id.tv_name1);
      if (tvName1 == null) {
        break missing;
      }

      missingId = "tvName2";
      TextView tvName2 = rootView.findViewById(R.id.tv_name2);
      if (tvName2 == null) {
        break missing;
      }

      missingId = "tvName3";
      TextView tvName3 = rootView.findViewById(R.id.tv_name3);
      if (tvName3 == null) {
        break missing;
      }

      missingId = "tvName4";
      TextView tvName4 = rootView.findViewById(R.id.tv_name4);
      if (tvName4 == null) {
        break missing;
      }

      missingId = "tvName5";
      TextView tvName5 = rootView.findViewById(R.id.tv_name5);
      if (tvName5 == null) {
        break missing;
      }

      // Reached only when all 22 lookups succeeded. The cast requires the root view to be a
      // LinearLayout, otherwise ClassCastException is thrown instead of the missing-view message.
      return new ItemTeamRecordBinding((LinearLayout) rootView, ivLogo1, ivLogo2, ivLogo3, ivLogo4,
          ivLogo5, ll1, ll2, ll3, ll4, ll5, tvData1, tvData2, tvData3, tvData4, tvData5, tvItem,
          tvMore, tvName1, tvName2, tvName3, tvName4, tvName5);
    }
    // The message is the fixed prefix followed by the binding name, for example Missing required
    // view with ID: tvName5 when only tv_name5 is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
