/*
 * Four public strings, mesg, path, status and vcode, all null until assigned.
 */
package com.valrilio.az.entries.account;

public class AuthCode {
    public String mesg;
    public String path;
    public String status;
    public String vcode;
}
