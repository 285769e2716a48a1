/*
 * Shows a record card with a title, three column headings, and record rows in a RecyclerView that
 * can expand past a row limit. The three-argument constructor inflates the layout and calls init2,
 * which finds the views and creates the adapter. setUp then fills the card from a ChinaDataEntity.
 * setShareParams stores a page name and statistics params, hands the page name to the adapter, and
 * the more button reports its clicks with those values.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.ChinaDataEntity;
import com.valrilio.az.entries.data.RecordDataBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.data.adapter.RecordDataAdapter;
import com.valrilio.app.utils.StatisticsReporter;

public class RecordDataCell extends FrameLayout implements CellContract<ChinaDataEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RecordDataCell(@NonNull Context context) {
        // Both shorter constructors chain into the three-argument one, so inflation and init2 run
        // once for every construction path.
        this(context, null);
    }

    private RecordDataAdapter adapter;
    private TextView titleView;
    private TextView playerView;
    private TextView preRecordView;
    private TextView recordView;
    private TextView moreView;
    private String pageName;
    private StatisticsParams statisticsParams;

    /**
     * The click listener reads pageName and statisticsParams when it is tapped, so values set
     * after setUp are still the ones reported.
     */
    public void setShareParams(String pageName, StatisticsParams statisticsParams) {
        if (PatchProxy.proxy(new Object[]{pageName, statisticsParams}, this, changeQuickRedirect, false, 10325, new Class[]{String.class, StatisticsParams.class}, Void.TYPE).isSupported)
            return;
        this.pageName = pageName;
        this.statisticsParams = statisticsParams;
        if (adapter != null) {
            adapter.setSourcePage(pageName);
        }
    }

    public RecordDataCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10323, new Class[0], Void.TYPE).isSupported)
            return;
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        // Nested scrolling is turned off so the list does not scroll on its own inside a scrolling
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecordDataAdapter(getContext());
        mRecyclerView.setAdapter(adapter);

        titleView = findViewById(R.id.tv_title);
        playerView = findViewById(R.id.tv_player);
        preRecordView = findViewById(R.id.tv_pre_record);
        recordView = findViewById(R.id.tv_record);
        moreView = findViewById(R.id.tv_more);
    }

    @Override
    public void setUp(ChinaDataEntity chinaDataEntity) {
        if (PatchProxy.proxy(new Object[]{chinaDataEntity}, this, changeQuickRedirect, false, 10324, new Class[]{ChinaDataEntity.class}, Void.TYPE).isSupported)
            return;
        // A missing entity, record_data or list, or an empty list, hides the cell and skips all
        // binding.
        if (chinaDataEntity == null || chinaDataEntity.record_data == null ||
                chinaDataEntity.record_data.list == null || chinaDataEntity.record_data.list.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        final RecordDataBean recordBean = chinaDataEntity.record_data;
        if (recordBean.more != null) {
            // The adapter is capped at max_row rows. The button shows only when it has a name and
            // there are more records than max_row; for example, max_row 3 with 5 records shows it,
            // while max_row 3 with 3 records hides it.
            adapter.setMaxItemCount(recordBean.more.max_row);
            moreView.setVisibility(!TextUtils.isEmpty(recordBean.more.name) && recordBean.list != null && recordBean.list.size() > recordBean.more.max_row ? VISIBLE : GONE);
            moreView.setText(recordBean.more.name);
            moreView.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10326, new Class[]{View.class}, Void.TYPE).isSupported)
                        return;
                    // The result of toggleExpanded picks the label: true shows the collapse text,
                    // and false restores the more name.
                    moreView.setText(adapter.toggleExpanded() ? "收起" : recordBean.more.name);
                    StatisticsReporter.trackClick(pageName, "点击查看更多记录", statisticsParams);
                }
            });
        } else {
            // Without a more block the button is hidden, and the adapter's row cap is not changed
            // from any earlier value.
            moreView.setVisibility(GONE);
        }
        adapter.setRecords(recordBean.list);
        titleView.setText(recordBean.title);
        // The headings change only when items is present; otherwise the text from a previous bind
        // stays.
        if (recordBean.items != null) {
            playerView.setText(recordBean.items.player);
            preRecordView.setText(recordBean.items.old_record);
            recordView.setText(recordBean.items.new_record);
        }
        // Makes the cell visible again if an earlier call with no records hid it.
        setVisibility(VISIBLE);
    }

    public RecordDataCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.layout_record_time, this);
        init2();
    }
}
