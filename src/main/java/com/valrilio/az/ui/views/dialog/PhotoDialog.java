/*
 * Builds a bottom popup for changing an avatar, with buttons to pick from the album, take a photo,
 * view the current picture or choose a default avatar. Every constructor chains into the
 * six-argument one, which looks up the buttons, builds an ImagePickerHelper and registers this
 * class as the single click listener. onClick compares the clicked view with each stored button,
 * reports an analytics event, starts the chosen action and dismisses the popup. Showing and
 * dismissing the popup are each reported as page events.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.menu.account.UserDefaultAvatarActivity;
import com.valrilio.az.ui.views.bottompopupview.BottomPopupView;
import com.valrilio.az.ui.views.imagebrowser.ImageBrowserActvity;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.List;

/**
 * 头像选择弹出框
 *
 */
public class PhotoDialog extends BottomPopupView implements View.OnClickListener {

    /**
     * 相册
     */
    private Button albumButton;
    /**
     * 拍照
     */
    private Button photographButton;
    /**
     * 查看图片
     */
    private Button viewPictureButton;
    /**
     * 使用默认头像
     */
    private Button defaultAvatarButton;
    /**
     * 取消按钮
     */
    private Button cancelButton;
    /**
     * 点击的view
     */
    private View anchorView;
    /**
     * Host activity; it is used to open the image browser and, when there is no fragment, the
     * default-avatar screen.
     */
    private Activity activity;
    /**
     * 选择的图片列表
     */
    private List<String> photoList;
    /**
     * 1 选取一张图片
     */
    private int photoType = 1;
    /**
     * Built in the six-argument constructor from the fragment when there is one, otherwise from
     * the activity; the album and camera actions both go through it.
     */
    private ImagePickerHelper photoPicker;
    private Fragment fragment;
    private String imageUrl; //请求网络链接图片

    /**
     * @param fragment             fragment
     * @param imageStoragePath     存储拍照的图片路径地址
     * @param compressStoragePaths 压缩的压缩存放地址
     *                             <p>
     *                             photoType  判断选取一张图片 还是 选择多张图片 1 选取一张图片
     */
    public PhotoDialog(Fragment fragment, String imageStoragePath, List<String> compressStoragePaths, int photoType, String imageUrl, View anchorView) {
        // Chains with fragment.getActivity() as the host, so the fragment must already be
        // attached, or the host activity is null.
        this(fragment.getActivity(), imageStoragePath, fragment, compressStoragePaths, photoType, imageUrl);
        this.fragment = fragment;
        // Only this constructor sets anchorView; the other constructors leave it null.
        this.anchorView = anchorView;
    }

    /**
     * Does nothing if the picker was never created; the album button dismisses the popup either
     * way.
     */
    private void getPhotoAlbum() {
        if (photoPicker != null) {
            photoPicker.openImageChooser();
        }
    }

    private void getPhotograph() {
        if (photoPicker != null) {
            photoPicker.openCamera();
        }
    }

    /**
     * Each branch reports its event before acting and dismisses afterwards. The view-picture
     * branch dismisses only when its condition holds; otherwise the popup stays open.
     */
    @Override
    public void onClick(View v) {
        if (v == albumButton) {
            StatisticsReporter.trackEvent("修改头像", "点击从相册选择", new StatisticsParams()
            );
            getPhotoAlbum();
            dismissPopup();
        } else if (v == photographButton) {
            StatisticsReporter.trackEvent("修改头像", "点击拍照", new StatisticsParams()
            );
            getPhotograph();
            dismissPopup();
        } else if (v == viewPictureButton) {
            StatisticsReporter.trackEvent("修改头像", "点击查看大图", new StatisticsParams()
            );
            // Opens the image whenever there is an anchorView or a non-empty image URL.
            if (anchorView != null || !TextUtils.isEmpty(imageUrl)) {
                if (activity != null) {
                    ImageBrowserActvity.open(activity, imageUrl);
                }
                dismissPopup();
            }
        } else if (v == defaultAvatarButton) {
            StatisticsReporter.trackEvent("修改头像", "点击默认头像", new StatisticsParams()
            );
            // The fragment is tried first, so a dialog built with a fragment always starts the
            // default-avatar screen from that fragment.
            if (fragment != null) {
                UserDefaultAvatarActivity.startFromFragment(fragment);
            } else if (activity != null) {
                UserDefaultAvatarActivity.startFromActivity(activity);
            }
            dismissPopup();
        } else if (v == cancelButton) {
            dismissPopup();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        StatisticsReporter.trackPage("修改头像", "退出弹窗", new StatisticsParams()
        );

    }

    @Override
    public void onShow() {
        super.onShow();
        StatisticsReporter.trackPage("修改头像", "进入弹窗", new StatisticsParams()
        );
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_photo;
    }

    /**
     * Uses single-image mode (photoType 1) with no fragment and no image URL, so the view-picture
     * button is hidden.
     */
    public PhotoDialog(Activity context, String imageStoragePath, List<String> compressStoragePaths) {
        this(context, imageStoragePath, null, compressStoragePaths, 1, null);
    }

    /**
     * Passes a null storage path, so the picker is built without a path for camera output.
     */
    public PhotoDialog(Activity context, List<String> compressStoragePaths, int photoType) {
        this(context, null, null, compressStoragePaths, photoType, null);
    }


    public PhotoDialog(Activity context, String imageStoragePath, Fragment fragment, List<String> compressStoragePaths, int photoType, String imageUrl) {
        super(context);
        this.activity = context;
        this.fragment = fragment;
        this.photoList = compressStoragePaths;
        this.photoType = photoType;
        this.imageUrl = imageUrl;
        // These lookups expect the dialog_photo views to exist once super(context) returns; a
        // missing id would leave a null button and fail when the listener is set below.
        albumButton = (Button) findViewById(R.id.dialog_photo_album);
        photographButton = (Button) findViewById(R.id.dialog_photo_photograph);
        viewPictureButton = (Button) findViewById(R.id.dialog_see_picture);
        defaultAvatarButton = findViewById(R.id.btn_default_avatar);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        // The fragment field is tested rather than the parameter, although both hold the same
        // value at this point.
        if (this.fragment != null) {
            photoPicker = new ImagePickerHelper(fragment, imageStoragePath, compressStoragePaths, photoType);
        } else {
            photoPicker = new ImagePickerHelper(context, imageStoragePath, compressStoragePaths, photoType);
        }

        // A null or empty image URL hides the view-picture button. For example, the three-argument
        // constructor passes null, so the button is GONE.
        if (TextUtils.isEmpty(this.imageUrl)) {
            viewPictureButton.setVisibility(GONE);
        } else {
            viewPictureButton.setVisibility(VISIBLE);
        }

        albumButton.setOnClickListener(this);
        photographButton.setOnClickListener(this);
        viewPictureButton.setOnClickListener(this);
        defaultAvatarButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

}
