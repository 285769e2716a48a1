/*
 * Shows a draw result tab as HTML in the web view. The HTML is fetched from a URL carried by an
 * item of the parent's DrawLotsEntry. On each lazy resume the parent DrawTabFragment's entry goes
 * to onDrawLotsChange. If the item at this tab's position has type "text", its url is requested
 * through HttpClientProvider, and the returned string is set on mWebParameter before the page is
 * refreshed. Starting a new download and destroying the view both cancel mCall, so only one
 * request is in flight at a time. isFirstInitData lets a missing or failed reply show the empty
 * page only until the first response arrives.
 */
package com.valrilio.az.ui.contollers.detail.drawlots;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.detail.DrawLotsEntry;
import com.valrilio.az.ui.contollers.common.webview.WebFragment;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;

/**
 * 开奖的Web展示
 */
public class DrawLotsWebFragment extends WebFragment implements DrawTabFragment.DrawLotsListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True until the first reply, success or failure, comes back. While it is true every
     * onDrawLotsChange reloads and shows loading, and a missing reply shows "暂无数据". After that a
     * bad reply keeps the last page.
     */
    private boolean isFirstInitData = true;
    private Call mCall;
    private int mPos;
    /**
     * Last URL asked for. It starts as the WebParameter URL and is compared with item.url to skip
     * repeat loads.
     */
    private String mUrl;
    StatusLayoutManager mLoadViewHelper;

    private void downloadData(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 14542, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancels the earlier request so that a late reply cannot overwrite a newer page.
        if (mCall != null && !mCall.isCanceled()) {
            mCall.cancel();
        }

        mCall = HttpClientProvider.getInstance()
                .request(url)
                .enqueue(new GsonCallback<BaseInfo<String>>() {
                    @Override
                    public void onSuccess(int status, BaseInfo<String> info) throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(status), info}, this, changeQuickRedirect, false, 14544, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The loading view is cleared even when no HTML comes back.
                        mLoadViewHelper.showContent();
                        String html = null;
                        // An empty string counts the same as no data. On a later load that returns
                        // "" the old page stays and no empty view appears.
                        if (!TextUtils.isEmpty(info.getData())) {
                            html = info.getData();
                        }
                        //显示网页信息
                        if (html != null) {
                            mWebParameter.setHtml(html);
                            mWebPageView.onWebRefresh();
                        } else if (isFirstInitData) {
                            mLoadViewHelper.showEmpty("暂无数据");
                        }
                        isFirstInitData = false;
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 14545, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (isFirstInitData) {
                            mLoadViewHelper.showEmpty("暂无数据");
                        }
                        isFirstInitData = false;
                    }
                });
    }

    /**
     * Uses the keys that onCreateViewLazy reads back: "web_parameter" for the parameter and
     * "extra_params2" for the tab position.
     */
    public static DrawLotsWebFragment getInstance(WebParameter parameter, int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parameter, new Integer(pos)}, null, changeQuickRedirect, true, 14538, new Class[]{WebParameter.class, Integer.TYPE}, DrawLotsWebFragment.class);
        if (result.isSupported) {
            return (DrawLotsWebFragment) result.result;
        }
        DrawLotsWebFragment fragment = new DrawLotsWebFragment();
        Bundle args = new Bundle();
        args.putSerializable("web_parameter", parameter);
        args.putInt("extra_params2", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean canSendStatics() {
        return false;
    }

    @Override
    public boolean isInitUrlDataWhenStart() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_drawlots_web;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14539, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // mUrl is taken from the parameter before the base class sets up the view. A null
        // parameter leaves it null and shows the empty page at the end of this method.
        WebParameter parameter = (WebParameter) getArguments().getSerializable("web_parameter");
        if (parameter != null) {
            this.mUrl = parameter.getUrl();
        }
        super.onCreateViewLazy(savedInstanceState);
        mPos = getArguments().getInt("extra_params2");
        View rootView = findViewById(R.id.sl_web_root);
        if (rootView != null) {
            // Applies a 4dp margin, converted to pixels, on the left and right of the root only
            // when its layout params support margins.
            int screenPadding = ScreenUtils2.dpToPx(getContext(), 4);//4dp
            if (rootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
                params.leftMargin = screenPadding;
                params.rightMargin = screenPadding;
            }
        }

        if (getWebView() != null) {
            // An alpha of 1 out of 255 makes the web view almost fully transparent, so the
            // background behind it shows through.
            getWebView().setBackgroundColor(Color.argb(1, 0, 0, 0));
        }
        mLoadViewHelper = new StatusLayoutManager((View) findViewById(R.id.sl_web_root));
        if (mLoadViewHelper.getLoadingView() != null) {
            mLoadViewHelper.getLoadingView()
                    .setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.bg_color_ffffff_252525));
        }
        if (parameter == null) mLoadViewHelper.showEmpty("暂无数据");
    }


    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14543, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancels before the base teardown so a pending callback does not work on views that are
        // gone.
        if (mCall != null && !mCall.isCanceled()) {
            mCall.cancel();
        }
        super.onDestroyViewLazy();
    }


    @Override
    public boolean onDrawLotsChange(DrawLotsEntry entry, int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entry, new Integer(pos)}, this, changeQuickRedirect, false, 14541, new Class[]{DrawLotsEntry.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Does nothing and returns false until the web view and the parameter exist and the entry
        // succeeded.
        if (getWebView() != null && mWebParameter != null && entry != null && entry.mSuccess) {
            String url = null;
            DrawLotsEntry.Item item = null;
            // Checks null lists and positions past the end before reading the item.
            if (null != entry.data && entry.data.data != null && pos < entry.data.data.size()) {
                item = entry.data.data.get(pos);
            }
            if (item != null && TextUtils.equals(item.type, "text")) {
                url = mUrl;
                // The first call always loads. After that a load happens only when the URL
                // changes: a repeat of the same item.url skips the request but still returns true.
                boolean needRefresh = isFirstInitData || !TextUtils.equals(url, item.url);
                if (isFirstInitData) mLoadViewHelper.showLoading();
                // mUrl is updated even when no load happens, so the next comparison is made
                // against this URL.
                url = this.mUrl = item.url;
                if (needRefresh) downloadData(url);
                return true;
            } else if (isFirstInitData) mLoadViewHelper.showEmpty("暂无数据");
        }
        return false;
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // Asks the parent for its current entry on every resume and passes it with this tab's
        // saved position.
        if (getParentFragment() instanceof DrawTabFragment) {
            onDrawLotsChange(((DrawTabFragment) getParentFragment()).getDrawLotsEntry(), mPos);
        }
    }

}
