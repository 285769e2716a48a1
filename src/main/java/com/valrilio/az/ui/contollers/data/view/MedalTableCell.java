/*
 * Renders one table section of ChinaDataEntity as plain views: a title line, a vertical table of
 * equal-width text rows and a more line. setUp asks the subclass for rows first and hides the cell
 * when there are none; only then does it read the title, more entry, headers and row links, so
 * subclasses may rely on their section existing in those getters. bindRows rebuilds the table from
 * scratch, header first, and limits rows to more.max_row while collapsed. The more line toggles
 * expanded, rebuilds the table and reports the click with the page name and statistics params
 * given by setShareParams.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.entries.data.ChinaDataEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * A medal table of the China data page: a title, a header row and one row per entry, capped at
 * more.max_row until "more" expands it. A row with a link opens it. Subclasses pick the section of
 * ChinaDataEntity and its columns.
 */
public abstract class MedalTableCell extends LinearLayout implements CellContract<ChinaDataEntity> {
    private TextView titleView;
    private LinearLayout tableLayout;
    private TextView moreView;
    /**
     * Not reset by setUp, so a cell bound again keeps its expanded or collapsed state.
     */
    private boolean expanded;
    /**
     * This and statisticsParams are set by setShareParams and used only for the more-click report;
     * they stay null if it is never called.
     */
    private String pageName;
    private StatisticsParams statisticsParams;

    public MedalTableCell(Context context) {
        this(context, null);
    }

    public MedalTableCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init2();
    }

    @Override
    public void init2() {
        setOrientation(VERTICAL);
        titleView = new TextView(getContext());
        titleView.setTextSize(16f);
        addView(titleView);
        tableLayout = new LinearLayout(getContext());
        tableLayout.setOrientation(VERTICAL);
        addView(tableLayout);
        moreView = new TextView(getContext());
        moreView.setGravity(Gravity.CENTER);
        addView(moreView);
    }

    public void setShareParams(String pageName, StatisticsParams statisticsParams) {
        this.pageName = pageName;
        this.statisticsParams = statisticsParams;
    }

    /** Title of the table, or null for none. */
    protected abstract String getTitle(ChinaDataEntity entity);

    /** Header cells, or null when the section is absent. */
    protected abstract String[] getHeaders(ChinaDataEntity entity);

    /** Rows of cells; an empty list hides the cell. */
    protected abstract List<String[]> getRows(ChinaDataEntity entity);

    /** Link of row i, or null. */
    protected String getRowUrl(ChinaDataEntity entity, int i) {
        return null;
    }

    protected abstract ChinaDataEntity.More getMore(ChinaDataEntity entity);

    @Override
    public void setUp(final ChinaDataEntity entity) {
        List<String[]> rows = entity == null ? null : getRows(entity);
        if (rows == null || rows.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        String title = getTitle(entity);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        final ChinaDataEntity.More more = getMore(entity);
        bindRows(entity, rows, more);
        // The more line shows only when it has a name, a positive max_row and more rows than that:
        // max_row 5 with 8 rows shows it, with 5 rows it hides.
        if (more != null && !TextUtils.isEmpty(more.name) && more.max_row > 0 && rows.size() > more.max_row) {
            moreView.setVisibility(VISIBLE);
            moreView.setText(expanded ? "收起" : more.name);
            moreView.setOnClickListener(v -> {
                expanded = !expanded;
                moreView.setText(expanded ? "收起" : more.name);
                // Rows are fetched again from the entity captured at bind time and the table is
                // rebuilt in the new state.
                bindRows(entity, getRows(entity), more);
                StatisticsReporter.trackClick(pageName, "点击查看更多", statisticsParams);
            });
        } else {
            moreView.setVisibility(GONE);
        }
    }

    private void bindRows(final ChinaDataEntity entity, List<String[]> rows, ChinaDataEntity.More more) {
        tableLayout.removeAllViews();
        String[] headers = getHeaders(entity);
        if (headers != null) {
            tableLayout.addView(createRow(headers));
        }
        int shown = rows.size();
        // Collapsed with max_row 5 and 8 rows, shown becomes 5; expanded, or with max_row 0 or
        // less, all 8 show.
        if (!expanded && more != null && more.max_row > 0) {
            shown = Math.min(shown, more.max_row);
        }
        for (int i = 0; i < shown; i++) {
            LinearLayout row = createRow(rows.get(i));
            // Row i's link is asked for by index, so getRowUrl must follow the order of getRows.
            final String url = getRowUrl(entity, i);
            // Rows without a link get no click listener.
            if (!TextUtils.isEmpty(url)) {
                row.setOnClickListener(v -> openUrl(url));
            }
            tableLayout.addView(row);
        }
    }

    private LinearLayout createRow(String[] cells) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        for (String cell : cells) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText(cell);
            // Zero width with weight 1 gives every column an equal share of the row.
            row.addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    private void openUrl(String url) {
        Context context = getContext();
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_parameter", new WebParameter(url));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A null list gives an empty list, which setUp treats as no rows; otherwise one cell array per
     * item, in list order.
     */
    protected static <T> List<String[]> rowsOf(List<T> list, java.util.function.Function<T, String[]> mapper) {
        List<String[]> rows = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                rows.add(mapper.apply(item));
            }
        }
        return rows;
    }
}
