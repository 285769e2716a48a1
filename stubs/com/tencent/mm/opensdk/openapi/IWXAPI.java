/* Stand-in for the WeChat SDK: the handle the app talks to the WeChat app through. */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    /** 0 when WeChat is not installed. */
    int getWXAppSupportAPI();

    boolean registerApp(String appId);

    /** false: the request could not be handed to WeChat. */
    boolean sendReq(BaseReq req);
}
