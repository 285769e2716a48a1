/*
 * Stand-in for the channel reader. The channel is written into a release package's signing block
 * by the release tooling; packages built here carry none, so there is no channel to read: null.
 */
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
