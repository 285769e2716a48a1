/*
 * Decides whether the running app is out of date using platform info: it reports obsolete when the
 * app's own version code is at or below the android version number, and getGoToUrl gives that
 * record's URL.
 */
package com.valrilio.az.entries.detail;

import android.content.Context;

import com.valrilio.app.utils.AppPackageUtils;

public class DetailObsolete {
    public boolean isObsolete(Context context) {
        if (context == null || android == null) {
            return false;
        }
        int version;
        try {
            version = Integer.parseInt(android.version);
        } catch (Exception e) {
            e.printStackTrace();
            version = 0;
        }
        // A missing, unparseable or literal "0" version never marks the app obsolete.
        if (version == 0) {
            return false;
        }

        int code = AppPackageUtils.getOwnVersionCode(context);

        return code <= version;
    }

    public String getGoToUrl() {
        return android != null ? android.url : null;
    }

    public Platform android;

    public static class Platform {
        public String version;
        public String url;
    }
}
