/*
 * Adds reply composition on top of the mention dialog. It keeps the selected image paths and their
 * bitmaps, a base adapter that lays them out as 70 dp thumbnails with a trailing add tile, and a
 * send view whose selected state mirrors whether anything would be sent. onCreateView stores the
 * inflater before delegating so the adapter can inflate rows later, and onViewCreated sets the
 * initial send state. getContentText strips image spans whose text starts with REPLY_PREFIX, so a
 * reply marker on its own does not count as content.
 */
package com.valrilio.az.ui.contollers.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.BitmapUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseReplyDialogFragment extends  BaseAtDialogFragment {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Marker checked by getContentText; any image span whose covered text starts with it is removed
   * from the returned content.
   */
  public static String REPLY_PREFIX = " 回复";

  protected GalleryAdapter galleryAdapter;
  /**
   * Paths of the chosen images; the adapter indexes them with the same positions as the bitmaps.
   */
  protected List<String> imagePaths = new ArrayList<>();
  /**
   * Thumbnails shown in the gallery; below maxImages it is expected to hold one more entry than
   * imagePaths, the last being the add tile.
   */
  protected List<Bitmap> bitmaps = new ArrayList<>();
  /**
   * Captured in onCreateView and used by the adapter to inflate rows, so rows can only be created
   * after that.
   */
  protected LayoutInflater inflater;
  /**
   * Once imagePaths reaches this count, the last item is no longer treated as the add tile.
   */
  protected int maxImages = 5;
  /**
   * Stays null until a subclass assigns it; updateSendState does nothing until then.
   */
  protected TextView sendView;

  public static class GalleryHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView addImage;
    public ImageView clearImage;
    public View gifFlag;
    public View shadeView;
    public View root;


    public GalleryHolder(View itemView) {
      super(itemView);
      this.root = itemView;
      // Each item is a fixed 70 dp square, and the add image is inset 5 dp from the top and left.
      int width = ScreenUtils2.dpToPx(App.getContext(), 70);
      itemView.setLayoutParams(new FrameLayout.LayoutParams(width, width));
      addImage = (ImageView) itemView.findViewById(R.id.publish_topic_add_img);
      clearImage = (ImageView) itemView.findViewById(R.id.publish_topic_clear_iamgeView);
      gifFlag = itemView.findViewById(R.id.tv_flag_gif);
      shadeView = itemView.findViewById(R.id.publish_topic_add_img_shade);
      int padding = ScreenUtils2.dpToPx(App.getContext(), 5);
      addImage.setPadding(padding, padding, 0, 0);
    }


    public void setBitmap(Bitmap bitmap) {
      if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 10415, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
        return;
      } else {
        this.addImage.setImageBitmap(bitmap);
      }
    }
  }

  // 图片显示Adapter的基类
  public abstract class GalleryAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected List<Bitmap> bitmaps = new ArrayList<>();
    protected Bitmap placeholder = null;

    public GalleryAdapter(List<Bitmap> bitmaps) {
      // Keeps the passed list itself, so changes to it show on the next refresh. The item count
      // comes from this list, while the add-tile position comes from the fragment's bitmaps.
      this.bitmaps = bitmaps;
    }

    public int getItemCountHF() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10414, new Class[0], Integer.TYPE);
      if (proxyResult.isSupported) {
        return (Integer) proxyResult.result;
      } else {
        return this.bitmaps.size();
      }
    }

    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
      if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 10413, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
        return;
      }
      Bitmap bitmap = this.bitmaps.get(position);
      BaseReplyDialogFragment.GalleryHolder galleryHolder = (BaseReplyDialogFragment.GalleryHolder) holder;
      galleryHolder.setBitmap(bitmap);
      // At the limit every item is an image with a clear button; below it the last position is the
      // add tile, with no clear button or GIF flag. With maxImages 5, two paths and three bitmaps,
      // positions 0 and 1 get a clear button and a GIF check, and position 2 is the add tile.
      if (imagePaths.size() >= maxImages) {
        galleryHolder.clearImage.setVisibility(View.VISIBLE);
        String path = imagePaths.get(position);
        galleryHolder.gifFlag.setVisibility(BitmapUtils.isGif(path)  ? View.VISIBLE : View.GONE);
      } else if (position == BaseReplyDialogFragment.this.bitmaps.size() - 1) {
        galleryHolder.clearImage.setVisibility(View.GONE);
        galleryHolder.gifFlag.setVisibility(View.GONE);
      } else {
        galleryHolder.clearImage.setVisibility(View.VISIBLE);
        String path = imagePaths.get(position);
        galleryHolder.gifFlag.setVisibility(BitmapUtils.isGif(path) ? View.VISIBLE : View.GONE);
      }
      // Night mode is read again on every bind, so rebinding updates the shade overlay.
      galleryHolder.shadeView.setVisibility(AppThemeModeManager.getInstance().isNightModeSaved() ? View.VISIBLE : View.GONE);
    }

    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 10412, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
      if (proxyResult.isSupported) {
        return (RecyclerView.ViewHolder) proxyResult.result;
      } else {
        View view = inflater.inflate(R.layout.item_fpublish_add_img, parent, false);
        return new BaseReplyDialogFragment.GalleryHolder(view);
      }
    }
  }

  public SpannableStringBuilder getContentText() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10407, new Class[0], SpannableStringBuilder.class);
    if (proxyResult.isSupported) {
      return (SpannableStringBuilder) proxyResult.result;
    } else {
      // Works on a copy of the text, so stripping spans never changes the field; a missing edit
      // text gives an empty builder.
      AppCompatEditText editText = getEditText();
      if (getEditText() != null && editText != null) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(editText.getText());
        ImageSpan[] sps = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), ImageSpan.class);
        if (sps != null && sps.length > 0) {
          for (int i = 0; i < sps.length; ++i) {
            // Span bounds are read again on each pass because deleting earlier spans shifts later
            // ones. For a span covering REPLY_PREFIX, a name and a colon, followed by hi, the
            // result is just hi.
            CharSequence temp = spannableStringBuilder.subSequence(spannableStringBuilder.getSpanStart(sps[i]), spannableStringBuilder.getSpanEnd(sps[i]));
            if (temp != null && temp.toString().startsWith(REPLY_PREFIX)) {
              spannableStringBuilder.delete(spannableStringBuilder.getSpanStart(sps[i]), spannableStringBuilder.getSpanEnd(sps[i]));
              spannableStringBuilder.removeSpan(sps[i]);
            }
          }
        }
        return spannableStringBuilder;
      } else {
        return new SpannableStringBuilder();
      }
    }
  }

  public boolean hasContent() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10411, new Class[0], Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    } else {
      // True when text remains after stripping, an image is selected, or a subclass reports extra
      // content. A lone reply marker with no images gives false.
      return this.getContentText().length() != 0 || !imagePaths.isEmpty() || hasExtraContent();
    }
  }

  /**
   * Hook for subclasses whose content goes beyond text and images.
   */
  public boolean hasExtraContent() {
    return false;
  }

  public void updateSendState() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10409, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    if (sendView == null) return;
    // Reflects the state only at call time, so it must be called again after the text or images
    // change.
    sendView.setSelected(hasContent());
  }

  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 10408, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    } else {
      this.inflater = inflater;
      return super.onCreateView(inflater, container, savedInstanceState);
    }
  }

  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 10410, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
      return;
    }
    super.onViewCreated(view, savedInstanceState);
    // Runs once the view and edit text exist, so the send control starts in the right state.
    updateSendState();
  }
}
