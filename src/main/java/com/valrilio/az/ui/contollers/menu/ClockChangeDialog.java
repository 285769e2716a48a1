/*
 * Lists reminder records whose match time changed or that were canceled, and reports analytics
 * when the dialog is shown, dismissed or clicked. The constructor replaces null lists with empty
 * ones, builds the layout and attaches a ClockRecordAdapter that reads the three lists held by the
 * dialog. The list shows the changed records first and the canceled ones after them. show()
 * records startTime, which onDismiss uses to report how long the dialog stayed open. Either button
 * closes the dialog, and the enter button first opens OpActivity.
 */
package com.valrilio.az.ui.contollers.menu;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.app.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class ClockChangeDialog extends BaseDialog {

    private LayoutInflater inflater;
    private ListView listView;
    private View closeButton;
    private View enterButton;
    /**
     * Records as they were before the change; entry i pairs with entry i of changedRecords when a
     * row is drawn.
     */
    private List<OPRecord> originalRecords;
    private List<OPRecord> changedRecords;
    private List<OPRecord> canceledRecords;
    /**
     * Set in show() and read in onDismiss() as the start of the visible period.
     */
    private long startTime;

    public ClockChangeDialog(Activity context, List<OPRecord> originalRecords, List<OPRecord> changed, List<OPRecord> canceled) {
        super(context, true);
        // Null arguments become empty lists so the adapter's size and index arithmetic never meets
        // null.
        this.originalRecords = originalRecords!=null? originalRecords: new ArrayList<OPRecord>();
        this.changedRecords = changed!=null? changed: new ArrayList<OPRecord>();
        this.canceledRecords = canceled!=null? canceled: new ArrayList<OPRecord>();
        setContentView(R.layout.pop_clockchange);
        closeButton = findViewById(R.id.pop_clockChange_close_button);
        enterButton = findViewById(R.id.pop_clockChange_enter_button);
        listView = (ListView) findViewById(R.id.pop_clockChange_listView);
        listView.setAdapter(new ClockRecordAdapter());
        inflater = context.getLayoutInflater();
        closeButton.setOnClickListener(clickListener);
        enterButton.setOnClickListener(clickListener);
        PreferenceUtils.markPageShown(App.getContext(), "page_menu_clock_alert");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        long endTime = System.currentTimeMillis();
        // Uses the startTime stamped by show(), so the reported duration covers the time between
        // showing and dismissing.
        String duration = Analytics.computeDuration(startTime, endTime);
        Analytics.trackPage("切换时区弹窗", "退出页面", new StatisticsParams()
            .setDuration(duration));
    }

    @Override
    public void show() {
        super.show();
        startTime = System.currentTimeMillis();
        Analytics.trackPage("切换时区弹窗", "进入页面", new StatisticsParams());
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v == closeButton){
                Analytics.trackClick("切换时区弹窗", "点击取消", new StatisticsParams());
            }else if(v == enterButton){
                Analytics.trackClick("切换时区弹窗", "点击确定", new StatisticsParams());
                OpActivity.start(getActivity(), 2, "我的提醒", "设置时间:");
            }
            // Runs after either button branch, so the dialog closes whether or not OpActivity was
            // started.
            dismiss();
        }
    };

    public class ClockRecordAdapter extends BaseAdapter{

        private ClockRecordAdapter() {}

        @Override
        public int getCount() {
            // Row count is originals plus canceled records; for example, 3 originals and 2
            // canceled give 5 rows: positions 0–2 are changed records and 3–4 are canceled.
            return ListUtils.size(originalRecords) + ListUtils.size(canceledRecords);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list offers one and inflates a new row only when none
            // is available.
            if(convertView == null){
                convertView = inflater.inflate(R.layout.item_clockchange, parent, false);
            }
            if(position < originalRecords.size()){//未取消的记录
                TextView contentTextView = (TextView) convertView.findViewById(R.id.item_clockChange_content_textView);
                TextView time1TextView = (TextView) convertView.findViewById(R.id.item_clockChange_time1_textView);
                TextView time2TextView = (TextView) convertView.findViewById(R.id.item_clockChange_time2_textView);
                OPRecord original = originalRecords.get(position);
                // Read at the same index as the original, so changedRecords must hold at least as
                // many entries as originalRecords.
                OPRecord changed = changedRecords.get(position);
                // Set back to VISIBLE because a recycled row from the canceled branch may have
                // hidden this view.
                time1TextView.setVisibility(View.VISIBLE);
                time1TextView.setText("原比赛时间:" + DateUtils2.formatTimeInZone("yyyy-MM-dd HH:mm", original.getMatchTime(), DateUtils2.getTimeZone()));
                // A delayed match shows a fixed notice instead of a new time.
                if (!changed.isMatchDelay()) {
                    time2TextView.setText("现已经改为:" + DateUtils2.formatTimeInZone("yyyy-MM-dd HH:mm", changed.getMatchTime(), DateUtils2.getTimeZone()));
                }else {
                    time2TextView.setText("赛程延期赛程,敬请后续关注~");
                }
                // The title is parsed as HTML, so markup in it is rendered rather than shown as
                // text.
                contentTextView.setText(Html.fromHtml(changed.getTitle()));
            }else{//已经取消的记录
                // Shifts past the originals; with 3 originals, position 4 maps to canceled index
                // 1.
                int index = position - originalRecords.size();
                TextView contentTextView = (TextView) convertView.findViewById(R.id.item_clockChange_content_textView);
                TextView time1TextView = (TextView) convertView.findViewById(R.id.item_clockChange_time1_textView);
                TextView time2TextView = (TextView) convertView.findViewById(R.id.item_clockChange_time2_textView);
                OPRecord record = canceledRecords.get(index);
                // Hidden because a canceled record has no old and new time pair to show.
                time1TextView.setVisibility(View.GONE);
                time2TextView.setText("比赛已取消");
                contentTextView.setText(Html.fromHtml(record.getTitle()));
            }
            return convertView;
        }
    }

}
