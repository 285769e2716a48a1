package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One column of a data table (season stats, coaching records): its values stacked one per row.
 * In a team column (setTeam) a tap on a row reports the row and that row's team id.
 */
public class MyTextView extends LinearLayout {

    /** Row taps of a team column; pages override the name they use. */
    public interface OnRowClickListener {
        default void onNameClick(int position, String teamId) {
            onTeamClick(position, teamId);
        }

        default void onTeamClick(int position, String teamId) {
            onItemClick(position, teamId);
        }

        default void onItemClick(int position, String teamId) {
        }
    }

    private final List<String> teamIds = new ArrayList<>();
    private OnRowClickListener listener;
    private boolean team;
    private boolean fixed;

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The name column stays in place while the other columns scroll. */
    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setTeam(boolean team) {
        this.team = team;
    }

    public void setOnRowClickListener(OnRowClickListener listener) {
        this.listener = listener;
    }

    public void setValues(List<String> values, Float width, List<String> teamIds) {
        setValues(values, width, teamIds, 0);
    }

    /** Shows the values, one row each; maxWidth (px, 0 = none) clips long values. */
    public void setValues(List<String> values, Float width, List<String> teamIds, int maxWidth) {
        removeAllViews();
        this.teamIds.clear();
        if (teamIds != null) {
            this.teamIds.addAll(teamIds);
        }
        if (values == null) {
            return;
        }
        for (int i = 0; i < values.size(); i++) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setSingleLine(true);
            row.setEllipsize(TextUtils.TruncateAt.END);
            if (maxWidth > 0) {
                row.setMaxWidth(maxWidth);
            }
            row.setText(values.get(i));
            final int position = i;
            if (team) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onNameClick(position,
                                    position < MyTextView.this.teamIds.size() ? MyTextView.this.teamIds.get(position) : null);
                        }
                    }
                });
            }
            addView(row, new LayoutParams(width != null && width > 0 ? Math.round(width) : LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
        }
    }
}
