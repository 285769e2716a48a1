/*
 * Drives an image carousel of banner items, with a strip of identical tab icons. getViewForPage
 * inflates or reuses a page, and bindPageImage loads the rounded image and attaches click
 * handling. A click routes to login, a WeChat contact request, an in-app page or a web page. The
 * digital flag, set once through setDigital, picks which of two banner titles is used for the
 * secondary title, analytics events and page source names. requestWechatInfo fetches the contact
 * over HTTP and shows it either as a dialog or by launching WeChat.
 */
package com.valrilio.az.ui.adapters.guess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.guess.GuessHotEmpertEntity;
import com.valrilio.az.entries.guess.WechatInfoEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.market.BaseImagePagerAdapter;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.guess2.AddWechatDailog;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.image.RoundedCornersTransformation;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.WeChatLauncher;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.app.utils.StatisticsReporter;

public class BannerAdapter2 extends BaseImagePagerAdapter<GuessHotEmpertEntity.BannerItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used for every inflation, toast and launch here. It may be any Context, but the contact
     * dialog is only shown when it is an Activity.
     */
    private final Context context2;
    /**
     * False until setDigital is called; nothing here sets it back.
     */
    private boolean digital;

    public BannerAdapter2(Context context) {
        super(context);
        this.context2 = context;
    }

    private void requestWechatInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5128, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null context returns without sending a request, since every result path below needs it
        // for toasts or launches.
        if (this.context2 == null) {
            return;
        }
        HttpClientProvider.newDataRequest()
                .url("https://guess.sportsapp.example/api/chats/official")
                .enable(true)
                .request()
                .addParam("type", "1")
                .execute(new GsonCallback<BaseInfo<WechatInfoEntity>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailure(Throwable t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 5131, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Any failure that is not a NetworkExeption, or one with an HTTP code
                        // below 500, gets the generic request-error toast. Only a NetworkExeption
                        // with code 500 or more gets the toast asking the user to check the
                        // network and retry.
                        if (!(t instanceof NetworkExeption) || ((NetworkExeption) t).getHttpCode() < 500) {
                            ToastUtils.show(BannerAdapter2.this.context2, "请求异常！");
                        } else {
                            ToastUtils.show(BannerAdapter2.this.context2, "网络异常，请检查网络后重试");
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseInfo<WechatInfoEntity> info) {
                        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), info}, this, changeQuickRedirect, false, 5130, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only a non-null response whose status equals "success" and whose data is
                        // present is acted on; every other response is dropped without any
                        // message.
                        if (info != null && !TextUtils.isEmpty(info.getStatus()) && TextUtils.equals("success", info.getStatus()) && info.getData() != null) {
                            WechatInfoEntity data = info.getData();
                            // A pop contact opens the dialog, which needs an Activity. Otherwise,
                            // including a pop contact with a non-Activity context, a non-empty
                            // WeChat number is handled below, and an empty one does nothing.
                            if (data.isPop() && (BannerAdapter2.this.context2 instanceof Activity)) {
                                new AddWechatDailog((Activity) BannerAdapter2.this.context2, data, GuessUtils.getExpertChannelName(BannerAdapter2.this.context2)).show();
                            } else if (!TextUtils.isEmpty(data.wechat_no)) {
                                // The number is copied to the clipboard only when the launch
                                // reports success; if WeChat cannot be launched, the user is asked
                                // to install it instead.
                                if (WeChatLauncher.launchWeChat(BannerAdapter2.this.context2, data.wechat_no)) {
                                    ScreenUtils2.copyToClipboard(BannerAdapter2.this.context2, data.wechat_no);
                                    ToastUtils.show(BannerAdapter2.this.context2, "复制成功，正在跳转微信");
                                } else {
                                    ToastUtils.show(BannerAdapter2.this.context2, "请先安装微信");
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 5125, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Every tab shows the same drawable whatever the position, and a recycled view is assumed
        // to be an ImageView.
        ImageView imageView = convertView == null ? new ImageView(this.context2) : (ImageView) convertView;
        imageView.setImageResource(R.drawable.tab_sale_home_head);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // getDimension returns pixels, which are truncated to an int for the left and right
        // padding.
        int padding = (int) this.context2.getResources().getDimension(R.dimen.space_4);
        imageView.setPadding(padding, 0, padding, 0);
        return imageView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 5126, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        if (convertView == null) {
            // The inflated layout must contain an ImageView with id item_image, since it is cast
            // and bound without a null check.
            convertView = LayoutInflater.from(this.context2).inflate(R.layout.layout_ep_banner_view, parent, false);
        }
        bindPageImage((ImageView) convertView.findViewById(R.id.item_image), getItem(position), position);
        return convertView;
    }

    private String getBannerTitle() {
        return this.digital ? "数字彩轮播图" : "竞技彩轮播图";
    }

    @Override
    public void bindPageImage(ImageView target, final GuessHotEmpertEntity.BannerItem item, int position) {
        if (PatchProxy.proxy(new Object[]{target, item, new Integer(position)}, this, changeQuickRedirect, false, 5127, new Class[]{ImageView.class, GuessHotEmpertEntity.BannerItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Corners are rounded with a radius of 10dp, converted to pixels for this screen.
        ImageLoader.loadImage(this.context2, target, item.img, new ImageSetting.ImageSettingBuilder()
                .addTransformation(new RoundedCornersTransformation(this.context2, ScreenUtils2.dpToPx(this.context2, 10), 0))
                .build());
        // The item and its 1-based position are stored on the view rather than captured, so the
        // click handler always reads the data last bound to that view. Position 0 is stored as 1.
        target.setTag(item);
        target.setTag(R.id.url_id, Integer.valueOf(position + 1));
        target.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5129, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Object tag = v.getTag();
                Object tagId = v.getTag(R.id.url_id);
                // A click on a view that lacks either tag does nothing.
                if ((tag instanceof GuessHotEmpertEntity.BannerItem) && tagId != null) {
                    // The secondary title is set on every handled click, including one that ends
                    // at the login screen.
                    GuessPayConfig.setSecondary(BannerAdapter2.this.getBannerTitle());
                    GuessHotEmpertEntity.BannerItem p = (GuessHotEmpertEntity.BannerItem) tag;
                    // The analytics id is the 1-based position as text, so the third banner
                    // reports "3".
                    StatisticsParams statisticsParams = new StatisticsParams()
                            .setId(String.valueOf(tagId))
                            .setUrl(p.url);
                    StatisticsReporter.trackEvent(GuessUtils.getExpertChannelName(v.getContext()), "点击" + BannerAdapter2.this.getBannerTitle(), statisticsParams);
                    // Routes in order. A login-required banner without an auth cookie opens the
                    // account dialog. Otherwise a pop banner requests the contact. Otherwise a
                    // non-empty URL is offered to WebToAppPage first, and WebActivity opens it
                    // only when no local page takes it. An empty URL on a non-pop banner does
                    // nothing.
                    if (p.getNeedLogin() && !ConfigManager.hasAuthCookie()) {
                        AccountDialogActivity.open(BannerAdapter2.this.context2, GuessUtils.getExpertChannelName(v.getContext()));
                    } else if (p.isPop()) {
                        BannerAdapter2.this.requestWechatInfo();
                    } else if (!TextUtils.isEmpty(p.url) && !WebToAppPage.openLocalPage(v.getContext(), p.url, GuessUtils.getExpertChannelName(v.getContext()) + "_" + BannerAdapter2.this.getBannerTitle())) {
                        Intent intent = new Intent(v.getContext(), WebActivity.class);
                        intent.putExtra("web_parameter", new WebParameter(p.url));
                        v.getContext().startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * One-way switch to the digital title. Because the title is read at click time, it affects
     * every later click.
     */
    public void setDigital() {
        this.digital = true;
    }
}
