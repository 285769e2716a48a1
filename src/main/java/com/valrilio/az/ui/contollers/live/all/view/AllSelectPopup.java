/*
 * Drives a popup in which the user picks score or index mode and a time or league sort order
 * before confirming. The constructor must set the layout, then build the drawables and colors,
 * then find the views, because findViews immediately styles the controls from the static choices
 * held in AllHomeFragment. Clicks only change the pending fields indexModelSelected and
 * leagueSortSelected. Confirming writes each changed choice back to AllHomeFragment, stores it and
 * posts an EventBus event, while cancel or a tap on the root just dismisses.
 */
package com.valrilio.az.ui.contollers.live.all.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.VendorUtils;
import com.valrilio.az.entries.event.AllSortChangeEvent;
import com.valrilio.az.entries.event.AllTypeChangeEvent;
import com.valrilio.az.ui.contollers.live.all.AllHomeFragment;
import com.valrilio.az.ui.views.base.BasePopWindow;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.greenrobot.eventbus.EventBus;

public class AllSelectPopup extends BasePopWindow implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView indexModelIcon;
    private LinearLayout indexModelLayout;
    private boolean indexModelSelected;
    private TextView indexModelText;
    private Drawable indexNormalIcon;
    private Drawable indexPressedIcon;
    private TextView leagueSortText;
    private boolean leagueSortSelected;
    private TextView cancelText;
    private TextView sureText;
    private Drawable normalBackground;
    private int normalTextColor;
    private View rootView;
    private ImageView scoreModelIcon;
    private LinearLayout scoreModelLayout;
    private TextView scoreModelText;
    private Drawable scoreNormalIcon;
    private Drawable scorePressedIcon;
    private Drawable selectedBackground;
    private int selectedTextColor;
    private TextView timeSortText;
    private View watchMatchModeView;

    public AllSelectPopup(Context context) {
        super(context, LayoutInflater.from(context));
        setContentLayout(R.layout.pop_all_select_model);
        initDrawables(context);
        findViews();
        // Listeners are bound last, after findViews has assigned every view they attach to.
        bindClickListeners();
    }

    /**
     * 背景、颜色、资源初始化
     */
    private void initDrawables(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 21501, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The corner radius is 2dp converted to pixels through the application context. Both
        // backgrounds share it and differ only in their themed fill.
        int radius = ScreenUtils2.dpToPx(App.getContext(), 2);
        normalBackground = new DrawableCreator.Builder().setCornersRadius((float) radius).setSolidColor(ThemeResolver.getThemeColor(context, R.attr.bg_color_f7f9fb_121212)).build();
        selectedBackground = new DrawableCreator.Builder().setCornersRadius((float) radius).setSolidColor(ThemeResolver.getThemeColor(context, R.attr.bg_color_1af44236_1aac3830)).build();
        this.normalTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        this.selectedTextColor = ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830);
        // These icons can be null when the theme lacks them, and setImageDrawable then shows no
        // image.
        scoreNormalIcon = ThemeResolver.getThemeDrawableOrNull(context, R.attr.attr_ic_all_bifen_nor);
        scorePressedIcon = ThemeResolver.getThemeDrawableOrNull(context, R.attr.attr_ic_all_bifen_pre);
        indexNormalIcon = ThemeResolver.getThemeDrawableOrNull(context, R.attr.attr_ic_all_zhishu2_nor);
        indexPressedIcon = ThemeResolver.getThemeDrawableOrNull(context, R.attr.attr_ic_all_zhishu2_pre);
    }

    /**
     * 排序方式--时间or联赛
     * 设置排序方式：是否为联赛排序
     */
    private void setSortByLeague(boolean sort) {
        if (PatchProxy.proxy(new Object[]{new Byte(sort ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21503, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Records the pending choice and styles the two sort buttons as a pair, so exactly one
        // appears selected.
        leagueSortSelected = sort;
        if (sort) {
            leagueSortText.setBackground(selectedBackground);
            leagueSortText.setTextColor(selectedTextColor);
            timeSortText.setBackground(normalBackground);
            timeSortText.setTextColor(normalTextColor);
            return;
        }
        leagueSortText.setBackground(normalBackground);
        leagueSortText.setTextColor(normalTextColor);
        timeSortText.setBackground(selectedBackground);
        timeSortText.setTextColor(selectedTextColor);
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // All seven controls share this popup as their listener, and onClick tells them apart by
        // identity.
        rootView.setOnClickListener(this);
        scoreModelLayout.setOnClickListener(this);
        indexModelLayout.setOnClickListener(this);
        timeSortText.setOnClickListener(this);
        leagueSortText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        sureText.setOnClickListener(this);
    }

    private void findViews() {
        // 8 and 0 are View.GONE and View.VISIBLE. The watch-mode row is hidden when
        // VendorUtils.isDisabledForever() returns true and shown otherwise.
        int i = 8;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21502, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.rootView = findView(R.id.ll_root);
        this.watchMatchModeView = findView(R.id.ll_watch_match_mode);
        View view = this.watchMatchModeView;
        if (!VendorUtils.isDisabledForever()) {
            i = 0;
        }
        view.setVisibility(i);
        this.scoreModelLayout = (LinearLayout) findView(R.id.ll_score_model);
        this.scoreModelIcon = (ImageView) findView(R.id.iv_score_model);
        this.scoreModelText = (TextView) findView(R.id.tv_score_model);
        this.indexModelLayout = (LinearLayout) findView(R.id.ll_index_model);
        this.indexModelIcon = (ImageView) findView(R.id.iv_index_model);
        this.indexModelText = (TextView) findView(R.id.tv_index_model);
        // The index option's label is set in code to 奖金模式, whatever text the layout holds.
        this.indexModelText.setText("奖金模式");
        this.timeSortText = (TextView) findView(R.id.tv_time_sort);
        this.leagueSortText = (TextView) findView(R.id.tv_league_sort);
        this.cancelText = (TextView) findView(R.id.tv_cancel);
        this.sureText = (TextView) findView(R.id.tv_sure);
        // The initial state mirrors the choices already applied in AllHomeFragment, not any
        // earlier pending value.
        setIndexModel(AllHomeFragment.sMatchIndexSort);
        setSortByLeague(AllHomeFragment.sMatchScheduleSort);
    }

    private void saveSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21507, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each setting is handled on its own. Only a changed value updates the static field, is
        // committed to local storage under its key and posts its event, so confirming without
        // changes does nothing.
        if (AllHomeFragment.sMatchIndexSort != indexModelSelected) {
            AllHomeFragment.sMatchIndexSort = indexModelSelected;
            LocalStorageProvider.recordStorage().putAndCommit("match_schedule_index_sort", indexModelSelected);
            EventBus.getDefault().post(new AllTypeChangeEvent(true));
        }
        if (AllHomeFragment.sMatchScheduleSort != leagueSortSelected) {
            AllHomeFragment.sMatchScheduleSort = leagueSortSelected;
            LocalStorageProvider.recordStorage().putAndCommit("match_schedule_sort", leagueSortSelected);
            EventBus.getDefault().post(new AllSortChangeEvent());
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21506, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Root and cancel close without saving, so pending choices are dropped; only the sure
        // button saves before closing. Mode and sort taps just restyle the popup.
        if (view == this.rootView) {
            //隐藏
            dismiss();
        } else if (view == this.cancelText) {
            //隐藏
            dismiss();
        } else if (view == this.sureText) {
            //隐藏
            saveSelection();
            dismiss();
        } else if (view == this.scoreModelLayout) {
            setIndexModel(false);
        } else if (view == this.indexModelLayout) {
            setIndexModel(true);
        } else if (view == this.timeSortText) {
            setSortByLeague(false);
        } else if (view == this.leagueSortText) {
            setSortByLeague(true);
        }
    }

    /**
     * Picks the pressed or normal index icon; the score icons are chosen inline in setIndexModel.
     */
    private Drawable indexIcon(boolean selected) {
        if (selected) {
            return indexPressedIcon;
        }
        return indexNormalIcon;
    }

    private void setIndexModel(boolean isIndex) {
        if (PatchProxy.proxy(new Object[]{new Byte(isIndex ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21504, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The pending mode is recorded first. The two mode options are then styled as a pair, so
        // exactly one shows the selected background, color and pressed icon.
        indexModelSelected = isIndex;
        if (isIndex) {
            indexModelLayout.setBackground(selectedBackground);
            indexModelText.setTextColor(selectedTextColor);
            indexModelIcon.setImageDrawable(indexIcon(true));
            scoreModelLayout.setBackground(normalBackground);
            scoreModelText.setTextColor(normalTextColor);
            scoreModelIcon.setImageDrawable(scoreNormalIcon);
            return;
        }
        indexModelLayout.setBackground(normalBackground);
        indexModelText.setTextColor(normalTextColor);
        indexModelIcon.setImageDrawable(indexIcon(false));
        scoreModelLayout.setBackground(selectedBackground);
        scoreModelText.setTextColor(selectedTextColor);
        scoreModelIcon.setImageDrawable(scorePressedIcon);
    }
}
