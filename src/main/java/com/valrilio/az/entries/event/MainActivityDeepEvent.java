/*
 * Event naming up to five tab levels. The shorter constructors delegate to the five-argument one
 * and pass null for the tabs they leave out.
 */
package com.valrilio.az.entries.event;

public class MainActivityDeepEvent {

    public String mMainTab;
    public String mSubTab;
    public String mFailedTab;
    public String mSubSubTab;
    public String mTopTab;

    public MainActivityDeepEvent(String mainTab, String subTab) {
        this(mainTab, subTab, null, null, null);
    }

    /**
     * The third argument becomes mTopTab, not mFailedTab, so the failed tab and the sub-sub tab
     * stay null.
     */
    public MainActivityDeepEvent(String mainTab, String subTab, String topTab) {
        this(mainTab, subTab, null, null, topTab);
    }

    public MainActivityDeepEvent(String mainTab, String subTab, String failedTab, String subSubTab, String topTab) {
        mMainTab = mainTab;
        mSubTab = subTab;
        mFailedTab = failedTab;
        mSubSubTab = subSubTab;
        mTopTab = topTab;
    }
}
