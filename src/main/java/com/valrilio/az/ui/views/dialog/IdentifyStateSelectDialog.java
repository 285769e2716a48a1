/*
 * Lets the user choose one identity state from a list in a cancelable dialog. The list is sized to
 * 50dp per item, capped at half the screen height. Tapping finish always closes the dialog. The
 * listener is called only when a state is selected and a listener is set.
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
import com.valrilio.az.entries.identify.IdentifyStatesBean;
import com.valrilio.az.ui.adapters.IdentifyStateSelectAdapter;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

/**
 * 身份状态
 */
public class IdentifyStateSelectDialog extends BaseDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView titleView;
    private final TextView finishView;
    private final RecyclerView recyclerView;
    private final IdentifyStateSelectAdapter adapter;
    /**
     * Optional; when it is null, finish just closes the dialog.
     */
    private IdentifyStateSelectDialog.OnStateSelectListener listener;

    public IdentifyStateSelectDialog(Activity act, List<IdentifyStatesBean> states, String title) {
        super(act, true);
        // The content view is set inside the constructor so the final view fields below can be
        // assigned from it.
        setContentView(R.layout.dialog_identify_state_select);

        titleView = findViewById(R.id.tv_title);
        finishView = findViewById(R.id.tv_finish);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        adapter = new IdentifyStateSelectAdapter(states);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The height grows with the item count and is capped at half the screen; for example, 3
        // states give 150dp, which is kept only while it stays under half the screen height in
        // pixels.
        int rcHeight = ScreenUtils2.dpToPx(act, states.size() * 50);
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30827, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finishView.setOnClickListener(this);
    }

    public void setOnSelectListener(IdentifyStateSelectDialog.OnStateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30828, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == finishView) {
            // The adapter holds a single selection, which is null when nothing is picked.
            IdentifyStatesBean bean = adapter.getSelectedItem();
            // With no selection or no listener, nothing is reported, but the dialog still closes
            // below.
            if(bean != null && listener != null) {
                listener.onSelect(bean);
            }
            dismiss();
        }
    }

    public interface OnStateSelectListener {
        void onSelect(IdentifyStatesBean selected);
    }
}
