/*
 * Shows one GIF image in a vertical panel: each constructor inflates the panel layout into this
 * view and keeps its large ImageView, and setImgUrl then loads a URL into that view through
 * ImageLoader with its GIF setting.
 */
package com.valrilio.az.ui.views.gif;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.utils.image.ImageLoader;

public class GifLongClickPopView extends LinearLayout implements View.OnClickListener {
    /**
     * Shared redirect handle passed to each PatchProxy.proxy call; when the proxy reports a call
     * as supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView bigImageView;

    public GifLongClickPopView(Context context) {
        this(context, null);
    }

    public GifLongClickPopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifLongClickPopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GifLongClickPopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 31372, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById that follows can find the image view.
        inflate(context, R.layout.layout_gif_long_click_pop_view, this);
        setOrientation(VERTICAL);

        bigImageView = (ImageView) findViewById(R.id.iv_big);
    }

    public void setImgUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 31373, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Relies on initView having set bigImageView; the two trailing nulls are handed to
        // ImageLoader as they are.
        ImageLoader.loadImage(getContext(), bigImageView, url, ImageLoader.getStationGifSetting(), null, null);
    }

    @Override
    public void onClick(View v) {
    }
}
