/*
 * Collects the twenty views of the dialog_publish_discuss layout, whose root is a RelativeLayout,
 * into a single holder. The layout mixes platform widgets and two RecyclerView lists with custom
 * views: DiscussEditText, GifSelectorPublishView, IconNumKeyBoardView and TextColorSelectorView.
 * Callers get an instance from an inflate overload or by calling bind on an existing tree. bind
 * looks the views up one by one and stops at the first absent id with a NullPointerException
 * naming it. Otherwise it passes all twenty views to the private constructor.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.TextColorSelectorView;
import com.valrilio.az.ui.views.DiscussEditText;
import com.valrilio.az.ui.views.gif.GifSelectorPublishView;
import com.valrilio.az.ui.views.gif.IconNumKeyBoardView;

public final class DialogPublishDiscussBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconNumKeyBoardView btGif;

  @NonNull
  public final RecyclerView discussIamgeRecyclerView;

  @NonNull
  public final LinearLayout lyEmoji;

  @NonNull
  public final RecyclerView memberQuickList;

  @NonNull
  public final TextView popDiscussCancleTv;

  @NonNull
  public final FrameLayout popDiscussPublishLayout;

  @NonNull
  public final ProgressBar popDiscussPublishPb;

  @NonNull
  public final RelativeLayout popDiscussPublishRl;

  @NonNull
  public final TextView popDiscussPublishTv;

  @NonNull
  public final DiscussEditText popPublishDiscussEt;

  @NonNull
  public final GifSelectorPublishView rvGifContainer;

  @NonNull
  public final ScrollView slCommBot;

  @NonNull
  public final TextColorSelectorView textColorSelector;

  @NonNull
  public final TextView tvInputNum;

  @NonNull
  public final TextView tvKeyEmoji;

  @NonNull
  public final TextView tvPic;

  @NonNull
  public final TextView tvPicHint;

  @NonNull
  public final TextView tvPicNum;

  @NonNull
  public final TextView tvPublishTopic;

  @NonNull
  public final TextView tvTextColorButton;

  /**
   * Takes the root plus twenty views in the order bind collects them. The call in bind must keep
   * this order: several neighbouring parameters share the TextView or RecyclerView type, so a swap
   * would still compile.
   */
  private DialogPublishDiscussBinding(@NonNull RelativeLayout rootView,
      @NonNull IconNumKeyBoardView btGif, @NonNull RecyclerView discussIamgeRecyclerView,
      @NonNull LinearLayout lyEmoji, @NonNull RecyclerView memberQuickList,
      @NonNull TextView popDiscussCancleTv, @NonNull FrameLayout popDiscussPublishLayout,
      @NonNull ProgressBar popDiscussPublishPb, @NonNull RelativeLayout popDiscussPublishRl,
      @NonNull TextView popDiscussPublishTv, @NonNull DiscussEditText popPublishDiscussEt,
      @NonNull GifSelectorPublishView rvGifContainer, @NonNull ScrollView slCommBot,
      @NonNull TextColorSelectorView textColorSelector, @NonNull TextView tvInputNum,
      @NonNull TextView tvKeyEmoji, @NonNull TextView tvPic, @NonNull TextView tvPicHint,
      @NonNull TextView tvPicNum, @NonNull TextView tvPublishTopic,
      @NonNull TextView tvTextColorButton) {
    this.rootView = rootView;
    this.btGif = btGif;
    this.discussIamgeRecyclerView = discussIamgeRecyclerView;
    this.lyEmoji = lyEmoji;
    this.memberQuickList = memberQuickList;
    this.popDiscussCancleTv = popDiscussCancleTv;
    this.popDiscussPublishLayout = popDiscussPublishLayout;
    this.popDiscussPublishPb = popDiscussPublishPb;
    this.popDiscussPublishRl = popDiscussPublishRl;
    this.popDiscussPublishTv = popDiscussPublishTv;
    this.popPublishDiscussEt = popPublishDiscussEt;
    this.rvGifContainer = rvGifContainer;
    this.slCommBot = slCommBot;
    this.textColorSelector = textColorSelector;
    this.tvInputNum = tvInputNum;
    this.tvKeyEmoji = tvKeyEmoji;
    this.tvPic = tvPic;
    this.tvPicHint = tvPicHint;
    this.tvPicNum = tvPicNum;
    this.tvPublishTopic = tvPublishTopic;
    this.tvTextColorButton = tvTextColorButton;
  }

  /**
   * Returns the same RelativeLayout that bind received, the top of the tree that every field
   * points into.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublishDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is left detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the returned view is its own root. With
    // attachToParent true, addView needs a non-null parent, and the root joins the parent after
    // inflation but before binding.
    View root = inflater.inflate(R.layout.dialog_publish_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishDiscussBinding bind(@NonNull View rootView) {
    // Each lookup records its view name; the first missing one is reported.
    String id;
    missingId: {
      id = "btGif";
      // This cast, like the later ones, targets a custom view class. If the view under bt_gif were
      // another class, the cast would throw ClassCastException instead of the missing-view error.
      IconNumKeyBoardView btGif = (IconNumKeyBoardView) rootView.findViewById(R.id.bt_gif);
      if (btGif == null) {
        break missingId;
      }

      id = "discussIamgeRecyclerView";
      RecyclerView discussIamgeRecyclerView = (RecyclerView) rootView.findViewById(R.id.discuss_iamge_recyclerView);
      if (discussIamgeRecyclerView == null) {
        break missingId;
      }

      id = "lyEmoji";
      LinearLayout lyEmoji = (LinearLayout) rootView.findViewById(R.id.ly_emoji);
      if (lyEmoji == null) {
        break missingId;
      }

      id = "memberQuickList";
      // This RecyclerView and discussIamgeRecyclerView share a type and are told apart only by
      // their ids.
      RecyclerView memberQuickList = (RecyclerView) rootView.findViewById(R.id.member_quick_list);
      if (memberQuickList == null) {
        break missingId;
      }

      id = "popDiscussCancleTv";
      TextView popDiscussCancleTv = (TextView) rootView.findViewById(R.id.pop_discuss_cancle_tv);
      if (popDiscussCancleTv == null) {
        break missingId;
      }

      id = "popDiscussPublishLayout";
      FrameLayout popDiscussPublishLayout = (FrameLayout) rootView.findViewById(R.id.pop_discuss_publish_layout);
      if (popDiscussPublishLayout == null) {
        break missingId;
      }

      id = "popDiscussPublishPb";
      // The four popDiscussPublish lookups are separate, and any one of them missing fails the
      // whole binding even when the other three exist.
      ProgressBar popDiscussPublishPb = (ProgressBar) rootView.findViewById(R.id.pop_discuss_publish_pb);
      if (popDiscussPublishPb == null) {
        break missingId;
      }

      id = "popDiscussPublishRl";
      RelativeLayout popDiscussPublishRl = (RelativeLayout) rootView.findViewById(R.id.pop_discuss_publish_rl);
      if (popDiscussPublishRl == null) {
        break missingId;
      }

      id = "popDiscussPublishTv";
      TextView popDiscussPublishTv = (TextView) rootView.findViewById(R.id.pop_discuss_publish_tv);
      if (popDiscussPublishTv == null) {
        break missingId;
      }

      id = "popPublishDiscussEt";
      // DiscussEditText is cast directly, so the layout must declare that class at
      // pop_publish_discuss_et, not a plain EditText.
      DiscussEditText popPublishDiscussEt = (DiscussEditText) rootView.findViewById(R.id.pop_publish_discuss_et);
      if (popPublishDiscussEt == null) {
        break missingId;
      }

      id = "rvGifContainer";
      GifSelectorPublishView rvGifContainer = (GifSelectorPublishView) rootView.findViewById(R.id.rv_gif_container);
      if (rvGifContainer == null) {
        break missingId;
      }

      id = "slCommBot";
      // slCommBot is required like the rest, so a layout without sl_comm_bot cannot be bound.
      ScrollView slCommBot = (ScrollView) rootView.findViewById(R.id.sl_comm_bot);
      if (slCommBot == null) {
        break missingId;
      }

      id = "textColorSelector";
      TextColorSelectorView textColorSelector = (TextColorSelectorView) rootView.findViewById(R.id.text_color_selector);
      if (textColorSelector == null) {
        break missingId;
      }

      id = "tvInputNum";
      // Most lookups from here on are TextViews. Suppose every earlier view plus tv_input_num,
      // tv_key_emoji and tv_pic exist but tv_pic_hint does not: the message then ends with
      // tvPicHint.
      TextView tvInputNum = (TextView) rootView.findViewById(R.id.tv_input_num);
      if (tvInputNum == null) {
        break missingId;
      }

      id = "tvKeyEmoji";
      TextView tvKeyEmoji = (TextView) rootView.findViewById(R.id.tv_key_emoji);
      if (tvKeyEmoji == null) {
        break missingId;
      }

      id = "tvPic";
      TextView tvPic = (TextView) rootView.findViewById(R.id.tv_pic);
      if (tvPic == null) {
        break missingId;
      }

      id = "tvPicHint";
      TextView tvPicHint = (TextView) rootView.findViewById(R.id.tv_pic_hint);
      if (tvPicHint == null) {
        break missingId;
      }

      id = "tvPicNum";
      TextView tvPicNum = (TextView) rootView.findViewById(R.id.tv_pic_num);
      if (tvPicNum == null) {
        break missingId;
      }

      id = "tvPublishTopic";
      TextView tvPublishTopic = (TextView) rootView.findViewById(R.id.tv_publish_topic);
      if (tvPublishTopic == null) {
        break missingId;
      }

      id = "tvTextColorButton";
      TextView tvTextColorButton = (TextView) rootView.findViewById(R.id.tv_text_color_button);
      if (tvTextColorButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, and the root cast requires the
      // bound view to be a RelativeLayout.
      return new DialogPublishDiscussBinding((RelativeLayout) rootView, btGif,
          discussIamgeRecyclerView, lyEmoji, memberQuickList, popDiscussCancleTv,
          popDiscussPublishLayout, popDiscussPublishPb, popDiscussPublishRl, popDiscussPublishTv,
          popPublishDiscussEt, rvGifContainer, slCommBot, textColorSelector, tvInputNum, tvKeyEmoji,
          tvPic, tvPicHint, tvPicNum, tvPublishTopic, tvTextColorButton);
    }
    // Checks run in field order, so when several views are absent only the earliest is named; for
    // example, btGif is named before tvPic.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
