/*
 * Downloads the URL in a DownloadRecord into the record's file as a background task, resuming from
 * the stored byte offset when the server has reported range support. doInBackground sends an
 * OkHttp request and follows redirects by hand, carrying any Set-Cookie forward. It then streams
 * the body into the file at that offset while publishing progress. The record is the shared state:
 * status 3, 4, 5 and 6 mark running, cancelled, finished and error. The context set through
 * setContext is read only when the file cannot be opened, to check storage permission.
 */
package com.valrilio.az.utils.download;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.shizhefei.task.biz.tasks.Task;
import com.valrilio.az.biz.download.DownloadRecord;
import com.valrilio.app.utils.AndPermissionUtils;
import com.valrilio.az.utils.file.Util;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.log.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask2 extends Task {

    /**
     * Error codes sent through publishError, and through handleError also stored on the record.
     */
    public static final int ERRORCODE_INVALID_URL = 1;
    /**
     * SDCard不可用
     */
    public static final int ERRORCODE_SDCARD_UNUSE = 2;
    /**
     * 网络异常
     */
    public static final int ERRORCODE_NETWORK = 3;
    /**
     * IO错误
     */
    public static final int ERRORCODE_IO = 4;
    public static final int ERRORCODE_UNKNOW = 5;
    /**
     * SDCard错误
     */
    public static final int ERRORCODE_SDCARD_ERROR = 6;

    protected volatile Context context;
    protected volatile OkHttpClient client = HttpClientProvider.getClient();
    /**
     * Bundle key under which createBundle stores the record and from which the Bundle constructor
     * reads it back.
     */
    public static final String INTENT_RECORD_KEY = "Intent_Serializable_DownloadRecord";

    protected volatile DownloadRecord downloadRecord;

    private static Bundle createBundle(DownloadRecord downloadRecord) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DownloadTask2.INTENT_RECORD_KEY, downloadRecord);
        return bundle;
    }

    /**
     * params must hold a DownloadRecord under INTENT_RECORD_KEY, as createBundle produces.
     */
    public DownloadTask2(String taskKey, Bundle params) {
        super(taskKey, params);
        this.downloadRecord = (DownloadRecord) params.getSerializable(INTENT_RECORD_KEY);
    }

    /**
     * The task key comes from the record, so the key and the Bundle always describe the same
     * download.
     */
    public DownloadTask2(DownloadRecord record) {
        super(record.getTaskKey(), createBundle(record));
        downloadRecord = record;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Nothing to release here; the copy loop polls isCancle between reads and stops on its own.
     */
    @Override
    public void doCancleTask() {
    }

    /**
     * Always returns the same record it was built with, mutated to reflect the outcome.
     */
    @Override
    public DownloadRecord doInBackground(Bundle params) {
        Response response = null;
        long start = 0;
        String mimeType;
        String cookie;
        boolean isSuccess = false;

        try {
            // Without range support a resume cannot be requested, so the offset drops to 0 and the
            // whole body is written again from the file's start.
            if (!downloadRecord.isAcceptRanges()) {
                downloadRecord.setCurrentSize(0);
            }

            updateProgress(downloadRecord.getCurrentSize(), downloadRecord.getSize());

            // status 5: already finished
            if (downloadRecord.getStatus() == 5) {
                return downloadRecord;
            }

            // start is the resume offset and also the rollback point: if 500 bytes are copied
            // after an offset of 1000 and the socket drops, the catch resets currentSize to 1000.
            start = downloadRecord.getCurrentSize();
            mimeType = downloadRecord.getMimeType();
            String downloadURL = downloadRecord.getUrl();
            Request.Builder builder;
            cookie = null;
            // Each pass sends one request; a redirect loops again with the new URL, and a success
            // or any other status leaves the loop.
            while (true) {
                builder = new Request.Builder().
                        url(new URL(downloadURL))
                        .removeHeader("User-Agent") //设置User-Agent
                        .addHeader("User-Agent", "Snowdream Mobile")
                        .addHeader("Connection", "Keep-Alive");

                // Forwards the cookie that the previous redirect response set.
                if (cookie != null && cookie != "") {
                    builder.addHeader("Cookie", cookie);
                }


                // For example, an offset of 1000 sends "bytes=1000-".
                if (start > 0) {
                    builder.addHeader("Range", "bytes=" + start + "-");
                }
                Request request = builder.build();
                response = client.newCall(request).execute();
                Logger.debug("download", "HTTP STATUS CODE: " + response.code());
                //请求返回200，重定向
                boolean isInterrupt = false;
                // isSuccessful covers every 2xx code, including a 206 partial response.
                if (response.isSuccessful()) {
                    String transferEncoding = response.header("Transfer-Encoding");
                    if (!TextUtils.isEmpty(transferEncoding) && transferEncoding.equalsIgnoreCase("chunked")) {
                        Logger.debug("download", "HTTP MODE: TRUNKED");
                    } else {
                        Logger.debug("download", "HTTP MODE: DEFAULT");
                    }
                    // Range support is recorded only on a fresh download, so a resumed request
                    // keeps the earlier flag.
                    if (start == 0) {
                        String acceptRanges = response.header("Accept-Ranges");
                        if (!TextUtils.isEmpty(acceptRanges) && acceptRanges.equalsIgnoreCase("bytes")) {
                            Logger.debug("download", "Accept-Ranges: bytes");
                            downloadRecord.setAcceptRanges(true);
                        } else {
                            Logger.debug("download", "Accept-Ranges: none");
                            downloadRecord.setAcceptRanges(false);
                        }
                    }
                    isSuccess = true;
                    break;
                } else if (response.isRedirect()) {
                    isInterrupt = true;
                    downloadURL = new URL(new URL(downloadURL), response.header("Location")).toString();
                    cookie = response.header("Set-Cookie");
                    response.close();
                    Logger.info("download", "Redirect Url : " + downloadURL);
                }

                if (isInterrupt) {

                } else {
                    break;
                }
            }


            // Reached when the last response was neither 2xx nor a redirect; unlike handleError
            // this leaves the record's error code and info unchanged.
            if (!isSuccess) {
                publishError(ERRORCODE_INVALID_URL, "下载链接已失效");
                Logger.error("download", "Http Connection error. url:" + downloadRecord.getUrl());
                // status 6: error
                downloadRecord.setStatus(6);
                return downloadRecord;
            }
            Logger.debug("download", "Successed to establish the http connection." + "Ready to download...");

            ResponseBody responseBody = response.body();
            if (start == 0) {
                // contentLength is -1 when unknown; the record stores 0 then, but updateProgress
                // below receives the raw value.
                long size = responseBody.contentLength();
                downloadRecord.setSize(size > 0 ? size : 0);
                // On a fresh download the response content type replaces the stored mime type.
                if (responseBody.contentType() != null && mimeType != responseBody.contentType().toString()) {
                    mimeType = responseBody.contentType().toString();
                    downloadRecord.setMimeType(mimeType);
                }
                updateProgress(0, size);
            }


            // status 3: running
            downloadRecord.setStatus(3);
            // Re-anchors the counter at the offset so the per-chunk additions below count from
            // there.
            downloadRecord.setCurrentSize(start);

            // The body is written from the stored offset into the record's file; cancellation is
            // checked between reads.
            RandomAccessFile file = new RandomAccessFile(downloadRecord.getPath(), "rw");
            InputStream inputStream = responseBody.byteStream();
            try {
                // Mode "rw" does not truncate, so bytes before the offset stay in place.
                file.seek(start);
                byte[] buffer = new byte[8192];
                int read;
                while (!isCancle() && (read = inputStream.read(buffer)) != -1) {
                    file.write(buffer, 0, read);
                    // Progress is published after every chunk of up to 8192 bytes.
                    downloadRecord.setCurrentSize(downloadRecord.getCurrentSize() + read);
                    updateProgress(downloadRecord.getCurrentSize(), downloadRecord.getSize());
                }
            } finally {
                // Closes the stream and file even when a read or write throws; the response itself
                // is closed in the outer finally.
                inputStream.close();
                file.close();
            }

            // A cancelled task ends as 4; otherwise it ends as 5 with a finish time.
            if (isCancle()) {
                // status 4: cancelled
                downloadRecord.setStatus(4);
            } else {
                downloadRecord.setStatus(5);
                downloadRecord.setFinishTime(System.currentTimeMillis());
            }
        } catch (MalformedURLException e) {
            // Thrown by new URL, including when resolving a redirect Location.
            downloadRecord.setCurrentSize(start);
            handleError(ERRORCODE_NETWORK, "网络繁忙", e);
        } catch (ProtocolException e) {
            downloadRecord.setCurrentSize(start);
            handleError(ERRORCODE_NETWORK, "网络繁忙", e);
        } catch (FileNotFoundException e) {
            // Thrown when the file cannot be opened; the permission and storage checks choose the
            // code and message, and without permission currentSize is not rolled back.
            if (AndPermissionUtils.hasStoragePermission(context)) {
                if (Util.isStorageAvailable(context, downloadRecord.getSaveDir()) == true) {
                    downloadRecord.setCurrentSize(start);
                    handleError(ERRORCODE_IO, "文件路径有问题", e);
                } else {
                    downloadRecord.setCurrentSize(start);
                    handleError(ERRORCODE_SDCARD_ERROR, "存储卡不存在或未挂载", e);
                }
            } else {
                handleError(ERRORCODE_IO, "请在设置中开启存储空间权限", e);
            }

        } catch (SocketException e) {
            // SocketException is an IOException, so this catch must come before the general
            // IOException one to get its own message.
            downloadRecord.setCurrentSize(start);
            handleError(ERRORCODE_IO, "网络连接中断", e);
        } catch (IOException e) {
            downloadRecord.setCurrentSize(start);
            handleError(ERRORCODE_IO, "网络连接失败", e);
        } catch (Exception e) {
            downloadRecord.setCurrentSize(start);
            handleError(ERRORCODE_IO, "未知错误", e);
        } finally {
            // Runs on every path; a redirect response was already closed inside the loop.
            if (response != null) {
                response.close();
            }
        }
        return downloadRecord;
    }

    /**
     * Marks the record as failed, stores the code and message on it, publishes them and logs the
     * exception with the record's URL.
     */
    public void handleError(int errorCode, String errorInfo, Exception e) {
        // status 6: error
        downloadRecord.setStatus(6);
        downloadRecord.setErrorInfo(errorInfo);
        downloadRecord.setErrorCode(errorCode);
        publishError(errorCode, errorInfo);
        Logger.error("download", errorInfo + "\n url:" + downloadRecord.getUrl(), e);
    }

    /**
     * Attaches the record's file name to every progress event.
     */
    public void updateProgress(long progress, long max) {
        publishProgress(progress, max, downloadRecord.getFileName());
    }


}
