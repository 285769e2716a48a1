package com.valrilio.az.ui.contollers.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.valrilio.app.utils.Analytics;
import com.valrilio.az.ui.contollers.common.base.BaseFragment;

/**
 * A fragment that builds its content only when it is first shown to the user (a pager page
 * becoming current, a hidden fragment being shown): until then an empty frame stands in.
 * Subclasses build in onCreateViewLazy and get onResumeLazy/onPauseLazy and
 * onFragmentStartLazy/onFragmentStopLazy only while built and shown; onDestroyViewLazy undoes the
 * build. The page view is reported when the fragment starts being shown.
 */
public class LazyFragment extends BaseFragment {

    private boolean isInit;
    private boolean isStarted;
    private boolean isResumedLazy;
    private Bundle savedInstanceState;
    private FrameLayout lazyLayout;
    private boolean lazyLoad = true;

    public LazyFragment() {
        subclassLazyFragment = true;
    }

    /**
     * False builds the content at once, as a plain fragment does. Set it before the view is
     * created.
     */
    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    public boolean isInit() {
        return isInit;
    }

    /** Whether the lazy content is resumed: created, shown to the user and the fragment resumed. */
    public boolean isResumeLazy() {
        return isResumedLazy;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        if (!lazyLoad || isShownToUser()) {
            init();
        } else {
            lazyLayout = new FrameLayout(getActivity() != null ? getActivity() : getApplicationContext());
            lazyLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            super.setContentView(lazyLayout);
        }
    }

    private void init() {
        isInit = true;
        onCreateViewLazy(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        if (lazyLayout != null) {
            LayoutInflater li = inflater != null ? inflater : LayoutInflater.from(getActivity());
            setContentView(li.inflate(layoutResID, lazyLayout, false));
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (lazyLayout != null && view != lazyLayout) {
            lazyLayout.removeAllViews();
            lazyLayout.addView(view);
        } else {
            super.setContentView(view);
        }
    }

    /**
     * Shown: the hint says visible (a pager's current page), not hidden, and so is every parent.
     */
    protected boolean isShownToUser() {
        Fragment f = this;
        while (f != null) {
            if (!f.getUserVisibleHint() || f.isHidden()) {
                return false;
            }
            f = f.getParentFragment();
        }
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onShownChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onShownChanged();
    }

    private void onShownChanged() {
        if (getContentView() == null) {
            return;
        }
        boolean shown = isShownToUser();
        if (shown && !isInit) {
            init();
        }
        if (!isInit) {
            return;
        }
        if (shown) {
            if (isStartedState()) {
                dispatchStart();
            }
            if (isResumed()) {
                dispatchResume();
            }
        } else {
            dispatchPause();
            dispatchStop();
        }
    }

    private boolean isStartedState() {
        return getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isInit && isShownToUser()) {
            dispatchStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isInit && getContentView() != null && isShownToUser()) {
            init();
            dispatchStart();
        }
        if (isInit && isShownToUser()) {
            dispatchResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatchStop();
    }

    private void dispatchStart() {
        if (!isStarted) {
            isStarted = true;
            onFragmentStartLazy();
            Analytics.PageSourceResolver.track(getApplicationContext(), onStatistics());
        }
    }

    private void dispatchStop() {
        if (isStarted) {
            isStarted = false;
            onFragmentStopLazy();
        }
    }

    private void dispatchResume() {
        if (!isResumedLazy) {
            isResumedLazy = true;
            onResumeLazy();
        }
    }

    private void dispatchPause() {
        if (isResumedLazy) {
            isResumedLazy = false;
            onPauseLazy();
        }
    }

    @Override
    public void onDestroyView() {
        if (isInit) {
            dispatchPause();
            dispatchStop();
            onDestroyViewLazy();
        }
        isInit = false;
        lazyLayout = null;
        super.onDestroyView();
    }

    public void onCreateViewLazy(Bundle savedInstanceState) {
    }

    public void onResumeLazy() {
    }

    public void onPauseLazy() {
    }

    public void onFragmentStartLazy() {
    }

    public void onFragmentStopLazy() {
    }

    public void onDestroyViewLazy() {
    }
}
