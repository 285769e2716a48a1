/*
 * Every public entry point ends in the private start(Context, ArrayList, int, boolean). It drops
 * the call on a null context or an empty list, clamps the position, and launches this activity
 * with the urls, position and local flag as extras. onCreate builds the screen in code: a black
 * FrameLayout holding a ViewPager of Glide-loaded images and a bottom-centre "n/count" label. The
 * label shows only when there are at least two images, and a tap on any image finishes the
 * activity.
 */
package com.valrilio.az.ui.views.imagebrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.valrilio.az.entries.detail.GalleryInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image browser: swipes through one or more images (web URLs or local files), shows
 * "page/count" and closes on a tap.
 */
public class ImageBrowserActvity extends AppCompatActivity {

    /**
     * Intent keys read by onCreate; the subclass GifFootballBrowserActivity also fills them itself
     * when it builds its own intent.
     */
    public static final String EXTRA_URLS = "image_browser_urls";
    public static final String EXTRA_POSITION = "image_browser_position";
    public static final String EXTRA_LOCAL = "image_browser_local";

    /**
     * Read from the intent in onCreate and replaced by an empty list when absent, so the adapter
     * never sees null.
     */
    private ArrayList<String> urls;
    /**
     * Applies only to entries that do not start with "http".
     */
    private boolean local;

    public static void open(Context context, String url) {
        // A null or empty url gives an empty list, and start then opens nothing.
        openImages(context, null, single(url), 0);
    }

    /** local: the path is a file on the device. */
    public static void open(boolean local, Activity activity, String path) {
        // The only public path that passes the caller's local flag; every other overload sends
        // false.
        start(activity, single(path), 0, local);
    }

    /** Opens the images of a gallery at the one with this url. */
    public static void open(Activity activity, GalleryInfo gallery, String url) {
        // Images with an empty url are skipped and do not count toward the position. With images
        // a, "", c and url c, the list is [a, c] and the position is 1. If the url appears twice
        // the last match wins; if it does not appear, the position stays 0.
        ArrayList<String> list = new ArrayList<>();
        int position = 0;
        if (gallery != null && gallery.getImages() != null) {
            for (GalleryInfo.ImageInfo image : gallery.getImages()) {
                if (image != null && !TextUtils.isEmpty(image.getImageUrl())) {
                    if (TextUtils.equals(image.getImageUrl(), url)) {
                        position = list.size();
                    }
                    list.add(image.getImageUrl());
                }
            }
        }
        // A gallery with no usable images falls back to showing the url alone.
        if (list.isEmpty()) {
            list = single(url);
        }
        start(activity, list, position, false);
    }

    /** An image known in two forms; the plain url is shown when given, else the webp one. */
    public static void open(Context context, String webpUrl, String url) {
        // webpUrl is used only when url is null or empty.
        open(context, TextUtils.isEmpty(url) ? webpUrl : url);
    }

    public static void start(Context context, String url) {
        open(context, url);
    }

    public static void start(Context context, View fromView, String url) {
        open(context, url);
    }

    public static void start(Activity activity, View fromView, List<String> urls, int position) {
        openImages(activity, fromView, urls, position);
    }

    public static void openImage(Context context, String url) {
        open(context, url);
    }

    public static void openBrowser(Context context, View fromView, String url) {
        open(context, url);
    }

    public static void openImages(Context context, View fromView, List<String> urls, int position) {
        // Copied into an ArrayList, which putStringArrayListExtra needs. A null list becomes
        // empty, so nothing opens.
        start(context, urls == null ? new ArrayList<String>() : new ArrayList<>(urls), position, false);
    }

    private static ArrayList<String> single(String url) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(url)) {
            list.add(url);
        }
        return list;
    }

    private static void start(Context context, ArrayList<String> urls, int position, boolean local) {
        if (context == null || urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImageBrowserActvity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        // The position is clamped into range: 7 with three urls becomes 2, and −1 becomes 0.
        intent.putExtra(EXTRA_POSITION, Math.max(0, Math.min(position, urls.size() - 1)));
        intent.putExtra(EXTRA_LOCAL, local);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        local = getIntent().getBooleanExtra(EXTRA_LOCAL, false);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView indexView = new TextView(this);
        indexView.setTextColor(Color.WHITE);
        // Converts 16 dp to pixels; at density 2.0 that is 32 px.
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        indexView.setPadding(pad, pad, pad, pad);
        root.addView(indexView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String url = urls.get(position);
                // "https…" also starts with "http", so web urls stay strings even in local mode. A
                // local path such as "/sdcard/a.jpg" becomes a file Uri for Glide.
                Object source = local && !url.startsWith("http") ? Uri.fromFile(new File(url)) : url;
                Glide.with(ImageBrowserActvity.this).load(source).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shown 1-based: page index 0 of 3 reads "1/3".
                indexView.setText((position + 1) + "/" + urls.size());
            }
        });
        // Used as sent; start clamps it before putting it in the intent.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        pager.setCurrentItem(position, false);
        // Set directly because the page-change callback does not fire for the first page shown. An
        // empty list leaves the label blank.
        indexView.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
        // A single image hides the label.
        indexView.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
    }
}
