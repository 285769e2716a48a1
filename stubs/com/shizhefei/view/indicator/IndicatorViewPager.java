/*
 * Stand-in for ViewPagerIndicator's IndicatorViewPager: joins an Indicator and a ViewPager. One
 * adapter gives both the tab views and the pages; the indicator follows the pager's page and
 * scrolling, and a tab click shows its page.
 */
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class IndicatorViewPager {
    private final Indicator indicatorView;
    private final ViewPager viewPager;
    private IndicatorPagerAdapter adapter;
    private OnIndicatorPageChangeListener onIndicatorPageChangeListener;
    private OnIndicatorItemSelectedListener onIndicatorItemSelectedListener;
    private int lastPage;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        Indicator.OnItemSelectedListener link = (selectItemView, select, preSelect) -> {
            if (IndicatorViewPager.this.viewPager.getCurrentItem() != select) {
                IndicatorViewPager.this.viewPager.setCurrentItem(select, true);
            }
            if (onIndicatorItemSelectedListener != null) {
                onIndicatorItemSelectedListener.onItemSelected(selectItemView, select, preSelect);
            }
        };
        if (indicator instanceof ScrollIndicatorView) {
            ((ScrollIndicatorView) indicator).setPagerLink(link);
        } else if (indicator instanceof FixedIndicatorView) {
            ((FixedIndicatorView) indicator).setPagerLink(link);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentItem(position, true);
                int pre = lastPage;
                lastPage = position;
                if (onIndicatorPageChangeListener != null && pre != position) {
                    onIndicatorPageChangeListener.onIndicatorPageChange(pre, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicatorView.onPageScrollStateChanged(state);
            }
        });
        lastPage = viewPager.getCurrentItem();
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter.getPagerAdapter());
        indicatorView.setAdapter(adapter.getIndicatorAdapter());
        lastPage = viewPager.getCurrentItem();
        indicatorView.setCurrentItem(lastPage, false);
    }

    /** Sets the adapter and shows currentItem. */
    public void setAdapter(IndicatorPagerAdapter adapter, int currentItem) {
        setAdapter(adapter);
        setCurrentItem(currentItem, false);
    }

    /** Sets the adapter with this many pages kept on each side, and shows currentItem. */
    public void setUp(IndicatorPagerAdapter adapter, int currentItem, int offscreenPageLimit) {
        viewPager.setOffscreenPageLimit(Math.max(1, offscreenPageLimit));
        setAdapter(adapter);
        setCurrentItem(currentItem, false);
    }

    public IndicatorPagerAdapter getAdapter() {
        return adapter;
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        indicatorView.setCurrentItem(viewPager.getCurrentItem(), anim);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public Indicator getIndicatorView() {
        return indicatorView;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        this.onIndicatorPageChangeListener = listener;
    }

    public void setOnIndicatorItemSelectedListener(OnIndicatorItemSelectedListener listener) {
        this.onIndicatorItemSelectedListener = listener;
    }

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    public interface OnIndicatorItemSelectedListener {
        /** A tab was clicked (also the selected one). */
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** Gives the tab views and the pages. */
    public interface IndicatorPagerAdapter {
        PagerAdapter getPagerAdapter();

        Indicator.IndicatorAdapter getIndicatorAdapter();

        void notifyDataSetChanged();
    }

    /** Tabs and fragment pages. */
    public abstract static class IndicatorFragmentPagerAdapter implements IndicatorPagerAdapter {
        private final FragmentListPageAdapter pagerAdapter;
        private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return IndicatorFragmentPagerAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getViewForTab(position, convertView, parent);
            }
        };

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentListPageAdapter(fragmentManager) {
                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }
            };
            pagerAdapter.removeLeavingPages = rebuildsPages();
        }

        boolean rebuildsPages() {
            return false;
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        /** The page shown now, or null. */
        public Fragment getCurrentFragment() {
            return pagerAdapter.getCurrentFragment();
        }

        /** The fragment already made for position in this pager, or null. */
        public Fragment findExitFragment(ViewGroup container, int position) {
            return pagerAdapter.findExitFragment(container, position);
        }

        @Override
        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public Indicator.IndicatorAdapter getIndicatorAdapter() {
            return indicatorAdapter;
        }

        @Override
        public void notifyDataSetChanged() {
            indicatorAdapter.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /** As IndicatorFragmentPagerAdapter, for pages that change: notifyDataSetChanged makes the pages anew. */
    public abstract static class IndicatorFragmentPagerAdapterEx extends IndicatorFragmentPagerAdapter {
        public IndicatorFragmentPagerAdapterEx(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        boolean rebuildsPages() {
            return true;
        }
    }

    /** Tabs and plain view pages. */
    public abstract static class IndicatorViewPagerAdapter implements IndicatorPagerAdapter {
        private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getViewForTab(position, convertView, parent);
            }
        };
        private final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = getViewForPage(position, null, container);
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return rebuildsPages() ? POSITION_NONE : POSITION_UNCHANGED;
            }
        };

        boolean rebuildsPages() {
            return false;
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        @Override
        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public Indicator.IndicatorAdapter getIndicatorAdapter() {
            return indicatorAdapter;
        }

        @Override
        public void notifyDataSetChanged() {
            indicatorAdapter.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /** As IndicatorViewPagerAdapter, for pages that change: notifyDataSetChanged makes the pages anew. */
    public abstract static class IndicatorViewPagerAdapterEx extends IndicatorViewPagerAdapter {
        @Override
        boolean rebuildsPages() {
            return true;
        }
    }
}
