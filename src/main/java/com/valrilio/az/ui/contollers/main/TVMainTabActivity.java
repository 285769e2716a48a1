/*
 * Hosts one top-level section chosen by an int extra: onCreate creates the fragment for the index,
 * puts it into the layout's fragment container and logs a page event. If that fragment implements
 * KeyDownListener, the activity keeps a reference to it and lets it handle each key press before
 * the default handling.
 */
package com.valrilio.az.ui.contollers.main;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;
import com.valrilio.az.ui.contollers.common.KeyDownListener;
import com.valrilio.az.ui.contollers.common.webview.WebFragment;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.DataFragment;
import com.valrilio.az.ui.contollers.live.LiveFragment;
import com.valrilio.az.ui.contollers.news.NewsFragment;
import com.valrilio.az.ui.contollers.video.VideoFragment;
import com.valrilio.app.utils.EventTracker;

public class TVMainTabActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String INDEX_EXTRA = "intent_int_index";
    private KeyDownListener keyHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21813, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment);

        // A missing extra defaults to 0, so LiveFragment is shown.
        int index = getIntent().getIntExtra(INDEX_EXTRA, 0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment fragment = null;
        // Only index 4 fills args; the other fragments receive an empty Bundle.
        Bundle args = new Bundle();
        switch (index) {
            case 0:
                fragment = new LiveFragment();
                break;
            case 1:
                fragment = new VideoFragment();
                break;
            case 2:
                fragment = new NewsFragment();
                break;
            case 3:
                fragment = new DataFragment();
                break;
            case 4:
                // bbs
                args.putSerializable("web_parameter", new WebParameter(ConfigManager.getConfig().bbs.web_url));
                fragment = new WebFragment();
                break;
        }
        // Indices other than 0 to 4 leave fragment null, which skips both setArguments and key
        // forwarding.
        if (fragment != null)
            fragment.setArguments(args);
        if (fragment instanceof KeyDownListener) {
            keyHandler = (KeyDownListener) fragment;
        }
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
        // The event is sent right after commit() is requested, which does not wait for the
        // fragment to attach.
        EventTracker.onEvent(getApplicationContext(), "page_tvmain");
    }

    @Override
    public Statistics onStatistics() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 21814, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A fragment that returns true consumes the key; otherwise, or with no handler, the
        // default handling applies.
        if (keyHandler != null && keyHandler.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
