/*
 * Full-screen preview of the pictures in one folder, opened for a result by start(), which packs
 * the folder, the current selection, the start index, the selection limit, the accepted file
 * endings and the filter mode into the intent. onCreate reads those extras back, builds a
 * DirectoryLoader for pictures, loads the folder's files and hands them with the selection to
 * AlbumGalleryView, which reports page changes and taps back through the listener methods. The
 * back button, the system back key and the confirm button all close through finish(), which first
 * writes the selection and a result code into the result intent. Each method first asks PatchProxy
 * whether a Robust patch handles the call and, if so, returns without running its own body.
 */
package com.valrilio.az.ui.views.imagebrowser;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.FileInfo;
import com.valrilio.az.ui.contollers.bbs.file.a.DirectoryLoader;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;
import com.valrilio.az.utils.eyes.StatusBarHelper;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.file.FileCategoryHelper;
import com.valrilio.az.utils.file.FileEndNameFilter;

import java.util.ArrayList;
import java.util.List;

public class AlbumPreviewActivity extends BaseActivity implements AlbumGalleryView.AlbumGalleryListener, View.OnClickListener {
    /**
     * Robust patch hook read by every PatchProxy.proxy call in this class; while it holds no patch
     * for a method, that method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 文件夹信息Key
     */
    public static String FILE_DIR_KEY = "file_dir";
    /**
     * 选择的图片集合key
     */
    public static String SELECT_FILEINFOS_KEY = "select_fileinfos";
    /**
     * 当前图片对应所选图片集合的位置key
     */
    public static String CURRENT_SELECT_INDEX_KEY = "current_select_index";
    /**
     * 最大选择图片数量key
     */
    public static String MAX_SELECT_PHOTOS_KEY = "max_select_photos";
    /**
     * 是否点击了确定key
     */
    public static String CONFIRM_CHOOSE_PHOTOS_KEY = "confirm_choose_photos";
    /**
     * String array of accepted file endings; when the extra is absent, initData falls back to a
     * default list of image endings.
     */
    public static final String END_NAMES_KEY = "intent_stringarray_accept_file_endnames";
    /**
     * 不分文件夹过滤模式
     */
    public static final String ALL_FILES_FILTER_KEY = "intent_boolean_is_all_files_dir_filter";
    /**
     * Request code start() launches with, so the caller can match this screen's result in
     * onActivityResult.
     */
    public static final int ALBUM_REQUEST_CODE = 1000;
    /**
     * Result code used when the confirm button closed the screen; every other exit reports
     * RESULT_OK.
     */
    public static final int ALBUM_RESULT_SURE_CODE = 1001;
    //头部安全区域（Header）
    private FrameLayout headerLayout;
    //图片浏览视图
    private AlbumGalleryView albumGalleryView;
    //当前图片对应所选图片集合的位置
    private int selectIndex;
    //最大选择图片数量
    private int maxSelectPhotos;
    //是否点击了确定
    private boolean confirmChosen;
    //是否是有文件目录过滤
    private boolean isAllFilesDirFilter;
    //文件夹下的文件加载器
    private DirectoryLoader pictureLoader;
    //相册里的所有图片集合
    private List<FileInfo> albumFiles;
    //选择的图片缓存集合
    private List<FileInfo> selectedFiles;
    //文件夹信息
    private FileInfo fileDir;
    //头部安全区域（Header）是否可见
    private boolean headerVisible = true;
    //动画执行的时间
    private int animDuration = 300;
    //头部动画
    private ObjectAnimator headerAnimator;
    //显示当前图片以及对应位置的文本
    private TextView photoIndexView;
    //文件尾缀名称过滤器
    private FileEndNameFilter endNameFilter;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 31867, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout picks it up.
        setTheme(R.style.translucent);
        StatusBarHelper.setStatusBarStyle(this, true);
        setContentView(R.layout.activity_album_preview);
        // Order matters: initData builds pictureLoader and reads fileDir before loadFileInfos uses
        // them, and initView finds the views that loadFileInfos, bindListeners and
        // adjustStatusBarPadding then touch.
        initData();
        initView();
        loadFileInfos();
        bindListeners();
        adjustStatusBarPadding();
    }

    /**
     * 调整状态栏的padding
     */
    private void adjustStatusBarPadding() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31868, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // On Lollipop and later the header gets top padding equal to the status bar height, so its
        // content starts below the status bar; older versions keep the layout's own padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            headerLayout.setPadding(0, ScreenUtils2.getStatusBarHeight(this), 0, 0);
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31872, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        albumGalleryView = (AlbumGalleryView) findViewById(R.id.album_gallery_view);
        headerLayout = findViewById(R.id.flayout_header);
        photoIndexView = findViewById(R.id.tv_photo_index);
    }

    /**
     * 加载图片数据
     */
    private void loadFileInfos() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31869, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // If loading throws, the stack trace is printed and albumFiles keeps its old value, which
        // is null on the first load, so updateIndexText then leaves the counter text unchanged.
        try {
            albumFiles = pictureLoader.loadData(fileDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the counter for the start page right away, since onItemSelected only reports later
        // page changes.
        updateIndexText(selectIndex);
        //加载图片数据
        albumGalleryView.setAlbumData(albumFiles, selectedFiles, selectIndex, maxSelectPhotos);
        // The listener is attached after the data is set, so page and tap callbacks reach this
        // activity from then on.
        albumGalleryView.setOnAlbumListener(this);
    }

    /**
     * 初始相关参数数据
     */
    private void initData() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31871, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Missing extras fall back to defaults here: the image endings below, start index 0, a
        // limit of one picture and folder-based filtering.
        String[] endNames = getIntent().getStringArrayExtra(END_NAMES_KEY);

        if (endNames == null) {
            endNames = new String[]{".jpg", ".png", ".jpeg", "gif"}; //默认只支持图片格式
        }

        endNameFilter = new FileEndNameFilter(endNames);

        //获取从上一个页面传进来的图片目录的File对象
        fileDir = getIntent().getParcelableExtra(FILE_DIR_KEY);
        //初始化已选择的文件集合
        selectedFiles = getIntent().getParcelableArrayListExtra(SELECT_FILEINFOS_KEY);

        selectIndex = getIntent().getIntExtra(CURRENT_SELECT_INDEX_KEY, 0);
        maxSelectPhotos = getIntent().getIntExtra(MAX_SELECT_PHOTOS_KEY, 1);
        isAllFilesDirFilter = getIntent().getBooleanExtra(ALL_FILES_FILTER_KEY, false);
        // Loads only the Picture category, keeping files that pass endNameFilter, with
        // isAllFilesDirFilter choosing between per-folder and all-files loading.
        pictureLoader = new DirectoryLoader(this, FileCategoryHelper.FileCategory.Picture, endNameFilter, isAllFilesDirFilter);
    }

    private void bindListeners() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31870, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);
    }

    @Override
    public void onItemSelected(int index) {

        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 31876, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Keeps the counter in step with the page the gallery now shows.
        updateIndexText(index);
    }

    /**
     * 更新显示当前图片对应索引的文本
     *
     * @param index 当前图片的位置
     */
    public void updateIndexText(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 31878, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        // The index is zero-based and the counter one-based: index 0 in a folder of 12 pictures
        // shows "1/12".
        index += 1;
        // Nothing is written while albumFiles is null, for example after a failed load.
        if (albumFiles != null) {
            String indexStr = index + "/" + albumFiles.size();
            photoIndexView.setText(indexStr);
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31881, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The result is written before super.finish so the caller always receives the selection,
        // whichever way the screen closed.
        returnResult();
        super.finish();
    }

    @Override
    public void onBackPressed() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31879, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Routed through finish instead of super.onBackPressed so the back key also returns a
        // result.
        finish();
    }

    /**
     * 把数据保存到Intent对象中
     */
    private void returnResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31880, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent();
        //没有选择图片时选中当前图片
        if (confirmChosen && selectedFiles.size() == 0) {
            FileInfo fileInfo = albumGalleryView.getCurrentFileInfo();
            selectedFiles.add(fileInfo);
        }
        // The list must be an ArrayList for this cast; it is the same list read from the launch
        // intent, including any change made above.
        intent.putParcelableArrayListExtra(SELECT_FILEINFOS_KEY, (ArrayList<FileInfo>) selectedFiles);
        // The caller tells confirm (1001) from a plain close (RESULT_OK) by this code; both carry
        // the selection list.
        setResult(confirmChosen ? ALBUM_RESULT_SURE_CODE : RESULT_OK, intent);
    }

    @Override
    public void onClick(View v) {

        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31882, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_confirm:
                // The flag is set before finish because returnResult, called from finish, reads it
                // to pick the result code.
                confirmChosen = true;
                finish();
                break;
            default:
                break;
        }
    }

    public static void start(Context context, FileInfo fileDir, List<FileInfo> selectFileInfos, int currentSelectIndex, int maxSelectPhotos, String[] endNames, boolean isAllFilesDirFilter) {
        if (PatchProxy.proxy(new Object[]{context, fileDir, selectFileInfos, currentSelectIndex, maxSelectPhotos, endNames, new Byte(isAllFilesDirFilter ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31873, new Class[]{Context.class, FileInfo.class, List.class, Integer.TYPE, Integer.TYPE, String[].class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Only an Activity can start this screen for a result; any other context makes the call do
        // nothing.
        if (context instanceof Activity) {
            Intent intent = new Intent(context, AlbumPreviewActivity.class);
            intent.putExtra(FILE_DIR_KEY, fileDir);
            // selectFileInfos must be an ArrayList, or this cast throws ClassCastException.
            intent.putParcelableArrayListExtra(SELECT_FILEINFOS_KEY, (ArrayList<FileInfo>) selectFileInfos);
            intent.putExtra(CURRENT_SELECT_INDEX_KEY, currentSelectIndex);
            intent.putExtra(MAX_SELECT_PHOTOS_KEY, maxSelectPhotos);
            intent.putExtra(ALL_FILES_FILTER_KEY, isAllFilesDirFilter);
            intent.putExtra(END_NAMES_KEY, endNames);
            ((Activity) context).startActivityForResult(intent, ALBUM_REQUEST_CODE);
            //当前Activity无动画
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean locked() {
        return true;
    }

    @Override
    public void onPause() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31874, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onPause();
        //当前界面关闭的时候取消动画
        overridePendingTransition(0, 0);
    }

    @Override
    public void toggleHeader() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31875, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The flag flips first, so it already describes the state the animation is heading to.
        headerVisible = !headerVisible;
        if (headerAnimator == null) {
            // Created once on first use; the 0 to 0 values are placeholders replaced by
            // setFloatValues before each start.
            headerAnimator = ObjectAnimator.ofFloat(headerLayout, "translationY", 0, 0);
            headerAnimator.setDuration(animDuration);
        }

        // Cancelling stops a running animation before new start and end values are set. The target
        // is minus the height minus the current offset: with a 120 px header at offset 0 it
        // animates to -120 (hidden), and from -120 it animates to -120 + 120 = 0 (shown).
        headerAnimator.cancel();
        float translationY = -headerLayout.getMeasuredHeight() - headerLayout.getTranslationY();
        headerAnimator.setFloatValues(headerLayout.getTranslationY(), translationY);
        headerAnimator.start();
    }

    @Override
    public void onAlbumClicked(int index) {

        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 31877, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        // A tap only hides the header; when it is already hidden this path leaves it as is.
        if (headerVisible) {
            toggleHeader();
        }
    }
}
