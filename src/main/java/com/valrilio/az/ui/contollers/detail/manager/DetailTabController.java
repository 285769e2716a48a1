package com.valrilio.az.ui.contollers.detail.manager;

import androidx.fragment.app.Fragment;

import com.valrilio.az.entries.detail.DetailObject;

/***************
 * tab页
 */
public interface DetailTabController {
    /**
     * Tabs are addressed both by name and by index; getTabIndex, getTabName, findTabIndexByName
     * and findTabIndexForObject translate between the two.
     */
    String getCurrentTabName();

    int getCurrentIndex();

    void selectTab(String name, boolean force);

    boolean isTabVisible(String name);

    void removeTab(String name);

    /**
     * The id depends on the name, the open flag and the detail object passed in.
     */
    String buildTabId(String name, boolean open, DetailObject detailObject);

    boolean isTabEnabled(String name);

    boolean hasTab(String name);

    int getTabIndex(String name);

    String getTabName(int index);

    int getTabCount();

    Fragment getFragment(int index);

    void refreshTabs();

    void updateTabs();

    void setTabsEnabled(boolean enabled, boolean showToast);

    boolean isTabSelected(String name);

    void selectDefaultTab();

    void clearSelection();

    void restoreTabs();

    Fragment getCurrentFragment();

    Fragment getFragmentByName(String tabName);

    int findTabIndexByName(String tabName, boolean isOpen);

    int findTabIndexForObject(DetailObject detailObject, boolean isOpen);

    int getPageCount();

    void notifyDataChanged();

    void scrollToTop();

    void reset();

    /**
     * The index of the first comment tab (评论, else 聊天); pages before it belong to the live part.
     * -1 when there is none.
     */
    int getLiveTabLimit();

    /** The index of the comment tab (评论, else 聊天), or -1. */
    int getCurrentTabCountOrDefault();

    /** The index of the rating tab (评分), or -1. */
    int getScoreTabIndex();
}
