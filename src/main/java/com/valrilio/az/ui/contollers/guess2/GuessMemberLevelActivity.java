/*
 * Shows a member level page: a header with avatar, level badge, username and progress bar, then a
 * level card cell and a detail cell, all filled from one network response. The request runs on
 * every resume. The page state manager shows a loading view only until the first successful load,
 * then either the content or a retry prompt. Scrolling the NestedScrollView fades in a bar overlay
 * and switches the back icon, the title colour and the status bar font between a light and a dark
 * style. The one in-flight request is kept in a field, so a newer request or onDestroy cancels it.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.gyf.immersionbar.ImmersionBar;
import com.valrilio.az.R;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.guess.GuessMemberLevelEntity;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;
import com.valrilio.az.ui.contollers.guess2.cell.GuessMemberLevelCardCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessMemberLevelDetailCell;
import com.valrilio.az.ui.contollers.guess2.cell.VipLevelProgressView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;

public class GuessMemberLevelActivity extends BaseActivity {
    private StatusLayoutManager pageStateManager;
    /**
     * 标题栏蒙层
     */
    private View barOverlay;
    private TextView titleView;
    private ImageButton backButton;
    private VipLevelProgressView progressView;
    private CircleImageView headImage;
    private ImageView levelImage;
    private TextView usernameView;
    private GuessMemberLevelCardCell cardCell;
    private GuessMemberLevelDetailCell detailCell;

    private LinearLayout headerLayout;
    /**
     * Becomes true after a successful response and is reset to false on any failure. It decides
     * whether loadData shows the loading view and whether a success reapplies the light header
     * style.
     */
    private boolean loaded = false;
    /**
     * Holds the pending request. At most one is kept: loadData cancels and replaces it, and
     * onDestroy cancels it.
     */
    private Call call;

    public static final String EXTRA_FROM = "from";

    public static void open(Context context, String from) {
        Intent intent = new Intent(context, GuessMemberLevelActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_member_level);
        // The status bar is transparent and drawn over the content, starting with a dark font.
        // After the first successful load it is switched to a light font.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.color_00000000)
                .statusBarDarkFont(true).keyboardEnable(false).init();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen refreshes the data. The loading view
        // appears only while loaded is false.
        loadData();
    }

    @Override
    public void onDestroy() {
        // Cancels any pending request when the activity is destroyed and drops the reference.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        call = null;
        super.onDestroy();
    }

    /**
     * 初始化视图
     */
    public void initView() {
        backButton = findViewById(R.id.btn_back);
        titleView = findViewById(R.id.tv_title);
        RelativeLayout barLayout = findViewById(R.id.rl_bar);
        NestedScrollView scrollView = findViewById(R.id.mNestedScrollView);
        pageStateManager = new StatusLayoutManager(scrollView);
        int statusBarHeight = ScreenUtils2
                .getStatusBarHeight(this);
        // The header height includes the status bar, because the layout is drawn under it. For
        // example, a 24px status bar plus a 56px dimen gives 80px.
        int headerHeight = (int) (statusBarHeight + getResources().getDimension(R.dimen.head_layout_height));
        /*标题栏高度*/
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) barLayout.getLayoutParams();
        layoutParams.height = headerHeight;
        barLayout.setLayoutParams(layoutParams);
        barOverlay = findViewById(R.id.v_bar);
        barOverlay.setAlpha(0);
        // 顶部头部空间
        headerLayout = findViewById(R.id.ly_header);
        // The top padding pushes the header content below the transparent status bar.
        headerLayout.setPadding(0, statusBarHeight, 0, 0);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Records which of the two styles is applied, so the icon, colour and ImmersionBar
            // calls run only when the scroll crosses the threshold, not on every scroll event.
            public boolean scrolled = false;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is half the header height. With an 80px header, scrollY values 0
                // to 39 set the alpha to scrollY/80, reaching 0.4875 at 39. At 40 or more the
                // overlay becomes fully opaque.
                if (scrollY < headerHeight / 2) {
                    // 属于头部区域
                    barOverlay.setAlpha(scrollY * 1f / headerHeight);
                    // Coming back above the threshold from the scrolled state restores the white
                    // back icon, the white title and the light status bar font.
                    if (scrolled) {
                        // 滑动到顶部了
                        scrolled = false;
                        backButton.setImageResource(R.drawable.actionbar_back_ic);
                        titleView.setTextColor(Color.WHITE);
                        ImmersionBar.with(GuessMemberLevelActivity.this)
                                .fitsSystemWindows(false).statusBarColor(R.color.color_00000000)
                                .statusBarDarkFont(false).keyboardEnable(false).init();
                    }
                } else {
                    // Crossing the threshold switches to the black back icon, the black title and
                    // a dark status bar font over the opaque overlay.
                    if (!scrolled) {
                        scrolled = true;
                        barOverlay.setAlpha(1f);
                        backButton.setImageResource(R.drawable.def_ic_balckback_nor);
                        titleView.setTextColor(Color.BLACK);
                        ImmersionBar.with(GuessMemberLevelActivity.this)
                                .fitsSystemWindows(false).statusBarColor(R.color.color_00000000)
                                .statusBarDarkFont(true).keyboardEnable(false).init();
                    }
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressView = findViewById(R.id.mVipLevelProgressView);
        headImage = findViewById(R.id.iv_head);
        headImage.setBorderWidth(ScreenUtils2.dpToPx(this, 1));
        levelImage = findViewById(R.id.iv_level);
        usernameView = findViewById(R.id.tv_username);
        cardCell = findViewById(R.id.mGuessMemberLevelCardCell);
        detailCell = findViewById(R.id.mGuessMemberLevelDetailCell);
    }

    /**
     * 加载等级数据
     */
    public void loadData() {
        // The loading view is shown only before the first success, so later refreshes from
        // onResume keep the current content on screen.
        if (pageStateManager != null && !loaded) {
            pageStateManager.showLoading();
        }
        // Cancels the previous request so that only the latest response updates the page.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        call = HttpClientProvider.getInstance().request("https://guess.sports.example/api/vip/level")
                .enqueue(new GsonCallback<BaseInfo<GuessMemberLevelEntity>>() {

                    @Override
                    public void onSuccess(int statusCode, BaseInfo<GuessMemberLevelEntity> response) {
                        // A response counts as success only if it is non-null, its status equals
                        // "success" and its data is non-null. Anything else takes the failure
                        // branch with a retry prompt.
                        if (response != null
                                && TextUtils.equals("success", response.getStatus())
                                && response.getData() != null) {
                            // On the first successful load the header takes the light style, the
                            // same style the scroll listener uses at the top. Later refreshes
                            // leave the current style alone.
                            if (!loaded) {
                                ImmersionBar.with(GuessMemberLevelActivity.this)
                                        .fitsSystemWindows(false).statusBarColor(R.color.color_00000000)
                                        .statusBarDarkFont(false).keyboardEnable(false).init();
                                backButton.setImageResource(R.drawable.actionbar_back_ic);
                                titleView.setTextColor(Color.WHITE);
                            }
                            GuessMemberLevelEntity datas = response.getData();
                            // detailCell receives the whole entity first. bindEntity then wires
                            // card selection so that a chosen level replaces only the welfare part
                            // of detailCell.
                            detailCell.setUp(datas);
                            bindEntity(datas);
                            pageStateManager.showContent();
                            loaded = true;
                        } else {
                            // Resetting loaded makes the next loadData, from retry or resume, show
                            // the loading view again.
                            loaded = false;
                            // The server message is shown as a toast only when it is non-empty.
                            // The retry prompt is shown in every case.
                            if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                                ToastUtils.show(GuessMemberLevelActivity.this, response.getMsg());
                            }
                            pageStateManager.showFailWithRetry(getString(R.string.load_data_fail),
                                    getString(R.string.refresh_retry), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            loadData();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Transport or parsing failures use a different message string from
                        // server-side rejections, but offer the same retry, which calls loadData
                        // again.
                        loaded = false;
                        pageStateManager.showFailWithRetry(getString(R.string.load_error),
                                getString(R.string.refresh_retry), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadData();
                                    }
                                });
                    }
                });
    }

    /**
     * 绑定头部数据
     *
     * @param entity 头部数据
     */
    public void bindEntity(GuessMemberLevelEntity entity) {
        // Without user data the whole header is hidden, and the card cell is neither set up nor
        // given a listener.
        if (entity.user != null) {
            headerLayout.setVisibility(View.VISIBLE);
            GuessMemberLevelEntity.ProcessBean processBean = entity.user.process;
            if (processBean != null) {
                // When process is null, the progress view keeps whatever values it had before.
                progressView.setData(processBean.percent, processBean.now);
            }
            ImageLoader.loadImage(headImage, entity.user.logo);
            ImageLoader.loadImage(this, levelImage, entity.user.identity_bg, ImageLoader.defaultSetting);
            usernameView.setText(entity.user.username);
            // The listener is replaced on each bind and is registered before cardCell.setUp, so
            // any selection that setUp reports already reaches detailCell.
            cardCell.setOnSelectListener(new GuessMemberLevelCardCell.OnLevelSelectListener() {
                @Override
                public void onLevelSelected(GuessMemberLevelEntity.LevelBean level) {
                    if (detailCell != null && level != null) {
                        detailCell.setWelfareData(level.welfare);
                    }
                }
            });
            cardCell.setUp(entity.user);
        } else {
            headerLayout.setVisibility(View.GONE);
        }
    }

}
