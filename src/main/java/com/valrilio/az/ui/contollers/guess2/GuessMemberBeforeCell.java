/*
 * Card that shows pre-match notes for the home and visiting sides from a GuessMemberEntity. The
 * constructors inflate the layout into the card and then look up its child views. setUp sets the
 * title from item.title and hides the whole card unless vip_data.before_information has a home or
 * a visit side. Each side shown gets its title plus an HTML text made from its "good" lines
 * followed by its "bad" lines.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberDataEntity;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.ui.callback.CellContract;

public class GuessMemberBeforeCell extends FrameLayout implements CellContract<GuessMemberEntity> {

    private TextView titleView;
    private LinearLayout homeInfoLayout;
    private TextView homeTitleView;
    private TextView homeInfoView;
    private LinearLayout visitInfoLayout;
    private TextView visitTitleView;
    private TextView visitInfoView;

    public GuessMemberBeforeCell(@NonNull Context context) {
        this(context, null);
    }

    public GuessMemberBeforeCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessMemberBeforeCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init2 must run after inflate, since the views it looks up only exist once the layout is
        // added to this card.
        inflate(context, R.layout.layout_guess_member_before, this);
        init2();
    }

    @Override
    public void init2() {

        titleView = findViewById(R.id.tv_title);
        homeInfoLayout = findViewById(R.id.ly_home);
        homeTitleView = findViewById(R.id.tv_home);
        homeInfoView = findViewById(R.id.tv_home_info);
        visitInfoLayout = findViewById(R.id.ly_visit);
        visitTitleView = findViewById(R.id.tv_visit);
        visitInfoView = findViewById(R.id.tv_visit_info);
    }


    @Override
    public void setUp(GuessMemberEntity item) {
        // The title's visibility is set on its own, but a hidden card also hides it.
        if (item.title != null && !TextUtils.isEmpty(item.title.before_info_title)) {
            titleView.setText(item.title.before_info_title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (item.vip_data != null) {
            GuessMemberDataEntity.BeforeInformationBean info = item.vip_data.before_information;
            // The card is shown if at least one side is present; a missing side just hides its own
            // block.
            if (info != null && (info.home != null || info.visit != null)) {
                setVisibility(View.VISIBLE);

                homeInfoLayout.setVisibility(info.home != null ? View.VISIBLE : View.GONE);

                if (info.home != null) {
                    // A null or empty title is shown as empty text.
                    homeTitleView.setText(TextUtils.isEmpty(info.home.title) ? "" : info.home.title);
                    StringBuilder builder = new StringBuilder();
                    if (info.home.good != null) {
                        for (String content : info.home.good) {
                            // Every line after the first is prefixed with <br>, so lines are
                            // separated without a leading break.
                            if (builder.length() != 0) {
                                content = "<br>" + content;
                            }
                            builder.append(content);
                        }
                    }
                    // This extra <br>, together with the prefix added to the first "bad" line,
                    // leaves a blank line between the two groups. For example good ["a","b"] and
                    // bad ["c"] give "a<br>b<br><br>c", while an empty good list gives just "c".
                    if (builder.length() > 0) {
                        builder.append("<br>");
                    }
                    if (info.home.bad != null) {
                        for (String content : info.home.bad) {
                            if (builder.length() != 0) {
                                content = "<br>" + content;
                            }
                            builder.append(content);
                        }
                    }
                    String s = builder.toString();
                    // Html.fromHtml turns each <br> into a line break and also renders any markup
                    // inside the lines.
                    homeInfoView.setText(Html.fromHtml(TextUtils.isEmpty(s) ? "" : s));
                }

                // The visiting side is built exactly like the home side.
                visitInfoLayout.setVisibility(info.visit != null ? View.VISIBLE : View.GONE);
                if (info.visit != null) {
                    visitTitleView.setText(TextUtils.isEmpty(info.visit.title) ? "" : info.visit.title);
                    StringBuilder builder = new StringBuilder();
                    if (info.visit.good != null) {
                        for (String content : info.visit.good) {
                            if (builder.length() != 0) {
                                content = "<br>" + content;
                            }
                            builder.append(content);
                        }
                    }
                    if (builder.length() > 0) {
                        builder.append("<br>");
                    }
                    if (info.visit.bad != null) {
                        for (String content : info.visit.bad) {
                            if (builder.length() != 0) {
                                content = "<br>" + content;
                            }
                            builder.append(content);
                        }
                    }
                    String s = builder.toString();
                    visitInfoView.setText(Html.fromHtml(TextUtils.isEmpty(s) ? "" : s));
                }
            } else {
                // Hidden when before_information is missing or has neither side, as well as when
                // vip_data itself is null.
                setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }

    }
}
