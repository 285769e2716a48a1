package com.valrilio.az.ui.contollers.detail.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.helper.UserConfHelper;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.config.ChatRoom;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.guess.EpLiveInfoEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.GuideHelper;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.contollers.play.PlayDialog;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.ScreenUtils2;
import com.valrilio.az.utils.link.url.params.UrlParamParser;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

public class ChatRoomFragmentNew extends ChatRoomFragment {
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final List<String> pendingIds = new LinkedList<>();
	private boolean firstRequest;
	Runnable pendingRunnable;
	private long lastActiveTime;
	private boolean dialogShown;
	private long lastUpdateTime;
	private boolean pendingRefresh;
	private PullToRefreshRecylerview refreshView;
	ChatRoomAdapter1 adapter;
	private DiscussDataSource dataSource;
	private RecyclerView recyclerView;
	private View loadingView;
	private AsyncTask<?, ?, ?> asyncTaskFirst;
	private AsyncTask<?, ?, ?> loadTask2;
	private ListMvcHelper<DetailData> dataController;
	private ArrayList<DiscussRoom> discussRooms = new ArrayList<>();
	private Discuss.ChatRoomNum lastChatRoomNum;
	private DownloadHelper downloadHelper;
	private DetailParam detailParam;
	private boolean hasMore;
	private View contentView2;
	private TextView titleView;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private EpLiveInfoEntity liveInfo;
	private ChatGrassLoader dataHelper;
	private List<DiscussBean> discussBeans;
	private Call loadCall;
	private Call refreshCall;
	private LoadDialog loadDialog;
	private String controlRoomId = "";
	ChatLoadingView cardHelper = new ChatLoadingView();
	boolean firstLoad = true;

	public interface DiscussItemListener {
		void onItemClick(View view, DiscussBean bean);

		void onItemLongClick(View view, DiscussBean bean);
	}

	public interface ActionCallback {
		void onDone();
	}

	SharedPreferences.OnSharedPreferenceChangeListener prefChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 12174,
					new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
				return;
			}
			// A font-size change reloads the size and re-renders every row; no new data is
			// fetched.
			if ("detail_int_news_fontsize".equals(key)) {
				adapter.loadFontSize();
				adapter.refreshData((ActionCallback) null);
			} else if ("live_discuss_room_value".equals(key)) {
				// A room switch is ignored once the loading view is GONE; it also needs a non-null
				// loading view to get this far.
				if (null != loadingView && loadingView.getVisibility() == View.GONE) {
					return;
				}
				// The controlled room id is cleared before any switch, even when no switch
				// follows.
				controlRoomId = "";
				// With one room or none there is nothing to switch to, so the stored value is not
				// read.
				if (null != discussRooms && discussRooms.size() > 1) {
					UserConfHelper.getInstance().uploadUserConf();
					// The stored value is comma separated and only the first element is used as
					// the room id. An empty value splits into one empty element, so array[0]
					// always exists.
					String[] array = ((String) LocalStorageProvider.settingsStorage().get(key, "")).split(",");
					// Choosing the room already shown is a no-op and does not reload it.
					if (TextUtils.equals(adapter.getTopicId(), array[0])) {
						return;
					}
					// The order matters: the adapter's current room is set before the header,
					// entry, notification and reload, which all act on that room. An id not in the
					// room list is ignored.
					if (containsRoom(array[0])) {
						adapter.setCurrentRoom(array[0]);
						showRoomHeader(array[0]);
						enterChatRoom(array[0]);
						notifyRoomChanged(array[0]);
						refreshRoom();
					}
				}
			}
		}
	};

	/**
	 * When a Robust patch supplies a method here, its result is returned and the body below is
	 * skipped; the same holds for every PatchProxy check in this class.
	 */
	private final Runnable periodicTask = new Runnable() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void run() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12179, new Class[0], Void.TYPE).isSupported) {
				return;
			}
			scheduleOverlay();
			// keep the screen on only within a minute of the last scroll
			if (Math.abs(lastActiveTime - System.currentTimeMillis()) >= 60000L) {
				if (recyclerView != null) {
					recyclerView.setKeepScreenOn(false);
				}
			} else if (recyclerView != null) {
				recyclerView.setKeepScreenOn(true);
			}
			// Any unfinished load is cancelled first, so at most one DiscussLoadTask is running.
			if (asyncTaskFirst != null && asyncTaskFirst.getStatus() != AsyncTask.Status.FINISHED) {
				asyncTaskFirst.cancel(true);
			}
			Context context = getContext();
			// While online and not yet loaded, a full refresh replaces the incremental load.
			if (context != null && NetworkUtils2.isNetworkAvailable(context) && !dataSource.isLoaded()) {
				dataController.refresh();
				return;
			}
			// firstRequest is true only for the first incremental load after it was last set, then
			// is cleared.
			asyncTaskFirst = new DiscussLoadTask(firstRequest, true).execute();
			firstRequest = false;
		}
	};

	boolean firstLoad2 = false;
	HtmlView.OnLinkClickListener linkHandler = new HtmlView.OnLinkClickListener() {

		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public boolean onLinkClick(HtmlView view, String url) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 12185,
					new Class[]{HtmlView.class, String.class}, Boolean.TYPE);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
			// firstLoad2 stays true during link handling and is cleared 50 ms later on the main
			// thread. Both return paths post that reset.
			firstLoad2 = true;
			String matchUrl = detailParam != null ? detailParam.getDetailUrl() : null;
			// This sentinel url marks a tap on the item body rather than on a link, so it goes to
			// the item listener instead of opening a page.
			if (TextUtils.equals("default_empty_url", url) && view != null) {
				DiscussItemListener listener = discussActionListener;
				if (listener != null) {
					listener.onItemClick(view, (DiscussBean) view.getTag(R.id.tag_discuss));
				}
				mainHandler.postDelayed(new Runnable() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void run() {
						firstLoad2 = false;
					}
				}, 50);
				return true;
			}
			// The tag must be a Boolean instance, so a missing or foreign tag counts as false
			// instead of failing the cast.
			boolean isGrassAd = view != null
					&& view.getTag(R.id.tag_bool_grass) instanceof Boolean
					&& (Boolean) view.getTag(R.id.tag_bool_grass);
			if (isGrassAd) {
				GuessPayConfig.setSecondary("综合内页_聊天室种草");
				String id = (String) UrlParamParser.parse(url).get("scheme_id");
				StatisticsReporter.reportEvent("综合内页", "点击聊天室种草", new StatisticsParams().setScheme_id(id).setUrl(matchUrl));
			}
			// match_url is replaced with the detail url, which may be null when there are no
			// detail parameters.
			String pageUrl = UrlParamParser.replaceParam(url, "match_url", matchUrl);
			// A local page is tried first. Otherwise a PlayDialog is used when download helper and
			// detail parameters exist, else the url opens in WebActivity.
			if (!WebToAppPage.openLocalPage(getActivity(), pageUrl, "综合内页_聊天室")) {
				if (downloadHelper != null && detailParam != null) {
					String labels = "评论";
					Channel channel = new Channel("评论", url);
					// "评论" is added once. Examples: empty labels become "评论", "a" becomes "a,评论",
					// and "a,评论" is kept as is.
					if (TextUtils.isEmpty(detailParam.getLabels()) || detailParam.getLabels().contains("评论")) {
						if (!TextUtils.isEmpty(detailParam.getLabels())) {
							labels = detailParam.getLabels();
						}
					} else {
						labels = detailParam.getLabels() + "," + "评论";
					}
					detailParam.setLabels(labels);
					Activity activity = getActivity();
					if (activity != null) {
						PlayDialog dialog = new PlayDialog(activity, downloadHelper, detailParam, channel, detailParam.getTitle());
						dialog.setListener(new PlayDialog.StreamListener() {
							public static ChangeQuickRedirect changeQuickRedirect;

							@Override
							public boolean handleStream(ZhiboStream stream) {
								PatchProxyResult result1 = PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false,
										12186, new Class[]{ZhiboStream.class}, Boolean.TYPE);
								if (result1.isSupported) {
									return (Boolean) result1.result;
								}
								// Only live and animation streams reach the live controller, but
								// every stream is reported as handled.
								if (TextUtils.equals(stream.type, "live")
										|| TextUtils.equals(stream.type, "animation")) {
									DetailLiveController controller = ManagerLocator.findLiveController(activity);
									if (controller != null) {
										controller.setStream(stream);
									}
								}
								return true;
							}
						});
						// A dialog is never shown on a finishing activity, whose window may
						// already be gone.
						if (!activity.isFinishing()) {
							dialog.show();
						}
					}
				} else {
					Intent intent = new Intent(getActivity(), WebActivity.class);
					intent.putExtra("web_parameter", new WebParameter(url));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			}
			mainHandler.postDelayed(new Runnable() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void run() {
					firstLoad2 = false;
				}
			}, 50);
			return true;
		}
	};

	RecyclerView.ItemDecoration topSpaceDecoration = new RecyclerView.ItemDecoration() {

		public static ChangeQuickRedirect changeQuickRedirect;

		public static final int TOP_SPACE = 45;

		@Override
		public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
			if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 12187,
					new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
				return;
			}
			super.getItemOffsets(outRect, view, parent, state);
			// Only the first adapter position gets the 45 dp top gap; other rows keep the default
			// offsets.
			if (parent.getChildAdapterPosition(view) == 0) {
				outRect.top = ScreenUtils2.dpToPx(App.getContext(), TOP_SPACE);
			}
		}
	};

	private void pushDataToActivity() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12132, new Class[0], void.class).isSupported) {
			return;
		}
		// Nothing is pushed before the data source has loaded. The host activity must be a
		// DetailActivity, or the cast throws.
		if (adapter != null && dataSource != null && dataSource.isLoaded()) {
			final DetailActivity activity = (DetailActivity) getActivity();
			if (activity != null) {
				DetailData data = new DetailData();
				final Discuss discuss = new Discuss();
				discuss.setList(adapter.getAllDiscuss());
				data.setDiscuss(discuss);
				Discuss.Info info = dataSource.discussInfo;
				Discuss.Info info2 = null;
				if (info != null) {
					dataSource.getDiscussCache();
					// The activity gets its own Info object, and lastChatRoomNum records the
					// counts from that object.
					info2 = new Discuss.Info(info.root_num, info.all_num + 0, info.all_short_num,
							info.pageno, info.hot_num, info.gonggao_code);
				}
				discuss.setInfo(info2);
				if (info2 != null) {
					lastChatRoomNum = new Discuss.ChatRoomNum(info2.all_num, info2.all_short_num);
				}
				activity.onDataLoaded(this, data);
			}
		}
	}

	private void updateLoadMoreState() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12130, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// At the last page or with no data a refresh is scheduled. Otherwise the "newer messages"
		// bar is shown, and its Boolean.TRUE tag marks that state.
		if (isMaxPage() || isDataSourceEmpty()) {
			scheduleRefresh();
		} else {
			contentView2.setTag(Boolean.TRUE);
			titleView.setText("查看最新消息");
			contentView2.setVisibility(View.VISIBLE);
			cardHelper.setExpanded(true);
			cardHelper.showText("点击加载更多");
		}
	}

	private void cancelLoadCall() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12096, new Class[0], void.class).isSupported) {
			return;
		}
		Call call = loadCall;
		// A call that is already cancelled is left in the field; only a live call is cancelled and
		// cleared.
		if (call != null && !call.isCanceled()) {
			loadCall.cancel();
			loadCall = null;
		}
	}

	private void cancelRefreshCall() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12149, new Class[0], void.class).isSupported) {
			return;
		}
		Call call = refreshCall;
		if (call != null && !call.isCanceled()) {
			refreshCall.cancel();
			refreshCall = null;
		}
	}

	private void stopPolling() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12123, new Class[0], void.class).isSupported) {
			return;
		}
		// Pending periodic runs are removed before the tasks are cancelled, and keep-screen-on is
		// released last.
		mainHandler.removeCallbacks(periodicTask);
		if (asyncTaskFirst != null && asyncTaskFirst.getStatus() != AsyncTask.Status.FINISHED) {
			asyncTaskFirst.cancel(true);
		}
		if (loadTask2 != null && loadTask2.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask2.cancel(true);
		}
		if (recyclerView != null) {
			recyclerView.setKeepScreenOn(false);
		}
	}

	private void refreshDiscussList() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12131, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (adapter == null) {
			return;
		}
		// Without grass items the list and the activity are left untouched.
		if (dataHelper.hasGrass()) {
			// Visibility of the last item is read before the insert so the list can stay pinned to
			// the bottom afterwards.
			boolean isLastItemVisible = isLastItemVisible();
			dataHelper.insertGrass(adapter.getAllDiscuss(), adapter.discussList);
			adapter.notifyDataSetChangedHF();
			if (isLastItemVisible) {
				scrollToBottom(true);
			}
			pushDataToActivity();
		}
	}

	private void scheduleOverlay() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12120, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Once the guide has been shown it is not tried again by this fragment, and it is held
		// back while a refresh is pending.
		if (!dialogShown && detailParam != null) {
			dialogShown = GuideHelper.tryShowChatRoomGuide(getContext(), detailParam.getPageType(), new GuideHelper.ChatRoomContext() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public long getLastShownTime() {
					PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12176,
							new Class[0], Long.TYPE);
					if (result.isSupported) {
						return (Long) result.result;
					}
					return lastUpdateTime;
				}

				@Override
				public int getShownCount() {
					PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12175,
							new Class[0], Integer.TYPE);
					if (result.isSupported) {
						return (Integer) result.result;
					}
					return getAllNum();
				}

				@Override
				public boolean canShow() {
					PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12177,
							new Class[0], Boolean.TYPE);
					if (result.isSupported) {
						return (Boolean) result.result;
					}
					return !pendingRefresh;
				}
			});
		}
	}

	private boolean shouldLoadMore() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12117, new Class[0],
				boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// A list from the server overrides the config one. The normal room type uses load_more,
		// other types use f_load_more.
		int[] load_more = null;
		if (dataSource != null && dataSource.discussInfo != null) {
			if (isNormalType()) {
				load_more = dataSource.discussInfo.load_more;
			} else {
				load_more = dataSource.discussInfo.f_load_more;
			}
		}
		if (load_more == null) {
			if (isNormalType()) {
				load_more = ConfigManager.getConfig().chatroom.load_more;
			} else {
				load_more = ConfigManager.getConfig().chatroom.f_load_more;
			}
		}
		// Loading more is off when containsRoomId matches the chosen list.
		return !containsRoomId(load_more);
	}

	private boolean shouldShowCloseRoom() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12118, new Class[0],
				boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// Unlike shouldLoadMore, there is no config fallback here, so missing server info passes
		// null to containsRoomId.
		int[] close_room = null;
		if (dataSource != null && dataSource.discussInfo != null) {
			close_room = dataSource.discussInfo.close_room;
		}
		return containsRoomId(close_room);
	}

	private int getAllNum() {
		int defaultValue = 0;
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12112, new Class[0],
				int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		DiscussDataSource dataSource = this.dataSource;
		if (dataSource != null && dataSource.discussInfo != null) {
			return dataSource.discussInfo.all_num;
		}
		return defaultValue;
	}

	private ChatRoom.LoadRule findLoadRule() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12116, new Class[0],
				ChatRoom.LoadRule.class);
		if (result.isSupported) {
			return (ChatRoom.LoadRule) result.result;
		}
		ChatRoom.LoadRule[] rules = ConfigManager.getConfig().chatroom.load_rule;
		String chatTitle = getChatTitle();
		// A rule matches when its room_id, as a string, equals the chat title. The first match
		// wins, and an empty title matches none.
		if (!TextUtils.isEmpty(chatTitle) && rules != null && rules.length > 0) {
			for (ChatRoom.LoadRule rule : rules) {
				if (rule != null && TextUtils.equals(String.valueOf(rule.room_id), chatTitle)) {
					return rule;
				}
			}
		}
		return null;
	}

	private String findDiscussKey() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12076, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		DetailParamsModel model = ManagerLocator.getDetailParamsModel(getActivity());
		String discussKey = null;
		DetailUrlInfo detailUrlInfo = model != null ? model.getDetailUrlInfo() : null;
		if (detailUrlInfo != null) {
			DetailUrlInfo.RoomsData roomsData = detailUrlInfo.rooms_data;
			if (roomsData != null) {
				discussKey = roomsData.pinglun;
			}
		}
		// fall back to the key carried by the detail parameters
		if (TextUtils.isEmpty(discussKey) && detailParam != null) {
			discussKey = detailParam.getDiscussKey();
		}
		return discussKey;
	}

	private int getLoadNum() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12113, new Class[0],
				int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		ChatRoom.LoadRule rule = findLoadRule();
		// A normal room with load_num at 0 or below falls through to f_load_num. Example: load_num
		// 0 and f_load_num 30 gives 30, and no usable rule gives 20.
		if (isNormalType() && rule != null && rule.load_num > 0) {
			return rule.load_num;
		}
		if (rule != null && rule.f_load_num > 0) {
			return rule.f_load_num;
		}
		return 20;
	}

	private boolean isMaxPage() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12128, new Class[0],
				boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// This is true only on exact equality, and false when there is no data source or
		// discussInfo.
		return dataSource != null && dataSource.discussInfo != null
				&& dataSource.discussInfo.max_pageno == dataSource.discussInfo.pageno;
	}
}
