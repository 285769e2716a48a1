/*
 * Shows a card, filled only from the program's nested desc, that launches a mini program when
 * tapped and reports the outcome. setUp stores the program and fills the icon, the two texts and
 * the button label. onClick reads the stored program's appid, user name, path and type. The
 * report's page and event names are fixed strings here.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.databinding.LayoutGuessAddWechat2Binding;
import com.valrilio.az.entries.guess.EpWxMinProgram;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.image.ImageLoader;

/**
 * 展示企业微信
 */
public class EpLiveAddExpertWechatView2 extends BaseViewCell<EpWxMinProgram> implements
        View.OnClickListener {

    EpWxMinProgram program;

    LayoutGuessAddWechat2Binding binding;

    public EpLiveAddExpertWechatView2(@NonNull Context context) {
        super(context);
    }

    public EpLiveAddExpertWechatView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EpLiveAddExpertWechatView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        binding = LayoutGuessAddWechat2Binding.inflate(LayoutInflater.from(getContext()),
                this, true);

        // The whole card is the single tap target, and there is no close action.
        setOnClickListener(this);
    }

    @Override
    public void setUp(EpWxMinProgram s) {
        if (s == null) {
            setVisibility(GONE);
            return;
        }

        program = s;
        setVisibility(VISIBLE);

        // Without desc, the icon gets a null URL and every text falls back to an empty string. The
        // title and button are then hidden, while the card itself stays visible.
        ImageLoader.loadImage(binding.iconImage, s.desc != null ? s.desc.avatar : null);

        String text1 = s.desc != null ? s.desc.text1 : "";
        binding.topText.setText(text1);
        binding.topText.setVisibility(TextUtils.isEmpty(text1) ? GONE : VISIBLE);

        String text2 = s.desc != null ? s.desc.text2 : "";
        binding.bottomText.setText(text2);

        String button_text = s.desc != null ? s.desc.btn_text : "";
        binding.addText.setText(button_text);
        binding.addText.setVisibility(TextUtils.isEmpty(button_text) ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The program check skips taps that arrive before any non-null setUp.
        if (v == this && program != null) {
            // 上报用户点击加专家微信
            String myUserCode = GuessUtils.getUserCode();
                // Success and failure of the launch are both reported with the program's own user
                // code and the current user's code; a failure also shows a toast.
                if (GuessUtils.shareMiniProgram(getContext(), program.appid, program.user_name, program.path,
                        program.mini_program_type)) {
                    StatisticsReporter.report("查看推荐", "点击企业微信",
                            new StatisticsParams().setId(program.usercode).setUserCode(myUserCode)
                                    .setStatus("调起微信成功"));
                } else {
                    ToastUtils.show(getContext(), "唤起小程序失败");
                    StatisticsReporter.report("查看推荐", "点击企业微信",
                            new StatisticsParams().setId(program.usercode).setUserCode(myUserCode)
                                    .setStatus("调起微信失败"));
                }
        }
    }
}
