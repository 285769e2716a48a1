/*
 * Shows the detail page of one recommendation plan and lets the user buy it, follow its expert and
 * share it. onCreate reads the plan ids and the source details from the Intent, then loadData
 * sends the signed detail request. For plain scheme pages it also sends a second request for a
 * related list. initView inflates one of two content layouts into scrollView, and bindDetail fills
 * the views from a GuessRecommendDetailEntry. The related list is shown only once both viewInited
 * and saishiLoaded are true. Entry and exit statistics, a one-time exit popup, follow state and
 * several once-a-day dialogs share the fields of this activity.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.zenretor.nativelib.Zhibo8Utils;
import com.nordemex.dialog.bottompopupview.util.KeyboardUtils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.detail.DetailShare;
import com.valrilio.az.entries.guess.ExpertTagEntity;
import com.valrilio.az.entries.guess.GuessHomeEntry;
import com.valrilio.az.entries.guess.GuessOrderCancelEntity;
import com.valrilio.az.entries.guess.GuessPathEntity;
import com.valrilio.az.entries.guess.GuessPopEntity;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.entries.guess.GuessRefreshData;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.live.BaseDataModel;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.ExpertTagAdapter;
import com.valrilio.az.ui.adapters.guess.GuessInnerOddsAdapter;
import com.valrilio.az.ui.adapters.guess.GuessMixPlayAdapter;
import com.valrilio.az.ui.adapters.guess.InnerRecommendAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.tool.ShareInfoProvider;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.detail.view.EpLiveAddExpertWechatView2;
import com.valrilio.az.ui.contollers.guess2.cell.BaseGuessReadBottomPayView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessEvaluateView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessFocusMatchView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessNumberResultView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessReadHeadCell;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.menu.setting.TipSettingActivity;
import com.valrilio.az.ui.views.ScrollHelper;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.guess.CountDownTicker;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.app.ui.views.swipeback.SwipeBackLayout;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.FastClickGuard;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.app.utils.RecyclerViewStaticsHelper;
import com.valrilio.app.utils.RoundBackgroundSpan2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ViewLayoutSwitcher;
import com.valrilio.app.utils.WeChatLauncher;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 查看推荐详情页
 */
public class GuessReadRecommendActivity extends SwipeBackActivity implements BaseGuessReadBottomPayView.ViewListener, GuessDisplayInfo {

	/**
	 * Intent extra names read in onCreate. Each is read as a string except KEY_OTHER_MATCH, which
	 * is read as a boolean that defaults to false.
	 */
	public static final String KEY_SCHEME_ID = "scheme_id";
	public static final String KEY_NUMBER_ID = "number_id";
	public static final String KEY_RY_ID = "ry_id";
	public static final String KEY_DAILY_ID = "daily_id";
	public static final String KEY_FROM = "from";
	public static final String KEY_FROM_TIME = "from_time";
	public static final String KEY_FROM_TAB = "from_tab";
	public static final String KEY_MATCH_ID = "match_id";
	public static final String KEY_HAS_LIVE = "has_live";
	public static final String KEY_FROM_SAISHI_ID = "from_saishi_id";
	public static final String KEY_NEED_BACK_HOME = "need_back_to_home";
	public static final String KEY_POSITION = "position";
	public static final String KEY_PRE_FROM = "pre_from";
	public static final String KEY_OTHER_MATCH = "other_match";
	public static final String KEY_STYLE = "style";
	public static final String KEY_PRODUCT_ID = "product_id";
	public static final String KEY_LIVE_FROM = "live_from";
	public static final String KEY_MATCH_URL = "match_url";

	/**
	 * Created in onCreate, bound to the analysis WebView in initView, and destroyed again in
	 * releaseViews.
	 */
	private GuessWebController htmlLoadHelper = null;

	/**
	 * Only one of the four ids needs to be set. They are checked in the order numberId, dailyId,
	 * ryId, schemeId, both for the endpoint and for the key sent in events. getStringExtra can
	 * replace these "" defaults with null, and TextUtils.isEmpty treats null as empty.
	 */
	private String schemeId = "";
	private String numberId = "";
	String ryId = "";
	private String dailyId = "";
	private String fromPage, matchId, position, preFrom, fromTime, fromTab, hasLive, fromSaishiId, style, matchUrl;
	private String liveFrom = "";
	/**
	 * The only key initView compares with lastInitKey. Nothing in this class changes it, so the
	 * content layout is inflated once per activity. Later initView calls only set viewInited and
	 * return.
	 */
	String defaultStyle = "e";
	/**
	 * Set by ensureLogin when a purchase needs a login first. showBuyAlert reads it once and then
	 * clears it.
	 */
	private boolean pendingBuy;
	/**
	 * Set just before the user is sent to the system or in-app notification settings. onResume
	 * acts on it once when the user comes back.
	 */
	private boolean pendingPushSetting = false;
	private boolean otherMatch;
	private String productId = "";
	/**
	 * The two parts of scheme.pay_text, split on spaces in bindDetail and shown in lastTipText and
	 * lastTimeText.
	 */
	private String payText1;
	private String payText2;
	private String saishiTitle;
	/**
	 * Written by the related-list callback in loadData and read by refreshSaishiList. A response
	 * without a data object leaves the previous title and list in place.
	 */
	private List<GuessSaishiEntry> saishiList = new ArrayList<>();
	private String userCode;

	/**
	 * True once the related list has arrived, or when this page has no related list.
	 * refreshSaishiList does nothing while it is false.
	 */
	private boolean saishiLoaded;
	ScrollHelper scrollHelper;
	/**
	 * Set by reportEnter so the enter event goes out once per activity. onPause sends the exit
	 * event only after that.
	 */
	private boolean statsSent;
	/**
	 * Taken once in onCreate and sent in seconds as this page's hop in getPathEntity.
	 */
	private long startTime;
	/**
	 * Reset in every onResume and in reportEnter, so the stay time in the exit event covers only
	 * the latest visible stretch.
	 */
	private long pageStartTime;
	/**
	 * The match phase worked out in reportEnter, reused as the type of the exit event.
	 */
	private String statsType;
	private LinearLayoutManager listLayoutManager;
	private RecyclerViewStaticsHelper statisticsHelper;
	/**
	 * Built by initExitPopDialog only when the detail carries pop data. exitPopShown limits it to
	 * one showing per activity.
	 */
	private GuessExitPopDialog exitPopDialog;
	private boolean exitPopShown;
	/**
	 * Kept so onDestroy can unregister the same listener object that initView registered.
	 */
	private KeyboardUtils.OnSoftInputChangedListener softInputListener;

	/**
	 * The order matters here. Ids are read before anything uses isNumberMode or the URLs.
	 * initTitleAndSwipe must run before the ScrollHelper is built, because it assigns scrollView.
	 * An empty source is replaced with "其他" so statistics always carry a source.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guess_read_recommend_entry);
		Intent intent = getIntent();
		if (intent != null) {
			schemeId = intent.getStringExtra(KEY_SCHEME_ID);
			numberId = intent.getStringExtra(KEY_NUMBER_ID);
			ryId = intent.getStringExtra(KEY_RY_ID);
			dailyId = intent.getStringExtra(KEY_DAILY_ID);
			fromPage = intent.getStringExtra(KEY_FROM);
			matchId = intent.getStringExtra(KEY_MATCH_ID);
			position = intent.getStringExtra(KEY_POSITION);
			preFrom = intent.getStringExtra(KEY_PRE_FROM);
			fromTime = intent.getStringExtra(KEY_FROM_TIME);
			fromTab = intent.getStringExtra(KEY_FROM_TAB);
			hasLive = intent.getStringExtra(KEY_HAS_LIVE);
			fromSaishiId = intent.getStringExtra(KEY_FROM_SAISHI_ID);
			otherMatch = intent.getBooleanExtra(KEY_OTHER_MATCH, false);
			style = intent.getStringExtra(KEY_STYLE);
			productId = intent.getStringExtra(KEY_PRODUCT_ID);
			liveFrom = intent.getStringExtra(KEY_LIVE_FROM);
			matchUrl = intent.getStringExtra(KEY_MATCH_URL);
		}
		if (TextUtils.isEmpty(fromPage)) {
			fromPage = "其他";
		}
		startTime = System.currentTimeMillis();
		htmlLoadHelper = new GuessWebController();
		initTitleAndSwipe();
		scrollHelper = new ScrollHelper(new ViewLayoutSwitcher(scrollView));
		scrollHelper.setNumberStyle(isNumberMode());
		loadData(null, null);
		// The isRegistered check avoids registering twice. Once registered, any posted
		// GuessRefreshData reloads the page through refreshData.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * Releases what this page started: bus registration, account and follow listeners, the
	 * keyboard listener, the countdowns, any pending order-cancel call, and through releaseViews
	 * the child requests and the WebView.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		AccountManager.removeListener(loginStateListener);
		SubscribeStore.removeListener(followChangeListener);
		KeyboardUtils.unRegisterSoftInputChangedListener(this, softInputListener);
		if (countDownHelper != null) {
			countDownHelper.cancel();
		}
		if (numberResultView != null) {
			numberResultView.resetCountdown();
		}
		if (requestCall != null && !requestCall.isCanceled()) {
			requestCall.cancel();
			requestCall = null;
		}
		releaseViews();
		if (statisticsHelper != null) {
			statisticsHelper.release();
		}
	}

	/**
	 * Back is routed through goBack and finish, so the first Back press may show the exit popup
	 * instead of closing the page.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Handles the return from a settings screen. The flag is cleared first, so this runs once per
	 * visit.
	 */
	@Override
	public void onResume() {
		super.onResume();
		pageStartTime = System.currentTimeMillis();
		if (pendingPushSetting) {
			pendingPushSetting = false;
			// The app push setting defaults to true when it was never stored. Subscribing needs
			// both system notifications and this setting. Otherwise the user only sees a failure
			// toast.
			boolean shouldFollow = LocalStorageProvider.settingsStorage().get("setting_boolean_push", true).booleanValue();
			if (PermissionUtil.isNotificationEnabled(this) && shouldFollow) {
				toggleSubscribe();
			} else {
				ToastUtils.showToast(App.getContext(), "通知开启失败");
			}
		}
	}

	/**
	 * The exit event is sent only after reportEnter has run. This keeps every exit paired with one
	 * enter.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (statsSent) {
			String stay = StatisticsReporter.formatDuration(pageStartTime, System.currentTimeMillis());
			boolean isBuy = false;
			// detailEntry or its nested parts can be null before the first response. The exception
			// is dropped and isBuy stays false, which reports the plan as unpaid.
			try {
				isBuy = detailEntry.data.scheme.is_buy;
			} catch (Exception ex) {
				// ignore
			}
			StatisticsParams params = new StatisticsParams()
					.setGuessRecommandSta(null, getSchemeKey(), matchId, fromPage, stay)
					.setTab(getStatisticsTab())
					.setType(statsType)
					.setPlan(detailEntry != null ? detailEntry.data.scheme.ab : null);
			params.filter_type = isBuy ? "已支付" : "待支付";
			fillStatisticsParams(params, detailEntry);
			StatisticsReporter.onPageEvent(getPageName(), "退出页面", params);
		}
	}

	/**
	 * Runs on the main thread for any GuessRefreshData post, including the one onVerify sends
	 * after a successful purchase. It reloads the detail and, where it applies, the related list.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshData(GuessRefreshData data) {
		loadData(null, null);
	}

	/**
	 * A related list exists only for plain scheme pages: schemeId is set and ryId and dailyId are
	 * both empty. Otherwise "" is returned, and loadData then marks the list as loaded.
	 */
	@Nullable
	private String getSchemeListUrl() {
		if (!TextUtils.isEmpty(schemeId) && TextUtils.isEmpty(ryId) && TextUtils.isEmpty(dailyId)) {
			return "https://guess.service.example/api/scheme/detailSchemeList";
		}
		return "";
	}

	/**
	 * Picks the endpoint with the same priority as getSchemeKey. For example, when dailyId and
	 * ryId are both set, the daily endpoint is used. The scheme endpoint is used only when the
	 * first three ids are empty.
	 */
	@NonNull
	private String getDetailUrl() {
		return "https://guess.service.example" + (!TextUtils.isEmpty(numberId) ? "/api/number/detail" : !TextUtils.isEmpty(dailyId) ? "/api/daily/detail" : !TextUtils.isEmpty(ryId) ? "/api/ren914/detail" : "/api/scheme/detailV3");
	}

	/**
	 * Adds team-plan fields, and only when ryId or dailyId is set. The type becomes bd_type, the
	 * goods id becomes the period, and the id becomes the expert usercode. When both ids are set,
	 * scheme_id ends up as dailyId because that assignment comes last. A null entry leaves p
	 * unchanged.
	 */
	private void fillStatisticsParams(StatisticsParams p, GuessRecommendDetailEntry entry) {
		if (entry == null) {
			return;
		}
		if (!TextUtils.isEmpty(ryId) || !TextUtils.isEmpty(dailyId)) {
			if (entry.data != null) {
				p.setType(entry.data.bd_type);
				if (entry.data.scheme != null) {
					p.setGoodsId(entry.data.scheme.period);
				}
				if (entry.data.user != null) {
					p.setId(entry.data.user.usercode);
				}
			}
			p.setFrom(fromPage);
			p.setVideoId(VipAccountManager.getInstance().getUserCode());
			if (!TextUtils.isEmpty(ryId)) {
				p.setScheme_id(ryId);
			}
			if (!TextUtils.isEmpty(dailyId)) {
				p.setScheme_id(dailyId);
			}
		}
	}

	private String getStatisticsTab() {
		return isNumberMode() ? "数字彩" : "竞技彩";
	}

	/**
	 * The same priority as getDetailUrl. When all three earlier ids are empty it returns schemeId,
	 * which may be null.
	 */
	private String getSchemeKey() {
		if (!TextUtils.isEmpty(numberId)) return numberId;
		if (!TextUtils.isEmpty(dailyId)) return dailyId;
		if (!TextUtils.isEmpty(ryId)) return ryId;
		return schemeId;
	}

	private String getPageName() {
		return !TextUtils.isEmpty(ryId) || !TextUtils.isEmpty(dailyId) ? "团队方案详情页" : "查看推荐";
	}

	/**
	 * Sends the enter event at most once and restarts the stay timer. In number mode the phase
	 * comes from open_status; otherwise it comes from the first match's period_cn. Team pages then
	 * replace the phase with bd_type. The phase is kept in statsType for the exit event.
	 */
	final void reportEnter(GuessRecommendDetailEntry entry) {
		if (statsSent) return;
		statsSent = true;
		pageStartTime = System.currentTimeMillis();
		StatisticsParams p = new StatisticsParams()
				.setGuessRecommandSta(null, getSchemeKey(), matchId, fromPage, null);
		boolean isBuy = false;
		String status = null;
		String phase = null;
		// Missing data or an empty match_list throws here. status stays null, so no phase is
		// derived.
		try {
			isBuy = entry.data.scheme.is_buy;
			status = isNumberMode() ? entry.data.open_status : entry.data.scheme.match_list.get(0).period_cn;
		} catch (Exception ex) {
			// ignore
		}
		if (!TextUtils.isEmpty(status)) {
			// The checks run in order, so a status that contains both "未" and "进" counts as
			// pre-match. The codes "1", "2" and "3" map to pre-match, in play and finished.
			if (status.contains("未") || TextUtils.equals("1", status)) {
				phase = "赛前";
			} else if (status.contains("进") || TextUtils.equals("2", status)) {
				phase = "赛中";
			} else if (status.contains("结束") || TextUtils.equals("3", status)) {
				phase = "赛后";
			}
		}
		if (!TextUtils.isEmpty(ryId) || !TextUtils.isEmpty(dailyId)) {
			if (entry != null && entry.data != null) {
				phase = entry.data.bd_type;
				if (entry.data.scheme != null) {
					p.setGoodsId(entry.data.scheme.period);
				}
				if (entry.data.user != null) {
					p.setId(entry.data.user.usercode);
				}
			}
			p.setFrom(fromPage);
			p.setVideoId(VipAccountManager.getInstance().getUserCode());
			if (!TextUtils.isEmpty(ryId)) {
				p.setScheme_id(ryId);
			}
			if (!TextUtils.isEmpty(dailyId)) {
				p.setScheme_id(dailyId);
			}
		}
		statsType = phase;
		p.setType(phase);
		p.setFilter_type(isBuy ? "已支付" : "待支付");
		p.setTab(getStatisticsTab());
		// fillStatisticsParams is given the stored detailEntry, not the entry argument, so the
		// team fields are taken from whatever is stored at this moment.
		p.setPlan(entry != null ? entry.data.scheme.ab : null);
		fillStatisticsParams(p, detailEntry);
		StatisticsReporter.onPageEvent(getPageName(), "进入页面", p);
	}

	/**
	 * Called when the user confirms a purchase. Fast repeated taps are dropped. The event records
	 * the primary and secondary GuessPayConfig values. Pay info is refreshed only when the user is
	 * already logged in. Otherwise ensureLogin opens the login screen and remembers the purchase.
	 */
	@Override
	public void onLoginRequired() {
		if (FastClickGuard.isFastClickSlowView(null)) return;
		StatisticsReporter.onEvent("查看推荐", "确认购买", new StatisticsParams()
				.setGuessRecommandSta(null, getSchemeKey(), matchId, fromPage, null)
				.setTab(getStatisticsTab())
				.setPlan(detailEntry != null ? detailEntry.data.scheme.ab : null)
				.setVideoSource(GuessPayConfig.getSecondary())
				.setInlet(GuessPayConfig.getPrimary()));
		if (ensureLogin(true)) {
			bottomPayView.refreshPayInfo();
		}
	}

	@Override
	public String getDisplayName() {
		return matchUrl;
	}

	@Override
	public String getDescription() {
		return matchId;
	}

	/**
	 * Skipped in number mode. Any earlier cancel request is cancelled first, so only one is ever
	 * in flight. The response picks at most one dialog, checked in this order: card, special
	 * price, heat. Failures and unsuccessful responses show nothing.
	 */
	@Override
	public void onDismiss2() {
		if (isNumberMode()) {
			return;
		}
		if (requestCall != null && !requestCall.isCanceled()) {
			requestCall.cancel();
			requestCall = null;
		}
		Map<String, Object> params = new HashMap<>();
		params.put("scheme_id", getSchemeKey());
		requestCall = HttpClientProvider.newDataRequest()
				.url("https://guess.service.example/api/order/cancel")
				.addParams(params)
				.execute(new GsonCallback<BaseDataModel<GuessOrderCancelEntity>>() {
					@Override
					public void onSuccess(int code, BaseDataModel<GuessOrderCancelEntity> model) {
						if (model != null && model.isSuccess() && model.getData() != null) {
							// The response can arrive while the page is closing. Showing a dialog
							// on a finishing activity is avoided here.
							if (isFinishing()) {
								return;
							}
							GuessOrderCancelEntity data = model.getData();
							if (data.isCard()) {
								showCardDialog();
							} else if (data.isSpecialPrice()) {
								showSpecialPriceDialog(data.price);
							} else if (data.isHeat()) {
								showHeatDialog(data.t1, data.t2);
							}
						}
					}

					@Override
					public void onFailure(Throwable error) {
					}
				});
	}

	public void showCardDialog() {
		new EpCardDialog(this).show();
	}

	public void showSpecialPriceDialog(String price) {
		new GuessSpecialPriceDialog(this, price).show();
	}

	/**
	 * The dialog gets the expert code from the last successful bind. Choosing pay closes it and
	 * refreshes the current bottom pay view. Choosing give up only closes it.
	 */
	public void showHeatDialog(String tt1, String tt2) {
		EpHeatDialog dialog = new EpHeatDialog(this, tt1, tt2, userCode);
		dialog.setPayListener(new EpHeatDialog.PayActionListener() {
			@Override
			public void onPay() {
				dialog.dismiss();
				bottomPayView.refreshPayInfo();
			}

			@Override
			public void onGiveUp() {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Shown at most once per server-time day, tracked by a stored timestamp that defaults to 0.
	 * The timestamp is saved only when a coupon with a positive rest_time is actually about to
	 * show.
	 */
	public void showNewUserCoupon(GuessRecommendDetailEntry entry) {
		if (DateTimeUtils.isSameDay(LocalStorageProvider.settingsStorage().get("long_ep_new_user_price_time", Long.valueOf(0L)).longValue(), ConfigManager.getTimeSync().getServerTime())) {
			// 当天已显示过
			return;
		}
		if (entry != null && entry.data != null && entry.data.user != null && entry.data.user.coupon != null && entry.data.user.coupon.rest_time > 0L) {
			LocalStorageProvider.settingsStorage().put("long_ep_new_user_price_time", ConfigManager.getTimeSync().getServerTime()).commit();
			new EpNewUserDialog(this, entry.data.user.coupon).show();
		}
	}

	@Override
	public void onAction(String postId, String couponId) {
		loadData(postId, couponId);
	}

	/**
	 * Without an auth cookie, this opens the login screen and returns false. pendingBuy records
	 * needBuy, but is cleared when the current plan has an empty original_price. If detailEntry is
	 * missing, the exception leaves pendingBuy as needBuy. When the user is logged in, it clears
	 * pendingBuy and returns true.
	 */
	private boolean ensureLogin(boolean needBuy) {
		if (!ConfigManager.hasAuthCookie()) {
			pendingBuy = needBuy;
			try {
				if (TextUtils.isEmpty(detailEntry.data.scheme.original_price)) {
					pendingBuy = false;
				}
			} catch (Exception ex) {
				// ignore
			}
			AccountDialogActivity.open(this, "查看推荐");
			StatisticsReporter.onEvent("查看推荐", "购买跳转登录", new StatisticsParams()
					.setGuessRecommandSta(null, getSchemeKey(), matchId, fromPage, null)
					.setTab(getStatisticsTab())
			);
			return false;
		}
		pendingBuy = false;
		return true;
	}

	@Override
	public boolean onVerify(boolean success, String correctTime) {
		if (success) {
			if (focusMatchView != null) {
				focusMatchView.refreshReminders();
			}
			StatisticsReporter.onEvent("查看推荐", "购买成功", new StatisticsParams()
					.setGuessRecommandSta(null, getSchemeKey(), matchId, fromPage, null)
					.setTab(getStatisticsTab())
					.setPlan(detailEntry != null ? detailEntry.data.scheme.ab : null));
			EventBus.getDefault().post(new GuessRefreshData());
			return false;
		}
		return checkPayFail();
	}

	// 支付失败提示每天最多展示一次
	public boolean checkPayFail() {
		// Uses server time, so the once-a-day limit does not follow the device clock. A value of 0
		// means it has never been shown.
		if (DateTimeUtils.isSameDay(LocalStorageProvider.settingsStorage().get("long_pay_fail_time", Long.valueOf(0L)).longValue(), ConfigManager.getTimeSync().getServerTime())) {
			return false;
		}
		if (scrollView == null) {
			return false;
		}
		// The result follows the current bottom pay view. The date is saved only when it returns
		// true, so a false result does not use up the daily showing.
		boolean shown = bottomPayView.isPayEnabled();
		if (shown) {
			StatisticsReporter.onPageEvent("遇到错误弹窗", "进入页面", new StatisticsParams()
					.setFrom("查看推荐")
					.setTab(getStatisticsTab()));
			LocalStorageProvider.settingsStorage().put("long_pay_fail_time", ConfigManager.getTimeSync().getServerTime()).commit();
		}
		return shown;
	}

	/**
	 * Wires the parts of the page that exist before any content is inflated. Finishing a swipe
	 * runs tryShowExitPop, so the swipe gesture can also trigger the exit popup. scrollView here
	 * is the loading container that initView later fills.
	 */
	private void initTitleAndSwipe() {

		titleBarText = findViewById(R.id.fragmentProxy_title_textView);
		setDirectionListener2(new SwipeBackLayout.SwipeListener() {
			@Override
			public void onSwipeFinish() {
				tryShowExitPop();
			}

			@Override
			public void onSwipeStart() {

			}
		});
		scrollView = findViewById(R.id.recommend_loading_view);
		shareView = findViewById(R.id.tv_share);
		shareView.setOnClickListener(clickListener);
		View back = findViewById(R.id.fragmentProxy_back_view);
		back.setOnClickListener(clickListener);

	}


	// region 数字彩、竞技彩区分，isNumberMode 用于区分数字彩
	private GuessNumberResultView numberResultView;
	private TextView hourText, minuteText, secondText;
	/**
	 * Number mode means numberId is set. It selects content3 instead of content1, hides follow
	 * updates, skips the order-cancel request and changes the statistics tab.
	 */
	final boolean isNumberMode() {
		return !TextUtils.isEmpty(numberId);
	}
	// endregion

	final void initView() {
		viewInited = true;
		final String styleKey = defaultStyle;
		// With the same key the views already exist. Only viewInited is set, which lets
		// refreshSaishiList proceed.
		if (lastInitKey != null && TextUtils.equals(lastInitKey, styleKey)) {
			return;
		}
		final boolean newView = isNumberMode();
		final int layoutId = newView ? R.layout.activity_guess_read_recommend_content3 : R.layout.activity_guess_read_recommend_content1;
		releaseViews();
		lastInitKey = styleKey;
		View view = View.inflate(this, layoutId, null);
		scrollView.removeAllViews();
		scrollView.addView(view);
		scrollView.setOnTouchListener(touchListener);
		headImage = findViewById(R.id.recommend_head_iv);
		labelImage = findViewById(R.id.iv_lable);
		nameText = findViewById(R.id.recommend_name_tv);
		tagFlowLayout = findViewById(R.id.afl_tag);

		followCheckView = findViewById(R.id.recommend_recommend_tv);
		fansText = findViewById(R.id.recommend_fens_tv);
		evaluateText = findViewById(R.id.tv_score);

		tagImage = findViewById(R.id.iv_tag);

		// When the analysis HTML finishes loading, the content is revealed. bindDetail relies on
		// this instead of calling showContent itself when it loads a note.
		htmlLoadHelper.init((WebView) findViewById(R.id.recommend_analyse_tv), this, new GuessWebController.PageFinishedListener() {
			@Override
			public void onPageFinished2(WebView view, String url) {
				scrollHelper.showContent();
			}
		});
		htmlLoadHelper.setupWebView();
		analyseLayout = findViewById(R.id.recommend_analyse_rl);

		lastTimeText = findViewById(R.id.tv_recommend_last_time);
		analyseRoot = findViewById(R.id.rl_analyse);
		lastTipText = findViewById(R.id.tv_recommend_last_tip);
		hourText = findViewById(R.id.tv_hour);
		minuteText = findViewById(R.id.tv_minute);
		secondText = findViewById(R.id.tv_second);
		numberResultView = findViewById(R.id.guess_number_result);

		tipsText = findViewById(R.id.tv_recommend_tips);
		bottomPayContainer = findViewById(R.id.ll_buy);
		// Cleared before rebuilding so the list never holds views from an earlier layout.
		bottomPayViews.clear();
		// Every child of the ll_buy container must be a BaseGuessReadBottomPayView, or the cast
		// fails. Their order in the layout is the order updateBottomPayView tries them.
		for (int i = 0, childCount = bottomPayContainer.getChildCount(); i < childCount; i++) {
			BaseGuessReadBottomPayView view1 = (BaseGuessReadBottomPayView) bottomPayContainer.getChildAt(i);
			bindBottomView(view1);
			bottomPayViews.add(view1);
		}
		// With no entry yet, this chooses the first view that accepts null, or the first child, so
		// bottomPayView is never null after initView.
		updateBottomPayView(null);
		noticeImage = findViewById(R.id.iv_notice);
		focusMatchView = findViewById(R.id.rl_attention);
		focusTopLine = findViewById(R.id.focus_top_line);
		wechatView = findViewById(R.id.fl_add_wechat);
		topLayout = findViewById(R.id.ll_recomend_top);
		titleView = findViewById(R.id.tv_recomend_title);
		timeView = findViewById(R.id.tv_recomend_time);
		typeText = findViewById(R.id.tv_type);
		numberText = findViewById(R.id.tv_number);
		evaluateView = findViewById(R.id.ly_evaluate);
		lineView = findViewById(R.id.line_view);
		wxImage = findViewById(R.id.iv_wx);
		wxImage.setOnClickListener(clickListener);
		recommendListTitle = findViewById(R.id.recommend_list_title);
		oddsRecycler = findViewById(R.id.odds_list_rcy);
		oddsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		oddsAdapter = new GuessInnerOddsAdapter(fromPage);
		oddsRecycler.setAdapter(oddsAdapter);
		// Nested scrolling is turned off so the list moves with the surrounding NestedScrollView
		// instead of scrolling on its own. The same is done for the recommend list below.
		oddsRecycler.setNestedScrollingEnabled(false);
		LinearVerticalLayout mixPlayRecycler = findViewById(R.id.ll_mix_play);
		mixPlayAdapter = new GuessMixPlayAdapter(this);
		mixPlayRecycler.setAdapter(mixPlayAdapter);
		oddsTitleView = findViewById(R.id.odds_title);
		recommendRecycler = findViewById(R.id.recommend_list_rcy);
		listLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recommendRecycler.setLayoutManager(listLayoutManager);
		recommendAdapter = new InnerRecommendAdapter(this, fromPage);
		recommendRecycler.setAdapter(recommendAdapter);
		recommendRecycler.setNestedScrollingEnabled(false);
		followCheckView.setOnClickListener(clickListener);
		findViewById(R.id.recommend_head_rl).setOnClickListener(clickListener);
		headCell = findViewById(R.id.mGuessReadHeadCell);

		numberRecordView = findViewById(R.id.tv_number_record);
		numberPreviewView = findViewById(R.id.tv_number_preview);
		// Registered here and removed in onDestroy. onDestroy removes them even when initView
		// never ran.
		SubscribeStore.addListener(followChangeListener);
		AccountManager.addListener(loginStateListener);
		statisticsHelper = new RecyclerViewStaticsHelper(null, "", fromPage, "查看推荐");
		// Gives the exposure helper the list items now on screen. The child index i is used as the
		// adapter position and sent 1-based, so the third visible child is sent as position "3".
		// Each item id is reported once, because markReported stops repeats.
		statisticsHelper.setExposureProvider(new RecyclerViewStaticsHelper.ExposureProvider() {
			@Override
			public List<RecyclerViewStaticsHelper.ExposureItem> getExposureItems() {
				final List<RecyclerViewStaticsHelper.ExposureItem> list = new ArrayList<>();
				if (listLayoutManager != null && listLayoutManager.getChildCount() > 0) {
					for (int i = 0; i < listLayoutManager.getChildCount(); i++) {
						View view = listLayoutManager.getChildAt(i);
						if (isViewVisible(GuessReadRecommendActivity.this, view) && i < recommendAdapter.getItemCount()) {
							GuessSaishiEntry item = recommendAdapter.getItem(i);
							if (item != null && !statisticsHelper.isReported(item.getId())) {
								statisticsHelper.markReported(item.getId());
								RecyclerViewStaticsHelper.ExposureItem ei = new RecyclerViewStaticsHelper.ExposureItem();
								ei.position = String.valueOf(i + 1);
								ei.id = item.getId();
								ei.ab = item.getAb();
								list.add(ei);
							}
						}
					}
				}
				return list;
			}
		});
		// When the keyboard opens while the evaluation view is visible, the page scrolls to
		// lineView's top minus the WeChat image height and the evaluation view height. This keeps
		// the input above the keyboard. The scroll is posted so the measured heights are current.
		KeyboardUtils.registerSoftInputChangedListener(this, softInputListener = new KeyboardUtils.OnSoftInputChangedListener() {
			@Override
			public void onSoftInputChanged(int height, boolean visible) {
				if (height > 0 && evaluateView != null && evaluateView.getVisibility() == View.VISIBLE) {
					evaluateView.post(new Runnable() {
						@Override
						public void run() {
							scrollView.scrollTo(0, lineView.getTop() - wxImage.getHeight() - evaluateView.getMeasuredHeight());
						}
					});
				}
			}
		});

		// Each tick updates the hour, minute and second texts only when exactly three values
		// arrive. The values and seconds always go to whichever bottom pay view is current.
		countDownHelper = new CountDownTicker() {
			@Override
			public void onTick(long seconds, String[] values) {
				if (values != null && values.length == 3) {
					hourText.setText(values[0]);
					minuteText.setText(values[1]);
					secondText.setText(values[2]);
				}
				bottomPayView.setSelectedOptions(values, seconds);
			}
		};

	}

	// 内容布局是动态添加到 scrollView 中的，找不到时再从其中查找
	@Override
	public <T extends View> T findViewById(int id) {
		View v = super.findViewById(id);
		if (v == null) {
			return scrollView.findViewById(id);
		}
		return (T) v;
	}

	/**
	 * Every close path, including goBack and Back, passes through here. The first time, a ready
	 * exit popup takes the place of closing.
	 */
	@Override
	public void finish() {
		if (tryShowExitPop()) {
			return;
		}
		super.finish();
	}

	public void checkListExposure() {
		if (statisticsHelper != null) {
			statisticsHelper.checkExposure();
		}
	}

	public void goBack() {
		finish();
	}

	// 首次退出时先展示挽留弹窗
	private boolean tryShowExitPop() {
		if (!exitPopShown && exitPopDialog != null) {
			exitPopShown = true;
			getSwipeLayout().scrollToOrigin();
			titleBarText.post(new Runnable() {
				@Override
				public void run() {
					if (!isFinishing()) {
						exitPopDialog.show();
					}
				}
			});
			return true;
		}
		return false;
	}

	private void initExitPopDialog() {
		boolean popReady = false;
		// Builds the dialog once and refreshes its content on each bind. A page that is finishing,
		// or a popup already shown, gets no popup.
		if (detailEntry != null && detailEntry.data.pop != null && !isFinishing() && !exitPopShown) {
			if (exitPopDialog == null) {
				exitPopDialog = new GuessExitPopDialog(this, true);
				exitPopDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						if (getSwipeLayout() != null) {
							getSwipeLayout().setScrollAnimate(isGestureEnabled());
						}
						// Dismissing without confirming closes the page. Since exitPopShown is
						// already true, tryShowExitPop lets finish go through this time.
						if (!exitPopDialog.isConfirmed()) {
							goBack();
						}
					}
				});
			}
			exitPopDialog.showPopExit(detailEntry.data.pop, "查看推荐");
			popReady = true;
		}
		if (getSwipeLayout() != null) {
			// Swipe animation stays off while a popup is waiting. When there is none, it follows
			// the gesture setting.
			getSwipeLayout().setScrollAnimate(!popReady && isGestureEnabled());
		}
	}

	/**
	 * Consumes pendingBuy once. The dialog appears only when the loaded plan's original_price is
	 * empty. It cannot be cancelled by tapping outside. The right button calls hidePayDialog on
	 * the current bottom view, and the left button does nothing.
	 */
	private void showBuyAlert() {
		if (!pendingBuy) return;
		pendingBuy = false;
		if (detailEntry != null && TextUtils.isEmpty(detailEntry.data.scheme.original_price)) {
			new TwoBtnDialog.Builder(this).setContent(detailEntry.data.buy_alert.title_activity).setCancelText("取消").setCancelTextColor(ThemeResolver.getThemeColor(this, R.attr.text_color_999fac_73ffffff)).setConfirmText("原价支付").setClickListener(new DialogCallbacks.DualButtonCallback() {
				@Override
				public void onRight() {
					bottomPayView.hidePayDialog();
				}

				@Override
				public void onLeft() {
				}
			}).setCancelable4(false).build().show();
		}
	}

	private GuessOddsTitleView oddsTitleView;
	private GuessInnerOddsAdapter oddsAdapter;
	private GuessMixPlayAdapter mixPlayAdapter;
	/**
	 * Read by statistics, dialogs, sharing and tag clicks. Most readers check it for null first.
	 */
	public GuessRecommendDetailEntry detailEntry;

	/**
	 * Fills the page from one detail response. The user, pay and content sections are bound only
	 * when status is "success"; the title, odds and mix-play parts are bound in every case. It
	 * ends by scrolling to the top, refreshing the related list and preparing the exit popup.
	 */
	final void bindDetail(GuessRecommendDetailEntry so) {
		if (!isNumberMode()) {
			titleBarText.setText(TextUtils.isEmpty(so.data.title) ? "查看方案" : so.data.title);
		} else {
			titleBarText.setText("方案详情");
		}
		if (oddsTitleView != null) {
			oddsTitleView.setUp(so.data.scheme);
		}
		oddsAdapter.setData(so.data.scheme, so.data.scheme.match_list);
		((ViewGroup.MarginLayoutParams) oddsRecycler.getLayoutParams()).rightMargin = ScreenUtils2.dpToPx(this, so.data.scheme.getMatchDirection() == 1 ? 0 : 15);
		mixPlayAdapter.setData(so.data.scheme.mix_play);
		// 为 true 时等分析内容加载完成后再展示页面
		boolean needScroll = false;
		if (TextUtils.equals(so.status, "success")) {
			userCode = so.data.user.usercode;
			// The header row is shown when there is either a logo or a username. It is hidden only
			// when both are empty.
			boolean valid = !(TextUtils.isEmpty(so.data.user.logo) && TextUtils.isEmpty(so.data.user.username));
			findViewById(R.id.recommend_head_rl).setVisibility(valid ? View.VISIBLE : View.GONE);
			if (valid) {
				ImageView iv = headImage;
				ImageLoader.displayImage(iv.getContext(), iv, so.data.user.logo, ImageLoader.getThemeSetting(), null, null);
				nameText.setText(so.data.user.username);
				setTextOrHtml(evaluateText, TextUtils.isEmpty(so.data.user.eva) ? "" : String.format("%s  ", so.data.user.eva), false);
				if (tagImage != null) {
					if (!CollectionUtils.isEmpty(so.data.user.tt_tag)) {
						String light = so.data.user.tt_tag.get(0);
						// In night mode the second tag image is used if there is one. Otherwise
						// the first is used in both modes.
						String dark = AppThemeModeManager.getInstance().isNightModeSaved() && so.data.user.tt_tag.size() > 1 ? so.data.user.tt_tag.get(1) : light;
						ImageLoader.loadImage(tagImage, dark);
						tagImage.setVisibility(View.VISIBLE);
					} else {
						tagImage.setVisibility(View.GONE);
					}
				}
				tagFlowLayout.setVisibility(View.VISIBLE);
				ViewGroup.MarginLayoutParams flowParams = (ViewGroup.MarginLayoutParams) tagFlowLayout.getLayoutParams();
				flowParams.topMargin = 0;
				flowParams.bottomMargin = 0;
				tagFlowLayout.setMaxLine(1, false);
				ExpertTagAdapter adapter = new ExpertTagAdapter(this);
				tagFlowLayout.setAdapter(adapter);
				adapter.setTags(so.data.user.color_tags);
				adapter.setListener(expertTagListener);

				fansText.setText(String.format("粉丝数:%s", so.data.user.fans_count));
				if (so.data.user.is_subscribed) {
					followCheckView.setChecked(true);
					followCheckView.setText("已关注");
				} else {
					followCheckView.setChecked(false);
					followCheckView.setText("+关注");
				}
				if (so.data.user.is_owner) {
					followCheckView.setVisibility(View.GONE);
				}
				headCell.setUp(so);
			}

			if (labelImage != null) {
				final String url = so.data.user.logo_tag;
				ImageLoader.loadImage(labelImage, url);
				labelImage.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
			}


			// Each layout may lack these views. setTextOrHtml skips null views and hides a view
			// when its text is empty.
			setTextOrHtml(numberRecordView, so.data.scheme.summary, true);
			setTextOrHtml(numberPreviewView, so.data.scheme.preview, true);
			if (numberPreviewView != null) {
				boolean lineDisplay = so.data.scheme.display_selected;
				// A bottom padding of 15dp is added only when display_selected is true.
				numberPreviewView.setPadding(numberPreviewView.getPaddingLeft(), numberPreviewView.getPaddingTop(), numberPreviewView.getPaddingRight(), lineDisplay ? ScreenUtils2.dpToPx(this, 15) : 0);
			}

			focusMatchView.setUp(so);
			if (focusTopLine != null) {
				focusTopLine.setVisibility(focusMatchView.getVisibility());
			}

			if (wechatView != null) {
				if (so.data.wx != null) {
					so.data.wx.usercode = userCode;
				}
				wechatView.setUp(so.data.wx);
			}
			// The countdown time is set here. The countdown itself starts only in the branch below
			// where display_selected is false.
			countDownHelper.setRestTime(so.data.scheme.rest_time);
			// pay_text is split on single spaces. For example, "A B" gives "A" and "B", "A" alone
			// gives "A" and an empty string, and any parts after the second are dropped.
			String[] arr = so.data.scheme.pay_text.split(" ");
			payText1 = (arr != null && arr.length > 0) ? arr[0] : "";
			payText2 = (arr != null && arr.length > 1) ? arr[1] : "";
			lastTipText.setText(payText1);
			lastTimeText.setText(payText2);
			setTextOrHtml(tipsText, so.data.scheme.notice, true);

			// The bottom view is chosen for this entry before the expert id and setUp are sent.
			// Those calls then reach the view that is actually shown.
			updateBottomPayView(so);
			bottomPayView.setExpertId(userCode);
			bottomPayView.setUp(so);

			if (TextUtils.isEmpty(so.data.scheme.title)) {
				topLayout.setVisibility(View.GONE);
			} else {
				topLayout.setVisibility(View.VISIBLE);
				StringBuffer titlesb = new StringBuffer();
				// With a selected type and a colour, the title is the type, a space and the title,
				// with a rounded colour span over the type's characters. For example, type "X",
				// colour "#FF5500" and title "Y" give "X Y", with the span over the first
				// character. A colour that Color.parseColor rejects falls back to the trimmed type
				// joined to the title with no space.
				if (!TextUtils.isEmpty(so.data.scheme.getSelected_type().trim()) && !TextUtils.isEmpty(so.data.scheme.selected_type_color)) {
					titlesb.append(so.data.scheme.getSelected_type())
							.append(" ")
							.append(so.data.scheme.title);
					try {
						int color = Color.parseColor(so.data.scheme.selected_type_color);

						SpannableString tempText = new SpannableString(titlesb.toString());

						tempText.setSpan(new RoundBackgroundSpan2(getResources().getColor(R.color.color_ffffff), color, 4, true, 18), 0, so.data.scheme.getSelected_type().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						titleView.setText(tempText);
					} catch (Exception ignored) {
						titleView.setText(so.data.scheme.getSelected_type().trim() + so.data.scheme.title);
					}

				} else {
					titleView.setText(so.data.scheme.title);
				}
				timeView.setText(so.data.scheme.create_str);
				setTextOrHtml(numberText, so.data.scheme.num, false);
				setTextOrHtml(typeText, so.data.scheme.type, false);
			}

			noticeImage.setVisibility(View.GONE);
			analyseRoot.setVisibility(View.GONE);
			// Screen capture stays allowed only when the plan enables it or in debug mode.
			setScreenFlags(so.data.enable_screen_cut || AppConstants.debugMode);
			// When display_selected is false, the analysis area and the pay bar are shown, the
			// countdown starts and an optional bottom notice image appears. Otherwise the result
			// view is bound, the pay bar is hidden and the note is loaded into the WebView.
			if (!so.data.scheme.display_selected) {
				setViewVisibility(numberResultView, View.GONE);
				analyseLayout.setVisibility(View.VISIBLE);
				bottomPayContainer.setVisibility(View.VISIBLE);
				countDownHelper.start();
				GuessPopEntity bottomNotice = so.data.bottom_notice;
				if (bottomNotice != null && !TextUtils.isEmpty(bottomNotice.img)) {
					noticeImage.setVisibility(View.VISIBLE);
					if (bottomNotice.img_width > 0 && bottomNotice.img_height > 0) {
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) noticeImage.getLayoutParams();
						// The height keeps the image's aspect ratio across the screen width. For
						// example, a 1080px screen and a 750×300 image give 1080×300/750 = 432px.
						params.height = ScreenUtils2.getScreenWidth() * bottomNotice.img_height / bottomNotice.img_width;
						noticeImage.setLayoutParams(params);
					}
					ImageLoader.loadImage(noticeImage, so.data.bottom_notice.img);
					noticeImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String targetUrl = so.data.bottom_notice.url;
							StatisticsReporter.onEvent("查看推荐", "点击查看方案广告图", new StatisticsParams().setUrl(targetUrl)
									.setTab(getStatisticsTab()));
							// An empty target does nothing. A URL the app can map is opened as a
							// local page. Anything else is opened in WebActivity.
							if (!TextUtils.isEmpty(targetUrl) && !WebToAppPage.openLocalPage(GuessReadRecommendActivity.this, targetUrl, "查看方案广告图")) {
								WebActivity.open(GuessReadRecommendActivity.this, targetUrl, "查看方案广告图");
							}
						}
					});
				} else {
					noticeImage.setVisibility(View.GONE);
				}
			} else {
				if (numberResultView != null) {
					numberResultView.setUp(so);
				}
				bottomPayContainer.setVisibility(View.GONE);
				analyseLayout.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(so.data.scheme.note)) {
					analyseRoot.setVisibility(View.VISIBLE);
					htmlLoadHelper.loadBody(so.data.scheme.note);
					// The content is revealed by the WebView's page-finished callback instead of
					// right away.
					needScroll = true;
				} else {
					analyseRoot.setVisibility(View.GONE);
				}
			}
			evaluateView.setUp(so.data.evaluation, schemeId, numberId, null, "查看推荐");
			showBuyAlert(); // 显示原价弹窗
			// The WeChat image is shown only when both the picture and the code are present. The
			// code is stored as the view's tag for the click handler.
			if (TextUtils.isEmpty(so.data.buy_after_pic) || TextUtils.isEmpty(so.data.buy_after_wc)) {
				wxImage.setVisibility(View.GONE);
			} else {
				wxImage.setVisibility(View.VISIBLE);
				wxImage.setTag(so.data.buy_after_wc);
				ImageLoader.loadImage(wxImage, so.data.buy_after_pic);
			}
		}
		if (!needScroll) {
			scrollHelper.showContent();
		}
		// Delayed 100ms so the scroll to the top runs after the new content has been laid out.
		scrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (scrollView != null) {
					scrollView.scrollTo(0, 0);
				}
			}
		}, 100);
		refreshSaishiList();
		initExitPopDialog();
	}

	boolean viewInited;
	/**
	 * The first view whose isEntityValid accepts the entry is shown, and all others are hidden. If
	 * none accepts it, the first child is used, so the container must hold at least one child.
	 * When the choice changes, onPayClicked is called on the view that was active before.
	 */
	private void updateBottomPayView(GuessRecommendDetailEntry entry) {
		BaseGuessReadBottomPayView oldView = bottomPayView;
		BaseGuessReadBottomPayView newView = null;
		boolean newViewFound = false;
		for (BaseGuessReadBottomPayView view : bottomPayViews) {
			if (!newViewFound && view.isEntityValid(entry)) {
				view.setVisibility(View.VISIBLE);
				newView = view;
				newViewFound = true;
			} else {
				view.setVisibility(View.GONE);
			}
		}
		if (newView == null) {
			newView = bottomPayViews.get(0);
			newView.setVisibility(View.VISIBLE);
		}
		if (oldView != null && oldView != newView) {
			oldView.onPayClicked();
		}
		bottomPayView = newView;
	}

	private String lastInitKey = null;
	/**
	 * Called before re-inflating and in onDestroy. It cancels the focus and evaluation requests,
	 * calls showPayDialog on every bottom view and destroys the WebView.
	 */
	private void releaseViews() {
		if (focusMatchView != null) {
			focusMatchView.cancelRequest();
		}
		if (evaluateView != null) {
			evaluateView.cancelRequest();
		}
		for (BaseGuessReadBottomPayView view : bottomPayViews) {
			view.showPayDialog();
		}
		if (htmlLoadHelper != null) {
			htmlLoadHelper.destroyWebView();
		}
	}

	// 不允许截屏时设置 FLAG_SECURE
	private void setScreenFlags(boolean enableCut) {
		if (!enableCut) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}
	}

	/**
	 * Runs only when the views exist and the list is loaded. It is called from both bindDetail and
	 * the list callback, so whichever finishes last shows the list. The title is hidden when the
	 * list is empty.
	 */
	private void refreshSaishiList() {
		if (!viewInited) return;
		if (!saishiLoaded) return;
		String saishiTitle = this.saishiTitle;
		List<GuessSaishiEntry> list = this.saishiList;
		recommendListTitle.setText(saishiTitle);
		if (statisticsHelper != null && !TextUtils.isEmpty(saishiTitle)) {
			// The 【…】 tag is cut out of the statistics title only; the on-screen title keeps it.
			// For example, "【英超】热门方案" is reported as "热门方案". Without both brackets, with 【
			// first, the title is reported as it is.
			int tagStart = saishiTitle.indexOf("【");
			int tagEnd = saishiTitle.indexOf("】");
			if (tagStart >= 0 && tagEnd > tagStart) {
				String temp = saishiTitle.substring(tagStart, tagEnd + 1);
				saishiTitle = saishiTitle.replace(temp, "");
			}
			statisticsHelper.setTitle(saishiTitle);
		}
		if (list.size() > 0) {
			recommendListTitle.setVisibility(View.VISIBLE);
		} else {
			recommendListTitle.setVisibility(View.GONE);
		}
		recommendAdapter.setItems(list);
		if (statisticsHelper != null) {
			statisticsHelper.checkExposure();
		}
	}

	/**
	 * viewInited is cleared so the related list waits for the views of this load. Only non-empty
	 * values go into the signed POST. The related-list request runs independently, and its result
	 * is merged through refreshSaishiList.
	 */
	final void loadData(String postId, String couponId) {
		viewInited = false;
		String url = getDetailUrl();
		Map<String, Object> params = new HashMap<>();
		if (!TextUtils.isEmpty(fromSaishiId)) {
			params.put("from_saishi_id", fromSaishiId);
		}
		if (!TextUtils.isEmpty(hasLive)) {
			params.put("has_live", hasLive);
		}
		if (!TextUtils.isEmpty(couponId)) {
			params.put("coupon_user_id", couponId);
		}
		if (!TextUtils.isEmpty(postId)) {
			params.put("p_id", postId);
		}
		if (!TextUtils.isEmpty(schemeId)) {
			params.put("scheme_id", schemeId);
		}
		if (!TextUtils.isEmpty(numberId)) {
			params.put("number_id", numberId);
		}
		if (!TextUtils.isEmpty(ryId)) {
			params.put("ry_id", ryId);
		}
		if (!TextUtils.isEmpty(dailyId)) {
			params.put("daily_id", dailyId);
		}
		if (!TextUtils.isEmpty(liveFrom)) {
			params.put("from", liveFrom);
		}
		HttpClientProvider.newDataRequest()
				.url(url)
				.setSign(true)
				.post()
				.addParams(params)
				.execute(new RecommendDetailCallback(this, url, postId, couponId));


		// 请求相关赛事列表
		final String listUrl = getSchemeListUrl();
		// Pages without a related list count as loaded right away, so bindDetail can finish
		// without it.
		if (TextUtils.isEmpty(listUrl)) {
			saishiLoaded = true;
			return;
		}
		// Cleared before the request so an older list is not shown while the new one loads.
		saishiLoaded = false;
		HttpClientProvider.newDataRequest()
				.url(listUrl)
				.setSign(true)
				.post()
				.addParam("scheme_id", getSchemeKey())
				.execute(new StringBodyCallback() {
					@Override
					public void onSuccess(int status, final String body) throws Exception {
						GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<List<GuessSaishiEntry>>() {
							@Override
							public List<GuessSaishiEntry> fetch() throws Exception {
								if (TextUtils.isEmpty(body)) {
									return null;
								}
								// The title and list are read from the data object. A missing list
								// becomes an empty one. saishiLoaded is set after the fetch call
								// returns.
								JSONObject d = new JSONObject(body).optJSONObject("data");
								if (d != null) {
									saishiTitle = d.optString("title");
									List<GuessSaishiEntry> list = (List<GuessSaishiEntry>) GsonUtils.fromJson(d.optString("list"), new TypeToken<List<GuessSaishiEntry>>() {
									}.getType());
									saishiList = list == null ? new ArrayList<GuessSaishiEntry>() : list;
								}
								return saishiList;
							}
						}, new GuessHelper.RequestConfig(listUrl, null, "POST", body));

						saishiLoaded = true;
						refreshSaishiList();
					}

					@Override
					public void onFailure(Throwable error) {
						// HTTP codes of 500 or more show the server-error toast; every other
						// failure shows the network toast. saishiLoaded stays false, so the
						// related list is not shown.
						if (error instanceof NetworkExeption && ((NetworkExeption) error).getHttpCode() >= 500) {
							ToastUtils.showToast(GuessReadRecommendActivity.this, "服务器开小差了，请反馈给技术小哥");
						} else {
							ToastUtils.showToast(GuessReadRecommendActivity.this, "网络异常！");
						}
					}
				});
	}

	/**
	 * Gives each pay view the ids and source of this page. The ab value is taken from detailEntry
	 * when initView runs, and is null before the first response.
	 */
	private void bindBottomView(BaseGuessReadBottomPayView bottomView) {
		bottomView.setViewListener(this);
		bottomView.setSchemeId(schemeId);
		bottomView.setNumberId(numberId);
		bottomView.setDailyId(dailyId);
		bottomView.setRyId(ryId);
		bottomView.setMatchId(matchId);
		bottomView.setProductId(productId);
		bottomView.setStaticsStyle(style);
		bottomView.setFrom(fromPage);
		bottomView.setAb(detailEntry != null ? detailEntry.data.scheme.ab : null);
	}

	private void setViewVisibility(@Nullable View view, int visibility) {
		if (view != null) view.setVisibility(visibility);
	}

	/**
	 * HtmlView targets get HTML and plain TextViews get text. With autoVisibility on, empty or
	 * null text hides the view.
	 */
	private void setTextOrHtml(@Nullable TextView view, String text, boolean autoVisibility) {
		if (view != null) {
			if (view instanceof HtmlView) {
				((HtmlView) view).setHtml(text);
			} else {
				view.setText(text);
			}
			if (autoVisibility) {
				view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
			}
		}
	}

	/**
	 * Builds the request parameters for this plan. Number mode sends only number_id. Other pages
	 * send each id that is set, the price for daily or team plans, and the focus view's
	 * parameters. The route from getPathEntity is sent as JSON; outside debug mode it first goes
	 * through the h call of the imported utility. f_s is added only for other-match pages with a
	 * match id.
	 */
	@Override
	public Map<String, Object> getStatics() {
		Map<String, Object> map = new HashMap<>();
		if (isNumberMode()) {
			map.put("number_id", numberId);
		} else {
			if (!TextUtils.isEmpty(dailyId)) {
				map.put("daily_id", dailyId);
				if (detailEntry != null && detailEntry.data != null && detailEntry.data.scheme != null) {
					map.put("price", detailEntry.data.scheme.price);
				}
			}
			if (!TextUtils.isEmpty(ryId)) {
				map.put("ry_id", ryId);
				if (detailEntry != null && detailEntry.data != null && detailEntry.data.scheme != null) {
					map.put("price", detailEntry.data.scheme.price);
				}
			}
			if (!TextUtils.isEmpty(schemeId)) {
				map.put("scheme_id", schemeId);
			}
			focusMatchView.putFocusParam(map);
		}

		if (!TextUtils.isEmpty(fromSaishiId)) {
			map.put("from_saishi_id", fromSaishiId);
		}
		if (!TextUtils.isEmpty(hasLive)) {
			map.put("has_live", hasLive);
		}
		if (AppConstants.debugMode) {
			map.put("path", GsonUtils.toJson(getPathEntity()));
		} else {
			map.put("path", Zhibo8Utils.h(App.getContext(), GsonUtils.toJson(getPathEntity())));
		}
		if (!TextUtils.isEmpty(matchId) && otherMatch) {
			map.put("f_s", matchId);
		}
		return map;
	}

	/**
	 * Describes three steps of navigation: the earlier source, the page that opened this one with
	 * its time and tab, and this page with its start time in seconds. For example, source "综合内页"
	 * with tab "聊天" becomes the name "综合内页_聊天室" with no separate tab.
	 */
	public GuessPathEntity getPathEntity() {
		GuessPathEntity pathEntity = new GuessPathEntity();
		pathEntity.position = position;

		GuessPathEntity.PathDetail third = new GuessPathEntity.PathDetail("查看推荐", String.valueOf(startTime / 1000L), null);

		String p = fromPage;
		String t = fromTab;
		if (TextUtils.equals("综合内页", p)) {
			if (TextUtils.equals(t, "聊天")) {
				t = "聊天室";
			}
			if (!TextUtils.isEmpty(t)) {
				p = p + "_" + t;
				t = null;
			}
		}
		GuessPathEntity.PathDetail second = new GuessPathEntity.PathDetail(p, fromTime, t);
		GuessPathEntity.PathDetail first = new GuessPathEntity.PathDetail(preFrom, null, null);

		pathEntity.third = third;
		pathEntity.second = second;
		pathEntity.first = first;
		return pathEntity;
	}

	/**
	 * Assigned in initTitleAndSwipe and initView. Fields marked Nullable are missing from one of
	 * the two content layouts.
	 */
	private TextView titleBarText, titleView, timeView, typeText, numberText, lastTipText, lastTimeText, tipsText, nameText, fansText, recommendListTitle;
	@Nullable
	private TextView evaluateText;
	private ImageView headImage, wxImage, noticeImage;
	@Nullable
	private ImageView tagImage;
	private ImageView labelImage;
	private NestedScrollView scrollView;
	View shareView;
	private View analyseRoot, lineView;
	private ViewGroup bottomPayContainer;
	private CheckedTextView followCheckView;
	private View analyseLayout;
	@Nullable
	private View focusTopLine;
	private GuessFocusMatchView focusMatchView;
	private GuessEvaluateView evaluateView;
	@Nullable
	private EpLiveAddExpertWechatView2 wechatView;
	private View topLayout;
	private AdapterFlowLayout tagFlowLayout;
	private RecyclerView oddsRecycler;
	private RecyclerView recommendRecycler;
	private InnerRecommendAdapter recommendAdapter;
	private CountDownTicker countDownHelper;
	private HtmlView numberRecordView;
	private HtmlView numberPreviewView;

	private BaseGuessReadBottomPayView bottomPayView;
	private List<BaseGuessReadBottomPayView> bottomPayViews = new ArrayList<>();

	private Call requestCall;

	/**
	 * When non-empty, a click on the header opens the expert page with this URL.
	 */
	String headJumpUrl;
	private SubscribeStore followStore = new SubscribeStore();
	private GuessReadHeadCell headCell;

	View.OnTouchListener touchListener = new ScrollStopListener(this);
	/**
	 * Routes by the tag's go value. "person_center" opens the expert home. A value containing
	 * basketball or football opens the rank fragment, with that value as its type.
	 * "good_at_league" opens the leagues the expert is good at, once the detail has loaded.
	 */
	ExpertTagAdapter.OnTagClickListener expertTagListener = new ExpertTagAdapter.OnTagClickListener() {
		@Override
		public void onTagClick(int position, ExpertTagEntity data) {
			StatisticsReporter.onEvent("查看推荐", "点击专家标签", new StatisticsParams().setContent(data.getName()).setTab(getStatisticsTab()));
			if (TextUtils.equals(data.getGo(), "person_center")) {
				GuessHomeActivity.start(GuessReadRecommendActivity.this, "查看推荐", userCode, false);
			} else if (!TextUtils.isEmpty(data.getGo()) && (data.getGo().contains("basketball") || data.getGo().contains("football"))) {
				Intent intent = new Intent(GuessReadRecommendActivity.this, FragmentProxyActivity.class);
				intent.putExtra("intent_string_fragment_name", GuessExpertRankFragment.class
						.getName());
				intent.putExtra("intent_string_fragment_title", "达人榜");
				intent.putExtra(GuessExpertRankFragment.INTENT_TYPE_KEY, data.getGo());
				if (detailEntry != null && detailEntry.data != null && detailEntry.data.user != null) {
					intent.putExtra("user_code", detailEntry.data.user.usercode);
				}
				intent.putExtra("intent_boolean_fragment_open_swipe", true);
				startActivity(intent);
			} else if (TextUtils.equals(data.getGo(), "good_at_league")) {
				if (detailEntry == null) {
					return;
				}
				GuessHomeEntry.LeagueBean leagueBean = new GuessHomeEntry.LeagueBean();
				leagueBean.list = detailEntry.data.user.good_at;
				GuessExpertLeagueActivity.start(GuessReadRecommendActivity.this, leagueBean);
			}

		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.fragmentProxy_back_view) {
				goBack();
			} else if (id == R.id.recommend_head_rl) {
				// 推荐头详情页
				if (!TextUtils.isEmpty(headJumpUrl)) {
					GuessHomeActivity.start(GuessReadRecommendActivity.this, "查看推荐", userCode, false, headJumpUrl);
				} else {
					GuessHomeActivity.start(GuessReadRecommendActivity.this, "查看推荐", userCode, false);
				}
			} else if (id == R.id.recommend_recommend_tv) {
				// Following needs a login. false is passed so a follow tap never leaves a pending
				// purchase.
				if (ensureLogin(false)) {
					checkPushAndSubscribe();
				}

			} else if (id == R.id.iv_wx) {
				Object object = wxImage.getTag();
				// The tag holds the WeChat code set by bindDetail. The code is copied to the
				// clipboard only when WeChat actually launched.
				if (!TextUtils.isEmpty((String) object)) {
					String wxCode = (String) object;
					if (WeChatLauncher.launchWeChat(GuessReadRecommendActivity.this, wxCode)) {
						ScreenUtils2.copyToClipboard(GuessReadRecommendActivity.this, wxCode);
						ToastUtils.showToast(GuessReadRecommendActivity.this, "复制成功，正在跳转微信");
					} else {
						ToastUtils.showToast(GuessReadRecommendActivity.this, "请先安装微信");
					}
				}
			} else if (id == R.id.tv_share) {
				// Sharing is offered only after the detail has loaded with share data. The
				// provider supplies only that share object and returns null for everything else.
				if (detailEntry != null && detailEntry.data.share != null) {
					ToolDialogFragment fragment = new ToolDialogFragment();
					fragment.setShareInfo(4, new ShareInfoProvider() {

						@Override
						public String getPcUrl() {
							return null;
						}

						@Override
						public String getTitle() {
							return null;
						}

						@Override
						public DetailShare getShare() {
							return detailEntry.data.share;
						}

						@Override
						public String getDetailUrl() {
							return null;
						}
					});
					fragment.setStatisticsParams(new StatisticsParams().setSocialShareSta(null, detailEntry.data.share.getTitle(),detailEntry.data.share.getUrl(), null ,null ,null).setId(getSchemeKey()));
					fragment.setCollectEnabled(false); fragment.setReportEnabled(false).setSource("查看推荐");
					fragment.show(getSupportFragmentManager(), "guess_tool");
				}
			}
		}
	};

	/**
	 * Any account change or logout reloads the detail and the related list, so purchase and follow
	 * state come from the current account.
	 */
	private AccountManager.Listener loginStateListener = new AccountManager.Listener() {

		@Override
		public void onAccountChanged(String lastAccountCode) {
			loadData(null, null);
		}

		@Override
		public void onLogout() {
			loadData(null, null);
		}
	};

	/**
	 * Skipped in number mode. For the shown expert, it updates the follow button and moves the fan
	 * count by one, using the number parsed from the displayed text. For example, "粉丝数:120"
	 * becomes 121 when status is "1". Text with no number (-1) is left as it is.
	 */
	private SubscribeStore.FollowListener followChangeListener = new SubscribeStore.FollowListener() {
		@Override
		public void onFollowChanged(String target, String status) {
			// 数字彩隐藏关注
			if (isNumberMode()) return;
			if (TextUtils.equals(target, userCode)) {
				int seo = parseNumber(fansText.getText().toString());
				if (TextUtils.equals(status, "1")) {
					followCheckView.setChecked(true);
					followCheckView.setText("已关注");
					if (seo != -1) {
						fansText.setText(String.format("粉丝数:%s", seo + 1));
					}
				} else {
					followCheckView.setChecked(false);
					followCheckView.setText("+关注");
					if (seo != -1) {
						fansText.setText(String.format("粉丝数:%s", seo - 1));
					}
				}
			}

		}
	};

	/**
	 * Removes every non-digit and parses what is left. For example, "粉丝数:1,234" gives 1234. No
	 * digits, or a value beyond the int range, gives -1. The minus sign is removed too, so the
	 * result is never below -1.
	 */
	public int parseNumber(String data) {
		Matcher matcher = Pattern.compile("[^0-9]").matcher(data);
		try {
			int number = Integer.parseInt(matcher.replaceAll("").trim());
			return number;
		} catch (Exception e) {
			return -1;
		}

	}

	/**
	 * The current check state decides the request. Checked sends unsubscribe "1", and unchecked
	 * sends "0". On a "success" status the button flips and the change is published. The server
	 * message is shown as a toast in every answered case. Without a button or an expert code,
	 * nothing is sent.
	 */
	private void toggleSubscribe() {
		if (followCheckView == null || TextUtils.isEmpty(userCode)) return;
		String flag;
		if (followCheckView.isChecked()) {
			StatisticsReporter.onEvent("查看推荐", "取消订阅", new StatisticsParams().setUserCode(userCode).setTab(getStatisticsTab()));
			flag = "1";
		} else {
			StatisticsReporter.onEvent("查看推荐", "点击订阅", new StatisticsParams().setUserCode(userCode).setTab(getStatisticsTab()));
			flag = "0";
		}
		final String url = "https://guess.service.example/api/users/subscribe";
		HttpClientProvider.newDataRequest()
				.url(url)
				.setSign(true)
				.post()
				.addParam("usercode", userCode)
				.addParam("unsubscribe", flag)
				.execute(new StringBodyCallback() {
					@Override
					public void onSuccess(int code, final String body) throws Exception {
						GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<String>() {
							@Override
							public String fetch() throws Exception {

								JSONObject obj = new JSONObject(body);
								String msg = obj.getString("msg");
								String status = obj.getString("status");
								if ("success".equals(status)) {
									if (followCheckView.isChecked()) {
										ToastUtils.showToast(GuessReadRecommendActivity.this, msg);
										followCheckView.setChecked(false);
										followCheckView.setText("+关注");
										followStore.publish(userCode, "0");
									} else {
										ToastUtils.showToast(GuessReadRecommendActivity.this, msg);
										followCheckView.setChecked(true);
										followCheckView.setText("已关注");
										followStore.publish(userCode, "1");

									}
								} else {
									ToastUtils.showToast(GuessReadRecommendActivity.this, msg);
								}
								return null;
							}
						}, new GuessHelper.RequestConfig(url, null, "POST", body));
					}

					@Override
					public void onFailure(Throwable error) {
						ToastUtils.showToast(GuessReadRecommendActivity.this, "网络异常，请检查网络设置");
					}
				});
	}

	/**
	 * Unfollowing goes straight to the request. Following first needs system notifications, or
	 * else a dialog of type 0 appears, and then the app push setting, or else a dialog of type 1
	 * appears.
	 */
	private void checkPushAndSubscribe() {
		if (detailEntry != null
				&& followCheckView != null) {
			if (!followCheckView.isChecked()) {
				//检查系统通知和是否开启更新通知
				if (PermissionUtil.isNotificationEnabled(this)) {
					boolean shouldFollow = LocalStorageProvider.settingsStorage().get("setting_boolean_push", true).booleanValue();
					if (shouldFollow) {
						toggleSubscribe();
					} else {
						showDialog("开启推送通知", 1);
					}
				} else {
					showDialog("开启系统通知", 0);
				}
			} else {
				toggleSubscribe();
			}
		}
	}

	private void showDialog(String title, int type) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage("第一时间获取大神精准方案")
				.setPositiveButton("去开启", (dialog, which) -> {
					// Type 0 opens the system notification settings; any other type opens the
					// in-app push settings. Both set pendingPushSetting, so onResume can finish
					// the follow on return.
					if (type == 0) {
						pendingPushSetting = true;
						PermissionUtil.openNotificationSettings(this);
					} else {
						openPushSettings();
					}
				})
				.setNegativeButton(R.string.cancle, (dialog, which) -> {
					dialog.dismiss();
				})
				.show();
	}

	private void openPushSettings() {
		pendingPushSetting = true;
		Intent intent = new Intent(this, TipSettingActivity.class);
		startActivity(intent);
	}

	/**
	 * The result depends only on getLocalVisibleRect. It fills localRect with the part of the view
	 * that is visible and reports whether any of it is.
	 */
	private static Boolean isViewVisible(Context context, View view) {
		int screenWidth = ScreenUtils2.getScreenWidth();
		int screenHeight = ScreenUtils2.getScreenHeight();
		Rect localRect = new Rect(0, 0, screenWidth, screenHeight);
		final int[] location = new int[2];
		view.getLocationInWindow(location);
		if (view.getLocalVisibleRect(localRect)) {
			return true;
		}
		return false;
	}
}
