/*
 * Shows and edits the home-team subscription switches for the current sport type: a main switch,
 * followed, only while it counts as on, by the base options and, under a title row, the sub
 * options. loadSubscribeConfig fetches the server config, buildListItems turns it into adapter
 * rows, and each checkbox tap flows through onSwitchToggled into updateSwitch, which posts the new
 * state and reshapes the list. Turning the main switch on needs both the system notification
 * permission and the app's stored push preference. When one is missing, the user is sent to system
 * settings or to an open-notification dialog, and onResume or registerPush completes the switch-on
 * afterwards. Page enter, exit, exposure and click events go to analytics, with flag fields
 * recording how the main switch was turned on.
 */
package com.valrilio.az.ui.contollers.mainteam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.MultiTypeAdapter;
import com.shizhefei.recyclerview.OnItemChildClickListener;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.net.api.SearchRequestSigner;
import com.valrilio.az.databinding.ActivityMainTeamSubscribeBinding;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.mainteam.MainTeamSubscribeConfig;
import com.valrilio.az.entries.mainteam.MainTeamSubscribeConfig.SwitchConfig;
import com.valrilio.az.entries.mainteam.SubscribeMainSwitch;
import com.valrilio.az.entries.mainteam.SubscribeTitle;
import com.valrilio.az.entries.statistics.StatisticsObjectParams;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseExtActivity;
import com.valrilio.az.ui.contollers.mainteam.viewholder.MainSwitchViewHolder;
import com.valrilio.az.ui.contollers.mainteam.viewholder.SubSwitchViewHolder;
import com.valrilio.az.ui.contollers.mainteam.viewholder.SwitchTitleViewHolder;
import com.valrilio.az.ui.contollers.menu.setting.TipSettingActivity;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.OpenNotificationDialog;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主队设置页
 */
public class MainTeamSubscribeActivity extends BaseExtActivity<ActivityMainTeamSubscribeBinding> {

    /**
     * Page name passed to every analytics and exposure report made here.
     */
    private static final String pageTitle = "订阅设置页";

    /**
     * Holds the rows built by buildListItems; row 0 is the main switch whenever the list is
     * non-empty, which findSwitchCheckBox relies on.
     */
    private MultiTypeAdapter adapter;
    /**
     * Wraps the recycler view to show loading, empty, content or retry states for
     * loadSubscribeConfig.
     */
    private StatusLayoutManager statusView;
    /**
     * Progress dialog shown while registerPush or updateSwitch is in flight and dismissed in both
     * their success and error callbacks.
     */
    private LoadDialog loadDialog;
    /**
     * Set on each resume and read in onPause to compute how long the page was visible.
     */
    private long pageEnterTime;
    /**
     * Lets onResume skip switch reconciliation on the first resume, so it runs only on later
     * resumes such as returning from the system notification settings.
     */
    private boolean firstResume = true;
    /**
     * Last config from loadSubscribeConfig; only reportSwitchStatistics reads it, and updateSwitch
     * responses never replace it.
     */
    private MainTeamSubscribeConfig config;

    /**
     * 记录主开关开启的来源，用于点击统计
     */
    private boolean systemPushOpened = false;
    /**
     * Set when the open-notification dialog's open action fires; together with systemPushOpened it
     * picks the action label in reportSwitchClick, which clears both.
     */
    private boolean appNotificationOpened = false;
    /**
     * Set when a main-switch tap sends the user to system notification settings; the next onResume
     * uses it to complete the switch-on and then clears it.
     */
    private boolean pendingMainSwitchOpen = false;

    /**
     * Registers one view holder per row data class (main switch, section title, option switch) and
     * routes taps on a row's ck_switch checkbox to onSwitchToggled; the SwitchConfig cast also
     * covers the main switch row, since SubscribeMainSwitch is passed wherever a SwitchConfig is
     * expected.
     */
    private MultiTypeAdapter createAdapter() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.registerItem(new MultiTypeAdapter.ItemCreator() {
            @Override
            public BaseViewHolder<?> createViewHolder(ViewGroup parent) {
                return new MainSwitchViewHolder(parent);
            }

            @Override
            public Class<?> getItemDataClass() {
                return SubscribeMainSwitch.class;
            }
        });
        adapter.registerItem(new MultiTypeAdapter.ItemCreator() {
            @Override
            public BaseViewHolder<?> createViewHolder(ViewGroup parent) {
                return new SwitchTitleViewHolder(parent);
            }

            @Override
            public Class<?> getItemDataClass() {
                return SubscribeTitle.class;
            }
        });
        adapter.registerItem(new MultiTypeAdapter.ItemCreator() {
            @Override
            public BaseViewHolder<?> createViewHolder(ViewGroup parent) {
                return new SubSwitchViewHolder(parent);
            }

            @Override
            public Class<?> getItemDataClass() {
                return MainTeamSubscribeConfig.SwitchConfig.class;
            }
        });
        adapter.setItemChildClickListener(new OnItemChildClickListener<Object>() {
            @Override
            public void onItemChildClick(Object item, int Position, View view) {
                // Only the checkbox child is handled; other child clicks on a row do nothing.
                if (view.getId() == R.id.ck_switch) {
                    onSwitchToggled((CheckBox)view, (MainTeamSubscribeConfig.SwitchConfig)item);
                }
            }

            @Override
            public boolean onItemChildLongClick(Object item, int Position, View view) {
                return false;
            }
        });
        return adapter;
    }

    /**
     * 获取第0个的switch checkbox
     */
    private CheckBox findSwitchCheckBox() {
        try {
            // Looks up the holder bound at adapter position 0, the main switch row; it is null
            // when that row is not laid out, for example scrolled away, so callers must handle a
            // null checkbox.
            RecyclerView.ViewHolder holder = binding.recyclerView.findViewHolderForAdapterPosition(0);
            if (holder != null) {
                return (CheckBox)holder.itemView.findViewById(R.id.ck_switch);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取主开关体
     */
    private SubscribeMainSwitch findMainSwitch() {
        // Returns the first SubscribeMainSwitch among the rows, or null when the adapter is
        // missing or empty, as before the first load or after an empty response.
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getDataList())) {
            for (Object object : adapter.getDataList()) {
                if (object instanceof SubscribeMainSwitch) {
                    return (SubscribeMainSwitch)object;
                }
            }
        }
        return null;
    }

    /*设置中开关是否开启*/
    private boolean isPushSettingEnabled() {
        // Reads the app's stored push preference, defaulting to true when it has never been
        // written; registerPush writes true to the same key.
        return LocalStorageProvider.settingsStorage().get("setting_boolean_push", true);
    }

    private boolean isNotificationEnabled() {
        // Checks the system-level notification permission, which is separate from the stored push
        // preference.
        return PermissionUtil.isNotificationEnabled(App.getContext());
    }

    private void showOpenNotificationDialog() {
        OpenNotificationDialog dialog = new OpenNotificationDialog(this);
        dialog.setOnOpenListener(new OpenNotificationDialog.OnOpenListener() {
            @Override
            public void onOpen() {
                // Recorded before registering so the later click report credits the switch-on to
                // the app dialog.
                appNotificationOpened = true;
                registerPush();
            }
        });
        dialog.show();
    }

    private void loadSubscribeConfig() {
        // The sport type and category from the shared tab manager scope both this fetch and every
        // updateSwitch call.
        String type = MainTeamTabManager.getInstance().getSportsType();
        String type_cat = MainTeamTabManager.getInstance().getSportsTypeCat();
        Map<String, Object> param = new HashMap<>();
        param.put("sport_type", type);
        param.put("sport_type_cat", type_cat);
        SearchRequestSigner.putSignParams(param);

        HttpClientProvider.newFormRequest()
                .params(param)
                .url("https://follow.sportsapp.example/team/getHomeTeamSubscribe")
                .toObservable(new TypeReference<BaseMesg<MainTeamSubscribeConfig>>() {
                })
                .map(new Function<BaseMesg<MainTeamSubscribeConfig>, List<Object>>() {
                    @Override
                    public List<Object> apply(BaseMesg<MainTeamSubscribeConfig> mainTeamSubscribeConfigBaseMesg) throws Exception {
                        // Stores the server config for reportSwitchStatistics before turning it
                        // into rows.
                        config = mainTeamSubscribeConfigBaseMesg.getData();
                        return buildListItems(config);
                    }
                })
                .compose(RxUtils.ioMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        statusView.showLoading();
                    }
                })
                .as(RxUtils.autoDispose(this))
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> config) throws Exception {
                        // The parameter here is the built row list, shadowing the config field; an
                        // empty list, such as when the config has no main-switch name, shows the
                        // empty state instead of rows.
                        if (CollectionUtils.isEmpty(config)) {
                            statusView.showEmpty(getString(R.string.empty_data));
                        } else {
                            statusView.showContent();
                            adapter.setDataList(config);
                        }
                        // Exposure is reported for both empty and filled results, but not when the
                        // request fails.
                        reportSwitchStatistics();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The retry button reruns the whole load, including its loading state.
                        statusView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadSubscribeConfig();
                            }
                        });
                    }
                });
    }

    private void registerPush() {
        // Starts from the shared push parameters of the tip settings page and marks the request
        // with btn=1.
        Map<String, Object> params = TipSettingActivity.buildCommonParams();
        params.put("btn", 1);

        HttpClientProvider.newFormRequest()
                .url("http://push.sportsapp.example/register/push_init")
                .params(params)
                .toObservable(new TypeReference<BaseMesg<Object>>() {
                })
                .compose(RxUtils.ioMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        loadDialog.show();
                    }
                })
                .as(RxUtils.autoDispose(this))
                .subscribe(new Consumer<BaseMesg<Object>>() {
                    @Override
                    public void accept(BaseMesg<Object> baseMesg) throws Exception {
                        loadDialog.dismiss();
                        // A response without success status only closes the dialog: the
                        // preference, checkbox and server switch stay as they were.
                        if (baseMesg.isStatusSuccess()) {
                            // Persisting true makes isPushSettingEnabled pass, so the following
                            // updateSwitch and later row builds treat the main switch as allowed.
                            LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_push", true);
                            // Ticks the visible main checkbox and sends the on state to the
                            // server; if row 0 is not on screen the checkbox is null and
                            // updateSwitch returns without a request.
                            CheckBox checkBox = findSwitchCheckBox();
                            if (checkBox != null) {
                                checkBox.setChecked(true);
                            }
                            updateSwitch(checkBox, findMainSwitch(), true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadDialog.dismiss();
                        ToastUtils.show(MainTeamSubscribeActivity.this, "网络异常，请检查网络后重试");
                    }
                });
    }

    private void reportSwitchStatistics() {
        // Nothing is reported until a load has succeeded and stored a config.
        if (config == null) {
            return;
        }
        // Uses the server's own selected flag, not isSwitchOn, so the report can say on while the
        // page shows the main switch off because a permission is missing.
        boolean isOpen = config.getIs_selected();
        StatisticsObjectParams itemMap = new StatisticsObjectParams();
        if (isOpen) {
            // Option details are attached only when on: base entries first, then sub entries, each
            // as its title plus an on or off label.
            JSONArray array = new JSONArray();
            if (!CollectionUtils.isEmpty(config.getBase())) {
                for (SwitchConfig subConfig: config.getBase()) {
                    try {
                        JSONObject baseObject = new JSONObject();
                        baseObject.put("content", subConfig.getTitle());//选项名称
                        baseObject.put("content_type", subConfig.getIs_selected() ? "开启" : "关闭");
                        array.add(baseObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            
            if (!CollectionUtils.isEmpty(config.getSub())) {
                for (SwitchConfig subConfig: config.getSub()) {
                    try {
                        JSONObject subObject = new JSONObject();
                        subObject.put("content", subConfig.getTitle());//选项名称
                        subObject.put("content_type", subConfig.getIs_selected() ? "开启" : "关闭");//开启或关闭
                        array.add(subObject);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            itemMap.setHeadInfo(array);
        }

        // The source field carries the main switch state in both cases.
        itemMap.source = isOpen ? "开启" : "关闭";
        StatisticsReporter.reportImpressView("曝光", pageTitle, itemMap);
    }

    @Override
    public void initView() {
        super.initView();
        // The status manager, dialog and adapter are used by the network callbacks without null
        // checks, so they are created here.
        statusView = new StatusLayoutManager(binding.recyclerView);
        loadDialog = new LoadDialog(this, false, false);
        binding.titlebar.setLeftIcon(ThemeResolver.getThemeDrawableOrNull(this, R.attr.def_ic_balckback_nor));
        binding.titlebar.setCenterText("主队订阅设置");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = createAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadSubscribeConfig();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The duration spans from the last onResume to this pause, so each foreground stint is
        // reported separately.
        String duration = Analytics.formatDuration(pageEnterTime, System.currentTimeMillis());
        Analytics.trackPage(pageTitle, "退出页面", new StatisticsParams().setDuration(duration));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reconciliation runs only when returning to the page, since the first resume follows
        // creation and the rows may not be loaded yet.
        if (!firstResume) {
            //从系统设置中返回时
            CheckBox checkBox = findSwitchCheckBox();
            SubscribeMainSwitch mainSwitchConfig = findMainSwitch();
            
            if (checkBox != null && mainSwitchConfig != null) {
                // Case one: the user left via the main switch for system settings and came back
                // with the permission granted but the box still unchecked.
                if (pendingMainSwitchOpen && isNotificationEnabled() && !checkBox.isChecked()) {
                    //系统通知已经打开而且未选中的都要处理
                    systemPushOpened = true;
                    
                    // If the app preference is still off, registerPush turns it on and then calls
                    // updateSwitch itself; otherwise the server update is sent directly.
                    if (!isPushSettingEnabled()) {
                        //如果应用通知未打开，要给打开
                        registerPush();
                    } else {
                        // The box is not ticked here; on success updateSwitch rebuilds the rows
                        // from the response, and on failure it sets the box back to unchecked.
                        updateSwitch(checkBox, mainSwitchConfig, true);
                    }
                } else if (!isNotificationEnabled() && checkBox.isChecked()) {
                    //选中但系统开关关闭了
                    checkBox.setChecked(false);
                    // Case two: the box shows on but the system permission was revoked while away,
                    // so the switch is turned off locally and on the server.
                    updateSwitch(checkBox, mainSwitchConfig, false);
                }
            }
            // Cleared after every later resume, whichever case ran, so a pending switch-on lasts
            // for only one trip to settings.
            pendingMainSwitchOpen = false;
        }
        firstResume = false;
        //进入页面
        pageEnterTime = System.currentTimeMillis();
        Analytics.trackPage(pageTitle, "进入页面", null);
    }

    @Override
    public ActivityMainTeamSubscribeBinding applyTheme() {
        // Inflates the layout binding whose titlebar and recyclerView initView configures.
        return ActivityMainTeamSubscribeBinding.inflate(getLayoutInflater());
    }

    /**
     * Turns a server config into adapter rows: the main switch first, then, only while it counts
     * as on, the base options and, if sub options exist, a title row followed by them.
     */
    private List<Object> buildListItems(MainTeamSubscribeConfig config) {
        List<Object> result = new ArrayList<>();
        String mainSwitchName = config.getName();
        // Without a main-switch name no rows are produced at all, which the loader shows as the
        // empty state.
        if (TextUtils.isEmpty(mainSwitchName)) {
            return result;
        }
        
        SubscribeMainSwitch mainSwitch = new SubscribeMainSwitch();
        mainSwitch.setName(mainSwitchName);
        // The shown state needs the server flag, the system permission and the app preference; for
        // example, server selected true with notifications disabled gives false, so the list is
        // just the main switch.
        boolean isOpen = isSwitchOn(config);
        mainSwitch.setIs_selected(isOpen);
        result.add(mainSwitch);
        
        if (isOpen) {
            List<SwitchConfig> baseItems = config.getBase();
            if (!CollectionUtils.isEmpty(baseItems)) {
                result.addAll(baseItems);
            }

            List<SwitchConfig> subItems = config.getSub();
            if (!CollectionUtils.isEmpty(subItems)) {
                // The title row is added only when sub options exist, so no empty section header
                // appears.
                result.add(new SubscribeTitle());
                result.addAll(subItems);
            }
        }
        
        return result;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainTeamSubscribeActivity.class);
        // Starting an activity from a non-activity context, such as the application, requires the
        // new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void onSwitchToggled(CheckBox checkBox, SwitchConfig config) {
        // Runs after the checkbox has already flipped, so isOpen is the requested new state, not
        // the old one.
        boolean isMainSwitch = isMainSwitch(config);
        boolean isOpen = checkBox.isChecked();
        
        /**
         * 主开关被开启
         */
        if (isMainSwitch && isOpen) {
            // Turning the main switch on needs the system permission first: the box is reverted
            // and the user goes to system settings, and onResume finishes the switch-on when they
            // return.
            if (!isNotificationEnabled()) {
                //系统通知权限未打开
                PermissionUtil.openNotificationSettings(App.getContext());
                pendingMainSwitchOpen = true;
                checkBox.setChecked(false);
                return;
            }
            
            // With the permission granted but the app preference off, the box is reverted and the
            // dialog's open action runs registerPush, which switches on afterwards.
            if (!isPushSettingEnabled()) {
                //提醒设置 开关未打开
                showOpenNotificationDialog();
                checkBox.setChecked(false);
                return;
            }
        }

        // Turning the main switch off, and any option switch change, goes straight to the server.
        updateSwitch(checkBox, config, isOpen);
    }

    /*与后台通信，更新开关状态*/
    private void updateSwitch(CheckBox checkBox, SwitchConfig config, boolean isChecked) {
        // A null checkbox, as when row 0 is off screen during registerPush or onResume, means no
        // request is sent.
        if (checkBox == null || config == null) {
            return;
        }
        String type = MainTeamTabManager.getInstance().getSportsType();
        String type_cat = MainTeamTabManager.getInstance().getSportsTypeCat();
        Map<String, Object> param = new HashMap<>();
        param.put("sport_type", type);
        param.put("sport_type_cat", type_cat);
        // setting_name comes from the tapped row, and setting_state is 1 for on and 0 for off.
        param.put("setting_name", config.getName());
        param.put("setting_state", isChecked ? "1" : "0");
        SearchRequestSigner.putSignParams(param);

        boolean isMainSwitch = isMainSwitch(config);
        HttpClientProvider.newFormRequest()
                .params(param)
                .url("https://follow.sportsapp.example/team/updateHomeTeamSubscribe")
                .toObservable(new TypeReference<BaseMesg<MainTeamSubscribeConfig>>() {
                })
                .map(new Function<BaseMesg<MainTeamSubscribeConfig>, List<Object>>() {
                    @Override
                    public List<Object> apply(BaseMesg<MainTeamSubscribeConfig> mainTeamSubscribeConfigBaseMesg) throws Exception {
                        /**
                         * 只有是开关，且是开启时才刷新产的数据，否则是UI操作，在请求成功后操作
                         */
                        if (!mainTeamSubscribeConfigBaseMesg.isStatusSuccess()) {
                            throw new IllegalStateException();
                        }
                        // Only turning the main switch on needs new rows, built from the response;
                        // every other case returns an empty list that the subscriber does not use.
                        if (isChecked && isMainSwitch) {
                            return buildListItems(mainTeamSubscribeConfigBaseMesg.getData());
                        }
                        return new ArrayList<Object>();
                    }
                })
                .compose(RxUtils.ioMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        loadDialog.show();
                    }
                })
                .as(RxUtils.autoDispose(this))
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> objects) throws Exception {
                        loadDialog.dismiss();
                        //如果主开关关闭,只刷新到第一项
                        config.setIs_selected(isChecked);
                        if (isMainSwitch && isChecked) {
                            // Main switch on: replace all rows with those built from the response,
                            // which are empty if its name is missing.
                            adapter.setDataList(objects);
                        } else if (isMainSwitch) {
                            // Main switch off: keep only row 0, the main switch, dropping all
                            // options and the title.
                            Object object = adapter.getDataList().get(0);
                            List<Object> switchList = new ArrayList<>();
                            switchList.add(object);
                            adapter.setDataList(switchList);
                        }
                        // Option switches leave the list as it is; the click is reported in every
                        // success case.
                        reportSwitchClick(isChecked, isMainSwitch, config.getTitle());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadDialog.dismiss();
                        // Restores the state from before the tap; for example, a failed switch-on
                        // unticks the box again.
                        checkBox.setChecked(!isChecked);
                        ToastUtils.show(MainTeamSubscribeActivity.this, "网络异常，请检查网络后重试");
                    }
                });
    }

    /**
     * For a main switch turned on, the action names what caused it, checked in this order: a
     * return from system settings, the app dialog, or a plain tap.
     */
    private void reportSwitchClick(boolean isChecked, boolean isMainSwitch, String title) {
        if (isMainSwitch) {
            StatisticsParams itemMap = new StatisticsParams().setTag(isChecked ? "开启" : "关闭");
            if (isChecked) {
                if (systemPushOpened) {
                    itemMap.action = "开启系统";
                } else if (appNotificationOpened) {
                    itemMap.action = "开启应用";
                } else {
                    itemMap.action = "开关按钮";
                }
            }
            Analytics.trackClick(pageTitle, "点击开关", itemMap);
        } else {
            Analytics.trackClick(pageTitle, "点击选项", new StatisticsParams()
                    .setTag(isChecked ? "开启" : "关闭").setContent(title));
        }

        // Both flags are cleared after every report, so a source is credited only once.
        systemPushOpened = false;
        appNotificationOpened = false;
    }

    private boolean isMainSwitch(SwitchConfig config) {
        // Tells the main switch row apart by its subclass, since both row kinds pass through as
        // SwitchConfig.
        return config instanceof SubscribeMainSwitch;
    }

    /*判断开关总控是否打开*/
    private boolean isSwitchOn(MainTeamSubscribeConfig config) {
        // All three must hold; the stored preference defaults to true, so on a fresh install the
        // result depends on the server flag and the system permission.
        return config.getIs_selected() && isNotificationEnabled() && isPushSettingEnabled();
    }
}
