/*
 * Hosts the personal section of the guess area: for a logged-in user it asks the server for the
 * user's role on each resume, and when the role differs from the last one seen it replaces the
 * root view with a child GuessMyFragment. Without a login it shows an empty state with a login
 * button instead. onCreateViewLazy reads the arguments, builds the status layout and registers the
 * account listener, which onDestroyViewLazy removes. onResumeLazy starts the visit timer and
 * starts the role request, and onPauseLazy reports the exit. roleCall holds the request in flight
 * so that a new load or view destruction can cancel it, and enterReported limits the enter event
 * to one per resume.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.entries.guess.GuessUserRole;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;

public class GuessMyHomeFragment extends LazyFragment {
    private GuessCommendListFragment.TabModel tabModel;
    private String from = null;
    /**
     * Last role seen. It starts empty, so the first successful response with a non-empty type
     * counts as a change and builds the child fragment.
     */
    private String userType = "";
    private StatusLayoutManager statusView;
    /**
     * Stays true until a successful response changes the role. While it is true, loadUserRole
     * shows the loading state and a successful response shows the content.
     */
    private boolean firstLoad = true;
    private String subTab;
    private long startTime;
    private String plan;
    private Call roleCall;
    /**
     * Reset in onResumeLazy and set by reportEnterPageOnce, so each resume sends at most one enter
     * event through that method.
     */
    private boolean enterReported;

    AccountManager.Listener loginListener = new AccountManager.Listener() {
        @Override
        public void onLogout() {
            // On logout the page falls back to the same login prompt that initViews shows.
            statusView.showEmptyWithRetry("登录后查看", "去登录", loginClickListener);
        }

        @Override
        public void onAccountChanged(String newUid) {
            // A new account may have a different role, so the role is queried again.
            statusView.showContent();
            loadUserRole();
        }
    };
    View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The login source label is the fixed channel name inside MainActivity, and the
            // composed page name elsewhere.
            AccountDialogActivity.open(getActivity(),
                    getActivity() instanceof MainActivity ? "主页_专家频道" : getPage());
        }
    };

    private void loadUserRole() {
        if (firstLoad) {
            statusView.showLoading();
        }

        // Cancels an earlier request so that only the latest one can update the view.
        if (roleCall != null && !roleCall.isCanceled()) {
            roleCall.cancel();
            roleCall = null;
        }
        roleCall = HttpClientProvider.newDataRequest()
                .url("https://guess.app.example/api/expertrank/zbbUserType")
                .enqueue(new GsonCallback<GuessUserRole>() {
                    @Override
                    public void onSuccess(int i, GuessUserRole guessUserRole) throws Exception {
                        if (guessUserRole != null &&
                                TextUtils.equals(guessUserRole.getStatus(), GuessUserRole.SUCCESS)
                                && guessUserRole.getData() != null) {
                            // 接口成功
                            if (firstLoad) {
                                statusView.showContent();
                            }
                            String type = guessUserRole.getData().getUser_type();
                            // If the role is unchanged, the existing child fragment is kept and
                            // only the content is revealed.
                            if (TextUtils.equals(userType, type)) {
                                statusView.showContent();
                                reportEnterPageOnce();
                                return;
                            }

                            // The plan is taken only when the role changed, before userType is
                            // overwritten. It is then carried by the enter and exit events.
                            plan = guessUserRole.getData().getAb();

                            // 角色有变化
                            userType = type;
                            // A role change always rebuilds the child fragment, whichever branch
                            // runs.
                            if (TextUtils.equals(type, "expert")) {
                                // 切换为专家
                                switchContent(true);
                            } else {
                                switchContent(false);
                            }

                            // The enter-page event is sent once per resume, after the role is
                            // known, so it carries plan.
                            reportEnterPageOnce();
                            firstLoad = false;
                        } else {
                            // The server answered, but the status was not success or the data was
                            // missing. The retry button runs loadUserRole again.
                            statusView.showFailWithRetry(getString(R.string.load_error),
                                    getString(R.string.refresh_retry), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            loadUserRole();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The enter event is still sent on a network failure, so the visit is
                        // counted. The null check covers a callback that arrives after the view
                        // setup.
                        reportEnterPageOnce();
                        if (statusView != null) {
                            statusView.showFailWithRetry(getString(R.string.load_error),
                                    getString(R.string.refresh_retry), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            loadUserRole();
                                        }
                                    });
                        }
                    }
                });
    }

    private void initViews() {
        // The status layout wraps root_view, which is the same container that switchContent later
        // fills with the child fragment.
        statusView = new StatusLayoutManager((View) findViewById(R.id.root_view));
        AccountManager.addListener(loginListener);
        // Without an auth cookie the login prompt appears at once, and onResumeLazy skips the role
        // request.
        if (!ConfigManager.hasAuthCookie()) {
            statusView.showEmptyWithRetry("登录后查看", "去登录", loginClickListener);
        }
    }

    private void reportEnterPage() {
        if (getActivity() instanceof MainActivity) {
            // Inside MainActivity the key of tab 0 is used as the source of the event.
            String tabKey = ((MainActivity) getActivity()).getTabKeyAt(0);
            StatisticsReporter.onPageEvent("主页_专家频道", "进入页面",
                    new StatisticsParams()
                            .setFrom(tabKey)
                            .setTab(subTab).setPlan(plan));
        } else {
            StatisticsReporter.onPageEvent(getPage(), "进入页面",
                    new StatisticsParams()
                            .setFrom(from)
                            .setTab(subTab)
                            .setPlan(plan));
        }
    }

    private void reportEnterPageOnce() {
        if (!enterReported) {
            enterReported = true;
            reportEnterPage();
        }
    }

    private String getPage() {
        // The page name is the decoder's prefix and suffix placed around a fixed label.
        return LabelDecoder.getPagePrefix() + "专家" + LabelDecoder.getPageSuffix();
    }

    private void switchContent(boolean isExpert) {
        // The child fragment gets empty first two arguments, plus this fragment's subTab, tabModel
        // and from. commitAllowingStateLoss lets the replacement go through even if the response
        // arrives after the state has been saved.
        GuessMyFragment fragment = GuessMyFragment.newInstance("", "", subTab, tabModel, from);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.root_view, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_guess_my_home);

        // This requires creation through newInstance; otherwise getArguments returns null here.
        subTab = getArguments().getString("sub_tab");
        from = getArguments().getString("from");
        tabModel = (GuessCommendListFragment.TabModel) getArguments().getSerializable("tab_model");

        initViews();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Removing the listener and cancelling the request stop later callbacks from touching a
        // destroyed view.
        AccountManager.removeListener(loginListener);
        if (statusView != null) {
            statusView.detach();
        }
        if (roleCall != null && !roleCall.isCanceled()) {
            roleCall.cancel();
            roleCall = null;
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        long curTime = System.currentTimeMillis();
        // The duration is measured from startTime, which is set in onResumeLazy. Only the branch
        // outside MainActivity attaches it to the event.
        String staTime = StatisticsReporter.formatDuration(startTime, curTime);
        if (getActivity() instanceof MainActivity) {
            String tabKey = ((MainActivity) getActivity()).getTabKeyAt(0);
            StatisticsReporter.onPageEvent("主页_专家频道", "退出页面",
                    new StatisticsParams().setFrom(tabKey).setTab(subTab).setPlan(plan));
            ((MainActivity) getActivity()).setFrom("专家_" + subTab, 0);
        } else {
            StatisticsReporter.onPageEvent(getPage(), "退出页面",
                    new StatisticsParams().setFrom(from).setTab(subTab).setDuration(staTime).setPlan(plan));
            // Writes the current sub-tab back into the tab model that this fragment was created
            // with.
            tabModel.tab = subTab;
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        startTime = System.currentTimeMillis();
        // Clearing the flag here allows one enter event for this resume.
        enterReported = false;
        if (ConfigManager.hasAuthCookie()) {
            loadUserRole();
        } else {
            // Without a login there is no role request, so the enter event is sent directly, with
            // whatever plan is currently stored.
            reportEnterPage();
        }
    }

    /**
     * Packs the three values under the keys that onCreateViewLazy reads back.
     */
    public static GuessMyHomeFragment newInstance(String subTab, GuessCommendListFragment.TabModel tabModel, String from) {
        Bundle args = new Bundle();
        args.putString("sub_tab", subTab);
        args.putString("from", from);
        args.putSerializable("tab_model", tabModel);
        GuessMyHomeFragment guessMyHomeFragment = new GuessMyHomeFragment();
        guessMyHomeFragment.setArguments(args);
        return guessMyHomeFragment;
    }

}
