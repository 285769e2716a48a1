/*
 * Shows membership levels as swipeable ViewPager cards and reports the selected level to an
 * optional listener. setUp hides the cell when there are no levels. Otherwise it rebuilds the
 * pager and adapter through init2, loads the levels and swaps in a new page listener bound to this
 * user's list. It then jumps to the first level flagged as current. The listener must be set
 * before setUp for that first level to be reported.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberLevelEntity;
import com.valrilio.az.ui.adapters.guess.GuessMemberLevelCardAdapter;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.utils.ScreenUtils2;

public class GuessMemberLevelCardCell extends LinearLayout implements CellContract<GuessMemberLevelEntity.UserBean> {
    private GuessMemberLevelCardAdapter adapter;
    private ViewPager viewPager;
    private OnLevelSelectListener selectListener;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public GuessMemberLevelCardCell(Context context) {
        this(context, null);
    }

    public GuessMemberLevelCardCell(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessMemberLevelCardCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only inflates the layout; the pager is set up in init2, which setUp calls.
        inflate(context, R.layout.layout_guess_member_level_card, this);
    }

    @Override
    public void init2() {
        viewPager = findViewById(R.id.vp_loop);
        viewPager.setPageMargin(ScreenUtils2.dpToPx(getContext(), 10));
        // Keeps up to 10 cards on each side of the current one alive instead of recreating them
        // while swiping.
        viewPager.setOffscreenPageLimit(10);
        adapter = new GuessMemberLevelCardAdapter(getContext());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void setUp(GuessMemberLevelEntity.UserBean user) {
        if (user == null || user.level == null
                || user.level.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        // init2 runs on every setUp, so each call installs a fresh adapter.
        init2();
        setVisibility(VISIBLE);
        adapter.setLevels(user.level);
        // Removing the old listener leaves a single callback reacting to swipes, and that callback
        // reads the current user's list.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards against a position that lies outside the captured level list.
                if (selectListener != null &&
                        position < user.level.size()) {
                    selectListener.onLevelSelected(user.level.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        for (int index = 0; index < user.level.size(); index++) {
            // Only the first level whose is flag is set counts; if none is set, the pager stays on
            // its current card and nothing is reported.
            if (user.level.get(index).is) {
                viewPager.setCurrentItem(index);
                if (selectListener != null) {
                    // The level is reported here directly rather than relying on the page change
                    // callback.
                    selectListener.onLevelSelected(user.level.get(index));
                }
                break;
            }
        }
    }

    public void setOnSelectListener(OnLevelSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnLevelSelectListener {
        void onLevelSelected(GuessMemberLevelEntity.LevelBean level);
    }
}
