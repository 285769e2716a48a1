/*
 * Builds pre-styled builders for the nordemex dialogs, plus one finished list bottom popup. Every
 * background, close icon and text color is resolved through ThemeResolver from theme attributes
 * against the caller's Context, so the result follows the current theme. One shared instance is
 * reached through getInstance(). That instance holds no state, and each method creates a new
 * object per call. Five methods return a builder that the caller still fills with text and shows.
 * createListBottomPopup instead ends with create(context) and hands back the popup itself.
 */
package com.valrilio.az.dialog;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.nordemex.dialog.ZBUIListDialogBuilder;
import com.nordemex.dialog.ZBUIOneBtnTextDialogBuilder;
import com.nordemex.dialog.ZBUIOneBtnTextImgDialogBuilder;
import com.nordemex.dialog.ZBUITextDialogBuilder;
import com.nordemex.dialog.ZBUITextImgDialogBuilder;
import com.nordemex.dialog.bottompopupview.ZBUIBottomPopup;
import com.nordemex.dialog.bottompopupview.ZBUIListBottomPopupView;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

/**
 * The factory keeps no fields, so sharing one instance across callers and threads has no state to
 * coordinate.
 */
public class DialogFactory {
    /**
     * Private so that code outside this class reaches the factory only through getInstance().
     */
    private DialogFactory() {

    }

    /**
     * The JVM initializes the holder class on its first use, so the instance is created lazily and
     * without explicit locking.
     */
    public static DialogFactory getInstance() {
        return DialogFactory.SingletonHolder.instance;
    }

    public static class SingletonHolder {
        /**
         * Created once, when SingletonHolder is initialized.
         */
        public static DialogFactory instance = new DialogFactory();
    }

    /**
    * 创建图文弹窗
    */
    public ZBUITextImgDialogBuilder createTextImgDialog(Context context) {
        // This two-button variant styles the negative button with the filled background and the
        // positive button with the secondary text color.
        return new ZBUITextImgDialogBuilder(context)
                .setBackGround(ThemeResolver.getThemeDrawableOrNull(context, R.attr.attr_corner8_ffffff_252525))
                .setNegativeBackGround(ThemeResolver.getThemeDrawableOrNull(context, R.attr.attr_corner2_color_f44236_265f8f))
                .setCloseIcon(ThemeResolver.getThemeDrawableOrNull(context, R.attr.ic_dialog_close))
                .setTitleColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff))
                .setContentColor(ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff))
                .setNegativeColor(ThemeResolver.getThemeColor(context, R.attr.text_color_ffffff_ffffff))
                .setPositiveColor(ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff));
    }

    /**
    * 创建单按钮图文弹窗
    */
    public ZBUITextImgDialogBuilder createOneBtnTextImgDialog(Context context) {
        // Only the positive button exists in this variant. It therefore takes the filled
        // background attribute and the text color attribute that the two-button variant gives its
        // negative button. The chained result is returned typed as the text-image builder.
        return new ZBUIOneBtnTextImgDialogBuilder(context)
                .setBackGround(ThemeResolver.getThemeDrawableOrNull(context, R.attr.attr_corner8_ffffff_252525))
                .setPositiveBackGround(ThemeResolver.getThemeDrawableOrNull(context, R.attr.attr_corner2_color_f44236_265f8f))
                .setCloseIcon(ThemeResolver.getThemeDrawableOrNull(context, R.attr.ic_dialog_close))
                .setTitleColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff))
                .setContentColor(ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff))
                .setPositiveColor(ThemeResolver.getThemeColor(context, R.attr.text_color_ffffff_ffffff));
    }
    /**
    * 创建文本弹窗
    */
    public ZBUITextDialogBuilder createTextDialog(Context context) {
        // This plain text dialog sets no close icon and no button background. It does set a
        // divider color, and it colors the positive action with the primary attribute and the
        // negative action with the secondary text color.
        return new ZBUITextDialogBuilder(context)
                .setBackGround(ThemeResolver.getThemeDrawableOrNull(context, R.attr.attr_corner8_ffffff_252525))
                .setTitleColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff))
                .setContentColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff))
                .setNegativeColor(ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff))
                .setDividerColor(ThemeResolver.getThemeColor(context, R.attr.divider_color_efefef_333333))
                .setPositiveColor(ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830));
    }

    /**
    * 创建单按钮文本弹窗
    */
    public ZBUITextDialogBuilder createOneBtnTextDialog(Context context) {
        // Applies the same six styling calls as createTextDialog to the one-button builder.
        return new ZBUIOneBtnTextDialogBuilder(context)
                .setBackGround(ThemeResolver.getThemeDrawableOrNull(context, R.attr.attr_corner8_ffffff_252525))
                .setTitleColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff))
                .setContentColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff))
                .setNegativeColor(ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff))
                .setDividerColor(ThemeResolver.getThemeColor(context, R.attr.divider_color_efefef_333333))
                .setPositiveColor(ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830));
    }

    /**
     * Each entry of strings becomes one row of the popup, and listener receives the row clicks.
     * The separate action item is labeled "取消" and uses text size 16.
     */
    public ZBUIBottomPopup createListBottomPopup(Context context, List<String> strings, ZBUIListBottomPopupView.OnItemClickListener listener) {
        // Unlike the dialog builders, this Builder takes no Context in its constructor. The
        // context is used only for the theme lookups and for the final create(context) call, which
        // returns the built popup instead of a builder.
        return new ZBUIListBottomPopupView.Builder()
                .setContentTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff))
                .setActionTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff))
                .setActionTextSize(16)
                .setItemDecorationColor(ThemeResolver.getThemeColor(context, R.attr.divider_color_efefef_333333))
                .setSpaceColor(ThemeResolver.getThemeColor(context, R.attr.bg_color_f7f9fb_333333))
                .setDatas(strings)
                .setActionText("取消")
                .setOnItemClickListener(listener).create(context);
    }

    /**
     * The caller supplies both the layout manager and the adapter, so row layout and item binding
     * stay outside the factory. Only the frame, title, dividers and positive button are themed
     * here.
     */
    public ZBUIListDialogBuilder createListDialog(Context context, RecyclerView.LayoutManager manager, RecyclerView.Adapter<? extends
            RecyclerView.ViewHolder> adapter) {
        return new ZBUIListDialogBuilder(context)
                .setBackGround(ThemeResolver.getThemeDrawableOrNull(context, R.attr.attr_corner8_ffffff_252525))
                .setTitleColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff))
                .setDividerColor(ThemeResolver.getThemeColor(context, R.attr.divider_color_efefef_333333))
                .setPositiveColor(ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830))
                .setDividerColor(ThemeResolver.getThemeColor(context, R.attr.divider_color_efefef_333333))
                .setAdapter(adapter).setManager(manager);
    }
}
