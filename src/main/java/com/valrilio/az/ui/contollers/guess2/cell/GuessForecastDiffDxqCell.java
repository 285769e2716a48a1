/*
 * Renders a detail card for two teams from a GuessForecastDiffDetailEntity, choosing its goal
 * section or its corner section by comparing the title field against two constants. The
 * constructor inflates the layout, and init2 then binds the views and attaches the shared table
 * adapter. Callers choose the section with setTitle before calling setUp. setUp fills the team
 * names and logos, passes the chosen detail bean to setData for the header and table, and builds a
 * fresh adapter for the second list on each call. The whole cell hides itself when the data or the
 * chosen section has nothing to show.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessForecastDiffDetailEntity;
import com.valrilio.az.ui.adapters.guess.GuessForecastDiffDxqAdapter;
import com.valrilio.az.ui.adapters.guess.GuessForecastDiffDxqProAdapter;
import com.valrilio.az.ui.adapters.guess.GuessForecastDiffJqAdapter;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.image.ImageLoader;

public class GuessForecastDiffDxqCell extends FrameLayout implements CellContract<GuessForecastDiffDetailEntity> {
    /**
     * setUp compares title against this constant with TextUtils.equals to choose the corner
     * section, so a caller passes this exact value to setTitle.
     */
    public static final String cornerTitle = "角球" + LabelDecoder.getLabel24();
    public static final String goalTitle = LabelDecoder.getLabel8() + "球" + LabelDecoder.getLabel24();
    /**
     * Defaults to goalTitle, so a cell whose setTitle is never called renders the goal section. It
     * is also the prefix of the header text built in setData.
     */
    public String title = goalTitle;

    public Context context;
    public TextView titleView;
    public TextView diffView;
    public TextView preferView;
    public TextView leftTeamView;
    public TextView rightTeamView;
    public ImageView leftLogo;
    public ImageView rightLogo;
    public ImageView mzIcon;
    public RecyclerView recyclerView;
    public View tableLayout; // 数据表
    public LinearLayout listLayout;
    /**
     * Created once in init2 and reused for the table of bean.data in both sections. The second
     * list, by contrast, gets a new adapter on every setUp.
     */
    public GuessForecastDiffDxqAdapter adapter;
    public RecyclerView proRecyclerView;

    public GuessForecastDiffDxqCell(@NonNull Context context) {
        this(context, null);
    }

    public GuessForecastDiffDxqCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessForecastDiffDxqCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating into this must come before init2, because init2 looks up every child view.
        inflate(context, R.layout.layout_guess_forecast_diff_dxq, this);
        init2();
    }

    @Override
    public void init2() {
        // The header starts with the same text as goalTitle. setData later overwrites it with
        // title plus any odds.
        LabelDecoder.setTextIfTextView(titleView = findViewById(R.id.tv_title),LabelDecoder.getLabel8() + "球" + LabelDecoder.getLabel24());
        diffView = findViewById(R.id.tv_diff);
        preferView = findViewById(R.id.tv_prefer);
        leftTeamView = findViewById(R.id.tv_left_team);
        rightTeamView = findViewById(R.id.tv_right_team);
        leftLogo = findViewById(R.id.iv_left_logo);
        rightLogo = findViewById(R.id.iv_right_logo);
        mzIcon = findViewById(R.id.iv_mz);
        tableLayout = findViewById(R.id.rl_table);
        listLayout = findViewById(R.id.ly_list);
        adapter = new GuessForecastDiffDxqAdapter(context);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Nested scrolling is off so both lists move with the enclosing scroll container instead
        // of scrolling on their own.
        recyclerView.setNestedScrollingEnabled(false);
        proRecyclerView = findViewById(R.id.mProRecyclerView);
        proRecyclerView.setNestedScrollingEnabled(false);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setUp(GuessForecastDiffDetailEntity data) {
        if (data != null) {
            // Made visible first because an earlier setUp may have hidden it. The branches below
            // can hide it again.
            setVisibility(VISIBLE);
            // A missing team leaves that side's name and logo as they were after any earlier call.
            if (data.left_team != null) {
                leftTeamView.setText(data.left_team.name);
                ImageLoader.loadImage(leftLogo, data.left_team.logo);
            }
            if (data.right_team != null) {
                rightTeamView.setText(data.right_team.name);
                ImageLoader.loadImage(rightLogo, data.right_team.logo);
            }
            // 进球数
            if (TextUtils.equals(title, goalTitle)) {
                // The section shows when either the table rows or the goal list is non-empty. If
                // data is empty but goal is not, setData still runs and hides only the table.
                if (data.dxq_detail != null
                        && ((data.dxq_detail.data != null && data.dxq_detail.data.size() > 0)
                        || (data.dxq_detail.goal != null && data.dxq_detail.goal.size() > 0))) {
                    setData(data.dxq_detail);
                    // 进球流
                    GuessForecastDiffDxqProAdapter proAdapter = new GuessForecastDiffDxqProAdapter(context);
                    // A new two-column grid manager and adapter replace the previous ones on each
                    // call, so goal items never carry over between entities.
                    proRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    proRecyclerView.setAdapter(proAdapter);
                    proAdapter.setData(data.dxq_detail.goal);
                    // The list container hides on its own when goal is empty, while the table may
                    // still be visible.
                    listLayout.setVisibility((data.dxq_detail.goal != null && data.dxq_detail.goal.size() > 0) ? VISIBLE : GONE);
                } else {
                    setVisibility(GONE);
                }
            } else if (TextUtils.equals(title, cornerTitle)) {
                // Uses the same rule as the goal branch but checks stat instead of goal. Both
                // detail fields share the CornerDxqDetailBean type, so setData serves both
                // sections.
                if (data.corner_detail != null
                        && ((data.corner_detail.data != null && data.corner_detail.data.size() > 0)
                        || (data.corner_detail.stat != null && data.corner_detail.stat.size() > 0))) {
                    setData(data.corner_detail);
                    // This local shadows the adapter field. It feeds only the second list, and the
                    // table keeps the field's adapter.
                    GuessForecastDiffJqAdapter adapter = new GuessForecastDiffJqAdapter(context);
                    proRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    proRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChangedHF();
                    adapter.setData(data.corner_detail.stat);
                    listLayout.setVisibility(data.corner_detail.stat != null && data.corner_detail.stat.size() > 0 ? VISIBLE : GONE);
                } else {
                    setVisibility(GONE);
                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Expects a non-null bean, which setUp checks before calling.
     */
    public void setData(GuessForecastDiffDetailEntity.CornerDxqDetailBean bean) {
        // With odds "2.5" the header reads title, then a full-width opening parenthesis, 2.5 and a
        // full-width closing one. With null or empty odds it is title alone.
        titleView.setText(TextUtils.isEmpty(bean.odds) ? title : String.format("%s%s%s%s", title, "（", bean.odds, "）"));

        GuessForecastDiffDetailEntity.DiffBean diff = bean.diff;
        // When diff or prefer is null, their text stays as it was after an earlier call.
        if (diff != null) {
            diffView.setText(diff.title);
        }
        GuessForecastDiffDetailEntity.DiffBean prefer = bean.prefer;
        if (prefer != null) {
            preferView.setText(prefer.title);
        }
        adapter.setData(bean.data);
        tableLayout.setVisibility(bean.data != null && bean.data.size() > 0 ? VISIBLE : GONE);
        // Only hit == 1 shows the icon. Any other value, 0 included, hides it.
        mzIcon.setVisibility(bean.hit == 1 ? VISIBLE : GONE);
    }
}
