/*
 * Shows a match-period line built from a formatted match date and athlete names, a row of
 * overlapping athlete logos, and either a play button or a collection label. bindDetail formats
 * the date, chooses which button to show and wraps the head section's athlete entries as
 * LiveAthleteInfo before passing them to setAthletes. setAthletes stores the athletes, builds the
 * period text and gives a reversed copy to the logo adapter. setUp later rewrites that text with
 * the item's period_cn, relying on periodText and formattedDate from those earlier calls. Button
 * clicks go to listeners set by the owner, and each logo opens its redirect URL as a local page or
 * in WebActivity.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DetailHeadSection;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.live.LiveAthleteInfo;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearAdapter;
import com.valrilio.az.ui.views.linear.LinearHorizontalLayout;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AthleteDataCustomCell extends FrameLayout implements CellContract<LiveItem>, View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the last non-empty list passed to setAthletes, in the order it was given.
     */
    private final List<LiveAthleteInfo> athletes = new ArrayList<>(2);
    private final Context context;
    private TextView playButton;
    private TextView collectionButton;
    private TextView athleteNameView;
    /**
     * Starts empty, so calling setUp before setAthletes shows either an empty line or the period
     * followed by " / ".
     */
    private String periodText = "";
    /**
     * Null until bindDetail runs; setUp uses its emptiness to choose between prefixing and
     * replacing.
     */
    private String formattedDate;
    private LinearHorizontalLayout<LiveAthleteInfo> athleteLogoList;
    private LinearAdapter<LiveAthleteInfo> athleteAdapter;
    private OnPlayClickListener itemClickListener;
    private OnVisibilityChangedListener collectionClickListener;

    public AthleteDataCustomCell(@NonNull Context context) {
        this(context, null);
    }

    public AthleteDataCustomCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AthleteDataCustomCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflate(context, R.layout.layout_athlete_data_custom_cell_b, this);
        // This is stored before init2 because the logo adapter is built from it.
        this.context = context;
        init2();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15873, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        playButton = findViewById(R.id.btn_play_button);
        collectionButton = findViewById(R.id.tv_collection_athlete_custom);
        athleteLogoList = findViewById(R.id.lhl_athlete_logo);
        athleteNameView = findViewById(R.id.tv_athlete_name);
        playButton.setOnClickListener(this);
        collectionButton.setOnClickListener(this);
        // The adapter is created here but is attached to athleteLogoList only in setAthletes.
        athleteAdapter = new AthleteLogoAdapter(context);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setUp(LiveItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 15876, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }
        // There are three cases. With no period_cn, periodText is shown unchanged. With no
        // formattedDate, the period is prefixed, so "Q3" gives "Q3 / Ann / Bob". Otherwise the
        // date is replaced, so "05-12 / Ann / Bob" becomes "Q3 / Ann / Bob"; replace swaps every
        // occurrence of the date text.
        if (TextUtils.isEmpty(item.period_cn)) {
            athleteNameView.setText(periodText);
        } else if (TextUtils.isEmpty(formattedDate)) {
            athleteNameView.setText(item.period_cn + " / " + periodText);
        } else {
            athleteNameView.setText(periodText.replace(formattedDate, item.period_cn));
        }
    }

    public void bindDetail(DetailObject detailObject, boolean isCollection, String athleteName) {
        if (PatchProxy.proxy(new Object[]{detailObject, new Byte(isCollection ? (byte) 1 : (byte) 0), athleteName}, this, changeQuickRedirect, false, 15874, new Class[]{DetailObject.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // formattedDate must be set before setAthletes runs, because that method seeds its text
        // builder with it.
        formattedDate = DateUtils2.parseDate(detailObject.getMatchDate());
        // Collection mode hides the play button and shows athleteName on the collection button, or
        // hides that button too when the name is empty. Otherwise only the play button is made
        // visible, and the collection button keeps its earlier visibility.
        if (isCollection) {
            playButton.setVisibility(GONE);
            if (TextUtils.isEmpty(athleteName)) {
                collectionButton.setVisibility(GONE);
            } else {
                collectionButton.setVisibility(VISIBLE);
                collectionButton.setText(athleteName);
            }
        } else {
            playButton.setVisibility(VISIBLE);
        }
        List<LiveAthleteInfo> athleteInfoList = new ArrayList<>();
        DetailHeadSection headSection = detailObject.head_section;
        if (headSection != null) {
            List<LiveAthleteInfo.Info> athletes = headSection.athletes;
            if (athletes != null) {
                // Null entries are skipped. If the head section or its list is null, the empty
                // result makes setAthletes return early, so the previous logos and text remain.
                for (LiveAthleteInfo.Info item : athletes) {
                    if (item != null) {
                        LiveAthleteInfo info = new LiveAthleteInfo();
                        info.info = item;
                        athleteInfoList.add(info);
                    }
                }

            }
        }
        setAthletes(athleteInfoList);
    }

    public void setAthletes(List<LiveAthleteInfo> item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 15875, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty input leaves the stored athletes, the adapter data and the text all
        // unchanged.
        if (item == null || item.isEmpty()) {
            return;
        }
        athletes.clear();
        athletes.addAll(item);
        // Each athlete appends " / " and its name, and a missing name appends the text "null".
        // With date "05-12" and athletes Ann and Bob, the builder holds "05-12 / Ann / Bob".
        StringBuilder builder = new StringBuilder(formattedDate);
        List<LiveAthleteInfo> dataList;
        if (athletes.isEmpty()) {
            athleteAdapter.setData(new ArrayList<>());
        } else {
            for (LiveAthleteInfo athlete : athletes) {
                String athleteName = null;
                LiveAthleteInfo.Info info = athlete.info;
                if (info != null) {
                    athleteName = info.name;
                }
                builder.append(" / ");
                builder.append(athleteName);
            }
            dataList = new ArrayList<>(athletes);
            // The adapter gets a reversed copy, so the logos appear in the opposite order to the
            // names while athletes keeps the original order.
            Collections.reverse(dataList);
            athleteAdapter.setData(dataList);
        }
        athleteLogoList.setAdapter(athleteAdapter);
        String period;
        // With no date the builder starts " / Ann / Bob", and replaceFirst drops the leading
        // separator to give "Ann / Bob"; " / " contains no regex metacharacters.
        if (TextUtils.isEmpty(formattedDate)) {
            period = builder.toString().replaceFirst(" / ", "");
        } else {
            period = builder.toString();
        }
        // periodText is stored so that setUp can later substitute period_cn for formattedDate
        // within it.
        periodText = period;
        athleteNameView.setText(period);
    }

    public void setPlayButtonText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 15877, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (playButton != null) {
            playButton.setText(text);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15878, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == playButton) {
            if (itemClickListener != null) {
                itemClickListener.onPlayClick();
            }
        } else if (view == collectionButton) {
            if (collectionClickListener != null) {
                // A click on the collection button always reports false to its listener.
                collectionClickListener.onVisibilityChanged(false);
            }
        }
    }

    public void setOnItemClickListener(OnPlayClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnCollectionClickListener(OnVisibilityChangedListener listener) {
        this.collectionClickListener = listener;
    }

    public interface OnPlayClickListener {
        void onPlayClick();
    }

    public static class AthleteLogoAdapter extends LinearAdapter<LiveAthleteInfo> {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 7dp, applied as a negative end margin so that neighbouring logos overlap.
         */
        private final int itemMargin;
        private final int borderWidth;

        public AthleteLogoAdapter(Context context) {
            super(context);
            itemMargin = ScreenUtils2.dpToPx(context, 7);
            // The 1dp pixel value is scaled by 1.5 and truncated; for example 3px becomes 4.5 and
            // then 4.
            borderWidth = (int) (ScreenUtils2.dpToPx(context, 1) * 1.5);
        }

        @Override
        public void bindView(int position, LiveAthleteInfo t, View itemView) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), t, itemView}, this, changeQuickRedirect, false, 15879, new Class[]{Integer.TYPE, LiveAthleteInfo.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            CircleImageView teamLogo = itemView.findViewById(R.id.iv_athlete_logo);
            if (teamLogo.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) teamLogo.getLayoutParams();
                // Overlap logos except the last one
                int margin1 = getItemCount() - 1 != position ? -itemMargin : 0;
                margin.setMarginEnd(margin1);
                teamLogo.setLayoutParams(margin);
            }

            teamLogo.setBorderColor(context.getResources().getColor(R.color.color_ffffff));
            teamLogo.setBorderWidth(borderWidth);
            String logo = null;
            String commentRedirect = null;
            LiveAthleteInfo.Info info = t.info;
            if (info != null) {
                logo = info.logo;
                commentRedirect = info.redirect;
            }
            // This is called even when there is no redirect, and the null listener then clears any
            // listener set on the view earlier.
            bindClick(teamLogo, commentRedirect);
            ImageLoader.loadImage(teamLogo.getContext(), teamLogo, logo, ImageLoader.lightSetting);
        }

        private void bindClick(View view, String redirectUrl) {
            if (PatchProxy.proxy(new Object[]{view, redirectUrl}, this, changeQuickRedirect, false, 15880, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            OnClickListener clickListener = null;
            if (!TextUtils.isEmpty(redirectUrl)) {
                clickListener = v -> {
                    if (PatchProxy.proxy(new Object[]{redirectUrl, v}, this, changeQuickRedirect, false, 15881, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (context == null) {
                        return;
                    }
                    // If openLocalPage returns true, it has handled the URL; otherwise the URL
                    // opens in WebActivity under the web_parameter extra, and
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context.
                    if (WebToAppPage.openLocalPage(context, redirectUrl, "综合内页")) {
                        return;
                    }
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("web_parameter", new WebParameter(redirectUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                };
            }
            if (view != null) {
                view.setOnClickListener(clickListener);
            }
        }

        @Override
        public int getLayoutId() {
            // bindView expects this layout to contain a CircleImageView with id iv_athlete_logo.
            return R.layout.item_athlete_header_logo;
        }
    }
}
