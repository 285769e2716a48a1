/*
 * Decides when to prompt a logged-out user to log in on detail pages, using remote config
 * thresholds and what is on screen. Each try method first checks the global switch and null
 * inputs. It then checks the config thresholds, comment visibility and login state before it opens
 * the bottom login dialog. The two comment paths count qualifying passes in the caller's
 * CommentExposureTimer and prompt once it reports reached. The chat room path uses the caller's
 * stay time and count instead. A successful login from the dialog stores a flag that turns off
 * every later prompt.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.detail.view.DiscussBeanView;
import com.valrilio.az.ui.contollers.menu.account.AccountBottomDialogActivity;
import com.valrilio.az.ui.views.news.v2.Zhibo8DetailScrollView;
import com.valrilio.az.ui.views.news.v2.Zhibo8NewsWrapperRecycleView;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class GuideHelper {
    /**
     * These thresholds are read once when the class loads, so later config changes do not alter
     * them. stay_time is multiplied by 1000 so it can be compared with millisecond clock
     * differences; for example, 30 becomes 30000.
     */
    public static final int CHAT_ROOM_SHOW_TIME = ConfigManager.getConfig().user.login_guide.chatroom.requirement.stay_time * 1000;
    public static final int CHAT_ROOM_AMOUNT = ConfigManager.getConfig().user.login_guide.chatroom.requirement.comment_num;
    
    /**
     * An article qualifies only when both its hot count and its total comment count reach these
     * values; equal counts pass.
     */
    public static final int NEW_CONTENT_HOT_NUM = ConfigManager.getConfig().user.login_guide.comment.requirement.hot_num;
    public static final int NEW_CONTENT_AMOUNT = ConfigManager.getConfig().user.login_guide.comment.requirement.comment_num;

    /**
     * Handles the news wrapper page. Each call that passes every check counts one exposure, and
     * the dialog opens on a call where the counter reports reached. Returns true only when the
     * dialog was opened.
     */
    public static boolean tryShowNewsWrapperGuide(Context context, DiscussContext data) {
        if (!isGuideEnabled() || context == null || data == null)
            return false;
        CommentExposureTimer user = data.getGuideCounter();
        Discuss.Info info = data.getDiscussInfo();
        Zhibo8NewsWrapperRecycleView recyclerView = data.getNewsWrapperView();
        if (info != null
                && info.hot_num >= NEW_CONTENT_HOT_NUM
                && info.all_num >= NEW_CONTENT_AMOUNT
                && recyclerView != null
                && recyclerView.isCommentVisible()
                && canShowLoginGuide()) {
            // The comment area being visible is not enough: a comment item must be among the
            // visible rows before the counter moves.
            if (isDiscussBeanVisibleInRecycler(data.getNewsWrapperView())) {
                user.increase();
                if (user.isReached()) {
                    showLoginDialog(context, getCommentTipTitle(), "新闻内页");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does not use the comment counter. Instead it needs the caller's permission, enough time
     * since the last-shown timestamp and at least the configured count. The title depends on
     * subscribeId.
     */
    public static boolean tryShowChatRoomGuide(Context context, int subscribeId, ChatRoomContext data) {
        if (!isGuideEnabled() || context == null || data == null)
            return false;

        if (!data.canShow()) {
            return false;
        }

        // Math.abs makes a future timestamp count by its distance too. Example: with a 30000 ms
        // stay, a time 10000 ms ago fails, while 30000 ms ago passes if the count also meets
        // CHAT_ROOM_AMOUNT.
        if (Math.abs(System.currentTimeMillis() - data.getLastShownTime()) >= CHAT_ROOM_SHOW_TIME
                && data.getShownCount() >= CHAT_ROOM_AMOUNT) { // 是否达成驻留时长，发言数量
            if (canShowLoginGuide()) {
                String titleText = getChatTipTitle(subscribeId);
                showLoginDialog(context, titleText, "综合内页");
                return true;
            }
        }
        return false;
    }

    /**
     * Same flow as the news wrapper path, but for the ListView inside the detail scroll view. Here
     * the comment row must also sit above the bottom of the parent group.
     */
    public static boolean tryShowDetailScrollGuide(Context context, DiscussContext data) {
        if (!isGuideEnabled() || context == null || data == null)
            return false;
        CommentExposureTimer user = data.getGuideCounter();
        Discuss.Info info = data.getDiscussInfo();
        Zhibo8DetailScrollView scrollView = data.getDetailScrollView();
        if (info != null
                && info.hot_num >= NEW_CONTENT_HOT_NUM
                && info.all_num >= NEW_CONTENT_AMOUNT
                && scrollView != null
                && scrollView.isCommentVisible()
                && canShowLoginGuide()) {
            if (isDiscussBeanVisible(data.getParentGroup(), data.getListView(), data.getAdapter())) {
                user.increase();
                if (user.isReached()) {
                    showLoginDialog(context, getCommentTipTitle(), "新闻内页");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any on-screen row is a comment item whose top lies above the container's bottom.
     * ListView children hold only visible rows, so position i maps to child i minus first. With no
     * children, last is first minus one and the loop does not run.
     */
    public static boolean isDiscussBeanVisible(ViewGroup containerView, ListView listView, SectionedBaseAdapter adapter) {
        if (listView != null && adapter != null) {
            int lastVisiblePosition = listView.getLastVisiblePosition();
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                View child = listView.getChildAt(i - firstVisiblePosition);
                if (child instanceof DiscussBeanView) {
                    if (isAboveView(child, containerView)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The stored flag is written only by a successful login from the guide dialog, so once it is
     * set, prompts stay off even after a later logout.
     */
    private static boolean canShowLoginGuide() {
        return !AccountManager.isLoggedIn() && !LocalStorageProvider.settingsStorage().get("guide_boolean_to_login", false);
    }

    /**
     * from labels the calling page for the dialog. A failure leaves the flag unset, so the guide
     * can appear again.
     */
    private static void showLoginDialog(Context context, String tip, String from) {
        AccountBottomDialogActivity.open2(context, tip, new AccountBottomDialogActivity.LoginCallback() {
            @Override
            public void onSuccess() {
                LocalStorageProvider.settingsStorage().putAndCommit("guide_boolean_to_login", true);
            }

            @Override
            public void onFailure() {

            }
        }, from);
    }

    /**
     * subscribeId 1, 2 and 4 each map to their own configured title; any other id, such as 0 or 3,
     * gets the other title.
     */
    private static String getChatTipTitle(int subscribeId) {
        if (subscribeId == 1) {
            return ConfigManager.getConfig().user.login_guide.chatroom.tip_title.nba;
        } else if (subscribeId == 2) {
            return ConfigManager.getConfig().user.login_guide.chatroom.tip_title.zuqiu;
        } else if (subscribeId == 4) {
            return ConfigManager.getConfig().user.login_guide.chatroom.tip_title.game;
        }

        return ConfigManager.getConfig().user.login_guide.chatroom.tip_title.other;
    }

    private static String getCommentTipTitle() {
        return ConfigManager.getConfig().user.login_guide.comment.tip_title;
    }

    /**
     * Unlike isDiscussBeanVisible, this stops at the first visible row that is either a comment
     * header text or a comment item. It returns that row's position result without checking later
     * rows.
     */
    public static boolean isCommentSectionVisible(ViewGroup containerView, ListView listView, SectionedBaseAdapter adapter) {
        if (listView != null && adapter != null) {
            int lastVisiblePosition = listView.getLastVisiblePosition();
            int firstVisiblePosition = listView.getFirstVisiblePosition();

            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                View child = listView.getChildAt(i - firstVisiblePosition);
                if (child instanceof TextView) {
                    String text = ((TextView) child).getText().toString();
                    if (text.contains("热门评论") || text.contains("最新评论")) {
                        return isAboveView(child, containerView);
                    }
                } else if (child instanceof DiscussBeanView) {
                    return isAboveView(child, containerView);
                }
            }
        }

        return false;
    }

    /**
     * RecyclerView form of the same check. The layout manager must be a LinearLayoutManager, or
     * the cast fails. With no visible items both positions are -1, so the loop runs once with
     * getChildAt(0), which yields null and leads to false.
     */
    public static boolean isCommentSectionVisibleInRecycler(ViewGroup containerView, RecyclerView recyclerView) {
        if (recyclerView == null) return false;

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();

        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            View child = recyclerView.getChildAt(i - firstVisiblePosition);
            if (child instanceof TextView) {
                String text = ((TextView) child).getText().toString();
                if (text.contains("热门评论") || text.contains("最新评论")) {
                    return isAboveView(child, containerView);
                }
            } else if (child instanceof DiscussBeanView) {
                return isAboveView(child, containerView);
            }
        }

        return false;
    }

    /**
     * Only checks that a comment item is among the visible rows, with no position test against a
     * container, so a partly visible item counts.
     */
    public static boolean isDiscussBeanVisibleInRecycler(RecyclerView recyclerView) {
        if (recyclerView == null) return false;

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();

        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            View child = linearLayoutManager.getChildAt(i - firstVisiblePosition);
            if (child instanceof DiscussBeanView) {
                return true;
            }
        }

        return false;
    }

    // target 的顶部是否位于 above 的底部之上（窗口坐标）
    private static boolean isAboveView(View target, View above) {
        // A null view on either side gives false. The test uses measured height: with the
        // container at y 100 and 800 tall, a target top at 899 passes and one at 900 fails.
        if (target != null && above != null) {
            int[] targetPoint = new int[2];
            int[] abovePoint = new int[2];
            target.getLocationInWindow(targetPoint);
            above.getLocationInWindow(abovePoint);
            if (targetPoint[1] < abovePoint[1] + above.getMeasuredHeight()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Scrolls the list to its comment section unless a comment is already on screen; true when
     * it scrolled.
     */
    public static boolean autoScrollToDiscuss(Zhibo8DetailScrollView scrollView, ListView listView, SectionedBaseAdapter adapter) {
        // The scroll view serves as the container for the visibility test, so a comment row above
        // its bottom counts as already shown and no scroll happens.
        if (scrollView == null || listView == null || adapter == null
                || isDiscussBeanVisible(scrollView, listView, adapter)) {
            return false;
        }
        CommentSectionScroller.scrollListToComments(scrollView, listView, adapter);
        return true;
    }

    /**
     * Master switch from remote config; each try method checks it before anything else.
     */
    public static boolean isGuideEnabled() {
        return ConfigManager.getConfig().user.login_guide.isEnable();
    }

    /**
     * Supplied by the chat room page. canShow is a caller-side veto, while the count and last time
     * feed the stay and amount checks.
     */
    public interface ChatRoomContext {
        boolean canShow();

        int getShownCount();

        long getLastShownTime();
    }

    /**
     * Supplied by a news detail page. The wrapper path reads the counter, info and wrapper view;
     * the scroll path also reads the scroll view, list, parent group and adapter.
     */
    public interface DiscussContext {
        CommentExposureTimer getGuideCounter();

        Discuss.Info getDiscussInfo();

        ListView getListView();

        ViewGroup getParentGroup();

        SectionedBaseAdapter getAdapter();

        Zhibo8NewsWrapperRecycleView getNewsWrapperView();

        Zhibo8DetailScrollView getDetailScrollView();
    }
}
