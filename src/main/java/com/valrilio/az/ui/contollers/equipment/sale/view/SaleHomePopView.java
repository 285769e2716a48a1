/*
 * Centered popup for the sale home screen: construction inflates the layout, sizes the cover to a
 * share of the portrait screen width and fills its background with the placeholder's color, then
 * setup loads the bean's image and wires the cover tap. A tap notifies the pop-click listener,
 * then opens the bean's link, with source appended as an inlet parameter, as a local page or in
 * WebActivity. The cancel button, an opened link and a bean without image all call the same
 * dismiss listener, so setCallback must come before setup for the no-image case to reach it.
 */
package com.valrilio.az.ui.contollers.equipment.sale.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.equipment.sale.SaleHomePopBean;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.equipment.common.utils.EquipmentHelper;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.listener.ImageRequestListener;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

/**
 * 销售首页弹框
 */
@SuppressLint("ViewConstructor")
public class SaleHomePopView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected RatioImageView coverImage;
    /**
     * Starts true and turns false only in setup when the bean has neither an image URL nor a
     * resource id, so it reads true before setup runs.
     */
    private boolean show = true;//是否显示成功

    private OnDismissListener dismissListener;
    private OnPopClickListener popClickListener;
    private String source;
    private String referrer;

    /**
     * screenRatio is the share of the portrait screen width given to the cover, applied once in
     * initView.
     */
    public SaleHomePopView(@NonNull Context context, double screenRatio, String source, String referrer) {
        super(context);
        this.source = source;
        this.referrer = referrer;
        initView(context, screenRatio);
    }

    public boolean getShow() {
        return show;
    }

    public void setCallback(OnDismissListener callbackListener) {
        this.dismissListener = callbackListener;
    }

    public void setOnPopClickListener(OnPopClickListener listener) {
        this.popClickListener = listener;
    }

    /**
     * Uses the coverImage found in initView; a null bean leaves the view as built, with show still
     * true and no tap handler on the cover.
     */
    public void setup(final SaleHomePopBean bean) {
        // When PatchProxy reports that a patch supports this call, the patch runs and the method
        // returns here; the same guard opens each method below.
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 17919, new Class[]{SaleHomePopBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bean == null) {
            return;
        }
        Integer[] ratio = EquipmentHelper.parseRatio(bean.ratio, 1, 1);
        coverImage.setRatio(ratio[0], ratio[1], 0);
        final String img = bean.img;
        final int imgResId = bean.imgResId;

        // An image URL wins over a resource id, which is used only when the URL is null or empty;
        // having neither means nothing can be shown.
        if (!TextUtils.isEmpty(img)) {
            ImageLoader.loadImage(getContext(), coverImage, img, ImageLoader.defaultSetting, new ImageRequestListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onProgress(long progress, long total, boolean done) {

                }

                @Override
                public void onImageReady(Drawable errorDrawable, boolean b) {

                    if (PatchProxy.proxy(new Object[]{errorDrawable, new Byte(b?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 17923, new Class[]{Drawable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Once the image is ready the placeholder-colored background from initView is
                    // cleared so it no longer shows around the picture.
                    coverImage.setBackgroundColor(App.getContext().getResources().getColor(android.R.color.transparent));
                }

                @Override
                public void onImageFailed(String url, Exception e) {

                    if (PatchProxy.proxy(new Object[]{url, e}, this, changeQuickRedirect, false, 17922, new Class[]{String.class, Exception.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // On failure the background returns to the placeholder's color so the popup
                    // area stays filled.
                    coverImage.setBackgroundColor(getDrawableColor(App.getContext(), ImageLoader.getPlaceholderDrawable()));

                }
            });
        } else if (imgResId != 0) {
            coverImage.setImageResource(imgResId);
        } else {
            // With nothing to display the popup marks itself not shown and asks to be dismissed
            // right away, synchronously inside setup, so a listener set afterwards misses this
            // call.
            show = false;
            coverImage.setBackgroundColor(App.getContext().getResources().getColor(android.R.color.transparent));
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }

        coverImage.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17924, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The click listener hears every tap, even when the link below turns out empty and
                // nothing opens.
                if (popClickListener != null) {
                    popClickListener.onPopClick();
                }
                Context context = getContext();
                String url = UrlParamParser.appendParam(bean.url, "inlet", source);
                if (!TextUtils.isEmpty(url) && context != null) {
                    // A false result means no in-app page took the link, so it falls back to
                    // WebActivity with the URL wrapped in a WebParameter.
                    if (!WebToAppPage.openLocalPage(getContext(), url, referrer)) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("web_parameter", new WebParameter(url));
                        context.startActivity(intent);
                    }
                    // Dismissal follows only a link that was opened; an empty URL or a null
                    // context leaves the popup up.
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                }
            }
        });
    }

    private void initView(Context context, double screenRatio) {
        if (PatchProxy.proxy(new Object[]{context, new Double(screenRatio)}, this, changeQuickRedirect, false, 17917, new Class[]{Context.class, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.layout_sale_popup_center, this);
        coverImage = (RatioImageView) findViewById(R.id.iv_cover);
        findViewById(R.id.iv_cancel).setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17921, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        // Only the width is set, e.g. a 1080 px portrait width times a screenRatio of 0.8 gives
        // 864 px; without layout params the cover keeps the size the layout gives it.
        ViewGroup.LayoutParams params = coverImage.getLayoutParams();
        if (params != null) {
            params.width = (int) (getScreenWidth(getContext()) * screenRatio);
        }
        coverImage.setBackgroundColor(getDrawableColor(context, ImageLoader.getPlaceholderDrawable()));
    }

    /**
     * 获取 是 竖屏 的 宽度
     */
    public static int getScreenWidth(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17918, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        DisplayMetrics displayMetrics = ScreenUtils2.getDisplayMetrics2(context);
        // Taking the smaller side gives the portrait width in either orientation, e.g. a 2340 x
        // 1080 landscape display yields 1080.
        return Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * 取图片 (2,2) 处像素的颜色，取不到时返回默认颜色
     */
    private int getDrawableColor(Context context, Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, drawable}, this, changeQuickRedirect, false, 17920, new Class[]{Context.class, Drawable.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            if (drawable != null) {
                if (drawable instanceof ColorDrawable) {
                    return ((ColorDrawable) drawable).getColor();
                } else if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (bitmap != null) {
                        // The bitmap needs at least 3 pixels on each side for (2,2) to lie inside
                        // it; a 2 x 2 bitmap falls through to the default color, as do other
                        // drawable types, a null drawable and any exception while reading.
                        if (bitmap.getWidth() >= 3 && bitmap.getHeight() >= 3) {
                            return bitmap.getPixel(2, 2);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        int defaultColor = context.getResources().getColor(R.color.color_fff8f8f8);
        return defaultColor;
    }


    // 回调

    public interface OnDismissListener {
        /**
         * Called by the cancel button, by an opened link and by setup when there is no image, so
         * one listener can hear more than one call.
         */
        public void onDismiss();
    }


    public interface OnPopClickListener {
        public void onPopClick();
    }

}
