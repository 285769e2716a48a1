/*
 * Stand-in for the pull-to-refresh library's ILoadingLayout (the app carries a fork of the
 * library, partly): the texts a loading layout shows.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
