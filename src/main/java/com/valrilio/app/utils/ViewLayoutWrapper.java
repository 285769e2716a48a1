/*
 * Wraps a view in a new FrameLayout that takes its place and params in the parent, and stacks a
 * blank placeholder view over it. Every LayoutController call is forwarded to a ViewLayoutSwitcher
 * built on that placeholder, so overlays replace the placeholder while the wrapped view stays
 * underneath.
 */
package com.valrilio.app.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 将目标视图包进一个FrameLayout，并在其上叠加一个可替换的占位视图
 */
public class ViewLayoutWrapper implements LayoutController {

    private LayoutController delegate;

    public ViewLayoutWrapper(View view) {
        // The view must already have a parent; the cast and removeView rely on it.
        ViewGroup parent = (ViewGroup) view.getParent();
        //复制布局参数
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup rootFrame = new FrameLayout(view.getContext());
        //替换当前view位置
        parent.removeView(view);
        parent.addView(rootFrame, layoutParams);
        //将当前view添加到新的布局中
        ViewGroup.LayoutParams childParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View tempView = new View(view.getContext());
        rootFrame.addView(view, childParams);
        // Added after the wrapped view, so the placeholder, and whatever replaces it, draws on
        // top.
        rootFrame.addView(tempView, childParams);
        //临时的view，用于替换显示的view
        delegate = new ViewLayoutSwitcher(tempView);

    }

    /**
     * True before any showLayout, while currentLayout is still null, and whenever the placeholder
     * is shown again, since getView returns the placeholder and not the wrapped view.
     */
    public boolean isShowingOriginal() {
        View current = delegate.getCurrentLayout();
        return current == null || current == delegate.getView();
    }

    @Override
    public Context getContext() {
        return delegate.getContext();
    }

    @Override
    public View inflate(int layoutResId) {
        return delegate.inflate(layoutResId);
    }

    @Override
    public boolean isEnable() {
        return delegate.isEnable();
    }

    @Override
    public void restoreView() {
        delegate.restoreView();
    }

    @Override
    public void setEnable(boolean enabled) {
        delegate.setEnable(enabled);
    }

    @Override
    public View showLayout(View ly) {
        return delegate.showLayout(ly);
    }

    @Override
    public View getView() {
        return delegate.getView();
    }

    @Override
    public View getCurrentLayout() {
        return delegate.getCurrentLayout();
    }

    @Override
    public View showLayout(int resId) {
        return delegate.showLayout(resId);
    }

}
