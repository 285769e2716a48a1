/*
 * Draws one selectable membership tab with an optional tag, the tab title from vip_info and a
 * selection marker. The title colour and marker visibility follow the selected state. setUp
 * records the tab's position, so a container can call refreshSelection with the newly chosen
 * position on every tab, and only the matching tab switches to the selected style.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.ui.callback.BaseViewCell;

public class GuessVipTabView extends BaseViewCell<GuessMemberEntity.Config> {
    public GuessVipTabView(@NonNull Context context) {
        super(context);
    }

    public GuessVipTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessVipTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View leftLayout;
    private TextView tagView;
    private TextView titleView;
    private View selectView;
    /**
     * Holds this tab's own position as passed to setUp; refreshSelection compares the chosen
     * position against it.
     */
    private int selectedIndex;

    @Override
    public void init2() {
        FrameLayout.inflate(getContext(), R.layout.layout_guess_member_type_item, this);
        leftLayout = findViewById(R.id.ll_left);
        tagView = findViewById(R.id.tv_small_tag);
        titleView = findViewById(R.id.tv_small_title);
        selectView = findViewById(R.id.tv_small_select);
    }

    @Override
    public void setUp(GuessMemberEntity.Config item) {
        // The single-argument form binds the tab as position 0 and unselected.
        setUp(item, 0, false);
    }

    public void setUp(GuessMemberEntity.Config item, int index, boolean selected) {
        this.selectedIndex = index;
        // INVISIBLE rather than GONE keeps the tag's space reserved when there is no tag text.
        if (TextUtils.isEmpty(item.t)) {
            tagView.setVisibility(INVISIBLE);
        } else {
            tagView.setVisibility(VISIBLE);
            tagView.setText(item.t);
        }
        // Without vip_info the title keeps whatever text it already had, such as text from an
        // earlier bind.
        if (item.vip_info != null) {
            titleView.setText(item.vip_info.tab);
        }
        titleView.setTextColor(getResources().getColor(selected ? R.color.color_68400b : R.color.color_333333));
        selectView.setVisibility(selected ? VISIBLE : INVISIBLE);
    }

    public void refreshSelection(int selectedIndex) {
        // For example, a tab set up with index 2 becomes selected on refreshSelection(2) and
        // deselected on refreshSelection(0).
        boolean selected = selectedIndex == this.selectedIndex;
        titleView.setTextColor(getResources().getColor(selected ? R.color.color_68400b : R.color.color_333333));
        selectView.setVisibility(selected ? VISIBLE : INVISIBLE);
    }
}
