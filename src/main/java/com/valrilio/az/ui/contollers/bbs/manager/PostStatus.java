/*
 * States a post submission can be in, from idle to success, failure or cancellation.
 */
package com.valrilio.az.ui.contollers.bbs.manager;

public enum  PostStatus {
    IDLE,
    START,
    LOADING,
    CANCELED,
    SUCCEED,
    FAILURE;
}
