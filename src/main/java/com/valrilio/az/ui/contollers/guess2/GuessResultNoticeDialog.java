/*
 * A dialog that announces guess results: header lines from GuessResultNoticeEntity above a
 * vertical list of entity.list items. Tapping an item opens that person's GuessHomeActivity page
 * and closes the dialog. The close icon only dismisses the dialog.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.ExpertRankItemEntity;
import com.valrilio.az.entries.guess.GuessResultNoticeEntity;
import com.valrilio.az.ui.adapters.GuessResultNoticeAdapter;
import com.valrilio.az.ui.views.base.BaseDialog;

public class GuessResultNoticeDialog extends BaseDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept so the item-click callback can start the next activity long after the constructor has
     * returned.
     */
    private final Context context;
    private final GuessResultNoticeAdapter adapter;

    public GuessResultNoticeDialog(Activity context, GuessResultNoticeEntity entity) {
        super(context, true);
        this.context = context;
        setContentView(R.layout.dialog_ep_result_notice);

        findViewById(R.id.iv_close).setOnClickListener(this);
        TextView tv_vs = findViewById(R.id.tv_vs);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_back = findViewById(R.id.tv_back);
        // The matchup line appears only when both team names are non-empty, for example "A VS B";
        // otherwise it is blank. The title and subtitle likewise fall back to blank text.
        tv_vs.setText(!TextUtils.isEmpty(entity.home_team) && !TextUtils.isEmpty(entity.visit_team) ? entity.home_team + " VS " + entity.visit_team : "");
        tv_title.setText(!TextUtils.isEmpty(entity.title) ? entity.title : "");
        tv_back.setText(!TextUtils.isEmpty(entity.sub_title) ? entity.sub_title : "");

        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new GuessResultNoticeAdapter(context, entity.list);
        mRecyclerView.setAdapter(adapter);
        // The HF variant of the refresh is used after setAdapter so the wrapped list is drawn with
        // the entity's items.
        adapter.notifyDataSetChangedHF();
        adapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder holder, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, holder, new Integer(position)}, this, changeQuickRedirect, false, 19636,
                        new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The item is looked up through the dialog's own adapter field, using the position
                // the callback reports.
                ExpertRankItemEntity item = GuessResultNoticeDialog.this.adapter.getItem(position);
                // Passes a fixed source label, the item's user code and true, then dismisses so
                // the dialog does not stay above the new page.
                GuessHomeActivity.start(GuessResultNoticeDialog.this.context, "推荐弹窗", item.getUsercode(),true);
                GuessResultNoticeDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19635, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // iv_close is the only view given this listener, so it is the only case handled.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
