/*
 * Hosts MessageInnerFragment in a container and passes the launch extras (from, id, title)
 * unchanged as the fragment's arguments, then asks PushDialogManager to show the message
 * notification guide dialog.
 */
package com.valrilio.az.ui.contollers.space;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.valrilio.az.R;
import com.valrilio.az.databinding.ActivityMessageInnerBinding;
import com.valrilio.az.ui.contollers.common.base.BaseExtActivity;
import com.valrilio.az.ui.contollers.common.base.state.BarStyle;
import com.valrilio.az.ui.contollers.common.base.state.BarStyleFactory;
import com.valrilio.az.ui.contollers.common.base.state.EmptyBarStyle;
import com.valrilio.az.ui.contollers.detail.manager.PushDialogManager;
import com.valrilio.az.ui.contollers.detail.manager.NotificationGuideDialogs;

public class MessageInnerActivity extends BaseExtActivity<ActivityMessageInnerBinding> {

    public static void start(Context context, String id, String from, String title){
        Intent intent = new Intent(context, MessageInnerActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        // A context that is not an Activity can't start an activity without a task, so NEW_TASK is
        // added.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public BarStyle initSwipeBack() {
        return BarStyleFactory.createStyle(EmptyBarStyle.class);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

        Fragment fragment = new MessageInnerFragment();
        fragment.setArguments(getIntent().getExtras());

        // Using commitAllowingStateLoss avoids an exception if state was already saved, but the
        // transaction may then be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_container, fragment)
                .commitAllowingStateLoss();

        // Whether the dialog actually appears this time is left to PushDialogManager.
        PushDialogManager.obtain(this).showIntervalSystemDialog(NotificationGuideDialogs.msgGuideDialog());
    }

    @Override
    public ActivityMessageInnerBinding applyTheme() {
        return ActivityMessageInnerBinding.inflate(getLayoutInflater());
    }
}
