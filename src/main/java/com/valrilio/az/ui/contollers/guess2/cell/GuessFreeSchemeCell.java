/*
 * Shows a free-scheme block in one of two forms. When FreeScheme has no scheme, it shows a prompt
 * with text and an action button. When it has one, it shows a recommendation row drawn by a reused
 * GuessAdapterViewHolder, plus an optional bottom bar. Both action buttons store a URL in their
 * tag; onClick opens a matching in-app page for that URL or falls back to WebActivity.
 * setParameter supplies the source, match id and a timestamp that the row's click handler forwards
 * when it opens GuessReadRecommendActivity, so it belongs before setUp and before any click.
 * isConfig is fixed at construction and selects the title style and whether night backgrounds
 * apply.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.az.entries.guess.GuessNewEntry;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessAdapterViewHolder;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.guess2.GuessIconResolver;
import com.valrilio.az.ui.contollers.guess2.GuessReadRecommendActivity;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.TabNames;

public class GuessFreeSchemeCell extends FrameLayout implements CellContract<GuessMemberEntity.FreeScheme>, View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ViewGroup noSchemeLayout;
    private ViewGroup hasSchemeLayout;
    private ViewGroup hasSchemeBottomLayout;
    private TextView hasSchemeContent;
    private TextView hasSchemeAction;
    private TextView noSchemeContent;
    private TextView noSchemeAction;
    private View bottomLine, schemeLine;
    private View noSchemeBg;

    /**
     * Created on the first setUp that has a scheme, then reused.
     */
    private GuessIconResolver schemeResultHelper;
    /**
     * Built once and reused on every later setUp; it keeps whatever value from had when it was
     * created.
     */
    private GuessAdapterViewHolder recommendHolder;
    private String from;
    private String matchId;
    /**
     * Whole seconds since the epoch, as a string, set in setParameter.
     */
    private String fromTime;

    private boolean nightMode = AppThemeModeManager.getInstance().isNightModeSaved(); //记录一下二次设置夜间模式，并且在设置免费方案刷新无方案界面背景时，无方案界面需要

    private boolean isConfig;//展示在配置区

    /**
     * isConfig is assigned after inflation but before init2, because init2 reads it to choose
     * which title style to show.
     */
    public GuessFreeSchemeCell(@NonNull Context context, boolean isConfig) {
        super(context);
        inflate(context, R.layout.layout_guess_member_free_scheme, this);
        this.isConfig = isConfig;
        init2();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20135, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only non-empty String tags trigger navigation; setUp puts freeScheme.url into the tag,
        // so a null URL makes the click do nothing.
        Object tag = v.getTag();
        if (tag instanceof String) {
            String url = (String) tag;
            if (!TextUtils.isEmpty(url)) {
                // When no in-app page matches the URL, the URL is opened in the web activity
                // instead.
                if (!WebToAppPage.openLocalPage(getContext(), url, from)) {
                    WebActivity.open(getContext(), url);
                }
            }
        }
    }

    public void setParameter(String from, String match_id) {
        if (PatchProxy.proxy(new Object[]{from, match_id}, this, changeQuickRedirect, false, 20133, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.from = from;
        this.matchId = match_id;
        // Integer division drops the milliseconds, so 1234567 ms becomes "1234".
        fromTime = String.valueOf(System.currentTimeMillis() / 1000);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20132, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        noSchemeLayout = findViewById(R.id.ll_no_scheme);
        hasSchemeLayout = findViewById(R.id.ll_has_scheme);
        hasSchemeBottomLayout = findViewById(R.id.ll_has_scheme_bottom);
        bottomLine = findViewById(R.id.bottom_line);
        schemeLine = findViewById(R.id.view_scheme_line);
        noSchemeBg = findViewById(R.id.ll_no_scheme_bg);
        noSchemeContent = findViewById(R.id.tv_no_scheme_content);
        noSchemeAction = findViewById(R.id.tv_no_scheme_action);
        noSchemeContent.setVisibility(VISIBLE);
        noSchemeAction.setVisibility(VISIBLE);

        hasSchemeContent = findViewById(R.id.tv_has_scheme_content);
        hasSchemeAction = findViewById(R.id.tv_has_scheme_action);

        //标题区按来源区分：配置区和详情区（DetailActivity）标题区样式分开处理
        findViewById(R.id.title_style_config).setVisibility(isConfig ? View.VISIBLE : GONE);
        findViewById(R.id.title_style_detailactivity).setVisibility(isConfig ? GONE : View.VISIBLE);
    }

    @Override
    public void setUp(GuessMemberEntity.FreeScheme freeScheme) {
        if (PatchProxy.proxy(new Object[]{freeScheme}, this, changeQuickRedirect, false, 20134, new Class[]{GuessMemberEntity.FreeScheme.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null free scheme hides the whole cell.
        if (freeScheme == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            //非配置区按夜间模式设置背景
            if (!isConfig) {
                // Only night mode changes anything here; in day mode no background is set, so the
                // layout's own colours stay.
                if ( nightMode) {
                    noSchemeLayout.setBackgroundResource(R.color.color_252525);
                    bottomLine.setBackgroundResource(R.color.color_121212);
                    schemeLine.setBackgroundResource(R.color.color_333333);
                    hasSchemeBottomLayout.setBackgroundResource(R.color.color_252525);
                    noSchemeBg.setBackgroundResource(R.drawable.ep_img_chayibg_normal_night);
                    noSchemeContent.setTextColor(getContext().getResources().getColor(R.color.color_d9ffffff));
                }
            }
            // With no scheme, only the prompt layout is shown, and its button carries the URL for
            // onClick.
            if (freeScheme.scheme == null) {
                noSchemeLayout.setVisibility(VISIBLE);
                hasSchemeLayout.setVisibility(GONE);
                hasSchemeBottomLayout.setVisibility(GONE);
                // When the content view is an HtmlView, the title is rendered as HTML; otherwise
                // it is set as plain text.
                if (noSchemeContent instanceof HtmlView) {
                    ((HtmlView) noSchemeContent).setHtml(freeScheme.title);
                } else {
                    noSchemeContent.setText(freeScheme.title);
                }
                noSchemeAction.setText(freeScheme.btn);
                noSchemeAction.setTag(freeScheme.url);
                noSchemeAction.setOnClickListener(this);
            } else {
                noSchemeLayout.setVisibility(GONE);
                hasSchemeLayout.setVisibility(VISIBLE);
                // The bottom bar is hidden only when both the title and the button text are empty.
                hasSchemeBottomLayout.setVisibility(TextUtils.isEmpty(freeScheme.title) && TextUtils.isEmpty(freeScheme.btn) ? GONE : VISIBLE);
                hasSchemeContent.setText(freeScheme.title);
                hasSchemeAction.setText(freeScheme.btn);
                hasSchemeAction.setTag(freeScheme.url);
                hasSchemeAction.setOnClickListener(this);

                // The reused item view is already a child of this layout after an earlier setUp.
                // Removing all children detaches it, so addView below does not fail on a view that
                // already has a parent.
                hasSchemeLayout.removeAllViews();
                if (recommendHolder == null) {
                    // Inflated with this cell as parent to get layout params, but not attached; it
                    // is attached by addView below.
                    recommendHolder = new GuessAdapterViewHolder(getContext(), from, LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_expert_commend1, this, false));
                    if (recommendHolder.itemLine != null) {
                        // INVISIBLE hides the divider but keeps its space in the layout.
                        recommendHolder.itemLine.setVisibility(INVISIBLE);
                    }
                }
                if (schemeResultHelper == null) {
                    schemeResultHelper = new GuessIconResolver(getContext());
                }
                hasSchemeLayout.addView(recommendHolder.itemView);
                GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean scheme = freeScheme.scheme;
                GuessSaishiEntry saishi = new GuessSaishiEntry(scheme);
                // The single row is bound at position 0.
                recommendHolder.setPosition(0);

                recommendHolder.bind(saishi);
                // State 3 is used when the result is empty or the resolver has no icon for it
                // (returns -1); any other result gets state 1.
                recommendHolder.setResultState(TextUtils.isEmpty(scheme.result) || schemeResultHelper.resolveIcon(scheme.result) == -1 ? 3 : 1);
                // The listener is replaced on each setUp and captures this call's saishi, so
                // clicks always act on the latest scheme.
                recommendHolder.setOnItemActionListener(new GuessAdapterViewHolder.ItemActionListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSchemeClick(GuessSaishiEntry item, boolean clickTitle, boolean belowHavelook, String schemeId) {
                        if (PatchProxy.proxy(new Object[]{item, new Byte(clickTitle ? (byte) 1 : (byte) 0), new Byte(belowHavelook ? (byte) 1 : (byte) 0), schemeId}, this, changeQuickRedirect, false, 20136, new Class[]{GuessSaishiEntry.class, boolean.class, boolean.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // For vip and big_data content, the handler only calls hasTab on the
                        // detail tab controller, with TAB_SLOT_3 for vip and TAB_SLOT_4 for
                        // big_data. Outside DetailActivity, or when no controller is found,
                        // nothing happens.
                        if (TextUtils.equals("vip", saishi.getContent_type()) || TextUtils.equals("big_data", saishi.getContent_type())) {
                            if (getContext() instanceof DetailActivity) {
                                DetailActivity activity = (DetailActivity) getContext();
                                if (TextUtils.equals("vip", saishi.getContent_type())) {
                                    DetailTabController detailTabController = ManagerLocator.findDetailTabController(activity);
                                    if (detailTabController != null) {
                                        detailTabController.hasTab(TabNames.TAB_SLOT_3);
                                    }
                                } else if (TextUtils.equals("big_data", saishi.getContent_type())) {
                                    DetailTabController detailTabController = ManagerLocator.findDetailTabController(activity);
                                    if (detailTabController != null) {
                                        detailTabController.hasTab(TabNames.TAB_SLOT_4);
                                    }
                                }
                            }
                        } else {
                            // For every other content type, the click is tracked and the read page
                            // opens with the source, the timestamp and the match id from
                            // setParameter.
                            if (getContext() != null) {
                                StatisticsParams params = new StatisticsParams()
                                        .setScheme_id(schemeId)
                                        .setFrom(from);
                                Analytics.reporter.trackEvent(from, "点击方案", params);
                                Intent intent = new Intent(getContext(), GuessReadRecommendActivity.class);
                                intent.putExtra("scheme_id", schemeId);
                                intent.putExtra("from", from);
                                intent.putExtra("from_time", fromTime);
                                intent.putExtra("match_id", matchId);
                                // pre_from and from_tab are added only when the cell is hosted by
                                // DetailActivity.
                                if (getContext() instanceof DetailActivity) {
                                    DetailActivity activity = (DetailActivity) getContext();
                                    intent.putExtra("pre_from", activity.getIntentFrom());
                                    intent.putExtra("from_tab", activity.getCurrentPageKey());
                                }
                                getContext().startActivity(intent);
                            }
                        }
                    }

                    // Clicks on the user are ignored.
                    @Override
                    public void onUserClick(boolean follow, String schemeId) {
                    }
                });
            }
        }
    }
}
