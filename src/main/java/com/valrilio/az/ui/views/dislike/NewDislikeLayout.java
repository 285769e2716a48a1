package com.valrilio.az.ui.views.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valrilio.az.databinding.LayoutNewDislikeReasonBinding;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of the dislike dialog: the labels a user can block by (left list, each shown as
 * the label prefix plus its title) and, for a label with finer reasons, those reasons (right
 * list, with a back row). A tap on a label without reasons, or on one reason, goes to the
 * {@link OnReasonClickListener} (the reason is the label's title when it has no sub reasons).
 */
public class NewDislikeLayout extends LinearLayout {

    public interface OnReasonClickListener {
        void onReasonClick(LabelBean.ListV2Bean labelBean, String reason);
    }

    private LayoutNewDislikeReasonBinding binding;
    private final List<LabelBean.ListV2Bean> labels = new ArrayList<>();
    private String labelPrefix;
    private boolean loggedIn;
    private String from;
    private String page;
    private String module;
    private OnReasonClickListener listener;

    public NewDislikeLayout(Context context) {
        this(context, null);
    }

    public NewDislikeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = LayoutNewDislikeReasonBinding.inflate(LayoutInflater.from(context), this);
        binding.recyclerView.setVisibility(GONE);
        binding.recyclerView2.setVisibility(GONE);
        binding.tvSure.setVisibility(GONE);
        binding.tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        reset();
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    /** The page and module names the statistics of this layout's taps use. */
    public void setPages(String page, String module) {
        this.page = page;
        this.module = module;
    }

    public String getPage() {
        return page;
    }

    public String getModule() {
        return module;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setOnReasonClickListener(OnReasonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the labels under the title. showReasons opens the first label's reasons at once
     * instead of the label list.
     */
    public void setData(String title, String labelPrefix, List<LabelBean.ListV2Bean> list, boolean loggedIn, boolean showReasons) {
        this.labelPrefix = labelPrefix == null ? "" : labelPrefix;
        this.loggedIn = loggedIn;
        labels.clear();
        if (list != null) {
            labels.addAll(list);
        }
        binding.tvTip.setText(title);
        if (showReasons && !labels.isEmpty() && !labels.get(0).getSub_list().isEmpty()) {
            showReasons(labels.get(0));
        } else {
            reset();
        }
    }

    /** Back to the label list, with no label open. */
    public void reset() {
        binding.llRight.removeAllViews();
        binding.llRight.setVisibility(GONE);
        binding.tvBack.setVisibility(GONE);
        binding.llLeft.removeAllViews();
        binding.llLeft.setVisibility(VISIBLE);
        for (final LabelBean.ListV2Bean label : labels) {
            TextView row = newRow(labelPrefix + label.getTitle());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (label.getSub_list().isEmpty()) {
                        notifyReason(label, label.getTitle());
                    } else {
                        showReasons(label);
                    }
                }
            });
            binding.llLeft.addView(row);
        }
    }

    private void showReasons(final LabelBean.ListV2Bean label) {
        binding.llLeft.setVisibility(GONE);
        binding.llRight.removeAllViews();
        binding.llRight.setVisibility(VISIBLE);
        binding.tvBack.setVisibility(VISIBLE);
        for (final String reason : label.getSub_list()) {
            TextView row = newRow(reason);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyReason(label, reason);
                }
            });
            binding.llRight.addView(row);
        }
    }

    private void notifyReason(LabelBean.ListV2Bean label, String reason) {
        if (listener != null) {
            listener.onReasonClick(label, reason);
        }
    }

    private TextView newRow(String text) {
        TextView row = new TextView(getContext());
        int pad = ScreenUtils2.dpToPx(getContext(), 12);
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setText(text);
        return row;
    }
}
