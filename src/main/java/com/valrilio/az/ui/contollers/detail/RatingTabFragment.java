/*
 * Shows a match's player rating tabs. On lazy view creation it reads the match id and detail
 * parameters from the arguments, requests the tab list from the server, and on success builds one
 * indicator item and one RatingSubFragment per nav tab, index-aligned. Selecting an indicator item
 * runs three steps in order: exit and enter reports on sub-fragments, restyling of tab views, then
 * the child fragment swap. Pull-to-refresh repeats the same request but keeps the current tab, and
 * pulling is allowed only while the app bar sits at offset 0. One shared scroll listener moves
 * between sub-fragments so the mask view follows the visible list.
 */
package com.valrilio.az.ui.contollers.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshFrameLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.detail.PlayerRatingTabBean;
import com.valrilio.az.entries.detail.RatingParam;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.DomainConfig;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

/**
 * Uses the lazy lifecycle of DetailBaseFragment: views are built in onCreateViewLazy, and page
 * enter and exit reports are sent from onResumeLazy and onPauseLazy.
 */
public class RatingTabFragment extends DetailBaseFragment {
    /**
     * Read by every PatchProxy.proxy call in this class. When a proxy result reports isSupported,
     * the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * onCreateViewLazy reads the same literal strings, not these constants, so the keys and the
     * literals must be changed together.
     */
    public static final String MATCH_ID_KEY = "match_id";
    public static final String DETAIL_PARAM_KEY = "detail_param";
    /**
     * One sub-fragment per server nav tab, in the same order as the indicator items.
     * setupTabFragments replaces the whole list on every successful load, and it stays null until
     * the first one.
     */
    private List<RatingSubFragment> subFragments;
    private FixedIndicatorView indicatorView;
    private DetailParam detailParam;
    /**
     * Appended to the list URL and passed to each sub-fragment. When arguments exist but lack the
     * key, Bundle.getString sets it to null.
     */
    private String matchId = "";
    /**
     * Set after the first successful load. Until then showTab sends the enter report for tab 0
     * itself, because onResumeLazy may have run before any sub-fragments existed.
     */
    private boolean loaded = false;
    /**
     * Theme-derived oval backgrounds and text colors, built in onCreateViewLazy and applied by
     * setTabSelected to selected and unselected tab views.
     */
    private Drawable selectedBackground;
    private Drawable unselectedBackground;
    private int selectedTextColor;
    private int unselectedTextColor;
    /**
     * Latest enqueued list request. It is cancelled only when the host activity finishes.
     */
    private Call requestCall;
    private StatusLayoutManager stateLayout;
    private PullToRefreshFrameLayout pullToRefreshLayout;
    /**
     * Visible while the shown sub-fragment's list can still scroll up. scrollListener toggles it.
     */
    private View maskView;
    /**
     * Source label cached by getFrom. It keeps the last accepted value between calls.
     */
    private String from;

    public RatingTabFragment() {
    }

    /**
     * Opens RatingDetailActivity at once, but only when the detail parameters carry a rating param
     * of type rating_detail. It passes the match id, that param's stats id, the detail parameters
     * and a fixed source label. It is called once per view creation, after the arguments are read.
     */
    private void openRatingDetail() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11761, new Class[0], Void.TYPE).isSupported && this.detailParam != null && this.detailParam.getRatingParam() != null && TextUtils.equals("rating_detail", this.detailParam.getRatingParam().getType())) {
            RatingParam ratingParam = this.detailParam.getRatingParam();
            RatingDetailActivity.start(this.getActivity(), this.matchId, ratingParam.getStatsId(), this.detailParam, "综合内页");
        }

    }

    /**
     * Cancels the pending list request only if it exists and is not already cancelled, then drops
     * the reference. A call that is already cancelled keeps its reference.
     */
    private void cancelRequest() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11758, new Class[0], Void.TYPE).isSupported) {
            if (this.requestCall != null && !this.requestCall.isCanceled()) {
                this.requestCall.cancel();
                this.requestCall = null;
            }

        }
    }

    /**
     * Returns true only when the activity's live controller reports orientation 3. With no
     * activity or no controller, the default of 0 gives false. The empty page uses the result to
     * decide whether to show its come-back text.
     */
    private boolean isMatchFinished() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11749, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            int orientation = 0;
            if (this.getActivity() != null) {
                DetailLiveController controller = ManagerLocator.findLiveController(this.getActivity());
                if (controller != null) {
                    orientation = controller.getOrientation();
                }
            }

            return orientation == 3;
        }
    }

    /**
     * Accepts the activity's label unless it equals the fixed label this page also sets as its
     * discuss key, so an earlier accepted value survives. Null is turned into an empty string.
     * Example: on the first call the activity returns that fixed label, this.from stays null, and
     * the method returns "".
     */
    private String getFrom() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11755, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            if (this.getActivity() instanceof DetailActivity) {
                String from = ((DetailActivity) this.getActivity()).getFrom();
                if (!TextUtils.equals("评分", from)) {
                    this.from = from;
                }
            }

            if (this.from == null) {
                this.from = "";
            }

            return this.from;
        }
    }

    /**
     * Hides every other added sub-fragment and shows the one at position, all in one transaction.
     * On first use the shown fragment is added under a tag equal to its index. The scroll listener
     * is taken off hidden tabs and put on the shown one, so only the visible list drives the mask.
     * position must be a valid index, and nothing happens while there are no sub-fragments.
     */
    private void showTab(int position) {
        if (!PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 11754, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (!CollectionUtils.isEmpty(this.subFragments)) {
                FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();

                for (int i = 0; i < this.subFragments.size(); ++i) {
                    if (i != position) {
                        RatingSubFragment subFragment = this.subFragments.get(i);
                        if (subFragment.isAdded()) {
                            if (subFragment.getRecyclerView() != null) {
                                // The RecyclerView visibility is set on top of the fragment hide,
                                // and it is restored for the shown tab below.
                                subFragment.getRecyclerView().setVisibility(View.INVISIBLE);
                            }

                            subFragment.removeScrollListener(this.scrollListener);
                            ft.hide(subFragment);
                        }
                    }
                }

                RatingSubFragment subFragment = this.subFragments.get(position);
                if (subFragment.getRecyclerView() != null) {
                    subFragment.getRecyclerView().setVisibility(View.VISIBLE);
                }

                if (!subFragment.isAdded()) {
                    ft.add(R.id.fl_content, subFragment, String.valueOf(position));
                    // Before the first load finishes, no selection callback has reported tab 0, so
                    // its enter report is sent here.
                    if (!this.loaded && position == 0) {
                        subFragment.enterPage(this.getFrom());
                    }
                }

                ft.show(subFragment);
                // commitAllowingStateLoss lets this run from network callbacks that may arrive
                // after the fragment state has been saved.
                ft.commitAllowingStateLoss();
                subFragment.addScrollListener(this.scrollListener);
            }
        }
    }

    /**
     * Shows the failure state with a refresh button. A click repeats a non-refresh load with the
     * loading view, so success jumps back to tab 0.
     */
    private void showError(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 11760, new Class[]{String.class}, Void.TYPE).isSupported) {
            this.stateLayout.showFailWithRetry(text, this.getString(R.string.refresh), new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11771, new Class[]{View.class}, Void.TYPE).isSupported) {
                        RatingTabFragment.this.loadData(false, true);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityFinish() {
        // Cancels the pending list request when the host activity finishes.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11757, new Class[0], Void.TYPE).isSupported) {
            super.onActivityFinish();
            this.cancelRequest();
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11746, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreateViewLazy(savedInstanceState);
            // Listeners and views are wired before the arguments are read, because
            // openRatingDetail and loadData below depend on matchId and detailParam.
            this.setContentView(R.layout.fragment_tab_rating);
            if (this.getActivity() instanceof DetailActivity) {
                ((DetailActivity) this.getActivity()).addOffsetListener(this.appBarOffsetListener);
            }

            this.pullToRefreshLayout = (PullToRefreshFrameLayout) this.findViewById(R.id.pullToRefreshFrameLayout);
            // Only a pull from the top triggers a refresh. appBarOffsetListener also gates it on
            // the app bar offset.
            this.pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            this.pullToRefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRefresh(PullToRefreshBase refreshView) {
                    if (!PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 11764, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
                        // A refresh keeps the current tab and relies on the pull header instead of
                        // the loading view.
                        RatingTabFragment.this.loadData(true, false);
                    }
                }
            });
            (this.stateLayout = new StatusLayoutManager(this.pullToRefreshLayout.getRefreshableView()) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void showEmptyWithAction(String text, int img, View.OnClickListener listener) {
                    // Runs the normal empty page first, then may swap its image and text depending
                    // on isMatchFinished.
                    if (!PatchProxy.proxy(new Object[]{text, img, listener}, this, changeQuickRedirect, false, 11765, new Class[]{String.class, Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
                        super.showEmptyWithAction(text, img, listener);
                        View emptyPage = this.getEmptyView();
                        // Before the match has finished, the empty page invites the user to come back and rate
                        if (emptyPage != null && !RatingTabFragment.this.isMatchFinished()) {
                            ImageView emptyImage = (ImageView) emptyPage.findViewById(R.id.load_empty_imageView);
                            emptyImage.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(RatingTabFragment.this.getContext(), R.attr.def_defaultpage_score_nor));
                            TextView textView = (TextView) emptyPage.findViewById(R.id.load_empty_textView);
                            textView.setText("比赛结束时再来参与评分吧");
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }).setLayoutType(LayoutType.DETAIL_FIRST_TAB);
            this.indicatorView = (FixedIndicatorView) this.findViewById(R.id.indicatorView);
            this.indicatorView.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemSelected(View selectItemView, int select, int preSelect) {
                    // Order matters here. Reports go to the old and new sub-fragments before the
                    // views are restyled and the fragments are swapped.
                    if (!PatchProxy.proxy(new Object[]{selectItemView, select, preSelect}, this, changeQuickRedirect, false, 11766, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        RatingTabFragment.this.notifyTabSwitched(select, preSelect);
                        RatingTabFragment.this.updateTabViews(select, preSelect);
                        RatingTabFragment.this.showTab(select);
                    }
                }
            });
            this.maskView = this.findViewById(R.id.v_mask);
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                this.matchId = bundle.getString("match_id");
                this.detailParam = (DetailParam) bundle.getSerializable("detail_param");
            }

            this.openRatingDetail();
            this.loadData(false, true);
            // Oval fills for the tab icon backgrounds. setTabSelected picks between them.
            this.selectedBackground = (new DrawableCreator.Builder()).setShape(DrawableCreator.Shape.Oval).setSolidColor(ThemeResolver.getThemeColor(this.getContext(), R.attr.bg_color_ffffff_252525)).build();
            this.unselectedBackground = (new DrawableCreator.Builder()).setShape(DrawableCreator.Shape.Oval).setSolidColor(ThemeResolver.getThemeColor(this.getContext(), R.attr.attr_color_1a999fac_ff333333)).build();
            this.selectedTextColor = ThemeResolver.getThemeColor(this.getContext(), R.attr.text_color_333333_d9ffffff);
            this.unselectedTextColor = ThemeResolver.getThemeColor(this.getContext(), R.attr.text_color_7b7e86_a6ffffff);
        }
    }

    @Override
    public void onPauseLazy() {
        // Sets the fixed label as the activity's discuss key and sends an exit report for the
        // current tab.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11752, new Class[0], Void.TYPE).isSupported) {
            super.onPauseLazy();
            if (this.getActivity() instanceof DetailActivity) {
                ((DetailActivity) this.getActivity()).setDiscussKey("评分");
            }

            if (this.indicatorView != null) {
                // Passing -1 as the new selection makes notifyTabSwitched skip the enter report,
                // so only the exit is sent.
                this.notifyTabSwitched(-1, this.indicatorView.getCurrentItem());
            }

        }
    }

    @Override
    public void onResumeLazy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11751, new Class[0], Void.TYPE).isSupported) {
            super.onResumeLazy();
            if (this.indicatorView != null) {
                // Mirror of onPauseLazy: -1 as the old selection means only an enter report is
                // sent.
                this.notifyTabSwitched(this.indicatorView.getCurrentItem(), -1);
            }

            // Reloads without the loading view when the status layout reports state 2. This is a
            // non-refresh load, so it jumps back to tab 0.
            if (this.stateLayout != null && this.stateLayout.getState() == 2) {
                this.loadData(false, false);
            }

        }
    }

    /**
     * Sends reportPageExit to oldSel and enterPage to newSel. Each is sent only when its index is
     * inside the current list, so -1 or an index beyond a shorter, newer tab list is ignored.
     */
    private void notifyTabSwitched(int newSel, int oldSel) {
        if (!PatchProxy.proxy(new Object[]{newSel, oldSel}, this, changeQuickRedirect, false, 11750, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if (!CollectionUtils.isEmpty(this.subFragments)) {
                if (oldSel >= 0 && oldSel < this.subFragments.size()) {
                    this.subFragments.get(oldSel).reportPageExit();
                }

                if (newSel >= 0 && newSel < this.subFragments.size()) {
                    this.subFragments.get(newSel).enterPage(this.getFrom());
                }

            }
        }
    }

    /**
     * Negative indices are skipped. loadData passes -1 as the old index, so only the new tab is
     * styled, since freshly created item views start unselected.
     */
    private void updateTabViews(int newSel, int oldSel) {
        if (!PatchProxy.proxy(new Object[]{newSel, oldSel}, this, changeQuickRedirect, false, 11747, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if (newSel >= 0) {
                this.setTabSelected(this.indicatorView.getItemView(newSel), true);
            }

            if (oldSel >= 0) {
                this.setTabSelected(this.indicatorView.getItemView(oldSel), false);
            }

        }
    }

    /**
     * Sends a GET for this match's tab list to the second configured domain; for example, matchId
     * "123" requests getDomain2() + "/list/123". refresh makes both callbacks finish the pull
     * header, and showLoading shows the loading view before the request is sent.
     */
    private void loadData(final boolean refresh, boolean showLoading) {
        if (!PatchProxy.proxy(new Object[]{(byte)(refresh ? 1 : 0), (byte)(showLoading ? 1 : 0)}, this, changeQuickRedirect, false, 11759, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (showLoading) {
                this.stateLayout.showLoading();
            }

            this.requestCall = HttpClientProvider.newCallBuilder().get().url(DomainConfig.getDomain2() + "/list/" + this.matchId).enqueue(new GsonCallback<BaseInfo<PlayerRatingTabBean>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFailure(Throwable throwable) {
                    if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 11770, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        if (refresh) {
                            RatingTabFragment.this.pullToRefreshLayout.onRefreshComplete();
                        }

                        // NetworkExeption with an HTTP code of 500 or more gets the server error
                        // text, and lower codes get the connection error text. Any other throwable
                        // gets the network text only when the device reports no network; otherwise
                        // it also gets the connection text.
                        String errorMsg;
                        if (throwable instanceof NetworkExeption) {
                            if (((NetworkExeption) throwable).getHttpCode() >= 500) {
                                errorMsg = "服务器开小差了，请反馈给技术小哥";
                            } else {
                                errorMsg = "连接服务器异常，请稍后重试";
                            }
                        } else if (!NetworkUtils2.isNetworkAvailable(RatingTabFragment.this.getContext())) {
                            errorMsg = "网络异常，请刷新重试";
                        } else {
                            errorMsg = "连接服务器异常，请稍后重试";
                        }

                        RatingTabFragment.this.showError(errorMsg);
                    }
                }

                @Override
                public void onSuccess(int code, BaseInfo<PlayerRatingTabBean> t) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{code, t}, this, changeQuickRedirect, false, 11769, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported) {
                        if (refresh) {
                            RatingTabFragment.this.pullToRefreshLayout.onRefreshComplete();
                        }

                        // Content appears only when the response has at least one nav tab. A null
                        // body, null data or empty nav leads to the empty page.
                        if (t != null && t.getData() != null && !CollectionUtils.isEmpty(t.getData().getNav())) {
                            PlayerRatingTabBean ratingTabBean = t.getData();
                            RatingTabFragment.this.stateLayout.showContent();
                            final List<PlayerRatingTabBean.Tab> tabs = ratingTabBean.getNav();
                            // The adapter and the sub-fragments are both built from the same nav
                            // list, which keeps indicator positions and subFragments indices
                            // aligned.
                            RatingTabFragment.this.setupIndicator(tabs);
                            RatingTabFragment.this.setupTabFragments(ratingTabBean);
                            int pos;
                            // A refresh keeps the indicator's current item. A first or retry load
                            // moves to tab 0 without animation. In both cases -1 as the old index
                            // styles only the new tab.
                            if (refresh) {
                                pos = RatingTabFragment.this.indicatorView.getCurrentItem();
                                RatingTabFragment.this.showTab(pos);
                                RatingTabFragment.this.updateTabViews(pos, -1);
                            } else {
                                RatingTabFragment.this.indicatorView.setCurrentItem(0, false);
                                RatingTabFragment.this.showTab(0);
                                RatingTabFragment.this.updateTabViews(0, -1);
                            }

                            // After this, showTab no longer sends its own enter report when it
                            // first adds tab 0.
                            RatingTabFragment.this.loaded = true;
                        } else {
                            // With a null listener the empty page has no action. The overridden
                            // showEmptyWithAction may change its image and text.
                            RatingTabFragment.this.stateLayout.showEmptyWithAction("暂无数据", ThemeResolver.getThemeResourceId(RatingTabFragment.this.getActivity(), R.attr.empty), null);
                        }

                    }
                }
            });
        }
    }

    /**
     * Shows or hides the tab background and indicator line, and swaps the icon background and the
     * name color. Exceptions from missing child views are printed and swallowed, which can leave a
     * view partly styled. A null view is ignored.
     */
    private void setTabSelected(View view, boolean selected) {
        if (!PatchProxy.proxy(new Object[]{view, selected}, this, changeQuickRedirect, false, 11748, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (view != null) {
                try {
                    view.findViewById(R.id.bg_tab).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                    view.findViewById(R.id.v_indicator_line).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                    view.findViewById(R.id.bg_tab_icon).setBackground(selected ? this.selectedBackground : this.unselectedBackground);
                    ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(selected ? this.selectedTextColor : this.unselectedTextColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Removes every previously added sub-fragment in one transaction, then creates one new
     * RatingSubFragment per nav tab. Each gets the match id, the detail parameters, its tab head,
     * the shared guides and its own rating list. The new fragments are not added here; showTab
     * adds each one when it is first shown. An empty nav leaves the old list as it was.
     */
    private void setupTabFragments(PlayerRatingTabBean tabBean) {
        if (!PatchProxy.proxy(new Object[]{tabBean}, this, changeQuickRedirect, false, 11753, new Class[]{PlayerRatingTabBean.class}, Void.TYPE).isSupported) {
            List<PlayerRatingTabBean.Tab> tabs = tabBean.getNav();
            if (!CollectionUtils.isEmpty(tabs)) {
                if (!CollectionUtils.isEmpty(this.subFragments)) {
                    FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
                    Iterator<RatingSubFragment> iterator = this.subFragments.iterator();

                    while (iterator.hasNext()) {
                        RatingSubFragment subFragment = iterator.next();
                        if (subFragment.isAdded()) {
                            ft.remove(subFragment);
                        }
                    }

                    ft.commitAllowingStateLoss();
                }

                this.subFragments = new ArrayList<>();

                for (int i = 0; i < tabs.size(); ++i) {
                    // Each sub-fragment at index i is built from tab i, so it lines up with
                    // indicator item i.
                    RatingSubFragment subFragment = new RatingSubFragment();
                    subFragment.setMatchId2(this.matchId);
                    subFragment.setDetailParam(this.detailParam);
                    subFragment.setSubTab(tabs.get(i).getHead());
                    subFragment.setCommentGuides(tabBean.getGuides());
                    subFragment.setRatings(tabs.get(i).getList());
                    this.subFragments.add(subFragment);
                }

            }
        }
    }

    /**
     * Installs an adapter over the given tab list; its count is the list size, so it must match
     * the sub-fragment list.
     */
    private void setupIndicator(final List<PlayerRatingTabBean.Tab> tabs) {
        if (!PatchProxy.proxy(new Object[]{tabs}, this, changeQuickRedirect, false, 11756, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.indicatorView.setAdapter(new Indicator.IndicatorAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getCount() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11767, new Class[0], Integer.TYPE);
                    return proxyResult.isSupported ? (Integer) proxyResult.result : tabs.size();
                }

                @Override
                public View getView(int position, View contentView, ViewGroup parent) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, contentView, parent}, this, changeQuickRedirect, false, 11768, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
                    if (proxyResult.isSupported) {
                        return (View) proxyResult.result;
                    } else {
                        // Reuses the view passed in when there is one. Otherwise it inflates the
                        // tab layout without attaching it, since the indicator adds it.
                        if (contentView == null) {
                            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_rating, parent, false);
                        }

                        PlayerRatingTabBean.Tab tab = tabs.get(position);
                        ((TextView) contentView.findViewById(R.id.tv_tab_name)).setText(tab.getHead());
                        ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_tab_icon);
                        String url = tab.getIcon();
                        // An empty or null icon URL hides the icon instead of loading an image.
                        if (TextUtils.isEmpty(url)) {
                            imageView.setVisibility(View.GONE);
                        } else {
                            imageView.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(imageView, url);
                        }

                        // Every item starts unselected. The caller restyles the selected one
                        // through updateTabViews.
                        RatingTabFragment.this.setTabSelected(contentView, false);
                        return contentView;
                    }
                }
            });
        }
    }

    /**
     * Registered with DetailActivity in onCreateViewLazy. Pulling is allowed only while the app
     * bar is at offset 0, and any collapse disables it.
     */
    private final AppBarLayout.OnOffsetChangedListener appBarOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (!PatchProxy.proxy(new Object[]{appBarLayout, verticalOffset}, this, changeQuickRedirect, false, 11762, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                RatingTabFragment.this.pullToRefreshLayout.setReadyToPullRefresh(verticalOffset == 0);
            }
        }
    };
    /**
     * showTab attaches this only to the visible sub-fragment. After each scroll it shows the mask
     * while the current tab's list can still scroll up, and hides it when the list is at the top.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (!PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 11763, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                super.onScrolled(recyclerView, dx, dy);
                int pos = RatingTabFragment.this.indicatorView.getCurrentItem();
                // getCurrentItem is used as an index into subFragments. A negative value skips the
                // update.
                if (pos >= 0) {
                    RatingSubFragment fragment = RatingTabFragment.this.subFragments.get(pos);
                    boolean showMask = fragment.canScrollUp();
                    RatingTabFragment.this.maskView.setVisibility(showMask ? View.VISIBLE : View.GONE);
                }

            }
        }
    };
}
