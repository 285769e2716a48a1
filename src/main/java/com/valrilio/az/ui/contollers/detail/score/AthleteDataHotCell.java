/*
 * A list cell that shows up to two athletes for a match, with overlapping avatars, a name, a
 * period line and two short data columns. bindDetail and setUp set the match status, which is
 * stored as an Integer tag on periodView and read back through getCurrentStatus. Both then pass
 * athletes to setAthletes, which keeps the first two. A main-looper Handler rotates which athlete
 * is in front every 5000 ms until the status is finished or the view is detached. Name and logo
 * taps open the athlete's redirect, either as a local page or in WebActivity.
 */
package com.valrilio.az.ui.contollers.detail.score;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.DetailHeadSection;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.live.LiveAthleteInfo;
import com.valrilio.az.entries.live.LiveAthleteRank;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AthleteDataHotCell extends FrameLayout implements CellContract<LiveItem>, View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Status codes are ordered so that comparisons work: refreshViews treats anything below
     * STATUS_PLAYING (not started, time, deferred) as pre-match and shows the match date instead
     * of the athlete's period.
     */
    private static final int STATUS_NOT_STARTED = 0;
    private static final int STATUS_TIME = 1;
    private static final int STATUS_DEFERRED = 2;
    private static final int STATUS_PLAYING = 3;
    private static final int STATUS_FINISHED = 4;
    public interface ItemClickListener {
        void onItemClick();
    }

    /**
     * Binds each plain string of the left data column into the item_athlete_info row, forcing a 12
     * dip text size.
     */
    public static class AthleteAdapter extends LinearAdapter2<String> {

        public AthleteAdapter(Context mContext) {
            super(mContext);
        }

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int getLayoutId() {
            return R.layout.item_athlete_info;
        }

        @Override
        public void bindView(int index, String item, View bindView) {
            if (PatchProxy.proxy(new Object[]{new Integer(index), item, bindView}, this, changeQuickRedirect, false, 15897, new Class[]{Integer.TYPE, String.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (bindView == null) {
                return;
            }
            // A null item reaches setText as null; only a null row view is skipped.
            String data = item;
            TextView tvAthleteInfo = (TextView) bindView.findViewById(R.id.tv_athlete_info);
            if (tvAthleteInfo != null) {
                tvAthleteInfo.setText(data);
                tvAthleteInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            }
        }
    }

    /**
     * Binds rank entries for the right column into the same row layout as AthleteAdapter, adding a
     * logo.
     */
    public static class RankAdapter extends LinearAdapter2<LiveAthleteRank> {

        public RankAdapter(Context mContext) {
            super(mContext);
        }

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int getLayoutId() {
            return R.layout.item_athlete_info;
        }

        @Override
        public void bindView(int index, LiveAthleteRank item, View bindView) {
            if (PatchProxy.proxy(new Object[]{new Integer(index), item, bindView}, this, changeQuickRedirect, false, 15898, new Class[]{Integer.TYPE, LiveAthleteRank.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (bindView == null) {
                return;
            }
            // A null entry leaves logo and text null, so the row shows empty text and its logo is
            // hidden.
            LiveAthleteRank data = item;
            String logo = null;
            String text = null;
            if (data != null) {
                logo = data.logo;
                text = data.text;
            }
            TextView tvAthleteInfo = (TextView) bindView.findViewById(R.id.tv_athlete_info);
            ImageView tvAthleteLogo = (ImageView) bindView.findViewById(R.id.tv_athlete_logo);
            if (tvAthleteInfo != null) {
                tvAthleteInfo.setText(text);
                tvAthleteInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            }
            if (tvAthleteLogo != null) {
                // The logo is set to GONE, not INVISIBLE, so an entry without a logo gives its
                // width to the text.
                if (TextUtils.isEmpty(logo)) {
                    tvAthleteLogo.setVisibility(GONE);
                } else {
                    tvAthleteLogo.setVisibility(VISIBLE);
                    ImageLoader.loadImage(tvAthleteLogo, logo);
                }
            }
        }
    }

    private final Context context;

    private TextView leftHeaderView;
    private TextView rightHeaderView;
    private TextView playButton;
    private CircleImageView backLogoView;
    private CircleImageView frontLogoView;
    private TextView athleteNameView;
    private TextView periodView;
    private TextView athletePeriodView;
    private LinearVerticalLayout<String> leftDataLayout;
    private LinearVerticalLayout<LiveAthleteRank> rightDataLayout;
    /**
     * Adapters are created once in init2 and re-fed with new data lists on every bind.
     */
    private LinearAdapter2<String> leftAdapter;
    private LinearAdapter2<LiveAthleteRank> rightAdapter;

    /**
     * Notified with false when the collection button is tapped.
     */
    private OnVisibilityChangedListener collectionClickListener;
    private ItemClickListener itemClickListener;

    /**
     * Negative left margin, in pixels, applied to the front avatar so that it overlaps the back
     * one when two athletes are shown.
     */
    private int avatarOffset;

    /**
     * Holds at most two entries, filled only by setAthletes; firstIndex and secondIndex index into
     * it, and -1 means no athlete in that slot.
     */
    private final List<LiveAthleteInfo> athleteInfos = new ArrayList<>(2);
    private TextView collectionButton;
    private String matchDateText;
    private DetailParam detailParam;
    /**
     * Bound to the main looper so autoSwitchRunnable always runs on the UI thread, where it may
     * touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int firstIndex = -1;
    private int secondIndex = -1;
    /**
     * Athlete to put in front when updateSelectedIndex is called with postConstruction true;
     * bindDetail and setUp set it to 0 whenever they receive athletes.
     */
    private int preferredIndex = -1;

    /**
     * One rotation step: swap front and back athletes, redraw, then requeue itself after 5000 ms.
     * This continues until cancelAutoSwitch removes it.
     */
    private final Runnable autoSwitchRunnable = () -> {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15896, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateSelectedIndex(false);
        refreshViews();
        scheduleAutoSwitch(false);
    };

    /**
     * Runs from the three-argument constructor after the layout is inflated, so every findViewById
     * here resolves against layout_athlete_data_hot_cell_b.
     */
    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15883, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        leftDataLayout = findViewById(R.id.lvl_left_data);
        rightDataLayout = findViewById(R.id.lvl_right_data);
        leftHeaderView = findViewById(R.id.tv_left_data_header);
        rightHeaderView = findViewById(R.id.tv_right_data_header);
        playButton = (TextView) findViewById(R.id.btn_play_button);
        collectionButton = findViewById(R.id.tv_collection_athlete_hot);
        athleteNameView = (TextView) findViewById(R.id.iv_athlete_name);
        backLogoView = (CircleImageView) findViewById(R.id.iv_athlete_logo_back);
        frontLogoView = (CircleImageView) findViewById(R.id.iv_athlete_logo_front);
        periodView = (TextView) findViewById(R.id.tv_period);
        athletePeriodView = (TextView) findViewById(R.id.tv_athlete_period);

        playButton.setOnClickListener(this);
        collectionButton.setOnClickListener(this);

        leftAdapter = new AthleteAdapter(context);
        rightAdapter = new RankAdapter(context);

        avatarOffset = ScreenUtils2.dpToPx(context, 12);

        // The border is one dp scaled by 1.5 and truncated. For example, if dpToPx returns 3, the
        // width becomes 4 px.
        int riformattedBorderWidth = (int) (ScreenUtils2.dpToPx(context, 1) * 1.5d);
        backLogoView.setBorderWidth(riformattedBorderWidth);
        frontLogoView.setBorderWidth(riformattedBorderWidth);
        backLogoView.setBorderColor(getResources().getColor(R.color.color_ffffff));
        frontLogoView.setBorderColor(getResources().getColor(R.color.color_ffffff));
    }

    public AthleteDataHotCell(@NonNull Context context) {
        this(context, null);
    }

    public AthleteDataHotCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AthleteDataHotCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_athlete_data_hot_cell_b, this);
        this.context = context;
        init2();
    }

    /**
     * Refreshes a live update. It can move a pre-match status to playing or finished, fills the
     * right rank column, and replaces the athletes only when the item carries a non-empty list.
     */
    @Override
    public void setUp(LiveItem data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 15884, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return;
        }
        // A match still marked as not started whose start time has passed is now playing
        int status = getCurrentStatus();
        if (status == STATUS_NOT_STARTED) {
            if (detailParam != null) {
                long matchTimeStamp = detailParam.getMatchTime();
                // A non-positive match time is treated as unknown and never triggers the switch.
                // For example, matchTime 1000 and now 2000 move the tag to playing.
                if (matchTimeStamp > 0 && ConfigManager.getNowMillis() > matchTimeStamp){
                    periodView.setTag(STATUS_PLAYING);
                }
            }
        }
        // This exact period label forces the finished status. setAthletes then receives true,
        // which stops the rotation.
        if ("完赛".equals(data.period_cn)) {
            periodView.setTag(STATUS_FINISHED);
        }
        DetailLiveController manager = ManagerLocator.findLiveController(getContext());
        // The period text is shown only when the live controller reports orientation 3. In every
        // other case, including when no controller is found, it is cleared.
        if ((manager != null ? manager.getOrientation() : 0) == 3) {
            periodView.setText(data.period_cn);
        } else {
            periodView.setText("");
        }

        leftHeaderView.setText(data.left_label);
        rightHeaderView.setText(data.right_label);

        if (data.rank_list != null && !data.rank_list.isEmpty()) {
            // At most three ranks are shown. With five, subList(0, 3) keeps the first three; with
            // two, min(3, 2) keeps both.
            rightAdapter.setData(data.rank_list.subList(0, Math.min(3, data.rank_list.size())));
            rightDataLayout.setVisibility(View.VISIBLE);
        } else {
            rightAdapter.setData(new ArrayList<>());
            // INVISIBLE rather than GONE keeps the column's space, so the layout does not shift
            // between items with and without ranks.
            rightDataLayout.setVisibility(View.INVISIBLE);
        }
        // The adapter is set again after its data changes, which is how the layout is made to
        // rebuild its rows.
        rightDataLayout.setAdapter(rightAdapter);
        if (data.list != null && !data.list.isEmpty()) {
            preferredIndex = 0;
            setAthletes(data.list, getCurrentStatus() == STATUS_FINISHED);
        }
    }

    /**
     * Chooses which stored athlete goes in front (firstIndex) and which goes behind (secondIndex).
     * With two athletes, a non-initial call simply toggles. Starting from -1 the toggle gives 0,
     * then 1, then 0, and secondIndex is always the other one.
     */
    private void updateSelectedIndex(boolean postConstruction) {
        if (PatchProxy.proxy(new Object[]{new Byte(postConstruction ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15890, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (athleteInfos.size() == 0) {
            firstIndex = -1;
            secondIndex = -1;
        } else if (athleteInfos.size() == 1) {
            firstIndex = 0;
            secondIndex = -1;
        } else if (athleteInfos.size() == 2) {
            // postConstruction pins the front athlete to preferredIndex instead of toggling. With
            // preferredIndex 0 the result is first 0, second 1.
            if (postConstruction && preferredIndex != -1) {
                firstIndex = preferredIndex;
            } else {
                firstIndex = (firstIndex == 0) ? 1 : 0;
            }
            secondIndex = (firstIndex == 0) ? 1 : 0;
        }
    }

    public void setOnCollectionClickListener(OnVisibilityChangedListener l) {
        this.collectionClickListener = l;
    }

    public void setOnItemClickListener(ItemClickListener l) {
        this.itemClickListener = l;
    }

    /**
     * Binds the match header. annotation true marks the match finished and turns the play button
     * off in favour of an optional collection label. Otherwise the status is resolved in this
     * order: a deferred text, then a start time already passed (playing, with empty text), then a
     * time_status text, then the match date, with a fixed label when the date is also empty. The
     * head section's athletes then go to setAthletes.
     */
    public void bindDetail(DetailParam param, DetailObject detailObject, boolean annotation, String text) {
        // A null param or detailObject leaves every view and field untouched.
        if (PatchProxy.proxy(new Object[]{param, detailObject, new Byte(annotation ? (byte) 1 : (byte) 0), text}, this, changeQuickRedirect, false, 15882, new Class[]{DetailParam.class, DetailObject.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported || param == null || detailObject == null) {
            return;
        }
        this.detailParam = param;

        this.matchDateText = DateUtils2.parseDate(detailObject.getMatchDate());

        if (annotation) {
            playButton.setVisibility(GONE);
            if (TextUtils.isEmpty(text)) {
                collectionButton.setVisibility(GONE);
            } else {
                collectionButton.setVisibility(VISIBLE);
                collectionButton.setText(text);
            }
            // The period line stays visible but empty; the finished tag is what refreshViews and
            // setAthletes read.
            periodView.setVisibility(VISIBLE);
            periodView.setText("");
            periodView.setTag(STATUS_FINISHED);
        } else {
            playButton.setVisibility(VISIBLE);
            periodView.setVisibility(VISIBLE);
            String status = "";
            long matchTime = param.getMatchTime();

            // A non-empty deferred text wins over all time checks, even when the start time has
            // passed.
            if (!TextUtils.isEmpty(detailObject.is_deferred)) {
                status = detailObject.is_deferred;
                periodView.setTag(STATUS_DEFERRED);
            } else {
                if (matchTime > 0 && matchTime < ConfigManager.getNowMillis()) {
                    periodView.setTag(STATUS_PLAYING);
                } else if (!TextUtils.isEmpty(detailObject.time_status)) {
                    status = detailObject.time_status;
                    periodView.setTag(STATUS_TIME);
                } else if (TextUtils.isEmpty("")) {
                    status
                            = matchDateText;
                    if (TextUtils.isEmpty(status)) {
                        status = "未开始";
                    }
                    periodView.setTag(STATUS_NOT_STARTED);
                }
            }
            periodView.setText(status);
        }

        List<LiveAthleteInfo> athletes = new ArrayList<>();
        DetailHeadSection headSection = detailObject.head_section;
        if (headSection != null && headSection.athletes != null) {
            // Each non-null Info is wrapped in a new LiveAthleteInfo, and null entries are
            // dropped. Athletes from this path therefore carry only the info part.
            for (LiveAthleteInfo.Info i : headSection.athletes) {
                if (i == null) continue;
                LiveAthleteInfo info = new LiveAthleteInfo();
                info.info = i;
                athletes.add(info);
            }
        }
        // With no athletes, preferredIndex keeps its previous value, and setAthletes still runs so
        // that the old athletes are cleared.
        if(!athletes.isEmpty()) {
            preferredIndex = 0;
        }
        setAthletes(athletes, getCurrentStatus() == STATUS_FINISHED);
    }

    /**
     * Draws the current selection. With one athlete, only the front avatar is shown and its margin
     * is reset to 0. With two, the back avatar is shown and the front one is pulled left by
     * avatarOffset so they overlap. With none, the avatar and name are hidden. The left column
     * always follows the front athlete.
     */
    private void refreshViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15891, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Indices must be below athleteInfos.size(). setAthletes guarantees this by recomputing
        // them, or by reusing them only when the size is unchanged.
        LiveAthleteInfo leftInfo = (firstIndex >= 0) ? athleteInfos.get(firstIndex) : null;
        LiveAthleteInfo rightInfo = (secondIndex >= 0) ? athleteInfos.get(secondIndex) : null;
        if (leftInfo != null) {
            athleteNameView.setVisibility(VISIBLE);
            frontLogoView.setVisibility(VISIBLE);
            LiveAthleteInfo.Info info1 = leftInfo.info;
            String leftName = null;
            String leftLogo = null;
            String leftScore_name = null;
            String leftRedirect = null;
            if (info1 != null) {
                leftName = info1.name;
                leftLogo = info1.logo;
                leftScore_name = info1.period;
                leftRedirect = info1.redirect;
            }
            // Rebinding on every refresh also clears any listener left by the previously shown
            // athlete when the new redirect is empty.
            bindJumpListeners(athleteNameView, frontLogoView, leftRedirect);
            athletePeriodView.setText(getCurrentStatus() < STATUS_PLAYING ? matchDateText : leftScore_name);
            athleteNameView.setText(leftName);
            ImageLoader.loadImage(frontLogoView.getContext(), frontLogoView, leftLogo, ImageLoader.lightSetting);

            if (rightInfo != null) {
                LiveAthleteInfo.Info rightInfo1 = rightInfo.info;
                String rightLogo = null;
                String rightRedirect = null;
                if (rightInfo1 != null) {
                    rightLogo = rightInfo1.logo;
                    rightRedirect = rightInfo1.redirect;
                }
                backLogoView.setVisibility(VISIBLE);
                bindJumpListeners(null, backLogoView, rightRedirect);
                ImageLoader.loadImage(backLogoView.getContext(), backLogoView, rightLogo, ImageLoader.lightSetting);
                // The margin is set in both branches because the same layout params object
                // persists across rebinds of a reused cell.
                if (frontLogoView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) frontLogoView.getLayoutParams();
                    lp.leftMargin = -avatarOffset;
                    frontLogoView.setLayoutParams(lp);
                }
            } else {
                backLogoView.setVisibility(GONE);
                if (frontLogoView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) frontLogoView.getLayoutParams();
                    lp.leftMargin = 0;
                    frontLogoView.setLayoutParams(lp);
                }
            }
        } else {
            backLogoView.setVisibility(GONE);
            frontLogoView.setVisibility(INVISIBLE);
            athleteNameView.setVisibility(INVISIBLE);
        }

        // Like the rank column, the left column shows at most three strings and goes INVISIBLE
        // when the front athlete has none.
        String[] data1 = leftInfo != null ? leftInfo.data_list : null;
        if (data1 == null || data1.length == 0) {
            leftAdapter.setData(new ArrayList<>());
            leftDataLayout.setVisibility(View.INVISIBLE);
        } else {
            List<String> pureData = Arrays.asList(data1);
            leftAdapter.setData(pureData.subList(0, Math.min(3, pureData.size())));
            leftDataLayout.setVisibility(View.VISIBLE);
        }

        leftDataLayout.setAdapter(leftAdapter);
    }

    /**
     * Attaches one shared click listener to an optional text view and an image view. An empty
     * redirect installs a null listener, which removes the earlier handler.
     */
    private void bindJumpListeners(View tv, View iv, String redirect) {
        if (PatchProxy.proxy(new Object[]{tv, iv, redirect}, this, changeQuickRedirect, false, 15892, new Class[]{View.class, View.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        OnClickListener listener = TextUtils.isEmpty(redirect) ? null : view -> {
            String url = redirect;
            if (PatchProxy.proxy(new Object[]{url, view}, this, changeQuickRedirect, false, 15895, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            // A local in-app page is tried first. Only when openLocalPage returns false is the URL
            // opened in WebActivity.
            if (!WebToAppPage.openLocalPage(context, url, "综合内页")) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("web_parameter", new WebParameter(url));
                // The context may not be an Activity, and starting an Activity from a non-Activity
                // context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        };
        if (tv != null) {
            tv.setOnClickListener(listener);
        }
        if (iv != null) {
            iv.setOnClickListener(listener);
        }
    }

    private int getCurrentStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15885, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A tag that is missing or not an Integer counts as not started.
        return periodView.getTag() instanceof Integer ? (Integer) periodView.getTag() : STATUS_NOT_STARTED;
    }

    /**
     * Replaces the stored athletes with at most the first two of data; null or empty data clears
     * them. postMessage true (used when the match is finished) stops rotation and shows the
     * preferred athlete immediately. Otherwise, a change in count posts a rotation step at once,
     * and an unchanged count only redraws with the current indices.
     */
    public void setAthletes(List<LiveAthleteInfo> data, boolean postMessage) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(postMessage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15886, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int previousSize = athleteInfos.size();
        athleteInfos.clear();
        if (data != null) {
            if (data.size() > 0) {
                athleteInfos.add(data.get(0));
            }
            if (data.size() > 1) {
                athleteInfos.add(data.get(1));
            }
        }
        int currentSize = athleteInfos.size();
        if (postMessage) {
            cancelAutoSwitch();
            updateSelectedIndex(true);
            refreshViews();
        } else {
            if (previousSize != currentSize) {
                // The immediately posted step toggles from the current firstIndex. Going from none
                // to two athletes therefore starts with index 0 in front, and this path does not
                // consult preferredIndex.
                scheduleAutoSwitch(true);
            } else {
                refreshViews();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the rotation removed on detach while two athletes are shown and the match is live.
        // Before the first step has run (firstIndex -1) it runs at once, as setAthletes posted it.
        if (athleteInfos.size() == 2 && getCurrentStatus() != STATUS_FINISHED) {
            scheduleAutoSwitch(firstIndex == -1);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15887, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        cancelAutoSwitch();
    }

    public void cancelAutoSwitch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15889, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        handler.removeCallbacks(autoSwitchRunnable);
    }

    /**
     * Any pending step is removed first, so at most one step is queued. true runs the next step as
     * soon as the looper reaches it, and false runs it after 5000 ms.
     */
    public void scheduleAutoSwitch(boolean boardcast) {
        if (PatchProxy.proxy(new Object[]{new Byte(boardcast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15888, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        handler.removeCallbacks(autoSwitchRunnable);
        if (boardcast) {
            handler.post(autoSwitchRunnable);
        } else {
            handler.postDelayed(autoSwitchRunnable, 5000);
        }
    }

    /**
     * The play button forwards to the item listener, and the collection button reports false to
     * the collection listener. Taps with no listener set do nothing.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15893, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == playButton) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick();
            }
        } else if (v == collectionButton) {
            if (collectionClickListener != null) {
                collectionClickListener.onVisibilityChanged(false);
            }
        }
    }

    /**
     * Only the label changes. Visibility stays as bindDetail set it.
     */
    public void setPlayButtonText(String makeText) {
        if (PatchProxy.proxy(new Object[]{makeText}, this, changeQuickRedirect, false, 15894, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.playButton != null) {
            this.playButton.setText(makeText);
        }
    }
}
