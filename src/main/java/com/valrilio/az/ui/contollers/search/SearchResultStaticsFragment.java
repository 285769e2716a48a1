/*
 * Base class for search result tabs that reports statistics to the host when it is a
 * SearchStaticsActivity. It reports when a tab's results arrive, when nothing is found, and when
 * the user switches to a tab whose results for the current keyword are already reported. keyword,
 * reportedKeyword and reported together make the switch report fire at most once per start for a
 * matching keyword. Subclasses provide the result count, the tab name and an exposure helper,
 * which is created lazily.
 */
package com.valrilio.az.ui.contollers.search;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.common.LazyFragment;

public abstract class SearchResultStaticsFragment extends LazyFragment {

  public static ChangeQuickRedirect changeQuickRedirect;
  private String keyword;
  /**
   * Holds the keyword whose results were last reported. It is set to null by setKeyword until the
   * next reportResult, so no switch report goes out in between.
   */
  private String reportedKeyword = "empty";

  /**
   * True once the switch report for the current start has been sent. onFragmentStartLazy and
   * setKeyword set it back to false.
   */
  private boolean reported = true;
  private SearchExposureStaticsHelper staticsHelper;

  private boolean isStaticsHost() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25034, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    } else {
      return (getActivity() instanceof SearchStaticsActivity);
    }
  }

  public SearchExposureStaticsHelper getExposureHelper() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25030, new Class[0], SearchExposureStaticsHelper.class);
    if (result.isSupported) {
      return (SearchExposureStaticsHelper) result.result;
    }
    // Created on first use. A subclass returning null leaves the field null, so it is asked again
    // on the next call.
    if (staticsHelper == null) {
      staticsHelper = createExposureHelper();
    }
    return staticsHelper;
  }

  public abstract SearchExposureStaticsHelper createExposureHelper();

  public void reportResult() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25031, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    int count = getResultCount();
    // Marking the keyword as reported allows reportPending to match it, both here and on later tab
    // starts.
    reportedKeyword = keyword;
    if (isStaticsHost()) {
      SearchStaticsActivity activity = ((SearchStaticsActivity) getActivity());
      boolean isFirst = activity.isTracking();
      // If the host is no longer tracking its first tab and this is not the default tab, the
      // switch report is sent before the enter report.
      if (!isFirst && !activity.isDefaultTab(getTabName())) {
        reportPending();
      }
      activity.reportEnter(count, getTabName(), keyword, getStaticsExtra());
      if (count == 0) {
        activity.reportNoResult(getTabName(), keyword);
      }
    }
    if (getExposureHelper() != null) {
      getExposureHelper().clear();
      getExposureHelper().setKeyword(keyword);
    }
  }

  public void reportPending() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25032, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    int count = getResultCount();
    if (isStaticsHost()) {
      SearchStaticsActivity activity = (SearchStaticsActivity) getActivity();
      // Example: after setKeyword("a") and reportResult, keyword and reportedKeyword are both "a"
      // and reported is false, so one switch report is sent and later calls send nothing.
      if (TextUtils.equals(keyword, reportedKeyword) && !reported ){
        reported = true;
        activity.reportSwitchTab(getTabName(), keyword, count);
      }
    }
  }

  public String getStaticsExtra() {
    return null;
  }

  public abstract int getResultCount();

  public abstract String getTabName();

  public void setReportedKeyword(String reportedKeyword) {
    this.reportedKeyword = reportedKeyword;
  }

  @Override
  public void onFragmentStartLazy() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25033, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    super.onFragmentStartLazy();
    // Each start allows one new switch report.
    reported = false;
    if (isStaticsHost()) {
      SearchActivity activity = (SearchActivity) getActivity();
      // Takes the host's current search text when there is any, so a tab opened after a search
      // reports under that keyword.
      if (!TextUtils.isEmpty(activity.getSearchText())) {
        keyword = activity.getSearchText();
      }
    }
    reportPending();
  }

  public void setKeyword(String keyword) {
    if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 25029, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    // An empty keyword is ignored, so the previous keyword and its reporting state stay as they
    // were.
    if (TextUtils.isEmpty(keyword)) {
      return;
    }
    this.keyword = keyword;
    reportedKeyword = null;
    reported = false;
  }
}
