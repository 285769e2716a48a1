/*
 * Keeps a process-wide, URL-keyed store of downloaded like and dislike icons and turns them into
 * drawables for the like and dislike buttons. The bind methods copy icon URLs and animation codes
 * from a time-valid CommentUp into a SupportOpposeParam. They then start a download for each icon
 * URL not yet cached. An IconTarget decodes each downloaded file and hands the bitmap back to be
 * cached. setUpIcon and setDownIcon can change a view only after at least one of its bitmaps is in
 * the store; until then, the view keeps whatever drawable it had. The animation methods show an
 * AnimPopupWindow only when UpDownManager has both a file and a config entry for the code.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.config.Comment;
import com.valrilio.az.entries.detail.CommentUp;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.ui.contollers.detail.view.AnimPopupWindow;
import com.valrilio.az.ui.contollers.detail.view.UpDownManager;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.BitmapUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 点赞或者点踩图标缓存
 */
public class SupportOpposeIconCache {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A plain HashMap with no eviction. Entries live as long as the singleton, and recycled
     * bitmaps are treated as missing on read.
     */
    private final Map<String, Bitmap> cache = new HashMap<>();
    /**
     * Shared by every bindComment call, so each call overwrites the values left by the previous
     * one.
     */
    private final SupportOpposeParam supportOpposeParam = new SupportOpposeParam();
    /**
     * Converted once with the application context when the singleton is built, then used for both
     * padding arguments of setLeftDrawable.
     */
    private final int iconPaddingPx = ScreenUtils2.dpToPx(App.getContext(), 15);
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built on first getInstance through JVM class initialization, so it exists only once and
         * only after first use.
         */
        private static final SupportOpposeIconCache INSTANCE = new SupportOpposeIconCache();

        private InstanceHolder() {
        }
    }

    private SupportOpposeIconCache() {
    }

    public static SupportOpposeIconCache getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11025, new Class[0], SupportOpposeIconCache.class);
        if (result.isSupported) {
            return (SupportOpposeIconCache) result.result;
        }
        return InstanceHolder.INSTANCE;
    }

    /**
     * 缓存图片
     *
     * @param iconUrl 图标URL
     * @param bitmap  图标
     */
    public void cacheBitmap(String iconUrl, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{iconUrl, bitmap}, this, changeQuickRedirect, false, 11011, new Class[]{String.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty URLs, null bitmaps and recycled bitmaps are never stored, so every cached entry
        // was usable when it was put. A later put for the same URL replaces the earlier bitmap.
        if (TextUtils.isEmpty(iconUrl) || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        cache.put(iconUrl, bitmap);
    }

    /**
     * 获取从网络下载的图片（如果下载成功）
     *
     * @param iconUrl 图标URL
     * @return 图标
     */
    public Bitmap getBitmap(String iconUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iconUrl}, this, changeQuickRedirect, false, 11012, new Class[]{String.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        final Bitmap bitmap = cache.get(iconUrl);
        // A bitmap recycled elsewhere after caching is reported as absent, which makes preloadIcon
        // download it again.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        return bitmap;
    }

    /**
     * 播放支持动画
     */
    public void showUpAnimation(View view, SupportOpposeParam param) {
        if (PatchProxy.proxy(new Object[]{view, param}, this, changeQuickRedirect, false, 11013, new Class[]{View.class, SupportOpposeParam.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null || param == null) {
            return;
        }
        String animCode = param.getUpAnimationCode();
        if (TextUtils.isEmpty(animCode)) {
            return;
        }
        // Both the animation file and its UpDown entry must be present; if either is missing, the
        // tap shows no popup.
        if (UpDownManager.getInstance().getAnimFile(animCode) == null) {
            return;
        }
        Comment.UpDown upDown = UpDownManager.getInstance().findUpDown(animCode);
        if (upDown == null) return;
        AnimPopupWindow popupWindow = new AnimPopupWindow(view.getContext(), upDown);
        popupWindow.showAt(view);
    }

    /**
     * 播放踩动画
     */
    public void showDownAnimation(View view, SupportOpposeParam param) {
        if (PatchProxy.proxy(new Object[]{view, param}, this, changeQuickRedirect, false, 11014, new Class[]{View.class, SupportOpposeParam.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null || param == null) {
            return;
        }
        String animCode = param.getDownAnimationCode();
        if (TextUtils.isEmpty(animCode)) {
            return;
        }
        if (UpDownManager.getInstance().getAnimFile(animCode) == null) {
            return;
        }
        Comment.UpDown upDown = UpDownManager.getInstance().findUpDown(animCode);
        if (upDown == null) return;
        AnimPopupWindow popupWindow = new AnimPopupWindow(view.getContext(), upDown);
        popupWindow.showAt(view);
    }

    public void bindComment(Context container, CommentUp commentUp) {
        if (PatchProxy.proxy(new Object[]{container, commentUp}, this, changeQuickRedirect, false, 11016, new Class[]{Context.class, CommentUp.class}, Void.TYPE).isSupported) {
            return;
        }
        // Always passes disableStep as false and uses the shared param, so the icon state set here
        // is global for plain comment lists.
        bindCommentWithParam(container, commentUp, false, this.supportOpposeParam);
    }

    /**
     * 绑定评论
     *
     * @param container   上下文容器
     * @param commentUp   评论点赞数据
     * @param disableStep 是否禁用踩
     * @param param       赞或者踩参数
     */
    public void bindCommentWithParam(Context container, CommentUp commentUp, boolean disableStep, SupportOpposeParam param) {
        if (PatchProxy.proxy(new Object[]{container, commentUp, new Byte(disableStep ? (byte) 1 : (byte) 0), param}, this, changeQuickRedirect, false, 11015, new Class[]{Context.class, CommentUp.class, Boolean.TYPE, SupportOpposeParam.class}, Void.TYPE).isSupported) {
            return;
        }
        if (param == null) {
            return;
        }

        // disableStep is set even when commentUp is null or outside its valid time. In that case
        // the icon URLs and animation codes keep whatever values param already had.
        param.setDisableStep(disableStep);
        if (commentUp != null && commentUp.verifyValidTime()) {
            param.setUpBeforeIcon(commentUp.getUp_before_icon());
            param.setUpAfterIcon(commentUp.getUp_after_icon());
            param.setDownBeforeIcon(commentUp.getDown_before_icon());
            param.setDownAfterIcon(commentUp.getDown_after_icon());
            param.setUpAnimationCode(commentUp.getUp_animation_code());
            param.setDownAnimationCode(commentUp.getDown_animation_code());
            // Downloads are only started here. Views bound right after this call still find no
            // bitmap until the downloads finish.
            preloadIcons(container, param);
        }
    }

    /**
     * 绑定详情（需要传递 disableStep）
     */
    public void bindDetail(Context container, DetailObject detailObject, SupportOpposeParam param) {
        if (PatchProxy.proxy(new Object[]{container, detailObject, param}, this, changeQuickRedirect, false, 11017, new Class[]{Context.class, DetailObject.class, SupportOpposeParam.class}, Void.TYPE).isSupported) {
            return;
        }
        if (param == null) return;
        // detailObject must be non-null, because its comment_up and disable flag are read
        // directly.
        bindCommentWithParam(container, detailObject.comment_up, detailObject.isDisableStep(), param);
    }

    /**
     * 预下载点赞或者点踩图标
     *
     * @param container 上下文容器
     * @param param     赞或者踩参数
     */
    private void preloadIcons(Context container, SupportOpposeParam param) {
        if (PatchProxy.proxy(new Object[]{container, param}, this, changeQuickRedirect, false, 11018, new Class[]{Context.class, SupportOpposeParam.class}, Void.TYPE).isSupported) {
            return;
        }
        if (param == null) return;
        preloadIcon(container, param.getUpBeforeIcon());
        preloadIcon(container, param.getUpAfterIcon());
        preloadIcon(container, param.getDownBeforeIcon());
        preloadIcon(container, param.getDownAfterIcon());
    }

    private void preloadIcon(Context container, String iconUrl) {
        if (PatchProxy.proxy(new Object[]{container, iconUrl}, this, changeQuickRedirect, false, 11019, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(iconUrl)) return;
        // Skips URLs already cached. A URL requested again before its first download finishes is
        // fetched twice, and the second result replaces the first.
        if (getBitmap(iconUrl) != null) return;
        // IconTarget keeps the callback reachable until the file arrives, so the bitmap gets
        // cached.
        ImageLoader.downloadToTarget(container, iconUrl, new IconTarget(new IconTarget.IconLoadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onIconLoaded(@NonNull Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 11026, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Stores the bitmap under the URL this request was built for, which is the key
                // that createIconDrawable later looks up.
                cacheBitmap(iconUrl, bitmap);
            }
        }));
    }

    /**
     * 设置点赞图标
     *
     * @param view  点击View
     * @param param 赞或者踩参数
     */
    public void setUpIcon(SupportOpposeCheckTextView view, SupportOpposeParam param) {
        if (PatchProxy.proxy(new Object[]{view, param}, this, changeQuickRedirect, false, 11020, new Class[]{SupportOpposeCheckTextView.class, SupportOpposeParam.class}, Void.TYPE).isSupported) {
            return;
        }
        applyIcon(view, param, true);
    }

    /**
     * 设置点踩图标
     *
     * @param view  点击View
     * @param param 赞或者踩参数
     */
    public void setDownIcon(SupportOpposeCheckTextView view, SupportOpposeParam param) {
        if (PatchProxy.proxy(new Object[]{view, param}, this, changeQuickRedirect, false, 11021, new Class[]{SupportOpposeCheckTextView.class, SupportOpposeParam.class}, Void.TYPE).isSupported) {
            return;
        }
        applyIcon(view, param, false);
    }

    /**
     * 应用图标到View
     *
     * @param view  点击View
     * @param param 赞或者踩参数
     * @param isUp  是否是点赞
     */
    private void applyIcon(SupportOpposeCheckTextView view, SupportOpposeParam param, boolean isUp) {
        if (PatchProxy.proxy(new Object[]{view, param, new Byte(isUp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11022, new Class[]{SupportOpposeCheckTextView.class, SupportOpposeParam.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null || param == null) {
            return;
        }
        final Context context = view.getContext();
        if (context == null) {
            return;
        }
        Drawable drawable = createIconDrawable(context, param, isUp);
        // A null drawable means neither bitmap is cached yet, so the view keeps its current icon
        // rather than falling back to the bundled thumbs.
        if (drawable != null) {
            view.setLeftDrawable(drawable, iconPaddingPx, iconPaddingPx);
        }

    }

    /**
     * 创建图标选择器
     *
     * @param context 上下文视图
     * @param param   赞或者踩参数
     * @param isUp    是否是点赞
     * @return Drawable 图标选择器
     */
    private Drawable createIconDrawable(Context context, SupportOpposeParam param, boolean isUp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, param, new Byte(isUp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11023, new Class[]{Context.class, SupportOpposeParam.class, Boolean.TYPE}, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        if (param == null) {
            return null;
        }
        // Missing or empty URLs give no usable cached bitmap, so a side with no configured URL is
        // treated like one not yet downloaded.
        Bitmap beforeBitmap = getBitmap(isUp ? param.getUpBeforeIcon() : param.getDownBeforeIcon());
        Bitmap afterBitmap = getBitmap(isUp ? param.getUpAfterIcon() : param.getDownAfterIcon());

        // Both sides must be absent to give up. If only one bitmap is cached, the other state
        // falls back to the bundled thumb icon.
        if (beforeBitmap == null && afterBitmap == null) {
            return null;
        }

        StateListDrawable drawable = new StateListDrawable();
        // For example, if only the up-before icon is cached, the unselected state shows it and the
        // selected state shows the bundled selected thumb.
        Drawable beforeDrawable = beforeBitmap != null ? new BitmapDrawable(context.getResources(), beforeBitmap) : getThumbIcon(context, false);
        Drawable afterDrawable = afterBitmap != null ? new BitmapDrawable(context.getResources(), afterBitmap) : getThumbIcon(context, true);
        // StateListDrawable uses the first matching entry, so the selected state is listed first
        // and the unselected entry covers every other case.
        drawable.addState(new int[]{android.R.attr.state_selected}, afterDrawable);
        drawable.addState(new int[]{-android.R.attr.state_selected}, beforeDrawable);
        return drawable;
    }

    private static Drawable getThumbIcon(Context container, boolean isSelected) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Byte(isSelected ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11024, new Class[]{Context.class, Boolean.TYPE}, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        final Resources res = container.getResources();
        // Reads the saved theme preference rather than the context's configuration, so the
        // fallback icon follows the app's own night mode setting.
        boolean isNightMode = AppThemeModeManager.getInstance().isNightModeSaved();
        if (isSelected) {
            return ResourcesCompat.getDrawable(res,
                    isNightMode ? R.drawable.bbs_ic_thumbup_sel_s_night : R.drawable.bbs_ic_thumbup_sel_s, null);
        } else {
            return ResourcesCompat.getDrawable(res,
                    isNightMode ? R.drawable.bbs_ic_thumbup_nor_s_night : R.drawable.bbs_ic_thumbup_nor_s, null);
        }
    }

    /**
     * 下载Bitmap目标
     */
    public static class IconTarget extends CustomTarget<File> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 下载图标回调
         */
        public interface IconLoadCallback {
            /**
             * 当图标加载完毕
             *
             * @param bitmap bitmap
             */
            void onIconLoaded(@NonNull Bitmap bitmap);
        }

        private final IconLoadCallback callback;

        /**
         * 构造方法
         *
         * @param callback 回调函数
         */
        IconTarget(IconLoadCallback callback) {
            super();
            this.callback = callback;
        }

        @Override
        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
            if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 11027, new Class[]{File.class, Transition.class}, Void.TYPE).isSupported) {
                return;
            }
            // Ignores results that are not a readable regular file, so the callback only ever gets
            // a bitmap decoded from a real file.
            if (!resource.isFile() || !resource.exists() || !resource.canRead()) {
                return;
            }
            final Bitmap bitmap = BitmapUtils.decodeFile(resource.getAbsolutePath());
            // A file that cannot be decoded produces no callback, so nothing is cached and a later
            // bind will try the download again.
            if (bitmap == null) {
                return;
            }
            if (callback != null) {
                callback.onIconLoaded(bitmap);
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }


    }
}
