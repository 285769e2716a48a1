package com.valrilio.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.ui.contollers.common.base.BaseFragment;

import java.util.List;

/**
 * Helpers around activities and views: the activity behind a context or view, the soft keyboard,
 * walking up the view tree, scrolling lists, and telling fragments their activity is finishing.
 */
public class ActivityUtils {

    /**
     * The activity a context stands for, unwrapping ContextWrappers; null when there is none.
     */
    public static Activity getActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    public static Activity getActivity(View view) {
        return view == null ? null : getActivity(view.getContext());
    }

    public static Activity findActivity(Context context) {
        return getActivity(context);
    }

    public static Activity findActivity(View view) {
        return getActivity(view);
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    public static void hideSoftKeyboard(View view) {
        hideSoftInput(view);
    }

    /**
     * Focuses the view and shows the keyboard for it.
     */
    /** Whether the input method took the request (callers retry while it did not). */
    public static boolean showSoftInput(View view) {
        if (view == null) {
            return false;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static boolean showKeyboard(View view) {
        return showSoftInput(view);
    }

    public static boolean isSoftInputActive(Context context) {
        InputMethodManager imm = context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.isActive();
    }

    /**
     * Stops a fling and jumps to the first item.
     */
    public static void scrollToTop(AbsListView listView) {
        if (listView == null) {
            return;
        }
        stopScroll(listView);
        listView.setSelection(0);
    }

    public static void scrollToTop(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.stopScroll();
        recyclerView.scrollToPosition(0);
    }

    /**
     * Stops a running fling of the list.
     */
    public static void stopScroll(AbsListView listView) {
        if (listView != null) {
            listView.smoothScrollBy(0, 0);
        }
    }

    /**
     * The list child showing the adapter position, or null when it is off screen.
     */
    public static View getVisibleChildAt(ListView listView, int position) {
        if (listView == null) {
            return null;
        }
        int index = position - listView.getFirstVisiblePosition();
        if (index < 0 || index >= listView.getChildCount()) {
            return null;
        }
        return listView.getChildAt(index);
    }

    /**
     * The nearest ancestor of the view that is an instance of cls, or null.
     */
    public static <T> T findParent(View view, Class<T> cls) {
        ViewParent parent = view == null ? null : view.getParent();
        while (parent != null) {
            if (cls.isInstance(parent)) {
                return cls.cast(parent);
            }
            parent = parent.getParent();
        }
        return null;
    }

    public static <T> T findParentOfType(View view, Class<T> cls) {
        return findParent(view, cls);
    }

    public static ListView findParentListView(View view) {
        return findParent(view, ListView.class);
    }

    /**
     * Sets clipChildren and clipToPadding on every ancestor of the view, e.g. to let an indicator
     * draw outside its box.
     */
    public static void setClipInChildren(View view, boolean clip) {
        ViewParent parent = view == null ? null : view.getParent();
        while (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setClipChildren(clip);
            ((ViewGroup) parent).setClipToPadding(clip);
            parent = parent.getParent();
        }
    }

    /**
     * Tells every BaseFragment of the activity (nested ones too) that the activity is finishing.
     */
    public static void onActivityFinish(Activity activity) {
        if (activity instanceof FragmentActivity) {
            notifyFinish(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        }
    }

    public static void onFinish(Activity activity) {
        onActivityFinish(activity);
    }

    private static void notifyFinish(List<Fragment> fragments) {
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).setActivityFinish(true);
                ((BaseFragment) fragment).onActivityFinish();
            }
            if (fragment != null && fragment.isAdded()) {
                notifyFinish(fragment.getChildFragmentManager().getFragments());
            }
        }
    }
}
