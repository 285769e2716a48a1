/*
 * Shows a user's summary text, a grid of labels and a trend block from a recommendation detail
 * entry, and hides itself when there is nothing to show. The constructors inflate the header
 * layout and then call init2, which finds the child views and attaches the label and trend
 * adapters. setUp passes the entry's user to setData, which shows or hides each part on its own.
 * Two margin setters change the left and right margins of the description and trend views.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.ui.adapters.guess.GuessReadHeadLabelsAdapter;
import com.valrilio.az.ui.adapters.guess.GuessReadHeadTrendAdapter;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.guess2.GuessRecordView;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.app.utils.CollectionUtils;

public class GuessReadHeadCell extends FrameLayout implements CellContract<GuessRecommendDetailEntry> {
    /**
     * Every method first passes its arguments to PatchProxy.proxy with this static field; when the
     * result reports isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public GuessReadHeadCell(@NonNull Context context) {
        this(context, null);
    }

    public GuessReadHeadCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessReadHeadCell(@NonNull Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_guess_read_head, this);
        // Set before init2, which builds the adapters from this field. Inflating first lets
        // the findViewById calls find the children.
        this.context = context;
        init2();
    }

    public GuessReadHeadLabelsAdapter labelsAdapter;
    public RecyclerView labelsRecycler;

    public GuessReadHeadTrendAdapter trendAdapter;
    public GuessRecordView trendView;
    public GuessEclipseEndView descView;

    @Override
    public void init2() {
        // When the proxy handles the call, no views are looked up, so the fields stay null and the
        // null checks in the margin setters skip their work.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20244, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        labelsRecycler = findViewById(R.id.recycler_labels);
        // Four columns, vertical and not reversed, so labels fill rows of four from the top left.
        labelsRecycler.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL,
                false));
        labelsAdapter = new GuessReadHeadLabelsAdapter(context);
        labelsRecycler.setAdapter(labelsAdapter);


        trendAdapter = new GuessReadHeadTrendAdapter(context);
        // The trend adapter goes into a flow layout rather than a RecyclerView, even though the id
        // names a recycler.
        AdapterFlowLayout flowLayout = findViewById(R.id.recycler_trend);
        flowLayout.setAdapter(trendAdapter);

        trendView = findViewById(R.id.ly_trend);

        descView = findViewById(R.id.tv_desc);
    }


    @Override
    public void setUp(GuessRecommendDetailEntry entry) {
        if (PatchProxy.proxy(new Object[]{entry},
                this, changeQuickRedirect, false, 20245, new Class[]{GuessRecommendDetailEntry.class},
                Void.TYPE).isSupported) {
            return;
        }

        // A null entry or a null user hides the whole cell. entry.data is read without a check, so
        // a non-null entry must carry non-null data.
        if (entry == null || entry.data.user == null) {
            setVisibility(GONE);
            return;
        }

        setData(entry.data.user);
    }

    public void setData(GuessRecommendDetailEntry.DataBean.UserBean userBean) {
        if (PatchProxy.proxy(new Object[]{userBean},
                this, changeQuickRedirect, false, 20248,
                new Class[]{GuessRecommendDetailEntry.DataBean.UserBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // The whole cell is hidden only when all three parts are empty. For example, an empty
        // summary, null labels and an empty trend list give GONE, and none of the child views are
        // touched.
        if (TextUtils.isEmpty(userBean.summary) && CollectionUtils.isEmpty(userBean.labels) &&
            CollectionUtils.isEmpty(userBean.trend)) {
            setVisibility(GONE);
            return;
        }

        // Each part sets its own visibility both ways, so values left by an earlier entry do not
        // carry over when the cell is reused.
        if (!TextUtils.isEmpty(userBean.summary)) {
            descView.setVisibility(VISIBLE);
            descView.setUp(userBean.summary, 30, false);
        } else {
            descView.setVisibility(GONE);
        }

        if (!CollectionUtils.isEmpty(userBean.labels)) {
            labelsAdapter.setLabels(userBean.labels);
            labelsRecycler.setVisibility(VISIBLE);
        } else {
            labelsRecycler.setVisibility(GONE);
        }

        // The trend block is always set up, even when the trend list is empty. The third argument
        // is true only when trend_title is non-empty.
        trendView.setUp(userBean.trend_title, userBean.trend, !TextUtils.isEmpty(userBean.trend_title));
        // This restores visibility after an earlier call hid the whole cell.
        setVisibility(VISIBLE);
    }


    public void setDescViewMargin(int left, int right) {
        if (PatchProxy.proxy(new Object[]{left, right}
                , this, changeQuickRedirect, false, 20247, new Class[]{int.class, int.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (descView != null) {
            // The cast assumes the parent gives this child MarginLayoutParams.
            MarginLayoutParams lp = (MarginLayoutParams) descView.getLayoutParams();
            lp.leftMargin = left;
            lp.rightMargin = right;
            // The params are set again so the new margins cause a fresh layout.
            descView.setLayoutParams(lp);
        }

    }

    public void setTrendViewMargin(int left, int right) {
        if (PatchProxy.proxy(new Object[]{left, right}
                , this, changeQuickRedirect, false, 20246, new Class[]{int.class, int.class},
                Void.TYPE).isSupported) {
            return;
        }

        if (trendView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) trendView.getLayoutParams();
            lp.leftMargin = left;
            lp.rightMargin = right;
            trendView.setLayoutParams(lp);
        }
    }

}
