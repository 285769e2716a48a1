/*
 * Prints the name and value of every cookie that CookieSetParser yields from a sample string. A
 * name that appears twice is printed twice, because the parser keeps duplicates.
 */
package com.valrilio.az.utils.cookie;

import android.annotation.TargetApi;

import java.net.HttpCookie;

public class CookieParserDemo {

    @TargetApi(9)
    public static void main(String[] args) {
        CookieSetParser setParser = new CookieSetParser("Example_auth=AUTH_TOKEN_PLACEHOLDER; bbs_username=demo_user; bbs_uid=0; figureurl=http%3A%2F%2Fq.qlogo.cn%2Fqqapp%2FAPP_ID_PLACEHOLDER%2FOPENID_PLACEHOLDER%2F100; Example_auth=AUTH_TOKEN_PLACEHOLDER");
        for (HttpCookie cookie : setParser) {
            System.out.println(cookie.getName() + " " + cookie.getValue());
        }

    }

}
