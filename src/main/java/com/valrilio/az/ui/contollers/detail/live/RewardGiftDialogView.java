/*
 * Shows the reward gifts of a RewardGiftResult as a horizontally paged grid and lists the balance,
 * gold and title from the same result. It passes the chosen gift to a SubmitListener. The
 * constructor relies on call order: setResult fills the gift list, setupGrid sizes the page
 * indicator from it, and the Adapter copies it into page-ordered slots padded with empty
 * placeholders. A tap on a gift goes through the adapter's listener, which records the selection
 * and enables submit. Submit hands the gift and a PurchaseCallback to the listener; the callback
 * re-enables the button and refreshes the balance and gold text.
 */
package com.valrilio.az.ui.contollers.detail.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.reward.RewardGiftResult;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.task.UserTaskFragment;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.WalletRechargeActivity;
import com.valrilio.az.ui.views.PageIndicatorView;
import com.valrilio.az.ui.views.recycler.GridPagerSnapHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Locale;

public class RewardGiftDialogView extends LinearLayout
        implements View.OnClickListener {
    private final RecyclerView recyclerView;
    private final View submitButton;
    private final View balanceView;
    private final TextView balanceCoinText;
    private final TextView titleText;
    private final PageIndicatorView pageIndicator;
    private final Adapter adapter;
    /**
     * Gifts in the order the result lists them; setResult fills it, setupGrid reads its size for
     * the page count, and the Adapter constructor copies it into its own padded slot order.
     */
    private final ArrayList<RewardGiftResult.RewardGift> gifts = new ArrayList<>();
    private final Context context;
    private final TextView goldCountText;
    private final View goldLayout;
    private SubmitListener submitListener;
    private ItemClickListener itemClickListener;
    private RewardGiftResult result;
    private BalanceClickListener balanceClickListener;
    private DismissListener dismissListener;
    private ImageSetting imageSetting;

    public RewardGiftDialogView(Context context, LayoutInflater inflater, RewardGiftResult result, int selectGiftId) {
        super(context);
        this.context = context;
        // 是夜间模式
        boolean isNightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        // Night mode picks the night icon variant for placeholder, error and fallback alike; every
        // item image load uses this setting.
        imageSetting = new ImageSetting.ImageSettingBuilder()
                .placeholder(isNightMode ? R.drawable.ic_8_n : R.drawable.ic_8)
                .error(isNightMode ? R.drawable.ic_8_n : R.drawable.ic_8)
                .fallback(!isNightMode ? R.drawable.ic_8 : R.drawable.ic_8_n)
                .build();
        inflater.inflate(getInflaterLayoutId(), this);
        //获取RecyclerView
        recyclerView = findViewById(R.id.switch_recyclerView);
        submitButton = findViewById(R.id.tv_submit);
        balanceView = findViewById(R.id.v_balance);
        balanceCoinText = findViewById(R.id.tv_balance_coin);
        titleText = findViewById(R.id.tv_title);
        pageIndicator = findViewById(R.id.center_indicatorView);
        goldCountText = findViewById(R.id.tv_gold_count);
        goldLayout = findViewById(R.id.layout_gold);
        submitButton.setOnClickListener(this);
        balanceView.setOnClickListener(this);
        goldLayout.setOnClickListener(this);
        // Registering this view makes the top area consume taps, but onClick has no branch for its
        // id, so a tap there does nothing else.
        findViewById(R.id.reward_top).setOnClickListener(this);
        // Must run before setupGrid and the adapter, since both read gifts; with an empty list the
        // grid would show a single page of placeholders.
        setResult(result, false);
        //设置grid
        int spanCount = getShowStyle() < 2 ? 1 : 2; //设置grid的行数
        int columnCount = 4; //设置每页的列数
        setupGrid(context, spanCount, columnCount);
        //设置适配器
        adapter = new Adapter(context, gifts, spanCount, columnCount);
        recyclerView.setAdapter(adapter);
        //禁用变更动画，保证选中状态替换时不会有交叉的淡入淡出效果
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        // The adapter reports clicks to this wrapper, so the outer itemClickListener is called
        // only after the highlight has moved and submit is enabled.
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(Adapter gridAdapter, RecyclerView.ViewHolder holder, int position) {
                adapter.setSelectedPosition(position);
                submitButton.setEnabled(true);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(gridAdapter, holder, position);
                }
            }
        });

        // selectGiftId is used directly as an adapter slot position after reordering. With one row
        // (4 slots a page), slot 6 scrolls to (6/4)*4 = 4, the first slot of the second page.
        if (selectGiftId != -1) {
            submitButton.setEnabled(true);
            adapter.setSelectedPosition(selectGiftId);
            if (getShowStyle() == 1) {
                recyclerView.scrollToPosition((selectGiftId / 4) * 4);
            }
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Can return null when the theme does not define the attribute, in which case the selected
     * cell simply gets no background.
     */
    public Drawable getItemSelectDrawable() {
        return ThemeResolver.getThemeDrawableOrNull(context, R.attr.bg_item_reward_gift);
    }

    public int getShowStyle() {
        return ConfigManager.getConfig().reward.show_style;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The button is disabled while the purchase runs so repeated taps cannot submit again;
        // both callback paths re-enable it. Nothing happens without a listener or when the
        // selected slot holds no gift.
        if (id == R.id.tv_submit) {
            if (submitListener != null) {
                RewardGiftResult.RewardGift gift = adapter.getSelectedGift();
                if (gift != null) {
                    submitButton.setEnabled(false);
                    submitListener.onSubmit(gift, new PurchaseCallback() {
                        @Override
                        public void onSuccess(String remain, String gold) {
                            submitButton.setEnabled(true);
                            //更新余额
                            if (!TextUtils.isEmpty(remain)) {
                                final String formatted = formatBalance(remain);
                                balanceCoinText.setText(formatted);
                            }
                            //更新金币
                            if (!TextUtils.isEmpty(gold)) {
                                final String formatted = formatGold(gold);
                                goldCountText.setText(formatted);
                            }
                        }

                        @Override
                        public void onFailure() {
                            submitButton.setEnabled(true);
                        }
                    });
                }
            }
        } else if (id == R.id.v_balance) {
            // Opens the recharge screen with extras naming where it came from; the balance
            // listener is told only after startActivity has been called.
            if (context != null) {
                final Intent intent = new Intent(context, WalletRechargeActivity.class);
                intent.putExtra("from", "打赏");
                intent.putExtra("click_source", ClickSource.REWARD.getValue());
                context.startActivity(intent);
                if (balanceClickListener != null) {
                    balanceClickListener.onBalanceClick();
                }
            }
        } else if (id == R.id.layout_gold) {
            // Opens the task screen through FragmentProxyActivity, passing the fragment class
            // name, a title and a swipe flag as extras.
            if (context != null) {
                final Intent intent = new Intent(context, FragmentProxyActivity.class);
                intent.putExtra("intent_string_fragment_name", UserTaskFragment.class.getName());
                intent.putExtra("intent_string_fragment_title", "任务");
                intent.putExtra("intent_boolean_fragment_open_swipe", true);
                context.startActivity(intent);
            }
        }
    }

    public void setOnClickBalanceListener(BalanceClickListener clickListener) {
        balanceClickListener = clickListener;
    }

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemSelectListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    // 显示或隐藏打赏礼物底部区域
    public void setRewardBottomShow(boolean show) {
        // The change is posted to run on a later pass of the UI queue. INVISIBLE keeps the area's
        // space in the layout, and while shown it consumes taps without any matching onClick
        // branch.
        View rewardBottomView = findViewById(R.id.reward_bottom);
        if (rewardBottomView != null) {
            rewardBottomView.post(new Runnable() {
                @Override
                public void run() {
                    rewardBottomView.setVisibility(show ? VISIBLE : INVISIBLE);
                    rewardBottomView.setOnClickListener(show ? RewardGiftDialogView.this : null);
                }
            });
        }
    }

    /**
     * A horizontal GridLayoutManager places adapter positions column by column, spanCount cells
     * tall; the snap helper then snaps a whole page of columnCount by spanCount cells.
     */
    private void setupGrid(Context context, int spanCount, final int columnCount) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        GridPagerSnapHelper pagerSnapHelper = new GridPagerSnapHelper(
                columnCount, spanCount);
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        // This is the index of the last page, not a count. For example, 9 gifts with 8 per page
        // gives (9-1)/8 = 1, so the indicator shows 2 pages, while 8 gifts gives 0 and the
        // indicator is hidden.
        int pages = (gifts.size() - 1) / (spanCount * columnCount);
        if (pages > 0) {
            pageIndicator.setVisibility(VISIBLE);
            pageIndicator.setPageCount(Math.max(pages, 0) + 1);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    final RecyclerView.LayoutManager layoutManager = RewardGiftDialogView.this.recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        // Worked example with 8 slots a page: first visible 8 gives last 15 and
                        // page (15-1)/8 = 1; first visible 0 gives last 7 and page 0.
                        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastPosition = firstPosition + (columnCount * spanCount - 1);
                        if (lastPosition != -1) {
                            int currentPage = (lastPosition - 1) / (columnCount * spanCount);
                            pageIndicator.setSelectedPage(currentPage);
                        }
                    }
                }
            });
        } else {
            pageIndicator.setVisibility(GONE);
        }
    }

    /**
     * Unparseable input falls back to 0 and shows "0"; "%.0f" rounds, so "12.6" shows as "13".
     */
    private String formatGold(String gold) {
        float temp = 0f;
        try {
            temp = Float.parseFloat(gold);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return String.format(Locale.getDefault(), "%.0f", temp);
    }

    /**
     * A null result, or one without data, is only stored and leaves every text unchanged.
     * keepGiftList true keeps the current gift list even when the result carries gifts.
     */
    public void setResult(RewardGiftResult result, boolean keepGiftList) {
        this.result = result;
        // keepGiftList 为 true 时不更新礼物列表
        if (!keepGiftList && result != null && result.data != null && result.data.gifts != null) {
            this.gifts.clear();
            this.gifts.addAll(this.result.data.gifts);
        }

        if (result != null && result.data != null) {
            //1. remain
            if (!TextUtils.isEmpty(result.data.remain_sum)) {
                final String formatted = formatBalance(result.data.remain_sum);
                balanceCoinText.setText(formatted);
            } else {
                balanceCoinText.setText("0.00");
            }
            //2. gold
            if (!TextUtils.isEmpty(result.data.gold)) {
                final String formatted = formatGold(result.data.gold);
                goldCountText.setText(formatted);
                goldLayout.setVisibility(VISIBLE);
                goldCountText.setVisibility(VISIBLE);
            } else {
                goldLayout.setVisibility(GONE);
                goldCountText.setVisibility(GONE);
            }
            //3. title
            if (titleText != null) {
                if (!TextUtils.isEmpty(result.data.title)) {
                    titleText.setText(result.data.title);
                } else {
                    titleText.setText("音频直播礼物");
                }
            }
        }
    }

    /**
     * Always two decimals, so "3.5" becomes "3.50" and unparseable input becomes "0.00"; the
     * default locale decides the decimal separator.
     */
    private String formatBalance(String remain) {
        float temp = 0f;
        try {
            temp = Float.parseFloat(remain);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return String.format(Locale.getDefault(), "%.2f", temp);
    }

    /**
     * Only notifies the listener; the view does not remove itself, so whoever shows it must close
     * it.
     */
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * The constructor and the adapter inflate through these overridable methods, so any
     * replacement layout must contain every id they look up.
     */
    public int getInflaterLayoutId() {
        return R.layout.pop_reward_gift_list;
    }

    public int getItemInflaterLayoutId() {
        return R.layout.dialog_item_reward_gift;
    }

    public interface ItemClickListener {
        void onItemClick(Adapter adapter, RecyclerView.ViewHolder holder, int position);
    }

    public interface BalanceClickListener {
        void onBalanceClick();
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * The implementation must eventually call one of the callback methods, otherwise the submit
     * button stays disabled.
     */
    public interface SubmitListener {
        void onSubmit(RewardGiftResult.RewardGift gift, PurchaseCallback callback);
    }

    /**
     * onSuccess takes raw numeric strings that are formatted like the values in setResult; an
     * empty one leaves that figure as it was.
     */
    public interface PurchaseCallback {
        void onSuccess(String remain, String gold);

        void onFailure();
    }

    /**
     * itemView takes the click, while the inner layout's visibility and background mark whether
     * the cell is empty and whether it is selected.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView coinText;
        ImageView icon;
        ViewGroup layout;

        public ItemHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.reward_gift_layout);
            icon = view.findViewById(R.id.iv_gift_icon);
            nameText = view.findViewById(R.id.tv_gift_name);
            coinText = view.findViewById(R.id.tv_gift_coin);
        }
    }

    /**
     * items mixes RewardGift entries with non-gift placeholders, and every read tells them apart
     * with an instanceof check.
     */
    public class Adapter extends RecyclerView.Adapter<ItemHolder> {
        LayoutInflater inflater;
        ArrayList<Object> items = new ArrayList<>();
        private int selectedPosition = RecyclerView.NO_POSITION;
        private ItemClickListener itemClickListener;
        private int columnCount;

        public Adapter(Context context, ArrayList<RewardGiftResult.RewardGift> gifts, int spanCount, int columnCount) {
            inflater = LayoutInflater.from(context);
            this.columnCount = columnCount;
            if (gifts != null) {
                this.items.clear();
                this.items.addAll(buildItems(gifts, columnCount, spanCount));
            }
        }

        /**
         * Selecting the same slot again does nothing. Otherwise both the new and the previous slot
         * are rebound so that only one cell stays highlighted. NO_POSITION is -1, so the previous
         * slot is notified only if one was selected.
         */
        public void setSelectedPosition(int position) {
            if (selectedPosition == position) {
                return;
            }
            final int prevSelectedPosition = selectedPosition == RecyclerView.NO_POSITION ? -1 : selectedPosition;
            selectedPosition = position;
            notifyItemChanged(selectedPosition);
            if (prevSelectedPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(prevSelectedPosition);
            }
        }

        /**
         * Returns null for placeholder slots and for positions past the end.
         */
        public RewardGiftResult.RewardGift getItem(int position) {
            if (position < items.size()) {
                Object object = items.get(position);
                if (object instanceof RewardGiftResult.RewardGift) {
                    return (RewardGiftResult.RewardGift) object;
                }
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Reorders gifts so they read left to right, then top to bottom, on each page, even though
         * the horizontal grid fills column by column. Slot [p][k][j] is page p, column k, row j.
         * With two rows and four columns, gift 1 goes to [0][1][0], slot 2 (top row, second
         * column), and gift 4 goes to [0][0][1], slot 1 (bottom row, first column).
         */
        public ArrayList<Object> buildItems(ArrayList<RewardGiftResult.RewardGift> gifts, int columnCount, int spanCount) {
            int lastIndex = gifts.size() - 1;
            int pageSize = columnCount * spanCount;
            // For an empty list, lastIndex is -1 and Java integer division truncates -1/pageSize
            // to 0, giving one page of placeholders.
            int pages = Math.max(lastIndex / pageSize, 0) + 1;
            // 按整页数填充占位
            int total = (pageSize * pages);
            ArrayList<Object> items = new ArrayList<>(total);
            for (int i = 0; i < total; i++) {
                // Pads every slot up to a whole number of pages; onBindViewHolder treats any
                // non-gift object as an empty cell.
                items.add(String.valueOf(i));
            }
            // 原顺序的索引及重排后的内容
            final int[][][] indexOldOrders = new int[pages][columnCount][spanCount];
            final Object[][][] indexNewOrders = new Object[pages][columnCount][spanCount];
            int index = 0;
            for (int p = 0; p < pages; p++) {
                for (int k = 0; k < columnCount; k++) {
                    for (int j = 0; j < spanCount; j++) {
                        indexOldOrders[p][k][j] = index;
                        indexNewOrders[p][k][j] = index;
                        index++;
                    }
                }
            }
            // 计算好需要交换的位置
            boolean isBreak = false;
            int dataIndex = 0;
            for (int p = 0; p < pages; p++) {
                for (int j = 0; j < spanCount; j++) {
                    for (int k = 0; k < columnCount; k++) {
                        // Once the gifts run out, the remaining entries keep their boxed index
                        // from the loop above, which is not a gift either and so also binds as an
                        // empty cell.
                        if (dataIndex >= gifts.size()) {
                            isBreak = true;
                            break;
                        }
                        indexNewOrders[p][k][j] = gifts.get(dataIndex);
                        dataIndex++;
                    }
                    if (isBreak) {
                        break;
                    }
                }
                if (isBreak) {
                    break;
                }
            }
            // 计算需要交换到的位置
            for (int p = 0; p < pages; p++) {
                for (int k = 0; k < columnCount; k++) {
                    for (int j = 0; j < spanCount; j++) {
                        // indexOldOrders holds each slot index from 0 to total-1 exactly once, so
                        // every slot is written exactly once.
                        items.set((Integer) indexOldOrders[p][k][j], indexNewOrders[p][k][j]);
                    }
                }
            }
            return items;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(inflater.inflate(getItemInflaterLayoutId(), parent, false));
        }

        private void setItemWidth(View view, int columnCount) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Splits the screen width, less 18dp, evenly across the columns; for example, 1080px
            // wide at density 3 gives (1080-54)/4 = 256px per cell.
            int evenWidth = (ScreenUtils2.getDisplayMetrics2(context).widthPixels - ScreenUtils2.dpToPx(context, 18)) / columnCount;
            layoutParams.width = evenWidth;
            view.setLayoutParams(layoutParams);
        }

        @Override
        public void onBindViewHolder(final ItemHolder holder, int position) {
            setItemWidth(holder.itemView, columnCount);
            Object object = items.get(position);
            if (object instanceof RewardGiftResult.RewardGift) {
                holder.layout.setVisibility(View.VISIBLE);
                final RewardGiftResult.RewardGift gift = (RewardGiftResult.RewardGift) object;
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The position is read when the click happens rather than captured at
                            // bind time.
                            itemClickListener.onItemClick(Adapter.this, holder, holder.getAdapterPosition());
                        }
                    }
                });
                //name
                holder.nameText.setText(gift.name);
                //price
                holder.coinText.setText(String.format("%s%s", gift.sum, gift.type == 1 ? "金币" : "吧币"));
                String icon = gift.getLogo();
                // The tag remembers the last logo loaded into this holder, so rebinding with the
                // same logo skips reloading; a non-string tag counts as "".
                if (!TextUtils.equals((holder.icon.getTag() instanceof String) ? (String) holder.icon.getTag() : "", icon)) {
                    if (context != null) {
                        ImageLoader.loadImage(context, holder.icon, icon, imageSetting, null, null);
                    }
                    holder.icon.setTag(icon);
                }
                //selected background
                if (position == selectedPosition) {
                    if (context != null) {
                        final Drawable selectedDrawable = getItemSelectDrawable();
                        holder.layout.setBackground(selectedDrawable);
                    }
                } else {
                    holder.layout.setBackground(null);
                }
            } else {
                // Empty cells lose their click listener and become INVISIBLE, so they keep the
                // cell width but cannot be tapped or selected.
                holder.itemView.setOnClickListener(null);
                holder.layout.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Returns null when the selected slot is a placeholder.
         */
        public RewardGiftResult.RewardGift getSelectedGift() {
            return adapter.getItem(selectedPosition);
        }

        public void setItemClickListener(ItemClickListener clickListener) {
            itemClickListener = clickListener;
        }
    }
}
