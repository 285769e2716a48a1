/*
 * Binds the item_space_comment layout, whose LinearLayout root has sixteen required children:
 * corner images, plain images, text views, HTML views and the layouts that hold them. inflate
 * builds the tree and passes its root to bind. bind resolves each child by ID in declaration order
 * and stops with a NullPointerException that names the first child it cannot find. The binding
 * then exposes those references as final public fields and holds no other state.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewEclipse;

public final class ItemSpaceCommentBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout, which matches the cast bind applies to the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZBCornerImageView cover;

  @NonNull
  public final ZBCornerImageView euipThumbnail;

  @NonNull
  public final ImageView hot;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ZBCornerImageView thumbnail;

  @NonNull
  public final ZBCornerImageView thumbnailFront;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout detailLayout;

  /**
   * Typed as LinearLayout although its ID starts with rl. The lookup assigns the found view to a
   * LinearLayout local, so the layout must declare this ID on a LinearLayout, or the assignment
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout equipLayout;

  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * commentView is an HtmlView, while equipView and titleView are ScaleHtmlViewEclipse. The layout
   * must declare each ID with the matching class for bind to succeed.
   */
  @NonNull
  public final HtmlView commentView;

  @NonNull
  public final ScaleHtmlViewEclipse equipView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView qiuduiView;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final ScaleHtmlViewEclipse titleView;

  private ItemSpaceCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ZBCornerImageView cover, @NonNull ZBCornerImageView euipThumbnail,
      @NonNull ImageView hot, @NonNull ImageView play, @NonNull ZBCornerImageView thumbnail,
      @NonNull ZBCornerImageView thumbnailFront, @NonNull View line,
      @NonNull LinearLayout detailLayout, @NonNull LinearLayout equipLayout,
      @NonNull RelativeLayout videoLayout, @NonNull HtmlView commentView,
      @NonNull ScaleHtmlViewEclipse equipView, @NonNull TextView hintView,
      @NonNull TextView qiuduiView, @NonNull TextView tipView,
      @NonNull ScaleHtmlViewEclipse titleView) {
    this.rootView = rootView;
    this.cover = cover;
    this.euipThumbnail = euipThumbnail;
    this.hot = hot;
    this.play = play;
    this.thumbnail = thumbnail;
    this.thumbnailFront = thumbnailFront;
    this.line = line;
    this.detailLayout = detailLayout;
    this.equipLayout = equipLayout;
    this.videoLayout = videoLayout;
    this.commentView = commentView;
    this.equipView = equipView;
    this.hintView = hintView;
    this.qiuduiView = qiuduiView;
    this.tipView = tipView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens only when the flag is set,
    // and then parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_space_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceCommentBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step records the name of the view it is about to look up before calling findViewById,
    // so a break carries the first failure out of the block. For example, if iv_play is absent,
    // cover, euipThumbnail and hot resolve, then play is null and the message ends with ivPlay.
    // The remaining IDs are never looked up.
    missingId: {
      id = R.id.iv_cover;
      missingId = "ivCover";
      ZBCornerImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_euip_thumbnail;
      missingId = "ivEuipThumbnail";
      ZBCornerImageView euipThumbnail = rootView.findViewById(id);
      if (euipThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      missingId = "ivHot";
      ImageView hot = rootView.findViewById(id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.iv_play;
      missingId = "ivPlay";
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      missingId = "ivThumbnail";
      ZBCornerImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail_front;
      missingId = "ivThumbnailFront";
      ZBCornerImageView thumbnailFront = rootView.findViewById(id);
      if (thumbnailFront == null) {
        break missingId;
      }

      // line is typed as a plain View, so any widget class under this ID satisfies the lookup.
      id = R.id.line;
      missingId = "line";
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ly_detail;
      missingId = "lyDetail";
      LinearLayout detailLayout = rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.rl_equip;
      missingId = "rlEquip";
      LinearLayout equipLayout = rootView.findViewById(id);
      if (equipLayout == null) {
        break missingId;
      }

      id = R.id.rl_video;
      missingId = "rlVideo";
      RelativeLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      missingId = "tvComment";
      HtmlView commentView = rootView.findViewById(id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.tv_equip;
      missingId = "tvEquip";
      ScaleHtmlViewEclipse equipView = rootView.findViewById(id);
      if (equipView == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      missingId = "tvHint";
      TextView hintView = rootView.findViewById(id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.tv_qiudui;
      missingId = "tvQiudui";
      TextView qiuduiView = rootView.findViewById(id);
      if (qiuduiView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      missingId = "tvTip";
      TextView tipView = rootView.findViewById(id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      ScaleHtmlViewEclipse titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast requires the inflated root to be
      // a LinearLayout.
      return new ItemSpaceCommentBinding((LinearLayout) rootView, cover, euipThumbnail, hot, play,
          thumbnail, thumbnailFront, line, detailLayout, equipLayout, videoLayout, commentView,
          equipView, hintView, qiuduiView, tipView, titleView);
    }
    // Only the break statements lead here, so missingId always holds the name of the lookup that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
