/*
 * Shows locally stored records as paged lists: for opType 2 a single page of match reminders,
 * otherwise three tabbed pages of browsing history, each with its own list view, adapter and
 * empty-state layout built in onCreate. Records are reloaded from the record DAO in onResume
 * whenever edit mode is off. A long press or the delete view puts every adapter into edit mode;
 * row taps then toggle records in one shared selection set, and confirming removes the selection
 * from the adapters and the database. For reminders it also removes them from the calendar, the
 * sync table and the server. Outside edit mode a row tap opens the record's page.
 */
package com.valrilio.az.ui.contollers.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.RecordAlarmManager;
import com.valrilio.az.biz.db.dao.BifenPushDao;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.live.BaseDataModel;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.menu.setting.DebugUnlockHelper;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.calendar.MatchCalendarManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

/**
 * Edit mode is shown by opLayout being visible, and several methods test that visibility instead
 * of keeping a separate flag.
 */
public class OpActivity extends BaseLightThemeSwipeBackActivity {

	/**
	 * Extra keys that start() writes and onCreate reads back.
	 */
	public static final String EXTRA_OP_TYPE = "intent_int_opType";
	public static final String EXTRA_ITEM_TIME = "intent_String_itemtime";
	public static final String EXTRA_TITLE = "intent_String_title";

	private IndicatorViewPager viewPager;
	private Indicator indicator;
	private Call pendingCall;

	/**
	 * The four per-page arrays are all sized to pageCount and indexed by pager position.
	 */
	private ListView[] listViews;

	private RecordAdapter[] adapters;

	private FrameLayout[] emptyFrames;

	private RelativeLayout[] emptyLayouts;

	private View backView;
	private View deleteView;
	private ToggleButton selectAllToggle;
	private View opLayout;
	private TextView sureButton;
	private TextView cancelButton;
	private View bottomLine;
	/**
	 * Value 2 selects the reminder list; any other value is passed to findRecords and gives three
	 * history pages.
	 */
	private int opType;
	private String title;
	/**
	 * Text placed before each history row's formatted operation time.
	 */
	private String itemTime;
	private OPRecordDao recordDao;
	private BifenPushDao syncDao;
	/**
	 * Set before the arrays are sized and read by the pager adapter's getCount.
	 */
	private int pageCount = 0;
	private TextView titleView;
	private DebugUnlockHelper debugHelper;

	/**
	 * One selection shared by all pages, so records picked on different tabs are deleted together.
	 * HashSet membership relies on OPRecord's equals and hashCode.
	 */
	private Set<OPRecord> selectedRecords = new HashSet<OPRecord>();

	@SuppressLint("UseSparseArrays")
	private Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

	private void initIndicator() {
		indicator = findViewById(R.id.op_indicatorView);
		TabIndicatorStyles.applyPrimaryScrollBar(this, indicator);
		ViewPager viewPager = (ViewPager) findViewById(R.id.op_viewPager);
		this.viewPager = new IndicatorViewPager(indicator, viewPager);
	}

	private IndicatorViewPager.OnIndicatorPageChangeListener pageChangeListener = new IndicatorViewPager.OnIndicatorPageChangeListener() {

		@Override
		public void onIndicatorPageChange(int preItem, int currentItem) {
			// The stored state is only restored while the toggle is shown.
			if (selectAllToggle.getVisibility() == View.GONE) {
				return;
			}

			// Example: if page 1 was set to select all (stored false), switching back to it shows
			// the toggle unchecked; an unvisited page shows checked.
			Boolean isChecked = checkedStates.get(currentItem);
			if (isChecked == null)
				isChecked = true;
			selectAllToggle.setChecked(isChecked);
		}
	};

	private ClickListener clickListener = new ClickListener();
	private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// A long press on any list enters edit mode on every page, like the delete view.
			// Returning true consumes the press so the row's click listener does not also fire.
			for (RecordAdapter adapter : adapters) {
				adapter.setEditMode(true);
			}
			opLayout.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			deleteView.setVisibility(View.GONE);

			return true;
		}
	};

	/** 刷新记录列表 */
	private void refreshRecords() {
		// The reminder page has one adapter filled by findType2Records, and a null result is left
		// as is; the adapter's getCount reports zero for null.
		if (opType == 2) {
			List<OPRecord> items = recordDao.findType2Records();
			adapters[0].records = items;
			adapters[0].notifyDataSetChanged();
			if (items != null && items.size() > 0) {

				emptyLayouts[0].setVisibility(View.GONE);
			} else {
				emptyLayouts[0].setVisibility(View.VISIBLE);
			}
		} else {
			for (int i = 0; i < adapters.length; i++) {
				List<OPRecord> items = null;
				if (i == 0) {
					// Page 0 passes 0, 3 and 6 and page 2 passes 2 and 5 to findRecords, so those
					// tabs combine several values; page 1 passes only its own index.
					items = recordDao.findRecords(opType, 0, 3, 6);
				} else if (i == 2) {
					items = recordDao.findRecords(opType, i, 5);
				} else {
					items = recordDao.findRecords(opType, i);
				}
				// Replacing null with an empty list keeps each history adapter's list non-null, so
				// the later removeAll on confirmation can run on it.
				if (items == null) {
					items = new ArrayList<OPRecord>(0);
				}
				if (items != null && items.size() > 0) {
					emptyLayouts[i].setVisibility(View.GONE);
				} else {
					emptyLayouts[i].setVisibility(View.VISIBLE);
				}
				adapters[i].records = items;
				adapters[i].notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_op);
		// Defaults to 0 when the extra is absent, which gives the three-page history layout.
		opType = getIntent().getIntExtra(EXTRA_OP_TYPE, 0);
		title = getIntent().getStringExtra(EXTRA_TITLE);
		itemTime = getIntent().getStringExtra(EXTRA_ITEM_TIME);

		titleView = (TextView) findViewById(R.id.op_title_textView);
		titleView.setText(title);

		deleteView = findViewById(R.id.op_delete_view);
		backView = findViewById(R.id.op_back_view);

		selectAllToggle = (ToggleButton) findViewById(R.id.op_selectall_toggleButton);

		initIndicator();

		cancelButton = (TextView) findViewById(R.id.op_cancel_button);
		sureButton = (TextView) findViewById(R.id.op_sure_button);

		opLayout = findViewById(R.id.op_op_layout);
		bottomLine = findViewById(R.id.bottom_line);

		// Must be fixed before the arrays are created and before the pager adapter is attached;
		// for reminders the tab strip and its divider are hidden.
		pageCount = 3;
		if (opType == 2) {
			pageCount = 1;
			indicator.setVisibility(View.GONE);
			bottomLine.setVisibility(View.GONE);

			EventTracker.onEvent(getApplicationContext(), "page_menu_clock");
		}
		int bgColor = ThemeResolver.getColor(this, R.attr.bg_color_f7f9fb_121212);

		listViews = new ListView[pageCount];
		adapters = new RecordAdapter[pageCount];
		emptyFrames = new FrameLayout[pageCount];
		emptyLayouts = new RelativeLayout[pageCount];
		recordDao = new OPRecordDao(getApplicationContext());
		syncDao = new BifenPushDao(getApplicationContext());

		for (int i = 0; i < pageCount; i++) {
			// Each page's root is this inflated frame, which holds both the list and the empty
			// state; getViewForPage hands it to the pager as is.
			emptyFrames[i] = (FrameLayout) getLayoutInflater().inflate(R.layout.empty_listview_layout, null);
			emptyLayouts[i] = (RelativeLayout) emptyFrames[i].findViewById(R.id.empty_ly);
			ImageView empty_iv = (ImageView) emptyFrames[i].findViewById(R.id.loading_iv);
			TextView load_ing_textView = (TextView) emptyFrames[i].findViewById(R.id.load_ing_textView);
			if (opType == 2) {
				empty_iv.setImageResource(ThemeResolver.getResourceId(this, R.attr.remind_no));
				load_ing_textView.setText("暂无提醒的比赛");
			} else {
				empty_iv.setImageResource(ThemeResolver.getResourceId(this, R.attr.empty));
				load_ing_textView.setText("暂无浏览历史");
			}

			// The list is found inside the same frame, so hiding the empty layout leaves the list
			// visible.
			listViews[i] = emptyFrames[i].findViewById(R.id.listView);
			listViews[i].setBackgroundColor(bgColor);
			adapters[i] = new RecordAdapter();
			listViews[i].setAdapter(adapters[i]);
			listViews[i].setOnItemLongClickListener(itemLongClickListener);
		}
		// Attached only after the loop because getViewForPage reads emptyFrames.
		viewPager.setAdapter(pagerAdapter);
		backView.setOnClickListener(clickListener);
		deleteView.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		sureButton.setOnClickListener(clickListener);
		selectAllToggle.setOnClickListener(clickListener);
		titleView.setOnClickListener(clickListener);
		// Starts outside edit mode. Records are not loaded here but in onResume, which runs after
		// onCreate.
		opLayout.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		viewPager.setOnIndicatorPageChangeListener(pageChangeListener);

	}

	private IndicatorViewPager.IndicatorViewPagerAdapter pagerAdapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {

		// Tab labels by page index; with one page only the first is asked for, and the indicator
		// is hidden anyway.
		private String[] titles = new String[] { "直播", "视频", "资讯" };

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			TextView textView;
			if (convertView == null) {
				textView = (TextView) getLayoutInflater().inflate(R.layout.tab_data_top_new, container, false);
			} else {
				textView = (TextView) convertView;
			}
			TabIndicatorStyles.applyTextColorDefault(textView);
			textView.setText(titles[position]);
			return textView;
		}

		@Override
		public View getViewForPage(int position, View convertView, ViewGroup container) {
			// convertView is ignored and the prebuilt frame is returned, so each position always
			// shows the same view.
			return emptyFrames[position];
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (debugHelper != null) {
			// debugHelper exists only after a qualifying title tap, so the null check covers pages
			// where it was never used.
			debugHelper.cancelPendingReset();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves edit mode instead of closing the page
		if (keyCode == KeyEvent.KEYCODE_BACK && opLayout.getVisibility() == View.VISIBLE) {
			// Going through the cancel branch keeps back-key cleanup identical to tapping cancel:
			// selection cleared, toggles reset.
			clickListener.onClick(cancelButton);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Skipped in edit mode so a resume does not swap the lists out from under the current
		// selection.
		if (opLayout != null && opLayout.getVisibility() != View.VISIBLE) {
			refreshRecords();
		}
	}

	private class ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			if (view == backView) {
				finish();
			} else if (view == sureButton) {
				// An empty selection only shows a toast that depends on the list type; no dialog
				// is opened.
				if (selectedRecords.size() <= 0) {
					if (opType == 2) {
						ToastUtils.show(OpActivity.this, "请选择您要删除的提醒记录~");
					} else {
						ToastUtils.show(OpActivity.this, "请选择您要删除的历史记录~");
					}
					return;
				}
				new AlertDialog.Builder(OpActivity.this).setTitle(R.string.hint).setMessage(R.string.favorite_delete_tip).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The selection is removed from every page's in-memory list first, which
						// lets the history branch below compute empty states from adapter counts
						// without querying again.
						for (RecordAdapter adapter : adapters) {
							adapter.getRecords().removeAll(selectedRecords);
							adapter.setEditMode(false);
						}
						recordDao.deleteRecords(selectedRecords);
						if (opType == 2) {

							// Reminders also get calendar and server removal, a change broadcast,
							// removal from the sync table and one statistics event per record.
							deleteRecords(selectedRecords);

							RecordAlarmManager.notifyChangeListeners(OpActivity.this);
							syncDao.deleteRecords(selectedRecords);
							for (OPRecord record : selectedRecords) {
								StatisticsReporter.onEvent("闹铃提醒", "取消闹钟", new StatisticsParams(record.getExraData(), record.getContentUrl(), EntityFieldResolver.getPageType(record.getContentUrl()), "提醒列表"));
							}
						}
						// The rest of this handler repeats the cancel branch and then recomputes
						// the empty states.
						selectedRecords.clear();
						opLayout.setVisibility(View.GONE);
						cancelButton.setVisibility(View.GONE);
						selectAllToggle.setChecked(true);
						checkedStates.clear();
						deleteView.setVisibility(View.VISIBLE);
						// Reminders query the database again, while history pages use the adapter
						// counts after the in-memory removal.
						if (opType == 2) {
							List<OPRecord> items = recordDao.findType2Records();
							emptyLayouts[0].setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
						} else {
							for (int i = 0; i < pageCount; i++) {
								int count = adapters[i].getCount();
								emptyLayouts[i].setVisibility(count > 0 ? View.GONE : View.VISIBLE);
							}
						}
					}
				}).setNegativeButton(R.string.cancle, null).show();

			} else if (view == cancelButton) {
				for (RecordAdapter adapter : adapters) {
					adapter.setEditMode(false);
				}
				selectedRecords.clear();
				opLayout.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
				selectAllToggle.setChecked(true);
				checkedStates.clear();
				deleteView.setVisibility(View.VISIBLE);
			} else if (view == deleteView) {
				for (RecordAdapter adapter : adapters) {
					adapter.setEditMode(true);
				}
				opLayout.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.VISIBLE);
				deleteView.setVisibility(View.GONE);
			} else if (view == selectAllToggle) {
				// Acts only on the current page. ToggleButton flips its state before this listener
				// runs, so isChecked is the new state. Example: on a page with four records,
				// unchecking adds all four and stores false; checking again removes those four.
				int item = viewPager.getCurrentItem();
				RecordAdapter currentAdapter = adapters[item];
				List<OPRecord> records = currentAdapter.getRecords();
				if (selectAllToggle.isChecked()) {
					checkedStates.put(item, true);
					selectedRecords.removeAll(records);
				} else {
					selectedRecords.addAll(records);
					checkedStates.put(item, false);
				}
				currentAdapter.notifyDataSetChanged();
			} else if (view == titleView && TextUtils.equals("我的历史", titleView.getText()) && !DebugUnlockHelper.isDebugMode()) {
				if (debugHelper == null) {
					debugHelper = new DebugUnlockHelper();
				}
				debugHelper.onClicked(OpActivity.this, new DebugUnlockHelper.DebugCodeListener() {
					@Override
					public void onCodeEntered(String input) {
						// The entered text is compared with a string resource; a match switches
						// debug mode on globally.
						if (TextUtils.equals(input, getResources().getString(R.string.debug_code))) {
							DebugUnlockHelper.enableDebugMode();
							ToastUtils.show(OpActivity.this, "已开启调试模式！");
						} else {
							ToastUtils.show(OpActivity.this, "调试码错误！");
						}
					}
				});
			}
		}
	}

	/**
	 * refreshRecords assigns records directly, and editable controls whether row checkboxes show
	 * and whether taps select or open.
	 */
	public class RecordAdapter extends BaseAdapter {

		private List<OPRecord> records;

		private boolean editable;

		@Override
		public int getCount() {
			return records != null ? records.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Assumes records is set, unlike getCount.
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_op, parent, false);
				holder = new ViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
				holder.timeView = (TextView) convertView.findViewById(R.id.item_op_time_textView);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.ck_delete);
				holder.tagView = (TextView) convertView.findViewById(R.id.tv_tag);
				holder.iconView = (ImageView) convertView.findViewById(R.id.iv_detail_icon);
				holder.contentLayout = convertView.findViewById(R.id.ll_content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final OPRecord record = records.get(position);
			holder.checkBox.setVisibility(editable ? View.VISIBLE : View.GONE);
			// Rows are recycled, so the checkbox visibility and checked state are set again from
			// the shared set on every bind.
			holder.checkBox.setChecked(selectedRecords.contains(record));
			SpannableStringBuilder builder = new SpannableStringBuilder();
			if (opType == 2) {
				// Reminders show the match time with the weekday; history rows show itemTime plus
				// the operation time, with kk giving hours 1 to 24.
				holder.timeView.setText("比赛时间:" + DateUtils2.formatTime("yyyy-MM-dd (E) HH:mm", record.getMatchTime()));
			} else {
				holder.timeView.setText(itemTime + DateFormat.format("yyyy-MM-dd kk:mm:ss", record.getOpTime()));

			}
			// Titles are parsed as HTML, so markup in stored titles is rendered, not shown as
			// text.
			builder.append(Html.fromHtml(record.getTitle()));
			holder.titleView.setText(builder);
			if (TextUtils.isEmpty(record.getTag())) {
				holder.tagView.setVisibility(View.GONE);
			} else {
				holder.tagView.setVisibility(View.VISIBLE);
				holder.tagView.setText(record.getTag());
			}
			if (TextUtils.isEmpty(record.getImg())) {
				holder.iconView.setVisibility(View.GONE);
			} else {
				ImageLoader.loadImage(holder.iconView, record.getImg());
				holder.iconView.setVisibility(View.VISIBLE);
			}
			// The content area is at least 70dp tall when the row has an image and 10dp without
			// one.
			holder.contentLayout.setMinimumHeight(ScreenUtils2.dpToPx(App.getContext(), TextUtils.isEmpty(record.getImg()) ? 10 : 70));

			final ViewHolder innerHolder = holder;
			// The checkbox click and the row click toggle the same way; only the row click also
			// calls notifyDataSetChanged.
			holder.checkBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (editable) {
						if (selectedRecords.contains(record)) {
							selectedRecords.remove(record);
							innerHolder.checkBox.setChecked(false);
						} else {
							selectedRecords.add(record);
							innerHolder.checkBox.setChecked(true);
						}
					}
				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (editable) {
						if (selectedRecords.contains(record)) {
							selectedRecords.remove(record);
							innerHolder.checkBox.setChecked(false);
						} else {
							selectedRecords.add(record);
							innerHolder.checkBox.setChecked(true);
						}
						notifyDataSetChanged();
					} else {
						// Type 5 records hold a URL: it is tried as a local page first, and
						// otherwise opened in WebActivity. Other types build a DetailParam and try
						// its detail URL locally before falling back to the detail launcher.
						if (record.getContentType() == 5) {
							if (!WebToAppPage.openLocalPage(OpActivity.this, record.getContentUrl(), "历史")) {
								WebParameter params = new WebParameter();
								params.setUrl(record.getContentUrl());
								Intent intent = new Intent(getApplicationContext(), WebActivity.class);
								intent.putExtra("web_parameter", params);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							}
						} else {
							DetailParam param = new DetailParam(record);
							if (!WebToAppPage.openLocalPage(OpActivity.this, param.getDetailUrl(), "历史")) {
								DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(OpActivity.this).setDetailParam(param).setFrom("历史").build());
							}
						}
					}

				}
			});
			return convertView;
		}

		/**
		 * Notifying makes every visible row rebind so the checkboxes appear or disappear.
		 */
		private void setEditMode(boolean edit) {
			this.editable = edit;
			notifyDataSetChanged();
		}

		/**
		 * Returns the adapter's own list, which the delete confirmation edits in place.
		 */
		public List<OPRecord> getRecords() {
			return records;
		}

		public class ViewHolder {
			TextView titleView;

			TextView timeView;

			CheckBox checkBox;

			TextView tagView;

			ImageView iconView;

			View contentLayout;

			private ViewHolder() {
			}
		}
	}

	@Override
	public Statistics onStatistics() {
		return new Statistics("菜单", title);
	}

	/**
	 * A null context is ignored. A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to
	 * start an activity.
	 */
	public static void start(Context context, int opType, String title, String itemTime) {
		if (context == null)
			return;
		Intent intent = new Intent(context, OpActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra(OpActivity.EXTRA_OP_TYPE, opType);
		intent.putExtra(OpActivity.EXTRA_ITEM_TIME, itemTime);
		intent.putExtra(OpActivity.EXTRA_TITLE, title);
		context.startActivity(intent);
	}

	/**
	 * Called only for reminders after the local deletion. It removes the matching calendar events,
	 * then asks the server to delete the same ids.
	 */
	private void deleteRecords(Set<OPRecord> records) {
		MatchCalendarManager.getInstance().removeCalendarEvents(records);

		// Any earlier request still in flight is cancelled, so only the latest deletion request
		// delivers a toast.
		if (pendingCall != null && !pendingCall.isCanceled()) {
			pendingCall.cancel();
			pendingCall = null;
		}
		String match_id = "";
		// Joins each record's extra data with commas and trims the trailing one. Example: values
		// 11 and 22 give "11,22", in the set's iteration order.
		for (OPRecord event : records) {
			match_id += (event.getExraData() + ",");
		}
		if (match_id.endsWith(",")) {
			match_id = match_id.substring(0, match_id.length() - 1);
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("match_id", match_id);
		pendingCall = HttpClientProvider.newCallBuilder().url("https://api.example/saishi/del").params(map).enqueue(new GsonCallback<BaseDataModel<String>>() {

			@Override
			public void onSuccess(int arg0, BaseDataModel<String> arg1) throws Exception {
				if (arg1 != null) {
					ToastUtils.show(App.getContext(), arg1.getMsg());
				}
			}

			@Override
			public void onFailure(Throwable arg0) {
			}
		});
	}

}
