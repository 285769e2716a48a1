/*
 * Stand-in for the permission library's RequestExecutor: lets a rationale go on with the
 * request (execute) or drop it (cancel).
 */
package com.yanzhenjie.permission;

public interface RequestExecutor {

    void execute();

    void cancel();
}
