/*
 * A vertical LinearLayout that shows, for one side of a match, a row of pause icons and a bonus
 * label. setUp picks the left or right team data from a LiveItem, and bindPauseAndBonus rebuilds
 * the icons and sets the bonus state. The emptyHidePlaceholder flag decides whether an empty part
 * becomes GONE and frees its space, or INVISIBLE and keeps it. The child views are found only in
 * onFinishInflate, so an instance built in code has null children until initViews is called, and
 * every other method depends on them.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.LiveLeftRightBean;

public class PauseAndBonusView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout pauseLayout;
    private TextView bonusText;

    /**
     * True: empty parts are set to GONE. False (the default): they are set to INVISIBLE.
     */
    private boolean emptyHidePlaceholder;


    public PauseAndBonusView(Context context) {
        super(context);
    }

    public PauseAndBonusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PauseAndBonusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PauseAndBonusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Needs initViews to have run, because bonusText is null before that. Only the color state
     * list changes; visibility and selection stay as they are.
     */
    public void updateBonusTextColor(boolean isPlaying) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isPlaying ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16187, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Byte(isPlaying ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16187, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (isPlaying) {
            bonusText.setTextColor(getResources().getColorStateList(R.color.check_bonus_text_white));

        } else {
            bonusText.setTextColor(getResources().getColorStateList(R.color.check_bonus_text));
        }
    }

    public boolean isEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16192, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16192, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Pause layout visibility is not checked. After setUp(null), or right after initViews,
        // there are no icons and the bonus is not VISIBLE, so this returns true. A single bonus
        // state of "1" or "2" makes it false.
        return pauseLayout.getChildCount() == 0 && bonusText.getVisibility() != VISIBLE;

    }


    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16188, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 16188, new Class[0], Void.TYPE);
            return;
        }
        super.onFinishInflate();
        // Runs after the super call so the inflated children exist before they are looked up.
        initViews();
    }

    /**
     * Only later setUp or bindPauseAndBonus calls read this flag; the current visibility is not
     * re-applied.
     */
    public void setEmptyHidePlaceholder(boolean emptyHidePlaceholder) {
        this.emptyHidePlaceholder = emptyHidePlaceholder;
    }

    /*
     * The names the match header (DetailTopAgainstLayout) uses: with setAnimated(true) empty parts
     * give their space up, and isPlaying() is true while the view shows nothing, so the team rank
     * may take that place.
     */
    public void setAnimated(boolean animated) {
        setEmptyHidePlaceholder(animated);
    }

    public boolean isPlaying() {
        return isEmpty();
    }

    public void setUp(LiveItem item, boolean isLeft) {
        if (PatchProxy.isSupport(new Object[]{item, new Byte(isLeft ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16190, new Class[]{LiveItem.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{item, new Byte(isLeft ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16190, new Class[]{LiveItem.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // A null item clears the icons and hides both parts the same way as an empty result from
        // bindPauseAndBonus.
        if (item == null) {
            pauseLayout.removeAllViews();

            if (emptyHidePlaceholder) {
                pauseLayout.setVisibility(View.GONE);
                bonusText.setVisibility(View.GONE);
            } else {
                pauseLayout.setVisibility(INVISIBLE);
                bonusText.setVisibility(INVISIBLE);
            }
            return;
        }
        // item.left or item.right must be non-null. The side gives the used pauses and the bonus,
        // while item.pause is the total that both sides share.
        if (isLeft) {
            LiveLeftRightBean leftRightBean = item.left;
            bindPauseAndBonus(leftRightBean.timeouts, item.pause, leftRightBean.bonus);
        } else {
            LiveLeftRightBean leftRightBean = item.right;
            bindPauseAndBonus(leftRightBean.timeouts, item.pause, leftRightBean.bonus);

        }

    }

    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16189, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 16189, new Class[0], Void.TYPE);
            return;
        }
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's children are added directly under this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_pause_bonus, this, true);

        pauseLayout = findViewById(R.id.layout_pause);
        bonusText = findViewById(R.id.tv_bonus);
        // The initial state is always empty, with the bonus INVISIBLE whatever the placeholder
        // flag is, because the flag may not be set yet.
        pauseLayout.removeAllViews();
        bonusText.setVisibility(INVISIBLE);

    }

    private void bindPauseAndBonus(String usepause, String totalpause, String bonusState) {
        if (PatchProxy.isSupport(new Object[]{usepause, totalpause, bonusState}, this, changeQuickRedirect, false, 16191, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{usepause, totalpause, bonusState}, this, changeQuickRedirect, false, 16191, new Class[]{String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // Missing or non-numeric strings become -1, which sends them to the hidden branch below.
        int allcount = ParseUtils.parseIntOrDefault(totalpause, -1);
        int usecount = ParseUtils.parseIntOrDefault(usepause, -1);

        // Old icons are always removed first, so a repeated bind never stacks rows.
        this.pauseLayout.removeAllViews();
        // Examples: total "0", empty or null hides the row; used "-1" hides it too. Total "3" with
        // used "1" draws three icons with the first one selected.
        if (allcount <= 0 || usecount < 0) {


            if (emptyHidePlaceholder) {
                pauseLayout.setVisibility(View.GONE);
            } else {
                pauseLayout.setVisibility(INVISIBLE);
            }
        } else {
            pauseLayout.setVisibility(VISIBLE);

            // The count runs from 1, so icon number i1 is selected when i1 <= usecount. If used is
            // greater than total, every icon is selected, and no extra icons are added.
            for (int i1 = 1; i1 <= allcount; i1++) {
                View icon = LayoutInflater.from(getContext()).inflate(R.layout.view_pause_item, pauseLayout, false);
                pauseLayout.addView(icon);

                // Each icon is set explicitly to unselected first, so its state does not depend on
                // the inflated default.
                icon.setSelected(false);
                if (i1 <= usecount) {
                    icon.setSelected(true);
                }
            }
        }

        // "1" shows the bonus unselected and "2" shows it selected. Any other value, including
        // null, hides it according to the placeholder flag.
        if ("1".equals(bonusState)) {
            bonusText.setVisibility(VISIBLE);
            bonusText.setSelected(false);
        } else if ("2".equals(bonusState)) {
            bonusText.setVisibility(VISIBLE);

            bonusText.setSelected(true);
        } else {

            if (emptyHidePlaceholder) {
                bonusText.setVisibility(View.GONE);
            } else {
                bonusText.setVisibility(INVISIBLE);
            }
        }
    }
}
