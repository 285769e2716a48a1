/*
 * Shows one guess scheme entry by hosting a single GuessAdapterViewHolder inside this FrameLayout
 * and routing its clicks. setParameter stores the source tag, match id, outer listener and a
 * timestamp. setUp builds the holder once, re-attaches and binds it, and installs a listener that
 * forwards each click outward before handling scheme clicks itself. vip and big_data schemes only
 * query the detail page's tab controller, while other schemes report an event and open
 * GuessReadRecommendActivity with the match context. The holder keeps the from value present when
 * it is built, so setParameter belongs before the first setUp.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessAdapterViewHolder;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.guess2.GuessIconResolver;
import com.valrilio.az.ui.contollers.guess2.GuessReadRecommendActivity;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.TabNames;
import com.valrilio.app.utils.StatisticsReporter;

public class GuessNormalSchemeCell extends FrameLayout implements CellContract<GuessSaishiEntry> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ViewGroup rootLayout;
    private GuessAdapterViewHolder viewHolder;

    private String from, matchId, fromTime;
    private GuessIconResolver resultChecker;
    private GuessAdapterViewHolder.ItemActionListener listener;

    public GuessNormalSchemeCell(@NonNull Context context) {
        this(context, null);
    }


    public GuessNormalSchemeCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public GuessNormalSchemeCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init2();
    }

    public void setParameter(String from, String matchId, GuessAdapterViewHolder.ItemActionListener listener) {
        // Each method here returns early when PatchProxy reports the call as supported, so the
        // redirected handler replaces the body.
        if (PatchProxy.proxy(new Object[]{from, matchId, listener}, this, changeQuickRedirect, false, 20209,
                new Class[]{String.class, String.class, GuessAdapterViewHolder.ItemActionListener.class},
                void.class).isSupported) {
            return;
        }
        this.from = from;
        this.matchId = matchId;
        // fromTime is whole seconds as a string, so 12345678 milliseconds becomes "12345"; it is
        // taken when parameters are set, not at click time.
        this.fromTime = String.valueOf(System.currentTimeMillis() / 1000);
        this.listener = listener;
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20208, new Class[0], void.class).isSupported) {
            return;
        }
        // getLayoutId is public and overridable, so a subclass can supply another container
        // layout, which must still contain guess_root.
        inflate(getContext(), getLayoutId(), this);
        rootLayout = findViewById(R.id.guess_root);
    }

    @Override
    public void setUp(GuessSaishiEntry data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20210,
                new Class[]{GuessSaishiEntry.class}, void.class).isSupported) {
            return;
        }
        // A null entry only hides the cell; the previous holder view and listener stay in place.
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The holder's itemView is reused across calls, so it is detached here first; adding a
        // view that still has a parent would throw.
        rootLayout.removeAllViews();
        // The holder is created once and keeps the from value current at that moment, even if
        // setParameter later changes it.
        if (viewHolder == null) {
            viewHolder = new GuessAdapterViewHolder(
                    getContext(),
                    from,
                    LayoutInflater.from(getContext()).inflate(getGuessItemLayoutId(), GuessNormalSchemeCell.this, false)
            );
            if (viewHolder.itemLine != null) {
                // INVISIBLE hides the item line while keeping its space in the layout.
                viewHolder.itemLine.setVisibility(View.INVISIBLE);
            }
        }
        if (resultChecker == null) {
            resultChecker = new GuessIconResolver(getContext());
        }

        rootLayout.addView(viewHolder.itemView);
        viewHolder.setMatchCallback(!data.ismMore4MatchHideIsClick(), data);
        viewHolder.setPosition(0);
        viewHolder.setEntry(data);
        // Result type 3 is used when the result is empty or GuessIconResolver returns -1 for it; a
        // result that resolves to an icon gets type 1.
        viewHolder.setResultType(TextUtils.isEmpty(data.getResult()) || resultChecker.resolveIcon(data.getResult()) == -1 ? 3 : 1);
        // A new listener is installed on every setUp, so clicks act on the entry from the latest
        // call.
        viewHolder.setItemActionListener(new GuessAdapterViewHolder.ItemActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUserClick(boolean isVideo, String source) {
                if (PatchProxy.proxy(new Object[]{new Byte(isVideo ? (byte) 1 : (byte) 0), source}, this,
                        changeQuickRedirect, false, 20211, new Class[]{boolean.class, String.class},
                        void.class).isSupported) {
                    return;
                }
                // The outer listener is read at click time, so one set after setUp still receives
                // clicks.
                if (listener != null) {
                    listener.onUserClick(isVideo, source);
                }
            }

            @Override
            public void onMoreClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20212, new Class[0], void.class).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onMoreClick();
                }
            }

            @Override
            public void onSchemeClick(GuessSaishiEntry item, boolean isOpenClick, boolean isBet, String schemeId) {
                if (PatchProxy.proxy(new Object[]{item, new Byte(isOpenClick ? (byte) 1 : (byte) 0),
                                new Byte(isBet ? (byte) 1 : (byte) 0), schemeId}, this, changeQuickRedirect, false, 20213,
                        new Class[]{GuessSaishiEntry.class, boolean.class, boolean.class, String.class},
                        void.class).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onSchemeClick(item, isOpenClick, isBet, schemeId);
                }
                // vip and big_data schemes stop here: no event is reported and no activity starts,
                // whatever context hosts the cell.
                if (TextUtils.equals("vip", data.getContent_type())
                        || TextUtils.equals("big_data", data.getContent_type())) {
                    // Only inside a DetailActivity, vip content calls hasTab with TAB_SLOT_3 and
                    // big_data with TAB_SLOT_4; the returned value is not used.
                    if (getContext() instanceof DetailActivity) {
                        DetailActivity detailActivity = (DetailActivity) getContext();
                        if (TextUtils.equals("vip", data.getContent_type())) {
                            DetailTabController controller = ManagerLocator.findTabController(detailActivity);
                            if (controller != null) {
                                controller.hasTab(TabNames.TAB_SLOT_3);
                            }
                        } else if (TextUtils.equals("big_data", data.getContent_type())) {
                            DetailTabController controller = ManagerLocator.findTabController(detailActivity);
                            if (controller != null) {
                                controller.hasTab(TabNames.TAB_SLOT_4);
                            }
                        }
                    }
                    return;
                }
                if (getContext() != null) {
                    StatisticsParams params = new StatisticsParams()
                            .setScheme_id(schemeId)
                            .setFrom(from);
                    // The click event is reported before the launch, carrying the scheme id and
                    // source tag.
                    StatisticsReporter.onEvent(from, "点击方案", params);
                    Intent intent = new Intent(getContext(), GuessReadRecommendActivity.class);
                    intent.putExtra("scheme_id", schemeId);
                    intent.putExtra("from", from);
                    intent.putExtra("from_time", fromTime);
                    intent.putExtra("match_id", matchId);
                    // match_url is taken from GuessUtils for the current context, not from the
                    // entry.
                    intent.putExtra("match_url", GuessUtils.getCurrentGuessId(getContext()));
                    // pre_from and from_tab are added only when the cell sits in a DetailActivity;
                    // elsewhere the reader gets just the first five extras.
                    if (getContext() instanceof DetailActivity) {
                        DetailActivity detailActivity = (DetailActivity) getContext();
                        intent.putExtra("pre_from", detailActivity.getIntentFrom());
                        intent.putExtra("from_tab", detailActivity.getCurrentPageKey());
                    }
                    getContext().startActivity(intent);

                }
            }
        });

    }

    public int getLayoutId() {
        return R.layout.layout_guess_normal_view;
    }

    public int getGuessItemLayoutId() {
        return R.layout.adapter_item_expert_commend6;
    }
}
