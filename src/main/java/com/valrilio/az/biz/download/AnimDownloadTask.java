/*
 * Downloads a list of football animation beans on a background thread, one after another, into
 * local animation files. doInBackground loops over the list and calls downloadBean for each bean.
 * downloadBean fetches the bean's src over HTTP, following redirect responses itself, and streams
 * the body into a cache file. moveTempToTarget then renames the cache file to the final animation
 * file, and publishProgress hands the bean to the listener through onProgressUpdate. onPostExecute
 * reports true only if every bean succeeded, and a failed bean does not stop the rest.
 */
package com.valrilio.az.biz.download;

import android.text.TextUtils;

import com.valrilio.storage.StorageBuilder;
import com.valrilio.az.base.core.App;
import com.valrilio.az.base.storage.subdir.CommonDir;
import com.valrilio.az.entries.detail.AnimFootballBean;
import com.valrilio.az.ui.contollers.detail.view.FootballAnimManager;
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

public class AnimDownloadTask extends AsyncTask<List<AnimFootballBean>, AnimFootballBean, Boolean> {
    public AnimDownloadTask(DownloadListener2 listener) {
        this.listener = listener;
    }

    /**
     * Callbacks used by this task: onProgress receives each bean once its file has been moved into
     * place, and onResult receives the overall outcome.
     */
    public interface DownloadListener2 {
        void onProgress(AnimFootballBean bean);

        void onResult(boolean success);

        void onCancel();
    }

    private final DownloadListener2 listener;

    /**
     * Runs only after downloadBean returned true, so the cache file holds a complete body.
     */
    private void moveTempToTarget(AnimFootballBean bean) {
        File targetFile = FootballAnimManager.getInstance().getAnimFile(bean);
        File tempFile = FootballAnimManager.getInstance().getCacheFile(bean);
        tempFile.renameTo(targetFile);
    }

    @Override
    public Boolean doInBackground(List<AnimFootballBean>... beans) {
        // With no list passed, the result stays false. An empty list yields true, because ret is
        // set before the loop.
        boolean ret = false;
        if (beans != null && beans.length > 0) {
            ret = true;
            // Only the first list is read. For example, with three beans where the second fails,
            // the first and third are still moved and published, and the result is false.
            for (AnimFootballBean bean : beans[0]) {
                boolean success = downloadBean(bean);
                if (success) {
                    moveTempToTarget(bean);
                    publishProgress(bean);
                } else {
                    ret = false;
                }
            }
        }
        return ret;
    }

    @Override
    public void onProgressUpdate(AnimFootballBean... values) {
        super.onProgressUpdate(values);
        if (listener != null && values != null && values.length > 0) {
            listener.onProgress(values[0]);
        }
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (listener != null) {
            listener.onResult(aBoolean);
        }
    }

    /**
     * Returns true only when the response body was fully written to the bean's cache file without
     * cancellation. Every other outcome returns false.
     */
    private boolean downloadBean(AnimFootballBean bean) {

        // This path is used only for the free-space check below, and it is built even when the
        // bean is null.
        String path = new StorageBuilder().withDir(CommonDir.AnimCache).build().getAbsolutePath();
        if (bean == null) {
            return false;
        }
        InputStream is = null;
        RandomAccessFile raf = null;

        String url = bean.src;
        String cookie = null;
        Response response = null;
        boolean shouldRedirect = false;
        boolean isSuccess = false;
        boolean isDownloadFinish = false;

        // Each pass sends one request. A redirect response stores the new URL and sets
        // shouldRedirect, so the loop repeats. A success, an error status or any exception ends
        // the loop.
        do {
            try {
                Request.Builder builder = new Request.Builder()//
                        .url(new URL(url))//
                        .removeHeader("User-Agent")//
                        .addHeader("User-Agent", "Snowdream Mobile")//
                        .addHeader("Connection", "Keep-Alive");

                // A cookie exists only after a redirect has supplied Set-Cookie, so the first
                // request goes out without one.
                if (cookie != null && cookie != "") {
                    builder.addHeader("Cookie", cookie);
                }

                Request request = builder.build();


                response = HttpClientProvider.getClient().newCall(request).execute();

                // On success the response is left open, because its body is read after the loop.
                // The header checks below only log.
                if (response.isSuccessful()) {
                    isSuccess = true;
                    shouldRedirect = false;
                    //check the Transfer Mode.
                    String encoding = response.header("Transfer-Encoding");
                    if (!TextUtils.isEmpty(encoding) && encoding.equalsIgnoreCase("chunked")) {
                        Logger.debug("download", "HTTP MODE: TRUNKED");
                    } else {
                        Logger.debug("download", "HTTP MODE: DEFAULT");
                    }

                    //check the Accept Ranges.
                    encoding = response.header("Accept-Ranges");
                    if (!TextUtils.isEmpty(encoding) && encoding.equalsIgnoreCase("bytes")) {
                        Logger.debug("download", "Accept-Ranges: bytes");
                    } else {
                        Logger.debug("download", "Accept-Ranges: none");
                    }


                } else if (response.isRedirect()) {
                    isSuccess = false;
                    shouldRedirect = true;
                    url = new URL(new URL(url), response.header("Location")).toString();
                    cookie = response.header("Set-Cookie");
                    // The redirect response is closed here because the next pass replaces it.
                    response.close();
                    Logger.info("download", "Redirect Url : " + url);
                } else {
                    // Any other status ends the loop with isSuccess false. The open response is
                    // closed in the else branch after the loop.
                    isSuccess = false;
                    shouldRedirect = false;
                }
            } catch (MalformedURLException e) {
                shouldRedirect = false;
            } catch (ProtocolException e) {
                shouldRedirect = false;
            } catch (FileNotFoundException e) {
                shouldRedirect = false;
            } catch (SocketException e) {
                shouldRedirect = false;
            } catch (IOException e) {
                shouldRedirect = false;
            } catch (Exception e) {
                shouldRedirect = false;
            }
        } while (shouldRedirect);


        if (isSuccess) {
            Logger.debug("download", "Successed to establish the http connection.Ready to download...");

            try {
                //Initialize the stream
                ResponseBody body = response.body();
                long contentLength = body.contentLength();
                long availSize = Util.getAvailableSize(App.getContext(), path);

                // OkHttp reports contentLength as -1 when the length is unknown, so such bodies
                // always pass this check. A 2 MB body needs at least 2097152 free bytes, otherwise
                // nothing is written and false is returned.
                if (availSize >= contentLength) {
                    raf = new RandomAccessFile(FootballAnimManager.getInstance().getCacheFile(bean), "rw");

                    // Truncating the file means a shorter body cannot leave stale bytes from an
                    // earlier attempt at the same bean.
                    raf.seek(0);
                    raf.setLength(0);
                    is = body.byteStream();

                    int length = 0;

                    byte[] b = new byte[1024 * 4];

                    // Cancellation is checked once per 4 KB chunk. The loop also ends when read
                    // returns -1 at the end of the stream.
                    while ((length = is.read(b)) > 0 && !isCancelled()) {
                        raf.write(b, 0, length);
                    }

                    // A cancelled download leaves a partial cache file, and false is returned, so
                    // that file is never renamed.
                    isDownloadFinish = !isCancelled();
                }


            } catch (MalformedURLException e) {
                // a failed download is reported through the return value
            } catch (ProtocolException e) {
            } catch (FileNotFoundException e) {
            } catch (SocketException e) {
            } catch (IOException e) {
            } catch (Exception e) {
            } finally {
                // The stream, the file and the response are closed on every path, including
                // exceptions thrown while reading.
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
                if (response != null) {
                    response.close();
                }
            }
        } else if (response != null) {
            response.close();
        }

        return isDownloadFinish;
    }

}
