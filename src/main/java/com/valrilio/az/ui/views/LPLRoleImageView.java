package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Icon of a player's role in the LoL views. setImageName shows the drawable of that name;
 * setRole draws the role itself: a rounded badge with the role code's first letter.
 */
public class LPLRoleImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private String roleLetter;

    public LPLRoleImageView(Context context) {
        this(context, null);
    }

    public LPLRoleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LPLRoleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows the drawable resource with this name; nothing when there is none. */
    public void setImageName(String name) {
        roleLetter = null;
        int id = TextUtils.isEmpty(name) ? 0 : getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        if (id != 0) {
            setImageResource(id);
        } else {
            setImageDrawable(null);
        }
    }

    /** Draws the badge of the role; returns false (nothing to show) for an empty role. */
    public boolean setRole(String role) {
        setImageDrawable(null);
        roleLetter = TextUtils.isEmpty(role) || role.trim().isEmpty() ? null : role.trim().substring(0, 1).toUpperCase();
        invalidate();
        return roleLetter != null && !roleLetter.trim().isEmpty();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (roleLetter == null || getDrawable() != null) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        rect.set((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        paint.setColor(0xFF7B7E86);
        canvas.drawRoundRect(rect, size / 4f, size / 4f, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(size * 0.6f);
        float baseline = rect.centerY() - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(roleLetter, rect.centerX(), baseline, paint);
    }
}
