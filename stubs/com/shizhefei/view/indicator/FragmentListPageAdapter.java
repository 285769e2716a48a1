/*
 * Stand-in for ViewPagerIndicator's FragmentListPageAdapter: a PagerAdapter of fragments. Pages are
 * added to the pager's container; pages that leave are detached (kept in the FragmentManager), or
 * removed when the adapter rebuilds its pages. Only the shown page is marked user-visible.
 */
package com.shizhefei.view.indicator;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class FragmentListPageAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final SparseArray<Fragment> shown = new SparseArray<>();
    private final Set<Fragment> leaving = new LinkedHashSet<>();
    private FragmentTransaction transaction;
    private Fragment currentFragment;
    /** Set by adapters whose pages change: leaving pages are removed, not detached. */
    boolean removeLeavingPages;

    public FragmentListPageAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /** The page shown now, or null. */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /** The fragment already made for position in this container, or null. */
    public Fragment findExitFragment(ViewGroup container, int position) {
        Fragment fragment = shown.get(position);
        return fragment != null ? fragment : fragmentManager.findFragmentByTag(tag(container.getId(), position));
    }

    private static String tag(int containerId, int position) {
        return "fragment-list-page:" + containerId + ":" + position;
    }

    private FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("The pager of a FragmentListPageAdapter needs an id");
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = removeLeavingPages ? null : fragmentManager.findFragmentByTag(tag(container.getId(), position));
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = getItem(position);
            if (leaving.remove(fragment)) {
                if (fragment.isDetached()) {
                    transaction().attach(fragment);
                }
            } else if (!fragment.isAdded()) {
                if (removeLeavingPages) {
                    // Pages move between positions here, so they carry no position tag.
                    transaction().add(container.getId(), fragment);
                } else {
                    transaction().add(container.getId(), fragment, tag(container.getId(), position));
                }
            }
        }
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        shown.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (shown.get(position) == fragment) {
            shown.remove(position);
        }
        if (removeLeavingPages) {
            leaving.add(fragment);
        } else {
            transaction().detach(fragment);
        }
        if (fragment == currentFragment) {
            currentFragment = null;
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        for (Fragment fragment : leaving) {
            if (fragment.isAdded() || fragment.isDetached()) {
                transaction().remove(fragment);
            }
        }
        leaving.clear();
        if (transaction != null) {
            FragmentTransaction t = transaction;
            transaction = null;
            if (!fragmentManager.isDestroyed()) {
                t.commitNowAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public int getItemPosition(Object object) {
        return removeLeavingPages ? POSITION_NONE : POSITION_UNCHANGED;
    }
}
