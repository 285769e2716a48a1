/*
 * Renders a world-cup offer page as up to three stacked sections and handles taps on their item
 * buttons. bindEntry picks the scheme, coupon and subs sections from an entry. bindView draws each
 * section's banner and fills its rows through a nested WorldCupSetItemAdapter, which sends button
 * clicks back to this class. onClick requires a login, then for the tapped item shows its pop
 * dialog, opens its url, or, if both are unavailable, requests an order through a lazily created
 * GuessOrderRequester that releaseController can cancel.
 */
package com.valrilio.az.ui.adapters.guess;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.guess.GuessFootballWorldCupSetEntry;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.guess2.AddWechatDailog2;
import com.valrilio.az.ui.contollers.guess2.EpLiveBannerView;
import com.valrilio.az.ui.contollers.guess2.GuessOrderRequester;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.app.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class WorldCupSetListAdapter extends LinearAdapter2<GuessFootballWorldCupSetEntry.ListData> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first order request that can find an Activity from the clicked view, then
     * reused for later requests.
     */
    private GuessOrderRequester controller;
    /**
     * Passed on to URL opening, the login screen, the dialog and the order requester.
     */
    private String sourceTag;

    public WorldCupSetListAdapter(Context context, String sourceTag) {
        super(context);
        this.sourceTag = sourceTag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_guess_world_cup_set_list;
    }

    @Override
    public void bindView(int i, GuessFootballWorldCupSetEntry.ListData item, View convertView) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), item, convertView}, this, changeQuickRedirect, false, 5115, new Class[]{Integer.TYPE, GuessFootballWorldCupSetEntry.ListData.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        ((EpLiveBannerView) convertView.findViewById(R.id.banner)).render(item.t, 10, 10, true);
        LinearVerticalLayout llData = (LinearVerticalLayout) convertView.findViewById(R.id.ll_data);
        // A new item adapter is created on each bind, with this class as its click listener, so
        // onClick below sees every item button.
        LinearAdapter2<GuessFootballWorldCupSetEntry.Item> adapterItem = new WorldCupSetItemAdapter(convertView.getContext(), this);
        adapterItem.setData(item.list);
        llData.setAdapter(adapterItem);
    }

    public void bindEntry(GuessFootballWorldCupSetEntry entry) {
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 5116, new Class[]{GuessFootballWorldCupSetEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sections are added in the fixed order scheme, coupon, subs. Each one is skipped when it
        // is null or its list is empty, and a null entry yields an empty list.
        List<GuessFootballWorldCupSetEntry.ListData> listDataList = new ArrayList<>();
        if (!(entry == null || entry.scheme == null || ListUtils.size(entry.scheme.list) <= 0)) {
            listDataList.add(entry.scheme);
        }
        if (!(entry == null || entry.coupon == null || ListUtils.size(entry.coupon.list) <= 0)) {
            listDataList.add(entry.coupon);
        }
        if (!(entry == null || entry.subs == null || ListUtils.size(entry.subs.list) <= 0)) {
            listDataList.add(entry.subs);
        }
        super.setData(listDataList);
        notifyDataChanged();
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5118, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only views tagged with an Item are handled. The instanceof test runs first, so untagged
        // clicks never trigger the login prompt. When the user is logged out, checkLogin opens the
        // login screen and the click goes no further.
        if ((v.getTag() instanceof GuessFootballWorldCupSetEntry.Item) && checkLogin()) {
            GuessFootballWorldCupSetEntry.Item item = (GuessFootballWorldCupSetEntry.Item) v.getTag();
            // A pop dialog takes priority over the url. The order request runs only when
            // ListUtils.openUrl returns false.
            if (item.pop != null) {
                showPopDialog(v, item.pop);
            } else if (!ListUtils.openUrl(v.getContext(), item.url, this.sourceTag)) {
                openItemDetail(v, item);
            }
        }
    }

    private void showPopDialog(View v, GuessFootballWorldCupSetEntry.Pop pop) {
        if (PatchProxy.proxy(new Object[]{v, pop}, this, changeQuickRedirect, false, 5120, new Class[]{View.class, GuessFootballWorldCupSetEntry.Pop.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is shown when no Activity can be found for the view.
        Activity activity = ActivityUtils.getActivity(v);
        if (activity != null) {
            new AddWechatDailog2(activity, this.sourceTag).bind(pop).show();
        }
    }

    private boolean checkLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5119, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // On false, the login screen has already been started with the application context and
        // this class's source tag, and the caller must not continue.
        if (AccountManager.isLoggedIn()) {
            return true;
        }
        AccountDialogActivity.open(App.getContext(), this.sourceTag);
        return false;
    }

    private void openItemDetail(View v, GuessFootballWorldCupSetEntry.Item item) {
        if (PatchProxy.proxy(new Object[]{v, item}, this, changeQuickRedirect, false, 5121, new Class[]{View.class, GuessFootballWorldCupSetEntry.Item.class}, Void.TYPE).isSupported) {
            return;
        }
        // If no Activity can be found the controller stays null and no request is made.
        if (this.controller == null) {
            Activity activity = ActivityUtils.getActivity(v);
            if (activity != null) {
                this.controller = new GuessOrderRequester(activity, null, this.sourceTag);
            }
        }
        if (this.controller != null) {
            // Requests an order of kind "wcup" for the item's id, with the last two arguments
            // null.
            this.controller.requestWorldCupApplyOrder("wcup", item.id, null, null);
        }
    }


    /**
     * Cancels any request on the controller but keeps the instance, so a later tap reuses it.
     */
    public void releaseController() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5117, new Class[0], Void.TYPE).isSupported && this.controller != null) {
            this.controller.cancelRequest();
        }
    }
}
