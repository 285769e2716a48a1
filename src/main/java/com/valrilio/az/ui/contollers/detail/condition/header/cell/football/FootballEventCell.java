/*
 * Builds a vertical cell with a title bar and a non-focusable list of match events, reusing
 * CountAdapter but filling CountData.events instead of the team counts. The constructor calls
 * init2 to inflate and bind the views, setTitleShow can hide the whole title bar, and setUp binds
 * an entity. Every accepted setUp installs a new adapter, while an entity rejected by
 * ConditionEntityUtils.verify leaves the current content untouched.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell.football;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.condition.ConditionEntityUtils;
import com.valrilio.az.entries.detail.condition.football.ConditionMatchEventEntity;
import com.valrilio.az.entries.detail.count.football.CountData;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.ConditionBaseCell;
import com.valrilio.az.ui.views.FixListView;

public class FootballEventCell extends ConditionBaseCell<ConditionMatchEventEntity> {
    /**
     * Static hook consulted by PatchProxy.proxy; when a patch handles a method, that method
     * returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Wrapper around the title row. Hiding it with GONE also frees the space the title takes up.
     */
    private ViewGroup titleContainer;
    private TextView titleView;

    private FixListView eventList;

    public FootballEventCell(Context context) {
        super(context);
        init2();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12679, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.item_condition_title, this, true);
        // Inflating in this order places the title above the event list inside this LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.item_condition_event, this, true);
        titleContainer = findViewById(R.id.rlyt_title);
        titleView = findViewById(R.id.tv_title);
        eventList = findViewById(R.id.custom_fixlistview);
        eventList.setFocusable(false);
        eventList.setDividerHeight(0);
        // The transparent selector removes the pressed highlight from list rows.
        eventList.setSelector(new ColorDrawable(0));
    }

    /**
     * 控制是否展示标题
     */
    public void setTitleShow(boolean isShow){
        // The boolean is boxed as a Byte of 1 or 0 for the proxy argument array, while the
        // declared parameter type stays Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12678, new Class[]{Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // The null checks here and in setUp cover the case where a patch took over init2 and left
        // the views unbound.
        if(titleContainer != null) {
            titleContainer.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    @Override
    public void setUp(ConditionMatchEventEntity conditionMatchEventEntity) {
        if (PatchProxy.proxy(new Object[]{conditionMatchEventEntity}, this, changeQuickRedirect, false, 12680,
                new Class[]{ConditionMatchEventEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!ConditionEntityUtils.verify(conditionMatchEventEntity)) {
            return;
        }
        if(titleView != null) {
            titleView.setText(conditionMatchEventEntity.name);
        }
        // A fresh adapter per call means the list never keeps rows from a previous entity.
        CountAdapter countAdapter = new CountAdapter(getContext(), LayoutInflater.from(getContext()));
        this.eventList.setAdapter(countAdapter);
        if (conditionMatchEventEntity.data != null) {
            CountData countData = new CountData();
            // The entity's event data is handed to CountData as it is.
            countData.events = conditionMatchEventEntity.data;
            countAdapter.notifyDataChanged(countData, false);
        }
    }
}
