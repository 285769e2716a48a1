/*
 * Wraps the view tree of the item_space_video layout in an object holding direct, non-null
 * references to its LinearLayout root and twenty-two child views, so callers can reach each child
 * without repeated lookups. Instances come only from the static methods. Either inflate overload
 * builds the tree and hands it to bind, and bind finds every child by resource id in a fixed order
 * before calling the private constructor. If any child is absent, bind throws instead of returning
 * a partly filled object, so fields of a returned binding need no null checks.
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
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.space.SpaceDeleteView;

public final class ItemSpaceVideoBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout; bind fills it by casting the view it was given, so it is that same object.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ZBCornerImageView coverImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final CircleImageView headerImage;

  @NonNull
  public final SpaceDeleteView moreView;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView reuploadImage;

  @NonNull
  public final ZBCornerImageView thumbnailFrontImage;

  @NonNull
  public final LinearLayout operationLayout;

  @NonNull
  public final LinearLayout supportLayout;

  @NonNull
  public final LinearLayout uploadLayout;

  @NonNull
  public final LinearLayout uploadFailLayout;

  @NonNull
  public final RelativeLayout commentLayout;

  @NonNull
  public final ScaleTextView titleText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView matchText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final SupportOpposeCheckTextView supportText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView uploadFailText;

  @NonNull
  public final TextView uploadSuccessText;

  @NonNull
  public final TextView uploadingText;

  /**
   * Private so that instances come from bind, which has already checked every argument for null;
   * the constructor itself only stores references and checks nothing.
   */
  private ItemSpaceVideoBinding(@NonNull LinearLayout rootLayout,
      @NonNull ZBCornerImageView coverImage, @NonNull ImageView deleteImage,
      @NonNull CircleImageView headerImage, @NonNull SpaceDeleteView moreView,
      @NonNull ImageView playImage, @NonNull ImageView reuploadImage,
      @NonNull ZBCornerImageView thumbnailFrontImage, @NonNull LinearLayout operationLayout,
      @NonNull LinearLayout supportLayout, @NonNull LinearLayout uploadLayout,
      @NonNull LinearLayout uploadFailLayout, @NonNull RelativeLayout commentLayout,
      @NonNull ScaleTextView titleText, @NonNull TextView commentText, @NonNull TextView matchText,
      @NonNull TextView nameText, @NonNull TextView progressText,
      @NonNull SupportOpposeCheckTextView supportText, @NonNull TextView timeText,
      @NonNull TextView uploadFailText, @NonNull TextView uploadSuccessText,
      @NonNull TextView uploadingText) {
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.deleteImage = deleteImage;
    this.headerImage = headerImage;
    this.moreView = moreView;
    this.playImage = playImage;
    this.reuploadImage = reuploadImage;
    this.thumbnailFrontImage = thumbnailFrontImage;
    this.operationLayout = operationLayout;
    this.supportLayout = supportLayout;
    this.uploadLayout = uploadLayout;
    this.uploadFailLayout = uploadFailLayout;
    this.commentLayout = commentLayout;
    this.titleText = titleText;
    this.commentText = commentText;
    this.matchText = matchText;
    this.nameText = nameText;
    this.progressText = progressText;
    this.supportText = supportText;
    this.timeText = timeText;
    this.uploadFailText = uploadFailText;
    this.uploadSuccessText = uploadSuccessText;
    this.uploadingText = uploadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element are dropped because there
   * is no container to build params for, and the view is attached nowhere; the caller must add
   * getRoot() to a hierarchy.
   */
  @NonNull
  public static ItemSpaceVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params that fit that container from the root
    // element's attributes. Passing false for attachToRoot keeps the returned view as the item
    // root rather than the parent, and attaching is done by addView below. When attachToParent is
    // true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_space_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs after any addView, so when bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only one from inflate. rootView and its descendants
   * must hold every id looked up below, and rootView itself must be a LinearLayout, because the
   * cast before the constructor call throws ClassCastException otherwise.
   */
  @NonNull
  public static ItemSpaceVideoBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets each failed lookup record a name and break straight to the throw
    // after the block, skipping the return; only a run in which all twenty-two lookups succeed
    // reaches the constructor. Lookups stop at the first miss, so one view is reported at a time.
    // For example, if iv_cover and iv_delete are found but iv_header is not, the message ends in
    // ivHeader and later ids such as iv_more are never checked.
    missingId: {
      ZBCornerImageView coverImage = rootView.findViewById(R.id.iv_cover);
      if (coverImage == null) {
        // The reported name is the resource id in camel case, not the field name: a missing
        // iv_cover shows up as ivCover rather than coverImage, so search the layout for iv_cover.
        missingId = "ivCover";
        break missingId;
      }

      ImageView deleteImage = rootView.findViewById(R.id.iv_delete);
      if (deleteImage == null) {
        missingId = "ivDelete";
        break missingId;
      }

      CircleImageView headerImage = rootView.findViewById(R.id.iv_header);
      if (headerImage == null) {
        missingId = "ivHeader";
        break missingId;
      }

      SpaceDeleteView moreView = rootView.findViewById(R.id.iv_more);
      if (moreView == null) {
        missingId = "ivMore";
        break missingId;
      }

      ImageView playImage = rootView.findViewById(R.id.iv_play);
      if (playImage == null) {
        missingId = "ivPlay";
        break missingId;
      }

      ImageView reuploadImage = rootView.findViewById(R.id.iv_reupload);
      if (reuploadImage == null) {
        missingId = "ivReupload";
        break missingId;
      }

      ZBCornerImageView thumbnailFrontImage = rootView.findViewById(R.id.iv_thumbnail_front);
      if (thumbnailFrontImage == null) {
        missingId = "ivThumbnailFront";
        break missingId;
      }

      LinearLayout operationLayout = rootView.findViewById(R.id.ll_operation);
      if (operationLayout == null) {
        missingId = "llOperation";
        break missingId;
      }

      LinearLayout supportLayout = rootView.findViewById(R.id.ll_support);
      if (supportLayout == null) {
        missingId = "llSupport";
        break missingId;
      }

      LinearLayout uploadLayout = rootView.findViewById(R.id.ll_upload);
      if (uploadLayout == null) {
        missingId = "llUpload";
        break missingId;
      }

      LinearLayout uploadFailLayout = rootView.findViewById(R.id.ll_upload_fail);
      if (uploadFailLayout == null) {
        missingId = "llUploadFail";
        break missingId;
      }

      RelativeLayout commentLayout = rootView.findViewById(R.id.rl_comment);
      if (commentLayout == null) {
        missingId = "rlComment";
        break missingId;
      }

      ScaleTextView titleText = rootView.findViewById(R.id.stv_title);
      if (titleText == null) {
        missingId = "stvTitle";
        break missingId;
      }

      TextView commentText = rootView.findViewById(R.id.tv_comment);
      if (commentText == null) {
        missingId = "tvComment";
        break missingId;
      }

      TextView matchText = rootView.findViewById(R.id.tv_match);
      if (matchText == null) {
        missingId = "tvMatch";
        break missingId;
      }

      TextView nameText = rootView.findViewById(R.id.tv_name);
      if (nameText == null) {
        missingId = "tvName";
        break missingId;
      }

      TextView progressText = rootView.findViewById(R.id.tv_progress);
      if (progressText == null) {
        missingId = "tvProgress";
        break missingId;
      }

      SupportOpposeCheckTextView supportText = rootView.findViewById(R.id.tv_support);
      if (supportText == null) {
        missingId = "tvSupport";
        break missingId;
      }

      TextView timeText = rootView.findViewById(R.id.tv_time);
      if (timeText == null) {
        missingId = "tvTime";
        break missingId;
      }

      TextView uploadFailText = rootView.findViewById(R.id.tv_upload_fail);
      if (uploadFailText == null) {
        missingId = "tvUploadFail";
        break missingId;
      }

      TextView uploadSuccessText = rootView.findViewById(R.id.tv_upload_success);
      if (uploadSuccessText == null) {
        missingId = "tvUploadSuccess";
        break missingId;
      }

      TextView uploadingText = rootView.findViewById(R.id.tv_uploading);
      if (uploadingText == null) {
        missingId = "tvUploading";
        break missingId;
      }

      // The root is cast only here, after every child is found, so a root of the wrong type
      // surfaces as ClassCastException rather than the missing-view error.
      return new ItemSpaceVideoBinding((LinearLayout) rootView, coverImage, deleteImage, headerImage,
          moreView, playImage, reuploadImage, thumbnailFrontImage, operationLayout, supportLayout,
          uploadLayout, uploadFailLayout, commentLayout, titleText, commentText, matchText,
          nameText, progressText, supportText, timeText, uploadFailText, uploadSuccessText,
          uploadingText);
    }
    // Reached only by a break, each of which assigns missingId first, so the message names the
    // view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
