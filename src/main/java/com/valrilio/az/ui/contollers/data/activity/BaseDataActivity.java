/*
 * Abstract base for data pages that holds the navigation context, records when the page was
 * created, derives a page id from the from string and maps the info bean's retired flag to a
 * display label. Title, share and statistics getters return empty strings for subclasses to
 * override, and swipe-back is on by default.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.data.bean.BaseHomeData;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;

public abstract class BaseDataActivity extends SwipeBackActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected String from;
    protected String referrer;
    protected String dataType;
    protected String source;

    public abstract String initSwipeBack();

    /**
     * Wall-clock milliseconds, set in onCreate after the superclass setup.
     */
    protected long startTime;
    /**
     * Set from outside through setInfo, and read only by getRetiredStatus.
     */
    private BaseHomeData.InfoBean info;

    public void setInfo(BaseHomeData.InfoBean info) {
        this.info = info;
    }

    /**
     * Before replacing from, the current value is moved into referrer, so each call shifts the
     * previous source down one step; the first call sets referrer to null.
     */
    public void setFrom2(String from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 7157, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        setReferrer(this.from);
        this.from = from;
    }

    public void setFrom(String from) {
        setFrom2(from);
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getFrom() {
        return from;
    }

    public String getDataType() {
        return dataType;
    }

    /**
     * Returns the part after the last underscore, so "home_player_123" yields "123"; a from
     * without an underscore is returned whole, and null or empty gives "".
     */
    public String getPageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7158, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(from)) {
            return "";
        }
        if (from.contains("_")) {
            String[] fromArray = from.split("_");
            return fromArray[fromArray.length - 1];
        }

        return from;
    }

    public String getFromReferrer() {
        return referrer;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7156, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
    }

    /** The page's title for statistics; data pages that have one override it. */
    public String getPageTitle() {
        return "";
    }

    public String getShareTitle() {
        return "";
    }

    public String getShareContent() {
        return "";
    }

    public String getShareUrl() {
        return "";
    }

    public String getShareImageUrl() {
        return "";
    }

    /**
     * Maps "0" to the active label and "1" to the retired label; any other value, or no info set,
     * yields null.
     */
    public String getRetiredStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7159, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.info != null) {
            if (TextUtils.equals(this.info.getRetired(), "0")) {
                return "现役";
            } else if (TextUtils.equals(this.info.getRetired(), "1")) {
                return "已退役";
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Pages built on this base allow swipe-back unless a subclass returns false.
     */
    @Override
    public boolean shouldOpenSwipeByDefault() {
        return true;
    }

    /**
     * The statistics and event getters default to empty strings; subclasses supply real names.
     */
    public String getStatisticsCategory() {
        return "";
    }

    public String getStatisticsName() {
        return "";
    }

    public String getEventCategory() {
        return "";
    }

    public String getEventAction() {
        return "";
    }

    public String getEventLabel() {
        return "";
    }
}
