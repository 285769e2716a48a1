/*
 * Settings screen for live-match alerts: initEvent looks up every widget, initData fills the voice
 * name list, and initListener attaches listeners and then restores saved values. Each choice is
 * written to LocalStorageProvider.settingsStorage() as soon as it changes. Radio buttons carry a
 * Pair(key, value) tag whose value is stored when the button becomes checked, and toggle rows
 * carry their key as a String tag that receives their new checked state. The rank and card rows
 * save under fixed keys in onClick, and the home and away voice rows open an
 * AllSettingVoicePopupView whose callback stores the picked index and relabels the row.
 * updateTeamLabels indexes mvoiceList, so initData must run before initListener.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nordemex.dialog.bottompopupview.ZBUIBottomPopup;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.common.base.BaseExtLazyFragment;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class AllSettingFragment extends BaseExtLazyFragment<ViewBinding> implements CompoundButton.OnCheckedChangeListener {
    /**
     * Checked by PatchProxy at the top of each method; when PatchProxy reports the call as
     * supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RadioButton rb_football_goal_all;
    private RadioButton rb_football_goal_remind;
    private CheckedTextView tv_football_goal_dialog;
    private CheckedTextView tv_football_goal_voice;
    private CheckedTextView tv_football_goal_shock;
    private TextView tv_football_home_voice;
    private TextView tv_football_away_voice;
    private RadioButton rb_football_red_prompt_all;
    private RadioButton rb_football_red_prompt_remind;
    private CheckedTextView tv_football_red_dialog;
    private CheckedTextView tv_football_red_voice;
    private CheckedTextView tv_fooball_red_shock;
    private RadioButton rb_basketball_goal_all;
    private RadioButton rb_basketball_goal_remind;
    private CheckedTextView tv_basket_goal_voice;
    private CheckedTextView tv_basket_goal_shock;
    private CheckedTextView tv_display_rank;
    private CheckedTextView tv_display_card;
    private RadioButton rb_language_simplified;
    private RadioButton rb_language_traditional;
    private RadioButton rb_language_english;

    /**
     * Seven voice names whose positions are the indexes saved under the home and away voice keys;
     * updateTeamLabels and the popup both look names up by those indexes, so a stored index must
     * stay between 0 and 6.
     */
    private List<String> mvoiceList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_setting;
    }

    @Override
    public ViewBinding createBinding() {
        // No view binding is used, so views are found by id in initEvent instead.
        return null;
    }

    @Override
    public void initEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20984, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only looks up views, and initListener later dereferences every field set here, so each
        // id must exist in fragment_all_setting.
        rb_football_goal_all = (RadioButton) findViewById(R.id.rb_football_goal_all);
        rb_football_goal_remind = (RadioButton) findViewById(R.id.rb_football_goal_remind);

        tv_football_goal_dialog = (CheckedTextView) findViewById(R.id.tv_football_goal_dialog);
        tv_football_goal_voice = (CheckedTextView) findViewById(R.id.tv_football_goal_voice);
        tv_football_goal_shock = (CheckedTextView) findViewById(R.id.tv_football_goal_shock);

        tv_football_home_voice = (TextView) findViewById(R.id.tv_football_home_voice);
        tv_football_away_voice = (TextView) findViewById(R.id.tv_football_away_voice);

        rb_football_red_prompt_all = (RadioButton) findViewById(R.id.rb_football_red_prompt_all);
        rb_football_red_prompt_remind = (RadioButton) findViewById(R.id.rb_football_red_prompt_remind);

        tv_football_red_dialog = (CheckedTextView) findViewById(R.id.tv_football_red_dialog);
        tv_football_red_voice = (CheckedTextView) findViewById(R.id.tv_football_red_voice);
        tv_fooball_red_shock = (CheckedTextView) findViewById(R.id.tv_football_red_shock);

        rb_basketball_goal_all = (RadioButton) findViewById(R.id.rb_basketball_goal_all);
        rb_basketball_goal_remind = (RadioButton) findViewById(R.id.rb_basketball_goal_remind);

        tv_display_rank = (CheckedTextView) findViewById(R.id.ctv_display_rank);
        tv_display_card = (CheckedTextView) findViewById(R.id.ctv_display_card);

        tv_basket_goal_voice = (CheckedTextView) findViewById(R.id.tv_basketball_goal_voice);
        tv_basket_goal_shock = (CheckedTextView) findViewById(R.id.tv_basketball_goal_shock);

        rb_language_simplified = (RadioButton) findViewById(R.id.rb_language_simplified);
        rb_language_traditional = (RadioButton) findViewById(R.id.rb_language_traditional);
        rb_language_english = (RadioButton) findViewById(R.id.rb_language_english);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20990, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Radio buttons report to onCheckedChanged, and these listeners are attached before the
        // restore calls below, so a restore that changes a button's checked state also runs that
        // callback and applies its style.
        rb_football_goal_all.setOnCheckedChangeListener(this);
        rb_football_goal_remind.setOnCheckedChangeListener(this);

        rb_football_red_prompt_all.setOnCheckedChangeListener(this);
        rb_football_red_prompt_remind.setOnCheckedChangeListener(this);

        rb_basketball_goal_all.setOnCheckedChangeListener(this);
        rb_basketball_goal_remind.setOnCheckedChangeListener(this);

        rb_language_simplified.setOnCheckedChangeListener(this);
        rb_language_traditional.setOnCheckedChangeListener(this);
        rb_language_english.setOnCheckedChangeListener(this);

        // These toggle rows go to clickListener, which flips, restyles and saves them; the team
        // voice rows and the rank and card rows below go to this fragment's onClick instead.
        tv_football_goal_dialog.setOnClickListener(clickListener);
        tv_football_goal_voice.setOnClickListener(clickListener);
        tv_football_goal_shock.setOnClickListener(clickListener);

        tv_football_red_dialog.setOnClickListener(clickListener);
        tv_football_red_voice.setOnClickListener(clickListener);
        tv_fooball_red_shock.setOnClickListener(clickListener);

        tv_football_home_voice.setOnClickListener(this);
        tv_football_away_voice.setOnClickListener(this);

        tv_basket_goal_voice.setOnClickListener(clickListener);
        tv_basket_goal_shock.setOnClickListener(clickListener);

        tv_display_rank.setOnClickListener(this);
        tv_display_card.setOnClickListener(this);

        //初始化数据
        restoreScopeSettings();

        restoreEventSettings();

        restoreMiscSettings();

        //更新球队声音显示
        updateTeamLabels();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20985, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Order matters: a name's index is the value saved in storage and, in the popup, the
        // number appended to score_ for its preview sound.
        mvoiceList = new ArrayList<>();

        mvoiceList.add("欢呼");

        mvoiceList.add("号角");

        mvoiceList.add("口哨");

        mvoiceList.add("叮咚");

        mvoiceList.add("吹哨");

        mvoiceList.add("打铃");

        mvoiceList.add("欢呼(旧)");

    }

    /**
     * 恢复提示范围设置
     */
    private void restoreScopeSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20988, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each scope is one int key: a stored 0 checks the all button and any other value checks
        // the remind button, and the tags record the value each button writes back (0 or 1).
        Integer num = 0;
        boolean goalAll = LocalStorageProvider.settingsStorage().get("setting_int_all_tip_scope_index", num) == 0;
        rb_football_goal_all.setChecked(goalAll);
        rb_football_goal_remind.setChecked(!goalAll);
        // Tags are set after setChecked, so on first load any onCheckedChanged triggered by the
        // restore finds no Pair and writes nothing back.
        rb_football_goal_all.setTag(new Pair("setting_int_all_tip_scope_index", num));
        rb_football_goal_remind.setTag(new Pair("setting_int_all_tip_scope_index", 1));
        boolean redCardAll = LocalStorageProvider.settingsStorage().get("setting_int_all_red_card_tip_scope_index", num) == 0;
        rb_football_red_prompt_all.setChecked(redCardAll);
        rb_football_red_prompt_remind.setChecked(!redCardAll);
        rb_football_red_prompt_all.setTag(new Pair("setting_int_all_red_card_tip_scope_index", num));
        rb_football_red_prompt_remind.setTag(new Pair("setting_int_all_red_card_tip_scope_index", 1));
        // Basketball defaults to 1, unlike the football keys' 0, so with nothing stored its remind
        // button starts checked.
        boolean basketAll = LocalStorageProvider.settingsStorage().get("setting_int_all_basket_tip_scope_index", 1) == 0;
        rb_basketball_goal_all.setChecked(basketAll);
        rb_basketball_goal_remind.setChecked(!basketAll);
        rb_basketball_goal_all.setTag(new Pair("setting_int_all_basket_tip_scope_index", num));
        rb_basketball_goal_remind.setTag(new Pair("setting_int_all_basket_tip_scope_index", 1));
    }

    /**
     * 恢复事件提示设置
     */
    private void restoreEventSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20987, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each row reads its boolean key with its own default: the popups and both goal sounds
        // default to true, while the shakes and the red-card sound default to false. The key then
        // becomes the tag that clickListener writes to.
        Boolean off = false;
        tv_football_goal_dialog.setChecked(LocalStorageProvider.settingsStorage().get("setting_boolean_all_goal_popup", true));
        tv_football_goal_dialog.setTag("setting_boolean_all_goal_popup");

        tv_football_goal_voice.setChecked(LocalStorageProvider.settingsStorage().get("setting_boolean_all_goal_sound", true));
        tv_football_goal_voice.setTag("setting_boolean_all_goal_sound");

        tv_football_goal_shock.setChecked(LocalStorageProvider.settingsStorage().get("setting_boolean_all_goal_shake", off));
        tv_football_goal_shock.setTag("setting_boolean_all_goal_shake");

        // Styling is computed from isChecked, so these calls must follow the setChecked calls
        // above.
        refreshCheckStyle(tv_football_goal_dialog);
        refreshCheckStyle(tv_football_goal_voice);
        refreshCheckStyle(tv_football_goal_shock);


        tv_football_red_dialog.setChecked(LocalStorageProvider.settingsStorage().get("setting_boolean_all_red_card_popup", true));
        tv_football_red_dialog.setTag("setting_boolean_all_red_card_popup");

        tv_football_red_voice.setChecked(LocalStorageProvider.settingsStorage().get("setting_boolean_all_red_sound", off));
        tv_football_red_voice.setTag("setting_boolean_all_red_sound");

        tv_fooball_red_shock.setChecked(LocalStorageProvider.settingsStorage().get("setting_boolean_all_red_shake", off));
        tv_fooball_red_shock.setTag("setting_boolean_all_red_shake");

        refreshCheckStyle(tv_football_red_dialog);
        refreshCheckStyle(tv_football_red_voice);
        refreshCheckStyle(tv_fooball_red_shock);


        tv_basket_goal_voice.setChecked(LocalStorageProvider.settingsStorage().get("setting_boolean_all_basketball_goal_sound", true));
        tv_basket_goal_voice.setTag("setting_boolean_all_basketball_goal_sound");

        tv_basket_goal_shock.setChecked(LocalStorageProvider.settingsStorage().get("setting_boolean_all_basket_goal_shake", off));
        tv_basket_goal_shock.setTag("setting_boolean_all_basket_goal_shake");

        refreshCheckStyle(tv_basket_goal_voice);
        refreshCheckStyle(tv_basket_goal_shock);
    }

    /**
     * 恢复其它设置
     */
    private void restoreMiscSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20986, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Integer num = 0;

        //恢复“显示排名” && “显示红牌”设置
        Boolean rankDefault = false;
        // These two rows get neither a tag nor refreshCheckStyle here, because onClick saves them
        // under fixed keys.
        tv_display_rank.setChecked(LocalStorageProvider.settingsStorage().get("setting_boolean_all_ranking", rankDefault));
        Boolean cardDefault = true;
        tv_display_card.setChecked(LocalStorageProvider.settingsStorage().get("setting_boolean_all_red_card", cardDefault));
        //恢复“语言切换”
        int language = LocalStorageProvider.settingsStorage().get("setting_int_change_language", num);
        rb_language_simplified.setChecked(language == 0);
        rb_language_traditional.setChecked(language == 1);
        rb_language_english.setChecked(language == 2);
        rb_language_simplified.setTag(new Pair("setting_int_change_language", num));
        rb_language_traditional.setTag(new Pair("setting_int_change_language", 1));
        rb_language_english.setTag(new Pair("setting_int_change_language", 2));
    }

    /**
     * 更新主客队提示声音标签
     */
    private void updateTeamLabels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20989, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The defaults 0 and 1 give home and away different voices when nothing is stored. The
        // index goes straight into mvoiceList.get, so it must be 0 to 6.
        int homeIndex = LocalStorageProvider.settingsStorage().get("setting_int_all_tip_home_scope_voice", 0);
        int awayIndex = LocalStorageProvider.settingsStorage().get("setting_int_all_tip_visit_scope_voice", 1);
         tv_football_home_voice.setText("主队:" + mvoiceList.get(homeIndex));
         tv_football_away_voice.setText("客队:" + mvoiceList.get(awayIndex));
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20991, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int color;
        Drawable drawable;
        // A checked button gets the check-pre icon and the primary color; an unchecked one gets
        // the check-nor icon and the grey text color.
        if (isChecked) {
            drawable = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.drawable_set_ic_check_pre);
            color = ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830);
        } else {
            drawable = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.drawable_set_ic_check_nor);

            color = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_7b7e86_a6ffffff);
        }
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its intrinsic
        // size first, and the icon goes on the left.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        compoundButton.setCompoundDrawables(drawable, null, null, null);
        compoundButton.setTextColor(color);

        Object tag = compoundButton.getTag();
        // Only a newly checked button writes. For example, checking remind under football goal
        // stores 1 under setting_int_all_tip_scope_index, while an unchecked callback only
        // restyles.
        if ((tag instanceof Pair) && isChecked) {
            Pair pair = (Pair) tag;
            if (pair.second instanceof Integer) {
                LocalStorageProvider.settingsStorage().putAndCommit((String) pair.first, (Integer) pair.second);
            } else if (pair.second instanceof Boolean) {
                LocalStorageProvider.settingsStorage().putAndCommit((String) pair.first, (Boolean) pair.second);
            }

        }
    }

    @Override
    public void onClick(View view) {

        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20993, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Base handling runs first, then the clicked view is matched by identity against the
        // fields.
        super.onClick(view);
        if (view == tv_display_card) {
            // Rank and card flip and save their new state here but are not restyled, unlike the
            // rows handled by clickListener.
            tv_display_card.setChecked(!tv_display_card.isChecked());
            LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_all_red_card", tv_display_card.isChecked());
        } else if (view == tv_display_rank) {
            tv_display_rank.setChecked(!tv_display_rank.isChecked());
            LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_all_ranking", tv_display_rank.isChecked());
        } else if (view == tv_football_home_voice) {
            showVoicePicker(tv_football_home_voice);
        } else if (view == tv_football_away_voice) {
            showVoicePicker(tv_football_away_voice);
        }
    }


    /**
     * 刷新勾选样式
     */
    private void refreshCheckStyle(CheckedTextView checkedTextView) {
        if (PatchProxy.proxy(new Object[]{checkedTextView}, this, changeQuickRedirect, false, 20992, new Class[]{CheckedTextView.class}, Void.TYPE).isSupported) {
            return;
        }

        // Checked rows take the primary text color and a tinted fill, unchecked rows the default
        // text color and plain fill, drawn as a rounded background with 12 dp corners.
        int textColor = ThemeResolver.getThemeColor(getContext(), checkedTextView.isChecked() ? R.attr.primary_color_f44236_ac3830 : R.attr.text_color_333333_d9ffffff);
        checkedTextView.setTextColor(textColor);

        int bgColor = ThemeResolver.getThemeColor(getContext(), checkedTextView.isChecked() ? R.attr.attr_color_1af44236_1aac3830 : R.attr.bg_color_f7f9fb_121212);

        checkedTextView.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(ScreenUtils2.dpToPx(App.getContext(), 12))
                .setSolidColor(bgColor)
                .build());
    }

    /**
     * 显示声音选择器弹窗
     *
     * @param targetTextView 目标文本视图(类型:主队,客队)
     */
    private void showVoicePicker(final TextView targetTextView) {
        if (PatchProxy.proxy(new Object[]{targetTextView}, this, changeQuickRedirect, false, 20994, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }

        // Title stays null and the index 0 for any other view; onClick calls this only with the
        // two voice rows.
        String title = null;
        int checkedIndex = 0;
        if (targetTextView == tv_football_away_voice) {
            checkedIndex = LocalStorageProvider.settingsStorage().get("setting_int_all_tip_visit_scope_voice", 1);
            title = "客队提示声音";
        } else if (targetTextView == tv_football_home_voice) {
            checkedIndex = LocalStorageProvider.settingsStorage().get("setting_int_all_tip_home_scope_voice", 0);
            title = "主队提示声音";
        }

        // The popup gets the shared mvoiceList and the stored index to highlight; nothing is saved
        // until its confirm button calls onVoiceSelected.
        AllSettingVoicePopupView popupView = new AllSettingVoicePopupView(getContext(), title, mvoiceList, checkedIndex, new AllSettingVoicePopupView.VoiceSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onVoiceSelected(int index) {
                if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 20996, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The row is matched again to choose the label prefix and storage key, and the
                // label and stored index are updated together so they stay in step.
                if (targetTextView == tv_football_away_voice) {
                    targetTextView.setText("客队:" + mvoiceList.get(index));
                    LocalStorageProvider.settingsStorage().putAndCommit("setting_int_all_tip_visit_scope_voice", index);
                } else if (targetTextView == tv_football_home_voice) {
                    targetTextView.setText("主队:" + mvoiceList.get(index));
                    LocalStorageProvider.settingsStorage().putAndCommit("setting_int_all_tip_home_scope_voice", index);
                }
            }
        });
        // The bottom popup hosts the view; its show and dismiss callbacks do nothing here.
        ZBUIBottomPopup.get(getContext())
                .setPopupView(popupView)
                .setPopupCallback(new ZBUIBottomPopup.BottomPopupCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onDismiss() {
                    }
                })
                .show();
    }


    /**
     * Toggle rows flip their checked state, restyle, then save under the String tag set by
     * restoreEventSettings; a row without a tag is toggled but not saved.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20995, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (v instanceof CheckedTextView) {
                CheckedTextView checkedTextView = (CheckedTextView) v;
                checkedTextView.setChecked(!checkedTextView.isChecked());
                refreshCheckStyle(checkedTextView);
                Object tag = checkedTextView.getTag();
                if (tag != null) {
                    LocalStorageProvider.settingsStorage().putAndCommit(String.valueOf(tag), checkedTextView.isChecked());
                }
            }
        }
    };
}
