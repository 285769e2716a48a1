/*
 * Screen that hosts ShortVideoListFragment behind a swipe-back activity. launch and
 * launchWithPosition pack the video, the source and an optional position into an Intent. onCreate
 * sets a light status bar, pushes the action bar below it, finds the views, reads those extras and
 * puts a fragment built from them into layout_detail. Key-up events go to the fragment first and
 * reach the activity only when the fragment does not consume them. initSwipeBack and initView look
 * up views, so they must run after setContentView.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.valrilio.az.R;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.eyes.StatusBarHelper;

public class ShortVideoListActivity extends SwipeBackActivity implements View.OnClickListener {

    public static final String INTENT_VIDEO = "intent_video";
    public static final String INTENT_FROM = "intent_from";
    public static final String INTENT_VIDEO_POSITION = "intent_video_position";
    private ShortVideoListFragment fragment;
    private String from;
    private String videoPosition;
    private RelativeLayout videoLayout;
    private ImageButton backButton;

    public static final void launch(Context context, VideoItemInfo video, String from) {
        // Passes a null position, so INTENT_VIDEO_POSITION is left out and videoPosition reads
        // null in onCreate.
        launchWithPosition(context, video, from, null);
    }

    public void setLiftSwipeEnabled(boolean liftSwipeEnabled) {
        // True selects the theme's back icon and false the fixed white one. backButton is null
        // until initView has run.
        backButton.setImageResource(liftSwipeEnabled ? ThemeResolver.getThemeResourceId(this, R.attr.def_ic_balckback_nor) : R.drawable.ic_black_back_white2);
    }

    // places the action bar below the status bar
    public void initSwipeBack() {
        RelativeLayout rlActionbar = findViewById(R.id.rl_actionbar);
        // Only linear and relative layout params get the status bar height as top margin; any
        // other type leaves the margin unchanged. A 72px status bar starts the action bar 72px
        // down.
        if (rlActionbar.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlActionbar.getLayoutParams();
            layoutParams.topMargin = ScreenUtils2.getStatusBarHeight(this);
            rlActionbar.setLayoutParams(layoutParams);
        } else if (rlActionbar.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlActionbar.getLayoutParams();
            layoutParams.topMargin = ScreenUtils2.getStatusBarHeight(this);
            rlActionbar.setLayoutParams(layoutParams);
        }
    }

    public void initView() {
        backButton = findViewById(R.id.account_back_view);
        backButton.setOnClickListener(this);
        videoLayout = findViewById(R.id.rl_video);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is wired to this listener, so every handled click closes the
        // screen.
        if (view.getId() == R.id.account_back_view) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_list);
        StatusBarHelper.setStatusBarLightMode(this, true);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initSwipeBack();
        initView();
        from = getIntent().getStringExtra(INTENT_FROM);
        videoPosition = getIntent().getStringExtra(INTENT_VIDEO_POSITION);
        // The video extra is cast to VideoItemInfo, so callers must put that type, as
        // launchWithPosition does. The source and position may be null.
        fragment = ShortVideoListFragment.newInstance((VideoItemInfo) getIntent().getSerializableExtra(INTENT_VIDEO), from, videoPosition);
        // commitAllowingStateLoss lets the replace go ahead even after state has been saved, at
        // the cost of that transaction being lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_detail, fragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (fragment != null) {
            // fragment is assigned in onCreate, so the null check only matters for key events that
            // arrive earlier.
            boolean done = fragment.handleKeyUp(keyCode, event);
            if (done) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    public static final void launchWithPosition(Context context, VideoItemInfo video, String from, String videoPosition) {
        Intent intent = new Intent(context, ShortVideoListActivity.class);
        intent.putExtra(INTENT_VIDEO, video);
        intent.putExtra(INTENT_FROM, from);
        // A null or empty position is not stored, so the reader sees an absent extra and gets
        // null.
        if (!TextUtils.isEmpty(videoPosition)) {
            intent.putExtra(INTENT_VIDEO_POSITION, videoPosition);
        }
        context.startActivity(intent);
    }

    public RelativeLayout getVideoLayout() {
        // Null until initView has run in onCreate.
        return videoLayout;
    }
}
