/*
 * Stand-in for the permission library's bridge request as the app's code names it (bridge.a):
 * one system screen to open for a source (its kind set with a(int)), and the callback to run
 * once the user comes back from it.
 */
package com.yanzhenjie.permission.bridge;

import com.yanzhenjie.permission.n.d_2;

public class a {

    /** The app's details page in the system settings. */
    public static final int TYPE_APP_DETAILS = 1;
    /** The system page for drawing over other apps. */
    public static final int TYPE_OVERLAY = 8;

    public interface a_2 {
        void onCallback();
    }

    private final d_2 source;
    private int type;
    private a_2 callback;

    public a(d_2 source) {
        this.source = source;
    }

    public void a(int type) {
        this.type = type;
    }

    public void a(a_2 callback) {
        this.callback = callback;
    }

    public d_2 getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public a_2 getCallback() {
        return callback;
    }
}
