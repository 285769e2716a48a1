/*
 * Keeps registered views and Expandable targets in step with an AppBarLayout's collapse offset and
 * with explicit expand notifications. addViewListener and addControllerListener wrap their
 * argument in a listener that is subscribed to the app bar's offset callbacks when an app bar was
 * given, and is also kept in a registry so that dispatchExpanded reaches it. On each offset
 * change, a listener asks the host whether the discussion is open while the bar sits below zero.
 * If so, pull-to-refresh is limited to manual refresh or the target is collapsed; otherwise the
 * defaults are restored. Every public method first asks PatchProxy and returns early when a patch
 * handles the call.
 */
package com.valrilio.az.ui.contollers.detail;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.ui.views.listener.ListenerRegistry;

import java.util.List;

public class AppBarOffsetController {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final AppBarLayout appBarLayout;
    /**
     * Holds every listener made by the add methods, so dispatchExpanded reaches them even when
     * appBarLayout is null and they never get offset callbacks.
     */
    private final ListenerRegistry<OffsetChangeListener> listeners = new ListenerRegistry<>();

    /**
     * appBarLayout may be null, in which case listeners only ever receive dispatchExpanded calls.
     */
    public AppBarOffsetController(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    public void dispatchExpanded(boolean expanded) {
        // The boolean reaches PatchProxy boxed as a byte, 1 for true and 0 for false; a supported
        // patch replaces the whole body.
        if (PatchProxy.proxy(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10700, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null list and null entries are both tolerated and skipped.
        List<OffsetChangeListener> offsetChangeListeners = listeners.getListeners();
        if (offsetChangeListeners != null) {
            for (OffsetChangeListener offsetChangeListener : offsetChangeListeners) {
                if (offsetChangeListener != null) {
                    // In both listener types only false has an effect, resetting to the default
                    // state; true is ignored.
                    offsetChangeListener.onExpandChanged(expanded);
                }
            }
        }
    }

    public void addViewListener(DiscussHost host, View view) {
        if (PatchProxy.proxy(new Object[]{host, view}, this, changeQuickRedirect, false, 10701, new Class[]{DiscussHost.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null view is dropped silently and no listener is created or registered.
        if (view == null) return;
        // host must be non-null, because onOffsetChanged calls host.isDiscussOpen on the first
        // offset callback.
        ViewOffsetListener<View> componentViewOffsetListener = new ViewOffsetListener<>(host, view);
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(componentViewOffsetListener);
        }
        listeners.add(componentViewOffsetListener);
    }

    public void addControllerListener(DiscussHost host, Expandable expandable) {
        if (PatchProxy.proxy(new Object[]{host, expandable}, this, changeQuickRedirect, false, 10702, new Class[]{DiscussHost.class, Expandable.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null target is dropped silently, the same way as a null view in addViewListener.
        if (expandable == null) return;
        ControllerOffsetListener controllerOffsetListener = new ControllerOffsetListener(host, expandable);
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(controllerOffsetListener);
        }
        listeners.add(controllerOffsetListener);
    }

    /**
     * Target state driven by ControllerOffsetListener, which reads isExpanded before each call so
     * that setExpanded runs only on a real change.
     */
    public interface Expandable {
        boolean isExpanded();

        void setExpanded(boolean expanded);
    }

    /**
     * Acts only when the view is a PullToRefreshBase; other view types receive the callbacks and
     * nothing changes.
     */
    public static class ViewOffsetListener<V extends View> implements OffsetChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final V view;
        private final DiscussHost host;

        public ViewOffsetListener(DiscussHost host, V view) {
            this.view = view;
            this.host = host;
        }

        @Override
        public void onExpandChanged(boolean expanded) {
            if (PatchProxy.proxy(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10705, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A collapse notice puts the pull mode back to PULL_FROM_START, the same state the
            // else branch of onOffsetChanged restores.
            if (!expanded) {
                if (view instanceof PullToRefreshBase) {
                    PullToRefreshBase pull = (PullToRefreshBase) view;
                    if (pull.getMode() != Mode.PULL_FROM_START) {
                        pull.setMode(Mode.PULL_FROM_START);
                    }
                }
            }
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(i)}, this, changeQuickRedirect, false, 10706, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The offset is 0 when the bar is fully expanded and negative as it collapses. With
            // the discussion open and offset -120, the mode becomes MANUAL_REFRESH_ONLY; at offset
            // 0, or with the discussion closed, it becomes PULL_FROM_START. getMode is checked
            // first so that repeated offset frames do not call setMode again.
            if (host.isDiscussOpen() && i < 0) {
                if (view instanceof PullToRefreshBase) {
                    PullToRefreshBase pull = (PullToRefreshBase) view;
                    if (pull.getMode() != Mode.MANUAL_REFRESH_ONLY) {
                        pull.setMode(Mode.MANUAL_REFRESH_ONLY);
                    }
                }
            } else {
                if (view instanceof PullToRefreshBase) {
                    PullToRefreshBase pull = (PullToRefreshBase) view;
                    if (pull.getMode() != Mode.PULL_FROM_START) {
                        pull.setMode(Mode.PULL_FROM_START);
                    }
                }
            }
        }
    }


    /**
     * Does for an Expandable target what ViewOffsetListener does for a pull-to-refresh view: it
     * collapses the target while the discussion is open and the bar is scrolled, and otherwise
     * keeps it expanded.
     */
    public static class ControllerOffsetListener implements OffsetChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Expandable target;
        private final DiscussHost host;

        public ControllerOffsetListener(DiscussHost host, Expandable target) {
            this.target = target;
            this.host = host;
        }

        @Override
        public void onExpandChanged(boolean expanded) {
            if (PatchProxy.proxy(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10703, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (!expanded) {
                if (!target.isExpanded()) {
                    target.setExpanded(true);
                }
            }
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(i)}, this, changeQuickRedirect, false, 10704, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Example: with the discussion open and offset -40, an expanded target is set to
            // false; on the next callback at offset 0 it is set back to true.
            if (host.isDiscussOpen() && i < 0) {
                if (target.isExpanded()) {
                    target.setExpanded(false);
                }
            } else {
                if (!target.isExpanded()) {
                    target.setExpanded(true);
                }
            }
        }
    }

    /**
     * Joins the app bar offset callback with onExpandChanged, so one registered object serves both
     * the scroll path and the dispatchExpanded path.
     */
    public interface OffsetChangeListener extends AppBarLayout.OnOffsetChangedListener {
        void onExpandChanged(boolean expanded);
    }

    /**
     * Queried on every offset callback; nothing in this class calls setDiscussOpen.
     */
    public interface DiscussHost {
        boolean isDiscussOpen();

        void setDiscussOpen(boolean open);
    }

}
