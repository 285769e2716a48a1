/*
 * Header for a key-events section, made of a horizontal label strip, a title that opens an intro
 * popup, and a share button. setUp fills the strip from the detail list and keeps the event list
 * for the popup. Label clicks and selectTab both mark the selected label and pass its index to a
 * GameTabClickListener. Sharing posts the match values, a time in seconds and a sign to a share
 * endpoint, shows a loading dialog meanwhile, and opens ShareWebImgActivity with the returned URL.
 * setShareParams must be called first: it supplies the activity, without which sharing does
 * nothing, and the values that both statistics events report.
 */
package com.valrilio.az.ui.contollers.detail.count.game.cell;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.ShareDiscussImgEntity;
import com.valrilio.az.entries.detail.count.game.GameEventData;
import com.valrilio.az.entries.detail.count.game.GameEventDetailData;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.ShareWebImgActivity;
import com.valrilio.az.ui.contollers.detail.live.header.guess.GameTabAdapter;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class GameEventHeaderView extends LinearLayout implements View.OnClickListener {

    private RecyclerView recyclerView;
    private GameTabAdapter<GameEventDetailData> tabAdapter;
    public GameEventHeaderView(Context context) {
        this(context, null);
    }

    public GameEventHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameEventHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_game_event_header, this);
        initViews();
    }

    private TextView titleView;

    /**
     * Public, but already called by the constructor after inflation; both click targets route to
     * this view's onClick.
     */
    public void initViews() {
        recyclerView = findViewById(R.id.recycler_labels);
        titleView = findViewById(R.id.tv_title);
        titleView.setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);

    }
    /**
     * Holds the events from the last non-null setUp; the popup receives null until then.
     */
    private List<GameEventData.Events> events;
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title) {
            EventIntroPopup help = new EventIntroPopup(getContext(), LayoutInflater.from(getContext()));
            help.setEvents(events);
            help.showAsDropDown(titleView, 0, 0);
            // Both clicks report the match id and url set by setShareParams; before that call,
            // those values are null.
            StatisticsReporter.onEvent("内页数据","点击介绍",new StatisticsParams().setFrom("数据")
                    .setMatchId(matchId).setTab("关键事件").setType("game")
                    .setUrl(url));
        } else if (v.getId() == R.id.iv_share) {
            requestShare(matchId,inning,date);
            StatisticsReporter.onEvent("内页数据","点击分享",new StatisticsParams().setFrom("数据")
                    .setMatchId(matchId).setTab("关键事件").setType("game")
                    .setUrl(url));
        }
    }

    /**
     * A null argument leaves the previous strip or event list in place rather than clearing it.
     */
    public void setUp(List<GameEventDetailData> entities, List<GameEventData.Events> events) {
        if (entities != null) {
            setTabData(entities);
        }
        if (events != null) {
            this.events = events;
        }
    }

    private void setTabData(List<GameEventDetailData> entities) {
        // Each call creates a new layout manager and adapter, replacing the earlier ones along
        // with their selection.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new GameTabAdapter<GameEventDetailData>(entities) {

            @Override
            public String getTabTitle(int position) {
                // An out-of-range position or a null entry is caught here, and that tab shows an
                // empty title.
                try {
                    GameEventDetailData detailData = entities.get(position);
                    return detailData.label;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return "";
            }
        };
        recyclerView.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder vh, int position) {
                // The selection is marked before the listener runs, so the listener already sees
                // the new selection.
                tabAdapter.setSelectedIndex(position);
                if (listener != null) {
                    listener.onTabClick(position);
                }
            }

        });
        tabAdapter.notifyDataSetChangedHF();
    }

    /**
     * Returns false and changes nothing when no listener or adapter is set yet, or when index is
     * not below the item count. With 3 tabs, index 3 fails.
     */
    public boolean selectTab(int index) {
        if (listener != null && tabAdapter != null && tabAdapter.getItemCountHF() > index) {
            tabAdapter.setSelectedIndex(index);
            listener.onTabClick(index);
            return true;
        }
        return false;
    }

    public void setGameTabClickListener(GameTabClickListener listener) {
        this.listener = listener;
    }

    private GameTabClickListener listener;

    /**
     * The single pending share request; both cancelRequest and a new requestShare cancel it.
     */
    private Call call;

    /**
     * Drops the reference only when it actually cancels; an already canceled call stays referenced
     * until the next request replaces it.
     */
    public void cancelRequest() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    public interface GameTabClickListener {
        void onTabClick(int position);
    }

    private LoadDialog loadDialog;

    public void requestShare(String matchId,String inning,String date) {
        // With no activity set, the click does nothing, not even show the dialog.
        if (activity == null) {
            return;
        }
        // Any earlier request is canceled before the new one starts, so at most one request is
        // pending.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        // The dialog is created on first use and reused for later shares.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(activity, false);
        }
        loadDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("saishi_id", matchId);
        params.put("inning_number",inning);
        params.put("saishi_date",this.date);
        // Whole seconds, used both in the sign and as the time parameter; 12,345 ms becomes 12.
        long timeInSeconds = System.currentTimeMillis() / 1000;
        // signs id, inning and date together with the request time
        String sign = Zhibo8Utils.e(App.getContext(), matchId + inning + date, timeInSeconds);
        params.put("time", timeInSeconds);
        params.put("sign",sign);
        call = HttpClientProvider.newRequest().url("https://api.sharing.example/application/share/index.php?_url=/game_screenshot").params(params).enqueue(new GsonCallback<ShareDiscussImgEntity>() {
            @Override
            public void onSuccess(int code, @Nullable ShareDiscussImgEntity entity) {
                // Dismissed first, so the dialog closes on every response, including a null entity
                // or missing data.
                loadDialog.dismiss();
                if (entity == null) {
                    return;
                }
                // Any status other than 1 shows the server's message as a toast, and no page is
                // opened.
                if(entity.getStatus() != 1) {
                    ToastUtils.show(App.getContext(), entity.getMsg());
                    return;
                }
                if (entity.getData() == null) {
                    return;
                }

                String url = entity.getData().getUrl();
                loadDialog.dismiss();

                if (activity != null) {
                    ShareWebImgActivity.open(activity,url);
                }

            }

            @Override
            public void onFailure(Throwable e) {
                loadDialog.dismiss();
                // Any failure shows the same fixed network-error toast.
                ToastUtils.show(App.getContext(), "网络情况不好，请稍后再试");
            }
        });
    }

    private Activity activity;
    private String matchId;
    private String date;
    private String inning;
    private String url;


    /**
     * Stores the values that sharing and both statistics events read; until this is called, the
     * share button does nothing.
     */
    public void setShareParams(Activity activity, String matchId, String date, String inning, String url) {
        this.activity = activity;
        this.matchId = matchId;
        this.date = date;
        this.inning = inning;
        this.url = url;
    }
}
