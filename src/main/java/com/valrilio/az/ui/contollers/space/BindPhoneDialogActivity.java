/*
 * Shows the phone-binding flow as a translucent dialog on top of the full BindPhoneActivity screen
 * it extends, overriding the layout, themes, page name and the request that drives the one-tap
 * bind UI. Callers start it through open, which passes the action text and the resolved source
 * page as extras. Picking another number, or a fallback from one-tap binding, starts the full
 * BindPhoneActivity with auto login turned off. Bind success and failure are each reported as a
 * statistics event under this page's name.
 */
package com.valrilio.az.ui.contollers.space;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.menu.account.api.AccountRequest;
import com.valrilio.app.utils.Analytics.PageSourceResolver;
import com.valrilio.app.utils.StatisticsReporter;

public class BindPhoneDialogActivity extends BindPhoneActivity {
   public static ChangeQuickRedirect changeQuickRedirect;

   @Override
   public AccountRequest buildAuthConfig() {
      // Like the other methods here, it first offers the call to PatchProxy; when the returned
      // result says it is supported, that result is returned and the local body is skipped.
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25160, new Class[0], AccountRequest.class);
      if (proxy.isSupported) {
         return (AccountRequest) proxy.result;
      } else {
         AccountRequest.AccountRequestBuilder builder = new AccountRequest.AccountRequestBuilder();
         // The title comes from startAuthPage and the action text from the inherited autoTitle
         // field, so a subclass overriding startAuthPage changes the title. The secondary click
         // leaves this dialog running and starts the full screen over it.
         builder.setTitle(this.startAuthPage()).setAccountName("一键绑定").setSubtitle("其他手机号").setHint("绑定即代表你同意").setActionText(this.autoTitle).setCheckable(true).setSecondaryClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
               if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 25163, new Class[]{View.class}, Void.TYPE).isSupported) {
                  Intent intent = new Intent(BindPhoneDialogActivity.this.getApplicationContext(), BindPhoneActivity.class);
                  // Carries over whether the flow began in the user center, and turns off auto
                  // login so the full screen asks for a number by hand.
                  intent.putExtra("intent_boolean_usercenter", BindPhoneDialogActivity.this.fromUserCenter);
                  intent.putExtra("intent_boolean_auto_login", false);
                  BindPhoneDialogActivity.this.startActivity(intent);
                  StatisticsReporter.reportClick(BindPhoneDialogActivity.this.getPageName(), "点击其他手机号", new StatisticsParams());
               }
            }
         });
         return builder.build();
      }
   }

   @Override
   public boolean fallbackToManualBind(int code) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 25159, new Class[]{int.class}, Boolean.TYPE);
      if (proxy.isSupported) {
         return (Boolean) proxy.result;
      } else {
         Intent intent = new Intent(this.getApplicationContext(), BindPhoneActivity.class);
         intent.putExtra("intent_boolean_usercenter", this.fromUserCenter);
         intent.putExtra("intent_boolean_auto_login", false);
         this.startActivity(intent);
         // Unlike the secondary click, this path finishes the dialog, so it does not remain behind
         // the full screen.
         this.finish();
         return true;
      }
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_phonecode_dialog;
   }

   @Override
   @NonNull
   public int getLightTheme() {
      return R.style.full_translucent_dialog_light;
   }

   @Override
   @NonNull
   public int getNightTheme() {
      return R.style.full_translucent_dialog_night;
   }

   @Override
   public String getPageName() {
      return "弹窗一键绑定";
   }

   @Override
   public void onBindFailed() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25161, new Class[0], Void.TYPE).isSupported) {
         StatisticsReporter.reportEvent(this.getPageName(), "绑定状态", new StatisticsParams().setStatus("绑定失败"));
      }
   }

   @Override
   public void onBindSucceeded() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25162, new Class[0], Void.TYPE).isSupported) {
         StatisticsReporter.reportEvent(this.getPageName(), "绑定状态", new StatisticsParams().setStatus("绑定成功"));
      }
   }

   public static void open(Context context, String autoTitle) {
      // Static launcher, so the proxy call passes null as the receiver and true for the static
      // flag.
      if (!PatchProxy.proxy(new Object[]{context, autoTitle}, (Object)null, changeQuickRedirect, true, 25158, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
         Intent intent = new Intent(context, BindPhoneDialogActivity.class);
         intent.putExtra("intent_string_auto_title", autoTitle);
         // The source page is resolved from the calling context at launch time, before the new
         // activity exists.
         intent.putExtra("intent_string_from", PageSourceResolver.resolve(context));
         intent.addFlags(268435456);
         context.startActivity(intent);
      }
   }

   @Override
   public boolean locked() {
      return true;
   }

   /**
    * Supplies the dialog title read by buildAuthConfig; it is public and non-final, so a subclass
    * can return another title.
    */
   public String startAuthPage() {
      return "手机验证";
   }
}
