/*
 * Keeps typed references to the eighteen named child views of the video_layout_preview2 layout,
 * plus its RelativeLayout root, so callers reach each view through a field instead of repeated
 * lookups. Both inflate overloads build the tree from that layout and hand the root to bind. bind
 * resolves every child by id and passes them all to the private constructor in a single call. Only
 * bind calls the constructor, so an instance exists only when every listed view was found, and the
 * final fields never change afterwards.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;

public final class VideoLayoutPreview2Binding implements ViewBinding {
  /**
   * The same View object that was passed to bind, cast to RelativeLayout; it is exposed only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final CheckBox cbBottomVoice;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutControl;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ImageView lockScreen;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final LinearLayout shortcontrollerFootLayout;

  @NonNull
  public final ImageView smallClose;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  /**
   * Stores each argument unchanged. Argument order must match the call in bind: seven parameters
   * are ImageView and three are TextView, so swapping two of the same type would still compile but
   * bind the wrong views.
   */
  private VideoLayoutPreview2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull CheckBox cbBottomVoice, @NonNull TextView current,
      @NonNull ImageView fullscreen, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutControl, @NonNull LinearLayout layoutTop,
      @NonNull ImageView lockScreen, @NonNull ImageView pause, @NonNull SeekBar progress,
      @NonNull LinearLayout shortcontrollerFootLayout, @NonNull ImageView smallClose,
      @NonNull RelativeLayout surfaceContainer, @NonNull RelativeLayout thumb,
      @NonNull ImageView thumbImage, @NonNull TextView title, @NonNull TextView total) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.cbBottomVoice = cbBottomVoice;
    this.current = current;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.layoutControl = layoutControl;
    this.layoutTop = layoutTop;
    this.lockScreen = lockScreen;
    this.pause = pause;
    this.progress = progress;
    this.shortcontrollerFootLayout = shortcontrollerFootLayout;
    this.smallClose = smallClose;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.thumbImage = thumbImage;
    this.title = title;
    this.total = total;
  }

  /**
   * Returns the stored root, the same object on every call; after inflate without attaching, this
   * is the view the caller must add to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater does not turn the layout_ attributes on the layout's root
   * into LayoutParams, so whoever attaches the root later decides its size.
   */
  @NonNull
  public static VideoLayoutPreview2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is then called on it. When attachToParent is false, parent may be null.
   */
  @NonNull
  public static VideoLayoutPreview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams for the root
    // from the parent without attaching it. With attachToRoot true, inflate would return the
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.video_layout_preview2, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child, using the LayoutParams built during
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one made by inflate. findViewById searches rootView and its
   * descendants. Precondition: rootView must be a RelativeLayout, or the cast before the
   * constructor call throws ClassCastException, even after every lookup has succeeded.
   */
  @NonNull
  public static VideoLayoutPreview2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    // A failed lookup breaks out of this labeled block, skipping the return and falling through to
    // the single throw. Because missingId is set before each lookup, it holds the name of the view
    // that failed. Example: if both pause and total are absent, the block stops at pause, never
    // looks up total, and the message ends in pause.
    missingId: {
      missingId = "back";
      // If a view is found under this id but belongs to another class, this assignment throws
      // ClassCastException instead of reaching the NullPointerException below.
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      // The stored name is the field name, not the resource name, so a missing R.id.back_tiny is
      // reported as backTiny.
      missingId = "backTiny";
      ImageView backTiny = rootView.findViewById(R.id.back_tiny);
      if (backTiny == null) {
        break missingId;
      }

      missingId = "cbBottomVoice";
      CheckBox cbBottomVoice = rootView.findViewById(R.id.cb_bottom_voice);
      if (cbBottomVoice == null) {
        break missingId;
      }

      missingId = "current";
      TextView current = rootView.findViewById(R.id.current);
      if (current == null) {
        break missingId;
      }

      missingId = "fullscreen";
      ImageView fullscreen = rootView.findViewById(R.id.fullscreen);
      if (fullscreen == null) {
        break missingId;
      }

      missingId = "layoutBottom";
      LinearLayout layoutBottom = rootView.findViewById(R.id.layout_bottom);
      if (layoutBottom == null) {
        break missingId;
      }

      missingId = "layoutControl";
      RelativeLayout layoutControl = rootView.findViewById(R.id.layout_control);
      if (layoutControl == null) {
        break missingId;
      }

      missingId = "layoutTop";
      LinearLayout layoutTop = rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      missingId = "lockScreen";
      ImageView lockScreen = rootView.findViewById(R.id.lock_screen);
      if (lockScreen == null) {
        break missingId;
      }

      missingId = "pause";
      ImageView pause = rootView.findViewById(R.id.pause);
      if (pause == null) {
        break missingId;
      }

      missingId = "progress";
      SeekBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      missingId = "shortcontrollerFootLayout";
      LinearLayout shortcontrollerFootLayout = rootView.findViewById(R.id.shortcontroller_foot_layout);
      if (shortcontrollerFootLayout == null) {
        break missingId;
      }

      missingId = "smallClose";
      ImageView smallClose = rootView.findViewById(R.id.small_close);
      if (smallClose == null) {
        break missingId;
      }

      missingId = "surfaceContainer";
      RelativeLayout surfaceContainer = rootView.findViewById(R.id.surface_container);
      if (surfaceContainer == null) {
        break missingId;
      }

      missingId = "thumb";
      RelativeLayout thumb = rootView.findViewById(R.id.thumb);
      if (thumb == null) {
        break missingId;
      }

      missingId = "thumbImage";
      ImageView thumbImage = rootView.findViewById(R.id.thumbImage);
      if (thumbImage == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "total";
      TextView total = rootView.findViewById(R.id.total);
      if (total == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast of rootView is the one
      // step left that can fail.
      return new VideoLayoutPreview2Binding((RelativeLayout) rootView, back, backTiny,
          cbBottomVoice, current, fullscreen, layoutBottom, layoutControl, layoutTop, lockScreen,
          pause, progress, shortcontrollerFootLayout, smallClose, surfaceContainer, thumb,
          thumbImage, title, total);
    }
    // Reached only through a break. The message joins the fixed prefix with the field name, for
    // example "Missing required view with ID: progress" when the SeekBar lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
