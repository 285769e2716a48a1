/*
 * Bottom-anchored dialog that lists the given position strings and forwards the tapped row's index
 * to the caller's listener. The dialog installs itself as both the adapter's item listener and the
 * cancel button's click listener. As a result, a tap on a row or on cancel always ends in dismiss.
 * Tapping outside the dialog or pressing back also closes it.
 */
package com.valrilio.az.ui.contollers.data;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class QuickPositionDialog extends BaseDialog implements View.OnClickListener, QuickPositionAdapter.OnItemClickListener {
    private final QuickPositionAdapter.OnItemClickListener itemListener;
    private final Button cancelButton;

    public QuickPositionDialog(Activity context, List<String> quickPositions, QuickPositionAdapter.OnItemClickListener listener) {
        super(context, true, R.style.bottom_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        if (getWindow() != null) getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.pop_quick_position);
        // 设置页面
        cancelButton = findViewById(R.id.pop_play_cancle_button);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
        List<String> positionTexts = quickPositions;
        // A null list is treated as empty, which gives no rows and a list height of 0.
        if (positionTexts == null) {
            positionTexts = new ArrayList<>();
        }
        QuickPositionAdapter adapter = new QuickPositionAdapter(positionTexts);
        recyclerView.setAdapter(adapter);
        // Sizes the list to fit every row at 56dp each. For example, four positions give 224dp,
        // converted to pixels.
        int height = ScreenUtils2.dpToPx(context, 56) * positionTexts.size();
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = height;
        recyclerView.setLayoutParams(params);
        this.itemListener = listener;

        // 绑定事件
        cancelButton.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position) {
        // The listener may be null; the dialog still dismisses after a row tap.
        if (itemListener != null) {
            itemListener.onItemClick(position);
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is handled; other views routed here are ignored.
        if (v == cancelButton) {
            dismiss();
        }
    }
}
