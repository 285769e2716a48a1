/*
 * Binds one recommended match entry to a horizontally laid-out card. setUp fills the header line,
 * both team logos and names, the period text and the score, saves the channel name and stores the
 * match url as the tag of the card row. A click on that row, registered after inflation, reads
 * that tag back and opens the detail screen with the saved channel as its source, so clicks do
 * nothing until setUp has run.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.databinding.LayoutGuessOddsTopMatchBinding;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.app.utils.SpanUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.ScreenUtils2;

public class GuessOddsTopMatchView extends AbsGuessOddsMatchView<LayoutGuessOddsTopMatchBinding>
        implements View.OnClickListener {
    private String channelName;

    public GuessOddsTopMatchView(@NonNull Context context) {
        super(context);
    }

    public GuessOddsTopMatchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessOddsTopMatchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public LayoutGuessOddsTopMatchBinding getBinding() {
        return LayoutGuessOddsTopMatchBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        // The listener is attached after the base class's inflation work, and only the card row
        // reacts to clicks.
        binding.recommendGameRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A row never bound by setUp has no tag, which gives an empty url, so the click is
        // ignored.
        String url = v.getTag() == null ? "" : v.getTag().toString();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                .setContext(v.getContext())
                .setDetailId(url)
                .setFrom(channelName).build());
        // Only when the channel equals this exact string is the primary setting in GuessPayConfig
        // also updated, after the launch.
        if (TextUtils.equals("全部频道弹窗", channelName)){
            GuessPayConfig.setPrimary(channelName);
        }
    }

    @Override
    public int getDirection() {
        return LinearLayout.HORIZONTAL;
    }

    @Override
    public void setUp(String channelName, GuessRecommendDetailEntry.DataBean.SchemeBean schemeBean,
                      GuessRecommendDetailEntry.RecommendGuessMatchEntity data) {
        this.channelName = channelName;
        SpanUtils utils = new SpanUtils();
        // The four parts are joined with single spaces into one line; a null field is written by
        // String.format as the text "null".
        utils.append(data.display_type);
        utils.append(String.format(" %s", data.guess_num));
        utils.append(String.format(" %s", data.league));
        utils.append(String.format(" %s", data.match_time));
        SpannableStringBuilder builder = utils.create();
        binding.tvSaishiType.setText(builder);
        // Inside the detail activity the line gets no left inset; elsewhere it is indented by 12dp
        // converted to pixels.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.tvSaishiType.getLayoutParams();
        marginLayoutParams.leftMargin = ScreenUtils2.dpToPx(getContext(), schemeBean.mDetailActivity
                ? 0 : 12);

        ImageLoader.loadImage(getContext(), binding.recommendHostLogo,
                data.left_team.getLogo(), ImageLoader.homeDefaultSetting);
        ImageLoader.loadImage(getContext(), binding.recommendVisitLogo,
                data.right_team.getLogo(), ImageLoader.homeDefaultSetting);
        // The suffix is 主 only when identity equals "home"; any other value, null included, gives
        // 客.
        binding.recommendHostName.
                setText(String.format("%s(%s)", data.left_team.getName(), TextUtils.equals(data.left_team.getIdentity(), "home") ? "主" : "客"));
        binding.recommendVisitName.
                setText(String.format("%s(%s)", data.right_team.getName(), TextUtils.equals(data.right_team.getIdentity(), "home") ? "主" : "客"));
        binding.recommendTypeTv.setText(data.period_cn);
        // If either score is null or empty the center shows "vs"; only when both are present does
        // it show e.g. "2 : 1".
        if (TextUtils.isEmpty(data.left_team.getScore())
                || TextUtils.isEmpty(data.right_team.getScore())) {
            binding.recommendVsTv.setText("vs");
        } else {
            binding.recommendVsTv.setText(String.format("%s : %s", data.left_team.getScore(), data.right_team.getScore()));
        }
        // Read back by onClick and passed on as the detail id.
        binding.recommendGameRl.setTag(data.url);
    }
}
