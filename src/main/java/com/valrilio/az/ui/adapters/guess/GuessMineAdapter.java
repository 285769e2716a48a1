/*
 * Builds the fixed menu of the "我的" page and routes taps on its entries. The constructor fills
 * items once with five MineItem entries. onBindViewHolderHF draws each entry's icon, title and
 * bottom divider and stores the entry as the row's tag. onClick reads that tag back and opens the
 * matching screen, calling checkLogin first for every entry except settings. Screens are started
 * from the context that HFAdapter supplies through getContext(), and each method except the
 * constructor first defers to PatchProxy when its result isSupported.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.guess2.EpSubscribedListActivity;
import com.valrilio.az.ui.contollers.guess2.GuessForecastBoughtFragment;
import com.valrilio.az.ui.contollers.guess2.GuessHasBuyActivity;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.menu.attention.AttentionActivity;
import com.valrilio.az.ui.contollers.menu.setting.SettingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的项
 */
public class GuessMineAdapter extends HFAdapter implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    //已购方案
    private final int typeBought = 1;
    //订阅专家
    private final int typeSubscribed = 2;
    //已购大数据
    private final int typeBigData = 3;
    /**
     * The type codes are constant variables because they have constant initializers, which lets
     * onClick use them as case labels; they must stay distinct.
     */
    private final int typeAttention = 4;
    private final int typeSetting = 5;

    private List<MineItem> items = new ArrayList<>();
    /**
     * This is the source label passed to every opened screen, under a different key or argument
     * for each one.
     */
    private String source = "我的";

    public GuessMineAdapter() {
        initItems();
    }

    /**
     * Returns true when ConfigManager reports an auth cookie; otherwise it opens the account
     * dialog and returns false, so callers just skip their navigation.
     */
    private boolean checkLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4881, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!ConfigManager.hasAuthCookie()) {
            AccountDialogActivity.open(getContext(), "我的");
            return false;
        } else {
            return true;
        }
    }

    private void initItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4876, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The last argument is the divider height in dp: 0.5 gives a thin line and 10 gives a
        // thick block, so 已购大数据 and 我的关注 end with 10dp blocks while the other three entries get
        // thin lines.
        items.add(new MineItem(typeBought, "已购方案", R.drawable.ic_dfangan_nor, 0.5f));
        items.add(new MineItem(typeSubscribed, "订阅专家", R.drawable.ic_dzj_nor, 0.5f));
        items.add(new MineItem(typeBigData, "已购大数据", R.drawable.ic_ddsj_nor, 10));
        items.add(new MineItem(typeAttention, "我的关注", R.drawable.ic_wdgz_nor, 10));
        items.add(new MineItem(typeSetting, "设置", R.drawable.ic_set_nor, 0.5f));
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4879, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 4878, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A holder of any other class passes through without being bound.
        if (holder instanceof ViewHolder) {
            ViewHolder holder1 = (ViewHolder) holder;
            MineItem mineItem = items.get(position);
            holder1.logoView.setImageResource(mineItem.iconRes);
            holder1.titleView.setText(mineItem.title);
            // The existing layout params are changed in place, with the left margin decided by the
            // height: 0.5 gives a thin line indented 15dp, and 10 gives a flush 10dp block because
            // heights of 10 or more get margin 0.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder1.bottomLine.getLayoutParams();
            layoutParams.height = ScreenUtils2.dpToPx(getContext(), mineItem.height);
            layoutParams.leftMargin = ScreenUtils2.dpToPx(getContext(), mineItem.height < 10 ? 15 : 0);

            // The tag carries the entry to onClick, and this adapter is the one click listener
            // shared by every row.
            holder.itemView.setTag(mineItem);
            holder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4880, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A view with no MineItem tag yields null, and the click is ignored.
        MineItem item = (MineItem) v.getTag();
        if (item != null) {
            switch (item.type) {
                case typeBought: {
                    if (checkLogin()) {
                        // Here the source travels under the "extra_from" key.
                        Intent intent = new Intent(getContext(), GuessHasBuyActivity.class);
                        intent.putExtra("extra_from", source);
                        getContext().startActivity(intent);
                    }
                }
                break;
                case typeSubscribed: {
                    if (checkLogin()) {
                        EpSubscribedListActivity.open(getContext(), source);
                    }
                }
                break;
                case typeBigData: {
                    if (checkLogin()) {
                        // Opens GuessForecastBoughtFragment inside FragmentProxyActivity by
                        // passing the fragment's class name and title as extras;
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when getContext() is
                        // not an Activity.
                        Intent intent = new Intent(getContext(), FragmentProxyActivity.class);
                        intent.putExtra("intent_string_fragment_name", GuessForecastBoughtFragment.class.getName());
                        intent.putExtra("from", source);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("intent_string_fragment_title", "已购大数据");
                        getContext().startActivity(intent);
                    }
                }
                break;
                case typeAttention: {
                    if (checkLogin()) {
                        AttentionActivity.start(getContext(), 0, source);
                    }
                }
                break;
                // Settings opens without checkLogin, so it is reachable while logged out.
                case typeSetting: {
                    getContext().startActivity(new Intent(getContext(), SettingActivity.class));
                }
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 4877, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // All rows share one layout, so viewType is not consulted.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.layout_guess_mine_item, parent, false));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView titleView;
        public View bottomLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_logo);
            titleView = itemView.findViewById(R.id.tv_title);
            bottomLine = itemView.findViewById(R.id.bottome_line);
        }
    }


    /**
     * Holds one menu entry: type selects the onClick branch, iconRes and title fill the row, and
     * height sets the divider height in dp and its indent.
     */
    public static final class MineItem {
        public int type;
        public String title;
        public int iconRes;
        public float height;

        public MineItem(int type, String title, int iconRes, float height) {
            this.type = type;
            this.title = title;
            this.iconRes = iconRes;
            this.height = height;
        }
    }
}
