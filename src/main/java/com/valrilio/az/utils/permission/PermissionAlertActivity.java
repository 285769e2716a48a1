/*
 * Activity with a translucent bar style that asks the system for runtime permissions for a caller
 * and reports back when the user is done. show stores the callback in a static field and starts
 * the activity with the denied permissions and a description. initData shows the text and calls
 * requestPermissions only when the operation extra is 1, the API level is 23 or higher, and both
 * permissions and callback are present. Otherwise it finishes at once without calling the
 * callback. Either result method calls onFinished, and finish clears the callback.
 */
package com.valrilio.az.utils.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.base.BaseExtActivity;
import com.valrilio.az.ui.contollers.common.base.state.BarStyle;
import com.valrilio.az.ui.contollers.common.base.state.BarStyleFactory;
import com.valrilio.az.ui.contollers.common.base.state.TranslucentBarStyle;
import com.valrilio.app.utils.AndPermissionUtils;

/**
 * ================================================
 * 描    述：申请权限提示弹窗
 * ================================================
 */
public class PermissionAlertActivity extends BaseExtActivity<ViewBinding> {

        private static final String PERMISSIONS_KEY = "KEY_INPUT_PERMISSIONS";
        private static final String OPERATION_KEY = "KEY_INPUT_OPERATION";
    private static final String DESC_KEY = "KEY_INPUT_DESC";

    public static void show(Context context, String[] deniedPermissions, String desc, Callback2 callback2) {
        // The callback is static, so only one pending request is tracked, and a second show
        // replaces the first caller's callback.
        callback = callback2;
        Intent intent = new Intent(context, PermissionAlertActivity.class);
        intent.putExtra(OPERATION_KEY, 1);
        intent.putExtra(PERMISSIONS_KEY, deniedPermissions);
        intent.putExtra(DESC_KEY, desc);
        // FLAG_ACTIVITY_NEW_TASK lets show be called with a non-activity context such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static final int REQUEST_CODE = 1;

    @Override
    public void finish() {
        // Clearing here stops the static field from keeping the caller after the screen closes,
        // and it makes any later result call skip onFinished.
        callback = null;
        super.finish();
    }

    private static Callback2 callback;

    @Override
    public BarStyle initSwipeBack() {
        return BarStyleFactory.createStyle(TranslucentBarStyle.class);
    }

    private TextView titleView;
    private TextView descView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_alert;
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewById(R.id.tv_title);
                descView = (TextView) findViewById(R.id.tv_desc);
    }

    @Override
    public void initData() {
        Intent in = getIntent();
        String desc = in.getStringExtra(DESC_KEY);
        descView.setText(desc);
        // The title is derived from the description text; an empty result leaves the title from
        // the layout.
        String key = AndPermissionUtils.getDescriptionTitle(desc);
        if (!TextUtils.isEmpty(key)) {
            titleView.setText(key);
        }
        int operation = in.getIntExtra(OPERATION_KEY, 0);
        if (operation == 1) {
            String[] permissions = in.getStringArrayExtra(PERMISSIONS_KEY);
            if (Build.VERSION.SDK_INT >= 23) {
                if (permissions != null && callback != null) {
                    requestPermissions(permissions, REQUEST_CODE);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public ViewBinding applyTheme() {
        return null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (callback != null) {
            callback.onFinished();
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callback != null) {
            callback.onFinished();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed, so the user cannot leave before a result arrives, which would skip
            // onFinished.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public interface Callback2 {

        void onFinished();

    }
}
