/*
 * Plain holder for one user entry: id, name, platform and logo string.
 */
package com.valrilio.az.entries.menu;

public class BlackUser {

    public String logo;
    public String platform;
    public String userid;
    public String username;
}
