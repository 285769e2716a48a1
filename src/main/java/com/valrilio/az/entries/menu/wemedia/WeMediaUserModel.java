/*
 * Plain holder of logo, name and userid strings plus a list of user_icon strings.
 */
package com.valrilio.az.entries.menu.wemedia;

import java.util.List;

public class WeMediaUserModel {
    public String logo;
    public String name;
    public List<String> user_icon;

    public String userid;
}
