/*
 * Loads the data for one league tab in a lazily created fragment, using a league taken from the
 * arguments bundle or set by the host. When the view is created, the league's list_info is
 * converted to a JSON string, and the header text of the nearest HeaderTextProvider ancestor is
 * recorded. requestData first asks the subclass to build data from that JSON and falls back to
 * getDataFromServer when that gives null. The JSON is then cleared, so later calls go to the
 * server. Pull-to-refresh is switched on only while the app bar is fully expanded, and only if a
 * subclass supplies a refresh view.
 */
package com.valrilio.az.ui.contollers.data;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.PullRefreshModeController;
import com.valrilio.az.ui.contollers.mainteam.AppBarOffsetListener;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.ShareHelper;

public abstract class BaseDataItemFragment<T> extends LazyFragment implements LeagueHolder, AppBarOffsetListener {
    private DataLeague.DataLeagueList mLeague;
    private String mListInfo;
    private String mParentTopTitle;
    private PullRefreshModeController mCustomPullToRefreshController;

    /**
     * mListInfo keeps its earlier value when there is no league or the league has no list_info.
     */
    private void initArguments() {
        DataLeague.DataLeagueList league = getLeague();
        if (league != null) {
            Object listInfo = league.list_info;
            if (listInfo != null)
                mListInfo = GsonUtils.toJson(listInfo);
        }
    }

    private void initParentTitle() {

        Fragment fragment = getParentFragment();

        // Stays null when no ancestor fragment, starting with the direct parent, is a
        // HeaderTextProvider.
        while (fragment != null) {
            if (fragment instanceof HeaderTextProvider) {
                mParentTopTitle = ((HeaderTextProvider) fragment).getHeaderText();
                break;
            }
            fragment = fragment.getParentFragment();
        }
    }

    /**
     * Clears both the cached JSON and list_info on the league that getLeague returns, so a later
     * initArguments on that same object gives nothing back.
     */
    public void clearListInfo() {
        mListInfo = null;
        DataLeague.DataLeagueList league = getLeague();
        if (league != null)
            league.list_info = null;
    }

    public abstract T getDataFromParent(String listInfo);

    public abstract void getDataFromServer();

    @Override
    public DataLeague.DataLeagueList getLeague() {
        if (getArguments() != null) {
            DataLeague.DataLeagueList league = (DataLeague.DataLeagueList) getArguments().getSerializable("data_league_list");
            if (league != null)
                return league;
        }
        return mLeague;
    }

    public String getListInfo() {
        return mListInfo;
    }

    public String getParentTopTitle() {
        return mParentTopTitle;
    }

    /**
     * With a parent title of "P", tab "A", subTab "B" and name "C", the result is "P_A_B_C". If
     * subTab and name are null it is "P_A". A null tab gives null whatever the other values are.
     */
    public String getTag(String tab, String subTab, String name) {
        String tag = null;
        if (tab != null) {
            if (!TextUtils.isEmpty(mParentTopTitle))
                tab = mParentTopTitle + "_" + tab;
            tag = subTab != null ? tab + "_" + subTab : tab;
            if (name != null)
                tag = tag + "_" + name;
        }
        return tag;
    }

    @Override
    public void onAppBarLayoutChange(AppBarLayout appBarLayout, int verticalOffset) {
        // The controller only exists after onResumeLazy, so offsets reported before then change
        // nothing. An offset of 0 means the bar is fully expanded, and only then is pulling
        // allowed.
        if (getPullToRefreshView() == null) return;
        setPullToRefreshEnable(Math.abs(verticalOffset) == 0);
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The JSON has to be ready here, before a subclass calls requestData, because that method
        // reads getListInfo.
        initArguments();
        initParentTitle();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // The controller is built once, from whatever getPullToRefreshView returns at the first
        // lazy resume, and is reused on later resumes.
        if (mCustomPullToRefreshController == null) {
            mCustomPullToRefreshController = new PullRefreshModeController(getPullToRefreshView());
        }
        ShareHelper.getInstance().bindFragment(getActivity(), this);
    }

    public void requestData() {
        // After the first call, clearListInfo leaves getListInfo null. Later calls, such as
        // refreshes, then pass null to getDataFromParent.
        T data = getDataFromParent(getListInfo());
        if (data != null) {
            updateData(data);
        } else {
            getDataFromServer();
        }
        clearListInfo();
    }

    /**
     * Subclasses override this to return their refresh view. The default null makes
     * onAppBarLayoutChange a no-op.
     */
    public PullToRefreshBase<?> getPullToRefreshView() {
        return null;
    }

    @Override
    public void setLeague(DataLeague.DataLeagueList leagues) {
        mLeague = leagues;
    }

    private void setPullToRefreshEnable(boolean enable) {
        if (mCustomPullToRefreshController != null)
            mCustomPullToRefreshController.setEnabled(enable);
    }

    public abstract void updateData(T data);
}
