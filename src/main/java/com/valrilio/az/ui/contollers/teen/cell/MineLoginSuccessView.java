/*
 * Shows a signed-in user's summary: name, avatar, comment count, a description and an optional
 * level badge. initViews binds the child views once at construction, and setUp copies one UserData
 * into them. Calling setUp again with another UserData refreshes the panel.
 */
package com.valrilio.az.ui.contollers.teen.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.space.UserData;
import com.valrilio.app.utils.image.ImageLoader;

public class MineLoginSuccessView extends FrameLayout {
    private TextView usernameView;
    private TextView commentNumView;
    private TextView levelView;

    private ImageView logoView;
    private TextView descView;

    public MineLoginSuccessView(@NonNull Context context) {
        this(context, null);
    }

    public MineLoginSuccessView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineLoginSuccessView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_mine_login_success, this);
        logoView = findViewById(R.id.iv_user_logo);
        usernameView = findViewById(R.id.tv_username);
        commentNumView = findViewById(R.id.tv_comment_num);
        levelView = findViewById(R.id.tv_user_level);
        descView = findViewById(R.id.tv_desc);
    }

    /**
     * userData must be non-null, since every field is read directly; the logo value is handed to
     * ImageLoader rather than set here.
     */
    public void setUp(UserData userData) {
        usernameView.setText(userData.username);
        ImageLoader.loadImage(logoView, userData.logo);
        commentNumView.setText(userData.pl_posts_num);
        descView.setText(userData.regdays);
        if (userData.isLevel()) {
            levelView.setVisibility(VISIBLE);
            // Pads the level with a space on each side, so level 5 gives " Lv.5 ".
            levelView.setText(new StringBuffer(" Lv.")
                    .append(userData.level).append(" ")
                    .toString());
        } else {
            // INVISIBLE rather than GONE keeps the badge's space reserved in the layout when there
            // is no level.
            levelView.setVisibility(INVISIBLE);
        }
    }

}
