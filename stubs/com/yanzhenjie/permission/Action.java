/*
 * Stand-in for the permission library's Action: what runs when a request ends (granted or
 * denied), given the permissions concerned.
 */
package com.yanzhenjie.permission;

public interface Action<T> {

    void onAction(T data);
}
