/*
 * Keeps one shared map from image URL to a bitmap that has been center-cropped and then made
 * circular, filled asynchronously. load first stores a null entry for the URL and then starts an
 * ImageLoader request; the callback replaces the null with the bitmap. Because of that
 * placeholder, contains is true while a load is still pending, so callers must also null-check
 * what get returns.
 */
package com.valrilio.az.ui.views.danmu;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valrilio.az.base.core.App;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.utils.image.glide.transformation.CircleTransformation;

import java.util.HashMap;

public class BitmapCache {

    private final static ImageSetting imageSetting = new ImageSetting.ImageSettingBuilder()
            .setTransformEnabled(true)
            .setTransformations(new Transformation[]{new CenterCrop(), new CircleTransformation()})
            .build();

    private final HashMap<String, Bitmap> bitmaps = new HashMap<>();

    private final static BitmapCache instance = new BitmapCache();

    private BitmapCache(){}

    public boolean contains(String url){
        if(TextUtils.isEmpty(url)) return false;
        return bitmaps.containsKey(url);
    }

    public void load(String url){
        if(TextUtils.isEmpty(url)) return;
        if(bitmaps.containsKey(url)) return;
        // The null placeholder makes repeated load calls for the same URL return early, so only
        // one request starts per URL.
        bitmaps.put(url,null);
        ImageLoader.loadIntoTarget(App.getContext(), new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                // Only BitmapDrawable results are stored; any other drawable leaves the null
                // placeholder in place for good.
                if(drawable instanceof BitmapDrawable && bitmaps.containsKey(url)){
                    bitmaps.put(url,((BitmapDrawable) drawable).getBitmap());
                }
            }
        },url,imageSetting);
    }

    public static BitmapCache getInstance() {
        return instance;
    }

    public Bitmap get(String url) {
        return bitmaps.get(url);
    }
}
