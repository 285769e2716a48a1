/*
 * Shows a pull-to-refresh list of evaluations for one user code. newInstance stores the code and
 * source in arguments, and onCreateViewLazy reads them before handing over to the base class.
 * initEvent finds the refresh view and prepares its RecyclerView; initData then builds the list
 * helper on that view and starts loading. So initEvent must run before initData, or refreshView is
 * still null when the helper is created.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.ILoadViewFactory;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.GuessHomeEvaluateDataSource;
import com.valrilio.az.entries.guess.GuessHomeEvaluateList;
import com.valrilio.az.ui.adapters.guess.GuessHomeEvaluateAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseExtLazyFragment;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.ScreenUtils2;

public class GuessHomeEvaluateFragment extends BaseExtLazyFragment<ViewBinding> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PullToRefreshRecylerview refreshView;
    private ListMvcHelper<GuessHomeEvaluateList> listHelper;

    /**
     * User code from the arguments, passed as-is to the data source; null when no arguments were
     * set.
     */
    private String params;
    private String from;

    public static GuessHomeEvaluateFragment newInstance(String userCode, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userCode, from}, null, changeQuickRedirect, true, 19089, new Class[]{String.class, String.class}, GuessHomeEvaluateFragment.class);
        if (result.isSupported) {
            return (GuessHomeEvaluateFragment) result.result;
        }
        GuessHomeEvaluateFragment fragment = new GuessHomeEvaluateFragment();
        Bundle arg = new Bundle();
        // These keys must match the ones onCreateViewLazy reads, or params and from come back
        // null.
        arg.putString("extra_params1", userCode);
        arg.putString("from", from);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void initEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19091, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        RecyclerView recyclerView = refreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        refreshView.getRefreshableView().setBackgroundColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525));
        // Adds a 4 dp top padding and keeps the existing bottom padding; left and right are set to
        // 0.
        refreshView.setPadding(0, ScreenUtils2.dpToPx(getContext(), 4), 0, refreshView.getPaddingBottom());
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19092, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        listHelper = MvcHelperFactory.create(refreshView, new MvcHelperFactory.LoadingViewFactory(), new MvcHelperFactory.DefaultLoadViewFactory() {
            @Override
            public void init(ILoadViewFactory.FootViewAdder footView, View.OnClickListener onClickListener) {
                if (PatchProxy.proxy(new Object[]{footView, onClickListener}, this, changeQuickRedirect, false, 19093, new Class[]{ILoadViewFactory.FootViewAdder.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
                    return;
                }

                super.init(footView, onClickListener);

                FragmentActivity activity = getActivity();
                // Inside GuessHomeActivity the footer gets a 90 dp bottom margin while the
                // activity reports its subscribe view as visible, and 0 otherwise.
                if (activity instanceof GuessHomeActivity) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.footView.getLayoutParams();
                    layoutParams.bottomMargin = ((GuessHomeActivity) activity).isEpSubscribeVisible() ? ScreenUtils2.dpToPx(this.footView.getContext(), 90) : 0;
                }
            }
        });

        // The data source is built from params as read in onCreateViewLazy, so the arguments must
        // be read before this runs.
        listHelper.setDataSource(new GuessHomeEvaluateDataSource(params));
        listHelper.setAdapter(new GuessHomeEvaluateAdapter());

        // Only GuessHomeActivity hosts get the refresh view registered with their app bar
        // listeners.
        if (getActivity() instanceof GuessHomeActivity) {
            ((GuessHomeActivity) getActivity()).addAppBarLayoutChangedListener(refreshView);
        }
        // Starts the first load once the data source and adapter are attached.
        listHelper.refresh();
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19090, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // Arguments are read before the base call so params and from are set before any work the
        // base class does there.
        if (getArguments() != null) {
            params = getArguments().getString("extra_params1");
            from = getArguments().getString("from");
        }
        super.onCreateViewLazy(savedInstanceState);
    }

    @Override
    public ViewBinding createBinding() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pulltorefreshrecylerview;
    }
}
