/*
 * Renders vote cards and submits votes. For each vote item, the outer adapter fills the card's
 * title, type, count, status and deadline, builds a fresh VoteChoiceAdapter for the choices, and
 * wires the submit button to a VoteClickListener. The choice adapter keeps the user's picks and
 * draws each choice either as a selectable highlight or as a result. A VoteSubmitTask sends the
 * vote, writes the server's reply into the VoteObjectItem, restyles the button and switches the
 * choice adapter into result mode. currentTask is shared with VoteSubmitRunnable so that a new
 * submit cancels an unfinished one.
 */
package com.valrilio.az.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.vote.VoteListItem;
import com.valrilio.az.entries.vote.VoteObjectItem;
import com.valrilio.az.entries.vote.VoteOkObject;
import com.valrilio.az.ui.views.ListenLoginLayout;
import com.valrilio.az.ui.views.NewsVoteCell;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class VoteObjectAdapter extends LinearAdapter2<VoteObjectItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Given by the creator; VoteClickListener appends a vote suffix to it when it opens the login
     * dialog.
     */
    final String sourceTag;
    /**
     * Latest submit task, null until the first submit. VoteSubmitRunnable cancels it if it is
     * unfinished before storing a new one, and cancelTask does the same on demand.
     */
    AsyncTask<?, ?, ?> currentTask;

    public VoteObjectAdapter(Context context, String sourceTag) {
        super(context);
        this.sourceTag = sourceTag;
    }

    public void cancelTask() {
        // When a hot patch is installed in changeQuickRedirect and handles this call, isSupported
        // is true and the original body is skipped. Many methods here open with this same guard.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3793, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancels only a task that exists and has not finished; before any submit this does
        // nothing.
        if (this.currentTask != null && this.currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.currentTask.cancel(true);
        }
    }

    @Override // com.valrilio.az.ui.views.linear.LinearAdapter2
    public int getLayoutId() {
        return R.layout.layout_news_vote;
    }

    /**
     * Binds one vote card. Raw string fields are turned into flags and numbers first: showResult
     * "1", type "multi", and num and max_select parsed with a default of 0. These values then
     * drive the labels, the choice adapter's mode and the submit listener.
     */
    @Override // com.valrilio.az.ui.views.linear.LinearAdapter2
    public void bindView(int position, VoteObjectItem item, View rootView) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), item, rootView}, this, changeQuickRedirect, false, 3790, new Class[]{Integer.TYPE, VoteObjectItem.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView voteTitle = (TextView) rootView.findViewById(R.id.item_vote_title_textview);
        ListenLoginLayout listenLoginLayout = (ListenLoginLayout) rootView.findViewById(R.id.item_vote_parent_layout);
        TextView numText = (TextView) rootView.findViewById(R.id.item_vote_num_textview);
        TextView timeText = (TextView) rootView.findViewById(R.id.item_vote_time_textview);
        LinearVerticalLayout choiceLayout = (LinearVerticalLayout) rootView.findViewById(R.id.item_vote_content_recyclerView);
        TextView voteButton = (TextView) rootView.findViewById(R.id.item_vote_button);
        TextView choiceType = (TextView) rootView.findViewById(R.id.tv_choice_type);
        TextView multiType = (TextView) rootView.findViewById(R.id.tv_multi_choice);
        TextView voteStatus = (TextView) rootView.findViewById(R.id.tv_vote_status);
        // Any exception in the steps below is printed and swallowed, so the card stays bound only
        // up to the failing step.
        try {
            // The showVoteNumber flag is passed to the choice adapter as its disabled argument.
            // When it is true, choices are drawn as results instead of being selectable.
            boolean showVoteNumber = TextUtils.equals("1", item.showResult);
            boolean isMultiType = TextUtils.equals("multi", item.type);
            // A missing or unparseable num or max_select becomes 0. A maxSelect of 0 means the
            // choice adapter applies no selection limit.
            int voteNum = ParseUtils.parseIntOrDefault(item.num, 0);
            int maxSelect = ParseUtils.parseIntOrDefault(item.max_select, 0);
            voteTitle.setText(item.title);
            if (isMultiType) {
                choiceType.setText("多选");
                multiType.setVisibility(View.VISIBLE);
                // The hint shows the raw max_select text, while the limit that is enforced uses
                // the parsed maxSelect.
                multiType.setText(String.format("最多选择%s项", item.max_select));
            } else {
                choiceType.setText("单选");
                multiType.setVisibility(View.GONE);
            }
            // %1s only sets a minimum width of one, so item.num is printed as given.
            numText.setText(String.format("%1s人参与", item.num));
            voteStatus.setText(getStatusText(item.status));
            timeText.setText(String.format("截止时间：%s", item.end_time));
            // A new choice adapter on each bind starts with an empty selection, so any picks are
            // dropped when the card is rebound.
            VoteChoiceAdapter choiceAdapter = new VoteChoiceAdapter(getContext());
            choiceAdapter.setItems(item.list);
            // checkListItem is the list of choices already voted, and bindCell marks a choice
            // voted when its id appears there. voteNum becomes the adapter's cellPosition, which
            // is passed to every cell.
            choiceAdapter.setDataWithMax(item.checkListItem, voteNum, showVoteNumber, isMultiType, maxSelect);
            choiceLayout.setAdapter(choiceAdapter);
            styleButton(voteButton, item.btnText, item.btnEnable);
            // The listener captures this card's choice adapter and views, so the submit task
            // updates exactly this card.
            voteButton.setOnClickListener(new VoteClickListener(this, choiceAdapter, item, voteButton, numText, voteStatus, listenLoginLayout));
            listenLoginLayout.startListen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps status "1" to the in-progress text and "2" to the ended text. Any other value,
     * including null, gives an empty string.
     */
    private String getStatusText(String status) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 3791, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.equals(status, "1")) {
            return "投票进行中";
        }
        if (TextUtils.equals(status, "2")) {
            return "投票已结束";
        }
        return "";
    }

    /**
     * Sets the text and enabled state, then builds a new background with 20 dp corners. It runs
     * both on bind and after a vote, using the server's button text and flag.
     */
    public void styleButton(final TextView button, String btnText, final boolean enable) {
        if (PatchProxy.proxy(new Object[]{button, btnText, new Byte(enable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3792, new Class[]{TextView.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        button.setText(btnText);
        button.setEnabled(enable);
        DrawableCreator.Builder builder = new DrawableCreator.Builder();
        builder.setCornersRadius(ScreenUtils2.dpToPx(getContext(), 20));
        // Enabled uses the theme's primary color with a light text color; disabled uses the
        // divider color with a muted text color. All colors are resolved from theme attributes, so
        // they follow the current theme.
        if (enable) {
            builder.setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830));
            button.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_ffffff_ffffff));
        } else {
            builder.setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.divider_color_efefef_333333));
            button.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_7b7e86_a6ffffff));
        }
        button.setBackground(builder.build());
    }

    /**
     * Binds one row per choice and tracks which choices the user picked. In selectable mode a tap
     * toggles a choice under single- or multi-select rules. In disabled mode the rows show vote
     * results.
     */
    public static class VoteChoiceAdapter extends LinearAdapter2<VoteListItem> implements ListenLoginLayout.LoginCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Choices already voted, set by setData or setDataWithMax; bindCell compares each row's id
         * against this list.
         */
        List<VoteListItem> items;
        private boolean multiSelect;
        /**
         * Cell of the row being bound. bindView reassigns it before calling bindCell, which draws
         * into it, so bindCell must run right after that assignment.
         */
        NewsVoteCell newsVoteCell;
        private boolean disabled;
        private boolean needAnim;
        /**
         * The user's picks, matched by object. getSelectedItems returns this same list, and
         * contains and remove depend on VoteListItem equality.
         */
        private final List<VoteListItem> selectedItems = new ArrayList();
        /**
         * Despite its name, holds the vote count passed in as number and forwarded to each cell as
         * voteNum.
         */
        private int cellPosition = 0;
        /**
         * Limit for multi-select; 0 or less means no limit.
         */
        private int maxSelect = 0;

        public List<VoteListItem> getSelectedItems() {
            return this.selectedItems;
        }

        public VoteChoiceAdapter(Context context) {
            super(context);
        }

        @Override // com.valrilio.az.ui.views.linear.LinearAdapter2
        public int getLayoutId() {
            return R.layout.layout_news_vote_item;
        }

        @Override // com.valrilio.az.ui.views.linear.LinearAdapter2
        public void bindView(int position, VoteListItem item, View rootView) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), item, rootView}, this, changeQuickRedirect, false, 3797, new Class[]{Integer.TYPE, VoteListItem.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            this.newsVoteCell = (NewsVoteCell) rootView.findViewById(R.id.vote_cell);
            this.newsVoteCell.setNeedAnim(this.needAnim);
            // Draws the row from the current state. rootView's enabled state mirrors the mode, so
            // it is disabled in result mode.
            bindCell(item, this.cellPosition, this.disabled);
            rootView.setEnabled(!this.disabled);
            this.newsVoteCell.setOnVoteClickListener(new NewsVoteCell.VoteClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.valrilio.az.ui.views.NewsVoteCell.VoteClickListener
                public void onVoteClick(VoteListItem item2) {
                    if (PatchProxy.proxy(new Object[]{item2}, this, changeQuickRedirect, false, 3801, new Class[]{VoteListItem.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // In multi-select, a tap toggles the choice when below the limit or when there
                    // is no limit. At the limit, tapping a picked choice removes it and tapping a
                    // new one shows the limit toast. Example with maxSelect 2 and A and B picked:
                    // tapping C shows the toast and keeps A and B, while tapping A leaves only B.
                    if (VoteChoiceAdapter.this.multiSelect) {
                        if (VoteChoiceAdapter.this.maxSelect <= 0 || VoteChoiceAdapter.this.selectedItems.size() < VoteChoiceAdapter.this.maxSelect) {
                            if (VoteChoiceAdapter.this.selectedItems.contains(item2)) {
                                VoteChoiceAdapter.this.selectedItems.remove(item2);
                            } else {
                                VoteChoiceAdapter.this.selectedItems.add(item2);
                            }
                        } else {
                            if (!VoteChoiceAdapter.this.selectedItems.contains(item2)) {
                                ToastUtils.show(VoteChoiceAdapter.this.getContext(), String.format("最多可选择%s项", Integer.valueOf(VoteChoiceAdapter.this.maxSelect)));
                            }
                            VoteChoiceAdapter.this.selectedItems.remove(item2);
                        }
                    } else if (VoteChoiceAdapter.this.selectedItems.contains(item2)) {
                        VoteChoiceAdapter.this.selectedItems.clear();
                    } else {
                        VoteChoiceAdapter.this.selectedItems.clear();
                        VoteChoiceAdapter.this.selectedItems.add(item2);
                    }
                    // Rebinding every row lets bindCell redraw all highlights from selectedItems.
                    VoteChoiceAdapter.this.notifyDataSetChanged();
                }
            });
        }

        // Shows the selection state while the choice is still selectable, otherwise the vote result.
        public void bindCell(VoteListItem voteListItem, int voteNum, boolean disable) {
            boolean voted = true;
            if (PatchProxy.proxy(new Object[]{voteListItem, new Integer(voteNum), new Byte(disable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3798, new Class[]{VoteListItem.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Result mode applies when the choice has no sid or the adapter is disabled. Otherwise
            // the row is drawn as a highlight that is on while the choice is in selectedItems.
            if (TextUtils.isEmpty(voteListItem.sid) || disable) {
                // A choice counts as voted if its own voted flag is set or its id matches an id in
                // items. TextUtils.equals treats two null ids as equal.
                if (!voteListItem.voted) {
                    voted = false;
                    for (int index = 0; index < this.items.size(); index++) {
                        if (TextUtils.equals(voteListItem.id, this.items.get(index).id)) {
                            voted = true;
                            break;
                        }
                    }
                }
                this.newsVoteCell.bindVoteItem(voted, voteListItem, voteNum);
                return;
            }
            this.newsVoteCell.bindHighlight(this.selectedItems.contains(voteListItem), voteListItem);
        }

        /**
         * Used after a successful vote. Unlike setDataWithMax, it stores the list exactly as
         * passed and leaves maxSelect unchanged.
         */
        public void setData(List<VoteListItem> list, int number, boolean dis, boolean multiSelect) {
            this.cellPosition = number;
            this.disabled = dis;
            this.multiSelect = multiSelect;
            this.items = list;
        }

        /**
         * A null list becomes an empty one, so the id loop in bindCell always has a list to walk.
         */
        public void setDataWithMax(List<VoteListItem> list, int number, boolean dis, boolean multiSelect, int maxSelect) {
            if (PatchProxy.proxy(new Object[]{list, new Integer(number), new Byte(dis ? (byte) 1 : 0), new Byte(multiSelect ? (byte) 1 : 0), new Integer(maxSelect)}, this, changeQuickRedirect, false, 3799, new Class[]{List.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            this.cellPosition = number;
            this.disabled = dis;
            this.multiSelect = multiSelect;
            this.items = list == null ? new ArrayList() : list;
            this.maxSelect = maxSelect;
        }

        /**
         * bindView reads this for every row, so only rows bound while it is true get animated
         * cells.
         */
        public void setNeedAnim2(boolean needAnim2) {
            this.needAnim = needAnim2;
        }

        /**
         * Empties the voted list and sets the mode fields fresh.
         */
        public void resetData(int number, boolean dis, boolean multiSelect, int maxSelect) {
            if (PatchProxy.proxy(new Object[]{new Integer(number), new Byte(dis ? (byte) 1 : 0), new Byte(multiSelect ? (byte) 1 : 0), new Integer(maxSelect)}, this, changeQuickRedirect, false, 3800, new Class[]{Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            setDataWithMax(new ArrayList(), number, dis, multiSelect, maxSelect);
        }

        @Override // com.valrilio.az.ui.views.ListenLoginLayout.LoginCallback
        public void onLoginSuccess(String curId) {
        }
    }

    /**
     * An inner class, so it can call the outer styleButton and getStatusText and reach the outer
     * context. Its result callback writes into the item and views captured at click time.
     */
    public class VoteSubmitTask extends AsyncTask<Void, Void, VoteOkObject> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final VoteChoiceAdapter choiceAdapter;
        private final String voteId;
        private final TextView voteButton;
        List<VoteListItem> selectedItems;
        private TextView numText;
        private TextView voteStatus;
        private VoteObjectItem item;

        public VoteSubmitTask(String voteId, VoteChoiceAdapter choiceAdapter, TextView voteButton, List<VoteListItem> selectedItems, TextView numText, VoteObjectItem item, TextView voteStatus) {
            this.voteId = voteId;
            this.choiceAdapter = choiceAdapter;
            this.voteButton = voteButton;
            this.selectedItems = selectedItems;
            this.numText = numText;
            this.item = item;
            this.voteStatus = voteStatus;
        }

        @Override // com.valrilio.app.utils.AsyncTask
        public VoteOkObject doInBackground(Void... params) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 3802, new Class[]{Void[].class}, VoteOkObject.class);
            if (proxy.isSupported) {
                return (VoteOkObject) proxy.result;
            }
            try {
                return new Gson().fromJson(HttpUtils.get(new StringBuilder().append("http://vote.example/vote/click/").append(this.voteId).toString(), null), VoteOkObject.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override // com.valrilio.app.utils.AsyncTask
        public void onPostExecute(VoteOkObject result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 3803, new Class[]{VoteOkObject.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null result means the request or the parsing failed.
            if (result == null) {
                ToastUtils.show(App.getContext(), "网络情况不好，请稍后再试");
                return;
            }
            // Any server message is shown, even when the vote did not succeed.
            if (!TextUtils.isEmpty(result.info)) {
                ToastUtils.show(VoteObjectAdapter.this.context, result.info);
            }
            // Only a success status that carries both data and subject changes state; any other
            // reply stops after the message toast.
            if ("success".equals(result.status) && result.data != null && result.data.subject != null) {
                // Despite its name, this holds the server's new participant count; an unparseable
                // value becomes 0.
                int oldVoteNum = ParseUtils.parseIntOrDefault(result.data.subject.num, 0);
                // Updates the item so that a later bindView of this card shows the voted state,
                // the user's picks and the server's result list.
                this.item.copyVoteObjectItem(result.data.subject);
                this.item.checkListItem = this.selectedItems;
                this.item.list = result.data.list;
                VoteObjectAdapter.this.styleButton(this.voteButton, result.data.subject.btnText, result.data.subject.btnEnable);
                this.numText.setText(String.format("%s人参与", Integer.valueOf(oldVoteNum)));
                this.voteStatus.setText(VoteObjectAdapter.this.getStatusText(this.item.status));
                // Switches the choice adapter to result mode: the picks become the voted list, the
                // count becomes each cell's voteNum, rows are disabled, and single-select rules
                // apply.
                this.choiceAdapter.setData(this.selectedItems, oldVoteNum, true, false);
                this.choiceAdapter.setItems(result.data.list);
                // needAnim is read in bindView; it is set only around this refresh and cleared
                // right after.
                this.choiceAdapter.setNeedAnim2(true);
                this.choiceAdapter.notifyDataSetChanged();
                this.choiceAdapter.setNeedAnim2(false);
            }
        }
    }
}
