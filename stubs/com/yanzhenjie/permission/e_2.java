/*
 * Stand-in for the permission library's rationale as the app's code names it (e_2): shown
 * before a request; it calls the executor's execute() to go on or cancel() to stop.
 */
package com.yanzhenjie.permission;

import android.content.Context;

public interface e_2<T> {

    void a(Context context, T data, f_2 executor);
}
