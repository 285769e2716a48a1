/*
 * Cell that lists scheme entries vertically and offers a "more" button. init2, run from the base
 * constructor, inflates the layout and wires the button to onMoreClicked. onMoreClicked asks the
 * tab controller found through the Context to refresh its tabs. setUp builds a new
 * GuessSchemeAdapter for each valid bean and passes the bean's data to it with the keyword flag
 * set to true.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess.cell;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.guesslive.GuessLiveSchemeBean;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;

/**
 * Scheme方案的内容信息
 */
public class GuessSchemeCell extends GuessLiveBaseCell<GuessLiveSchemeBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView recyclerView;
    private TextView moreButton;

    public GuessSchemeCell(Context context) {
        super(context);
    }

    public GuessSchemeCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessSchemeCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GuessSchemeCell(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15354, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Runs during the base constructor, before this class's fields are initialized;
        // recyclerView and moreButton keep their values only because they have no initializers.
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.item_guesslive_scheme, this, true);
        recyclerView = findViewById(R.id.recyclerview);
        moreButton = findViewById(R.id.tv_more);
        moreButton.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15357, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onMoreClicked();
            }
        });
    }

    /**
     * Does nothing when no tab controller is found for this Context.
     */
    public void onMoreClicked() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15355, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        DetailTabController manager = ManagerLocator.findTabController(getContext());
        if (manager != null) {
            manager.refreshTabs();
        }
    }

    @Override
    public void setUp(GuessLiveSchemeBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 15356, new Class[]{GuessLiveSchemeBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or unverified bean leaves the previously shown list in place.
        if (bean == null || !bean.verify()) return;
        // Each call sets a new layout manager and adapter, so repeated setUp calls rebuild the
        // list from scratch.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        GuessSchemeAdapter adapter = new GuessSchemeAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // true is handed through setSchemeData as the keyword argument of
        // GuessNewAdapter.notifyDataChanged.
        adapter.setSchemeData(bean, true);
    }
}
