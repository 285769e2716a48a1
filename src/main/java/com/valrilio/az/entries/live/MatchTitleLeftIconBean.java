/*
 * Describes an icon by url, width and height, and its static setHotIcon shows or hides an
 * ImageView depending on whether a bean is present.
 */
package com.valrilio.az.entries.live;

import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.utils.image.ImageLoader;

import java.io.Serializable;

public class MatchTitleLeftIconBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public float w;
    public float h;

    public MatchTitleLeftIconBean() {
    }

    // 设置左侧热门图标,没有数据应该隐藏
    public static void setHotIcon(MatchTitleLeftIconBean leftIconBean, ImageView imageView) {
        // Static method, so the proxy receives null as its target object.
        if (PatchProxy.proxy(new Object[]{leftIconBean, imageView}, null, changeQuickRedirect, true, 2691, new Class[]{MatchTitleLeftIconBean.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean hides the view with GONE, so it keeps no layout space; imageView itself must
        // not be null, since both branches call it.
        if (leftIconBean == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // The view is made visible before the load starts, and w and h are passed through as
            // floats alongside the url.
            ImageLoader.loadSizedImage(imageView, leftIconBean.w, leftIconBean.h, leftIconBean.url, null);
        }
    }
}
