package com.valrilio.az.ui.views.imagebrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valrilio.az.utils.image.open.ImageOpener;

import java.util.ArrayList;
import java.util.List;

/**
 * Browses a list of goal GIFs (the football GIF items an article or feed opens): the same
 * full-screen browser, over the items' display urls, starting at the tapped one.
 */
public class GifFootballBrowserActivity extends ImageBrowserActvity {

    /**
     * position counts from 1, as ImageOpener.openFromList gives it.
     */
    public static void open(Context context, List<ImageOpener.OpenRequest> requests, int position) {
        if (context == null || requests == null || requests.isEmpty()) {
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < requests.size(); i++) {
            ImageOpener.OpenRequest request = requests.get(i);
            String url = request == null ? null : request.getDisplayUrl();
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            if (i < position - 1) {
                start++;
            }
            urls.add(url);
        }
        if (urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, GifFootballBrowserActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, Math.min(start, urls.size() - 1));
        intent.putExtra(EXTRA_LOCAL, false);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
