/*
 * Shows a dialog holding an image sized from a width-to-height ratio string, plus an action text
 * that reports taps to a caller-supplied listener. The dialog constructor builds a PopImgView and
 * sets it as the content. The view inflates its layout, wires the tap handler, computes the image
 * size and then starts the image load. The tap only calls the listener, so closing the dialog is
 * left to the listener.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

public class LOLHeroFavPopDialog extends BaseDialog {

    /**
     * Called when the action text is tapped; a null listener makes taps do nothing.
     */
    public interface DismissListener {
        void onDismiss();
    }

    public LOLHeroFavPopDialog(Activity activity, boolean cancelable, String ratio, String imgUrl, final DismissListener lister) {
        super(activity, cancelable);
        setupContent(activity, ratio, imgUrl, lister);
    }

    private void setupContent(Context context, String ratio, String imgUrl, final DismissListener lister) {
        PopImgView exitView = new PopImgView(context, ratio, imgUrl, lister);
        setContentView(exitView);
    }

    public static class PopImgView extends FrameLayout {

        private ImageView exitIcon;
        private DismissListener dismissListener;

        public PopImgView(@NonNull Context context, String ratio, String imgUrl, final DismissListener lister) {
            super(context);
            dismissListener = lister;
            initView(context, ratio, imgUrl);
        }

        private void initView(Context context, String ratio, String imgUrl) {
            LayoutInflater.from(context).inflate(R.layout.layout_game_web_exit, this);
            exitIcon = findViewById(R.id.iv_web_game_exit);
            TextView tvAction = findViewById(R.id.tv_web_game_exit_action);
            tvAction.setText("我知道了");
            tvAction.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                }
            });
            ViewGroup.LayoutParams layoutParams = exitIcon.getLayoutParams();
            // Sizing is skipped entirely when the inflated image has no layout params.
            if (layoutParams != null) {
                // Fallback size of 150dp wide by 200dp high, kept in full when the ratio string
                // fails to parse, since the parse throws before either value changes.
                int defaultS = ScreenUtils2.dpToPx(context, 150);
                int defaultW = ScreenUtils2.dpToPx(context, 200);
                try {
                    float ratioF = Float.parseFloat(ratio);
                    // Width is 70% of the screen width, so a 1080 px screen gives 756.
                    int newWidth = (int) (ScreenUtils2.getScreenWidth() * 0.7);
                    if (newWidth > 0) {
                        defaultS = newWidth;
                    }
                    // height follows the width / height ratio of the image
                    if (defaultS > 0 && ratioF != 0) {
                        // Height is the width divided by the ratio, truncated: 756 with ratio
                        // "1.5" gives 504. A zero ratio skips this and keeps the 200dp height.
                        int y = (int) ((float) defaultS / ratioF);
                        defaultW = y;
                    }
                } catch (Exception ignore) {
                }

                layoutParams.width = defaultS;
                layoutParams.height = defaultW;
            }
            // Exceptions from the load are swallowed so they never escape the constructor.
            try {
                ImageLoader.loadImage(getContext(), exitIcon, imgUrl,
                        ImageLoader.getThemeSetting(), null, null);
            } catch (Exception ignore) {
            }
        }
    }
}
