/*
 * Keeps a detail page's comment count in step across the header count view and the "评论" or "聊天"
 * tab titles. Counts come from detailParams, from the current fragment's DiscussPresenter, and
 * from an HTTP count request. Lifecycle callbacks feed them into updateCount, which stores
 * discussCount and lastCountText, renders the header, and retitles the "评论" tab or, if that tab is
 * absent, hands off to showError for the "聊天" tab. setFragmentFlags sets flagsController's
 * visibility flags by fragment type. The single in-flight request lives in discussCall, replaced
 * by each new load and cancelled in onDestroy.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.biz.helper.FollowedUserSwitcher;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.az.ui.contollers.detail.ContentFragment2;
import com.valrilio.az.ui.contollers.detail.DetailTabAdapter;
import com.valrilio.az.ui.contollers.detail.DiscussFragment2;
import com.valrilio.az.ui.contollers.detail.DiscussView;
import com.valrilio.az.ui.contollers.detail.DiscussView.DiscussPresenter;
import com.valrilio.az.ui.contollers.detail.DiscussView2;
import com.valrilio.az.ui.contollers.detail.NewsBaseFragment;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragment;
import com.valrilio.az.ui.contollers.detail.condition.ConditionFragment2;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;

import okhttp3.Call;

/**
 * 评论 控制器
 */
public class DiscussCountManager implements DetailPageView {

    /**
     * Read by the PatchProxy.proxy call that opens most methods here; when that call reports
     * isSupported, the method returns at once, using the proxy's result where it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    protected final IndicatorViewPager viewPager;
    @NonNull
    protected final DetailTabAdapter tabAdapter;
    @NonNull
    private final Activity activity;
    @NonNull
    private final DetailParamsModel detailParams;
    @NonNull
    private final TextView countView;
    @NonNull
    private final ImageView headerImage;
    @NonNull
    private final DetailVideoListener flagsController;
    /**
     * Set only by a successful count response and never cleared, so afterwards loadDiscussCount
     * runs only when forced.
     */
    private boolean discussLoaded = false;
    /**
     * -1 means no count is known yet; removeFragment does nothing while it is -1, and getPageIndex
     * returns it as is.
     */
    private int discussCount = -1;
    /**
     * Last text given to updateCount, stored as "" when it was the tip_grap_sofa string;
     * removeFragment parses it to show one more.
     */
    private String lastCountText = "";
    /**
     * Highest count showError has written to the "聊天" tab; it starts at 0, so a count of 0 or a
     * count that drops never reaches the tab.
     */
    private int maxChatCount;
    /**
     * Filename of the last type-2 count request; setData compares against it so the same filename
     * is not forced again.
     */
    private String currentFilename;
    private Call discussCall;
    private ViewGroup container;
    private ImageView avatarView;
    private FollowedUserSwitcher helper;

    /**
     * viewGroup is dereferenced here, so it must be non-null and contain the avatar view that
     * showEmpty later fills.
     */
    public DiscussCountManager(@NonNull AppCompatActivity activity, @NonNull DetailParamsModel detailParams, @NonNull IndicatorViewPager viewPager, @NonNull DetailTabAdapter tabAdapter, @NonNull TextView countView, @NonNull ImageView headerImage, @NonNull DetailVideoListener flagsController, ViewGroup viewGroup) {
        this.activity = activity;
        this.detailParams = detailParams;
        this.viewPager = viewPager;
        this.tabAdapter = tabAdapter;
        this.countView = countView;
        this.headerImage = headerImage;
        this.flagsController = flagsController;
        this.container = viewGroup;
        avatarView = (ImageView) viewGroup.findViewById(R.id.iv_user_jianzhi_avatar);
        helper = new FollowedUserSwitcher(activity);
    }

    /**
     * Resolves the fragment of the page the indicator has selected through tabAdapter; the result
     * can be any fragment type or null.
     */
    private Fragment getCurrentFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15440, new Class[0], Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        return tabAdapter.getFragmentAt(viewPager.getViewPager(), viewPager.getCurrentItem());
    }

    /**
     * 当前标题
     */
    private String getCurrentTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15426, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return tabAdapter.titleAt(viewPager.getCurrentItem());
    }

    /**
     * Hides countView, then replaces the "评论" tab with itself if one exists, otherwise the "聊天"
     * tab, and refreshes the indicator so the titles redraw.
     */
    private void refreshTabCounts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15428, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        countView.setVisibility(View.GONE);
        boolean hasText = tabAdapter.countTabsNamed("评论") > 0;
        tabAdapter.replaceTab(hasText ? "评论" : "聊天", hasText ? "评论" : "聊天");
        tabAdapter.getIndicatorAdapter().notifyDataSetChanged();
    }

    /**
     * 是否当前碎片的评论
     */
    private boolean isCurrentFragmentCommentable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15422, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return hasDifferentDiscussKey(getCurrentFragment());
    }

    /**
     * True when a detail param exists with a non-zero type. It suppresses record mode in setTitle
     * and setFragmentFlags, and in setData it routes chat counts through showError.
     */
    private boolean hasDetailType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15420, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (detailParams.getDetailParam() != null && detailParams.getDetailParam().getType() != 0) {
            return true;
        }
        return false;
    }

    @Override
    public void showContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15416, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (detailParams.getDetailParam() != null && !detailParams.getDetailParam().isRecordVideoType()) {
            String disT = countView.getText().toString();
            updateCount(discussCount, disT);
        } else {
            refreshTabCounts();
        }
        String txT = countView.getText().toString();
        updateCount(discussCount, txT);
    }

    /**
     * Sets the flags for the fragment and, when it is a DiscussView, copies its presenter's text
     * and loaded state to the header.
     */
    @Override
    public void hideFragment(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 15418, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        setFragmentFlags(fragment);
        DiscussPresenter discussPresenter = findDiscussPart(fragment);
        if (null != discussPresenter) {
            applyFragmentState(discussPresenter);
        }
    }

    /**
     * Adds one comment to the shown count. Nothing happens until a count is known. discussCount
     * grows only when the current fragment keeps the detail's discuss key, but the text always
     * grows: "12" becomes "13", a non-numeric text such as "1k" stays unchanged, and an empty text
     * becomes "1". A count of 0 or below shows the tip_grap_sofa string instead. The presenter's
     * offset is then advanced and its state re-applied.
     */
    @Override
    public void removeFragment(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 15417, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (discussCount == -1) {
            return;
        }
        if (!isCurrentFragmentCommentable()) {
            discussCount += 1;
        }
        String countText = "";
        if (!TextUtils.isEmpty(lastCountText)) {
            Integer lastText = null;//最后一次 文字
            try {
                lastText = Integer.parseInt(lastCountText);
            } catch (Exception e) {
                e.printStackTrace();
            }
            countText = lastText == null ? lastCountText : String.valueOf(lastText + 1);
        } else {
            countText = String.valueOf(1);
        }
        if (discussCount <= 0) {
            countText = activity.getString(R.string.tip_grap_sofa);
        }
        updateCount(discussCount, countText);
        DiscussPresenter discussPresenter = findDiscussPart(fragment);
        if (null != discussPresenter) {
            discussPresenter.incrementOffset();
            applyFragmentState(discussPresenter);
        }
    }

    /**
     * For type-2 details, records the news filename and requests its count without forcing, so
     * nothing is fetched after a successful load.
     */
    @Override
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15414, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (detailParams.getDetailParam() != null && detailParams.getDetailParam().getType() == 2) {
            currentFilename = detailParams.getDetailParam().getNewsFilename();
            loadDiscussCount(currentFilename, false);
        }
    }

    @Override
    public int getPageIndex() {
        return discussCount;
    }

    /**
     * Cancels a pending count request and drops the reference, so a later load starts from no
     * call.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15435, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (discussCall != null && !discussCall.isCanceled()) {
            discussCall.cancel();
            discussCall = null;
        }
    }

    /**
     * Maps the fragment type to flagsController flags. News and content fragments enable discuss
     * with loading shown. ConditionFragment2 enables discuss and shows loading only when it has
     * news info. A chat room is in record mode when its title is "2" and hasDetailType is false;
     * record mode shows the switch and hides the content. Any other fragment, including null,
     * disables discuss and shows the content.
     */
    private void setFragmentFlags(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 15437, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fragment instanceof NewsBaseFragment || fragment instanceof ContentFragment2) {
            flagsController.setDiscussEnabled(true);
            flagsController.setLoadingVisible(true);
            flagsController.setSwitchVisible(false);
            flagsController.setContentVisible(true);
        } else if (fragment instanceof ConditionFragment2) {
            flagsController.setDiscussEnabled(true);
            boolean loadingVisible = ((ConditionFragment2) fragment).hasNewsInfo();
            flagsController.setLoadingVisible(loadingVisible);
            flagsController.setSwitchVisible(false);
            flagsController.setContentVisible(true);

        } else if (fragment instanceof ChatRoomFragment) {//聊天
            boolean isRecordMode = TextUtils.equals("2",
                    ((ChatRoomFragment) fragment).getChatTitle());
            if (hasDetailType()) {
                isRecordMode = false;
            }
            flagsController.setDiscussEnabled(false);
            flagsController.setLoadingVisible(false);

            flagsController.setSwitchVisible(isRecordMode);

            flagsController.setContentVisible(!isRecordMode);
        } else {
            flagsController.setDiscussEnabled(false);
            flagsController.setLoadingVisible(false);
            flagsController.setSwitchVisible(false);
            flagsController.setContentVisible(true);
        }
    }

    /**
     * Returns the presenter of a DiscussView fragment, or null for any other fragment and for
     * null.
     */
    private DiscussPresenter findDiscussPart(Fragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 15439, new Class[]{Fragment.class}, DiscussPresenter.class);
        if (result.isSupported) {
            return (DiscussPresenter) result.result;
        }
        if (fragment instanceof DiscussView) {
            return ((DiscussView) fragment).getTabController();
        }
        return null;
    }

    /**
     * Starts a count request by detail type, then applies the cached discuss info. Type 0 with
     * fromType 0, or any type other than 0 or 2 that is not record-video, loads the detail
     * filename unforced. Type 2 with fromType 2 and a filename other than currentFilename forces a
     * reload; for example, "x" after "y" sets currentFilename to "x" and refetches even after a
     * successful load. Other type-2 and record-video cases fetch nothing. getDetailObject is
     * dereferenced, so it must be non-null.
     */
    @Override
    public void setData(Object item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 15415, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == detailParams.getDetailParam()) {
            return;
        }
        if (detailParams.getDetailParam().getType() == 0 && detailParams.getDetailObject().fromType == 0) {
            //预加载评论数
            loadDiscussCount(detailParams.getDetailObject().filename, false);
        } else if (detailParams.getDetailParam().getType() == 2 || detailParams.getDetailParam().isRecordVideoType()) {
            if (detailParams.getDetailParam().getType() == 2 && detailParams.getDetailObject().fromType == 2) {
                if (!TextUtils.equals(currentFilename, detailParams.getDetailObject().filename)) {
                    currentFilename = detailParams.getDetailObject().filename;
                    loadDiscussCount(currentFilename, true);
                }
            }
        } else {
            loadDiscussCount(detailParams.getDetailObject().filename, false);
        }

        Discuss.Info info = null;
        if (null != detailParams.getDiscuss()) {
            info = detailParams.getDiscuss().getInfo();
        }
        if (item instanceof DiscussFragment2) {
            if (null != info) {
                discussCount = info.all_num;
                updateCount(discussCount, info.all_short_num);
            }
        } else if (item instanceof ChatRoomFragment) {
            if (null != info) {
                if (!hasDetailType()) {
                    discussCount = info.all_num;
                    updateCount(discussCount, info.all_short_num);
                } else {
                    showError(info.all_num, info.all_short_num);
                }
            }
        }
        // Runs for every item, including a DiscussFragment2 or ChatRoomFragment just handled, so
        // the values from this last updateCount stand; an all_num of 0 or below shows the
        // tip_grap_sofa string.
        if (null != info && !hasDifferentDiscussKey(item)) {
            String allShortNum = info.all_short_num;
            if (info.all_num <= 0) {
                allShortNum = activity.getString(R.string.tip_grap_sofa);
            }
            updateCount(info.all_num, allShortNum);
        }
        showEmpty();
    }

    /**
     * Stores the count and text, shows the formatted text in the header, then titles the "评论" tab
     * with the count clamped at zero, so -1 gives "0". Without that tab the formatted text goes to
     * showError for the "聊天" tab.
     */
    private void updateCount(int discuss, String countText) {
        if (PatchProxy.proxy(new Object[]{new Integer(discuss), countText}, this, changeQuickRedirect, false, 15424, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        discussCount = discuss;
        // Storing "" for the tip_grap_sofa string makes a later removeFragment start again from
        // "1".
        lastCountText = TextUtils.equals(activity.getString(R.string.tip_grap_sofa), countText) ? "" : countText;
        String newText = formatCount(discuss, countText);
        updateCountText(newText);
        boolean hasTitleDiscuss = tabAdapter.countTabsNamed("评论") > 0;
        if (hasTitleDiscuss) {
            tabAdapter.updateTabText("评论", String.valueOf(Math.max(discuss, 0)));
            tabAdapter.getIndicatorAdapter().notifyDataSetChanged();
        } else {
            showError(discuss, newText);
        }

    }

    /**
     * 碎片的评论key是否与详情的不同
     */
    private boolean hasDifferentDiscussKey(Object item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 15423, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (null == detailParams.getDetailParam()) {
            return false;
        }
        String discussKey = null;
        if (item instanceof DiscussView2) {
            DiscussDataView adapter = ((DiscussView2) item).getAdapter();
            if (adapter != null && adapter.getData() != null && adapter.getData().getDetailObject() != null) {
                discussKey = adapter.getData().getDetailObject().filename;
            }
        }
        if (TextUtils.isEmpty(discussKey) || TextUtils.equals(discussKey,
                detailParams.getDetailParam().getDiscussKey())) {
            return false;
        }
        return true;
    }

    /**
     * Re-applies the count and short text from detailParams' discuss info; without that info
     * nothing changes.
     */
    @Override
    public void hideContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15436, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Discuss.Info info = null;
        if (null != detailParams.getDiscuss()) {
            info = detailParams.getDiscuss().getInfo();
        }
        if (null != info) {
            discussCount = info.all_num;
            updateCount(discussCount, info.all_short_num);
        }
    }

    /**
     * 设置评论文字
     */
    private void updateCountText(String countText) {
        if (PatchProxy.proxy(new Object[]{countText}, this, changeQuickRedirect, false, 15425, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.equals(getCurrentTitle(), "录像") && TextUtils.equals(activity.getString(R.string.tip_grap_sofa), countText)) {
            countText = "";
        }
        CommentUtils.updateCommentViewDefault(headerImage, countView, countText);
        flagsController.onCountUpdated();
    }

    /**
     * Substitutes the number only when the text is empty or null and the count is positive: ("",
     * 7) gives "7", ("", 0) stays "", and ("12", 7) stays "12".
     */
    private String formatCount(int discuss, String countText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(discuss), countText}, this, changeQuickRedirect, false, 15429, new Class[]{Integer.TYPE, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(countText) && discuss > 0) {
            String newText = "";
            newText += discuss;
            return newText;
        }
        return countText;
    }

    /**
     * Same tab update as updateCount, but it leaves lastCountText and the header text untouched;
     * updateDiscussNumbers uses it while the presenter is visible.
     */
    private void updateCountIndicator(int discuss, String countText) {
        if (PatchProxy.proxy(new Object[]{new Integer(discuss), countText}, this, changeQuickRedirect, false, 15430, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        discussCount = discuss;

        String newText = formatCount(discuss, countText);

        boolean hasTitleDiscuss = tabAdapter.countTabsNamed("评论") > 0;
        if (hasTitleDiscuss) {
            tabAdapter.updateTabText("评论", String.valueOf(Math.max(discuss, 0)));
            tabAdapter.getIndicatorAdapter().notifyDataSetChanged();
        } else {
            showError(discuss, newText);
        }

    }

    /**
     * 显示碎片
     */
    @Override
    public void showFragment(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 15433, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getCurrentFragment() == fragment) {
            setFragmentFlags(fragment);
            DiscussPresenter discussPresenter = findDiscussPart(fragment);
            if (null != discussPresenter) {
                applyFragmentState(discussPresenter);
                discussPresenter.setShown(true);
            }
        }
    }

    @Override
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15442, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        helper.showFollowedUsers();
    }

    /**
     * 设置标题
     */
    @Override
    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 15419, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean isRecordMode = TextUtils.equals("2",
                title);
        if (hasDetailType()) {
            isRecordMode = false;
        }
        flagsController.setSwitchVisible(isRecordMode);
        flagsController.setContentVisible(!isRecordMode);
    }

    /**
     * Forwards visibility to the current fragment when it is a DiscussView, and always to
     * flagsController.
     */
    @Override
    public void setVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15421, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof DiscussView) {
            ((DiscussView) fragment).setDiscussVisible(visible);
        }
        flagsController.setDiscussShown(visible);
    }

    /**
     * Updates the "聊天" tab only when that tab exists and the count exceeds maxChatCount. A text of
     * "0" or the tip_grap_sofa string becomes an empty title. For example, with maxChatCount 0,
     * (3, "3") sets the title to "3" and raises the maximum to 3, and a later (3, "3") changes
     * nothing.
     */
    @Override
    public void showError(int discuss, String countText) {
        if (PatchProxy.proxy(new Object[]{new Integer(discuss), countText}, this, changeQuickRedirect, false, 15427, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean hasTitleChat = tabAdapter.countTabsNamed("聊天") > 0;
        if (discuss > maxChatCount && hasTitleChat) {
            tabAdapter.updateTabText("聊天", TextUtils.equals("0", countText) || TextUtils.equals(countText, activity.getString(R.string.tip_grap_sofa)) ? "" : countText);
            tabAdapter.getIndicatorAdapter().notifyDataSetChanged();
            maxChatCount = discuss;
        }
    }

    /**
     * Skips an empty filename, and skips an already loaded count unless force is set. Any pending
     * call is cancelled first, so only the latest request stays in discussCall.
     */
    private void loadDiscussCount(String filename, boolean force) {
        if (PatchProxy.proxy(new Object[]{filename, new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15431, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(filename) || (discussLoaded && !force)) {
            return;
        }
        if (discussCall != null && !discussCall.isCanceled()) {
            discussCall.cancel();
            discussCall = null;
        }
        // Dashes in the filename become path separators, so "a-b" requests "a/b_count.htm"; the
        // current time in milliseconds is added as a query value, so each URL differs.
        String url = "http://cache.example/json/" + filename.replaceAll("-", "/") + "_count.htm?abcd=" + System.currentTimeMillis();
        discussCall = HttpClientProvider.newCallBuilder()
                .setUrl(url)
                .buildCall(new GsonCallback<Discuss.Info>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int statusCode, Discuss.Info info) throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), info}, this, changeQuickRedirect, false, 15443, new Class[]{Integer.TYPE, Discuss.Info.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        discussLoaded = true;
                        if (info != null) {
                            updateDiscussNumbers(info.all_num, info.all_short_num, info.hot_num, info.root_num);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 15444, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        updateDiscussNumbers(0, "", 0, 0);
                    }
                });
    }

    /**
     * The presenter receives all four numbers only for type-2 details. While the presenter is
     * visible only the tab count changes; otherwise the header is updated too, with the
     * tip_grap_sofa string when allNum is 0 or below, so (0, "") gives lastCountText "" and the
     * tab title "0".
     */
    private void updateDiscussNumbers(int allNum, String allShortNum, int hotNum,
                                      int rootNum) {
        if (PatchProxy.proxy(new Object[]{new Integer(allNum), allShortNum, new Integer(hotNum), new Integer(rootNum)}, this, changeQuickRedirect, false, 15432, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DiscussPresenter discussPart = findDiscussPart(getCurrentFragment());
        if (discussPart != null
                && detailParams.getDetailParam() != null
                && detailParams.getDetailParam().getType() == 2) {
            discussPart.updateCounts(allNum, allShortNum, hotNum, rootNum);
        }
        if (null != discussPart && discussPart.isVisible()) {
            updateCountIndicator(allNum, allShortNum);
        } else {
            if (allNum <= 0) {
                allShortNum = activity.getString(R.string.tip_grap_sofa);
            }
            updateCount(allNum, allShortNum);
        }
    }

    /**
     * Like showFragment, applies flags and presenter state only for the selected page, but does
     * not mark the presenter shown.
     */
    @Override
    public void addFragment(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 15434, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getCurrentFragment() == fragment) {
            setFragmentFlags(fragment);
            DiscussPresenter discussPresenter = findDiscussPart(fragment);
            if (null != discussPresenter) {
                applyFragmentState(discussPresenter);
            }
        }
    }

    /**
     * Copies the presenter's text to the header only when detailParams.isDetailMatch() is true;
     * the discuss-shown flag follows the presenter's loaded state either way.
     */
    private void applyFragmentState(DiscussPresenter discussPresenter) {
        if (PatchProxy.proxy(new Object[]{discussPresenter}, this, changeQuickRedirect, false, 15438, new Class[]{DiscussPresenter.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != discussPresenter) {
            int totalCount = discussPresenter.getTotalCount();
            String countText = discussPresenter.getDisplayText();
            boolean loaded = discussPresenter.isLoaded();
            if (detailParams.isDetailMatch()) {
                countText = formatCount(totalCount, countText);
                updateCountText(countText);
            }
            flagsController.setDiscussShown(loaded);
        }
    }

    /**
     * Shows the container with the account's picture for a part-time account on a non-matching
     * type 1 or 2 detail, and hides it otherwise. The detail param is dereferenced once the first
     * two checks pass, so it must be non-null then.
     */
    @Override
    public void showEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15441, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (VipAccountManager.getInstance().isPartTime() && !detailParams.isDetailMatch() && (detailParams.getDetailParam().getType() == 2 || detailParams.getDetailParam().getType() == 1)) {
            container.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(avatarView.getContext(), avatarView, VipAccountManager.getInstance().getOauthPic(), ImageLoader.getThemeSetting(), null, null);
        }else {
            container.setVisibility(View.GONE);
        }
    }

    /** The comment header shows the liked state the comment page returned. */
    @Override
    public void setLiked(boolean liked) {
        headerImage.setSelected(liked);
    }
}
