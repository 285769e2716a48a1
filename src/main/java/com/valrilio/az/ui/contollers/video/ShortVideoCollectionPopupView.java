/*
 * Shows a popup listing the videos of one collection, loaded by an MVCHelper whose data source is
 * keyed by the collection id, with the given video marked as selected in the adapter. The popup is
 * tied to a portrait fragment: picking an item or tapping either close icon calls back into that
 * fragment to re-add its scroll listeners. After each refresh and on every setPosition call, the
 * list is scrolled through findCenterPosition so the selected row lands near the middle of the
 * visible rows. Size and alignment switch between a right-hand half-screen panel in landscape and
 * a bottom sheet in portrait.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.video.CollectionDataSource;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.equipment.base.BaseShortVideoDiscussPopupView;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoCollectionPopupView extends BaseShortVideoDiscussPopupView implements View.OnClickListener
        , ShortVideoCollectionAdapter.OnItemSelectListener {
    private RecyclerView recyclerView;
    private ShortVideoCollectionAdapter adapter;
    private MVCHelper<ArrayList<VideoItemInfo>> mvcHelper;

    private String collectionId;
    private String collectionTitle;
    private VideoItemInfo selectedVideo;
    private ShortVideoCollectionPortraitFragment fragment;
    private ImageView leftCloseView;
    private ImageView rightCloseView;
    private int marginTop;

    /**
     * This constructor does not call initViews, so the list, adapter and helper stay null and the
     * accessors below return their defaults.
     */
    public ShortVideoCollectionPopupView(Context context) {
        super(context);
    }

    public ShortVideoCollectionPopupView(@NonNull Activity activity
            , @NonNull ShortVideoCollectionPortraitFragment fragment
            , String collectionId
            , String collectionTitle
            , int marginTop
            , VideoItemInfo selectedVideo) {
        super(activity);
        this.collectionId = collectionId;
        this.collectionTitle = collectionTitle;
        this.fragment = fragment;
        this.marginTop = marginTop;
        this.selectedVideo = selectedVideo;
        // Called last because the data source needs collectionId and the adapter needs
        // selectedVideo.
        initViews();
    }

    public static ShortVideoCollectionPopupView create(@NonNull Activity activity
            , ShortVideoCollectionPortraitFragment fragment
            , String collectionId, String title
            , int marginTop
            , VideoItemInfo selectedVideo) {
        return new ShortVideoCollectionPopupView(activity, fragment, collectionId, title, marginTop, selectedVideo);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_short_video_collection;
    }

    private void initViews() {
        // Without a fragment nothing is bound, which leaves every view field null.
        if (fragment == null) {
            return;
        }
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(collectionTitle);
        rightCloseView = findViewById(R.id.iv_right_close);
        leftCloseView = findViewById(R.id.iv_left_close);
        rightCloseView.setOnClickListener(this);
        leftCloseView.setOnClickListener(this);

        // The helper drives loading: it gets the data source and adapter first, and refresh() at
        // the end starts the first load after the state listener is attached, so the first result
        // also triggers the scroll.
        mvcHelper = MvcHelperFactory.createRecyclerViewHelper(recyclerView);
        mvcHelper.setDataSource(new CollectionDataSource(collectionId));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new ShortVideoCollectionAdapter(selectedVideo);
        adapter.setOnItemSelectListener(this);
        mvcHelper.setAdapter(adapter);
        mvcHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<ArrayList<VideoItemInfo>>() {
            @Override
            public void onStartRefresh(IDataAdapter<ArrayList<VideoItemInfo>> dataAdapter) {
            }

            @Override
            public void onEndRefresh(IDataAdapter<ArrayList<VideoItemInfo>> dataAdapter, ArrayList<VideoItemInfo> result) {
                // On the first load the rows may not be laid out yet, in which case
                // findCenterPosition returns the selected position unchanged.
                recyclerView.scrollToPosition(findCenterPosition(adapter.getSelectedPosition()));
            }
        });
        mvcHelper.refresh();
    }

    public List<VideoItemInfo> getData() {
        if (adapter == null) {
            // An empty list rather than null when the views were never built.
            return new ArrayList<>();
        }
        return adapter.getData();
    }

    @Override
    public int getMarginTopHeight() {
        // A positive marginTop wins; e.g. marginTop 0 with a fragment yields the 172dp dimension,
        // and 0 without one.
        return marginTop > 0 ? marginTop : (fragment != null
                ? (int) getResources().getDimension(R.dimen.common_dp_172) : 0);
    }

    @Override
    public int getMaxWidth() {
        // In landscape the panel takes half the screen width and, below, the full screen height.
        return ScreenUtils2.isLandscape(getContext())
                ? ScreenUtils2.getScreenWidth() / 2 : super.getMaxWidth();
    }

    @Override
    public int getMaxHeight() {
        return ScreenUtils2.isLandscape(getContext())
                ? ScreenUtils2.getScreenHeight() : super.getMaxHeight();
    }

    public int getPosition() {
        return adapter == null ? 0 : adapter.getSelectedPosition();
    }

    public void dismissPopup() {
        // Runs the base dismiss handling first, then cancels the adapter's outstanding requests.
        super.onDismiss();

        if (adapter != null) {
            adapter.cancelRequests();
        }
    }

    @Override
    public void onClick(View v) {
        // Both icons share this handler; which one is visible is set by setViewAlignRight.
        if (v == rightCloseView || v == leftCloseView) {
            if (fragment != null) {
                fragment.addScrollListeners();
            }
        }
    }

    public void setPosition(int position) {
        // Does nothing until initViews has built the list and adapter.
        if (adapter != null && recyclerView != null) {
            adapter.setSelectedPosition(position);
            recyclerView.scrollToPosition(findCenterPosition(adapter.getSelectedPosition()));
        }
    }

    /**
     * Picks the position to scroll to so that the selected item ends up near the middle of the visible range.
     */
    public int findCenterPosition(int selectedPosition) {
        // With nothing built or no laid-out children there is no visible range to measure, so the
        // selected position is used as is.
        if (recyclerView == null || adapter == null) {
            return selectedPosition;
        }
        if (recyclerView.getChildCount() <= 0) {
            return selectedPosition;
        }
        int minVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int maxVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // Last valid index, used as the upper clamp.
        int itemCount = adapter.getItemCount() - 1;
        // Half the visible span; e.g. rows 10 to 19 give (19 - 10) / 2 = 4.
        int gap = (maxVisiblePosition - minVisiblePosition) / 2;
        int pos = selectedPosition + gap;
        // scrollToPosition only scrolls far enough to show its target, so the target is offset
        // past the selection in the scroll direction. With rows 10 to 19 visible: selected 30
        // keeps pos = 34, leaving 30 about four rows above the bottom; selected 12 gives 19 - 12 =
        // 7 > 2, so pos = 8; selected 2 gives pos = -2.
        if (minVisiblePosition > selectedPosition
                || maxVisiblePosition >= selectedPosition && maxVisiblePosition - selectedPosition > selectedPosition - minVisiblePosition) {
            pos = selectedPosition - gap;
        }
        // Keeps the target within 0 and the last index, so -2 above becomes 0.
        if (pos < 0) {
            pos = 0;
        } else if (pos > itemCount) {
            pos = itemCount;
        }
        return pos;
    }

    @Override
    public void onItemSelected(int position) {
        // Only the fragment's scroll listeners are restored here; the selection itself is tracked
        // by the adapter.
        if (fragment != null) {
            fragment.addScrollListeners();
        }
    }

    public void setViewAlignRight() {
        // Reads the close icons built in initViews and casts both params to
        // FrameLayout.LayoutParams.
        View dialogView = getPopupImplView();
        View containerView = getPopupContentView();
        if (ScreenUtils2.isLandscape(getContext())) {
            // Landscape: close icon on the left, panel pinned to the bottom-right corner,
            // container wrapping its width at full height.
            leftCloseView.setVisibility(View.VISIBLE);
            rightCloseView.setVisibility(View.INVISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialogView.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            dialogView.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams containerLayoutParams = (FrameLayout.LayoutParams) containerView.getLayoutParams();
            containerLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            containerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            containerLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            containerView.setLayoutParams(containerLayoutParams);
        } else {
            // Portrait: close icon on the right, panel at the bottom at full height; INVISIBLE
            // keeps the hidden icon's space.
            leftCloseView.setVisibility(View.INVISIBLE);
            rightCloseView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialogView.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogView.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams containerLayoutParams = (FrameLayout.LayoutParams) containerView.getLayoutParams();
            containerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            containerLayoutParams.gravity = Gravity.BOTTOM;
            containerView.setLayoutParams(containerLayoutParams);
        }
    }
}
