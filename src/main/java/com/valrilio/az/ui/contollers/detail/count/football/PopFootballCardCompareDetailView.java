/*
 * Shows a bottom popup comparing two players: it requests comparison data from redirectUrl with a
 * timestamp and sign, then fills player headers, a two-series radar chart, rating bars and two
 * comparison lists. onCreate binds the views, styles the radar and starts loadData. The Rx chain
 * shows loading, then on success calls bindData, which runs setPlayerInfo, setImportantCompareData
 * and setOtherCompareData in that order; on failure it shows a retry that reruns loadData.
 * Clickable views carry their data in view tags, which onClick reads to open player home or rating
 * detail screens and to report statistics events.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.databinding.ItemCompareImportantBinding;
import com.valrilio.az.databinding.ItemCompareOtherBinding;
import com.valrilio.az.databinding.PopFootballCardCompareDetailBinding;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.data.bean.RadarBean;
import com.valrilio.az.entries.data.bean.RadarData;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.count.FootballPlayerCompareDetailBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.NewFootBallPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.NewNBAPlayerHomeActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.RatingDetailActivity;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.bottompopupview.BottomPopupView;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.StatisticsReporter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 球员卡对比
 */
@SuppressLint("ViewConstructor")
public class PopFootballCardCompareDetailView extends BottomPopupView implements View.OnClickListener {
    /**
     * Shared by every method of this class. When the PatchProxy call at the top of a method
     * reports isSupported, that method returns at once and none of its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used both as the event category for StatisticsReporter and as the source label passed to
     * every screen this popup launches.
     */
    public static final String statsTitle = "球员卡对比弹窗";
    /**
     * Both the request URL and the value of the "redirect_url" parameter in loadData.
     */
    private String redirectUrl;
    private String pageUrl;
    /**
     * The three sign parts are kept so that each retry of loadData can build a new sign.
     * signPrefix is also handed to RatingDetailActivity when a rating is clicked.
     */
    private String signPrefix;
    private String signMiddle;
    private String signSuffix;
    /**
     * Sent as the type of every statistics event this popup reports.
     */
    private String statType;
    /**
     * False unless setBasketBall is called. onClick reads it to choose between the NBA and
     * football player home screens.
     */
    private boolean basketBall;

    /**
     * Stays null until onCreate binds it, so no method that touches views may run before onCreate.
     */
    private PopFootballCardCompareDetailBinding binding;
    /**
     * Wraps layoutContent to switch between the loading, content and fail-with-retry states during
     * loadData.
     */
    private StatusLayoutManager stateView;

    /**
     * Both colors are theme attribute ids, not color values. They are resolved with ThemeResolver
     * wherever they are used: for the radar series and for the winner backgrounds in the
     * other-data list.
     */
    private final int leftColor = R.attr.attr_color_1ae8292f_1aac262a;
    private final int rightColor = R.attr.attr_color_1a3563df_1a3563df;

    /**
     * Only stores the arguments. Views are bound and the request is started later, in onCreate.
     */
    public PopFootballCardCompareDetailView(@NonNull Context context,
                                            String redirectUrl,
                                            String pageUrl,
                                            String signPrefix,
                                            String signMiddle,
                                            String signSuffix,
                                            String statType) {
        super(context);
        this.redirectUrl = redirectUrl;
        this.pageUrl = pageUrl;
        this.signPrefix = signPrefix;
        this.signMiddle = signMiddle;
        this.signSuffix = signSuffix;
        this.statType = statType;
    }

    private void loadData() {
        // Every method of this class begins with this same guard. It returns early, or returns the
        // proxy's result for methods that return a value, whenever PatchProxy reports isSupported.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13480, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Server time is in milliseconds, so dividing by 1000 gives seconds. For example,
        // 1700000000123 becomes 1700000000. The same seconds value feeds the sign and is sent as
        // "timestamp", so the two always match.
        final long time = ConfigManager.getServerTime() / 1000;
        // The three stored parts are joined in prefix, middle, suffix order. The result is sent as
        // the "sign" parameter.
        final String sign = Zhibo8Utils.e(getContext(), signPrefix + signMiddle + signSuffix, time);
        // These three entries are the only parameters sent with the request.
        Map<String, Object> params = new HashMap<>();
        params.put("redirect_url", redirectUrl);
        params.put("timestamp", time);
        params.put("sign", sign);

        // The chain parses the response as BaseMesg of the bean, unwraps its data, shows loading
        // on subscribe, and ties the subscription to the popup's root view through
        // RxUtils.autoDispose.
        HttpClientProvider.create()
                .url(redirectUrl)
                .params(params)
                .execute(new TypeReference<BaseMesg<FootballPlayerCompareDetailBean>>() {
                })
                .map(new Function<BaseMesg<FootballPlayerCompareDetailBean>, FootballPlayerCompareDetailBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public FootballPlayerCompareDetailBean apply(BaseMesg<FootballPlayerCompareDetailBean> mesg) throws Exception {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{mesg}, this, changeQuickRedirect, false, 13497, new Class[]{BaseMesg.class}, FootballPlayerCompareDetailBean.class);
                        if (result.isSupported) {
                            return (FootballPlayerCompareDetailBean) result.result;
                        }
                        // Only the data part of the response reaches the success consumer.
                        return mesg.getData();
                    }
                })
                .compose(RxUtils.ioMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 13496, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Runs when the request is subscribed, so the loading state appears before
                        // any response arrives.
                        stateView.showLoading();
                    }
                })
                .as(RxUtils.autoDispose(binding.getRoot()))
                .subscribe(new Consumer<FootballPlayerCompareDetailBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(FootballPlayerCompareDetailBean bean) throws Exception {
                        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13493, new Class[]{FootballPlayerCompareDetailBean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Content is shown and the height reset to wrap content before binding.
                        // This undoes the maximum height left by an earlier failed attempt.
                        stateView.showContent();
                        setContentViewLayoutParams(true);
                        bindData(bean);
                    }
                }, new Consumer<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 13494, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On failure the content area is stretched to the popup's maximum height
                        // so the fail view has room.
                        setContentViewLayoutParams(false);
                        stateView.showFailWithRetry(getContext().getString(R.string.load_error),
                            getContext().getString(R.string.refresh_retry), new View.OnClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onClick(View v) {
                                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13495, new Class[]{View.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Retrying calls loadData again, which reads a fresh server
                                    // time and computes a new sign.
                                    loadData();
                                }
                            });
                    }
                });
    }

    /**
     * True sets the content height to WRAP_CONTENT; false sets it to getMaxHeight().
     */
    private void setContentViewLayoutParams(boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (isSuccess ? 1 : 0))}, this, changeQuickRedirect, false, 13481, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // 请求失败后，弹窗展示最大高度
        binding.layoutContent.getLayoutParams().height = isSuccess ? ViewGroup.LayoutParams.WRAP_CONTENT : getMaxHeight();
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13479, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.onCreate() runs before the binding is made from implView.
        super.onCreate();
        binding = PopFootballCardCompareDetailBinding.bind(implView);
        stateView = new StatusLayoutManager(binding.layoutContent);

        // Four layer colors are passed to the radar in this order. The radar is styled here, once,
        // before any data arrives; setRadarData only clears and adds data.
        List<Integer> layerColors = new ArrayList<>();
        layerColors.add(0x0D2E9FFF);
        layerColors.add(0x1A2E9FFF);
        layerColors.add(0x262E9FFF);
        layerColors.add(0x332E9FFF);
        binding.rvRadar.setLayerColor(layerColors, false);
        // This hint is the radar's text for when it holds no data.
        binding.rvRadar.setEmptyHint("暂无数据");

        binding.icClose.setOnClickListener(this);
        // Called last because its callbacks use binding and stateView, which are only set above.
        loadData();
    }

    /**
     * Returns {width, height} in pixels. It starts from the display metrics, replaces them with
     * ScreenUtils2's real metrics when that returns a non-empty array, and replaces the height
     * with the visible screen height when that is positive. It then subtracts head_layout_height.
     * For example, a real size of 1080x2340, a visible height of 2200 and a head height of 150
     * give {1080, 2050}.
     */
    public int[] getPopupSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13491, new Class[0], int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        Context context = getContext();
        // Without an Activity there is no window manager to measure, so a fixed 1080x1920 is
        // returned.
        if (!(context instanceof Activity)) {
            return new int[]{1080, 1920};
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // 1. 优先取真实屏幕分辨率
        int realWidth = displayMetrics.widthPixels;
        int realHeight = displayMetrics.heightPixels;
        // Index 0 is read as the width and index 1 as the height.
        int[] realSize = ScreenUtils2.getRealMetrics2(context);
        if (realSize != null && realSize.length > 0) {
            realWidth = realSize[0];
            realHeight = realSize[1];
        }
        // 2. 有可视区域高度时使用可视区域高度
        int visibleHeight = ScreenUtils2.getVisibleScreenHeight(context);
        // The visible height wins over the real height only when it is positive.
        if (visibleHeight > 0) {
            realHeight = visibleHeight;
        }
        if (realWidth > 0 && realHeight > 0) {
            // The header height is subtracted only when both dimensions are positive; otherwise
            // the fixed fallback size is returned.
            int headLayoutHeight = context.getResources().
                getDimensionPixelSize(R.dimen.head_layout_height);
            realHeight -= headLayoutHeight;
            return new int[]{realWidth, realHeight};
        }
        return new int[]{1080, 1920};
    }

    /**
     * Views are told apart by identity against the binding. The data a view needs comes from its
     * tag, which the setPlayerInfo methods set.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13492, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any of the four avatars can match, since both the normal and goalkeeper layouts have
        // left and right avatars.
        if (v == binding.ivAvatarLeftGoaltender
            || v == binding.ivAvatarLeftNormal
            || v == binding.ivAvatarRightGoaltender
            || v == binding.ivAvatarRightNormal
        ) {
            Object tag = v.getTag();
            // The tag is a PlayerInfo only after setPlayerInfoNormal or setPlayerInfoGoaltender
            // has set it. An untagged avatar click does nothing, and no event is reported for it.
            if (tag instanceof FootballPlayerCompareDetailBean.PlayerInfo) {
                // The basketBall flag decides which player home screen opens; the player id and
                // statsTitle are passed either way.
                if (basketBall) {
                    NewNBAPlayerHomeActivity.launch(getContext(), ((FootballPlayerCompareDetailBean.PlayerInfo) tag).getId(), statsTitle);
                } else {
                    NewFootBallPlayerHomeActivity.start(getContext(), ((FootballPlayerCompareDetailBean.PlayerInfo) tag).getId(), statsTitle);
                }
                StatisticsReporter.onEvent(statsTitle, "点击球员头像",
                    new StatisticsParams().setType(statType)
                        .setId(((FootballPlayerCompareDetailBean.PlayerInfo) tag).getId()));
            }
        } else if (v == binding.icClose) {
            // The close click dismisses the popup, then reports an event carrying statType and
            // pageUrl.
            dismiss();
            StatisticsReporter.onEvent(statsTitle, "点击取消对比", new StatisticsParams().setType(statType).setUrl(pageUrl));
        } else if (v == binding.tvRatingLeft || v == binding.tvRatingRight) {
            Object tag = v.getTag();
            // The rating views are tagged with the left or right stats id from setPlayerInfo. A
            // missing tag makes the click do nothing.
            if (tag instanceof String) {
                // When no detail-params model can be found from the context, a DetailParam built
                // from an empty string is passed instead.
                DetailParamsModel manager = ManagerLocator.findDetailParams(this.getContext());
                DetailParam detailParam = new DetailParam("");
                if (manager != null) {
                    detailParam = manager.getDetailParam();
                }
                RatingDetailActivity.start(ActivityUtils.getActivity(this), this.signPrefix, (String) tag, detailParam, statsTitle);
            }
        }
    }

    /**
     * Must be called before an avatar is clicked for the NBA screen to open.
     */
    public void setBasketBall(boolean basketBall) {
        this.basketBall = basketBall;
    }

    /**
     * The three parts are bound in order and each checks its own data. An empty part returns
     * without touching its views, and the other parts still bind.
     */
    private void bindData(FootballPlayerCompareDetailBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13482, new Class[]{FootballPlayerCompareDetailBean.class}, Void.TYPE).isSupported) {
            return;
        }
        setPlayerInfo(bean);
        setImportantCompareData(bean);
        setOtherCompareData(bean);
    }

    /**
     * 重要对比数据
     */
    private void setImportantCompareData(FootballPlayerCompareDetailBean bean) {
        // Binds the important list. Each row shows a name and both values, with two progress bars
        // driven by the left and right rates.
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13483, new Class[]{FootballPlayerCompareDetailBean.class}, Void.TYPE).isSupported) {
            return;
        }
        List<FootballPlayerCompareDetailBean.Important> list = bean.getImportant();
        // When the list is empty or absent, no adapter is set on lvlImportant.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // The adapter inflates item_compare_important for each entry and binds it through
        // bindView.
        LinearAdapter2<FootballPlayerCompareDetailBean.Important> adapter = new LinearAdapter2<FootballPlayerCompareDetailBean.Important>(getContext()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindView(int position, FootballPlayerCompareDetailBean.Important valueBean, View view) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), valueBean, view}, this, changeQuickRedirect, false, 13498, new Class[]{Integer.TYPE, FootballPlayerCompareDetailBean.Important.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ItemCompareImportantBinding layout = ItemCompareImportantBinding.bind(view);

                layout.title.setText(valueBean.getName());
                layout.leftValue.setText(valueBean.getLeft());
                layout.rightValue.setText(valueBean.getRight());

                // The four drawables are resolved again from the theme on each row bind.
                Drawable redDrawable = ThemeResolver.getThemeDrawable(getAdapterContext(), R.drawable.progress_drawable_ec516b);
                Drawable blueDrawable = ThemeResolver.getThemeDrawable(getAdapterContext(), R.drawable.progress_drawable_3563df);
                Drawable grayRightGravityDrawable = ThemeResolver.getThemeDrawable(getAdapterContext(), R.drawable.progress_drawable_999fac_gravity_right);
                Drawable grayDrawable = ThemeResolver.getThemeDrawable(getAdapterContext(), R.drawable.progress_drawable_999fac);
                float leftProgress = ParseUtils.parseFloatOrDefault(valueBean.getLeft_rate(), 0.0f);
                // Rates that fail to parse count as 0. If left is higher, the left bar is red and
                // the right bar gray; if right is higher, the left bar is right-gravity gray and
                // the right bar blue; equal rates color both. For example, "60" and "40" give a
                // red left bar and a gray right bar.
                float rightProgress = ParseUtils.parseFloatOrDefault(valueBean.getRight_rate(), 0.0f);
                // 根据数据大小，设置左侧、右侧灰色背景
                if (leftProgress > rightProgress) {
                    layout.leftProgress.setProgressDrawable(redDrawable);
                    layout.rightProgress.setProgressDrawable(grayDrawable);
                } else if (leftProgress < rightProgress) {
                    layout.leftProgress.setProgressDrawable(grayRightGravityDrawable);
                    layout.rightProgress.setProgressDrawable(blueDrawable);
                } else {
                    layout.leftProgress.setProgressDrawable(redDrawable);
                    layout.rightProgress.setProgressDrawable(blueDrawable);
                }
                // 注意：这里需要使用进度来展示
                layout.leftProgress.setProgress((int) leftProgress);
                // The casts truncate the float rates, so 72.9 becomes progress 72.
                layout.rightProgress.setProgress((int) rightProgress);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_compare_important;
            }
        };
        // The adapter receives the whole list, row order unchanged.
        adapter.setData(list);
        binding.lvlImportant.setAdapter(adapter);
    }

    /**
     * 其他对比数据
     */
    private void setOtherCompareData(FootballPlayerCompareDetailBean bean) {
        // Binds the other-data list. Whichever side has the larger numeric value gets a rounded
        // colored background, padding and text color, while ties and unparsable pairs stay
        // unstyled. Every row also fills hidden-width fake text views from the longest entries.
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13485, new Class[]{FootballPlayerCompareDetailBean.class}, Void.TYPE).isSupported) {
            return;
        }
        List<FootballPlayerCompareDetailBean.Other> list = bean.getOther();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // This 10dp value is both the corner radius of the backgrounds and the horizontal padding
        // given to highlighted values.
        int padding = ScreenUtils2.dpToPx(getContext(), 10);
        // 弄成了圆角
        Drawable redBackground = new DrawableCreator.Builder()
            .setSolidColor(ThemeResolver.getThemeColor(getContext(), leftColor))
            .setCornersRadius(padding)
            .build();
        // The two backgrounds are built once and the same instances are set on every highlighted
        // row.
        Drawable blueBackground = new DrawableCreator.Builder()
            .setSolidColor(ThemeResolver.getThemeColor(getContext(), rightColor))
            .setCornersRadius(padding)
            .build();
        // Text colors are resolved once here from theme attributes, not per row.
        int redTextColor = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_ffe8292f_ffac262a);
        int blueTextColor = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_3563de_3563de);
        // Computed once over the whole list, so every row sees the same two longest entries.
        FootballPlayerCompareDetailBean.Other[] longestItems = findLongestOthers(list);
        LinearAdapter2<FootballPlayerCompareDetailBean.Other> adapter = new LinearAdapter2<FootballPlayerCompareDetailBean.Other>(getContext()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindView(int position, FootballPlayerCompareDetailBean.Other valueBean, View view) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), valueBean, view}, this, changeQuickRedirect, false, 13499, new Class[]{Integer.TYPE, FootballPlayerCompareDetailBean.Other.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ItemCompareOtherBinding layout = ItemCompareOtherBinding.bind(view);

                layout.title.setText(valueBean.getName());
                layout.leftValue.setText(valueBean.getShow_left());
                layout.rightValue.setText(valueBean.getShow_right());

                // 数值的逻辑
                float leftProgress = ParseUtils.parseFloatOrDefault(valueBean.getLeft(), 0.0f);
                // Comparison uses the numeric left and right fields, while the text shown comes
                // from show_left and show_right. Values that fail to parse count as 0.
                float rightProgress = ParseUtils.parseFloatOrDefault(valueBean.getRight(), 0.0f);
                if (leftProgress > rightProgress) {
                    layout.leftValue.setBackground(redBackground);
                    layout.leftValue.setPadding(padding, 0, padding, 0);
                    layout.leftValue.setTextColor(redTextColor);
                } else if (leftProgress < rightProgress) {
                    layout.rightValue.setBackground(blueBackground);
                    layout.rightValue.setPadding(padding, 0, padding, 0);
                    layout.rightValue.setTextColor(blueTextColor);
                }

                // 左侧最长的，右侧最长的：为了美化效果
                if (longestItems.length == 2) {
                    // Every row's left fake view gets the longest show_left text. It gets padding
                    // only when that longest entry's left value wins, matching the padding a
                    // highlighted value receives.
                    if (longestItems[0] != null) {
                        layout.leftValueFake.setText(longestItems[0].getShow_left());
                        float cl = ParseUtils.parseFloatOrDefault(longestItems[0].getLeft(), 0.0f);
                        float cr = ParseUtils.parseFloatOrDefault(longestItems[0].getRight(), 0.0f);
                        if (cl > cr) {
                            layout.leftValueFake.setPadding(padding, 0, padding, 0);
                        }
                    }
                    // The right side mirrors this. It uses the longest show_right text and pads
                    // only when that entry's right value is larger.
                    if (longestItems[1] != null) {
                        layout.rightValueFake.setText(longestItems[1].getShow_right());
                        float cl = ParseUtils.parseFloatOrDefault(longestItems[1].getLeft(), 0.0f);
                        float cr = ParseUtils.parseFloatOrDefault(longestItems[1].getRight(), 0.0f);
                        if (cl < cr) {
                            layout.rightValueFake.setPadding(padding, 0, padding, 0);
                        }
                    }
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_compare_other;
            }
        };
        // Rows are built from the list in its given order.
        adapter.setData(list);
        binding.lvlOther.setAdapter(adapter);
    }

    /**
     * Returns a two-element array: the entry with the longest show_left text, then the entry with
     * the longest show_right text. It is compared by string length, not by value. For an empty
     * list both elements are null.
     */
    private FootballPlayerCompareDetailBean.Other[] findLongestOthers(List<FootballPlayerCompareDetailBean.Other> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 13484, new Class[]{List.class}, FootballPlayerCompareDetailBean.Other[].class);
        if (result.isSupported) {
            return (FootballPlayerCompareDetailBean.Other[]) result.result;
        }
        // The first entry seeds both results. After that, only a strictly longer text replaces a
        // result, so ties keep the earliest entry. For example, with show_left values "9", "12"
        // and "10", the second entry wins.
        FootballPlayerCompareDetailBean.Other leftOther = null;
        FootballPlayerCompareDetailBean.Other rightOther = null;
        for (FootballPlayerCompareDetailBean.Other other : list) {
            if (leftOther == null) {
                leftOther = other;
            } else if (leftOther.getShow_left().length() < other.getShow_left().length()) {
                leftOther = other;
            }
            if (rightOther == null) {
                rightOther = other;
            } else if (rightOther.getShow_right().length() < other.getShow_right().length()) {
                rightOther = other;
            }
        }
        return new FootballPlayerCompareDetailBean.Other[]{leftOther, rightOther};
    }

    /**
     * 球员基础信息
     */
    private void setPlayerInfo(FootballPlayerCompareDetailBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13486, new Class[]{FootballPlayerCompareDetailBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean or player leaves the header, radar and rating views unchanged.
        if (bean == null) {
            return;
        }

        FootballPlayerCompareDetailBean.Player player = bean.getPlayer();
        if (player == null) {
            // 基础数据兼容，不显示
            return;
        }

        // 根据雷达数据是否为空来设置数据
        if (!CollectionUtils.isEmpty(player.getRadar())) {
            // A non-empty radar list selects the normal layout; an empty one selects the
            // goalkeeper layout, which has no radar.
            setPlayerInfoNormal(bean);
        } else {
            // 门将
            setPlayerInfoGoaltender(bean);
        }

        FootballPlayerCompareDetailBean.UserRating userRating = player.getUser_rating();
        // The rating bars, texts and click handling are set only when user_rating is present.
        if (userRating != null) {
            binding.tvRatingLeft.setText(userRating.getLeft());
            // Rates that fail to parse as integers give progress 0.
            binding.pbRatingLeft.setProgress(ParseUtils.parseIntOrDefault(userRating.getLeft_rate(), 0));

            binding.tvRatingRight.setText(userRating.getRight());
            binding.pbRatingRight.setProgress(ParseUtils.parseIntOrDefault(userRating.getRight_rate(), 0));

            // Each rating view is tagged with its side's stats id, which onClick passes to
            // RatingDetailActivity.
            binding.tvRatingLeft.setTag(userRating.getLeft_stats_id());
            binding.tvRatingLeft.setOnClickListener(this);
            binding.tvRatingRight.setTag(userRating.getRight_stats_id());
            binding.tvRatingRight.setOnClickListener(this);
        }
    }

    /**
     * Shows the goalkeeper group and hides the normal one, then fills avatar, team logo, jersey
     * and name for each side that is present.
     */
    private void setPlayerInfoGoaltender(FootballPlayerCompareDetailBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13487, new Class[]{FootballPlayerCompareDetailBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // 门将显示
        binding.groupNormal.setVisibility(View.GONE);
        binding.groupGoaltender.setVisibility(View.VISIBLE);

        // Only called from setPlayerInfo after player was checked non-null.
        FootballPlayerCompareDetailBean.Player player = bean.getPlayer();
        FootballPlayerCompareDetailBean.PlayerInfo leftInfo = player.getLeft();
        // A missing side leaves its views untouched and its avatar without a tag or click
        // listener.
        if (leftInfo != null) {
            ImageLoader.loadImage(binding.ivAvatarLeftGoaltender, leftInfo.getLogo());
            ImageLoader.loadImage(binding.ivTeamLogoLeftGoaltender, leftInfo.getTeam_logo());
            binding.tvNumLeftGoaltender.setText(leftInfo.getJersey());
            binding.tvNameLeftGoaltender.setText(leftInfo.getName());
            // The PlayerInfo tag is what onClick reads to open the player home screen.
            binding.ivAvatarLeftGoaltender.setTag(leftInfo);
            binding.ivAvatarLeftGoaltender.setOnClickListener(this);
        }
        FootballPlayerCompareDetailBean.PlayerInfo rightInfo = player.getRight();
        if (rightInfo != null) {
            ImageLoader.loadImage(binding.ivAvatarRightGoaltender, rightInfo.getLogo());
            ImageLoader.loadImage(binding.ivTeamLogoRightGoaltender, rightInfo.getTeam_logo());
            binding.tvNumRightGoaltender.setText(rightInfo.getJersey());
            binding.tvNameRightGoaltender.setText(rightInfo.getName());
            binding.ivAvatarRightGoaltender.setTag(rightInfo);
            binding.ivAvatarRightGoaltender.setOnClickListener(this);
        }
    }

    /**
     * Shows the normal group and hides the goalkeeper one, fills both sides like the goalkeeper
     * layout plus a name tag, and then draws the radar.
     */
    private void setPlayerInfoNormal(FootballPlayerCompareDetailBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13488, new Class[]{FootballPlayerCompareDetailBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // 非门将显示
        binding.groupNormal.setVisibility(View.VISIBLE);
        binding.groupGoaltender.setVisibility(View.GONE);

        FootballPlayerCompareDetailBean.Player player = bean.getPlayer();
        FootballPlayerCompareDetailBean.PlayerInfo leftInfo = player.getLeft();
        if (leftInfo != null) {
            ImageLoader.loadImage(binding.ivAvatarLeftNormal, leftInfo.getLogo());
            ImageLoader.loadImage(binding.ivTeamLogoLeftNormal, leftInfo.getTeam_logo());
            binding.tvNumLeftNormal.setText(leftInfo.getJersey());
            binding.tvNameLeftNormal.setText(leftInfo.getName());
            // The player name is written both to the name view and to the name tag view.
            binding.tvNameTagLeftNormal.setText(leftInfo.getName());
            binding.ivAvatarLeftNormal.setTag(leftInfo);
            binding.ivAvatarLeftNormal.setOnClickListener(this);
        }
        FootballPlayerCompareDetailBean.PlayerInfo rightInfo = player.getRight();
        if (rightInfo != null) {
            ImageLoader.loadImage(binding.ivAvatarRightNormal, rightInfo.getLogo());
            ImageLoader.loadImage(binding.ivTeamLogoRightNormal, rightInfo.getTeam_logo());
            binding.tvNumRightNormal.setText(rightInfo.getJersey());
            binding.tvNameRightNormal.setText(rightInfo.getName());
            binding.tvNameTagRightNormal.setText(rightInfo.getName());
            binding.ivAvatarRightNormal.setTag(rightInfo);
            binding.ivAvatarRightNormal.setOnClickListener(this);
        }
        // Called last, after the player views are filled. setPlayerInfo only reaches here when the
        // radar list is non-empty.
        setRadarData(player.getRadar());
    }

    /**
     * Splits each radar entry into a left and a right RadarBean that share text, subtext and max,
     * so the two series line up vertex by vertex.
     */
    private void setRadarData(List<FootballPlayerCompareDetailBean.Radar> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 13489, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // Clearing first keeps a repeated load from stacking new series on top of old ones.
        binding.rvRadar.clear();
        List<RadarBean> leftList = new ArrayList<>();
        List<RadarBean> rightList = new ArrayList<>();
        for (FootballPlayerCompareDetailBean.Radar radar : list) {
            RadarBean leftBean = new RadarBean();
            leftBean.setText(radar.getText());
            leftBean.setSubtext(radar.getSubtext());
            leftBean.setValue(radar.getLeft());
            leftBean.setMax(radar.getMax());
            leftList.add(leftBean);

            RadarBean rightBean = new RadarBean();
            rightBean.setText(radar.getText());
            rightBean.setSubtext(radar.getSubtext());
            rightBean.setValue(radar.getRight());
            rightBean.setMax(radar.getMax());
            rightList.add(rightBean);
        }

        // The left series is drawn first with isSecond false and the right one after with isSecond
        // true, each in its side's theme color.
        drawRadar(leftList, leftColor, false);
        drawRadar(rightList, rightColor, true);
    }

    /**
     * Turns one series into vertex names, raw value strings and parsed floats, sets the radar's
     * vertex text and maximum values, and adds a RadarData in the given theme color.
     */
    private void drawRadar(List<RadarBean> list, int color, boolean isSecond) {
        if (PatchProxy.proxy(new Object[]{list, new Integer(color), new Byte((byte) (isSecond ? 1 : 0))}, this, changeQuickRedirect, false, 13490, new Class[]{List.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An empty list draws nothing and leaves the radar's current settings as they are.
        if (ListUtils.size(list) == 0) {
            return;
        }
        // 1. 生成并设置顶点名字
        List<String> textList = new ArrayList<>();
        // 2. 生成并设置顶点的值
        List<String> valueTextList = new ArrayList<>();
        // 3. 生成需要展示的数据--float
        List<Float> radarFloat = new ArrayList<>();
        List<Float> maxFloat = new ArrayList<>();
        // Both series are built from the same radar entries, so the second call sets the same
        // vertex texts and maximums as the first.
        for (int i = 0; i < list.size(); i++) {
            RadarBean radarBean = list.get(i);
            String valueStr = radarBean.getValue();
            valueTextList.add(valueStr);
            textList.add(radarBean.getText());
            // A value that fails to parse becomes 0.0f, while the raw string is still kept for the
            // value labels. For example, "7.5" gives 7.5, and "-" gives 0.0 but still displays
            // "-".
            try {
                radarFloat.add(Float.parseFloat(valueStr));
            } catch (Exception e) {
                radarFloat.add(0.0f);
            }
            // Maximums fall back to 0.0f the same way. The radar uses them to scale each vertex's
            // value.
            try {
                maxFloat.add(Float.parseFloat(radarBean.getMax()));
            } catch (Exception e) {
                maxFloat.add(0.0f);
            }
        }

        binding.rvRadar.setVertexText(textList, false);
        // 设置最大值(影响百分比)
        binding.rvRadar.setMaxValues(maxFloat, false);
        // 4.得到数据
        RadarData radarData = new RadarData(radarFloat);
        radarData.setValueText(valueTextList);
        // 5. 设置显示文字
        radarData.setValueTextEnable(true);
        // The color parameter is a theme attribute, resolved to a color here.
        radarData.setColor(ThemeResolver.getThemeColor(getContext(), color));
        // 6. 显示,
        binding.rvRadar.addRadarData(radarData, isSecond, false);
    }

    /**
     * This is the layout whose inflated view onCreate binds as implView.
     */
    @Override
    public int getImplLayoutId() {
        return R.layout.pop_football_card_compare_detail;
    }
}
