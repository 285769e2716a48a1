package com.valrilio.az.socialize.listener;

import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.model.LoginResult;

/** What a sign-in through a partner app reports back, on the main thread. */
public interface OnLoginListener {

    void onStart();

    void onSuccess(LoginResult loginResult);

    void onCancel();

    void onFailure(SocialError error);
}
