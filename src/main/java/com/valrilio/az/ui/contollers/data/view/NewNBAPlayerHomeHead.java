/*
 * Shows a basketball player's header: avatar, names, a team link, a base info line, up to three
 * bottom figures and an optional shoes entry. initViews inflates the layout and wires the figure
 * clicks. bind fills everything and stores the bean for onClick. When a shoe name is present, bind
 * also shows the shoes entry and queues a one-time tip guide and a width pass. Both queued tasks
 * run through shoesLayout.post after layout, because they read measured text and the entry's
 * position on screen. The width pass shrinks the shoes entry first, then the team label, when the
 * name row would overflow the screen.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.bean.BaseHomeData;
import com.valrilio.az.entries.data.bean.BottomBean;
import com.valrilio.az.entries.data.bean.PlayerHomeBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.NewNBATeamHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.PlayerShoesHomeActivity;
import com.valrilio.app.utils.ContextStateUtils;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.guide.GuideBuilder;
import com.valrilio.az.utils.guide.GuideFactory;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;

public class NewNBAPlayerHomeHead extends RelativeLayout implements HeaderView<PlayerHomeBean>, View.OnClickListener {
    /**
     * Each method first passes its arguments to PatchProxy. When the result reports isSupported,
     * the method returns at once. Methods that return a value return the proxy's result instead of
     * computing their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView nameView;
    private TextView enNameView;
    private TextView teamView;
    private TextView shoesView;
    private TextView infoView;
    private ImageView logoView;
    private TextView numLabel;
    private TextView numValue;
    private TextView feeLabel;
    private TextView feeValueView;
    private TextView feeUnit;
    private TextView abilityDes;
    private TextView abilityValue;
    private PlayerHomeBean playerBean;
    private ViewGroup shoesLayout;
    private ImageView shoesIcon;
    /**
     * Kept so the team click can launch the team page with the constructing context.
     */
    private Context context;

    private RelativeLayout topLayout;

    public NewNBAPlayerHomeHead(Context context) {
        super(context);
        initViews(context);
    }

    public NewNBAPlayerHomeHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10167, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Bottom indexes 0, 1 and 2 match the order in which bind fills the num, fee and ability
        // views. The playerBean check drops clicks that come before the first bind.
        if ((view == numValue || view == numLabel) && playerBean != null) {
            BottomBeanNavigator.openDetail(getContext(), playerBean.getBottom(), 0);
        } else if ((view == feeValueView || view == feeLabel || view == feeUnit)
                && playerBean != null) {
            BottomBeanNavigator.openDetail(getContext(), playerBean.getBottom(), 1);
        } else if ((view == abilityValue || view == abilityDes)
                && playerBean != null) {
            BottomBeanNavigator.openDetail(getContext(), playerBean.getBottom(), 2);
        }
    }


    @Override
    public void setTopHeight(int height) {
        if (PatchProxy.proxy(new Object[]{height}, this, changeQuickRedirect, false, 10166, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast requires topLayout's parent to be a ConstraintLayout, or this throws
        // ClassCastException. The height becomes a top margin in pixels.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.topLayout.getLayoutParams();
        layoutParams.topMargin = height;
        this.topLayout.setLayoutParams(layoutParams);
    }

    private void showShoeGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10163, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The settings flag limits the guide to one showing. It is checked here before posting and
        // written only after a guide has been shown.
        if (LocalStorageProvider.settingsStorage().get("boolean_has_guide_player_shoes", false)) {
            return;
        }
        // Posted so the task runs after layout, because hasRoomFor reads shoesLayout's global
        // position, which is not known before then.
        shoesLayout.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10171, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Activity activity = ActivityUtils.getActivity(getContext());
                // A destroyed activity ends the run before the flag is written, so a later bind
                // tries the guide again.
                if (ContextStateUtils.isActivityDestroyed(activity)) {
                    return;
                }
                String text = "点击查看球星赛场上脚";
                // When hasRoomFor returns false, the guide uses position 0; when it returns true,
                // the guide uses position 2. Both show the same text anchored on shoesLayout.
                if (!hasRoomFor(text)) {
                    GuideFactory.showTipGuide(
                            activity,
                            GuideBuilder.create(shoesLayout).setPosition(0).setText(text),
                            null
                    ).show(activity);
                } else {
                    GuideFactory.showTipGuide(
                            activity,
                            GuideBuilder.create(shoesLayout).setPosition(2).setText(text),
                            null
                    ).show(activity);
                }
                // Marks the guide as shown, so later calls return at the flag check above.
                LocalStorageProvider.settingsStorage().putAndCommit(
                        "boolean_has_guide_player_shoes", true);
            }
        });
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10159, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // Inflating into this view with it as the parent makes the returned root this view itself.
        View root = LayoutInflater.from(context).inflate(R.layout.header_new_nba_player_home, this);

        topLayout = root.findViewById(R.id.rl_top);
        nameView = root.findViewById(R.id.tv_name);
        enNameView = root.findViewById(R.id.tv_en_name);
        teamView = root.findViewById(R.id.tv_team);
        shoesView = root.findViewById(R.id.tv_shoes);
        infoView = root.findViewById(R.id.tv_info);
        numValue = root.findViewById(R.id.tv_num_value);
        numValue.setOnClickListener(this);
        numLabel = root.findViewById(R.id.tv_num_name);
        numLabel.setOnClickListener(this);
        feeValueView = root.findViewById(R.id.tv_fee_value);
        feeValueView.setOnClickListener(this);
        feeLabel = root.findViewById(R.id.tv_fee_name);
        feeLabel.setOnClickListener(this);
        feeUnit = root.findViewById(R.id.tv_fee_unit);
        feeUnit.setOnClickListener(this);
        logoView = root.findViewById(R.id.iv_logo);
        abilityValue = root.findViewById(R.id.tv_ability_value);
        abilityValue.setOnClickListener(this);
        abilityDes = root.findViewById(R.id.tv_ability_des);
        abilityDes.setOnClickListener(this);
        // These lookups search from this view rather than root. Since root is this view, both
        // search the same tree.
        shoesLayout = findViewById(R.id.layout_shoes);
        shoesIcon = findViewById(R.id.iv_shoes_icon);
    }


    @Override
    public void bind(PlayerHomeBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10160, new Class[]{PlayerHomeBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.playerBean = data;

        // info must be non-null. It is read here and captured by both click listeners created
        // below.
        BaseHomeData.InfoBean info = data.getInfo();
        ImageLoader.loadImage(this.logoView.getContext(), this.logoView, info.getAvatar(),
                ImageLoader.getDefaultSetting(),
                null, null);
        nameView.setText(info.getName_cn());
        this.enNameView.setText(info.getName_en());
        // An empty or null team name hides the team label. Otherwise the name is shown with an
        // arrow appended.
        if (TextUtils.isEmpty(info.getTeam_name())) {
            teamView.setVisibility(GONE);
        } else {
            teamView.setText(info.getTeam_name() + " >");
            teamView.setVisibility(VISIBLE);
        }
        infoView.setText(info.getBase_str());
        // Entries fill views by position: 0 fills num, 1 fills fee with its unit, and 2 fills
        // ability. A font above 0 sets the value's text size in sp. A font of 0 or less leaves the
        // current size unchanged.
        List<BottomBean> bottom = data.getBottom();
        if (bottom != null) {
            if (bottom.size() > 0) {
                BottomBean num = bottom.get(0);
                numValue.setText(num.getValue());
                numLabel.setText(num.getName());
                BottomBeanNavigator.decorateName(numLabel, num);
                if (num.getFont() > 0) {
                    numValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, num.getFont());
                }
            }
            if (bottom.size() > 1) {
                BottomBean fee = bottom.get(1);
                feeValueView.setText(fee.getValue());
                feeLabel.setText(fee.getName());
                feeUnit.setText(fee.getSuffix());
                BottomBeanNavigator.decorateName(feeLabel, fee);
                if (fee.getFont() > 0) {
                    feeValueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fee.getFont());
                }
            }
            if (bottom.size() > 2) {
                BottomBean ability = bottom.get(2);
                abilityValue.setText(ability.getValue());
                abilityDes.setText(ability.getName());
                BottomBeanNavigator.decorateName(abilityDes, ability);
                if (ability.getFont() > 0) {
                    abilityValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, ability.getFont());
                }
            }

            // With exactly two entries, the fee value gets a 70 dp left margin. With any other
            // count, its margin is not touched here.
            if (bottom.size() == 2 && feeValueView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) feeValueView.getLayoutParams())
                        .leftMargin = ScreenUtils2.dpToPx(getContext(), 70);
            }
        }
        // A new team listener replaces the old one on each bind and launches with this bind's team
        // id. It is set even while the label is hidden.
        teamView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10168, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NewNBATeamHomeActivity.launch(context, info.getTeam_id(), "篮球球员资料页_头部");
            }
        });

        PlayerHomeBean.Shoe shoe = playerBean.getShoe();

        // The shoes entry shows only when a shoe exists and has a non-empty name. Otherwise it is
        // hidden, and neither the guide nor the width pass runs.
        if (shoe != null && !TextUtils.isEmpty(shoe.getName()))
    {
        shoesLayout.setVisibility(View.VISIBLE);
        shoesView.setText(shoe.getName());

        // The cast assumes shoesView sits in a parent whose params have margins. With an avatar,
        // the icon is shown and the text's left margin is 0. Without one, the icon is gone and the
        // text starts 8 dp in.
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) shoesView.getLayoutParams();
        if (!TextUtils.isEmpty(shoe.getAvatar())) {
            shoesIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(shoesIcon, shoe.getAvatar());
            layoutParams.leftMargin = ScreenUtils2.dpToPx(getContext(), 0);
        } else {
            shoesIcon.setVisibility(View.GONE);
            layoutParams.leftMargin = ScreenUtils2.dpToPx(getContext(), 8);
        }
        // The guide and the width pass both post to shoesLayout. Posting in this order makes the
        // guide task run first.
        showShoeGuide();
        // The margin was changed on the params object in place, so requestLayout is needed for it
        // to take effect.
        shoesView.requestLayout();
        shoesLayout.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10169, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Reports the shoe click with the player's id and Chinese name under the type
                // basketball, then opens the shoe page by its URL.
                StatisticsReporter.report("球员资料页", "点击球鞋", new StatisticsParams()
                        .setId(info.getId()).setName(info.getName_cn()).setType("basketball"));
                PlayerShoesHomeActivity.start(getContext(), shoe.getUrl(), "篮球球员资料页_头部");
            }
        });
        // Runs only on the shoe branch, so the width pass is skipped whenever no shoe is shown,
        // even if the team label is visible.
        layoutLayoutTextWidths();
    } else {
        shoesLayout.setVisibility(View.GONE);
    }
    }

    /**
     * 根据屏幕宽度收缩球鞋和球队区域的宽度
     */
    private void layoutLayoutTextWidths() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10161, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With neither the team label nor the shoes entry visible, there is nothing to shrink.
        boolean visible = teamView.getVisibility() == View.VISIBLE
                || shoesLayout.getVisibility() == View.VISIBLE;
        if (!visible) {
            return;
        }
        shoesLayout.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10170, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Every width below is in pixels. The dp constants convert through the application
                // context.
                int screenWidth = ScreenUtils2.getScreenWidth();
                float avatarMargin = ScreenUtils2.dpToPx(App.getContext(), 44);
                float shoeIconOffset = ScreenUtils2.dpToPx(App.getContext(), 22);
                int avatarWidth = ScreenUtils2.dpToPx(App.getContext(), 60);
                int teamWidth = ScreenUtils2.dpToPx(App.getContext(), 50);
                float nameWidth = measureTextWidth(nameView);
                float teamMeasureWidth = measureTextWidth(teamView);
                // The shoes width is the text width plus 22 dp for the icon. It is measured
                // whether or not the icon is shown.
                float documentWidth = measureTextWidth(shoesView) + shoeIconOffset;
                float usedWidth = 0;
                // usedWidth starts as the space left over: the screen width minus 44 dp, the name
                // width and the widths of whichever of the team label and shoes entry are visible.
                if (shoesLayout.getVisibility() == View.VISIBLE &&
                        teamView.getVisibility() == View.VISIBLE) {
                    usedWidth = screenWidth - avatarMargin - nameWidth - teamMeasureWidth -
                            documentWidth;
                } else if (shoesLayout.getVisibility() != View.VISIBLE) {
                    usedWidth = screenWidth - avatarMargin - nameWidth - teamMeasureWidth;
                } else {
                    usedWidth = screenWidth - avatarMargin - nameWidth - documentWidth;
                }
                // A negative value means overflow. For example, at 3x density: 1080 - 132 - 400
                // (name) - 300 (team) - 350 (shoes) = -102. The overflow of 102 is then taken off
                // the shoes entry, which goes from 350 to 248, above its 180 px floor, and nothing
                // remains for the team label.
                if (usedWidth < 0) {
                    usedWidth = Math.abs(usedWidth);
                    if (shoesLayout.getVisibility() == View.VISIBLE) {
                        // The shoes entry shrinks first, to a 60 dp floor. The team label, with a
                        // 50 dp floor, shrinks only if overflow remains and the label is visible.
                        usedWidth = resizeView(shoesLayout, documentWidth, usedWidth, avatarWidth);
                        if (usedWidth > 0 && teamView.getVisibility() == View.VISIBLE) {
                            usedWidth = resizeView(teamView, teamMeasureWidth, usedWidth, teamWidth);
                        }
                    } else {
                        usedWidth = resizeView(teamView, teamMeasureWidth, usedWidth, teamWidth);
                    }
                }
            }
        });
    }

    /**
     * Sets the view's width to viewWidth minus the overflow, but not below defaultWidth, and
     * returns the overflow still left. For example, width 350, overflow 250 and floor 180 give
     * 100, which is below 180. The width becomes 180, and the overflow drops by 170 to 80.
     */
    private float resizeView(View view, float viewWidth, float usedWidth, float
            defaultWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, viewWidth, usedWidth, defaultWidth}, this, changeQuickRedirect, false, 10162, new Class[]{View.class, float.class, float.class, float.class}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        float resultWidth = viewWidth - usedWidth;
        if (resultWidth >= defaultWidth) {
            layoutParams.width = (int) resultWidth;
        } else {
            layoutParams.width = (int) defaultWidth;
        }
        view.setLayoutParams(layoutParams);
        usedWidth -= (viewWidth - layoutParams.width);
        return usedWidth;
    }

    private float measureTextWidth(TextView view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10164, new Class[]{TextView.class}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Paint width of the whole current text on one line plus the left and right padding. Line
        // wrapping is not taken into account.
        return view.getPaint().measureText(view.getText().toString())
                + view.getPaddingLeft() + view.getPaddingRight();
    }

    /**
     * Returns true when the distance from shoesLayout's left edge to the screen's right edge is
     * smaller than the text width at 12 sp plus 45 dp. For example, with a 1080 px screen, a left
     * edge at 700 and an offset of 435 px, 380 < 435 gives true.
     */
    private boolean hasRoomFor(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 10165, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Rect rect = new Rect();
        shoesLayout.getGlobalVisibleRect(rect);
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(ScreenUtils2.spToPx(getContext(), 12.0f));
        float offset = ScreenUtils2.dpToPx(getContext(), 45);
        offset += textPaint.measureText(text);
        return ScreenUtils2.getScreenWidth() - rect.left < offset;
    }
}
