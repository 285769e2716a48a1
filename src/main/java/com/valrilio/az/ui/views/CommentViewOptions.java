package com.valrilio.az.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shizhefei.mvc.ILoadViewFactory;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.ui.mvc.MvcHelperFactory;

/**
 * A list footer that, once the list has no more to load, can show an empty-state tip with a button
 * instead (for example "everything was filtered by your block list" with a button to the list).
 * It shows the tip only while its EmptyCondition says so; updateState() asks again.
 */
public class CommentViewOptions extends MvcHelperFactory.DefaultLoadViewFactory {

    /** Says whether the empty-state tip applies now; implement either method. */
    public interface EmptyCondition {
        default boolean isEmpty() {
            return false;
        }

        default boolean shouldShow() {
            return isEmpty();
        }
    }

    private final EmptyCondition condition;
    private final String content;
    private final int tipRes;
    private final String logoUrl;
    private final int buttonRes;
    private final View.OnClickListener buttonListener;
    private LinearLayout tipLayout;
    private TextView tipView;
    private TextView buttonView;
    private boolean noMore;

    /**
     * content is the tip text; when empty the tipRes string is used. logoUrl may be null.
     */
    public CommentViewOptions(EmptyCondition condition, String content, int tipRes, String logoUrl, int buttonRes, View.OnClickListener buttonListener) {
        this.condition = condition;
        this.content = content;
        this.tipRes = tipRes;
        this.logoUrl = logoUrl;
        this.buttonRes = buttonRes;
        this.buttonListener = buttonListener;
    }

    @Override
    public void init(ILoadViewFactory.FootViewAdder footViewAdder, View.OnClickListener onClickLoadMoreListener) {
        super.init(footViewAdder, onClickLoadMoreListener);
        Context context = footViewAdder.getContentView().getContext();
        float density = context.getResources().getDisplayMetrics().density;
        tipLayout = new LinearLayout(context);
        tipLayout.setOrientation(LinearLayout.VERTICAL);
        tipLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = Math.round(24 * density);
        tipLayout.setPadding(pad, pad, pad, pad);
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff));
        tipLayout.addView(tipView);
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        buttonView.setTextColor(ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830));
        buttonView.setPadding(pad, Math.round(10 * density), pad, Math.round(10 * density));
        buttonView.setOnClickListener(buttonListener);
        tipLayout.addView(buttonView);
        tipLayout.setVisibility(View.GONE);
        footViewAdder.addFootView(tipLayout);
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /** Whether the tip applies now. */
    protected boolean shouldShowTip() {
        return condition != null && condition.shouldShow();
    }

    /** Shows or hides the tip after asking the condition again. */
    public void updateState() {
        if (tipLayout == null) {
            return;
        }
        if (noMore && shouldShowTip()) {
            Context context = tipLayout.getContext();
            tipView.setText(!TextUtils.isEmpty(content) ? content : tipRes != 0 ? context.getString(tipRes) : "");
            buttonView.setText(buttonRes != 0 ? context.getString(buttonRes) : "");
            buttonView.setVisibility(buttonRes != 0 ? View.VISIBLE : View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNormal() {
        noMore = false;
        super.showNormal();
        updateState();
    }

    @Override
    public void showNomore() {
        noMore = true;
        super.showNomore();
        updateState();
    }

    @Override
    public void showLoading() {
        noMore = false;
        super.showLoading();
        updateState();
    }

    @Override
    public void showFail(Exception e) {
        noMore = false;
        super.showFail(e);
        updateState();
    }
}
