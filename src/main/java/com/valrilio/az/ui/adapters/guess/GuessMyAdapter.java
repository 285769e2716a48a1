/*
 * Drives a RecyclerView screen with a rebuilt user header above a list of article entries, fed in
 * pages through notifyDataChanged. A refresh clears the list and, when user info arrives, inflates
 * a new header and binds it on one of two paths chosen by isExpert(): the expert path reads the e
 * data and the other path reads the u data. The header shows wallet counters, a level icon, a
 * check-in block and either the followed experts or a network-loaded batch of recommended experts
 * that can be subscribed to together. The recommendation and subscribe requests share one pending
 * call, so starting either one cancels the other. Almost every method first asks PatchProxy
 * whether a replacement handles it and, if so, returns that result without running its own body.
 */
package com.valrilio.az.ui.adapters.guess;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.GuessDataSourceEntity;
import com.valrilio.az.entries.guess.GuessHomeEntry;
import com.valrilio.az.entries.guess.GuessHotEmpertEntity;
import com.valrilio.az.entries.guess.GuessMyRecommendEntry;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.guess.GuessUserInfoEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.guess2.EpSubscribedListActivity;
import com.valrilio.az.ui.contollers.guess2.GuessArticleRecordActivity;
import com.valrilio.az.ui.contollers.guess2.GuessCardBoughtListActivity;
import com.valrilio.az.ui.contollers.guess2.GuessCouponActivity;
import com.valrilio.az.ui.contollers.guess2.GuessForecastBoughtFragment;
import com.valrilio.az.ui.contollers.guess2.GuessHasBuyActivity;
import com.valrilio.az.ui.contollers.guess2.GuessMemberActivity;
import com.valrilio.az.ui.contollers.guess2.GuessMemberLevelActivity;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.contollers.guess2.GuessReadRecommendActivity;
import com.valrilio.az.ui.contollers.guess2.GuessWelfareFragment;
import com.valrilio.az.ui.contollers.menu.attention.AttentionActivity;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.WalletRechargeActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * List adapter with header support that also serves as the data sink for a paged loader: items
 * holds the rows, and the header views are rebuilt by initHeader and filled by the bind methods.
 */
public class GuessMyAdapter extends com.shizhefei.recyclerview.HFAdapter implements IDataAdapter<GuessDataSourceEntity> {
    /**
     * Handle passed to PatchProxy.proxy in every method; when the returned result reports
     * isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context used to inflate views, load images, show toasts and start every screen opened from
     * this adapter.
     */
    public Activity activity;
    /**
     * Origin label passed on to opened screens and statistics as "from" or "pre_from".
     */
    public String fromPage;
    /**
     * When non-empty, every row is bound with style 3, whatever the row's result.
     */
    public String source;
    private View headerView;
    public TextView nameView;
    public ImageView avatarView;
    public ImageView levelIcon;
    public HtmlView fansView;
    public TextView buyedView;
    public TextView seeAllView;
    /**
     * Tab label forwarded to statistics, to the article screen and to the attention adapter.
     */
    public String tab;
    public TextView coinView;
    public TextView couponView;
    public TextView cardView;
    public RecyclerView labelsRecycler;
    public LinearLayout saleHeaderLayout;
    public GuessMyAttentionAdapter attentionAdapter;
    public TextView headerTitle;
    public View signLayout;
    public LottieAnimationView loadingView;
    public TextView signText;
    public ImageView signedIcon;
    public TextView vipView;
    public RecyclerView attentionRecycler;
    public View vipLayout;
    public TextView attentionHint;
    public Button attentionButton;
    public Button anotherButton;
    /**
     * Rows shown below the header; cleared on refresh and extended on each page in
     * notifyDataChanged.
     */
    public List<GuessSaishiEntry> items = new ArrayList<>();
    public LinearLayout attentionLayout;
    /**
     * Latest user data; the check-in click, the publish click and the empty checks read it when
     * they run, not when the header was built.
     */
    public GuessUserInfoEntity userInfo;
    private TextView publicView;
    private LinearLayout articleRecordLayout;

    public SubscribeListener subscribeListener;
    /**
     * Paging cursor for recommended experts: reset on refresh, sent by requestRecommend and
     * replaced from each successful response.
     */
    private String nextId;
    /**
     * The one pending request shared by requestRecommend and subscribeUsers; each cancels it
     * before starting its own, and stopLoading cancels it.
     */
    private okhttp3.Call requestCall;
    /**
     * Start time sent with an article click as fromTime / 1000 with integer division, so 1500
     * becomes "1".
     */
    public long fromTime;

    /**
     * Only stores the arguments; no header exists until initHeader runs, so the header view fields
     * stay null until then.
     */
    public GuessMyAdapter(Activity activity, String fromPage, String source, String tab) {
        this.activity = activity;
        this.fromPage = fromPage;
        this.source = source;
        this.tab = tab;
    }

    @Override
    public boolean isEmpty() {
        // Ask PatchProxy first; a supported result replaces the computed value.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4891, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // The adapter counts as empty only when there are no rows and no user info, so a
            // header with user data alone keeps the screen from showing as empty.
            return this.items.size() == 0 && this.isUserInfoEmpty();
        }
    }

    @Override
    public GuessDataSourceEntity getData() {
        // Always returns null; this adapter keeps no copy of the last data source entity.
        return null;
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4895, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // Counts rows only; the header added by initHeader is managed by the base adapter and
            // not part of this count.
            return this.items.size();
        }
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 4894, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        GuessAdapterViewHolder view = (GuessAdapterViewHolder)holder;
        // Position here is the row index into items, so the rank label is 1-based: index 0 shows
        // "1".
        view.bind(this.items.get(position));
        view.setPosition(String.valueOf(position + 1));
        // Style 3 when a source is set or the row has no result, else style 1; e.g. empty source
        // and result "win" gives 1, empty source and empty result gives 3.
        int style = (!TextUtils.isEmpty(this.source) || TextUtils.isEmpty(this.items.get(position).getResult())) ? 3 : 1;
        view.setStyle(style);

        // A new listener is set on each bind and captures this position, so clicks report the
        // position of the row's latest bind.
        view.setActionListener(new GuessAdapterViewHolder.ItemActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUserClick(boolean isRecommend, String scheme_id) {
                if (PatchProxy.proxy(new Object[]{new Byte((byte) (isRecommend ? 1 : 0)), scheme_id}, this, changeQuickRedirect, false, 4908, new Class[]{boolean.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only records the secondary pay origin; no screen is opened here.
                GuessPayConfig.setSecondary("专家频道_关注的专家在售文章");
            }

            @Override
            public void onSchemeClick(GuessSaishiEntry item, boolean isExclusiveArticle, boolean isRecommend, String scheme_id) {
                if (PatchProxy.proxy(new Object[]{item, new Byte((byte) (isExclusiveArticle ? 1 : 0)), new Byte((byte) (isRecommend ? 1 : 0)), scheme_id}, this, changeQuickRedirect, false, 4909, new Class[]{GuessSaishiEntry.class, Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                GuessPayConfig.setSecondary("专家频道_关注的专家在售文章");
                // Reports the click with the row's plan, 1-based position, scheme id, tab and
                // origin before opening the article.
                StatisticsReporter.report("主页_专家频道", "点击精选方案", new StatisticsParams().setPlan(item.getAb()).setPosition(String.valueOf(position + 1)).setScheme_id(scheme_id).setTab(GuessMyAdapter.this.tab).setFrom(fromPage));
                Intent intent = new Intent(activity, GuessReadRecommendActivity.class);
                intent.putExtra("scheme_id", scheme_id);
                intent.putExtra("from", "主页_专家频道");
                // Extras the article screen reads to attribute the visit: origin, start time in
                // whole thousands, tab, 1-based position and previous page.
                intent.putExtra("from_time", String.valueOf(GuessMyAdapter.this.fromTime / 1000));
                intent.putExtra("from_tab", GuessMyAdapter.this.tab);
                intent.putExtra("position", String.valueOf(position + 1));
                intent.putExtra("pre_from", fromPage);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 4893, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        } else {
            // Every row uses the same layout, so viewType is not consulted.
            return new GuessAdapterViewHolder(activity, "专家主页", LayoutInflater.from(activity).inflate(R.layout.adapter_item_expert_commend1, parent, false));
        }
    }

    /**
     * Receives each loaded page; isRefresh decides whether the list and header start over or the
     * page is appended.
     */
    @Override
    public void notifyDataChanged(GuessDataSourceEntity data, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{data, new Byte((byte) (isRefresh ? 1 : 0))}, this, changeQuickRedirect, false, 4889, new Class[]{GuessDataSourceEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A refresh also drops the recommendation cursor, so the next recommendation request
        // starts from the first batch.
        if (isRefresh) {
            nextId = null;
            items.clear();
        }

        // A page with a null list adds nothing but still triggers the redraw below.
        if (null != data.list) {
            items.addAll(data.list);
        }

        // Rows are redrawn before the header is rebuilt, so the list updates even when no user
        // info came with the page.
        notifyDataSetChangedHF();

        // The header is rebuilt only on refresh with user info; pages loaded later keep the
        // current header.
        if (isRefresh && null != data.getUserInfoEntity()) {
            userInfo = data.getUserInfoEntity();
            // initHeader must run first because it assigns the views that both bind methods write
            // to.
            initHeader();
            if (data.getUserInfoEntity().isExpert()) {
                bindExpertPage(data.getUserInfoEntity().getE(), data.getUserInfoEntity().getU());
            } else {
                bindExpertData(data.getUserInfoEntity().getU());
            }
        }
    }

    /**
     * Fills the header for an expert from the e data and the followed list from the u data, then
     * hides the check-in block, which this path never shows.
     */
    private void bindExpertPage(GuessHomeEntry.DataBean epData, GuessHotEmpertEntity data) {
        if (PatchProxy.proxy(new Object[]{epData, data}, this, changeQuickRedirect, false, 4890, new Class[]{GuessHomeEntry.DataBean.class, GuessHotEmpertEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without e data nothing is changed, and the views keep their inflated defaults.
        if (epData == null) return;

        if (null != epData.getUser()) {
            GuessHomeEntry.DataBean.UserBean user = epData.getUser();
            ImageLoader.loadImage(activity, avatarView, user.getLogo(), ImageLoader.defaultOptions(), null, null);
            nameView.setText(TextUtils.isEmpty(user.getUsername()) ? "" : user.getUsername());
            // Empty amounts fall back to "0.00" for the coin balance and "0" for coupons and
            // cards.
            coinView.setText(TextUtils.isEmpty(user.money) ? "0.00" : user.money);
            couponView.setText(TextUtils.isEmpty(user.ep_coupon) ? "0" : user.ep_coupon);
            cardView.setText(!TextUtils.isEmpty(user.set_card_num) ? user.set_card_num : "0");
            ImageLoader.loadLevelIcon(levelIcon, user.level);
            levelIcon.setVisibility(TextUtils.isEmpty(user.level) ? View.GONE : View.VISIBLE);
            vipView.setText(TextUtils.isEmpty(user.level_text) ? "" : user.level_text);
            vipLayout.setVisibility(TextUtils.isEmpty(user.level_text) ? View.GONE :  View.VISIBLE);
            fansView.setText("粉丝 " + user.getFans_count());
        }

        // The label grid uses one column per label, so all labels share one row; e.g. 3 labels
        // give a span count of 3.
        if (null != epData.getRank() && epData.getRank().getAll().getLabels().size() > 0) {
            labelsRecycler.setLayoutManager(new GridLayoutManager(activity, epData.getRank().getAll().getLabels().size(), RecyclerView.VERTICAL, false));
            labelsRecycler.setAdapter(new GuessLablesAdapter(activity, epData.getRank().getAll().getLabels()));
            labelsRecycler.setVisibility(View.VISIBLE);
        } else {
            labelsRecycler.setVisibility(View.GONE);
        }

        if (data != null) {
            String title = data.getTitle();
            headerTitle.setText(!TextUtils.isEmpty(title) ? title : "");
        }
        // The recommendation area starts hidden and only becomes visible when requestRecommend
        // gets a non-empty batch.
        attentionHint.setVisibility(View.GONE);
        attentionLayout.setVisibility(View.GONE);
        seeAllView.setVisibility(View.VISIBLE);
        articleRecordLayout.setVisibility(View.VISIBLE);
        signLayout.setVisibility(View.GONE);

        // With followed experts the list shows them without check boxes; otherwise check boxes are
        // turned on and a recommended batch is fetched to fill the same list.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            // See all stays only when more than 8 experts are followed; e.g. 9 shows it and 8
            // hides it.
            seeAllView.setVisibility(data.subscribe_num > 8 ? View.VISIBLE : View.GONE);
            attentionAdapter.setShowCheck(false);
            attentionAdapter.setItems(data.getList());
            saleHeaderLayout.setVisibility(View.VISIBLE);
            // With the 4-column grid, more than 4 entries fill a second row and get no bottom
            // padding; 4 or fewer get 12dp, e.g. 3 entries give 12dp.
            attentionRecycler.setPadding(0, 0, 0, data.getList().size() > 4 ? 0 : ScreenUtils2.dpToPx(activity, 12));
        } else {
            attentionAdapter.setShowCheck(true);

            saleHeaderLayout.setVisibility(View.GONE);
            requestRecommend();
        }
    }

    /**
     * Cancels any pending recommendation or subscribe request and stops the check-in animation;
     * call it when the screen stops so no callback writes to stale views.
     */
    public void stopLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4907, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelled calls are left as they are; only a live call is cancelled and the field
        // cleared.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        if (loadingView != null) {
            loadingView.cancelAnimation();
        }
    }

    /**
     * Returns true if the attention list is empty.
     */
    public boolean isAttentionListEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4903, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // True when any link from userInfo down to the followed list is missing, or the list
            // has no entries.
            return userInfo == null
                    || userInfo.getU() == null
                    || userInfo.getU().getList() == null
                    || userInfo.getU().getList().size() <= 0;
        }
    }

    /**
     * The item index of a list position: the headers added to this adapter come first.
     */
    public int getRealPosition(int position) {
        return position - getHeadSize();
    }

    /**
     * Takes a row index, not an adapter position; pass adapter positions through getRealPosition
     * first.
     */
    public GuessSaishiEntry getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 4896, new Class[]{Integer.TYPE}, GuessSaishiEntry.class);
        if (result.isSupported) {
            return (GuessSaishiEntry) result.result;
        } else {
            // Out-of-range or negative indexes give null instead of throwing.
            if (items == null || items.size() <= position || position < 0)
                return null;

            return items.get(position);
        }
    }

    /**
     * @return true if the userInfo is null, or both of its e and u data are null.
     */
    private boolean isUserInfoEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4892, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Info with either e or u data present counts as non-empty, even when the other is
            // null.
            return userInfo == null || (userInfo.getE() == null && userInfo.getU() == null);
        }
    }

    /**
     * Told once a batch subscribe response reports success.
     */
    public interface SubscribeListener {
        void onSubscribed();
    }

    /**
     * Fills the header for a user who is not an expert from the u data, including the check-in
     * block; the followed list and recommendation fallback work as on the expert path.
     */
    public void bindExpertData(GuessHotEmpertEntity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4898, new Class[]{GuessHotEmpertEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) return;

        if (null != data.user) {
            ImageLoader.loadImage(activity, avatarView, data.user.logo, ImageLoader.defaultOptions(), null, null);
            nameView.setText(TextUtils.isEmpty(data.user.username) ? "" : data.user.username);
            // Here the fans line takes server HTML, while the expert path sets plain text with the
            // fan count.
            fansView.setHtml(TextUtils.isEmpty(data.user.show_text) ? "" : data.user.show_text);
            coinView.setText(TextUtils.isEmpty(data.user.money) ? "0.00" : data.user.money);
            couponView.setText(TextUtils.isEmpty(data.user.ep_coupon) ? "0" : data.user.ep_coupon);
            cardView.setText(!TextUtils.isEmpty(data.user.set_card_num) ? data.user.set_card_num : "0");
            ImageLoader.loadLevelIcon(levelIcon, data.user.level);
            levelIcon.setVisibility(TextUtils.isEmpty(data.user.level) ? View.GONE : View.VISIBLE);
        }

        // Runs even when data.user is null; data is non-null here because of the return above.
        updateSignState(data);
        vipView.setText(TextUtils.isEmpty(data.level_text) ? "" : data.level_text);
        vipLayout.setVisibility(TextUtils.isEmpty(data.level_text) ? View.GONE :  View.VISIBLE);

        String title = data.getTitle();
        headerTitle.setText(!TextUtils.isEmpty(title) ? title : "");
        attentionHint.setVisibility(View.GONE);
        attentionLayout.setVisibility(View.GONE);
        seeAllView.setVisibility(View.VISIBLE);
        // Publishing and the article record are expert-only, so both are hidden on this path.
        publicView.setVisibility(View.GONE);
        articleRecordLayout.setVisibility(View.GONE);

        // Same followed-list rule as the expert path: show followed experts without check boxes or
        // fall back to a fetched recommended batch.
        if (data.getList() != null && data.getList().size() > 0) {
            seeAllView.setVisibility(data.subscribe_num > 8 ? View.VISIBLE : View.GONE);
            attentionAdapter.setShowCheck(false);
            attentionAdapter.setItems(data.getList());
            saleHeaderLayout.setVisibility(View.VISIBLE);
            attentionRecycler.setPadding(0, 0, 0, data.getList().size() > 4 ? 0 : ScreenUtils2.dpToPx(activity, 12));
        } else {
            attentionAdapter.setShowCheck(true);

            saleHeaderLayout.setVisibility(View.GONE);
            requestRecommend();
        }
    }

    /**
     * Refreshes only the counters, level and check-in state of an existing header; each view is
     * null-checked because this may run before initHeader has created them.
     */
    private void bindUserSummary(GuessHotEmpertEntity epData) {
        if (PatchProxy.proxy(new Object[]{epData}, this, changeQuickRedirect, false, 4901, new Class[]{GuessHotEmpertEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (epData == null) return;

        if (null != epData.user) {
            if (coinView != null) {
                coinView.setText(TextUtils.isEmpty(epData.user.money) ? "0.00" : epData.user.money);
            }
            if (couponView != null) {
                couponView.setText(TextUtils.isEmpty(epData.user.ep_coupon) ? "0" : epData.user.ep_coupon);
            }
            if (cardView != null) {
                cardView.setText(!TextUtils.isEmpty(epData.user.set_card_num) ? epData.user.set_card_num : "0");
            }
            if (levelIcon != null) {
                ImageLoader.loadLevelIcon(levelIcon, epData.user.level);
                levelIcon.setVisibility(TextUtils.isEmpty(epData.user.level) ? View.GONE : View.VISIBLE);
            }
        }

        if (vipView != null && vipLayout != null) {
            vipView.setText(TextUtils.isEmpty(epData.level_text) ? "" : epData.level_text);
            vipLayout.setVisibility(TextUtils.isEmpty(epData.level_text) ? View.GONE :  View.VISIBLE);
        }

        // Called even when epData.user is null; updateSignState then hides the check-in block and
        // shows the signed icon.
        updateSignState(epData);
    }

    /**
     * Drops the previous header, inflates a fresh one, stores its views in the fields and wires
     * their clicks, then adds it; repeated calls therefore replace every view field and the
     * attention adapter.
     */
    public void initHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4897, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (headerView != null) {
            removeHeader(headerView);
        }

        // Inflated without a parent, because the header is attached later by addHeader.
        headerView = LayoutInflater.from(activity).inflate(R.layout.layout_guess_my_user, null, false);
        avatarView = headerView.findViewById(R.id.iv_head);
        nameView = headerView.findViewById(R.id.tv_name);
        levelIcon = headerView.findViewById(R.id.iv_level);
        levelIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4921, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                GuessMemberLevelActivity.open(activity, "主页_专家频道");
            }
        });
        loadingView = headerView.findViewById(R.id.loading_lottie);
        signText = headerView.findViewById(R.id.tv_sign);
        signedIcon = headerView.findViewById(R.id.iv_signed);
        signLayout = headerView.findViewById(R.id.rl_sign);
        fansView = headerView.findViewById(R.id.tv_percent);
        buyedView = headerView.findViewById(R.id.tv_buyed);
        buyedView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4922, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsReporter.report("我的", "点击已购方案", null);

                Intent intent = new Intent(activity, GuessHasBuyActivity.class);
                intent.putExtra("extra_from", fromPage);
                activity.startActivity(intent);
            }
        });
        headerView.findViewById(R.id.tv_forecast).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4923, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Uses the tapped view's text as both the statistics label and the opened screen's
                // title, falling back to a fixed title for a non-text view.
                String title = v instanceof TextView ? ((TextView) v).getText().toString() : "已购大数据";
                StatisticsReporter.report("我的", "点击" + title, null);

                Intent intent = new Intent(activity, FragmentProxyActivity.class);
                intent.putExtra("intent_string_fragment_name", GuessForecastBoughtFragment.class.getName());
                intent.putExtra("from", "我的");
                // NEW_TASK lets the start proceed from a context that is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("intent_string_fragment_title", title);
                activity.startActivity(intent);
            }
        });
        vipLayout = headerView.findViewById(R.id.ly_vip);
        headerView.findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4924, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsReporter.report("我的", "点击查看详情", null);
                GuessPayConfig.setSecondary("专家频道_VIP专场");
                GuessMemberActivity.open(activity, "ep", "专家_VIP专场");
            }
        });
        vipView = headerView.findViewById(R.id.tv_vip);
        headerTitle = headerView.findViewById(R.id.tv_header);
        seeAllView = headerView.findViewById(R.id.tv_see_all);
        seeAllView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4925, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AttentionActivity.start(activity, AttentionActivity.TAB_EXPERT, "主页_专家频道");
                GuessPayConfig.setSecondary("专家频道_关注专家");
            }
        });
        attentionHint = headerView.findViewById(R.id.tv_attention_hint);
        attentionLayout = headerView.findViewById(R.id.ly_attention);
        attentionButton = headerView.findViewById(R.id.btn_attention);
        // Subscribes to the checked experts in one request; with nothing checked no request is
        // sent.
        attentionButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4926, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsReporter.report("推荐关注专家", "点击一键关注", null);
                if (attentionAdapter != null) {
                    String usercodes = attentionAdapter.getCheckedUserCodes();
                    if (!TextUtils.isEmpty(usercodes)) {
                        subscribeUsers(usercodes);
                    }
                }
            }
        });
        anotherButton = headerView.findViewById(R.id.btn_another);
        // Fetches the next recommended batch using the cursor from the previous response.
        anotherButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4927, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsReporter.report("推荐关注专家", "点击换一批", null);
                requestRecommend();
            }
        });
        attentionRecycler = headerView.findViewById(R.id.recyclerView);
        // Four columns; the padding rule in the bind methods relies on this count.
        attentionRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        attentionRecycler.setNestedScrollingEnabled(false);
        attentionAdapter = new GuessMyAttentionAdapter(activity, tab);
        attentionRecycler.setAdapter(attentionAdapter);

        // The subscribe button is enabled only while at least one expert is checked.
        attentionAdapter.setListener(new GuessMyAttentionAdapter.OnChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4928, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (attentionButton != null) {
                    attentionButton.setEnabled(attentionAdapter.hasChecked());
                }
            }
        });

        saleHeaderLayout = headerView.findViewById(R.id.ly_sale_header);
        coinView = headerView.findViewById(R.id.tv_coin);
        couponView = headerView.findViewById(R.id.tv_coupon);
        cardView = headerView.findViewById(R.id.tv_card);
        labelsRecycler = headerView.findViewById(R.id.recycler_labels);
        publicView = headerView.findViewById(R.id.tv_public);
        articleRecordLayout = headerView.findViewById(R.id.layout_article_record);
        headerView.findViewById(R.id.ly_coin).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4910, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Opens recharge with the wallet click source so the recharge screen knows where
                // the tap came from.
                Intent intent = new Intent(getContext(), WalletRechargeActivity.class);
                intent.putExtra("from", "主页_专家频道");
                intent.putExtra("click_source", ClickSource.WALLET.getValue());
                getContext().startActivity(intent);
            }
        });
        headerView.findViewById(R.id.ly_coupon).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4911, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                GuessCouponActivity.open(getContext(), "主页_专家频道", false);
            }
        });
        headerView.findViewById(R.id.ly_card).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4912, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                GuessCardBoughtListActivity.open(getContext(), "主页_专家频道");
            }
        });
        headerView.findViewById(R.id.tv_subscribe).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4913, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                EpSubscribedListActivity.open(getContext(), "主页_专家频道");
                StatisticsReporter.report("主页_专家频道", "点击专家订阅", null);
            }
        });
        articleRecordLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4914, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                GuessArticleRecordActivity.start(getContext());
            }
        });
        publicView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4915, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Reports the publish tap only when the view and its context exist.
                if (null != v && null != v.getContext()) {
                    StatisticsReporter.report("主页_专家频道", "点击发布方案", null);
                }

                // Opens the publish page only for expert data that carries a user; otherwise the
                // tap does nothing beyond reporting.
                if (userInfo != null && userInfo.getE() != null && userInfo.getE().getUser() != null) {
                    WebActivity.open(getContext(), userInfo.getE().getUser().getAddscheme_url());
                }
            }
        });
        // Added last, after every view and listener is in place.
        addHeader(headerView);
    }

    /**
     * Sets the check-in label, visibility, animation and click from data.user.sign; data must not
     * be null, and each view is skipped while its field is null.
     */
    public void updateSignState(GuessHotEmpertEntity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4899, new Class[]{GuessHotEmpertEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (signText != null) {
            // Selected state and text follow is_signed; a missing user or sign counts as not
            // signed.
            signText.setSelected(data.user != null && data.user.sign != null && data.user.sign.is_signed);
            signText.setText(data.user != null && data.user.sign != null && data.user.sign.is_signed ?  "已签到" : "签到");
        }

        if (signLayout != null) {
            // The block is shown only when sign.show is true, so a missing sign hides it.
            signLayout.setVisibility(data.user != null && data.user.sign != null && data.user.sign.show ? View.VISIBLE : View.GONE);
        }

        if (loadingView != null && signedIcon != null) {
            // The animation plays only for a known unsigned state; a missing user or sign falls to
            // the other branch and shows the signed icon.
            if (data.user != null && data.user.sign != null && !data.user.sign.is_signed) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.playAnimation();
                signedIcon.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.GONE);
                signedIcon.setVisibility(View.VISIBLE);
            }
        }

        if (signLayout != null) {
            // The click reads userInfo at tap time, so a later markSigned or setUserInfo decides
            // whether the welfare screen opens.
            signLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4916, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    GuessHotEmpertEntity epData = userInfo.getU();
                    // Opens the welfare screen only while the stored data says not signed.
                    if (epData != null && epData.user != null && epData.user.sign != null && !epData.user.sign.is_signed) {
                        GuessWelfareFragment.start(v.getContext(), "主页_专家频道", null);
                    }
                }
            });
        }
    }

    /**
     * Switches the header to the signed state without a request and records is_signed in userInfo,
     * so a later check-in tap no longer opens the welfare screen.
     */
    public void markSigned() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4906, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (signText != null) {
            signText.setSelected(true);
        }

        if (signText != null) {
            signText.setText("已签到");
        }

        if (signedIcon != null) {
            signedIcon.setVisibility(View.VISIBLE);
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            loadingView.cancelAnimation();
        }

        // Each link is checked, so with no stored u data only the views change.
        if (userInfo != null && userInfo.getU() != null
                && userInfo.getU().user != null && userInfo.getU().user.sign != null) {
            userInfo.getU().user.sign.is_signed = true;
        }
    }

    /**
     * Replaces userInfo and refreshes the header counters on the expert or non-expert path; it
     * does not rebuild the header, labels or list, and userInfo must not be null.
     */
    public void setUserInfo(GuessUserInfoEntity userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 4900, new Class[]{GuessUserInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        this.userInfo = userInfo;
        if (userInfo.isExpert()) {
            bindUserInfo(userInfo.getE());
        } else {
            bindUserSummary(userInfo.getU());
        }
    }

    /**
     * Experts have no check-in, so the block is hidden before the counters and level are
     * refreshed.
     */
    private void bindUserInfo(GuessHomeEntry.DataBean epData) {
        if (PatchProxy.proxy(new Object[]{epData}, this, changeQuickRedirect, false, 4902, new Class[]{GuessHomeEntry.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != signLayout) {
            signLayout.setVisibility(View.GONE);
        }

        // Without e data or its user only the check-in block is hidden; the counters keep their
        // values.
        if (epData != null && null != epData.getUser()) {
            if (coinView != null) {
                coinView.setText(TextUtils.isEmpty(epData.getUser().money) ? "0.00" : epData.getUser().money);
            }
            if (couponView != null) {
                couponView.setText(TextUtils.isEmpty(epData.getUser().ep_coupon) ? "0" : epData.getUser().ep_coupon);
            }
            if (cardView != null) {
                cardView.setText(!TextUtils.isEmpty(epData.getUser().set_card_num) ? epData.getUser().set_card_num : "0");
            }
            if (levelIcon != null) {
                ImageLoader.loadLevelIcon(levelIcon, epData.getUser().level);
                levelIcon.setVisibility(TextUtils.isEmpty(epData.getUser().level) ? View.GONE : View.VISIBLE);
            }
            if (vipView != null) {
                vipView.setText(TextUtils.isEmpty(epData.getUser().level_text) ? "" : epData.getUser().level_text);
            }
            if (vipLayout != null) {
                vipLayout.setVisibility(TextUtils.isEmpty(epData.getUser().level_text) ? View.GONE :  View.VISIBLE);
            }
        }
    }

    /**
     * Loads a batch of recommended experts into the attention list, replacing any pending request.
     */
    private void requestRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4904, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        Map<String, Object> params = new HashMap<>();
        // The cursor is sent only once a response has supplied one, so the first request after a
        // refresh has no next_id.
        if (! TextUtils.isEmpty(nextId)) {
            params.put("next_id", nextId);
        }
        requestCall = HttpClientProvider.newRequest()
                .url("https://api.expert.example/api/ep/recommendSubscribe")
                .params(params)
                .enqueue(new GsonCallback<BaseMesg<GuessMyRecommendEntry>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int responseCode, BaseMesg<GuessMyRecommendEntry> data) {
                        if (PatchProxy.proxy(new Object[]{new Integer(responseCode), data}, this, changeQuickRedirect, false, 4917, new Class[]{int.class, BaseMesg.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Anything other than a "success" status with data is ignored, leaving the
                        // header as it was.
                        if (null == data || TextUtils.isEmpty(data.getStatus()) || !TextUtils.equals(data.getStatus(), "success")
                                || null == data.getData()) {
                            return;
                        }

                        // Stored even when null, so a response without a cursor makes the next
                        // request start over.
                        nextId = data.getData().next_id;
                        // Title and button texts are updated before the list check, so they change
                        // even when the batch comes back empty.
                        attentionHint.setText(TextUtils.isEmpty(data.getData().title) ? "" : data.getData().title);
                        anotherButton.setText(TextUtils.isEmpty(data.getData().btn_text1) ? "" : data.getData().btn_text1);
                        attentionButton.setText(!TextUtils.isEmpty(data.getData().btn_text2) ? data.getData().btn_text2 : "");

                        // Only a non-empty batch reveals the recommendation area and hides see
                        // all; an empty batch leaves the area hidden.
                        if ((null != data.getData()) && (null != data.getData().list) && data.getData().list.size() > 0) {
                            attentionAdapter.setItems(data.getData().list);
                            attentionHint.setVisibility(View.VISIBLE);
                            attentionLayout.setVisibility(View.VISIBLE);
                            seeAllView.setVisibility(View.GONE);
                            attentionRecycler.setPadding(0, 0, 0, data.getData().list.size() > 4 ? 0 : ScreenUtils2.dpToPx(activity, 12));
                        }
                    }

                    // Failures are ignored; the area stays as it was.
                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
    }

    /**
     * Sends the given user codes in one subscribe request, cancelling any pending recommendation
     * request first.
     */
    public void subscribeUsers(final String usercodes) {
        if (PatchProxy.proxy(new Object[]{usercodes}, this, changeQuickRedirect, false, 4905, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        requestCall = HttpClientProvider.newRequest()
                .url("https://api.expert.example/api/users/subscribeBatch")
                .params("usercodes", usercodes)
                .enqueue(new StringBodyCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int responseCode, final String body) throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(responseCode), body}, this, changeQuickRedirect, false, 4918, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Parsing runs inside GuessHelper.executeWithErrorLog together with a
                        // RequestConfig holding the URL, method and response body.
                        GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<String>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public String fetch() throws Exception {
                                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4920, new Class[0], String.class);
                                if (result.isSupported) {
                                    return (String) result.result;
                                } else {
                                    JSONObject jsonObject = new JSONObject(body);
                                    // JSONObject.getString throws when "status" is missing, so
                                    // neither the listener nor the toast runs in that case.
                                    String status = jsonObject.getString("status");
                                    if (!TextUtils.isEmpty(status) && TextUtils.equals("success", status)) {
                                        // The listener runs only for a "success" status.
                                        if (null != subscribeListener) {
                                            subscribeListener.onSubscribed();
                                        }
                                    }

                                    // The server message is shown for any status; a missing "msg"
                                    // key throws after the listener has already run.
                                    String msg = jsonObject.getString("msg");
                                    if (!TextUtils.isEmpty(msg)) {
                                        ToastUtils.show(activity, msg);
                                    }
                                    return null;
                                }

                            }
                        }, new GuessHelper.RequestConfig("https://api.expert.example/api/users/subscribeBatch", null, "POST", body));
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 4919, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Server errors with an HTTP code of 500 or more get a server message;
                        // every other failure gets a network message.
                        if (error instanceof NetworkExeption && ((NetworkExeption) error).getHttpCode() >= 500) {
                            ToastUtils.show(activity, "服务器开小差了，请反馈给技术小哥");
                        } else {
                            ToastUtils.show(activity, "网络异常！");
                        }
                    }
                });
    }

    /**
     * The listener is read when a subscribe response arrives, so setting it later still takes
     * effect for pending requests.
     */
    public void setSubscribeListener(SubscribeListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    /**
     * Read on each article click, so a new value applies to the next click without rebinding.
     */
    public void setFromTime(long fromTime) {
        this.fromTime = fromTime;
    }


}
