/*
 * Switches a frame between a sign-in panel and a signed-in profile panel, both inflated from one
 * layout. Callers pick the state with showLogin or showSuccess, and each hides the other panel, so
 * after either call only one panel is visible.
 */
package com.valrilio.az.ui.contollers.teen.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.space.UserData;

public class MineLoginContainer extends FrameLayout {

    private MineLoginSuccessView successView;
    private MineLoginView loginView;

    public MineLoginContainer(@NonNull Context context) {
        this(context, null);
    }

    public MineLoginContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineLoginContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates into this frame itself, so both child ids must exist in that layout for the fields
     * to be set.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_mine_login_container, this);
        successView = findViewById(R.id.view_mine_login_success);
        loginView = findViewById(R.id.view_mine_login);
    }

    public void showLogin() {
        loginView.setVisibility(VISIBLE);
        successView.setVisibility(GONE);
    }

    /**
     * Visibility is switched first, then setUp fills the profile fields from userData.
     */
    public void showSuccess(UserData userData) {
        loginView.setVisibility(GONE);
        successView.setVisibility(VISIBLE);
        successView.setUp(userData);
    }
}
