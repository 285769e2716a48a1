/*
 * Holds the connection protocol string, which defaults to "https" here.
 */
package com.valrilio.az.entries.config;

public class Connect {

    /**
     * 连接方式（http/https）
     */
    public String protocol = "https";
}
