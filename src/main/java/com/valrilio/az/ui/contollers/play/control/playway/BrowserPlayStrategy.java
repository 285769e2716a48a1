/*
 * Picks how to open a stream in a browser by walking the stream's browser list in order. An entry
 * whose package is installed wins with a type 6 play way. Entries without a package can pick the
 * system browser, or set an inner or null strategy that later answers buildWayFromUrl. If nothing
 * returns, the first entry that names a package is reported as type 7 with the stream's tip.
 */
package com.valrilio.az.ui.contollers.play.control.playway;

import android.content.Context;
import android.text.TextUtils;

import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.ui.contollers.play.control.PlayWay;
import com.valrilio.app.utils.AppPackageUtils;

import java.util.List;

public class BrowserPlayStrategy extends BasePlayStrategy {
    private Context context;
    private String url;
    /**
     * Set by buildWay and kept on this object, so a later resolveUrl on it is answered by the
     * strategy chosen then.
     */
    private BasePlayStrategy browserStrategy;

    public BrowserPlayStrategy(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public PlayWay buildWay(ZhiboStream stream) {
        List<ZhiboStream.Browser> browsers = stream.browsers;
        // A non-empty stream URL replaces the URL given to the constructor.
        if (!TextUtils.isEmpty(stream.url)) {
            url = stream.url;
        }

        for (ZhiboStream.Browser browser : browsers) {
            if (!TextUtils.isEmpty(browser.packname)) {
                // An entry whose package is not installed is skipped here, and the second loop may
                // still report it.
                if (AppPackageUtils.isPackageInstalled(context, browser.packname)) {
                    PlayWay playWay = new PlayWay(6, url);
                    playWay.setBrowser(browser);
                    return playWay;
                }
            } else {
                if ("inner".equals(browser.name)) {
                    browserStrategy = new InnerPlayStrategy(url);
                } else if ("auto".equals(browser.name)) {
                    browserStrategy = new NullPlayStrategy();
                } else if ("sys".equals(browser.name)) {
                    PlayWay playWay = new PlayWay(6, url);
                    playWay.setBrowser(new ZhiboStream.Browser("sys", "com.android.browser"));
                    return playWay;
                }
                // Both the inner and the null strategy return null from buildWay, so this ends
                // resolve with null. browserStrategy stays set for the URL step. Once an earlier
                // entry or call has set it, an entry with any other name also returns here.
                if (browserStrategy != null) {
                    return browserStrategy.buildWay(stream);
                }
            }
        }

        // No listed browser app is installed: report the first one that names a package
        for (ZhiboStream.Browser browser : browsers) {
            if (!TextUtils.isEmpty(browser.packname)) {
                PlayWay playWay = new PlayWay(7, url);
                playWay.setBrowser(browser);
                playWay.setTip(stream.tip);
                return playWay;
            }
        }

        // Null when nothing above returned and no entry names a package.
        return null;
    }

    @Override
    public PlayWay buildWayFromUrl(String url) {
        if (browserStrategy != null) {
            return browserStrategy.buildWayFromUrl(url);
        }
        return null;
    }
}
