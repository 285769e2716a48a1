/*
 * Renders the header of a forecast notice list: a banner image sized from the screen width, a
 * three-tab category strip, and either a subscribe prompt or a VIP block with a reminder toggle,
 * chosen by the entity. The constructor inflates the layout and calls init2, which caches the
 * child views and wires the tab strip; setUp then fills them from a GuessForecastHeaderEntity and
 * can run again on reuse. Tab changes are restyled in place and forwarded to the
 * ItemSelectedListener as the tab's label. Tapping the reminder toggle calls subscribe, whose
 * in-flight Call is kept in request so a newer tap or cancelRequest can cancel it, and the toggle
 * changes only when the server reports success.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nordemex.indicator.base.ZBBaseIndicatorAdapter;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.R;
import com.valrilio.az.dialog.indicator.PlainTabIndicatorAdapter;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.guess.GuessForecastHeaderEntity;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GuessForecastNoticeHeaderCell extends FrameLayout implements CellContract<GuessForecastHeaderEntity> {
    /**
     * Static field handed to the PatchProxy.proxy guards below; when a guard reports isSupported,
     * the guarded method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;
    private ImageView logoView;
    private FrameLayout subscribeLayout;
    private TextView subscribeText;
    private LinearLayout vipLayout;
    private TextView countText;
    private TextView expireText;
    private CheckedTextView remindCheck;
    private ScrollIndicatorView indicator;
    /**
     * Last subscription call; a new subscribe cancels it first if it is still live. It is not
     * cleared when a call finishes, only by subscribe or cancelRequest.
     */
    private Call request;
    /**
     * May be null, in which case tab changes only restyle the strip.
     */
    private ItemSelectedListener itemSelectedListener;

    public GuessForecastNoticeHeaderCell(@NonNull Context context) {
        this(context, null);
    }

    public void setOnItemSelectedListener(ItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public GuessForecastNoticeHeaderCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors funnel here; inflation must come before init2 because init2 looks up
     * the inflated children by id.
     */
    public GuessForecastNoticeHeaderCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_guess_forecast_notice_header, this);
        init2();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logoView = findViewById(R.id.iv_logo);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) logoView.getLayoutParams();
        // Three-eighths of the screen width, multiplied before dividing so integer math keeps
        // precision: a 1080 px screen gives 1080*3 = 3240, /8 = 405 px. The cast above requires
        // the logo's parent in the layout to be a LinearLayout.
        layoutParams.height = ScreenUtils2.getScreenWidth() * 3 / 8;
        logoView.setLayoutParams(layoutParams);
        subscribeLayout = findViewById(R.id.fl_subscribe);
        vipLayout = findViewById(R.id.ly_vip);
        subscribeText = findViewById(R.id.tv_subscribe);
        countText = findViewById(R.id.tv_count);
        expireText = findViewById(R.id.tv_expire);
        remindCheck = findViewById(R.id.ck_remind);

        Drawable drawable = ThemeResolver.getThemeDrawableOrNull(context, R.attr.checkbox_switch_small);
        // setCompoundDrawables draws with the drawable's current bounds, so the 40x25 dp size has
        // to be set before it is attached.
        drawable.setBounds(0, 0, ScreenUtils2.dpToPx(context, 40), ScreenUtils2.dpToPx(context, 25));
        remindCheck.setCompoundDrawables(null, null, drawable, null);

        indicator = findViewById(R.id.indicator);

        // Final so the anonymous listener can map a selected index back to its label; the
        // insertion order fixes the tab indices 0, 1 and 2.
        final List<String> categoryList = new ArrayList<>();
        categoryList.add("即时");
        categoryList.add("进行中");
        categoryList.add("完赛");
        ZBBaseIndicatorAdapter indicatorAdapter = new PlainTabIndicatorAdapter(categoryList, indicator);
        indicatorAdapter.setOnItemSelectedListener(new Indicator.OnItemSelectedListener() {

            public void onItemSelected(View selectItemView, int select, int preSelect) {
                if (PatchProxy.proxy(new Object[]{selectItemView, new Integer(select), new Integer(preSelect)}, this, changeQuickRedirect, false, 20115, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Forwards the label, not the index: selecting index 2 passes the third entry of
                // categoryList.
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected2(categoryList.get(select));
                }
                // The previous tab is reset to regular 14sp before the new one is bolded at 16sp;
                // since bolding comes last, reselecting the same index still leaves it bold.
                // getDimension returns pixels, hence COMPLEX_UNIT_PX.
                if (indicator != null && indicator.getItemView(preSelect) != null) {
                    View nameView = indicator.getItemView(preSelect).findViewById(R.id.tv_content);
                    if (nameView != null && nameView instanceof TextView) {
                        TextView nameTextView = (TextView) nameView;
                        nameTextView.getPaint().setFakeBoldText(false);
                        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.common_sp_14));
                    }
                }
                if (indicator != null && indicator.getItemView(select) != null) {
                    View nameView = indicator.getItemView(select).findViewById(R.id.tv_content);
                    if (nameView != null && nameView instanceof TextView) {
                        TextView nameTextView = (TextView) nameView;
                        nameTextView.getPaint().setFakeBoldText(true);
                        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.common_sp_16));
                    }
                }
            }
        });
        indicator.setAdapter(indicatorAdapter);
        indicator.setSplitAuto(false);
    }

    /**
     * Reads item's fields directly, so item must be non-null. Each call registers a fresh click
     * listener on the toggle, replacing the previous one.
     */
    @Override
    public void setUp(GuessForecastHeaderEntity item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 20112, new Class[]{GuessForecastHeaderEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Gives the first tab the selected style (bold, 16sp) when it is the current tab, the same
        // style the selection listener applies; other current tabs keep whatever the listener set.
        if (indicator != null && indicator.getCurrentItem() == 0 && indicator.getItemView(indicator.getCurrentItem()) != null) {
            View nameView = indicator.getItemView(indicator.getCurrentItem()).findViewById(R.id.tv_content);
            if (nameView != null && nameView instanceof TextView) {
                TextView nameTextView = (TextView) nameView;
                nameTextView.getPaint().setFakeBoldText(true);
                nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.common_sp_16));
            }
        }
        ImageLoader.loadImage(logoView, item.banner);
        // The load is issued even for an empty banner, but the view is then hidden, so an empty
        // banner takes no space.
        logoView.setVisibility(TextUtils.isEmpty(item.banner) ? GONE : VISIBLE);
        // %s accepts total of any type; a null total prints as the text null.
        countText.setText(String.format("共计%s条", item.total));
        if (item.is_vip) {
            subscribeLayout.setVisibility(GONE);
            vipLayout.setVisibility(VISIBLE);

            // The toggle mirrors the server's subscribed flag; a CheckedTextView does not flip
            // itself on click, so its state changes only here or after a successful subscribe.
            remindCheck.setChecked(item.is_subscribed);
            remindCheck.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20116, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Requests the opposite of the shown state: a checked toggle sends type 0, an
                    // unchecked one type 1.
                    subscribe(!remindCheck.isChecked());
                }
            });
            expireText.setText(String.format("数据截止：%s 到期", item.expire_date));
        } else {
            subscribeLayout.setVisibility(VISIBLE);
            vipLayout.setVisibility(GONE);

            subscribeText.setText(String.format("%s更新·订阅看全部", DateTimeUtils.formatRelativeTime(item.updated_at)));
        }
    }

    /**
     * check is the state to request; it is sent as type 1 when true and 0 when false, and is
     * applied to the toggle only once the server confirms it.
     */
    public void subscribe(final boolean check) {
        if (PatchProxy.proxy(new Object[]{new Byte(check ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20113, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A still-live earlier call is canceled so that overlapping taps don't both go on to
        // update the toggle.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
        request = HttpClientProvider.newDataRequest()
                .url("https://guess.sports.example/api/bd/focus")
                .addParam("type", check ? "1" : "0")
                .enqueue(new GsonCallback<BaseInfo<Object>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 20118, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A NetworkExeption with HTTP 500 or above gets the server-fault toast;
                        // anything else, such as a 404 or a non-HTTP error, gets the generic
                        // network toast. The toggle is left unchanged.
                        if (e instanceof NetworkExeption && ((NetworkExeption)e).getHttpCode() >= 500) {
                            ToastUtils.show(context, "服务器开小差了，请反馈给技术小哥");
                        } else {
                            ToastUtils.show(context, "网络异常！");
                        }
                    }

                    @Override
                    public void onSuccess(int code, BaseInfo<Object> info) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), info}, this, changeQuickRedirect, false, 20117, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only a status equal to success updates the toggle; TextUtils.equals
                        // tolerates a null status. Otherwise the server's message is shown if
                        // non-empty, else the server-fault toast, and the toggle keeps its old
                        // state.
                        if (info != null && TextUtils.equals("success", info.getStatus())) {
                            remindCheck.setChecked(check);
                        } else if (info != null && !TextUtils.isEmpty(info.getMsg())) {
                            ToastUtils.show(context, info.getMsg());
                        } else {
                            ToastUtils.show(context, "服务器开小差了，请反馈给技术小哥");
                        }
                    }
                });
    }

    /**
     * Does nothing when request is null or already canceled; afterwards request is null, so the
     * next subscribe has nothing to cancel.
     */
    public void cancelRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20114, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
    }

    /**
     * Implemented by the owner to hear about tab changes; the argument is the selected label from
     * categoryList.
     */
    public interface ItemSelectedListener {
        void onItemSelected2(String item);
    }
}
