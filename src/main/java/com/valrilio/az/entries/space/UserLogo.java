/*
 * Holds a status, a message and a nested avatar value, with data created up front so it starts
 * non-null.
 */
package com.valrilio.az.entries.space;

public class UserLogo {

    public UserLogoData data = new UserLogoData();
    public String status;
    public String msg;

    public class UserLogoData {
        public String avatar;
    }
}
