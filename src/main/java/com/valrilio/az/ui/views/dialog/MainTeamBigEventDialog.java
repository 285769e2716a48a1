/*
 * Shows a main-team event popup built around an image and reports its opening, taps and closing to
 * analytics. onCreate picks a half or full layout from pop_type and loads the image, revealing the
 * root once the load succeeds or fails. It also shows any chat and share buttons listed in the pop
 * data. onClick sends taps on the image, share and chat buttons to link opening, image sharing or
 * a chatroom event, and dismisses the dialog. The time stamped at the end of onCreate becomes the
 * duration reported in onDismiss.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrilio.az.R;
import com.valrilio.az.entries.event.MainTeamChatroomEvent;
import com.valrilio.az.entries.mainteam.MainTeamBaseBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.mainteam.MainTeamTabManager;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.listener.ImageRequestListener;

import org.greenrobot.eventbus.EventBus;

public class MainTeamBigEventDialog extends BaseDialog implements View.OnClickListener {

    private static final String pageName = "主队大事件弹窗";

    /**
     * Supplies the image URL, link, layout type, background type, ribbon flag and button list, and
     * is read in every callback.
     */
    private final MainTeamBaseBean.Pop popInfo;
    private RatioImageView imageView;
    private View closeView;
    /**
     * Wall-clock milliseconds when onCreate finished setting up, used as the start of the duration
     * reported on dismiss.
     */
    private long openTime;


    public MainTeamBigEventDialog(Activity context, MainTeamBaseBean.Pop popInfo) {
        super(context, true, R.style.scale_dialog_dim);
        this.popInfo = popInfo;
    }

    /**
     * Sports name and type label are fetched from MainTeamTabManager at call time, so they reflect
     * the tab that is current when the tap happens.
     */
    private StatisticsParams buildStatisticsParams() {
        return new StatisticsParams()
                .setName(MainTeamTabManager.getInstance().getSportsName())
                .setType(MainTeamTabManager.getInstance().getTypeLabel())
                .setContentType(popInfo.getType());
    }

    @Override
    public void onClick(View v) {
        // A tap on the image with no link URL matches none of the branches and does nothing. With
        // a link, an in-app page is tried first, and the web view opens only when openLocalPage
        // returns false.
        if (v == imageView && !TextUtils.isEmpty(popInfo.getUrl())) {
            Analytics.reportClick(pageName, "点击弹窗", null);
            if (!WebToAppPage.openLocalPage(getContext(), popInfo.getUrl(), pageName)) {
                WebActivity.open(getContext(), popInfo.getUrl());
            }
            dismiss();
        } else if (v == closeView) {
            dismiss();
            Analytics.reportClick(pageName, "点击关闭按钮", null);
        } else if (v.getId() == R.id.iv_share) {
            Analytics.reportClick(pageName, " 分享海报", buildStatisticsParams());
            String data = "";
            // onCreate sets the share button's tag to the image URL; if the tag is missing or not
            // a String, an empty string goes to shareImage.
            if (v.getTag() instanceof String) {
                data = (String) v.getTag();
            }
            RatioUtils.shareImage(getActivity(), data);
            dismiss();
        } else if (v.getId() == R.id.iv_chat) {
            Analytics.reportClick(pageName, "聊一聊", buildStatisticsParams());
            // The dialog is dismissed first, then MainTeamChatroomEvent is posted on the default
            // EventBus for whichever subscriber handles it.
            dismiss();
            EventBus.getDefault().post(new MainTeamChatroomEvent());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_main_team_big_event);
        // A pop_type of "1" selects the half layout with the newspaper background; any other
        // value, including null, gives the full layout.
        boolean isHalfDialog = TextUtils.equals(popInfo.getPop_type(), "1");
        imageView = findViewById(R.id.iv_image);
        imageView.setOnClickListener(this);
        // Full layout: rotation reset to 0, width fixed at 270dp and the image ratio set to 9:16.
        if (!isHalfDialog) {
            imageView.setRotation(0);
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = ScreenUtils2.dpToPx(getContext(), 270);
            imageView.setLayoutParams(lp);
            imageView.setRatio(9, 16, 0);
        }
        final View clRoot = findViewById(R.id.cl_root);
        // Both a loaded and a failed image make the root visible, so a broken image URL still
        // shows the dialog and its buttons.
        ImageLoader.loadImage(getContext(), imageView, popInfo.getImg(), ImageLoader.transparentSetting, new ImageRequestListener() {
            @Override
            public void onProgress(long progress, long total, boolean isComplete) {
            }

            @Override
            public void onImageReady(Drawable drawable, boolean isCompleted) {
                clRoot.setVisibility(View.VISIBLE);
            }

            @Override
            public void onImageFailed(String tag, Exception e) {
                clRoot.setVisibility(View.VISIBLE);
            }
        });
        closeView = findViewById(R.id.ic_close);
        closeView.setOnClickListener(v -> {
            Analytics.reportClick(pageName, "点击关闭按钮", null);
            dismiss();
        });

        View decorationView = findViewById(R.id.iv_decoration);
        decorationView.setVisibility(popInfo.getShow_ribbon() ? View.VISIBLE : View.INVISIBLE);
        ImageView bgView = findViewById(R.id.iv_bg);
        // bg_type "1" and "2" choose their matching background, and any other value falls back to
        // the third. The background shows only in the half layout.
        int bgRes = R.drawable.def_ic_newspaperbg3_nor;
        if (TextUtils.equals(popInfo.getBg_type(), "1")) {
            bgRes = R.drawable.def_ic_newspaperbg1_nor;
        } else if (TextUtils.equals(popInfo.getBg_type(), "2")) {
            bgRes = R.drawable.def_ic_newspaperbg2_nor;
        }
        bgView.setImageResource(bgRes);
        bgView.setVisibility(isHalfDialog ? View.VISIBLE : View.GONE);

        ImageView chatView = findViewById(R.id.iv_chat);
        chatView.setOnClickListener(this);
        ImageView shareView = findViewById(R.id.iv_share);
        shareView.setOnClickListener(this);
        shareView.setTag(popInfo.getImg());
        if (!CollectionUtils.isEmpty(popInfo.getBtn())) {
            // Top margin for buttons placed under the image: 22dp in the half layout and 10dp in
            // the full one.
            int padding = ScreenUtils2.dpToPx(getContext(), isHalfDialog ? 22 : 10);
            // Only "chat" and "share" entries are acted on and other types are ignored; a repeated
            // type reloads the same button with the later image.
            for (MainTeamBaseBean.PopBt bt : popInfo.getBtn()) {
                if (TextUtils.equals(bt.type, "chat")) {
                    chatView.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(getContext(), chatView, bt.bg_img, ImageLoader.getDefaultSetting());
                    // Without the ribbon, the button is re-anchored directly below the image with
                    // that margin; with the ribbon, the layout's own constraints stay in place.
                    if (decorationView.getVisibility() != View.VISIBLE) {
                        ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) chatView.getLayoutParams();
                        constraintLayoutParams.topMargin = padding;
                        constraintLayoutParams.topToBottom = R.id.iv_image;
                        chatView.setLayoutParams(constraintLayoutParams);
                    }

                } else if (TextUtils.equals(bt.type, "share")) {
                    shareView.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(getContext(), shareView, bt.bg_img, ImageLoader.getDefaultSetting());
                    if (decorationView.getVisibility() != View.VISIBLE) {
                        ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) shareView.getLayoutParams();
                        constraintLayoutParams.topMargin = padding;
                        constraintLayoutParams.topToBottom = R.id.iv_image;
                        shareView.setLayoutParams(constraintLayoutParams);
                    }
                }
            }
        }

        openTime = System.currentTimeMillis();
        // Same fields as buildStatisticsParams plus the source tag, sent as the page-open event.
        StatisticsParams params = new StatisticsParams()
                .setName(MainTeamTabManager.getInstance().getSportsName())
                .setType(MainTeamTabManager.getInstance().getTypeLabel())
                .setContentType(popInfo.getType());
        params.source = "重大";
        Analytics.reportPageEvent(pageName, "进入页面", params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports the exit with the time between the end of onCreate and dismissal, as computed by
        // Analytics.calculateDuration.
        StatisticsParams params = new StatisticsParams()
                .setName(MainTeamTabManager.getInstance().getSportsName())
                .setType(MainTeamTabManager.getInstance().getTypeLabel())
                .setContentType(popInfo.getType())
                .setDuration(Analytics.calculateDuration(openTime, System.currentTimeMillis()));
        params.source = "重大";
        Analytics.reportPageEvent(pageName, "退出页面", params);
    }
}
