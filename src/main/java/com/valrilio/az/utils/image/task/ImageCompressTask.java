package com.valrilio.az.utils.image.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.valrilio.app.utils.image.RatioUtils;

import java.io.File;
import java.io.IOException;

/**
 * Shrinks a photo the app just took, in place, before it is shown and uploaded: at most MAX_SIDE
 * px on its long side, turned upright as the camera recorded it, saved as a JPEG. Gives the path
 * back; a file that is no readable image fails.
 */
public class ImageCompressTask implements Task<String, Void> {

    public static final int MAX_SIDE = 1280;

    private final String path;
    private volatile boolean cancelled;

    public ImageCompressTask(String path) {
        this.path = path;
    }

    @Override
    public Data<String, Void> execute(ProgressSender sender) throws Exception {
        if (path == null || cancelled) {
            return Data.madeFail(null);
        }
        File file = new File(path);
        return compress(file, file) ? Data.<String, Void>madeSuccess(path) : Data.<String, Void>madeFail(null);
    }

    @Override
    public void cancle() {
        cancelled = true;
    }

    /** Writes the shrunk, upright copy of src to dst (which may be src); false if src is no image. */
    public static boolean compress(File src, File dst) {
        Bitmap bitmap = RatioUtils.decodeScaledBitmap(src, MAX_SIDE, MAX_SIDE);
        if (bitmap == null) {
            return false;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        float scale = longSide > MAX_SIDE ? MAX_SIDE / (float) longSide : 1f;
        int degrees = rotation(src);
        if (scale != 1f || degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(degrees);
            Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (turned != bitmap) {
                bitmap.recycle();
                bitmap = turned;
            }
        }
        File saved = RatioUtils.saveBitmap(bitmap, dst.getAbsolutePath());
        bitmap.recycle();
        return saved != null;
    }

    private static int rotation(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
