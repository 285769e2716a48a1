/*
 * Bottom popup that lists voice names, plays a preview for a tapped item and reports the chosen
 * index only on confirm. The constructor stores the title, list, starting index and listener, then
 * binds views, sets up the adapter and title, and attaches button listeners and a divider, in that
 * order because the later steps use the bound views. selectedIndex is shared state: item clicks
 * change it and the adapter reads it to color the selected row. Cancel dismisses without
 * reporting, and any dismissal stops the preview sound.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.HFAdapter;
import com.nordemex.dialog.bottompopupview.ZBUIBottomPopupView;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.recycler.DividerItemDecoration;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class AllSettingVoicePopupView extends ZBUIBottomPopupView implements View.OnClickListener, HFAdapter.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface VoiceSelectListener {


        /**
         * 确认选择的声音
         *
         * @param index 选中的声音序号
         */
        void onVoiceSelected(int index);
    }

    /**
     * Binds each name into tv_content and colors the row at the outer selectedIndex with the
     * primary color, all others with the default text color.
     */
    public class MyAdapter extends BaseRecyclerViewAdapter<String, BaseViewHolder<String>> {
        public static ChangeQuickRedirect changeQuickRedirect;

        MyAdapter() {
        }

        @Override
        public BaseViewHolder<String> doCreateViewHolder(ViewGroup viewGroup, int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 21003, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (result.isSupported) {
                return (BaseViewHolder) result.result;
            }
            return new BaseViewHolder<String>(R.layout.adapter_all_setting_voice_item, viewGroup) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void bindData(String item, int position) {
                    if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 21004, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    TextView textView = (TextView) getView(R.id.tv_content);
                    textView.setText(item);
                    textView.setTextColor(ThemeResolver.getThemeColor(getContext(), position == selectedIndex ? R.attr.primary_color_f44236_ac3830 : R.attr.text_color_333333_d9ffffff));
                }
            };
        }
    }

    private TextView cancelButton;
    private TextView confirmButton;
    private String title;
    private RecyclerView recyclerView;
    private TextView titleText;

    private List<String> items;
    /**
     * Highlighted row; starts at the caller's stored index, follows item clicks, and is reported
     * on confirm.
     */
    private int selectedIndex;
    private VoiceSelectListener listener;

    public AllSettingVoicePopupView(@NonNull Context context, String title, List<String> items, int selectedIndex, VoiceSelectListener listener) {
        super(context);
        this.title = title;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        bindViews();
        initData();
        setupListeners();
    }


    /**
     * 初始化视图
     */
    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20997, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        this.confirmButton = (TextView) findViewById(R.id.tv_confirm);
        this.cancelButton = (TextView) findViewById(R.id.tv_cancel);
        this.titleText = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_setting_voice;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20999, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MyAdapter myAdapter = new MyAdapter();
        // Vertical list (orientation 1), not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false));
        recyclerView.setAdapter(myAdapter);
        myAdapter.setDataList(items);
        myAdapter.setOnItemClickListener(this);
        titleText.setText(title);
    }


    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21000, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == cancelButton) {
            dismiss();
        } else if (view == confirmButton) {
            // The popup closes before the listener runs; with a null listener the choice is simply
            // dropped.
            dismiss();
            VoiceSelectListener iVoiceSelectListener = this.listener;
            if (iVoiceSelectListener != null) {
                iVoiceSelectListener.onVoiceSelected(selectedIndex);
            }
        }
    }


    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21002, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDismiss();
        // Stops any preview started by onItemClick whenever the popup closes.
        com.valrilio.az.ui.views.scoring.ScoringManager.getInstance().getSoundPool().stop();
    }


    @Override
    public void onItemClick(HFAdapter hFAdapter, RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{hFAdapter, viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 21001, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Rebinding every row moves the highlight. The current preview is then stopped before the
        // sound named score_ plus the index plays, for example the third row plays score_2.
        this.selectedIndex = i;
        hFAdapter.notifyDataSetChangedHF();
        com.valrilio.az.ui.views.scoring.ScoringManager.getInstance().getSoundPool().stop();
        com.valrilio.az.ui.views.scoring.ScoringManager.getInstance().getSoundPool().play("score_" + this.selectedIndex, false);
    }


    /**
     * Replaces the listener passed to the constructor.
     */
    public void setOnItemClickListener(VoiceSelectListener iVoiceSelectListener) {
        this.listener = iVoiceSelectListener;
    }

    private void setupListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        //初始化分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.getContext());
        dividerItemDecoration.setItemSize(1.0f);
        dividerItemDecoration.setColor(ThemeResolver.getThemeColor(this.getContext(), R.attr.divider_color_efefef_333333));
        this.recyclerView.addItemDecoration(dividerItemDecoration);
    }
}
