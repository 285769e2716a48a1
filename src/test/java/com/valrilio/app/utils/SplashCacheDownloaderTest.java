package com.valrilio.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.valrilio.az.ui.contollers.menu.account.AccountFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

/** The splash cache: a picture the server doesn't have is a failed download, never a cached one. */
@RunWith(RobolectricTestRunner.class)
public class SplashCacheDownloaderTest {
    @Test
    public void aNotFoundAnswerFailsAndIsNotCached() throws Exception {
        AppServer server = AppServer.start();
        try {
            String url = server.getBaseUrl() + "/splash/none.jpg";
            // the stand-in native library names the cache file after the url itself
            SplashCacheDownloader.getCacheFile(url).getParentFile().mkdirs();
            String[] result = new String[1];
            SplashCacheDownloader.getInstance().download(url, new SplashCacheDownloader.DownloadListener2() {
                public void onFail() { result[0] = "fail"; }
                public void onProgress(int progress) { }
                public void onSuccess(String path) { result[0] = "success"; }
            });
            AccountFlow.waitFor(() -> result[0] != null);
            assertEquals("fail", result[0]);
            assertFalse(SplashCacheDownloader.isCached(url));
        } finally {
            server.stop();
        }
    }
}
