/*
 * Starts, stops and tracks downloads as tasks of a service bound to DownloadService, each backed
 * by a stored DownloadRecord. Creating a record saves it through DownloadRecordStore and
 * immediately calls startDownload. startDownload finds an Activity, asks for storage permission,
 * and then executes the record's task class under its task key with the record in a Bundle. stop
 * cancels the task, deletes the downloaded file and removes the record. After release clears the
 * context, startDownload starts nothing.
 */
package com.valrilio.az.biz.download;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.shizhefei.task.biz.TaskKeyException;
import com.shizhefei.task.biz.TaskServiceHelper;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.common.base.LifeApplication;
import com.valrilio.az.ui.service.DownloadService;
import com.valrilio.app.utils.AndPermissionUtils;
import com.valrilio.az.utils.download.DownloadTask;
import com.valrilio.az.utils.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadHelper extends TaskServiceHelper {

    private Context context;
    private DownloadRecordStore recordStore;

    public DownloadHelper(Context context) {
        super(context, DownloadService.class);
        this.context = context;
        recordStore = new DownloadRecordStore(context);
    }

    public DownloadRecord createRecord(Class<? extends DownloadTask> clazz, String url, String path, String name) {

        DownloadRecord record = null;
        // The record is returned even when startDownload could not find an Activity and so never
        // started the task.
        record = recordStore.createRecord(clazz.getName(), url, path, name);
        startDownload(record);
        return record;
    }

    public void release() {
        doUnbindService();
        if (context != null) {
            context = null;
        }
    }

    /**
     * 强制停止 Service
     */
    public void stopService() {
        // After release the context is null, and the resulting exception is caught and printed
        // here.
        try {
            context.stopService(new Intent(context, DownloadService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Deprecated
    public void execute(String taskClass, String taskKey, Bundle bundle) throws TaskKeyException {
        super.execute(taskClass, taskKey, bundle);
    }

    @Override
    public void stop(String taskKey) {
        super.stop(taskKey);
        // The task key maps back to a record id. When no record matches, only the task is stopped.
        int recordId = DownloadRecord.getId(taskKey);
        DownloadRecord record = recordStore.getRecord(recordId);
        if (record != null) {
            //删除文件
            File file = new File(record.getPath());
            file.delete();

            //删除数据库记录
            recordStore.deleteRecords(new int[]{recordId});
        }
    }

    public DownloadRecord createRecordWithInfo(Class<? extends DownloadTask> clazz, String path, DownloadRecord.CustomInfo info) {
        // Only the first URL from the info becomes the record URL. The saved record returned by
        // the store replaces the local one before starting.
        DownloadRecord record = new DownloadRecord(clazz.getName(), info.getUrls()[0], path, info.getFileName());
        record.setCustomExraInfo(info);

        record = recordStore.saveRecord(record);

        startDownload(record);
        return record;
    }

    public void startDownload(final DownloadRecord record) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("Intent_Serializable_DownloadRecord", record);
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            // After release this falls back to the application context from App, but the check
            // below still blocks execution.
            Context mContext = context == null ? App.getContext() : context.getApplicationContext();
            if (mContext instanceof LifeApplication) {
                activity = ((LifeApplication) mContext).getTopActivity();
            }
        }
        // Without an Activity or a context, nothing is executed and no error is reported.
        if (activity != null && context != null) {
            List<AndPermissionUtils.PermissionInfo> permissionInfos = new ArrayList<>();
            permissionInfos.add(new AndPermissionUtils.PermissionInfo(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getString(R.string.permission_guide_name_storage)));
            AndPermissionUtils.requestPermissions(activity, permissionInfos, "用于你在上传头像、发布图片评论、清除缓存或在使用过程中下载内容等功能", new AndPermissionUtils.PermissionResultListener() {
                @Override
                public void onRequestPermissionSuccess() {
                    try {
                        DownloadHelper.this.execute(record.getTaskClassName(), record.getTaskKey(), bundle);
                    } catch (TaskKeyException e) {
                        Logger.error("download", "execPing:", e);
                    }
                }

                // The failure callback executes the task exactly as the success callback does, so
                // the download runs whether or not storage permission was granted.
                @Override
                public void onRequestPermissionFailure(List<String> grantedPermissions, List<String> deniedPermissions, List<String> needForceEnablePermissions) {
                    try {
                        DownloadHelper.this.execute(record.getTaskClassName(), record.getTaskKey(), bundle);
                    } catch (TaskKeyException e) {
                        Logger.error("download", "execPing:", e);
                    }
                }
            });
        }


    }

    public DownloadRecordStore getRecordStore() {
        return recordStore;
    }

}
