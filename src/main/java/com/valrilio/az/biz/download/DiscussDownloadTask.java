/*
 * Runs through a list of comment animations in doInBackground, fetching each with a blocking
 * OkHttp call. Each success is passed to publishProgress, which reaches the callback's onValue
 * through onProgressUpdate, and the overall result reaches onFinished through onPostExecute. A
 * failed item does not stop the loop, while cancellation does.
 */
package com.valrilio.az.biz.download;

import com.valrilio.az.entries.detail.DeviceDiscuss;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.ui.contollers.detail.view.DiscussAnimManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads each comment animation to its file under the animation folder (via a ".part" file,
 * so a file only appears once complete), hands each finished one to the callback, and reports at
 * the end whether all succeeded.
 */
public class DiscussDownloadTask extends AsyncTask<List<DeviceDiscuss.DiscussAnim>, DeviceDiscuss.DiscussAnim, Boolean> {

    private final Callback2<DeviceDiscuss.DiscussAnim> callback;

    public DiscussDownloadTask(Callback2<DeviceDiscuss.DiscussAnim> callback) {
        this.callback = callback;
    }

    @Override
    public Boolean doInBackground(List<DeviceDiscuss.DiscussAnim>... lists) {
        // A missing list counts as failure, so onFinished receives false.
        if (lists == null || lists.length == 0 || lists[0] == null) {
            return false;
        }
        boolean allDone = true;
        for (DeviceDiscuss.DiscussAnim anim : lists[0]) {
            // Checked before each item. Files already downloaded stay on disk, and the task
            // returns false.
            if (isCancelled()) {
                return false;
            }
            if (download(anim)) {
                publishProgress(anim);
            } else {
                // One failure makes the whole result false, but later items are still tried.
                allDone = false;
            }
        }
        return allDone;
    }

    private boolean download(DeviceDiscuss.DiscussAnim anim) {
        // A null item or an empty url counts as a failure, without any request.
        if (anim == null || anim.getDownloadUrl() == null || anim.getDownloadUrl().isEmpty()) {
            return false;
        }
        File target = DiscussAnimManager.getTempFile(DiscussAnimManager.toKey(anim.id));
        // The bytes go to a sibling ".part" file, and only a complete download is renamed to the
        // name DiscussAnimManager looks up.
        File part = new File(target.getPath() + ".part");
        if (target.getParentFile() != null) {
            // The mkdirs result is ignored. If the folder cannot be made, FileOutputStream throws
            // and the catch below returns false.
            target.getParentFile().mkdirs();
        }
        Request request = new Request.Builder().url(anim.getDownloadUrl()).build();
        try (Response response = HttpClientProvider.getClient().newCall(request).execute()) {
            // A non-2xx status or missing body fails before the ".part" file is created.
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // The rename result is the item's result, so a failed rename counts as a failed
            // download.
            return part.renameTo(target);
        } catch (Exception e) {
            // Any exception removes a partly written file, so a half download never takes the
            // target name.
            part.delete();
            return false;
        }
    }

    @Override
    public void onProgressUpdate(DeviceDiscuss.DiscussAnim... values) {
        if (callback != null && values != null && values.length > 0) {
            callback.onValue(values[0]);
        }
    }

    @Override
    public void onPostExecute(Boolean success) {
        if (callback != null) {
            // Boolean.TRUE.equals turns a null result into false.
            callback.onFinished(Boolean.TRUE.equals(success));
        }
    }
}
