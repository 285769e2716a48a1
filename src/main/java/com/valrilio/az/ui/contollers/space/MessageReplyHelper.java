/*
 * Drives a reply dialog for one message inside a host fragment and keeps the unfinished reply on
 * the message itself. startReply stores the message and, when it has both filename and cid, shows
 * a ReplyDiscussDialogFragment preset with the message's saved text and local image paths. It also
 * starts a CanSpeakTask against that dialog. The dialog's listener writes draft text and image
 * edits back into the MessageBean, and the host must forward onActivityResult so picked or camera
 * images are added to the message and the dialog is reopened in mode 3. Until startReply has run,
 * message is null and image results are ignored.
 */
package com.valrilio.az.ui.contollers.space;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.entries.detail.DeviceDiscuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.space.MessageBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.detail.ReplyDiscussDialogFragment;
import com.valrilio.az.ui.contollers.detail.discuss.CanSpeakTask;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.task.ImageCompressTask;
import com.valrilio.az.utils.image.task.ImageTaskCallback;

import java.util.Arrays;
import java.util.List;

public class MessageReplyHelper {
    /**
     * Redirect handle shared by every PatchProxy.proxy call here, including those inside the
     * listener and the compress callback.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only the latest CanSpeakTask is kept; showReplyDialog cancels an unfinished one before
     * starting another.
     */
    private AsyncTask<Void, Void, DeviceDiscuss> discussTask;
    private ReplyDiscussDialogFragment replyDialog;
    private ImagePickerHelper imageSelector;
    private MessageBean message;
    private Fragment fragment;
    
    /**
     * Storing the draft on the message lets the next showReplyDialog restore the same text and
     * images.
     */
    ReplyDiscussDialogFragment.DiscussListener replyListener = new ReplyDiscussDialogFragment.DiscussListener() {

        @Override
        public void onDeleteImage(int num) {
            if (PatchProxy.proxy(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, 25319, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The index is bounds-checked, so for a two-image list a num of 2 or more changes
            // nothing.
            if (message != null && !CollectionUtils.isEmpty(message.local_image_path) && message.local_image_path.size() > num) {
                message.local_image_path.remove(num);
            }
        }

        @Override
        public void onClickAdd() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25320, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // imageSelector is created in showReplyDialog, so this depends on the dialog having
            // been shown first.
            imageSelector.openImageChooser();
        }

        @Override
        public void discussCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25317, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (message != null) {
                // Cancelling clears only the text; the chosen image paths are kept.
                message.local_reply_content = "";
            }
        }

        @Override
        public void discussComplete(PostDiscussResult postDiscussResult, String from, DiscussBean.ImageObject[] returnImageDesc, String returnAudioUrl, VideoItemInfo returnVideoInfo) {
        }

        @Override
        public void saveContent(String content, List<String> imagePaths) {
            if (PatchProxy.proxy(new Object[]{content, imagePaths}, this, changeQuickRedirect, false, 25318, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (message != null) {
                // The list reference is replaced with the dialog's list rather than copied into
                // the old one.
                message.local_reply_content = content;
                message.local_image_path = imagePaths;
            }
        }
    };

    public MessageReplyHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    private void submitReply(MessageBean msg, int mode) {
        if (!PatchProxy.proxy(new Object[]{msg, new Integer(mode)}, this, changeQuickRedirect, false, 25312, new Class[]{MessageBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Both filename and cid are required: filename labels the dialog's source and cid
            // becomes the id of the discussion being replied to; otherwise only a toast appears.
            if (TextUtils.isEmpty(msg.filename) || TextUtils.isEmpty(msg.cid)) {
                ToastUtils.showToast(App.getContext(), "暂时无法回复，请稍后再试");
            } else {
                showReplyDialog(msg, mode);
            }
        }
    }

    public void startReply(MessageBean c) {
        if (PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 25311, new Class[]{MessageBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.message = c;
        // Mode 1 is used for a fresh reply; image results reopen the dialog with mode 3.
        submitReply(c, 1);
    }

    private void showReplyDialog(MessageBean msg, int mode) {
        if (PatchProxy.proxy(new Object[]{msg, new Integer(mode)}, this, changeQuickRedirect, false, 25313, new Class[]{MessageBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A new picker is built each time over the message's own list, so picked paths land in the
        // message.
        imageSelector = new ImagePickerHelper(fragment, msg.local_image_path, 1);
        String msgFrom = msg.filename;
        // Any dialog already shown is dismissed before the field is replaced, so only one stays on
        // screen.
        dismissReplyDialog();
        replyDialog = new ReplyDiscussDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showSoft", true);
        DiscussBean discussBean = new DiscussBean();
        discussBean.id = msg.cid;
        discussBean.username = msg.author;
        replyDialog.setArguments(bundle);
        // The last argument turns image attachment off when the message does not allow comment
        // images.
        replyDialog.setupReplyWithOptions(msgFrom, discussBean, null, msg.local_image_path, mode, !msg.isCommentImageEnable());
        replyDialog.setDimEnabled(false);
        replyDialog.setPresetText(msg.local_reply_content);
        replyDialog.setStatisticsParams(new StatisticsParams().setDiscussSta("消息", null).setUrl(msg.url));
        replyDialog.setListener(replyListener);

        if (!replyDialog.isAdded()) {
            replyDialog.show(fragment.getChildFragmentManager(), "discuss");
        }

        if (discussTask != null && discussTask.getStatus() != AsyncTask.Status.FINISHED) {
            discussTask.cancel(true);
        }
        // The speaking-permission check runs against the new dialog instance.
        discussTask = new CanSpeakTask(fragment.getActivity(), replyDialog).execute(new Void[0]);
    }

    private void dismissReplyDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25315, new Class[0], Void.TYPE).isSupported && replyDialog != null) {
            replyDialog.dismiss();
        }
    }

    public void cancelTask() {
        // Meant for host teardown; a finished task is cancelled too, which has no effect.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25314, new Class[0], Void.TYPE).isSupported && discussTask != null) {
            discussTask.cancel(true);
        }
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 25316, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (message == null) {
            return;
        }
        // A picker result that is not -1 (Activity.RESULT_OK) or has no data reopens the dialog
        // with the images unchanged; results for other request codes are ignored.
        if (requestCode != ImagePickerHelper.REQUEST_CODE_STORAGE || resultCode != -1 || data == null) {
            if (requestCode == ImagePickerHelper.REQUEST_CODE_STORAGE) {
                submitReply(message, 3);
                return;
            }
            return;
        }

        String imagePath;
        // A camera shot is compressed before being added, while gallery picks are used as
        // returned.
        boolean formCarmera = TextUtils.equals(data.getStringExtra("image_from"), "image_from_camera");
        final String takePhotoFile = data.getStringExtra("result_String_take_photo_file");
        if (formCarmera) {
            imagePath = takePhotoFile;
            TaskHelper h = new TaskHelper();
            h.setTask(new ImageCompressTask(imagePath));
            h.setCallback(new ImageTaskCallback(fragment.getActivity()) {
                public void onPostExecute(Code code, Exception exception, String result, Void extra) {
                    if (PatchProxy.proxy(new Object[]{code, exception, result, extra}, this, changeQuickRedirect, false, 25321, new Class[]{Code.class, Exception.class, String.class, Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // After compression the photo is announced to the system, appended to the
                    // message's list, and the dialog is reopened in mode 3.
                    super.onPostExecute(code, exception, result, extra);
                    RatioUtils.notifyImageSaved(fragment.getActivity(), takePhotoFile);
                    message.local_image_path.add(takePhotoFile);
                    if (message.local_image_path.size() > 0) {
                        submitReply(message, 3);
                    }
                }
            });
            h.execute();
            return;
        }
        String[] stringArrayExtra = data.getStringArrayExtra("result_StringArray_selected_files");
        // Gallery results replace the whole list; a null selection leaves it empty, and the dialog
        // is then not reopened.
        message.local_image_path.clear();
        if (stringArrayExtra != null) {
            message.local_image_path.addAll(Arrays.asList(stringArrayExtra));
        }
        if (message.local_image_path.size() > 0) {
            submitReply(message, 3);
        }
    }
    
}
