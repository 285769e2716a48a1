/*
 * Bottom sheet listing leagues as plain text rows. onCreate copies the list from the hosting
 * GuessDigitalModelActivity, sets the title and cancel texts, and attaches a RecyclerView adapter
 * that reads the leagues field directly.
 */
package com.valrilio.az.ui.views.guess;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessForecastHeaderEntity;
import com.valrilio.az.ui.contollers.guess2.GuessDigitalModelActivity;
import com.valrilio.az.ui.views.bottompopupview.BottomPopupView;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with the leagues the digital model is good at, read from the hosting model page;
 * the cancel text closes it.
 */
public class GuessDigitBottomUpView extends BottomPopupView {
    /**
     * Filled in onCreate before the adapter is attached, so no change notification is needed;
     * stays empty when the context is not that activity.
     */
    private final List<GuessForecastHeaderEntity.GoodAtBean> leagues = new ArrayList<>();

    public GuessDigitBottomUpView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_guess_bottom_up_recyclerview;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (getContext() instanceof GuessDigitalModelActivity) {
            leagues.addAll(((GuessDigitalModelActivity) getContext()).getGoodAtLeagues());
        }
        TextView titleView = findViewById(R.id.tv_title);
        // Each lookup is null-checked, so a layout lacking one of these ids skips that part.
        if (titleView != null) {
            titleView.setText("擅长联赛");
        }
        TextView cancelView = findViewById(R.id.tv_cancel);
        if (cancelView != null) {
            cancelView.setText("取消");
            cancelView.setOnClickListener(v -> dismiss());
        }
        RecyclerView list = findViewById(R.id.recycle_view);
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // Rows are built in code, not inflated: a TextView with 12 dp padding on every
                    // side and the themed text colour.
                    TextView view = new TextView(parent.getContext());
                    int pad = ScreenUtils2.dpToPx(parent.getContext(), 12);
                    view.setPadding(pad, pad, pad, pad);
                    view.setTextColor(ThemeResolver.getThemeColor(parent.getContext(), R.attr.text_color_333333_d9ffffff));
                    // The empty subclass exists because RecyclerView.ViewHolder is abstract; no
                    // fields are needed since onBindViewHolder casts itemView.
                    return new RecyclerView.ViewHolder(view) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText(leagues.get(position).title);
                }

                @Override
                public int getItemCount() {
                    return leagues.size();
                }
            });
        }
    }
}
