/*
 * Asks a backend for an app's download URL, and opens an app market or view destination once it is
 * confirmed that some activity can handle it. fetchDownloadUrl sends the package name and pulls a
 * protocol string out of the parsed response. It transforms that string on an IO thread and
 * reports the outcome on the main thread through ResultCallback, tied to the hosting activity's
 * lifecycle. openMarket takes a JumpTarget. It uses createIntent only to check that the jump can
 * be resolved and calls launch to do the jump, optionally behind a two-button confirmation dialog.
 */
package com.valrilio.az.ui.contollers.detail.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.play.GetProtocol;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.alibaba.fastjson.TypeReference;
import com.valrilio.az.utils.http.client.HttpClientProvider;

public class AppMarketHelper {
    public interface ResultCallback {

        /**
         * @param url 下载地址
         */
        void onSuccess(String url);

        void onFailure();
    }

    /**
     * Splits a jump into a resolvability probe and the real action. openMarket calls createIntent
     * first and launch only if that intent resolved, so both methods should point at the same
     * destination.
     */
    public interface JumpTarget {
        Intent createIntent();

        void launch();
    }

    /**
     * Both methods are built from the same packageName, so the probed intent and the launched one
     * describe one view destination.
     */
    public static class BrowserTarget implements JumpTarget {
        private final Context context;
        private final String packageName;

        BrowserTarget(Context context, String packageName) {
            this.context = context;
            this.packageName = packageName;
        }

        @Override
        public Intent createIntent() {
            return AppPackageUtils.buildViewIntent(packageName);
        }

        @Override
        public void launch() {
            AppPackageUtils.openUri(context, packageName);
        }
    }

    /**
     * Pairs the market-details helpers the same way BrowserTarget pairs the view helpers.
     */
    public static class MarketTarget implements JumpTarget {
        private final Context context;
        private final String packageName;

        MarketTarget(Context context, String packageName) {
            this.context = context;
            this.packageName = packageName;
        }

        @Override
        public Intent createIntent() {
            return AppPackageUtils.buildMarketIntent(packageName);
        }

        @Override
        public void launch() {
            AppPackageUtils.openMarketDetails(context, packageName);
        }
    }

    /**
     * 通过后台服务查询跳转应用市场的下载地址
     */
    public static void fetchDownloadUrl(Context context, String pkgName, final ResultCallback callback) {
        // With a null callback nothing is requested at all, since no one could receive the result.
        if (callback != null) {
            Activity activity = ActivityUtils.findActivity(context);
            // The request needs an activity that is a LifecycleOwner to bind to. Otherwise no
            // request is sent and onFailure is called synchronously.
            if (activity instanceof LifecycleOwner) {
                LifecycleOwner owner = ((LifecycleOwner) activity);
                HttpClientProvider.getInstance().newCallBuilder("http://api.example/pindao/getDownloadUrl.php").addParam("package_name", pkgName)
                        .parse(new TypeReference<BaseMesg<GetProtocol>>() {
                        })
                        .map(protocolBaseMesg -> {
                            String protocol = null;
                            // A null message or null data leaves protocol null, and it is still
                            // passed on rather than treated as failure here.
                            if (protocolBaseMesg != null && protocolBaseMesg.getData() != null) {
                                protocol = protocolBaseMesg.getData().getProtocol();
                            }
                            // Uses the application context, not the caller's context, inside the
                            // background mapping.
                            return Zhibo8Utils.g(App.getContext(), protocol);
                        })
                        .compose(RxUtils.ioMainTransformer())
                        .as(RxUtils.autoDispose(owner))
                        .subscribe(downloadUrl -> {
                            // An empty string from the mapping is reported as onFailure, so
                            // onSuccess only ever receives non-empty text.
                            if (!TextUtils.isEmpty(downloadUrl)) {
                                callback.onSuccess(downloadUrl);
                            } else {
                                callback.onFailure();
                            }
                        }, throwable -> {
                            // Request, parse and mapping errors all end up here as a plain
                            // failure.
                            callback.onFailure();
                        });
            } else {
                callback.onFailure();
            }
        }

    }

    /**
     * A null or empty prompt falls back to a default text. When cancelable is true, a confirmation
     * dialog is shown and the jump happens only on the right button; when it is false, the target
     * launches at once.
     */
    public static void openMarket(Context context, JumpTarget target, CharSequence prompt, boolean cancelable) {
        if (TextUtils.isEmpty(prompt)) {
            prompt = "是否跳转至应用商店";
        }

        boolean resolved = false;
        // Any exception while building or resolving the intent is swallowed and leaves resolved
        // false, so a broken target shows the toast instead of crashing.
        try {
            Intent intent = target.createIntent();
            resolved = intent.resolveActivity(context.getPackageManager()) != null;
        } catch (Exception ignored) {
        }

        if (resolved) {
            if (cancelable) {
                new TwoBtnDialog.Builder(context)
                        .setContent(prompt.toString())
                        .setCancelTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff))
                        .setClickListener(new DialogCallbacks.DualButtonCallback() {
                            // The left button takes no action of its own here.
                            @Override
                            public void onLeft() {

                            }

                            @Override
                            public void onRight() {
                                target.launch();
                            }
                        })
                        .setCancelable(false)
                        .build()
                        .show();
            } else {
                target.launch();
            }
        } else {
            // Shown through the application context when no activity can handle the target's
            // intent.
            ToastUtils.showToast(App.getContext(), "找不到对应的市场");
        }
    }
}
