/*
 * Collects Glide request options in one mutable holder and applies them to a RequestBuilder.
 * ImageSettingBuilder writes straight into a single ImageSetting, so build returns that same
 * instance, and any builder call made afterwards still changes it. Each image slot (placeholder,
 * error, fallback) holds either a drawable or a resource id, and each setter clears the other
 * form, so the latest call decides. apply skips every field left at its default (null, 0 or NONE),
 * so the request keeps its own setting for that option.
 */
package com.valrilio.app.utils.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * How an image request is set up: placeholder, error and fallback images (drawables or
 * resources), transformations, scale type, size, disk cache strategy, a thumbnail request and
 * whether the request loads as bitmap, gif or whatever the source is. Built with
 * ImageSettingBuilder (optionally from another setting) and applied to a Glide request.
 */
public class ImageSetting {

    /**
     * AUTO is the default, and the builder's asType maps null to AUTO.
     */
    public enum AsType {
        AUTO,
        BITMAP,
        GIF
    }

    /**
     * NONE makes apply call no scaling method at all.
     */
    public enum ScaleType {
        NONE,
        CROP_CENTER,
        FIT_CENTER,
        CENTER_INSIDE
    }

    public AsType asType = AsType.AUTO;
    public ScaleType scaleType = ScaleType.NONE;
    public Drawable placeholderDrawable;
    /**
     * A value of 0 means no resource; when a drawable is also set, apply uses the drawable.
     */
    public int placeholderRes;
    public Drawable errorDrawable;
    public int errorRes;
    public Drawable fallbackDrawable;
    public int fallbackRes;
    /**
     * This list is final; the copy constructor adds the other setting's elements, so the two lists
     * are separate but hold the same Transformation objects.
     */
    public final List<Transformation<Bitmap>> transformations = new ArrayList<>();
    public boolean transformEnabled = true;
    /**
     * width and height reach Glide only when both are non-zero.
     */
    public int width;
    public int height;
    /**
     * null keeps the request's own disk cache strategy.
     */
    public DiskCacheStrategy diskCacheStrategy;
    /**
     * Copies of a setting share this same RequestBuilder object.
     */
    public RequestBuilder<?> thumbnail;

    public ImageSetting() {
    }

    /**
     * Sets up the request with this setting and returns it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> RequestBuilder<T> apply(RequestBuilder<T> request) {
        // A null request gives null rather than an exception.
        if (request == null) {
            return null;
        }
        // A drawable beats a resource id, and the same order holds for error and fallback.
        if (placeholderDrawable != null) {
            request.placeholder(placeholderDrawable);
        } else if (placeholderRes != 0) {
            request.placeholder(placeholderRes);
        }
        if (errorDrawable != null) {
            request.error(errorDrawable);
        } else if (errorRes != 0) {
            request.error(errorRes);
        }
        if (fallbackDrawable != null) {
            request.fallback(fallbackDrawable);
        } else if (fallbackRes != 0) {
            request.fallback(fallbackRes);
        }
        switch (scaleType) {
            case CROP_CENTER:
                request.centerCrop();
                break;
            case FIT_CENTER:
                request.fitCenter();
                break;
            case CENTER_INSIDE:
                request.centerInside();
                break;
            default:
                break;
        }
        // This step runs after the scale step, and false skips the transformation list whatever it
        // holds.
        if (!transformEnabled) {
            request.dontTransform();
        } else if (transformations.size() == 1) {
            // One transformation is passed on as it is; two or more are wrapped in a
            // MultiTransformation, which runs them in list order.
            request.transform(transformations.get(0));
        } else if (transformations.size() > 1) {
            request.transform(new MultiTransformation<>(transformations));
        }
        // setSize(300, 0) leaves the size alone, because one side is zero; setSize(300, 200) calls
        // override(300, 200).
        if (width != 0 && height != 0) {
            request.override(width, height);
        }
        if (diskCacheStrategy != null) {
            request.diskCacheStrategy(diskCacheStrategy);
        }
        // The thumbnail is typed RequestBuilder<?>, while thumbnail() wants the request's own
        // type; the raw cast only passes the compile-time check.
        if (thumbnail != null) {
            ((RequestBuilder) request).thumbnail(thumbnail);
        }
        // The same builder comes back, now changed, so the caller can keep chaining calls on it.
        return request;
    }

    public static class ImageSettingBuilder {
        /**
         * This is the only instance the builder ever writes to or returns.
         */
        private final ImageSetting setting = new ImageSetting();

        public ImageSettingBuilder() {
        }

        /**
         * Starts from a copy of another setting.
         */
        public ImageSettingBuilder(ImageSetting from) {
            // With null, the builder starts from a new ImageSetting's defaults.
            if (from != null) {
                setting.asType = from.asType;
                setting.scaleType = from.scaleType;
                setting.placeholderDrawable = from.placeholderDrawable;
                setting.placeholderRes = from.placeholderRes;
                setting.errorDrawable = from.errorDrawable;
                setting.errorRes = from.errorRes;
                setting.fallbackDrawable = from.fallbackDrawable;
                setting.fallbackRes = from.fallbackRes;
                // addAll copies the entries into this setting's own list, so later changes to one
                // list leave the other as it was.
                setting.transformations.addAll(from.transformations);
                setting.transformEnabled = from.transformEnabled;
                setting.width = from.width;
                setting.height = from.height;
                setting.diskCacheStrategy = from.diskCacheStrategy;
                setting.thumbnail = from.thumbnail;
            }
        }

        /**
         * Clearing the id means a drawable set after a resource id wins in apply.
         */
        public ImageSettingBuilder placeholder(Drawable drawable) {
            setting.placeholderDrawable = drawable;
            setting.placeholderRes = 0;
            return this;
        }

        /**
         * resId 0 clears both forms, which removes the placeholder altogether.
         */
        public ImageSettingBuilder placeholder(int resId) {
            setting.placeholderRes = resId;
            setting.placeholderDrawable = null;
            return this;
        }

        public ImageSettingBuilder setPlaceholder(Drawable drawable) {
            return placeholder(drawable);
        }

        public ImageSettingBuilder setPlaceholder(int resId) {
            return placeholder(resId);
        }

        public ImageSettingBuilder setDefaultImage(Drawable drawable) {
            return placeholder(drawable);
        }

        public ImageSettingBuilder setDefaultImage(int resId) {
            return placeholder(resId);
        }

        public ImageSettingBuilder placeholderRes(int resId) {
            return placeholder(resId);
        }

        /**
         * Clears the id so this drawable is the error image apply uses.
         */
        public ImageSettingBuilder error(Drawable drawable) {
            setting.errorDrawable = drawable;
            setting.errorRes = 0;
            return this;
        }

        /**
         * resId 0 removes the error image, since both forms end up unset.
         */
        public ImageSettingBuilder error(int resId) {
            setting.errorRes = resId;
            setting.errorDrawable = null;
            return this;
        }

        public ImageSettingBuilder setError(Drawable drawable) {
            return error(drawable);
        }

        public ImageSettingBuilder setError(int resId) {
            return error(resId);
        }

        public ImageSettingBuilder setErrorDrawable(Drawable drawable) {
            return error(drawable);
        }

        public ImageSettingBuilder setErrorDrawable(int resId) {
            return error(resId);
        }

        public ImageSettingBuilder errorDrawable(Drawable drawable) {
            return error(drawable);
        }

        public ImageSettingBuilder errorDrawable(int resId) {
            return error(resId);
        }

        public ImageSettingBuilder errorImage(int resId) {
            return error(resId);
        }

        public ImageSettingBuilder errorImage(Drawable drawable) {
            return error(drawable);
        }

        public ImageSettingBuilder setErrorImage(int resId) {
            return error(resId);
        }

        public ImageSettingBuilder setErrorImage(Drawable drawable) {
            return error(drawable);
        }

        public ImageSettingBuilder setErrorPlaceholder(int resId) {
            return error(resId);
        }

        public ImageSettingBuilder setErrorPlaceholder(Drawable drawable) {
            return error(drawable);
        }

        /**
         * Clears the id so this drawable is the fallback apply uses.
         */
        public ImageSettingBuilder fallback(Drawable drawable) {
            setting.fallbackDrawable = drawable;
            setting.fallbackRes = 0;
            return this;
        }

        /**
         * resId 0 removes the fallback, since both forms end up unset.
         */
        public ImageSettingBuilder fallback(int resId) {
            setting.fallbackRes = resId;
            setting.fallbackDrawable = null;
            return this;
        }

        public ImageSettingBuilder setFallback(Drawable drawable) {
            return fallback(drawable);
        }

        public ImageSettingBuilder setFallback(int resId) {
            return fallback(resId);
        }

        public ImageSettingBuilder setFallbackImage(int resId) {
            return fallback(resId);
        }

        public ImageSettingBuilder setFallbackImage(Drawable drawable) {
            return fallback(drawable);
        }

        public ImageSettingBuilder emptyImage(int resId) {
            return fallback(resId);
        }

        public ImageSettingBuilder emptyImage(Drawable drawable) {
            return fallback(drawable);
        }

        /**
         * Replaces the transformations with the given ones, applied in order.
         */
        @SafeVarargs
        public final ImageSettingBuilder transformations(Transformation<Bitmap>... transformations) {
            // The list is replaced, not extended; a null array leaves it empty.
            setting.transformations.clear();
            if (transformations != null) {
                setting.transformations.addAll(Arrays.asList(transformations));
            }
            return this;
        }

        @SafeVarargs
        public final ImageSettingBuilder setTransformations(Transformation<Bitmap>... transformations) {
            return transformations(transformations);
        }

        public ImageSettingBuilder transformation(Transformation<Bitmap> transformation) {
            // The single argument becomes a one-element array, so this replaces any earlier list.
            return transformations(transformation);
        }

        public ImageSettingBuilder setTransformation(Transformation<Bitmap> transformation) {
            return transformations(transformation);
        }

        public ImageSettingBuilder transform(Transformation<Bitmap> transformation) {
            return transformations(transformation);
        }

        /**
         * Adds a transformation after the ones already set.
         */
        public ImageSettingBuilder addTransformation(Transformation<Bitmap> transformation) {
            // A null transformation is ignored and the list stays as it was.
            if (transformation != null) {
                setting.transformations.add(transformation);
            }
            return this;
        }

        /**
         * False loads the image untransformed.
         */
        public ImageSettingBuilder setTransformEnabled(boolean enabled) {
            // The flag can be changed at any time; apply reads it each time it runs.
            setting.transformEnabled = enabled;
            return this;
        }

        public ImageSettingBuilder scaleType(ScaleType scaleType) {
            // null falls back to NONE, so apply never switches on a null value.
            setting.scaleType = scaleType == null ? ScaleType.NONE : scaleType;
            return this;
        }

        public ImageSettingBuilder setScaleType(ScaleType scaleType) {
            return scaleType(scaleType);
        }

        public ImageSettingBuilder asType(AsType asType) {
            setting.asType = asType == null ? AsType.AUTO : asType;
            return this;
        }

        /**
         * The size the image is loaded at (Target.SIZE_ORIGINAL for its own size).
         */
        public ImageSettingBuilder setSize(int width, int height) {
            // A 0 in either argument turns the override off in apply.
            setting.width = width;
            setting.height = height;
            return this;
        }

        public ImageSettingBuilder setSize(int size) {
            // One number gives a square size, for example setSize(120) gives 120 × 120.
            return setSize(size, size);
        }

        public ImageSettingBuilder setDiskCacheStrategy(DiskCacheStrategy strategy) {
            // Passing null undoes an earlier strategy, so the request's own one applies again.
            setting.diskCacheStrategy = strategy;
            return this;
        }

        public ImageSettingBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
            return setDiskCacheStrategy(strategy);
        }

        /**
         * A request shown while the image loads.
         */
        public ImageSettingBuilder thumbnail(RequestBuilder<?> request) {
            // The request object is kept as given, not copied; null removes the thumbnail.
            setting.thumbnail = request;
            return this;
        }

        public ImageSettingBuilder setRequest(RequestBuilder<?> request) {
            return thumbnail(request);
        }

        public ImageSetting build() {
            // No copy is made: later calls on this builder still change the returned setting.
            return setting;
        }
    }
}
