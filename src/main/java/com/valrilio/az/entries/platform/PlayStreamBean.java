/*
 * Stream push fields: push url, domain, app and stream names, and two keys.
 */
package com.valrilio.az.entries.platform;

public class PlayStreamBean {
    public String PushUrl;

    public String Domain;
    public String AppName;
    public String StreamName;
    public String AuthKey;
    public String PushKey;
}
