/*
 * Creates AsyncImageDrawables for HtmlView whose loaded images are forced into a size×size square.
 * Each one is also shifted vertically against the factory's height when drawn. The width and
 * height passed to createDrawable only set the size Glide loads at; the factory's own size and
 * height decide how the image is laid out and drawn.
 */
package com.valrilio.ui.views.htmlview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ImageFactory implements HtmlView.DrawableFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Line height used only by the draw offset; the createDrawable parameter of the same name
     * shadows it, hence ImageFactory.this.height below.
     */
    private int height;
    private int size;

    public ImageFactory(int height, int size) {
        this.height = height;
        this.size = size;
    }
    @Override
    public AsyncImageDrawable createDrawable(Context context,
                                             String url,
                                             int width,
                                             int height) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, url, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 31763, new Class[]{Context.class, String.class, Integer.TYPE, Integer.TYPE}, AsyncImageDrawable.class);
        if (proxyResult.isSupported) {
            return (AsyncImageDrawable) proxyResult.result;
        }
        AsyncImageDrawable drawable = new AsyncImageDrawable(context, url, width, height) {
            @Override
            public void updateDrawable(Drawable result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 31764, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Replaces the intrinsic bounds set by the target, so super.updateDrawable copies
                // a size×size box onto the wrapper.
                result.setBounds(0, 0, size, size);
                super.updateDrawable(result);
            }

            @Override
            public void draw(Canvas canvas) {
                if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 31765, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
                    return;
                }
                Drawable drawable = getDrawable();
                if (drawable != null) {
                    Rect bounds = drawable.getBounds();
                    canvas.save();
                    // Integer arithmetic: height 60 and bounds height 40 give -(20)/2 = -10,
                    // moving the image up 10 pixels; a difference of 21 also gives -10 because the
                    // division truncates.
                    float translateY = -(ImageFactory.this.height - bounds.height()) / 2;
                    canvas.translate(0, translateY);
                    // ProxyDrawable.draw renders the wrapped drawable inside the translated
                    // canvas, and restore undoes the shift afterwards.
                    super.draw(canvas);
                    canvas.restore();
                }
            }
        };
        // Sizing the placeholder before any image arrives lets spans measure a size×size slot
        // immediately.
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
