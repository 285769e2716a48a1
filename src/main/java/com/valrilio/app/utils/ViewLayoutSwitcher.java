/*
 * Puts another view into the exact parent slot of a source view, reusing the source's child index
 * and layout params, and can later put the source back. The parent, index and params are captured
 * lazily on the first enabled showLayout, so the source must be attached by then; otherwise the
 * activity content root is used. When the parent is a ViewPager, the current page's fragment is
 * also pointed at the new view. While disabled, showLayout changes nothing.
 */
package com.valrilio.app.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.FragmentListPageAdapter;

import java.lang.reflect.Field;

/**
 * 在父布局中用其他视图替换目标视图所在的位置
 */
public class ViewLayoutSwitcher implements LayoutController {
    private View view;
    /**
     * Stays 0 if the source is not found among the parent's children.
     */
    private int childIndex;
    private ViewGroup.LayoutParams layoutParams;
    private View currentLayout;
    public boolean enabled = true;

    private ViewGroup parentView;

    public ViewLayoutSwitcher(View source) {
        this.view = source;
    }

    /**
     * Runs only until it finds a parent: once parentView is non-null, showLayout no longer calls
     * it.
     */
    private void initLayoutInfo(){
        layoutParams = view.getLayoutParams();
        if (view.getParent() != null) {
            parentView = (ViewGroup) view.getParent();
        } else {
            parentView = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        }

        if (parentView != null) {
            int size = parentView.getChildCount();
            for (int i = 0; i < size; i++) {
                if (view == parentView.getChildAt(i)) {
                    childIndex = i;
                    break;
                }
            }
        }

        currentLayout = view;
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public View getCurrentLayout() {
        return currentLayout;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public View inflate(int layoutResId) {
        // Inflated with no root, so the layout params of the XML root are dropped; showLayout
        // applies the captured params instead.
        return LayoutInflater.from(view.getContext()).inflate(layoutResId, null);
    }

    @Override
    public boolean isEnable() {
        return enabled;
    }

    @Override
    public void restoreView() {
        showLayout(view);
    }

    @Override
    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public View showLayout(View ly) {
        if (!enabled) {
            return currentLayout;
        }

        if (parentView == null) {
            initLayoutInfo();
        }

        if (parentView == null) {
            return currentLayout;
        }

        this.currentLayout = ly;
        try {
            // Nothing happens if ly already occupies the slot, so restoreView on a switcher that
            // has not swapped anything changes nothing.
            if (parentView.getChildAt(childIndex) != ly) {
                setFragmentView(ly);
                // A view that has a parent cannot be added to another, so ly is detached first.
                ViewGroup p = (ViewGroup) ly.getParent();
                if (p != null) {
                    p.removeView(ly);
                }

                parentView.removeViewAt(childIndex);
                parentView.addView(ly, childIndex, layoutParams);
            }

            return ly;
        } catch (Exception e) {
            e.printStackTrace();
            return currentLayout;
        }
    }

    private void setFragmentView(View ly){
        try{
            if (parentView instanceof ViewPager) {
                ViewPager viewPager = (ViewPager) parentView;
                PagerAdapter adapter = viewPager.getAdapter();
                Fragment item = null;
                if (adapter instanceof FragmentListPageAdapter) {
                    FragmentListPageAdapter fragmentListPageAdapter = (FragmentListPageAdapter) adapter;
                    item = fragmentListPageAdapter.findExitFragment(viewPager, viewPager.getCurrentItem());
                }

                // This is checked after the FragmentListPageAdapter branch, so for an adapter
                // matching both, this result wins.
                if (adapter instanceof FragmentStatePagerAdapter) {
                    FragmentStatePagerAdapter fragmentStatePagerAdapter = (FragmentStatePagerAdapter) adapter;

                    item = (Fragment) fragmentStatePagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                }
                if (item != null) {
                    // Writes the fragment's private mView field by reflection so that its getView
                    // returns ly. Any failure is printed, and the swap still goes ahead.
                    Field field = Fragment.class.getDeclaredField("mView");
                    field.setAccessible(true);
                    field.set(item, ly);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View showLayout(int resId) {
        return showLayout(inflate(resId));
    }
}
