/*
 * Abstract base for lazily created fragments that fetch one JSON payload from a URL in their
 * arguments, decode it into the subclass's DATA type, and switch a status layout between loading,
 * empty, error-with-retry and content around a view the subclass supplies. initEvent wraps
 * createContentView in the status layout, and initData reads "url" and starts the request. A
 * non-null result is passed to onDataReceived. When hosted by a BaseDataActivity, it also reports
 * page-enter and page-exit events with the visit duration. The request callbacks use stateHelper,
 * so initEvent must create it before requestData runs.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.gson.internal.$Gson$Types;
import com.valrilio.az.R;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseExtLazyFragment;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Function : 球鞋资料页的基类，请求数据并展示加载、空、错误状态
 */

public abstract class ShoesBaseFragment<V extends ViewBinding,DATA> extends BaseExtLazyFragment<V> implements ReadyCheckable {

    /**
     * Used as the event category and as the prefix of the from2 value given to the activity.
     */
    private static final String pageName = "球鞋资料页";
    private String url;
    private StatusLayoutManager stateHelper;
    /**
     * Makes sure the enter event is reported only on the first resume; later resumes only update
     * from2.
     */
    private boolean statisticsStarted;
    /**
     * Set on every resume; onPauseLazy measures the visit from this moment.
     */
    private long enterTime;

    private void requestData() {
        HttpClientProvider.newCallBuilder()
                .url(url)
                .convert(new TypeReference<BaseMesg<DATA>>(){})
                .map(new Function<BaseMesg<DATA>, DATA>() {
                    @Override
                    public DATA apply(BaseMesg<DATA> result) throws Exception {
                        // 按子类声明的第二个泛型参数重新解析数据
                        Type listType = $Gson$Types.canonicalize(((ParameterizedType) ShoesBaseFragment.this.getClass().getGenericSuperclass()).getActualTypeArguments()[1]);
                        // Serializes the loosely decoded data back to JSON and parses it with the
                        // resolved type, which yields objects of the concrete class.
                        return GsonUtils.fromJson(GsonUtils.toJson(result.getData()), listType);
                    }
                })
                .compose(RxUtils.<DATA>ioMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on every subscription, so a retry also shows the loading state.
                        stateHelper.showLoading();
                    }
                })
                .as(RxUtils.<DATA>autoDispose(this))
                .subscribe(new Consumer<DATA>() {
                    @Override
                    public void accept(DATA data) throws Exception {
                        // A null payload shows the empty state; otherwise the content is shown
                        // before the subclass gets the data.
                        if (data == null) {
                            showEmpty();
                        } else {
                            stateHelper.showContent();
                            onDataReceived(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure in the request, the conversion or the mapping ends here; the
                        // retry button calls requestData again with the same url.
                        stateHelper.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestData();
                            }
                        });
                    }
                });
    }

    /**
     * Called once in initEvent; the returned view is wrapped by the status layout.
     */
    public abstract View createContentView();

    /**
     * Called only with non-null data, after the content state is shown.
     */
    public abstract void onDataReceived(DATA data);

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments no request is made and the status layout keeps its initial state.
        if (bundle == null) {
            return;
        }
        url = bundle.getString("url");
        requestData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        stateHelper = new StatusLayoutManager(createContentView());
    }

    @Override
    public void initListener() {

    }

    public void showEmpty() {
        stateHelper.showEmpty(getString(R.string.data_empty));
    }

    /**
     * Works only when hosted by a BaseDataActivity: it reports the enter event and sets from2 to
     * the page name, an underscore and the initSwipeBack value.
     */
    private void startStatistics() {
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            StatisticsReporter.trackEvent(pageName, "进入页面", new StatisticsParams()
                    .setName(activity.getShareContent())
                    .setFrom(activity.getFrom())
                    .setTab(activity.initSwipeBack()));
            activity.setFrom2(pageName + "_" + activity.initSwipeBack());
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            // Duration runs from the latest resume to this pause.
            String durationStr = StatisticsReporter.formatDuration(enterTime, System.currentTimeMillis());
            StatisticsReporter.trackEvent(pageName, "退出页面", new StatisticsParams()
                    .setName(activity.getShareContent())
                    .setFrom(activity.getFromReferrer())
                    .setTab(activity.getPageId())
                    .setDuration(durationStr));
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Reset on each resume so the exit duration covers only the latest visible period.
        enterTime = System.currentTimeMillis();
        if (!statisticsStarted) {
            statisticsStarted = true;
            startStatistics();
        } else {
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity activity = (BaseDataActivity) getActivity();
                activity.setFrom2(pageName + "_" + activity.initSwipeBack());
            }
        }
    }
}
