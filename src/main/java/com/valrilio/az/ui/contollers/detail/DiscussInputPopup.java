/*
 * Shows a comment input bar, either as a full-screen popup window or as a view added into the
 * activity's content container, and posts the typed text in the background. The text can carry a
 * reply tag, which is an image span built from replyPrefix and the target's username; the tag is
 * stripped before sending and before the length count. If there is no auth cookie, sending opens
 * the login dialog and sets pendingSend, and the registered account listener replays the send
 * after the account changes. DiscussTask posts through CommentPoster, passes the result through
 * AccountBindHelper, and then notifies DiscussListener and dismisses. dismiss cancels an
 * unfinished task, removes the bar and unregisters the account listener.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.biz.net.detail.CommentPoster;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.detail.wemedia.PersonalRoom;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.menu.account.AccountBindHelper;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.DiscussEditText;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.base.BasePopWindow;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.JiguangVerifier;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.az.utils.log.Logger;

import java.util.List;

/**
 * 评论输入框
 */
public class DiscussInputPopup extends BasePopWindow implements View.OnClickListener,
        DiscussEditText.OnEditTextKeyBackListener, TextView.OnEditorActionListener, TextWatcher {

    /**
     * Display height read once in the constructor and not refreshed by this class; showInline uses
     * it to size the edit bar from the anchor down to the bottom.
     */
    private int screenHeight;
    /**
     * Wraps the send button; each send consumes its last point and hands it to DiscussTask, and it
     * stays null if no content view was bound.
     */
    private TouchPointRecorder sendButtonHelper;
    /**
     * Caps the reposts in showKeyboardDelayed: the counter allows reposts while it is 0 through 4,
     * so one call makes at most six attempts.
     */
    private static int MAX_FOCUS_RETRY = 5;
    private int focusRetryCount = 0;
    private Activity activity;
    private DiscussListener discussListener;
    private DiscussEditText inputEditText;
    private ProgressBar sendProgress;
    private TextView countText;
    private RelativeLayout publishLayout;
    private Button sendButton;
    /**
     * Only one post runs at a time; a new task is created only when this is null or FINISHED, and
     * extra sends in between are silently ignored.
     */
    private DiscussTask sendTask;
    /**
     * Selects which content view bindViews reads from and which branch the show and dismiss
     * methods take, so it must be set before bindViews.
     */
    private boolean fullScreen;
    private String discussKey;
    private DiscussBean replyTarget;
    private List<DiscussRoom> rooms;
    private String initialContent;
    /**
     * Public and used twice: to build the reply tag and, in buildContentWithoutPrefix, to
     * recognise the tag span by its leading space plus this prefix; changing it after a tag is
     * bound leaves the old tag unrecognised.
     */
    public String replyPrefix = "回复";
    /**
     * Threshold for the remaining-characters counter only; this class never truncates text at this
     * length.
     */
    private int maxLength = 100;
    /**
     * Host for wrapperLayout in inline mode and the reference point for anchor offsets in
     * showInline; it is null if findContainer finds no suitable parent.
     */
    private ViewGroup container;
    /**
     * Set only in inline mode; showInline treats a null parent as not yet shown.
     */
    private LinearLayout wrapperLayout;
    private String loginSource;
    private String hintText;
    private TimeRangeProvider roomCallback;
    private PersonalRoom personalRoom;
    /**
     * Set when a send needs a login, and cleared by the account listener when it replays the send,
     * so the replay happens once.
     */
    private boolean pendingSend;
    private AccountManager.Listener loginListener;
    private static final int MSG_FOCUS_INPUT = 1;

    /**
     * Runs on the main looper; delayFocus posts MSG_FOCUS_INPUT to it after 300 ms to focus the
     * field and open the keyboard.
     */
    private Handler focusHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_FOCUS_INPUT:
                        inputEditText.requestFocus();
                        ActivityUtils.showSoftInput(inputEditText);
                    break;

            }

        }
    };

    /**
     * 消息发送监听
     */
    public interface DiscussListener {
        /**
         * Called from every dismiss, including the one that follows a successful post.
         */
        void discussCancel();

        /**
         * content excludes the reply tag; discussParentId is null unless the tag was still in the
         * text when sending.
         */
        void onDiscussPosted(PostDiscussResult result, String content,
                             String discussParentId);

        /**
         * Called on every text change, with the reply tag removed when it is present.
         */
        void onContentChanged(String content);
    }

    /**
     * Order matters: mode and initial content are set first, the container is found before the
     * inline bar is inflated against it, and views are bound before initListeners uses them.
     * replyTarget is still null here, so initListeners only sets initialContent as plain text.
     */
    public DiscussInputPopup(Activity activity, String initialContent,
                             boolean fullScreen, String loginSource) {
        super(activity, LayoutInflater.from(activity));
        this.loginSource = loginSource;
        this.activity = activity;
        setFullScreen(fullScreen);
        setInitialContent(initialContent);
        container = findContainer(activity.getWindow().getDecorView()
                .findViewById(android.R.id.content));
        if (!fullScreen) {
            wrapperLayout = new LinearLayout(activity);
            // The inline bar takes layout params from the container but is not attached;
            // showInline attaches wrapperLayout later.
            wrapperLayout.addView(activity.getLayoutInflater().inflate(R.layout.item_short_video_danmaku_edit_bar, container, false));
        } else {
            setContentLayout(R.layout.item_short_video_danmaku_edit_bar_fullscreen);
        }
        screenHeight = activity.getWindowManager().getDefaultDisplay()
                .getHeight();
        bindViews();
        initListeners();
        adjustPublishBarMargin();
        // After any account change with a pending send, simulates a send-button click, so
        // sendComment runs again and posts if a cookie is now present.
        loginListener = new AccountManager.Listener() {
            @Override
            public void onAccountChanged(String alias) {
                if (pendingSend) {
                    pendingSend = false;
                    onClick(sendButton);
                }
            }

            @Override
            public void onLogout() {

            }
        };
        // Balanced by removeListener in dismiss; until then this popup stays reachable from
        // AccountManager.
        AccountManager.addListener(loginListener);
    }

    /**
     * initListeners already ran with hintText null and applied the config hint; a non-empty hint
     * here overwrites it.
     */
    public DiscussInputPopup(Activity activity, String initialContent, boolean fullScreen, String hintText, String loginSource) {
        this(activity, initialContent, fullScreen, loginSource);
        this.hintText = hintText;
        if (!TextUtils.isEmpty(hintText)) {
            inputEditText.setHint(hintText);
        }
    }

    public void setRoomCallback(TimeRangeProvider roomCallback) {
        this.roomCallback = roomCallback;
    }

    public void setPersonalRoom(PersonalRoom personalRoom){
        this.personalRoom = personalRoom;
    }


    /**
     * Reuses the view's existing params so their subclass, and with it margin support, is kept;
     * fresh plain LayoutParams carry no margin, so topMargin is then dropped.
     */
    private ViewGroup.LayoutParams buildLayoutParams(View view, int topMargin, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
            marginLayoutParams.topMargin = topMargin;
        }
        return params;
    }

    private void bindViews() {
        View contentView = fullScreen ? getContentView() : wrapperLayout;
        if (contentView != null) {
            // If the content view is null, every view field stays null.
            inputEditText = (DiscussEditText) contentView.findViewById(R.id.pop_publish_discuss_et);
            sendProgress = (ProgressBar) contentView.findViewById(R.id.pop_discuss_publish_pb);
            countText = (TextView) contentView.findViewById(R.id.tv_input_num);
            publishLayout = (RelativeLayout) contentView.findViewById(R.id.pop_discuss_publish_rl);
            sendButton = (Button) contentView.findViewById(R.id.btn_send);
            sendButtonHelper = new TouchPointRecorder(sendButton);
        }
    }

    /**
     * Order of checks: login, then non-empty content, then network, then no task in flight, then a
     * non-empty discussKey; only when all pass is a DiscussTask started.
     */
    private void sendComment() {
        if (!ConfigManager.hasAuthCookie()) {
            //没有登录，登录成功后由账户监听重新发送
            pendingSend = true;
            AccountDialogActivity.open(activity, loginSource);
            return;
        }
        // A text holding only the reply tag strips to empty and sends nothing.
        Editable text = buildContentWithoutPrefix(inputEditText);
        if (text.length() == 0) {
            return;
        }
        String replyId = null;
        // A parent id is sent only if the tag was still present, which shows as the full text
        // being longer than the stripped text. Example: " 回复：Tom hi" has length 11 and strips to
        // "hi", length 2, so replyTarget.id is used. If the tag was deleted, the comment posts at
        // top level.
        if (inputEditText.getText().length() != text.length() && replyTarget != null) {
            replyId = replyTarget.id;
        }
        if (!NetworkUtils2.isConnected(activity)) {
            ToastUtils.show(activity,"网络状况不好，请检查后重试");
        } else if (sendTask == null || sendTask.getStatus() == AsyncTask.Status.FINISHED) {
            if (!TextUtils.isEmpty(discussKey)) {
                // The touch point is consumed here, so the next send gets a newly recorded one.
                sendTask = new DiscussTask(text.toString(), discussKey, replyId, rooms, sendButtonHelper != null ? sendButtonHelper.consumeLastPoint() : null,personalRoom);
                sendTask.execute();
            }
        }
    }

    /**
     *     发表消息的布局margin处理
     */
    private void adjustPublishBarMargin() {
        if (activity == null) {
            return;
        }
        // The local named screenWidth holds the status bar height. At rotation 0 or 180 it becomes
        // the top margin; at 90 or 270 the left and right margins are each the larger of the
        // navigation bar height and that value. Any other value leaves the margins as they are.
        if(fullScreen) {
            int screenWidth = ScreenUtils2.getStatusBarHeight(activity);
            int bottomBarHeight = ScreenUtils2.getNavigationBarHeight((Context) activity);
            int globalDisplay = ScreenUtils2.getRotationDegrees(activity);
            switch (globalDisplay) {
                case 0:
                    setViewMargins(publishLayout, 0, screenWidth, 0, 0);
                    break;
                case 90:
                    setViewMargins(publishLayout, Math.max(bottomBarHeight, screenWidth), 0, Math.max(bottomBarHeight, screenWidth), 0);
                    break;
                case 180:
                    setViewMargins(publishLayout, 0, screenWidth, 0, 0);
                    break;
                case 270:
                    setViewMargins(publishLayout, Math.max(bottomBarHeight, screenWidth), 0, Math.max(bottomBarHeight, screenWidth), 0);
                    break;
            }
        } else {
            setViewMargins(publishLayout,0,0,0,0);
        }

    }

    /**
     *        设置View的margin，仅对MarginLayoutParams生效
     */
    public static void setViewMargins(View v, int left, int top, int right, int bottom) {
        // Does nothing for other params types; requestLayout is needed because changing the params
        // in place does not trigger a new layout.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(left, top,
                    right, bottom);
            v.requestLayout();
        }
    }

    /**
     * 从给定View向上查找承载输入栏的父布局：
     * 优先CoordinatorLayout或id为content的FrameLayout，否则取最外层的FrameLayout
     */
    private static ViewGroup findContainer(View rootInView) {
        // anchor is overwritten by each non-content FrameLayout on the way up, so it ends as the
        // outermost one. The walk starts at android.R.id.content, so if that view is a FrameLayout
        // it is returned at once. If neither kind of layout is found, the result is null.
        View anchor = null;
        ViewGroup root = null;
        do {
            if (rootInView instanceof CoordinatorLayout) {
                root = (ViewGroup) rootInView;
                break;
            } else if (rootInView instanceof FrameLayout) {
                if (rootInView.getId() == android.R.id.content) {
                    root = (ViewGroup) rootInView;
                    break;
                } else {
                    anchor = rootInView;
                }
            }
            // A parent that is not a View marks the top of the hierarchy and ends the walk.
            if (rootInView != null) {
                ViewParent p = rootInView.getParent();
                if (p instanceof View) {
                    rootInView = (View) p;
                } else {
                    rootInView = null;
                }
            }
        } while (rootInView != null);
        if (root == null && anchor != null) {
            root = (ViewGroup) anchor;
        }
        return root;
    }

    public void setDiscussListener(DiscussListener discussListener) {
        this.discussListener = discussListener;
    }

    private void initListeners() {
        // Hint precedence is the caller's hintText, then the config's common hint, else the
        // layout's own hint.
        if (!TextUtils.isEmpty(hintText)) {
            inputEditText.setHint(hintText);
        } else {
            String commonHint = ConfigManager.getConfig().getComment().svideo_input_tip.common;
            if (!TextUtils.isEmpty(commonHint)) {
                inputEditText.setHint(commonHint);
            }
        }
        inputEditText.setOnClickListener(this);
        publishLayout.setOnClickListener(this);
        inputEditText.setOnEditTextKeyBackListener(this);
        inputEditText.setOnEditorActionListener(this);
        inputEditText.addTextChangedListener(this);
        if (sendButton != null) {
            sendButton.setOnClickListener(this);
        }
        if (wrapperLayout != null) {
            // In inline mode wrapperLayout fills the container, so a tap outside the bar reaches
            // it and dismisses.
            wrapperLayout.setOnClickListener(this);
        }
        bindReplyTarget(replyTarget, initialContent);
        inputEditText.requestFocus();
    }

    public void setDiscussInfo(String discussKey, DiscussBean replyTarget,
                               List<DiscussRoom> rooms) {
        // Does not refresh the shown text; call bindReplyTarget to show the reply tag for this
        // target.
        this.discussKey = discussKey;
        this.replyTarget = replyTarget;
        this.rooms = rooms;
    }

    public void setInitialContent(String content) {
        this.initialContent = content;
    }

    /**
     * 显示输入框
     * @param anchor the anchor from which this popup should be placed
     */
    public void showInline(View anchor) {
        // Both locations are window coordinates, so their difference is the anchor's offset inside
        // the container.
        if(anchor == null || activity == null){
            return;
        }
        int[] anchorLoc = new int[2];
        anchor.getLocationInWindow(anchorLoc);
        int[] containerLoc = new int[2];
        container.getLocationInWindow(containerLoc);
        if (fullScreen) {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else if (wrapperLayout != null && wrapperLayout.getParent() == null) {
            View editLayout = wrapperLayout.findViewById(R.id.pop_discuss_publish_rl);
            // The edit bar starts at the anchor and fills the rest of the screen. Example: anchor
            // y 800, container y 100 and screenHeight 2000 give a top margin of 700 and a height
            // of 1300.
            if(editLayout != null) {
                //调整输入栏的位置和高度
                editLayout.setLayoutParams(buildLayoutParams(editLayout, anchorLoc[1] - containerLoc[1], ViewGroup.LayoutParams.MATCH_PARENT,
                        screenHeight - anchorLoc[1] + containerLoc[1]));
            }
            container.addView(wrapperLayout, buildLayoutParams(wrapperLayout, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The full-screen branch opens the keyboard through the overridden showAtLocation
            // instead.
            showKeyboardDelayed();
        }
    }

    public void bindReplyTarget(final DiscussBean target, String commentHint) {
        // Without a target the hint text is set as plain content, replacing any existing text.
        if (target == null) {
            if (!TextUtils.isEmpty(commentHint)) {
                inputEditText.setText(commentHint);
            }
            return;
        }
        delayFocus();
        replyTarget = target;
        // The same tag string is stored as the view tag; onTextChanged looks for it to leave it
        // out of the count and out of the reported content.
        inputEditText.setTag(" " + replyPrefix + "：" + replyTarget.username + " ");
        SpannableString repalyString = new SpannableString(" " + replyPrefix + "：" + replyTarget.username + " ");
        // One image span covers the whole tag, which is how buildContentWithoutPrefix finds it
        // later.
        repalyString.setSpan(ScreenUtils2.createImageSpan(activity, repalyString, inputEditText.getTextSize()), 0, repalyString.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        // Strips any earlier tag first, so rebinding replaces the tag instead of stacking a second
        // one.
        SpannableStringBuilder spannableStringBuilder = buildContentWithoutPrefix(inputEditText);
        spannableStringBuilder.insert(0, repalyString);
        if (!TextUtils.isEmpty(commentHint)) {
            spannableStringBuilder = spannableStringBuilder.append(commentHint);
        }
        inputEditText.setText(spannableStringBuilder);
        if (spannableStringBuilder.length() != 0) {
            inputEditText.setSelection(spannableStringBuilder.length());
        }
    }

    // 返回去掉“回复：用户名”前缀之后的评论内容
    private SpannableStringBuilder buildContentWithoutPrefix(EditText editView) {
        // Works on a copy, so the field itself is unchanged. Only image spans whose covered text
        // starts with a space and replyPrefix are removed, and other image spans stay. Span
        // positions are read from the builder for each span, so earlier deletions do not leave
        // stale offsets.
        SpannableStringBuilder builder = new SpannableStringBuilder(editView.getText());
        ImageSpan[] imageSpans = builder.getSpans(0, builder.length(), ImageSpan.class);
        if (imageSpans != null && imageSpans.length > 0) {
            for (int i = 0; i < imageSpans.length; i++) {
                CharSequence seqStr = builder.subSequence(builder.getSpanStart(imageSpans[i]), builder.getSpanEnd(imageSpans[i]));
                if (seqStr != null && seqStr.toString().startsWith(" " + replyPrefix)) {
                    // The start and end are read before deleting; the emptied span is then removed
                    // explicitly.
                    builder.delete(builder.getSpanStart(imageSpans[i]), builder.getSpanEnd(imageSpans[i]));
                    builder.removeSpan(imageSpans[i]);
                }
            }
        }
        return builder;
    }


    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (anchor == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        showAtLocation(anchor,Gravity.NO_GRAVITY,xoff,location[1]+anchor.getHeight() + yoff);
        // The overridden showAtLocation has already called this; the second call resets the retry
        // counter and posts again.
        showKeyboardDelayed();
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (anchor == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        showAtLocation(anchor,Gravity.NO_GRAVITY,0,location[1]+anchor.getHeight()+ 0);
        showKeyboardDelayed();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Every show path of the popup window goes through here, so the keyboard is always
        // requested after showing.
        super.showAtLocation(parent, gravity, x, y);
        showKeyboardDelayed();
    }

    /**
     *  键盘弹起，失败时重试
     */
    public void showKeyboardDelayed() {
        // Posted so it runs after the pending layout pass. Each failure reposts, up to
        // MAX_FOCUS_RETRY times. The counter resets at the start of each call and on success.
        focusRetryCount = 0;
        inputEditText.post(new Runnable() {
            @Override
            public void run() {
                inputEditText.requestFocus();
                boolean showSucess = ActivityUtils.showSoftInput(inputEditText);
                if (!showSucess && focusRetryCount < MAX_FOCUS_RETRY) {
                    focusRetryCount++;
                    inputEditText.post(this);
                }
                if (showSucess) {
                    focusRetryCount = 0;
                }
            }
        });
    }

    /**
     *    延迟获取焦点 使键盘弹出
     */
    public void delayFocus(){
        // The delay is fixed at 300 ms, and a later call queues another message without replacing
        // the first.
        focusHandler.sendEmptyMessageDelayed(MSG_FOCUS_INPUT,300);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Throws IllegalArgumentException if the edit text was never bound, which also makes
        // dismiss throw.
        DiscussEditText editView = this.inputEditText;
        if (editView != null) {
            ActivityUtils.hideSoftInput(editView);
        } else {
            throw new IllegalArgumentException("at editText cant be null!");
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden first and the task cancelled before listeners are told; a
        // cancelled task's later callbacks would otherwise act on a dismissed bar.
        hideKeyboard();
        if (sendTask != null && sendTask.getStatus() != AsyncTask.Status.FINISHED) {
            sendTask.cancel(true);
        }
        if (discussListener != null) {
            discussListener.discussCancel();
        }
        if (fullScreen) {
            super.dismiss();
        } else {
            // In inline mode this detaches the bar, so a second dismiss finds no parent and only
            // repeats the other steps.
            ViewParent parent = wrapperLayout.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(wrapperLayout);
            }
        }
        // After this, a pending send is no longer replayed on login.
        AccountManager.removeListener(loginListener);
    }

    @Override
    public void onKeyBack() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // The input field also sends clicks here but matches no branch, so tapping it does nothing
        // extra.
        if (v == publishLayout || v == wrapperLayout) {
            dismiss();
        } else if (v == sendButton) {
            sendComment();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // All listed IME actions send; every action returns true, so none fall through to the
        // default editor handling.
        switch (actionId) {
            case EditorInfo.IME_ACTION_NONE:
            case EditorInfo.IME_ACTION_GO:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_SEND:
            case EditorInfo.IME_ACTION_NEXT:
            case EditorInfo.IME_ACTION_DONE:
                sendComment();
                break;
            default:
        }
        return true;
    }

    /**
     * Captures content, key, parent id, rooms and point at creation, so a later setDiscussInfo
     * does not alter a post already running.
     */
    public class DiscussTask extends AsyncTask<Void, Void, PostDiscussResult> {

        private String content;
        private String extraDiscussKey;
        private String discussParentId;
        private Point point;
        private List<DiscussRoom> rooms;
        private PersonalRoom personalRoom;

        public DiscussTask(String content, String discussKey,
                           String discussParentId, List<DiscussRoom> rooms, Point point,PersonalRoom personalRoom) {
            this.rooms = rooms;
            this.content = content;
            this.extraDiscussKey = discussKey;
            this.discussParentId = discussParentId;
            this.point = point;
            this.personalRoom = personalRoom;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            sendProgress.setVisibility(View.VISIBLE);
        }

        public void hideProgress() {
            sendProgress.setVisibility(View.GONE);
        }

        @Override
        public PostDiscussResult doInBackground(Void... value) {
            try {
                // Read when the task runs, not when it is created. With a callback, the post
                // carries the playback end and start times and the touch point; without one, it
                // carries personalRoom and no point.
                TimeRangeProvider roomCallback = getRoomCallback();
                if (roomCallback != null) {
                    return new CommentPoster(activity).postCommentWithPlayTime(content, extraDiscussKey, discussParentId, rooms, null, roomCallback.getEndTime(), roomCallback.getStartTime(), point);
                } else {
                    return new CommentPoster(activity).postCommentInRoom(content, extraDiscussKey, discussParentId, rooms, null, personalRoom);
                }
            } catch (Exception e) {
                // Any exception is logged and turned into an "error" result whose message depends
                // on a server error, then on connectivity, so this path never returns null.
                Logger.error("http", "发布评论:" +
                        "        content:" + content +
                        "        extraDiscussKey:" + extraDiscussKey +
                        "        discussParentId:" + discussParentId, e);
                if (NetworkUtils2.isServerError(e)) {
                    return new PostDiscussResult("error", "服务器开小差了，请反馈给技术小哥");
                } else if(!NetworkUtils2.isConnected(App.getContext())){
                    return new PostDiscussResult("error", "网络状况不好，请检查后重试");
                } else {
                    return new PostDiscussResult("error", "连接服务器异常，请稍后重试。");
                }
            }
        }

        public void onPostResult(PostDiscussResult result) {
            hideProgress();
            // Success also needs a listener; with no listener even a successful result only shows
            // result.info and the bar stays open.
            if (discussListener != null && result.isSuccess) {
                discussListener.onDiscussPosted(result, content, discussParentId);
                // Clearing the text fires onTextChanged, so the listener receives an empty string
                // before the dismiss.
                inputEditText.setText("");
                dismiss();
            } else {
                ToastUtils.show(activity, result.info);
            }
        }

        @Override
        public void onPostExecute(final PostDiscussResult result) {
            super.onPostExecute(result);
            // A null result from the task gets a generic failure toast.
            if (result == null) {
                hideProgress();
                ToastUtils.show(activity, "发表失败");
                return;
            }
            // Verification starts whenever gateway_verify is "1", whatever the result's success.
            if (TextUtils.equals(result.gateway_verify, "1")) {
                new JiguangVerifier(result.verify_id).initVerification();
            }
            AccountBindHelper.ActData data = new AccountBindHelper.ActData(result);
            // A true return means the binding flow took over; its cancel and fail callbacks
            // deliver the result later, and the keyboard is hidden while it runs.
            boolean interrupted = AccountBindHelper.handleActData(activity, data, new AccountBindHelper.ResultCallback() {
                @Override
                public void onCancel() {
                    onPostResult(result);
                }

                @Override
                public void onFail() {
                    onPostResult(result);
                }
            });
            if (!interrupted) {
                onPostResult(result);
            } else {
                ActivityUtils.hideSoftInput(inputEditText);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The reply tag's length is subtracted only while the exact tag string remains; if the
        // user edits inside the tag, the full length counts.
        String inputContent = inputEditText.getText().toString();
        int inputLength = inputContent.length();
        Object tag = inputEditText.getTag();
        if (tag != null && inputContent.contains(tag.toString()))
            inputLength -= tag.toString().length();
        // With maxLength 100: 75 characters show "25", 104 show "-4" wrapped in a font color tag,
        // and 50 leave the counter blank. The count appears only within the last 30 characters or
        // beyond the limit.
        if (maxLength - inputLength <= 30 && maxLength - inputLength >= 0) {
            String inputStr = String.format("%s", maxLength - inputLength + "");
            countText.setText(Html.fromHtml(inputStr));
        } else if (maxLength - inputLength < 0) {
            String inputStr = String.format(
                    "<font color=\"#e62e2e\">%s",
                    maxLength - inputLength)
                    + "</font>";
            countText.setText(Html.fromHtml(inputStr));
        } else {
            countText.setText("");
        }
        if (discussListener == null) {
            return;
        }
        if (tag != null && inputContent.contains(tag.toString())) {
            discussListener.onContentChanged(inputContent.replace(tag.toString(), ""));
        } else {
            discussListener.onContentChanged(inputContent);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Read by doInBackground when the task runs, so setting it after execute still affects that
     * post.
     */
    public TimeRangeProvider getRoomCallback() {
        return roomCallback;
    }

    /**
     * The constructor calls this before bindViews; the mode decides which content view gets bound.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }


}
