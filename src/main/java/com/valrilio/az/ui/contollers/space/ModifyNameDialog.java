/*
 * Shows a rename dialog whose input is pre-filled with the stored user name and whose tip line
 * comes from remote config. On confirm, a non-empty name is either sent to the server through
 * UpdateUserInfoTask, with updateCallback handling the reply, or in local mode passed straight to
 * the NameChangeListener. Dismissing the dialog cancels an update still in flight. initViews must
 * run before setNameHint, because initViews is where the input view is looked up.
 */
package com.valrilio.az.ui.contollers.space;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.TipConfigEntity;
import com.valrilio.az.ui.views.dialog.CommonWithImgDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class ModifyNameDialog extends CommonWithImgDialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These are the values for mode. onSureClick sends the name to the server only when mode
     * equals modeServer, and any other value takes the local listener path.
     */
    public static int modeServer = 0;
    public static int modeLocal = 1;
    private EditText nameInput;
    private NameChangeListener listener;
    private TextView tipView;
    private UpdateUserInfoTask updateTask;
    private int mode;

    /**
     * The mode is fixed here and decides the confirm path later. The input text comes from local
     * storage in initViews.
     */
    public ModifyNameDialog(Activity activity, int mode, String name) {
        super(activity, false);
        this.mode = mode;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25329, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initViews();
        nameInput = findViewById(R.id.edt_name);
        tipView = findViewById(R.id.tv_tip);
        showTip();

        titleView.setText(R.string.modify_name);
        subTitleView.setVisibility(View.GONE);
        nameInput.setVisibility(View.VISIBLE);
        // An absent key leaves the field empty.
        String name = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
        nameInput.setText(name);
        sureView.setText(activity.getString(R.string.modify_name_sure));
    }

    @Override
    public void close() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25333, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityUtils.hideSoftInput(nameInput);
        super.close();

    }

    @Override
    public void onSureClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onSureClick();
        // Only emptiness is checked, so a single space (length 1) is accepted as a name.
        if (!TextUtils.isEmpty(nameInput.getText().toString())) {
            if (mode == modeServer) {
                // Only the name is sent, and the other three fields are passed as null.
                updateTask = new UpdateUserInfoTask(activity, nameInput.getText().toString(), null, null, null);
                updateTask.setListener(updateCallback);
                updateTask.execute();
            } else {
                // With no listener nothing happens and the dialog stays open. Otherwise the dialog
                // is dismissed first and then the listener gets the raw input text.
                if (listener != null) {
                    dismiss();
                    listener.onNameChanged(nameInput.getText().toString());
                }
            }
        } else {
            // Empty input shows a fixed toast text and keeps the dialog open.
            ToastUtils.showText(getDialogContext(), "不能为空");
        }
    }

    public void showTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25330, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TipConfigEntity.Rename tipObj = ConfigManager.getConfig().tip.rename;
        // The tip is shown only when the rename tip exists with non-empty text. Otherwise the view
        // is hidden so no blank line remains.
        if (tipObj != null && !TextUtils.isEmpty(tipObj.tip)) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(tipObj.tip);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * A null result means the request failed. Any non-empty info is shown whatever the status.
     * Only status "success" hides the keyboard, passes the server-returned name to the listener
     * and closes the dialog; any other status leaves the dialog open for another try.
     */
    UpdateUserInfoTask.UserInfoCallback updateCallback = new UpdateUserInfoTask.UserInfoCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResult(UpdateUserInfoTask.UserInfoResult result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 25335, new Class[]{UpdateUserInfoTask.UserInfoResult.class}, Void.TYPE).isSupported) {
                return;
            }
            if (result == null) {
                ToastUtils.showTextRes(getDialogContext(), R.string.hint_network_error);
                return;
            }
            if (!TextUtils.isEmpty(result.info)) {
                ToastUtils.showText(getDialogContext(), result.info);
            }
            if (TextUtils.equals("success", result.status)) {// 成功
                ActivityUtils.hideSoftInput(nameInput);
                if (listener != null) {
                    listener.onNameChanged(result.userName);
                }
                dismiss();
            }
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 25332, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDismiss(dialog);
        // An update still running is cancelled, with interruption allowed, once the dialog goes
        // away.
        if (updateTask != null && updateTask.getStatus() != AsyncTask.Status.FINISHED) {
            updateTask.cancel(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rename;
    }

    public void setListener(NameChangeListener listener) {
        this.listener = listener;
    }

    public void setNameHint(String hint) {
        if (PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 25331, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty hint leaves the current hint unchanged.
        if (!TextUtils.isEmpty(hint)) {
            nameInput.setHint(hint);
        }

    }


    public interface NameChangeListener {
        void onNameChanged(String name);
    }
}
