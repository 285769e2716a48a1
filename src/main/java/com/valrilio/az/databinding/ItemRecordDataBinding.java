/*
 * Wraps the item_record_data layout: a LinearLayout root whose head image and six text views are
 * resolved once and exposed as final fields. The text views cover match, name, record, record
 * time, and the pre-record pair. Inflation and binding share one path, with inflate delegating to
 * bind, so the lookup and its failure rule live in one place. A holder can keep the instance and
 * set text or images through the fields without further findViewById calls.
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

public final class ItemRecordDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView matchText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView preRecordText;

  @NonNull
  public final TextView preRecordTimeText;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final TextView recordTimeText;

  private ItemRecordDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView headImage,
      @NonNull TextView matchText, @NonNull TextView nameText, @NonNull TextView preRecordText,
      @NonNull TextView preRecordTimeText, @NonNull TextView recordText,
      @NonNull TextView recordTimeText) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.matchText = matchText;
    this.nameText = nameText;
    this.preRecordText = preRecordText;
    this.preRecordTimeText = preRecordTimeText;
    this.recordText = recordText;
    this.recordTimeText = recordTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root layout params of the
    // parent's type without adding it yet.
    View root = inflater.inflate(R.layout.item_record_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    int id;
    String missingId;
    // Views are checked in a fixed order and the first absent one wins. With both tv_name and
    // tv_record missing, the error names tvName, because tv_record is never reached.
    missingId: {
      id = R.id.iv_head;
      missingId = "ivHead";
      // findViewById searches the root and its descendants, so an ID from this layout resolves
      // only inside the hierarchy passed in.
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.tv_match;
      missingId = "tvMatch";
      TextView matchText = rootView.findViewById(id);
      if (matchText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_pre_record;
      missingId = "tvPreRecord";
      TextView preRecordText = rootView.findViewById(id);
      if (preRecordText == null) {
        break missingId;
      }

      id = R.id.tv_pre_record_time;
      missingId = "tvPreRecordTime";
      TextView preRecordTimeText = rootView.findViewById(id);
      if (preRecordTimeText == null) {
        break missingId;
      }

      id = R.id.tv_record;
      missingId = "tvRecord";
      TextView recordText = rootView.findViewById(id);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      missingId = "tvRecordTime";
      TextView recordTimeText = rootView.findViewById(id);
      if (recordTimeText == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the hierarchy passed to bind.
      return new ItemRecordDataBinding((LinearLayout) rootView, headImage, matchText, nameText,
          preRecordText, preRecordTimeText, recordText, recordTimeText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
