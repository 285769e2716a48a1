/*
 * Lets the user pick several complement-graph items from a list in a cancelable dialog. The list
 * is sized to 50dp per item, capped at half the screen height. Tapping finish hands the adapter's
 * checked items to the listener and closes the dialog. Without a listener, finish does nothing and
 * the dialog stays open.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.identify.ComplementGraphBean;
import com.valrilio.az.ui.adapters.IdentifyComplementGraphSelectAdapter;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

/**
 * 补充图 选择
 */
public class IdentifyComplementGraphSelectDialog extends BaseDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView titleView;
    private final TextView finishView;
    private final RecyclerView recyclerView;
    private final IdentifyComplementGraphSelectAdapter adapter;
    /**
     * Set after construction; when it is null, finish neither reports nor closes.
     */
    private IdentifyComplementGraphSelectDialog.OnSelectListener listener;

    public IdentifyComplementGraphSelectDialog(Activity act, List<ComplementGraphBean> section, String title) {
        super(act, true);
        // The content view is set inside the constructor so the final view fields below can be
        // assigned from it.
        setContentView(R.layout.dialog_identify_state_select);

        titleView = findViewById(R.id.tv_title);
        finishView = findViewById(R.id.tv_finish);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        adapter = new IdentifyComplementGraphSelectAdapter(section);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The height grows with the item count and is capped at half the screen; for example, 4
        // items give 200dp, which is kept only while it stays under half the screen height in
        // pixels.
        int rcHeight = ScreenUtils2.dpToPx(act, section.size() * 50);
        // Multiplying before dividing keeps the integer result at half the height, rounded down.
        int maxHeight = ScreenUtils2.getScreenHeight(act) * 1 / 2;
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        if (rcHeight < maxHeight) {
            params.height = rcHeight;
        } else {
            params.height = maxHeight;
        }
        recyclerView.setLayoutParams(params);

        titleView.setText(title);

        bindListeners();
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30825, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finishView.setOnClickListener(this);
    }

    public void setOnSelectListener(IdentifyComplementGraphSelectDialog.OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30826, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the finish view is wired to this listener, so other clicks are ignored.
        if (v == finishView) {
            if(listener != null) {
                // All checked items from the adapter are passed on, and the dialog closes only
                // after the listener has them.
                listener.onSelect(adapter.getCheckedItems());
                dismiss();
            }
        }
    }

    public interface OnSelectListener {
        void onSelect(List<ComplementGraphBean> selected);
    }
}
