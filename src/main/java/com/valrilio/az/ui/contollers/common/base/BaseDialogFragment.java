/*
 * Lets a subclass build its dialog content inside the overridable onCreateView(Bundle) hook and
 * hands that content back to the fragment framework. The final onCreateView(LayoutInflater,
 * ViewGroup, Bundle) stores the inflater and container, then runs the hook. It returns whatever
 * view the hook passed to setContentView. After that the root is held only weakly, and
 * findViewById and getContentView read it through the weak reference. Each non-empty method first
 * offers the call to PatchProxy and, when the result reports isSupported, returns that result
 * instead of running its own body.
 */
package com.valrilio.az.ui.contollers.common.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;

import java.lang.ref.WeakReference;

public class BaseDialogFragment extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak handle to the content root set by setContentView. It stays null until the first
     * setContentView call, and onCreateView tests that null to decide whether any content was
     * supplied.
     */
    private WeakReference<ViewGroup> group;
    /**
     * Captured from the framework's onCreateView call so that setContentView(int) can inflate
     * against it. It is null before that first call.
     */
    private LayoutInflater inflater;
    private ViewGroup container;
    /**
     * Strong hold on the latest content root until onCreateView has returned it.
     */
    private ViewGroup pendingGroup;

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 6015, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Resolves through the weak root, so a lookup returns null once the root has been
        // collected.
        ViewGroup root = this.group.get();
        if (root != null) {
            return root.findViewById(resId);
        }
        return null;
    }

    public Context getApplicationContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6011, new Class[0], Context.class);
        if (result.isSupported) {
            return (Context) result.result;
        }
        return getActivity().getApplicationContext();
    }

    public ViewGroup getContentView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6014, new Class[0], ViewGroup.class);
        if (result.isSupported) {
            return (ViewGroup) result.result;
        }
        return this.group.get();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6009, new Class[]{Bundle.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        return new Dialog(getActivity(), R.style.scale_dialog);
    }

    // Subclasses supply their content from onCreateView(Bundle) via setContentView.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6010, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        this.inflater = inflater;
        this.container = container;
        // The hook runs only after inflater and container are stored, so a setContentView(int)
        // call inside it can inflate. Before the first framework call the inflater is still null.
        onCreateView(savedInstanceState);
        ViewGroup root = this.pendingGroup;
        // The strong reference is dropped once it has been read, which leaves only the weak group
        // reference to the root.
        this.pendingGroup = null;
        // If setContentView was never called, this falls back to the default DialogFragment view.
        // If group was set on an earlier pass but not on this one, root is null and the older weak
        // root is returned instead.
        if (this.group == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return root != null ? root : this.group.get();
    }

    public void setContentView(int layoutResID) {
        if (!PatchProxy.proxy(new Object[]{new Integer(layoutResID)}, this, changeQuickRedirect, false, 6012, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Inflates with attachToRoot false, so the container only supplies layout params. The
            // layout's root element must be a ViewGroup for the cast to succeed.
            setContentView((ViewGroup) this.inflater.inflate(layoutResID, this.container, false));
        }
    }

    public void setContentView(ViewGroup layoutResID) {
        if (!PatchProxy.proxy(new Object[]{layoutResID}, this, changeQuickRedirect, false, 6013, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            this.group = new WeakReference<>(layoutResID);
            this.pendingGroup = layoutResID;
        }
    }

    public void onCreateView(Bundle savedInstanceState) {
    }
}
