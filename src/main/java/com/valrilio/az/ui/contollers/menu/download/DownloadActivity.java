/*
 * Shows download records in a two-page pager: page 0 lists records stored with status 5 and page 1
 * lists all other records together with live task progress. Finished records are loaded from the
 * record store in onCreate and reloaded on resume and whenever a task finishes, and records whose
 * files no longer exist are removed from both the list and the store. The unfinished list stays
 * empty until the task service connects; then it is filled from the store and merged with the
 * service's task data, and TaskListener callbacks keep it current. An edit toggle shows a
 * delete/select bar that acts on the visible page's adapter, and a storage bar shows used and free
 * space for the download directory's volume.
 */
package com.valrilio.az.ui.contollers.menu.download;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import com.shizhefei.db.sql.FindSql;
import com.shizhefei.db.sql.SqlFactory;
import com.shizhefei.task.biz.TaskServiceHelper;
import com.shizhefei.task.biz.aidl.TaskData;
import com.shizhefei.task.biz.listeners.TaskListener;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.app.biz.AppConfig;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.download.DownloadRecord;
import com.valrilio.az.biz.download.DownloadRecordStore;
import com.valrilio.az.biz.net.MsgService;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.socialize.utils.FileUtils;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.main.TVMainTabActivity;
import com.valrilio.az.ui.views.CheckableLinearLayout;
import com.valrilio.app.utils.AndPermissionUtils;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.az.utils.file.Util;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.az.utils.ScreenUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 下载管理类
 *
 */
public class DownloadActivity extends BaseLightThemeSwipeBackActivity {
    /**
     * Int extra naming the tab to open; onCreate copies it into the static pendingTabIndex and
     * onResume applies it.
     */
    public static final String TAB_INDEX_EXTRA = "Intent_int_tabIndex";
    private View backView;
    private View modifyDirButton;

    private TextView storageNameView;
    private TextView storageInfoView;
    private ProgressBar storageProgressBar;
    private CheckableLinearLayout sdcardInfoLayout;
    private RelativeLayout opContainer;

    private ToggleButton editToggle;

    private TextView btnDelete;
    private TextView selectButton;
    private Indicator indicator;
    private IndicatorViewPager indicatorViewPager;
    /**
     * 未完成和已完成的数据列表
     */
    private List<DownloadRecord> downloadingRecords;
    private List<DownloadRecord> finishedRecords;

    private FrameLayout finishedPage;
    private FrameLayout unfinishedPage;
    private RelativeLayout finishedEmptyLayout;
    private RelativeLayout unfinishedEmptyLayout;
    private ListView finishedListView;
    private ListView unfinishedListView;

    private DownloadingRecordAdapter downloadingAdapter;
    private FinishedRecordAdapter finishedAdapter;

    /**
     * Wraps the task service binding; it is bound at the end of onCreate and released in
     * onDestroy.
     */
    private DownloadHelper downloadManager;
    private DownloadRecordStore recordDao;

    /**
     * Shows each page's empty layout only when its adapter has no rows; the null checks let it run
     * before onCreate has built the views and adapters.
     */
    public void updateEmptyViews() {
        if (unfinishedEmptyLayout != null && downloadingAdapter != null) {
            unfinishedEmptyLayout.setVisibility(downloadingAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        }
        if (finishedEmptyLayout != null && finishedAdapter != null) {
            finishedEmptyLayout.setVisibility(finishedAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds both pages and their adapters, binds the task service and requests storage
     * permission; the unfinished list is left empty here and is filled in onServiceConnected.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra(TAB_INDEX_EXTRA)) {
            pendingTabIndex = getIntent().getIntExtra(TAB_INDEX_EXTRA, -1);
        }
        downloadManager = new DownloadHelper(getApplicationContext());
        recordDao = downloadManager.getRecordStore();
        // Finished records are read once here; the list object kept below is later refilled in
        // place, never replaced.
        List<DownloadRecord> records = recordDao.getRecordsByStatus(5);
        // Runs before the null check because removeMissingFiles itself returns early on null.
        removeMissingFiles(records);
        if (records != null) {
            finishedRecords = records;
        } else {
            finishedRecords = new ArrayList<DownloadRecord>();
        }

        // The same list instance goes to the item binder and the adapter, so every later update
        // clears and refills it rather than reassigning the field.
        downloadingRecords = new ArrayList<DownloadRecord>();
        setContentView(R.layout.activity_download);

        backView = findViewById(R.id.download_back_view);
        modifyDirButton = findViewById(R.id.download_modifyDir_button);
        storageNameView = (TextView) findViewById(R.id.download_name_textView);
        storageInfoView = (TextView) findViewById(R.id.download_info_textView);
        storageProgressBar = (ProgressBar) findViewById(R.id.download_info_progressBar);
        opContainer = (RelativeLayout) findViewById(R.id.ll_op_container);
        sdcardInfoLayout = (CheckableLinearLayout) findViewById(R.id.sdcard_info_layout);
        editToggle = (ToggleButton) findViewById(R.id.tb_edit);
        editToggle.setOnCheckedChangeListener(checkedChangeListener);

        indicator = (Indicator) findViewById(R.id.download_indicatorView);
        ViewPager viewPager = (ViewPager) findViewById(R.id.download_viewPager);

        TabIndicatorStyles.applyPrimaryScrollBar(this,indicator);

        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);

        // Both pages inflate the same layout, so each page's list view and empty layout must be
        // looked up inside its own page rather than through the activity.
        unfinishedPage = (FrameLayout) getLayoutInflater().inflate(R.layout.empty_listview_layout, null);
        finishedPage = (FrameLayout) getLayoutInflater().inflate(R.layout.empty_listview_layout, null);
        unfinishedListView = (ListView) unfinishedPage.findViewById(R.id.listView);
        finishedListView = (ListView) finishedPage.findViewById(R.id.listView);
        unfinishedEmptyLayout = (RelativeLayout) unfinishedPage.findViewById(R.id.empty_ly);
        finishedEmptyLayout = (RelativeLayout) finishedPage.findViewById(R.id.empty_ly);
        // Only the finished list has a long-press handler; it switches on edit mode.
        finishedListView.setOnItemLongClickListener(itemLongClickListener);
        btnDelete = (TextView) findViewById(R.id.btn_delete);
        selectButton = (TextView) findViewById(R.id.btn_select);
        btnDelete.setOnClickListener(clickListener);
        selectButton.setOnClickListener(clickListener);

        // The binders and adapters hold the same finishedRecords and downloadingRecords instances
        // as the activity, so changes made to those lists here show up after notifyDataSetChanged.
        FinishedItemBinder finishedItemsBinder = new FinishedItemBinder(downloadManager, this, finishedRecords, getLayoutInflater());
        DownloadingItemBinder downloadingItemsBinder = new DownloadingItemBinder(downloadingRecords, this, downloadManager);
        /*unfinished*/
        downloadingAdapter = new DownloadingRecordAdapter(this, downloadingRecords);
        downloadingAdapter.setItemBinder(downloadingItemsBinder);
        unfinishedListView.setAdapter(downloadingAdapter);
        /*finished*/
        finishedAdapter = new FinishedRecordAdapter(this, finishedRecords);
        finishedAdapter.setItemBinder(finishedItemsBinder);
        finishedListView.setAdapter(finishedAdapter);


        indicatorViewPager.setAdapter(pagerAdapter);

        setupPageChangeListener();
        backView.setOnClickListener(clickListener);
        // The listeners are set before doBindService so the connection callback and task events
        // find them in place.
        downloadManager.setServiceConnectionListener(serviceConnectionListener);
        downloadManager.setTaskListener(taskListener);
        downloadManager.doBindService();

        modifyDirButton.setOnClickListener(clickListener);
        updateEmptyViews();
        refreshStorageInfo();

        // 页面统计
        EventTracker.trackPage(this.getApplicationContext(), "page_download");


        // Only write-storage permission is requested; both result callbacks are empty, so the
        // screen works the same whether it is granted or denied.
        List<AndPermissionUtils.PermissionInfo> permissionInfoList = new ArrayList<>();
        AndPermissionUtils.PermissionInfo permissionInfo = new AndPermissionUtils.PermissionInfo("android.permission.WRITE_EXTERNAL_STORAGE", getString(R.string.permission_guide_name_storage));
        permissionInfoList.add(permissionInfo);


        AndPermissionUtils.requestPermissions(this, permissionInfoList, "用于你在上传头像、发布图片评论、清除缓存或在使用过程中下载内容等功能", new AndPermissionUtils.PermissionResultListener() {
            @Override
            public void onRequestPermissionSuccess() {
            }

            @Override
            public void onRequestPermissionFailure(List<String> granted, List<String> denied, List<String> permanentlyDenied) {

            }
        });

    }

    /**
     * Releases the binding opened by doBindService in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        downloadManager.release();
    }

    /**
     * 服务链接监听器
     */
    private TaskServiceHelper.ServiceConnectionListener serviceConnectionListener = new TaskServiceHelper.ServiceConnectionListener() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        // Fills the unfinished list once the service is bound: it loads every record whose status
        // is not 5, then overlays the live task state that the service reports.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            List<TaskData> tasks = downloadManager.getAllTaskData();
            // Selects the complement of the finished page's status-5 query, so each stored record
            // lands on exactly one page.
            FindSql sql = SqlFactory.find(DownloadRecord.class).where("status", "not in", new int[]{
                    5
            });

            List<DownloadRecord> records = recordDao.query(sql);
            if (records != null) {
                for (DownloadRecord downloadRecord : records) {
                    // Records with status 3 are shown with status 1; the change is made only in
                    // memory and is not saved back here.
                    if (downloadRecord.getStatus() == 3) {
                        downloadRecord.setStatus(1);
                    }
                }
                // Replaces the contents in place so the adapter, which holds this list, sees the
                // new rows.
                downloadingRecords.clear();
                downloadingRecords.addAll(records);
                // For each live task, the first record with an equal task key takes the task's
                // data; records with no matching task keep their stored values.
                for (TaskData task : tasks) {
                    for (DownloadRecord downloadRecord : records) {
                        if (downloadRecord.getTaskKey().equals(task.getTaskKey())) {
                            downloadRecord.copyFromTaskData(task);
                            break;
                        }
                    }
                }
            }
            // Runs even when the query returned null, in which case the list keeps its earlier
            // contents.
            downloadingAdapter.notifyDataSetChanged();
            updateEmptyViews();
        }
    };


    /**
     * Keeps the unfinished list in step with service events: add, finish and cancel change its
     * membership, and the other events only update the matching record's fields and row.
     */
    private TaskListener taskListener = new TaskListener() {

        // Removes only the first record whose key matches; the explicit iterator lets it remove
        // while looping.
        private void removeTask(TaskData task) {
            for (Iterator<DownloadRecord> it = downloadingRecords.iterator(); it.hasNext(); ) {
                DownloadRecord downloadRecord = it.next();
                if (downloadRecord.getTaskKey().equals(task.getTaskKey())) {
                    it.remove();
                    break;
                }
            }
            downloadingAdapter.notifyDataSetChanged();

            updateEmptyViews();
        }

        // Passing a null message makes updateTaskWithError copy task data without touching the
        // error code or text.
        private void refreshTask(TaskData task) {
            updateTaskWithError(task, -1, null);
        }

        // Ignores a task already listed under the same key; otherwise it loads the stored record
        // whose id comes from DownloadRecord.getId(taskType) and appends it. If no record is
        // found, nothing is added, but storage info is still refreshed.
        @Override
        public void onAdd(String taskType, TaskData task) {
            for (DownloadRecord downloadRecord : downloadingRecords) {
                // 找到了 就不需要在添加了
                if (task.getTaskKey().equals(downloadRecord.getTaskKey())) {
                    return;
                }
            }

            DownloadRecord record = recordDao.getRecord(DownloadRecord.getId(taskType));
            if (record != null) {
                record.copyFromTaskData(task);
                downloadingRecords.add(record);
                downloadingAdapter.notifyDataSetChanged();
                updateEmptyViews();
            }
            refreshStorageInfo();
        }

        @Override
        public void onPause(String taskType, TaskData task) {
            refreshTask(task);
        }

        @Override
        public void onResume(String taskType, TaskData task) {
            refreshTask(task);
        }

        // Drops the task from the unfinished list and rebuilds the finished list from the store,
        // pruning missing files, because the record should now be on page 0.
        @Override
        public void onFinished(String taskType, TaskData task) {
            removeTask(task);
            List<DownloadRecord> records = recordDao.getRecordsByStatus(5);
            removeMissingFiles(records);
            finishedRecords.clear();
            if (records != null) {
                finishedRecords.addAll(records);
            }
            finishedAdapter.notifyDataSetChanged();
            // 已下载列表为空时切到未完成页
            if (finishedRecords.isEmpty()) {
                indicatorViewPager.setCurrentItem(1, true);
            }
            updateEmptyViews();

            refreshStorageInfo();
        }

        @Override
        public void onProgressUpdate(String taskType, TaskData task) {
            refreshTask(task);
        }

        @Override
        public void onError(String taskType, TaskData task, int status, String errorMsg) {
            updateTaskWithError(task, status, errorMsg);
        }

        @Override
        public void onPreExecute(String taskType, TaskData task) {
            refreshTask(task);
        }

        // A cancelled task leaves the unfinished list; storage is refreshed because space used by
        // the download can change.
        @Override
        public void onCancle(String taskType, TaskData task) {
            removeTask(task);
            refreshStorageInfo();
        }


        // Finds the record by task key and copies the task state into it; the error code and text
        // are set only when errorMsg is non-empty. targetIndex stays -1 when no record matches.
        private void updateTaskWithError(TaskData task, int status, String errorMsg) {
            int targetIndex = -1;
            for (int i = 0; i < downloadingRecords.size(); i++) {
                DownloadRecord downloadRecord = downloadingRecords.get(i);
                if (downloadRecord.getTaskKey().equals(task.getTaskKey())) {
                    downloadRecord.copyFromTaskData(task);
                    if (!TextUtils.isEmpty(errorMsg)) {
                        downloadRecord.setErrorInfo(errorMsg);
                        downloadRecord.setErrorCode(status);
                    }
                    targetIndex = i;
                    break;
                }
            }
            // 更新UI
            View view = ActivityUtils.getVisibleChildAt(unfinishedListView, targetIndex);
            // Passes the visible row back into getView as convertView so only that row is redrawn,
            // without notifyDataSetChanged redrawing the whole list on every progress event.
            if (view != null) {
                downloadingAdapter.getView(targetIndex, view, unfinishedListView);
            }
        }

    };

    /**
     * Enters or leaves edit mode: shows the delete/select bar, hides storage info on page 1 while
     * editing, and passes the toggle state to setAllChecked on both adapters.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (indicatorViewPager.getCurrentItem() == 1) {
                sdcardInfoLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                // The label reads isAllChecked before setAllChecked below changes the adapters, so
                // it reflects the state from before this toggle.
                selectButton.setText(downloadingAdapter.isAllChecked() ? getString(R.string.cancel_check_all) : getString(R.string.market_check_all));
            } else {
                selectButton.setText(finishedAdapter.isAllChecked() ? getString(R.string.cancel_check_all) : getString(R.string.market_check_all));
            }
            opContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);

            downloadingAdapter.setAllChecked(isChecked);
            finishedAdapter.setAllChecked(isChecked);

        }
    };

    /**
     * Delete and select act only on the adapter of the page currently shown, 0 for finished and 1
     * for unfinished.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 返回主页面
            if (v == backView) {
                returnToMain();
            } else if (v == modifyDirButton) {
                startActivity(new Intent(getApplicationContext(), DownloadSettingActivity.class));
            } else if (v == btnDelete) {
                if (indicatorViewPager.getCurrentItem() == 0) {
                    finishedAdapter.deleteChecked();
                } else if (indicatorViewPager.getCurrentItem() == 1) {
                    downloadingAdapter.deleteChecked();
                }
            } else if (v == selectButton) {
                if (indicatorViewPager.getCurrentItem() == 0) {
                    finishedAdapter.checkAll();
                    selectButton.setText(finishedAdapter.isAllChecked() ? "取消全选" : "全选");
                } else if (indicatorViewPager.getCurrentItem() == 1) {
                    downloadingAdapter.checkAll();
                    selectButton.setText(downloadingAdapter.isAllChecked() ? "取消全选" : "全选");
                }
            }
        }
    };

    /**
     * Static, so a tab request survives into the next instance until onResume consumes it and
     * resets it to -1.
     */
    private static int pendingTabIndex = -1;
    /**
     * Two tabs; the page views are the two FrameLayouts built in onCreate, returned as is rather
     * than inflated per call.
     */
    private IndicatorViewPager.IndicatorViewPagerAdapter pagerAdapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {
        private String[] tabTitles = {"已下载", "未完成"};

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            TextView textView;
            // Reuses the tab view when one is passed in; the style and title are applied again
            // either way.
            if (convertView == null) {
                textView = (TextView) LayoutInflater.from(DownloadActivity.this).inflate(R.layout.tab_data_top_new, container, false);
            } else {
                textView = (TextView) convertView;
            }
            TabIndicatorStyles.applyTextColorDefault(textView);
            textView.setText(tabTitles[position]);
            return textView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            if (position == 0) {
                return finishedPage;
            } else {
                return unfinishedPage;
            }
        }
    };

    /**
     * Storage info is always hidden on page 0; on page 1 it is visible unless edit mode is on,
     * matching the rule in checkedChangeListener.
     */
    public void setupPageChangeListener() {
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                if (currentItem == 0) {
                    sdcardInfoLayout.setVisibility(View.GONE);
                } else if (currentItem == 1) {
                    sdcardInfoLayout.setVisibility(editToggle.isChecked() ? View.GONE : View.VISIBLE);
                }
            }
        });
    }


    /**
     * Back is consumed and sent through returnToMain so the main screen is reopened when needed
     * instead of only closing this one.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnToMain();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears download messages each time the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        MsgService.getInstance(this).clearDownloadMsg();
    }

    /**
     * Applies any pending tab request, then refreshes storage and the finished list, since
     * downloads or files may have changed while the screen was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only a positive index is applied; with 0 or -1 the pager stays on its current page.
        if (pendingTabIndex > 0) {
            indicatorViewPager.setCurrentItem(pendingTabIndex, false);
            pendingTabIndex = -1;
        }
        refreshStorageInfo();
        refreshFinishedRecords();
    }


    /**
     * When the user is not logged in, it opens the tablet or phone main screen with CLEAR_TOP and
     * SINGLE_TOP, so an existing instance is brought forward; when logged in it only finishes.
     */
    private void returnToMain() {
        if (!getMyApplication().isLoggedIn()) {
            if (ScreenUtils2.isTabletDevice(getApplicationContext())) {
                Intent intent = new Intent(getApplicationContext(), TVMainTabActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else { // 手机端
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
        finish();
    }

    /**
     * Creates the download directory if needed, labels the volume, and draws the used-space bar
     * and totals; it also hides the directory button when there is no external storage path or the
     * SDK is 29 or higher.
     */
    private void refreshStorageInfo() {
        String savePath = AppConfig.getDownloadDir(getApplicationContext());
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        // A save path under the internal storage path is labeled as the storage card; any other
        // path is labeled as the external card.
        if (savePath.startsWith(Util.getInternalStoragePath())) {
            storageNameView.setText("存储卡");
        } else {
            storageNameView.setText("外部存储卡");
        }
        // Sizes are measured on the volume that holds the save path, chosen by the same prefix
        // test as the label.
        String sdPath = Util.getInternalStoragePath();
        if (!savePath.startsWith(sdPath)) {
            sdPath = Util.getExternalStoragePath(this);
        }
        long allBytes = Util.getTotalBytes(this, sdPath);
        long freeBytes = Util.getFreeBytes(this, sdPath);
        // Guards the division below; a zero total shows an empty bar.
        if (allBytes == 0) {
            storageProgressBar.setProgress(0);
        } else {
            // Progress is the used percentage: with 1000 total and 250 free bytes, 250*100/1000 =
            // 25, so the bar shows 100 - 25 = 75.
            storageProgressBar.setProgress(100 - (int) (freeBytes * 100.0F / allBytes));
        }
        StringBuilder builder = new StringBuilder();
        builder.append("总容量: ");
        builder.append(DateTimeUtils.formatFileSize((double) allBytes));
        builder.append("\t\t\t");
        builder.append("剩余：");
        builder.append(DateTimeUtils.formatFileSize((double) freeBytes));
        storageInfoView.setText(builder);
        if (Util.getExternalStoragePath(getApplicationContext()) == null || Build.VERSION.SDK_INT >= 29) {
            modifyDirButton.setVisibility(View.GONE);
        } else {
            modifyDirButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refills the shared finished list in place from the store, after dropping records whose files
     * are gone.
     */
    private void refreshFinishedRecords() {
        List<DownloadRecord> records = recordDao.getRecordsByStatus(5);
        removeMissingFiles(records);
        finishedRecords.clear();
        if (records != null) {
            finishedRecords.addAll(records);
        }
        finishedAdapter.notifyDataSetChanged();
    }

    /**
     * Supplies the menu category and page name that this screen reports for statistics.
     */
    @Override
    public Statistics onStatistics() {
        return new Statistics("菜单", "我的下载");
    }

    /**
     * Long-pressing a finished row turns on edit mode through the toggle, which runs
     * checkedChangeListener; returning true consumes the press.
     */
    public AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> view, View viewO, int position, long row) {

            editToggle.setChecked(true);
            return true;
        }
    };

    /**
     * Removes each record whose file no longer exists from the given list and deletes it from the
     * store, changing the caller's list in place.
     */
    public void removeMissingFiles(List<DownloadRecord> records) {
        if (records == null) {
            return;
        }
        // Walks from the end so that removing index i does not shift the indexes still to be
        // visited; with three records and index 1 missing, removal leaves index 0 to be checked
        // next as before.
        for (int i = records.size() - 1; i >= 0; i--) {
            DownloadRecord record = records.get(i);
            if (!FileUtils.isExist(record.getPath())) {
                records.remove(i);
                recordDao.deleteRecords(new int[]{record.getId()});
            }
        }
    }

    /**
     * Setting the toggle runs checkedChangeListener only when the checked state actually changes;
     * the empty views are updated either way.
     */
    public void setLiftSwipeEnabled(boolean enabled) {
        editToggle.setChecked(enabled);
        updateEmptyViews();
    }
}
