/*
 * Shows the number-draw result area of a recommendation detail. setUp hides the view when the
 * entry has no id or its scheme is not display_selected. If result_num has items it lists them and
 * stops the countdown; otherwise it shows the opening section with result_gosh and either a
 * waiting label or a countdown to open_time. Items render through a GenericListAdapter on
 * flowResult, text items as rounded colored badges and the rest as images chosen by night mode.
 * init2 builds the binding and adapter, then calls initCountdown, so init2 must run before setUp
 * or resetCountdown.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.databinding.LayoutGuessNumberResultBinding;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.ui.adapters.guess.GenericListAdapter;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.views.guess.CountDownTicker;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

public class GuessNumberResultView extends BaseViewCell<GuessRecommendDetailEntry> {
    public static ChangeQuickRedirect changeQuickRedirect;

    LayoutGuessNumberResultBinding binding;
    private CountDownTicker countdown;

    public GuessNumberResultView(@NonNull Context context) {
        super(context);
    }

    public GuessNumberResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessNumberResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private GenericListAdapter adapter;
    private int cornerRadius;
    private boolean darkMode;

    private void initCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20215, new Class[0], void.class).isSupported) {
            return;
        }
        countdown = new CountDownTicker() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTick(long l, String[] parts) {
                if (PatchProxy.proxy(new Object[]{new Long(l), parts}, this, changeQuickRedirect, false, 20219,
                        new Class[]{long.class, String[].class}, void.class).isSupported) {
                    return;
                }
                // Ticks whose parts array is null or not exactly three long are ignored; otherwise
                // the parts fill hours, minutes and seconds in that order.
                if (parts == null || parts.length != 3) {
                    return;
                }
                binding.tvHour.setText(parts[0]);
                binding.tvMinute.setText(parts[1]);
                binding.tvSecond.setText(parts[2]);
            }
        };
        // Night mode is read once, so a later theme change does not switch item images until init2
        // runs again.
        darkMode = AppThemeModeManager.getInstance().isNightModeSaved();
        // 15 dp in pixels, the corner radius of every text badge.
        cornerRadius = ScreenUtils2.dpToPx(getContext(), 15);
    }

    public void resetCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20217, new Class[0], void.class).isSupported) {
            return;
        }
        countdown.cancel();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20214, new Class[0], void.class).isSupported) {
            return;
        }
        // Inflated without a parent and then added to this view, so the root gets default layout
        // params from addView.
        binding = LayoutGuessNumberResultBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());

        binding.flowResult.setAdapter(adapter = new GenericListAdapter<GuessRecommendDetailEntry.NumberItem>(R.layout.layout_guess_number_result_item) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindItemView(@NonNull View itemView, GuessRecommendDetailEntry.NumberItem item, ViewGroup parent, int position) {
                if (PatchProxy.proxy(new Object[]{itemView, item, parent, new Integer(position)}, this,
                        changeQuickRedirect, false, 20218,
                        new Class[]{View.class, GuessRecommendDetailEntry.NumberItem.class, ViewGroup.class, int.class},
                        void.class).isSupported) {
                    return;
                }
                ImageView imageView = itemView.findViewById(R.id.iv_number_result);
                TextView textView = itemView.findViewById(R.id.tv_number_result);
                // A non-empty t shows a text badge and hides the image; an empty or null t shows
                // the image instead.
                if (!TextUtils.isEmpty(item.t)) {
                    imageView.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(item.t);

                    try {
                        // A null c throws here and an unparsable one throws in Color.parseColor;
                        // both land in the catch, leaving the badge background as it was.
                        String colorKey = item.c.toLowerCase();
                        int color;
                        // blue and red are matched case-insensitively to theme colors; any other
                        // value must be a color string that Color.parseColor accepts.
                        if (TextUtils.equals(colorKey, "blue")) {
                            color = ThemeResolver.getThemeColor(GuessNumberResultView.this.getContext(), R.attr.attr_color_3563de_2e4fa6);
                        } else if (TextUtils.equals(colorKey, "red")) {
                            color = ThemeResolver.getThemeColor(GuessNumberResultView.this.getContext(), R.attr.attr_color_f44236_ac3830);
                        } else {
                            color = Color.parseColor(item.c);
                        }
                        textView.setBackground(new DrawableCreator.Builder()
                                .setCornersRadius(cornerRadius)
                                .setSolidColor(color)
                                .build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    // The n image is loaded in night mode and w otherwise.
                    ImageLoader.loadImage(imageView, darkMode ? item.n : item.w);
                }
            }
        });
        initCountdown();
    }

    @Override
    public void setUp(final GuessRecommendDetailEntry entry) {
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 20216,
                new Class[]{GuessRecommendDetailEntry.class}, void.class).isSupported) {
            return;
        }
        // entry and entry.data must be non-null; an empty id or a scheme with display_selected
        // false hides the whole view.
        if (TextUtils.isEmpty(entry.data.id)
                || !entry.data.scheme.display_selected) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            View view = binding.flowResult;
            // Once numbers exist the opening section hides, any running countdown is cancelled and
            // the list gets 10 dp of vertical padding.
            if (!CollectionUtils.isEmpty(entry.data.result_num)) {
                binding.llOpening.setVisibility(GONE);
                countdown.cancel();
                int padding = ScreenUtils2.dpToPx(getContext(), 10);
                binding.flowResult.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), padding);
                adapter.setItems(entry.data.result_num);
            } else {
                binding.llOpening.setVisibility(VISIBLE);
                // Without result numbers the list loses its vertical padding and shows
                // result_gosh.
                binding.flowResult.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), 0);
                adapter.setItems(entry.data.result_gosh);

                // An empty open_time or "0" means no known open time: the waiting label shows, the
                // time row hides and the countdown stops.
                if (TextUtils.isEmpty(entry.data.open_time)
                        || TextUtils.equals(entry.data.open_time, "0")) {
                    binding.tvNumberOpen.setText("开奖中…");
                    binding.llTime.setVisibility(View.GONE);
                    countdown.cancel();
                } else {
                    binding.tvNumberOpen.setText("开奖倒计时");
                    binding.llTime.setVisibility(View.VISIBLE);
                    // Any other open_time becomes the ticker's target before it starts.
                    countdown.setTargetTime(entry.data.open_time);
                    countdown.start();
                }
            }
        }
    }
}
