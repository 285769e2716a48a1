/*
 * Shows a list of experts, one row each with avatar, name, first tag, a horizontal tag strip and a
 * subscribe button, and lets the user toggle a subscription from that button. Pages of data arrive
 * through notifyDataChanged, which replaces or appends to the list inside expertEntry, and
 * onBindViewHolder reads its rows from that list. The adapter is the click listener for every row
 * and button, and each of those views carries the row's usercode as its tag so onClick can route
 * the click. A successful toggle flips the row's is_subscribed flag, records it in subscribeStore
 * and refreshes the list; updateSubscribedState applies the same kind of change from outside.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.guess.GuessExpertCommendEntry;
import com.valrilio.az.ui.contollers.guess2.GuessHomeActivity;
import com.valrilio.az.ui.contollers.guess2.SubscribeStore;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

import org.json.JSONObject;

public class GuessExpertListAdapter extends RecyclerView.Adapter implements IDataAdapter<GuessExpertCommendEntry>,
        View.OnClickListener {
    /**
     * Starts as an empty entry and is only changed in place, never replaced, so getData hands
     * callers the same object the adapter renders.
     */
    private GuessExpertCommendEntry expertEntry =  new GuessExpertCommendEntry();
    private Context context;
    /**
     * Receives each usercode's new subscribe flag after a successful toggle.
     */
    private SubscribeStore subscribeStore = new SubscribeStore();



    public GuessExpertListAdapter(Context context) {
        this.context = context;
    }




    @Override
    public int getItemCount() {
        // Gives 0 only when expertEntry is null; unlike isEmpty, this does not check the list from
        // getList for null.
        int size = 0;
        if (expertEntry != null) {
            size = expertEntry.getList().size();
        }
        return size;
    }

    @Override
    public boolean isEmpty() {
        return expertEntry == null || expertEntry.getList() == null || expertEntry.getList().size() == 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Views are looked up on every bind because the holder is a bare anonymous ViewHolder that
        // caches nothing.
        ImageView headIv = holder.itemView.findViewById(R.id.adapter_ranking_head_iv);
        TextView nameTv = holder.itemView.findViewById(R.id.adapter_ranking_name_tv);
        TextView infoTv = holder.itemView.findViewById(R.id.ctv_status);
        RecyclerView recyclerView = holder.itemView.findViewById(R.id.recycler_view);
        final Button followBt = holder.itemView.findViewById(R.id.adapter_ranking_follow_btn);

        if (expertEntry != null) {
            GuessExpertCommendEntry.GuessExpertCommendItemEntry entry = expertEntry.getList().get(position);
            ImageLoader.loadImage(headIv.getContext(), headIv, entry.getLogo(), ImageLoader.userIconSetting);
            nameTv.setText(entry.getUsername());
            // A new horizontal layout manager and tag adapter are attached on every bind, so a
            // recycled row never keeps another row's tags.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            // The first tag fills the status text, e.g. tags [A, B] show A in the text and both
            // tags in the strip; with no tags, the text and the strip are both hidden.
            if (entry.getTags().size() > 0) {
                infoTv.setText(entry.getTags().get(0));
                infoTv.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }else {
                infoTv.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
            recyclerView.setAdapter(new GuessTipsAdapter(context, entry.getTags(), 1));
            followBt.setOnClickListener(this);
            holder.itemView.setOnClickListener(this);

            // Both views carry the usercode as their tag, and onClick ignores any view whose tag
            // is null.
            holder.itemView.setTag(entry.getUsercode());
            followBt.setTag(entry.getUsercode());
            // An is_subscribed of "1" shows the subscribed label on a selected button; any other
            // value, null included, shows the subscribe label. toggleSubscribe later reads this
            // selected state as the current subscription.
            if (TextUtils.equals(entry.getIs_subscribed(),"1")) {
                followBt.setText("已订阅");
                followBt.setSelected(true);
            } else {
                followBt.setText("订阅");
                followBt.setSelected(false);
            }


        }
    }

    @Override
    public void onClick(View view) {
        if(view.getTag()!=null){
            // The button toggles the subscription; a view whose id is adapter_ranking_no_rl opens
            // the expert's page with the usercode from its tag.
            if(view.getId()== R.id.adapter_ranking_follow_btn){
                toggleSubscribe(view, view.getTag().toString()); }
            else if(view.getId()== R.id.adapter_ranking_no_rl){
                GuessHomeActivity.start(context,"推荐列表", view.getTag().toString(),false); }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView adds
        // the view itself.
        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.adapter_item_guess_expert, parent, false)) {
        };
        return viewHolder;
    }



    @Override
    public void notifyDataChanged(GuessExpertCommendEntry data, boolean isRefresh) {
        // A refresh replaces the rows, otherwise the page is appended, e.g. 10 rows followed by a
        // 10-row page gives 20.
        if (isRefresh) {
            expertEntry.getList().clear();
        }
        expertEntry.getList().addAll(data.getList());
        notifyDataSetChanged();
        // The prompt and the subscribe-list flag are copied after the notify call, and they are
        // overwritten on every call, refresh or not.
        expertEntry.setPrompt(data.getPrompt());
        expertEntry.setIs_subcribe_list(data.getIs_subcribe_list());

    }

    @Override
    public GuessExpertCommendEntry getData() {
        // Never returns null: a fresh empty entry covers the null case.
        if (expertEntry == null) {
            return new GuessExpertCommendEntry();
        } else {
            return expertEntry;
        }
    }

//    判断点击的是 “订阅” 还是 “取消订阅”，区分是 1 还是0
    private void toggleSubscribe(final View view, final String usercode) {
        // When not logged in, checkLoggedIn has already opened the account dialog, and no request
        // is sent.
        if (!checkLoggedIn())
            return;
        if (TextUtils.isEmpty(usercode))
            return;
        // A one-element array so the callback classes below can read the flag chosen here.
        final String[] statusCode = new String[1];
        // A selected button means the row is subscribed now, so unsubscribe=1 is sent; an
        // unselected one sends 0, which subscribes.
        if (view.isSelected()) {
            statusCode[0]="1";
        } else {
            statusCode[0]="0";
        }

        HttpClientProvider.newDataRequest()
                .url("https://guess.scoreapp.example/api/users/subscribe")
                .needLogin(true)
                .post()
                .addParam("usercode", usercode)
                .addParam("unsubscribe", statusCode[0])
                .execute(new StringBodyCallback() {
                    @Override
                    public void onSuccess(final int code, final String body) throws Exception {
                        // Runs the parsing inside GuessHelper.executeWithErrorLog, passing the
                        // request URL, method and raw body as its RequestConfig.
                        GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<String>() {
                            @Override
                            public String fetch() throws Exception {
                                JSONObject json = new JSONObject(body);
                                final String msg = json.getString("msg");
                                String status = json.getString("status");
                                if ("success".equals(status)) {
                                    if (expertEntry != null){
                                        // Every row with this usercode flips: an unsubscribe of 1
                                        // leaves is_subscribed "0", and 0 leaves "1". The server's
                                        // msg is shown once for each matching row.
                                        for (final GuessExpertCommendEntry.GuessExpertCommendItemEntry entry : expertEntry.getList()) {
                                            if (TextUtils.equals(entry.getUsercode(), usercode)) {
                                                if ("1".equals(statusCode[0])) {
                                                    ToastUtils.show(context, msg);
                                                    entry.setIs_subscribed("0");
                                                } else {
                                                    ToastUtils.show(context, msg);
                                                    entry.setIs_subscribed("1");
                                                }
                                            }
                                            }
                                    }
                                    // The unsubscribe flag sent with the request tells which way
                                    // the toggle went, whatever row the button shows by now.
                                    if ("1".equals(statusCode[0])) {
                                        subscribeStore.saveSubscribeState(usercode, "0");
                                    } else {
                                        subscribeStore.saveSubscribeState(usercode, "1");
                                    }
                                    notifyDataSetChanged();
                                } else {
                                    // Any status other than success only shows the server's
                                    // message, and neither the rows nor the store change.
                                    ToastUtils.show(context, msg);
                                }

                                return null;
                            }
                        }, new GuessHelper.RequestConfig("https://guess.scoreapp.example/api/users/subscribe",  null, "POST", body));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // HTTP codes of 500 and above get a server-side error message; every other
                        // failure gets a generic network error message.
                        if (e instanceof NetworkExeption && ((NetworkExeption) e).getHttpCode() >= 500) {
                            ToastUtils.show(context, "服务器开小差了，请反馈给技术小哥");
                        } else {
                            ToastUtils.show(context, "网络异常！");
                        }
                    }
                });
        // The event label comes from the button's selected state as read when this line runs: an
        // unselected button counts as a subscribe click.
        StatisticsReporter.onEvent(LabelDecoder.getPagePrefix() + "排行", !view.isSelected() ? "点击订阅" : "取消订阅",null);
    }
    private boolean checkLoggedIn() {
        // Login is judged only by whether an auth cookie is present. Without one, the account
        // dialog opens with the page prefix as its label, and the caller must stop.
        if (!ConfigManager.hasAuthCookie()) {
            AccountDialogActivity.open(context, LabelDecoder.getPagePrefix() + "排行_点击订阅");
            return false;
        }
        return true;
    }

    public void updateSubscribedState(String usercode, String isSubscribed) {
        // Locks on the adapter and calls notifyDataSetChanged once for each matching row, so
        // duplicate usercodes cause repeated refreshes.
        synchronized (this) {
            if (expertEntry != null) {
                for (GuessExpertCommendEntry.GuessExpertCommendItemEntry entry : expertEntry.getList()) {
                    if (TextUtils.equals(entry.getUsercode(), usercode)) {
                        entry.setIs_subscribed(isSubscribed);
                        notifyDataSetChanged();
                    }
                }
            }
        }

    }
}
