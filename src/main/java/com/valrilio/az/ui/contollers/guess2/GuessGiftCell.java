/*
 * Shows a list of gifts either as a horizontal carousel with snapping and a page indicator (style
 * 1) or as a fixed grid (any other style value). setShowStyle must be called before setUp, because
 * setUp reads the style when it picks the layout manager. The vip flags, in contrast, are read
 * only when an item is clicked. Selection is kept by the adapter and read back through
 * getCheckItem. A click is forwarded to the outside listener only when the selection is allowed.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.reward.RewardGiftResult;
import com.valrilio.az.ui.adapters.guess.GuessGiftAdapter;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.views.GallerySnapHelper;
import com.valrilio.az.ui.views.PageIndicatorView;
import com.valrilio.az.ui.views.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GuessGiftCell extends FrameLayout implements CellContract<List<RewardGiftResult.RewardGift>> {


    /**
     * Serves both as the number of gifts per carousel page and as the number of grid columns.
     */
    public static final int EACH_LINE_NUMBER = 3;
    private Context context;
    private PageIndicatorView pageIndicator;
    private RecyclerView recyclerView;
    private GuessGiftAdapter adapter;
    private List<RewardGiftResult.RewardGift> items = new ArrayList<>();
    private HFAdapter.OnItemClickListener itemClickListener;
    private GallerySnapHelper snapHelper;
    //1横排滚动，2竖排固定
    private int showStyle = 2;
    //是否是会员
    private boolean isVip = false;
    /**
     * When true, only vip users can select a gift; other users get a toast instead.
     */
    private boolean isVipGift = false;

    public GuessGiftCell(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Returns null until setUp has created the adapter.
     */
    public RewardGiftResult.RewardGift getCheckItem() {
        if (adapter != null) {
            return adapter.getSelectedGift();
        }
        return null;
    }

    public void setOnItemClickListener(HFAdapter.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * 1横排滚动，2竖排固定
     */
    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setVipGift(boolean vipGift) {
        isVipGift = vipGift;
    }

    public GuessGiftCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessGiftCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout.inflate(context, R.layout.layout_guess_gift_pageview, this);
        this.context = context;
        init2();
    }

    @Override
    public void init2() {
        recyclerView = (RecyclerView) findViewById(R.id.switch_recyclerView);
        pageIndicator = (PageIndicatorView) findViewById(R.id.center_indicatorView);
    }

    @Override
    public void setUp(List<RewardGiftResult.RewardGift> data) {
        // Null data leaves the previous list and adapter in place.
        if (data == null) {
            return;
        }
        this.items = data;
        if (showStyle == 1) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // The snap helper is created once and reused across later setUp calls.
            if (snapHelper == null) {
                snapHelper = new GallerySnapHelper();
            }
            snapHelper.attachToRecyclerView(recyclerView);

            // 每页3个礼物，计算总页数
            int maxPage = (items.size() - 1) / EACH_LINE_NUMBER;
            // Example: 7 gifts give (7-1)/3 = 2, so 3 pages; 3 gifts give 0, so 1 page. An empty
            // list gives (0-1)/3, which Java truncates to 0, so the indicator still shows 1 page.
            if (maxPage <= 0) {
                maxPage = 0;
            }
            pageIndicator.setVisibility(View.VISIBLE);
            pageIndicator.setPageCount(maxPage + 1);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = GuessGiftCell.this.recyclerView
                            .getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int firstPos = ((LinearLayoutManager) layoutManager)
                                .findFirstVisibleItemPosition();
                        firstPos += 2;
                        if (firstPos != RecyclerView.NO_POSITION) {
                            // The +2 above makes the page (first+1)/3: a first visible position of
                            // 0 or 1 gives page 0, 2 to 4 gives page 1, and 5 gives page 2.
                            int page = (firstPos - 1) / EACH_LINE_NUMBER;
                            pageIndicator.setSelectedPage(page);
                        }
                    }
                }
            });
            // Turning off change animations makes item changes redraw without the default
            // cross-fade; the cast assumes the default animator, which is a SimpleItemAnimator.
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        } else {
            pageIndicator.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new GridLayoutManager(context, EACH_LINE_NUMBER));
        }

        // A new adapter is built on every setUp, so any previous selection is dropped.
        adapter = new GuessGiftAdapter(context);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder holder, int position) {
                // A vip-only gift can be selected only by a vip user. Other gifts can be selected
                // by anyone, and each allowed selection is then reported to the outside listener.
                if (isVipGift) {
                    if (isVip) {
                        GuessGiftCell.this.adapter.setSelectedPosition(position);
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(adapter, holder, position);
                        }
                    } else {
                        // For a non-vip user, the selection and the outside listener are both left
                        // untouched.
                        ToastUtils.showOnView(GuessGiftCell.this, "该礼物仅限会员专属");
                    }
                } else {
                    GuessGiftCell.this.adapter.setSelectedPosition(position);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(adapter, holder, position);
                    }
                }
            }
        });
        adapter.setGifts(data);
        adapter.notifyDataSetChanged();
    }
}
