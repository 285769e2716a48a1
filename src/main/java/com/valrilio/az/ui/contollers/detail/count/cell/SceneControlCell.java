/*
 * Abstract vertical cell that stacks a title above a scene-control block and exposes the block's
 * two-ring progress bar and progress list view to subclasses, which bind data through
 * CellContract. init2 runs from the constructor, before any subclass field initializers.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.detail.count.game.cell.TwoRingProgressBar2;

public abstract class SceneControlCell<T> extends LinearLayout implements CellContract<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected TextView titleView;
    protected TwoRingProgressBar2 progressBar;
    protected CountProgressListView progressListView;

    public SceneControlCell(Context context) {
        super(context);
        init2();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13033, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
        Context context = getContext();
        // Inflating with attachToRoot false returns the title view itself, which the cast needs.
        titleView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pre_match_title, this, false);

        // The block is inflated detached and added as a whole. Only its progress bar and list view
        // are kept as fields, both found inside it before it is added.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pre_match_scene_control, this, false);

        progressBar = (TwoRingProgressBar2) view.findViewById(R.id.ring_progress_bar);
        progressListView = view.findViewById(R.id.progress_list_view);


        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(titleView, params);

        addView(view, params);
    }
}
