/*
 * Shows a dialog that lists players for a card comparison, grouped under team header rows. Tapping
 * a player opens a comparison popup for that player. When the popup opens, this dialog is
 * dismissed, and when the popup closes, the dialog is shown again. onCreate builds the list and
 * starts loadData. loadData sends one signed request, flattens the response into team and player
 * rows, and switches statusView between loading, empty, failure and content. onStart, onDismiss
 * and the popup callbacks report page entry and exit, with durations taken from timestamps stored
 * in fields.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.HFAdapter;
import com.shizhefei.recyclerview.MultiTypeAdapter;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.databinding.DialogFootballCardCompareListBinding;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.detail.count.FootballPlayerCompareListBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.az.utils.ScreenUtils2;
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
 * Constructor arguments are only stored; views, the adapter and the request are all set up later,
 * in onCreate.
 */
public class FootballCardCompareListDialog extends BaseDialog {
    /**
     * Each PatchProxy.proxy guard in the outer class receives this field. When a guard's result
     * reports isSupported, the method returns at once, or returns the guard's result, instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used as the page name in the enter and exit reports from onStart and onDismiss, and in the
     * click event. showPlayerDetail also passes it as the "from" value of the popup's reports.
     */
    private static final String statPageName = "球员卡对比选择球员弹窗";

    protected DialogFootballCardCompareListBinding binding;

    /**
     * Wraps rvPlayerList and switches it between the loading, empty, failure and content states.
     * Created in onCreate, so loadData must not run before that point.
     */
    private StatusLayoutManager statusView;

    /**
     * Created in onCreate. The success path of loadData replaces its data list, and the click
     * listener reads that list by position.
     */
    private MultiTypeAdapter adapter;

    /**
     * Chooses between the smaller and larger size and margin values for the cancel button in
     * onCreate.
     */
    private boolean compact;
    /**
     * Never used as the request address. It is only copied into statistics parameters and handed
     * to the comparison popup.
     */
    private String url;
    /**
     * Serves as the request URL in loadData and is also sent inside the request as the
     * redirect_url parameter.
     */
    private String redirectUrl;

    /**
     * Joined with matchId to form the input for the request sign, and passed on to the comparison
     * popup.
     */
    private String signPrefix;
    private String matchId;
    private String from;
    private String type;

    /**
     * Set in onStart and read in onDismiss to compute how long the dialog stayed open.
     */
    private long enterTime;
    /**
     * Set when the comparison popup shows and read when it closes, so the popup's duration is
     * measured separately from enterTime.
     */
    private long popupEnterTime;

    public FootballCardCompareListDialog(Activity context, boolean compact, String redirectUrl, String url,
                                         String signPrefix, String matchId, String type, String from) {
        super(context, false);

        this.compact = compact;
        this.redirectUrl = redirectUrl;
        this.url = url;
        this.signPrefix = signPrefix;
        this.matchId = matchId;
        this.type = type;
        this.from = from;
    }

    /**
     * 加载数据
     */
    private void loadData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13268, new Class[]{}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Server time arrives in milliseconds and is turned into whole seconds. For example,
        // 12,345,678 ms becomes 12,345. The same value goes into the sign and into the timestamp
        // parameter, so the two always match.
        long timestamp = ConfigManager.getServerTime() / 1000;

        // The value returned here is sent as the sign parameter. It depends on the concatenated
        // signPrefix + matchId and on the timestamp above.
        String sign = Zhibo8Utils.e(getContext(), signPrefix + matchId, timestamp);
        Map<String, Object> params = new HashMap<>();
        params.put("redirect_url", redirectUrl);
        params.put("timestamp", timestamp);
        params.put("sign", sign);

        // Request pipeline: parse the response, flatten it on the worker side, deliver on the main
        // thread, show loading when subscribed, and bind disposal to the activity's lifecycle.
        // Retries call loadData again, which builds a new subscription with a fresh timestamp and
        // sign.
        HttpClientProvider.newCallBuilder().url(redirectUrl).params(params)
                .asObservable(new TypeReference<BaseMesg<List<FootballPlayerCompareListBean>>>() {
                }).map(new Function<BaseMesg<List<FootballPlayerCompareListBean>>, List<Object>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<Object> apply(BaseMesg<List<FootballPlayerCompareListBean>> listBaseMesg) throws Exception {
                PatchProxyResult result = PatchProxy
                        .proxy(new Object[]{listBaseMesg}, this, changeQuickRedirect, false, 13284,
                                new Class[]{BaseMesg.class}, List.class);
                if (result.isSupported) {
                    return (List<Object>) result.result;
                }
                // Each group adds its Team row, then its players, in server order. A group with a
                // null team adds players only; a group with an empty player list adds only its
                // header. Example: group A (team + 3 players) and group B (no team, 2 players)
                // give 6 rows. Null or empty data gives an empty list, which the subscriber treats
                // as the empty state.
                List<Object> list = new ArrayList<>();
                if (!CollectionUtils.isEmpty(listBaseMesg.getData())) {
                    for (FootballPlayerCompareListBean playerCompareListBean : listBaseMesg.getData()) {
                        if (playerCompareListBean.getTeam() != null) {
                            list.add(playerCompareListBean.getTeam());
                        }
                        if (!CollectionUtils.isEmpty(playerCompareListBean.getList())) {
                            list.addAll(playerCompareListBean.getList());
                        }
                    }
                }
                return list;
            }
        }).compose(RxUtils.ioMainTransformer()).doOnSubscribe(new Consumer<Disposable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Disposable disposable) throws Exception {
                if (PatchProxy
                        .proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 13283,
                                new Class[]{Disposable.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                // Runs on every subscription, including retries from the empty and failure states,
                // so the list is replaced by the loading view each time.
                statusView.showLoading();
            }
        }).as(RxUtils.autoDispose((LifecycleOwner) getActivity())).subscribe(new Consumer<List<Object>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(List<Object> list) throws Exception {
                if (PatchProxy
                        .proxy(new Object[]{list}, this, changeQuickRedirect, false, 13278, new Class[]{List.class},
                                Void.TYPE)
                        .isSupported) {
                    return;
                }
                // An empty flattened list shows the empty state. Its click handler calls loadData
                // again instead of closing the dialog.
                if (CollectionUtils.isEmpty(list)) {
                    statusView.showEmptyWithClick("暂无数据", new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy
                                    .proxy(new Object[]{v}, this, changeQuickRedirect, false, 13279,
                                            new Class[]{View.class}, Void.TYPE)
                                    .isSupported) {
                                return;
                            }
                            loadData();
                        }
                    });
                } else {
                    statusView.showContent();
                    // Replaces the whole data list. Rows therefore appear in exactly the flattened
                    // order, with each team header directly before its players.
                    adapter.setDataList(list);
                    // Posted so the check runs after the list has been laid out with its new data;
                    // reading the height immediately would give the old size. Heights above 550 dp
                    // are clamped. Example: at 3 px per dp the cap is 1650 px, so a list measuring
                    // 2000 px is set to 1650 px, while a 1200 px list keeps its height.
                    binding.rvPlayerList.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy
                                    .proxy(new Object[]{}, this, changeQuickRedirect, false, 13280, new Class[]{},
                                            Void.TYPE)
                                    .isSupported) {
                                return;
                            }
                            int maxHeight = ScreenUtils2.dpToPx(App.getContext(), 550);
                            if (binding.rvPlayerList.getHeight() > maxHeight) {
                                ViewGroup.LayoutParams params = binding.rvPlayerList.getLayoutParams();
                                params.height = maxHeight;
                                binding.rvPlayerList.setLayoutParams(params);
                            }
                        }
                    });
                }
            }
        }, new Consumer<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Throwable throwable) throws Exception {
                if (PatchProxy
                        .proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 13281,
                                new Class[]{Throwable.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                // Any error in the request or in the mapping ends up here. It shows the network
                // error text with a retry action that repeats loadData.
                statusView.showFailResources(R.string.hint_network_error, R.string.retry, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy
                                .proxy(new Object[]{v}, this, changeQuickRedirect, false, 13282, new Class[]{View.class},
                                        Void.TYPE)
                                .isSupported) {
                            return;
                        }
                        loadData();
                    }
                });
            }
        });
    }

    /**
     * Order matters: the binding must exist before statusView and the adapter are built on
     * rvPlayerList, and loadData runs last because its callbacks use both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy
                .proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13262, new Class[]{Bundle.class},
                        Void.TYPE)
                .isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        binding = DialogFootballCardCompareListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        statusView = new StatusLayoutManager(binding.rvPlayerList);
        binding.rvPlayerList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = createAdapter();
        binding.rvPlayerList.setAdapter(adapter);
        // Makes the dialog window fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout.LayoutParams tvSelectParams = (LinearLayout.LayoutParams) binding.tvCancelCompare.getLayoutParams();
        LinearLayout.LayoutParams lpCloseParams = (LinearLayout.LayoutParams) binding.layoutCancelCompare.getLayoutParams();
        // Compact mode uses a 68x22 dp button, 12sp text, 75 dp top margin and 47 dp right margin.
        // Otherwise it uses 86x28 dp, 14sp text, 120 dp top and 15 dp right.
        if (compact) {
            tvSelectParams.width = ScreenUtils2.dpToPx(App.getContext(), 68);
            tvSelectParams.height = ScreenUtils2.dpToPx(App.getContext(), 22);
            binding.tvCancelCompare.setTextSize(12f);

            lpCloseParams.topMargin = ScreenUtils2.dpToPx(App.getContext(), 75);
            lpCloseParams.rightMargin = ScreenUtils2.dpToPx(App.getContext(), 47);
        } else {
            tvSelectParams.width = ScreenUtils2.dpToPx(App.getContext(), 86);
            tvSelectParams.height = ScreenUtils2.dpToPx(App.getContext(), 28);
            binding.tvCancelCompare.setTextSize(14f);

            lpCloseParams.topMargin = ScreenUtils2.dpToPx(App.getContext(), 120);
            lpCloseParams.rightMargin = ScreenUtils2.dpToPx(App.getContext(), 15);
        }
        // The layout params objects were changed in place above; setting them back makes the views
        // apply the new sizes and margins.
        binding.tvCancelCompare.setLayoutParams(tvSelectParams);
        binding.layoutCancelCompare.setLayoutParams(lpCloseParams);

        // The cancel button only dismisses the dialog; it sends no event report of its own.
        binding.tvCancelCompare.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy
                        .proxy(new Object[]{v}, this, changeQuickRedirect, false, 13270, new Class[]{View.class},
                                Void.TYPE)
                        .isSupported) {
                    return;
                }
                dismiss();
            }
        });
        loadData();
    }

    /**
     * Reports the exit with the time since the enterTime set in the latest onStart. The "from"
     * value is the one given to the constructor.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy
                .proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 13264,
                        new Class[]{DialogInterface.class}, Void.TYPE)
                .isSupported) {
            return;
        }

        super.onDismiss(dialog);
        StatisticsReporter.reportPage(statPageName, "退出页面", createStatParams().setFrom(from)
                .setDuration(StatisticsReporter.computeDuration(enterTime, System.currentTimeMillis())));
    }

    /**
     * For a Dialog, onStart runs on each show, so reopening after the comparison popup closes
     * resets enterTime and sends a new enter report.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13263, new Class[]{}, Void.TYPE)
                .isSupported) {
            return;
        }

        super.onStart();
        enterTime = System.currentTimeMillis();
        StatisticsReporter.reportPage(statPageName, "进入页面", createStatParams().setFrom(from));
    }


    /**
     * Registers two row types, keyed by data class: Team rows bound here and Player rows bound in
     * registerPlayerItemCreator. Each object in the flattened list is matched to the creator for
     * its class.
     */
    private MultiTypeAdapter createAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13265,
                new Class[]{}, MultiTypeAdapter.class);
        if (result.isSupported) {
            return (MultiTypeAdapter) result.result;
        }
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(HFAdapter hfAdapter, RecyclerView.ViewHolder viewHolder, int i) {
                if (PatchProxy
                        .proxy(new Object[]{hfAdapter, viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 13271,
                                new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                // The position is used directly as an index into the adapter's data list. Team
                // header rows fail the type check below, so tapping them does nothing.
                Object itemData = FootballCardCompareListDialog.this.adapter.getDataList().get(i);
                if (itemData instanceof FootballPlayerCompareListBean.Player) {
                    FootballPlayerCompareListBean.Player playerBean = (FootballPlayerCompareListBean.Player) itemData;
                    String vsUrl = playerBean.getVs_url();
                    String id = playerBean.getId();
                    // The event's id is the tapped player's id. It is built on new parameters
                    // rather than createStatParams, so matchId is not sent as the id here.
                    showPlayerDetail(vsUrl, id);
                    StatisticsReporter.reportEvent(statPageName, "点击球员对比",
                            new StatisticsParams().setFrom(from).setType(type).setId(id).setUrl(url));
                }
            }
        });
        adapter.registerItem(new MultiTypeAdapter.ItemCreator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder<FootballPlayerCompareListBean.Team> createViewHolder(ViewGroup parent) {
                PatchProxyResult result = PatchProxy
                        .proxy(new Object[]{parent}, this, changeQuickRedirect, false, 13272, new Class[]{ViewGroup.class},
                                BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder) result.result;
                }
                // Team header rows show only a logo image and the team name.
                return new BaseViewHolder<FootballPlayerCompareListBean.Team>(
                        R.layout.item_football_card_compre_team, parent) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void bindData(FootballPlayerCompareListBean.Team team, int posInList) {
                        if (PatchProxy
                                .proxy(new Object[]{team, new Integer(posInList)}, this, changeQuickRedirect, false, 13273,
                                        new Class[]{FootballPlayerCompareListBean.Team.class, Integer.TYPE}, Void.TYPE)
                                .isSupported) {
                            return;
                        }
                        ImageLoader.loadImage((ImageView) getView(R.id.iv_logo), team.getLogo());
                        ((TextView) getView(R.id.tv_name)).setText(team.getName());
                    }
                };
            }

            @Override
            public Class<?> getItemDataClass() {
                return FootballPlayerCompareListBean.Team.class;
            }
        });

        // Player rows are registered through a separate public method, which receives the same
        // adapter instance.
        registerPlayerItemCreator(adapter);
        return adapter;
    }

    /**
     * Base statistics parameters: matchId as id, plus type and url. Callers add from, and duration
     * where needed, on the returned object.
     */
    public StatisticsParams createStatParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13269,
                new Class[]{}, StatisticsParams.class);
        if (result.isSupported) {
            return (StatisticsParams) result.result;
        }
        return new StatisticsParams().setId(matchId).setType(type).setUrl(url);
    }

    /**
     * Registers the Player row type. Its bound rows are the only ones the adapter's click listener
     * acts on.
     */
    public void registerPlayerItemCreator(MultiTypeAdapter adapter) {
        if (PatchProxy
                .proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 13266, new Class[]{MultiTypeAdapter.class},
                        Void.TYPE)
                .isSupported) {
            return;
        }

        adapter.registerItem(new MultiTypeAdapter.ItemCreator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder<?> createViewHolder(ViewGroup parent) {
                PatchProxyResult result = PatchProxy
                        .proxy(new Object[]{parent}, this, changeQuickRedirect, false, 13274, new Class[]{ViewGroup.class},
                                BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder) result.result;
                }
                return new BaseViewHolder<FootballPlayerCompareListBean.Player>(
                        R.layout.item_football_card_compre_player, parent) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void bindData(FootballPlayerCompareListBean.Player player, int posInList) {
                        if (PatchProxy
                                .proxy(new Object[]{player, new Integer(posInList)}, this, changeQuickRedirect, false,
                                        13275, new Class[]{FootballPlayerCompareListBean.Player.class, Integer.TYPE},
                                        Void.TYPE)
                                .isSupported) {
                            return;
                        }
                        // Each player row shows an avatar, the name, a subtitle line and the
                        // rating text from the player bean.
                        ImageLoader.loadImage((ImageView) getView(R.id.iv_avatar), player.getLogo());
                        ((TextView) getView(R.id.tv_name)).setText(player.getName());
                        ((TextView) getView(R.id.tv_info)).setText(player.getSubtext());
                        ((TextView) getView(R.id.tv_rating_value)).setText(player.getRating());
                    }
                };
            }

            @Override
            public Class<?> getItemDataClass() {
                return FootballPlayerCompareListBean.Player.class;
            }
        });
    }

    /**
     * 显示球员对比详情弹窗
     */
    private void showPlayerDetail(String vsUrl, String playerId) {
        if (PatchProxy
                .proxy(new Object[]{vsUrl, playerId}, this, changeQuickRedirect, false, 13267,
                        new Class[]{String.class, String.class}, Void.TYPE)
                .isSupported) {
            return;
        }

        // The popup gets the player's own vs_url along with this dialog's url, signPrefix, matchId
        // and type, plus the tapped player's id.
        PopFootballCardCompareDetailView view = new PopFootballCardCompareDetailView(getActivity(), vsUrl, url,
                signPrefix, matchId, playerId, type);
        // Hook called with the new popup view before its size is read, so an override can change
        // the view first.
        onPopupAttached(view);
        // The two values from getPopupSize are used as the x and y offsets for the bottom popup.
        int[] wh = view.getPopupSize();
        BottomPopup
                .with(getActivity())
                .setPopupView(view)
                .setPopupListener(new BottomPopup.PopupListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDismiss() {
                        if (PatchProxy
                                .proxy(new Object[]{}, this, changeQuickRedirect, false, 13277, new Class[]{},
                                        Void.TYPE)
                                .isSupported) {
                            return;
                        }
                        StatisticsReporter.reportPage("球员卡对比弹窗", "退出页面",
                                createStatParams().setFrom("球员卡对比选择球员弹窗")
                                        .setDuration(StatisticsReporter.computeDuration(popupEnterTime,
                                                System.currentTimeMillis())));
                        show();
                    }

                    @Override
                    public void onShow() {
                        if (PatchProxy
                                .proxy(new Object[]{}, this, changeQuickRedirect, false, 13276, new Class[]{},
                                        Void.TYPE)
                                .isSupported) {
                            return;
                        }
                        // The popup's timer starts when it becomes visible. This dialog is then
                        // dismissed, so only one of the two is on screen at a time.
                        popupEnterTime = System.currentTimeMillis();
                        StatisticsReporter.reportPage("球员卡对比弹窗", "进入页面",
                                createStatParams().setFrom("球员卡对比选择球员弹窗"));
                        dismiss();
                    }
                }).setOffset(wh[0], wh[1])
                .show();
    }

    /**
     * 弹出详情前的扩展点，默认不做处理
     */
    public void onPopupAttached(PopFootballCardCompareDetailView view) {
    }
}
