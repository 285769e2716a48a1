package com.valrilio.az.socialize.platform;

import android.content.Context;

/** A share or pay target (WeChat, moments, QQ, Weibo ...): its type and whether its app is installed. */
public interface IPlatform {
    int getPlatformType();

    boolean isInstall(Context context);
}
