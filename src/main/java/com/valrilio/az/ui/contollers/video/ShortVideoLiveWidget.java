/*
 * Displays a live-stream card inside a vertical short-video pager. It shows the streamer's name,
 * an enter button, a follow marker and a goods line, and opens the item's page when tapped.
 * bindItem stores the VideoItemInfo that every later step reads. onPageSelected then fetches the
 * live status over HTTP and refreshes the follow marker, while onPageReleased and onPageDestroyed
 * cancel the pending request held in liveCall. The goods response decides whether the cart icon,
 * cart text and divider show, and what text fills the product line. Most playback and control
 * callbacks required by the interface have empty bodies or return fixed values.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.stream.LiveStatusInfo;
import com.valrilio.az.entries.stream.event.GoodsEvent;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.views.MusicBarView;
import com.valrilio.az.ui.views.news.MediaFollowManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.notch.NotchLayoutHelper;

import okhttp3.Call;

public class ShortVideoLiveWidget extends RelativeLayout
        implements ShortVideoPortraitControlView, View.OnClickListener {

    /**
     * Patch redirect slot read by every PatchProxy.proxy guard in this class. When the proxy
     * reports a call as supported, the guarded method returns at once without running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect; // robust

    private TextView followTag;
    private RelativeLayout rootLayout;
    private LinearLayout bottomLayout;
    private LinearLayout goodsLayout;
    private TextView userNameView;
    private TextView enterLiveButton;
    private TextView productView;
    private ImageView carIcon;
    private TextView carText;
    private View dividerView;
    private VideoItemInfo videoItem;
    protected ShortVideoPortraitVideoPlayer videoPlayer;

    /**
     * Handle of the live-status request last started, kept so that a newer request or a page
     * release can cancel it.
     */
    private Call liveCall;
    /**
     * Left paddings for bottomLayout. widePadding is 15dp converted to pixels and defaultPadding
     * is the notch padding; both are fixed at construction and chosen between in
     * updateBottomPadding.
     */
    private final int widePadding;
    private final int defaultPadding;

    public ShortVideoLiveWidget(Context context) {
        this(context, null);
    }

    public ShortVideoLiveWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoLiveWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout must be inflated into this view before initViews, because every findViewById
        // there looks up its children; without it each view field would be null.
        inflate(context, getContentViewId(), this);
        defaultPadding = NotchLayoutHelper.getNotchPadding(context);
        widePadding = ScreenUtils2.dpToPx(context, 15);
        initViews();
        // Runs after initViews because it registers on rootLayout, which is only found there.
        setClickListener();
    }

    public boolean hasProgressBar() {
        return false;
    }

    private void getLiveGoods() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a bound item there is no date or match id to build the URL, so no request is
        // made.
        if (videoItem == null) {
            return;
        }
        // Any earlier request is cancelled first, so only one live-status call is pending and an
        // older answer cannot overwrite the goods line for this item.
        cancelLiveRequest();
        // Example: with sdate "S" and match_id "42", the URL is the configured domain followed by
        // "/json/S/42_live.htm".
        String url = ConfigManager.getConfig().bifen.domain + "/json/" + videoItem.sdate + "/" + videoItem.match_id  + "_live.htm";
        liveCall = HttpClientProvider.getInstance().get(url).enqueue(new GsonCallback<LiveStatusInfo>() {

            public static ChangeQuickRedirect changeQuickRedirect; // robust

            @Override
            public void onSuccess(int statusCode, LiveStatusInfo liveStatusInfo) {
                if (PatchProxy.proxy(new Object[]{new Integer(statusCode), liveStatusInfo}, this, changeQuickRedirect, false, 27078, new Class[]{Integer.TYPE, LiveStatusInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A missing body or an empty goods list falls back to the no-goods state, which
                // puts the video title in the product line.
                if (liveStatusInfo == null || CollectionUtils.isEmpty(liveStatusInfo.getGoods())) {
                    setGoodsLayoutStatus(false);
                    return;
                }
                // Only the first goods entry is shown; any further entries are ignored.
                GoodsEvent goodsEvent = liveStatusInfo.getGoods().get(0);
                setGoodsLayoutStatus(true);
                productView.setText(goodsEvent.getTitle());
            }

            @Override
            public void onFailure(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 27079, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed request is treated like a response with no goods.
                setGoodsLayoutStatus(false);
            }
        });
    }

    private void cancelLiveRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27073, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A call that is null or already cancelled is left as it is.
        if (liveCall != null && !liveCall.isCanceled()) {
            liveCall.cancel();
            liveCall = null;
        }
    }

    private void updateFollowTag() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns early until bindItem has stored an item and initViews has found the tag.
        if (videoItem == null || followTag == null) {
            return;
        }
        // The marker shows only when the follow manager reports the item's m_uid as followed;
        // otherwise GONE also frees its space.
        if (MediaFollowManager.getInstance().isFollowing(videoItem.m_uid)) {
            followTag.setVisibility(VISIBLE);
        } else {
            followTag.setVisibility(GONE);
        }
    }

    private void setGoodsLayoutStatus(boolean goodsExist) {
        if (PatchProxy.proxy(new Object[]{new Byte(goodsExist ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 27072, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The goods row itself is always made visible, and only its cart icon, cart text and
        // divider depend on goodsExist. In the no-goods case the product line shows the video
        // title instead, when an item is bound.
        goodsLayout.setVisibility(VISIBLE);
        if (goodsExist) {
            carIcon.setVisibility(View.VISIBLE);
            carText.setVisibility(View.VISIBLE);
            dividerView.setVisibility(VISIBLE);
        } else {
            carIcon.setVisibility(View.GONE);
            carText.setVisibility(View.GONE);
            dividerView.setVisibility(GONE);
            if (videoItem != null) {
                productView.setText(videoItem.title);
            }
        }
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder viewHolder, int position, VideoItemInfo viewModel) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position), viewModel}, this, changeQuickRedirect, false, 27070, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The item is stored here and read later by onPageSelected, the goods callbacks and
        // onClick. Only the name and button text are set at bind time; the goods and follow state
        // wait until the page is selected.
        this.videoItem = viewModel;
        userNameView.setText(viewModel.user_name);
        enterLiveButton.setText(viewModel.enter_btn);
    }

    public void onPlayResume() {

    }

    public void onPlayStart() {

    }

    @Override
    public void startLikeAnimation(Animation operatingAnim) {

    }

    public void onPlayPause() {

    }

    public void onPlayComplete() {

    }

    @Override
    public String getLikeNum() {
        return null;
    }

    @Override
    public String getDiscussAmount() {
        return null;
    }

    @Override
    public void setViewHolder(ShortVideoPortraitViewPagerAdapter.ViewHolder viewHolder) {

    }

    @Override
    public void setTitleVisibility(int visibility) {

    }

    @Override
    public void setBottomContent(String title) {

    }

    @Override
    public void setProgressTime(String timeCurrent, String timeLimit) {

    }

    @Override
    public void setCounters(String totalCount, String count) {

    }

    @Override
    public void updateLikeState(boolean status, Integer num, String matchId) {

    }

    /**
     * Fixed answers: this control view reports itself as the live widget, while hasProgressBar and
     * isSeeking return false.
     */
    public boolean isLiveWidget() {
        return true;
    }

    public boolean isSeeking() {
        return false;
    }

    @Override
    public void setAdapter(ShortVideoPortraitViewPagerAdapter shortVideoPortraitViewPagerAdapter) {

    }

    @Override
    public void setReplyVisibility(int visibility) {

    }

    @Override
    public void setupAutoScrollCheckBox() {

    }

    @Override
    public void setProgressVisibility(int visibility) {

    }

    @Override
    public void setVideoPlayer(ShortVideoPortraitVideoPlayer videoPlayer) {
        // Kept so that isPlayingNow can query the player's state.
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onPageSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Called each time the page comes into view, so the goods and follow state reflect data
        // fetched then, not at bind time.
        getLiveGoods();
        updateFollowTag();
    }

    public void setAutoScrollDisabled(boolean disableAutoScroll) {

    }

    public void updateBottomPadding(boolean hasMenuBottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasMenuBottom ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 27077, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (bottomLayout != null) {
            // Only the left padding changes; top, right and bottom are reread and passed back
            // unchanged. With hasMenuBottom true the left edge gets 15dp, otherwise the notch
            // padding.
            bottomLayout.setPadding(hasMenuBottom ? widePadding : defaultPadding,
                    bottomLayout.getPaddingTop(), bottomLayout.getPaddingRight(), bottomLayout.getPaddingBottom());
        }
    }

    @Override
    public void setTotalTime(String time) {

    }

    @Override
    public void setVoiceStatus() {

    }

    @Override
    public void setCurrentSeekTime(String currentPosition) {

    }

    @Override
    public void attachWidget(BaseShortVideoWidget widget) {

    }

    public void setTimerMinutes(int minutes) {

    }

    public void onPlayRelease() {

    }

    public void setRequestingSuggest(boolean isRequestingSuggest) {

    }

    @Override
    public void onPageReleased() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27074, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Leaving the page stops the pending goods request, and the goods row keeps whatever it
        // last showed.
        cancelLiveRequest();
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public void setLoading(boolean loading) {
    }

    /** A live stream has no pause button: the player hides it while this widget shows. */
    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isPlayingNow() {
        // A missing player counts as not playing, and any state other than playing also returns
        // false.
        return videoPlayer != null && videoPlayer.getCurrentState() == ShortVideoPortraitVideoPlayer.CURRENT_STATE_PLAYING;
    }

    @Override
    public void onTimeUpdate() {
    }

    /** Like onPageReleased: the goods request of a page that goes away is stopped. */
    @Override
    public void onPageDestroyed() {
        cancelLiveRequest();
    }

    /** Live pages show no like button. */
    @Override
    public boolean isLiked() {
        return false;
    }

    @Override
    public void setMuted(boolean muted) {
    }

    @Override
    public void hideControls() {
    }

    @Override
    public void showControls() {
    }

    @Override
    public void resetControls() {
    }

    @Override
    public void setControlsVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so the hidden widget also gives up its layout space.
        setVisibility(visible ? VISIBLE : GONE);
    }

    private int getContentViewId() {
        return R.layout.layout_short_video_live_portrait;
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27067, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rootLayout = findViewById(R.id.rl_live_root);
        bottomLayout = findViewById(R.id.ll_live_bottom);
        enterLiveButton = findViewById(R.id.tv_enter_live);
        MusicBarView musicBarView = findViewById(R.id.music_bar);
        // The music bar is tinted white once here, and no other method in this class changes it.
        musicBarView.setColor(Color.WHITE);
        followTag = findViewById(R.id.tv_your_follow);
        userNameView = findViewById(R.id.tv_live_user_name);
        goodsLayout = findViewById(R.id.ll_goods);
        productView = findViewById(R.id.tv_live_product);
        carIcon = findViewById(R.id.iv_car);
        carText = findViewById(R.id.tv_car);
        dividerView = findViewById(R.id.line);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27069, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only taps on the root layout are handled. The page opens with videoItem.url and a fixed
        // page label, and a tap does nothing before an item is bound.
        if (view == rootLayout) {
            if (videoItem != null) {
                WebToAppPage.openLocalPage(getContext(), videoItem.url, "竖屏视频推荐页");
            }
        }
    }

    public void setClickListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rootLayout.setOnClickListener(this);
    }
}
