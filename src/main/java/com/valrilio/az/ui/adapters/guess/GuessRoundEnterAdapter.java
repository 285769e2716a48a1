/*
 * Shows the expert channel's entry shortcuts, each an icon and a title, and routes taps on them.
 * updateData stores the calling page, rebuilds the list and skips helper entries for special
 * vendors. Binding tags each item view with its bean and makes the adapter itself the shared click
 * listener. onClick reads that tag and opens the entry's URL if it has one. Otherwise it picks a
 * screen by the entry's type key, sets a secondary pay label and reports a statistics event
 * carrying the page from the last updateData.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.VendorUtils;
import com.valrilio.az.entries.guess.GuessMainTypeEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.guess.GuessTeamRecordActivity;
import com.valrilio.az.ui.contollers.guess2.EpPlanActivity;
import com.valrilio.az.ui.contollers.guess2.EpSubscribeListActivity;
import com.valrilio.az.ui.contollers.guess2.GuessBettingHomeActivity;
import com.valrilio.az.ui.contollers.guess2.GuessCardListActivity;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.contollers.guess2.GuessWelfareFragment;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GuessRoundEnterAdapter extends HFAdapter implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Public and mutable; updateData clears and refills it in place.
     */
    public List<GuessMainTypeEntity.AcBean> items = new ArrayList<>();

    public GuessRoundEnterAdapter(Context context, String title) {
        super(false);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        // The tag check ignores clicks from views this adapter did not bind with an AcBean.
        if (v.getTag() instanceof GuessMainTypeEntity.AcBean) {
            GuessMainTypeEntity.AcBean ac = (GuessMainTypeEntity.AcBean) v.getTag();
            // A non-empty URL takes priority over the type key. The early return keeps the event
            // below from being reported a second time.
            if (!TextUtils.isEmpty(ac.url)) {
                // A login gate applies only when the entry asks for it. If the user is not logged
                // in, checkLogin shows the login dialog and nothing is opened or reported.
                if (ac.login && !checkLogin()) return;
                ListUtils.openUrl(v.getContext(), ac.url, "主页_专家频道");
                // The secondary pay label is set for URL entries only when their source flag is
                // true.
                if (ac.source) {
                    GuessPayConfig.setSecondary("专家频道_" + ac.tt);
                }
                StatisticsReporter.reportEvent("主页_专家频道", "点击" + ac.tt, new StatisticsParams().setFrom(fromPage));
                return;
            }
            // If the type key matches none of these branches, nothing is opened, but the click is
            // still reported below.
            if (TextUtils.equals("set_card", ac.t)) {
                GuessCardListActivity.open(getContext(), "专家_推荐");
                GuessPayConfig.setSecondary("专家频道_" + ac.tt);
            } else if (TextUtils.equals("plan", ac.t)) {
                EpPlanActivity.open(getContext(), "专家_推荐", null);
                GuessPayConfig.setSecondary("专家频道_" + ac.tt);
            } else if (TextUtils.equals("ep_subs", ac.t)) {
                EpSubscribeListActivity.start(getContext(), "专家_推荐", null, null);
                GuessPayConfig.setSecondary("专家频道_" + ac.tt);
            } else if (TextUtils.equals("record", ac.t)) {
                GuessTeamRecordActivity.open(getContext(), "专家_推荐");
                GuessPayConfig.setSecondary("专家频道_" + ac.tt);
            } else if (TextUtils.equals("welfare", ac.t)) {
                // Welfare always requires login, whatever the entry's login flag says.
                if (!checkLogin()) return;
                GuessWelfareFragment.start(v.getContext(), "专家_推荐", null);
                GuessPayConfig.setSecondary("专家频道_" + ac.tt);
            } else if (TextUtils.equals("helper", ac.t)) {
                GuessBettingHomeActivity.open(v.getContext(),
                        null, "主页_专家频道");
            }
            StatisticsReporter.reportEvent("主页_专家频道", "点击" + ac.tt, new StatisticsParams().setFrom(fromPage));
        }
    }

    /**
     * Returns true when already logged in. Otherwise it opens the account dialog from the
     * application context and returns false so the caller can stop.
     */
    private boolean checkLogin() {
        if (AccountManager.isLoggedIn()) {
            return true;
        }
        AccountDialogActivity.open(App.getContext(), "专家_推荐");
        return false;
    }

    /**
     * Stays null until updateData is first called, so earlier clicks report a null source page.
     */
    private String fromPage;
    private String title;

    public void updateData(List<GuessMainTypeEntity.AcBean> ac, String from) {
        this.fromPage = from;
        items.clear();
        if (ac != null) {
            for (GuessMainTypeEntity.AcBean acSource : ac) {
                // Helper entries are hidden for special vendors
                boolean isH = TextUtils.equals("helper", acSource.t) || (acSource.url != null && acSource.url.contains("guess.appsite.example/helper/home"));
                if (isH) {
                    if (VendorUtils.isSpecialVendor()) {
                        continue;
                    }
                }
                items.add(acSource);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCountHF() {
        return items.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            GuessMainTypeEntity.AcBean acBean = items.get(position);
            MyHolder myHolder = (MyHolder) holder;
            myHolder.titleText.setText(acBean.tt);
            ImageLoader.loadImage(myHolder.iconImage, acBean.p);
            // One listener, the adapter, serves every item. The tag is reset on each bind so a
            // recycled view reports the bean it now shows.
            myHolder.itemView.setOnClickListener(this);
            myHolder.itemView.setTag(acBean);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_guess_recommend_enter, parent, false));

    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public ImageView iconImage;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_value);
            iconImage = itemView.findViewById(R.id.iv_head);
        }

    }
}
