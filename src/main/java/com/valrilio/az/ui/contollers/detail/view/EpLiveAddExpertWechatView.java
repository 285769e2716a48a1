/*
 * Shows a card inviting the user to add an expert, filled from an EpWxMinProgram. Taps become
 * navigation or a mini-program launch, plus a statistics report. setUp fills the card, letting the
 * nested desc override top-level values, and keeps the program for onClick. Callers supply report
 * names through setStaticData, can mark chat-room use with setFromChatRoom, and can register a
 * Hideable that hide() forwards to. In auto-hide mode the card is bound once and handed to a
 * TipAutoHider.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.valrilio.az.R;
import com.valrilio.az.databinding.LayoutGuessAddWechatBinding;
import com.valrilio.az.entries.guess.EpWxMinProgram;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.guess2.TipAutoHider;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.image.ImageLoader;

public class EpLiveAddExpertWechatView extends BaseViewCell<EpWxMinProgram> implements
        View.OnClickListener, TipAutoHider.Hideable {

    /**
     * dismissed is set by a root tap and blocks every later refresh; dataLoaded blocks refreshes
     * only in auto-hide mode.
     */
    boolean dismissed;
    boolean dataLoaded;
    EpWxMinProgram program;

    LayoutGuessAddWechatBinding binding;
    String pageName;
    String eventName;
    String eventAction;
    String userCode;

    public EpLiveAddExpertWechatView(@NonNull Context context) {
        super(context);
    }

    public EpLiveAddExpertWechatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EpLiveAddExpertWechatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        binding = LayoutGuessAddWechatBinding.inflate(LayoutInflater.from(getContext()),
                this, true);

        binding.content.setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    public void setUp(EpWxMinProgram s) {
        // The plain cell entry point never auto-hides and has no lifecycle owner, so it always
        // refreshes unless the card was dismissed.
        setUp(s, false, null);
    }

    public EpLiveAddExpertWechatView setListener(TipAutoHider.Hideable l) {
        listener = l;
        return this;
    }


    public void setUp(EpWxMinProgram s, boolean autoHide, LifecycleOwner lifecycleOwner) {
        // A null program hides the card even if it was dismissed or already loaded.
        if (s == null) {
            setVisibility(GONE);
            return;
        }

        // 已被关闭，或自动隐藏模式下已加载过，则不再刷新
        if (dismissed || (autoHide && dataLoaded)) {
            return;
        }

        dataLoaded = true;
        program = s;
        setVisibility(VISIBLE);

        String icon = s.avatar;
        String pic_url = null;
        int width = 65;
        int height = 17;
        String text1 = s.expert_name;
        String text2 = s.text;
        String button_text = s.btn_text;
        userCode = s.usercode;

        // From desc, the avatar overrides only when non-empty. The picture, size, lower text and
        // user code are taken as they are, even when null or zero.
        if (s.desc != null) {
            if (!TextUtils.isEmpty(s.desc.avatar)) {
                icon = s.desc.avatar;
            }

            pic_url = s.desc.pic_url;
            width = s.desc.width;
            height = s.desc.height;
            text2 = s.desc.text;
            userCode = s.desc.usercode;
        }

        ImageLoader.loadImage(binding.iconImage, icon);
        if (!TextUtils.isEmpty(pic_url)) {
            ImageLoader.loadImage(binding.topImage, pic_url);
            binding.topImage.setVisibility(VISIBLE);

            // Width is derived from the layout's existing height to keep the picture's ratio, in
            // integer math. With desc width 65 and height 17, a 34 px tall slot becomes 34 * 65 /
            // 17 = 130 px wide. A zero height skips this step, which avoids dividing by zero.
            if (height > 0) {
                ViewGroup.LayoutParams layoutParams = binding.topImage.getLayoutParams();
                layoutParams.width = layoutParams.height * width / height;
            }
        } else {
            binding.topImage.setVisibility(GONE);
        }

        binding.topText.setText(text1);
        binding.topText.setVisibility(TextUtils.isEmpty(text1) ? GONE : VISIBLE);
        binding.bottomText.setText(text2);
        binding.addText.setText(button_text);
        binding.addText.setVisibility(TextUtils.isEmpty(button_text) ? GONE : VISIBLE);

        if (autoHide && lifecycleOwner != null) {
            new TipAutoHider(this, lifecycleOwner).showFor(5);
        }

        if (!autoHide) {
            // Only the non-auto-hide card gets this text colour; auto-hide cards keep the colour
            // from the layout.
            binding.bottomText.setTextColor(getResources().getColor(R.color.color_e6ffffff));
        }
    }

    @Override
    public void onClick(View v) {
        // A root tap closes the card for good and notifies the listener through hide(); taps on
        // content go to the other branch.
        if (v == this) {
            dismissed = true;
            setVisibility(GONE);
            hide();
        } else if (v == binding.content) {
            // 上报用户点击加专家微信
            String myUserCode = GuessUtils.getUserCode();

            // A non-empty url takes priority. The code tries an in-app page, then a deep link, and
            // opens a web page only if both return false; it then reports eventAction, and the
            // mini-program fields are ignored. If both url and user_name are empty, the tap does
            // nothing.
            if (!TextUtils.isEmpty(program.url)) {
                if (!WebToAppPage.openLocalPage(getContext(),
                        program.url, pageName) &&
                        !WebToAppPage.openDeepLink(getContext(),
                                program.url, pageName)) {
                    WebActivity.open(getContext(), program.url, pageName);
                }

                StatisticsReporter.report("综合内页_聊天室", eventAction,
                        new StatisticsParams().setId(userCode).setUserCode(myUserCode));
                return;
            }

            if (!TextUtils.isEmpty(program.user_name)) {
                if (GuessUtils.shareMiniProgram(getContext(), program.appid, program.user_name, program.path,
                        program.mini_program_type)) {
                    // The chat room is refreshed only after a successful mini-program launch, and
                    // only when setFromChatRoom was called.
                    if (fromChatRoom) {
                        GuessUtils.refreshChatRoom(getContext(), false);
                    }

                    StatisticsReporter.report(pageName, eventName,
                            new StatisticsParams().setId(userCode).setUserCode(myUserCode)
                                    .setStatus("调起微信成功"));
                } else {
                    ToastUtils.show(getContext(), "唤起小程序失败");
                    StatisticsReporter.report(pageName, eventName,
                            new StatisticsParams().setId(userCode).setUserCode(myUserCode).setStatus("调起微信失败"));
                }
            }
        }
    }

    boolean fromChatRoom;

    public void setFromChatRoom() {
        this.fromChatRoom = true;
    }

    /**
     * These names feed the click reports and stay null until this is called.
     */
    public void setStaticData(String pageName, String eventName, String eventAction) {
        this.pageName = pageName;
        this.eventName = eventName;
        this.eventAction = eventAction;
    }

    TipAutoHider.Hideable listener;

    @Override
    public void hide() {
        if (listener != null) {
            listener.hide();
        }
    }
}
