/* Stand-in for the performance SDK's network-event listener: listens to nothing, records nothing. */
package com.efs.sdk.net;

import okhttp3.EventListener;

public class OkHttpListener extends EventListener {

    private OkHttpListener() {
    }

    public static EventListener.Factory get() {
        return call -> EventListener.NONE;
    }
}
