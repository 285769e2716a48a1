/*
 * Declares the contract of one indexed detail page: visibility, loading, empty, error and content
 * states, setting data and title, adding, showing, hiding and removing child fragments, and a
 * destroy call.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import androidx.fragment.app.Fragment;

public interface DetailPageView {

    void setVisible(boolean visible);

    int getPageIndex();

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError(int errno, String errmsg);

    void setData(Object data);

    void addFragment(Fragment child);

    void showFragment(Fragment fragment);

    void hideFragment(Fragment fragment);

    void removeFragment(Fragment fragment);

    void showContent();

    void hideContent();

    void setTitle(String title);

    void onDestroy();

    /** The content was liked (or not) on the comment page. */
    void setLiked(boolean liked);
}
