/*
 * Holds the fields of an app update check as public fields, with no logic; whatever fills them
 * decides their meaning and defaults.
 */
package com.valrilio.az.entries;

public class AppUpdate {

    public boolean force;
    public String  downUrl;
    public String  versionName;
    public int     noPromptInterval;
    public String  noPromptTxt;
    public String  upgradeTxt;
    public boolean tip;
    public int     minCode;
    public String  title;
    public String  verName;
    public int     verCode;
    public boolean noPrompt;
}
