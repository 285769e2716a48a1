/*
 * Shows a match's live event timeline as a RecyclerView list, with a header row of two filter
 * switches, one row per event, and an optional closing row. notifyDataChanged stores the
 * GuessLiveTimeLineBean, and refreshEvents filters its events into the events list and redraws the
 * list. The filter depends on two flags, goalOnly and cornerOnly. Both switches are created in
 * onBindViewHolder for position 0, and their clicks change the flags and run refreshEvents again
 * on the stored bean. Tapping an event row can open its image through ImageOpener.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.guesslive.GuessLiveEventBean;
import com.valrilio.az.entries.detail.guesslive.GuessLiveTimeLineBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.count.cell.EventTextView;
import com.valrilio.az.ui.contollers.detail.count.football.FootballDataEventAdapter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.image.open.ImageOpener;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuessTimeLineAdapter extends RecyclerView.Adapter<GuessTimeLineAdapter.EventViewHolder> implements IDataAdapter<GuessLiveTimeLineBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Events after filtering, in the order the bean gives them. refreshEvents rebuilds this list,
     * and it is the only source for the event rows.
     */
    private final List<GuessLiveEventBean.EventBean> events = new ArrayList<>();
    private boolean goalOnly;
    /**
     * Event codes kept when goal-only mode is on. The list is read only inside refreshEvents.
     */
    private final String[] goalEventCodes = {"1", "diy_20", "2", "6", "98", "99"};
    private final Drawable unknownIcon;
    private GuessLiveTimeLineBean timeLineBean;
    /**
     * Starts true, so events with code "26" are listed until the corner switch is turned off.
     */
    private boolean cornerOnly = true;
    /**
     * Icons keyed by event code, filled by FootballDataEventAdapter in the constructor. Outside
     * goal-only mode, refreshEvents also uses the key set to decide which codes are listed.
     */
    private final Map<String, Drawable> iconDrawables = new HashMap();

    protected static final int VIEW_TYPE_EVENT = 10004;

    public static class EventViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        LinearLayout checkboxLayout;
        private final LinearLayout checkLayout;
        CheckedTextView goalCheckBox;
        LinearLayout leftLayout;
        private final CheckedTextView cornerCheckBox;
        private final LinearLayout cornerCheckboxLayout;
        EventTextView leftEvent;
        TextView timeText;
        ImageView leftIcon;
        TextView halfFullTimeText;
        LinearLayout rightLayout;
        LiveEventStartIconView startIcon;
        View timeFrame;
        ImageView leftPlayIcon;
        ImageView rightPlayIcon;
        EventTextView rightEvent;
        ImageView rightIcon;
        View leftBottom;
        View rightBottom;

        public EventViewHolder(View itemView) {
            super(itemView);
            this.leftLayout = (LinearLayout) itemView.findViewById(R.id.item_footballCountEvent_left_ll);
            this.leftBottom = itemView.findViewById(R.id.item_footballCountEvent_left_ll_bottom);
            this.rightLayout = (LinearLayout) itemView.findViewById(R.id.item_footballCountEvent_right_ll);
            this.rightBottom = itemView.findViewById(R.id.item_footballCountEvent_right_ll_bottom);
            this.checkboxLayout = (LinearLayout) itemView.findViewById(R.id.item_footballCountEvent_checkbox_ll);
            this.checkLayout = (LinearLayout) itemView.findViewById(R.id.ll_check);
            this.goalCheckBox = (CheckedTextView) itemView.findViewById(R.id.tem_footballCountEvent_checkbox);
            this.cornerCheckboxLayout = (LinearLayout) itemView.findViewById(R.id.item_footballCornerEvent_checkbox_ll);
            this.cornerCheckBox = (CheckedTextView) itemView.findViewById(R.id.tem_footballCornerEvent_checkbox);
            // setCompoundDrawables draws with the drawable's existing bounds, so each switch
            // drawable is sized to 20x12 dp before it is attached. If a drawable is null, that
            // checkbox gets no right-hand drawable.
            Drawable checkbox = ThemeResolver.getAttrDrawable(itemView.getContext(), R.attr.checkbox_switch);
            int width = ScreenUtils2.dp2px(itemView.getContext(), 20);
            int height = ScreenUtils2.dp2px(itemView.getContext(), 12);
            if (checkbox != null) {
                checkbox.setBounds(0, 0, width, height);
            }
            this.goalCheckBox.setCompoundDrawables((Drawable) null, (Drawable) null, checkbox, (Drawable) null);
            Drawable checkbox2 = ThemeResolver.getAttrDrawable(itemView.getContext(), R.attr.checkbox_switch);
            if (checkbox2 != null) {
                checkbox2.setBounds(0, 0, width, height);
            }
            this.cornerCheckBox.setCompoundDrawables((Drawable) null, (Drawable) null, checkbox2, (Drawable) null);
            this.leftEvent = (EventTextView) itemView.findViewById(R.id.item_footballCountEvent_event1_textView);
            this.rightEvent = (EventTextView) itemView.findViewById(R.id.item_footballCountEvent_event2_textView);
            this.timeText = (TextView) itemView.findViewById(R.id.item_footballCountEvent_time_textView);
            this.leftIcon = (ImageView) itemView.findViewById(R.id.item_footballCountEvent_event_imageView);
            this.rightIcon = (ImageView) itemView.findViewById(R.id.item_footballCountEvent_event2_imageView);
            this.halfFullTimeText = (TextView) itemView.findViewById(R.id.item_footballCountEvent_time_half_full_textView);
            this.startIcon = (LiveEventStartIconView) itemView.findViewById(R.id.ll_center_start_icon_parent);
            this.timeFrame = itemView.findViewById(R.id.item_footballCountEvent_time_framelayout);
            this.leftPlayIcon = (ImageView) itemView.findViewById(R.id.item_footballCountEvent_play_imageView);
            this.rightPlayIcon = (ImageView) itemView.findViewById(R.id.item_footballCountEvent_play2_imageView);
        }
    }

    public GuessTimeLineAdapter(Context context) {
        this.unknownIcon = context.getResources().getDrawable(R.drawable.football_event_unknown);
        FootballDataEventAdapter.loadEventDrawables(context.getResources(), this.iconDrawables, false);
    }

    /**
     * The count is one header row, plus each filtered event, plus one closing row when isMatchEnd
     * is set. For example, 3 events in an ended match give 5 rows. The count is 0 until a bean has
     * been accepted.
     */
    public int getItemCount() {
        // If PatchProxy reports the call as supported, its result is returned and the body below
        // is skipped. The same guard opens every method here that calls PatchProxy.proxy.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15382, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        int size = 0;
        if (this.timeLineBean == null) {
            return 0;
        }
        if (!(this.events == null || this.events.isEmpty())) {
            size = Integer.valueOf(this.events.size()).intValue();
        }
        return size + 1 + (this.timeLineBean.isMatchEnd ? 1 : 0);
    }

    /**
     * This checks only the filtered events. It can return true while getItemCount is still above
     * 0, because the header row is always counted.
     */
    public boolean isEmpty() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15387, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return this.events.isEmpty();
    }

    /**
     * Stores the flag and filters the stored bean again. Before any data has arrived, only the
     * flag changes.
     */
    private void setGoalOnly(boolean goalOnly2) {
        if (!PatchProxy.proxy(new Object[]{new Byte(goalOnly2 ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 15383, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.goalOnly = goalOnly2;
            if (this.timeLineBean != null) {
                refreshEvents(this.timeLineBean);
            }
        }
    }

    public void onBindViewHolder(@NonNull final EventViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 15380, new Class[]{EventViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Position 0 is the header row. It shows both switches and the start marker and hides
            // the event columns. Its click listeners are attached again on every bind, so they
            // always use the current holder.
            if (position == 0) {
                holder.leftLayout.setVisibility(View.INVISIBLE);
                holder.rightLayout.setVisibility(View.GONE);
                holder.checkboxLayout.setVisibility(View.VISIBLE);
                holder.cornerCheckboxLayout.setVisibility(View.VISIBLE);
                holder.checkLayout.setVisibility(View.VISIBLE);
                holder.goalCheckBox.setChecked(this.goalOnly);
                holder.goalCheckBox.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15388, new Class[]{View.class}, Void.TYPE).isSupported) {
                            // The new state is the inverse of what the box currently shows. It is
                            // written to the view first and then to the adapter.
                            boolean checked = !holder.goalCheckBox.isChecked();
                            holder.goalCheckBox.setChecked(checked);
                            GuessTimeLineAdapter.this.setGoalOnly(checked);
                            Context context = v.getContext();
                            if (context instanceof DetailActivity) {
                                Analytics.trackEvent("综合内页", "只看进球", new StatisticsParams().setMatchId(((DetailActivity) context).getMatchId()).setType(((DetailActivity) context).getType2()).setTab(((DetailActivity) context).getCurrentPageKey()).setLabel(checked ? "开启" : "关闭"));
                            }
                        }
                    }
                });
                // The corner switch is shown unchecked while goal-only mode is on, whatever
                // cornerOnly holds.
                holder.cornerCheckBox.setChecked(!this.goalOnly ? this.cornerOnly : false);
                holder.cornerCheckBox.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15389, new Class[]{View.class}, Void.TYPE).isSupported) {
                            boolean checked = !holder.cornerCheckBox.isChecked();
                            holder.cornerCheckBox.setChecked(checked);
                            // goalOnly is cleared by direct assignment rather than through
                            // setGoalOnly. That way only setCornerOnly runs refreshEvents, so one
                            // click filters once.
                            GuessTimeLineAdapter.this.goalOnly = false;
                            GuessTimeLineAdapter.this.setCornerOnly(checked);
                            Context context = v.getContext();
                            if (context instanceof DetailActivity) {
                                Analytics.trackEvent("综合内页", "只看角球", new StatisticsParams().setMatchId(((DetailActivity) context).getMatchId()).setType(((DetailActivity) context).getType2()).setTab(((DetailActivity) context).getCurrentPageKey()).setLabel(checked ? "开启" : "关闭"));
                            }
                        }
                    }
                });
                holder.timeFrame.setVisibility(View.GONE);
                holder.startIcon.setStart();
                return;
            }
            // The header takes position 0, so event index = position - 1. Position 3 maps to
            // events.get(2).
            int pos = position - 1;
            // pos can equal events.size() only when getItemCount added the closing row for an
            // ended match. That row hides everything except the stop marker.
            if (pos == this.events.size()) {
                holder.leftLayout.setVisibility(View.INVISIBLE);
                holder.rightLayout.setVisibility(View.INVISIBLE);
                holder.checkboxLayout.setVisibility(View.GONE);
                holder.cornerCheckboxLayout.setVisibility(View.GONE);
                holder.timeFrame.setVisibility(View.GONE);
                holder.checkLayout.setVisibility(View.GONE);
                holder.startIcon.setStop();
                return;
            }
            // Event rows hide the switches and the start marker and show the time column. These
            // views are reset because recycled holders may last have been a header or closing row.
            holder.checkboxLayout.setVisibility(View.GONE);
            holder.cornerCheckboxLayout.setVisibility(View.GONE);
            holder.checkLayout.setVisibility(View.GONE);
            holder.startIcon.setHide();
            holder.timeFrame.setVisibility(View.VISIBLE);
            GuessLiveEventBean.EventBean bean = this.events.get(pos);
            // Codes with no loaded icon use unknownIcon. Outside goal-only mode, refreshEvents has
            // already dropped most such codes.
            Drawable icon = this.iconDrawables.get(bean.code);
            if (icon == null) {
                icon = this.unknownIcon;
            }
            // One listener instance serves every clickable part of the row, so tapping the text,
            // the icon, the time or the layout all open the same image.
            EventClickListener listener = new EventClickListener(bean.getWebpImg(), bean.imgUrl, bean.imgOp);
            // Codes "98" and "99" show only their description in halfFullTimeText, centred, with
            // both side columns hidden. The method returns before any listener or sub-event row is
            // bound.
            if ("98".equals(bean.code) || "99".equals(bean.code)) {
                holder.leftLayout.setVisibility(View.INVISIBLE);
                holder.rightLayout.setVisibility(View.INVISIBLE);
                holder.halfFullTimeText.setVisibility(View.VISIBLE);
                holder.timeText.setVisibility(View.GONE);
                holder.halfFullTimeText.setText(bean.desc);
                return;
            } else if (TextUtils.equals("left", bean.teamFlag)) {
                holder.leftLayout.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.INVISIBLE);
                holder.halfFullTimeText.setVisibility(View.GONE);
                holder.timeText.setText(bean.time + "'");
                holder.timeText.setVisibility(View.VISIBLE);
                holder.leftEvent.setText(bean.desc);
                holder.leftEvent.setTextState(bean.isGray());
                holder.leftIcon.setImageDrawable(icon);
                holder.leftPlayIcon.setVisibility(TextUtils.isEmpty(bean.getWebpImg()) ? View.GONE : View.VISIBLE);
                holder.leftEvent.setOnClickListener(listener);
                holder.leftPlayIcon.setOnClickListener(listener);
                // bean.sub is an optional second event drawn under the main one. bindEventRow
                // hides the bottom row when sub is null.
                bindEventRow(bean.sub, holder.leftBottom, (ImageView) holder.leftBottom.findViewById(R.id.item_footballCountEvent_event_imageView_bottom), (EventTextView) holder.leftBottom.findViewById(R.id.item_footballCountEvent_event1_textView_bottom), (ImageView) holder.leftBottom.findViewById(R.id.item_footballCountEvent_play_imageView_bottom));
                holder.timeFrame.setOnClickListener(listener);
                holder.leftIcon.setOnClickListener(listener);
                holder.leftLayout.setOnClickListener(listener);
            } else {
                holder.leftLayout.setVisibility(View.INVISIBLE);
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.halfFullTimeText.setVisibility(View.GONE);
                holder.timeText.setText(bean.time + "'");
                holder.timeText.setVisibility(View.VISIBLE);
                holder.rightEvent.setText(bean.desc);
                holder.rightEvent.setTextState(bean.isGray());
                holder.rightIcon.setImageDrawable(icon);
                holder.rightPlayIcon.setVisibility(TextUtils.isEmpty(bean.getWebpImg()) ? View.GONE : View.VISIBLE);
                holder.rightEvent.setOnClickListener(listener);
                holder.rightPlayIcon.setOnClickListener(listener);
                holder.timeFrame.setOnClickListener(listener);
                holder.rightIcon.setOnClickListener(listener);
                holder.rightLayout.setOnClickListener(listener);
                bindEventRow(bean.sub, holder.rightBottom, (ImageView) holder.rightBottom.findViewById(R.id.item_footballCountEvent_event2_imageView_bottom), (EventTextView) holder.rightBottom.findViewById(R.id.item_footballCountEvent_event2_textView_bottom), (ImageView) holder.rightBottom.findViewById(R.id.item_footballCountEvent_play2_imageView_bottom));
            }
        }
    }

    public GuessLiveTimeLineBean getData() {
        return this.timeLineBean;
    }

    @NonNull
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 15379, new Class[]{ViewGroup.class, Integer.TYPE}, EventViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (EventViewHolder) patchProxyResult.result;
        }
        return new EventViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guesslive_timeline, parent, false));
    }

    /**
     * Fills one bottom sub-event row. Views are looked up inside the given layout, because the
     * left and right rows use different ids.
     */
    private void bindEventRow(GuessLiveEventBean.EventBean bean, View layout, ImageView image, EventTextView event, ImageView play) {
        if (!PatchProxy.proxy(new Object[]{bean, layout, image, event, play}, this, changeQuickRedirect, false, 15381, new Class[]{GuessLiveEventBean.EventBean.class, View.class, ImageView.class, EventTextView.class, ImageView.class}, Void.TYPE).isSupported) {
            if (bean == null) {
                layout.setVisibility(View.GONE);
                return;
            }
            layout.setVisibility(View.VISIBLE);
            Drawable drawable = this.iconDrawables.get(bean.code);
            image.setImageDrawable(drawable);
            // A missing icon becomes INVISIBLE rather than GONE, so the text keeps its place
            // beside an empty icon slot.
            image.setVisibility(drawable != null ? View.VISIBLE : View.INVISIBLE);
            event.setText(bean.desc);
            event.setTextState(bean.isGray());
            play.setVisibility(TextUtils.isEmpty(bean.getWebpImg()) ? View.GONE : View.VISIBLE);
            // A listener is attached only when there is a webp caption. Otherwise any listener from
            // an earlier bind is cleared.
            if (!TextUtils.isEmpty(bean.getWebpImg())) {
                layout.setOnClickListener(new EventClickListener(bean.getWebpImg(), bean.imgUrl, bean.imgOp));
            } else {
                layout.setOnClickListener(null);
                layout.setClickable(false);
            }
        }
    }

    public static class EventClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final String imgOp;
        private final String imgUrl;
        private final String webpImg;

        public EventClickListener(String webpImg2, String imgUrl2, String imgOp2) {
            this.webpImg = webpImg2;
            this.imgUrl = imgUrl2;
            this.imgOp = imgOp2;
        }

        /**
         * An image opens only when both a Context and a non-empty imgUrl exist; otherwise the tap
         * does nothing. webpImg is passed as the caption of the open request.
         */
        public void onClick(View v) {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15390, new Class[]{View.class}, Void.TYPE).isSupported) {
                Context context = v.getContext();
                if (context != null && !TextUtils.isEmpty(this.imgUrl)) {
                    ImageOpener.OpenRequest request = new ImageOpener.OpenRequest(context, this.imgUrl, this.imgOp).setCaption(this.webpImg);
                    ImageOpener.getInstance().open(request);
                }
            }
        }
    }

    /**
     * Same pattern as setGoalOnly: store the flag, then filter again if data is present.
     */
    private void setCornerOnly(boolean cornerOnly2) {
        if (!PatchProxy.proxy(new Object[]{new Byte(cornerOnly2 ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 15384, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.cornerOnly = cornerOnly2;
            if (this.timeLineBean != null) {
                refreshEvents(this.timeLineBean);
            }
        }
    }

    /**
     * Rebuilds events from the given bean and redraws the whole list. Null and hidden events are
     * always skipped, and the two flags decide which of the remaining events are kept.
     */
    public void refreshEvents(GuessLiveTimeLineBean timeLineBean2) {
        if (!PatchProxy.proxy(new Object[]{timeLineBean2}, this, changeQuickRedirect, false, 15385, new Class[]{GuessLiveTimeLineBean.class}, Void.TYPE).isSupported) {
            // A null or unverified bean leaves the current list and display untouched, because
            // clear() and the notify call both sit inside this check.
            if (timeLineBean2 != null && timeLineBean2.verify()) {
                this.events.clear();
                for (GuessLiveEventBean.EventBean bean : timeLineBean2.eventBean) {
                    if (!(bean == null || bean.isHide())) {
                        // In goal-only mode a bean is kept only if its code matches an entry of
                        // goalEventCodes exactly. The icon map and the corner flag are not
                        // consulted.
                        if (this.goalOnly) {
                            boolean isGoal = false;
                            String[] strArr = this.goalEventCodes;
                            int length = strArr.length;
                            int i = 0;
                            while (true) {
                                if (i >= length) {
                                    break;
                                } else if (TextUtils.equals(strArr[i], bean.code)) {
                                    isGoal = true;
                                    break;
                                } else {
                                    i++;
                                }
                            }
                            if (isGoal) {
                                this.events.add(bean);
                            }
                        } else if (this.iconDrawables.containsKey(bean.code) || TextUtils.equals("98", bean.code) || TextUtils.equals("99", bean.code)) {
                            // Code "26" also needs an icon to get here, and is then listed only
                            // while cornerOnly is true.
                            if (TextUtils.equals("26", bean.code)) {
                                if (this.cornerOnly) {
                                    this.events.add(bean);
                                }
                            } else {
                                this.events.add(bean);
                            }
                        }
                    }
                }
                // A full notify is used because filtering can add or remove rows at any position.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Only a non-null, verified bean replaces the stored one. Any other input keeps the earlier
     * data and list.
     */
    public void notifyDataChanged(GuessLiveTimeLineBean guessLiveTimeLineBean, boolean requestSuccess) {
        if (!PatchProxy.proxy(new Object[]{guessLiveTimeLineBean, new Byte(requestSuccess ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 15386, new Class[]{GuessLiveTimeLineBean.class, Boolean.TYPE}, Void.TYPE).isSupported && guessLiveTimeLineBean != null && guessLiveTimeLineBean.verify()) {
            this.timeLineBean = guessLiveTimeLineBean;
            refreshEvents(guessLiveTimeLineBean);
        }
    }

    /**
     * Every row uses one view type and one layout. onBindViewHolder tells header, event and
     * closing rows apart by position alone.
     */
    public int getItemViewType(int position) {
        return VIEW_TYPE_EVENT;
    }
}
