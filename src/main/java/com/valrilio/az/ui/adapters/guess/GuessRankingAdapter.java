/*
 * Backs a ranking list of guess users: notifyDataChanged swaps in a new GuessNewRankingListEntry,
 * binds its owner entry into a header view, and refreshes the rows. Each row and the header go
 * through a RankingViewHolder, which shows a rank icon or number, avatar, name, match count,
 * return rate and a subscribe button. A single click listener serves all rows and the header,
 * either toggling a subscription through a network request or opening the user's home page.
 * Subscription state lives in each item's is_subscribed string and is mirrored by the button's
 * selected flag, which toggleSubscribe reads to choose subscribe or unsubscribe. Most methods
 * first consult PatchProxy and return its result when it reports isSupported.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.guess.GuessNewRankingListEntry;
import com.valrilio.az.entries.guess.GuessNewRankingListEntry.RankingList;
import com.valrilio.az.ui.contollers.guess2.GuessHomeActivity;
import com.valrilio.az.ui.contollers.guess2.GuessRankingListActivity;
import com.valrilio.az.ui.contollers.guess2.SubscribeStore;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

import org.json.JSONObject;

/**
 * Implements both BaseAdapter for the list view and IDataAdapter, so the IDataAdapter caller can
 * push results through notifyDataChanged and read them back with getData and isEmpty.
 */
public class GuessRankingAdapter extends BaseAdapter implements IDataAdapter<GuessNewRankingListEntry> {

    /**
     * Static redirect target passed to PatchProxy.proxy at the start of the methods below; when a
     * call reports isSupported, that method returns the redirected result and skips its own body.
     */
    static public ChangeQuickRedirect changeQuickRedirect;

    /**
     * Replaced wholesale on each notifyDataChanged, never merged, so the isRefresh flag has no
     * effect on the held list.
     */
    private GuessNewRankingListEntry rankingData = new GuessNewRankingListEntry();
    private LayoutInflater inflater;
    private Context context;
    private boolean hasPendingRefresh = false;
    /**
     * Drawable resource ids for ranks 1, 2 and 3, resolved from theme attributes; bind indexes
     * them with the rank minus one.
     */
    private int[] rankIcons = new int[3];
    private StatusLayoutManager refreshListener;
    private String pageTag = "";
    // 文本高亮, 普通颜色
    private String highlightColor = "#e62e2e";
    /**
     * usercode of the owner entry from the last notifyDataChanged; rows with the same usercode
     * hide their follow button.
     */
    private String currentUserCode;
    private String normalColor = "#333333";
    //订阅记录
    private SubscribeStore subscriptionStore = new SubscribeStore();

    /**
     * nhead is the header view; it gets its own RankingViewHolder (ownerHolder) so the owner entry
     * is bound by the same code as list rows. refreshListener may be null; it is only told to show
     * content after data arrives.
     */
    public GuessRankingAdapter(Context context, String tag, View nhead, StatusLayoutManager refreshListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.pageTag = tag;
        ownerHolder = new RankingViewHolder(nhead);
        rankIcons[0] = ThemeResolver.getThemeResourceId(this.context, R.attr.ic_ranking_1);
        rankIcons[1] = ThemeResolver.getThemeResourceId(this.context, R.attr.ic_ranking_2);
        rankIcons[2] = ThemeResolver.getThemeResourceId(this.context, R.attr.ic_ranking_3);
        // Night mode is read once here, so changing the setting later does not recolor this
        // adapter until a new one is built.
        if (LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false)) {
            // night model color
            highlightColor = "#af2d2d";
            normalColor = "#9b9b9b";
        } else {
            highlightColor = "#e62e2e";
            normalColor = "#333333";
        }
        this.refreshListener = refreshListener;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4948, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Expects rankingData.list to be non-null; the count is simply its size.
        return rankingData.list.size();
    }

    @Override
    public RankingList getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4949, new Class[]{Integer.TYPE}, RankingList.class);
        if (result.isSupported) {
            return (RankingList) result.result;
        } else {
            return rankingData.list.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 4950, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = convertView;
        // Recycled rows reuse the holder stored in their tag; only newly inflated rows run the
        // findViewById lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_item_guess_ranking, parent, false);
            view.setTag(new RankingViewHolder(view));
        }
        ((RankingViewHolder) view.getTag()).bind(rankingData.list.get(position));
        return view;
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4951, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Empty means the current list has zero items; the owner header is not counted.
        if (rankingData.list.size() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public GuessNewRankingListEntry getData() {
        // Returns the same entry object the adapter holds, so later changes to it show up on the
        // next refresh.
        return rankingData;
    }

    @Override
    public void notifyDataChanged(GuessNewRankingListEntry data, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4952, new Class[]{GuessNewRankingListEntry.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // isRefresh is ignored: the incoming entry replaces the old one entirely.
        rankingData = data;
        ownerHolder.noLayout.setVisibility(View.VISIBLE);
        // currentUserCode must be set before ownerHolder.bind, because bind compares each usercode
        // with it; an owner usercode "u1" makes both the header and any row for "u1" hide the
        // follow button.
        currentUserCode = data.owner.usercode;
        // An empty owner usercode hides the header block instead of binding it.
        if (TextUtils.isEmpty(currentUserCode)) {
            ownerHolder.noLayout.setVisibility(View.GONE);
        } else {
            ownerHolder.bind(data.owner);
            ownerHolder.noLayout.setVisibility(View.VISIBLE);
        }
        // Only a GuessRankingListActivity host receives the rule link from prompt_url; other
        // contexts skip it.
        if (context instanceof GuessRankingListActivity) {
            ((GuessRankingListActivity) context).setRuleUrl(data.prompt_url);
        }
        // Tells the status layout to switch to the content view before the rows are redrawn.
        if (this.refreshListener != null) {
            this.refreshListener.showContent();
        }
        notifyDataSetChanged();
    }

    private RankingViewHolder ownerHolder;

    /**
     * Looks up a row's views once; the same class serves list rows and the header, whose noLayout
     * is the block shown or hidden by notifyDataChanged.
     */
    public class RankingViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        //排名
        private TextView rankNoView;
        //头像
        private ImageView headImageView;
        //用户名
        private TextView nameView;
        //竞猜次数
        private TextView tipView;
        //跟随
        private TextView followButton;
        //回报率
        private TextView getView;
        // 回报率
        private TextView getPView;

        /**
         * Clickable container that opens the user's page, tagged with the usercode under
         * R.id.reply_tag.
         */
        private View noLayout;

        public RankingViewHolder(View convertView) {
            rankNoView = (TextView) convertView.findViewById(R.id.adapter_ranking_no_tv);
            headImageView = (ImageView) convertView.findViewById(R.id.adapter_ranking_head_iv);
            nameView = (TextView) convertView.findViewById(R.id.adapter_ranking_name_tv);
            tipView = (TextView) convertView.findViewById(R.id.adapter_ranking_tip_tv);
            followButton = (TextView) convertView.findViewById(R.id.adapter_ranking_follow_btn);
            getView = (TextView) convertView.findViewById(R.id.adapter_ranking_get_tv);
            getPView = (TextView) convertView.findViewById(R.id.adapter_ranking_get_p);
            noLayout = convertView.findViewById(R.id.adapter_ranking_no_rl);
        }

        public void bind(RankingList rankingList) {
            if (PatchProxy.proxy(new Object[]{rankingList}, this, changeQuickRedirect, false, 4961, new Class[]{RankingList.class}, Void.TYPE).isSupported) {
                return;
            }
            //大于此数 高亮显示
            final double HIGHLIGHT = 100.0f;

            // Defaults kept when parsing fails: back stays 0.0, so the return rate shows "0.0" in
            // the normal color.
            int no = 1000;
            double back = 0.0f;

            String textNo = "";
            try {
                textNo = rankingList.rank;
                // parseIntSafely turns a non-numeric or null rank into -1 instead of throwing,
                // while textNo still holds the raw text for display.
                no = parseIntSafely(textNo);
                // Strips every percent sign before parsing, so "125.5%" becomes 125.5.
                back = Double.parseDouble(rankingList.back.replaceAll("%", ""));
            } catch (Exception ignored) {
            }
            // Only values strictly above 100 are highlighted: 125.5 gets highlightColor, while
            // exactly 100 stays normal.
            if (back > HIGHLIGHT) {
                getView.setTextColor(Color.parseColor(highlightColor));
                getPView.setTextColor(Color.parseColor(highlightColor));
            } else {
                getView.setTextColor(Color.parseColor(normalColor));
                getPView.setTextColor(Color.parseColor(normalColor));
            }
            // The parsed double is shown, not the server string, so "120%" displays as "120.0".
            getView.setText("" + back);

            // Ranks 1 to 3 get a medal background and no text (rank 2 uses rankIcons[1]); zero or
            // negative values, including the -1 from unparsable text, show the raw rank string; 4
            // and up show the number.
            if (no < rankIcons.length + 1) {
                if (no <= 0) {
                    rankNoView.setBackgroundColor(0);
                    rankNoView.setText(textNo);
                } else {
                    rankNoView.setBackgroundResource(rankIcons[no - 1]);
                    rankNoView.setText("");
                }

            } else {
                rankNoView.setBackgroundColor(0);
                rankNoView.setText("" + no);
            }
            //头像
            ImageLoader.loadImage(headImageView.getContext(), headImageView, rankingList.logo, ImageLoader.userIconSetting);
            //获得用户名
            nameView.setText(rankingList.username);
            // With no guess_status the tip is just the match count, such as "12场"; otherwise the
            // status follows a separator, colored with highlightColor through Html.fromHtml.
            if (TextUtils.isEmpty(rankingList.guess_status)) {
                tipView.setText(String.format("%s场", rankingList.total_count));
            } else {
                tipView.setText(Html.fromHtml(String.format("%s场    |    <font color='%s'>%s</font>", rankingList.total_count, highlightColor, rankingList.guess_status)));
            }
            // 订阅
            if (TextUtils.equals(rankingList.is_subscribed, "1")) {
                // The selected flag mirrors is_subscribed and is what toggleSubscribe later reads
                // as the current state.
                followButton.setText("已订阅");
                followButton.setSelected(true);
            } else {
                followButton.setText("订阅");
                followButton.setSelected(false);

            }
            // INVISIBLE keeps the button's space in the layout while hiding it for the current
            // user's own entry.
            if (TextUtils.equals(currentUserCode, rankingList.usercode)) {
                followButton.setVisibility(View.INVISIBLE);
            } else {
                followButton.setVisibility(View.VISIBLE);
            }
            // Listener and tags are set on every bind because rows are recycled; the follow
            // button's plain tag and noLayout's keyed tag both carry the usercode for
            // clickListener.
            followButton.setOnClickListener(clickListener);
            followButton.setTag(rankingList.usercode);

            noLayout.setOnClickListener(clickListener);
            noLayout.setTag(R.id.reply_tag, rankingList.usercode);
        }
    }

    /**
     * Returns -1 for any parse failure, including null input; bind treats -1 like the other
     * non-positive ranks.
     */
    private int parseIntSafely(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 4953, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * One listener shared by all rows and the header, choosing its action by the clicked view's
     * id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4957, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (v.getId()) {
                case R.id.adapter_ranking_follow_btn:
                    // The usercode comes from the plain tag that bind put on the follow button.
                    toggleSubscribe(v, v.getTag().toString());
                    break;
                case R.id.adapter_ranking_no_rl:
                    // Reads the keyed tag; when it holds no usercode the click is ignored.
                    String ucode = v.getTag(R.id.reply_tag) == null ? null : v.getTag(R.id.reply_tag).toString();
                    if (ucode == null) {
                        return;
                    }
                    // Opens the user's home page, labelled with the current page label plus "排行".
                    GuessHomeActivity.start(context, LabelDecoder.getPageLabel() + "排行", ucode, false);
                    break;
            }
        }
    };


    /**
     * 取消或关注竞猜师
     *
     * @param followbutton 关注按钮
     */
    private void toggleSubscribe(final View followbutton, final String usercode) {
        if (PatchProxy.proxy(new Object[]{followbutton, usercode}, this, changeQuickRedirect, false, 4954, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without login, checkLoggedIn opens the account dialog and nothing is sent; an empty
        // usercode also sends nothing.
        if (checkLoggedIn() && !TextUtils.isEmpty(usercode)) {
            // Captured as final so the asynchronous callback works from the click-time state, even
            // if the button is rebound to another row before the response arrives.
            final boolean isSubed = followbutton.isSelected();
            //关注按钮原是关注状态  点击后取消关注  unsubscribe = 1
            int unsubscribe = isSubed ? 1 : 0;
            // The list and button change only after the server answers with status "success";
            // nothing is updated before the response.
            HttpClientProvider.newDataRequest()
                    .url("https://guess.example/api/users/subscribe")
                    .setCacheable(true)
                    .build()
                    .param("usercode", usercode)
                    .param("unsubscribe", unsubscribe + "")
                    .execute(new StringBodyCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(final int statusCode, final String bodyStr) throws Exception {
                    if (PatchProxy.proxy(new Object[]{new Integer(statusCode), bodyStr}, this, changeQuickRedirect, false, 4958, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Response parsing runs inside GuessHelper.executeWithErrorLog, which also
                    // receives the endpoint, the POST method and the raw body; fetch always
                    // returns null, so only its side effects matter.
                    GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<String>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public String fetch() throws Exception {

                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4960, new Class[0], String.class);
                            if (result.isSupported) {
                                return (String) result.result;
                            }
                            JSONObject data = new JSONObject(bodyStr);
                            // A missing msg or status key makes getString throw, leaving every
                            // item unchanged.
                            String Msg = data.getString("msg");
                            if ("success".equals(data.getString("status"))) {

                                for (RankingList rankingItem : rankingData.list) {
                                    if (TextUtils.equals(rankingItem.usercode, usercode)) {
                                        // The selected state taken at click time decides the new
                                        // value. Every list item with this usercode is
                                        // flipped, and the new value is recorded in
                                        // subscriptionStore.
                                        if (isSubed) {
                                            ToastUtils.show(context, Msg);
                                            rankingItem.is_subscribed = "0";
                                        } else {
                                            ToastUtils.show(context, Msg);
                                            rankingItem.is_subscribed = "1";
                                        }
                                        subscriptionStore.put(usercode, rankingItem.is_subscribed);
                                        notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // A non-success status only shows the server's message, with no
                                // state change.
                                ToastUtils.show(context, Msg);
                            }
                            return null;
                        }
                    }, new GuessHelper.RequestConfig("https://guess.example/api/users/subscribe", null, "POST", bodyStr));
                }

                @Override
                public void onFailure(final Throwable exception) {
                    if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 4959, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // An HTTP code of 500 or above from a NetworkExeption gets the server-error
                    // message; every other failure, including other exception types, gets the
                    // generic network message.
                    if (exception instanceof NetworkExeption && ((NetworkExeption) exception).getHttpCode() >= 500) {
                        ToastUtils.show(context, "服务器开小差了，请反馈给技术小哥");
                    } else {
                        ToastUtils.show(context, "网络异常！");
                    }
                }

            });

            // Runs right after execute returns and reads the button again: an unselected button is
            // logged as "点击订阅", a selected one as "取消订阅".
            StatisticsReporter.trackEvent(LabelDecoder.getPageLabel() + "排行", !followbutton.isSelected() ? "点击订阅" : "取消订阅", null);
        }
    }

    /**
     * 是否登录了
     */
    private boolean checkLoggedIn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4955, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Login is judged by the presence of the auth cookie; when it is absent, the account
        // dialog opens with the ranking page label and false is returned.
        if (!ConfigManager.hasAuthCookie()) {
            AccountDialogActivity.open(context, LabelDecoder.getPageLabel() + "排行");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Applies a subscription value from outside to every item with that usercode and refreshes;
     * unlike a toggle it shows no toast and does not write subscriptionStore, and when nothing
     * matches, nothing is refreshed.
     */
    public void updateSubscribedState(String usercode, String isSubscribed) {
        if (PatchProxy.proxy(new Object[]{usercode, isSubscribed}, this, changeQuickRedirect, false, 4956, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        for (RankingList rankingItem : rankingData.list) {
            if (TextUtils.equals(rankingItem.usercode, usercode)) {
                rankingItem.is_subscribed = isSubscribed;
                notifyDataSetChanged();
            }
        }
    }

}
