/*
 * Downloads each animation in a list on a background task into a temporary file, following HTTP
 * redirects by hand, and on success renames that file to its final animation path. doInBackground
 * drives the loop, calling download and then moveAnimation for each entry. Both methods get the
 * temp path from UpDownManager for the same animation_code, so the rename finds the file just
 * written. Each method first asks PatchProxy whether to replace its body and returns the proxied
 * result if so. The task reports true only when every entry downloaded.
 */
package com.valrilio.az.biz.download;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.storage.StorageBuilder;
import com.valrilio.az.base.core.App;
import com.valrilio.az.base.storage.subdir.CommonDir;
import com.valrilio.az.entries.config.Comment;
import com.valrilio.az.ui.contollers.detail.view.UpDownManager;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.file.Util;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.URL;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadAnimTask extends AsyncTask<List<Comment.UpDown>, Comment.UpDown, Boolean> {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; each method runs its own
     * body unless the proxy reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Boolean doInBackground(List<Comment.UpDown>... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 1119, new Class[]{List[].class}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only params[0] is read; a null or empty varargs array yields false.
        if (params != null && params.length > 0) {
            List<Comment.UpDown> animList = params[0];
            // Stays true only if every download succeeds, and a failure does not stop the loop.
            // With three entries where the second fails, the first and third are moved and the
            // result is false; an empty list returns true.
            boolean isDownload = true;
            for (Comment.UpDown animation : animList) {
                // The move runs only after a successful download, so a cancelled or failed temp
                // file is not renamed.
                if (download(animation)) {
                    moveAnimation(animation);
                } else {
                    isDownload = false;
                }
            }

            return isDownload;
        } else {
            return false;
        }
    }

    private boolean download(Comment.UpDown animation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1121, new Class[]{Comment.UpDown.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String tempFilePath = UpDownManager.getInstance().getUpCacheFile(animation.animation_code);
        String animStoragePath = new StorageBuilder().withDir(CommonDir.AnimCache).build().getAbsolutePath();
        Response response = null;
        InputStream is = null;
        RandomAccessFile raf = null;
        try {
            // Ensures the AnimCache directory exists, since its free space is checked before any
            // bytes are written.
            if (!new File(animStoragePath).exists()) {
                new File(animStoragePath).mkdirs();
            }
            String url = animation.animation_url;
            String cookie = null;

            // http流程：建立http链接、发送请求、连接成功、返回响应，注意加入重定向跳转Location，
            boolean mRedirect = false;
            boolean mFinished = false;
            // Repeats only while the last response was a redirect, each hop targeting the resolved
            // Location.
            do {
                Request.Builder builder = new Request.Builder()
                        .url(new URL(url))
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", "Snowdream Mobile")
                        .addHeader("Connection", "Keep-Alive");
                // A Set-Cookie value from the previous redirect is sent on the next hop; the first
                // request carries none.
                if (cookie != null && cookie != "") {
                    builder.addHeader("Cookie", cookie);
                }
                Request httpReqeust = builder.build();

                response = HttpClientProvider.getClient().newCall(httpReqeust).execute();
                // The two headers below are only logged and do not change how the body is read.
                if (response.isSuccessful()) {
                    /**
                     * Log the transfer mode.
                     */
                    String mCRange = response.header("Transfer-Encoding");
                    if (!TextUtils.isEmpty(mCRange)
                            && mCRange.equalsIgnoreCase("chunked")) {
                        Logger.debug("download", "HTTP MODE: TRUNKED");
                    } else {
                        Logger.debug("download", "HTTP MODE: DEFAULT");
                    }

                    /**
                     * Whether accept-ranges or not.
                     */
                    String mARange = response.header("Accept-Ranges");
                    if (!TextUtils.isEmpty(mARange)
                            && mARange.equalsIgnoreCase("bytes")) {
                        Logger.debug("download", "Accept-Ranges: bytes");
                    } else {
                        Logger.debug("download", "Accept-Ranges: none");
                    }

                    // Ends the loop and leaves this response open so its body can be read after
                    // the loop.
                    mRedirect = false;
                    mFinished = true;
                } else if (response.isRedirect()) {
                    //Get the redirect url
                    url = new URL(new URL(url), response.header("Location")).toString();
                    //Get the cookie
                    cookie = response.header("Set-Cookie");
                    // The redirect response is closed before the variable is overwritten by the
                    // next hop's response.
                    response.close();
                    Logger.info("download", "Redirect Url : " + url);
                    mFinished = false;
                    mRedirect = true;
                } else {
                    // Any other status ends the loop with mFinished false, so control reaches the
                    // final return false and finally closes the response.
                    mFinished = false;
                    mRedirect = false;
                }
            } while (mRedirect);
            if (mFinished) {
                Logger.debug("download", "Successed to establish the http connection.Ready to download...");
                ResponseBody responseBody = response.body();
                // OkHttp reports -1 when the length is unknown, and then the space check below
                // compares against -1.
                long length = responseBody.contentLength();
                boolean readFinish = false;
                // Without enough space nothing is written and readFinish stays false, so the
                // method returns false.
                if (Util.getAvailableSize(App.getContext(), animStoragePath) >= length) {
                    raf = new RandomAccessFile(new File(tempFilePath), "rw");
                    // Truncates any earlier content in the temp file so the new download starts
                    // from byte zero.
                    raf.seek(0);
                    raf.setLength(0);
                    // 循环读取网络文件的数据并写到本地
                    is = responseBody.byteStream();
                    int mSize = -1;
                    byte[] buf = new byte[4096];
                    while ((mSize = is.read(buf)) > 0) {
                        // Checked once per 4096-byte chunk; returning here leaves a partial temp
                        // file that doInBackground will not move, and finally still closes the
                        // streams.
                        if (isCancelled()) {
                            return false;
                        }
                        raf.write(buf, 0, mSize);
                    }
                    readFinish = true;
                }
                if (readFinish) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (MalformedURLException e) {
            return false;
        } catch (ProtocolException e) {
            return false;
        } catch (FileNotFoundException e) {
            return false;
        } catch (SocketException e) {
            return false;
        } catch (IOException e) {
            return false;
        } catch (Exception e) {
            return false;
        } finally {
            // Runs on every return path, including the cancellation return, closing the stream,
            // the file and the last response.
            try {
                if (is != null) {
                    is.close();
                }
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(response != null) {
                response.close();
            }
        }
        return false;
    }

    //移动动图缓存到指定目录
    private void moveAnimation(Comment.UpDown animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1120, new Class[]{Comment.UpDown.class}, Void.TYPE).isSupported) {
            return;
        }
        String tempFilePath = UpDownManager.getInstance().getUpCacheFile(animation.animation_code);
        String animStoragePath = new StorageBuilder().withDir(CommonDir.AnimCache).build().getAbsolutePath();
        String animPath = UpDownManager.getInstance().getAnimFile(animation.animation_code);
        // Recreates the directory in case it is missing before the move.
        if (!new File(animStoragePath).exists()) {
            new File(animStoragePath).mkdirs();
        }
        File cacheFile = new File(tempFilePath);
        // Moves the downloaded temp file to the final path UpDownManager gives for the same
        // animation_code.
        cacheFile.renameTo(new File(animPath));
    }

}
