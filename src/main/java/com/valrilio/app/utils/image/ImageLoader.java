/*
 * Wraps Glide, through the generated GlideApp API, with a set of shared static ImageSetting
 * presets, night-mode-aware choices between them and many load entry points that funnel into a few
 * core methods. Those core methods turn an empty URL into null and check through isContextValid
 * that the context is not a finishing or destroyed activity. They then register an optional
 * progress listener keyed by URL, apply the setting, attach a UrlRequestListener and hand the
 * request to an ImageView or a Target. Night mode is read from the settings storage on every call,
 * so the theme getters follow the current preference while the presets never change. The blocking
 * helpers wait on Glide futures and must run off the main thread; the nine-patch loaders call them
 * through ThreadPools.serialExecutorD and post their results back through a main-thread Handler.
 */
package com.valrilio.app.utils.image;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.util.Util;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.nordemex.image.ZBImageView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.image.RoundedCornersTransformation;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.az.utils.http.okhttp.listener.ProgressListener;
import com.valrilio.az.utils.http.okhttp.listener.WeakProgressListener;
import com.valrilio.az.utils.image.glide.module.GlideApp;
import com.valrilio.az.utils.image.glide.module.GlideRequest;
import com.valrilio.az.utils.image.glide.module.GlideOptions;
import com.valrilio.az.utils.image.glide.module.GlideRequests;
import com.valrilio.az.utils.image.glide.module.MyAppGlideModule;
import com.valrilio.az.utils.image.glide.transformation.FitCenterWithBgColorTransformation;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.az.utils.image.listener.ImageRequestListener;
import com.valrilio.az.utils.image.listener.UrlRequestListener;
import com.valrilio.az.utils.net.interceptor.ListenerInterceptor;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class ImageLoader {

    /**
     * Built when the class first loads, so App.getContext() must already return a usable context
     * by then. These two ColorDrawable instances are shared by every preset below that names them,
     * and by getPlaceholderDrawable.
     */
    public static final Drawable lightPlaceholder = new ColorDrawable(App.getContext().getResources().getColor(R.color.color_efefef));
    public static final Drawable darkPlaceholder = new ColorDrawable(App.getContext().getResources().getColor(R.color.color_333333));

    /**
     * Bound to the main looper, so runnables posted by the nine-patch loaders run on the UI thread
     * no matter which thread posts them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Has no placeholder, error, fallback or transformation set here. getBlurDefaultSetting starts
     * from it, and several aliases at the end of the class point to this same instance.
     */
    public static final ImageSetting defaultSetting = new ImageSetting.ImageSettingBuilder().build();

    public static final ImageSetting lightSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(lightPlaceholder)
            .error(lightPlaceholder)
            .fallback(lightPlaceholder)
            .build();


    /**
     * CenterCrop runs before the rounding, so the corners are cut from the already cropped image.
     * The radius is 4dp converted to pixels once, at class load, with the screen density of that
     * moment.
     */
    public static final ImageSetting lightRoundedSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(lightPlaceholder)
            .error(lightPlaceholder)
            .fallback(lightPlaceholder)
            .transformations(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(App.getContext(), ScreenUtils2.dpToPx(App.getContext(), 4), 0)))
            .build();

    public static final ImageSetting darkRoundedSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(darkPlaceholder)
            .error(darkPlaceholder)
            .fallback(darkPlaceholder)
            .transformations(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(App.getContext(), ScreenUtils2.dpToPx(App.getContext(), 4), 0)))
            .build();

    /**
     * Same as lightRoundedSetting except that the CornerType.LEFT argument is passed to
     * RoundedCornersTransformation; the right-hand twins further down pass CornerType.RIGHT.
     */
    public static final ImageSetting lightLeftRoundedSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(lightPlaceholder)
            .error(lightPlaceholder)
            .fallback(lightPlaceholder)
            .transformations(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(App.getContext(), ScreenUtils2.dpToPx(App.getContext(), 4), 0, RoundedCornersTransformation.CornerType.LEFT)))
            .build();

    public static final ImageSetting darkLeftRoundedSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(darkPlaceholder)
            .error(darkPlaceholder)
            .fallback(darkPlaceholder)
            .transformations(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(App.getContext(), ScreenUtils2.dpToPx(App.getContext(), 4), 0, RoundedCornersTransformation.CornerType.LEFT)))
            .build();

    public static final ImageSetting lightRightRoundedSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(lightPlaceholder)
            .error(lightPlaceholder)
            .fallback(lightPlaceholder)
            .transformations(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(App.getContext(), ScreenUtils2.dpToPx(App.getContext(), 4), 0, RoundedCornersTransformation.CornerType.RIGHT)))
            .build();

    public static final ImageSetting darkRightRoundedSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(darkPlaceholder)
            .error(darkPlaceholder)
            .fallback(darkPlaceholder)
            .transformations(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(App.getContext(), ScreenUtils2.dpToPx(App.getContext(), 4), 0, RoundedCornersTransformation.CornerType.RIGHT)))
            .build();

    public static final ImageSetting darkSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(darkPlaceholder)
            .error(darkPlaceholder)
            .fallback(darkPlaceholder)
            .build();


    /**
     * Unlike most presets here, the fallback (shown for a null model) uses a different resource
     * from the placeholder and error images.
     */
    public static final ImageSetting photoGreySetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(R.drawable.photo_grey)
            .error(R.drawable.photo_grey)
            .fallback(R.drawable.error)
            .build();
    public static final ImageSetting userIconSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(R.drawable.icon_user)
            .error(R.drawable.icon_user)
            .fallback(R.drawable.icon_user)
            .build();

    public static final ImageSetting smallUserIconSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(R.drawable.icon_user_small)
            .error(R.drawable.icon_user_small)
            .fallback(R.drawable.icon_user_small)
            .build();

    public static final ImageSetting zhibo8IconSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(R.drawable.icon_zhibo8)
            .error(R.drawable.icon_zhibo8)
            .fallback(R.drawable.icon_zhibo8)
            .build();
    public static final ImageSetting dataDefaultSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(R.drawable.icon_data_default)
            .error(R.drawable.icon_data_default)
            .fallback(R.drawable.icon_data_default)
            .build();
    public static final ImageSetting homeDefaultSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(R.drawable.default_home)
            .error(R.drawable.default_home)
            .fallback(R.drawable.default_home)
            .build();
    public static final ImageSetting visitDefaultSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(R.drawable.default_visit)
            .error(R.drawable.default_visit)
            .fallback(R.drawable.default_visit)
            .build();

    public static final ImageSetting zhibo8LogoSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(R.drawable.icon_zhibo8)
            .error(R.drawable.icon_zhibo8)
            .fallback(R.drawable.icon_zhibo8)
            .build();

    public static final ImageSetting stationGifSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(R.drawable.gif_img_station_nor)
            .error(R.drawable.gif_img_station_nor)
            .fallback(R.drawable.gif_img_station_nor)
            .build();
    public static final ImageSetting nightStationGifSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(R.drawable.gif_img_station_nor_night)
            .error(R.drawable.gif_img_station_nor_night)
            .fallback(R.drawable.gif_img_station_nor_night)
            .build();

    public static final ImageSetting heroIconSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(R.drawable.ic_hero_nor)
            .error(R.drawable.ic_hero_nor)
            .fallback(R.drawable.ic_hero_nor)
            .build();

    public static final ImageSetting transparentSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(R.drawable.transparent)
            .error(R.drawable.transparent)
            .fallback(R.drawable.transparent)
            .build();

    public static final ImageSetting dataDefaultNorSetting = new ImageSetting.ImageSettingBuilder()
            .placeholder(R.drawable.data_icon_default_nor)
            .error(R.drawable.data_icon_default_nor)
            .fallback(R.drawable.data_icon_default_nor)
            .build();

    /**
     * Picks one of the two shared ColorDrawables from the night-mode flag stored under this key,
     * which is read on every call and treated as false when it is absent.
     */
    public static Drawable getPlaceholderDrawable() {
        // The same key and default appear in every theme-dependent method in this class, so a
        // change to either must be made in all of them.
        if (LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false)) {
            return darkPlaceholder;
        } else {
            return lightPlaceholder;
        }
    }

    public static ImageSetting getThemeSetting() {
        if (LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false)) {
            return darkSetting;
        }
        return lightSetting;
    }

    public static ImageSetting getDefaultSetting() {
        return defaultSetting;
    }

    public static ImageSetting getStationGifSetting() {
        if (LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false)) {
            return nightStationGifSetting;
        }
        return stationGifSetting;
    }

    /**
     * Returns a resource id rather than a Drawable, for callers that set an image resource
     * directly.
     */
    public static int getLoadImageDefaultRes() {

        if (LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false)) {
            return R.drawable.loadimage_default_night;
        }
        return R.drawable.loadimage_default;
    }

    public static int getLoadImageSmallFailRes() {
        if (LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false)) {
            return R.drawable.loadimage_small_fail_night;
        }
        return R.drawable.loadimage_small_fail;
    }

    /**
     * Unlike getPlaceholderDrawable, this builds a new ColorDrawable on each call, so the caller
     * gets an instance no other view shares.
     */
    public static Drawable getThemeColorDrawable() {
        if (LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false)) {
            return new ColorDrawable(App.getContext().getResources().getColor(R.color.color_333333));
        }
        return new ColorDrawable(App.getContext().getResources().getColor(R.color.color_efefef));
    }

    /***
     * 根据图片总数和位置设置四个角的圆角
     * **/
    public static void applyCornerShape(ZBImageView imgCover, int totalImgNum, int position) {
        // Tiles are taken in rows of three: position 4 gives 4 % 3 = 1, the middle of a row. The
        // radius is 4dp converted to pixels on every call.
        int positionTpl = position % 3;
        int radius = ScreenUtils2.dpToPx(App.getContext(), 4);

        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder();
        // With three or more images, the tile at remainder 0 rounds only its left corners,
        // remainder 1 rounds none, and any other remainder rounds its right corners.
        if (totalImgNum >= 3) {
            if (positionTpl == 0) {
                //left
                builder.setTopLeftCornerSize(radius)
                        .setBottomLeftCornerSize(radius);
            } else if (positionTpl == 1) {
                //center
                builder.setAllCornerSizes(0);

            } else {
                //right
                builder.setTopRightCornerSize(radius)
                        .setBottomRightCornerSize(radius);

            }
        } else if (totalImgNum == 2) {
            // With exactly two images, remainder 0 is the left tile and every other remainder, for
            // example position 1, takes the right-hand branch.
            if (positionTpl == 0) {
                //left
                builder.setTopLeftCornerSize(radius)
                        .setBottomLeftCornerSize(radius);
            } else {
                //right
                builder.setTopRightCornerSize(radius)
                        .setBottomRightCornerSize(radius);

            }
        } else {
            // A single image, or a count of zero or below, rounds all four corners.
            builder.setAllCornerSizes(radius);
        }
        imgCover.setShapeAppearanceModel(builder.build());
    }


    /**
     * Clears only Glide's memory caches; the disk cache is handled by clearDiskCache2.
     */
    public static void clearMemoryCache(Context context) {
        if (!isContextValid(context)) {
            return;
        }
        GlideApp.get(context).clearMemory();
    }

    /**
     * Starts from the theme setting picked at call time and adds a blur with the given radius and
     * sampling, so night mode at the moment of the call decides the placeholders.
     */
    public static ImageSetting getBlurSetting(int radius, int sampling) {
        return new ImageSetting.ImageSettingBuilder(getThemeSetting())
                .transformation(new jp.wasabeef.glide.transformations.BlurTransformation(radius, sampling))
                .build();
    }

    /**
     * Checks the view's own context, since that is the one the load is bound to.
     */
    public static void loadBlurred(ImageView imageView, String url) {
        if (!isContextValid(imageView.getContext())) {
            return;
        }
        // frame(1000 * 1000) asks Glide's video decoder for the frame at one second, because Glide
        // measures frame time in microseconds; the blur and the error drawable then apply to that
        // frame or to a still image.
        GlideApp.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .frame(1000 * 1000)
                        .apply(GlideOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation()))
                        .error(getPlaceholderDrawable())
                )
                .into(imageView);
    }

    /**
     * Returns the shared BitmapPool of the Glide instance, with no context check.
     */
    public static BitmapPool getBitmapPool2(Context context) {
        return GlideApp.get(context).getBitmapPool();
    }

    /**
     * Returns null when the context fails isContextValid; otherwise the directory comes from
     * MyAppGlideModule.
     */
    public static File getDiskCacheDir(Context context) {
        if (!isContextValid(context)) {
            return null;
        }
        return MyAppGlideModule.getDiskCacheDir(context);
    }

    /**
     * Like loadBlurred but without the blur: a video URL shows its frame at one second, and a
     * failure shows the night-aware placeholder.
     */
    public static void loadWithFrame(Context context, ImageView imageView, String url) {
        if (!isContextValid(context)) {
            return;
        }
        GlideApp.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .frame(1000 * 1000)
                        .error(getPlaceholderDrawable())
                )
                .into(imageView);
    }

    /**
     * Glide's clearDiskCache must not run on the main thread, so a call from the UI thread starts
     * a one-off Thread and returns at once, while any other thread clears the cache synchronously.
     */
    public static void clearDiskCache2(Context context) {
        if (!isContextValid(context)) {
            return;
        }
        // must not in main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The captured context must be effectively final for this anonymous class, and the
            // parameter is never reassigned, so no copy is needed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GlideApp.get(context).clearDiskCache();
                }
            }).start();
        } else {
            GlideApp.get(context).clearDiskCache();
        }
    }

    /**
     * Shows the image in grayscale with the night-aware placeholder as the error image; nothing is
     * set for the time while it loads.
     */
    public static void loadTransformed(ImageView imageView, String url) {
        if (!isContextValid(imageView.getContext())) {
            return;
        }
        GlideApp.with(imageView.getContext())
                .load(url)
                .error(getPlaceholderDrawable())
                .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation())).into(imageView);
    }

    /**
     * The int passed to FitCenterWithBgColorTransformation is handed over unchanged, and the
     * result builds on the theme setting chosen at call time.
     */
    public static ImageSetting getCornerSetting(int dp) {
        return new ImageSetting.ImageSettingBuilder(getThemeSetting())
                .transformation(new FitCenterWithBgColorTransformation(dp))
                .build();
    }

    /**
     * The same as getBlurSetting, except that it starts from defaultSetting, so night mode has no
     * effect on the result.
     */
    public static ImageSetting getBlurDefaultSetting(int radius, int sampling) {
        return new ImageSetting.ImageSettingBuilder(defaultSetting)
                .transformation(new jp.wasabeef.glide.transformations.BlurTransformation(radius, sampling))
                .build();
    }

    /**
     * Fetches the image into Glide's disk cache as original source data (DiskCacheStrategy.DATA)
     * without showing it anywhere, so a later load of the same URL can read from disk.
     */
    public static void preload2(Context context, @Nullable String url) {
        if (!isContextValid(context)) {
            return;
        }
        GlideApp.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .preload();
    }

    /**
     * The URL comes from SportLogoUtils.getLogoUrl(logo, sport); the context check and the Glide
     * request both use the ImageView's context, not the context argument. Returns null when that
     * context is not valid.
     */
    public static Target loadImage(Context context, ImageView imageView, String sport, String logo, ImageSetting imageSetting) {
        if (!isContextValid(imageView.getContext())) {
            return null;
        }

        // A null setting leaves the request with Glide's defaults; otherwise the builder returned
        // by setting.apply is the one loaded into the view.
        GlideRequest<Drawable> requestBuilder = GlideApp.with(imageView.getContext()).load(SportLogoUtils.getLogoUrl(logo, sport));
        if (imageSetting != null) {
            return imageSetting.apply(requestBuilder).into(imageView);
        }
        return requestBuilder.into(imageView);
    }

    /**
     * Chooses day or night placeholder and error resources from the stored night-mode flag and
     * hands them to loadWithPlaceholders.
     */
    public static void loadSmallImage2(Context imgDetailActivity, ImageView imageView, String url, boolean crossFade) {
        Boolean nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        ImageLoader.loadWithPlaceholders(imgDetailActivity, imageView, url, nightMode ? R.drawable.loadimage_small_default_night : R.drawable.loadimage_small_default, nightMode ? R.drawable.loadimage_bbs_fail_night : R.drawable.loadimage_bbs_fail, crossFade);
    }

    /**
     * Uses the view's own context and the theme setting chosen at call time, with no callback or
     * progress listener.
     */
    public static Target loadImage(ImageView imageView, String url) {
        return loadImage(imageView.getContext(), imageView, url, getThemeSetting(), null, null);
    }


    public static Target loadImage(Context context, ImageView imageView, String url, ImageSetting setting) {
        return loadImage(context, imageView, url, setting, null, null);
    }

    /**
     * Glide rejects a load started for a finishing or destroyed activity, so every entry point
     * checks first and returns null or does nothing instead. A null context is invalid, and an
     * Application context is always valid.
     */
    private static boolean isContextValid(final Context context) {
        if (context == null) {
            return false;
        }

        // On the main thread an Activity is checked directly, and any other ContextWrapper is
        // unwrapped by isContextDestroyed until an Activity or a plain context turns up. A plain
        // base context counts as valid.
        if (Util.isOnMainThread() && !(context instanceof Application)) {
            if (context instanceof FragmentActivity) {
                if (isActivityDestroyed((FragmentActivity) context)) {
                    return false;
                }
            } else if (context instanceof Activity) {
                if (isActivityDestroyed((Activity) context)) {
                    return false;
                }
            } else if (context instanceof ContextWrapper) {
                if (isContextDestroyed(context)) {
                    return false;
                }
            }
        } else if (context instanceof Activity) {
            // Off the main thread only a direct Activity is checked; a wrapper around an activity
            // passes.
            if (isActivityDestroyed((Activity) context)) {
                return false;
            }
        }


        // Also reached by a plain context on the main thread that is neither an Activity nor a
        // ContextWrapper.
        return true;
    }

    /**
     * The same object is passed as both the ImageLoadCallback and the ProgressListener, so
     * ImageRequestListener must fill both roles.
     */
    public static Target loadImage(Context context, ImageView imageView, String url, ImageSetting setting, ImageRequestListener requestListener) {
        return loadImage(context, imageView, url, setting, requestListener, requestListener);
    }

    /**
     * Cross-fade is on by default for this overload.
     */
    public static Target loadImage(Context context, ImageView imageView, String url, ImageSetting setting, ImageLoadCallback callback, ProgressListener listener) {
        return loadImage(context, imageView, url, setting, true, callback, listener);
    }

    public static Target loadImage(Context context, ImageView imageView, String url, ImageSetting setting, boolean crossFade) {
        return loadImage(context, imageView, url, setting, crossFade, null, null);
    }

    public static Target load(Context context, ImageView imageView, String url, ImageSetting setting, boolean crossFade) {
        return loadImage(context, imageView, url, setting, crossFade);
    }

    /**
     * The main view load. Each call builds a fresh request, so a second call on the same view
     * replaces the first through Glide's own target handling. Returns null without touching the
     * view when the context is not valid.
     */
    public static Target loadImage(Context context, ImageView imageView, String url, ImageSetting setting, boolean crossFade, ImageLoadCallback callback, ProgressListener listener) {
        // An empty URL becomes null so that Glide sees a null model and shows the setting's
        // fallback drawable instead of trying to load an empty address; the same null is also the
        // key for the progress listener.
        if ("".equals(url)) {
            url = null;
        }
        if (!isContextValid(context)) {
            return null;
        }

        GlideRequests requests = GlideApp.with(context);
        GlideRequest<Drawable> typed = requests.asDrawable();

        // With no setting, or an asType of null or AUTO, the request type is left unchanged.
        // Otherwise the source decodes as that type and still arrives as a Drawable, which the
        // listener, the cross-fade and the targets below take.
        if (setting != null && setting.asType != null && setting.asType != ImageSetting.AsType.AUTO) {
            if (setting.asType == ImageSetting.AsType.BITMAP) {
                typed = typed.decode(Bitmap.class);
            } else {
                typed = typed.decode(GifDrawable.class);
            }
        }

        // Registered before the request is built and started, so the listener is in place before
        // any network progress for this URL is reported.
        if (listener != null) {
            ListenerInterceptor.registerListener(url, new WeakProgressListener(listener));
        }

        // The return values of setting.apply and listener below are not kept, so these steps
        // depend on each call changing this same builder in place.
        GlideRequest<Drawable> glide = typed.load(url);

        if (setting != null) {
            setting.apply(glide);
        }
        // Glide's listener() replaces any request listener set earlier, so this call has to come
        // after setting.apply, and this listener is the one that stays.
        glide.listener(new UrlRequestListener(url, callback));

        // With cross-fade enabled the placeholder fades out while the image fades in; a
        // CircleImageView gets no transition, so its image appears at once.
        if (crossFade && !(imageView instanceof CircleImageView)) {
            glide.transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()));
        }

        return glide.into(imageView);
    }

    /**
     * Identical to the seven-argument loadImage up to the choice of target, which the centerCrop
     * flag controls.
     */
    public static Target loadImage(Context context, ImageView imageView, String url, ImageSetting setting, boolean crossFade, ImageLoadCallback callback, ProgressListener listener, boolean centerCrop) {
        if ("".equals(url)) {
            url = null;
        }
        if (!isContextValid(context)) {
            return null;
        }

        GlideRequests requests = GlideApp.with(context);
        GlideRequest<Drawable> typed = requests.asDrawable();

        if (setting != null && setting.asType != null && setting.asType != ImageSetting.AsType.AUTO) {
            if (setting.asType == ImageSetting.AsType.BITMAP) {
                typed = typed.decode(Bitmap.class);
            } else {
                typed = typed.decode(GifDrawable.class);
            }
        }

        if (listener != null) {
            ListenerInterceptor.registerListener(url, new WeakProgressListener(listener));
        }

        GlideRequest<Drawable> glide = typed.load(url);

        if (setting != null) {
            setting.apply(glide);
        }
        glide.listener(new UrlRequestListener(url, callback));

        if (crossFade && !(imageView instanceof CircleImageView)) {
            glide.transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()));
        }
        // otherwise load through the app's own ImageView target
        if (centerCrop) {
            // into(ImageView) lets Glide pick the target and, when no transformation has been set,
            // derive a crop from the view's scale type.
            return glide.into(imageView);
        } else {
            // The wrapper is a target rather than the view itself, so Glide does not add a
            // transformation based on the view's scale type here.
            return glide.into(new ImageViewTarget(imageView));
        }
    }

    /**
     * Walks the wrapper chain one getBaseContext call at a time until it finds an Activity; a null
     * base context along the way counts as destroyed.
     */
    private static boolean isContextDestroyed(Context context) {
        if (context instanceof FragmentActivity) {
            return isActivityDestroyed((FragmentActivity) context);
        } else if (context instanceof Activity) {
            return isActivityDestroyed((Activity) context);
        } else if (context instanceof ContextWrapper) {
            // For example, a ContextThemeWrapper around an activity unwraps once and ends at
            // isActivityDestroyed for that activity.
            return isContextDestroyed(((ContextWrapper) context).getBaseContext());
        } else {
            return context == null;
        }
    }

    /**
     * A null activity counts as destroyed, so callers never start a load for it.
     */
    private static boolean isActivityDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        }
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1); older devices can only
        // test isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity.isFinishing() || activity.isDestroyed();
        } else {
            return activity.isFinishing();
        }
    }

    /**
     * Loads into any Glide Target with cross-fade on, with no callback and no progress listener.
     */
    public static Target loadIntoTarget(Context context, Target target, String url, ImageSetting setting) {
        return loadIntoTarget(context, target, url, setting, null, null);
    }

    public static Target loadIntoTarget(Context context, Target target, String url, ImageSetting setting, ImageLoadCallback callback, ProgressListener listener) {
        return loadIntoTarget(context, target, url, setting, true, callback, listener);
    }


    /**
     * Same steps as the view load, except that there is no decode type from the setting, and
     * cross-fade is skipped for a DrawableTarget instead of a CircleImageView.
     */
    public static Target loadIntoTarget(Context context, Target target, String url, ImageSetting setting, boolean crossFade, ImageLoadCallback callback, ProgressListener listener) {
        if ("".equals(url)) {
            url = null;
        }
        if (!isContextValid(context)) {
            return null;
        }

        GlideRequests requests = GlideApp.with(context);

        if (listener != null) {
            ListenerInterceptor.registerListener(url, new WeakProgressListener(listener));
        }

        GlideRequest<Drawable> glide = requests.load(url);

        if (setting != null) {
            setting.apply(glide);
        }

        glide.listener(new UrlRequestListener(url, callback));


        // The cross-fade is added only after setting.apply, so it overrides any transition the
        // setting may have set.
        if (crossFade && !(target instanceof DrawableTarget)) {
            glide.transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()));
        }

        return glide.into(target);
    }

    /**
     * Load image from a file.
     *
     * @param imageView    {@link ImageView}
     * @param file         {@link File}
     */
    public static void loadFile(Context context, final ImageView imageView, File file) {
        loadFile(context, imageView, file, null);
    }

    /**
     * Uses no ImageSetting, so Glide's defaults and the view's scale type decide how the file
     * looks; the listener gets a null URL because there is no address to report.
     */
    public static void loadFile(Context context, final ImageView imageView, File file, ImageLoadCallback callback) {
        if (!isContextValid(context)) {
            return;
        }
        GlideRequests requests = GlideApp.with(context);
        requests.load(file).listener(new UrlRequestListener(null, callback)).into(imageView);

    }

    /**
     * Returns null when the context is not valid; otherwise it returns the target that Glide
     * loaded into.
     */
    public static Target loadFileIntoTarget(Context context, Target target, File file, ImageSetting setting, ImageLoadCallback callback) {
        if (!isContextValid(context)) {
            return null;
        }
        GlideRequests requests = GlideApp.with(context);
        GlideRequest<Drawable> glide = requests.load(file);
        if (setting != null) {
            setting.apply(glide);
        }
        // Unlike the URL loads, the listener is attached only when there is a callback.
        if (callback != null) {
            glide.listener(new UrlRequestListener(null, callback));
        }
        return glide.into(target);
    }

    /**
     * Sets the error image and the one-second video frame but no placeholder, and does not turn an
     * empty URL into null.
     */
    public static void loadImage(Context context, ImageView imageView, String url, ImageLoadCallback callback) {
        if (!isContextValid(context)) {
            return;
        }
        GlideRequests requests = GlideApp.with(context);
        requests.load(url).apply(
                new RequestOptions()
                        .frame(1000 * 1000)
                        .error(getPlaceholderDrawable())
        ).listener(new UrlRequestListener(null, callback)).into(imageView);
    }

    /**
     * Shows the image in grayscale, with the given drawable both while it loads and on error.
     */
    public static void loadImage(ImageView imageView, String url, Drawable placeholder) {
        if (!isContextValid(imageView.getContext())) {
            return;
        }
        GlideApp.with(imageView.getContext())
                .load(url)
                .error(placeholder)
                .placeholder(placeholder)
                .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation())).into(imageView);
    }

    /**
     * The check uses the view's context while the request is built from the context argument; a
     * null resource id is passed on to Glide as a null model.
     */
    public static void loadResImage(final Context context, final ImageView imageView, @DrawableRes @Nullable @RawRes Integer resId) {
        if (!isContextValid(imageView.getContext())) {
            return;
        }
        GlideRequests requests = GlideApp.with(context);
        requests.load(resId).into(imageView);
    }

    /**
     * Returns an unstarted request, or null for an invalid context; nothing loads until the caller
     * calls into or submit on it.
     */
    public static GlideRequest<Drawable> getGlideRequest(Context context, String url){
        if (!isContextValid(context)) {
            return null;
        }
        GlideRequests requests = GlideApp.with(context);
        return requests.load(url);
    }

    public static GlideRequest<Drawable> getGlideRequest(Context context, String url, ImageSetting setting){
        if (!isContextValid(context)) {
            return null;
        }
        GlideRequests requests = GlideApp.with(context);
        GlideRequest<Drawable> glide = requests.load(url);
        if (setting != null) {
            setting.apply(glide);
        }
        return glide;
    }

    /**
     * Blocks until Glide has decoded the bitmap at width by height; Glide refuses this wait on the
     * main thread. Failures come out as ExecutionException, and null is returned only when the
     * context is not valid.
     */
    public static Bitmap loadBitmap(Context context, String url, ImageSetting setting, int width, int height) throws ExecutionException, InterruptedException {
        if ("".equals(url)) {
            url = null;
        }
        if (!isContextValid(context)) {
            return null;
        }
        GlideRequests requests = GlideApp.with(context);
        GlideRequest<Bitmap> glide = requests.asBitmap().load(url);
        if (setting != null) {
            setting.apply(glide);
        }
        // Glide's Target.SIZE_ORIGINAL is Integer.MIN_VALUE, so passing that for both sizes asks
        // for the full-size image.
        return glide.into(width, height).get();
    }

    /**
     * The resource-id variant of the blocking bitmap load, with the same threading rule and the
     * same null return for an invalid context.
     */
    public static Bitmap loadBitmap(Context context, @DrawableRes @Nullable @RawRes Integer id, ImageSetting setting, int width, int height) throws ExecutionException, InterruptedException {
        if (!isContextValid(context)) {
            return null;
        }
        GlideRequests requests = GlideApp.with(context);
        GlideRequest<Bitmap> glide = requests.asBitmap().load(id);
        if (setting != null) {
            setting.apply(glide);
        }
        return glide.into(width, height).get();
    }

    /**
     * Blocks until the source is in Glide's disk cache and returns that cached file, not a decoded
     * image; it must run off the main thread.
     */
    public static File downloadFile(Context context, @DrawableRes @Nullable @RawRes Integer id, int width, int height) throws ExecutionException, InterruptedException {
        if (!isContextValid(context)) {
            return null;
        }
        GlideRequests requests = GlideApp.with(context);
        return requests.load(id).downloadOnly(width, height).get();
    }

    /**
     * Used by the nine-patch loaders with Integer.MIN_VALUE sizes, so the downloaded file is kept
     * at its original size.
     */
    public static File downloadFile(Context context, @Nullable String model, int width, int height) throws ExecutionException, InterruptedException {
        if (!isContextValid(context)) {
            return null;
        }
        GlideRequests requests = GlideApp.with(context);
        return requests.load(model).downloadOnly(width, height).get();
    }

    /**
     * Fetches into the disk cache and hands the File to the target without blocking; a null model
     * goes to Glide unchanged.
     */
    public static void downloadToTarget(Context context, @Nullable String model, Target target) {
        if (!isContextValid(context)) {
            return;
        }
        GlideRequests requests = GlideApp.with(context);
        requests.load(model).downloadOnly(target);
    }

    /**
     * Unlike the other download, an empty or null URL does nothing at all and the target is never
     * called.
     */
    public static void downloadToTarget(Context context, @Nullable String url, Target target, ProgressListener listener) {
        if (isContextValid(context) && !TextUtils.isEmpty(url)) {
            GlideRequests requests = GlideApp.with(context);
            if (listener != null) {
                ListenerInterceptor.registerListener(url, new WeakProgressListener(listener));
            }
            // addListener adds to any existing listeners instead of replacing them; the listener
            // gets no callback, only the URL.
            requests.load(url).addListener(new UrlRequestListener(url, null)).downloadOnly(target);
        }
    }

    /**
     * This name routes to the small-image path with night-aware resources and cross-fade
     * requested.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        loadSmallImage2(context, imageView, url, true);
    }

    /**
     * Always uses the day resources, whatever the stored night-mode flag.
     */
    public static void loadSmallImage(Context imgDetailActivity, ImageView thumb, String src, boolean crossFade) {
        loadWithPlaceholders(imgDetailActivity, thumb, src, R.drawable.loadimage_small_default, R.drawable.loadimage_bbs_fail, crossFade);
    }


    /**
     * Shows placeholderRes while loading and errorRes on failure, both FIT_CENTER, and the loaded
     * image CENTER_CROP. The resource ids are set on the view directly instead of going through
     * Glide's placeholder options.
     */
    public static void loadWithPlaceholders(
            Context context,
            ImageView imageView,
            String url,
            @DrawableRes int placeholderRes,
            @DrawableRes int errorRes,
            boolean crossFade
    ) {
        if (!isContextValid(context)) {
            return;
        }
        new RequestOptions().dontAnimate();

        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

        // The cross-fade starts from whatever the view shows when the image arrives, here the
        // placeholder resource set in onLoadStarted.
        GlideApp.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .into(new DrawableImageViewTarget(imageView) {
                    // super.onLoadFailed is not called, so Glide's error drawable, which is none
                    // here, never replaces errorRes.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        getView().setScaleType(ImageView.ScaleType.FIT_CENTER);
                        getView().setImageResource(errorRes);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        getView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                        super.onResourceReady(drawable, transition);
                    }

                    // super runs first and sets Glide's own placeholder, none for this request;
                    // only then is placeholderRes put in its place, so the order matters.
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        getView().setScaleType(ImageView.ScaleType.FIT_CENTER);
                        getView().setImageResource(placeholderRes);
                    }
                });
    }

    /**
     * Reads the disk cache synchronously without starting a load; an empty URL, a null cache or a
     * cache miss all give null.
     */
    public static File getCachedFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // A new DiskLruCacheWrapper is built on each call from App.getContext(), not taken from
        // the running Glide instance.
        DiskLruCacheWrapper cache = MyAppGlideModule.createDiskCache(App.getContext());
        if (cache != null) {
            // Only finds an entry stored under a key equal to SignatureKey of the raw URL with the
            // empty signature; a cached entry keyed any other way is not found here.
            return cache.get(new SignatureKey(url, EmptySignature.obtain()));
        }
        return null;
    }

    /**
     * The callback receives a NinePatchDrawable built from the image's own nine-patch chunk, or
     * null. A null callback does nothing, and an empty URL gets null right away on the calling
     * thread.
     */
    public static void loadNinePatch(
            final View view,
            final String url,
            final DrawableCallback callback) {

        if (callback == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            callback.onDrawableReady(null);
            return;
        }

        // The blocking download must not run on the main thread, so the whole job goes to
        // ThreadPools.serialExecutorD, and only the callback comes back through mainHandler.
        ThreadPools.serialExecutorD.execute(new Runnable() {
            @Override
            public void run() {
                Drawable ninePatchDrawable = null;
                try {
                    // Integer.MIN_VALUE for both sizes keeps the downloaded file at its original
                    // size.
                    File file = downloadFile(view.getContext(), url, Integer.MIN_VALUE, Integer.MIN_VALUE);
                    if (file != null) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        final byte[] chunk = bitmap.getNinePatchChunk();
                        // NinePatch.isNinePatchChunk rejects a null chunk, so an image without
                        // nine-patch data ends with a null drawable. A failed decode that returns
                        // a null bitmap throws here and is caught below with the same result.
                        if (NinePatch.isNinePatchChunk(chunk)) {
                            ninePatchDrawable = new NinePatchDrawable(
                                    view.getResources(),
                                    bitmap,
                                    chunk,
                                    NinePatchChunk.parse(chunk).padding,
                                    null
                            );
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block makes sure the callback runs exactly once, on the main
                    // thread, whether a drawable was built, the image had no chunk, or an
                    // exception was thrown.
                    final Drawable drawable = ninePatchDrawable;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDrawableReady(drawable);
                        }
                    });
                }
            }
        });
    }

    /**
     * Like loadNinePatch, but an image without its own chunk is turned into a stretchable drawable
     * from xDivs and yDivs. The callback gets that drawable, or null, together with the ratio by
     * which the image was scaled.
     */
    public static void loadStretchableNinePatch(
            final View view,
            final String url,
            final int[] xDivs,
            final int[] yDivs,
            final Rect padding,
            final DrawableUpdater callback) {

        if (callback == null) {
            return;
        }

        // With no URL the callback runs at once on the calling thread, with null and a ratio of
        // 1.0.
        if (TextUtils.isEmpty(url)) {
            callback.applyToDrawable(null, 1.0f);
            return;
        }

        ThreadPools.serialExecutorD.execute(new Runnable() {
            @Override
            public void run() {
                Drawable ninePatchDrawable = null;
                float ratio = 1.0f;
                try {
                    File file = downloadFile(view.getContext(), url, Integer.MIN_VALUE, Integer.MIN_VALUE);
                    if (file != null) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        final byte[] chunk = bitmap.getNinePatchChunk();
                        if (NinePatch.isNinePatchChunk(chunk)) {
                            ninePatchDrawable = new NinePatchDrawable(
                                    view.getResources(),
                                    bitmap,
                                    chunk,
                                    NinePatchChunk.parse(chunk).padding,
                                    null
                            );
                        } else {
                            int w = bitmap.getWidth();
                            int h = bitmap.getHeight();
                            // callback.index serves as the target width in pixels: with w = 200
                            // and index = 300, the ratio is 1.5 and the bitmap is rescaled to
                            // width 300. An index of zero or below, or one equal to w, leaves the
                            // ratio at 1.0.
                            if (callback.index > 0 && w != callback.index && w > 0) {
                                ratio = 1.0f * callback.index / bitmap.getWidth();
                                bitmap = RatioUtils.scaleBitmap(file, (int) (bitmap.getWidth() * ratio));
                            }

                            // Both arrays must be non-empty and of even length, since they are
                            // read as (start, end) pairs; otherwise no drawable is built and the
                            // callback gets null with the computed ratio.
                            int xDiv = 0, yDiv = 0;
                            if (xDivs != null) {
                                xDiv = xDivs.length;
                            }
                            if (yDivs != null) {
                                yDiv = yDivs.length;
                            }
                            // Every stretch region is built from values measured on the unscaled
                            // image and then multiplied by the ratio.
                            if (xDiv * yDiv > 0 && xDiv % 2 == 0 && yDiv % 2 == 0) {
                                NinePatchBuilder builder = new NinePatchBuilder(view.getResources(), bitmap);
                                // negative divs are offsets from the right / bottom edge
                                if (xDiv > 0) {
                                    for (int i = 0; i < xDiv; i += 2) {
                                        // A negative start, or an end of zero or below, counts
                                        // from the far edge. With w = 200 and ratio 1.5, the pair
                                        // (10, -10) becomes 15 and (int) (1.5 * 190) = 285, and an
                                        // end of 0 means the full width.
                                        int real = (int) (ratio * (xDivs[i] < 0 ? xDivs[i] + w : xDivs[i]));
                                        int end = (int) (ratio * (xDivs[i + 1] <= 0 ? xDivs[i + 1] + w : xDivs[i + 1]));
                                        builder.addXPoints(real, end);
                                    }
                                }
                                if (yDiv > 0) {
                                    for (int i = 0; i < yDiv; i += 2) {
                                        int real = (int) (ratio * (yDivs[i] < 0 ? yDivs[i] + h : yDivs[i]));
                                        int end = (int) (ratio * (yDivs[i + 1] <= 0 ? yDivs[i + 1] + h : yDivs[i + 1]));
                                        builder.addYPoints(real, end);
                                    }
                                }
                                // The padding Rect goes in as given, without the ratio applied.
                                builder.setPadding(padding);
                                ninePatchDrawable = builder.toDrawable();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    final Drawable drawable = ninePatchDrawable;
                    // Copied into final locals so the posted runnable can capture them, since
                    // ratio and ninePatchDrawable are reassigned inside the try block.
                    final float finalRatio = ratio;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.applyToDrawable(drawable, finalRatio);
                        }
                    });
                }
            }
        });
    }

    /**
     * Does nothing for a null view or one without layout params, so a view not yet in a layout
     * must get params before calling. The size is applied before the load starts.
     */
    public static void loadSizedImage(ImageView imageView, float width, float height, String url, ImageSetting notificationImage) {
        if (imageView == null || imageView.getLayoutParams() == null) {
            return;
        }
        // The given sizes are scaled by density / 3: a width of 90 gives 90 px at density 3.0 and
        // 60 px at density 2.0, with the fraction cut off by the int cast.
        int w = (int) (width * App.getContext().getResources().getDisplayMetrics().density / 3);
        int h = (int) (height * App.getContext().getResources().getDisplayMetrics().density / 3);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = w;
        lp.height = h;
        imageView.setLayoutParams(lp);
        ImageLoader.loadImage(imageView.getContext(), imageView, url, notificationImage);
    }

    // The settings and loads below are the ones above under the other names callers use.

    public static final ImageSetting iconSetting = userIconSetting;
    /**
     * These aliases sit below the fields they name, and static fields initialize in textual order,
     * so each one holds the same preset instance; moved above their targets they would be null.
     */
    public static final ImageSetting USER_ICON_SETTING = userIconSetting;
    public static final ImageSetting HOME_DEFAULT_SETTING = homeDefaultSetting;
    public static final ImageSetting LOGO_OPTIONS = homeDefaultSetting;
    public static final ImageSetting logoSetting = homeDefaultSetting;
    public static final ImageSetting teamLogoSetting = homeDefaultSetting;
    public static final ImageSetting TEAM_LOGO_SETTING = homeDefaultSetting;
    public static final ImageSetting commonSetting = defaultSetting;
    public static final ImageSetting defaultOptions = defaultSetting;
    public static final ImageSetting DEFAULT_OPTIONS = defaultSetting;

    public static ImageSetting defaultOptions() {
        return defaultSetting;
    }

    public static ImageSetting defaultSetting() {
        return defaultSetting;
    }

    public static ImageSetting getDefaultOptions() {
        return defaultSetting;
    }

    /**
     * Each of these re-reads night mode when called, so the answer can differ between calls.
     */
    public static ImageSetting shareOptions() {
        return getThemeSetting();
    }

    public static ImageSetting backgroundOptions() {
        return getThemeSetting();
    }

    public static ImageSetting getIconOptions() {
        return getThemeSetting();
    }

    /**
     * Watermarks and brand logos sit over video: nothing shows while they load or when they fail.
     */
    public static ImageSetting getWatermarkOptions() {
        return transparentSetting;
    }

    /**
     * Each call builds a new ImageSetting on the theme chosen at that moment.
     */
    public static ImageSetting blurOptions(int radius, int sampling) {
        return getBlurSetting(radius, sampling);
    }

    public static Drawable getDefaultPlaceholder() {
        return getPlaceholderDrawable();
    }

    public static Target load(ImageView imageView, String url) {
        return loadImage(imageView, url);
    }

    public static Target display(ImageView imageView, String url) {
        return loadImage(imageView, url);
    }

    public static Target displayImage(ImageView imageView, String url) {
        return loadImage(imageView, url);
    }

    public static Target load(Context context, ImageView imageView, String url, ImageSetting setting) {
        return loadImage(context, imageView, url, setting);
    }

    public static Target display(Context context, ImageView imageView, String url, ImageSetting setting) {
        return loadImage(context, imageView, url, setting);
    }

    public static Target load(Context context, ImageView imageView, String url, ImageSetting setting, ImageLoadCallback callback, ProgressListener listener) {
        return loadImage(context, imageView, url, setting, callback, listener);
    }

    /**
     * The Target<Drawable> parameter makes Java choose the load overload that takes a Target, not
     * the ImageView one.
     */
    public static Target loadImage(Context context, Target<Drawable> target, String url, ImageSetting setting, ImageLoadCallback callback, ProgressListener listener) {
        return load(context, target, url, setting, callback, listener);
    }

    public static Target loadImage(Context context, Target<Drawable> target, String url, ImageSetting setting) {
        return load(context, target, url, setting, null, null);
    }

    /**
     * Loads into a Glide target instead of a view; the callback hears of success and failure.
     */
    public static Target load(Context context, Target<Drawable> target, String url, ImageSetting setting, ImageLoadCallback callback, ProgressListener listener) {
        // Same steps as loadIntoTarget but with no transition added, so the result appears without
        // a cross-fade.
        if ("".equals(url)) {
            url = null;
        }
        if (!isContextValid(context)) {
            return null;
        }
        if (listener != null) {
            ListenerInterceptor.registerListener(url, new WeakProgressListener(listener));
        }
        GlideRequest<Drawable> glide = GlideApp.with(context).load(url);
        if (setting != null) {
            setting.apply(glide);
        }
        // Glide's listener() replaces any listener set by setting.apply, so callbacks reach the
        // caller only through this one.
        glide.listener(new UrlRequestListener(url, callback));
        return glide.into(target);
    }

    public static Target displayImage(Context context, ImageView imageView, String url, ImageSetting setting, ImageLoadCallback callback, ProgressListener listener) {
        return loadImage(context, imageView, url, setting, callback, listener);
    }

    public static Target displayWithListener(Context context, ImageView imageView, String url, ImageSetting setting, ImageLoadCallback callback, ProgressListener listener) {
        return loadImage(context, imageView, url, setting, callback, listener);
    }

    public static Target load(Context context, ImageView imageView, String url, ImageSetting setting, boolean crossFade, ImageLoadCallback callback, ProgressListener listener) {
        return loadImage(context, imageView, url, setting, crossFade, callback, listener);
    }

    public static Target displayImage(Context context, ImageView imageView, String url, ImageSetting setting, boolean crossFade, ImageLoadCallback callback, ProgressListener listener) {
        return loadImage(context, imageView, url, setting, crossFade, callback, listener);
    }

    public static Target loadBackgroundImage(Context context, ImageView imageView, String url, ImageSetting setting, boolean crossFade) {
        return loadImage(context, imageView, url, setting, crossFade);
    }

    public static Target loadImageWithListener(Context context, ImageView imageView, String url, ImageSetting setting, ImageRequestListener requestListener) {
        return loadImage(context, imageView, url, setting, requestListener);
    }

    /**
     * A logo given by name (or URL) for a sport, e.g. a team logo.
     */
    public static Target load(Context context, ImageView imageView, String sport, String logo, ImageSetting setting) {
        return loadImage(context, imageView, sport, logo, setting);
    }

    public static Target loadTeamLogo(Context context, ImageView imageView, String sport, String logo, ImageSetting setting) {
        return loadImage(context, imageView, sport, logo, setting);
    }

    public static Target loadLogo(Context context, ImageView imageView, String sport, String logo, ImageSetting setting) {
        return loadImage(context, imageView, sport, logo, setting);
    }

    public static Target loadPathImage(Context context, ImageView imageView, String sport, String logo, ImageSetting setting) {
        return loadImage(context, imageView, sport, logo, setting);
    }

    /**
     * The bitmap of the image at the given size; waits for it, so not on the main thread.
     */
    public static Bitmap load(Context context, String url, ImageSetting setting, int width, int height) throws ExecutionException, InterruptedException {
        return loadBitmap(context, url, setting, width, height);
    }

    /**
     * A user's level badge, given as an image URL.
     */
    public static Target loadLevelIcon(ImageView imageView, String level) {
        // Goes through the main view load with the transparent preset, so nothing is visible while
        // the badge loads or when it fails.
        return loadImage(imageView.getContext(), imageView, level, transparentSetting);
    }

    /**
     * The cover (a frame) of a video.
     */
    public static Target loadCover(Context context, ImageView imageView, String videoUrl) {
        // Uses the theme setting and cross-fade from the main view load; no frame time is set in
        // this method.
        return loadImage(context, imageView, videoUrl, getThemeSetting());
    }

    public static Target loadInto(Context context, Target target, String url, ImageSetting setting) {
        return loadIntoTarget(context, target, url, setting);
    }

    public static Target loadInto(Context context, Target target, String url, ImageSetting setting, ImageLoadCallback callback, ProgressListener listener) {
        return loadIntoTarget(context, target, url, setting, callback, listener);
    }

    public static Target loadWithProgress(Context context, Target target, String url, ImageSetting setting, ImageLoadCallback callback, ProgressListener listener) {
        return loadIntoTarget(context, target, url, setting, callback, listener);
    }

    public static Target loadWithCallback(Context context, Target target, String url, ImageSetting setting, ImageLoadCallback callback, ProgressListener listener) {
        return loadIntoTarget(context, target, url, setting, callback, listener);
    }

    public static Target getBitmap(Context context, Target target, String url, ImageSetting setting, ImageLoadCallback callback, ProgressListener listener) {
        return loadIntoTarget(context, target, url, setting, callback, listener);
    }

    /**
     * Returns the configured but unstarted request, or null for an invalid context, like
     * getGlideRequest.
     */
    public static GlideRequest<Drawable> loadThumbnail(Context context, String url, ImageSetting setting) {
        return getGlideRequest(context, url, setting);
    }

    /**
     * Hands the loaded drawable to the callback (nothing when it fails).
     */
    public static void loadDrawable(Context context, String url, final DrawableCallback callback) {
        // A null callback stops the call before any request is made.
        if (!isContextValid(context) || callback == null) {
            return;
        }
        // CustomTarget built without a size loads at the original size, and its default
        // onLoadFailed does nothing, so a failed load never reaches the callback.
        GlideApp.with(context).load(url).into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onDrawableReady(resource);
            }

            // Glide calls this when the target is cleared; the callback is not told, and no
            // drawable is handed back to the view.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
