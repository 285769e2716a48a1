/*
 * A bottom dialog for picking one coupon for a scheme. It loads the list from GuessCouponSource
 * with the given scheme, user, league, type, bet count and deposit filters, and shows it in a
 * selectable adapter preselected with selectedId. Submitting compares the adapter's current choice
 * with that initial id and calls the listener only on a change, then dismisses. Back dismisses
 * without notifying.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.GuessCouponSource;
import com.valrilio.az.ui.adapters.guess.GuessCouponAdapter;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.app.utils.ThemeResolver;

public class GuessCouponDialog extends BaseDialog implements View.OnClickListener {

    private OnCouponSelectedListener listener;
    /**
     * The id that was selected when the dialog opened, used as the baseline for deciding whether
     * the user changed anything.
     */
    private String selectedId;
    private GuessCouponAdapter adapter;
    private ListMvcHelper mvcHelper;
    private PullToRefreshRecylerview pullRefreshView;

    public GuessCouponDialog(Activity activity, String selectedId, String schemeId, String userId, String leagueId, String couponType, String couponSource, String betCount, OnCouponSelectedListener listener, int deposit) {
        super(activity, false, R.style.address_bottom_dialog);
        setContentView(R.layout.pop_guess_coupon);
        this.listener = listener;
        this.selectedId = selectedId;
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        pullRefreshView = findViewById(R.id.pullToRefreshRecylerview);
        pullRefreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        pullRefreshView.getRefreshableView().setBackgroundColor(ThemeResolver.getThemeColor(getHostActivity(), R.attr.bg_color_f7f9fb_121212));

        // Uses the default load views, except that the no-more footer is blanked and painted the
        // list background colour.
        mvcHelper = MvcHelperFactory.createWithLoadViews(
                pullRefreshView,
                new MvcHelperFactory.LoadingViewFactory(),
                new MvcHelperFactory.DefaultLoadViewFactory() {

                    // 没有更多数据时不显示提示文字，背景与列表一致
                    @Override
                    public void showNomore() {
                        super.showNomore();
                        footView.setText("");
                        footView.setBackgroundColor(ThemeResolver.getThemeColor(GuessCouponDialog.this.getHostActivity(), R.attr.bg_color_f7f9fb_121212));
                    }
                }
        );
        // Selection is enabled and starts at selectedId; no result listener is passed and package
        // mode is off.
        adapter = new GuessCouponAdapter(getHostActivity(), true, selectedId, null, false);
        mvcHelper.setAdapter(adapter);
        // Refreshes only after the adapter and source are set, so the first page lands in this
        // adapter.
        mvcHelper.setDataSource(new GuessCouponSource(schemeId, userId, couponSource, betCount, true, leagueId, couponType, deposit, "https://quiz.sportsapp.example/api/coupon/schemeCouponList"));
        mvcHelper.refresh();

    }


    public void submitSelection() {
        if (adapter != null) {
            String selectedId = adapter.getSelectedId();
            // TextUtils.equals counts two nulls as equal. For example, opened with "12" and still
            // on "12" gives no callback, while clearing the choice from "12" calls the listener
            // with null.
            if (listener != null && !TextUtils.equals(selectedId, this.selectedId)) {
                listener.onCouponSelected(selectedId);
            }
            // Dismisses after submit whether or not the selection changed.
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_back) {
            dismiss();
        } else if (id == R.id.tv_submit) {
            submitSelection();
        }
    }

    /**
     * Receives the newly chosen coupon id, which may be null if the selection was cleared.
     */
    public interface OnCouponSelectedListener {
        public void onCouponSelected(String id);
    }
}
