/*
 * Abstract base for fragments shown on the main screen. Subclasses supply tab switching, page
 * opening and a page name, while menu requests are passed on to the hosting MainActivity when
 * there is one. Each non-abstract method first offers the call to a Robust patch through
 * PatchProxy and skips its own body when the patch handles it.
 */
package com.valrilio.az.ui.contollers.main;

import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.common.KeyDownListener;
import com.valrilio.az.ui.contollers.common.LazyFragment;

/**
 * 功能：MainFragment
 */
public abstract class BaseMainFragment extends LazyFragment implements KeyDownListener {
    /**
     * 主页的toptab bundle key
     * */
    public static final String BUNDLE_TOPTAB_KEY = "bundle_toptab";

    /**
     * 主页的subtab bundle key
     * */
    public static final String BUNDLE_SUBTAB_KEY = "bundle_subtab";

    public static ChangeQuickRedirect changeQuickRedirect;


    public abstract void onTabChanged(int position);
    public abstract void openPage(String maintab, String subtab, String toptab, String bundleStr);
    public abstract String getPageName();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // By default no key press is reported as consumed; subclasses override this to intercept
        // keys.
        return false;
    }

    /**
     * 获取所在的MainActivity，不在MainActivity中时返回null
     */
    private MainActivity getMainActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21690, new Class[0], MainActivity.class);
        if (result.isSupported) {
            return (MainActivity) result.result;
        }
        // getActivity() is null when the fragment is detached, and instanceof is then false, so a
        // detached fragment also gets null.
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            return (MainActivity) activity;
        }
        return null;
    }

    public void openMenuActivity(String menuTitle) {
        if (PatchProxy.proxy(new Object[]{menuTitle}, this, changeQuickRedirect, false, 21689, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        MainActivity activity = getMainActivity();
        // Does nothing when the fragment is not inside a MainActivity.
        if (activity != null) {
            activity.openMenuActivity(menuTitle);
        }
    }



}
