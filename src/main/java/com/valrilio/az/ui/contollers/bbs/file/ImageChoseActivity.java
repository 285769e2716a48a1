/*
 * Lets the user pick images from device albums, or take one photo, and hands the chosen file paths
 * back to the caller as an activity result. onCreate reads the launch extras into a FileSelection
 * and a file-end-name filter, and wires the grid view and its adapter to that one shared
 * selection. It then asks for storage permission, and albums are loaded only after the grant.
 * Loading puts an all-images entry at the head of the shared folders list and starts a background
 * FolderLoadTask; the task's batches are merged into that list on the UI thread and shown by
 * FolderPopup through FolderAdapter. Picking an album points the DirectoryLoader at it and reloads
 * the grid, while confirming, previewing or capturing ends in setResult and finish.
 */
package com.valrilio.az.ui.contollers.bbs.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nineoldandroids.animation.ObjectAnimator;
import com.valrilio.az.R;
import com.valrilio.storage.StorageBuilder;
import com.valrilio.az.entries.FileInfo;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.bbs.file.a.DirectoryLoader;
import com.valrilio.az.ui.contollers.bbs.file.a.BatchListener;
import com.valrilio.az.ui.contollers.bbs.file.base.FileSelection;
import com.valrilio.az.ui.contollers.bbs.file.base.SelectionListener;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.views.base.BasePopWindow;
import com.valrilio.az.ui.views.fileview.fileview.ImageFileAdapter;
import com.valrilio.az.ui.views.fileview.fileview.MediaFileView;
import com.valrilio.az.ui.views.imagebrowser.AlbumPreviewActivity;
import com.valrilio.app.utils.AndPermissionUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.az.utils.file.FileCategoryHelper;
import com.valrilio.az.utils.file.FileConstants;
import com.valrilio.az.utils.file.FileEndNameFilter;
import com.valrilio.az.utils.file.Util;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.voice.AlarmSoundResolver;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements ImageFileAdapter.ImageFileAdapterListener so the image adapter, which onCreate
 * registers with this activity, can call back into onTakePhoto.
 */
public class ImageChoseActivity extends BaseLightThemeActivity implements ImageFileAdapter.ImageFileAdapterListener {

    /**
     * 是否显示页码等信息，默认为true
     */
    public static final String EXTRA_SHOW_NUM_TEXT = "intent_boolean_show_num_text";
    /**
     * 已选中的图片
     */
    public static final String EXTRA_FILES_SELECTED = "intent_stringarray_files_selected";
    /**
     * 接收的文件结尾名称，如果为null则使用默认结尾名称
     */
    public static final String EXTRA_ACCEPT_END_NAMES = "intent_stringarray_accept_file_endnames";
    /**
     * 支持显示的文件夹为含有文件的所有文件夹
     */
    public static final String EXTRA_IS_ALL_FILES_DIR_FILTER = "intent_boolean_is_all_files_dir_filter";
    /**
     * 最多可选图片的数量，默认值为6
     */
    public static final String EXTRA_MAX_SELECT = "intent_int_max_select";
    /**
     * ActivityResult的返回键值，表示返回的文件结果
     */
    public static final String RESULT_SELECTED_FILES = "result_StringArray_selected_files";
    //统计页面打开方式
    public static final String IMAGE_FROM = "image_from";
    /**
     * Values for the IMAGE_FROM result extra. returnFiles tags its result with the gallery value
     * and a finished camera capture uses the camera value, while the sure button's result carries
     * neither.
     */
    public static final String IMAGE_FROM_GALLERY = "image_from_gallery";
    public static final String IMAGE_FROM_CAMERA = "image_from_camera";
    public static final int REQUEST_PERMISSIONS_MANUAL = 17;
    /**
     * 拍照的图片的路径
     */
    public static final String RESULT_TAKE_PHOTO_FILE = "result_String_take_photo_file";

    /**
     * Request codes for the preview screen and the camera; onActivityResult uses them to tell the
     * two replies apart.
     */
    private static final int REQUEST_PREVIEW = 435;
    private static final int REQUEST_TAKE_PHOTO = 436;
    /**
     * Robust hot-fix hook. When a patch is loaded for this class, each PatchProxy.proxy call below
     * may run patched code instead, and a true isSupported makes the original body return at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MediaFileView fileView;
    /**
     * Album list shared by loadAlbums, FolderAdapter and FolderLoadTask. Index 0 holds the
     * all-images entry, and scanned directories are appended after it.
     */
    private List<FileInfo> folders = new ArrayList<>();
    private View selectLayout;
    private TextView sureButton;
    private TextView previewButton;
    /**
     * Single selection object shared by the grid adapter, fileView and the selection listener, so
     * ticks in the grid and the count on the sure button come from the same state.
     */
    private FileSelection selection;
    private FileFilter fileFilter;
    private DirectoryLoader directoryLoader;
    private boolean showNumText;
    /**
     * The one folder scan this activity tracks; startLoadTask replaces it and cancelLoadTask stops
     * it.
     */
    private AsyncTask<?, ?, ?> loadTask;
    private View backView;
    private ImageFileAdapter imageFileAdapter;
    private TextView pageText;
    private FolderPopup folderPopup;
    private RelativeLayout changePhotoLayout;
    private TextView changeAlbumText;
    private View pageIcon;
    /**
     * Set just before the camera is launched and read back when the capture returns, because the
     * photo is written to this file rather than returned in the result intent.
     */
    private String cameraFilePath;
    private boolean isAllFilesDirFilter;
    private RelativeLayout headerLayout;
    /**
     * Album currently shown. It stays null until loadAlbums runs, so page reports send a null name
     * before then.
     */
    private FileInfo currentAlbum;
    /**
     * Start of the current visible stretch, set in onResume and used by onPause to measure the
     * stay.
     */
    private long resumeTime;
    private String userCode;

    /**
     * A single listener serves all five clickable views and dispatches by view identity; a view
     * that matches no branch does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5690, new Class[]{View.class},
                    Void.TYPE).isSupported) {
                return;
            }

            if (v == previewButton) {
                StatisticsReporter.reportEvent("选择图片界面","点击预览",new StatisticsParams());
                // Opens the gallery with only the current selection, passed both as the set to
                // browse and as already chosen. The limit passed is the selection's position
                // value, which onCreate set from EXTRA_MAX_SELECT. The reply comes back under
                // REQUEST_PREVIEW.
                Intent intent = new Intent(ImageChoseActivity.this, ImageGalleryActivity.class);
                intent.putExtra("intent_boolean_isautosure", true);
                String[] paths = Util.toPaths(selection.getSelectedFiles());
                intent.putExtra("intent_int_max_select", selection.getPosition());
                intent.putExtra("intent_stringarray_files", paths);
                intent.putExtra("intent_stringarray_files_selected", paths);
                ImageChoseActivity.this.startActivityForResult(intent, REQUEST_PREVIEW);
            } else if (v == sureButton) {
                StatisticsReporter.reportEvent("选择图片界面","点击确定",new StatisticsParams());
                // Returns the selected paths under RESULT_SELECTED_FILES and closes the screen;
                // unlike returnFiles, it adds no IMAGE_FROM tag.
                Intent intent = new Intent();
                intent.putExtra(RESULT_SELECTED_FILES, Util.toPaths(selection.getSelectedFiles()));
                ImageChoseActivity.this.setResult(Activity.RESULT_OK, intent);
                ImageChoseActivity.this.finish();
            } else if (v == changePhotoLayout || v == pageIcon) {
                // The popup's own showAsDropDown override also turns the arrow, so both the layout
                // and the icon open it the same way.
                if (folderPopup != null) {
                    folderPopup.showAsDropDown(headerLayout);
                }
            } else if (v == backView) {
                StatisticsReporter.reportEvent("选择图片界面","点击退出",new StatisticsParams());
                // The back view ends the picker with RESULT_CANCELED and no data, the same as the
                // hardware back key in onKeyDown.
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    };
    /**
     * Keeps the bottom bar in step with the shared selection. The layout is shown on updates and
     * hidden on clears, and the buttons are enabled or disabled only on replacements.
     */
    private SelectionListener selectionListener = new SelectionListener() {

        @Override
        public void onFilesUpdated(Object who, FileSelection selection) {
            if (PatchProxy.proxy(new Object[]{who, selection}, this, changeQuickRedirect, false, 5691,
                    new Class[]{Object.class, FileSelection.class}, Void.TYPE).isSupported) {
                return;
            }

            selectLayout.setVisibility(View.VISIBLE);
            // Builds the button label from the count and the limit. With 2 files chosen and a
            // limit of 6, it reads "(2/6)确定" when showNumText is true and "(2)确定" when it is
            // false.
            sureButton.setText(new StringBuilder().append("(").append(selection.getSelectedFiles().size()).append(showNumText ? "/" + selection.getPosition() : "").append(")").append("确定").toString());
        }

        @Override
        public void onFilesReplaced(Object who, FileSelection selection) {
            if (PatchProxy.proxy(new Object[]{who, selection}, this, changeQuickRedirect, false, 5692,
                    new Class[]{Object.class, FileSelection.class}, Void.TYPE).isSupported) {
                return;
            }

            // Both buttons are enabled only while at least one file is selected, so an empty
            // selection can be neither previewed nor confirmed.
            sureButton.setEnabled(selection.getSelectedFiles().size() > 0);
            previewButton.setEnabled(selection.getSelectedFiles().size() > 0);
            sureButton.setText(new StringBuilder().append("(").append(selection.getSelectedFiles().size()).append(showNumText ? "/" + selection.getPosition() : "").append(")").append("确定").toString());
        }

        @Override
        public void onFilesCleared(Object who, FileSelection selection) {
            if (PatchProxy.proxy(new Object[]{who, selection}, this, changeQuickRedirect, false, 5693,
                    new Class[]{Object.class, FileSelection.class}, Void.TYPE).isSupported) {
                return;
            }

            // A cleared selection hides the whole bottom bar; the next update event shows it
            // again.
            selectLayout.setVisibility(View.GONE);
        }
    };

    /**
     * Cancels only a task that has not finished. cancel(true) may interrupt the worker thread, and
     * AsyncTask then calls onCancelled instead of onPostExecute, so the final result of a stopped
     * scan is not merged into folders.
     */
    private void cancelLoadTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5688,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
    }

    private void startLoadTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5687,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Cancelling first means a new scan replaces any unfinished one rather than running beside
        // it and adding to folders twice.
        cancelLoadTask();
        // Runs on ThreadPools.cachedExecutor instead of AsyncTask's default serial executor.
        loadTask = new FolderLoadTask().executeOnExecutor(ThreadPools.cachedExecutor);
    }

    /**
     * Null-safe album name used in page reports. It yields null while no album has been chosen
     * yet.
     */
    private String getCurrentAlbumName() {
        if (currentAlbum != null) {
            return currentAlbum.fileName;
        }

        return null;
    }

    private void loadAlbums() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5675,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            // Clearing first stops a repeat call from stacking a second all-images entry; the
            // folder scan that follows adds the directories again.
            folders.clear();

            FileInfo fileInfo = new FileInfo("allImage_formSystem_isOnlay");
            // The all-images count is the size of the list the loader returns for this key entry.
            // For example, 120 matching images show as "(120)" in the popup row.
            int count = directoryLoader.loadData(fileInfo).size();
            fileInfo.count = count;
            //所有图片相册项
            fileInfo.fileName = "所有图片";
            // Placed at index 0 so that selectAlbum(0) and FolderAdapter's default
            // selectedPosition of 0 both refer to it.
            folders.add(0, fileInfo);
            currentAlbum = fileInfo;
            // The scan starts only after the head entry is in place, so its batches are appended
            // behind it.
            startLoadTask();

        } catch (Exception e) {
            // On failure the title falls back to a plain label and folders may stay empty; the
            // later selectAlbum(0) then does nothing because of its size check.
            e.printStackTrace();
            pageText.setText("相册");
        }
    }

    @Override
    public void onTakePhoto() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5684,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        StatisticsReporter.reportEvent("选择图片界面","点击拍照",new StatisticsParams());
        // Asks for camera permission with the guide name from resources, and launches the camera
        // only from the success callback.
        List<AndPermissionUtils.PermissionInfo> permissions = new ArrayList<>();
        permissions.add(new AndPermissionUtils.PermissionInfo("android.permission.CAMERA", getString(R.string.permission_guide_name_camera)));
        AndPermissionUtils.requestPermissions(this, permissions,
                "\u7528\u4e8e\u4f60\u5728\u4e0a\u4f20\u5934\u50cf\u3001\u53d1\u5e03\u56fe\u7247\u8bc4\u8bba\u7b49\u529f\u80fd\u65f6\uff0c\u5f55\u5236\u89c6\u9891\u3001\u62cd\u6444\u56fe\u7247\u4f7f\u7528",
                new AndPermissionUtils.PermissionResultListener() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5694,
                                new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        Intent intentFromCapture = new Intent();
                        intentFromCapture.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        intentFromCapture.addCategory(Intent.CATEGORY_DEFAULT);
                        // The file name comes from the current time as 24-hour hours, minutes and
                        // seconds. For example, 14:05:09 gives "140509.jpg" under the external
                        // images directory.
                        File photoFile = new StorageBuilder()
                                .withExternal()
                                .withImages()
                                .withSubPath(DateFormat.format("kkmmss", new Date()).toString() + ".jpg")
                                .build();
                        // The path is stored before launching, because onActivityResult returns
                        // this stored path rather than anything from the camera's reply.
                        cameraFilePath = photoFile.getAbsolutePath();
                        // EXTRA_OUTPUT tells the camera app to write the full image to this file,
                        // given as a Uri built by AlarmSoundResolver.toUri.
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, AlarmSoundResolver.toUri(photoFile));
                        startActivityForResult(intentFromCapture, REQUEST_TAKE_PHOTO);
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissionsDenied, List<String> denies, List<String> neverAsks) {

                    }
                });
    }

    /**
     * Album loading depends on this grant. On denial the failure callback is empty, so the grid
     * and the popup stay without albums.
     */
    public void requestStoragePermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5676,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        List<AndPermissionUtils.PermissionInfo> permissions = new ArrayList<>();
        permissions.add(new AndPermissionUtils.PermissionInfo("android.permission.WRITE_EXTERNAL_STORAGE", getString(R.string.permission_guide_name_storage)));
        AndPermissionUtils.requestPermissions(this, permissions,
                "\u7528\u4e8e\u4f60\u5728\u4e0a\u4f20\u5934\u50cf\u3001\u53d1\u5e03\u56fe\u7247\u8bc4\u8bba\u3001\u6e05\u9664\u7f13\u5b58\u6216\u5728\u4f7f\u7528\u8fc7\u7a0b\u4e2d\u4e0b\u8f7d\u5185\u5bb9\u7b49\u529f\u80fd",
                new AndPermissionUtils.PermissionResultListener() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5689,
                                new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        // Order matters here: loadAlbums must fill folders before selectAlbum(0)
                        // can find the all-images entry.
                        loadAlbums();
                        selectAlbum(0);
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissionsDenied, List<String> denies, List<String> neverAsks) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 5681,
                new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PREVIEW) {
            if (resultCode == RESULT_OK) {
                // RESULT_OK from the preview replaces the selection with the paths it sent back,
                // so removals made in preview show up in the grid and the button count.
                String[] files = data.getStringArrayExtra(RESULT_SELECTED_FILES);
                List<FileInfo> fileInfos = Util.toFileInfos(files);
                selection.replaceFiles(this, fileInfos);
            } else if (resultCode == REQUEST_PREVIEW) {
                String[] files = data.getStringArrayExtra(RESULT_SELECTED_FILES);
                returnFiles(Util.toFileInfos(files));
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            // A completed capture returns the stored path under RESULT_TAKE_PHOTO_FILE instead of
            // any grid selection.
            Intent intent = new Intent();
            intent.putExtra(RESULT_TAKE_PHOTO_FILE, cameraFilePath);
            // 标明是从相机调起
            intent.putExtra(IMAGE_FROM, IMAGE_FROM_CAMERA);
            ImageChoseActivity.this.setResult(Activity.RESULT_OK, intent);
            ImageChoseActivity.this.finish();
        } else if (requestCode == 1000) {
            // Replies to request code 1000 carry a parcelable FileInfo list under
            // AlbumPreviewActivity's key; a reply with no data is ignored.
            if (data == null) {
                return;
            }
            ArrayList<FileInfo> fileInfos = data.getParcelableArrayListExtra(AlbumPreviewActivity.SELECT_FILEINFOS_KEY);
            if (resultCode == 1001) {
                //区别通过点击预览中的确认的返回，是选择模式再返回
                returnFiles(fileInfos);
            } else {
                // Any other result code only syncs the grid's ticks with the returned list, and
                // only when that list is present.
                if (fileInfos != null) {
                    fileView.updateSelectedFiles(fileInfos);
                }
            }
        }
    }

    @Override
    public boolean isNavigationBarSupportThemeChange() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5673,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String[] selectedFiles = intent.getStringArrayExtra(EXTRA_FILES_SELECTED);
        // When the caller gives no limit, the default allows up to 6 images.
        int maxSelect = intent.getIntExtra(EXTRA_MAX_SELECT, 6);
        isAllFilesDirFilter = intent.getBooleanExtra(EXTRA_IS_ALL_FILES_DIR_FILTER, false);
        String[] endNames = intent.getStringArrayExtra(EXTRA_ACCEPT_END_NAMES);
        // A missing end-name array falls back to FileConstants.DEFAULT_END_NAMES, so the filter is
        // never built from null.
        if (endNames == null) {
            endNames = FileConstants.DEFAULT_END_NAMES;
        }
        fileFilter = new FileEndNameFilter(endNames);
        showNumText = intent.getBooleanExtra(EXTRA_SHOW_NUM_TEXT, true);
        selection = new FileSelection();
        // Empty and null paths are dropped before preselection. For example, {"/a.jpg", "",
        // "/b.png"} preselects two files.
        if (selectedFiles != null) {
            List<String> selected = new ArrayList<>(selectedFiles.length);
            String[] arr = selectedFiles;
            for (String filePath : arr) {
                if (!TextUtils.isEmpty(filePath)) {
                    selected.add(filePath);
                }
            }
            selection.getSelectedFiles().addAll(Util.toFileInfos(selected.toArray(new String[selected.size()])));
        }
        // The limit is stored as the selection's position. The button label and the preview intent
        // read it back from there.
        selection.setPosition(maxSelect);

        setContentView(R.layout.activity_file_imagechoose);

        // The listener is registered, and the views it touches are bound, before refreshFiles
        // runs further down. Any callback it triggers therefore finds them ready.
        selection.addListener(selectionListener);
        sureButton = (TextView) findViewById(R.id.imagechoose_sure_button);
        previewButton = (TextView) findViewById(R.id.imagechoose_preview_button);
        selectLayout = findViewById(R.id.imagechoose_select_layout);
        fileView = (MediaFileView) findViewById(R.id.file_fileList_mfv);
        backView = findViewById(R.id.viewpagerImage_back_view);
        pageText = (TextView) findViewById(R.id.viewpagerImage_page_textView);
        pageIcon = findViewById(R.id.viewpagerImage_page_iv);
        changePhotoLayout = (RelativeLayout) findViewById(R.id.rlayout_change_photo);
        headerLayout = (RelativeLayout) findViewById(R.id.rlayout_header);
        changeAlbumText = (TextView) findViewById(R.id.tv_change_album);

        // The grid hides its top bar, uses layout type 0 and a span count of 4.
        fileView.topBar.setVisibility(View.GONE);
        fileView.setLayoutType(0);
        fileView.setSpanCount(4);
        // The adapter and fileView get the same selection object, so a tick in the grid goes
        // straight to the listener above.
        imageFileAdapter = new ImageFileAdapter(this, selection, getLayoutInflater());
        imageFileAdapter.setImageFileAdapterListener(this);
        fileView.setFileAdapter(imageFileAdapter);
        fileView.setSelectControl(selection);
        fileView.setAllFileDirFilter(isAllFilesDirFilter);
        fileView.setEndNames(endNames);
        // The loader uses the Picture category and the same filter and all-files flag as the view,
        // so album contents match what the grid accepts.
        directoryLoader = new DirectoryLoader(this, FileCategoryHelper.FileCategory.Picture, fileFilter, isAllFilesDirFilter);
        folderPopup = new FolderPopup(this);
        // The user code is read from settings with an empty default and is sent with every page
        // report.
        userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");

        // Kept hidden until a selection update event shows it.
        selectLayout.setVisibility(View.GONE);
        selection.refreshFiles(this);
        sureButton.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
        previewButton.setOnClickListener(clickListener);
        changePhotoLayout.setOnClickListener(clickListener);
        pageIcon.setOnClickListener(clickListener);
        // Both buttons start disabled; only onFilesReplaced enables them once files are chosen.
        sureButton.setEnabled(false);
        previewButton.setEnabled(false);

        // Permission is requested last, after every view and the loader exist, because its success
        // path uses them.
        requestStoragePermission();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5679,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();
        // Stops the background scan so it no longer touches folders or the popup after the screen
        // is gone.
        cancelLoadTask();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 5680,
                new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Back ends the picker with RESULT_CANCELED; the key is still passed on to super, whose
        // return value is used.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5686,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onPause();
        // Pairs with resumeTime from onResume, so each report covers a single visible stretch
        // along with the current album name.
        long endTime = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(resumeTime,endTime);
        StatisticsParams param = new StatisticsParams();
        param.usercode = userCode;
        param.duration = duration;
        param.name = getCurrentAlbumName();
        StatisticsReporter.reportPage("选择图片界面","退出页面",param);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5685,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onResume();
        // Marks the start of the visible stretch and reports entry with the album name, which is
        // null before any album is set.
        resumeTime = System.currentTimeMillis();
        StatisticsParams param = new StatisticsParams();
        param.usercode = userCode;
        param.name = getCurrentAlbumName();
        StatisticsReporter.reportPage("选择图片界面","进入页面",param);
    }

    @Override
    public Statistics onStatistics() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5678,
                new Class[0], Statistics.class);
        if (result.isSupported) {
            return (Statistics) result.result;
        }

        // Fixed page and name labels for this screen's statistics.
        return new Statistics("其他界面","图片选择器");
    }

    @Override
    public void setLightTheme() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5674,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Fits the system windows, uses a dark status bar colour with light icons, and follows the
        // base class's keyboard setting.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_2c2c35).statusBarDarkFont(false).keyboardEnable(isKeyboardEnable()).init();
    }

    private void selectAlbum(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 5677,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Out-of-range indexes do nothing. For example, index 0 with an empty list after a failed
        // load leaves the grid as it is.
        if (folders.size() > index) {
            FileInfo info = folders.get(index);
            pageText.setText(info.fileName);
            // The loader is switched to the album before the grid is handed the loader, so the
            // grid reloads that album's images.
            directoryLoader.setCurrentDir(info);
            fileView.setDataSource(directoryLoader, -1);
        }
    }

    private void rotateArrow(boolean open) {
        if (PatchProxy.proxy(new Object[]{open}, this, changeQuickRedirect, false, 5683,
                new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        changeAlbumText.setText(open ? R.string.tab_to_close : R.string.tab_to_change_photo);
        // Opening turns the arrow from 0 to 180 degrees and closing turns it from 180 to 360. An
        // angle of 360 looks the same as 0, so the next opening starts without a visible jump.
        float startAngle = open ? 0 : 180;
        float endAngle = open ? 180 : 360;
        ObjectAnimator.ofFloat(pageIcon, "rotation", startAngle, endAngle).start();
    }

    private void returnFiles(List<FileInfo> fileInfos) {
        if (PatchProxy.proxy(new Object[]{fileInfos}, this, changeQuickRedirect, false, 5682,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent();
        // Converts the list to paths, tags the result as coming from the gallery, and closes with
        // RESULT_OK.
        String[] values = Util.toPaths(fileInfos);
        intent.putExtra(RESULT_SELECTED_FILES, values);
        intent.putExtra(RESULT_SELECTED_FILES, values);
        // 标明是从相册调起
        intent.putExtra(IMAGE_FROM, IMAGE_FROM_GALLERY);
        ImageChoseActivity.this.setResult(Activity.RESULT_OK, intent);
        ImageChoseActivity.this.finish();
    }

    /**
     * Drop-down list of albums shown below the header. Its show and dismiss overrides keep the
     * arrow and its label in step with whether the list is open.
     */
    public class FolderPopup extends BasePopWindow {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ListView listView;
        private FolderAdapter adapter;
        private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, position, id}, this, changeQuickRedirect, false, 5703,
                        new Class[]{AdapterView.class, View.class, int.class, long.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The clicked position is both the adapter row and the folders index, because
                // FolderAdapter reads folders directly.
                adapter.setSelectedPosition(position);
                outerActivity().currentAlbum = adapter.getItem(position);
                // currentAlbum here is the outer field that was just assigned, so the report names
                // the newly chosen album.
                StatisticsReporter.reportEvent("选择图片界面","选择相册",new StatisticsParams().setName(currentAlbum.fileName));
                adapter.notifyDataSetChanged();
                dismiss();
                // The grid is switched only after the popup closes and the row highlight moves.
                selectAlbum(position);
            }
        };

        public FolderPopup(Context context) {
            super(context, LayoutInflater.from(context));
            setContentLayout(R.layout.pop_listview);
            listView = (ListView) findView(R.id.listView);
            adapter = new FolderAdapter();
            listView.setAdapter(adapter);
            listView.setDivider(null);
            // The first row starts checked, matching the all-images entry at index 0.
            listView.setItemChecked(0, true);
            listView.setOnItemClickListener(itemClickListener);
            // A tap on the popup's base layout, outside the list rows, closes it through the
            // overridden dismiss, so the arrow turns back.
            findView(R.id.pop_base_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5702,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    dismiss();
                }
            });
        }

        /**
         * Called by the folder scan after each merge, so rows appear while scanning is still
         * running.
         */
        public void refresh() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5701,
                    new Class[0], Void.TYPE).isSupported) {
                return;
            }

            adapter.notifyDataSetChanged();
        }

        @Override
        public void dismiss() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5700,
                    new Class[0], Void.TYPE).isSupported) {
                return;
            }

            // Every way of closing goes through here, which keeps the arrow and its label in step.
            rotateArrow(false);
            super.dismiss();
        }

        @Override
        public void showAsDropDown(View anchor) {
            if (PatchProxy.proxy(new Object[]{anchor}, this, changeQuickRedirect, false, 5699,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            rotateArrow(true);
            super.showAsDropDown(anchor);
        }

        /**
         * Gives the item listener a direct handle to the enclosing activity so it can write
         * currentAlbum.
         */
        final ImageChoseActivity outerActivity() {
            return ImageChoseActivity.this;
        }
    }

    /**
     * Renders the shared folders list with a thumbnail, the album name, the image count and a mark
     * on the chosen row.
     */
    public class FolderAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Defaults to 0, so the all-images row is marked before any click.
         */
        private int selectedPosition;

        private FolderAdapter() {
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5704,
                    new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }

            return folders.size();
        }

        @Override
        public FileInfo getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 5705,
                    new Class[]{int.class}, FileInfo.class);
            if (result.isSupported) {
                return (FileInfo) result.result;
            }

            return folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; rows are told apart only by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 5706,
                    new Class[]{int.class, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }

            FileInfo item = getItem(position);
            // Rows are inflated only when no recycled view is given; after that, every field is
            // reset for the new item.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_image_chose_totle, parent, false);
            }
            TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            TextView tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            // Only the row at selectedPosition shows the selection mark; all other rows hide it.
            convertView.findViewById(R.id.iv_album_select).setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
            ImageLoader.loadImage(ivIcon.getContext(), ivIcon, "file://" + item.imagePath, ImageLoader.getThemeSetting(), null, null);
            tvTitle.setText(item.fileName);
            // The count is shown in parentheses, for example "(42)".
            tvNum.setText(String.format("(%s)", item.count));
            return convertView;
        }
    }

    /**
     * Scans for image directories off the main thread and delivers them in batches through
     * publishProgress, then once more as a whole list at the end.
     */
    public class FolderLoadTask extends AsyncTask<Void, List<FileInfo>, List<FileInfo>> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private FolderLoadTask() {
        }

        @Override
        public List<FileInfo> doInBackground(Void... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 5695,
                    new Class[]{Void[].class}, List.class);
            if (result.isSupported) {
                return (List<FileInfo>) result.result;
            }

            try {
                // The loader calls the listener for each batch it finds and returns the full list
                // when the scan is done.
                return directoryLoader.queryFiles(new FileInfo("dir"), new BatchListener() {
                    @Override
                    public void onBatch(List<FileInfo> fileInfos) {
                        if (PatchProxy.proxy(new Object[]{fileInfos}, this, changeQuickRedirect, false, 5698,
                                new Class[]{List.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // publishProgress hands the batch to onProgressUpdate on the UI thread,
                        // where folders and the popup may safely be changed.
                        publishProgress(fileInfos);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the task yields null, and onPostExecute then leaves folders
                // untouched.
                return null;
            }
        }

        @Override
        public void onProgressUpdate(List<FileInfo>... progress) {
            if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 5696,
                    new Class[]{List[].class}, Void.TYPE).isSupported) {
                return;
            }

            super.onProgressUpdate(progress);
            if (progress != null && progress.length > 0) {
                List<FileInfo> fileInfos = progress[0];
                if (fileInfos != null) {
                    for (FileInfo info : fileInfos) {
                        // Entries are skipped when folders already contains them, which depends on
                        // FileInfo's equality; this also keeps the final result from duplicating
                        // batches already added.
                        if (!folders.contains(info)) {
                            folders.add(info);
                        }
                    }
                    folderPopup.refresh();
                }
            }
        }

        @Override
        public void onPostExecute(List<FileInfo> result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 5697,
                    new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }

            // Merges the full result in the same way, adding only what the batches missed, and
            // then refreshes the popup once more.
            if (result != null) {
                for (FileInfo info : result) {
                    if (!folders.contains(info)) {
                        folders.add(info);
                    }
                }
                folderPopup.refresh();
            }
        }
    }

}
