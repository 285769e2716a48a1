package com.valrilio.az.ui.views;

/** A user shown by UserNameTextView: name, verification ("1" verified) and level (-1: none). */
public interface UserInfoProvider {
    String getUserName();

    String getUserVerified();

    boolean showUserName();

    int getUserLevel();
}
