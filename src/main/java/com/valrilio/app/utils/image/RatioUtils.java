/*
 * Static picture helpers for list and detail screens. Ratio strings become {width, height} pairs
 * with a caller default, and image files are decoded with a power-of-two sample size and then
 * rescaled exactly. Saved or captured files reach scanFile, which the many alias methods all call.
 * The public grid entry points turn feed, forum or comment picture arrays into parallel thumbnail,
 * big-image and mark arrays for setGrid, which sizes a GridView, fills it through GridAdapter and
 * opens ImageBrowserActvity at the tapped index. Chat pictures instead go one under another into a
 * LinearVerticalLayout, and cells for both come from makeCell.
 */
package com.valrilio.app.utils.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.contollers.detail.ImageShareActivity;
import com.valrilio.az.ui.views.imagebrowser.ImageBrowserActvity;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.image.glide.module.MyAppGlideModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picture helpers of the lists and detail pages: aspect ratios from the feed ("16:9"), scaled
 * bitmaps, the crop intent, the media scan after a photo is taken or saved, and the grids of a
 * post's or comment's pictures (a tap opens the image browser at that picture).
 */
public class RatioUtils {

    /** Horizontal gap between grid cells, in dp. */
    private static final int CELL_SPACING_DP = 4;

    private RatioUtils() {
    }

    // ---- ratios ----

    /**
     * Reads a picture ratio such as "16:9" (also "16*9", "16x9" or "16/9") into {width, height};
     * anything unreadable or not positive gives {defWidth, defHeight}.
     */
    public static Integer[] parseRatio(String ratio, int defWidth, int defHeight) {
        // Null and empty strings go straight to the default.
        if (!TextUtils.isEmpty(ratio)) {
            // The split accepts any one of : * x X /, and String.split drops trailing empty parts,
            // so "16:" gives one part and falls back, and "16:9:1" gives three and falls back too.
            String[] parts = ratio.trim().split("[:*xX/]");
            if (parts.length == 2) {
                try {
                    int width = Integer.parseInt(parts[0].trim());
                    int height = Integer.parseInt(parts[1].trim());
                    // Zero or negative sides are refused, so "0:9" or "-4:3" give the default, as
                    // does a non-number such as "a:b" through the catch below.
                    if (width > 0 && height > 0) {
                        return new Integer[]{width, height};
                    }
                } catch (NumberFormatException ignored) {
                    // the default ratio applies
                }
            }
        }
        return new Integer[]{defWidth, defHeight};
    }

    /**
     * Same result as parseRatio, which it calls.
     */
    public static Integer[] computeRatio(String ratio, int defWidth, int defHeight) {
        return parseRatio(ratio, defWidth, defHeight);
    }

    // ---- bitmaps ----

    /** The bitmap scaled by ratio in both directions (at least 1 px each way). */
    public static Bitmap scaleBitmap(Bitmap bitmap, float ratio) {
        // A null bitmap or a ratio of exactly 1 returns the same instance, so the result can be
        // the caller's own object.
        if (bitmap == null || ratio == 1f) {
            return bitmap;
        }
        // Rounding then clamping keeps tiny results drawable: a 1000x500 bitmap at ratio 0.3
        // becomes 300x150, and at 0.0001 it becomes 1x1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        Matrix matrix = new Matrix();
        // The matrix uses the rounded target over the source size, not ratio itself, so
        // createBitmap yields exactly width x height; the final true turns on filtering for a
        // smoother scale.
        matrix.setScale(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The image file decoded at the given width, its height in proportion; null if unreadable. */
    public static Bitmap scaleBitmap(File file, int width) {
        // A width of 0 or less means no limit: both bounds are Integer.MAX_VALUE, so the file is
        // decoded at full size and returned unscaled. The height bound is never limited here.
        Bitmap bitmap = decodeScaledBitmap(file, width > 0 ? width : Integer.MAX_VALUE, Integer.MAX_VALUE);
        if (bitmap == null || width <= 0 || bitmap.getWidth() == width) {
            return bitmap;
        }
        // Trace: a 4000 px wide file with width 1000 is decoded at sample size 4, about 1000 px
        // wide, and this exact rescale only runs if the decoded width differs from 1000.
        return scaleBitmap(bitmap, width / (float) bitmap.getWidth());
    }

    /**
     * The image file decoded with a power-of-two sample size so that it is not much larger than
     * maxWidth x maxHeight; null if the file can't be read.
     */
    public static Bitmap decodeScaledBitmap(File file, int maxWidth, int maxHeight) {
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the dimensions into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // The sample doubles while one more halving would still reach either bound, so the decoded
        // size stays below twice each bound. For 4000x3000 with bounds 1000x1000: halving at
        // sample 1 gives 2000x1500 and at sample 2 gives 1000x750, both reaching 1000, so the
        // sample becomes 4; halving again gives 500x375, which reaches neither, so decoding uses
        // 4, about 1000x750. Both bounds are expected to be positive.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        // The second pass must clear inJustDecodeBounds, or decodeFile would again return no
        // bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Same result as decodeScaledBitmap, which it calls.
     */
    public static Bitmap decodeFile(File file, int maxWidth, int maxHeight) {
        return decodeScaledBitmap(file, maxWidth, maxHeight);
    }

    /** Writes the bitmap as a JPEG to path; the file, or null when it can't be written. */
    public static File saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        // Missing parent folders are created first; if that fails, opening the stream throws
        // FileNotFoundException, an IOException, and the method returns null.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; a false from compress returns null. The try-with-resources
            // closes the stream on every path.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
            out.flush();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** The folder of the image disk cache. */
    public static File getCacheDir(Context context) {
        return MyAppGlideModule.getDiskCacheDir(context);
    }

    // ---- crop and gallery ----

    /** The system crop screen for inputUri, cropping to outputX x outputY into outputUri. */
    public static Intent createCropIntent(Uri inputUri, int outputX, int outputY, Uri outputUri) {
        // The crop is fixed to a 1:1 aspect through aspectX and aspectY, whatever outputX and
        // outputY are.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, "image/*");
        // Both grant flags let the app handling the crop read inputUri and write outputUri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // With return-data false the cropped picture is asked for at outputUri, passed as the
        // output extra, rather than as a bitmap inside the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("output", outputUri);
        return intent;
    }

    public static Intent cropIntent(Uri inputUri, int outputX, int outputY, Uri outputUri) {
        return createCropIntent(inputUri, outputX, outputY, outputUri);
    }

    /** Tells the media scanner about a new or changed picture so that the gallery shows it. */
    public static void scanFile(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        // The application context keeps the scanner connection from holding an Activity; null MIME
        // types let the scanner infer the type from the file extension, and no completion callback
        // is taken.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /**
     * This and the next seven methods only call scanFile with the same arguments.
     */
    public static void refreshGallery(Context context, String path) {
        scanFile(context, path);
    }

    public static void notifyGallery(Context context, String path) {
        scanFile(context, path);
    }

    public static void notifyImageSaved(Context context, String path) {
        scanFile(context, path);
    }

    public static void handleTakenPhoto(Context context, String path) {
        scanFile(context, path);
    }

    public static void handleImageFile(Context context, String path) {
        scanFile(context, path);
    }

    public static void addToGallery(Context context, String path) {
        scanFile(context, path);
    }

    public static void notifyMediaScanner(Context context, String path) {
        scanFile(context, path);
    }

    public static void onPhotoTaken(Context context, String path) {
        scanFile(context, path);
    }

    /** Opens the app's share screen for a picture (its URL or a local path). */
    public static void shareImage(Activity activity, String imageUrl) {
        // A null activity or empty URL does nothing; otherwise the URL goes to
        // ImageShareActivity.launch with an empty string and a fixed string as its middle
        // arguments.
        if (activity == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ImageShareActivity.launch(activity, "", "海报", imageUrl);
    }

    // ---- picture grids ----

    /**
     * Feed grid (news list, weibo detail): thumbnails in a grid as wide as the screen less
     * marginDp; a tap opens the browser over the big pictures. gifTexts marks a cell (e.g. "GIF").
     */
    public static void bindImageGrid(Context context, GridView grid, int marginDp, LayoutInflater inflater,
                                     String[] thumbs, String[] images, String[] gifTexts) {
        // The caller's marginDp sets the grid width; both feed entry points lead to the same
        // setGrid call.
        setGrid(context, grid, marginDp, thumbs, images, gifTexts);
    }

    public static void showImageGrid(Context context, GridView grid, int marginDp, LayoutInflater inflater,
                                     String[] thumbs, String[] images, String[] gifTexts) {
        setGrid(context, grid, marginDp, thumbs, images, gifTexts);
    }

    /** Forum post grid: img_list (big), img_nav, img_icon (marks) and img_thumb_list. */
    public static void bindImageGrid(Context context, GridView grid, LayoutInflater inflater, String[] images,
                                     String[] nav, String[] icons, String[] thumbs) {
        // Forum posts use a fixed 30 dp margin and the icons as marks. The thumbnails are used
        // only when they pair one to one with images; otherwise the big images double as
        // thumbnails, so 3 images with 2 thumbs show the 3 big URLs in the cells.
        setGrid(context, grid, 30, thumbs != null && thumbs.length == length(images) ? thumbs : images, images, icons);
    }

    /** Comment grid of a comment's pictures. */
    public static void showImageGrid(Context context, GridView grid, LayoutInflater inflater, DiscussBean.ImageObject[] images) {
        // This and the next two overloads all build the same comment grid.
        setCommentGrid(context, grid, images);
    }

    public static void loadImageGrid(Context context, GridView grid, LayoutInflater inflater, DiscussBean.ImageObject[] images) {
        setCommentGrid(context, grid, images);
    }

    public static void setupImageGrid(Context context, GridView grid, LayoutInflater inflater, DiscussBean.ImageObject[] images) {
        setCommentGrid(context, grid, images);
    }

    /**
     * Chat-room message pictures, one under the other. Each picture carries the message as its
     * R.id.tag_discuss tag for the long-press listener; a tap opens the browser.
     */
    @SuppressWarnings("rawtypes")
    public static void bindImageGrid(Context context, LinearVerticalLayout layout, LayoutInflater inflater,
                                     DiscussBean.ImageObject[] images, String discussId,
                                     View.OnLongClickListener longClickListener, DiscussBean bean) {
        // Clearing first means a row bound again for another message doesn't keep the previous
        // message's pictures.
        layout.removeAllViews();
        if (images == null || images.length == 0) {
            return;
        }
        // One shared list of big URLs in cell order, so a tap on any picture opens the browser
        // over all of the message's pictures at that index.
        final List<String> bigs = bigUrls(images);
        // The long side of every chat picture is 150 dp, converted to pixels once for the loop.
        int maxSide = ScreenUtils2.dip2px(context, 150);
        for (int i = 0; i < images.length; i++) {
            DiscussBean.ImageObject image = images[i];
            int[] size = chatImageSize(image, maxSide);
            FrameLayout cell = makeCell(context, size[0], size[1], image == null ? null : image.icon);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size[0], size[1]);
            // Spacing goes above every cell but the first, so the stack has no gap at its top.
            params.topMargin = i == 0 ? 0 : ScreenUtils2.dip2px(context, CELL_SPACING_DP);
            cell.setLayoutParams(params);
            // makeCell adds the ImageView as its first child, so this cast holds.
            ImageView imageView = (ImageView) cell.getChildAt(0);
            // Both tags sit on the ImageView, the view that gets the long press, so the shared
            // listener can tell which message and id it was pressed on.
            imageView.setTag(R.id.tag_discuss, bean);
            imageView.setTag(R.id.tag_1, discussId);
            // A null entry loads a null URL; a missing thumbnail falls back to the big image.
            ImageLoader.loadImage(context, imageView, image == null ? null : firstNonEmpty(image.thumbnail, image.bigimg),
                    ImageLoader.getThemeSetting());
            // A final copy of i lets the anonymous listener capture this cell's index.
            final int position = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageBrowserActvity.openImages(v.getContext(), v, bigs, position);
                }
            });
            if (longClickListener != null) {
                imageView.setOnLongClickListener(longClickListener);
            }
            layout.addView(cell);
        }
    }

    @SuppressWarnings("rawtypes")
    public static void bindImages(Context context, LinearVerticalLayout layout, LayoutInflater inflater,
                                  DiscussBean.ImageObject[] images, String discussId,
                                  View.OnLongClickListener longClickListener, DiscussBean bean) {
        // Same as the chat bindImageGrid, which it calls.
        bindImageGrid(context, layout, inflater, images, discussId, longClickListener, bean);
    }

    private static void setCommentGrid(Context context, GridView grid, DiscussBean.ImageObject[] images) {
        // A null array counts as zero pictures; null entries leave null slots in all three arrays.
        int n = images == null ? 0 : images.length;
        String[] thumbs = new String[n];
        String[] bigs = new String[n];
        String[] icons = new String[n];
        for (int i = 0; i < n; i++) {
            DiscussBean.ImageObject image = images[i];
            if (image != null) {
                // Thumbnails fall back to the big image and big images to the thumbnail, so a
                // picture with only one URL still shows and opens.
                thumbs[i] = firstNonEmpty(image.thumbnail, image.bigimg);
                bigs[i] = firstNonEmpty(image.bigimg, image.thumbnail);
                icons[i] = image.icon;
            }
        }
        // Comment grids use a fixed 60 dp margin.
        setGrid(context, grid, 60, thumbs, bigs, icons);
    }

    /**
     * One picture fills two thirds of the width; four go in two columns; otherwise three columns.
     * Cells are square.
     */
    private static void setGrid(final Context context, GridView grid, int marginDp, String[] thumbs,
                                String[] images, String[] marks) {
        final int count = length(thumbs);
        // One picture gives 1 column, 2 or 4 pictures give 2 columns, and every other count, 0
        // included, gives 3.
        int columns = count == 1 ? 1 : (count == 4 || count == 2 ? 2 : 3);
        int spacing = ScreenUtils2.dip2px(context, CELL_SPACING_DP);
        // The width to fill is the screen width less the margin, not the grid's measured width.
        int available = context.getResources().getDisplayMetrics().widthPixels - ScreenUtils2.dip2px(context, marginDp);
        // Cells are a third of the width less two gaps even with two columns. Trace with a 1080 px
        // screen, 90 px of margin and 12 px spacing: available is 990; four pictures give cell
        // (990 - 24) / 3 = 322 and a grid width of 2 * 322 + 12 = 656; one picture gives cell 660
        // and width 660.
        int cell = count == 1 ? available * 2 / 3 : (available - spacing * 2) / 3;
        grid.setNumColumns(columns);
        grid.setHorizontalSpacing(spacing);
        grid.setVerticalSpacing(spacing);
        ViewGroup.LayoutParams params = grid.getLayoutParams();
        // Without layout params the width isn't set here and the grid keeps whatever width its
        // layout gives.
        if (params != null) {
            params.width = columns * cell + (columns - 1) * spacing;
            grid.setLayoutParams(params);
        }
        final List<String> bigs = new ArrayList<>();
        // bigs gets one entry per thumbnail, so every tap index exists in it; an empty or absent
        // big image falls back to the thumbnail at that index.
        for (int i = 0; i < count; i++) {
            String big = i < length(images) ? images[i] : null;
            bigs.add(TextUtils.isEmpty(big) ? thumbs[i] : big);
        }
        // A count of 0 may mean thumbs is null, which Arrays.asList in the adapter can't take, so
        // an empty array goes in instead.
        grid.setAdapter(new GridAdapter(context, count == 0 ? new String[0] : thumbs, marks, cell));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageBrowserActvity.openImages(view.getContext(), view, bigs, position);
            }
        });
    }

    /**
     * Adapter over the thumbnail URLs; every cell is a square of cellSize pixels.
     */
    private static final class GridAdapter extends BaseAdapter {
        private final Context context;
        private final List<String> thumbs;
        private final String[] marks;
        private final int cellSize;

        GridAdapter(Context context, String[] thumbs, String[] marks, int cellSize) {
            this.context = context;
            // Arrays.asList wraps the caller's array rather than copying it, so later changes to
            // that array show in the grid.
            this.thumbs = Arrays.asList(thumbs);
            this.marks = marks;
            this.cellSize = cellSize;
        }

        @Override
        public int getCount() {
            return thumbs.size();
        }

        @Override
        public Object getItem(int position) {
            return thumbs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Marks may be null or shorter than the thumbnails; positions beyond them get no mark.
            String mark = marks != null && position < marks.length ? marks[position] : null;
            // Every call builds a new cell rather than reusing convertView, so a cell never
            // carries the mark of an earlier position.
            FrameLayout cell = makeCell(context, cellSize, cellSize, mark);
            // AbsListView params give the GridView the cell's square size.
            cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            ImageLoader.loadImage(context, (ImageView) cell.getChildAt(0), thumbs.get(position),
                    ImageLoader.getThemeSetting());
            return cell;
        }
    }

    /** A picture cell: the image, with the mark (e.g. "GIF") in its lower right corner. */
    private static FrameLayout makeCell(Context context, int width, int height, String mark) {
        FrameLayout cell = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the fixed cell and crops what doesn't fit, so wide and tall pictures
        // both fill it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image must stay the first child: the grid adapter and the chat binder read it with
        // getChildAt(0).
        cell.addView(imageView, new FrameLayout.LayoutParams(width, height));
        if (!TextUtils.isEmpty(mark)) {
            TextView label = new TextView(context);
            label.setText(mark);
            label.setTextColor(Color.WHITE);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            // Half-transparent black behind white 10 sp text keeps the mark legible on any
            // picture.
            label.setBackgroundColor(0x80000000);
            int pad = ScreenUtils2.dip2px(context, 2);
            label.setPadding(pad * 2, pad, pad * 2, pad);
            // Added after the image, the label is drawn on top of it, pinned to the bottom end
            // corner.
            cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        return cell;
    }

    /** A chat picture keeps its proportions (thumbnail_w/_h) with its long side at maxSide. */
    private static int[] chatImageSize(DiscussBean.ImageObject image, int maxSide) {
        // Width and height arrive as strings; a null field or a non-number leaves the size
        // unknown.
        int w = 0, h = 0;
        if (image != null) {
            try {
                w = Integer.parseInt(image.thumbnail_w);
                h = Integer.parseInt(image.thumbnail_h);
            } catch (NumberFormatException | NullPointerException ignored) {
                // unknown size: square
            }
        }
        // An unknown or non-positive size gives a maxSide square.
        if (w <= 0 || h <= 0) {
            return new int[]{maxSide, maxSide};
        }
        // The long side becomes maxSide and the other scales by integer division, at least 1 px.
        // With maxSide 450: 600x300 gives 450x225, 300x600 gives 225x450 and 600x600 gives
        // 450x450.
        if (w >= h) {
            return new int[]{maxSide, Math.max(1, maxSide * h / w)};
        }
        return new int[]{Math.max(1, maxSide * w / h), maxSide};
    }

    /**
     * The caller has already ruled out a null array; a null entry adds a null URL so the list
     * stays aligned with the cells.
     */
    private static List<String> bigUrls(DiscussBean.ImageObject[] images) {
        List<String> urls = new ArrayList<>();
        for (DiscussBean.ImageObject image : images) {
            urls.add(image == null ? null : firstNonEmpty(image.bigimg, image.thumbnail));
        }
        return urls;
    }

    /**
     * Empty counts as null, so an empty a also yields b.
     */
    private static String firstNonEmpty(String a, String b) {
        return TextUtils.isEmpty(a) ? b : a;
    }

    private static int length(String[] array) {
        return array == null ? 0 : array.length;
    }
}
