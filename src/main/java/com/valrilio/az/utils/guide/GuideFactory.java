/*
 * Builds the app's first-use guide overlays: each factory inflates a tip or guide layout, wraps it
 * in a GuideHighlight anchored to a target view, configures the imported GuideBuilder and returns
 * the built, non-cancelable GuideView. Two GuideBuilder types are involved: the fully qualified
 * one from this package only carries the tip text, target view, position, offsets and clickable
 * flag into showTipGuide, while the imported one builds the overlay. Several factories return a
 * GuideSequence.GuideStep instead, whose ViewProvider creates the view only when createView is
 * called. The step's key is set on it, and the step itself is passed as the listener so it
 * receives onShown and onDismiss. A few factories also commit a boolean flag to settings storage
 * when their guide is shown.
 */
package com.valrilio.az.utils.guide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.MatchsConfig;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.az.ui.views.guide.GuideBuilder;
import com.valrilio.az.ui.views.guide.GuideView;
import com.valrilio.az.ui.views.guide.component.GuideHighlight;
import com.valrilio.app.utils.ContextStateUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

// 引导对象区
public class GuideFactory {
    // 显示气泡
    public static GuideView showTipGuide(Activity context, com.valrilio.az.utils.guide.GuideBuilder builder, GuideBuilder.GuideListener listener) {
        // A missing description or anchor view gives null, so callers must null-check before
        // showing the result.
        if (builder == null || builder.getView() == null) {
            return null;
        }
        // Only positions 1 and 2 are handled specially; any other value falls through to the
        // bottom layout with no background override, like position 0 would.
        int position = builder.getPosition();
        // 位置 1 使用上方气泡布局，位置 2 使用右下气泡背景
        boolean hasBorder = position == 1;
        // Example: position 2 leaves hasBorder false, so the bottom layout is inflated and its
        // background is then swapped for the right-bottom bubble drawable below.
        boolean rightBorder = position == 2;
        //从工厂类 LayoutInflater#from 获取 LayoutInflater，
        //然后调用 LayoutInflater#inflate 方法将指定的布局文件转换为视图对象。
        View contentView = LayoutInflater.from(context).inflate(hasBorder ? R.layout.layout_guide_tip_top :
                R.layout.layout_guide_tip_bottom, null, false);
        if (rightBorder) {
            // The drawable comes from the current theme attribute and may be null, in which case
            // the bubble's background is cleared.
            contentView.setBackground(ThemeResolver.getThemeDrawableOrNull(context, R.attr.def_img_qipao_bottom_right));
        }
        TextView mTextView = (TextView) contentView.findViewById(R.id.tv_content);
        // The layout must contain a TextView with id tv_content; the cast and setText fail
        // otherwise.
        mTextView.setText(builder.getText());
        // A clickable description maps to alpha 1 and a plain one to alpha 0; the delay is 5 *
        // 1000 = 5000.
        GuideBuilder tmp = new GuideBuilder()
                .setTargetView(builder.getView())
                .setAlpha(builder.isClickable() ? 1 : 0)
                .setOutsideTouchable(false)
                .setHighlightVisible(false)
                .setAutoDismiss(false)
                .setDelay(5 * 1000)
                .setListener(listener);
        // The highlight's second and third arguments follow the two flags: position 1 gives 2 and
        // 16, position 2 gives 4 and 48, any other position gives 4 and 16; the caller's offsets
        // pass through unchanged.
        GuideHighlight highlight = new GuideHighlight(contentView, hasBorder ? 2 : 4,
                rightBorder ? 48 : 16,
                builder.getOffsetX(),builder.getOffsetY());
        GuideView guideView = tmp.addHighlight(highlight).build();
        // Every overlay made here is non-cancelable, so it closes only through the GuideView's own
        // dismiss handling or listener-driven code.
        guideView.setCancelable(false);
        return guideView;
    }

    //构造新手引导
    public static GuideView channelSelectGuide(View target,
                                               GuideBuilder.GuideListener listener) {
        // Inflating with a null root means the channel-select layout gets no parent layout params
        // until the highlight attaches it.
        View contentView = LayoutInflater.from(target.getContext()).inflate(
                R.layout.layout_guide_channel_select, null);
        // Unlike the tip bubbles, this guide keeps the highlight visible; the content is placed
        // with 4 and 16, offset 0 horizontally and 10 vertically.
        GuideBuilder builder = new GuideBuilder().setTargetView(target).setAlpha(0)
                .setHighlightVisible(true)
                .setDelay(5 * 1000)
                .setAutoDismiss(false)
                .setOutsideTouchable(false)
                .setListener(listener)
                .addHighlight(new GuideHighlight(contentView,
                        4,
                        16, 0, 10));
        GuideView guideView = builder.build();
        guideView.setCancelable(false);
        return guideView;
    }

    /**
     * 长按评论提示
     */
    public static void showLongPressCommentTip(Activity context, TextView comment) {
        // Reuses the bottom tip layout, so the same tv_content TextView must exist here too.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_guide_tip_bottom,
                null, false);
        TextView mTextView = (TextView) contentView.findViewById(R.id.tv_content);
        mTextView.setText("长按评论使用更多功能");
        GuideBuilder builder = new GuideBuilder()
                .setTargetView(comment)
                .setAlpha(0)
                .setDelay(5 * 1000)
                .setOutsideTouchable(false)
                .setHighlightVisible(false)
                .setAutoDismiss(false)
                .addHighlight(new GuideHighlight(contentView,
                        2,
                        32, 0, 73));
        // This factory shows the overlay immediately on the given activity and returns nothing,
        // whereas the other factories hand the view back to the caller.
        GuideView guideView = builder.build();
        guideView.setCancelable(false);
        guideView.show(context);
    }

    //灰色透明背景弹窗
    public static GuideView heroFocusGuide(Activity context, View target,
                                           GuideBuilder.GuideListener listener,
                                           View.OnClickListener onClickListener) {
        // Delegates unchanged, so both names produce the same overlay.
        return lolHeroFocusGuide(context, target, listener, onClickListener);
    }

    public static GuideView lolHeroFocusGuide(Activity context, View target,
                                              GuideBuilder.GuideListener listener,
                                              View.OnClickListener onClickListener) {
        // A finishing activity yields null instead of an overlay that could not be shown.
        if (context == null || context.isFinishing()) {
            return null;
        }
        View contentView = context.getLayoutInflater().inflate(R.layout.layout_guide_lol_hero_focus,
                null);
        View view = contentView.findViewById(R.id.iv_img);
        // The click handler is bound to the image inside the content before the overlay is built;
        // the caller's listener decides what a tap does, including any dismissal.
        view.setOnClickListener(onClickListener);
        // This guide passes alpha 150 instead of 0 or 1 used by the tip bubbles, and sets no
        // delay.
        GuideBuilder builder = new GuideBuilder()
                .setTargetView(target)
                .setAlpha(150)
                .setAutoDismiss(false)
                .setHighlightVisible(false)
                .setOutsideTouchable(false)
                .setListener(listener)
                .addHighlight(new GuideHighlight(contentView,
                        2,
                        48, 0, 25));
        GuideView guideView = builder.build();
        guideView.setCancelable(false);
        return guideView;
    }

    public static GuideView basketballChannelGuide(Activity context, View target,
                                                   GuideBuilder.GuideListener listener) {
        if (context == null || context.isFinishing()) {
            return null;
        }
        // The description is built with the target, the text and an X offset of 10; its position
        // is whatever GuideBuilder.create sets by default.
        return showTipGuide(context, com.valrilio.az.utils.guide.GuideBuilder.create(target)
                .setText("篮球频道全新改版")
                .setOffsetX(10), listener);
    }

    public static GuideSequence.GuideStep basketballRevisionStep3Guide(Activity context,
                                                                       View target) {
        if (context == null || context.isFinishing()) {
            return null;
        }
        // The step is returned without a view; the overlay is built later, each time the sequence
        // calls createView.
        GuideSequence.GuideStep step = new GuideSequence.GuideStep();
        // The key identifies this step within the sequence.
        step.key = "guide_data_basketball_revision_step3";
        step.setViewProvider(new GuideSequence.GuideStep.ViewProvider() {
            @Override
            public GuideView createView() {
                // Activity and target are captured by the provider, so the view is built against
                // whatever state they are in when createView runs, not when the step was made.
                return showTipGuide(context, com.valrilio.az.utils.guide.GuideBuilder.create(target)
                        .setText("大大小小的篮球赛事都在这了")
                        .setOffsetY(50)
                        .setOffsetX(25), new GuideBuilder.GuideListener() {
                    @Override
                    public void onDismiss() {
                        // The anonymous listener forwards both callbacks to the step, so the
                        // sequence learns when this tip appears and closes.
                        step.onDismiss();
                    }

                    @Override
                    public void onShown() {
                        step.onShown();
                    }
                });
            }
        });
        return step;
    }

    public static GuideSequence.GuideStep basketballRevisionStep2Guide(Activity context,
                                                                       View target) {
        if (context == null || context.isFinishing()) {
            return null;
        }
        // Same pattern as step 3, but the description is clickable, which makes showTipGuide pass
        // alpha 1 instead of 0.
        GuideSequence.GuideStep step = new GuideSequence.GuideStep();
        step.key = "guide_data_basketball_revision_step2";
        step.setViewProvider(new GuideSequence.GuideStep.ViewProvider() {
            @Override
            public GuideView createView() {
                return showTipGuide(context, com.valrilio.az.utils.guide.GuideBuilder.create(target)
                        .setText("近期开打的热门赛事及时为您推荐")
                        .setOffsetY(30)
                        .setOffsetX(40)
                        .setClickable(true), new GuideBuilder.GuideListener() {
                    @Override
                    public void onShown() {
                        step.onShown();
                    }

                    @Override
                    public void onDismiss() {
                        step.onDismiss();
                    }
                });
            }
        });
        return step;
    }

    public static GuideView createRatingDetailGuide(Activity context, View target) {
        // Delegates unchanged to playerRatingGuide.
        return playerRatingGuide(context, target);
    }

    public static GuideView playerRatingGuide(Activity context, View target) {
        // Returns null when ContextStateUtils reports the activity as finished.
        if (ContextStateUtils.isContextFinished(context)) {
            return null;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_guide_player_rating,
                null, false);
        // Touch is disabled on the overlay and it enters with the bottom dialog animation; the
        // only way out built here is the tv_see button.
        GuideBuilder builder = new GuideBuilder()
                .setTargetView(target)
                .setAlpha(0)
                .setTouchable(false)
                .setAutoDismiss(false)
                .setEnterAnimation(R.anim.bottom_dialog_enter)
                .setListener(new GuideBuilder.GuideListener() {
                    @Override
                    public void onShown() {
                        // The content background is changed to color_99000000 only once the guide
                        // is on screen.
                        contentView.setBackgroundColor(context.getResources().getColor(R.color.color_99000000));
                        // The flag is committed on show, not on dismiss, so the guide counts as
                        // seen even if the activity is closed before the user taps tv_see.
                        LocalStorageProvider.settingsStorage().putAndCommit(
                                "guide_player_rating_detail", true);
                    }

                    @Override
                    public void onDismiss() {

                    }
                })
                .addHighlight(new GuideHighlight(contentView,
                        2,
                        16, 0, 0));
        GuideView guideView = builder.build();
        // The guide must be built before the click listener is attached, since the listener needs
        // a reference to the built GuideView to dismiss it.
        guideView.setCancelable(false);
        //关闭
        contentView.findViewById(R.id.tv_see).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                guideView.dismiss();
            }
        });
        return guideView;
    }

    public static GuideSequence.GuideStep ratingTabGuide(Activity context, View target) {
        // Both activity and target are required here, unlike the other step factories that only
        // check the activity.
        if (context == null || target == null) {
            return null;
        }
        //创建步骤
        GuideSequence.GuideStep step = new GuideSequence.GuideStep();
        step.setViewProvider(new GuideSequence.GuideStep.ViewProvider() {
            @Override
            public GuideView createView() {
                // The step itself is the GuideListener here, so no forwarding wrapper is needed; a
                // Y offset of -2 and X offset of 12 shift the bubble.
                return showTipGuide(context, com.valrilio.az.utils.guide.GuideBuilder.create(target)
                        .setText("球员专属评分已开放")
                        .setOffsetY(-2)
                        .setOffsetX(12), step);
            }
        });
        // The key is assigned after the provider; order does not matter as long as both are set
        // before the sequence runs the step.
        step.key = "guide_rating_tab";
        return step;
    }

    public static GuideSequence.GuideStep liveGuessPackUpGuide(Activity context, View target) {
        if (context == null) {
            return null;
        }
        //创建步骤
        GuideSequence.GuideStep step = new GuideSequence.GuideStep();
        step.setViewProvider(new GuideSequence.GuideStep.ViewProvider() {//设置创建引导 View
            @Override
            public GuideView createView() {
                // The highlight is given a layout resource id rather than an inflated view, so the
                // content is inflated when the highlight needs it.
                GuideBuilder builder = new GuideBuilder()
                        .setTargetView(target)
                        .setAlpha(150)
                        .setHighlightVisible(false)
                        .setAutoDismiss(false)
                        .setOutsideTouchable(false)
                        .setListener(step)
                        .addHighlight(new GuideHighlight(R.layout.layout_guide_guess_live_pack_up_btn,
                                4,
                                32, 0,
                                ScreenUtils2.dpToPx(context, -5)));
                GuideView guideView = builder.build();
                guideView.setCancelable(false);
                return guideView;
            }
        });
        step.key = "guide_guess_live_pack_up_btn";
        return step;
    }

    public static GuideView liveMenuGuide(Activity context, View ivIcon) {
        // isShown is false when the view or any ancestor is not visible or not attached, so a
        // hidden menu never gets a guide.
        if (ivIcon == null || !ivIcon.isShown()) {
            return null;
        }
        // The real anchor is the iv_icon child of the passed view; a view without that child gives
        // null.
        View target = ivIcon.findViewById(R.id.iv_icon);
        if (target == null) {
            return null;
        }
        return showTipGuide(context, com.valrilio.az.utils.guide.GuideBuilder.create(target)
                .setText("这里可以修改兴趣")
                .setOffsetY(28),new GuideBuilder.GuideListener() {
            @Override
            public void onShown() {
                // Marks the live-menu guide as seen as soon as it appears.
                LocalStorageProvider.settingsStorage().putAndCommit("guide_live_menu_v2" ,true);

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    public static GuideSequence.GuideStep pushHintGuide(Activity context) {
        if (context == null) {
            return null;
        }
        // The hint view is inflated once when the step is created, not per createView call, so the
        // onShown override below can color the same instance that the highlight shows.
        View mHintView = LayoutInflater.from(context).inflate(R.layout.layout_guide_push_hint, null,
                false);
        //创建步骤
        GuideSequence.GuideStep step = new GuideSequence.GuideStep() {

            @Override
            public void onDismiss() {
                super.onDismiss();
            }

            @Override
            public void onShown() {
                super.onShown();
                mHintView.setBackgroundColor(context.getResources().getColor(R.color.color_99000000));
            }
        };
        // The anchor is looked up at step creation, so detail_guide_line_view must already be in
        // the activity's layout at that point.
        View target = context.findViewById(R.id.detail_guide_line_view);
        step.setViewProvider(new GuideSequence.GuideStep.ViewProvider() {//设置创建引导 View
            @Override
            public GuideView createView() {
                GuideBuilder builder = new GuideBuilder()
                        .setTargetView(target)
                        .setAlpha(1)
                        .setAutoDismiss(false)
                        .setEnterAnimation(R.anim.bottom_dialog_enter)
                        .setListener(step)
                        .addHighlight(new GuideHighlight(mHintView,
                                2,
                                16, 0, 0));
                // The overlay enters with the bottom dialog animation and passes alpha 1, and the
                // step is its listener.
                GuideView guideView = builder.build();
                guideView.setCancelable(false);
                return guideView;
            }
        });
        step.key = "guide_push_hint";
        return step;
    }

    public static GuideSequence.GuideStep lplDataGuide(Activity context, String content, String logo) {
        if (context == null) {
            return null;
        }
        //创建步骤
        GuideSequence.GuideStep step = new GuideSequence.GuideStep();
        step.setViewProvider(new GuideSequence.GuideStep.ViewProvider() {
            @Override
            public GuideView createView() {
                // The anchor is looked up lazily inside createView; if iv_team1Icon is absent
                // then, the provider returns null instead of an overlay.
                View target = context.findViewById(R.id.iv_team1Icon);
                if (target == null) {
                    return null;
                }
                View contentView = LayoutInflater.from(target.getContext()).inflate(R.layout.layout_guide_lpl_data, null, false);

                ImageView mImageView = (ImageView) contentView.findViewById(R.id.iv);
                if (NetworkUtils2.isEmpty(content)) {
                    ImageLoader.loadImage(context, mImageView, content, ImageLoader.HOME_DEFAULT_SETTING);
                } else {
                    ImageLoader.loadImage(context, mImageView, logo, content, ImageLoader.HOME_DEFAULT_SETTING);
                }
                // This highlight uses 3 with 16 and offsets -60 horizontally and -5 vertically,
                // placing the content left of and above the team icon.
                GuideBuilder builder = new GuideBuilder()
                        .setTargetView(target)
                        .setAlpha(150)
                        .setHighlightVisible(true)
                        .setAutoDismiss(false)
                        .setOutsideTouchable(false)
                        .setListener(step)
                        .addHighlight(new GuideHighlight(contentView,
                                3,
                                16, -60, -5));
                GuideView guideView = builder.build();
                guideView.setCancelable(false);
                return guideView;
            }
        });
        step.key = "guide_lpl_data_show";
        return step;
    }

    public static GuideSequence.GuideStep allFilterChangeGuide(Activity context, View target) {
        if (context == null) {
            return null;
        }
        //创建步骤
        GuideSequence.GuideStep step = new GuideSequence.GuideStep();
        step.setViewProvider(new GuideSequence.GuideStep.ViewProvider() {
            @Override
            public GuideView createView() {
                return showTipGuide(context, com.valrilio.az.utils.guide.GuideBuilder.create(target)
                                .setText("足球和热门篮球赛事已移到综合列表\n篮球小联赛移到其他分类列表")
                        , new GuideBuilder.GuideListener() {
                            @Override
                            public void onShown() {
                                step.onShown();
                            }

                            @Override
                            public void onDismiss() {
                                step.onDismiss();
                            }
                        });
            }
        });
        step.key = "guide_main_tab_main_all_filter_change";
        return step;
    }

    public static GuideSequence.GuideStep allFilterGuide(Activity context) {
        if (context == null) {
            return null;
        }
        //创建步骤
        GuideSequence.GuideStep step = new GuideSequence.GuideStep();
        step.setViewProvider(new GuideSequence.GuideStep.ViewProvider() {
            @Override
            public GuideView createView() {
                GuideBuilder builder = new GuideBuilder()
                        .setTargetId(R.id.ctv_filter)
                        .setAlpha(150)
                        .setHighlightVisible(false)
                        .setAutoDismiss(false)
                        .setOutsideTouchable(false)
                        .setListener(new GuideBuilder.GuideListener() {
                            @Override
                            public void onShown() {
                                // The step is notified first, so the sequence records the show
                                // even if the image loading below fails.
                                step.onShown();
                                try {
                                    //设置 view
                                    MatchsConfig.Tips tips = ConfigManager.getConfig().matchs.tips;
                                    ImageView mTopImageView = (ImageView) context.findViewById(R.id.iv_top);
                                    ImageView mImageView = (ImageView) context.findViewById(R.id.iv_center);
                                    if (mTopImageView != null && mImageView != null) {
                                        ImageLoader.loadImage(context, mTopImageView, tips.filter.icon_url, ImageLoader.getDefaultSetting());
                                        ImageLoader.loadImage(context, mImageView, tips.filter.ctx_url, ImageLoader.getDefaultSetting());
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onDismiss() {
                                step.onDismiss();
                            }
                        })
                        .addHighlight(new GuideHighlight(R.layout.layout_guide_all_filter,
                                4,
                                48, 15, -30));
                GuideView guideView = builder.build();
                guideView.setCancelable(false);
                return guideView;
            }
        });
        step.key = "guide_main_tab_main_all_filter";
        return step;
    }

    public static GuideView liveEffectsGuide(Activity context) {
        if (context == null) {
            return null;
        }
        // The content is final because the step's onShown override captures it to change its
        // background.
        final View contentView = LayoutInflater.from(context).inflate(R.layout.layout_guide_live_effects,
                null, false);
        RatioImageView iv = (RatioImageView) contentView.findViewById(R.id.iv_icon);
        // The image ratio is fixed on the RatioImageView before the overlay is built.
        iv.setRatio(0.76837415f, 0);
        //创建步骤
        GuideSequence.GuideStep step = new GuideSequence.GuideStep() {
            @Override
            public void onShown() {
                super.onShown();
                contentView.setBackgroundColor(context.getResources().getColor(R.color.color_99000000));
            }

            @Override
            public void onDismiss() {
                super.onDismiss();
            }
        };
        // The anchor is looked up immediately, so detail_guide_line_view must already exist in the
        // activity.
        View target = context.findViewById(R.id.detail_guide_line_view);
        GuideBuilder builder = new GuideBuilder()
                .setTargetView(target)
                .setAlpha(1)
                .setAutoDismiss(false)
                .setEnterAnimation(R.anim.bottom_dialog_enter)
                .setListener(step)
                .addHighlight(new GuideHighlight(contentView,
                        2,
                        16, 0, 0));
        GuideView guideView = builder.build();
        guideView.setCancelable(false);
        return guideView;
    }

}
