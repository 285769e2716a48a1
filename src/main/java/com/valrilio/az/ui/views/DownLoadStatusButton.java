/*
 * Button tied to one download record that appears only for APK files and lets the user install or
 * open the app. SetDownloadData stores the record, picks the label from whether the package is
 * installed, and registers the click handler. OnClick repeats the installed check at click time,
 * so the action follows the device state at that moment rather than the label. The package name
 * comes from the record, or from reading the APK at the record's path when the record has none.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadRecord;
import com.valrilio.app.utils.AppPackageUtils;

public class DownLoadStatusButton extends AppCompatButton implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by setDownloadData and read by every click and package lookup. OnClick can only run
     * after it is set, because the listener is added there.
     */
    private DownloadRecord downloadRecord;



    public DownLoadStatusButton(Context context) {
        super(context);
        
    }

    public DownLoadStatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }

    public DownLoadStatusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDownloadData(DownloadRecord record) {

        if (PatchProxy.proxy(new Object[]{record}, this, changeQuickRedirect, false, 28728, new Class[]{DownloadRecord.class}, Void.TYPE).isSupported) {
            
            return;
        }

        this.downloadRecord = record;
        // A case-insensitive substring match on ".apk", so "Game.APK" passes. A null or empty name
        // hides the button.
        if (isApkFile(record.getFileName())) {
            setVisibility(View.VISIBLE);
            // An APK of this app's own package always gets the install label, while other packages
            // get open or install depending on whether they are present.
            if (isCurrentApp()) {
                setText("安装");
            } else {
                setText(isAppInstalled(this.downloadRecord) ? R.string.open : R.string.install);
            }
            setOnClickListener(this);
        } else {
            setVisibility(View.GONE);
        }
    }

    private boolean isApkFile(String fileName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileName}, this, changeQuickRedirect, false, 28729, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return !TextUtils.isEmpty(fileName) && fileName.toLowerCase().contains(".apk");
    }

    private boolean isAppInstalled(DownloadRecord record) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{record}, this, changeQuickRedirect, false, 28730, new Class[]{DownloadRecord.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        String packageName = resolvePackageName(record);
        return AppPackageUtils.isPackageInstalled(getContext(), packageName);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28731, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // If the app is installed and is this app's own package, the installer prompt runs on the
        // APK. Any other installed app is launched. If it is not installed, the installer prompt
        // runs.
        boolean installed = isAppInstalled(this.downloadRecord);
        if (installed) {
            if (isCurrentApp()) {
                AppPackageUtils.installApkWithPrompt(getContext(), this.downloadRecord.getPath());
            } else {
                AppPackageUtils.launchApp(getContext(), resolvePackageName(this.downloadRecord));
            }
        } else {
            AppPackageUtils.installApkWithPrompt(getContext(), this.downloadRecord.getPath());
        }
    }

    private boolean isCurrentApp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28733, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Compares this app's package name with the resolved package of the stored record.
        return getContext().getPackageName().equals(resolvePackageName(downloadRecord));
    }

    private String resolvePackageName(DownloadRecord record) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{record}, this, changeQuickRedirect, false, 28732, new Class[]{DownloadRecord.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // A non-empty package name on the record wins. Otherwise the name is read from the archive
        // at the record's path.
        String pn = record.getPackName();
        if (!TextUtils.isEmpty(pn)) return pn;
        pn = AppPackageUtils.getArchivePackageName(getContext(), this.downloadRecord.getPath());
        return pn;
    }

}
