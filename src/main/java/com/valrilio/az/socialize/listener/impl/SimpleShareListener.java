package com.valrilio.az.socialize.listener.impl;

import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.OnShareListener;
import com.valrilio.az.socialize.model.ShareObj;

/** An OnShareListener that ignores every step; callers override the steps they care about. */
public class SimpleShareListener implements OnShareListener {
    @Override
    public void onStart(int platformType, ShareObj shareObj) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(SocialError error) {
    }

    @Override
    public void onCancel() {
    }
}
