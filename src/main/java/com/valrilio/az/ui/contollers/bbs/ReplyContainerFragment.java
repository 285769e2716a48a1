/*
 * Headless fragment that hosts the reply dialog together with image picking. setReplyParams must
 * be called before showDiscussDialog, or the dialog is never shown. Dialog callbacks are forwarded
 * to the builder's listener and keep selectedPaths in sync. onClickAdd opens the picker, and
 * onActivityResult gathers the chosen paths and reopens the dialog with imageSelected 3. Each time
 * the dialog is shown, a CanSpeakTask is also started, and any unfinished earlier task is
 * cancelled.
 */
package com.valrilio.az.ui.contollers.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.entries.detail.DeviceDiscuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.detail.ReplyDiscussDialogFragment;
import com.valrilio.az.ui.contollers.detail.discuss.CanSpeakTask;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.task.ImageCompressTask;
import com.valrilio.az.utils.image.task.ImageTaskCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The non-UI owner that reuse reply/discuss dialog and photo picking flow.
 */
public class ReplyContainerFragment extends Fragment {

    /**
     * Static, so it is shared by every instance; it is read in onCreate, so a change only affects
     * instances created afterwards.
     */
    public static int maxSelect = 1;

    /**
     * The same list is handed to ImagePickerHelper and to each dialog. It is modified by image
     * deletion and by picker results.
     */
    private final List<String> selectedPaths = new ArrayList<>();
    private ImagePickerHelper photoPicker;
    private AsyncTask<Void, Void, DeviceDiscuss> loadTask;
    private NoOpDiscussListener discussListener;
    private ReplyDialogLauncher.ReplyDialogBuilder replyParams;

    /**
     * Forwards each dialog event to discussListener when one is set, and adds local handling for
     * image deletion and the add button.
     */
    private final ReplyDiscussDialogFragment.DiscussListener discussCallback =
            new ReplyDiscussDialogFragment.DiscussListener() {
                @Override
                public void saveContent(String content, List<String> imgUrls) {
                    if (discussListener != null) {
                        discussListener.saveContent(content, imgUrls);
                    }
                }

                @Override
                public void onDeleteImage(int position) {
                    if (discussListener != null) {
                        discussListener.onDeleteImage(position);
                    }
                    // Bounds check keeps a position beyond the list from throwing; e.g. with one
                    // path, position 1 is ignored here.
                    if (position < selectedPaths.size()) {
                        selectedPaths.remove(position);
                    }
                }

                @Override
                public void discussComplete(PostDiscussResult result, String content,
                                            DiscussBean.ImageObject[] imageObject, String topicId,
                                            VideoItemInfo videoItem) {
                    if (discussListener != null) {
                        discussListener.discussComplete(result, content, imageObject, topicId, videoItem);
                    }
                }

                @Override
                public void onClickAdd() {
                    if (discussListener != null) {
                        discussListener.onClickAdd();
                    }
                    // photoPicker is assigned in onCreate, so this depends on the fragment having
                    // been created.
                    photoPicker.openImageChooser();
                }

                @Override
                public void discussCancel() {
                    if (discussListener != null) {
                        discussListener.discussCancel();
                    }
                }
            };

    public void showDiscussDialog(int imageSelected) {
        if (replyParams == null) {
            return;
        }
        ReplyDiscussDialogFragment fragment = new ReplyDiscussDialogFragment();
        Bundle args = new Bundle();
        // The soft-keyboard flag is true only for imageSelected 1; the picker-result paths pass 3,
        // which sets it false.
        args.putBoolean("showSoft", imageSelected == 1);
        fragment.setArguments(args);
        fragment.setupReplyWithOptions(
                replyParams.content, replyParams.discuss, null, selectedPaths, imageSelected, false);
        // The builder's fullScreen flag decides whether the dialog dims what is behind it.
        fragment.setDimEnabled(replyParams.fullScreen);
        fragment.setListener(discussCallback);
        fragment.setStatisticsParams(replyParams.statisticsParams);
        fragment.setPresetText(replyParams.hint);
        if (!fragment.isAdded()) {
            fragment.show(getChildFragmentManager(), "discuss");
        }
        // Cancels a still-running earlier task so that only the newest dialog receives the
        // CanSpeakTask result.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        loadTask = new CanSpeakTask(getActivity(), fragment).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker's request code with RESULT_OK and non-null data; everything else
        // is left to the superclass.
        if (requestCode == ImagePickerHelper.REQUEST_CODE_STORAGE && resultCode == Activity.RESULT_OK && data != null) {
            // The picker marks camera shots with the "image_from" extra set to
            // "image_from_camera".
            boolean fromCamera =
                    TextUtils.equals(data.getStringExtra("image_from"), "image_from_camera");
            final String photoPath = data.getStringExtra("result_String_take_photo_file");
            // A camera shot is compressed asynchronously, then added to the gallery and appended
            // to the existing selections before the dialog reopens.
            if (fromCamera) {
                TaskHelper taskHelper = new TaskHelper<>();
                taskHelper.setTask(new ImageCompressTask(photoPath));
                taskHelper.setCallback(new ImageTaskCallback(getActivity()) {
                    @Override
                    public void onPostExecute(Code code, Exception e, String result, Void params) {
                        super.onPostExecute(code, e, result, params);
                        RatioUtils.refreshGallery(ReplyContainerFragment.this.getActivity(), photoPath);
                        selectedPaths.add(photoPath);
                        showDiscussDialog(3);
                    }
                });
                taskHelper.execute();
            } else {
                // Gallery picks replace the whole selection; a null array leaves the list empty
                // and the dialog is not reopened.
                String[] paths = data.getStringArrayExtra("result_StringArray_selected_files");
                selectedPaths.clear();
                if (paths != null) {
                    selectedPaths.addAll(Arrays.asList(paths));
                }
                if (!selectedPaths.isEmpty()) {
                    showDiscussDialog(3);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker receives the shared list and the current maxSelect limit.
        photoPicker = new ImagePickerHelper(this, selectedPaths, maxSelect);
    }

    /**
     * The builder's listener becomes the forward target; if it is null, each callback does only
     * its local work.
     */
    public void setReplyParams(@NonNull ReplyDialogLauncher.ReplyDialogBuilder builder) {
        this.replyParams = builder;
        this.discussListener = builder.listener;
    }

    /**
     * Implements every dialog callback with an empty body, so a subclass overrides only the events
     * it needs.
     */
    public static class NoOpDiscussListener implements ReplyDiscussDialogFragment.DiscussListener {
        @Override
        public void saveContent(String content, java.util.List<String> imgUrls) {
        }

        @Override
        public void onDeleteImage(int position) {
        }

        @Override
        public void discussComplete(PostDiscussResult result, String content,
                                    DiscussBean.ImageObject[] imageObject, String topicId, VideoItemInfo item) {
        }

        @Override
        public void discussCancel() {
        }

        @Override
        public void onClickAdd() {
        }
    }
}
