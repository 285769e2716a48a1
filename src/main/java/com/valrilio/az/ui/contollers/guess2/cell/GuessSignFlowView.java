/*
 * Shows a sign-in entry with a Lottie loading animation when the feed entry carries a sign URL,
 * and hides it otherwise. Tapping the content opens the sign page, in-app when WebToAppPage can
 * handle the URL and in WebActivity otherwise; tapping close hides the view. A tap while logged
 * out opens login and sets signState to 0. The host's onLoginResumed raises that to 1, and the
 * next setUp with a success status then opens the page once, unless disableOpen was called. Every
 * pass through handleSignResult returns signState to -1.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.guess.GuessNewEntry;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ToastUtils;

/**
 * 签到cell
 */
public class GuessSignFlowView extends BaseViewCell<GuessNewEntry> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String signUrl;
    /**
     * Started in setUp when a sign URL is present, and stopped by the host through stopLoading.
     */
    public LottieAnimationView loadingView;
    private int signState = -1;  //-1正常，0点击去登录，1登录后能重新点击
    private boolean canOpen = true;  //是否能打开签到页面

    public GuessSignFlowView(@NonNull Context context) {
        super(context);
    }

    public GuessSignFlowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessSignFlowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,20327,new Class[0], Void.TYPE).isSupported){
            return;
        }
        inflate(getContext(), R.layout.layout_guess_sign,this);
        loadingView = (LottieAnimationView)findViewById(R.id.loading_lottie);
        findViewById(R.id.ll_content).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    public void stopLoading(){
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,20329,new Class[0], Void.TYPE).isSupported){
            return;
        }
        loadingView.cancelAnimation();
    }

    public void onLoginResumed(){
        // Only a pending login tap (state 0) is promoted, so a resume with no earlier tap opens
        // nothing.
        if(signState == 0) signState = 1;
    }

    public void resetOpenState(){
        canOpen = true;
        // State 1 survives the reset so that a login completed before it can still open the page
        // on the next setUp.
        if(signState != 1) signState = -1;
    }

    public void disableOpen(){
        // Blocks only the automatic open in handleSignResult; direct taps still open the page.
        canOpen = false;
    }

    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,20330,new Class[]{View.class}, Void.TYPE).isSupported){
            return;
        }
        if(v.getId() == R.id.ll_content){
            // Logged-out taps record state 0 and go to login instead of opening the page.
            if(!AccountManager.isLoggedIn()){
                signState = 0;
                AccountDialogActivity.open(getContext(),getPage());
                return ;
            }
            // With an empty signUrl the tap does nothing. Otherwise WebActivity is used only when
            // openLocalPage returns false.
            if(!TextUtils.isEmpty(signUrl) && !WebToAppPage.openLocalPage(getContext(), signUrl,getPage())) {
                WebActivity.open(getContext(), signUrl,getPage());
            }
        }else if(v.getId() == R.id.iv_close){

            // The view stays hidden until a later setUp with a sign URL makes it visible again.
            setVisibility(View.GONE);
        }
    }

    @Override
    public void setUp(GuessNewEntry newEntry) {
        if(PatchProxy.proxy(new Object[]{newEntry},this,changeQuickRedirect,false,20328,new Class[]{GuessNewEntry.class}, Void.TYPE).isSupported){
            return;
        }
        // The URL is cleared first, so an entry without a sign URL leaves the taps and
        // handleSignResult with nothing to open.
        signUrl = null;
        if(newEntry != null && newEntry.guessRecommend.data != null && newEntry.guessRecommend.data.sign != null && !TextUtils.isEmpty(newEntry.guessRecommend.data.sign.url)){
            if(!TextUtils.isEmpty(signUrl = newEntry.guessRecommend.data.sign.url)){
                loadingView.setVisibility(View.VISIBLE);
                loadingView.playAnimation();
            }
            setVisibility(View.VISIBLE);
            handleSignResult(newEntry);
            return ;
        }

        setVisibility(View.GONE);
        // Runs even when hidden, so a pending state is still consumed and reset.
        handleSignResult(newEntry);
    }

    private void handleSignResult(GuessNewEntry newEntry){
        if(PatchProxy.proxy(new Object[]{newEntry},this,changeQuickRedirect,false,20331,new Class[]{GuessNewEntry.class}, Void.TYPE).isSupported){
            return;
        }
        if(newEntry == null || !TextUtils.equals(newEntry.guessRecommend.status, "success")){
            signState = -1;
            return;
        }

        // Only a login that came from a tap here (state 1) triggers an automatic open, and it
        // happens at most once because the state is reset before opening.
        if(signState != 1){
            signState = -1;
            return ;
        }
        signState = -1;
        if(!canOpen) return;

        // With no sign URL after login, an already-signed toast is shown instead of opening a
        // page.
        if(TextUtils.isEmpty(signUrl)){
            ToastUtils.show(App.getContext(), "您今日已签到成功");
            return ;
        }

        if((!WebToAppPage.openLocalPage(getContext(), signUrl,getPage()))){
            WebActivity.open(getContext(), signUrl, getPage());
        }
    }

    private String getPage(){
        return "综合内页_专家";
    }
}
