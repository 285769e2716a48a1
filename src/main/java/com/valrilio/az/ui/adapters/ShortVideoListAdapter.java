/*
 * Supplies rows of VideoItemInfo to a RecyclerView through HFAdapter's header/footer scheme, and
 * serves as the IDataAdapter that a paging controller fills by calling notifyDataChanged. Every
 * page lands in one shared items list, and each bind method reads that list by position.
 * selectedPosition, reachedEnd and the two CachedDataLoader instances are state that survives
 * across binds and data updates. getItemViewTypeHF answers 1 for every position, so
 * onCreateViewHolderHF inflates the short-video layout and onBindViewHolderHF routes to
 * bindShortVideoItem. That method sizes the video area, loads images, requests comment and play
 * counts asynchronously, and routes taps to ItemActionListener or to a SpaceActivity launch. Most
 * methods first ask PatchProxy whether the changeQuickRedirect hook handles the call, and if so
 * they return that result without running their own body.
 */
package com.valrilio.az.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.gif.GifItem;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.entries.video.VideoPlayNumInfo;
import com.valrilio.az.ui.contollers.space.SpaceActivity;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoListAdapter extends HFAdapter implements IDataAdapter<ArrayList<VideoItemInfo>> {
    /**
     * Static hook that every PatchProxy.proxy call in this class receives. When the hook reports
     * isSupported, the calling method returns the hook's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by notifyDataChanged when a refresh or a load-more arrives with no data, and cleared as
     * soon as a non-empty page is applied. While it is true, isEmpty answers false even if items
     * holds nothing.
     */
    boolean reachedEnd;
    /**
     * Read only by getTimeAgoText, where zero counts as no update time.
     */
    private long lastUpdateTime;
    /**
     * The single backing list for all rows. Bind methods index into it with the adapter position,
     * so any change made to it must be followed by a notify call.
     */
    private ArrayList<VideoItemInfo> items = new ArrayList<>();
    private LayoutInflater inflater;
    private ItemClickListener itemClickListener;
    private ItemActionListener actionListener;

    /**
     * Comment counts, keyed by the item's pinglun string. A refresh in notifyDataChanged clears
     * it, and so does clearCaches.
     */
    private CachedDataLoader<String, String> commentLoader;
    /**
     * Width basis for the short-video layout. It is taken from the screen height in landscape and
     * from the screen width otherwise, and it is fixed once the constructor has run.
     */
    private int screenWidth;
    /**
     * Default cover height in a 16:9 ratio to screenWidth. getShowHeight receives it together with
     * screenWidth.
     */
    private int coverHeight;
    private int bgColor = 0;

    /**
     * Position of the row that shows the tap-to-refresh banner. -1 means no row shows it, and
     * notifyDataChanged resets it to -1 when a new page replaces a list that had reached its end.
     */
    private int selectedPosition = -1;
    /**
     * Text placed in front of the fixed banner suffix wherever a bind method fills refreshText.
     */
    private String newCountPrefix = null;
    private RefreshListener refreshListener;
    /**
     * Multiplier handed to ScaleTextView.setScaleTextSize for every title. It changes only in
     * loadFontSize.
     */
    private float fontScale = 1.0f;

    /**
     * Play counts keyed by video_id, fetched through PlayNumLoader. Only clearCaches empties it.
     */
    private CachedDataLoader<String, String> playNumLoader;
    /**
     * Application context, used to start SpaceActivity from click handlers and for screen
     * measurements. Because it is not an Activity, the launch intents need FLAG_ACTIVITY_NEW_TASK.
     */
    private Context appContext;

    /**
     * Looked up by the news-style bind methods to pick readTextColor or unreadTextColor for a
     * title, depending on whether the item's url has a record.
     */
    private OPRecordDao readRecordDao;
    private int readTextColor;
    private int unreadTextColor;

    /**
     * When true, the close button stays hidden on every news-style row, whatever disable_black
     * says.
     */
    private boolean blockEnabled;

    private String category;

    private BindListener bindListener;

    /**
     * Both caches get their fetchers here and all sizes and colours are resolved here, so they
     * must exist before any bind. Example: a 1080-pixel portrait width gives coverHeight 1080 / 16
     * * 9 = 67 * 9 = 603, because the integer division runs first.
     */
    public ShortVideoListAdapter(Context context, boolean blockEnabled) {
        super();
        this.inflater = LayoutInflater.from(context);
        commentLoader = new CachedDataLoader<>();
        commentLoader.setFetcher(new CommentFetcher());
        playNumLoader = new CachedDataLoader<>();
        playNumLoader.setFetcher(new PlayNumLoader());

        if (ScreenUtils2.isLandscape(context)) {
            screenWidth = ScreenUtils2.getScreenHeight();
        } else {
            screenWidth = ScreenUtils2.getScreenWidth();
        }
        coverHeight = screenWidth / 16 * 9;

        appContext = context.getApplicationContext();
        bgColor = ThemeResolver.getThemeColor(appContext, R.attr.bg_color_ffffff_252525);

        readRecordDao = new OPRecordDao(context);
        readTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);
        unreadTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);

        this.blockEnabled = blockEnabled;

        // Reads the stored font size once, so titles have a scale from the very first bind.
        loadFontSize();
    }


    /**
     * View-type codes. onCreateViewHolderHF compares its int argument against them to choose a
     * layout, and onBindViewHolderHF compares getItemViewTypeHF against them to choose a binder.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_SHORT_VIDEO = 1;
    private static final int TYPE_LARGE_IMAGE = 2;
    private static final int TYPE_THREE_IMAGE = 3;

    /**
     * Formats the time since lastUpdateTime as whole hours, then as whole minutes, then as the
     * just-now text. Only the largest non-zero unit is used. Example: 3725 seconds gives h = 1 and
     * the hours text, 150 seconds gives m = 2 and the minutes text, and 45 seconds gives the
     * just-now text.
     */
    public String getTimeAgoText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3892, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (lastUpdateTime == 0) {
            return "刚刚";
        }
        // Milliseconds are converted to whole seconds before the split into hours, minutes and
        // seconds. The seconds value s is computed but takes no part in the result.
        long divTime = (System.currentTimeMillis() - lastUpdateTime) / 1000;
        long h = divTime / 3600;
        long m = divTime % 3600 / 60;
        long s = divTime % 60;
        if (h > 0) {
            return h + "小时前";
        }
        if (m > 0) {
            return m + "分钟前";
        }
        return "刚刚";
    }


    /**
     * Returns the live backing list rather than a copy. getData does the same.
     */
    public List<VideoItemInfo> getItems() {
        return items;
    }

    /**
     * Converts the stored font-size setting (18 when none is stored) into fontScale. Rows already
     * on screen only pick up the new scale when they are bound again.
     */
    public void loadFontSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3876, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fontScale = FontSizeUtils.getFontScale(LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18));
    }

    /**
     * Returns null when position is at or past the end of the list. A negative position still
     * reaches ArrayList.get and throws.
     */
    public VideoItemInfo getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3883, new Class[]{Integer.TYPE}, VideoItemInfo.class);
        if (result.isSupported) {
            return (VideoItemInfo) result.result;
        }
        return items.size() > position ? items.get(position) : null;
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3890, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    /**
     * Every position reports view type 1, which equals TYPE_SHORT_VIDEO.
     */
    @Override
    public int getItemViewTypeHF(int position) {
        return 1;
    }

    public boolean isReachedEnd() {
        return reachedEnd;
    }

    /**
     * Answers false whenever reachedEnd is set, even with no rows. Otherwise it answers true for a
     * null or empty list. Example: reachedEnd true with 0 items gives false, and reachedEnd false
     * with 0 items gives true.
     */
    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3882, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return reachedEnd ? false : items == null || items.size() == 0;
    }

    @Override
    public void onBindViewHolderHF( RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 3885, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getItemViewTypeHF(position) == TYPE_SHORT_VIDEO) {
            bindShortVideoItem(holder, position);
        } else
        if (getItemViewTypeHF(position) == TYPE_LARGE_IMAGE) {
            bindLargeImageItem(holder, position);
        } else if (getItemViewTypeHF(position) == TYPE_THREE_IMAGE) {
            bindThreeImageItem(holder, position);
        } else {
            bindNormalItem(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup p,  final int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{p, new Integer(position)}, this, changeQuickRedirect, false, 3884, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        if (position == TYPE_SHORT_VIDEO) {
            View itemView = inflater.inflate(R.layout.item_short_video, p, false);
            ViewHolder holder = new ViewHolder(itemView);
            return holder;
        } else if (position == TYPE_LARGE_IMAGE) {
            return new VideoViewHolder(inflater.inflate(R.layout.item_news_large, p, false));
        } else if (position == TYPE_THREE_IMAGE) {
            return new VideoViewHolder(inflater.inflate(R.layout.item_news_three, p, false));
        } else {
            return new VideoViewHolder(inflater.inflate(R.layout.item_news, p, false));
        }

    }

    /**
     * Tells RecyclerView about the change only when there was a list to clear.
     */
    public void clearItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3877, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Fills a short-video row. It sizes the video frames, loads images, starts the asynchronous
     * count lookups and attaches click handlers. Each handler captures this bind's position and
     * item, so a change to the list needs a rebind to keep them accurate.
     */
    public void bindShortVideoItem(RecyclerView.ViewHolder viewHolder, final int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 3889, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final VideoItemInfo item = items.get(position);
        final ViewHolder vh = (ViewHolder) viewHolder;
        // The outer frame and the inner video view both take the full screenWidth and the height
        // from item.getShowHeight. Both must stay the same size so that the centred front
        // thumbnail lines up inside them.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vh.videoFrame.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = item.getShowHeight(screenWidth, coverHeight);

        vh.videoFrame.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) vh.videoView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = item.getShowHeight(screenWidth, coverHeight);
        vh.videoView.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) vh.thumbnailFront.getLayoutParams();
        // The front thumbnail takes its own width and height from the item, measured against the
        // shown height, and is centred in its parent by the rule added below.
        layoutParams.width = item.getVideoWidth(screenWidth, item.getShowHeight(screenWidth, coverHeight));
        layoutParams.height = item.getVideoHeight(screenWidth, item.getShowHeight(screenWidth, coverHeight));

        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        vh.thumbnailFront.setLayoutParams(layoutParams);
        // With no video_ratio the image is fitted whole; with one it is cropped to fill the
        // computed box.
        if (TextUtils.isEmpty(item.video_ratio)) {
            vh.thumbnailFront.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            vh.thumbnailFront.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // FILL_AND_STROKE with a 0.7 stroke thickens the title glyphs. It is set on every bind
        // because recycled holders keep their paint.
        vh.title.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        vh.title.getPaint().setStrokeWidth(0.7f);
        vh.title.setText(Html.fromHtml(item.title));
        vh.title.setScaleTextSize(fontScale);

        // The time view shows user_name and is hidden when that name is empty.
        vh.time.setText(item.user_name);
        vh.time.setVisibility(TextUtils.isEmpty(item.user_name) ? View.GONE : View.VISIBLE);

        vh.videoTime.setText(item.video_number);
        vh.videoTime.setVisibility(TextUtils.isEmpty(item.video_number) ? View.GONE : View.VISIBLE);

        vh.thumbnailLayout.setVisibility(View.VISIBLE);
        vh.playNumLayout.setVisibility(View.VISIBLE);
        vh.title.setVisibility(View.VISIBLE);

        ImageLoader.loadImage(vh.userAvatar.getContext(), vh.userAvatar, item.user_avatar, ImageLoader.userIconSetting);
        vh.userAvatar.setBorderColor(bgColor);
        vh.userAvatar.setBorderWidth(2);
        vh.userAvatar.setVisibility(TextUtils.isEmpty(item.user_avatar) ? View.GONE : View.VISIBLE);
        // The tag records whether an avatar URL was present as a Boolean, which other code can
        // read back from the view.
        vh.userAvatar.setTag(!TextUtils.isEmpty(item.user_avatar));

        // For a vertical video the back image gets a blurred copy of the thumbnail. The sharp
        // front copy stays INVISIBLE until its load succeeds, and onImageFailed leaves it
        // invisible.
        if (item.isScreenVertical()) {
            vh.thumbnailFront.setVisibility(View.INVISIBLE);
            ImageLoader.loadImage(vh.thumbnail.getContext(), vh.thumbnail, item.thumbnail, ImageLoader.getBlurSetting(25, 5), false, null, null, false);
            ImageLoader.loadImage(vh.thumbnailFront.getContext(), vh.thumbnailFront, item.thumbnail, ImageLoader.getThemeSetting(), false, new ImageLoadCallback() {
                @Override
                public void onImageReady(Drawable resource, boolean isInCache) {
                    if (PatchProxy.proxy(new Object[]{resource, new Byte(isInCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3894, new Class[]{Drawable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    vh.thumbnailFront.setVisibility(View.VISIBLE);
                }

                @Override
                public void onImageFailed(String url, Exception e) {

                }
            }, null, false);
        } else {
            // A non-vertical video shows only the back thumbnail, and the front view is GONE so it
            // takes up no space.
            vh.thumbnailFront.setVisibility(View.GONE);
            ImageLoader.loadImage(vh.thumbnail.getContext(), vh.thumbnail, item.thumbnail, ImageLoader.getThemeSetting(), false, null, null, false);
        }
        // The comment count is requested only when pinglun is non-empty. CommentCountCallback
        // writes the loaded text into the comment view.
        if (!TextUtils.isEmpty(item.pinglun)) {
            vh.comment.setVisibility(View.VISIBLE);
            commentLoader.load(item.pinglun, new CommentCountCallback(vh.comment));
        } else {
            vh.comment.setVisibility(View.GONE);
        }

        // The play count is requested for every row, keyed by video_id. PlayNumCallback shows or
        // hides the count together with its label.
        playNumLoader.load(item.video_id, new PlayNumCallback(vh.playNum, vh.playNumText));
        // Only the row at selectedPosition shows the refresh banner. With the initial value of -1,
        // no row shows it.
        vh.refreshLayout.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        if (selectedPosition == position) {
            vh.refreshText.setText(newCountPrefix + "看到这里，点击刷新");
        }
        // The banner click handler is attached only when a RefreshListener has been set.
        if (refreshListener != null) {
            vh.refreshLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3895, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    refreshListener.onRefresh();
                }
            });
        }

        if (!TextUtils.isEmpty(item.type_mark)) {
            vh.tipText.setText(item.type_mark);
            vh.tipText.setVisibility(View.VISIBLE);
        } else {
            vh.tipText.setVisibility(View.GONE);
        }
        // If an action listener exists and does not intercept this position, the tap goes to
        // onActionClick. Otherwise, including when no listener is set, the tap opens SpaceActivity
        // for the item's m_uid. FLAG_ACTIVITY_NEW_TASK is needed because appContext is not an
        // Activity.
        vh.time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3896, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (actionListener != null && !actionListener.interceptAction(position)) {
                    actionListener.onActionClick(position, item, vh.itemView);
                } else {
                    Intent intent = new Intent(appContext, SpaceActivity.class);
                    intent.putExtra("intent_string_uid", item.m_uid);
                    intent.putExtra("intent_index", 5);
                    intent.putExtra("intent_string_platform", "mobile");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                }

            }
        });
        // Same routing as the name tap. Without a listener, or when the listener intercepts the
        // position, the user's space opens.
        vh.userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3897, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (actionListener != null && !actionListener.interceptAction(position)) {
                    actionListener.onActionClick(position, item, vh.itemView);
                } else {

                    Intent intent = new Intent(appContext, SpaceActivity.class);
                    intent.putExtra("intent_string_uid", item.m_uid);
                    intent.putExtra("intent_index", 5);
                    intent.putExtra("intent_string_platform", "mobile");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                }
            }
        });
        vh.playNumLayout.setVisibility(View.VISIBLE);
        // The thumbnail area and the play icon always call onActionClick without consulting
        // interceptAction, and do nothing when no listener is set.
        vh.thumbnailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3898, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (actionListener != null) {
                    actionListener.onActionClick(position, item, vh.itemView);
                }
            }
        });
        vh.playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3899, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (actionListener != null) {
                    actionListener.onActionClick(position, item, vh.itemView);
                }
            }
        });

        // The bottom bar consults interceptAction: an intercepted position goes to onActionTapped,
        // any other position to onActionClick.
        vh.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3900, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (actionListener != null) {
                    if (actionListener.interceptAction(position)) {
                        actionListener.onActionTapped(position, item, vh.itemView);
                    } else {
                        actionListener.onActionClick(position, item, vh.itemView);
                    }
                }
            }
        });
        // The comment view and moreText pass the tapped view along when the position is
        // intercepted, so the listener knows which child was touched. Otherwise they fall back to
        // onActionClick.
        vh.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3901, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (actionListener != null) {
                    if (actionListener.interceptAction(position)) {
                        actionListener.onActionClickWithView(position, item, view, vh.itemView);
                    } else {
                        actionListener.onActionClick(position, item, vh.itemView);
                    }
                }
            }
        });

        // The row root gets no click handler in this layout, which also removes any handler left
        // on a recycled holder, so only the child views react to taps.
        vh.itemView.setOnClickListener(null);

        vh.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3902, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (actionListener != null) {
                    if (actionListener.interceptAction(position)) {
                        actionListener.onActionClickWithView(position, item, view, vh.itemView);
                    } else {
                        actionListener.onActionClick(position, item, vh.itemView);
                    }
                }
            }
        });

        // Only the first row gets top padding equal to the status-bar height plus 48 dp. Every
        // other row resets it to zero, because holders are reused across positions.
        if (position == 0) {
            vh.background.setPadding(0, ScreenUtils2.getStatusBarHeight(appContext) + ScreenUtils2.dpToPx(appContext, 48), 0, 0);
        } else {
            vh.background.setPadding(0, 0, 0, 0);
        }
        // Called last, after every view of the row has been filled.
        if (bindListener != null) {
            bindListener.onItemBound(viewHolder.itemView, item);
        }
    }

    // Smallest non-zero video id in the list
    public String getMaxVideoId() {
        // Each video_id goes through Integer.parseInt, so a null, non-numeric or out-of-range id
        // throws NumberFormatException. A running value of 0 is replaced by the next id. Example:
        // ids 30, 12, 45 give 12. Returns null for a null or empty list.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3878, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (items != null && items.size() > 0) {
            int vId = 0;
            for (VideoItemInfo item : items) {
                int tId = Integer.parseInt(item.video_id);
                if (vId > tId || vId == 0) {
                    vId = tId;
                }
            }
            return String.valueOf(vId);
        }
        return null;
    }

    /**
     * Collects the ids of items whose ctime plus the configured hot_time is still later than the
     * server time in seconds, and joins them with commas. Example: hot_time 3600 at time 1000000
     * keeps ctime 997000 (1000600 is later) and drops ctime 996000 (999600 is not). Returns an
     * empty string when no item qualifies.
     */
    public String getHotVideoIds() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3879, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String ids = "";
        long hotTime = ConfigManager.getConfig().s_video.hot_time;
        // Server time arrives in milliseconds and is divided by 1000 so that it uses the same
        // seconds scale as ctime plus hot_time.
        long current = ConfigManager.getServerTime() / 1000;
        if (items != null && items.size() > 0) {
            for (VideoItemInfo item : items) {
                if (item.ctime + hotTime > current) {
                    if (TextUtils.isEmpty(ids)) {
                        ids = item.video_id;
                    } else {
                        ids = ids + "," + item.video_id;
                    }
                }
            }
        }
        return ids;
    }

    @Override
    public ArrayList<VideoItemInfo> getData() {
        return this.items;
    }

    @Override
    public void notifyDataChanged(ArrayList<VideoItemInfo> data, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3880, new Class[]{ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Cached comment counts are dropped on every refresh, before the empty check, so even an
        // empty refresh clears them.
        if (isRefresh && commentLoader != null) {
            commentLoader.clearAll();
        }
        if (isRefresh && (data == null || data.isEmpty())) {
            reachedEnd = true;
            return;
        }
        if (!isRefresh && (data == null || data.isEmpty())) {
            reachedEnd = true;
            return;
        }
        // A non-empty load-more that arrives after the end was reached replaces the old rows
        // instead of extending them, and it also clears the banner position.
        if (!isRefresh && reachedEnd && !data.isEmpty()) {
            items.clear();
            selectedPosition = -1;
        }
        reachedEnd = false;
        if (isRefresh) {
            items.clear();
        }
        // Example of the insert range: 10 rows plus a 5-row page gives 15 rows, and RecyclerView
        // hears of 5 insertions starting at 10. A refresh redraws everything instead.
        items.addAll(data);
        if (isRefresh) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInsertedHF(items.size() - data.size(), data.size());
        }
    }

    /**
     * ArrayList.remove throws for an index outside the list. The full notifyDataSetChanged rebinds
     * every row, so click handlers that captured old positions are replaced.
     */
    public void removeItem(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3881, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Fills a three-picture news row. It sets title, tag, time, comment count and read colour,
     * then the refresh banner, the row click, the close button, and up to three gallery
     * thumbnails.
     */
    public void bindThreeImageItem(RecyclerView.ViewHolder viewHolder, final int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 3887, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final VideoItemInfo item = items.get(position);
        final VideoViewHolder vh = (VideoViewHolder) viewHolder;
        vh.title.setText(Html.fromHtml(item.title));
        vh.title.setScaleTextSize(fontScale);
        if (TextUtils.isEmpty(item.tag)) {
            vh.tip.setVisibility(View.GONE);
        } else {
            vh.tip.setVisibility(View.VISIBLE);
            vh.tip.setText(item.tag);
        }


        // DateTimeUtils.formatRelativeTime turns createtime into the text shown in the row.
        vh.createTime.setText(DateTimeUtils.formatRelativeTime(item.createtime));

        // The loaded comment text goes into the playNum view, while commentCount is only shown or
        // hidden alongside it.
        if (!TextUtils.isEmpty(item.pinglun)) {
            vh.playNum.setVisibility(View.VISIBLE);
            vh.commentCount.setVisibility(View.VISIBLE);
            commentLoader.load(item.pinglun, new CachedDataLoader.TextViewCallback(vh.playNum));
        } else {
            vh.commentCount.setVisibility(View.GONE);
            vh.playNum.setVisibility(View.GONE);
        }

        // Titles of items whose url exists in the read-record store use readTextColor, and all
        // others use unreadTextColor. Both are set on every bind so recycled rows do not keep the
        // old colour.
        if (readRecordDao.existsType1ByUrl(item.url)) {
            vh.title.setTextColor(readTextColor);
        } else {
            vh.title.setTextColor(unreadTextColor);
        }
        vh.refreshLayout.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        if (selectedPosition == position) {
            vh.refreshText.setText(newCountPrefix + "看到这里，点击刷新");
        }
        if (refreshListener != null) {
            vh.refreshLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3905, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    refreshListener.onRefresh();
                }
            });
        }
        // In the news layouts a tap anywhere on the row goes to onActionPressed.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3906, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (actionListener != null) {
                    actionListener.onActionPressed(position, item, vh.itemView);
                }
            }
        });

        // The close button is hidden when blocking is enabled for the adapter or disabled for the
        // item. It is shown only when an ItemClickListener exists to receive the tap.
        if (blockEnabled || item.disable_black) {
            vh.closeButton.setVisibility(View.GONE);
        } else if (itemClickListener != null) {
            vh.closeButton.setVisibility(View.VISIBLE);
            vh.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3907, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    itemClickListener.onItemClick(vh.closeButton, position, item);
                }
            });
        }

        List<GifItem> img_list = item.img_list;

        // All three play icons are hidden first, so a recycled row does not keep icons from
        // earlier images. Each icon is shown again only when its slot gets an image.
        vh.playIcon1.setVisibility(View.GONE);
        vh.playIcon2.setVisibility(View.GONE);
        vh.playIcon3.setVisibility(View.GONE);

        // Only the first three entries are used, and any further entries are passed over. A null
        // entry leaves its slot unloaded with its icon hidden. Example: a list of [a, null, c]
        // fills slots 1 and 3.
        if (img_list != null) {

            for (int i = 0; i < img_list.size(); i++) {
                if (i == 0 && img_list.get(0) != null) {
                    ImageLoader.loadImage(vh.galleryImage1.getContext(), vh.galleryImage1, img_list.get(0).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                    vh.playIcon1.setVisibility(View.VISIBLE);
                } else if (i == 1 && img_list.get(1) != null) {
                    ImageLoader.loadImage(vh.galleryImage2.getContext(), vh.galleryImage2, img_list.get(1).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                    vh.playIcon2.setVisibility(View.VISIBLE);
                } else if (i == 2 && img_list.get(2) != null) {
                    ImageLoader.loadImage(vh.galleryImage3.getContext(), vh.galleryImage3, img_list.get(2).thumbnail_url, ImageLoader.getThemeSetting(), null, null);
                    vh.playIcon3.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Fills a single-picture news row like the three-picture binder, but adds a thumbnail fallback
     * and a duration label. It also checks for a null close button.
     */
    public void bindNormalItem(RecyclerView.ViewHolder viewHolder, final int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 3888, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final VideoItemInfo item = items.get(position);
        final VideoViewHolder vh = (VideoViewHolder) viewHolder;
        vh.playIcon.setVisibility(View.VISIBLE);

        vh.title.setText(Html.fromHtml(item.title));
        vh.title.setScaleTextSize(fontScale);
        if (TextUtils.isEmpty(item.tag)) {
            vh.tip.setVisibility(View.GONE);
        } else {
            vh.tip.setVisibility(View.VISIBLE);
            vh.tip.setText(item.tag);
        }

        // When no thumbnail is given, one is built from a fixed image prefix plus the item url,
        // with every '-' turned into '/' and every "htm" into "jpg". Example: url "/a-b.htm"
        // becomes the prefix followed by "/a/b.jpg".
        String thumbnail = item.thumbnail;
        if (TextUtils.isEmpty(thumbnail)) {
            thumbnail = ("http://images.example/v/thumb" + item.url).replace("-", "/").replace("htm", "jpg");
        }
        ImageLoader.loadImage(vh.picture.getContext(), vh.picture, thumbnail, ImageLoader.getThemeSetting(), null, null);
        vh.createTime.setText(DateTimeUtils.formatRelativeTime(item.createtime));

        if (!TextUtils.isEmpty(item.pinglun)) {
            vh.playNum.setVisibility(View.VISIBLE);
            vh.commentCount.setVisibility(View.VISIBLE);
            commentLoader.load(item.pinglun, new CachedDataLoader.TextViewCallback(vh.playNum));
        } else {
            vh.commentCount.setVisibility(View.GONE);
            vh.playNum.setVisibility(View.GONE);
        }
        if (readRecordDao.existsType1ByUrl(item.url)) {
            vh.title.setTextColor(readTextColor);
        } else {
            vh.title.setTextColor(unreadTextColor);
        }
        // The duration label prefers video_number, falls back to video_duration, and is hidden
        // when both are empty.
        if (!TextUtils.isEmpty(item.video_number)) {
            vh.duration.setText(item.video_number);
            vh.duration.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(item.video_duration)) {
                vh.duration.setText(item.video_duration);
                vh.duration.setVisibility(View.VISIBLE);
            } else {
                vh.duration.setVisibility(View.GONE);
            }
        }
        vh.refreshLayout.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        if (selectedPosition == position) {
            vh.refreshText.setText(newCountPrefix + "看到这里，点击刷新");
        }
        if (refreshListener != null) {
            vh.refreshLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3908, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    refreshListener.onRefresh();
                }
            });
        }
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3909, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (actionListener != null) {
                    actionListener.onActionPressed(position, item, vh.itemView);
                }
            }
        });
        // findViewById gives null when the inflated layout has no iv_close view, so the close
        // button is only touched when it exists.
        ImageView delete = vh.closeButton;
        if (delete != null) {
            if (blockEnabled || item.disable_black) {
                delete.setVisibility(View.GONE);
            } else if (itemClickListener != null) {
                vh.closeButton.setVisibility(View.VISIBLE);
                vh.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3910, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        itemClickListener.onItemClick(vh.closeButton, position, item);
                    }
                });
            }
        }
    }

    /**
     * Fills a large-picture news row. If the picture is a RatioImageView, its ratio is set from
     * img_ratio before the large image (bigimg) loads into it.
     */
    public void bindLargeImageItem(RecyclerView.ViewHolder viewHolder, final int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 3886, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final VideoItemInfo item = items.get(position);
        final VideoViewHolder vh = (VideoViewHolder) viewHolder;
        vh.playIcon.setVisibility(View.VISIBLE);

        vh.title.setText(Html.fromHtml(item.title));
        vh.title.setScaleTextSize(fontScale);
        if (TextUtils.isEmpty(item.tag)) {
            vh.tip.setVisibility(View.GONE);
        } else {
            vh.tip.setVisibility(View.VISIBLE);
            vh.tip.setText(item.tag);
        }

        if (vh.picture instanceof RatioImageView) {
            // The first two numbers returned by RatioUtils.parseRatio, which receives img_ratio
            // together with 5 and 2, become the two ratio terms passed to setRatio.
            Integer[] rratio = RatioUtils.parseRatio(item.img_ratio, 5, 2);
            ((RatioImageView) vh.picture).setRatio(rratio[0], rratio[1], 0);
        }

        ImageLoader.loadImage(vh.picture.getContext(), vh.picture, item.bigimg, ImageLoader.getThemeSetting(), null, null);
        vh.createTime.setText(DateTimeUtils.formatRelativeTime(item.createtime));

        if (!TextUtils.isEmpty(item.pinglun)) {
            vh.playNum.setVisibility(View.VISIBLE);
            vh.commentCount.setVisibility(View.VISIBLE);
            commentLoader.load(item.pinglun, new CachedDataLoader.TextViewCallback(vh.playNum));
        } else {
            vh.commentCount.setVisibility(View.GONE);
            vh.playNum.setVisibility(View.GONE);
        }
        if (readRecordDao.existsType1ByUrl(item.url)) {
            vh.title.setTextColor(readTextColor);
        } else {
            vh.title.setTextColor(unreadTextColor);
        }
        vh.refreshLayout.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        if (selectedPosition == position) {
            vh.refreshText.setText(newCountPrefix + "看到这里，点击刷新");
        }
        if (refreshListener != null) {
            vh.refreshLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3893, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    refreshListener.onRefresh();
                }
            });
        }
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3903, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (actionListener != null) {
                    actionListener.onActionPressed(position, item, vh.itemView);
                }
            }
        });
        ImageView delete = vh.closeButton;
        if (delete != null) {
            if (blockEnabled || item.disable_black) {
                delete.setVisibility(View.GONE);
            } else if (itemClickListener != null) {
                vh.closeButton.setVisibility(View.VISIBLE);
                vh.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3904, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        itemClickListener.onItemClick(vh.closeButton, position, item);
                    }
                });
            }
        }
    }

    /**
     * Receives close-button taps from the news layouts. Setting it has no effect on a row until
     * that row is bound again.
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the taps from both row families. Its interceptAction answer decides which callback
     * a tap ends in, and for name and avatar taps it decides whether SpaceActivity opens.
     */
    public void setActionListener(ItemActionListener listener) {
        this.actionListener = listener;
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setBindListener(BindListener bindListener) {
        this.bindListener = bindListener;
    }

    /**
     * Empties both count caches, so later binds fetch comment and play counts again.
     */
    public void clearCaches() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3891, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        commentLoader.clearAll();
        playNumLoader.clearAll();
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position, VideoItemInfo item);
    }

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Callbacks for row taps. interceptAction is asked per position, and its answer switches a tap
     * between onActionClick and the tapped, view-carrying or space-opening path, depending on
     * which view was tapped.
     */
    public interface ItemActionListener {
        void onActionClick(int position, VideoItemInfo item, View v);

        void onActionClickWithView(int position, VideoItemInfo item, View view, View itemView);

        boolean interceptAction(int position);

        void onActionPressed(int position, VideoItemInfo item, View v);

        void onActionTapped(int position, VideoItemInfo item, View v);
    }

    public interface BindListener {
        void onItemBound(View itemView, VideoItemInfo item);
    }

    /**
     * One holder shared by the three news layouts. Any view that a layout does not contain stays
     * null after findViewById, so binders must touch only the views their own layout has.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        ScaleTextView title;
        TextView createTime;
        ImageView picture;
        ImageView playIcon;
        TextView playNum;
        TextView commentCount;
        TextView tip;
        TextView duration;
        View refreshLayout;
        TextView refreshText;
        View divider;

        ImageView galleryImage1;
        ImageView galleryImage2;
        ImageView galleryImage3;
        ImageView playIcon1;
        ImageView playIcon2;
        ImageView playIcon3;

        ImageView closeButton;//删除按钮

        public VideoViewHolder(View itemView) {
            super(itemView);
            title = (ScaleTextView) itemView.findViewById(R.id.item_news_title_textview);
            createTime = (TextView) itemView.findViewById(R.id.item_news_createtime_TextView);
            picture = (ImageView) itemView.findViewById(R.id.item_news_picture_imageview);
            playIcon = (ImageView) itemView.findViewById(R.id.item_news_play_imageview);
            playNum = (TextView) itemView.findViewById(R.id.item_news_plnum_textView);
            commentCount = (TextView) itemView.findViewById(R.id.item_news_pl_textView);
            tip = (TextView) itemView.findViewById(R.id.item_news_tip_tv);
            refreshLayout = itemView.findViewById(R.id.ly_refresh);
            refreshText = (TextView) itemView.findViewById(R.id.tv_refresh);
            duration = (TextView) itemView.findViewById(R.id.tv_video_duration);

            divider = itemView.findViewById(R.id.item_news_line);
            // The divider line is made visible whenever the layout has one.
            if (divider != null) {
                divider.setVisibility(View.VISIBLE);
            }

            galleryImage1 = (ImageView) itemView.findViewById(R.id.item_gallery_imageview1);
            galleryImage2 = (ImageView) itemView.findViewById(R.id.item_gallery_imageview2);
            galleryImage3 = (ImageView) itemView.findViewById(R.id.item_gallery_imageview3);
            playIcon1 = (ImageView) itemView.findViewById(R.id.item_news_play_imageview1);
            playIcon2 = (ImageView) itemView.findViewById(R.id.item_news_play_imageview2);
            playIcon3 = (ImageView) itemView.findViewById(R.id.item_news_play_imageview3);

            closeButton = itemView.findViewById(R.id.iv_close);
        }
    }

    /**
     * Holder for the short-video layout. It caches every child view once at creation so that binds
     * do not repeat the findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ScaleTextView title;
        private TextView time;
        private ImageView thumbnail;
        private ImageView thumbnailFront;
        private CircleImageView userAvatar;
        private ImageView playIcon;
        private TextView playNum;
        private RelativeLayout bottomLayout;
        private TextView comment;
        private TextView moreText;
        private View refreshLayout;
        private TextView refreshText;
        private TextView tipText;
        private TextView videoTime;
        private RelativeLayout videoFrame;
        private RelativeLayout videoView;
        private RelativeLayout thumbnailLayout;
        private RelativeLayout background;
        private TextView playNumText;
        private View playNumLayout;

        public ViewHolder(View v) {
            super(v);
            videoTime = (TextView) v.findViewById(R.id.tv_video_time);
            comment = (TextView) v.findViewById(R.id.tv_comment);
            title = (ScaleTextView) v.findViewById(R.id.tv_title);
            time = (TextView) v.findViewById(R.id.tv_time);
            thumbnail = (ImageView) v.findViewById(R.id.iv_thumbnail);
            thumbnailFront = (ImageView) v.findViewById(R.id.iv_thumbnail_front);
            playIcon = (ImageView) v.findViewById(R.id.iv_play);
            playNum = (TextView) v.findViewById(R.id.tv_play_num);
            bottomLayout = (RelativeLayout) v.findViewById(R.id.rl_bottom);
            moreText = (TextView) v.findViewById(R.id.tv_more);
            refreshLayout = v.findViewById(R.id.ly_refresh);
            refreshText = (TextView) v.findViewById(R.id.tv_refresh);
            tipText = (TextView) v.findViewById(R.id.tv_tip);
            videoFrame = (RelativeLayout) v.findViewById(R.id.fl_video);
            videoView = (RelativeLayout) v.findViewById(R.id.rl_video_view);
            thumbnailLayout = (RelativeLayout) v.findViewById(R.id.rl_thumbnail);
            playNumText = (TextView) v.findViewById(R.id.tv_play_num_text);
            userAvatar = (CircleImageView) v.findViewById(R.id.iv_user);
            background = (RelativeLayout) v.findViewById(R.id.rl_bg);
            playNumLayout = v.findViewById(R.id.ly_play_num);
        }
    }

    /**
     * Writes a play count into its view and also shows or hides a second label view together with
     * it. Nothing changes when viewRef.get() returns null.
     */
    public static class PlayNumCallback extends CachedDataLoader.ViewCallback<String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private View extraView;

        public PlayNumCallback(TextView viewRef, TextView playNumText) {
            super(viewRef);
            this.extraView = playNumText;
        }

        /**
         * A result makes both the count and its label visible.
         */
        @Override
        public void onResult(String result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 3911, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            TextView tv = (TextView) viewRef.get();
            if (tv != null) {
                tv.setText(result);
                tv.setVisibility(View.VISIBLE);
                extraView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The placeholder state blanks the count and hides both the count and its label, so a row
         * waiting for its count shows neither.
         */
        @Override
        public void showPlaceholder() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3912, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            TextView tv = (TextView) viewRef.get();
            if (tv != null) {
                tv.setText("");
                tv.setVisibility(View.GONE);
                extraView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes only the text of the comment count. Showing or hiding the view is left to the bind
     * method.
     */
    public static class CommentCountCallback extends CachedDataLoader.ViewCallback<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CommentCountCallback(TextView viewRef) {
            super(viewRef);
        }

        @Override
        public void onResult(String result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 3913, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            TextView tv = (TextView) viewRef.get();
            if (tv != null) {
                tv.setText(result);
            }
        }

        @Override
        public void showPlaceholder() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3914, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            TextView tv = (TextView) viewRef.get();
            if (tv != null) {
                tv.setText("");
            }
        }
    }

    /**
     * Fetcher for playNumLoader. It turns a video id into play-count text, or into null when the
     * lookup fails.
     */
    public static class PlayNumLoader implements CachedDataLoader.DataFetcher2<String, String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String fetch( String videoId) throws Exception {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{videoId}, this, changeQuickRedirect, false, 3915, new Class[]{String.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            try {
                // The id is appended to the query string as given.
                String content = HttpUtils.get("https://stats.example/playCount/get.php?video_id=" + videoId);
                VideoPlayNumInfo result = GsonUtils.getGson().fromJson(content, new TypeToken<VideoPlayNumInfo>() {
                }.getType());
                // Only a status of "1" yields a count, as the decimal string of data.play_num. Any
                // other status yields null.
                if ("1".equals(result.status)) {
                    return String.valueOf(result.data.play_num);
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
