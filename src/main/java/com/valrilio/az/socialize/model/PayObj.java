package com.valrilio.az.socialize.model;

/** A WeChat pay order as the server signs it (app, partner, prepay id, nonce, time, package, sign). */
public class PayObj {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    private boolean hasConfig;

    /** Whether the order came with its signing data (else it cannot be paid). */
    public void setHasConfig(boolean hasConfig) {
        this.hasConfig = hasConfig;
    }

    public boolean hasConfig() {
        return hasConfig;
    }
}
