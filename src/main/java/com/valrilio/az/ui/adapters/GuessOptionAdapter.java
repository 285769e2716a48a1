/*
 * Shows the options of one guess item as rows, each with the option name, its odds, an optional
 * vote share with gold, and a success mark once the guess is opened and the option is the answer.
 * setItem stores the item, totals the option counts and works out whether the guess is opened and
 * clickable; until it is called getCount is 0. Clicks go to the GuessClickListener together with
 * the GuessData held in the Data1 wrapper; with no listener the buttons are greyed and get no
 * click handler.
 */
package com.valrilio.az.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.data.Data1;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.GuessData;
import com.valrilio.az.entries.detail.GuessData.GuessItem;
import com.valrilio.az.entries.detail.GuessData.Option;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.ThemeResolver;

public class GuessOptionAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setItem; getCount then reports 0, so getView is not asked for rows.
     */
    private GuessItem guessItem;
    private GuessClickListener listener;
    /**
     * True when the item status is "opened" or "re_opened".
     */
    private boolean isOpened;
    /**
     * Never null after the constructor; its value is passed on every option click.
     */
    private Data1<GuessData> guessData;

    //标识:列表是否可点击
    private boolean enabled = true;
    private LayoutInflater inflater;
    /**
     * When false, the percentage text and progress layout are hidden.
     */
    private boolean showProgress = true;
    private Context context;
    /**
     * Sum of optNum over the item's options, the denominator of each percentage.
     */
    private int totalOptionNum;


    public interface GuessClickListener {
        void onLoginRequired();

        void onOptionClicked(GuessData guessData, GuessItem item, Option option);
    }

    public GuessOptionAdapter(Context context, LayoutInflater inflater, Data1<GuessData> guessData, boolean showProgress, GuessClickListener listener) {
        this.listener = listener;
        // A null guessData is replaced by an empty Data1, so the click handler can call getValue1
        // without a null check.
        if (guessData == null) {
            this.guessData = new Data1<>();
        } else {
            this.guessData = guessData;
        }
        this.showProgress = showProgress;
        this.inflater = inflater;
        this.context = context;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3480, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return guessItem != null ? guessItem.items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Rows are not looked up through getItem; getView reads guessItem.items directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 3481, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        final View v;
        if (convertView == null) {
            v = inflater.inflate(R.layout.item_guess_option, parent, false);
        } else {
            v = convertView;
        }
        final Option option = guessItem.items.get(position);

        final TextView sureButton = (TextView) v.findViewById(R.id.item_guessOption_sure_button);
        final View button = v.findViewById(R.id.item_guess_btn);
        TextView infoTextView = (TextView) v.findViewById(R.id.item_guessOption_info_textView);
        ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.item_guessOption_progressBar);
        TextView progress_textView = (TextView) v.findViewById(R.id.item_guessOption_progress_textView);
        TextView odds_textView = (TextView) v.findViewById(R.id.item_guess_odds);
        ImageView guessSucc = (ImageView) v.findViewById(R.id.iv_left);
        // Concatenating with "" turns odds into its string form.
        odds_textView.setText(option.odds + "");
        sureButton.setText(option.optName);
        //无监听器时按钮不可点击
        if (listener == null) {
            sureButton.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff));
            odds_textView.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff));
            button.setBackgroundResource(ThemeResolver.getThemeResourceId(context, R.attr.unguess_button));
        } else {
            //对每个按钮设置点击事件
            sureButton.setTextColor(ThemeResolver.getThemeColor(context, R.attr.guess_button_text));
            odds_textView.setTextColor(ThemeResolver.getThemeColor(context, R.attr.attr_color_ffa604_ffc14f));
            button.setBackgroundResource(ThemeResolver.getThemeResourceId(context, R.attr.guess_button));
            // A recycled row may carry the selected state of an earlier click, so it is cleared on
            // each bind.
            button.setSelected(false);
            // The item and option are stored on the button so the click handler reads them back
            // from the clicked view.
            button.setTag(guessItem);
            button.setTag(R.id.tag_1, option);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3482, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        // The button is marked selected only when ConfigManager.hasAuthCookie() is
                        // true, but the listener is told of the click either way.
                        if (ConfigManager.hasAuthCookie()) {
                            v.setSelected(true);
                            button.setSelected(true);
                        }
                        GuessItem guessItem = (GuessItem) v.getTag();
                        Option guessOption = (Option) v.getTag(R.id.tag_1);
                        listener.onOptionClicked(guessData.getValue1(), guessItem, guessOption);
                    }
                }
            });
        }
        // Example: optNum 30 of totalOptionNum 120 gives st 25.0, shown as "25.0%  " then the gold
        // and " $ ", with the bar at 25; st 33.3 would set the bar to 33.
        double st = 0;
        if (showProgress) {
            infoTextView.setVisibility(View.VISIBLE);
            // With no votes at all st stays 0 instead of dividing by zero.
            if (totalOptionNum != 0) {
                st = option.optNum * 100.0 / totalOptionNum;
            }
            infoTextView.setText(
                    new StringBuffer()
                            .append(String.format("%.1f", st) + "%  ")
                            .append(option.gold)
                            .append(" $ ")
            );
            progress_textView.setText(String.format("%.1f", st) + "%");
            progressBar.setProgress((int) st);
        } else {
            infoTextView.setVisibility(View.GONE);
            v.findViewById(R.id.item_guessOption_progress_layout).setVisibility(View.GONE);
        }
        sureButton.setEnabled(enabled);
        // The mark shows only on the answer option of an opened guess; every other row hides it,
        // so recycled views do not keep it.
        if (isOpened && option.id.equals(guessItem.answer_id)) {
            guessSucc.setVisibility(View.VISIBLE);
        } else {
            guessSucc.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * Example: status "normal" with server time 1000 before a terminal time of 2000 gives enabled
     * true; any other status, or reaching the terminal time, gives false.
     */
    public void setItem(GuessItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 3478, new Class[]{GuessItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // 若状态不是 normal 或服务器时间已超过终止时间，则不可点击
        setItem(item, !"normal".equals(item.status) || ConfigManager.getServerTime() >= item.getTerminaltimeDate().getTime() ? false : true);
    }

    public void setItem(GuessItem item, boolean enabled) {
        if (PatchProxy.proxy(new Object[]{item, new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3479, new Class[]{GuessItem.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Does not call notifyDataSetChanged, so the list shows the new item only after a refresh.
        this.guessItem = item;
        // The total is reset and summed again on each call; options with optNum 30 and 90 give
        // 120.
        this.totalOptionNum = 0;
        for (Option option : item.items) {
            this.totalOptionNum = this.totalOptionNum + option.optNum;
        }
        this.isOpened = "opened".equals(item.status) || "re_opened".equals(item.status);
        this.enabled = enabled;
    }
}
