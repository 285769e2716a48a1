/*
 * Builds a list dialog. It inflates a layout holding a RecyclerView, lets the base builder fill
 * the shared title, content and button views, and then attaches the adapter and layout manager,
 * optional vertical margins and an optional divider colour. A layout manager supplied by the
 * caller is tracked together with the RecyclerView it was last placed on, so the same builder can
 * call create() more than once.
 */
package com.nordemex.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.R;

public class ZBUIListDialogBuilder extends ZBUIBaseDialogBuilder<ZBUIListDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;

    /**
     * Margins in pixels. NO_SIZE keeps the layout's margins, so -1 itself cannot be set.
     */
    private int contentTopMargin = NO_SIZE;
    private int contentBottomMargin = NO_SIZE;
    private int mDividerColor;
    private RecyclerView.LayoutManager manager;
    /**
     * The RecyclerView that last received manager. It is kept because a layout manager can belong
     * to only one RecyclerView at a time.
     */
    private RecyclerView mManagerHost;

    public ZBUIListDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ZBUIBaseDialog dialog, ViewGroup dialogRootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dialog, dialogRootView}, this, changeQuickRedirect, false, 428, new Class[]{ZBUIBaseDialog.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // Inflated against the root only to get layout params; it is not attached, because
        // create() adds it.
        return LayoutInflater.from(dialogRootView.getContext()).inflate(R.layout.zb_dialog_list, dialogRootView, false);
    }

    public ZBUIListDialogBuilder setAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        this.adapter = adapter;
        return this;
    }

    public ZBUIListDialogBuilder setContentBottomMargin(int contentBottomMargin) {
        this.contentBottomMargin = contentBottomMargin;
        return this;
    }

    public ZBUIListDialogBuilder setContentTopMargin(int contentTopMargin) {
        this.contentTopMargin = contentTopMargin;
        return this;
    }

    public ZBUIListDialogBuilder setDividerColor(@ColorInt int dividerColor) {
        this.mDividerColor = dividerColor;
        return this;
    }

    public ZBUIListDialogBuilder setManager(RecyclerView.LayoutManager manager) {
        this.manager = manager;
        return this;
    }

    @Override
    public void setViewData(View dialogView) {
        if (PatchProxy.proxy(new Object[]{dialogView}, this, changeQuickRedirect, false, 429, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        super.setViewData(dialogView);
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.zb_ui_dialog_recycleview);
        if (recyclerView != null) {
            if (manager != null) {
                // Example: create() is called twice with one manager. On the second call
                // mManagerHost is the first list, which still holds manager, so that list is
                // cleared before the new one takes the manager. The getLayoutManager() check
                // leaves the old list alone if it has since been given a different manager.
                if (mManagerHost != null && mManagerHost != recyclerView && mManagerHost.getLayoutManager() == manager) {
                    mManagerHost.setLayoutManager(null);
                }
                recyclerView.setLayoutManager(manager);
                mManagerHost = recyclerView;
            } else {
                // Without a caller-supplied manager, each build gets a fresh vertical
                // LinearLayoutManager, so nothing is shared between dialogs.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            }
            recyclerView.setAdapter(adapter);
            // The cast assumes the list's parent gives it margin-capable layout params. The
            // margins are in pixels.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            if (contentTopMargin != NO_SIZE) {
                layoutParams.topMargin = contentTopMargin;
                recyclerView.requestLayout();
            }
            if (contentBottomMargin != NO_SIZE) {
                layoutParams.bottomMargin = contentBottomMargin;
                recyclerView.requestLayout();
            }
        }

        // Colour 0 means unset. Otherwise the same colour goes to the divider view and, as a
        // drawable, between the button container's children, with 1 px of divider padding.
        if (mDividerColor != 0) {
            View dividerView = dialogView.findViewById(R.id.zb_ui_dialog_divider);
            LinearLayout buttonLayout = (LinearLayout) dialogView.findViewById(R.id.zb_ui_dialog_btn_container);
            if (dividerView != null) {
                dividerView.setBackgroundColor(mDividerColor);
            }
            if (buttonLayout != null) {
                buttonLayout.setDividerDrawable(new ColorDrawable(mDividerColor));
                buttonLayout.setDividerPadding(1);
            }
        }
    }
}
