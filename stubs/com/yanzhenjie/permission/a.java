/*
 * Stand-in for the permission library's action type as the app's code names it (a): the same
 * as Action, with the callback named a.
 */
package com.yanzhenjie.permission;

public interface a<T> extends Action<T> {

    void a(T data);

    @Override
    default void onAction(T data) {
        a(data);
    }
}
