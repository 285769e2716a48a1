/*
 * Renders a collapsible box for one MatchItem whose list holds child matches. bind stores the item
 * and copies its list into items. It fills the header with time, live status, logo, title and
 * keyword tag, then expands or collapses according to canPickUp. Expanding rebuilds one row per
 * child through a MatchViewFactory, with dividers between rows; collapsing hides the rows and
 * shows the child count. Header and footer taps toggle canPickUp and report to a
 * MatchBoxClickListener, and refresh re-runs the status and row binding on the views built by the
 * last expansion.
 */
package com.valrilio.az.ui.contollers.live.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchTitleLeftIconBean;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.AppUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.MatchViewHelper;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.ui.adapters.adv.SectionedDataAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MatchBoxLayout extends LinearLayout implements View.OnClickListener,
        SectionedDataAdapter.NonDividerItem, SectionedDataAdapter.ContainerItem {
    /**
     * Every method asks PatchProxy with this field first and returns early, skipping its body,
     * when the result is supported; isParentScrolledAway returns the proxied Boolean in that case.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each constructor calls initViews, so the child view fields are set before bind or refresh
     * can use them.
     */
    public MatchBoxLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public MatchBoxLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MatchBoxLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private ConstraintLayout clRootPickUp;
    private TextView tvTime;
    private TextView tvStatus;
    private ImageView ivBoxLogo;
    private TextView tvBoxTitle;
    private ImageView ivLiveTag;
    private TextView tvLiveTag;
    private TextView tvPickUp;


    /**
     * 条目列表
     */
    private LinearLayout llMatch;
    /**
     * 底部收起
     */
    private LinearLayout llBottomPickUp;
    /**
     * 底部直接分割线
     */
    private View dividerLine;

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21510, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A clickable view consumes its touches, so taps on empty parts of the box stop here.
        setClickable(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_match_box, this);

        clRootPickUp = view.findViewById(R.id.cl_root_pick_up);

        tvTime = view.findViewById(R.id.tv_time);
        tvStatus = view.findViewById(R.id.tv_status);
        ivBoxLogo = view.findViewById(R.id.iv_box_logo);
        tvBoxTitle = view.findViewById(R.id.tv_box_title);
        ivLiveTag = view.findViewById(R.id.iv_live_tag);
        tvLiveTag = view.findViewById(R.id.tv_live_tag);
        tvPickUp = view.findViewById(R.id.tv_pick_up);


        llMatch = view.findViewById(R.id.ll_match);
        llBottomPickUp = view.findViewById(R.id.ll_bottom_pick_up);
        dividerLine = view.findViewById(R.id.line);
        // The footer and the header row share onClick, which tells them apart by comparing the
        // view identity.
        llBottomPickUp.setOnClickListener(this);
        clRootPickUp.setOnClickListener(this);
    }


    /**
     * Copy of matchItem.list made by loadItems; it drives both the row count in rebuildItems and
     * the number in the collapsed label.
     */
    private final List<MatchItem> items = new ArrayList<>();
    /**
     * Row views from the last rebuildItems, one per entry of items at that time and without the
     * dividers; refreshItemViews pairs them with items by index.
     */
    private final List<View> itemViews = new ArrayList<>();

    private MatchItem matchItem;
    /**
     * When true, the time and live-status labels stay hidden, both in bind and in refresh.
     */
    private boolean hideTimeStatus;
    private MatchBoxClickListener matchBoxListener;

    public void setOnMatchBoxClickListener(MatchBoxClickListener listener) {
        matchBoxListener = listener;
    }


    private MatchViewFactory itemAdapter;


    /**
     * A missing item, an empty child list or a missing factory hides the whole box and keeps the
     * earlier state. loadItems must run before expand or collapse, because rebuildItems and the
     * collapsed label both read items. canPickUp true means the box opens expanded, so each bind
     * of an expanded box rebuilds all its rows.
     */
    public void bind(MatchItem matchItem, MatchViewFactory adapter, boolean hideTimeStatus) {
        if (PatchProxy.proxy(new Object[]{matchItem, adapter, new Byte(hideTimeStatus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21511, new Class[]{MatchItem.class, MatchViewFactory.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (matchItem == null || CollectionUtils.isEmpty(matchItem.list) || adapter == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.itemAdapter = adapter;
        this.matchItem = matchItem;
        this.hideTimeStatus = hideTimeStatus;
        loadItems();
        updateTime();
        updateStatus();
        MatchViewHelper.loadTeamLogoPlain(ivBoxLogo, matchItem.type, matchItem.left_team);
        MatchViewHelper.setMatchTitle(tvBoxTitle, matchItem);
        updateKeywords();
        if (matchItem.canPickUp) {
            expand();
        } else {
            collapse();
        }
    }

    private void updateStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21513, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (hideTimeStatus) {
            tvStatus.setVisibility(GONE);
        } else {
            updateLiveStatus();
        }
    }

    private void updateKeywords() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21512, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (matchItem == null) {
            return;
        }
        // Text keywords take priority over the image tag: with keywords the icon is hidden,
        // otherwise the icon shows only when sub_img is present, sized by its w and h.
        if (!TextUtils.isEmpty(matchItem.keywords)) {
            ivLiveTag.setVisibility(GONE);
            tvLiveTag.setVisibility(VISIBLE);
            tvLiveTag.setText(matchItem.keywords);
        } else {
            tvLiveTag.setVisibility(GONE);
            MatchTitleLeftIconBean iconBean = matchItem.sub_img;
            if (iconBean != null) {
                ivLiveTag.setVisibility(VISIBLE);
                ImageLoader.loadSizedImage(ivLiveTag, iconBean.w, iconBean.h, iconBean.url, null);
            } else {
                ivLiveTag.setVisibility(GONE);
            }
        }
    }

    private void updateTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21515, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (hideTimeStatus) {
            tvTime.setVisibility(GONE);
        } else {
            // The label is made visible again first, so a box rebound after an earlier hidden
            // state shows it; the time is formatted as hours and minutes with getMatchDate as the
            // fallback time.
            tvTime.setVisibility(VISIBLE);
            if (matchItem == null) {
                return;
            }
            MatchViewHelper.setMatchTime(tvTime, matchItem,
                    "HH:mm", matchItem.getMatchDate());
        }
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21523, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The footer is shown only by expand, so canPickUp is normally true here and becomes
        // false. Unlike the header path, the flag is flipped before the listener call, so the
        // listener sees the new value.
        if (v == llBottomPickUp) {
            if (matchItem != null) {
                collapse();
                matchItem.canPickUp = !matchItem.canPickUp;
                if (matchBoxListener != null) {
                    matchBoxListener.onPickUpChanged(matchItem, isParentScrolledAway());
                }
            }
        } else if (v == clRootPickUp) {
            if (matchItem != null) {
                // canPickUp records the expanded state, so true collapses and false expands. The
                // flag is flipped only after the listener call, so listeners here still see the
                // state from before the tap.
                if (matchItem.canPickUp) {
                    //收起
                    collapse();
                    if (matchBoxListener != null) {
                        matchBoxListener.onPickUpChanged(matchItem, isParentScrolledAway());
                    }
                } else {
                    //展开
                    expand();
                    if (matchBoxListener != null) {
                        matchBoxListener.onExpand(matchItem);
                    }
                }
                matchItem.canPickUp = !matchItem.canPickUp;
            }
        }
    }

    /**
     * 当可滚动父view向上滚动， 收起view导致父view.top < 0时， 通过回调告知父view收起动作， 辅助其进行滚动视图修正
     */
    private boolean isParentScrolledAway() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21524, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True when the parent ViewGroup's top edge lies above its own container's top, e.g. a
        // parent at top -40 gives true; a missing or non-ViewGroup parent gives false.
        ViewParent parent = getParent();
        return parent instanceof ViewGroup && ((ViewGroup) parent).getTop() < 0;
    }


    private void expand() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows the rows, divider and footer, sets the label to the Chinese word for collapse,
        // rebuilds every row from items and requests a layout for the new height.
        llBottomPickUp.setVisibility(VISIBLE);
        dividerLine.setVisibility(VISIBLE);
        llMatch.setVisibility(VISIBLE);
        tvPickUp.setText("收起");
        rebuildItems();
        requestLayout();
    }

    private void collapse() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only hides the rows; llMatch children and itemViews are kept, so refresh still rebinds
        // the hidden rows.
        llBottomPickUp.setVisibility(GONE);
        dividerLine.setVisibility(GONE);
        llMatch.setVisibility(GONE);
        // The label carries the child count, e.g. three items give 展开(3).
        tvPickUp.setText(String.format(Locale.CHINA, "展开(%1$d)", items.size()));
    }


    private void loadItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21516, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (matchItem == null) {
            return;
        }
        // Replaces rather than appends, so rebinding with a shorter list drops the old extra
        // entries.
        items.clear();
        items.addAll(matchItem.list);
    }

    private void rebuildItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21518, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (itemAdapter == null) {
            return;
        }
        // Starts from an empty container each time, and getView is given no existing view to
        // reuse.
        llMatch.removeAllViews();
        itemViews.clear();
        int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            MatchItem item = items.get(i);
            View wrapView = itemAdapter.getView(null, llMatch, item);
            // Position is 1-based and captured per row, e.g. the third row reports "3"; matchItem
            // inside the lambda is the field read at click time.
            String position = String.valueOf(i + 1);
            wrapView.setOnClickListener(v -> {
                if (PatchProxy.proxy(new Object[]{item, position, v}, this, changeQuickRedirect, false, 21525, new Class[]{MatchItem.class, String.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Taps rejected by AppUtils.isFastClick are ignored; otherwise the listener gets
                // the box item, this row's item and its position.
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (matchBoxListener != null) {
                    matchBoxListener.onItemClick(matchItem, item, position);
                }
            });
            itemViews.add(wrapView);
            llMatch.addView(wrapView);
            // Dividers go only between rows: three rows give row, divider, row, divider, row, five
            // children of llMatch but three entries in itemViews.
            if (i != itemCount - 1) {
                addDivider();
            }
        }
    }

    private void addDivider() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21520, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View dividerView = LayoutInflater.from(getContext())
                .inflate(R.layout.item_sectioned_adapter_divider_container, llMatch, false);
        View line = dividerView.findViewById(R.id.item_sectioned_adapter_divider);
        // Forces the line visible whatever its layout default is.
        line.setVisibility(VISIBLE);
        llMatch.addView(dividerView);
    }

    /**
     * Light update for an already bound box: recomputes the live status unless hidden and rebinds
     * rows, but leaves the time, title, logo and keywords alone.
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21517, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!hideTimeStatus) {
            updateLiveStatus();
        }
        refreshItemViews();
    }

    private void refreshItemViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21519, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (itemAdapter == null) {
            return;
        }
        int itemCount = items.size();
        // Skips when rows and items do not match one to one. A box bound to four entries while
        // collapsed still holds three rows from its last expansion, and a box never expanded has
        // no rows at all.
        if (itemCount != itemViews.size()) {
            return;
        }
        for (int i = 0; i < itemCount; i++) {
            try {
                MatchItem item = items.get(i);
                View itemView = itemViews.get(i);
                // The returned view is ignored, so this depends on getView updating the passed row
                // in place.
                itemAdapter.getView(itemView, llMatch, item);
            } catch (Exception e) {
            }
        }
        postInvalidate();
        requestLayout();
    }

    private void updateLiveStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21514, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (matchItem == null) {
            return;
        }
        long matchTime = matchItem.getMatchDate();
        // Shown only when server time has passed a positive match time; e.g. match time 1000 and
        // server time 1500 show it, while a match time of 0 or a later time hides it.
        if (ConfigManager.getServerTime() > matchTime && matchTime > 0) {
            tvStatus.setVisibility(VISIBLE);
            tvStatus.setText("进行中");
        } else {
            tvStatus.setVisibility(GONE);
        }
    }


    public interface MatchBoxClickListener {

        /**
         * position is the 1-based row number as text; needScrollToTop carries isParentScrolledAway
         * as measured when the box collapses.
         */
        void onItemClick(MatchItem matchItem, MatchItem itemData, String position);

        void onExpand(MatchItem matchItem);

        void onPickUpChanged(MatchItem matchItem, boolean needScrollToTop);
    }
}
