/*
 * Supplies a local image file for a share request: it downloads the image at the given URL through
 * ImageLoader, copies it into the share directory and renames it with a detected image extension.
 * It falls back to the bundled default share drawable when the URL is empty or a step throws.
 */
package com.valrilio.app.biz;

import android.content.Context;
import android.text.TextUtils;

import com.valrilio.az.R;
import com.valrilio.az.socialize.adapter.impl.RequestAdapterImpl;
import com.valrilio.app.utils.BitmapUtils;
import com.valrilio.app.utils.StreamUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.log.Logger;

import java.io.File;

public class ShareImageRequestAdapter extends RequestAdapterImpl {
    private static final String TAG = "h";

    private Context context;

    public ShareImageRequestAdapter(Context context) {
        this.context = context;
    }

    @Override
    public File getFile(String url) {
        File file = null;
        // For an empty URL the default drawable is returned directly; if loading it throws, the
        // method goes on to try downloading the empty URL.
        if (TextUtils.isEmpty(url)) {
            try {
                return ImageLoader.downloadFile(context, R.drawable.ic_defaul_share, Integer.MIN_VALUE, Integer.MIN_VALUE);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }
        try {
            file = ImageLoader.downloadFile(context, url, Integer.MIN_VALUE, Integer.MIN_VALUE);
            if (file == null) {
                return null;
            }
            File dir = new File(AppConfig.getShareDir());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The copy is named from the current time in milliseconds with a .tmp suffix until its
            // type is known.
            File tempFile = new File(dir, System.currentTimeMillis() + ".tmp");
            StreamUtils.copyFile(file, tempFile);
            String type = BitmapUtils.getImageExtension(tempFile);
            if (type != null) {
                file = BitmapUtils.renameFile(tempFile, System.currentTimeMillis() + "." + type);
            } else {
                file = tempFile;
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
            // If this fallback also fails, file keeps its last value: the downloaded cache file
            // when the failure came after the download, or null when the download itself threw.
            try {
                file = ImageLoader.downloadFile(context, R.drawable.ic_defaul_share, Integer.MIN_VALUE, Integer.MIN_VALUE);
            } catch (Exception ignore) {
                Logger.error(TAG, "retry default img:" + ignore);
            }
        }
        return file;
    }
}
