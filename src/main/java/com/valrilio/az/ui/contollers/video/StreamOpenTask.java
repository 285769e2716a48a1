/*
 * Resolves how a short video should play by asking ZhiboStreamRequest for a ZhiboStream on a
 * background thread, then routes the result on the main thread by its type. A playable type (empty
 * or "stream") is loaded through loadStream in the background and then reported to
 * onStreamResolved. Other types end with onStreamResolved(null) unless confirmFirst is set, in
 * which case a play dialog appears and its confirm button opens a link, starts PlayActivity or
 * launches a browser app. Subclasses supply loadStream and onStreamResolved, and each non-dialog
 * path and each dialog button ends in exactly one onStreamResolved call.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valrilio.az.biz.net.live.ZhiboStreamRequest;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.detail.market.PlaybackLinkLauncher;
import com.valrilio.az.ui.contollers.play.control.method.webview.PlayActivity;
import com.valrilio.az.ui.contollers.play.control.method.webview.PlayParameter;
import com.valrilio.az.ui.views.PlayDialogs;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.log.Logger;

/**
 * 解析视粕播放流的异步任务
 *
 */

public abstract class StreamOpenTask extends AsyncTask<Void, Void, ZhiboStream> {

    private Activity activity;

    private VideoItemInfo videoInfo;

    /**
     * Holds the resolved stream. doInBackground requests one only while this is null, and the
     * inner/explorer branch later reads its url for the play parameter.
     */
    private ZhiboStream stream;

    /**
     * When false, non-playable results are never offered to the user and the task reports null.
     * The true initializer is always overwritten by the constructor.
     */
    private boolean confirmFirst = true;

    public StreamOpenTask(Activity activity, VideoItemInfo videoInfo, boolean confirmFirst) {
        this.videoInfo = videoInfo;
        this.activity = activity;
        this.confirmFirst = confirmFirst;
    }

    @Override
    public ZhiboStream doInBackground(Void... params) {
        try {
            ZhiboStreamRequest request = new ZhiboStreamRequest(activity);
            if (stream == null) {
                stream = request.requestShortVideoStream(videoInfo.title, videoInfo.video_url,
                        videoInfo.url, videoInfo.label, videoInfo.title);
            }

            // Only playable types are loaded here on the worker thread. Link, inner, explorer,
            // browser and any other type are left for onPostExecute to handle on the main thread.
            if (stream != null && (TextUtils.isEmpty(stream.type) || "stream".equals(stream.type))) {
                loadStream(stream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including one thrown inside loadStream, clears the stream, so
            // onPostExecute takes its null branch and reports onStreamResolved(null).
            stream = null;
        }
        return stream;
    }

    @Override
    public void onPostExecute(final ZhiboStream result) {
        super.onPostExecute(result);
        if (result != null) {
            // Same type test as in doInBackground, so a stream that was loaded there is the one
            // reported through onStreamResolved here.
            if (TextUtils.isEmpty(result.type) || "stream".equals(result.type)) {
                onStreamResolved(result);
            } else {
                if (confirmFirst) {
                    // The first listener handles confirm and the second handles cancel; cancel
                    // reports null, so the caller still receives exactly one callback.
                    PlayDialogs.showPlayAlertWithCallbacks(activity, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The server-supplied tip is shown before any launch, whatever the
                            // type.
                            ToastUtils.showToast(activity, result.tip);
                            //展示类型，link 为外链打开
                            if ("link".equals(result.type)) {
                                PlaybackLinkLauncher.openInBrowser(activity, result.url, false);
                            } else if ("inner".equals(result.type) || "explorer".equals(result.type)) {
                                PlayParameter parameter = new PlayParameter();
                                // The play URL comes from the stream field, which is the same
                                // object doInBackground returned as result.
                                parameter.setHttpUrl(stream.url);
                                // The detail URL is a fixed prefix followed by videoInfo.url, and
                                // the video title fills both channel and title. The item is marked
                                // not live with list position -1.
                                parameter.setDetailUrl("http://m.livesite.example/m/android/" + videoInfo.url);
                                parameter.setLabel(videoInfo.label);
                                parameter.setChannel(videoInfo.title);
                                parameter.setTitle(videoInfo.title);
                                parameter.setLive(false);
                                parameter.setZhiboStream(result);
                                parameter.setListPosition(-1);
                                parameter.setFrom("短视频");
                                PlayActivity.start(activity, parameter);
                            } else if ("browser".equals(result.type)) {
                                // Picks the first listed browser whose package name is non-empty
                                // and installed. For example, with browsers A (not installed), B
                                // and C (both installed) it picks B; a null list or no match
                                // leaves targetBrowser null.
                                ZhiboStream.Browser targetBrowser = null;
                                if (result.browsers != null) {
                                    for (ZhiboStream.Browser browser : result.browsers) {
                                        if (!TextUtils.isEmpty(browser.packname)
                                                && AppPackageUtils.isPackageInstalled(activity, browser.packname)) {
                                            targetBrowser = browser;
                                            break;
                                        }
                                    }
                                }
                                Intent intent = new Intent();
                                Uri uri = Uri.parse(result.url);
                                // With no match the package is set to an empty string rather than
                                // left unset. If the launch throws, the catch retries with an
                                // intent that names no package, so the system chooses any handler.
                                intent.setPackage(targetBrowser != null ? targetBrowser.packname : "");
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // 尝试不明确指定浏览器
                                    intent = new Intent();
                                    uri = Uri.parse(result.url);
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(uri);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // If this second launch also fails, the error is only logged
                                    // and the task still reports null below.
                                    try {
                                        activity.startActivity(intent);
                                    } catch (Exception e1) {
                                        Logger.error("video", "BROWSER 浏览器调用失败：" + e1.getMessage());
                                        e1.printStackTrace();
                                    }
                                }
                            } else {
                                // An unrecognised type is handed to onStreamResolved unchanged,
                                // and return skips the null report below, so only one callback
                                // happens.
                                onStreamResolved(result);
                                return;
                            }
                            // After handling link, inner/explorer or browser, the caller gets
                            // null, because playback went to a browser or PlayActivity instead of
                            // loadStream.
                            onStreamResolved(null);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onStreamResolved(null);
                        }
                    });
                } else {
                    onStreamResolved(null);
                }
            }
        } else {
            onStreamResolved(null);
        }
    }

    /**
     * Runs on the main thread once onPostExecute has chosen the outcome. It gets the stream for
     * playable types and for unrecognised types confirmed in the dialog. It gets null after
     * failure, cancel, a disabled confirmation, or a hand-off to a browser or PlayActivity.
     */
    public abstract void onStreamResolved(ZhiboStream stream);

    /**
     * 解析完播放流信息后，加载播放流。
     */
    public abstract void loadStream(ZhiboStream stream);
}
