/*
 * Shows the media account behind an article: logo, verification label, name, a line with the
 * publish time and an optional auth description, and a follow-style button. setUp fills the
 * account views from NewsInfo.getMedia(). setAttentionInfo sets the button text and restyles it
 * through updateAttentionStyle. Taps on the whole view and on the button text reach one
 * OnItemClickListener as onMediaClick and onAttentionClick.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.views.UserVerifyLabelView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

public class NewsSubMediaView extends BaseViewCell<NewsInfo> implements View.OnClickListener {
    private CircleImageView logoView;
    private UserVerifyLabelView verifyView;
    private TextView nameView;
    private TextView descView;
    private TextView attentionView;
    private ViewGroup attentionLayout;
    private ImageView addAttentionView;
    /**
     * Holds the last value passed to setUp, even when that value is null.
     */
    private NewsInfo info;
    /**
     * Optional. While it is null, onClick returns without doing anything.
     */
    private OnItemClickListener listener;

    public NewsSubMediaView(@NonNull Context context) {
        super(context);
    }

    public NewsSubMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsSubMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAttentionInfo(String status, String attention) {
        attentionView.setText(attention);
        updateAttentionStyle(status);
    }

    @Override
    public void init2() {
        inflate(getContext(), R.layout.layout_news_sub_media, this);
        logoView = findViewById(R.id.iv_user_logo);
        verifyView = findViewById(R.id.iv_user_verify_view);
        nameView = findViewById(R.id.tv_user_name);
        descView = findViewById(R.id.tv_user_desc);
        attentionView = findViewById(R.id.tv_attention);
        attentionLayout = findViewById(R.id.layout_attention);
        addAttentionView = findViewById(R.id.iv_add_attention);
        setOnClickListener(this);
        attentionView.setOnClickListener(this);
    }

    /**
     * Builds a background with 2dp rounded corners and picks one of three looks from status. "1"
     * gives a filled neutral background with muted text. "2" gives a 1dp primary-colour outline
     * with primary-colour text. Any other value, null included, gives a filled primary background
     * with a separate text colour and the add icon. Only this last case shows the icon.
     */
    public void updateAttentionStyle(String status) {
        DrawableCreator.Builder builder = new DrawableCreator.Builder()
                .setCornersRadius(ScreenUtils2.dpToPx(getContext(), 2));

        int attentionColor;
        if (TextUtils.equals("1", status)) {
            addAttentionView.setVisibility(GONE);
            builder.setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_f7f9fb_121212));
            attentionColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff);
        } else if (TextUtils.equals("2", status)) {
            addAttentionView.setVisibility(GONE);
            builder.setStrokeColor(ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830));
            builder.setStrokeWidth(ScreenUtils2.dpToPx(getContext(), 1));
            attentionColor = ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830);
        } else {
            addAttentionView.setVisibility(VISIBLE);
            builder.setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830));
            attentionColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_ffffff_ffffff);
        }
        // A new drawable is built on every call, so nothing from the previous status carries over.
        attentionLayout.setBackground(builder.build());
        attentionView.setTextColor(attentionColor);
    }

    @Override
    public void onClick(View view) {
        if (null == listener) {
            return;
        }
        // Both this view and attentionView use this handler, and comparing the clicked view tells
        // the two taps apart.
        if (view == this) {
            listener.onMediaClick();
        } else if (view == attentionView) {
            listener.onAttentionClick();
        }
    }

    @Override
    public void setUp(NewsInfo data) {
        this.info = data;
        // Without data or media nothing changes, and the views keep their previous contents. The
        // attention layout is made visible only on this path.
        if (data != null && data.getMedia() != null) {
            attentionLayout.setVisibility(VISIBLE);
            String time = DateTimeUtils.formatRelativeTime(data.getCreatetime());
            NewsInfo.Media media = data.getMedia();
            ImageLoader.loadImage(logoView, media.getLogo());
            // The label type is the string "1" or "0", taken from isAuth, and the auth type is
            // passed alongside it.
            verifyView.setType(media.isAuth() ? "1" : "0", media.getAuth_type());
            nameView.setText(media.getName());

            // The auth description is appended after two tabs only when it is non-empty and the
            // account is authenticated. Otherwise the line shows only the time.
            if (TextUtils.isEmpty(media.getAuth_desc()) || !media.isAuth()) {
                descView.setText(time);
            } else {
                descView.setText(time + "\t\t" + media.getAuth_desc());
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two tap targets registered in init2.
     */
    public interface OnItemClickListener {
        void onMediaClick();

        void onAttentionClick();
    }
}
