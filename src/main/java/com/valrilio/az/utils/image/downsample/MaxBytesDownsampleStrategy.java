/*
 * Glide downsample strategy that first scales the image so it covers the requested size. It then
 * lowers that scale when the decoded bitmap, at 4 bytes per pixel, would go over MAX_BYTES.
 */
package com.valrilio.az.utils.image.downsample;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MaxBytesDownsampleStrategy extends DownsampleStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * QUALITY lets Glide round the sample size so the decoded image stays at least as large as the
     * computed target, not smaller.
     */
    @Override
    public SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        return SampleSizeRounding.QUALITY;
    }

    /**
     * 52,428,800 bytes.
     */
    private static final int MAX_BYTES = 50 * 1024 * 1024;

    /**
     * 按请求尺寸缩放，但保证解码后的bitmap（每像素4字节）不超过 {@link #MAX_BYTES}
     */
    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
       PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(sourceWidth), new Integer(sourceHeight), new Integer(requestedWidth), new Integer(requestedHeight)}, this, changeQuickRedirect, false, 35333, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Float.TYPE);
       if (proxyResult.isSupported) {
          return ((Float) proxyResult.result).floatValue();
       }
       float widthPercentage = requestedWidth / (float) sourceWidth;
       float heightPercentage = requestedHeight / (float) sourceHeight;
       float rt = Math.max( widthPercentage, heightPercentage);
       // The covering scale breaks the cap, so each side gets the largest whole length whose area
       // times 4 stays under MAX_BYTES. For example, 8000x6000 at rt 1 needs 192,000,000 bytes,
       // which gives 4180/8000 and 3135/6000, both 0.5225.
       if( (float) sourceWidth * rt * (float) sourceHeight * rt * 4.0 > MAX_BYTES) {
          return Math.min((int) Math.sqrt((double) sourceWidth  * MAX_BYTES / (4 * (double) sourceHeight))* 1f / sourceWidth,
                  (int) Math.sqrt((double) sourceHeight * MAX_BYTES / (4 * (double) sourceWidth))* 1f / sourceHeight);
       }
       return  rt;
    }
}
