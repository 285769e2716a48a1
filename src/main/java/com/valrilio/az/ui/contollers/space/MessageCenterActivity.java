/*
 * Hosts the message center as a thin activity that puts a MessageCenterFragment into its
 * container, passes the launch intent's extras to it, and then asks PushDialogManager to show the
 * message guide dialog. open is the entry point. applyTheme supplies the layout binding and
 * initSwipeBack the bar style.
 */
package com.valrilio.az.ui.contollers.space;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.databinding.ActivityMessageCenterBinding;
import com.valrilio.az.ui.contollers.common.base.BaseExtActivity;
import com.valrilio.az.ui.contollers.common.base.state.BarStyle;
import com.valrilio.az.ui.contollers.common.base.state.BarStyleFactory;
import com.valrilio.az.ui.contollers.common.base.state.EmptyBarStyle;
import com.valrilio.az.ui.contollers.detail.manager.PushDialogManager;
import com.valrilio.az.ui.contollers.detail.manager.NotificationGuideDialogs;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseExtActivity<ActivityMessageCenterBinding> {
    /**
     * Patch redirect hook that PatchProxy checks at the start of the methods below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Puts the source under the key from, which initData then hands to the fragment as part of its
     * arguments. A Context that is not an Activity has no task to join, so FLAG_ACTIVITY_NEW_TASK
     * is added for it; Activity callers start the page in their own task.
     */
    public static void open(Context context, String from) {

        if (PatchProxy.proxy(new Object[]{context, from}, null, changeQuickRedirect, true, 25256, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        Intent intent = new Intent(context, MessageCenterActivity.class);
        intent.putExtra("from", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public BarStyle initSwipeBack() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25257, new Class[0], BarStyle.class);
        if (result.isSupported) {
            return (BarStyle) result.result;
        }
        return BarStyleFactory.createStyle(EmptyBarStyle.class);
    }

    /**
     * No listeners are set at the activity level.
     */
    @Override
    public void initListener() {

    }

    /**
     * Replaces whatever is in layout_container with a new fragment each time it runs.
     * commitAllowingStateLoss lets the commit go through even after state has been saved, at the
     * cost of that change not being restored. The guide dialog is requested through
     * showIntervalSystemDialog.
     */
    @Override
    public void initData() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25259, new Class[0], void.class).isSupported) {
            return;
        }
        Fragment fragment = new MessageCenterFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_container, fragment)
                .commitAllowingStateLoss();


        PushDialogManager
                .obtain(this)
                .showIntervalSystemDialog(NotificationGuideDialogs.msgGuideDialog());
    }

    /**
     * Inflates the view binding from this activity's layout inflater.
     */
    @Override
    public ActivityMessageCenterBinding applyTheme() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25258, new Class[0], ActivityMessageCenterBinding.class);
        if (result.isSupported) {
            return (ActivityMessageCenterBinding) result.result;
        }
        return ActivityMessageCenterBinding.inflate(getLayoutInflater());
    }
}
