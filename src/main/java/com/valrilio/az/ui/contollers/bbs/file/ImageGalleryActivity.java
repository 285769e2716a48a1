/*
 * Shows a swipeable preview of images in which the user can mark images and then hands the chosen
 * paths back to the caller. onCreate reads the intent extras and builds a FileSelection seeded
 * with the paths already selected. It feeds the gallery view either every image in one folder or
 * an explicit list of paths. The gallery reports page changes, which update the counter, and taps,
 * which slide the header in or out. Leaving by the confirm button returns RESULTCODE_SURE, while
 * leaving by the back view, or by the back key when auto-confirm is on, returns RESULT_OK; both
 * carry paths under RESULT_SELECTED_FILES.
 */
package com.valrilio.az.ui.contollers.bbs.file;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.FileInfo;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.ui.contollers.bbs.file.a.ListDataSource;
import com.valrilio.az.ui.contollers.bbs.file.base.FileBrowser;
import com.valrilio.az.ui.contollers.bbs.file.base.FileSelection;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.views.fileview.imagescan.ImageGalleryView;
import com.valrilio.az.utils.file.FileConstants;
import com.valrilio.az.utils.file.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器的图片预览界面
 */
public class ImageGalleryActivity extends BaseLightThemeActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String EXTRA_FILES_PATH = "intent_String_files_path";//以这个目录打开

    public static final String EXTRA_FILES = "intent_stringarray_files";//浏览的文件

    public static final String EXTRA_SELECTED_FILES = "intent_stringarray_files_selected";//已经被选中的

    public static final String EXTRA_CURRENT_INDEX = "intent_int_current_index";//当前位置

    public static final String EXTRA_MAX_SELECT = "intent_int_max_select";//最多选择

    /**
     * When true, the hardware back key also sets the current selection as a RESULT_OK result
     * before the activity closes.
     */
    public static final String EXTRA_AUTO_SURE = "intent_boolean_isautosure";

    public static final String EXTRA_IS_SELECT_STATE = "intent_boolean_is_selectstate";

    /**
     * A result code separate from RESULT_OK, so the caller can tell a confirm from a plain back.
     */
    public static final int RESULTCODE_SURE = 435;

    public static final String RESULT_SELECTED_FILES = "result_StringArray_selected_files";

    private boolean autoSure, selectState;

    private View headLayout, backView;

    private TextView pageText;

    private ImageGalleryView galleryView;

    private Button sureButton;

    /**
     * Shared with the gallery view, which updates it as images are marked; the back paths read
     * their result from it.
     */
    private FileSelection selectControl;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 5707, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(bundle);
        setContentView(R.layout.activity_file_imagegallery);
        headLayout = findViewById(R.id.viewpagerImage_head_layout);
        pageText = findViewById(R.id.viewpagerImage_page_textView);
        galleryView = findViewById(R.id.imageGallery_imageGalleryView);
        sureButton = findViewById(R.id.viewpagerImage_sure_button);
        backView = findViewById(R.id.viewpagerImage_back_view);
        // The activity must be started with extras, because every value below is read from this
        // bundle without a null check.
        Bundle bu = getIntent().getExtras();
        String path = bu.getString(EXTRA_FILES_PATH);
        String[] seleArray = bu.getStringArray(EXTRA_SELECTED_FILES);
        autoSure = bu.getBoolean(EXTRA_AUTO_SURE);
        // Falls back to 6 when the caller gives no limit.
        int max = bu.getInt(EXTRA_MAX_SELECT, 6);
        selectState = bu.getBoolean(EXTRA_IS_SELECT_STATE, false);
        selectControl = new FileSelection();
        // Passes the limit read above into the selection object before any paths are added.
        selectControl.setPosition(max);
        selectControl.getSelectedFiles().addAll(Util.fromPathArray(seleArray));
        galleryView.setSelectControl(selectControl);
        galleryView.setOnItemChangeListener(itemChangeListener);
        galleryView.setOnFileClickListener(fileClickListener);
        // There are two modes: a path opens a folder or a file, and without a path the explicit
        // EXTRA_FILES list is shown.
        if (!TextUtils.isEmpty(path)) {
            File f = new File(path);
            int position = 0;
            String selectedName = null;
            // A file path opens its parent folder instead and remembers the file name, so that
            // file becomes the first page shown.
            if (!f.isDirectory()) {
                selectedName = f.getName();
                path = f.getParent();
            }
            // Only entries accepted by IMAGE_FILTER are listed, so the counter and the pages count
            // images only.
            List<FileInfo> files = Util.listFiles(Util.getFileInfo(path), FileConstants.IMAGE_FILTER, false);
            // If the name is not among the listed images, position stays 0 and the gallery opens
            // on the first image.
            if (selectedName != null) {
                for (int i = 0; i < files.size(); i++) {
                    FileInfo fi = files.get(i);
                    if (selectedName.equals(fi.fileName)) {
                        position = i;
                        break;
                    }
                }
            }
            // The counter is 1-based; a file found at index 1 of 3 listed images reads 2/3.
            pageText.setText((position + 1) + "/" + files.size());
            galleryView.setDataSource(new ListDataSource(files), position);
        } else {
            // Without a path, EXTRA_FILES must be present, and EXTRA_CURRENT_INDEX (default 0)
            // picks the first page.
            String[] filevs = bu.getStringArray(EXTRA_FILES);
            int currentIndex = bu.getInt(EXTRA_CURRENT_INDEX);
            List<FileInfo> filevList = new ArrayList<>(filevs.length);
            for (int i = 0; i < filevs.length; i++) {
                filevList.add(Util.getFileInfo(filevs[i]));
            }
            pageText.setText((currentIndex + 1) + "/" + filevList.size());
            galleryView.setDataSource(new ListDataSource(filevList), currentIndex);
        }
        sureButton.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5713, new Class[]{View.class}, Void.TYPE).isSupported)
                return;
            // Both buttons share one listener, so it tells them apart by comparing the view
            // instance.
            if (v == sureButton) {
                returnSelectedWithSure();
                finish();
            } else if (v == backView) {
                returnSelectedFiles();
                finish();
            }
        }
    };

    /**
     * Builds the result from the shared FileSelection and marks it RESULT_OK; callers follow it
     * with finish().
     */
    private void returnSelectedFiles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5710, new Class[0], Void.TYPE).isSupported)
            return;
        Intent bu = new Intent();
        bu.putExtra(RESULT_SELECTED_FILES, Util.toPathArray(selectControl.getSelectedFiles()));
        setResult(RESULT_OK, bu);
    }

    /**
     * Reads the selection from the gallery view rather than from selectControl, and marks the
     * result with RESULTCODE_SURE.
     */
    private void returnSelectedWithSure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5711, new Class[0], Void.TYPE).isSupported)
            return;
        Intent bu = new Intent();
        String[] sfiles = Util.toPathArray(galleryView.getSelectFileInfo());
        galleryView.getCurrentFileInfo();
        bu.putExtra(RESULT_SELECTED_FILES, sfiles);
        setResult(RESULTCODE_SURE, bu);
    }

    private ImageGalleryView.OnItemChangeListener itemChangeListener = new ImageGalleryView.OnItemChangeListener() {

        @Override
        public void onItemChange(FileInfo xf, int count, int position) {
            if (PatchProxy.proxy(new Object[]{xf, count, position}, this, changeQuickRedirect, false, 5714, new Class[]{FileInfo.class, int.class, int.class}, Void.TYPE).isSupported)
                return;
            // Only updates the counter while position does not exceed count.
            if (position <= count) pageText.setText(position + "/" + count);
        }
    };

    @Override
    public Statistics onStatistics() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5709, new Class[0], Statistics.class);
        if (result.isSupported)
            return (Statistics) result.result;
        // Fixed labels that identify this screen to the statistics code.
        return new Statistics("其他界面", "图片选择器图片预览");
    }

    private FileBrowser.OnFileClickListener fileClickListener = new FileBrowser.OnFileClickListener() {

        @Override
        public boolean onFileClick(FileInfo f) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{f}, this, changeQuickRedirect, false, 5715, new Class[]{FileInfo.class}, Boolean.TYPE);
            if (result.isSupported)
                return (Boolean) result.result;
            // Each tap toggles the header: a hidden header slides in, and a visible one slides
            // out.
            if (headLayout.getVisibility() == View.GONE) {
                Animation aa = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_file_head_in);
                headLayout.setVisibility(View.VISIBLE);
                headLayout.startAnimation(aa);
            } else {
                Animation aa = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_file_head_out);
                aa.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 5716, new Class[]{Animation.class}, Void.TYPE).isSupported)
                            return;
                        headLayout.setVisibility(View.GONE);
                    }
                });
                headLayout.startAnimation(aa);
            }
            return false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 5712, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;
        // Only the back key with autoSure sets a result here; the key is still passed to the
        // superclass, which handles the back action.
        if (keyCode == KeyEvent.KEYCODE_BACK && autoSure) {
            returnSelectedFiles();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setLightTheme() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5708, new Class[0], Void.TYPE).isSupported)
            return;
        // Uses a dark status bar with light icons to match the dark preview screen.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_2c2c35).statusBarDarkFont(false).keyboardEnable(isKeyboardEnable()).init();
    }

    @Override
    public boolean isNavigationBarSupportThemeChange() {
        return false;
    }

}
