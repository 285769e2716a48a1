/*
 * Stand-in for the permission library's request executor as the app's code names it (f_2).
 */
package com.yanzhenjie.permission;

public interface f_2 extends RequestExecutor {
}
