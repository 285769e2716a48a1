/*
 * Builds an e-sports team's lineup tab in code: a NestedScrollView holding a coach title and list,
 * then a member title and list, all wrapped by a status layout. loadData requests the api url with
 * tabId as the "id" parameter. On a successful reply with data, showData fills or clears each
 * section and marks the data ready. Only the latest call is kept, and it is cancelled on a new
 * load or when the view is destroyed.
 */
package com.valrilio.az.ui.contollers.data.fragment.lpl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.lpl.LPLTeamLineUpBean;
import com.valrilio.az.ui.contollers.data.adapter.lpl.LPLLineUpCoachAdapter;
import com.valrilio.az.ui.contollers.data.adapter.lpl.LPLLineUpMemberAdapter;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Lineup tab of an e-sports team: the coaches, then the current members with their data. Loads
 * from the tab's api url with the team id.
 */
public class LPLLineUpTabFragment extends BaseLPLTabFragment {
    private NestedScrollView scrollView;
    private StatusLayoutManager stateView;
    private TextView coachTitle;
    private TextView memberTitle;
    private LPLLineUpCoachAdapter coachAdapter;
    private LPLLineUpMemberAdapter memberAdapter;
    private Call call;

    public static LPLLineUpTabFragment newInstance(String id, String tabId, String api, int gameType) {
        LPLLineUpTabFragment fragment = new LPLLineUpTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("tab", tabId);
        bundle.putString("api_url", api);
        bundle.putInt("game_type", gameType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        scrollView = new NestedScrollView(getContext());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content);
        coachTitle = new TextView(getContext());
        content.addView(coachTitle);
        coachAdapter = new LPLLineUpCoachAdapter();
        content.addView(createList(coachAdapter));
        memberTitle = new TextView(getContext());
        content.addView(memberTitle);
        // The member adapter receives gameType only here at construction, so a later change of
        // gameType does not reach it.
        memberAdapter = new LPLLineUpMemberAdapter(gameType);
        content.addView(createList(memberAdapter));
        setContentView(scrollView);
        // The status layout must wrap the scroll view before loadData shows its loading state on
        // it.
        stateView = new StatusLayoutManager(scrollView);
        loadData();
    }

    /**
     * Nested scrolling is off, so both lists lay out at full height and the outer NestedScrollView
     * does the scrolling.
     */
    private RecyclerView createList(RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    private void loadData() {
        stateView.showLoading();
        // A call still running is cancelled so call always holds the latest request, including
        // after a retry.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("id", tabId);
        call = HttpClientProvider.newCallBuilder().url(apiUrl).params(parameters).enqueue(new GsonCallback<BaseDataModel<LPLTeamLineUpBean>>() {
            @Override
            public void onSuccess(int statusCode, BaseDataModel<LPLTeamLineUpBean> model) throws Exception {
                // A reply that isn't a success with data shows the empty state and offers no
                // retry; only onFailure does.
                if (model != null && model.getStatus() == BaseDataModel.SUCCESS && model.getData() != null) {
                    stateView.showContent();
                    showData(model.getData());
                } else {
                    stateView.showEmpty(getString(R.string.data_empty));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                stateView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), v -> loadData());
            }
        });
    }

    private void showData(LPLTeamLineUpBean data) {
        LPLTeamLineUpBean.CoachBean coach = data.getCoach();
        // A section counts as present only when it has a non-empty list. Its title shows only if
        // the section is present and the title is non-blank. So a titled coach block with no
        // coaches hides the title, and its adapter gets null.
        boolean hasCoach = coach != null && coach.getList() != null && !coach.getList().isEmpty();
        coachTitle.setVisibility(hasCoach && !TextUtils.isEmpty(coach.getTitle()) ? View.VISIBLE : View.GONE);
        // The text is reset to empty when the section is absent, so an earlier load's title does
        // not linger behind the hidden view.
        coachTitle.setText(hasCoach ? coach.getTitle() : "");
        coachAdapter.setDataList(hasCoach ? coach.getList() : null);
        LPLTeamLineUpBean.MemberBean member = data.getMember();
        // Members follow the same rule as coaches: a null member, or a null or empty list, hides
        // the title and hands the adapter null.
        boolean hasMember = member != null && member.getList() != null && !member.getList().isEmpty();
        memberTitle.setVisibility(hasMember && !TextUtils.isEmpty(member.getTitle()) ? View.VISIBLE : View.GONE);
        memberTitle.setText(hasMember ? member.getTitle() : "");
        memberAdapter.setDataList(hasMember ? member.getList() : null);
        // Only a successful bind reaches setDataReady; empty and failed replies never call it.
        setDataReady(true);
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    /**
     * Reports ready when the view isn't built yet, or when the scroll view sits at its top.
     */
    @Override
    public boolean isReady() {
        return scrollView == null || scrollView.getScrollY() <= 0;
    }
}
