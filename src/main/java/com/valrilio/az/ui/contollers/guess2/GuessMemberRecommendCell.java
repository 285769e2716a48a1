/*
 * A recommendation cell that shows an optional heading and a block of HTML, built by joining the
 * entity's recommendation strings with line breaks. The cell hides itself whenever that block
 * would be empty. The title's visibility is decided on its own, so a visible cell can lack a
 * heading.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberDataEntity;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.ui.views.htmlview.HtmlView;

import java.util.List;

public class GuessMemberRecommendCell extends FrameLayout implements CellContract<GuessMemberEntity> {
    public GuessMemberRecommendCell(@NonNull Context context) {
        this(context, null);
    }

    public GuessMemberRecommendCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessMemberRecommendCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_guess_member_recommend, this);
        // Looks up the two child views once, right after inflation, so that setUp can use them.
        init2();
    }

    private TextView titleView;
    private HtmlView contentView;

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19283, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
    }

    @Override
    public void setUp(GuessMemberEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 19284, new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The entity itself is dereferenced without a check, so callers must pass a non-null
        // entity.
        GuessMemberDataEntity.TitleBean title = entity.title;
        if (title != null && !TextUtils.isEmpty(title.recommend_title)) {
            this.titleView.setText(entity.title.recommend_title);
            this.titleView.setVisibility(VISIBLE);
        } else {
            this.titleView.setVisibility(GONE);
        }

        GuessMemberDataEntity vipData = entity.vip_data;
        if (vipData != null) {
            List<String> recommend = vipData.recommend;
            if (recommend != null && recommend.size() > 0) {
                // Entries are joined with <br> only between items: ["A", "B"] becomes "A<br>B".
                // The check uses the builder's length, so an empty first entry leaves no separator
                // before the next one; ["", "B"] gives "B".
                StringBuilder builder = new StringBuilder();
                for (String r : recommend) {
                    if (builder.length() != 0) {
                        r = "<br>" + r;
                    }

                    builder.append(r);
                }

                String concat = builder.toString();
                this.contentView.setHtml(TextUtils.isEmpty(concat) ? "" : concat);
                // An empty joined string, for example from a list holding only empty strings,
                // hides the whole cell even though the list was not empty.
                this.setVisibility(TextUtils.isEmpty(concat) ? GONE : VISIBLE);
            } else {
                // With no recommendation list, or no vip_data at all, the cell is hidden and the
                // content view keeps whatever it showed before.
                this.setVisibility(GONE);
            }
        } else {
            this.setVisibility(GONE);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
