/*
 * Adapts an array of discussion image objects to grid cells. A cell shows a network thumbnail in
 * the NetworkImageView when the thumbnail string contains "http"; otherwise it treats the string
 * as a local file path and shows it in the background image view. Thumbnail dimensions from the
 * data are scaled by the screen density relative to 2 and applied to the image, the background and
 * the cell, and a non-empty icon string appears as a text label. The view actually shown is stored
 * as the cell's tag.
 */
package com.valrilio.az.ui.adapters.bbs;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.views.image.NetworkImageView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.io.File;

public class DiscussImageAdapter extends BaseAdapter {
    /**
     * Starts as an empty array so getCount returns 0 before setImages is called.
     */
    private DiscussBean.ImageObject[] images = new DiscussBean.ImageObject[0];

    private LayoutInflater inflater;
    public NetworkImageView imageView;
    /**
     * Factor for thumbnail sizes: density divided by 2, so sizes given for a density-2 screen keep
     * their physical size; e.g. at density 3 a 200 px thumbnail width becomes 300 px. It stays at
     * 2 when there is no context or no display metrics.
     */
    private float scale = defaultScale;
    private Context context;
    private static final float defaultScale = 2f;

    /**
     * Divides by density and rounds to the nearest value, e.g. 300 px at density 3 gives 100 dp.
     */
    public static int pxToDp(Context context, float i) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (i / scale + 0.5f);
    }

    public DiscussImageAdapter(Context context, LayoutInflater inflater) {
        this.inflater = inflater;
        this.context = context;

        if (context != null) {
            DisplayMetrics displayMetrics = ScreenUtils2.getDisplayMetrics2(context);
            if (displayMetrics != null) {
                this.scale = displayMetrics.density * 1f / defaultScale;
            }
        }
    }

    public void setImages(DiscussBean.ImageObject[] images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView;
        NetworkImageView imageView;
        final DiscussBean.ImageObject photo = images[position];
        if (convertView == null) {
            itemView = inflater.inflate(R.layout.item_img_gv, parent, false);
        } else {
            itemView = convertView;
        }
        imageView = itemView.findViewById(R.id.item_img);
        final ImageView backgroundImage = itemView.findViewById(R.id.item_bg_img);
        TextView gifView = itemView.findViewById(R.id.gif_iv);

        // A null photo or an empty icon hides the label, so a recycled cell does not keep an old
        // one.
        if (photo != null) {
            String icon = photo.icon;
            if (!TextUtils.isEmpty(icon)) {
                gifView.setText(icon);
                gifView.setVisibility(View.VISIBLE);
            } else {
                gifView.setVisibility(View.GONE);
            }
        } else {
            gifView.setVisibility(View.GONE);
        }

        int width = 0, height = 0;

        // Width and height arrive as strings; a non-numeric value or a null photo throws here and
        // leaves both sizes at 0, which skips the resizing below.
        try {
            width = (int) (Integer.parseInt(photo.thumbnail_w) * scale);
            height = (int) (Integer.parseInt(photo.thumbnail_h) * scale);
        } catch (Exception e) {
            //尺寸解析失败时不调整布局
        }

        // Both sizes must be nonzero; the image, the background and the cell then all take the
        // scaled size, the first two through one shared params object.
        if (width != 0 && height != 0) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = imageView.getLayoutParams();
            layoutParams2.width = width;
            layoutParams2.height = height;
            backgroundImage.setLayoutParams(layoutParams2);
            ViewGroup.LayoutParams layoutParams3 = itemView.getLayoutParams();
            layoutParams3.width = width;
            layoutParams3.height = height;
            itemView.setLayoutParams(layoutParams3);
        }

        // A thumbnail containing "http" is loaded from the network with a default placeholder, a
        // failure image and 4 dp corners.
        String thumbnail = photo != null ? photo.thumbnail : null;
        if (thumbnail != null && thumbnail.contains("http")) {
            backgroundImage.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            imageView.setDefaultImageResId(R.drawable.loadimage_small_default);
            imageView.setErrorImageResId(ImageLoader.getLoadImageSmallFailRes());
            imageView.setCorner(ScreenUtils2.dpToPx(App.getContext(), 4));
            imageView.setImageUrl(photo.thumbnail);
            itemView.setTag(imageView);

        } else {
            // Any other value is a file path: empty shows the default image, a missing file shows
            // the failure image, and an existing file shows the default image until
            // ImageLoader.loadFile replaces it.
            backgroundImage.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            File imgFile = new File(thumbnail == null ? "" : thumbnail);
            if (TextUtils.isEmpty(thumbnail)) {
                backgroundImage.setImageResource(R.drawable.loadimage_small_default);
            } else if (!imgFile.exists()) {
                backgroundImage.setImageResource(ImageLoader.getLoadImageSmallFailRes());
            } else if (imgFile.exists()) {
                backgroundImage.setImageResource(R.drawable.loadimage_small_default);
                ImageLoader.loadFile(context, backgroundImage, imgFile);
            }
            // The tag points to whichever of the two views is visible, so code reading the tag
            // gets the displayed image.
            itemView.setTag(backgroundImage);
        }
        return itemView;
    }



    /**
     * Rounds to the nearest pixel, e.g. 4 dp at density 2.5 gives 10 px.
     */
    public static int dpToPx(Context context, float i) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (i * scale + 0.5f);
    }
}
