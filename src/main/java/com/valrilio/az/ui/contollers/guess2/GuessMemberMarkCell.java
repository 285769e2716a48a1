/*
 * Shows an index mark table from a GuessMemberEntity. init2 attaches a vertical RecyclerView with
 * one GuessMemberMarkAdapter that lasts as long as the cell. setUp shows an optional top title and
 * hides the whole cell when vip_data or index_mark is missing. Otherwise it sets an HTML title and
 * passes the rows of strings to the adapter. setBottomVisible lets the containing screen toggle
 * the bottom divider separately.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberDataEntity;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.az.ui.adapters.guess.GuessMemberMarkAdapter;
import com.valrilio.ui.callback.CellContract;

import java.util.ArrayList;
import java.util.List;

public class GuessMemberMarkCell extends FrameLayout implements CellContract<GuessMemberEntity> {
    private final Context context;
    private TextView topTitleView;
    private TextView titleView;

    private View bottomLine;

    /**
     * Created once in init2. Each setUp replaces its rows instead of building a new adapter.
     */
    private GuessMemberMarkAdapter adapter;

    public GuessMemberMarkCell(@NonNull Context context) {
        this(context, null);
    }

    public GuessMemberMarkCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessMemberMarkCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_guess_member_mark, this);
        // init2 runs after inflate, because the views it looks up come from that layout.
        init2();
    }

    @Override
    public void init2() {
        topTitleView = findViewById(R.id.tv_title_top);
        titleView = findViewById(R.id.tv_title);
        bottomLine = findViewById(R.id.bottom_line);

        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GuessMemberMarkAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setUp(GuessMemberEntity entity) {
        GuessMemberDataEntity.TitleBean titleBean = entity.title;
        String infoTitle;
        // The top title comes from index_title and is shown only when that is non-empty. Its
        // visibility is set even when the cell ends up hidden.
        if (titleBean != null && !TextUtils.isEmpty(titleBean.index_title)) {
            infoTitle = entity.title.index_title;
            topTitleView.setText(infoTitle);
            topTitleView.setVisibility(VISIBLE);
        } else {
            topTitleView.setVisibility(GONE);
        }
        GuessMemberDataEntity vipData = entity.vip_data;
        if (vipData != null) {
            GuessMemberDataEntity.IndexMarkBean indexMarkBean = vipData.index_mark;
            if (indexMarkBean != null) {
                // 显示
                setVisibility(VISIBLE);
                // A missing title becomes an empty string, so earlier text is cleared.
                titleView.setText(Html.fromHtml(TextUtils.isEmpty(indexMarkBean.title) ? "" : indexMarkBean.title));
                List<List<String>> datas = indexMarkBean.number;
                // Rows are pushed when number is non-empty; with null or empty data the
                // adapter is given an empty row list.
                if (datas != null && datas.size() > 0) {
                    adapter.setRows(indexMarkBean.number);
                } else {
                    adapter.setRows(new ArrayList<>());
                }
            } else {
                // 不显示
                setVisibility(GONE);
            }
        } else {
            // 不显示
            setVisibility(GONE);
        }
    }

    /**
     * Only toggles the divider. setUp never touches it, so a state set here survives later
     * rebinding.
     */
    public void setBottomVisible(boolean visible) {
        bottomLine.setVisibility(visible ? VISIBLE : GONE);
    }
}
