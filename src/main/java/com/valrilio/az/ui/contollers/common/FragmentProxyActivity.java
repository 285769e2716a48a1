/*
 * Hosts one fragment chosen by class name from the intent, under an optional title bar. onCreate
 * reads the night-mode extra before super.onCreate, then inflates the layout, sets up the header
 * and attaches the fragment. The fragment is created by reflection with a copy of the intent
 * extras as its arguments, unless the fragment manager has already restored one. Key presses reach
 * the fragment first when it implements KeyDownListener.
 */
package com.valrilio.az.ui.contollers.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;

public class FragmentProxyActivity extends BaseLightThemeSwipeBackActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must hold the fully qualified name of a Fragment subclass that has a public no-arg
     * constructor, or attachFragment fails.
     */
    public static final String EXTRA_FRAGMENT_NAME = "intent_string_fragment_name";
    public static final String EXTRA_FRAGMENT_TITLE = "intent_string_fragment_title";
    public static final String EXTRA_HAS_NIGHT_MODE = "intent_boolean_has_night_mode";
    public static final String EXTRA_FRAGMENT_OPEN_SWIPE = "intent_boolean_fragment_open_swipe";
    public static final String EXTRA_KEY = "intent_string_key";
    public static final String EXTRA_URL = "intent_string_url";
    public static final String EXTRA_FROM = "intent_from";
    public static final String EXTRA_MODEL = "intent_model";

    protected TextView titleView;
    private View headLayout;
    private View backView;

    private Fragment fragment;

    /**
     * A single flag drives swipe-back, the night theme and night navigation-bar support. It
     * defaults to true when the extra is absent and stays false when there is no intent.
     */
    private boolean hasNightMode;

    @Override
    public boolean initSwipeBack() {
        return hasNightMode;
    }

    @Override
    public
    @NonNull
    int getNightTheme() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5764, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Example: with EXTRA_HAS_NIGHT_MODE set to false, initSwipeBack returns false, so even
        // the night-theme request gets the light theme.
        return initSwipeBack() ? super.getNightTheme() : super.getLightTheme();
    }

    public void attachFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Checked first so the fragment field points at the restored instance, which onKeyDown
            // relies on.
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragmentProxy_fragment);
            if (restored != null) {
                fragment = restored;
                return;
            }
            // A missing or wrong class name, or a class without a public no-arg constructor, ends
            // in the catch below and leaves the container empty.
            fragment = (Fragment) Class.forName(getIntent().getStringExtra(EXTRA_FRAGMENT_NAME)).newInstance();
            // The fragment receives every intent extra, not only the ones named in this class.
            Bundle bundle = new Bundle(getIntent().getExtras());
            fragment.setArguments(bundle);
            // This runs on every onCreate, but after recreation the fragment restored by the
            // manager is kept instead of being replaced.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentProxy_fragment, fragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isNavigationBarSupportNightTheme() {
        return hasNightMode;
    }

    @Override
    public Statistics onStatistics() {
        return null;
    }

    public void initHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5765, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_FRAGMENT_TITLE);

        headLayout = findViewById(R.id.fragmentProxy_head_layout);

        if (TextUtils.isEmpty(title)) {
            // 无title 隐藏头部
            headLayout.setVisibility(View.GONE);
        } else {
            headLayout.setVisibility(View.VISIBLE);
            backView = findViewById(R.id.fragmentProxy_back_view);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5770, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    finish();
                }
            });
            titleView = (TextView) findViewById(R.id.fragmentProxy_title_textView);
            titleView.setText(title);
        }
        // Swipe stays off unless the intent sets EXTRA_FRAGMENT_OPEN_SWIPE to true.
        if (!intent.getBooleanExtra(EXTRA_FRAGMENT_OPEN_SWIPE, false)) {
            setSwipeEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5763, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getIntent() != null) {
            // Set before super.onCreate because initSwipeBack, getNightTheme and
            // isNavigationBarSupportNightTheme all return values derived from it.
            hasNightMode = getIntent().getBooleanExtra(EXTRA_HAS_NIGHT_MODE, true);
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initHeader();
        // Runs after initHeader and setContentView, because the fragment container view comes from
        // the inflated layout.
        attachFragment();
    }

    public int getLayoutId() {
        return R.layout.activity_fragment_proxy;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 5769, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A fragment implementing KeyDownListener gets the key first. Returning true consumes
        // it.
        if (fragment != null && fragment instanceof KeyDownListener) {
            if (((KeyDownListener) fragment).onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 5767, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setTitle(title);
        // titleView is set only when the intent gave a title. Without a header, only the
        // activity's own title changes.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (PatchProxy.proxy(new Object[]{new Integer(titleId)}, this, changeQuickRedirect, false, 5768, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setTitle(titleId);
        if (titleView != null) {
            titleView.setText(titleId);
        }
    }
}
