/*
 * Shows a dislike-reason picker: a title with an optional smaller, theme-colored suffix, an
 * optional login tip, an optional tappable bottom line, a grid of reason items and a confirm
 * button, all inflated from one layout into this vertical LinearLayout. Callers bind content
 * through bindDislikeData, which stores the prefix and selection mode, then rebuilds the grid
 * through setReasons and populateReasons and sizes the scroll area. Grid child i shows reason i,
 * and the reasons field is shared by the builder and getCheckReasonPos, which maps selected
 * children back to their text. Item taps toggle selection and enable the confirm button, and a
 * confirm tap reports the selected positions to OnReasonClickListener.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

/**
 * One onClick handles both the reason items and the confirm button, told apart by comparing the
 * clicked view with confirmButton.
 */
public class SelectDisLikeView extends LinearLayout implements View.OnClickListener {
    /**
     * Binds with an empty title, so the default string resource is used, and with no bottom tips,
     * so the bottom line is hidden; selection is multi-select.
     */
    public void showDislikeReasons(String diskLikeReason, String prefix, List<String> dislikeReasons, boolean hideLoginTips) {
        // When an installed patch reports isSupported, the patched code has already run and the
        // original body is skipped; every method here starts with the same check.
        if (PatchProxy.proxy(new Object[]{diskLikeReason, prefix, dislikeReasons, new Byte(hideLoginTips ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29819, new Class[]{String.class, String.class, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bindDislikeData("", diskLikeReason, prefix, (String) null, (String) null, dislikeReasons, false, hideLoginTips);
    }

    /**
     * Last list given to setReasons; index i is the text of grid child i, which getCheckReasonPos
     * relies on.
     */
    private List<String> reasons;
    private TextView reasonTitle;
    private TextView loginInfo;
    private TextView bottomInfo;
    private View confirmButton;
    private GridLayout reasonContainer;
    private NestedScrollView scrollView;
    private OnReasonClickListener reasonListener;
    /**
     * Prepended to every item label when non-empty, so it must be stored before populateReasons
     * runs.
     */
    private String reasonPrefix;
    /**
     * When true, a tap clears every selection before toggling the tapped item.
     */
    private boolean singleSelect;
    private OnBottomBtnClickListener bottomBtnListener;
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnBottomBtnClickListener {
        void onBottomInfoClick(String bottomUrl);
    }

    public interface OnReasonClickListener {
        void onReasonsConfirmed(ArrayMap2<Integer, String> reasons);
    }

    /**
     * Inflating first is required because bindViews looks the child views up, and findViewById
     * returns null before the layout is attached.
     */
    public SelectDisLikeView(Context context) {
        super(context);
        inflate(context, R.layout.dialog_select_dislike, this);
        setOrientation(VERTICAL);
        bindViews();
    }

    public SelectDisLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.dialog_select_dislike, this);
        setOrientation(VERTICAL);
        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29818, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        reasonTitle = findViewById(R.id.tv_dislike_reason);
        confirmButton = findViewById(R.id.btn_confirm);
        reasonContainer = findViewById(R.id.gridlayout_container);
        loginInfo = findViewById(R.id.tv_login_info);
        bottomInfo = findViewById(R.id.tv_bottom_info);
        scrollView = findViewById(R.id.nested_scrollview);
        // Only the confirm button is wired here; item listeners are added each time the grid is
        // rebuilt.
        confirmButton.setOnClickListener(this);
    }

    private void populateReasons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing first keeps child indices equal to reason indices, since each pass then adds
        // exactly one child.
        reasonContainer.removeAllViews();
        for (int i = 0; i < reasons.size(); i++) {
            // Inflating with a parent attaches the item and returns the container, so the new item
            // has to be fetched as child i.
            LayoutInflater.from(getContext()).inflate(R.layout.dialog_dislike_item,reasonContainer);
            TextView textView = (TextView) reasonContainer.getChildAt(i);
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(reasonPrefix)) {
                buffer.append(reasonPrefix);
            }
            buffer.append(reasons.get(i));
            textView.setText(buffer);
            textView.setOnClickListener(this);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
            // Even indices get a 15dp right margin, and every item from the third on gets a 15dp
            // top margin; with five reasons, items 0, 2 and 4 get the right gap and items 2, 3 and
            // 4 the top gap. The params are changed in place and take effect with the
            // requestLayout in bindDislikeData.
            if (i % 2 == 0) {
                params.rightMargin = ScreenUtils2.dpToPx(getContext(), 15);
            }
            if (i > 1) {
                params.topMargin = ScreenUtils2.dpToPx(getContext(), 15);
            }
        }
        // A single reason gets an invisible placeholder so it keeps half the row width
        if (reasonContainer.getChildCount() == 1) {
            LayoutInflater.from(getContext()).inflate(R.layout.dialog_dislike_item,reasonContainer);
            // The placeholder gets no listener from this class, so it is never toggled, and
            // getCheckReasonPos never reads reasons.get(1) for it.
            TextView emptyView = (TextView) reasonContainer.getChildAt(1);
            emptyView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Walks every grid child and keys each selected index to the reason at the same index; with
     * reasons A, B, C and children 0 and 2 selected the result is {0=A, 2=C}, and with none
     * selected it is empty.
     */
    private ArrayMap2<Integer, String> getCheckReasonPos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29825, new Class[0], ArrayMap2.class);
        if (result.isSupported) {
            return (ArrayMap2) result.result;
        }
        ArrayMap2<Integer, String> pos = new ArrayMap2<>();
        for (int i = 0; i < reasonContainer.getChildCount(); i++) {
            if (reasonContainer.getChildAt(i).isSelected()) {
                pos.put(i, reasons.get(i));
            }
        }
        return pos;
    }

    /**
     * Builds the title, stores the prefix and mode, sets tip visibility and wires the bottom line,
     * then rebuilds the grid and the scroll area; nothing is bound when the view has no context.
     */
    public void bindDislikeData(String title, String diskLikeReason, String prefix, String bottomInfoTips, String bottomUrl, List<String> dislikeReasons, boolean singleSelect, boolean hideLoginTips) {
        if (PatchProxy.proxy(new Object[]{title, diskLikeReason, prefix, bottomInfoTips, bottomUrl, dislikeReasons, new Byte(singleSelect ? (byte) 1 : (byte) 0), new Byte(hideLoginTips ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29820, new Class[]{String.class, String.class, String.class, String.class, String.class, List.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        String firstTitle = title;
        if (TextUtils.isEmpty(firstTitle)) {
            firstTitle = context.getResources().getString(R.string.select_dislike_reason);
        }
        // Example: an empty title and reason "x" give the default string followed by " (x)"; an
        // empty reason adds nothing and leaves the title unstyled.
        String secondTitle = !TextUtils.isEmpty(diskLikeReason) ? " (" + diskLikeReason + ")" : "";
        String fullTitle = firstTitle + secondTitle;
        Spannable text = null;
        if (!TextUtils.isEmpty(secondTitle)) {
            // Both spans cover only the suffix, from firstTitle.length() to the end: for "Why (x)"
            // that is characters 3 to 7, which are shrunk to 0.706 of the size and tinted with the
            // theme color.
            text = new SpannableString(fullTitle);
            ((SpannableString) text).setSpan(new RelativeSizeSpan(0.706f), firstTitle.length(), fullTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ((SpannableString) text).setSpan(new ForegroundColorSpan(ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff)), firstTitle.length(), fullTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (reasonTitle != null) {
            if (text != null) {
                reasonTitle.setText(text);
            } else {
                reasonTitle.setText(fullTitle);
            }
        }
        reasonPrefix = prefix;
        this.singleSelect = singleSelect;
        if (hideLoginTips) {
            loginInfo.setVisibility(GONE);
        } else {
            loginInfo.setVisibility(VISIBLE);
        }
        // With tips but no URL the listener is cleared, so a URL from an earlier bind can no
        // longer fire.
        if (TextUtils.isEmpty(bottomInfoTips)) {
            bottomInfo.setVisibility(GONE);
        } else {
            bottomInfo.setVisibility(VISIBLE);
            bottomInfo.setText(bottomInfoTips);
            if (TextUtils.isEmpty(bottomUrl)) {
                bottomInfo.setOnClickListener(null);
            } else {
                // bottomUrl is captured from this bind, while bottomBtnListener is read at click
                // time, so the listener may be set after binding.
                bottomInfo.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29826, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (bottomBtnListener != null) {
                            bottomBtnListener.onBottomInfoClick(bottomUrl);
                        }
                    }
                });
            }
        }
        // Comes after reasonPrefix and singleSelect are stored because populateReasons reads the
        // prefix.
        setReasons(dislikeReasons);
        updateContainerMargins(dislikeReasons, hideLoginTips);
        // Applies the margins and height that populateReasons and updateContainerMargins changed
        // in place.
        requestLayout();
    }

    public void setOnReasonClickListener(OnReasonClickListener listener) {
        this.reasonListener = listener;
    }

    public void setOnBottomBtnClickListener(OnBottomBtnClickListener listener) {
        this.bottomBtnListener = listener;
    }

    /**
     * The top margin is always 18dp; the bottom margin becomes 15dp only when the login tip is
     * hidden and otherwise keeps its previous value. Exactly 8 reasons set the height to 152dp and
     * more than 8 set it to 176dp; fewer leave the height as it was.
     */
    private void updateContainerMargins(List<String> reasons, boolean hideLoginTips) {
        if (PatchProxy.proxy(new Object[]{reasons, new Byte(hideLoginTips ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29823, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.MarginLayoutParams nsLayoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
        nsLayoutParams.topMargin = ScreenUtils2.dpToPx(getContext(), 18);
        if (hideLoginTips) {
            nsLayoutParams.bottomMargin = ScreenUtils2.dpToPx(getContext(), 15);
        }
        if (reasons.size() >= 8) {
            if (reasons.size() == 8) {
                nsLayoutParams.height = ScreenUtils2.dpToPx(getContext(), 152);
            } else {
                nsLayoutParams.height = ScreenUtils2.dpToPx(getContext(), 176);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29824, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stays true unless the scan below finds a selected item; the confirm branch does not use
        // it.
        boolean noneSelected = true;
        if (v != confirmButton) {
            // The clear also covers v itself, so in single-select mode the tapped item always ends
            // up selected, and tapping an already selected item leaves it selected.
            if (singleSelect) {
                for (int i = 0; i < reasonContainer.getChildCount(); i++) {
                    if (reasonContainer.getChildAt(i).isSelected()) {
                        reasonContainer.getChildAt(i).setSelected(false);
                    }
                }
            }
            v.setSelected(!v.isSelected());
            // Confirm is enabled exactly when at least one item is selected after the toggle.
            int i2 = 0;
            while (true) {
                if (i2 >= reasonContainer.getChildCount()) {
                    break;
                } else if (reasonContainer.getChildAt(i2).isSelected()) {
                    noneSelected = false;
                    break;
                } else {
                    i2++;
                }
            }
            confirmButton.setEnabled(!noneSelected);
        } else if (reasonListener != null) {
            ArrayMap2<Integer, String> checkReasons = getCheckReasonPos();
            if (checkReasons.isEmpty()) {
                return;
            }
            reasonListener.onReasonsConfirmed(checkReasons);
        }
    }

    /**
     * Stores the list and rebuilds the grid from it, replacing every previous item and selection.
     */
    private void setReasons(List<String> reasons) {
        if (PatchProxy.proxy(new Object[]{reasons}, this, changeQuickRedirect, false, 29821, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.reasons = reasons;
        populateReasons();
    }
}
