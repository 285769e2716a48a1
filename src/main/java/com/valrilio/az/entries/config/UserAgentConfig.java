/*
 * Pairs a name with a user agent string; only name has a getter.
 */
package com.valrilio.az.entries.config;

public class UserAgentConfig {
    public String name;
    public String user_agent;


    public String getName() {
        return name;
    }

}
