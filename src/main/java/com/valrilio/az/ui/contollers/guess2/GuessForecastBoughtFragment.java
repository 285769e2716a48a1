/*
 * Shows a pull-to-refresh list of the user's purchased forecast items. BoughtForecastDataSource
 * loads the data, the helper from MvcHelperFactory drives it, and a BaseRefreshAdapter turns each
 * page entity into rows. Each row shows the match, its result icon, the scores, the type and an
 * HTML price, and tapping a row opens the item's url. The `from` argument is read once in
 * preInitView and reused for row navigation and for the enter/exit analytics events. Those events
 * are paired through `startTime`, which is set on lazy resume and read on lazy pause to give the
 * time spent on the page.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.biz.net.guess.BoughtForecastDataSource;
import com.valrilio.az.databinding.FragmentGuessSchemeListTabBinding;
import com.valrilio.az.entries.guess.GuessForecastBoughtEntity;
import com.valrilio.az.entries.guess.GuessForecastBoughtItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseExtMvcFragment;
import com.valrilio.az.ui.contollers.common.base.refresh.BaseRefreshAdapter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.ui.views.htmlview.FontSizeTagHandler;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

/**
 * @desc: 已购大数据
 */
public class GuessForecastBoughtFragment extends BaseExtMvcFragment<FragmentGuessSchemeListTabBinding, GuessForecastBoughtEntity> {
    /**
     * Origin tag taken from the fragment arguments; stays null when no arguments were set. It is
     * passed both to the web page opener and to every analytics event.
     */
    private String from;
    /**
     * Wall-clock millis of the last onResumeLazy; onPauseLazy subtracts it from the current time
     * to get the visible duration.
     */
    private long startTime;
    /**
     * Created in initData and dereferenced in every bindData call, so rows must not be bound
     * before initData has run.
     */
    GuessIconResolver statusIconMapper;

    /**
     * Stores `from` under the key "from"; preInitView reads the same key back, so the two strings
     * must stay identical.
     */
    public static GuessForecastBoughtFragment newInstance(String from) {
        GuessForecastBoughtFragment fragment = new GuessForecastBoughtFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void preInitView() {
        super.preInitView();
        // Missing arguments are tolerated: `from` is simply left null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            from = arguments.getString("from");
        }
    }

    @Override
    public void initData() {
        statusIconMapper = new GuessIconResolver(getContext());
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // Padding is 15dp left and right, 7dp top and none at the bottom, converted to pixels for
        // the current screen density.
        int paddingHorizontal = ScreenUtils2.dpToPx(getContext(), 15);
        int paddingTop = ScreenUtils2.dpToPx(getContext(), 7);
        int paddingBottom = 0;
        binding.recycleview.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom);

        // The background comes from a theme attribute, so it follows whichever theme is active
        // instead of using a fixed colour.
        binding.getRoot().setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.bg_color_f7f9fb_121212));
    }

    @Override
    public MVCHelper<GuessForecastBoughtEntity> createMvcHelper() {
        return MvcHelperFactory.create(binding.recycleview);
    }

    @Override
    public ISuperDataSource<GuessForecastBoughtEntity> createDataSource() {
        return new BoughtForecastDataSource();
    }

    @Override
    public View createLoadView() {
        return binding.recycleview;
    }

    @Override
    public IDataAdapter<GuessForecastBoughtEntity> createDataAdapter() {
        // The adapter pulls the row list out of each loaded entity via convertData and builds one
        // view holder per row from layout_guess_forecast_bought.
        BaseRefreshAdapter<GuessForecastBoughtEntity, GuessForecastBoughtItem, BaseViewHolder<GuessForecastBoughtItem>> adapter
                = new BaseRefreshAdapter<GuessForecastBoughtEntity, GuessForecastBoughtItem, BaseViewHolder<GuessForecastBoughtItem>>() {

            @Override
            public List<GuessForecastBoughtItem> convertData(GuessForecastBoughtEntity entity) {
                // A null entity yields a null list rather than an exception.
                return entity != null ? entity.list : null;
            }

            @Override
            public BaseViewHolder<GuessForecastBoughtItem> doCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder<GuessForecastBoughtItem>(R.layout.layout_guess_forecast_bought,
                        parent) {
                    @Override
                    public void bindData(GuessForecastBoughtItem item, int position) {
                        // Registering cl_root routes taps on the whole row to onItemChildClick
                        // below.
                        addOnClickListener(R.id.cl_root);

                        TextView tvTitle = (TextView) getView(R.id.tv_title);
                        // The title is the number, league and show time joined by single spaces,
                        // e.g. "001 EPL 20:00".
                        tvTitle.setText(item.num + " " + item.league + " " + item.show_time);

                        ImageLoader.loadImage((ImageView) getView(R.id.iv_left_team), item.left_team.logo);
                        TextView tvLeft = (TextView) getView(R.id.tv_left_team);
                        tvLeft.setText(item.left_team.name);
                        ImageLoader.loadImage((ImageView) getView(R.id.iv_right_team), item.right_team.logo);
                        TextView tvRight = (TextView) getView(R.id.tv_right_team);
                        tvRight.setText(item.right_team.name);

                        ImageView statusView = (ImageView) getView(R.id.iv_status);
                        // -1 means the result has no status icon
                        int statusIcon = statusIconMapper.resolveIcon(item.result);
                        // GONE rather than INVISIBLE, so a row without a status icon takes no
                        // space for it.
                        if (statusIcon != -1) {
                            statusView.setImageResource(statusIcon);
                            statusView.setVisibility(View.VISIBLE);
                        } else {
                            statusView.setVisibility(View.GONE);
                        }

                        // Only the left score decides the branch: left "2" and right "1" give "2 :
                        // 1", and an empty left score gives "VS".
                        String score = !TextUtils.isEmpty(item.left_team.score)
                                ? String.format("%s : %s", item.left_team.score,
                                item.right_team.score)
                                : "VS";
                        String half = "";
                        // With half scores "1" and "0" this builds "（1:0）" with full-width
                        // parentheses; otherwise `half` stays empty and the view is hidden below.
                        if (!TextUtils.isEmpty(item.left_team.half_score)) {
                            half = String.format("（%s:%s）", item.left_team.half_score,
                                    item.right_team.half_score);
                        }

                        TextView tvScore = (TextView) getView(R.id.tv_score);
                        TextView tvHalf = (TextView) getView(R.id.tv_big_score);
                        tvScore.setText(score);
                        tvHalf.setText(half);
                        tvHalf.setVisibility(TextUtils.isEmpty(half) ? View.GONE : View.VISIBLE);

                        TextView tvType = (TextView) getView(R.id.tv_type);
                        tvType.setText(item.type_name);

                        HtmlView tvHtml = (HtmlView) getView(R.id.tv_price);
                        // The price is markup, rendered through HtmlView with a handler for
                        // font-size tags, so it can mix sizes in one line.
                        tvHtml.setHtml(item.price, new FontSizeTagHandler());
                    }

                    @Override
                    public void onItemChildClick(GuessForecastBoughtItem item, int position, View childView) {
                        super.onItemChildClick(item, position, childView);

                        // Only the root view is registered, so only a row tap opens the item's
                        // url, tagged with this fragment's `from`.
                        if (childView.getId() == R.id.cl_root) {
                            WebToAppPage.openLocalPageWithWeb(getContext(), item.url, from);
                        }
                    }
                };
            }
        };

        // The adapter is attached to the RecyclerView inside the refresh wrapper with a vertical
        // linear layout, and the same instance is returned for the MVC helper to feed.
        RecyclerView rv = binding.recycleview.getRefreshableView();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        return adapter;
    }

    @Override
    public void bindData3(GuessForecastBoughtEntity data, boolean isFromCache) {

    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        // The duration spans from the last onResumeLazy to now, so each exit event matches the
        // most recent enter event.
        String duration = Analytics.calcDuration(startTime, System.currentTimeMillis());
        // The exit event carries `from`, the duration and the account's user code, which is placed
        // in the video id field.
        Analytics.reportEvent(getPageName(), "退出页面",
                new StatisticsParams().setFrom(from)
                        .setDuration(duration)
                        .setVideoId(VipAccountManager.getInstance().getUserCode()));
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // The timer is reset before reporting, so each resume starts a new duration for the next
        // pause.
        startTime = System.currentTimeMillis();
        // The enter event has no duration, only `from` and the user code.
        Analytics.reportEvent(getPageName(), "进入页面",
                new StatisticsParams().setFrom(from)
                        .setVideoId(VipAccountManager.getInstance().getUserCode()));
    }

    @Override
    public FragmentGuessSchemeListTabBinding createBinding() {
        return FragmentGuessSchemeListTabBinding.inflate(getLayoutInflater());
    }

    /**
     * The same fixed name labels both the enter and the exit events, so the two can be matched in
     * analytics.
     */
    private String getPageName() {
        return "已购大数据";
    }
}
