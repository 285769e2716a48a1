/*
 * Plain holder of a mode string and two string arrays; all three start null.
 */
package com.valrilio.az.entries.app;

public class UploadAppRule {
    public String mode;
    public String[] whitelist;
    public String[] blacklist;
}
