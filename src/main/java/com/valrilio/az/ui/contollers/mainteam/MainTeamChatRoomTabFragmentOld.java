/*
 * Turns the match chat-room screen into a main-team tab with its own comment bar, reply dialog and
 * saved reply draft. Creating the view inflates the bar, hides parts of the inherited layout,
 * restores a saved draft and reads the tab arguments. Tapping the bar or a message opens
 * ReplyDiscussDialogFragment and starts a CanSpeakTask for it. The dialog's listener writes text
 * back into draftContent, stores it as JSON in settings storage under the current sports id, and
 * refreshes the input icon. Resume and pause report tab entry and exit with the stay time measured
 * from resumeTime.
 */
package com.valrilio.az.ui.contollers.mainteam;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.entries.bbs.FReplyDraftObject;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.detail.ReplyDiscussDialogFragment;
import com.valrilio.az.ui.contollers.detail.discuss.CanSpeakTask;
import com.valrilio.az.ui.contollers.platform.MatchDetailChatRoomFragmentOld;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class MainTeamChatRoomTabFragmentOld extends MatchDetailChatRoomFragmentOld {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The message being replied to; showDiscuss sets it, only discussCancel resets it to null, and
     * it is passed to the dialog each time the dialog opens.
     */
    private DiscussBean replyTarget;
    private View commentView;
    private TextView commentTextView;
    /**
     * Text of the reply in progress, mirrored into commentTextView and stored by bindListeners.
     */
    private String draftContent;
    /**
     * Last CanSpeakTask started, kept so an unfinished one can be cancelled before a new one
     * starts or when the view is destroyed.
     */
    private AsyncTask replyTask;
    private ReplyDiscussDialogFragment replyDialog;

    protected boolean isDefaultTab = false;
    protected String  tabName;

    protected long resumeTime;

    protected boolean reportedOnPause = false;

    @Override public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] { savedInstanceState }, this,
            MainTeamChatRoomTabFragmentOld.changeQuickRedirect, false, 21871, new Class[] { Bundle.class },
            void.class).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);

        // The stub is switched to layout_comment and inflated, and the inflated bar is kept as
        // commentView; a ViewStub can be inflated only once, after which it is no longer in the
        // layout.
        ViewStub stubCommentBar = (ViewStub) findViewById(R.id.view_stub_comment);
        stubCommentBar.setLayoutResource(R.layout.layout_comment);
        commentView = stubCommentBar.inflate();
        // 回复
        commentView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false,
                    21883, new Class[] { View.class }, void.class).isSupported) {
                    return;
                }

                // The team label from MainTeamTabManager is sent as the event type together with
                // the chat tab name.
                String teamId = MainTeamTabManager.getInstance().getTypeLabel();
                StatisticsReporter
                    .trackEvent("主队频道", "点击评论输入框", new StatisticsParams().setTab("聊天").setType(teamId));

                // Opens the dialog for whatever replyTarget holds at this moment, or null for a
                // new top-level post.
                isInfoMissing();
            }
        });

        // Must be found before the isNoticeDisabled call below, which writes the restored draft
        // into this view.
        commentTextView = (TextView) this.findViewById(R.id.tv_discuss_content);

        // 隐藏评论条
        findViewById(R.id.rl_comment).setVisibility(View.GONE);

        // 隐藏你要吐槽的,往下的东西
        findViewById(R.id.layout_choose_photo).setVisibility(View.GONE);

        // 隐藏分享
        findViewById(R.id.iv_share).setVisibility(View.GONE);
        isNoticeDisabled();

        // The configured hint replaces the layout's hint only when it is non-empty.
        final String commentHint = ConfigManager.getConfig().getComment().input_tip;
        if (!TextUtils.isEmpty(commentHint)) {
            commentTextView.setHint(commentHint);
            isLastPage();
        }

        Bundle args = getArguments();
        if (args != null) {
            isDefaultTab = args.getBoolean("is_default_tab");
            tabName = args.getString("tab_name");
        }
    }

    // Opens the reply dialog and starts the check whether the user may post.
    private void isInfoMissing() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamChatRoomTabFragmentOld.changeQuickRedirect, false,
            21877, new Class[0], void.class).isSupported) {
            return;
        }

        // The dialog gets a one-element room list built from the inherited discussRoom.
        List<DiscussRoom> rooms = new ArrayList<DiscussRoom>();
        rooms.add(discussRoom);
        replyDialog = new ReplyDiscussDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("showSoft", true);
        replyDialog.setArguments(args);

        replyDialog.setMaxImages(1);
        replyDialog.setupReplyWithOptions(discussKey, replyTarget, rooms, null, 1, true);
        // The saved draft is preset so the dialog reopens with the unfinished text, and
        // replyListener receives the dialog's cancel, save and complete callbacks.
        replyDialog.setPresetText(this.draftContent);
        replyDialog.setListener(replyListener);
        replyDialog.setStatisticsParams(new StatisticsParams().setFrom("主队聊天室"));
        replyDialog.setSubjectId("3");

        if (!replyDialog.isAdded()) {
            replyDialog.show(getChildFragmentManager(), "discuss");
        }

        // Only one permission check runs at a time: an unfinished earlier task is cancelled before
        // a new one is started for the new dialog.
        if (replyTask != null && replyTask.getStatus() != AsyncTask.Status.FINISHED) {
            replyTask.cancel(true);
        }
        replyTask = new CanSpeakTask(getActivity(), replyDialog).execute(new Void[0]);
    }

    /**
     * Callbacks from the reply dialog; each one that changes the text stores the draft through
     * bindListeners and then updates the input icon through isLastPage.
     */
    ReplyDiscussDialogFragment.DiscussListener replyListener = new ReplyDiscussDialogFragment.DiscussListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void discussCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21879,
                new Class[0], void.class).isSupported) {
                return;
            }

            // Cancelling also drops the reply target, so the next tap on the bar starts a
            // top-level post.
            MainTeamChatRoomTabFragmentOld.this.replyTarget = null;
            MainTeamChatRoomTabFragmentOld.this.draftContent = "";
            MainTeamChatRoomTabFragmentOld.this.commentTextView.setText(MainTeamChatRoomTabFragmentOld.this.draftContent);
            bindListeners();
            isLastPage();
        }

        @Override
        public void onClickAdd() {
        }

        @Override
        public void onDeleteImage(int position) {
            if (PatchProxy.proxy(new Object[] { new Integer(position) }, this, changeQuickRedirect,
                false, 21882, new Class[] { int.class }, void.class).isSupported) {
                return;
            }
            // Removing an image stores the draft and refreshes the icon, but leaves draftContent
            // unchanged.
            bindListeners();
            isLastPage();
        }

        @Override
        public void saveContent(String content, List<String> tags) {
            if (PatchProxy.proxy(new Object[] { content, tags }, this, changeQuickRedirect, false,
                21881, new Class[] { String.class, List.class }, void.class).isSupported) {
                return;
            }

            // The dialog's current text becomes the draft shown in the bar and stored in settings.
            MainTeamChatRoomTabFragmentOld.this.draftContent = content;
            MainTeamChatRoomTabFragmentOld.this.commentTextView.setText(MainTeamChatRoomTabFragmentOld.this.draftContent);
            bindListeners();
            isLastPage();
        }

        @Override
        public void discussComplete(PostDiscussResult result, String onContent, DiscussBean.ImageObject[] images,
                String holder, VideoItemInfo videoInfo) {
            if (PatchProxy.proxy(new Object[] { result, onContent, images, holder, videoInfo }, this,
                changeQuickRedirect, false, 21880,
                new Class[] { PostDiscussResult.class, String.class, DiscussBean.ImageObject[].class, String.class,
                    VideoItemInfo.class }, void.class).isSupported) {
                return;
            }
            // A null result, or a bean that cannot be built from it, returns early and leaves the
            // draft and the bar as they were.
            if (result == null) {
                return;
            }

            DiscussBean discussBean = PostDiscussResult.getDiscussBean(result, onContent, images, holder, videoInfo);
            if (discussBean == null) {
                return;
            }

            // An empty holder means a new top-level message, which is added to the adapter
            // unchanged; otherwise the content is rebuilt to quote the reply target.
            if (TextUtils.isEmpty(holder)) {
                MainTeamChatRoomTabFragmentOld.this.adapter.addLocalDiscuss(discussBean);
            } else {
                // The quote is the target's content up to the first match of user_weibo_url_split,
                // which split treats as a regular expression, with the image and video type
                // markers removed. It is formatted with user_weibo_url together with the reply
                // text, the target's m_uid and username. An empty target content leaves the bean
                // as built.
                if (!TextUtils.isEmpty(MainTeamChatRoomTabFragmentOld.this.replyTarget.getDiscussContent())) {
                    String content = MainTeamChatRoomTabFragmentOld.this.replyTarget.getDiscussContent().split(
                        MainTeamChatRoomTabFragmentOld.this.getString(R.string.user_weibo_url_split))[0]
                        .replace(MainTeamChatRoomTabFragmentOld.this.getString(R.string.img_data_type), "")
                        .replace(MainTeamChatRoomTabFragmentOld.this.getString(R.string.video_data_type), "");
                    discussBean.setContent(String.format(MainTeamChatRoomTabFragmentOld.this.getString(R.string.user_weibo_url),
                        onContent, MainTeamChatRoomTabFragmentOld.this.replyTarget.m_uid,
                        MainTeamChatRoomTabFragmentOld.this.replyTarget.username, content));
                }
                MainTeamChatRoomTabFragmentOld.this.adapter.addLocalDiscuss(discussBean);
            }

            // Clears the draft and the comment bar, so the draft saved after posting is empty.
            MainTeamChatRoomTabFragmentOld.this.draftContent = "";
            MainTeamChatRoomTabFragmentOld.this.commentTextView.setText(MainTeamChatRoomTabFragmentOld.this.draftContent);
            bindListeners();
            isLastPage();
        }
    };

    /**
     * A tapped message becomes the reply target before the dialog opens, so the dialog is set up
     * as a reply to it.
     */
    @Override public void showDiscuss(DiscussBean discul) {
        if (PatchProxy.proxy(new Object[] { discul }, this, MainTeamChatRoomTabFragmentOld.changeQuickRedirect,
            false, 21872, new Class[] { DiscussBean.class }, void.class).isSupported) {
            return;
        }
        super.showDiscuss(discul);
        this.replyTarget = discul;
        isInfoMissing();
    }

    // Id under which the reply draft is stored.
    private String isAtBottom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
            MainTeamChatRoomTabFragmentOld.changeQuickRedirect, false, 21873, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Draft ownership follows MainTeamTabManager's sports id; an empty id turns off draft
        // restore.
        String loggedInUserId = MainTeamTabManager.getInstance().getSportsId();
        return loggedInUserId;
    }

    // Restores the saved reply draft if it belongs to the current id.
    private void isNoticeDisabled() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamChatRoomTabFragmentOld.changeQuickRedirect, false,
            21874, new Class[0], void.class).isSupported) {
            return;
        }
        // One settings entry holds the draft, so each save replaces the previous draft whatever id
        // it had.
        String replyDetailContent = "reply_detail_content";
        String reply = LocalStorageProvider.settingsStorage().get(replyDetailContent, "");
        if (TextUtils.isEmpty(reply)) {
            return;
        }

        // With no current id, the stored draft is neither parsed nor shown.
        if (TextUtils.isEmpty(isAtBottom())) {
            return;
        }

        FReplyDraftObject replyDraftObject = new Gson().fromJson(reply, FReplyDraftObject.class);
        if (replyDraftObject != null && !TextUtils.isEmpty(replyDraftObject.id)) {
            // A draft saved under another id is ignored; for example, one saved as id "a" is not
            // shown while the current id is "b".
            if (replyDraftObject.id.equals(isAtBottom())) {
                this.commentTextView.setText(replyDraftObject.content);
                draftContent = replyDraftObject.content;
                isLastPage();
            }
        }
    }

    // Saves the current reply draft.
    public void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamChatRoomTabFragmentOld.changeQuickRedirect, false,
            21875, new Class[0], void.class).isSupported) {
            return;
        }
        String replyDetailContent = "reply_detail_content";
        FReplyDraftObject replyDraftObject = new FReplyDraftObject();
        // An empty draft is stored too; after a cancel the JSON holds empty content, and a later
        // restore writes it back as empty text.
        replyDraftObject.content = this.draftContent;
        replyDraftObject.id = isAtBottom();
        String data = new Gson().toJson(replyDraftObject);
        LocalStorageProvider.settingsStorage().putAndCommit(replyDetailContent, data);
    }

    // Shows the input icon only while the comment text is empty.
    public void isLastPage() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamChatRoomTabFragmentOld.changeQuickRedirect, false,
            21876, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.commentTextView != null) {
            // While the text is empty, the themed input icon goes in the left drawable slot with 4
            // dp of padding; any text clears both.
            if (this.commentTextView.getText().length() == 0) {
                this.commentTextView.setCompoundDrawablesWithIntrinsicBounds(
                    ThemeResolver.getThemeDrawableOrNull(getActivity(), R.attr.equip_ic_input), null, null, null);
                this.commentTextView.setCompoundDrawablePadding(ScreenUtils2.dpToPx(getActivity(), 4));
            } else {
                this.commentTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                this.commentTextView.setCompoundDrawablePadding(0);
            }
        }
    }

    @Override public void onAppBarLayoutChange(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[] { appBarLayout, new Integer(verticalOffset) }, this,
            MainTeamChatRoomTabFragmentOld.changeQuickRedirect, false, 21878,
            new Class[] { AppBarLayout.class, int.class }, void.class).isSupported) {
            return;
        }
        super.onAppBarLayoutChange(appBarLayout, verticalOffset);
        if (commentView != null && refreshLayout != null) {
            ViewGroup.MarginLayoutParams tmp = (ViewGroup.MarginLayoutParams) commentView.getLayoutParams();
            // verticalOffset runs from 0 when the app bar is fully expanded down to minus the
            // total scroll range when it is collapsed. With a range of 300 px, the margin
            // therefore goes from 300 to 0, matching how much of the header can still scroll away.
            tmp.bottomMargin = verticalOffset + appBarLayout.getTotalScrollRange();
            commentView.setLayoutParams(tmp);
        }
    }

    @Override public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamChatRoomTabFragmentOld.changeQuickRedirect, false,
            21870, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroyViewLazy();

        // An unfinished permission check is cancelled together with the view.
        if (this.replyTask != null && this.replyTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.replyTask.cancel(true);
        }

        // If the dialog is still open, the cancel path runs, which clears the reply target and
        // stores an empty draft.
        if (this.replyDialog != null && this.replyDialog.isAdded()) {
            this.replyListener.discussCancel();
        }
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamChatRoomTabFragmentOld.changeQuickRedirect, false,
            21869, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPauseLazy();
        String stayDuration = StatisticsReporter.formatStayDuration(resumeTime, System.currentTimeMillis());
        MainTeamTabManager.getInstance()
            .reportExitTab(getActivity(), tabName, stayDuration, !reportedOnPause && isDefaultTab);
        // From here on, the default-tab flag passed to both reports is false.
        reportedOnPause = true;
    }

    @Override public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, MainTeamChatRoomTabFragmentOld.changeQuickRedirect, false,
            21868, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResumeLazy();
        resumeTime = System.currentTimeMillis();
        MainTeamTabManager.getInstance().reportEnterTab(getActivity(), tabName, !reportedOnPause && isDefaultTab);
    }

    public int cancelTasks() {
        // Returns the loadedPages count inherited from the parent fragment.
        return this.loadedPages;
    }
}
