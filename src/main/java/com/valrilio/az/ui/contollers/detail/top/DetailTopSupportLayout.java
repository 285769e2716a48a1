/*
 * Shows a support bar for the two teams in the detail header: two clickable logos, their like
 * counts, and a progress bar showing the left side's share. loadZanCounts fetches both counts from
 * a static page, and submitSupport posts one like. Each stores its count as a Long tag on a
 * TextView so that updateProgress can recompute the split. Which side is host follows
 * provider.isReady(): when it is true, host is on the left. Liked sides are recorded in the
 * "nba_zan" SharedPreferences so that repeats can be refused when the config asks for it.
 * setProvider must run before any click, load or default-logo call, because these read provider
 * and matchId.
 */
package com.valrilio.az.ui.contollers.detail.top;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.databinding.LayoutDetailTopSupportBinding;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailTopSupportLayout extends LinearLayout implements View.OnClickListener {
    private static final String alreadyLikedMsg = "您已经点赞过了";

    private LayoutDetailTopSupportBinding binding;
    private String matchId;
    private SharedPreferences prefs;
    /**
     * Chooses the white built-in logos over the themed ones in setSupportLogo, so it must be set
     * before the logos are bound.
     */
    private boolean whiteStyle;
    private int redColor;
    private int blueColor;
    private int whiteColor;
    /**
     * Pending like submission; the next submit cancels and replaces it.
     */
    private Call leftCall;
    /**
     * Pending count load; the next loadZanCounts cancels and replaces it.
     */
    private Call rightCall;
    private DetailTopDataSource provider;

    public DetailTopSupportLayout(Context context) {
        super(context);
        initView();
    }

    public DetailTopSupportLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetailTopSupportLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * With homeRight true the left side is blue and the right red; otherwise the colours swap.
     */
    public void setHomeRight(boolean homeRight) {
        if (homeRight) {
            binding.progressBar.setLeftColor(blueColor);
            binding.progressBar.setRightColor(redColor);
        } else {
            binding.progressBar.setLeftColor(redColor);
            binding.progressBar.setRightColor(blueColor);
        }
    }

    public void setLeftSupportLogo(DetailTeam supportLogoH) {
        setSupportLogo(binding.ivLeftZan, supportLogoH, true);
    }

    public void setLeftZanNum(String leftZan) {
        binding.tvLeftSupportNum.setText(leftZan);
    }

    public void setLeftZanVisibility(int visibility) {
        binding.tvLeftSupportNum.setVisibility(visibility);
        binding.ivLeftZan.setVisibility(visibility);
        // The bar only follows this visibility when at least one logo is not visible after the
        // change. Hiding either side hides the bar, and showing one side while the other is hidden
        // shows it. If both end up visible, the bar keeps its current state.
        if (binding.ivLeftZan.getVisibility() != View.VISIBLE || binding.ivRightZan.getVisibility() != View.VISIBLE) {
            binding.layoutProgressBar.setVisibility(visibility);
        }
    }

    public void setProgress(float progress) {
        binding.progressBar.setProgress(progress);
    }

    public void setProvider(DetailTopDataSource provider) {
        this.provider = provider;
        // matchId is cached here and goes into every record key, request filename and URL.
        this.matchId = provider.getSchemeId();
    }

    public void setRightSupportLogo(DetailTeam supportLogoA) {
        setSupportLogo(binding.ivRightZan, supportLogoA, false);
    }

    public void setRightZanNum(String rightZan) {
        binding.tvRightSupportNum.setText(rightZan);
    }

    public void setRightZanVisibility(int visibility) {
        binding.tvRightSupportNum.setVisibility(visibility);
        binding.ivRightZan.setVisibility(visibility);
        if (binding.ivLeftZan.getVisibility() != View.VISIBLE || binding.ivRightZan.getVisibility() != View.VISIBLE) {
            binding.layoutProgressBar.setVisibility(visibility);
        }
    }

    public void setWhiteStyle(boolean whiteStyle) {
        this.whiteStyle = whiteStyle;
    }

    public void setZanTextColor(int textColor) {
        binding.tvLeftSupportNum.setTextColor(textColor);
        binding.tvRightSupportNum.setTextColor(textColor);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // The inflated views are attached to this layout. prefs opens the "nba_zan" store that
        // holds the like records.
        binding = LayoutDetailTopSupportBinding.inflate(LayoutInflater.from(getContext()), this, true);
        if (prefs == null) {
            prefs = getContext().getSharedPreferences("nba_zan", Context.MODE_PRIVATE);
        }
        binding.ivLeftZan.setOnClickListener(this);
        binding.ivRightZan.setOnClickListener(this);
        whiteColor = ThemeResolver.getColorRes(getContext(), R.color.color_ffffff);
        redColor = ThemeResolver.getColorRes(getContext(), R.color.color_cb4657);
        blueColor = ThemeResolver.getColorRes(getContext(), R.color.color_4084fe);
    }

    /**
     * 取消进行中的请求
     */
    public void cancelRequests() {
        if (leftCall != null && !leftCall.isCanceled()) {
            leftCall.cancel();
        }
        if (rightCall != null && !rightCall.isCanceled()) {
            rightCall.cancel();
        }
    }

    // 本地点赞记录的键
    private String buildSupportKey(boolean isHome) {
        // The key is matchId followed by the boolean's text. For example, matchId "123" with
        // isHome true gives "123true".
        return matchId + isHome;
    }

    /**
     * 设置点赞LOGO
     */
    private void setSupportLogo(ImageView imageView, DetailTeam supportLogo, boolean isLeftSupportLogo) {
        // A configured logo is loaded from its URL. When both its width and height are non-zero,
        // it is sized to a third of each in dp, so 102 x 45 gives 34 x 15 dp. Without a logo URL,
        // a built-in image is shown at a fixed 34 x 15 dp.
        if (!TextUtils.isEmpty(supportLogo.getSupportLogo())) {
            if (supportLogo.getSupportLogoWidth() != 0 && supportLogo.getSupportLogoHeight() != 0) {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = ScreenUtils2.dpToPx(App.getContext(), supportLogo.getSupportLogoWidth() / 3);
                params.height = ScreenUtils2.dpToPx(App.getContext(), supportLogo.getSupportLogoHeight() / 3);
                imageView.setLayoutParams(params);
            }
            ImageLoader.loadImage(imageView.getContext(), imageView, supportLogo.getSupportLogo(), ImageLoader.defaultSetting, null, null);
        } else {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = ScreenUtils2.dpToPx(App.getContext(), 34);
            params.height = ScreenUtils2.dpToPx(App.getContext(), 15);
            imageView.setLayoutParams(params);
            // Built-in images use theme attributes unless whiteStyle is set. provider.isReady()
            // picks the home or away variant for each side, matching the host mapping used by
            // onClick and loadZanCounts.
            if (!whiteStyle) {
                if (provider.isReady()) {
                    imageView.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(getContext(), isLeftSupportLogo ? R.attr.red_left_home : R.attr.blue_right_away));
                } else {
                    imageView.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(getContext(), isLeftSupportLogo ? R.attr.red_left_away : R.attr.blue_right_home));
                }
            } else {
                if (provider.isReady()) {
                    imageView.setImageResource(isLeftSupportLogo ? R.drawable.white_left_home : R.drawable.white_right_away);
                } else {
                    imageView.setImageResource(isLeftSupportLogo ? R.drawable.white_left_away : R.drawable.white_right_home);
                }
            }
        }
    }

    /**
     * 刷新进度条
     */
    private void updateProgress() {
        Object left = binding.tvLeftSupportNum.getTag();
        Object right = binding.tvRightSupportNum.getTag();
        // Counts come from the Long tags written after a load or a submit; a side with no tag
        // counts as 0.
        long leftNum = left instanceof Long ? (long) left : 0L;
        long rightNum = right instanceof Long ? (long) right : 0L;
        long size = leftNum + rightNum;

        // This is the left side's share of the total: 30 and 10 give 0.75. With no counts at all,
        // the bar sits at 0.5 instead of dividing by zero.
        float progress = size == 0 ? 0.5F : leftNum / (float) size;
        binding.progressBar.setProgress(progress);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivLeftZan) {
            // The left logo likes host when provider.isReady() is true. A repeat is refused with a
            // toast only when the team_support repeat setting is "disable" and a record for that
            // side exists; any other setting lets the like through.
            if (TextUtils.equals("disable", ConfigManager.getConfig().getTeam_support().repeat) && prefs.contains(buildSupportKey(provider.isReady()))) {
                ToastUtils.showMessage(App.getContext(), alreadyLikedMsg);
            } else {
                submitSupport(binding.tvLeftSupportNum, provider.isReady());
            }
        } else if (v == binding.ivRightZan) {
            // The right logo likes the opposite role, so its record key uses the negated isReady
            // value.
            if (TextUtils.equals("disable", ConfigManager.getConfig().getTeam_support().repeat) && prefs.contains(buildSupportKey(!provider.isReady()))) {
                ToastUtils.showMessage(App.getContext(), alreadyLikedMsg);
            } else {
                submitSupport(binding.tvRightSupportNum, !provider.isReady());
            }
        }
    }

    /**
     * 加载点赞数
     */
    public void loadZanCounts() {
        // A new load cancels the previous one, so only the latest count request is pending.
        if (rightCall != null && !rightCall.isCanceled()) {
            rightCall.cancel();
        }
        // Both keys are named by screen side, not by role. With isReady true, hostKey is
        // match_<id>_host and visitKey is match_<id>_visit; false swaps them. Either way,
        // counts[0] belongs to the left view.
        final String hostKey = "match_" + matchId + "_" + (provider.isReady() ? "host" : "visit");
        final String visitKey = "match_" + matchId + "_" + (provider.isReady() ? "visit" : "host");

        String domain = ConfigManager.getConfig().getTeam_support().static_domain;
        if (!TextUtils.isEmpty(domain)) {
            domain = "http://" + domain;
        } else {
            domain = "http://counts.example";
        }
        domain += "/match_" + matchId + ".htm";
        rightCall = HttpClientProvider.newCallBuilder()
                .url(domain)
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                    }

                    @Override
                    public void onSuccess(int code, String body) throws Exception {
                        // The body must be a JSON array of objects with filename and count.
                        // Entries matching neither key are skipped, and a side with no entry stays
                        // 0. A parse error is thrown out of onSuccess to StringBodyCallback.
                        JSONArray arrData = new JSONArray(body);
                        long[] counts = new long[2];
                        for (int i = 0; i < arrData.length(); i++) {
                            JSONObject data = arrData.getJSONObject(i);
                            if (TextUtils.equals(hostKey, data.getString("filename"))) {
                                counts[0] = data.getLong("count");
                            } else if (TextUtils.equals(visitKey, data.getString("filename"))) {
                                counts[1] = data.getLong("count");
                            }
                        }
                        // The text shows each count, and the tag keeps it as a Long for
                        // updateProgress.
                        binding.tvLeftSupportNum.setText(String.valueOf(counts[0]));
                        binding.tvRightSupportNum.setText(String.valueOf(counts[1]));
                        binding.tvLeftSupportNum.setTag(counts[0]);
                        binding.tvRightSupportNum.setTag(counts[1]);
                        updateProgress();
                    }
                });
    }

    /**
     * 提交点赞数
     */
    private void submitSupport(TextView textView, final boolean isHost) {
        // A new like cancels any pending one, so rapid taps on either side leave only the last
        // submission in flight.
        if (leftCall != null && !leftCall.isCanceled()) {
            leftCall.cancel();
        }

        Map<String, String> params = new HashMap<>(3);
        // filename names the side by role, for example match_123_host. The sign comes from
        // Zhibo8Utils.g with "filename" plus that name and the server time in seconds, and
        // filename, sign and time all go as request parameters.
        String filename = "match_" + matchId + "_" + (isHost ? "host" : "visit");
        params.put("filename", filename);
        long time = ConfigManager.getServerTime() / 1000;
        String sign = Zhibo8Utils.g(textView.getContext(), "filename" + filename, time);
        params.put("sign", sign);
        params.put("time", String.valueOf(time));

        String domain = ConfigManager.getConfig().getTeam_support().domain;
        if (!TextUtils.isEmpty(domain)) {
            // The post target is the configured domain or the fallback, always at
            // /count/index_v2.php.
            domain = "http://" + domain + "/count/index_v2.php";
        } else {
            domain = "http://support.example/count/index_v2.php";
        }

        leftCall = HttpClientProvider.newCallBuilder()
                .url(domain)
                .params(params)
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                    }

                    @Override
                    public void onSuccess(int code, String body) {
                        try {
                            // A numeric body is taken as the side's new count. A non-numeric body
                            // goes to the catch below and is shown as an already-liked message.
                            Long value = Long.parseLong(body);
                            if (value != null) {
                                SharedPreferences.Editor edit = prefs.edit();
                                // Past 500 records, the store is cleared in this same edit.
                                // SharedPreferences applies clear before the puts, so the new
                                // record survives.
                                if (prefs.getAll().size() > 500) {
                                    edit.clear();
                                }
                                edit.putString(buildSupportKey(isHost), "1");
                                edit.commit();
                                // The returned count replaces both the text and the tag before the
                                // bar and the floating "+1" tip update.
                                textView.setText(String.valueOf(value));
                                textView.setTag(value);
                                updateProgress();
                                ToastUtils.showFloatTip(textView, "+1", whiteColor);

                                StatisticsParams params = new StatisticsParams();
                                // The liked team's name, picked by isHost, is passed in both name
                                // slots of the event.
                                params.setSupportTeam("综合内页", matchId, isHost ? provider.getHomeTeam().getName() : provider.getAwayTeam().getName(), isHost ? provider.getHomeTeam().getName() : provider.getAwayTeam().getName());
                                params.setStatus("点赞");
                                StatisticsReporter.reportEvent("综合内页", "点赞球队", params);
                            } else {
                                ToastUtils.showMessageRes(App.getContext(), R.string.hint_network_error);
                            }
                        } catch (NumberFormatException e) {
                            ToastUtils.showMessage(App.getContext(), alreadyLikedMsg);
                        }
                    }
                });
    }
}
