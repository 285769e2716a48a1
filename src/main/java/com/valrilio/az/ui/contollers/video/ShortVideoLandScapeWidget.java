/*
 * Landscape overlay for short videos on top of BaseShortVideoWidget. initViews works out the
 * header border width and colour once, finds the toolbar, pause and collection views, and sets a
 * theme shade background. bindItem applies that border to the reused header logo, sends share,
 * comment and collection taps to adapter.itemListener, hides the rotate button and shows the
 * danmaku toggle. setMuted and onPageReleased swap visibility between the inner root layout and
 * the widget itself, each the opposite way. Page selection and destruction only reset the
 * controls.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.video.VideoCollectionBean;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

public class ShortVideoLandScapeWidget extends BaseShortVideoWidget {

    private RelativeLayout rootLayout;
    private ImageView pauseView;
    private ImageButton shareButton;
    private ImageButton backButton;
    private LinearLayout collectionLayout;
    private TextView collectionTitleView;
    private ImageView collectionIconView;

    private int borderColor;
    private int borderWidthPx;

    public ShortVideoLandScapeWidget(@NonNull Context context) {
        super(context);
    }

    public ShortVideoLandScapeWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShortVideoLandScapeWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Computed once per initViews and reused on every bind, for example 1dp at density 3 gives
        // 3px.
        borderWidthPx = ScreenUtils2.dpToPx(App.getContext(), 1);
        borderColor = ThemeResolver.getColorRes(getContext(), R.color.color_ffffff);
        rootLayout = findViewById(R.id.rl_video_landscape);
        shareButton = findViewById(R.id.ibt_tool_share);
        backButton = findViewById(R.id.ibt_tool_back);
        pauseView = findViewById(R.id.iv_landscape_pause);
        bindCollectionViews();
        setBackground(ThemeResolver.getThemeDrawable(getContext(), R.drawable.dsp_img_blak_shade));
    }

    private void bindCollectionViews() {
        collectionLayout = findViewById(R.id.rl_collection);
        collectionTitleView = findViewById(R.id.tv_collection_title);
        collectionIconView = findViewById(R.id.iv_collection);
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position, VideoItemInfo item) {
        super.bindItem(holder, position, item);
        // Set on every bind because headerLogo is reused across items.
        headerLogo.setBorderWidth(borderWidthPx);
        headerLogo.setBorderColor(borderColor);
        // The handler captures this bind's position and item, and the next bind replaces it.
        // itemListener is checked at tap time, so with no listener the tap does nothing.
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.itemListener != null) {
                    adapter.itemListener.onItemTextShown(position, item, shareAmountText);
                }
            }
        });
        rotateScreenView.setVisibility(View.GONE);
        danmakuCheckedText.setVisibility(View.VISIBLE);
        // A null listener leaves equipmentDiscussLayout clickable, so it still absorbs taps but runs no
        // handler.
        equipmentDiscussLayout.setOnClickListener(null);
        setVideoCollection(item.video_collection);
        // As with share, this handler is replaced on every bind and does nothing while
        // itemListener is null.
        discussLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.itemListener != null) {
                    adapter.itemListener.onReplyDiscuss(1);
                }
            }
        });
    }

    @Override
    public void setClickListener() {
        super.setClickListener();
        // Back taps go straight to the player as its click listener. Pause taps reach this
        // widget's onClick below.
        backButton.setOnClickListener(videoPlayer);
        pauseView.setOnClickListener(this);
    }

    @Override
    public void setMuted(boolean mute) {
        // After super, the inner root layout is shown and the widget itself is hidden.
        // onPageReleased undoes both, so the widget becomes visible again only through that call.
        super.setMuted(mute);
        setRootLayoutVisibility(View.VISIBLE);
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs for every view first. Only the pause view then toggles playback, and
        // only while a player is attached.
        if (v == pauseView) {
            if (videoPlayer != null) {
                videoPlayer.togglePlay();
            }
        }
    }

    public void setRootLayoutVisibility(int visibility) {
        // rootLayout is found in initViews, so this must not be called before that.
        rootLayout.setVisibility(visibility);
    }

    @Override
    public void onPageReleased() {
        super.onPageReleased();
        setRootLayoutVisibility(View.GONE);
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageSelected() {
        // Does not call super. Selection does the same as destruction: it only resets the
        // controls.
        resetControls();
    }

    @Override
    public void onPageDestroyed() {
        resetControls();
    }


    /**
     * Does not call super, so counter values passed in are dropped and never shown by this layout.
     */
    @Override
    public void setCounters(String pvOrLevel, String likes) {

    }

    public void setPauseIcon(@DrawableRes int resId) {
        pauseView.setImageResource(resId);
    }

    @Override
    public int getLikeIconRes(boolean state) {
        return state ? R.drawable.ic_dsp_like_no_s : R.drawable.ic_dsp_like_s;
    }

    /**
     * The arrow icon reflects adapter.isCollectionMode() at bind time only, so a change needs another
     * call. The click handler captures this collection, not a later one.
     */
    public void setVideoCollection(final VideoCollectionBean collection) {
        if (collection == null)
            collectionLayout.setVisibility(GONE);
        else {
            collectionLayout.setVisibility(View.VISIBLE);
            collectionTitleView.setText(collection.getTitle());
            // adapter is read here, so it must be set before the call. The arrow is picked from
            // the collection mode at this moment.
            collectionIconView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), adapter.isCollectionMode() ? R.drawable.dsp_ic_arrows_up_nor : R.drawable.dsp_ic_arrows_r_nor, null));
            collectionLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.itemListener != null) {
                        // The listener receives the collection captured from this call, even if a
                        // later bind hides the row.
                        adapter.itemListener.onCollectionLoaded(collection);
                    }
                }
            });
        }
    }

    @Override
    int getContentViewId() {
        // Layout resource returned for this landscape variant.
        return R.layout.layout_short_video_landscape;
    }
}
