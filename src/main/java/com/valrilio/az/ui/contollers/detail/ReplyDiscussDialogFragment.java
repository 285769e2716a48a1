/*
 * Runs a comment composer in a dialog, where the user types text (optionally after a reply chip)
 * and can add emoji, a GIF or up to maxImages pictures, and sending posts the comment in the
 * background. createContentView binds the views, sets up the image strip, applies configuration
 * and then draws thumbnails, in that order. Sending checks the login cookie first; if pictures are
 * present it runs ImageAuthTask, then publishDiscuss compresses any images and starts
 * PostDiscussTask, whose result goes to the DiscussListener and, on success, closes the dialog.
 * The emoji panel state lives in emojiButton's tag, and imagePaths, bitmaps and the adapter are
 * kept in step by refreshImages and the delete handler.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.recyclerview.HFAdapter;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.PostDiscussAuthResult;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.biz.net.detail.PictureCommentPoster;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.detail.wemedia.PersonalRoom;
import com.valrilio.az.entries.picture.GifEmojiItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.detail.ReplyMemberQuickAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.detail.view.TextColorSelectorView;
import com.valrilio.az.ui.contollers.emoji.EmojiInputPanel;
import com.valrilio.az.ui.contollers.menu.account.AccountBindHelper;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.DiscussEditText;
import com.valrilio.az.ui.views.SimpleTaskCallback;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.gif.GifSelectorPublishView;
import com.valrilio.az.ui.views.gif.IconNumKeyBoardView;
import com.valrilio.az.ui.views.imagebrowser.ImageBrowserActvity;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.JiguangVerifier;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.TextHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.app.utils.image.ImageCompressTask;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论弹出框
 */
public class ReplyDiscussDialogFragment extends BaseReplyDialogFragment implements View.OnClickListener {

    public static final String CONTENT_TYPE_1 = "1";
    public static final int SHOW_TIP_TYPE_CHATROOM = 1;
    /**
     * Values for inputMode, set through setupReply. SHOW_EMOJI makes initViews open the emoji
     * panel and SHOW_KEYBOARD makes it focus the input. SHOW_PIC keeps the keyboard hidden in
     * bindReply, lets refreshImages show the image strip and lets bindViews restore a stored GIF
     * id.
     */
    public static final int SHOW_KEYBOARD = 1;
    public static final int SHOW_EMOJI = 2;
    public static final int SHOW_PIC = 3;
    public static final String CONTENT_TYPE_2 = "2";
    public static final String CONTENT_TYPE_3 = "3";
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_LIVE = "live";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_FORUM_POST = "forum_post";
    public static final String TYPE_FORUM_THREAD = "forum_thread";
    /**
     * The image limit used when setMaxImages was never called. The static block below fills it
     * once, when the class loads, so a later config change does not reach it; initViews reads
     * img_limit again, but only for the hint text.
     */
    public static int maxImageCount = 1;

    static {
        maxImageCount = ConfigManager.getConfig().getComment().img_limit;
    }

    private String subjectId;
    /**
     * Prefix word for the reply chip that bindReply builds as " 回复：name ". It is public so a
     * caller can change it before the views are created.
     */
    public String replyPrefix = "回复";
    public DiscussEditText inputEdit;
    private TextView cancelView;
    private ProgressBar progressBar;
    private RelativeLayout publishLayout;
    private TextView emojiButton;
    private TextView inputCountView;
    private LinearLayout emojiLayout;
    private String discussKey;
    private TextView picButton;
    private TextView picCountView;
    private TextView picHintView;
    private RecyclerView imageRecycler;
    private int wordLimit = 500;
    private int liveShopWordLimit = 40;
    private StatisticsParams statisticsParams;
    private long startTime;
    private int inputMode;

    /**
     * -1 means unset, and initViews then falls back to maxImageCount. Any value of 0 or more from
     * setMaxImages wins; with 0, refreshImages never adds the add-picture placeholder.
     */
    private int maxImages2 = -1;
    private EmojiInputPanel emojiKeyboard;
    private boolean dimEnabled = true;
    public interface DiscussListener {

        public void discussCancel();

        public void onClickAdd();

        public void saveContent(String text, List<String> images);

        public void discussComplete(PostDiscussResult result, String text, DiscussBean.ImageObject[] images, String to, VideoItemInfo videoItemInfo);

        public void onDeleteImage(int position);
    }

    private AccountManager.Listener commonListener;
    private ImageAuthTask authTask;
    private PostDiscussTask sendTask;
    private String presetText;
    /**
     * pendingLogin is set when send is tapped while logged out; the AccountManager listener from
     * initViews replays that send click on the next account change and clears the flag.
     * imageEnabled comes from setupReplyWithOptions and decides whether the picture controls are
     * visible.
     */
    private boolean pendingLogin, imageEnabled, chatRoomMode;
    private List<DiscussRoom> discussRooms;
    private TextView topicView;
    private TextColorSelectorView colorSelector;
    private boolean gifEnabled;
    private ReplyMemberQuickAdapter memberAdapter;
    private GifSelectorPublishView gifSelector;
    /**
     * Records the touch point on sendView; publishDiscuss consumes the last point and hands it to
     * PostDiscussTask.
     */
    private TouchPointRecorder pointProvider;
    /**
     * Id of the chosen GIF. Both paths that leave for the picture picker store it under
     * "gif_item", and bindViews reads it back when the dialog reopens in SHOW_PIC with no
     * pictures.
     */
    private String selectedGifId;
    /**
     * Runs image compression for publishDiscuss. onDestroyView destroys it and puts a new helper
     * in its place.
     */
    TaskHelper<List<String>, Void> imageTask = new TaskHelper<>();
    private DiscussBean replyTo;
    private String replyToId;
    private String sourceType;
    private String roomIdOverride;
    /**
     * Guards the "输入内容" statistics event so it is sent at most once per instance, either from
     * initViews for preset text or from onTextChanged.
     */
    private boolean hasTypedInput;// 是否输入过字符

    private String contentType;

    /**
     * Extra request parameters; only the plain postPictureComment call receives them, not the
     * play-time variant.
     */
    private HashMap<String, Object> extraParams;

    private DiscussListener listener;

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    public boolean hasExtraContent() {
        // A selected GIF counts as content even when the text box is empty.
        return gifSelector != null && gifSelector.getSelectGif() != null;
    }

    private void initInputBox() {
        // A positive fixed height wins outright. Here getFixedHeight returns 0, so the box gets a
        // minimum of 70dp and a maximum of twice that; at a density of 3 that is 210px and 420px.
        int fixedHeight = getFixedHeight();
        int defaultHeight = getDefaultHeight();
        if (fixedHeight > 0) {
            inputEdit.getLayoutParams().height = fixedHeight;
        } else if (defaultHeight > 0) {
            inputEdit.setMinHeight(defaultHeight);
            inputEdit.setMaxHeight(defaultHeight * 2);
        }
        inputEdit.setBackground(ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.bg_comment4));
    }


    public int getFixedHeight() {
        return 0;
    }

    public int getDefaultHeight() {
        // Returns 0 while the fragment has no context, which leaves the box's height as laid out.
        Context context = getContext();
        return context != null ? ScreenUtils2.dpToPx(context, 70) : 0;
    }

    public String getFrom() {
        return statisticsParams != null ? statisticsParams.from : "";
    }

    /**
     * Applies configuration and wiring. It must run after bindViews, because it uses every view
     * field, and before refreshImages, which depends on the maxImages value computed here.
     */
    public void initViews() {
        // The image limit is the one given to setMaxImages, else the static config value.
        maxImages = maxImages2 >= 0 ? maxImages2 : maxImageCount;
        String tip = ConfigManager.getConfig().getComment().input_tip_pop;
        initInputBox();
        inputEdit.setHint(tip);
        inputEdit.setOnClickListener(this);
        // Gaining focus closes the image strip and the GIF panel, so the keyboard is not shown on
        // top of them.
        inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (imageRecycler != null && imageRecycler.getVisibility() == View.VISIBLE) {
                        picHintView.setVisibility(View.GONE);
                        imageRecycler.setVisibility(View.GONE);
                    }
                    if (gifSelector != null)
                        gifSelector.hidePanel();
                }
            }
        });
        cancelView.setOnClickListener(this);
        sendView.setOnClickListener(this);
        publishLayout.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        picButton.setOnClickListener(this);
        pointProvider = new TouchPointRecorder(sendView);
        emojiButton.setTag("表情");

        applyDimBackground(dimEnabled);
        // Fills the box from the stored replyTo and presetText before inputMode decides whether
        // the emoji panel opens or the input takes focus.
        bindReply(replyTo, presetText);
        if (inputMode == SHOW_EMOJI) {
            onClick(emojiButton);
        } else if (inputMode == SHOW_KEYBOARD) {
            inputEdit.requestFocus();
        }
        // These limits feed the remaining-characters counter in onTextEdited.
        wordLimit = ConfigManager.getConfig().getComment().word_limit;
        liveShopWordLimit = ConfigManager.getConfig().getComment().liveshop_word_limit;
        int imgLimit = ConfigManager.getConfig().getComment().img_limit;
        picHintView.setText("最多支持上传" + imgLimit + "张图片，点击删除图片");

        picButton.setVisibility(imageEnabled ? View.VISIBLE : View.GONE);
        picCountView.setVisibility(imageEnabled ? View.VISIBLE : View.GONE);
        picHintView.setVisibility(imageEnabled ? View.VISIBLE : View.GONE);
        picButton.setVisibility(imageEnabled ? View.VISIBLE : View.GONE);
        imageRecycler.setVisibility(imageEnabled ? View.VISIBLE : View.GONE);
        //进入页面时间
        startTime = System.currentTimeMillis();


        if (statisticsParams != null) {
            StatisticsReporter.reportEvent("评论输入框", "进入页面", statisticsParams);
        }


        // Kept in commonListener so onDismiss can remove it. An account change after a logged-out
        // send tap replays that tap.
        AccountManager.addListener(commonListener = new AccountManager.Listener() {
            @Override
            public void onAccountChanged(String userInfo) {
                if (pendingLogin) {
                    pendingLogin = false;
                    ReplyDiscussDialogFragment.this.onClick(sendView);
                }
            }

            @Override
            public void onLogout() {

            }
        });
        // The color selector needs the chat-room flag and the room id chosen by resolveRoomId
        // before it registers and loads its colors.
        if (colorSelector != null) {
            colorSelector.setDetailChatRoom(chatRoomMode);
            colorSelector.setRoomId(resolveRoomId());
            colorSelector.registerListener();
            colorSelector.loadTextColors();
        }
        // Text already in the box at this point (a preset or a reply) counts as typed input for
        // statistics.
        if (inputEdit.getText() != null && !TextUtils.isEmpty(inputEdit.getText().toString()) && !hasTypedInput) {
            StatisticsReporter.reportEvent("评论输入框", "输入内容", new StatisticsParams().setMatchId(statisticsParams != null ? statisticsParams.matchid : null).setUrl(statisticsParams != null ? statisticsParams.url : null).setContentType(contentType).setFrom(getFrom()));
            hasTypedInput = true;
        }
        if (memberAdapter != null) {
            memberAdapter.setRatingMode(chatRoomMode, resolveRoomId());
        }
    }

    /**
     * Chooses between two color resources for the outer layout, based on the dim flag set through
     * setDimEnabled.
     */
    private void applyDimBackground(boolean dimEnabled) {
        if (!dimEnabled) {
            publishLayout.setBackgroundColor(getResources().getColor(R.color.color_00000000));
        } else {
            publishLayout.setBackgroundColor(getResources().getColor(R.color.color_88000000));
        }
    }

    /** Drops the previous reply target and its prefix chip, keeping what the user typed. */
    private void initAtState() {
        // getContentText is read before replyTo and the tag are cleared, then written back, so
        // only the old chip is lost.
        SpannableStringBuilder typed = getContentText();
        replyTo = null;
        inputEdit.setTag(null);
        inputEdit.setText(typed);
    }

    /**
     * With no reply, only preset text is set, and the send button is marked selected when there is
     * text or a picture; if both are empty nothing changes. With a reply, a chip is built:
     * username "Bob" gives " 回复：Bob ", 8 characters, stored as the edit tag and inserted in front
     * of the content. onTextEdited later strips exactly that tag text and leaves those 8
     * characters out of the count.
     */
    public void bindReply(DiscussBean reply, String presetText) {
        if (reply == null
                ) {
            if (!TextUtils.isEmpty(presetText) || (!imagePaths.isEmpty())) {
                inputEdit.setText(presetText);
                sendView.setSelected(true); //文字或图片发送按钮选中
            }
            return;
        }
        initAtState();
        replyTo = reply;
        String username = TextHelper.removeSpaces(reply.username);
        inputEdit.setTag(" " + replyPrefix + "：" + username + " ");
        SpannableString at = new SpannableString(" " + replyPrefix + "：" + username + " ");
        // A single image span covers the whole chip, so it is drawn as one unit sized to the text.
        at.setSpan(ScreenUtils2.createImageSpan(getActivity(), at, inputEdit.getTextSize()), 0, at.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder stringBuilder = getContentText();
        stringBuilder.insert(0, at);
        if (!TextUtils.isEmpty(presetText)) {
            stringBuilder = stringBuilder.append(presetText);
        }
        inputEdit.setText(stringBuilder);
        // Puts the cursor after the chip and any preset text.
        if (stringBuilder.length() != 0) {
            inputEdit.setSelection(stringBuilder.length());
        }
        if (inputMode == SHOW_PIC) {
            ActivityUtils.hideKeyboard(inputEdit);
        }
        onTextEdited(inputEdit.getText());
    }


    /**
     * Decodes each picture path into a bitmap capped at 800 by 800, then appends the add-picture
     * placeholder while fewer than maxImages bitmaps exist. For example, with maxImages 3 and two
     * paths the list holds two thumbnails plus the placeholder. Passing true first empties
     * imagePaths and bitmaps, so only the placeholder remains and the strip stays hidden.
     */
    public void refreshImages(boolean clearImaes) {
        if (clearImaes) {
            imagePaths.clear();
            bitmaps.clear();
        }
        for (int i = 0; i < imagePaths.size(); i++) {
            Bitmap bitmap = RatioUtils.decodeScaledBitmap(new File(imagePaths.get(i)), 800, 800);
            bitmaps.add(bitmap);
        }
        picCountView.setText(String.valueOf(bitmaps.size()));
        picCountView.setVisibility(bitmaps.size() > 0 ? View.VISIBLE : View.GONE);
        //添加图片按钮
        if (bitmaps.size() < maxImages) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_add_img_pressed);
            bitmaps.add(bitmap);
        }
        if (bitmaps.size() > 0) {
            // The strip and the hint are shown only on a plain refresh in SHOW_PIC mode, and the
            // hint only when more than one picture is allowed.
            imageRecycler.setVisibility(!clearImaes && inputMode == SHOW_PIC ? View.VISIBLE : View.GONE);
            if (maxImages > 1) {
                picHintView.setVisibility(!clearImaes && inputMode == SHOW_PIC ? View.VISIBLE : View.GONE);
            } else {
                picHintView.setVisibility(View.GONE);
            }
            galleryAdapter = new ImageAdapter(bitmaps);
            galleryAdapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder holder, int position) {
                    // The last cell is the placeholder only while paths are below the limit. With
                    // maxImages 3 and two paths, a tap on position 2 asks the listener to add
                    // pictures; with three paths, position 2 is a real thumbnail and opens the
                    // viewer.
                    if (imagePaths.size() < maxImages && position == bitmaps.size() - 1) {
                        if (listener != null) {
                            listener.onClickAdd();
                            // Stores the GIF id before the dialog closes for the picker, so
                            // bindViews can restore it when the dialog reopens in SHOW_PIC.
                            LocalStorageProvider.settingsStorage().putAndCommit("gif_item", selectedGifId);
                            dismiss();
                        }
                    } else {
                        //查看大图
                        if (imagePaths != null && position < imagePaths.size()) {
                            ImageBrowserActvity.open(true,getActivity(), imagePaths.get(position));
                        }
                    }
                }
            });
            // The first call attaches the adapter; later calls only notify the adapter the
            // RecyclerView already holds.
            if (imageRecycler.getAdapter() == null) {
                imageRecycler.setAdapter(galleryAdapter);
            } else {
                imageRecycler.getAdapter().notifyDataSetChanged();
            }
        }
    }

    // GIF选择面板的状态回调
    private GifSelectorPublishView.StateListener gifStateListener = new GifSelectorPublishView.StateListener() {
        @Override
        public void onGifSelected(GifEmojiItem gif) {
            // Choosing a GIF empties the pictures, so a GIF and pictures are not posted together.
            // Clearing the choice only drops the id, and both cases refresh the send state.
            if (gif != null) {
                refreshImages(true);
                selectedGifId = gif.id;
            } else {
                selectedGifId = null;
            }
            updateSendState();
        }

        @Override
        public void open() {
            // If the emoji panel is open (tag "键盘"), the icon and tag go back to the emoji state
            // and the panel closes before the GIF panel is used.
            if ("键盘".equals(emojiButton.getTag())) {
                emojiButton.setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.input_ic_simile_nor));
                emojiButton.setTag("表情");
                emojiKeyboard.hideEmojiPanel();
            }
            picHintView.setVisibility(View.GONE);
            imageRecycler.setVisibility(View.GONE);
            if (colorSelector != null) {
                colorSelector.resetTriggerIcon();
            }
        }
    };


    /**
     * Posts one comment off the main thread and applies the result to the dialog. publishDiscuss
     * builds it with the text, parent key, reply id, rooms, image paths, at-usernames, GIF, the
     * quick-answer flag and the touch point. A quick answer is one-tap text from the member list;
     * for it, success leaves the dialog open.
     */
    public class PostDiscussTask extends AsyncTask<Void, Void, PostDiscussResult> {
        private boolean quickAnswer;
        private Point point;

        public PostDiscussTask(String content, String discussKey, String parentId, List<DiscussRoom> discussRooms, List<String> paths, List<String> atUsernames, PersonalRoom personalRoom,
                               String extra1,
                               String extra2,
                               String extra3,
                               String extra4,
                               String extra5, GifEmojiItem emojiItem, boolean quick, Point point) {
            this.rooms = discussRooms;
            this.content = content;
            this.extraDiscussKey = discussKey;
            this.parentId = parentId;
            this.imagePaths = paths;
            this.extraImages = atUsernames;
            this.personalRoom = personalRoom;
            this.extra1 = extra1;
            this.extra2 = extra2;
            this.extra3 = extra3;
            this.extra4 = extra4;
            this.extra5 = extra5;
            this.gifItem = emojiItem;
            this.quickAnswer = quick;
            this.point = point;
        }

        private String content;
        private String extraDiscussKey;
        private String parentId;
        private List<String> imagePaths;
        private List<String> extraImages;
        private PersonalRoom personalRoom;
        private List<DiscussRoom> rooms;
        private String extra1;
        private String extra2;
        private String extra3;
        private String extra4;
        private String extra5;

        private GifEmojiItem gifItem;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The progress bar shows and send is disabled for as long as the task runs;
            // onTaskFinished undoes both.
            progressBar.setVisibility(View.VISIBLE);
            sendView.setEnabled(false);
        }

        public void onTaskFinished() {
            progressBar.setVisibility(View.GONE);
            sendView.setEnabled(true);
        }

        @Override
        public PostDiscussResult doInBackground(Void... voids) {
            try {
                // When play-time parameters are set, the start and end times from
                // TimeRangeProvider go to the play-time endpoint; otherwise the plain endpoint is
                // used, which also receives extraParams.
                TimeRangeProvider params = getPictureParams();
                // The text color is read from the edit text's tag under discuss_edit_color_id, and
                // any value that is not a String is ignored.
                Object colorData = inputEdit.getTag(R.id.discuss_edit_color_id);
                String color = null;
                if (colorData instanceof String) {
                    color = (String) colorData;
                }
                if (params != null) {
                    return new PictureCommentPoster(getActivity()).postPictureCommentWithPlayTime(
                            content, extraDiscussKey, parentId, rooms, extraImages,
                            params.getEndTime(), params.getStartTime(), imagePaths,
                            personalRoom, extra1, extra2, extra3, extra4, extra5, color, gifItem, point, subjectId);
                }
                return new PictureCommentPoster(getActivity()).postPictureComment(
                        content, extraDiscussKey, parentId, rooms, extraImages,
                        imagePaths, personalRoom, extra1, extra2, extra3, extra4, extra5, color, gifItem, point, extraParams, subjectId);

            } catch (Exception e) {
                Logger.error("http",
                        "发布评论:" +
                                "        content:" + (TextUtils.isEmpty(content) ? "" : (content)) +
                                "        extraDiscussKey:" + extraDiscussKey +
                                "        discussParentId:" + parentId, e);
                // Exceptions become error results instead of a null: a server error, a lost
                // network connection, or any other failure each get their own message to show.
                if (NetworkUtils2.isServerError(e)) {
                    return new PostDiscussResult("error", "服务器开小差了，请反馈给技术小哥");
                } else if (!NetworkUtils2.isNetworkConnected(App.getContext())) {
                    return new PostDiscussResult("error", "网络状况不好，请检查后重试");
                } else {
                    return new PostDiscussResult("error", "连接服务器异常，请稍后重试。");
                }
            }
        }

        /**
         * Finishes a post: restores the send button, shows result.info, tells the listener on
         * success and, for a normal post, clears the pictures and text and closes the dialog.
         * Quick answers keep the dialog and its text.
         */
        public void handleResult(PostDiscussResult result) {
            result.isQuickAnswer = quickAnswer;
            String content = this.content;
            onTaskFinished();//确保一定会恢复上传按钮状态
            showToast(result.info);
            if (inputEdit != null) {
                Object o = inputEdit.getTag(R.id.discuss_edit_color);
                if (o instanceof String) {
                    String color = (String) o;
                    if (!TextUtils.isEmpty(color)) {
                        // The listener gets colored HTML, while the server got the raw text. For
                        // example, color "#ff0000" and "hi" give "<font color=#ff0000>hi</font>".
                        // The color comes from the tag under discuss_edit_color.
                        content = "<font color=" + color + ">" + content + "</font>";
                    }
                }
            }
            if (listener != null && result.isSuccess) {
                listener.discussComplete(result, content, result.img_list, parentId, result.video_list);
            }
            if (result.isSuccess) {
                if (!quickAnswer) {
                    if (imagePaths != null) {
                        imagePaths.clear();
                    }
                    inputEdit.setText("");
                    hideKeyboardAndDismiss();
                }
            }
        }

        private void showToast(final String info) {
            FragmentActivity activity = getActivity();
            if (!TextUtils.isEmpty(info)) {
                if (publishLayout != null) {
                    ToastUtils.showInView(publishLayout, info);
                } else if (activity != null) {
                    ToastUtils.showToast(activity, info);
                }
            }
        }

        @Override
        public void onPostExecute(final PostDiscussResult result) {

            super.onPostExecute(result);

            // A null result still re-enables sending and shows a generic failure toast.
            if (result == null) {
                onTaskFinished();
                showToast("发表失败");
                return;
            }


            // A gateway_verify value of "1" starts verification with verify_id; it does not stop
            // the rest of the result handling.
            if (TextUtils.equals(result.gateway_verify, "1")) {
                new JiguangVerifier(result.verify_id).initVerification();
            }


            AccountBindHelper.ActData data = new AccountBindHelper.ActData(result);
            // When handleActData returns false, the result is handled at once. When it returns
            // true, the handling waits for onCancel or onFail, and the keyboard is hidden in the
            // meantime unless this is a quick answer.
            if (!AccountBindHelper.handleActData(getActivity(), data, new AccountBindHelper.ResultCallback() {
                @Override
                public void onCancel() {
                    handleResult(result);
                }

                @Override
                public void onFail() {
                    handleResult(result);
                }
            })) {
                handleResult(result);
            } else {
                if (!quickAnswer) {
                    ActivityUtils.hideKeyboard(inputEdit);
                }
            }
        }
    }

    public interface AuthCallback {
        public void callback(boolean success);
    }

    /**
     * Asks the server whether the user may attach pictures to the discussion identified by
     * discussKey, and reports the answer through AuthCallback. The context passed in must be an
     * Activity whenever the server returns an action, because it is cast for AccountBindHelper.
     * Messages go through showTip, and a toast is used when no view was given.
     */
    public static class ImageAuthTask extends AsyncTask<Void, Void, PostDiscussAuthResult> {
        protected String discussKey;
        protected AuthCallback callback;
        protected Context context;
        protected View view;

        private String from;

        public ImageAuthTask(Context context, String discussKey, AuthCallback callback,String from) {
            this(context, null, discussKey, callback,from);
        }

        /**
         * The only request parameter is the discussion key, sent as "filename".
         */
        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("filename", discussKey);
            return params;
        }

        public ImageAuthTask(Context context, View view, String discussKey, AuthCallback callback, String from) {
            this.discussKey = discussKey;
            this.callback = callback;
            this.context = context;
            this.view = view;
            this.from=from;
        }

        @Override
        public PostDiscussAuthResult doInBackground(Void... voids) {
            String authUrl = getAuthUrl();
            PostDiscussAuthResult bean = null;
            try {
                bean = HttpClientProvider.newParamsBuilder().url(authUrl).post()
                        .params(getParams())
                        .executeAs(new TypeToken<PostDiscussAuthResult>() {
                        }.getType());
                // When mesg is empty, the info text is copied into it, so showMessage always has
                // something to display.
                if (bean != null && TextUtils.isEmpty(bean.mesg)) {
                    bean.mesg = bean.info;
                }
                return bean;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public String getAuthUrl() {
            return "https://comment-api.example/comment/imgAuth";
        }

        @Override
        public void onPostExecute(final PostDiscussAuthResult result) {
            super.onPostExecute(result);
            if (result != null) {
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.callback(true);
                    }
                } else {
                    AccountBindHelper.ActData data = result.data;
                    if (data != null && !TextUtils.isEmpty(data.act)) {
                        AccountBindHelper.handleActData((Activity) context, result.data, new AccountBindHelper.ResultCallback() {
                            @Override
                            public void onCancel() {
                                if (callback != null) {
                                    callback.callback(false);
                                }
                                showMessage("功能准备中，请稍后重试");
                            }

                            @Override
                            public void onFail() {
                                if (callback != null) {
                                    callback.callback(true);
                                }
                            }
                        });
                    } else {
                        callback.callback(false);
                        showMessage(result.mesg);
                        if (context != null && !ConfigManager.hasAuthCookie()) {
                            AccountDialogActivity.open(context,from);
                        }
                    }

                }
            } else {
                callback.callback(false);
                showMessage("功能准备中，请稍后重试");
            }

        }

        public void showMessage(String text) {
            ReplyDiscussDialogFragment.showTip(view, text, context);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Empty text shows nothing. A given view gets an in-view toast; otherwise a context toast is
     * used.
     */
    public static void showTip(View view, String text, Context context) {
        if (!TextUtils.isEmpty(text)) {
            if (view != null) {
                ToastUtils.showInView(view, text);
            } else if (context != null) {
                ToastUtils.showToast(context, text);
            }
        }
    }

    /**
     * Handles all clicks in one place by comparing the clicked view with the bound fields. Cancel
     * and the outer layout both close the dialog.
     */
    @Override
    public void onClick(View v) {
        if (v == cancelView || v == publishLayout) {
            hideKeyboardAndDismiss();
        } else if (v == sendView) {
            // Remembers the send tap so the account listener can repeat it after login.
            if (!ConfigManager.hasAuthCookie()) {
                pendingLogin = true;
                AccountDialogActivity.open(getContext(),getFrom());
                return;
            }
            if (imagePaths != null && imagePaths.size() > 0) {
                //如果存在图片，先获取鉴权
                if (authTask != null && authTask.getStatus() != AsyncTask.Status.FINISHED) {
                    authTask.cancel(true);
                }
                authTask = new ImageAuthTask(getActivity(), publishLayout, discussKey, new AuthCallback() {
                    @Override
                    public void callback(boolean success) {
                        if (success) {
                            Editable replyText = getContentText();
                            // Content is checked only after permission is granted; with no content
                            // the post is silently skipped.
                            if (!hasContent()) {
                                return;
                            }
                            String replyId = null;
                            // replyTo's id is used only when the full edit text and getContentText
                            // differ in length and replyTo is set. Otherwise a non-empty replyToId
                            // from setReplyToId is used, else no reply id.
                            if (inputEdit.getText().length() != replyText.length() && replyTo != null) {
                                replyId = replyTo.id;
                            } else if (!TextUtils.isEmpty(replyToId)) {
                                replyId = replyToId;
                            }
                            // Nothing is posted when no discussion key was given through
                            // setupReply.
                            if (!TextUtils.isEmpty(discussKey))
                                publishDiscuss(replyText.toString(), discussKey, replyId, discussRooms, imagePaths, getAtUsernames(), false);
                        }
                    }
                },getFrom());
                authTask.executeOnExecutor(ThreadPools.cachedExecutor);
            } else {
                //如果不存在图片，直接发布评论
                Editable replyText = getContentText();
                if (!hasContent()) {
                    return;
                }
                String replyId = null;
                if (inputEdit.getText().length() != replyText.length() && replyTo != null) {
                    replyId = replyTo.id;
                } else if (!TextUtils.isEmpty(replyToId)) {
                    replyId = replyToId;
                }
                if (!TextUtils.isEmpty(discussKey))
                    publishDiscuss(replyText.toString(), discussKey, replyId, discussRooms, imagePaths, getAtUsernames(), false);
            }
            // The text-only branch returns early on empty content and skips this event; the
            // picture branch reports it as soon as the auth task starts.
            if (statisticsParams != null) {
                StatisticsReporter.reportClick("评论输入框", "点击发送", statisticsParams);
            }
        } else if (v == emojiButton) {
            // Tag "表情" means the emoji panel is closed: the tap opens it, shows the keyboard icon
            // and closes the image strip, the GIF panel and the color picker. Tag "键盘" means it is
            // open: the tap goes back to the soft keyboard.
            if ("表情".equals(emojiButton.getTag())) {
                emojiButton.setTag("键盘");
                emojiButton.setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.input_ic_keyboard_nor));
                emojiKeyboard.showEmojiPanel(new Runnable() {
                    @Override
                    public void run() {

                        picHintView.setVisibility(View.GONE);
                        imageRecycler.setVisibility(View.GONE);
                        if (gifSelector != null)
                            gifSelector.hidePanel();
                        if (statisticsParams != null) {
                            StatisticsReporter.reportClick("评论输入框", "点击表情按钮", statisticsParams);
                        }
                        if (colorSelector != null) {
                            colorSelector.resetTriggerIcon();
                        }
                    }

                });
            } else {
                emojiButton.setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.input_ic_simile_nor));
                emojiButton.setTag("表情");
                emojiKeyboard.showKeyboard();
                if (statisticsParams != null) {
                    StatisticsReporter.reportClick("评论输入框", "点击键盘按钮", statisticsParams);
                }
            }
        } else if (v == inputEdit) {
            // Tapping the text while the emoji panel is open switches back to the keyboard.
            // Otherwise an open GIF panel is closed with animation, or, if the image strip was
            // showing, the keyboard is brought back up.
            if ("键盘".equals(emojiButton.getTag())) {
                onClick(emojiButton);
            } else {
                if (gifSelector != null && gifSelector.isKeyboardShown()) {
                    gifSelector.hidePanelWithAnimation(true);
                } else if (imageRecycler.getVisibility() == View.VISIBLE) {
                    showKeyboardWithRetry();
                }
            }
            if (colorSelector != null) {
                colorSelector.resetTriggerIcon();
            }
            picHintView.setVisibility(View.GONE);
            imageRecycler.setVisibility(View.GONE);
        } else if (v == picButton) {
            if (statisticsParams != null) {
                StatisticsReporter.reportClick("评论输入框", "点击发图按钮", statisticsParams);
            }
            // Picture attachments need both login and server permission; permission is checked
            // anew on every tap of the picture button.
            if (!ConfigManager.hasAuthCookie()) {

                AccountDialogActivity.open(getContext(),getFrom());
                return;
            }
            if (authTask != null && authTask.getStatus() != AsyncTask.Status.FINISHED) {
                authTask.cancel(true);
            }
            authTask = new ImageAuthTask(getActivity(), publishLayout, discussKey, new AuthCallback() {
                @Override
                public void callback(boolean success) {
                    if (success) {
                        //软键盘展开的情况下，点击图片，先隐藏键盘

                        if ("键盘".equals(emojiButton.getTag())) {
                            emojiButton.setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.input_ic_simile_nor));
                            emojiButton.setTag("表情");
                            emojiKeyboard.hideEmojiPanel();
                        }
                        if (colorSelector != null) {
                            colorSelector.resetTriggerIcon();
                        }
                        if (gifSelector != null) {
                            gifSelector.hidePanel();
                        }
                        // The picture button toggles the strip: when it is visible, it hides and
                        // the keyboard returns; otherwise the keyboard is hidden and the strip
                        // appears 120ms later.
                        if (imageRecycler.getVisibility() == View.VISIBLE) {
                            picHintView.setVisibility(View.GONE);
                            imageRecycler.setVisibility(View.GONE);
                            showKeyboardWithRetry();
                        } else {
                            //延时展开图片
                            imageRecycler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (maxImages > 1) {
                                        picHintView.setVisibility(View.VISIBLE);
                                    } else {
                                        picHintView.setVisibility(View.GONE);
                                    }
                                    imageRecycler.setVisibility(View.VISIBLE);
                                }
                            }, 120);
                            ActivityUtils.hideKeyboard(inputEdit);
                        }
                        // With no pictures yet, the tap goes straight to the listener's picker:
                        // the GIF id is saved and the dialog closes.
                        if (imagePaths.size() == 0 && maxImages > 0 && listener != null) {
                            listener.onClickAdd();
                            LocalStorageProvider.settingsStorage().putAndCommit("gif_item", selectedGifId);
                            dismiss();
                        }
                    }
                }
            },getFrom());
            authTask.executeOnExecutor(ThreadPools.cachedExecutor);
        }
    }

    /**
     * Adds delete buttons to the gallery thumbnails and keeps imagePaths, bitmaps and the count
     * view in line with them.
     */
    public class ImageAdapter extends GalleryAdapter {
        public ImageAdapter(List<Bitmap> bitmaps) {
            super(bitmaps);
        }

        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder holder, final int position) {
            super.onBindViewHolderHF(holder, position);
            ((GalleryHolder) holder).clearImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example with maxImages 3 and three paths: deleting position 0 leaves two
                    // bitmaps; the list was full with no plus cell, so the placeholder is decoded
                    // and appended, the count shows 2, and the path is removed, leaving two.
                    if (position < bitmaps.size()) {
                        bitmaps.remove(position);
                    }
                    // 保证加号一直会显示
                    if (imagePaths.size() == maxImages && placeholder == null) {
                        placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.btn_add_img_pressed);
                        bitmaps.add(placeholder);
                    }
                    // The count is bitmaps minus one placeholder cell; the listener hears about
                    // the deletion before the path itself is removed.
                    if (imagePaths.size() >= position) {
                        if (listener != null) {
                            int pictCount = bitmaps.size() - 1;
                            picCountView.setText(String.valueOf(pictCount));
                            picCountView.setVisibility(pictCount > 0 ? View.VISIBLE : View.GONE);
                            listener.onDeleteImage(position);
                            if (position < imagePaths.size()) {
                                imagePaths.remove(position);
                            }
                        }
                    }
                    notifyDataSetChanged();
                    // Rerunning onTextEdited updates the send state and passes the shorter image
                    // list to the listener.
                    onTextEdited(inputEdit.getText());


                }
            });
        }


    }

    /**
     * Takes effect only when set before the views are created, because initViews reads it once.
     */
    public void setMaxImages(int maxImages) {
        this.maxImages2 = maxImages;
    }

    public void setDimEnabled(boolean backgroundEnabled) {
        this.dimEnabled = backgroundEnabled;
    }

    public void setGifEnabled(boolean gifEnabled) {
        this.gifEnabled = gifEnabled;
    }


    /**
     * Also patches the statistics params already set, so the call order against
     * setStatisticsParams does not matter.
     */
    public void setContentType2(String contentType) {
        this.contentType = contentType;
        if (statisticsParams != null) {
            statisticsParams.setContentType(contentType);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removes the account listener added in initViews, so a later login no longer replays a
        // send click.
        AccountManager.removeListener(commonListener);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unfinished send and auth tasks are cancelled with the view, so that they do not update
        // views that no longer exist.
        if (sendTask != null && sendTask.getStatus() != AsyncTask.Status.FINISHED) {
            sendTask.cancel(true);
        }
        if (authTask != null && authTask.getStatus() != AsyncTask.Status.FINISHED) {
            authTask.cancel(true);
        }
        imageTask.destory();
        // A new helper replaces the destroyed one, so a publish from a recreated view has a helper
        // to use.
        imageTask = new TaskHelper<>();
        if (statisticsParams != null) {
            long endTime = System.currentTimeMillis();
            // The time spent in the dialog runs from startTime, set in initViews, to now, and is
            // reported on exit.
            String stayTime = StatisticsReporter.formatDuration(startTime, endTime);
            statisticsParams.duration = stayTime;
            StatisticsReporter.reportEvent("评论输入框", "退出页面", statisticsParams);
        }
        if (gifSelector != null) {
            gifSelector.destroy();
        }
    }

    public void setReplyToId(String replyToId) {
        this.replyToId = replyToId;
    }

    public int getLayoutId() {
        return R.layout.dialog_publish_discuss;
    }

    public void setPresetText(String presetText) {
        this.presetText = presetText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The first change to the text sends the "输入内容" statistics event; every later change is
        // skipped by the flag.
        super.onTextChanged(s, start, before, count);
        if (!hasTypedInput) {
            StatisticsReporter.reportEvent("评论输入框", "输入内容", new StatisticsParams().setMatchId(statisticsParams != null ? statisticsParams.matchid : null).setUrl(statisticsParams != null ? statisticsParams.url : null).setContentType(contentType).setFrom(getFrom()));
        }
        hasTypedInput = true;
    }


    /**
     * 装载pop中的控件
     */
    public void bindViews(View convertView) {
        // Looks up all the views, then builds the emoji panel, the color selector, the GIF panel
        // and the member quick list. The color selector, the GIF views and the member list may be
        // missing from the layout and are each checked for null. contentType, gifEnabled,
        // inputMode and the statistics params must be set before this runs.
        inputEdit = (DiscussEditText) convertView.findViewById(R.id.pop_publish_discuss_et);
        cancelView = (TextView) convertView.findViewById(R.id.pop_discuss_cancle_tv);
        sendView = (TextView) convertView.findViewById(R.id.pop_discuss_publish_tv);
        publishLayout = (RelativeLayout) convertView.findViewById(R.id.pop_discuss_publish_rl);
        progressBar = (ProgressBar) convertView.findViewById(R.id.pop_discuss_publish_pb);
        emojiButton = (TextView) convertView.findViewById(R.id.tv_key_emoji);
        emojiLayout = (LinearLayout) convertView.findViewById(R.id.ly_emoji);
        inputCountView = (TextView) convertView.findViewById(R.id.tv_input_num);
        picButton = (TextView) convertView.findViewById(R.id.tv_pic);
        picCountView = (TextView) convertView.findViewById(R.id.tv_pic_num);
        picHintView = (TextView) convertView.findViewById(R.id.tv_pic_hint);
        inputCountView = (TextView) convertView.findViewById(R.id.tv_input_num);
        imageRecycler = (RecyclerView) convertView.findViewById(R.id.discuss_iamge_recyclerView);
        emojiKeyboard = new EmojiInputPanel(getActivity(), inflater, inputEdit, emojiLayout, getFrom());
        emojiKeyboard.setContentType(contentType);
        topicView = (TextView) convertView.findViewById(R.id.tv_publish_topic);
        colorSelector = (TextColorSelectorView) convertView.findViewById(R.id.text_color_selector);
        if (colorSelector != null) {
            colorSelector.setFocusTarget(inputEdit);
            colorSelector.setTriggerView(convertView.findViewById(R.id.tv_text_color_button));
            // When the color selector brings up the keyboard, the emoji panel, the image strip and
            // the GIF panel close. Usernames it receives fill the member quick list.
            colorSelector.setOpenStateListener(new TextColorSelectorView.OpenStateListener() {
                @Override
                public void onKeyboardStateChanged(boolean keyboard) {
                    if (keyboard) {
                        if ("键盘".equals(emojiButton.getTag())) {
                            emojiButton.setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.input_ic_simile_nor));
                            emojiButton.setTag("表情");
                            emojiKeyboard.hideEmojiPanel();
                        }
                        picHintView.setVisibility(View.GONE);
                        imageRecycler.setVisibility(View.GONE);
                        if (gifSelector != null)
                            gifSelector.hidePanel();
                    }
                }

                @Override
                public void onCdataReceived(List<String> atUsernames) {
                    if (memberAdapter != null) {
                        memberAdapter.setItems(atUsernames);
                    }
                }
            });
        }
        gifSelector = (GifSelectorPublishView) convertView.findViewById(R.id.rv_gif_container);
        IconNumKeyBoardView gifView = (IconNumKeyBoardView) convertView.findViewById(R.id.bt_gif);
        // The GIF panel is set up only when both views exist and setGifEnabled(true) was called.
        if (gifSelector != null && gifView != null && gifEnabled) {
            // Reopened in SHOW_PIC with no pictures means the user came back from the picker, so
            // the stored GIF id is restored; in every other case the stored value is cleared.
            if (inputMode == SHOW_PIC && imagePaths.size() == 0) {
                selectedGifId = LocalStorageProvider.settingsStorage().get("gif_item", null);
            } else {
                LocalStorageProvider.settingsStorage().putAndCommit("gif_item", null);
            }
            gifView.setFocusTarget(inputEdit);
            gifSelector.setFrom(getFrom());
            gifSelector.setDiscussContentType(contentType);
            gifSelector.setUrl(statisticsParams == null ? "" : statisticsParams.url);
            gifSelector.setTriggerView(gifView, selectedGifId);
            gifSelector.setStateListener(gifStateListener);
            gifSelector.hidePanel();
        }
        RecyclerView memberQuickList = (RecyclerView) convertView.findViewById(R.id.member_quick_list);
        if (memberQuickList != null) {
            memberQuickList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // A tapped tag is posted at once as a quick answer, with its text as the content, no
            // reply id and no pictures; login is required first, and nothing is posted without a
            // discussion key.
            memberQuickList.setAdapter(memberAdapter = new ReplyMemberQuickAdapter(new ReplyMemberQuickAdapter.OnTagClickListener() {
                @Override
                public void onTagClick(String tid) {
                    if (!ConfigManager.hasAuthCookie()) {
                        AccountDialogActivity.open(getContext(),getFrom());
                        return;
                    }
                    if (!TextUtils.isEmpty(discussKey)) {
                        StatisticsReporter.reportClick("综合内页_聊天室", "点击快捷发言",
                                new StatisticsParams().setTid(tid));
                        publishDiscuss(tid, discussKey, null, discussRooms, null, getAtUsernames(), true);
                    }
                }
            }));
        }
    }


    /**
     * Picks the room id: a non-empty override wins. Otherwise the first comma-separated part of
     * the personal room id, or of the stored "live_discuss_room_value", is returned only if it
     * matches a room in discussRooms. For example, "12,34" returns "12" when a room has id "12",
     * else "".
     */
    private String resolveRoomId() {
        if (!TextUtils.isEmpty(roomIdOverride)) {
            return roomIdOverride;
        }
        if (discussRooms == null || discussRooms.size() == 0) {
            return "";
        }
        String personalRoomId = personalRoom != null ? personalRoom.personalRoomId : null;
        if (TextUtils.isEmpty(personalRoomId)) {
            personalRoomId = LocalStorageProvider.settingsStorage().get("live_discuss_room_value", "");
        }
        String[] split = personalRoomId.split(",");
        for (DiscussRoom discussRoom : discussRooms) {
            if (discussRoom.id.equals(split[0])) {
                return discussRoom.id;
            }
        }
        return "";
    }

    @Override
    public void onTextEdited(Editable text) {
        super.onTextEdited(text);
        updateSendState();
        if (listener == null) return;
        String inputString = inputEdit.getText().toString();
        Object atTag = inputEdit.getTag();
        if (TextUtils.isEmpty(inputString)) {
            listener.discussCancel();
        } else if (atTag != null && inputString.contains(atTag.toString())) {
            listener.saveContent(inputString.replace(atTag.toString(), ""), imagePaths);
        } else {
            listener.saveContent(inputString, imagePaths);
        }

        // 实际输入个数
        int atCount = atTag == null ? 0 : atTag.toString().length();
        // The chip is left out of the count. Example: with a limit of 500, 480 typed characters
        // show "还可输入20字", 520 show -20 in red, and 400 show nothing, because the counter appears
        // only within 30 of the limit.
        int inputLength = inputString.length() - (atTag != null && inputString.contains(atTag.toString()) ? atCount : 0);
        // In live mode the live-shop limit replaces wordLimit in the field itself.
        if (isLive) {
            wordLimit = liveShopWordLimit;
        }
        if (wordLimit - inputLength <= 30 && wordLimit - inputLength >= 0) {
            String counterText = String.format("还可输入%s", (wordLimit - inputLength)) + "字";
            inputCountView.setText(Html.fromHtml(counterText));
        } else if (wordLimit - inputLength < 0) {
            String counterText = String.format("还可输入<font color=\"#e62e2e\">%s", wordLimit - inputLength) + "</font>字";
            inputCountView.setText(Html.fromHtml(counterText));
        } else {
            inputCountView.setText("");
        }
    }

    /**
     * 发布评论；有图片时先压缩图片再发布
     */
    private void publishDiscuss(String content, String discussParentId, String quoteId, List<DiscussRoom> discussRooms, List<String> paths, List<String> atUsernames, boolean quickAnswer) {
        // Shows progress, then posts directly when there are no pictures; a saved GIF is recorded
        // as recent for normal posts. With pictures, they are compressed first, and the post
        // starts only when compression succeeds, using the compressed paths and no GIF.
        progressBar.setVisibility(View.VISIBLE);
        //图片压缩
        if (paths == null || paths.size() == 0) {
            if (!quickAnswer && gifSelector != null && gifSelector.getSelectGif() != null) {
                gifSelector.saveRecentGif();
            }
            // A quick answer never carries the selected GIF.
            sendTask = new PostDiscussTask(content, discussParentId, quoteId, discussRooms, paths, atUsernames, personalRoom, null, null, null, null, null, quickAnswer ? null : gifSelector == null ? null : gifSelector.getSelectGif(), quickAnswer, pointProvider == null ? null : pointProvider.consumeLastPoint());
            sendTask.execute();
        } else {
            imageTask.setTask(new ImageCompressTask(paths));
            imageTask.setCallback(new SimpleTaskCallback<List<String>, Void>() {
                @Override
                public void onPostExecute(Code code, Exception e, List<String> result, Void extra) {
                    progressBar.setVisibility(View.GONE);
                    switch (code) {
                        // Any other outcome only hides the progress bar; no post is sent and no
                        // message is shown.
                        case SUCESS:
                            // 图片压缩成功，开始发布
                            sendTask = new PostDiscussTask(content, discussParentId, quoteId, discussRooms, result, atUsernames, personalRoom, null, null, null, null, null, null, false, pointProvider == null ? null : pointProvider.consumeLastPoint());
                            sendTask.execute();
                            break;
                        default:
                            break;
                    }
                }
            });
            imageTask.execute();
        }
    }

    /**
     * Optional play-time range. When it is set, doInBackground sends the start and end times
     * through the play-time endpoint.
     */
    private TimeRangeProvider pictureParams;

    public TimeRangeProvider getPictureParams() {
        return pictureParams;
    }

    public void setPictureParams(TimeRangeProvider pictureParams) {
        this.pictureParams = pictureParams;
    }

    @Override
    public DiscussEditText getEditText() {
        return inputEdit;
    }

    public void setListener(DiscussListener listener) {
        this.listener = listener;
    }

    public void setChatRoomMode(boolean chatRoomMode) {
        this.chatRoomMode = chatRoomMode;
    }

    public void setRoomIdOverride(String roomId) {
        this.roomIdOverride = roomId;
    }

    /**
     * Always passes chatRoomMode true, so imageEnabled ends up false and the given pictures are
     * not kept.
     */
    public void setupReply(String text, DiscussBean reply, List<DiscussRoom> discussRooms, List<String> viewImages, int mode) {
        setupReplyWithOptions(text, reply, discussRooms, viewImages, mode, true);
    }

    public void setupReplyWithOptions(String text, DiscussBean reply, List<DiscussRoom> discussRooms, List<String> viewImages, int mode, boolean chatRoomMode) {
        imagePaths.clear();
        // Pictures need the config switch on and a non-chat-room call; only non-empty paths are
        // kept, and the list is always cleared first.
        imageEnabled = ConfigManager.getConfig().getComment().isImageEnable() && !chatRoomMode;
        if (imageEnabled && viewImages != null) {
            for (String viewImage : viewImages) {
                if (!TextUtils.isEmpty(viewImage)) {
                    imagePaths.add(viewImage);
                }
            }
        }
        // The text argument is stored as the discussion key that sending requires.
        this.discussKey = text;
        this.replyTo = reply;
        this.discussRooms = discussRooms;
        this.inputMode = mode;
        this.sourceType = TYPE_NEWS;
    }

    private PersonalRoom personalRoom;

    public void setPersonalRoom(PersonalRoom personalRoom) {
        this.personalRoom = personalRoom;
    }

    /**
     * A content type already set is copied in, and the entry point becomes the channel name.
     */
    public void setStatisticsParams(StatisticsParams statisticsParams) {
        this.statisticsParams = statisticsParams;
        if (statisticsParams != null) {
            if (!TextUtils.isEmpty(contentType)) {
                statisticsParams.setContentType(contentType);
            }
            statisticsParams.setInlet(getChannelName());
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: the views must exist before the image list and initViews use them,
        // and initViews computes maxImages before refreshImages draws the thumbnails.
        View view = inflater.inflate(getLayoutId(), container, false);
        bindViews(view);
        initImageList();
        initViews();
        refreshImages(false);
        return view;
    }

    private void initImageList() {
        // The image strip scrolls horizontally; refreshImages attaches its adapter later.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecycler.setLayoutManager(linearLayoutManager);
    }
}
