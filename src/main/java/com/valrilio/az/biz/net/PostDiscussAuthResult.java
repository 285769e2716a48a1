package com.valrilio.az.biz.net;

import com.valrilio.az.ui.contollers.menu.account.AccountBindHelper;

/**
 * The answer to the check before an image comment: success, or a message (mesg or info) and
 * an account action to take (data).
 */
public class PostDiscussAuthResult {
    public String status;
    public String info;
    public String mesg;
    public AccountBindHelper.ActData data;

    public boolean isSuccess() {
        return "success".equals(status);
    }
}
