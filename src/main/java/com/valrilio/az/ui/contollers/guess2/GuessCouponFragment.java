/*
 * A lazily created fragment that lists coupons. It reads the select and package flags from its
 * arguments, then picks either the "my coupons" endpoint or the package endpoint. The list
 * refreshes on a successful adapter result, on account change and on logout. The AccountManager
 * registration made when the view is created is paired with its removal in onDestroyViewLazy,
 * where the list helper is also destroyed.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.GuessCouponSource;
import com.valrilio.az.ui.adapters.guess.GuessCouponAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

public class GuessCouponFragment extends LazyFragment implements ResultListener, AccountManager.Listener {
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_CAN_SELECT = "can_select";
    private PullToRefreshRecylerview recyclerView;
    private ListMvcHelper mvcHelper;
    private GuessCouponAdapter adapter;

    /**
     * The source and the two flags travel in the arguments bundle; the package flag uses the same
     * "extra_params1" key as the hosting activity.
     */
    public static GuessCouponFragment newInstance(String from, boolean canSelect, boolean isPackage) {
        GuessCouponFragment guessCouponFragment = new GuessCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_FROM, from);
        bundle.putBoolean(EXTRA_CAN_SELECT, canSelect);
        bundle.putBoolean("extra_params1", isPackage);
        guessCouponFragment.setArguments(bundle);
        return guessCouponFragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.pulltorefreshrecylerview);
        // With no arguments, both flags stay false, giving a non-selectable list from the "my
        // coupons" endpoint.
        boolean canSelect = false;
        boolean isPackage = false;
        if (getArguments() != null) {
            canSelect = getArguments().getBoolean(EXTRA_CAN_SELECT);
            isPackage = getArguments().getBoolean("extra_params1");
        }
        recyclerView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.getRefreshableView().setBackgroundColor(ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_f7f9fb_121212));
        // Adds 10dp of bottom padding so the last item is not flush with the edge.
        recyclerView.setPadding(0, 0, 0, ScreenUtils2.dpToPx(getContext(), 10));
        // Passing null for the load view factory leaves the helper's own choice in place, unlike
        // the dialog, which customises the no-more footer.
        mvcHelper = MvcHelperFactory.createWithLoadViews(recyclerView, new MvcHelperFactory.LoadingViewFactory(), null);
        // The fragment is the adapter's result listener, so a successful action taken on a coupon
        // reloads the list.
        adapter = new GuessCouponAdapter(getActivity(), canSelect, null, this, isPackage);
        mvcHelper.setAdapter(adapter);
        String url = "https://quiz.sportsapp.example/api/coupon/my";
        if (isPackage) {
            url = "https://quiz.sportsapp.example/api/coupon/package";
        }
        // Every filter argument is null, zero or false here; only the endpoint varies between the
        // two modes.
        mvcHelper.setDataSource(new GuessCouponSource(null, null, null, null, false, null, null, 0, url));
        mvcHelper.refresh();
        // Registers only after mvcHelper exists, so account callbacks can refresh right away.
        AccountManager.addListener(this);
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        AccountManager.removeListener(this);
    }

    @Override
    public void onResult(boolean success, String message) {
        if (success) {
            // Skips the reload once the host activity is gone or finishing.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            mvcHelper.refresh();
        }
    }

    @Override
    public void onAccountChanged(String id) {
        // The null guard keeps a callback from failing if no list helper exists yet.
        if (mvcHelper != null) {
            mvcHelper.refresh();
        }
    }

    @Override
    public void onLogout() {
        if (mvcHelper != null) {
            mvcHelper.refresh();
        }
    }

}
