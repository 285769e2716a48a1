/*
 * Shows a screen where the user picks favourite sports, games and other categories, and saves the
 * choice both locally and on the server. onCreate wires three grid adapters to one shared listener
 * and starts loadSportList. When that request succeeds, the response is first cached by
 * cacheSelectedSports and then bound by bindSportList; on failure, or when nothing is bound after
 * two seconds, the bundled asset is bound instead. The listener keeps selectedItems, the changed
 * flag and the added/removed name lists in step. saveSelection or saveAllAndExit turn them into
 * comma-separated ids and labels, which submitSports stores and sends. The intent flags
 * firstInstall and useOldUserStyle decide which buttons show, whether leaving opens MainActivity
 * and, through isGuideRequired, whether finish() really closes the page.
 */
package com.valrilio.az.ui.contollers.menu.like;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.dialog.ZBUIBaseDialog;
import com.nordemex.dialog.imp.OnBaseDialogClickAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.SectionDao;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.biz.helper.PersonalRecTipHelper;
import com.valrilio.az.biz.helper.RecommendHelper;
import com.valrilio.az.dialog.DialogFactory;
import com.valrilio.az.push.notice.PushManager;
import com.valrilio.az.entries.BaseStatus;
import com.valrilio.az.entries.config.Zhibo8Config;
import com.valrilio.az.entries.menu.UserSportListEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.LikeSportAdapter;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.StreamUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 喜好运动
 */

public class LikeSportsActivity extends BaseLightThemeActivity implements View.OnClickListener {
    /**
     * Static redirect passed to the PatchProxy check at the top of nearly every method here,
     * including those of the anonymous callbacks. When the proxy reports the call as supported,
     * the method returns the proxy's result, or just returns, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Name and description of the "more" section, filled from data.getMore() in bindSportList.
     */
    private TextView otherTitleText, otherDescText;

    /**
     * Outer scroller of the whole page; onClick scrolls it to the top or to the "more" section
     * when that section collapses or expands.
     */
    private NestedScrollView scrollView;

    /**
     * Visible only when firstInstall or useOldUserStyle is set, the opposite of the back button.
     * In old-user style, onBackPressed clicks it programmatically when nothing has changed.
     */
    TextView skipText;

    /**
     * Read once in onCreate from settings; bindSportList uses it to choose the night or day logo
     * and badge URLs.
     */
    private boolean nightMode;

    /**
     * Intent extra keys read by initIntent; a caller must use these same keys for the flags to
     * take effect.
     */
    public static String firstInstallIntentKey = "INTENT_BOOLEAN_ISFIRSTINSTALL";
    public static final String EXTRA_FROM = "extra_from";
    public static final String EXTRA_USE_OLD_USER_STYLE = "is_use_old_user_style";
    public static final String EXTRA_CONFIG_MODE = "config_mode";
    /**
     * Together with useOldUserStyle, this decides back versus skip visibility, whether goToMain
     * runs after saving, and the is_first_install request parameter (1 or 0).
     */
    private boolean firstInstall;
    /**
     * Source value passed into the page enter and exit statistics.
     */
    private String from;
    private boolean useOldUserStyle;
    /**
     * Sent to the list request as guide_mode, but only in old-user style and only when non-empty.
     */
    private String configMode;
    /**
     * Set in each onResume; onStop measures the visible duration from it.
     */
    private long resumeTime;

    /**
     * Null until a response parses; the delayed handler binds the asset only while it is still
     * null, and saveAllAndExit does nothing while it or its main list is null.
     */
    private UserSportListEntity userSportList; //网络请求数据
    /**
     * Header title and subtitle; bindSportList falls back to fixed Chinese texts when the server
     * leaves them empty.
     */
    private TextView tipText, tipTextSecond;
    /**
     * Recreated on every skip click. onPause and onResume forward exit and enter reports to the
     * most recent instance.
     */
    private LikeSportsSkipDialog skipDialog;


    private LinearLayout saveLayout;
    private RecyclerView sportRecyclerView;
    /**
     * Game section container, hidden by bindSportList when the data has no game list.
     */
    private LinearLayout gameLayout;
    private ImageView gameLogo, gameNewImage;
    private TextView gameNameText, gameDescText;
    /**
     * Mirrors whether otherAdapter currently shows its items; toggled together with them in
     * onClick.
     */
    private CheckedTextView otherAllCheck;
    private LinearLayout otherContentLayout;
    private ImageView otherLogo;

    //选择的运动
    private final List<UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity> selectedItems = new ArrayList<>();

    /**
     * Set to true only by the two adapter callbacks. While it is true, back and the back button
     * open showUnsavedDialog instead of leaving.
     */
    private boolean changed = false;// 是否进行了修改
    /**
     * Net name changes since the page opened, kept by toggleSelectedName and joined into the
     * "点击保存" statistics event in submitSports.
     */
    private final List<String> addedNames = new ArrayList<>();
    private final List<String> removedNames = new ArrayList<>();

    //adapter
    private LikeSportAdapter sportAdapter, gameAdapter, otherAdapter;

    //adapter的回调
    LikeSportAdapter.OnSportSelectListener adapterListener = new LikeSportAdapter.OnSportSelectListener() {

        // Single-item toggle from any of the three adapters. selectedItems is flipped by presence:
        // an item already in the list is removed, otherwise it is added. The name bookkeeping and
        // the statistics type follow data.getSelected() instead.
        @Override
        public void onSportSelected(UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 23389,
                    new Class[]{UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity.class}, Void.TYPE).isSupported) {
                return;
            }

            // Marks the page dirty so that leaving asks whether to save.
            changed = true;
            toggleSelectedName(data.getName(), data.getSelected());
            if (selectedItems.contains(data)) selectedItems.remove(data);
            else selectedItems.add(data);

            // Reports the item name with type 选中 when the item is now selected and 取消 otherwise.
            StatisticsReporter.reportEvent("运动喜好", "选择运动", new StatisticsParams()
                    .setName(data.getName())
                    .setType(data.getSelected() ? "选中" : "取消"));
        }

        // Called when a section's "全部" entry is tapped; itemAll.getSelected() gives the new state
        // and items the section's entries. The all-entry itself, flagged isAll, is kept out of the
        // name tracking but still enters or leaves selectedItems like the rest.
        @Override
        public void onAllSportsSelected(String keyword, UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity itemAll, List<UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity> items) {
            if (PatchProxy.proxy(new Object[]{keyword, itemAll, items}, this, changeQuickRedirect, false, 23390,
                    new Class[]{String.class, UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity.class, List.class}, Void.TYPE).isSupported) {
                return;
            }

            changed = true;
            if (itemAll.getSelected()) {
                for (UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity entity : items) {
                    // Only entries not already selected count as added, so items the user picked
                    // before tapping "全部" are not recorded twice.
                    if (!entity.getSelected() && !entity.isAll) {
                        toggleSelectedName(entity.getName(), true);
                    }
                    // The contains check keeps selectedItems free of duplicates when "全部" is
                    // selected again.
                    if (!selectedItems.contains(entity)) selectedItems.add(entity);
                }

                // The statistics name is the section keyword with the suffix _全部, for example
                // "游戏_全部" when keyword is 游戏.
                StatisticsReporter.reportEvent("运动喜好", "选择运动", new StatisticsParams()
                        .setName(keyword + "_全部")
                        .setType("选中"));
            } else {
                // Deselect-all mirrors the branch above: only entries still selected are recorded
                // as removed.
                for (UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity entity : items) {
                    if (entity.getSelected() && !entity.isAll) {
                        toggleSelectedName(entity.getName(), false);
                    }

                    // remove leaves the list unchanged for entries that were never in it.
                    selectedItems.remove(entity);
                }

                StatisticsReporter.reportEvent("运动喜好", "选择运动", new StatisticsParams()
                        .setName(keyword + "_全部")
                        .setType("取消"));
            }
        }
    };
    /**
     * Fallback for a slow network: onCreate posts an empty message with a 2000 ms delay. If no
     * response has parsed by then, the bundled list is bound. A response that arrives later binds
     * again and replaces it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 23398,
                    new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            if (userSportList == null) bindSportList(readLocalSportList());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The patch check comes before super.onCreate, so a supported patch replaces the whole
        // setup.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23364, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_sports);
        // Read before any binding, because bindSportList picks the logo URLs from it.
        nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        // Must run before the visibility lines below and before loadSportList, which all read
        // firstInstall and useOldUserStyle.
        initIntent();
        //返回
        findViewById(R.id.back_view).setVisibility(!firstInstall && !useOldUserStyle ? View.VISIBLE : View.GONE);
        findViewById(R.id.back_view).setOnClickListener(this);

        skipText = findViewById(R.id.tv_skip);
        skipText.setVisibility(firstInstall || useOldUserStyle ? View.VISIBLE : View.GONE);
        skipText.setOnClickListener(this);

        tipText = findViewById(R.id.tip_tv);
        tipTextSecond = findViewById(R.id.tip_tv_second);
        saveLayout = findViewById(R.id.ly_save);
        saveLayout.setOnClickListener(this);
        // Header of the "more" section; tapping it expands or collapses that section's items in
        // onClick.
        findViewById(R.id.ly_other).setOnClickListener(this);

        //体育
        sportRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        // Sports grid with three columns. Nested scrolling is off so that the outer
        // NestedScrollView scrolls the grids as part of one page.
        sportRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        sportRecyclerView.setNestedScrollingEnabled(false);
        sportAdapter = new LikeSportAdapter(this, R.layout.item_like_sport);
        sportRecyclerView.setAdapter(sportAdapter);
        // All three adapters share adapterListener, so selections from any section land in the
        // same selectedItems and name lists.
        sportAdapter.setOnSportSelectListener(adapterListener);

        //游戏
        RecyclerView gameRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_game);
        // The game grid uses two columns and the game item layout.
        gameRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        gameRecyclerView.setNestedScrollingEnabled(false);
        gameAdapter = new LikeSportAdapter(this, R.layout.item_like_orther);
        gameRecyclerView.setAdapter(gameAdapter);
        gameAdapter.setOnSportSelectListener(adapterListener);

        //其他
        RecyclerView otherRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_other);
        otherRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        otherRecyclerView.setNestedScrollingEnabled(false);
        otherAdapter = new LikeSportAdapter(this, R.layout.item_like_orther);
        otherRecyclerView.setAdapter(otherAdapter);
        // The "more" items start hidden; otherAllCheck is set unchecked below to match.
        otherAdapter.setItemsVisible(false);
        otherAdapter.setOnSportSelectListener(adapterListener);

        //游戏
        gameLayout = findViewById(R.id.ly_game);
        gameLogo = findViewById(R.id.iv_game_logo);
        gameNewImage = findViewById(R.id.iv_game_new);
        gameNameText = findViewById(R.id.tv_game);
        gameDescText = findViewById(R.id.tv_game_desc);

        //其他
        otherAllCheck = findViewById(R.id.tv_other_all);
        otherAllCheck.setChecked(false);
        otherContentLayout = findViewById(R.id.ly_other_content);
        otherLogo = findViewById(R.id.iv_other_logo);
        otherTitleText = findViewById(R.id.tv_other);
        otherDescText = findViewById(R.id.tv_other_desc);

        scrollView = findViewById(R.id.mNestedScrollView);

        // The network request starts first. The 2000 ms fallback message then covers the case
        // where no response has arrived in time.
        loadSportList();
        handler.sendEmptyMessageDelayed(0, 2000);
        // When privacy consent is missing, a blocking dialog explains that the choice has no
        // effect and offers to restore personalised recommendations.
        if (!AppConstants.isPrivacyAgreed()) {
            showPersonalizationDisabledDialog();
        }
    }

    /**
     * Reads the bundled zhibo8/userSportList.txt asset as UTF-8. Any exception is printed and an
     * empty string is returned, so callers must treat "" as "no local data".
     */
    private String readLocalSportList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23368, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String json = "";
        try {
            InputStream isConfig = getAssets().open("zhibo8/userSportList.txt");
            json = StreamUtils.readString(isConfig, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Requests the user's sport list with cookies enabled. On success the body is cached and then
     * bound; on failure the bundled asset is bound.
     */
    private void loadSportList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23369,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // guide_mode is sent only in old-user style and only with a non-empty mode.
        if (useOldUserStyle && !TextUtils.isEmpty(configMode)) {
            params.put("guide_mode", configMode);
        }
        params.put("is_first_install", firstInstall ? 1 : 0);
        HttpClientProvider.newDataRequest()
                .url("http://api.sportsapp.example/usersports/listV3")
                .setEnableCookie(true)
                .params(params)
                .toParams()
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int statusCode, String responseContent) {
                        if (PatchProxy.proxy(new Object[]{statusCode, responseContent}, this, changeQuickRedirect, false, 23399,
                                new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // cacheSelectedSports parses its own copy of the JSON, so the "全部" entry
                        // that bindSportList later inserts into the "more" list does not affect
                        // the cached ids.
                        cacheSelectedSports(responseContent);
                        bindSportList(responseContent);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 23400,
                                new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // On network failure the bundled asset is shown instead, so the page is
                        // never left without choices as long as the asset parses.
                        bindSportList(readLocalSportList());
                    }
                });
    }

    ConfigManager.ConfigCallback loadCallback = new ConfigManager.ConfigCallback() {
        @Override
        public void onConfig(Zhibo8Config configList) {

        }

        @Override
        public void onFailure() {

        }
    };

    /**
     * Opens MainActivity. In guide mode it first requests the app config and opens MainActivity
     * only when the config arrives; on failure it shows a network toast and stays put. Otherwise
     * it opens MainActivity immediately and leaves closing the page to the caller's finish().
     */
    private void goToMain() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23387,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        if (isGuideRequired()) {
            //如果还是用户引导模式就加载一下配置
            ConfigManager.requestConfig(new ConfigManager.ConfigCallback() {
                @Override
                public void onConfig(Zhibo8Config configList) {
                    if (PatchProxy.proxy(new Object[]{configList}, this, changeQuickRedirect, false, 23394,
                            new Class[]{Zhibo8Config.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    // Calls the superclass finish directly, because the overridden finish() would
                    // keep the page open while isGuideRequired() is still true.
                    LikeSportsActivity.super.finish();

                }

                @Override
                public void onFailure() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23395,
                            new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }
                    ToastUtils.show(LikeSportsActivity.this, "网络异常");
                }
            });
        } else startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    /**
     * Called from submitSports after a save so that recommendations are rebuilt through
     * RecommendHelper.refreshConfig.
     */
    private void resetSportCache() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23377,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        RecommendHelper.refreshConfig();
    }

    /**
     * True in old-user style, or on first install when ConfigManager reports that its config came
     * from assets. Example: firstInstall true and isFromAssets false, with useOldUserStyle false,
     * gives false.
     */
    private boolean isGuideRequired() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23388,
                new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        boolean ret = false || useOldUserStyle;
        ret = ret || firstInstall && ConfigManager.isFromAssets();
        return ret;
    }

    /**
     * Asked when leaving with unsaved changes. Saving runs saveSelection(true), which validates
     * and may show its own warning. Cancel discards the changes and leaves like the back button
     * does.
     */
    private void showUnsavedDialog() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23379,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle("提示");
        ad.setMessage("您感兴趣的运动已发生变化，是否保存选择？");
        ad.setPositiveButton("保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                if (PatchProxy.proxy(new Object[]{dialog, i}, this, changeQuickRedirect, false, 23407,
                        new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                saveSelection(true);
            }
        });
        ad.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                if (PatchProxy.proxy(new Object[]{dialog, i}, this, changeQuickRedirect, false, 23391,
                        new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                // In old-user style the main screen is opened before finishing, matching the
                // unchanged back-button path.
                if (useOldUserStyle) goToMain();
                finish();
            }
        });
        ad.show();
    }

    /**
     * Non-cancelable dialog shown when privacy consent is missing. The negative button calls
     * finish(). The positive button restores personalised recommendations, tagged with the 运动喜好
     * source, and only dismisses, leaving the user on the page to choose.
     */
    private void showPersonalizationDisabledDialog() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23385,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        DialogFactory.getInstance().createTextDialog(this)
                .setContentGravity(Gravity.CENTER)
                .setTitleVisible(false)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setContentSize(15)
                .setNegativeSize(15)
                .setPositiveSize(15)
                .setContentText("你已关闭个性化推荐，兴趣运动选择无法生效，恢复个性化推荐继续选择兴趣运动")
                .setNegativeText("取消")
                .setPositiveText("恢复并继续选择")
                .setOnBaseDialogClickListener(new OnBaseDialogClickAdapter() {
                    @Override
                    public void onClickNegative(ZBUIBaseDialog dialog, View parent) {
                        if (PatchProxy.proxy(new Object[]{dialog, parent}, this, changeQuickRedirect, false, 23393,
                                new Class[]{ZBUIBaseDialog.class, View.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        finish();
                    }

                    @Override
                    public void onClickPositive(ZBUIBaseDialog dialog, View parent) {
                        if (PatchProxy.proxy(new Object[]{dialog, parent}, this, changeQuickRedirect, false, 23392,
                                new Class[]{ZBUIBaseDialog.class, View.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        PersonalRecTipHelper.restorePersonalRec("运动喜好");
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Copies the four extras into fields. With a null intent all flags stay false and the strings
     * stay null.
     */
    private void initIntent() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23365,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            firstInstall = intent.getBooleanExtra(firstInstallIntentKey, false);
            from = intent.getStringExtra(EXTRA_FROM);
            useOldUserStyle = intent.getBooleanExtra(EXTRA_USE_OLD_USER_STYLE, false);
            configMode = intent.getStringExtra(EXTRA_CONFIG_MODE);
        }
    }

    /**
     * Sends the page-enter event with the from source; onResume calls it only on the first resume.
     */
    private void reportPageEnter() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23383,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsReporter.reportPage("运动喜好", "进入页面", new StatisticsParams(null, from, null));
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23386,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Every finish() in this class, except the one after the guide config arrives, passes
        // through here. The activity closes only when isGuideRequired() is false.
        if (!isGuideRequired()) {
            super.finish();
        }
    }

    /**
     * With unsaved changes back asks to save. In old-user style it acts like tapping skip, which
     * opens the skip dialog. Otherwise the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23380,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        if (changed) showUnsavedDialog();
        else {
            if (useOldUserStyle) {
                skipText.performClick();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Dispatches by view id among the back button, the skip label, the save layout and the "more"
     * header.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23366, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (view.getId() == R.id.back_view) {
            if (changed) showUnsavedDialog();
            else {
                if (useOldUserStyle) goToMain();
                finish();
            }
        } else if (view.getId() == R.id.tv_skip) {
            //重新添加一个skipDialog
            if (skipDialog != null && skipDialog.isShowing()) skipDialog.dismiss();
            // Any dialog still showing is dismissed above, so only one skip dialog exists at a
            // time. onContinue does nothing, so continuing simply leaves the user on the page.
            skipDialog = new LikeSportsSkipDialog(this, "运动喜好跳过", "运动喜好", new LikeSportsSkipDialog.SkipListener() {
                @Override
                public void onContinue() {

                }

                @Override
                public void onSkip() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23396,
                            new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }

                    StatisticsReporter.reportEvent("运动喜好", "点击跳过", new StatisticsParams());
                    // Skipping stores every listed entry with sports_selected 0, without the click
                    // statistics, and marks the server request as a skip.
                    saveAllAndExit(false, true);
                }
            });
            // Any exception thrown while showing the dialog is swallowed, leaving the page
            // unchanged.
            try {
                skipDialog.show();
            } catch (Exception ignore) {

            }
        } else if (view.getId() == R.id.ly_save) {
            // Explicit save: validates and, when it passes, submits and leaves.
            saveSelection(true);
        } else if (view.getId() == R.id.ly_other) {
            // Expand or collapse the "more" items, keeping otherAllCheck in step with their
            // visibility.
            if (otherAdapter != null) {
                otherAdapter.setItemsVisible(!otherAdapter.isItemsVisible());
                otherAllCheck.setChecked(otherAdapter.isItemsVisible());
                if (!otherAdapter.isItemsVisible()) {
                    // Collapsing scrolls back to the page top.
                    scrollView.smoothScrollTo(0, 0);
                } else {
                    if (otherContentLayout != null) {
                        // The scroll is posted 300 ms later, after the newly shown items have had
                        // a chance to lay out, so that otherContentLayout.getTop() is read from
                        // the updated layout.
                        scrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23397,
                                        new Class[]{}, Void.TYPE).isSupported) {
                                    return;
                                }

                                scrollView.smoothScrollTo(0, otherContentLayout.getTop());
                            }
                        }, 300);
                    }
                }
            }
        }

    }

    /**
     * Tells the skip dialog, if one has been created, that the page left the foreground.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23381,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        super.onPause();
        if (skipDialog != null) skipDialog.reportExit();
    }

    /**
     * Records the resume time for the stop report. The enter event is sent only once, guarded by
     * firstResume, while the skip dialog is told about every resume.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23382,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        super.onResume();
        resumeTime = System.currentTimeMillis();
        if (firstResume) {
            reportPageEnter();
            firstResume = false;
        }
        if (skipDialog != null) skipDialog.reportEnter();
    }

    /**
     * Reports the exit event on every stop, with the duration from the last resume to now,
     * formatted by StatisticsReporter.getDuration.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23384,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        super.onStop();
        String duration = StatisticsReporter.getDuration(resumeTime, System.currentTimeMillis());
        StatisticsReporter.reportPage("运动喜好", "退出页面", new StatisticsParams(null, from, duration));
    }

    /**
     * Becomes false after the first onResume so that reportPageEnter runs once per instance.
     */
    boolean firstResume = true;


    //绑定数据
    private void bindSportList(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 23378,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A parse exception retries with the bundled asset when that asset is non-empty; the
        // current binding is left untouched either way.
        try {
            userSportList = new Gson().fromJson(json, UserSportListEntity.class);
        } catch (Exception e) {
            String localData = readLocalSportList();
            if (!TextUtils.isEmpty(localData)) {
                bindSportList(localData);
            }
            return;
        }
        // selectedItems is rebuilt from the adapters' selected entries. A later bind, such as the
        // network response after the fallback, replaces the earlier selection and does not merge
        // with it.
        selectedItems.clear();
        // Any status other than success rebinds from the bundled asset.
        if (userSportList != null && TextUtils.equals(userSportList.getStatus(), "success")) {
            // The server's sports_selected value is stored and also mirrored into
            // AppConstants.sportsSelected.
            LocalStorageProvider.recordStorage().putAndCommit("sports_selected", userSportList.getData().getSports_selected());
            AppConstants.sportsSelected = userSportList.getData().getSports_selected();
            UserSportListEntity.UserSportListDataEntity data = userSportList.getData();
            if (data != null) {
                String title = userSportList.getData().title;
                String desc = userSportList.getData().description;
                // Empty server texts fall back to fixed Chinese title and description strings.
                title = TextUtils.isEmpty(title) ? "选择感兴趣运动" : title;
                desc = TextUtils.isEmpty(desc) ? "我们将根据您的选择为您推荐相关内容" : desc;
                tipText.setText(title);
                tipTextSecond.setText(desc);
                //体育
                if (data.getList() != null) {
                    sportRecyclerView.setVisibility(View.VISIBLE);
                    for (UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity entity : data.getList()) {
                        // Sports and game entries are flagged isHead. saveSelection warns when
                        // none of the selected entries carries this flag, which means only "more"
                        // entries were picked.
                        entity.isHead = true;
                    }
                    // Each adapter receives its section name as keyword, which onAllSportsSelected
                    // later uses in statistics.
                    sportAdapter.setSportsWithKeyword(data.title, data.getList());
                    selectedItems.addAll(sportAdapter.getSelectedSports());
                } else sportRecyclerView.setVisibility(View.GONE);

                //游戏
                if (data.getGame() != null && data.getGame().getList() != null) {
                    gameLayout.setVisibility(View.VISIBLE);
                    for (UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity entity : data.getGame().getList()) {
                        entity.isHead = true;
                    }

                    ImageLoader.loadImage(gameLogo, nightMode ? data.getGame().getNight_logo() : data.getGame().getLogo());
                    gameNameText.setText(data.getGame().getName());
                    gameDescText.setText(data.getGame().getDesc());
                    gameAdapter.setSportsWithKeyword(data.getGame().getName(), data.getGame().getList());
                    selectedItems.addAll(gameAdapter.getSelectedSports());
                    String new_img = nightMode ? data.getGame().getNight_new_img() : data.getGame().getNew_img();
                    int img_width = data.getGame().getNewImgWidth();
                    int img_height = data.getGame().getNewImgHeight();
                    // The badge size is given at double scale: for example, 80 by 40 becomes 40 dp
                    // by 20 dp, converted to pixels. Values of 2 or less keep the layout's own
                    // size.
                    if (img_width > 2 && img_height > 2) {
                        ViewGroup.LayoutParams layoutParams = gameNewImage.getLayoutParams();
                        layoutParams.width = ScreenUtils2.dpToPx(gameNewImage.getContext(), img_width / 2);
                        layoutParams.height = ScreenUtils2.dpToPx(gameNewImage.getContext(), img_height / 2);
                    }
                    ImageLoader.loadImage(this, gameNewImage, new_img, ImageLoader.defaultSetting);
                    // The badge hides when the chosen URL is empty.
                    gameNewImage.setVisibility(TextUtils.isEmpty(new_img) ? View.GONE : View.VISIBLE);
                } else gameLayout.setVisibility(View.GONE);

                //其他
                if (data.getMore() != null && data.getMore().getList() != null) {
                    otherContentLayout.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(otherLogo, nightMode ? data.getMore().getNight_logo() : data.getMore().getLogo());
                    otherTitleText.setText(data.getMore().getName());
                    otherDescText.setText(data.getMore().getDesc());

                    //其他增加全选
                    data.getMore().getList().add(0, new UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity("全部", data.getMore().getSelectedStr(), null));
                    otherAdapter.setAllImageUrl(nightMode ? data.getMore().getAll_night_logo() : data.getMore().getAll_logo());
                    otherAdapter.setSportsWithKeyword(data.getMore().getName(), data.getMore().getList());
                    selectedItems.addAll(otherAdapter.getSelectedSports());
                } else
                    otherContentLayout.setVisibility(View.GONE);
            }

        } else bindSportList(readLocalSportList());

    }

    /**
     * Validates and saves the current choice. Entries are sorted, and ids and names are joined
     * from those with a non-empty id. No ids gives a confirm dialog, and no isHead entry gives a
     * one-button warning. Otherwise the selection is stored and, when needed, submitted. With
     * finish set the page then leaves.
     */
    private void saveSelection(boolean finish) {
        if (PatchProxy.proxy(new Object[]{new Byte(finish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23371, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        //排序
        Collections.sort(selectedItems);

        // Ids and names are built in parallel, with a separator only before the second and later
        // items. For example, ids 1 and 5 give "1,5". The label 其他运动 is shortened to 其他.
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        boolean hasHead = false;
        for (UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity entity : selectedItems) {
            if (!TextUtils.isEmpty(entity.getId())) {
                if (ids.length() > 0) {
                    ids.append(",");
                    names.append(",");
                }
                ids.append(entity.getId());
                if (TextUtils.equals(entity.getName(), "其他运动")) names.append("其他");
                else names.append(entity.getName());
                if (entity.isHead) hasHead = true;
            }
        }
        // No ids: the negative choice (坚持不选) dismisses and falls back to saveAllAndExit with the
        // skip flags; the positive choice only dismisses.
        if (TextUtils.isEmpty(ids.toString())) {
            DialogFactory.getInstance().createTextDialog(this)
                    .setContentGravity(Gravity.CENTER)
                    .setTitleVisible(false)
                    .setContentText("如您不选择兴趣运动，将会看到大量不感兴趣的内容，对您的使用造成干扰。")
                    .setNegativeText("坚持不选")
                    .setPositiveText("我再想想")
                    .setOnBaseDialogClickListener(new OnBaseDialogClickAdapter() {
                        @Override
                        public void onClickNegative(ZBUIBaseDialog dialog, View parent) {
                            if (PatchProxy.proxy(new Object[]{dialog, parent}, this, changeQuickRedirect, false, 23402,
                                    new Class[]{ZBUIBaseDialog.class, View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dialog.dismiss();
                            saveAllAndExit(false, true);
                        }

                        @Override
                        public void onClickPositive(ZBUIBaseDialog dialog, View parent) {
                            if (PatchProxy.proxy(new Object[]{dialog, parent}, this, changeQuickRedirect, false, 23401,
                                    new Class[]{ZBUIBaseDialog.class, View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        } else if (!hasHead) {
            DialogFactory.getInstance().createOneBtnTextDialog(this)
                    .setContentGravity(Gravity.CENTER)
                    .setTitleVisible(false)
                    .setContentText("您只选择了综合赛事，将造成可见内容过少甚至无内容！建议足球、篮球、电竞中至少选择一项。")
                    .setPositiveText("我再想想")
                    .setOnBaseDialogClickListener(new OnBaseDialogClickAdapter() {
                        @Override
                        public void onClickNegative(ZBUIBaseDialog dialog, View parent) {
                            if (PatchProxy.proxy(new Object[]{dialog, parent}, this, changeQuickRedirect, false, 23404,
                                    new Class[]{ZBUIBaseDialog.class, View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onClickPositive(ZBUIBaseDialog dialog, View parent) {
                            if (PatchProxy.proxy(new Object[]{dialog, parent}, this, changeQuickRedirect, false, 23403,
                                    new Class[]{ZBUIBaseDialog.class, View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        } else {
            String idsStr = ids.toString();
            String labelStr = names.toString();
            // Compares with BaseApplication.channelCode before that value is overwritten two lines
            // below; swapping these steps would always report no change.
            boolean changed = isSelectionChanged(idsStr, BaseApplication.channelCode);

            // The startup label list is replaced only when there are labels; channelCode is always
            // replaced.
            if (!TextUtils.isEmpty(labelStr))
                BaseApplication.startupTasks = Arrays.asList(labelStr.split(","));
            BaseApplication.channelCode = idsStr;

            LocalStorageProvider.sportsStorage()
                    .put("sports_string_ids", idsStr)
                    .put("sports_string_label", labelStr)
                    .commit();
            if (finish || changed) {
                submitSports(idsStr, labelStr, 1, finish, true, false);
            }
            // After saving, first-install and old-user flows open the main screen before finish().
            if (finish) {
                if (firstInstall || useOldUserStyle) goToMain();
                finish();
            }
        }
    }


    /**
     * Derives the ids and labels the server marks as selected and stores them in BaseApplication
     * and in the sports storage, without touching the UI. Entries with a trailing comma are
     * trimmed: "3,7," becomes "3,7". Parse and other exceptions are printed and nothing is stored.
     */
    public void cacheSelectedSports(String userSportListJson) {
        if (PatchProxy.proxy(new Object[]{userSportListJson}, this, changeQuickRedirect, false, 23370, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            UserSportListEntity entity = new Gson().fromJson(userSportListJson, UserSportListEntity.class);
            if (entity != null && entity.getData() != null) {
                UserSportListEntity.UserSportListDataEntity data = entity.getData();

                StringBuilder ids = new StringBuilder();
                StringBuilder names = new StringBuilder();
                // Local list of all entries from the three sections; it shadows the field of the
                // same name and is filtered by getSelected() below.
                List<UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity> selectedItems = new ArrayList<>();
                if (data.getList() != null) {
                    selectedItems.addAll(data.getList());
                }
                if (data.getGame() != null && data.getGame().getList() != null) {
                    selectedItems.addAll(data.getGame().getList());
                }
                if (data.getMore() != null && data.getMore().getList() != null) {
                    selectedItems.addAll(data.getMore().getList());
                }
                if (selectedItems.size() > 0) {
                    for (int i = 0; i < selectedItems.size(); i++) {
                        UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity t = selectedItems.get(i);
                        // Only selected entries with a non-empty id are taken.
                        if (t != null && t.getSelected() && !TextUtils.isEmpty(t.getId())) {
                            ids.append(t.getId());
                            ids.append(",");

                            // A name is appended only when non-empty, so the label list can hold
                            // fewer items than the id list.
                            if (!TextUtils.isEmpty(t.getName())) {
                                if (TextUtils.equals(t.getName(), "其他运动")) names.append("其他");
                                else names.append(t.getName());
                                names.append(",");
                            }
                        }
                    }
                    String idsStr = ids.toString();
                    String labelStr = names.toString();

                    // Storage is updated only when both lists are non-empty; otherwise the
                    // previous values stay.
                    if (!TextUtils.isEmpty(idsStr) && !TextUtils.isEmpty(labelStr)) {
                        String idsFinal = idsStr.substring(0, idsStr.length() - 1);
                        String labelFinal = labelStr.substring(0, labelStr.length() - 1);

                        BaseApplication.startupTasks = Arrays.asList(labelFinal.split(","));
                        BaseApplication.channelCode = idsFinal;

                        LocalStorageProvider.sportsStorage()
                                .put("sports_string_ids", idsFinal)
                                .put("sports_string_label", labelFinal)
                                .commit();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order-insensitive comparison of two comma-separated id lists. "1,2" against "2,1" gives
     * false, "1,2" against "1,3" gives true, one empty side gives true, and two empty sides give
     * false. Different counts, for example "1,2" against "1", give true.
     */
    private boolean isSelectionChanged(String idsStr, String oldIds) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{idsStr, oldIds}, this, changeQuickRedirect, false, 23372,
                new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean ret = false;

        if (!TextUtils.equals(idsStr, oldIds)) {
            if (TextUtils.isEmpty(idsStr) || TextUtils.isEmpty(oldIds)) ret = true;
            else {
                String[] newIds = idsStr.split(",");
                String[] oldIDs = oldIds.split(",");
                if (newIds == null || oldIDs == null || newIds.length != oldIDs.length) ret = true;
                else {
                    List<String> oldList = Arrays.asList(oldIDs);
                    int size = newIds.length;
                    for (int i = 0; i < size; i++) {
                        if (!oldList.contains(newIds[i])) {
                            ret = true;
                            break;
                        }
                    }
                }
            }
        }
        return ret;
    }

    private void saveAllAndExit(boolean isTrackClick, boolean isSkipApi) {
        if (PatchProxy.proxy(new Object[]{new Byte(isTrackClick ? (byte) 1 : (byte) 0), new Byte(isSkipApi ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 23367, new Class[]{boolean.class,
                boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a loaded main list nothing is saved and the page stays open.
        if (userSportList == null || userSportList.getData() == null || userSportList.getData().getList() == null) {
            return;
        }

        List<UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity> selectedItems = new ArrayList<>();
        selectedItems.addAll(userSportList.getData().getList());

        if (userSportList.getData().getGame() != null && userSportList.getData().getGame().getList() != null) {
            selectedItems.addAll(userSportList.getData().getGame().getList());
        }
        if (userSportList.getData().getMore() != null && userSportList.getData().getMore().getList() != null) {
            selectedItems.addAll(userSportList.getData().getMore().getList());
        }

        // Sorting uses the entries' own natural order, the same as in saveSelection, so both paths
        // store ids in the same order.
        Collections.sort(selectedItems);
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();

        for (UserSportListEntity.UserSportListDataEntity.UserSportListItemEntity entity : selectedItems) {
            if (!TextUtils.isEmpty(entity.getId())) {
                if (ids.length() > 0) {
                    ids.append(",");
                    names.append(",");
                }
                ids.append(entity.getId());
                if (TextUtils.equals(entity.getName(), "其他运动")) names.append("其他");
                else names.append(entity.getName());
            }
        }

        String idsStr = ids.toString();
        String labelStr = names.toString();

        if (!TextUtils.isEmpty(labelStr))
            BaseApplication.startupTasks = Arrays.asList(labelStr.split(","));
        BaseApplication.channelCode = idsStr;

        LocalStorageProvider.sportsStorage()
                .put("sports_string_ids", idsStr)
                .put("sports_string_label", labelStr)
                .commit();


        submitSports(idsStr, labelStr, 0, false, isTrackClick, isSkipApi);
        if (firstInstall || useOldUserStyle) goToMain();
        finish();
    }

    /**
     * Shared submission step. It tracks the save event, records lines as sports_selected in
     * storage and in AppConstants, loads the SectionDao, clears push records and refreshes
     * recommendations. It then posts to the server and, when isTrackClick is set, reports the net
     * added and removed names.
     */
    private void submitSports(String channelIds, String sportName, int lines, boolean isShowToast, boolean isTrackClick, boolean isSkipApi) {
        if (PatchProxy.proxy(new Object[]{channelIds, sportName, lines, new Byte(isShowToast ? (byte) 1 : (byte) 0),
                        new Byte(isTrackClick ? (byte) 1 : (byte) 0), new Byte(isSkipApi ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 23373, new Class[]{String.class, String.class, int.class, boolean.class, boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        // A lines value of 0 reports the fixed 跳过 value instead of the sport names.
        params.put("like_sports", lines == 0 ? "跳过" : sportName);
        EventTracker.track(App.getContext(), "like_popup_save", params);
        LocalStorageProvider.recordStorage().putAndCommit("sports_selected", String.valueOf(lines));
        AppConstants.sportsSelected = (String.valueOf(lines));
        new SectionDao(this).load();
        PushManager.getInstance().clearPushRecords();
        resetSportCache();
        submitToServer(channelIds, lines, isShowToast, isSkipApi);

        //上报统计
        if (isTrackClick) {
            // The statistics user code falls back to an empty string when no account is stored.
            String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
            StatisticsParams params2 = new StatisticsParams()
                    .setUserStatus(userCode, sportName);
            // joinNames returns null for an empty list, so the event carries null instead of ""
            // when nothing was added or removed.
            String likeAdd = joinNames(addedNames);
            String likeReduce = joinNames(removedNames);
            params2.setVideoSource("主动")
                    .setLikeAddAndReduce(likeAdd, likeReduce);
            StatisticsReporter.reportEvent("运动喜好", "点击保存", params2);
        }
    }

    /**
     * Joins with commas; for example ["A", "B"] gives "A,B". A null or empty list returns null.
     */
    private String joinNames(List<String> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 23374,
                new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String ret = null;
        if (list != null && !list.isEmpty()) {
            for (String o : list) {
                if (ret == null) ret = o;
                else ret = ret + "," + o;
            }
        }
        return ret;
    }

    /**
     * Records net changes: re-selecting a name that was in removedNames only removes it from
     * there, and deselecting a name in addedNames only removes it from there. For example,
     * selecting A and then deselecting it leaves both lists empty.
     */
    private void toggleSelectedName(String name, boolean selected) {
        if (PatchProxy.proxy(new Object[]{name, new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23375,
                new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        if (selected) {
            if (removedNames.contains(name)) removedNames.remove(name);
            else addedNames.add(name);
        } else {
            if (addedNames.contains(name)) addedNames.remove(name);
            else removedNames.add(name);
        }
    }

    /**
     * Posts the ids, the lines value and the skip flag with cookies enabled. The
     * likesports_boolean_submit flag becomes true only for a success status and false on failure.
     */
    private void submitToServer(String ids, int lines, boolean isShowToast, boolean isSkipApi) {
        if (PatchProxy.proxy(new Object[]{ids, lines, new Byte(isShowToast ? (byte) 1 : (byte) 0), new Byte(isSkipApi ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 23376, new Class[]{String.class, int.class, boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        HttpClientProvider.newDataRequest().url("http://api.sportsapp.example/usersports/submitV3").setEnableCookie(true).toParams()
                .param("selected_ids", ids)
                .param("sports_selected", String.valueOf(lines))
                .param("is_skip", isSkipApi ? "1" : "0")
                .enqueue(new StringBodyCallback() {

                    @Override
                    public void onSuccess(int statusCode, String responseContent) {
                        if (PatchProxy.proxy(new Object[]{statusCode, responseContent}, this, changeQuickRedirect, false, 23405, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // Gson yields null for an empty body, which ends the callback without
                        // changing the submit flag.
                        BaseStatus baseStatus = new Gson().fromJson(responseContent, BaseStatus.class);
                        if (baseStatus == null) return;
                        // The server message is toasted only for calls made with isShowToast, that
                        // is, when saveSelection leaves the page.
                        if (!TextUtils.isEmpty(baseStatus.msg) && isShowToast)
                            ToastUtils.show(App.getContext(), baseStatus.msg);

                        if (!TextUtils.equals(baseStatus.status, "success")) return;
                        LocalStorageProvider.recordStorage().put("likesports_boolean_submit", true).commit();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 23406,
                                new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        LocalStorageProvider.recordStorage().put("likesports_boolean_submit", false).commit();
                        // Errors with an HTTP code of 500 or more get a server-error toast, and
                        // every other failure gets a network-error toast.
                        if (error instanceof NetworkExeption && ((NetworkExeption) error).getHttpCode() >= 500) {
                            ToastUtils.show(App.getContext(), "服务器开小差了，请反馈给技术小哥");
                        } else {
                            ToastUtils.show(App.getContext(), "网络异常！");
                        }
                    }
                });
    }


}
