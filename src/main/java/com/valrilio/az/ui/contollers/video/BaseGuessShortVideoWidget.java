/*
 * Drives the overlay of one portrait short-video page in a scrolling list: the title and big
 * title, the author avatar and name, the follow icon, the comment count, the like button, the mute
 * box and the seek texts, all laid over a BaseGSYCoverVideoPlayer. A host calls setVideoPlayer
 * first, which looks up the views and wires taps. After that, bindItem fills the overlay for each
 * item and updateItem rebinds the like controller, while the player and host push times, volume
 * and visibility through the VideoControlView methods. A follow tap sends an authenticated
 * subscribe request, SubscribeResultTask parses the reply, and SubscribeStore.notifyFollow is told
 * of the result. The widget's own FollowListener, registered on the static SubscribeStore while
 * attached, updates focusIcon and videoInfo.is_subscribed whenever a matching user code arrives.
 * Most methods first offer the call to PatchProxy and return at once when it reports support.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.detail.SubscribedInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.equipment.action.EquipmentListUtils;
import com.valrilio.az.ui.contollers.equipment.action.EquipmentShareHandler;
import com.valrilio.az.ui.contollers.guess2.SubscribeStore;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.BaseGSYCoverVideoPlayer;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.ui.views.htmlview.StokeScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.PageNavigator;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Lifecycle contract: the constructor only inflates the layout, so every view field stays null
 * until setVideoPlayer runs initViews. Any bindItem, setter or click that happens before that
 * would dereference null views.
 */
public abstract class BaseGuessShortVideoWidget extends RelativeLayout implements VideoControlView, View.OnClickListener, HtmlView.OnLinkClickListener {
    /**
     * Static hook passed to each PatchProxy.isSupport check in this class; every anonymous and
     * nested class below declares its own hook of the same name, so each can be redirected on its
     * own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    ViewGroup equipmentDiscussLayout;
    TextView discussAmountView;
    View likeAmountLayout;//点赞 评论
    CircleImageView headerLogo;
    TextView usernameView;
    ScaleHtmlView titleView;
    StokeScaleHtmlView bigTitleView;
    CheckBox danmakuCheckBox;
    CheckBox voiceCheckBox;
    protected ImageView userJianzhiAvatar;
    private ImageView publisherIcon;
    View focusIcon;
    ViewGroup discussLayout;
    protected TextView discussInput;
    ViewGroup bigTitleLayout;
    protected BaseGSYCoverVideoPlayer videoPlayer;
    protected SeekBar progressBar;
    protected View loadingView;
    private ViewGroup replayLayout;
    private ViewGroup controlLayout;
    private ViewGroup seekProgressLayout;
    protected TextView seekCurrentView;
    protected TextView seekTotalView;
    private CheckedTextView likeIcon;
    private TextView likeNumView;
    protected ImageView rotateScreenIcon;
    private LottieAnimationView animationView;
    protected ViewGroup userJianzhiLayout;
    /**
     * Item from the most recent bindItem, null before the first bind. The focus click,
     * refreshSubscribed and the follow listener all read it, and the follow paths write its
     * is_subscribed flag.
     */
    private VideoItemInfo videoInfo;
    /**
     * Created in initViews and rebound per item by updateItem; onClick and updateItem check it for
     * null, but isLiked and releaseLike do not.
     */
    private LikeButtonController likeController;
    private EquipmentShareHandler presenter;
    /**
     * Called from the constructor, so an override runs before the subclass's own field
     * initializers and can rely only on constants when choosing the layout.
     */
    abstract int getContentViewId();
    /**
     * Used as the statistics page name for clicks, as the source passed to the login dialog, and
     * as the argument to EquipmentShareHandler in initViews.
     */
    public abstract String getPageModel();
    /**
     * bindItem calls loadDiscussList on this directly, so it must be set before an item with a
     * non-empty pinglun is bound; the other uses here check it for null, and updateItem passes it
     * on to the like controller as it is.
     */
    protected VideoDetailView2 listener;
    /**
     * Instance store that SubscribeResultTask uses to call notifyFollow; adding and removing the
     * listener goes through SubscribeStore's static methods instead.
     */
    SubscribeStore subscriptionManager = new SubscribeStore();
    /**
     * Resolved in initViews and applied to titleView's links in setClickListener, which is one
     * reason initViews has to run first.
     */
    private int linkColor;
    /**
     * Holds only the in-flight follow-status query from refreshSubscribed, so a new query or
     * showControls can cancel it; the subscribe request itself is never stored here.
     */
    private Call subscribeCall;
    /**
     * Read once, when the widget is created, from the stored font size setting (18 when unset) and
     * scaled by FontSizeUtils; a later change of the setting reaches only widgets created
     * afterwards.
     */
    private float fontSize = FontSizeUtils.getScaledSize(LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18).intValue());

    public BaseGuessShortVideoWidget(@NonNull Context context) {
        this(context, null);
    }

    public BaseGuessShortVideoWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseGuessShortVideoWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the subclass layout straight into this RelativeLayout; views are looked up
        // later, in initViews, not here.
        RelativeLayout.inflate(context, getContentViewId(), this);
    }

    /**
     * Prefers usercode and falls back to m_uid when usercode is null or empty, e.g. usercode ""
     * with m_uid "u7" gives "u7"; the same key identifies the author in the profile click, the
     * status query, the subscribe request and follow events.
     */
    private String getUserCode(@NonNull VideoItemInfo video) {
        // When an installed patch supports this method, the patch produces the result and the body
        // below is skipped; the same check opens most methods in this class.
        if (PatchProxy.isSupport(new Object[]{video}, this, changeQuickRedirect, false, 25986, new Class[]{VideoItemInfo.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{video}, this, changeQuickRedirect, false, 25986, new Class[]{VideoItemInfo.class}, String.class);
        }
        if (!TextUtils.isEmpty(video.usercode)) {
            return video.usercode;
        }
        return video.m_uid;
    }

    /**
     * 绑定列表对应的 item bean 数据
     *
     * @param holder
     * @param item
     */
    @Override
    public void bindItem(@NonNull final RecyclerView.ViewHolder holder, final int position, final VideoItemInfo item) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position), item}, this, changeQuickRedirect, false, 25985, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, VideoItemInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position), item}, this, changeQuickRedirect, false, 25985, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, VideoItemInfo.class}, Void.TYPE);
            return;
        }
        // Stored first so the follow click and the follow listener work on the item now on screen,
        // even if the rest of the binding fails.
        videoInfo = item;
        // A configured hint replaces the layout's own hint only when it is non-empty; otherwise
        // the hint from the previous bind or the layout stays.
        String tip = ConfigManager.getConfig().getComment().svideo_input_tip.portrait_recommend;
        if(!TextUtils.isEmpty(tip)){
            discussInput.setHint(tip);
        }
        bigTitleLayout.setVisibility(VISIBLE);
        bigTitleLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bigTitleLayout.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) bigTitleView.getLayoutParams();
        // The cast has no check, so bindItem needs the widget's context to be an Activity; index 1
        // of the returned array is compared as the video height in pixels.
        int[] videoSize = item.getVideoPortraitSize((Activity) getContext());
        // Example: with screen height 2000, video height 1200, a 60px status bar and 20dp of 60px,
        // topMargin is 120 and the band height is (2000 - 1200) / 2 - 120 = 280, so the big title
        // sits centred in the strip above the video.
        if (videoSize[1] < getVideoFullScreenHeight()) {
            //视频高度小于屏幕高度，大标题居中
            layoutParams.topMargin = ScreenUtils2.getStatusBarHeight(getContext()) + ScreenUtils2.dpToPx(getContext(), 20);
            layoutParams.height = (getVideoFullScreenHeight() - videoSize[1]) / 2 - layoutParams.topMargin;
            bigTitleLayout.setLayoutParams(layoutParams);
            // The opposite rule is removed before the new one is added because the view may be
            // recycled from a bind that took the other branch, and the title layout would then
            // carry both rules.
            layoutParams2.topMargin = 0;
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            //视频高度不小于屏幕高度，大标题在上方
            layoutParams.topMargin = ScreenUtils2.getStatusBarHeight(getContext()) + ScreenUtils2.dpToPx(getContext(),48);
            // Example: on a 2000px screen the band is 1000px high and starts 48dp below the status
            // bar, and the title is pinned to its top instead of centred.
            layoutParams.height = getVideoFullScreenHeight() / 2;
            bigTitleLayout.setLayoutParams(layoutParams);
            layoutParams2.topMargin = 0;
            layoutParams2.removeRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        // Applying the changed params again is what triggers the new layout pass; mutating the
        // object alone does not request one.
        bigTitleView.setLayoutParams(layoutParams2);
        // One listener serves avatar, publisher icon and name: only the name view's id selects the
        // nickname label for statistics, both images report the avatar label, and all three open
        // the author page with the user code from getUserCode.
        View.OnClickListener clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 26023, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 26023, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                String model = v.getId() == R.id.tv_username ? "点击昵称" : "点击头像";
                StatisticsReporter.report(getPageModel(), model, new StatisticsParams()
                        .setId(getUserCode(item)));
                PageNavigator.openPage(getContext(), item.user_url, "mobile", getUserCode(item), null, 5, "视频");

            }
        };
        headerLogo.setOnClickListener(clickListener);
        publisherIcon.setOnClickListener(clickListener);
        usernameView.setOnClickListener(clickListener);
        // Size is set before setHtml below, so the text is laid out once at the stored size.
        titleView.setScaleTextSize(fontSize);
        bigTitleView.setScaleTextSize(fontSize);
        // Goes through the overridable getVideoTitle; a null or empty result hides the small title
        // rather than showing an empty line.
        String title = getVideoTitle(item);
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setHtml(title);
        } else {
            titleView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(item.big_title)) {
            bigTitleView.setVisibility(VISIBLE);
            bigTitleView.setHtml(item.big_title);
        } else {
            bigTitleView.setVisibility(GONE);
        }
        // Any exception from parseColor, for null or malformed input, leaves color at 0. A colour
        // that parses to 0, such as fully transparent black, also falls back to the theme colour
        // below, just like a failed parse.
        int color = 0;
        String bigTitleColor = VideoViewHelper.stripHashPrefix(item.big_title_color);
        try {
            color = Color.parseColor(bigTitleColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (color != 0 && !TextUtils.isEmpty(bigTitleColor)) {
            bigTitleView.setInnerColor(color);
        } else {
            int innerColor = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_ffffff_b3ffffff);
            bigTitleView.setInnerColor(innerColor);
        }
        // A non-empty pinglun key shows the count view and asks the host to load the count into
        // it; without a key the view is hidden and no load is requested.
        if (!TextUtils.isEmpty(item.pinglun)) {
            discussAmountView.setVisibility(VISIBLE);
            // The callback reaches the view only through the base class's viewRef, so the result
            // is written to whatever that reference yields when the load finishes.
            final CachedDataLoader.TextViewCallback callback = new CachedDataLoader.TextViewCallback(discussAmountView) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(String text) {
                    if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 26024, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 26024, new Class[]{String.class}, Void.TYPE);
                        return;
                    }
                    // Formatting of the count is left to VideoViewHelper.setCommentText.
                    VideoViewHelper.setCommentText((TextView) viewRef.get(), text);
                }

                @Override
                public void showPlaceholder() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26025, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26025, new Class[0], Void.TYPE);
                        return;
                    }
                    // A failed load passes null, so setCommentText decides what to show when there
                    // is no count.
                    VideoViewHelper.setCommentText((TextView) viewRef.get(), null);
                }
            };
            // The key and callback go to the host, which decides how and when the count is
            // fetched.
            listener.loadDiscussList(item.pinglun, callback);
        } else {
            discussAmountView.setVisibility(GONE);
        }
        // The same avatar URL is loaded into both the round header logo and the publisher icon.
        ImageLoader.loadImage(getContext(), headerLogo, item.user_avatar, ImageLoader.getThemeSetting(), null, null);
        ImageLoader.loadImage(getContext(), publisherIcon, item.user_avatar, ImageLoader.getThemeSetting(), null, null);
        usernameView.setText(item.user_name);
        // Initial follow state comes from the item; refreshSubscribed and the follow listener can
        // later change the icon without a rebind.
        focusIcon.setVisibility(item.is_subscribed ? GONE : VISIBLE);
        focusIcon.setOnClickListener(this);
        // Setting any listener makes the layout clickable, so taps on it are consumed here and do
        // nothing instead of reaching views beneath it.
        equipmentDiscussLayout.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
            }

        });
        // Tapping the comment area asks the host to scroll to position 1, when a host is set.
        discussLayout.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 26026, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 26026, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (listener != null) {
                    listener.scrollToPosition(1);
                }
            }
        });
        // position and item are captured at bind time, so the host is told about the item this
        // view held when it was bound.
        discussAmountView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 26027, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 26027, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (listener != null) {
                    listener.refreshVideoItem(position, item);
                }
            }
        });
        // Hidden on every bind; nothing in this class shows it again, although setClickListener
        // still wires its click to the player.
        rotateScreenIcon.setVisibility(GONE);
        setVoiceStatus();
        // Runs last so an override sees the fully bound item and views.
        refreshState();
    }

    /**
     * Empty hook, run at the end of bindItem, on attach and on every account change.
     */
    public void refreshState() {

    }

    @Override
    public void startLikeAnimation(Animation animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 26007, new Class[]{Animation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 26007, new Class[]{Animation.class}, Void.TYPE);
            return;
        }
        likeIcon.startAnimation(animation);
    }

    /**
     * setChecked fires the change listener installed by setVoiceStatus whenever the state flips,
     * so a volume of 0 here also reaches the player call in that listener.
     */
    @Override
    public void setProgress(int volume) {
        if (PatchProxy.isSupport(new Object[]{volume}, this, changeQuickRedirect, false, 25988, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{volume}, this, changeQuickRedirect, false, 25988, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (voiceCheckBox != null) {
            voiceCheckBox.setChecked(volume != 0);
        }
    }

    /**
     * Stops the Lottie animation and hides its view; the null check allows calls before initViews.
     */
    @Override
    public void resetControls() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25990, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25990, new Class[0], Void.TYPE);
            return;
        }
        if (animationView != null) {
            animationView.cancelAnimation();
            animationView.setVisibility(GONE);
        }
    }

    @Override
    public void setProgressTime(String currentSeekTime, String totalSeekTime) {
        if (PatchProxy.isSupport(new Object[]{currentSeekTime, totalSeekTime}, this, changeQuickRedirect, false, 26010, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{currentSeekTime, totalSeekTime}, this, changeQuickRedirect, false, 26010, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // Both texts are replaced together; setTotalTime and setCurrentSeekTime update one side
        // each.
        seekCurrentView.setText(currentSeekTime);
        seekTotalView.setText(totalSeekTime);
    }

    @Override
    public void setTotalTime(String totalSeekTime) {
        if (PatchProxy.isSupport(new Object[]{totalSeekTime}, this, changeQuickRedirect, false, 25992, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{totalSeekTime}, this, changeQuickRedirect, false, 25992, new Class[]{String.class}, Void.TYPE);
            return;
        }
        seekTotalView.setText(totalSeekTime);
    }

    @Override
    public void setCurrentSeekTime(String currentSeekTime) {
        if (PatchProxy.isSupport(new Object[]{currentSeekTime}, this, changeQuickRedirect, false, 25993, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{currentSeekTime}, this, changeQuickRedirect, false, 25993, new Class[]{String.class}, Void.TYPE);
            return;
        }
        seekCurrentView.setText(currentSeekTime);
    }

    @Override
    public void setControlsVisible(boolean visible) {
    }

    /**
     * Removes the follow listener and cancels any status query, so follow changes stop updating
     * this widget until setClickListener or onAttachedToWindow registers the listener again.
     */
    @Override
    public void showControls() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26012, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26012, new Class[0], Void.TYPE);
            return;
        }
        SubscribeStore.removeListener(subscriptionListener);
        if (subscribeCall != null && !subscribeCall.isCanceled()) {
            subscribeCall.cancel();
        }
    }

    @Override
    public void hideControls() {

    }

    @Override
    public void setReplyVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, false, 25989, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, false, 25989, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Drives the replay layout whose taps setClickListener forwards to the player.
        replayLayout.setVisibility(visibility);
    }

    @Override
    public void setTitleVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, false, 25991, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, false, 25991, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Shows or hides the whole big-title band that bindItem sized.
        bigTitleLayout.setVisibility(visibility);
    }

    @Override
    public void setVoiceStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26009, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26009, new Class[0], Void.TYPE);
            return;
        }
        // Without a host the box is left untouched, and no listeners are attached to it yet.
        if (listener == null) return;
        boolean isVoice = LocalStorageProvider.settingsStorage().get("setting_default_short_video_open_voice", true);
        // The value returned by getCurrentPosition is treated as the current volume here, and zero
        // counts as muted alongside the stored setting.
        int currentVolume = listener.getCurrentPosition();
        Logger.debug("currentVolume", isVoice + "==" + currentVolume);
        // Example: setting on and value 5 gives not muted, so the box is checked; setting off
        // gives muted whatever the value.
        boolean isMute = !isVoice || currentVolume == 0;
        // The old listener is detached first so that the programmatic setChecked below does not
        // fire it and push a state to the player.
        voiceCheckBox.setOnCheckedChangeListener(null);
        voiceCheckBox.setChecked(!isMute);
        voiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26031, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26031, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
                    return;
                }
                // Every later change of the box, by the user or by setProgress, passes the
                // inverted checked state to this call.
                com.shuyu.gsyvideoplayer.d_2.l().a(!isChecked);
            }
        });
        // On a click CompoundButton toggles before calling onClick, so isChecked here is already
        // the new state; it is saved as the default for later videos and reported with a mute or
        // unmute label.
        voiceCheckBox.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 26032, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 26032, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                LocalStorageProvider.settingsStorage().put("setting_default_short_video_open_voice", voiceCheckBox.isChecked()).commit();
                StatisticsReporter.report("竖屏视频推荐页",
                        "点击静音",
                        new StatisticsParams().setType(voiceCheckBox.isChecked() ? "非静音" : "静音"));
            }
        });
    }

    @Override
    public String getDiscussAmount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26002, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26002, new Class[0], String.class);
        }
        // Returns the displayed text, which can be a placeholder or the text from setBottomContent
        // rather than a count.
        return discussAmountView.getText().toString();
    }

    @Override
    public String getLikeNum() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26008, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26008, new Class[0], String.class);
        }
        // Returns the displayed text, which is a label instead of a number when updateLikeState
        // found a zero count.
        return likeNumView.getText().toString();
    }

    /**
     * Worked cases: liked with likeAmount 41 shows 42; likeAmount null and searchText "abc" shows
     * abc; likeAmount null and an empty searchText parses to 0 and shows the like label;
     * likeAmount -1 and not liked is clamped to 0 and also shows the label.
     */
    @Override
    public void updateLikeState(boolean liked, Integer likeAmount, String searchText) {
        if (PatchProxy.isSupport(new Object[]{new Byte(liked ? (byte) 1 : (byte) 0), likeAmount, searchText}, this, changeQuickRedirect, false, 26003, new Class[]{Boolean.TYPE, Integer.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(liked ? (byte) 1 : (byte) 0), likeAmount, searchText}, this, changeQuickRedirect, false, 26003, new Class[]{Boolean.TYPE, Integer.class, String.class}, Void.TYPE);
            return;
        }
        // Returning here leaves icon and count from the previous state.
        Context context = likeIcon.getContext();
        if (context == null) {
            return;
        }
        // The selected state set here is what isFullScreen reports.
        likeIcon.setSelected(liked);
        int resId = getLikeIconRes(liked);
        likeIcon.setBackground(context.getResources().getDrawable(resId));
        String sLikeAmount = likeAmount != null ? String.valueOf(likeAmount.intValue() + (liked ? 1 : 0)) : searchText;
        sLikeAmount = formatCount(sLikeAmount);
        if ("0".equals(sLikeAmount)) {
            sLikeAmount = "点赞";
        }
        likeNumView.setText(sLikeAmount);
    }

    /**
     * Overridable, so a subclass can swap the drawables shown for the liked and unliked states.
     */
    public int getLikeIconRes(boolean likeSelected) {
        if(likeSelected) {
            return R.drawable.ic_dsp_like_no;
        }else{
            return R.drawable.ic_dsp_like;
        }
    }

    /**
     * Clamps negative numbers to 0 and passes non-numeric text through unchanged, e.g. "-3" gives
     * "0" and "abc" gives "abc"; null or empty text becomes "0" through parseIntOrNull.
     */
    private String formatCount(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 26004, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 26004, new Class[]{String.class}, String.class);
        }
        Integer count = parseIntOrNull(text);
        return count != null ? String.valueOf(Math.max(0, count)) : text;
    }

    /**
     * Null or empty text gives 0, an integer string gives its value, and anything parseInt
     * rejects, such as "12a" or a value beyond int range, prints the trace and gives null.
     */
    public Integer parseIntOrNull(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 26005, new Class[]{String.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 26005, new Class[]{String.class}, Integer.class);
        }
        if (!TextUtils.isEmpty(text)) {
            try {
                return Integer.parseInt(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return 0;
        }
        return null;
    }

    @Override
    public boolean isLiked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26017, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26017, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return likeController.isFullScreen();
    }

    @Override
    public void releaseLike() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26018, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26018, new Class[0], Void.TYPE);
            return;
        }
        // Cancels whatever the controller has pending; updateItem does the same before rebinding.
        likeController.cancel();
    }

    @Override
    public boolean isFullScreen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26006, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26006, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // False before initViews has found the like icon; afterwards it is the icon's selected
        // state.
        if (likeIcon == null) {
            return false;
        }
        return likeIcon.isSelected();
    }

    @Override
    public boolean isPlayingNow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26001, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26001, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return VideoViewHelper.isDefaultLabel(discussAmountView);
    }

    @Override
    public void setProgressVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, false, 25994, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, false, 25994, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Shows or hides the whole layout holding the two seek time texts.
        seekProgressLayout.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 25996, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 25996, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The focus id is checked before ensureLoggedIn, so clicks on other views never open the
        // login dialog.
        if (v.getId() == R.id.ly_like_amount && likeController != null) {
            likeController.onClick(v);
        } else if (v.getId() == R.id.iv_focus && ensureLoggedIn()) {
            // Already-followed authors are ignored; the tap that triggers a login is dropped and
            // needs repeating after login.
            if ( videoInfo != null && !videoInfo.is_subscribed) {

                StatisticsParams params = new StatisticsParams()
                        .setStatus("关注").setTitle(videoInfo.title)
                        .setCid(videoInfo.id);
                // The statistics video id is the logged-in user's code from settings, "0" when
                // none is stored.
                String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "0");
                params.setVideoId(userCode);
                StatisticsReporter.report(getPageModel(), "关注", params);
                subscribeUser(videoInfo);
            }
        }
    }

    /**
     * Without an auth cookie it opens the account dialog for this page and returns false, leaving
     * the caller to drop its action.
     */
    private boolean ensureLoggedIn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25997, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25997, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (!ConfigManager.hasAuthCookie()) {
            AccountDialogActivity.open(getContext(), getPageModel());
            return false;
        }
        return true;
    }

    @Override
    public void setBottomContent(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 26000, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 26000, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Writes into the same view that holds the comment count, so getDiscussAmount returns this
        // text afterwards.
        EquipmentListUtils.bindText(discussAmountView, text);
    }

    /**
     * Must run before bindItem or any setter touches a view; setVideoPlayer calls it.
     * animation_view is used at once, so the layout must contain it, and userJianzhiLayout is the
     * only view that setClickListener null-checks.
     */
    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25983, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25983, new Class[0], Void.TYPE);
            return;
        }
        linkColor = ThemeResolver.getColorRes(getContext(), R.color.color_d3e8ff);
        equipmentDiscussLayout = ((ViewGroup) findViewById(R.id.equipment_detail_discuss_layout));
        bigTitleLayout = ((ViewGroup) findViewById(R.id.layout_big_title));
        discussLayout = ((ViewGroup) findViewById(R.id.layout_discuss));
        discussInput = ((TextView) findViewById(R.id.tv_discuss));
        discussAmountView = ((TextView) findViewById(R.id.tv_discuss_amount));
        likeAmountLayout = findViewById(R.id.ly_like_amount);
        headerLogo = ((CircleImageView) findViewById(R.id.iv_header_logo));
        publisherIcon = ((ImageView) findViewById(R.id.iv_right_publisher));
        focusIcon = findViewById(R.id.iv_focus);
        usernameView = ((TextView) findViewById(R.id.tv_username));
        titleView = ((ScaleHtmlView) findViewById(R.id.title));
        bigTitleView = ((StokeScaleHtmlView) findViewById(R.id.big_title));
        danmakuCheckBox = ((CheckBox) findViewById(R.id.cb_danmaku));
        voiceCheckBox = ((CheckBox) findViewById(R.id.cb_voice));
        progressBar = ((SeekBar) findViewById(R.id.progress));
        loadingView = findViewById(R.id.loading);
        replayLayout = ((ViewGroup) findViewById(R.id.rl_replay));
        controlLayout = ((ViewGroup) findViewById(R.id.layout_control));
        seekProgressLayout = ((ViewGroup) findViewById(R.id.layout_seek_progress));
        seekCurrentView = ((TextView) findViewById(R.id.tv_seek_current));
        seekTotalView = ((TextView) findViewById(R.id.tv_seek_total));
        likeIcon = ((CheckedTextView) findViewById(R.id.iv_like_amount));
        likeNumView = ((TextView) findViewById(R.id.tv_like_amount));
        rotateScreenIcon = ((ImageView) findViewById(R.id.iv_rotate_screen));
        animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        userJianzhiLayout = (ViewGroup) findViewById(R.id.layout_user_jianzhi_list);
        userJianzhiAvatar = (ImageView) findViewById(R.id.iv_user_jianzhi_avatar);
        // The Lottie images folder and animation file are set once, here; resetControls only
        // cancels and hides the animation.
        animationView.setImageAssetsFolder("lottie/images1");
        animationView.setAnimation("lottie/data1.json");
        // Each call creates a fresh controller; it stays unbound until updateItem binds it to an
        // item.
        likeController = new LikeButtonController();
        presenter = new EquipmentShareHandler(getPageModel());
    }

    /**
     * Needs views from initViews and the player from setVideoPlayer, which calls both in that
     * order.
     */
    public void setClickListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25984, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25984, new Class[0], Void.TYPE);
            return;
        }
        // The listener is registered on the static SubscribeStore. In this class, the matching
        // removal happens in showControls() and on detach.
        SubscribeStore.addListener(subscriptionListener);
        // Taps and touches on the control layer go to the player; returning handleTouch's result
        // lets the player decide whether the gesture is consumed.
        controlLayout.setOnClickListener(videoPlayer);
        controlLayout.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 26019, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 26019, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
                }
                return videoPlayer.handleTouch(event);
            }
        });
        // Replay, share and rotate views all get the player as their click listener; their ids
        // must exist in the layout or the lookup returns null.
        this.findViewById(R.id.tv_replay).setOnClickListener(videoPlayer);
        this.findViewById(R.id.rl_replay).setOnClickListener(videoPlayer);
        this.findViewById(R.id.tv_share_zone).setOnClickListener(videoPlayer);
        this.findViewById(R.id.tv_share_qq).setOnClickListener(videoPlayer);
        this.findViewById(R.id.tv_share_weibo).setOnClickListener(videoPlayer);
        this.findViewById(R.id.tv_share_circle).setOnClickListener(videoPlayer);
        this.findViewById(R.id.tv_share_wechat).setOnClickListener(videoPlayer);
        this.findViewById(R.id.iv_rotate_screen).setOnClickListener(videoPlayer);
        if (userJianzhiLayout != null) {
            userJianzhiLayout.setOnClickListener(videoPlayer);
        }
        // Like taps come back to onClick, which hands them to the like controller.
        likeAmountLayout.setOnClickListener(this);
        titleView.setLinkColor(linkColor);
        titleView.setOnClickLinkListener(this);
    }

    @Override
    public boolean onLinkClick(HtmlView view, String link) {
        if (PatchProxy.isSupport(new Object[]{view, link}, this, changeQuickRedirect, false, 25999, new Class[]{HtmlView.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, link}, this, changeQuickRedirect, false, 25999, new Class[]{HtmlView.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        // Topic links have the form code@&name, e.g. "t12@&Cats" opens topic t12 named Cats and
        // asks the host to prefill the discuss input with Cats; parts after the second are ignored
        // and a link without a separator returns false.
        if (TextUtils.isEmpty(link)) return false;
        // 话题链接以 @& 分隔
        String[] params = link.split("@&");
        if (params.length < 2) return false;
        String tagCode = params[0];
        String tagName = params[1];
        ShortVideoTopicActivity.open(getContext(), tagCode, tagName);
        if (listener != null) {
            listener.showDiscussInput(tagName);
        }
        return true;
    }

    /**
     * Static so it has no hidden outer reference, yet its fields keep the widget and item
     * reachable until the request completes.
     */
    private static class SubscribeCallback extends StringBodyCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        final BaseGuessShortVideoWidget widget;
        final VideoItemInfo info;

        SubscribeCallback(BaseGuessShortVideoWidget widget, VideoItemInfo info) {
            this.widget = widget;
            this.info = info;
        }

        /**
         * Hands the response body to SubscribeResultTask through GuessHelper.executeWithErrorLog,
         * together with a RequestConfig naming the subscribe endpoint, the POST method and the
         * body.
         */
        @Override
        public void onSuccess(int code, final String body) throws Exception {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), body}, this, changeQuickRedirect, false, 26028, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), body}, this, changeQuickRedirect, false, 26028, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                return;
            }
            GuessHelper.executeWithErrorLog(new SubscribeResultTask(this, body),
                    new GuessHelper.RequestConfig(
                            "https://api.videoapp.example/api/users/subscribe",
                            null,
                            "POST",
                            body
                    )
            );
        }

        @Override
        public void onFailure(Throwable t) {
            if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 26029, new Class[]{Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 26029, new Class[]{Throwable.class}, Void.TYPE);
                return;
            }
            // Only a NetworkExeption with an HTTP code of 500 or above gets the server-error
            // toast; e.g. 503 does, while 404 or any other exception gets the network message.
            if (t instanceof NetworkExeption && ((NetworkExeption) t).getHttpCode() >= 500) {
                ToastUtils.show(com.valrilio.az.base.core.App.getContext(), "服务器开小差了，请反馈给技术小哥");
            } else {
                ToastUtils.show(com.valrilio.az.base.core.App.getContext(), "网络异常！");
            }
        }
    }

    /**
     * A null item gives an empty title, and a null title stays null; bindItem hides the title view
     * in both cases.
     */
    public String getVideoTitle(VideoItemInfo item) {
        if (item == null) {
            return "";
        }
        return item.title;
    }

    /**
     * Entry point for wiring: the player is stored before initViews and setClickListener because
     * the click wiring hands it to several views.
     */
    @Override
    public void setVideoPlayer(BaseGSYCoverVideoPlayer videoPlayer) {
        if (PatchProxy.isSupport(new Object[]{videoPlayer}, this, changeQuickRedirect, false, 25987, new Class[]{BaseGSYCoverVideoPlayer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{videoPlayer}, this, changeQuickRedirect, false, 25987, new Class[]{BaseGSYCoverVideoPlayer.class}, Void.TYPE);
            return;
        }
        this.videoPlayer = videoPlayer;
        initViews();
        setClickListener();
    }

    /**
     * Recycled pages detach and reattach, so listeners are registered here and removed on detach
     * instead of once at creation.
     */
    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26013, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26013, new Class[0], Void.TYPE);
            return;
        }
        super.onAttachedToWindow();
        // Account changes trigger refreshState and a fresh follow-status query while attached.
        AccountManager.addListener(playerListener);
        SubscribeStore.addListener(subscriptionListener);
        refreshState();
    }

    /**
     * Removing both listeners keeps the static stores from calling into a widget that has left the
     * window.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26014, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26014, new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        AccountManager.removeListener(playerListener);
        SubscribeStore.removeListener(subscriptionListener);
    }

    /**
     * Logout is ignored; only an account change reruns the state hook and the follow query.
     */
    AccountManager.Listener playerListener = new AccountManager.Listener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAccountChanged(String account_string_focus) {
            if (PatchProxy.isSupport(new Object[]{account_string_focus}, this, changeQuickRedirect, false, 26020, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{account_string_focus}, this, changeQuickRedirect, false, 26020, new Class[]{String.class}, Void.TYPE);
                return;
            }
            refreshState();
            refreshSubscribed();
        }

        @Override
        public void onLogout() {
        }
    };

    /**
     * Needs a bound item; the earlier query is cancelled first so only the latest answer updates
     * the icon.
     */
    private void refreshSubscribed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26015, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26015, new Class[0], Void.TYPE);
            return;
        }
        if (videoInfo == null) return;
        if (subscribeCall != null && !subscribeCall.isCanceled()) {
            subscribeCall.cancel();
        }
        Map<String, Object> params = new HashMap<>();
        // The query is keyed by the same user code used for following and for follow events.
        params.put("usercode", getUserCode(videoInfo));
        subscribeCall = com.valrilio.az.utils.http.client.HttpClientProvider.newDataRequest().url("https://api.videoapp.example/api/users/isSubscribed").withAuth(true)
                .params().addParams(params).enqueue(new GsonCallback<BaseMesg<SubscribedInfo>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int code, BaseMesg<SubscribedInfo> data) {
                        if (PatchProxy.isSupport(new Object[]{new Integer(code), data}, this, changeQuickRedirect, false, 26021, new Class[]{Integer.TYPE, BaseMesg.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{new Integer(code), data}, this, changeQuickRedirect, false, 26021, new Class[]{Integer.TYPE, BaseMesg.class}, Void.TYPE);
                            return;
                        }
                        // A reply without data, or with a status other than success, leaves the
                        // icon as it was; failures are ignored.
                        if (data.getData() == null) {
                            return;
                        }
                        if (TextUtils.equals(data.getStatus(), "success")) {
                            // Only the icon changes here; videoInfo.is_subscribed keeps its value,
                            // and the focus click reads that flag.
                            focusIcon.setVisibility(data.getData().isIs_subscribed() ? GONE : VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }

    private void subscribeUser(VideoItemInfo item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 25998, new Class[]{VideoItemInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 25998, new Class[]{VideoItemInfo.class}, Void.TYPE);
            return;
        }
        // No request for a missing item or one already marked followed.
        if (item == null || item.is_subscribed) return;
        // The unsubscribe flag "0" asks to follow; the call is not stored in subscribeCall, so
        // showControls and refreshSubscribed never cancel it.
        com.valrilio.az.utils.http.client.HttpClientProvider.newDataRequest().url("https://api.videoapp.example/api/users/subscribe").withAuth(true)
                .params()
                .addParam("usercode", getUserCode(item))
                .addParam("unsubscribe", "0")
                .enqueue(new SubscribeCallback(this, item));
    }

    /**
     * Returns 0 when the context is not an Activity; otherwise the available height
     * VideoViewHelper reports for that Activity, which bindItem uses to size the title band.
     */
    private int getVideoFullScreenHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25995, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25995, new Class[0], Integer.TYPE)).intValue();
        }
        int videoHeight = 0;
        //视频全屏高度
        if (getContext() instanceof Activity) {
            videoHeight = VideoViewHelper.getAvailableHeight(((Activity) getContext()));
        }
        return videoHeight;
    }

    public String getPlayType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26011, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26011, new Class[0], String.class);
        }
        // Orientation is read from the application context, not from this view's Activity, and
        // picks the landscape or portrait label.
        if (ScreenUtils2.isLandscape(App.getContext())) {
            return "横屏播放";
        }
        return "竖屏播放";
    }

    @Override
    public void updateItem(VideoItemInfo item, int position) {
        if (PatchProxy.isSupport(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 26016, new Class[]{VideoItemInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 26016, new Class[]{VideoItemInfo.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Before initViews there is no controller and this does nothing; otherwise pending work is
        // cancelled before binding the new item, position and host.
        if (this.likeController != null) {
            this.likeController.cancel();
            this.likeController.bind(getContext(), this, item, position, listener);
        }
    }

    /**
     * Example: a follow event ("u7", "1") for a bound author whose getUserCode is u7 marks the
     * item followed and hides the icon; any other flag value marks it unfollowed and shows the
     * icon; events for other authors are ignored.
     */
    private SubscribeStore.FollowListener subscriptionListener = new SubscribeStore.FollowListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onFollowChanged(String usercode, String unsubscribe) {
            if (PatchProxy.isSupport(new Object[]{usercode, unsubscribe}, this, changeQuickRedirect, false, 26022, new Class[]{String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{usercode, unsubscribe}, this, changeQuickRedirect, false, 26022, new Class[]{String.class, String.class}, Void.TYPE);
                return;
            }
            if (videoInfo != null && TextUtils.equals(getUserCode(videoInfo), usercode)) {
                videoInfo.is_subscribed = TextUtils.equals(unsubscribe, "1");
                focusIcon.setVisibility(TextUtils.equals(unsubscribe, "1") ? GONE : VISIBLE);
            }
        }
    };

    /**
     * Runs on the raw subscribe response body passed from SubscribeCallback.onSuccess.
     */
    private static final class SubscribeResultTask extends GuessHelper.Fetcher<String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        final String body;
        final SubscribeCallback callback;

        SubscribeResultTask(SubscribeCallback callback, String body) {
            this.callback = callback;
            this.body = body;
        }

        @Override
        public String fetch() throws Exception {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26030, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26030, new Class[0], String.class);
            }
            // getString throws when msg or status is absent, so fetch fails before any state is
            // touched.
            JSONObject object = new JSONObject(body);
            String msg = object.getString("msg");
            String status = object.getString("status");
            // On success a non-empty message is toasted, the icon hidden and the item marked
            // followed before notifyFollow reports "1", so this widget's own listener receives the
            // same state it has just set.
            if ("success".equals(status)) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(App.getContext(), msg);
                }
                callback.widget.focusIcon.setVisibility(GONE);
                callback.info.is_subscribed = true;
                SubscribeStore subscriptionManager = callback.widget.subscriptionManager;
                subscriptionManager.notifyFollow(callback.widget.getUserCode(callback.info), "1");
            } else {
                // On any other status the server message is toasted as it is, even when empty, and
                // the follow state stays unchanged.
                ToastUtils.show(App.getContext(), msg);
            }
            // The return value is always null; the effects above are the result.
            return null;
        }
    }
}
