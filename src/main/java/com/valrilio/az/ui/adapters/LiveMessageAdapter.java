/*
 * Feeds a RecyclerView with live match messages held in one list, and picks one of four row
 * layouts for each message: vote, guess, image or plain text. getItemViewType classifies a message
 * through getMessageType, onCreateViewHolder inflates the matching holder, and bindMessage hands
 * the holder to one bind method chosen by the holder's class. The public createViewHolder,
 * bindMessage and bindStick let callers build and fill rows outside the list. Binding wires taps
 * to openLink, the image opener, a user's space page or the guess tab, sends exposure and click
 * pings, and reports statistics. Shared state includes the expanded GIF id, a file-size cache
 * whose results are appended to message text, and activity references that release() drops.
 */
package com.valrilio.az.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.todddavies.components.progressbar.ProgressWheel;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.lifecycle.PingSender;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.GuessData;
import com.valrilio.az.entries.detail.textlive.LiveMessage;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.live.LiveVoteUpdater;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.contollers.detail.view.TextLiveVoteLayout;
import com.valrilio.az.ui.contollers.play.control.method.webview.PlayActivity;
import com.valrilio.az.ui.contollers.play.control.method.webview.PlayParameter;
import com.valrilio.az.ui.contollers.space.SpaceActivity;
import com.valrilio.az.ui.views.LimitSizeRatioImageView;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.ui.views.htmlview.MarqueeHtmlView;
import com.valrilio.az.ui.views.imagebrowser.ImageBrowserActvity;
import com.valrilio.app.utils.AppUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.http.okhttp.listener.ProgressListener;
import com.valrilio.app.utils.image.DrawableTarget;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.az.utils.image.open.ImageOpener;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事直播消息显示 adapter
 */
public class LiveMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes. getMessageType returns these same values as the literals 4, 1, 2 and 0
     * rather than through the constants, so changing a constant here also means changing that
     * method.
     */
    protected static final int TYPE_GUESS = 1;
    protected static final int TYPE_IMAGE = 2;
    protected static final int TYPE_TEXT = 0;
    protected static final int TYPE_VOTE = 4;
    /**
     * Hot-patch hook read by the PatchProxy.proxy calls in the adapter's own methods; each
     * anonymous and nested class declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int TIME_START_INDEX = 11;
    /**
     * Backing list for every adapter position. getData hands out this same list, so any change
     * made through it must be followed by a RecyclerView notify call before the rows reflect it.
     */
    private final ArrayList<LiveMessage> messages = new ArrayList<>();
    /**
     * 展开某个gif
     */
    private String expandedLiveId = RecyclerView.NO_ID + "";
    /**
     * Host screen, used to start activities, look up the detail params and tab controller, and
     * read the detail URL and type for statistics; release() sets it to null.
     */
    private DetailActivity activity;
    /**
     * Application context taken from the activity, used for resources, image loading and pings;
     * release() sets it to null.
     */
    private Context context;
    /**
     * Read by isEmpty; while false, an adapter with no messages does not report itself as empty.
     */
    private boolean emptyViewEnabled = true;
    /**
     * Handed to every GuessOptionAdapter that bindGuess creates.
     */
    private final GuessOptionAdapter.GuessClickListener guessCallback;
    /**
     * Prefix read once from the config. bindText appends the event name to it (or the night event
     * name) to form the event icon URL.
     */
    private final String iconPath;
    protected LayoutInflater inflater;
    /**
     * Receives one holder per bound vote row, keyed by live_id, so that a later vote update can
     * redraw the row that shows it.
     */
    private final LiveVoteUpdater liveController;
    /**
     * Read once at construction and decides between event_night and event for the icon, so a
     * change of the setting needs a new adapter before it shows.
     */
    private final boolean nightMode;
    /**
     * Theme colour for messages that carry a link, guess text or image, and the fallback for a bad
     * text_color in the non-inline image branch.
     */
    private final int primaryColor;
    private String sourceTag;
    /**
     * Maps an image URL to its content length through SizeLoader; results are delivered to a
     * SizeTextCallback, which appends the size to the message text.
     */
    private final CachedDataLoader<String, Long> sizeCache;
    /**
     * Default message colour, also used when a server-sent text_color cannot be parsed in the text
     * and stick rows.
     */
    private final int textColor;
    /**
     * bindReply swaps these on the reply block: tabBackground when a reply text exists,
     * transparentDrawable when it does not.
     */
    private final Drawable tabBackground;
    private final Drawable transparentDrawable;
    /**
     * Pixel bounds handed to LimitSizeRatioImageView.setRatio, from 120dp, 240dp, and the screen
     * width minus 98dp. On a 1080px screen at density 3, maxImageWidth is 1080 - 294 = 786.
     */
    private final int minWidth;
    private final int maxWidth;
    private final int maxImageWidth;
    private final Gson gson;
    /**
     * Padding of 7dp and bottom margin of 8dp, applied to the reply block only while the message
     * has a reply text.
     */
    private final int paddingSmall;
    private final int marginSmall;
    /**
     * Right margin of 50dp that bindImage gives to the image root when the message has a real user
     * uid.
     */
    private final int rightMargin;
    /**
     * Copied from the activity at construction and sent with every statistics event and vote bind;
     * it stays null when there is no activity.
     */
    private String matchId;

    /**
     * Resolves the theme colours, drawables and dp sizes once, so they stay fixed for the
     * adapter's life. The size fetcher is installed here, before any bind can call sizeCache.load.
     */
    public LiveMessageAdapter(DetailActivity detailActivity, GuessOptionAdapter.GuessClickListener guessClickListener, String sourceTag, LiveVoteUpdater liveVoteUpdater) {
        gson = new Gson();
        iconPath = ConfigManager.getConfig().getTextLive().icon_path;
        this.sourceTag = sourceTag;
        activity = detailActivity;
        context = detailActivity.getApplicationContext();
        inflater = detailActivity.getLayoutInflater();
        guessCallback = guessClickListener;
        nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        primaryColor = ThemeResolver.getThemeColor(detailActivity, R.attr.primary_color_f44236_ac3830);
        textColor = ThemeResolver.getThemeColor(detailActivity, R.attr.text_color_333333_d9ffffff);
        tabBackground = ThemeResolver.getThemeDrawableOrNull(detailActivity, R.attr.data_tab_bg);
        transparentDrawable = ContextCompat.getDrawable(detailActivity, R.drawable.transparent);
        sizeCache = new CachedDataLoader<>();
        sizeCache.setFetcher(new SizeLoader());
        maxWidth = ScreenUtils2.dpToPx(detailActivity, 240);
        minWidth = ScreenUtils2.dpToPx(detailActivity, 120);
        maxImageWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(detailActivity, 98);
        paddingSmall = ScreenUtils2.dpToPx(detailActivity, 7);
        marginSmall = ScreenUtils2.dpToPx(detailActivity, 8);
        rightMargin = ScreenUtils2.dpToPx(detailActivity, 50);
        liveController = liveVoteUpdater;
        if (activity != null) {
            matchId = activity.getMatchId();
        }
    }

    /**
     * Returns the backing list itself, not a copy; callers fill or clear it directly and then
     * notify.
     */
    public List<LiveMessage> getData() {
        return messages;
    }

    @Override
    public int getItemCount() {
        // PatchProxy.proxy asks the hot-patch hook whether a patch replaces this method. If
        // result.isSupported, the patched result is returned and the body below is skipped. The
        // same guard opens most methods in this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3603, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3600, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The view type depends only on the message's content, never on its position.
        return getMessageType(messages.get(position));
    }

    /**
     * True only when the list is empty and the empty view is enabled. After
     * setEmptyViewEnabled(false), an empty adapter reports false.
     */
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3604, new Class[0], Boolean.TYPE);
        return result.isSupported ? (Boolean) result.result : messages.isEmpty() && emptyViewEnabled;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 3587, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The holder's class, fixed by onCreateViewHolder from the same message type, decides
        // which bind method runs.
        bindMessage(viewHolder, messages.get(position));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 3585, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Any other value, including TYPE_TEXT, builds a text holder.
        switch (viewType) {
            case TYPE_GUESS:
                // Each holder constructor looks up view ids in the layout it is paired with here,
                // so a layout must contain every id its holder reads.
                return new GuessShowViewHolder(inflater.inflate(R.layout.item_textlive_guess, viewGroup, false));
            case TYPE_IMAGE:
                return new ImageViewHolder(inflater.inflate(R.layout.item_textlive_image, viewGroup, false));
            default:
                return new TextViewHolder(inflater.inflate(R.layout.item_textlive, viewGroup, false));
            case TYPE_VOTE:
                return new VoteViewHolder(inflater.inflate(R.layout.item_text_live_vote, viewGroup, false));
        }
    }

    /**
     * Treats null, "" and "0" alike as "no user". bindReply, openSpace and bindImage all rely on
     * it to decide whether a message belongs to a user.
     */
    private boolean isBlankOrZero(String uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 3598, new Class[]{String.class}, Boolean.TYPE);
        return result.isSupported ? (Boolean) result.result : TextUtils.isEmpty(uid) || TextUtils.equals("0", uid);
    }

    /**
     * Sends an impression each time a vote row is bound, so a row scrolled back into view reports
     * again. A null message sends nothing.
     */
    private void reportExposure(LiveMessage liveMessage) {
        if (PatchProxy.proxy(new Object[]{liveMessage}, this, changeQuickRedirect, false, 3590, new Class[]{LiveMessage.class}, Void.TYPE).isSupported || liveMessage == null) {
            return;
        }
        StatisticsParams statisticsParams = new StatisticsParams();
        statisticsParams.setMatchId(matchId);
        if (activity != null) {
            statisticsParams.setUrl(activity.getDetailUrl2());
            statisticsParams.setType(activity.getType2());
        }
        // The title is added only when the message carries a vote; otherwise the event goes out
        // without a title.
        if (liveMessage.vote != null) {
            statisticsParams.setTitle(liveMessage.vote.title);
        }
        StatisticsReporter.reportImpressView("曝光", "综合内页话题曝光", statisticsParams);
    }

    /**
     * Null-safe: a null message or a missing vote counts as not a vote, and vote.isVote() decides
     * the rest.
     */
    private boolean isVoteMessage(LiveMessage liveMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{liveMessage}, this, changeQuickRedirect, false, 3602, new Class[]{LiveMessage.class}, Boolean.TYPE);
        return result.isSupported ? (Boolean) result.result : liveMessage != null && liveMessage.vote != null && liveMessage.vote.isVote();
    }

    /**
     * Builds a holder for a given message without any list position, through the same type mapping
     * the list uses. Pair it with bindMessage to fill the holder.
     */
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, LiveMessage liveMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, liveMessage}, this, changeQuickRedirect, false, 3586, new Class[]{ViewGroup.class, LiveMessage.class}, RecyclerView.ViewHolder.class);
        return result.isSupported ? (RecyclerView.ViewHolder) result.result : onCreateViewHolder(viewGroup, getMessageType(liveMessage));
    }

    /**
     * Needs both the config switch and an available network. It is checked again on every bind and
     * every tap, so losing the network brings back the tap-to-play thumbnail on the next bind.
     */
    private boolean isGifAutoPlayEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3607, new Class[0], Boolean.TYPE);
        return result.isSupported ? (Boolean) result.result : ConfigManager.getConfig().getTextLive().isGifAutoPlayEnable() && NetworkUtils2.isNetworkAvailable(App.getContext());
    }

    /**
     * The four holder classes are unrelated direct subclasses of RecyclerView.ViewHolder, so at
     * most one branch runs. A StickViewHolder or any other holder passes through unbound; stick
     * rows use bindStick.
     */
    public void bindMessage(RecyclerView.ViewHolder viewHolder, LiveMessage liveMessage) {
        if (PatchProxy.proxy(new Object[]{viewHolder, liveMessage}, this, changeQuickRedirect, false, 3588, new Class[]{RecyclerView.ViewHolder.class, LiveMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (viewHolder instanceof VoteViewHolder) {
            bindVote((VoteViewHolder) viewHolder, liveMessage);
        }
        if (viewHolder instanceof GuessShowViewHolder) {
            bindGuess((GuessShowViewHolder) viewHolder, liveMessage);
        }
        if (viewHolder instanceof ImageViewHolder) {
            bindImage((ImageViewHolder) viewHolder, liveMessage);
        }
        if (viewHolder instanceof TextViewHolder) {
            bindText((TextViewHolder) viewHolder, liveMessage);
        }
    }

    /**
     * Reports a link tap only when detail params can be found for the activity. Page type 2 is
     * labelled football and 1 basketball; any other value sends an empty type.
     */
    private void reportTextClick(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3596, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailParamsModel findDetailParams = ManagerLocator.findDetailParams(activity);
        if (findDetailParams != null && findDetailParams.getDetailParam() != null) {
            int pageType = findDetailParams.getDetailParam().getPageType();
            String type = "";
            if (pageType == 2) {
                type = "football";
            } else if (pageType == 1) {
                type = "basketball";
            }
            Analytics.reportClick("综合内页", "点击文字跳转链接", new StatisticsParams().setTab("直播").setType(type).setUrl(url).setMatchId(matchId));
        }
    }

    /**
     * Draws the vote, then tags the row with this message object. That tag is what applyMessage
     * compares against before it redraws the row.
     */
    private void bindVote(VoteViewHolder voteViewHolder, final LiveMessage liveMessage) {
        if (PatchProxy.proxy(new Object[]{voteViewHolder, liveMessage}, this, changeQuickRedirect, false, 3589, new Class[]{VoteViewHolder.class, LiveMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        voteViewHolder.voteLayout.bind(liveMessage, matchId);
        voteViewHolder.itemView.setTag(R.id.vote_layout, liveMessage);
        final VoteViewHolder voteViewHolder2 = voteViewHolder;
        // Registers under live_id. When a recycled row is rebound to another message its tag
        // changes, so an update still aimed at the old message finds a different tag and is
        // dropped.
        liveController.register(liveMessage.live_id, new LiveVoteUpdater.LiveMessageHolder() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public LiveMessage getMessage() {
                return liveMessage;
            }

            @Override
            public void applyMessage(LiveMessage liveMessage) {
                if (PatchProxy.proxy(new Object[]{liveMessage}, this, changeQuickRedirect, false, 3608, new Class[]{LiveMessage.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Compares references, not content: the row is redrawn only while its tag is the
                // exact message object captured by this bind.
                if (voteViewHolder2.itemView.getTag(R.id.vote_layout) != getMessage()) {
                    return;
                }
                // The updated message is drawn but the tag keeps the original object, so later
                // updates for this registration still match the row.
                voteViewHolder2.voteLayout.bind(liveMessage, matchId);
            }
        });
        // Reports the chosen option's text together with the vote title. A null option sends the
        // event with neither title nor keyword.
        voteViewHolder.voteLayout.setOnVoteListener(new TextLiveVoteLayout.OnVoteListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onVote(int position, LiveMessage.VoteItemBean voteItemBean, String title) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), voteItemBean, title}, this, changeQuickRedirect, false, 3615, new Class[]{Integer.TYPE, LiveMessage.VoteItemBean.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsParams statisticsParams = new StatisticsParams();
                statisticsParams.setMatchId(matchId);
                if (activity != null) {
                    statisticsParams.setUrl(activity.getDetailUrl2());
                    statisticsParams.setType(activity.getType2());
                }
                if (voteItemBean != null) {
                    statisticsParams.setTitle(title);
                    statisticsParams.setKeyWord(voteItemBean.text);
                }
                Analytics.reportClick("综合内页", "点击话题选项", statisticsParams);
            }
        });
        // Runs after the listeners are wired, once for every bind.
        reportExposure(liveMessage);
    }

    public boolean isEmptyViewEnabled() {
        return emptyViewEnabled;
    }

    /**
     * Fills a pinned message row that the caller supplies; onCreateViewHolder never creates a
     * StickViewHolder.
     */
    public void bindStick(StickViewHolder stickViewHolder, final LiveMessage liveMessage) {
        if (PatchProxy.proxy(new Object[]{stickViewHolder, liveMessage}, this, changeQuickRedirect, false, 3591, new Class[]{StickViewHolder.class, LiveMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3616, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A text link takes priority over an image: when both are set, the tap opens the
                // link. When neither is set, the tap does nothing.
                if (!TextUtils.isEmpty(liveMessage.text_url)) {
                    openLink(liveMessage.text_url, liveMessage.url_op);
                } else if (!TextUtils.isEmpty(liveMessage.getWebpImg())) {
                    ImageOpener.getInstance().open(new ImageOpener.OpenRequest(activity, liveMessage.img_url, liveMessage.getImgOp()).setCaption(liveMessage.getWebpImg()));
                }
            }
        };
        stickViewHolder.itemView.setOnClickListener(clickListener);
        // The colour follows the same priority as the tap: a link or an image makes the title
        // primaryColor, anything else leaves it at textColor.
        if (!TextUtils.isEmpty(liveMessage.text_url)) {
            stickViewHolder.titleText.setTextColor(primaryColor);
        } else if (!TextUtils.isEmpty(liveMessage.getWebpImg())) {
            stickViewHolder.titleText.setTextColor(primaryColor);
        } else {
            stickViewHolder.titleText.setTextColor(textColor);
        }
        stickViewHolder.titleText.setHtml(liveMessage.live_text);
        // A server-sent text_color overrides the colour chosen above. Color.parseColor throws on
        // an unknown string, and in that case the title falls back to textColor.
        if (!TextUtils.isEmpty(liveMessage.text_color)) {
            try {
                stickViewHolder.titleText.setTextColor(Color.parseColor(liveMessage.text_color));
            } catch (Exception e) {
                e.printStackTrace();
                stickViewHolder.titleText.setTextColor(textColor);
            }
        }
    }

    private void bindGuess(GuessShowViewHolder guessShowViewHolder, LiveMessage liveMessage) {
        if (PatchProxy.proxy(new Object[]{guessShowViewHolder, liveMessage}, this, changeQuickRedirect, false, 3592, new Class[]{GuessShowViewHolder.class, LiveMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Parses guess_data only on the first bind and stores the result on the message. Rebinding
        // the same object reuses it, and later changes to guess_data are not read again.
        if (liveMessage.guessItem == null) {
            liveMessage.guessItem = gson.fromJson(liveMessage.guess_data, GuessData.GuessItem.class);
        }
        // The states normal, stop and opened or re_opened take labels from LabelDecoder, and drop
        // gets a fixed label. Any other status clears the text, so a recycled row never keeps a
        // stale state.
        if ("normal".equals(liveMessage.guessItem.status)) {
            guessShowViewHolder.stateText.setText(LabelDecoder.getNormalStatusText());
        } else if ("stop".equals(liveMessage.guessItem.status)) {
            guessShowViewHolder.stateText.setText(LabelDecoder.getStopStatusText());
        } else if ("drop".equals(liveMessage.guessItem.status)) {
            guessShowViewHolder.stateText.setText("流盘");
        } else if ("opened".equals(liveMessage.guessItem.status) || "re_opened".equals(liveMessage.guessItem.status)) {
            guessShowViewHolder.stateText.setText(LabelDecoder.getOpenedStatusText());
        } else {
            guessShowViewHolder.stateText.setText("");
        }
        if (TextUtils.isEmpty(liveMessage.guessItem.description)) {
            guessShowViewHolder.descriptionText.setVisibility(View.GONE);
        } else {
            guessShowViewHolder.descriptionText.setVisibility(View.VISIBLE);
            guessShowViewHolder.descriptionText.setText(liveMessage.guessItem.description);
        }
        guessShowViewHolder.titleText.setText(liveMessage.guessItem.title);
        guessShowViewHolder.titleText.setTextColor(textColor);
        // For a live_time shaped like yyyy-MM-dd HH:mm:ss, substring(11, length - 3) drops the
        // 11-character date prefix and the 3-character seconds suffix, leaving HH:mm. A shorter or
        // null value throws, and the catch shows the raw value instead.
        try {
            guessShowViewHolder.timeText.setText(liveMessage.live_time.substring(11, liveMessage.live_time.length() - 3));
        } catch (Exception e) {
            e.printStackTrace();
            guessShowViewHolder.timeText.setText(liveMessage.live_time);
        }
        // sn_team_name is preferred; user_chn is shown only when sn_team_name is empty.
        if (!TextUtils.isEmpty(liveMessage.sn_team_name)) {
            guessShowViewHolder.nameText.setText(liveMessage.sn_team_name);
        } else {
            guessShowViewHolder.nameText.setText(liveMessage.user_chn);
        }
        // Spacing is reapplied on every bind from the space_8 dimension, converted to whole
        // pixels.
        guessShowViewHolder.optionsGrid.setHorizontalSpacing((int) context.getResources().getDimension(R.dimen.space_8));
        guessShowViewHolder.optionsGrid.setVerticalSpacing((int) context.getResources().getDimension(R.dimen.space_8));
        // The grid's adapter is reused across rebinds; one is created only the first time this row
        // is bound.
        GuessOptionAdapter guessOptionAdapter = (GuessOptionAdapter) guessShowViewHolder.optionsGrid.getAdapter();
        if (guessOptionAdapter == null) {
            guessOptionAdapter = new GuessOptionAdapter(activity, inflater, null, false, guessCallback);
            guessShowViewHolder.optionsGrid.setAdapter(guessOptionAdapter);
        }
        // The flag passed with the item is true only while the status is normal.
        guessOptionAdapter.setItem(liveMessage.guessItem, "normal".equals(liveMessage.guessItem.status));
        guessOptionAdapter.notifyDataSetChanged();
    }

    private void bindText(TextViewHolder textViewHolder, final LiveMessage liveMessage) {
        if (PatchProxy.proxy(new Object[]{textViewHolder, liveMessage}, this, changeQuickRedirect, false, 3593, new Class[]{TextViewHolder.class, LiveMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new tracker and new listeners are set on every bind, replacing those left by the
        // message this recycled row showed before.
        final TouchPointTracker touchPointTracker = new TouchPointTracker();
        final View itemView = textViewHolder.itemView;
        itemView.setOnTouchListener(touchPointTracker);
        View.OnClickListener clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3617, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Tap priority is link, then guess text, then image. A link tap first sends click
                // pings with the touch-down and touch-up points and a rect of the row's measured
                // size, then opens the link.
                if (!TextUtils.isEmpty(liveMessage.text_url)) {
                    PingSender.sendClickPings(context, liveMessage.ua_click_ping_urls, touchPointTracker.getDownPoint(), touchPointTracker.getUpPoint(), new Rect(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight()));
                    openLink(liveMessage.text_url, liveMessage.url_op);
                } else if (!TextUtils.isEmpty(liveMessage.guess_text)) {
                    // A tap on guess text removes the tab named by LabelDecoder.getGuessLabel()
                    // from the tab controller, when a controller is found.
                    DetailTabController tabController = ManagerLocator.findTabController(activity);
                    if (tabController != null) {
                        tabController.removeTab(LabelDecoder.getGuessLabel());
                    }
                } else if (!TextUtils.isEmpty(liveMessage.getWebpImg())) {
                    ImageOpener.getInstance().open(new ImageOpener.OpenRequest(activity, liveMessage.img_url, liveMessage.getImgOp()).setCaption(liveMessage.getWebpImg()));
                }
            }
        };
        itemView.setOnClickListener(clickListener);
        // The message view gets the same listener, so a tap on the HTML text acts like a tap on
        // the row.
        textViewHolder.messageText.setOnClickListener(clickListener);
        // Posted so the pings run after this bind returns, when the row has normally been
        // measured. Its measured width and height form the visible rect that is sent.
        itemView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3618, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                PingSender.sendExposurePings(context, liveMessage.ua_ping_urls, new Rect(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight()));
            }
        });
        try {
            textViewHolder.timeText.setText(liveMessage.live_time.substring(11, liveMessage.live_time.length() - 3));
        } catch (Exception e) {
            e.printStackTrace();
            textViewHolder.timeText.setText(liveMessage.live_time);
        }
        if (!TextUtils.isEmpty(liveMessage.sn_team_name)) {
            textViewHolder.nameText.setText(liveMessage.sn_team_name);
        } else {
            textViewHolder.nameText.setText(liveMessage.user_chn);
        }
        // A link or guess text marks the message in primaryColor; everything else uses textColor.
        if (!TextUtils.isEmpty(liveMessage.text_url)) {
            textViewHolder.messageText.setTextColor(primaryColor);
        } else if (!TextUtils.isEmpty(liveMessage.guess_text)) {
            textViewHolder.messageText.setTextColor(primaryColor);
        } else {
            textViewHolder.messageText.setTextColor(textColor);
        }
        // A parseable text_color wins over the colour above; an unparseable one falls back to
        // textColor.
        if (!TextUtils.isEmpty(liveMessage.text_color)) {
            try {
                textViewHolder.messageText.setTextColor(Color.parseColor(liveMessage.text_color));
            } catch (Exception e2) {
                e2.printStackTrace();
                textViewHolder.messageText.setTextColor(textColor);
            }
        }
        // Fake bold is set on every bind, so it is also cleared for messages whose text_bold is
        // false.
        textViewHolder.messageText.getPaint().setFakeBoldText(liveMessage.text_bold);
        textViewHolder.messageText.setHtml(liveMessage.live_text);
        textViewHolder.messageText.setVisibility(View.VISIBLE);
        // Must run after live_text is set, because bindReply may replace the message text with
        // reply_text or hide the message view.
        bindReply(liveMessage, liveMessage.uid, textViewHolder.wallLayout, textViewHolder.wallIcon, textViewHolder.wallName, textViewHolder.wallText, textViewHolder.messageText);
        // An event name swaps the sender name for an icon. Without an event, the name shows and
        // the icon hides, so a recycled row does not keep an old icon.
        String event = nightMode ? liveMessage.event_night : liveMessage.event;
        if (TextUtils.isEmpty(event)) {
            textViewHolder.nameText.setVisibility(View.VISIBLE);
            textViewHolder.eventIcon.setVisibility(View.GONE);
        } else {
            textViewHolder.nameText.setVisibility(View.GONE);
            textViewHolder.eventIcon.setVisibility(View.VISIBLE);
            // The icon URL is the config prefix followed directly by the event name, with no
            // separator added.
            ImageLoader.loadImage(context, textViewHolder.eventIcon, iconPath + event, ImageLoader.getDefaultSetting());
        }
        if (!TextUtils.isEmpty(liveMessage.getWebpImg())) {
            // When the message has an image, its size is looked up and appended to the message
            // text once known.
            sizeCache.load(liveMessage.getWebpImg(), new SizeTextCallback(textViewHolder.messageText));
        } else {
            // With no image, the cache is asked to cancel a callback for this message view.
            sizeCache.cancelCallback(new SizeTextCallback(textViewHolder.messageText));
        }
    }

    /**
     * Shows or hides the reply block for uid. wallText is the reply user's text
     * and messageText is the message view.
     */
    private void bindReply(final LiveMessage liveMessage, final String uid, LinearLayout wallLayout, ImageView wallIcon, TextView wallName, HtmlView wallText, HtmlView messageText) {
        if (PatchProxy.proxy(new Object[]{liveMessage, uid, wallLayout, wallIcon, wallName, wallText, messageText}, this, changeQuickRedirect, false, 3594, new Class[]{LiveMessage.class, String.class, LinearLayout.class, ImageView.class, TextView.class, HtmlView.class, HtmlView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a real user, the reply block and its icon are hidden, and the message view keeps
        // the text bindText set.
        if (isBlankOrZero(uid)) {
            wallLayout.setVisibility(View.GONE);
            wallIcon.setVisibility(View.GONE);
        } else {
            wallLayout.setVisibility(View.VISIBLE);
            wallIcon.setVisibility(View.VISIBLE);
            wallName.setText(liveMessage.user_name);
            wallText.setHtml(liveMessage.user_live_text);
            String replyText = liveMessage.reply_text;
            ViewGroup.LayoutParams layoutParams = wallLayout.getLayoutParams();
            // Padding, background, margin and message visibility change only when the layout
            // params carry margins. With other params, only the name and user text are updated.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                // With no reply text, the main message view is hidden as well, so the row shows
                // only the user's own text with no frame.
                if (TextUtils.isEmpty(replyText)) {
                    messageText.setVisibility(View.GONE);
                    wallLayout.setPadding(0, 0, 0, 0);
                    wallLayout.setBackground(transparentDrawable);
                    marginLayoutParams.bottomMargin = 0;
                } else {
                    // With a reply text, the message view shows reply_text in place of live_text,
                    // and the block is framed with padding, background and a bottom gap.
                    messageText.setVisibility(View.VISIBLE);
                    messageText.setHtml(liveMessage.reply_text);
                    int padding = paddingSmall;
                    wallLayout.setPadding(padding, padding, padding, padding);
                    wallLayout.setBackground(tabBackground);
                    marginLayoutParams.bottomMargin = marginSmall;
                }
                // The params are set again so the changed bottom margin takes effect.
                wallLayout.setLayoutParams(marginLayoutParams);
            }
        }
        // Listeners are attached even while the block is hidden; openSpace returns early for a
        // blank or "0" uid.
        View.OnClickListener clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3619, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                openSpace(uid);
            }
        };
        wallLayout.setOnClickListener(clickListener);
        wallText.setOnClickListener(clickListener);
    }

    /**
     * Does nothing without an activity or a real uid. Otherwise it opens the user's space page
     * with the uid, the mobile platform and a fixed source label.
     */
    private void openSpace(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 3595, new Class[]{String.class}, Void.TYPE).isSupported || activity == null || isBlankOrZero(uid)) {
            return;
        }
        Intent intent = new Intent(activity, SpaceActivity.class);
        intent.putExtra("intent_string_uid", uid);
        intent.putExtra("intent_string_platform", "mobile");
        intent.putExtra("from", "综合内页_直播");
        activity.startActivity(intent);
    }

    private void openLink(String url, String urlOp) {
        if (PatchProxy.proxy(new Object[]{url, urlOp}, this, changeQuickRedirect, false, 3597, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The click is reported before any check, so it is sent even when navigation is skipped
        // below.
        reportTextClick(url);
        if (activity != null) {
            DetailTabController tabController = ManagerLocator.findTabController(activity);
            // If the tab controller says the URL is shown by a visible tab, nothing is opened.
            if (tabController != null && tabController.isTabVisible(url)) {
                return;
            }
            // WebToAppPage is tried first. Only when it does not open a local page does the type
            // parsed from urlOp choose the target.
            if (!WebToAppPage.openLocalPage(activity, url, "综合内页")) {
                String parseType = ImageOpener.parseType(urlOp);
                // Type "1" opens the in-app web page with deep links and permission requests
                // allowed.
                if ("1".equals(parseType)) {
                    WebParameter webParameter = new WebParameter(url);
                    webParameter.setSupportDeepLink(true);
                    webParameter.setAllowPermissionRequest(true);
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("web_parameter", webParameter);
                    intent.putExtra("from", "综合内页");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else if ("3".equals(parseType)) {
                    // Type "3" hands the URL to any app that can view it. The catch absorbs a
                    // failure such as no app being able to handle the intent.
                    try {
                        Intent intent2 = new Intent("android.intent.action.VIEW");
                        intent2.setData(Uri.parse(url));
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other type opens the play screen for a non-live URL with no list
                    // position (-1) and without requesting its data again.
                    PlayParameter playParameter = new PlayParameter();
                    playParameter.setHttpUrl(url);
                    playParameter.setLive(false);
                    playParameter.setListPosition(-1);
                    playParameter.setShowType(1);
                    playParameter.setNoRequestGetData(true);
                    PlayActivity.start(activity, playParameter);
                }
            }
        }
    }

    private void bindImage(final ImageViewHolder imageViewHolder, final LiveMessage liveMessage) {
        if (PatchProxy.proxy(new Object[]{imageViewHolder, liveMessage}, this, changeQuickRedirect, false, 3599, new Class[]{ImageViewHolder.class, LiveMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        final TouchPointTracker touchPointTracker = new TouchPointTracker();
        final View itemView = imageViewHolder.itemView;
        // The row's right margin depends on whether the message has a real user: 50dp for a user,
        // 0 for none.
        String uid = liveMessage.uid;
        ViewGroup.LayoutParams layoutParams2 = imageViewHolder.imageRoot.getLayoutParams();
        if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams2;
            if (isBlankOrZero(uid)) {
                marginLayoutParams.rightMargin = 0;
            } else {
                marginLayoutParams.rightMargin = rightMargin;
            }
            imageViewHolder.imageRoot.setLayoutParams(marginLayoutParams);
        }
        // Touch tracking, tap priority and exposure pings follow the same rules as in bindText.
        itemView.setOnTouchListener(touchPointTracker);
        View.OnClickListener clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3620, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!TextUtils.isEmpty(liveMessage.text_url)) {
                    PingSender.sendClickPings(context, liveMessage.ua_click_ping_urls, touchPointTracker.getDownPoint(), touchPointTracker.getUpPoint(), new Rect(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight()));
                    openLink(liveMessage.text_url, liveMessage.url_op);
                } else if (!TextUtils.isEmpty(liveMessage.guess_text)) {
                    DetailTabController tabController = ManagerLocator.findTabController(activity);
                    if (tabController != null) {
                        tabController.removeTab(LabelDecoder.getGuessLabel());
                    }
                } else if (!TextUtils.isEmpty(liveMessage.getWebpImg())) {
                    ImageOpener.getInstance().open(new ImageOpener.OpenRequest(activity, liveMessage.img_url, liveMessage.getImgOp()).setCaption(liveMessage.getWebpImg()));
                }
            }
        };
        itemView.setOnClickListener(clickListener);
        imageViewHolder.messageText.setOnClickListener(clickListener);
        itemView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3621, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                PingSender.sendExposurePings(context, liveMessage.ua_ping_urls, new Rect(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight()));
            }
        });
        try {
            imageViewHolder.timeText.setText(liveMessage.live_time.substring(11, liveMessage.live_time.length() - 3));
        } catch (Exception e) {
            e.printStackTrace();
            imageViewHolder.timeText.setText(liveMessage.live_time);
        }
        if (!TextUtils.isEmpty(liveMessage.sn_team_name)) {
            imageViewHolder.nameText.setText(liveMessage.sn_team_name);
        } else {
            imageViewHolder.nameText.setText(liveMessage.user_chn);
        }
        // The type parsed from the image op decides the layout. "6" shows the image inline; any
        // other value hides the image and shows only the message text.
        String parseType = ImageOpener.parseType(liveMessage.getImgOp());
        imageViewHolder.messageText.getPaint().setFakeBoldText(liveMessage.text_bold);
        imageViewHolder.messageText.setHtml(liveMessage.live_text);
        ViewGroup.LayoutParams layoutParams3 = imageViewHolder.imageContainer.getLayoutParams();
        // All three GIF overlays are hidden first, so a recycled row starts clean; the branches
        // below show only the overlays they need.
        imageViewHolder.gifPlayIcon.setVisibility(View.GONE);
        imageViewHolder.gifProgress.setVisibility(View.GONE);
        imageViewHolder.gifLoadFail.setVisibility(View.GONE);
        if (TextUtils.equals("6", parseType)) {
            if (!TextUtils.isEmpty(liveMessage.text_url)) {
                imageViewHolder.messageText.setTextColor(primaryColor);
            } else if (!TextUtils.isEmpty(liveMessage.guess_text)) {
                imageViewHolder.messageText.setTextColor(primaryColor);
            } else {
                imageViewHolder.messageText.setTextColor(textColor);
            }
            // A bad text_color keeps the colour set just above, while the non-inline branch falls
            // back to primaryColor instead.
            if (!TextUtils.isEmpty(liveMessage.text_color)) {
                try {
                    imageViewHolder.messageText.setTextColor(Color.parseColor(liveMessage.text_color));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // Clears any GIF listener left by a previous binding; only the GIF branch sets one
            // again.
            imageViewHolder.imageView.setOnClickListener(null);
            imageViewHolder.imageView.setClickable(false);
            if (liveMessage.is_gif) {
                // The width and height parsed from the image op set the aspect ratio; when none
                // can be parsed, 16:9 is used. Either way the size is bounded by minWidth,
                // maxImageWidth and maxWidth.
                int[] parseSize = ImageOpener.parseSize(liveMessage.getImgOp());
                layoutParams3.width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageViewHolder.imageContainer.setLayoutParams(layoutParams3);
                if (parseSize != null) {
                    imageViewHolder.imageView.setRatio(parseSize[0], parseSize[1], minWidth, maxImageWidth, maxWidth);
                } else {
                    imageViewHolder.imageView.setRatio(16, 9, minWidth, maxImageWidth, maxWidth);
                }
                imageViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageViewHolder.imageView.setVisibility(View.VISIBLE);
                // Unless this message is the expanded one or autoplay is on, only the thumbnail
                // loads and the play icon shows. Otherwise the full image loads and the progress
                // wheel is reset to 0% first.
                if (!expandedLiveId.equals(liveMessage.live_id) && !isGifAutoPlayEnabled()) {
                    ImageLoader.loadIntoTarget(imageViewHolder.imageView.getContext(), new DrawableTarget<Drawable>(imageViewHolder.imageView) {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void setResource(@Nullable Drawable drawable) {
                            if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 3622, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            imageViewHolder.imageView.setImageDrawable(drawable);
                        }
                    }, liveMessage.img_url_thumb, null, null, null);
                    imageViewHolder.gifPlayIcon.setVisibility(View.VISIBLE);
                    imageViewHolder.gifProgress.setVisibility(View.GONE);
                } else {
                    imageViewHolder.gifPlayIcon.setVisibility(View.GONE);
                    imageViewHolder.gifProgress.setText("0%");
                    imageViewHolder.gifProgress.setProgress(0);
                    imageViewHolder.gifProgress.setVisibility(View.VISIBLE);
                    loadImage(imageViewHolder.imageView, liveMessage.getWebpImg(), imageViewHolder.gifProgress, imageViewHolder.gifLoadFail, liveMessage.img_url_thumb);
                }
                // With autoplay on, a tap opens the image browser. Otherwise a tap while the play
                // icon is showing marks this message expanded and rebinds every row, and a tap
                // after that opens the browser.
                View.OnClickListener gifClickListener = new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3609, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (isGifAutoPlayEnabled()) {
                            ImageBrowserActvity.open(activity, liveMessage.getWebpImg(), liveMessage.img_url);
                        } else if (imageViewHolder.gifPlayIcon.getVisibility() == View.VISIBLE) {
                            expandedLiveId = liveMessage.live_id;
                            notifyDataSetChanged();
                        } else {
                            ImageBrowserActvity.open(activity, liveMessage.getWebpImg(), liveMessage.img_url);
                        }
                    }
                };
                imageViewHolder.gifPlayIcon.setOnClickListener(gifClickListener);
                imageViewHolder.imageView.setOnClickListener(gifClickListener);
            } else {
                int[] parseSize2 = ImageOpener.parseSize(liveMessage.getImgOp());
                layoutParams3.width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageViewHolder.imageContainer.setLayoutParams(layoutParams3);
                if (parseSize2 != null) {
                    imageViewHolder.imageView.setRatio(parseSize2[0], parseSize2[1], minWidth, maxImageWidth, maxWidth);
                } else {
                    imageViewHolder.imageView.setRatio(16, 9, minWidth, maxImageWidth, maxWidth);
                }
                imageViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageViewHolder.imageView.setVisibility(View.VISIBLE);
                // A still image loads its webp URL directly, with no progress wheel or thumbnail.
                ImageLoader.loadIntoTarget(imageViewHolder.imageView.getContext(), new DrawableTarget<Drawable>(imageViewHolder.imageView) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void setResource(@Nullable Drawable drawable) {
                        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 3610, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        imageViewHolder.imageView.setImageDrawable(drawable);
                    }
                }, liveMessage.getWebpImg(), null, null, null);
            }
        } else {
            // Outside the inline case the container wraps its content and the image is hidden. The
            // text uses text_color when it parses, and primaryColor otherwise.
            layoutParams3.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageViewHolder.imageContainer.setLayoutParams(layoutParams3);
            imageViewHolder.imageView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(liveMessage.text_color)) {
                try {
                    imageViewHolder.messageText.setTextColor(Color.parseColor(liveMessage.text_color));
                } catch (Exception e3) {
                    e3.printStackTrace();
                    imageViewHolder.messageText.setTextColor(primaryColor);
                }
            } else {
                imageViewHolder.messageText.setTextColor(primaryColor);
            }
            if (!TextUtils.isEmpty(liveMessage.getWebpImg())) {
                // The fetched size is appended to the message text, as in bindText.
                sizeCache.load(liveMessage.getWebpImg(), new SizeTextCallback(imageViewHolder.messageText));
            } else {
                sizeCache.cancelCallback(new SizeTextCallback(imageViewHolder.messageText));
            }
        }
        // Runs last, so a reply may replace or hide the message text set above.
        bindReply(liveMessage, uid, imageViewHolder.wallLayout, imageViewHolder.wallIcon, imageViewHolder.wallName, imageViewHolder.wallText, imageViewHolder.messageText);
    }

    public int getMessageType(LiveMessage liveMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{liveMessage}, this, changeQuickRedirect, false, 3601, new Class[]{LiveMessage.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Checked in a fixed order: vote, then non-empty guess_data, then a webp image, and text
        // otherwise. A message that has both guess_data and an image is therefore shown as a guess
        // row.
        if (isVoteMessage(liveMessage)) {
            return 4;
        }
        if (!TextUtils.isEmpty(liveMessage.guess_data)) {
            return 1;
        }
        return !TextUtils.isEmpty(liveMessage.getWebpImg()) ? 2 : 0;
    }

    /**
     * Clears the size cache and drops the inflater, activity and context. Call it only once the
     * adapter will no longer create or bind rows, since those paths use the dropped references.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3605, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        sizeCache.clearAll();
        if (inflater != null) {
            inflater = null;
        }
        if (activity != null) {
            activity = null;
        }
        if (context != null) {
            context = null;
        }
    }

    /**
     * Loads imageUrl into imageView, showing the wheel's progress and the fail icon on error.
     */
    private void loadImage(final ImageView imageView, String imageUrl, final ProgressWheel progressWheel, final ImageView failIcon, String thumbnailUrl) {
        if (PatchProxy.proxy(new Object[]{imageView, imageUrl, progressWheel, failIcon, thumbnailUrl}, this, changeQuickRedirect, false, 3606, new Class[]{ImageView.class, String.class, ProgressWheel.class, ImageView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The placeholder and error drawable are the image view's current drawable, so what it
        // already shows stays up while loading and after a failure. thumbnailUrl is loaded as the
        // thumbnail request.
        ImageSetting setting = new ImageSetting.ImageSettingBuilder(new ImageSetting.ImageSettingBuilder().setPlaceholder(imageView.getDrawable()).setErrorDrawable(imageView.getDrawable()).setDefaultImage(R.drawable.loadimage_small_default).build()).thumbnail(ImageLoader.getGlideRequest(activity, thumbnailUrl)).build();
        ImageLoader.loadIntoTarget(context, new DrawableTarget<Drawable>(imageView) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void setResource(@Nullable Drawable drawable) {
                if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 3611, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                    return;
                }
                imageView.setImageDrawable(drawable);
            }
        }, imageUrl, setting, new ImageLoadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onImageFailed(String path, Exception exc) {
                if (PatchProxy.proxy(new Object[]{path, exc}, this, changeQuickRedirect, false, 3612, new Class[]{String.class, Exception.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure the fail icon replaces the image and the wheel. bindImage makes the
                // image visible and hides the fail icon again on the next bind.
                failIcon.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                progressWheel.setVisibility(View.GONE);
            }

            @Override
            public void onImageReady(Drawable drawable, boolean immediately) {
                if (PatchProxy.proxy(new Object[]{drawable, new Byte(immediately ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3613, new Class[]{Drawable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The wheel hides as soon as the image is ready, whatever the progress last
                // reported.
                progressWheel.setVisibility(View.GONE);
            }
        }, new ProgressListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgress(long progress, long total, boolean done) {
                if (PatchProxy.proxy(new Object[]{new Long(progress), new Long(total), new Byte(done ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3614, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // done hides the wheel, but the progress and text below are still updated for that
                // last call.
                if (done) {
                    progressWheel.setVisibility(View.GONE);
                }
                // For 50 of 200 bytes, fraction is 0.25, the wheel gets AppUtils.toAngle(0.25),
                // and the text reads "25%".
                float fraction = (((float) progress) * 1.0f) / ((float) total);
                // Errors from setting the wheel are printed and ignored, so a bad update never
                // breaks loading.
                try {
                    progressWheel.setProgress((int) AppUtils.toAngle(fraction));
                    progressWheel.setText(((int) (fraction * 100.0f)) + "%");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only stores the flag. isEmpty reads it on its next call, and no notify is sent.
     */
    public void setEmptyViewEnabled(boolean enabled) {
        emptyViewEnabled = enabled;
    }

    /**
     * Declared as an inner class rather than static, because the rule link reaches the adapter's
     * activity.
     */
    public class GuessShowViewHolder extends RecyclerView.ViewHolder {
        public final View cancelIcon;
        public final View messageContainer;
        public final GridView optionsGrid;
        public final TextView descriptionText;
        public final TextView nameText;
        public final TextView ruleText;
        public final TextView stateText;
        public final TextView timeText;
        public final TextView titleText;
        public final View indicatorView;

        public GuessShowViewHolder(View view) {
            super(view);
            optionsGrid = (GridView) view.findViewById(R.id.item_textliveGuess_guessOptions_gridView);
            stateText = (TextView) view.findViewById(R.id.item_textliveGuess_guessState_textView);
            titleText = (TextView) view.findViewById(R.id.item_textliveGuess_guessTitle_textView);
            descriptionText = (TextView) view.findViewById(R.id.item_textliveGuess_guessDescription_textView);
            ruleText = (TextView) view.findViewById(R.id.item_textliveGuess_guessRule_textView);
            // The rule label is set once when the holder is created, not on each bind.
            ruleText.setText(LabelDecoder.getGuessLabel() + "规则");
            nameText = (TextView) itemView.findViewById(R.id.item_textliveGuess_name_textView);
            timeText = (TextView) itemView.findViewById(R.id.item_textliveGuess_time_textView);
            cancelIcon = itemView.findViewById(R.id.iv_stick_cancel);
            messageContainer = itemView.findViewById(R.id.ll_msg_container);
            indicatorView = itemView.findViewById(R.id.indicator_view);
            // Opens the guess rules in the in-app web page, using the adapter's activity at tap
            // time.
            ruleText.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3625, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("web_parameter", new WebParameter("http://guess.example/guess/rule.html"));
                    intent.putExtra("from", "综合内页");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            });
        }
    }

    public static class VoteViewHolder extends RecyclerView.ViewHolder {
        public final TextLiveVoteLayout voteLayout;

        public VoteViewHolder(@NonNull View view) {
            super(view);
            voteLayout = (TextLiveVoteLayout) view.findViewById(R.id.vote_layout);
        }
    }

    /**
     * The wall views and imageRoot are private, yet the adapter reads them directly as their
     * enclosing class.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final HtmlView messageText;
        public final TextView nameText;
        public final TextView timeText;
        public final LimitSizeRatioImageView imageView;
        public final RelativeLayout imageContainer;
        public final View stickCancel;
        private final LinearLayout wallLayout;
        public final ImageView gifPlayIcon;
        private final ImageView wallIcon;
        private final TextView wallName;
        public final ProgressWheel gifProgress;
        public final ImageView gifLoadFail;
        private final HtmlView wallText;
        private final RelativeLayout imageRoot;
        public final View indicatorView;

        public ImageViewHolder(View view) {
            super(view);
            messageText = (HtmlView) view.findViewById(R.id.item_textlive_message_textView);
            nameText = (TextView) view.findViewById(R.id.item_textlive_name_textView);
            timeText = (TextView) view.findViewById(R.id.item_textlive_time_textView);
            imageView = (LimitSizeRatioImageView) view.findViewById(R.id.item_textlive_image_iv);
            imageContainer = (RelativeLayout) view.findViewById(R.id.item_textlive_ll);
            stickCancel = view.findViewById(R.id.iv_stick_cancel);
            gifPlayIcon = (ImageView) view.findViewById(R.id.item_gif_play_iv);
            gifProgress = (ProgressWheel) view.findViewById(R.id.item_gif_pb);
            gifLoadFail = (ImageView) view.findViewById(R.id.item_gif_loadfail_iv);
            wallLayout = (LinearLayout) view.findViewById(R.id.ll_on_wall);
            wallName = (TextView) view.findViewById(R.id.tv_wall_name);
            wallText = (HtmlView) view.findViewById(R.id.hv_wall);
            wallIcon = (ImageView) view.findViewById(R.id.iv_on_wall);
            imageRoot = (RelativeLayout) view.findViewById(R.id.rl_img);
            indicatorView = view.findViewById(R.id.indicator_view);
        }
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final View messageContainer;
        public final HtmlView messageText;
        public final TextView nameText;
        public final TextView timeText;
        private final ImageView eventIcon;
        private final LinearLayout wallLayout;
        private final TextView wallName;
        private final HtmlView wallText;
        public final View stickCancel;
        private final ImageView wallIcon;
        public final View indicatorView;

        public TextViewHolder(View view) {
            super(view);
            messageText = (HtmlView) view.findViewById(R.id.item_textlive_message_textView);
            nameText = (TextView) view.findViewById(R.id.item_textlive_name_textView);
            timeText = (TextView) view.findViewById(R.id.item_textlive_time_textView);
            stickCancel = view.findViewById(R.id.iv_stick_cancel);
            messageContainer = view.findViewById(R.id.rl_msg_container);
            eventIcon = (ImageView) view.findViewById(R.id.iv_event);
            wallLayout = (LinearLayout) view.findViewById(R.id.ll_on_wall);
            wallName = (TextView) view.findViewById(R.id.tv_wall_name);
            wallText = (HtmlView) view.findViewById(R.id.hv_wall);
            wallIcon = (ImageView) view.findViewById(R.id.iv_on_wall);
            indicatorView = view.findViewById(R.id.indicator_view);
        }
    }

    public static class StickViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cancelIcon;
        public final View line;
        public final MarqueeHtmlView titleText;

        public StickViewHolder(View view) {
            super(view);
            titleText = (MarqueeHtmlView) view.findViewById(R.id.tv_msg_title);
            cancelIcon = (ImageView) view.findViewById(R.id.iv_stick_cancel);
            line = view.findViewById(R.id.line);
        }
    }

    /**
     * Adds the formatted size in parentheses to whatever text the view holds when the result
     * arrives. Non-positive lengths and a view that has already been released are skipped.
     */
    public static class SizeTextCallback extends CachedDataLoader.ViewCallback<Long> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SizeTextCallback(View view) {
            super(view);
        }

        @Override
        public void onResult(Long l) {
            HtmlView htmlView;
            if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 3626, new Class[]{Long.class}, Void.TYPE).isSupported || l <= 0 || (htmlView = (HtmlView) viewRef.get()) == null) {
                return;
            }
            htmlView.setHtml(htmlView.getText().toString() + "(" + DateTimeUtils.formatFileSize((double) l.longValue()) + ")");
        }

        /**
         * Nothing is shown while the size loads; the text stays as it was bound.
         */
        @Override
        public void showPlaceholder() {
        }
    }

    /**
     * Built only inside the adapter through its private constructor. Each fetch returns the URL's
     * content length from UrlUtils, and that value becomes the cached size.
     */
    public static class SizeLoader implements CachedDataLoader.DataFetcher2<String, Long> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SizeLoader() {
        }

        @Override
        public Long fetch(String url) throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3624, new Class[]{String.class}, Long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
            return UrlUtils.fetchContentLength(url);
        }
    }

    /**
     * Records where the latest touch went down and came up, in the view's own coordinates, for the
     * click pings.
     */
    public static final class TouchPointTracker implements View.OnTouchListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Point downPoint;
        private final Point upPoint;

        private TouchPointTracker() {
            downPoint = new Point();
            upPoint = new Point();
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 3623, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP. Moves and cancels are ignored, so
            // the points from an earlier gesture stay until they are overwritten.
            switch (motionEvent.getAction()) {
                case 0:
                    downPoint.x = (int) motionEvent.getX();
                    downPoint.y = (int) motionEvent.getY();
                    break;
                case 1:
                    upPoint.x = (int) motionEvent.getX();
                    upPoint.y = (int) motionEvent.getY();
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs.
            return false;
        }

        /**
         * Returns the live Point objects, not copies, so their values change with the next touch.
         */
        private Point getDownPoint() {
            return downPoint;
        }

        private Point getUpPoint() {
            return upPoint;
        }
    }
}
