/*
 * Shows the comment list of a short-video detail page inside a sliding-up panel, and opens a
 * nested discussion-detail fragment in that panel when a comment is chosen. Setup in
 * onCreateViewLazy runs only when the parent fragment is a VideoDetailView. From that parent it
 * takes the detail params, the video info and the shared DetailDataSource3, then wires a
 * ListMvcHelper that loads DetailData into a DetailMultiRecyAdapter over a RecyclerView. Each
 * refresh that ends is reported back to the parent and may scroll to a stored comment position.
 * Panel state changes drive setDiscussVisible, which moves the parent's discuss mode and reply
 * target between the nested fragment and the list adapter. Most methods first call a
 * PatchProxy.proxy guard and return at once when it reports the call as supported.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.net.detail.DetailDataSource3;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.DetailMultiRecyAdapter;
import com.valrilio.az.ui.adapters.DetailRecyAdapter;
import com.valrilio.az.ui.contollers.common.VideoAdvLazyFragment;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DiscussDetailFragment;
import com.valrilio.az.ui.contollers.detail.CommentSectionScroller;
import com.valrilio.az.ui.contollers.detail.OnCommentClickListener;
import com.valrilio.az.ui.contollers.detail.SupportOpposeIconCache;
import com.valrilio.az.ui.contollers.detail.tool.ContentBottomShareView;
import com.valrilio.az.ui.contollers.menu.setting.blacklist.BlacklistActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.BlacklistViews;
import com.valrilio.az.ui.views.CommentViewOptions;
import com.valrilio.az.ui.views.EmptyCommentLoadMoreView;
import com.valrilio.az.ui.views.recycler.PinnedHeaderItemDecoration;
import com.valrilio.az.ui.views.slidinguppanel.SlidingUpPanelLayout;
import com.valrilio.az.ui.views.slidinguppanel.SwipeBackPanelLayout;

public class VideoDetailDiscussFragment extends VideoAdvLazyFragment implements DiscussDetailFragment.DetailStepListener {
    /**
     * Static redirect handle passed into every PatchProxy.proxy guard of the outer class; each
     * anonymous inner class declares its own handle of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onCreateViewLazy only when a VideoDetailView parent exists, so it stays null
     * otherwise; this is why onActivityResult and onDestroyViewLazy check it before use.
     */
    private ListMvcHelper<DetailData> mvcHelper;
    /**
     * Footer view built inside the MvcHelperFactory.create call, so the field is already set when
     * bindAdapter runs on it later; it is destroyed together with the adapter.
     */
    private EmptyCommentLoadMoreView loadMoreView;
    private DetailMultiRecyAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Panel whose state decides whether the nested discussion is shown; it stays null when setup
     * was skipped, which is why handleBackKey and onFragmentHidden test it.
     */
    private SlidingUpPanelLayout slidingUpPanel;
    /**
     * Nested detail fragment placed into R.id.fragment by showDiscussDetail; a fresh instance
     * replaces it whenever the panel is collapsed or not marked expanded.
     */
    private DiscussDetailFragment discussFragment;
    /**
     * True only after setDiscussVisible(true) ran while a nested fragment existed;
     * showDiscussDetail reuses the current fragment only while this is true.
     */
    private boolean discussExpanded = false;
    /**
     * Created only when video info exists and the parent enables sharing, so every later use
     * checks it for null.
     */
    private ContentBottomShareView shareView;

    /**
     * Data source owned by the parent and shared with it; used for the emptiness test, the discuss
     * link in loadDetailUrl, and reset on view destruction.
     */
    private DetailDataSource3 discussDataSource;

    private DetailParam detailParam;
    /**
     * Bound during view creation and released in onDestroyViewLazy; it is also handed to the
     * adapter.
     */
    private DownloadHelper serviceBinder;
    /**
     * The parent fragment when it is a VideoDetailView, else null; a null value skips all setup
     * and all cleanup.
     */
    private VideoDetailView parentCallback;
    private VideoItemInfo videoInfo;

    /**
     * One instance shared by the adapter, the icon cache binding and the arguments of each nested
     * fragment, so all of them see the same support/oppose settings.
     */
    private SupportOpposeParam supportParam = new SupportOpposeParam();

    // set before a refresh triggered by returning from another screen, so its result is ignored
    private boolean skipNextRefresh;

    /**
     * Sets up the adapter's statistics with page labels and the detail URL, using an empty string
     * when no detailParam is set; it reads adapter and recyclerView, so it must run after both are
     * created.
     */
    private void loadDetailUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String page = detailParam != null ? detailParam.getDetailUrl() : "";
        adapter.setupStatistics(recyclerView, null, "短视频内页", "短视频", "评论列表页", page);
        // The discuss link is taken from the shared data source only when one was obtained from
        // the parent.
        if (discussDataSource != null) {
            adapter.setFilename2(discussDataSource.getDiscussLink());
        }
    }

    /**
     * Builds the bottom share view for the current video; it is called only from the
     * parentCallback-checked branch of onCreateViewLazy, which is why parentCallback is used here
     * without a check.
     */
    private void setupShareView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoInfo != null && parentCallback.isShareEnabled()) {
            shareView = new ContentBottomShareView(getContext());
            shareView.setSource("svideo_inner_page");
            shareView.setFileName(videoInfo.filename);
            shareView.setOnSupportChangeLister(new ContentBottomShareView.OnSupportChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSupportChanged(boolean isSupport, boolean isManualClick) {
                    // Booleans are boxed as Byte values in the argument array handed to the guard,
                    // matching the Boolean.TYPE entries in the class array.
                    Object[] objArr = {new Byte(isSupport ? (byte) 1 : (byte) 0), new Byte(isManualClick ? (byte) 1 : (byte) 0)};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class[] clsArr = new Class[2];
                    clsArr[0] = Boolean.TYPE;
                    clsArr[1] = Boolean.TYPE;
                    if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 27755, clsArr, Void.TYPE).isSupported) {
                        return;
                    }
                    // A change in like state shows or hides the parent's top full-rate view to
                    // match it.
                    parentCallback.setTopFullRateVisible(isSupport);
                }
            });
            // Fetches the like count once at creation; updateVideoInfo fetches it again when the
            // video's file name changes.
            shareView.getLikeCount();
        }
    }

    /**
     * Hands the list adapter to the parent. It uses the same instanceof check as onCreateViewLazy,
     * and it is called only inside that method's successful branch, so the parent is found there.
     */
    private void attachDiscussCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27727, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VideoDetailView videoDetailView2 = getParentFragment() instanceof VideoDetailView ? (VideoDetailView) getParentFragment() : null;
        if (videoDetailView2 != null) {
            videoDetailView2.setAdapter(adapter);
        }
    }

    /**
     * Collapses the panel when this fragment is hidden, so the nested discussion does not stay
     * open over the list.
     */
    @Override
    public void onFragmentHidden() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27739, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SlidingUpPanelLayout slidingUpPanelLayout = this.slidingUpPanel;
        if (slidingUpPanelLayout != null) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /**
     * Callback from the nested DiscussDetailFragment; it re-runs the visible path so the parent's
     * reply target and top full-rate view follow the updated discussion.
     */
    @Override
    public void onDataUpdated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27738, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setDiscussVisible(true);
    }

    /**
     * Asks the nested fragment to reload with false, the same flag the panel listener passes on
     * expansion; it does nothing before any discussion has been opened.
     */
    public void refreshDiscuss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DiscussDetailFragment discussDetailFragment = this.discussFragment;
        if (discussDetailFragment != null) {
            discussDetailFragment.refreshAndScroll(false);
        }
    }

    /**
     * The nested fragment takes precedence. The share view is collapsed only when no nested
     * fragment has ever been created in this view's lifetime.
     */
    public void collapseDiscuss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27741, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DiscussDetailFragment discussDetailFragment = this.discussFragment;
        if (discussDetailFragment != null) {
            discussDetailFragment.collapseDiscuss();
            return;
        }
        ContentBottomShareView contentBottomShareView = this.shareView;
        if (contentBottomShareView != null) {
            contentBottomShareView.collapse();
        }
    }

    /**
     * Scrolls the list to a comment by index after a 200 ms delay; the target position is computed
     * at call time, so header rows added during the delay are not counted.
     */
    public void scrollToDiscuss(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 27731, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.recyclerView != null) {
            // Converts a comment index into an adapter position past the header rows. For example,
            // index = 3 with 2 header rows scrolls to position 6.
            int headSize = index + this.adapter.getHeadSize() + 1;
            this.recyclerView.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27744, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    VideoDetailDiscussFragment.this.recyclerView.scrollToPosition(headSize);
                }
            }, 200);
        }
    }

    /**
     * Scrolls immediately without a null check, so it must only be called after onCreateViewLazy
     * has set recyclerView; the adapter's scrollToPosition2 routes here and drops its offset.
     */
    public void scrollToPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 27730, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.recyclerView.scrollToPosition(position);
    }

    /**
     * Any returning activity result, whatever its request or result code, triggers one list
     * refresh whose end handling is skipped through skipNextRefresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Object[] objArr = {new Integer(requestCode), new Integer(resultCode), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Integer.TYPE;
        clsArr[2] = Intent.class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 27726, clsArr, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        ListMvcHelper<DetailData> listMvcHelper = this.mvcHelper;
        if (listMvcHelper != null) {
            this.skipNextRefresh = true;
            listMvcHelper.refresh();
        }
    }

    /**
     * Setup order matters here. The layout is set before any findViewById, the adapter is built
     * before attachDiscussCallback and setupShareView use it, and the data source and adapter are
     * given to mvcHelper before the first refresh. loadDetailUrl runs last because it needs the
     * adapter, the recyclerView and the data source.
     */
    @Override
    public void onCreateViewLazy(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 27724, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(bundle);
        setContentView(R.layout.fragment_short_video_discuss);
        this.parentCallback = getParentFragment() instanceof VideoDetailView ? (VideoDetailView) getParentFragment() : null;
        if (this.parentCallback != null) {
            // The download service is bound here and released in onDestroyViewLazy; the same
            // helper instance is passed into the adapter.
            this.serviceBinder = new DownloadHelper(getApplicationContext());
            this.serviceBinder.doBindService();
            this.detailParam = this.parentCallback.getDetailParam();
            this.videoInfo = this.parentCallback.getVideoInfo();
            this.slidingUpPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
            this.slidingUpPanel.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPanelSlide(View view, float slideOffset) {
                }

                @Override
                public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState panelState, SlidingUpPanelLayout.PanelState panelState2) {
                    Object[] objArr = {view, panelState, panelState2};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class[] clsArr = new Class[3];
                    clsArr[0] = View.class;
                    clsArr[1] = SlidingUpPanelLayout.PanelState.class;
                    clsArr[2] = SlidingUpPanelLayout.PanelState.class;
                    if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 27743, clsArr, Void.TYPE).isSupported) {
                        return;
                    }
                    // COLLAPSED and ANCHORED both hide the discussion, EXPANDED shows it, and any
                    // other state changes nothing.
                    if (panelState2 == SlidingUpPanelLayout.PanelState.COLLAPSED || panelState2 == SlidingUpPanelLayout.PanelState.ANCHORED) {
                        VideoDetailDiscussFragment.this.setDiscussVisible(false);
                    } else if (panelState2 == SlidingUpPanelLayout.PanelState.EXPANDED) {
                        // A freshly placed fragment is refreshed once on its first expansion;
                        // clearing discussReplaced stops later expansions of the same fragment
                        // from refreshing it again.
                        if (VideoDetailDiscussFragment.this.discussReplaced && VideoDetailDiscussFragment.this.discussFragment != null) {
                            VideoDetailDiscussFragment.this.discussFragment.refreshAndScroll(false);
                            VideoDetailDiscussFragment.this.discussReplaced = false;
                        }
                        VideoDetailDiscussFragment.this.setDiscussVisible(true);
                    }
                }
            });
            // The swipe-back panel receives bottom padding from offsetListener, which is
            // registered with the parent right below.
            this.swipeBackPanel = (SwipeBackPanelLayout) findViewById(R.id.sb_layout);
            if (getParentFragment() instanceof VideoDetailView) {
                ((VideoDetailView) getParentFragment()).addOffsetListener(this.offsetListener);
            }
            // Builds the pull-to-refresh list helper with a loading view and a custom footer. The
            // footer gets an emptiness check, a click handler that opens the blacklist screen, and
            // the host activity as comment click listener.
            this.mvcHelper = MvcHelperFactory.create((PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview), new MvcHelperFactory.LoadingViewFactory(), this.loadMoreView = new EmptyCommentLoadMoreView(new CommentViewOptions.EmptyCondition() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean isEmpty() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27746, new Class[0], Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    // The list counts as empty only when both the data source and the adapter's
                    // list report empty.
                    return BlacklistViews.isDataSourceEmpty(VideoDetailDiscussFragment.this.discussDataSource) && BlacklistViews.isDetailListEmpty(VideoDetailDiscussFragment.this.adapter);
                }
            }, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27747, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Intent intent = new Intent(VideoDetailDiscussFragment.this.getContext(), BlacklistActivity.class);
                    intent.putExtra("EXTRA_NAME_ITEM_SELECT", 1);
                    // The blacklist screen is opened for a result; on return onActivityResult
                    // refreshes the list.
                    VideoDetailDiscussFragment.this.startActivityForResult(intent, 257);
                }
            }, (OnCommentClickListener) getActivity()));
            this.recyclerView = (RecyclerView) this.mvcHelper.getContentView();
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            this.recyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(-4097).build());
            // Pull-to-refresh is turned off, so refreshes come only from code: the initial refresh
            // and the one in onActivityResult.
            this.mvcHelper.getPullToRefreshView().setPullToRefreshEnabled(false);
            (this.adapter = new DetailMultiRecyAdapter(getActivity(), this.mvcHelper, this.serviceBinder, this.detailParam, 272, new DetailRecyAdapter.DisableStepChecker() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean isDisableStep() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27748, new Class[0], Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    // Asked on each call, so a change in the parent's disable-step flag takes
                    // effect without rebuilding the adapter.
                    return VideoDetailDiscussFragment.this.parentCallback.isDisableStep();
                }
            }) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void openDiscussDetail(DiscussBean discussBean, DiscussBean discussBean2) {
                    if (PatchProxy.proxy(new Object[]{discussBean, discussBean2}, this, changeQuickRedirect, false, 27750, new Class[]{DiscussBean.class, DiscussBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // When both arguments are the same object, the click opens the discussion
                    // detail; otherwise it is handled as a reply through the adapter's own reply.
                    if (discussBean == discussBean2) {
                        VideoDetailDiscussFragment.this.onDiscussClick(discussBean);
                    } else {
                        reply(discussBean, discussBean2);
                    }
                }

                @Override
                public void scrollToPosition2(int position, int offset) {
                    Object[] objArr = {new Integer(position), new Integer(offset)};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class[] clsArr = new Class[2];
                    clsArr[0] = Integer.TYPE;
                    clsArr[1] = Integer.TYPE;
                    if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 27749, clsArr, Void.TYPE).isSupported) {
                        return;
                    }
                    VideoDetailDiscussFragment.this.scrollToPosition(position);
                }

                @Override
                public void bindDiscussItem(RecyclerView.ViewHolder viewHolder, int section, int position) {
                    Object[] objArr = {viewHolder, new Integer(section), new Integer(position)};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class[] clsArr = new Class[3];
                    clsArr[0] = RecyclerView.ViewHolder.class;
                    clsArr[1] = Integer.TYPE;
                    clsArr[2] = Integer.TYPE;
                    if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 27751, clsArr, Void.TYPE).isSupported) {
                        return;
                    }
                    super.bindDiscussItem(viewHolder, section, position);
                }
            }).setReplyInterceptor(new DetailRecyAdapter.ReplyInterceptor() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReply(DiscussBean discussBean, DiscussBean discussBean2) {
                    if (PatchProxy.proxy(new Object[]{discussBean, discussBean2}, this, changeQuickRedirect, false, 27752, new Class[]{DiscussBean.class, DiscussBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (discussBean == discussBean2) {
                        VideoDetailDiscussFragment.this.onDiscussClick(discussBean);
                    } else if (VideoDetailDiscussFragment.this.adapter != null) {
                        VideoDetailDiscussFragment.this.adapter.reply(discussBean, discussBean2);
                    }
                }
            });
            this.adapter.setSupportOpposeParam(this.supportParam);
            this.loadMoreView.bindAdapter(this.adapter);
            // Commenting counts as disabled when no detailParam is available.
            this.loadMoreView.setCommentDisabled(this.detailParam != null ? this.detailParam.isDisableComment() : true);
            // Statistics carry the video's duration in seconds from VideoItemInfo.getDurationSec.
            this.adapter.setStatisticsParams(new StatisticsParams(null, "短视频内页", null).setVideoDuration(VideoItemInfo.getDurationSec(this.videoInfo)));
            this.adapter.setEmptyFlag(false);
            DetailParam detailParam2 = this.detailParam;
            // When the detail disables comments, the adapter's discuss section is closed before
            // any data is loaded.
            if (detailParam2 != null && detailParam2.isDisableComment()) {
                this.adapter.closeDiscuss();
            }
            attachDiscussCallback();
            setupShareView();
            // The data source must be set before the refresh below, since mvcHelper loads from it.
            this.discussDataSource = this.parentCallback.getDetailDataSource();
            this.mvcHelper.setDataSource(this.discussDataSource);
            this.mvcHelper.setAdapter(this.adapter);
            this.mvcHelper.setOnStateChangeListener(new OnStateChangeListener<DetailData>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onEndLoadMore(IDataAdapter<DetailData> iDataAdapter, DetailData detailData) {
                }

                @Override
                public void onStartLoadMore(IDataAdapter<DetailData> iDataAdapter) {
                }

                @Override
                public void onStartRefresh(IDataAdapter<DetailData> iDataAdapter) {
                }

                @Override
                public void onEndRefresh(IDataAdapter<DetailData> iDataAdapter, DetailData detailData) {
                    if (PatchProxy.proxy(new Object[]{iDataAdapter, detailData}, this, changeQuickRedirect, false, 27753, new Class[]{IDataAdapter.class, DetailData.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A refresh flagged by onActivityResult is consumed here; clearing the flag
                    // lets the next refresh run the full handling below.
                    if (VideoDetailDiscussFragment.this.skipNextRefresh) {
                        VideoDetailDiscussFragment.this.skipNextRefresh = false;
                        return;
                    }
                    // A null result only shows a retry message on the footer; the rest of the
                    // handling still runs.
                    if (detailData == null && VideoDetailDiscussFragment.this.mvcHelper != null) {
                        VideoDetailDiscussFragment.this.mvcHelper.getLoadMoreView().showFailMessage("网络加载失败，点击重试");
                    }
                    // When the parent holds a target comment position, the position is cleared on
                    // detailParam and the list scrolls to the comment with that id, passing the
                    // header row count.
                    DiscussPositionBean discussPosition = VideoDetailDiscussFragment.this.parentCallback.getDiscussPosition();
                    if (discussPosition != null) {
                        VideoDetailDiscussFragment.this.detailParam.setDiscussPostion(null);
                        VideoDetailDiscussFragment.this.adapter.scrollToRoom(discussPosition.getId(), null, VideoDetailDiscussFragment.this.adapter.getHeadSize());
                    }
                    // The parent is given the adapter's data after every refresh that is not
                    // skipped, including failed ones.
                    VideoDetailDiscussFragment.this.parentCallback.onDetailLoaded(VideoDetailDiscussFragment.this.adapter.getData());
                }
            });
            this.mvcHelper.refresh();
            loadDetailUrl();
            if (this.videoInfo != null) {
                // The comment up/down icons are bound into supportParam only when video info is
                // present.
                SupportOpposeIconCache.getInstance().bindCommentWithParam(getContext(), this.videoInfo.comment_up, this.parentCallback.isDisableStep(), this.supportParam);
            }
        }
    }

    /**
     * Cleanup runs only when setup ran, which both depend on parentCallback being non-null.
     */
    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        if (this.parentCallback != null) {
            this.serviceBinder.release();
            this.discussDataSource.reset();
            MVCHelper mVCHelper = this.mvcHelper;
            if (mVCHelper != null) {
                mVCHelper.destory();
            }
            DetailMultiRecyAdapter detailMultiRecyAdapter = this.adapter;
            if (detailMultiRecyAdapter != null) {
                detailMultiRecyAdapter.release();
                // The footer is destroyed under the adapter's check because both are created in
                // the same setup branch.
                this.loadMoreView.destroy();
            }
            ContentBottomShareView contentBottomShareView = this.shareView;
            if (contentBottomShareView != null) {
                contentBottomShareView.cancelRequests();
            }
        }
    }

    /**
     * Set when showDiscussDetail places a new nested fragment and cleared by the panel listener
     * after that fragment's first refresh.
     */
    boolean discussReplaced;
    /**
     * The parent's discuss mode is switched first in both cases. On show with a nested fragment,
     * the panel scrolls with the fragment's list and the parent replies into that discussion. On
     * hide, the nested fragment reports its exit and replies go back to the list adapter with no
     * target comment.
     */
    private void setDiscussVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27737, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.parentCallback.setDiscussMode(visible);
        if (visible) {
            DiscussDetailFragment discussDetailFragment = this.discussFragment;
            if (discussDetailFragment != null) {
                this.discussExpanded = true;
                SlidingUpPanelLayout slidingUpPanelLayout = this.slidingUpPanel;
                if (slidingUpPanelLayout != null) {
                    // The panel is told which list scrolls inside it, so drags on the nested
                    // discussion list are handled by that list.
                    slidingUpPanelLayout.setScrollableView(discussDetailFragment.getListView());
                }
                this.parentCallback.setReplyTarget(this.discussFragment.getDetailAdapter(), this.discussFragment.getDiscussBean());
            }
        } else {
            this.discussExpanded = false;
            DiscussDetailFragment discussDetailFragment2 = this.discussFragment;
            if (discussDetailFragment2 != null) {
                discussDetailFragment2.reportExitPage();
            }
            this.parentCallback.setReplyTarget(this.adapter, null);
        }
        // On show, the top full-rate view follows the nested discussion's support state; on hide
        // it is left as it is.
        if (visible) {
            DiscussDetailFragment discussDetailFragment3 = this.discussFragment;
            if (discussDetailFragment3 != null) {
                this.parentCallback.setTopFullRateVisible(discussDetailFragment3.isDiscussSupported());
            }
        }
    }

    /**
     * Scrolls the list to the comments section through CommentSectionScroller.
     */
    public void bindAdapterToList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27736, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CommentSectionScroller.scrollToComments(this.recyclerView, this.adapter);
    }

    /**
     * Returns true when the key was used. A back press with the panel EXPANDED or ANCHORED
     * collapses it and returns true; with the panel COLLAPSED, any other key, or no panel, it
     * returns false so the caller handles the key.
     */
    public boolean handleBackKey(int keyCode, KeyEvent keyEvent) {
        Object[] objArr = {new Integer(keyCode), keyEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = KeyEvent.class;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 27732, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (keyCode != KeyEvent.KEYCODE_BACK || this.slidingUpPanel == null || this.slidingUpPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            return false;
        }
        this.slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        return true;
    }

    public void updateVideoInfo(VideoItemInfo videoItemInfo) {
        if (PatchProxy.proxy(new Object[]{videoItemInfo}, this, changeQuickRedirect, false, 27729, new Class[]{VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call compares its file name with the stored info, and when the names differ it
        // stores the new info and fetches the like count for it.
        if (videoItemInfo != null && !TextUtils.isEmpty(videoItemInfo.filename) && this.shareView != null) {
            // Nothing is stored when the share view is absent, so without a share view videoInfo
            // keeps the value taken at creation.
            VideoItemInfo videoItemInfo2 = this.videoInfo;
            if (videoItemInfo2 == null || !TextUtils.equals(videoItemInfo2.filename, videoItemInfo.filename)) {
                this.videoInfo = videoItemInfo;
                this.shareView.setFileName(videoItemInfo.filename);
                this.shareView.getLikeCount();
            }
        }
    }

    /**
     * An empty id or a null param is ignored. A new nested fragment is created unless the
     * discussion is marked expanded, a fragment exists and the panel is not collapsed; in that
     * case the current fragment is refreshed with true instead.
     */
    public void showDiscussDetail(String discussId, DetailParam detailParam2) {
        if (PatchProxy.proxy(new Object[]{discussId, detailParam2}, this, changeQuickRedirect, false, 27735, new Class[]{String.class, DetailParam.class}, Void.TYPE).isSupported || TextUtils.isEmpty(discussId) || detailParam2 == null) {
            return;
        }
        if (!this.discussExpanded || this.discussFragment == null || this.slidingUpPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            this.discussFragment = new DiscussDetailFragment();
            this.discussFragment.setStepListener(this);
            this.discussFragment.setSupportListener(this.discussListener);
            Bundle bundle = new Bundle();
            bundle.putString("ID_PARAMETER", discussId);
            bundle.putSerializable("DETAIL_PARAMETER", detailParam2);
            // The nested fragment receives the id, the detail params, the disable-step flag, the
            // shared support param and, when the parent provides one, the page name.
            bundle.putSerializable("IS_DISABLE_STEP", Boolean.valueOf(this.parentCallback.isDisableStep()));
            bundle.putSerializable("SUPPORT_PARAM", this.supportParam);
            if (this.parentCallback.getPageName() != null) {
                bundle.putSerializable("FROM", this.parentCallback.getPageName());
            }
            this.discussFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the replacement go through even after the host has
            // saved its state, accepting that it may be lost on restore.
            getChildFragmentManager().beginTransaction().replace(R.id.fragment, this.discussFragment).commitAllowingStateLoss();
            // Marks the new fragment so the EXPANDED branch of the panel listener refreshes it
            // once.
            this.discussReplaced = true;
            if (this.slidingUpPanel != null) {
                // Expanding the panel leads into the panel listener, which shows the discussion.
                this.slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                return;
            }
            return;
        }
        // Reached only when the same discussion view is already expanded; it refreshes with true.
        this.discussFragment.refreshAndScroll(true);
    }

    /**
     * Opens the discussion detail for the clicked comment using this fragment's detailParam, so
     * nothing opens when detailParam is null.
     */
    public void onDiscussClick(DiscussBean discussBean) {
        if (PatchProxy.proxy(new Object[]{discussBean}, this, changeQuickRedirect, false, 27734, new Class[]{DiscussBean.class}, Void.TYPE).isSupported) {
            return;
        }
        showDiscussDetail(discussBean.id, this.detailParam);
    }

    /**
     * Adds a locally posted comment to the list; it does nothing before the adapter exists.
     */
    public void addLocalDiscuss(DiscussBean discussBean) {
        if (PatchProxy.proxy(new Object[]{discussBean}, this, changeQuickRedirect, false, 27740, new Class[]{DiscussBean.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailMultiRecyAdapter detailMultiRecyAdapter = this.adapter;
        if (detailMultiRecyAdapter != null) {
            detailMultiRecyAdapter.addLocalDiscuss(discussBean);
        }
    }

    /**
     * Passed to each new nested fragment; support changes in the discussion show or hide the
     * parent's top full-rate view.
     */
    private DiscussDetailFragment.SupportChangeListener discussListener = new DiscussDetailFragment.SupportChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSupportChanged(boolean supported) {
            if (PatchProxy.proxy(new Object[]{new Byte(supported ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27745, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            VideoDetailDiscussFragment.this.parentCallback.setTopFullRateVisible(supported);
        }
    };


    /**
     * Looked up in onCreateViewLazy; offsetListener checks it because the parent may deliver
     * offsets before it is set.
     */
    private SwipeBackPanelLayout swipeBackPanel;
    /**
     * Pads the bottom of the swipe-back panel by the app bar's remaining visible range. For
     * example, a total scroll range of 300 with offset -120 gives padding 180, and a fully
     * collapsed bar with offset -300 gives padding 0.
     */
    AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 27754, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (swipeBackPanel != null) {
                swipeBackPanel.setPadding(0, 0, 0, appBarLayout.getTotalScrollRange() + verticalOffset);
            }
        }
    };

    /**
     * Simulates a like click on the share view; returns false without acting when no share view
     * was created.
     */
    public boolean triggerSupport() {
        if (shareView == null) {
            return false;
        }
        shareView.triggerSupportClick();
        return true;
    }
}
