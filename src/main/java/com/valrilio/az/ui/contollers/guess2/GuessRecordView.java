/*
 * A horizontal row with a title and a trend list. setUp hides the whole row when the list is null
 * or empty. Otherwise it shows the given title, or a default when the title is empty, and fills a
 * new GuessReadHeadTrendAdapter with the items. isNark adds margins around the title, a themed
 * background and extra top padding.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.databinding.LayoutGuessRecordViewBinding;
import com.valrilio.az.ui.adapters.guess.GuessReadHeadTrendAdapter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class GuessRecordView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    LayoutGuessRecordViewBinding binding;

    public GuessRecordView(Context context) {
        super(context);
        // All four constructors route through initViews, so the binding exists however the view is
        // created.
        initViews();
    }

    public GuessRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GuessRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public GuessRecordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19632, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Inflating with this as the parent attaches the layout's children directly into this
        // LinearLayout.
        setOrientation(HORIZONTAL);
        binding = LayoutGuessRecordViewBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public void setUp(String title, List<String> list, boolean isNark) {
        if (PatchProxy.proxy(new Object[]{title, list, new Byte(isNark ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19633, new Class[]{String.class, List.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // An empty list hides the row and returns early. The VISIBLE call below restores the row
        // when a later call brings items.
        if (CollectionUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        binding.trendText.setText(TextUtils.isEmpty(title) ? "战绩走势" : title);
        // A new adapter is built on each call, so earlier items are dropped rather than merged.
        GuessReadHeadTrendAdapter trendAdapter = new GuessReadHeadTrendAdapter(getContext());
        trendAdapter.setItems(list);
        binding.trendRecycler.setAdapter(trendAdapter);
        // The extra styling is only applied here; nothing in this method resets it when a later
        // call passes false.
        if (isNark) {
            // The title's existing layout params are changed in place; dpToPx turns 6 dp into 12
            // px at density 2.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) binding.trendText.getLayoutParams();
            mlp.leftMargin = ScreenUtils2.dpToPx(getContext(), 6);
            mlp.rightMargin = ScreenUtils2.dpToPx(getContext(), 9);

            setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.bg_color_f7f9fb_121212));
            setPadding(getPaddingLeft(), ScreenUtils2.dpToPx(getContext(), 6), getPaddingRight(), getPaddingBottom());
        }
    }

}
