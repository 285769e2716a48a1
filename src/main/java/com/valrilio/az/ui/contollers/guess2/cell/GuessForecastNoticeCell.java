/*
 * Binds one notice entry into a card with title, relative publish time, team and tag badges, body
 * text, an optional image scaled to the card width, up to two rows of four odds labels, a flow
 * rate label and an optional match line. The constructor inflates the layout, fixes the content
 * width and the night-mode flag, then calls init2 to look up the views. setUp fills every view
 * from the entry, clearing reused odds text before writing, and delegates each odds cell to
 * setOdds. Every color string is parsed through Color.parseColor, and a parse failure leaves the
 * view's color unchanged.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessForecastNoticeEntity;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;

public class GuessForecastNoticeCell extends FrameLayout implements CellContract<GuessForecastNoticeEntity.ListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private TextView timeView;
    private TextView teamView;
    private CardView tagCard;
    private TextView tagView;
    private TextView contentView;
    private ImageView imageView;
    /**
     * Width available to the image: the screen width minus 40dp. The image height is derived from
     * it.
     */
    private final int contentWidth;
    private TextView rateView;
    private TextView odds1View;
    private TextView odds11View;
    private TextView odds12View;
    private TextView odds13View;
    private TextView odds2View;
    private TextView odds21View;
    private TextView odds22View;
    private TextView odds23View;
    private TextView matchTeamView;
    private TextView matchTimeView;
    private View matchLayout;

    /**
     * Read once from settings in the constructor, so a cell keeps this theme for every later bind.
     */
    private final boolean nightMode;

    public GuessForecastNoticeCell(@NonNull Context context) {
        this(context, null);
    }

    public GuessForecastNoticeCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessForecastNoticeCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_guess_forecast_notice, this);
        // Computed before init2 and before any bind, because setUp needs it to size the image.
        contentWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(context, 40);
        nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        // Called last, after inflate, so the view lookups find the inflated children.
        init2();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView = findViewById(R.id.tv_title);
        timeView = findViewById(R.id.tv_time);
        teamView = findViewById(R.id.tv_team);
        tagView = findViewById(R.id.tv_tag);
        tagCard = findViewById(R.id.cv_tag);
        contentView = findViewById(R.id.tv_content);
        imageView = findViewById(R.id.iv_image);
        rateView = findViewById(R.id.tv_rate);
        odds1View = findViewById(R.id.tv_odds1);
        odds11View = findViewById(R.id.tv_odds11);
        odds12View = findViewById(R.id.tv_odds12);
        odds13View = findViewById(R.id.tv_odds13);
        odds2View = findViewById(R.id.tv_odds2);
        odds21View = findViewById(R.id.tv_odds21);
        odds22View = findViewById(R.id.tv_odds22);
        odds23View = findViewById(R.id.tv_odds23);

        matchTeamView = findViewById(R.id.tv_match_team);
        matchTimeView = findViewById(R.id.tv_match_time);
        matchLayout = findViewById(R.id.ly_match);
    }

    @Override
    public void setUp(GuessForecastNoticeEntity.ListBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20108, new Class[]{GuessForecastNoticeEntity.ListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // setUp does not check data for null; callers must pass a non-null entry.
        titleView.setText(data.title);
        timeView.setText(DateTimeUtils.formatRelativeTime(data.publish_time));
        if (data.team != null && !TextUtils.isEmpty(data.team.title)) {
            teamView.setVisibility(VISIBLE);
            teamView.setText(data.team.title);
            // The team badge gets a text color, while the tag below gets a card background color.
            setTextColor(teamView, data.team.getColor(nightMode));
        } else {
            teamView.setVisibility(GONE);
        }
        if (data.tag != null && !TextUtils.isEmpty(data.tag.title)) {
            tagCard.setVisibility(View.VISIBLE);
            tagView.setText(data.tag.title);
            // A malformed tag color is printed and skipped, and the badge is still shown with its
            // text.
            try {
                tagCard.setCardBackgroundColor(Color.parseColor(data.tag.getColor(nightMode)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tagCard.setVisibility(View.GONE);
        }
        contentView.setText(data.content);
        // The image is shown only when it has a non-empty URL. The height is adjusted only when
        // both dimensions are positive, which also keeps the division below from dividing by zero.
        if (data.image != null && !TextUtils.isEmpty(data.image.url)) {
            ImageLoader.loadImage(imageView, data.image.url);
            if (data.image.w > 0 && data.image.h > 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // Multiplying before dividing keeps integer precision; for example, a content
                // width of 1000 with an 800 by 600 image gives 1000 * 600 / 800 = 750 pixels.
                layoutParams.height = contentWidth * data.image.h / data.image.w;
                imageView.setLayoutParams(layoutParams);
            }
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }

        // Cleared first because a reused cell may still show odds from an earlier entry, and a
        // missing row below would otherwise leave that text in place.
        odds1View.setText("");
        odds11View.setText("");
        odds12View.setText("");
        odds13View.setText("");
        odds2View.setText("");
        odds21View.setText("");
        odds22View.setText("");
        odds23View.setText("");
        if (data.odds != null) {
            // The first inner list fills the first row of four labels; any entries past index 3
            // are ignored.
            if (data.odds.size() > 0 && data.odds.get(0) != null) {
                List<GuessForecastNoticeEntity.TagBean> tagBeanList = data.odds.get(0);
                setOdds(odds1View, tagBeanList, 0);
                setOdds(odds11View, tagBeanList, 1);
                setOdds(odds12View, tagBeanList, 2);
                setOdds(odds13View, tagBeanList, 3);
            }
            // The second row fills only when a second non-null inner list exists; further lists
            // are not shown.
            if (data.odds.size() > 1 && data.odds.get(1) != null) {
                List<GuessForecastNoticeEntity.TagBean> tagBeanList = data.odds.get(1);
                setOdds(odds2View, tagBeanList, 0);
                setOdds(odds21View, tagBeanList, 1);
                setOdds(odds22View, tagBeanList, 2);
                setOdds(odds23View, tagBeanList, 3);
            }
        }
        if (data.flow != null && !TextUtils.isEmpty(data.flow.title)) {
            rateView.setVisibility(View.VISIBLE);
            rateView.setText(data.flow.title);
            setTextColor(rateView, data.flow.getColor(nightMode));
        } else {
            // INVISIBLE keeps the label's space so the layout around it does not shift when there
            // is no flow title.
            rateView.setVisibility(View.INVISIBLE);
        }
        // The match line is hidden only when both fields are empty; otherwise it shows the
        // subtitle and the show time.
        if (TextUtils.isEmpty(data.sub_title) && TextUtils.isEmpty(data.match_time)) {
            matchLayout.setVisibility(GONE);
        } else {
            matchLayout.setVisibility(VISIBLE);
            matchTeamView.setText(data.sub_title);
            matchTimeView.setText(data.show_time);
        }

    }

    public void setOdds(TextView textView, List<GuessForecastNoticeEntity.TagBean> list, int index) {
        if (PatchProxy.proxy(new Object[]{textView, list, new Integer(index)}, this, changeQuickRedirect, false, 20110, new Class[]{TextView.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null list, a short list or a null entry at this index all leave the label empty, so
        // index 3 of a three-entry list blanks the fourth label.
        if (list != null && list.size() > index && list.get(index) != null) {
            textView.setText(list.get(index).title);
            setTextColor(textView, list.get(index).getColor(nightMode));
        } else {
            textView.setText("");
        }
    }

    /**
     * Color.parseColor throws on a null or malformed string; the exception is printed and the
     * label keeps its earlier color.
     */
    public void setTextColor(TextView textView, String color) {
        if (PatchProxy.proxy(new Object[]{textView, color}, this, changeQuickRedirect, false, 20109, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            textView.setTextColor(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
