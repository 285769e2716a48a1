package com.valrilio.az.ui.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valrilio.az.entries.video.VideoItemInfo;

import java.util.Map;

/**
 * Handles taps on promoted (operation) items of the lists: an item with an op_type is an
 * operation, and its op_ext "url" is opened. The methods return whether the tap was taken; for any
 * other item the caller opens it the usual way.
 */
public final class AdvClickHandler {

    private AdvClickHandler() {
    }

    public static boolean handleClick(Context context, String title, String opType, Map<String, Object> opExt, String thumbnail) {
        if (context == null || TextUtils.isEmpty(opType) || opExt == null) {
            return false;
        }
        Object url = opExt.get("url");
        if (url == null || TextUtils.isEmpty(url.toString())) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean handleClick(Context context, VideoItemInfo item) {
        return item != null && handleClick(context, item.title, item.op_type, item.op_ext, item.thumbnail);
    }

    public static boolean handleOperation(Context context, String title, String opType, Map<String, Object> opExt, String thumbnail) {
        return handleClick(context, title, opType, opExt, thumbnail);
    }

    public static boolean handleAdvClick(Context context, String title, String opType, Map<String, Object> opExt, String thumbnail) {
        return handleClick(context, title, opType, opExt, thumbnail);
    }

    public static boolean handleVideo(Context context, VideoItemInfo item) {
        return handleClick(context, item);
    }
}
