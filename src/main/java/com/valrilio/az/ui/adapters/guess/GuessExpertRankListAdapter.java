/*
 * Feeds a RecyclerView with a ranked list of experts, one row per ExpertRankItemEntity, and lets
 * the user open an expert's page or follow and unfollow them. Pages of data arrive through
 * notifyDataChanged, which clears or extends the shared ranks list that getItemCount and
 * onBindViewHolder both read. Binding fills each row from its entity, and specialType decides
 * which tag list is shown and which type is passed when GuessHomeActivity is started. The follow
 * button calls subscribe, which requires an auth cookie, posts the request and, on a success
 * status, flips the matching entity's flag and rebinds every row. The row whose usercode equals
 * currentUserCode is highlighted for a few seconds, at most once per adapter, and only after
 * setHighlightEnabled(true).
 */
package com.valrilio.az.ui.adapters.guess;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.R;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.guess.ExpertRankItemEntity;
import com.valrilio.az.entries.guess.ExpertRankListEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.guess2.GuessHomeActivity;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.contollers.guess2.SubscribeStore;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GuessExpertRankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<ExpertRankListEntity> {
    /**
     * Static hook read at the top of most methods; while it is null those guards are skipped and
     * each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    private Context context;
    /**
     * from and tab are only passed on: both go into the follow analytics event, and tab also forms
     * the label given to GuessPayConfig on a row click.
     */
    private String from;
    private String tab;
    /**
     * Compared with each entity's usercode to find the signed-in user's own row for the one-time
     * highlight.
     */
    private String currentUserCode;
    /**
     * An empty or null specialType means the adapter uses fallbackType when opening an expert's
     * page, shows the medal icons and shows special tags; a non-empty one uses the entity's own
     * type and plain tags and hides the icons.
     */
    private String fallbackType;
    private String specialType;
    /**
     * highlightShown flips to true on the first highlighted bind and is never reset, so the
     * highlight can happen only once per adapter instance.
     */
    private boolean highlightEnabled;
    private boolean highlightShown;
    /**
     * Shared by binding, counting and the subscribe callback, which walks it to update follow
     * flags; entries are never removed except by a refresh.
     */
    private List<ExpertRankItemEntity> ranks = new ArrayList<>();
    /**
     * Receives the new follow status after each successful request, keyed by usercode.
     */
    private SubscribeStore subscribeStore = new SubscribeStore();
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the adapter, normally the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Read once when the adapter is built, so a theme change later does not switch which percent
     * color is used until a new adapter is created.
     */
    private boolean nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);

    /**
     * The context field is not set here; it is filled in from the parent view on the first
     * onCreateViewHolder call.
     */
    public GuessExpertRankListAdapter(Activity activity, String from, String tab, String currentUserCode, String fallbackType, String specialType) {
        this.activity = activity;
        this.from = from;
        this.tab = tab;
        this.currentUserCode = currentUserCode;
        this.fallbackType = fallbackType;
        this.specialType = specialType;
    }

    @Override
    public boolean isEmpty() {
        // When changeQuickRedirect is set and PatchProxy.isSupport accepts this call, the result
        // comes from PatchProxy.accessDispatch and the body below does not run; the same guard
        // opens every other method and callback here except the constructors and getData.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4599, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4599, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // ranks is initialised to an empty list and never reassigned, so in practice this reports
        // ranks.isEmpty().
        return ranks == null ? true : ranks.isEmpty();
    }

    @Override
    public ExpertRankListEntity getData() {
        return null;
    }

    @Override
    public void notifyDataChanged(ExpertRankListEntity result, boolean isRefresh) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{result, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4598, new Class[]{ExpertRankListEntity.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4598, new Class[]{ExpertRankListEntity.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // A null result or null list is ignored entirely, even on a refresh, so the rows already
        // shown stay in place.
        if (result == null || result.getList() == null) return;
        // A refresh replaces the rows; otherwise the new page is appended after the existing ones,
        // with no check for duplicate experts.
        if (isRefresh) {
            ranks.clear();
        }
        ranks.addAll(result.getList());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4602, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4602, new Class[0], Integer.TYPE)).intValue();
        }
        return ranks.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4601, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4601, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder
        // type.
        final ViewHolder vh = (ViewHolder) holder;
        final ExpertRankItemEntity expertRankItemEntity = ranks.get(position);
        vh.rankText.setText(expertRankItemEntity.getRank());
        // getRankisRed picks the red theme color for the rank text; any other rank uses the normal
        // text color of the current theme.
        vh.rankText.setTextColor(ThemeResolver.getThemeColor(context, expertRankItemEntity.getRankisRed() ? R.attr.attr_color_e62e2e_af2d2d : R.attr.text_color_333333_d9ffffff));
        if(TextUtils.isEmpty(specialType)) {
            vh.rankIcon.setVisibility(View.VISIBLE);
            // Ranks are compared as strings, so only exactly "1", "2" or "3" show a medal; a value
            // such as "01" or "4" hides the icon.
            if (TextUtils.equals(expertRankItemEntity.getRank(), "1")) {
                vh.rankIcon.setImageResource(ThemeResolver.getThemeResourceId(context, R.attr.ic_first));
            } else if (TextUtils.equals(expertRankItemEntity.getRank(), "2")) {
                vh.rankIcon.setImageResource(ThemeResolver.getThemeResourceId(context, R.attr.ic_second));
            } else if (TextUtils.equals(expertRankItemEntity.getRank(), "3")) {
                vh.rankIcon.setImageResource(ThemeResolver.getThemeResourceId(context, R.attr.ic_third));
            } else {
                vh.rankIcon.setVisibility(View.GONE);
            }
        } else {
            vh.rankIcon.setVisibility(View.GONE);
        }
        ImageLoader.displayImage(vh.avatar.getContext(), vh.avatar, expertRankItemEntity.getLogo(), ImageLoader.getThemeSetting(), null, null);
        // A new layout manager and GuessBottomRightAdapter are created on every bind, so a
        // recycled row never keeps the previous expert's id tags.
        vh.idTagList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        GuessBottomRightAdapter guessBottomRightAdapter = new GuessBottomRightAdapter(context, expertRankItemEntity.getId_tags());
        vh.idTagList.setAdapter(guessBottomRightAdapter);
        // The thin line shows only when the expert has at least one id tag; with a null or empty
        // list it is hidden.
        vh.line.setVisibility(expertRankItemEntity != null && expertRankItemEntity.getId_tags() != null && expertRankItemEntity.getId_tags().size() > 0 ? View.VISIBLE : View.GONE);
        vh.nameText.setText(expertRankItemEntity.getUsername());
        // Null or empty percent texts become "" so a recycled row never shows the previous
        // expert's value.
        vh.percentText.setText(TextUtils.isEmpty(expertRankItemEntity.getPercent_text())? "" : expertRankItemEntity.getPercent_text());
        vh.percentSymbolText.setText(TextUtils.isEmpty(expertRankItemEntity.getPercent_symbol())? "" : expertRankItemEntity.getPercent_symbol());
        // With night mode on the dark color is used, for example a row with percent_color set but
        // percent_color_dark empty falls back to the layout defaults below.
        String percentColor = nightMode ? expertRankItemEntity.getPercent_color_dark() : expertRankItemEntity.getPercent_color();
        if (!TextUtils.isEmpty(percentColor)) {
            vh.percentText.setTextColor(Color.parseColor(percentColor));
            vh.percentSymbolText.setTextColor(Color.parseColor(percentColor));
        } else {
            // Restoring the colors captured in the ViewHolder undoes any parsed color left from an
            // earlier row bound to this holder.
            vh.percentText.setTextColor(vh.percentDefaultColor);
            vh.percentSymbolText.setTextColor(vh.percentSymbolDefaultColor);
        }
        if ( TextUtils.isEmpty(expertRankItemEntity.getBack_times())){
            vh.backTipsText.setVisibility(View.GONE);
        }else{
            vh.backTipsText.setText(expertRankItemEntity.getBack_times());
            vh.backTipsText.setVisibility(View.VISIBLE);
        }
        // The current user's row is highlighted only once, then reset after a delay
        final Resources resources = vh.itemView.getResources();
        // The background must be set on both branches because a recycled view may still carry the
        // highlight from the row it showed before.
        if (TextUtils.equals(currentUserCode, expertRankItemEntity.getUsercode())
                && !highlightShown && highlightEnabled) {
            highlightShown = true;
            vh.itemView.setBackgroundColor(resources.getColor(R.color.color_1afff200));
            // The delayed reset acts on the view itself, so if the view is rebound to another row
            // within the delay it is still cleared to transparent, which is what non-highlighted
            // rows use anyway.
            resetBackgroundLater(vh.itemView);
        } else {
            vh.itemView.setBackgroundColor(resources.getColor(R.color.color_00000000));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4607, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4607, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The page label, the expert's usercode and true are passed unchanged; only the
                // type argument depends on specialType.
                GuessHomeActivity.start(context, "排行榜", expertRankItemEntity.getUsercode(), true, TextUtils.isEmpty(specialType) ? fallbackType : expertRankItemEntity.getType());
                // Only a row click records this label; the description click below starts the same
                // page without it.
                GuessPayConfig.setSecondary("达人榜_" + tab);
            }
        });
        // Checked, selected and text all follow isSubscribed; the selected state is what subscribe
        // reads to decide whether to follow or unfollow.
        vh.followButton.setChecked(expertRankItemEntity.isSubscribed());
        vh.followButton.setSelected(expertRankItemEntity.isSubscribed());
        vh.followButton.setText(expertRankItemEntity.isSubscribed() ? "已关注" : "+关注");
        vh.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4608, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4608, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The button view itself is passed so subscribe can read its current selected
                // state.
                subscribe(v, expertRankItemEntity.getUsercode());
                // The analytics event is sent after subscribe returns, whether or not a request
                // was actually made, for example when the user was not signed in.
                if (activity != null)
                    Analytics.StatisticsReporter.onEvent("主页_专家频道", "点击关注", new StatisticsParams()
                            .setFrom(from)
                            .setTab(tab));
            }
        });
        // A fresh ExpertCommendLeftAdapter is built per bind and filled with one list of tags
        // chosen by specialType, starting from index 0.
        ExpertCommendLeftAdapter tagsAdapter = new ExpertCommendLeftAdapter(context);
        vh.tagLayout.setAdapter(tagsAdapter);
        tagsAdapter.setItems(TextUtils.isEmpty(specialType) ? expertRankItemEntity.getSpecial_tags() : expertRankItemEntity.getTags(), 0);
        vh.descView.setHtml(!TextUtils.isEmpty(expertRankItemEntity.getDesc()) ? expertRankItemEntity.getDesc() : "");
        // The description card and the bottom line are mutually exclusive: a non-empty description
        // shows the card and hides the line, an empty one does the reverse.
        vh.descCard.setVisibility(TextUtils.isEmpty(expertRankItemEntity.getDesc()) ? View.GONE : View.VISIBLE);
        vh.bottomLine.setVisibility(!TextUtils.isEmpty(expertRankItemEntity.getDesc()) ? View.GONE : View.VISIBLE);
        vh.descView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4609, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4609, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                GuessHomeActivity.start(context, "排行榜", expertRankItemEntity.getUsercode(), true, TextUtils.isEmpty(specialType) ? fallbackType : expertRankItemEntity.getType());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4600, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4600, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        // The context is taken from the first parent and then reused by binding, the subscribe
        // callback and the sign-in prompt.
        if (context == null) context = parent.getContext();
        // Inflating with the parent but without attaching lets RecyclerView attach the row and
        // apply the parent's layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_expert_rank, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Sends a follow or unfollow request for the expert with the given code and, on success,
     * updates every matching row.
     */
    private void subscribe(final View v, final String code) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v, code}, this, changeQuickRedirect, false, 4603, new Class[]{View.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v, code}, this, changeQuickRedirect, false, 4603, new Class[]{View.class, String.class}, Void.TYPE);
            return;
        }
        // Without an auth cookie, isLoggedIn has already opened the sign-in dialog, so nothing is
        // sent.
        if (!isLoggedIn())
            return;
        if (TextUtils.isEmpty(code)) return;
        // A selected button means the expert is already followed, so the request unsubscribes
        String un = v.isSelected() ? "1" : "0";
        // The request carries the session cookie and posts two parameters: the expert's usercode
        // and the unsubscribe flag, "1" to unfollow and "0" to follow.
        HttpClientProvider.newDataRequest()
                .url("https://guess.sportsapp.example/api/users/subscribe")
                .withCookie(true)
                .post()
                .addParam("usercode", code)
                .addParam("unsubscribe", un)
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int status, final String response) throws Exception {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(status), response}, this, changeQuickRedirect, false, 4610, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{new Integer(status), response}, this, changeQuickRedirect, false, 4610, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                            return;
                        }
                        // The parsing runs inside GuessHelper.executeWithErrorLog, which is also
                        // given a RequestConfig holding the URL, method and raw response.
                        GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<String>() {
                            @Override
                            public String fetch() throws Exception {
                                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4612, new Class[0], String.class)) {
                                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4612, new Class[0], String.class);
                                }
                                // msg is read before status, so a response missing either key
                                // throws from getString before any row changes.
                                final JSONObject result = new JSONObject(response);
                                String msg = result.getString("msg");
                                if ("success".equals(result.getString("status"))) {
                                    // Every entry with the same usercode is updated, so an expert
                                    // listed twice is toggled in both places and shows one toast
                                    // per match.
                                    for (ExpertRankItemEntity item : ranks) {
                                        if (item != null && !TextUtils.isEmpty(item.getUsercode())) {
                                            if (TextUtils.equals(item.getUsercode(), code)) {
                                                // The new state follows the unsubscribe flag sent
                                                // with the request, not the button's current
                                                // selection.
                                                if ("1".equals(un)) {
                                                    ToastUtils.show(context, msg);
                                                    item.setIs_subscribed("0");
                                                } else {
                                                    ToastUtils.show(context, msg);
                                                    item.setIs_subscribed("1");
                                                }
                                                // The store receives the flag just set on the item,
                                                // "1" after a follow and "0" after an unfollow.
                                                subscribeStore.updateStatus(code, item.getIs_subscribed());
                                                // A full rebind is needed because the follow
                                                // button's checked, selected and text states all
                                                // come from isSubscribed during binding.
                                                notifyDataSetChanged();
                                            }
                                        }
                                    }
                                } else {
                                    // Any status other than "success" leaves the follow flags
                                    // unchanged and only shows the server's message.
                                    ToastUtils.show(context, msg);
                                }
                                return null;
                            }
                        }, new GuessHelper.RequestConfig("https://guess.sportsapp.example/api/users/subscribe", null, "POST", response));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 4611, new Class[]{Throwable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 4611, new Class[]{Throwable.class}, Void.TYPE);
                            return;
                        }
                        // Only a NetworkExeption with an HTTP code of 500 or more gets the
                        // server-error message; for example 503 does, while 404 or any other
                        // Throwable gets the generic network message.
                        if (e instanceof NetworkExeption && ((NetworkExeption) e).getHttpCode() >= 500) {
                            ToastUtils.show(context, "服务器开小差了，请反馈给技术小哥");
                        } else {
                            ToastUtils.show(context, "网络异常！");
                        }
                    }
                });
    }

    /**
     * Clears the given row's background back to transparent three seconds after it was
     * highlighted.
     */
    private void resetBackgroundLater(final View itemView) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, 4604, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, 4604, new Class[]{View.class}, Void.TYPE);
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4613, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4613, new Class[0], Void.TYPE);
                    return;
                }
                // The view is read when the Runnable runs, so the reset lands on whatever row the
                // view shows at that moment.
                if (itemView != null)
                    itemView.setBackgroundColor(itemView.getResources().getColor(R.color.color_00000000));
            }
        }, 3000);
    }

    /**
     * Returns true when ConfigManager reports an auth cookie; otherwise it opens the account
     * dialog with a source label and returns false.
     */
    private boolean isLoggedIn() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4605, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4605, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (!ConfigManager.hasAuthCookie()) {
            AccountDialogActivity.open(context, "主页_专家频道_关注");
            return false;
        }
        return true;
    }

    /**
     * Enabling or disabling the highlight rebinds the whole list only while no highlight has been
     * shown yet; after that the flag changes but no row is redrawn.
     */
    public void setHighlightEnabled(boolean highlightEnabled) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Byte(highlightEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4606, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(highlightEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4606, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.highlightEnabled = highlightEnabled;
        if (!highlightShown) {
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up every view of a row once and caches it, along with the default percent text colors
     * taken from the inflated layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final TextView rankText;
        private final ImageView rankIcon;
        private final CircleImageView avatar;
        private final TextView nameText;
        private final RecyclerView idTagList;
        private final TextView percentText;
        private final TextView percentSymbolText;
        private final ColorStateList percentDefaultColor;
        private final ColorStateList percentSymbolDefaultColor;
        private final TextView backTipsText;
        private final TextView hitRateText;
        private final CheckedTextView followButton;
        private final AdapterFlowLayout tagLayout;
        private final View line;
        private final CardView descCard;
        private final HtmlView descView;
        private final View bottomLine;

        public ViewHolder(View item) {
            super(item);
            rankText = (TextView) item.findViewById(R.id.tv_rank);
            rankIcon = (ImageView) item.findViewById(R.id.iv_rank);
            avatar = (CircleImageView) item.findViewById(R.id.iv_rank_head);
            nameText = (TextView) item.findViewById(R.id.tv_name);
            idTagList = (RecyclerView) item.findViewById(R.id.recycler_view);
            percentText = (TextView) item.findViewById(R.id.tv_back);
            percentSymbolText = (TextView) item.findViewById(R.id.tv_back_p);
            // These colors must be read right after lookup, before any bind calls setTextColor, or
            // the parsed color of an earlier row would be saved as the default.
            percentDefaultColor = percentText.getTextColors();
            percentSymbolDefaultColor = percentSymbolText.getTextColors();
            backTipsText = (TextView) item.findViewById(R.id.tv_back_tips);
            hitRateText = (TextView) item.findViewById(R.id.tv_hit_rate);
            followButton = (CheckedTextView) item.findViewById(R.id.tv_follow);
            tagLayout = (AdapterFlowLayout) item.findViewById(R.id.afl_tag);
            // The tag layout is configured and made visible once here rather than on every bind.
            tagLayout.configureLines(1, false);
            tagLayout.setVisibility(View.VISIBLE);
            line = item.findViewById(R.id.line);
            descCard = (CardView) item.findViewById(R.id.cv_desc);
            descView = (HtmlView) item.findViewById(R.id.tv_desc);
            bottomLine = item.findViewById(R.id.item_news_line);
        }
    }
}
