/*
 * Collects every CompoundButton below this layout, depth-first, and gives each one a shared change
 * listener. When a button turns on, setCheckedId sets every collected button so that only that id
 * stays on, then notifies. A guard flag makes the shared listener ignore the changes the group
 * makes itself. Buttons get hooked again whenever a direct child is added and after inflation.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A radio group whose buttons may sit at any depth inside it (in rows or cells), unlike
 * {@link android.widget.RadioGroup} which only handles direct children. Checking one button
 * unchecks the others; the listener hears of each new checked id.
 */
public class KeyRadioGroup extends LinearLayout {

    public interface OnKeyCheckedListener {
        void onKeyChecked(KeyRadioGroup group, int checkedId);
    }

    private int checkedId = View.NO_ID;
    /**
     * Set while the group toggles buttons itself. Without it, each setChecked inside the loops
     * would re-enter setCheckedId or the re-check branch.
     */
    private boolean protectFromCheckedChange;
    private OnKeyCheckedListener listener;
    private final CompoundButton.OnCheckedChangeListener childListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (protectFromCheckedChange) {
                        return;
                    }
                    if (isChecked) {
                        // A button turning on makes it the only checked one and notifies the
                        // listener.
                        setCheckedId(button.getId());
                    } else if (button.getId() == checkedId) {
                        // a checked radio can't be unchecked by tapping it again
                        protectFromCheckedChange = true;
                        button.setChecked(true);
                        protectFromCheckedChange = false;
                    }
                }
            };

    public KeyRadioGroup(Context context) {
        this(context, null);
    }

    public KeyRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeListener(OnKeyCheckedListener listener) {
        this.listener = listener;
    }

    public int getCheckedId() {
        return checkedId;
    }

    /** Checks the button with the id (unchecking the others); NO_ID clears the group. */
    public void check(int id) {
        // Checking the id that is already checked returns without notifying. NO_ID always goes
        // through clearCheck, which notifies even when nothing was checked.
        if (id != View.NO_ID && id == checkedId) {
            return;
        }
        if (id == View.NO_ID) {
            clearCheck();
            return;
        }
        // An id that matches no button still unchecks every button, and is stored and reported as
        // the checked id.
        setCheckedId(id);
    }

    public void clearCheck() {
        protectFromCheckedChange = true;
        for (CompoundButton button : buttons()) {
            button.setChecked(false);
        }
        protectFromCheckedChange = false;
        checkedId = View.NO_ID;
        if (listener != null) {
            listener.onKeyChecked(this, View.NO_ID);
        }
    }

    private void setCheckedId(int id) {
        protectFromCheckedChange = true;
        for (CompoundButton button : buttons()) {
            // Every collected button is set: true for the matching id and false for all the
            // others.
            button.setChecked(button.getId() == id);
        }
        protectFromCheckedChange = false;
        // The id is stored only after all buttons are set, so the listener sees a consistent
        // group.
        checkedId = id;
        if (listener != null) {
            listener.onKeyChecked(this, id);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Runs only for direct children, but the rescan walks the whole tree, so buttons already
        // nested inside the added child get hooked too.
        hookButtons();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hookButtons();
    }

    private void hookButtons() {
        for (CompoundButton button : buttons()) {
            if (button.getId() == View.NO_ID) {
                // A generated id gives each button without one a distinct id, so setCheckedId can
                // match it.
                button.setId(View.generateViewId());
            }
            // The group's listener replaces any change listener the button had.
            button.setOnCheckedChangeListener(childListener);
            // The first checked button in depth-first order is adopted when the group has no id
            // yet. Other checked buttons are left as they are.
            if (button.isChecked() && checkedId == View.NO_ID) {
                checkedId = button.getId();
            }
        }
    }

    private List<CompoundButton> buttons() {
        List<CompoundButton> out = new ArrayList<>();
        // Builds a new list on every call, in depth-first child order.
        collect(this, out);
        return out;
    }

    private static void collect(ViewGroup group, List<CompoundButton> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CompoundButton) {
                out.add((CompoundButton) child);
            } else if (child instanceof ViewGroup) {
                // Descends into nested layouts, such as rows or cells, to reach buttons at any
                // depth.
                collect((ViewGroup) child, out);
            }
        }
    }
}
