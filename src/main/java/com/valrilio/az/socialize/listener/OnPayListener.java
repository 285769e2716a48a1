package com.valrilio.az.socialize.listener;

import com.valrilio.az.socialize.exception.SocialError;

/** The course of one payment: started, then paid, failed or cancelled. */
public interface OnPayListener {
    void onStart();

    void onSuccess();

    void onFailure(SocialError error);

    void onCancel();
}
