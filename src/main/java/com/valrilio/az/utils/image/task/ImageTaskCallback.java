package com.valrilio.az.utils.image.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.shizhefei.task.Code;
import com.valrilio.az.ui.views.SimpleTaskCallback;

/**
 * The page's side of an ImageCompressTask: a waiting dialog while the photo is prepared, and a
 * note when it could not be. Pages extend onPostExecute (calling super) to use the photo.
 */
public class ImageTaskCallback extends SimpleTaskCallback<String, Void> {

    private final Activity activity;
    private ProgressDialog dialog;

    public ImageTaskCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage("正在处理图片...");
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onPostExecute(Code code, Exception exception, String path, Void fail) {
        if (dialog != null) {
            if (dialog.isShowing() && activity != null && !activity.isFinishing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        if (code != Code.SUCESS && code != Code.CANCEL && activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, "图片处理失败", Toast.LENGTH_SHORT).show();
        }
    }
}
