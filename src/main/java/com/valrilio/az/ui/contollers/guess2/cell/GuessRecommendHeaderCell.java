/*
 * A FrameLayout header for a recommendation screen with four sections: a five-column entry grid, a
 * horizontally scrolling rank list with two tabs and an all/on-sale selector, a banner with
 * optional HTML text lines, and a two-column live match grid. The constructors inflate the layout
 * and call init2 once, which finds every view and attaches all listeners and adapters. setUp then
 * binds one DataBean to each section and hides the whole cell when the bean is null. The rank tab
 * listener is created in bindRank and keeps the bean passed there, so later tab or selector
 * changes reload from that bean.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.view.indicator.Indicator;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMainItemEntity;
import com.valrilio.az.entries.guess.GuessMainTypeEntity;
import com.valrilio.az.entries.guess.GuessRecMatchItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessRecommendRankAdapter;
import com.valrilio.az.ui.adapters.guess.GuessRoundEnterAdapter;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.count.cell.IndicatorShadowView;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.guess2.EpLiveBannerView;
import com.valrilio.az.ui.contollers.guess2.GuessHomeActivity;
import com.valrilio.ui.views.htmlview.FontSizeTagHandler;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.StatisticsReporter;
import org.greenrobot.eventbus.EventBus;

public class GuessRecommendHeaderCell extends FrameLayout implements CellContract<GuessMainTypeEntity.DataBean> {
    /**
     * Set once by the constructor and handed to GuessRoundEnterAdapter. It stays null when the
     * view is created from XML.
     */
    private String model;
    private Context context;

    private String from;//来源

    /**
     * The source value is also read by updateRoundEnter and by each statistics call when it fires.
     * The round-enter adapter only receives it if this runs before setUp.
     */
    public void setFrom(String from) {
        this.from = from;
        if (rankAdapter != null) {
            rankAdapter.setKeyword(from);
        }
    }

    public GuessRecommendHeaderCell(@NonNull Context context, String model) {
        super(context);
        init(context, model);
    }

    /**
     * Both XML constructors pass a null model.
     */
    public GuessRecommendHeaderCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, null);
    }

    public GuessRecommendHeaderCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, null);
    }

    private RecyclerView roundEnterRecycler;
    private GuessRoundEnterAdapter roundEnterAdapter;

    private EpLiveBannerView bannerView;
    private View numBannerParent;
    private View numBannerTxtParent;
    private HtmlView bannerTxt1;
    private View bannerTxt2Parent;
    private HtmlView bannerTxt2Left;
    private View emptyBannerClick;

    private LinearLayout rankLayout;
    private TextView mzbTab;
    private TextView fhbTab;
    private RecyclerView rankRecycler;
    private TextView emptyText;
    private GuessRecommendRankAdapter rankAdapter;
    private LinearLayout indicatorLayout;

    private CustomAutoVisibleRecyclerView<GuessRecMatchItem> liveMatchList;//直播比赛

    private IndicatorShadowView rankOnSaleSelector;

    /**
     * context and model must be assigned before init2 runs, because init2 passes them to the
     * layout managers and adapters.
     */
    private void init(Context context, String model) {
        this.context = context;
        this.model = model;
        inflate(context, R.layout.layout_guess_recommend_header, this);
        init2();
    }

    @Override
    public void init2() {
        roundEnterRecycler = findViewById(R.id.rv_round_enter);
        GridLayoutManager roundEnterLayoutManager = new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false);
        roundEnterRecycler.setLayoutManager(roundEnterLayoutManager);
        roundEnterRecycler.setAdapter(roundEnterAdapter = new GuessRoundEnterAdapter(getContext(), model));

        rankLayout = findViewById(R.id.ly_rank);
        mzbTab = findViewById(R.id.tv_mzb);
        fhbTab = findViewById(R.id.tv_fhb);

        rankOnSaleSelector = findViewById(R.id.rank_on_sale_selector);
        // Index 0 is "all" and index 1 is "on sale"; the rank adapter's visibility checker reads
        // this index.
        rankOnSaleSelector.setDataS(new String[]{"全部", "在售"});

        rankOnSaleSelector.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int pre) {
                // A real selection change re-clicks whichever rank tab is selected, so the tab
                // listener reloads the adapter and resets the scroll. Before bindRank has selected
                // a tab, neither branch matches and nothing happens.
                if (pre != select) {
                    if (mzbTab.isSelected()) {
                        mzbTab.performClick();
                    } else if (fhbTab.isSelected()) {
                        fhbTab.performClick();
                    }
                }
            }
        });

        rankRecycler = findViewById(R.id.mRecyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rankRecycler.setLayoutManager(layoutManager);
        // The checker answers true while the first option is selected, or while getCurrentItem
        // reports no selection (zero or below).
        rankAdapter = new GuessRecommendRankAdapter(context, new GuessRecommendRankAdapter.ItemVisibilityChecker() {
            @Override
            public boolean check() {
                return rankOnSaleSelector.getCurrentItem() <= 0;
            }
        });
        rankRecycler.setAdapter(rankAdapter);
        findViewById(R.id.tv_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab key is "mzb" when the first tab is selected and "ylb" otherwise.
                EventBus.getDefault().post(new GuessMainItemEntity("rank", "football",
                        mzbTab.isSelected() ? "mzb" : "ylb"));

                StatisticsReporter.reportEvent("主页_专家频道",
                        "点击排行榜-更多", new StatisticsParams().setFrom(from));
            }
        });
        indicatorLayout = findViewById(R.id.ly_indicator);
        final View progress = findViewById(R.id.v_progress);
        // The width of one rank item assumes four items fit in the screen width minus 30dp.
        // Example: 1080 px screen at density 3 gives (1080 - 90) / 4 = 247 px.
        final int itemWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(context, 30)) / 4;
        rankRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (rankAdapter == null || progress == null) return;
                // With four items or fewer nothing can scroll, and widthTotal below would be zero
                // or negative, so returning here also avoids a division by zero.
                if (rankAdapter.getItemCountHF() <= 4) return;
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int hiddenWidth = getHiddenWidth(recyclerView, layoutManager, firstVisibleItem);

                // Example: first visible item 2 with 100 px hidden gives 2*247+100 = 594. With 10
                // items the total is 6*247 = 1482, and the integer percent is 594*100/1482 = 40.
                int widthScroll = firstVisibleItem * itemWidth + hiddenWidth;
                int widthTotal = (rankAdapter.getItemCountHF() - 4) * itemWidth;
                int itemPercent = widthScroll * 100 / widthTotal;
                final int maxPercent = 100;//取值范围0-100

                // The marker travels across 18dp. At density 3 that is 54 px, so 40 percent gives
                // a left margin of 54*40/100 = 21 px.
                int process = ScreenUtils2.dpToPx(context, 18);
                int startMargin = (process * itemPercent / maxPercent);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progress.getLayoutParams();
                params.leftMargin = startMargin;
                progress.setLayoutParams(params);
            }
        });
        bannerView = findViewById(R.id.guess_number_banner);
        bannerView.setClickListener(new EpLiveBannerView.ClickListener() {
            @Override
            public boolean onUrlClick(@NonNull String match_code) {
                // Only reports a statistics event, then returns false.
                StatisticsReporter.reportEvent(GuessUtils.getExpertChannelName(getContext()),
                        "点击引导图", null);
                return false;
            }
        });
        numBannerParent = findViewById(R.id.cl_num_banner_parent);
        numBannerTxtParent = findViewById(R.id.ll_num_banner_txt_parent);
        emptyBannerClick = findViewById(R.id.empty_banner_click);
        // The overlay covering the banner text forwards taps to the banner through clickIfShown.
        emptyBannerClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerView.clickIfShown();
            }
        });
        bannerTxt1 = findViewById(R.id.tv_banner_txt1);
        bannerTxt2Parent = findViewById(R.id.ll_banner_txt2_parent);
        bannerTxt2Left = findViewById(R.id.tv_banner_tx2_left);
        emptyText = findViewById(R.id.tv_empty);
        liveMatchList = findViewById(R.id.live_match_status);
        // Nested scrolling is turned off so the grid does not scroll on its own inside its
        // scrolling parent.
        liveMatchList.setNestedScrollingEnabled(false);
        liveMatchList.setLayoutManager(new GridLayoutManager(context, 2));
        liveMatchList.setAdapter(new BaseRecyclerViewAdapter<GuessRecMatchItem, BaseViewHolder<GuessRecMatchItem>>() {
            @Override
            public BaseViewHolder<GuessRecMatchItem> doCreateViewHolder(ViewGroup viewGroup, int viewType) {
                // Each holder wraps a new GuessRecSubscribeView; bindData fills it and then
                // registers the three child click targets.
                return new BaseViewHolder<GuessRecMatchItem>(new GuessRecSubscribeView(GuessRecommendHeaderCell.this.context)) {
                    @Override
                    public void bindData(GuessRecMatchItem item, int position) {
                        View itemView = this.itemView;
                        if (itemView instanceof GuessRecSubscribeView) {
                            ((GuessRecSubscribeView) itemView).setUp(item);
                        }
                        // The icon is made clickable explicitly before its click listener is
                        // registered.
                        getView(R.id.iv_icon).setClickable(true);
                        addOnClickListener(R.id.iv_icon);
                        addOnClickListener(R.id.tv_name);
                        addOnClickListener(R.id.cl_root);
                    }

                    @Override
                    public void onItemChildClick(GuessRecMatchItem item, int index, View view) {
                        super.onItemChildClick(item, index, view);
                        int id = view.getId();
                        // The icon and the name both open the expert page for item.usercode. The
                        // last argument is true when the view's context is not an Activity.
                        if (id == R.id.iv_icon || id == R.id.tv_name) {
                            StatisticsReporter.reportEvent(GuessRecommendHeaderCell.this.getModel(), id == R.id.iv_icon ? "点击专家头像" : "点击专家昵称", new StatisticsParams().setId(item.usercode));
                            GuessHomeActivity.start(getContext(),
                                    GuessRecommendHeaderCell.this.getModel(),
                                    item.usercode,
                                    !(getContext() instanceof Activity));
                        } else if (id == R.id.cl_root) {
                            StatisticsReporter.reportEvent(GuessRecommendHeaderCell.this.getModel(),
                                    "点击直播赛事", new StatisticsParams()
                                            .setId(item.usercode).setUrl(item.url));
                            WebToAppPage.openLocalPageWithWeb(getContext(), item.url, GuessRecommendHeaderCell.this.getModel());
                        }
                    }
                };
            }
        });
    }

    private void updateRoundEnter(GuessMainTypeEntity.DataBean data) {
        // The grid is hidden when data.m has a size of zero or less, but the adapter is still
        // updated.
        roundEnterRecycler.setVisibility(ListUtils.getSize(data.m) <= 0 ? View.GONE : View.VISIBLE);
        roundEnterAdapter.updateData(data.m, from);
    }

    @Override
    public void setUp(GuessMainTypeEntity.DataBean data) {
        // A null bean hides the whole header. Otherwise the sections are bound in order: live
        // matches, entries, rank, then banner.
        if (data != null) {
            setVisibility(VISIBLE);
            bindLive(data);
            updateRoundEnter(data);
            bindRank(data);
            bannerView.render(data.lead, 10, 10, true);
            // Visibility is read from the banner after render, so the text block follows whatever
            // render decided.
            if (bannerView.isBannerShown()) {
                numBannerParent.setVisibility(VISIBLE);
                boolean t1Empty = TextUtils.isEmpty(data.lead.t1);
                boolean t2Empty = TextUtils.isEmpty(data.lead.t2);
                // With both texts empty the text container and the click overlay are hidden, so
                // the overlay exists only while some text is shown.
                if (t1Empty && t2Empty) {
                    numBannerTxtParent.setVisibility(GONE);
                    emptyBannerClick.setVisibility(View.GONE);
                } else {
                    numBannerTxtParent.setVisibility(VISIBLE);
                    emptyBannerClick.setVisibility(View.VISIBLE);
                    if (t1Empty) {
                        bannerTxt1.setVisibility(GONE);
                    } else {
                        bannerTxt1.setVisibility(VISIBLE);
                        bannerTxt1.setHtml(data.lead.t1, new FontSizeTagHandler());
                    }
                    if (t2Empty) {
                        bannerTxt2Parent.setVisibility(GONE);
                    } else {
                        bannerTxt2Parent.setVisibility(VISIBLE);
                        ((MarginLayoutParams) bannerTxt2Parent.getLayoutParams()).topMargin = !t1Empty ? ScreenUtils2.dpToPx(getContext(), 11) : 0;
                        bannerTxt2Left.setHtml(data.lead.t2, new FontSizeTagHandler());
                    }
                }
            } else {
                numBannerParent.setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Returns how many pixels of the first visible child have scrolled past the list's left edge,
     * using global screen rectangles. Example: a 247 px child whose visible right edge lies 150 px
     * right of the list's left edge gives 247 - 150 = 97. It returns 0 when the child is not laid
     * out, or when its right edge is left of the list.
     */
    public int getHiddenWidth(RecyclerView recyclerView, LinearLayoutManager layoutManager, int firstVisibleItem) {
        Rect recyclerViewRect = new Rect();
        recyclerView.getGlobalVisibleRect(recyclerViewRect);
        View firstChild = layoutManager.findViewByPosition(firstVisibleItem);
        if (firstChild != null) {
            int w = firstChild.getWidth();
            Rect visibleRect = new Rect();
            firstChild.getGlobalVisibleRect(visibleRect);
            if (visibleRect.right >= recyclerViewRect.left) {
                return w - (visibleRect.right - recyclerViewRect.left);
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * data must be non-null, since data.rank is read directly. A null rank hides the rank section
     * entirely.
     */
    public void bindRank(final GuessMainTypeEntity.DataBean data) {
        if (data.rank != null) {
            rankLayout.setVisibility(View.VISIBLE);
            OnClickListener listener = new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view == mzbTab) {
                        mzbTab.setSelected(true);
                        fhbTab.setSelected(false);
                        // The adapter receives both the full list and the on-sale list; the
                        // selector checker decides which items show.
                        rankAdapter.updateData(data.rank.mzb, data.rank.mzb_sale);
                        updateEmptyState();
                        StatisticsReporter.reportEvent(getModel(), "点击排行榜",
                                new StatisticsParams().setFrom(from).setTab("命中榜"));
                    } else if (view == fhbTab) {
                        mzbTab.setSelected(false);
                        fhbTab.setSelected(true);
                        rankAdapter.updateData(data.rank.fhb, data.rank.fhb_sale);
                        updateEmptyState();
                        StatisticsReporter.reportEvent(getModel(), "点击排行榜",
                                new StatisticsParams().setFrom(from).setTab("返还榜"));
                    }
                    // Every tab switch returns to the first item, and the indicator shows only for
                    // more than four items, matching the scroll listener's cutoff.
                    rankRecycler.scrollToPosition(0);
                    indicatorLayout.setVisibility(rankAdapter.getItemCountHF() <= 4 ? GONE : VISIBLE);
                }
            };
            mzbTab.setOnClickListener(listener);
            fhbTab.setOnClickListener(listener);
            // The first tab is the default each time data is bound. Selection is set directly
            // here, so no click statistic is sent.
            mzbTab.setSelected(true);
            fhbTab.setSelected(false);
            rankAdapter.updateData(data.rank.mzb, data.rank.mzb_sale);
            updateEmptyState();
            rankRecycler.scrollToPosition(0);
            indicatorLayout.setVisibility(rankAdapter.getItemCountHF() <= 4 ? GONE : VISIBLE);
            // Puts the progress marker back at the start to match the reset scroll position.
            View progress = findViewById(R.id.v_progress);
            if (progress != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progress.getLayoutParams();
                params.leftMargin = 0;
                progress.setLayoutParams(params);
            }
        } else {
            rankLayout.setVisibility(View.GONE);
        }
    }

    private void updateEmptyState() {
        // The empty hint depends on the adapter's count after the last updateData call.
        emptyText.setVisibility(rankAdapter.getItemCountHF() > 0 ? GONE : VISIBLE);
    }

    private void bindLive(@NonNull GuessMainTypeEntity.DataBean data) {
        // data.live is passed as it stands, without a null check here.
        liveMatchList.setDataList(data.live);
    }

    /**
     * Returns a fixed channel name that ignores the model field. It is used as the statistics
     * model and passed as the model to GuessHomeActivity and WebToAppPage.
     */
    private String getModel() {
        return "主页_专家频道";
    }
}
