/*
 * Hosts the user task list beneath a header showing the account's name, avatar, level, experience
 * and coins, and claims task rewards over HTTP. A list helper loads UserLevelTaskSource into a
 * TaskAdapter subclass. Each delivery updates the header and, if a silent claim has just
 * succeeded, shows the sign-in dialog. GetScoreTask performs a claim in the background and links
 * back to the list through the signInPending flag and a refresh. Claims start either once from the
 * arguments on first view creation or from a task's reward action.
 */
package com.valrilio.az.ui.contollers.task;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.userlevel.UserLevelTaskSource;
import com.valrilio.az.entries.userlevel.GetScoreData;
import com.valrilio.az.entries.userlevel.UserInfo;
import com.valrilio.az.entries.userlevel.UserLevelTask;
import com.valrilio.az.entries.userlevel.UserLevelTaskData;
import com.valrilio.az.entries.userlevel.UserTaskStatus;
import com.valrilio.az.ui.adapters.TaskAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.guess2.GuessKingHomeActivity;
import com.valrilio.az.ui.contollers.menu.account.SecurityActivity;
import com.valrilio.az.ui.contollers.menu.attention.AttentionActivity;
import com.valrilio.az.ui.contollers.space.avatar.UserAvatarLauncher;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.PostLoadDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Map;

public class UserTaskFragment extends LazyFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

	private ListMvcHelper<UserLevelTaskData> listHelper;
	private UserLevelTaskSource dataSource;
	private TaskAdapter adapter;
	private ListView listView;
	private TextView nameView;
	private TextView levelView;
	private TextView experienceView;
	private TextView coinView;
	private CircleImageView avatarView;
	private PostLoadDialog loadingDialog;
	/**
	 * Most recently started claim. Only this one is cancelled when the view is destroyed.
	 */
	private AsyncTask<?, ?, ?> scoreTask;
	/**
	 * Sign-in type, status and message, taken from the fragment arguments. They default to -1, -1
	 * and null when absent.
	 */
	private int signType;
	private int signStatus;
	private String signMsg;
	private UserTaskSignInDialog signInDialog;
	/**
	 * Makes the argument-driven claim run on the first view creation only, even if the view is
	 * later rebuilt.
	 */
	private boolean firstLoad = true;
	/**
	 * Set by a successful silent claim and consumed by the next data delivery, which then shows
	 * the sign-in dialog.
	 */
	private boolean signInPending = false;
	/**
	 * Argument keys read in onCreateViewLazy through getArguments().
	 */
	public static final String INTENT_SIGN_TYPE = "intent_int_sign_type";
	public static final String INTENT_SIGN_STATUS = "intent_int_sign_status";
	public static final String INTENT_SIGN_MSG = "intent_int_sign_msg";

	/**
	 * 执行通过意图进入的操作
	 */
	private void fetchInitialData() {
		// When the patch proxy reports a redirect for this method, the call is handed to it and
		// the body is skipped. The same guard recurs throughout this file.
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25609, new Class[0], Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 25609, new Class[0], Void.TYPE);
			return;
		}
		if (!firstLoad)
			return;
		firstLoad = false;
		// A claim is made only when a non-empty sign message was passed. It runs silently, so its
		// success ends in the sign-in dialog rather than a toast.
		if (!TextUtils.isEmpty(signMsg))
			scoreTask = new GetScoreTask(signType, signStatus, true).execute();
	}

	private void bindAccountInfo() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25611, new Class[0], Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 25611, new Class[0], Void.TYPE);
			return;
		}
		// Empty defaults leave the name blank and pass an empty URL to the image loader.
		String icon = LocalStorageProvider.settingsStorage().get("account_String_oauthed_pic", "");
		String name = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
		nameView.setText(name);
		ImageLoader.loadImage(getContext(), avatarView, icon, ImageLoader.userIconSetting);
		// The level stays hidden until showUserLevel receives a non-empty level from loaded data.
		levelView.setVisibility(View.GONE);
	}

	private void registerPrefListener() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25608, new Class[0], Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 25608, new Class[0], Void.TYPE);
		}else{
			// The listener is registered on each view creation and removed in both
			// onDestroyViewLazy and onDestroy.
			LocalStorageProvider.settingsStorage().register(this);			
		}
	}

	@Override
	public void onCreateViewLazy(Bundle savedInstanceState) {
		if(PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25607, new Class[]{Bundle.class}, Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25607, new Class[]{Bundle.class}, Void.TYPE);
			return;
		}
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_usertask);
		listHelper = MvcHelperFactory.createPinnedHeaderHelper((PullToRefreshPinnedHeaderListView) findViewById(R.id.ptrPinnedHeaderListView));
		loadingDialog = new PostLoadDialog(getActivity(), false);
		signInDialog = new UserTaskSignInDialog(getActivity(), true);
		nameView = (TextView) findViewById(R.id.task_name_textView);
		levelView = (TextView) findViewById(R.id.tv_user_level);
		experienceView = (TextView) findViewById(R.id.tv_task_experience_textView);
		coinView = (TextView) findViewById(R.id.tv_task_coin_textView);
		avatarView = (CircleImageView) findViewById(R.id.iv_task_icon_imageView);
		// The fragment has to be created with an arguments bundle; otherwise getArguments()
		// returns null and this line throws.
		signType = getArguments().getInt(INTENT_SIGN_TYPE, -1);
		signStatus = getArguments().getInt(INTENT_SIGN_STATUS, -1);
		signMsg = getArguments().getString(INTENT_SIGN_MSG, null);
		// Runs only after the header views are looked up, since it writes into them.
		bindAccountInfo();
		listHelper.setDataSource(dataSource = new UserLevelTaskSource());
		listHelper.setAdapter(adapter = new TaskAdapter(getActivity(), new TaskActions()) {
			@Override
			public void notifyDataChanged(UserLevelTaskData newData, boolean isFromTail) {
				if(PatchProxy.isSupport(new Object[]{newData, new Byte(isFromTail ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25616, new Class[]{UserLevelTaskData.class, boolean.class}, Void.TYPE)){
					PatchProxy.accessDispatchVoid(new Object[]{newData, new Byte(isFromTail ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25616, new Class[]{UserLevelTaskData.class, boolean.class}, Void.TYPE);
					return;
				}
				// The header is updated only when the response carries user info; otherwise it
				// keeps its earlier values.
				if (newData != null) {
					UserInfo userInfo = newData.user;
					if (userInfo != null) {
						showUserLevel(userInfo);
					}
				}
				// After a successful silent claim, the dialog shows the consecutive-day count and
				// text from sign_status. They fall back to 0 and null, which setSignInResult turns
				// into an empty subtitle.
				if (signInPending) {
					int times = 0;
					String content = null;
					UserTaskStatus taskStatus = newData != null ? newData.data : null;
					if (taskStatus != null && taskStatus.sign_status != null) {
						UserTaskStatus.Status signStatus = taskStatus.sign_status;
						times = signStatus.times;
						content = signStatus.content;
					}
					signInDialog.setSignInResult(times, content);
					signInDialog.show();
				}
				// Cleared on every delivery, so only the first load after a claim can show the
				// dialog.
				signInPending = false;

				super.notifyDataChanged(newData, isFromTail);
			}

			@Override
			public void onReceiveReward(UserLevelTask task) {
				if(PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, false, 25617, new Class[]{UserLevelTask.class}, Void.TYPE)){
					PatchProxy.accessDispatchVoid(new Object[]{task}, this, changeQuickRedirect, false, 25617, new Class[]{UserLevelTask.class}, Void.TYPE);
					return;
				}
				// Tasks without a status are ignored. Otherwise a non-silent claim is sent with
				// the task's own type and status, and it replaces scoreTask.
				if (task != null && task.userTaskStatus != null) {
					UserTaskStatus.Status status = task.userTaskStatus;
					scoreTask = new GetScoreTask(status.type, status.status).execute();
				}
			}
		});
		// The retry action simply reloads the list.
		listHelper.setEmptyView("暂无数据\n稍后试试", ThemeResolver.getThemeResourceId(getContext(), R.attr.empty), "再试一试", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 25618, new Class[]{View.class}, Void.TYPE)){
					PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 25618, new Class[]{View.class}, Void.TYPE);
					return;
				}
				listHelper.refresh();
			}
		});
		listView = (ListView) listHelper.getContentView();
		// No dividers and a transparent selector, so the list draws no row separators or press
		// highlight.
		listView.setDividerHeight(0);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The argument claim starts only after the arguments, dialogs and listHelper are ready,
		// because its silent path refreshes the list.
		fetchInitialData();
		registerPrefListener();
	}

	@Override
	public void onDestroy() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25614, new Class[0], Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 25614, new Class[0], Void.TYPE);
			return;
		}
		super.onDestroy();
		// Also unregistered here, so the listener is dropped when the fragment ends whether or not
		// onDestroyViewLazy ran first.
		LocalStorageProvider.settingsStorage().unregister(this);
	}

	@Override
	public void onDestroyViewLazy() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25610, new Class[0], Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 25610, new Class[0], Void.TYPE);
			return;
		}
		super.onDestroyViewLazy();
		LocalStorageProvider.settingsStorage().unregister(this);
		// Tears down the list, cancels the latest claim and closes both dialogs. loadingDialog is
		// used without a null check, so this relies on onCreateViewLazy having run.
		if (listHelper != null)
			listHelper.destory();
		if (scoreTask != null)
			scoreTask.cancel(true);
		if (signInDialog != null)
			signInDialog.dismiss();
		if (loadingDialog.isShowing())
			loadingDialog.dismiss();
	}

	@Override
	public void onResumeLazy() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25615, new Class[0], Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 25615, new Class[0], Void.TYPE);
			return;
		}
		super.onResumeLazy();
		// Reloads on every resume, so results from screens opened by the task actions appear on
		// return.
		listHelper.refresh();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences arg0, String key) {
		if(PatchProxy.isSupport(new Object[]{arg0, key}, this, changeQuickRedirect, false, 25613, new Class[]{SharedPreferences.class, String.class}, Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[]{arg0, key}, this, changeQuickRedirect, false, 25613, new Class[]{SharedPreferences.class, String.class}, Void.TYPE);
			return;
		}
		// Only an avatar change is handled: the list is reloaded and the header image is fetched
		// from the new stored URL. A name change shows only after the view is rebuilt.
		if ("account_String_oauthed_pic".equals(key)) {
			listHelper.refresh();
			String icon = LocalStorageProvider.settingsStorage().get("account_String_oauthed_pic", "");
			ImageLoader.loadImage(getContext(), avatarView, icon, ImageLoader.userIconSetting);
		}
	}

	/**
	 * 显示等级和收益
	 */
	private void showUserLevel(UserInfo userInfo) {
		if(PatchProxy.isSupport(new Object[]{userInfo}, this, changeQuickRedirect, false, 25612, new Class[]{UserInfo.class}, Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[]{userInfo}, this, changeQuickRedirect, false, 25612, new Class[]{UserInfo.class}, Void.TYPE);
			return;
		}
		// For example, level "5" shows "Lv.5", while an empty level hides the view.
		if (!TextUtils.isEmpty(userInfo.level)) {
			levelView.setVisibility(View.VISIBLE);
			levelView.setText(new StringBuffer().append("Lv.").append(userInfo.level).toString());
		} else {
			levelView.setVisibility(View.GONE);
		}
		// Empty or null gold and score are shown as "0".
		coinView.setText(TextUtils.isEmpty(userInfo.gold) ? "0" : userInfo.gold);
		experienceView.setText(!TextUtils.isEmpty(userInfo.score) ? userInfo.score : "0");
	}

	public class GetScoreTask extends AsyncTask<Void, Void, GetScoreData> {
		/**
		 * These shadow the fragment's fields of the same names, so each task carries its own type
		 * and status.
		 */
		private int signType;
		private int signStatus;
		private boolean silent;

		/**
		 * This two-argument form leaves silent false, so the loading text is set and a success is
		 * reported with a toast.
		 */
		GetScoreTask(int type, int status) {
			signType = type;
			signStatus = status;
		}

		GetScoreTask(int type, int status, boolean silent) {
			this.signType = type;
			this.signStatus = status;
			this.silent = silent;
		}

		@Override
		public void onPreExecute() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25619, new Class[0], Void.TYPE)){
				PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 25619, new Class[0], Void.TYPE);
				return;
			}
			super.onPreExecute();
			// The dialog is shown in both modes. Only a non-silent claim sets its text, so a
			// silent claim shows whatever text the dialog already had.
			if (!silent)
				loadingDialog.setLoadingText("领取中");
			loadingDialog.show();
		}

		@Override
		public void onCancelled(GetScoreData result) {
			if(PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 25622, new Class[]{GetScoreData.class}, Void.TYPE)){
				PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 25622, new Class[]{GetScoreData.class}, Void.TYPE);
				return;
			}
			super.onCancelled(result);
			// Cancellation from onDestroyViewLazy lands here and closes the loading dialog.
			loadingDialog.dismiss();
		}

		@Override
		public void onPostExecute(GetScoreData result) {
			if(PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 25621, new Class[]{GetScoreData.class}, Void.TYPE)){
				PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 25621, new Class[]{GetScoreData.class}, Void.TYPE);
				return;
			}
			super.onPostExecute(result);
			// Skips all view and context work once the fragment is no longer added.
			if (!isAdded())
				return;
			loadingDialog.dismiss();
			// A null result means the request or parsing threw in doInBackground.
			if (result == null) {
				ToastUtils.showToast(getContext(), "领取失败");
			} else {
				if ("success".equals(result.status) && result.data != null) {
					if (!silent) {
						StringBuffer toast = new StringBuffer();
						// Type 2 with status 5 replaces the reward prefix with the all-tasks-done
						// line.
						if (signType == 2 && signStatus == 5)
						{
							toast.append("恭喜你已完成今日全部任务\n");
						} else
							toast.append("领取奖励成功，");
						// Unparseable or missing amounts count as 0 and are left out. For example,
						// score "10" with gold "0" gives the prefix followed by only the
						// experience part.
						int exp = 0, coin = 0;
						try {
							exp = Integer.parseInt(result.data.score);
						} catch (Exception e) {
						}
						try {
							coin = Integer.parseInt(result.data.gold);
						} catch (Exception e) {
						}
						if (exp != 0)
							toast.append("经验+").append(result.data.score).append(" ");
						if (coin != 0)
							toast.append("金币+").append(result.data.gold);
						if (!TextUtils.isEmpty(result.data.msg))
							toast.append("\n").append(result.data.msg);
						String msg = toast.toString();
						if (!TextUtils.isEmpty(msg))
							ToastUtils.showToast(getContext(), msg);
						// The list refreshes only after a non-silent success; a failed non-silent
						// claim leaves it unchanged.
						listHelper.refresh();
					} else {
						// A silent success defers its feedback to the next data delivery, which
						// the refresh below triggers.
						signInPending = true;
					}
				} else
					ToastUtils.showToast(getContext(), result.info);
				// A silent claim always reloads the list, whether or not it succeeded.
				if (silent) {
					listHelper.refresh();
				}
			}
		}

		@Override
		public GetScoreData doInBackground(Void... params) {
			if(PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 25620, new Class[]{Void[].class}, GetScoreData.class)){
				return (GetScoreData)PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 25620, new Class[]{Void[].class}, GetScoreData.class);
			}
			try {
				Map<String, Object> paramsMap = new HashMap<>();
				// Both values are sent as strings, and the response is parsed into GetScoreData
				// through the TypeToken.
				paramsMap.put("status", String.valueOf(signStatus));
				paramsMap.put("type", String.valueOf(signType));
				return (GetScoreData) HttpClientProvider.newParamsBuilder().url("https://api.example/user/getScore").params(paramsMap)
						.fetch(new TypeToken<GetScoreData>() {
						}.getType());
			} catch (Exception e) {
				// Any failure becomes a null result, which onPostExecute reports as a failed
				// claim.
				e.printStackTrace();
				return null;
			}
		}
	}

	/**
	 * Launch actions handed to TaskAdapter. Each one uses the fragment's context to open another
	 * screen.
	 */
	public class TaskActions {
		public Runnable onGuessKing = new Runnable() {
			@Override
			public void run() {
				if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25623, new Class[0], Void.TYPE)){
					PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 25623, new Class[0], Void.TYPE);
					return;
				}
				Intent intent = new Intent(getApplicationContext(), GuessKingHomeActivity.class);
				// Tags the launch with the task-center source label.
				intent.putExtra("from", "任务中心");
				startActivity(intent);
			}
		};

		public Runnable onAttention = new Runnable() {
			@Override
			public void run() {
				if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25624, new Class[0], Void.TYPE)){
					PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 25624, new Class[0], Void.TYPE);
					return;
				}
				AttentionActivity.start(getContext(), AttentionActivity.TAB_QIUDUI, "任务中心");

			}
		};

		public Runnable onSecurity = new Runnable() {
			@Override
			public void run() {
				if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25625, new Class[0], Void.TYPE)){
					PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 25625, new Class[0], Void.TYPE);
				}else{
					Intent intent = new Intent(getContext(), SecurityActivity.class);
					startActivity(intent);			
				}
			}
		};

		public Runnable onAvatar = new Runnable() {
			@Override
			public void run() {
				if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25626, new Class[0], Void.TYPE)){
					PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 25626, new Class[0], Void.TYPE);
				}else{
					UserAvatarLauncher.getInstance().showAlbumFragment(getActivity());			
				}
			}
		};
	}
	 /**
	  * Static redirect handle read by the PatchProxy checks in this class.
	  */
	 public static ChangeQuickRedirect changeQuickRedirect;
}
