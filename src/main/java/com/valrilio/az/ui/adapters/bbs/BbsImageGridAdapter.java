/*
 * Backs a grid of post images. getView inflates or reuses a cell, sizes it, shows or hides the GIF
 * badge, and hands the URL to ImageLoader, whose corner shape depends on the image count and the
 * cell's position. With two or more images every cell is a square one third of the usable width,
 * while a single image keeps its own dimensions, capped by computeImageSize. The screen's short
 * and long sides are fixed in the constructor, so sizing follows the current orientation without
 * reading the display again. setImages swaps the list without notifying, so the grid shows the new
 * list only after it is refreshed.
 */
package com.valrilio.az.ui.adapters.bbs;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nordemex.image.ZBImageView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.picture.ImageDetailInfo;
import com.valrilio.az.entries.picture.ImageInfo;
import com.valrilio.az.ui.views.FixGridView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.DrawableTarget;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BbsImageGridAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Screen sides in pixels, sorted so shortSide is always the smaller one, whatever the
     * orientation at construction time.
     */
    private final int shortSide;
    private final int longSide;
    /**
     * Horizontal margin in dp, subtracted from the usable width before that width is split into
     * three columns.
     */
    private int spacingDp = 30;

    /**
     * Starts empty so getCount returns 0 until setImages supplies a list.
     */
    private List<ImageInfo> images = new ArrayList<>();
    private OnImageClickListener listener;

    public interface OnImageClickListener {
        void onImageClick(ImageView imageView, int i);
    }

    public BbsImageGridAdapter(Context context, LayoutInflater inflater) {
        this.inflater = inflater;
        this.context = context;
        DisplayMetrics displayMetrics = ScreenUtils2.getDisplayMetrics2(context);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        if (widthPixels < heightPixels) {
            this.shortSide = widthPixels;
            this.longSide = heightPixels;
        } else {
            this.shortSide = heightPixels;
            this.longSide = widthPixels;
        }
    }

    /**
     * Usable width is the side that is horizontal in the current orientation, minus spacingDp in
     * pixels; e.g. in portrait, shortSide 1080 at density 3 gives 1080 - 90 = 990.
     */
    private int computeColumnWidth() {
        int columnWidth;
        int maxWidth;
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            maxWidth = shortSide;
            columnWidth = maxWidth - dpToPx(context, spacingDp);;
        } else {
            maxWidth = longSide;
            columnWidth = maxWidth - dpToPx(context, spacingDp);;
        }
        return columnWidth;
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel, e.g. 30 dp at density
     * 2.75 is 82.5, giving 83.
     */
    public static int dpToPx(Context context, float i) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (i * scale + 0.5f);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView;
        ZBImageView imageView;

        if (convertView == null) {
            itemView = inflater.inflate(R.layout.item_img_gv_bbs, parent, false);
        } else {
            itemView = convertView;
        }
        imageView = itemView.findViewById(R.id.item_img);
        final ImageView backgroundImage = itemView.findViewById(R.id.item_bg_img);
        TextView gifView = itemView.findViewById(R.id.gif_iv);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        ImageInfo photo = images.get(position);
        // The badge is set on every bind because a recycled cell may still show the previous
        // image's state.
        if (photo.getIs_gif() == 1) {
            gifView.setVisibility(View.VISIBLE);
        } else {
            gifView.setVisibility(View.GONE);
        }

        int imgWidth;
        int imgHeight;
        int[] imgSize;
        // Sizing depends on the whole list, not just this image; a single image whose width or
        // height is 0 also falls back to the default square.
        if (getCount() > 1) {
            //多张图
            imgSize = computeDefaultSize();
            imgWidth = imgSize[0];
            imgHeight = imgSize[1];
        } else {
            //1张图，按照原size显示
            if (photo.getWidth() != 0 && photo.getHeight() != 0) {
                imgSize = computeImageSize(photo.getWidth(), photo.getHeight());
                imgWidth = imgSize[0];
                imgHeight = imgSize[1];
            } else {
                imgSize = computeDefaultSize();
                imgWidth = imgSize[0];
                imgHeight = imgSize[1];
            }
        }
        // imageView and backgroundImage receive the same params object, so both take this size;
        // the cell's own width is set too so the column fits the image.
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        itemView.getLayoutParams().width = imgWidth;

        imageView.setLayoutParams(layoutParams);
        backgroundImage.setLayoutParams(layoutParams);

        backgroundImage.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);

        String url = images.get(position).getUrl();

        loadImage(url, imageView, position);

        // A new listener is set on each bind so a recycled cell reports its current position.
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(imageView, position);
            }
        });
        return itemView;
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
    }

    /**
     * Maps each entry to its URL in the same order; an empty list yields an empty array.
     */
    public static String[] extractUrls(List<ImageDetailInfo> images) {
        String[] urls = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            urls[i] = images.get(i).getUrl();
        }
        return urls;
    }

    private static List<View> collectImageViews(FixGridView fixGridView) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < fixGridView.getChildCount(); i++) {
            View itemView = fixGridView.getChildAt(i);
            View iv = itemView.findViewById(R.id.item_img);
            views.add(iv);
        }
        return views;
    }

    /**
     * Converts the dp size to pixels and, if either side exceeds maxW (11/18 of the short screen
     * side), scales the longer side down to maxW while keeping the aspect ratio. Example:
     * shortSide 1080 gives maxW 660; a 900x600 px image has ratio 0.667, so it becomes 660x440.
     * getView calls this only with nonzero sizes, so the ratio never divides by zero.
     */
    public int[] computeImageSize(int wDp, int hDp) {
        int[] sizes = new int[2];
        int w1 = ScreenUtils2.dpToPx(App.getContext(), wDp);
        int h1 = ScreenUtils2.dpToPx(App.getContext(), hDp);

        //根据屏幕大小，计算最大可显示尺寸
        int maxW = (int) (shortSide * 1f * 11 / 18);
        if (h1 <= maxW && w1 <= maxW) {
            sizes[0] = w1;
            sizes[1] = h1;
        } else {
            float ratio = h1 * 1.0f / w1;
            if (ratio > 1) {
                sizes[0] = (int) (maxW / ratio);
                sizes[1] = maxW;
            } else {
                sizes[0] = maxW;
                sizes[1] = (int) (maxW * ratio);
            }
        }
        return sizes;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * The corner shape is chosen from the total count and this position before loading starts; the
     * target puts the loaded drawable straight onto the view.
     */
    private void loadImage(String url, ZBImageView imageView, int position) {

        ImageLoader.applyCornerShape(imageView, getCount(), position);
        ImageLoader.loadIntoTarget(imageView.getContext(), new DrawableTarget<Drawable>(imageView) {
            @Override
            public void setResource(@Nullable Drawable drawable) {
                imageView.setImageDrawable(drawable);
            }
        }, url, ImageLoader.getThemeSetting());
    }

    /**
     * The square side is a third of the usable width, truncated; e.g. 990 px gives 330x330.
     */
    private int[] computeDefaultSize() {
        int columnWidth;
        columnWidth = computeColumnWidth();
        int[] sizes = new int[2];
        sizes[0] = sizes[1] = columnWidth / 3;
        return sizes;
    }

}
