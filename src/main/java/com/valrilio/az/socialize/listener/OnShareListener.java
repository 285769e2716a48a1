package com.valrilio.az.socialize.listener;

import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.model.ShareObj;

/** The course of one share: started on a platform, then done, failed or cancelled. */
public interface OnShareListener {
    void onStart(int platformType, ShareObj shareObj);

    void onSuccess();

    void onFailure(SocialError error);

    void onCancel();
}
