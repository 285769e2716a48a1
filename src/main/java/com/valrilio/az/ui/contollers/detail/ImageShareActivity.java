/*
 * Opens the poster share screen in image-share mode for one image, given either as an http URL or
 * as a local file path. launch packs the image and display options into Intent extras.
 * createShareFragment tells the share fragment whether to hide its loading state. onDestroy
 * deletes the image file when the path is not an http URL.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valrilio.az.ui.contollers.detail.tool.ToolShareDiscussImgFragment;
import com.valrilio.app.utils.BitmapUtils;

public class ImageShareActivity extends SharePosterImgActivity {
    public static void launch(Context context, String from, String contentType, String imgUrl) {
        Intent intent = new Intent(context, ImageShareActivity.class);
        intent.putExtra("img_url", imgUrl);
        intent.putExtra("content_type", contentType);
        intent.putExtra("model", "分享");
        intent.putExtra("from", from);
        intent.putExtra("scroll", true);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
        // Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A local image file is removed once the share screen is gone
        if (!hideLoading()) {
            BitmapUtils.deleteFile(imgUrl);
        }
    }

    /**
     * True only for a non-empty imgUrl starting with "http", so https addresses count too. A null
     * or empty imgUrl gives false, so onDestroy still passes it to deleteFile.
     */
    private boolean hideLoading() {
        return !TextUtils.isEmpty(imgUrl) && imgUrl.startsWith("http");
    }

    @Override
    public ToolShareDiscussImgFragment createShareFragment() {
        ToolShareDiscussImgFragment fragment = super.createShareFragment();
        // The same http test that decides file deletion also decides whether the fragment hides
        // its loading state.
        fragment.setHideLoading(hideLoading());
        fragment.setShareImageMode(true);
        return fragment;
    }
}
