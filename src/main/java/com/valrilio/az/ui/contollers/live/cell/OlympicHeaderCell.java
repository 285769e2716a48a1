/*
 * Renders a header cell with three optional sections taken from an OlympicBean: a medal ranking
 * list, a hot-schedule list and up to three topic cover images. The constructor inflates
 * layout_olympic_header and runs init2, which creates both adapters and looks up the child views,
 * so setUp can only bind once construction is done. setUp shows or hides each section by its own
 * data and reattaches click handlers that open URLs through WebToAppPage or, for schedule rows, a
 * detail page through DetailLauncher. setLiveItems, refreshSchedules and clearSchedules only
 * forward to the schedule adapter.
 */
package com.valrilio.az.ui.contollers.live.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.image.DrawableCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.OlympicBean;
import com.valrilio.az.ui.adapters.OlympicRankAdapter;
import com.valrilio.az.ui.adapters.OlympicSchedulesAdapter;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.ui.callback.CellContract;

public class OlympicHeaderCell extends FrameLayout implements CellContract<OlympicBean> {
    /**
     * PatchProxy.proxy consults this field at the top of each method; when it reports isSupported
     * the method returns without running its own body, and while the field is null the body always
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private OlympicRankAdapter rankAdapter;
    private TextView moreTextView;

    private OlympicSchedulesAdapter scheduleAdapter;
    private TextView scheduleMoreView;
    /**
     * Section containers that setUp toggles between VISIBLE and GONE; rankLayout and
     * scheduleLayout also receive downloaded nine-patch backgrounds.
     */
    private LinearLayout rankLayout, scheduleLayout, subjectLayout;
    /**
     * Topic cover slots: slot n (zero-based) shows topics.get(n) and is hidden when the list has n
     * or fewer entries; slot 0 is only hidden with the whole row.
     */
    private ImageView subjectImage, subjectImage2, subjectImage3;

    public OlympicHeaderCell(@NonNull Context context) {
        this(context, null);
    }

    public OlympicHeaderCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * inflate has to come before init2, since init2 finds every child by id and would get null
     * views otherwise.
     */
    public OlympicHeaderCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_olympic_header, this);
        init2();
    }

    /**
     * Called for each shown topic on every setUp; setting VISIBLE first undoes a GONE left by an
     * earlier bean with fewer topics, because the same ImageViews are reused.
     */
    public void loadTopicCover(OlympicBean.TopicsBean topic, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{topic, imageView}, this, changeQuickRedirect, false, 21541, new Class[]{OlympicBean.TopicsBean.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(imageView, topic.cover);
        imageView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21550, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A false return from openLocalPage sends the URL to WebActivity instead; topic is
                // captured, so each click uses the topic bound when the listener was set.
                if (!WebToAppPage.openLocalPage(getContext(), topic.url)) {
                    WebActivity.open(getContext(), topic.url);
                }
            }
        });
    }


    /**
     * Runs once from the constructor; both lists get vertical LinearLayoutManagers, with nested
     * scrolling turned off so they do not join nested scrolling with an enclosing scroller, and
     * focusable-in-touch-mode off so they do not take focus.
     */
    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21539, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rankAdapter = new OlympicRankAdapter(getContext());
        // The same source string is passed as from when a schedule row opens a detail page, so
        // both sections are tagged alike.
        rankAdapter.setSourceTag("主页_奥运");
        RecyclerView rankRecyclerView = findViewById(R.id.mRecyclerView);
        rankRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rankRecyclerView.setNestedScrollingEnabled(false);
        rankRecyclerView.setFocusableInTouchMode(false);
        rankRecyclerView.setAdapter(rankAdapter);
        moreTextView = findViewById(R.id.tv_more);

        scheduleAdapter = new OlympicSchedulesAdapter(getContext());
        scheduleAdapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder vh, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, vh, position}, this, changeQuickRedirect, false, 21545, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // position goes straight to getItem, and the match URL becomes the DetailParam for
                // the detail page.
                MatchItem me = scheduleAdapter.getItem(position);
                DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                        .setContext(getContext())
                        .setDetailParam(new DetailParam(me.getUrl()))
                        .setFrom("主页_奥运")
                        .build());
            }
        });
        RecyclerView scheduleRecyclerView = findViewById(R.id.schedule_recyclerView);
        scheduleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        scheduleRecyclerView.setNestedScrollingEnabled(false);
        scheduleRecyclerView.setFocusableInTouchMode(false);
        scheduleRecyclerView.setAdapter(scheduleAdapter);
        scheduleMoreView = findViewById(R.id.tv_schedule_more);

        rankLayout = findViewById(R.id.ly_rank);
        scheduleLayout = findViewById(R.id.ly_schedule);
        subjectLayout = findViewById(R.id.ly_subject);
        subjectImage = findViewById(R.id.iv_subject);
        subjectImage2 = findViewById(R.id.iv_subject2);
        subjectImage3 = findViewById(R.id.iv_subject3);

    }

    /**
     * Only asks the schedule adapter to cancel loading; does nothing if scheduleAdapter is unset.
     */
    public void refreshSchedules() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21544, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (scheduleAdapter != null) {
            scheduleAdapter.cancelLoading();
        }
    }

    /**
     * A null bean hides the whole cell; otherwise each of the three sections is evaluated on its
     * own, so one empty section does not hide the others.
     */
    @Override
    public void setUp(final OlympicBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 21540, new Class[]{OlympicBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bean != null) {
            setVisibility(View.VISIBLE);
            // The rank section needs medal_list, its list and at least one entry; the click
            // handler is attached anew on each bind and captures this bean, so more opens the
            // latest medal_list.url.
            if (bean.medal_list != null && bean.medal_list.list != null && bean.medal_list.list.size() > 0) {
                rankLayout.setVisibility(View.VISIBLE);
                moreTextView.setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21546, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The boolean from openLocalPage is ignored here, with no WebActivity
                        // fallback as topic clicks have.
                        WebToAppPage.openLocalPage(getContext(), bean.medal_list.url);
                    }
                });
                rankAdapter.setRankList(bean.medal_list.list);
                // When tab_img or its android entry is missing, no background load starts and
                // rankLayout keeps whatever background it already had, including one from an
                // earlier bean.
                if (bean.medal_list.tab_img != null && bean.medal_list.tab_img.android != null) {
                    // 动态背景
                    String imageUrl2;
                    // Saved night mode picks the dark URL, otherwise the light one.
                    if (AppThemeModeManager.getInstance().isNightModeSaved()) {
                        imageUrl2 = bean.medal_list.tab_img.android.dark;
                    } else {
                        imageUrl2 = bean.medal_list.tab_img.android.light;
                    }
                    ImageLoader.loadNinePatch(rankLayout, imageUrl2, new DrawableCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onDrawableReady(Drawable drawable) {
                            if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 21547, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            rankLayout.setBackground(drawable);
                        }
                    });
                }
            } else {
                rankLayout.setVisibility(View.GONE);
            }

            // Mirrors the rank section for hot_schedules, except that the more click first checks
            // that the URL is non-empty.
            if (bean.hot_schedules != null && bean.hot_schedules.list != null && bean.hot_schedules.list.size() > 0) {
                scheduleLayout.setVisibility(View.VISIBLE);
                scheduleMoreView.setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21548, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (!TextUtils.isEmpty(bean.hot_schedules.url)) {
                            WebToAppPage.openLocalPage(getContext(), bean.hot_schedules.url);
                        }
                    }
                });

                // Live items for these matches are supplied separately through setLiveItems.
                scheduleAdapter.setMatches(bean.hot_schedules.list);
                if (bean.hot_schedules.tab_img != null && bean.hot_schedules.tab_img.android != null) {
                    // 动态背景
                    String imageUrl2;
                    if (AppThemeModeManager.getInstance().isNightModeSaved()) {
                        imageUrl2 = bean.hot_schedules.tab_img.android.dark;
                    } else {
                        imageUrl2 = bean.hot_schedules.tab_img.android.light;
                    }
                    ImageLoader.loadNinePatch(scheduleLayout, imageUrl2, new DrawableCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onDrawableReady(Drawable drawable) {
                            if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 21549, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            scheduleLayout.setBackground(drawable);
                        }
                    });
                }
            } else {
                scheduleLayout.setVisibility(View.GONE);
            }

            if (bean.topics != null && bean.topics.size() > 0) {
                // Any exception in the topic block is printed and the topic row is hidden, while
                // the sections above stay bound. A cover_width of 0, for example, throws
                // ArithmeticException here and sets subjectLayout GONE.
                try {
                    subjectLayout.setVisibility(View.VISIBLE);
                    OlympicBean.TopicsBean topic = bean.topics.get(0);

                    // Each cover gets an equal share of the screen width: one, two, or three or
                    // more topics give full, half or third width; beyond three, thirds are still
                    // used and only the first three show.
                    int width = ScreenUtils2.getScreenWidth();
                    if (bean.topics.size() > 1) {
                        if (bean.topics.size() > 2) {
                            width = width / 3;
                        } else {
                            width = width / 2;
                        }
                    }

                    // Row height keeps the first topic's aspect ratio, multiplying before dividing
                    // to keep integer precision: a 1080 px screen with three topics gives width
                    // 360, and a cover 300 wide and 200 high gives 200*360/300 = 240.
                    int height = (topic.cover_height * width) / topic.cover_width;
                    // The cast assumes subjectLayout sits in a LinearLayout; any other parent
                    // throws ClassCastException, which the catch turns into a hidden topic row.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subjectLayout.getLayoutParams();
                    layoutParams.height = height;
                    subjectLayout.setLayoutParams(layoutParams);
                    loadTopicCover(topic, subjectImage);
                    if (bean.topics.size() > 1) {
                        loadTopicCover(bean.topics.get(1), subjectImage2);
                    } else {
                        subjectImage2.setVisibility(View.GONE);
                    }

                    if (bean.topics.size() > 2) {
                        loadTopicCover(bean.topics.get(2), subjectImage3);
                    } else {
                        subjectImage3.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subjectLayout.setVisibility(View.GONE);
                }
            } else {
                subjectLayout.setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the live item map and isDiff flag to the schedule adapter unchanged; the Byte above
     * only boxes the boolean for PatchProxy.
     */
    public void setLiveItems(ArrayMap2<String, LiveItem> items, boolean isDiff) {
        if (PatchProxy.proxy(new Object[]{items, new Byte(isDiff ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21542, new Class[]{ArrayMap2.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (scheduleAdapter != null) {
            scheduleAdapter.setLiveItems(items, isDiff);
        }
    }


    /**
     * Only calls refreshScoreSetting on the schedule adapter; no list in this cell is emptied.
     */
    public void clearSchedules() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21543, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (scheduleAdapter != null) {
            scheduleAdapter.refreshScoreSetting();
        }
    }

}
