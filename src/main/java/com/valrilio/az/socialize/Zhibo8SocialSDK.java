package com.valrilio.az.socialize;

import android.content.Context;

import com.valrilio.az.socialize.manager.SocialLoginManager;
import com.valrilio.az.socialize.platform.IPlatform;

/**
 * Entry of the social SDK: the platform of a share / pay / login type. Whether its app is there
 * is asked of the WeChat SDK stand-in, the one platform SDK this build carries.
 */
public final class Zhibo8SocialSDK {
    private Zhibo8SocialSDK() {
    }

    public static IPlatform getPlatform(Context context, final int platformType) {
        return new IPlatform() {
            @Override
            public int getPlatformType() {
                // The share targets WeChat friends (51) and moments (52) are the WeChat platform (18).
                return platformType == 51 || platformType == 52 ? 18 : platformType;
            }

            @Override
            public boolean isInstall(Context context) {
                return SocialLoginManager.isInstall(context, SocialLoginManager.PLATFORM_WECHAT);
            }
        };
    }
}
