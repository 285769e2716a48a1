/*
 * Adapter for a home-versus-away leaders list. Each row compares one statistic's best player on
 * each side, showing name, points, avatar and a vertical bar scaled by the player's pct. Rows come
 * from an ArrayMap2 whose first value is the home list and whose second is the away list; the two
 * lists are matched by index, and the home list's length sets the row count. getItemCount returns
 * 0 while scoreData is null, so nothing binds until setScoreData has run; this matters because
 * getMaxScore reads scoreData without a null check. setScoreData also refreshes cbaMode from the
 * activity's detail params. Tapping an avatar opens that player's page for the match unless the
 * hosting DetailActivity already handles the player.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell.nba;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.count.basketball.MaxScore;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.CbaLabelChecker;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.contollers.detail.score.ScoreDetailNavigator;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;

import java.util.List;

public class NbaScoreRandAdapter2 extends RecyclerView.Adapter<NbaScoreRandAdapter2.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by both avatars; its default image is the same placeholder set directly when no
     * avatar URL exists.
     */
    ImageSetting imageSetting = new ImageSetting.ImageSettingBuilder()
            .setDefaultImage(R.drawable.icon_user)
            .build();
    private final Activity activity;
    private final LayoutInflater inflater;
    private final String matchId;
    private ArrayMap2<String, List<MaxScore>> scoreData;
    /**
     * Converted from dp once. logoSize is the bar height for a pct of 1, barMinHeight is the floor
     * for empty bars, and cornerRadius rounds the bar corners.
     */
    private final int logoSize;
    private final int barMinHeight;
    private final int cornerRadius;
    private final int leftColor;
    private final int rightColor;
    /**
     * paramsLoaded ensures homeAtLeft is read only once, on the first view creation. cbaMode is
     * refreshed on each setScoreData call.
     */
    private boolean paramsLoaded;
    private boolean homeAtLeft;
    private boolean cbaMode;


    public NbaScoreRandAdapter2(Activity activity, LayoutInflater inflater, String matchId) {
        this.inflater = inflater;
        this.activity = activity;
        this.matchId = matchId;

        logoSize = ScreenUtils2.dpToPx(activity, 60);
        barMinHeight = ScreenUtils2.dpToPx(activity, 2);
        cornerRadius = ScreenUtils2.dpToPx(activity, 1);
        leftColor = ThemeResolver.getThemeColor(activity, R.attr.text_color_2e9fff_3c9ae8);
        rightColor = ThemeResolver.getThemeColor(activity, R.attr.attr_color_ec516b_a03c4d);
    }

    @Override
    public int getItemCount() {
        int length = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12762, new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // Only the first list's size counts. With 3 home entries and 5 away entries, 3 rows
            // show and the last 2 away entries never appear. A null or empty map, or a null first
            // list, gives 0.
            if (scoreData != null && scoreData.size() > 0 && scoreData.valueAt(0) != null) {
                return scoreData.valueAt(0).size();
            }
            return length;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 12759, new Class[]{ViewHolder.class,
                Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        MaxScore homeScore = getMaxScore(true, position);
        MaxScore awayScore = getMaxScore(false, position);
        // The row title comes from the home entry, then from the away entry, and is a literal dash
        // when both are missing.
        String title = homeScore != null ? homeScore.name : awayScore != null ? awayScore.name : "-";
        viewHolder.titleText.setText(title);
        // Scale type is set on every bind, because a recycled row may last have been bound in the
        // other mode.
        if (cbaMode) {
            viewHolder.leftLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            viewHolder.rightLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            viewHolder.leftLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.rightLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // A missing side counts as pct 0, which updateBars turns into the minimum bar height.
        float leftPct = homeScore == null ? 0f : homeScore.pct;
        float rightPct = awayScore == null ? 0f : awayScore.pct;
        updateBars(viewHolder, leftPct, rightPct);

        if (homeScore != null) {
            viewHolder.leftName.setText(homeScore.player_name);
            viewHolder.leftValue.setText(homeScore.points);
            // 加载头像
            if (!TextUtils.isEmpty(homeScore.player_avatar)) {
                ImageLoader.loadImage(activity, viewHolder.leftLogo, homeScore.player_avatar, imageSetting, null, null);
            } else {
                viewHolder.leftLogo.setImageResource(R.drawable.icon_user);
            }

            // A fresh listener is made on each bind and carries this row's title and player, so a
            // recycled avatar opens the player it now shows.
            NbaScoreRandAdapter2.PlayerClickListener positiveListener = new NbaScoreRandAdapter2.PlayerClickListener(title, homeScore.player_name, homeScore.player_id);
            viewHolder.leftLogo.setOnClickListener(positiveListener);
        }
        if (awayScore != null) {
            viewHolder.rightName.setText(awayScore.player_name);
            viewHolder.rightValue.setText(awayScore.points);
            // 加载头像
            if (!TextUtils.isEmpty(awayScore.player_avatar)) {
                ImageLoader.loadImage(activity, viewHolder.rightLogo, awayScore.player_avatar, imageSetting, null, null);
            } else {
                viewHolder.rightLogo.setImageResource(R.drawable.icon_user);
            }

            NbaScoreRandAdapter2.PlayerClickListener reversedListener = new NbaScoreRandAdapter2.PlayerClickListener(title, awayScore.player_name, awayScore.player_id);
            viewHolder.rightLogo.setOnClickListener(reversedListener);
        } else {
            viewHolder.rightName.setText("");
            viewHolder.rightValue.setText("");
            viewHolder.rightLogo.setImageResource(R.drawable.icon_user);
            viewHolder.rightLogo.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 12758, new Class[]{ViewGroup.class,
                Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        } else {
            // The side order is looked up once from the detail params. If none are found,
            // homeAtLeft stays false for this adapter's lifetime.
            if (!paramsLoaded) {
                DetailParamsModel params = ManagerLocator.findDetailParams(activity);
                if (params != null && params.isHomeAtLeft()) {
                    homeAtLeft = true;
                }
                paramsLoaded = true;
            }

            View vi = inflater.inflate(R.layout.item_best_in_match, parent, false);
            return new ViewHolder(vi);
        }
    }

    private void updateBars(@NonNull ViewHolder viewHolder, float leftPct, float rightPct) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Float(leftPct), new Float(rightPct)}, this,
                changeQuickRedirect, false, 12760,
                new Class[]{ViewHolder.class, Float.TYPE, Float.TYPE},
                Void.TYPE).isSupported) {
            return;
        }

        // New rounded drawables are built on every bind. Both are handed, with homeAtLeft, to
        // CbaLabelChecker.setProgressDrawables for the two progress views.
        Drawable leftDrawable = new DrawableCreator.Builder()
                .setSolidColor(rightColor)
                .setCornersRadius(cornerRadius)
                .build();
        Drawable rightDrawable = new DrawableCreator.Builder()
                .setSolidColor(leftColor)
                .setCornersRadius(cornerRadius)
                .build();
        CbaLabelChecker.setProgressDrawables(viewHolder.leftProgress, viewHolder.rightProgress, leftDrawable,rightDrawable, homeAtLeft);

        ViewGroup.LayoutParams paramsLeft = viewHolder.leftProgress.getLayoutParams();
        // The height is logoSize times pct, truncated. With logoSize 180 px and pct 0.5 the bar is
        // 90 px. A pct of 0, or one small enough to truncate to 0, falls back to barMinHeight so
        // the bar stays visible.
        paramsLeft.height = (int) (logoSize * leftPct);
        if (paramsLeft.height <= 0) {
            paramsLeft.height = barMinHeight;
        }
        viewHolder.leftProgress.setLayoutParams(paramsLeft);

        ViewGroup.LayoutParams paramsRight = viewHolder.rightProgress.getLayoutParams();
        paramsRight.height = (int) (logoSize * rightPct);
        if (paramsRight.height <= 0) {
            paramsRight.height = barMinHeight;
        }
        viewHolder.rightProgress.setLayoutParams(paramsRight);
    }

    private MaxScore getMaxScore(boolean home, int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(home ? (byte) 1 : (byte) 0), new Integer(pos)}, this, changeQuickRedirect, false, 12761,
                new Class[]{boolean.class, int.class}, MaxScore.class);
        if (result.isSupported) {
            return (MaxScore) result.result;
        } else {
            List<MaxScore> list = null;
            // Map index 0 is the home side and index 1 is the away side, so a map with a single
            // entry yields null for every away lookup.
            int position = home ? 0 : 1;
            if (scoreData.size() > position) {
                list = scoreData.valueAt(position);
            }
            // An out-of-range row gives null rather than throwing, and onBindViewHolder treats
            // null as a missing player.
            if (list != null && pos < list.size()) {
                return list.get(pos);
            }
            return null;
        }
    }

    /**
     * Stores the map by reference and does not notify, so the caller refreshes the list. cbaMode
     * keeps its earlier value when no detail params are found.
     */
    public void setScoreData(ArrayMap2<String, List<MaxScore>> scoreData) {
        if (PatchProxy.proxy(new Object[]{scoreData}, this, changeQuickRedirect, false, 12763, new Class[]{ArrayMap2.class},
                Void.TYPE).isSupported) {
            return;
        }

        DetailParamsModel params = ManagerLocator.findDetailParams(activity);
        if (params != null) {
            cbaMode = params.isCba();
        }

        this.scoreData = scoreData;
    }

    /**
     * Inner, not static, so it can reach the adapter's activity and matchId when clicked.
     */
    public class PlayerClickListener implements View.OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        private final String name;
        private final String playerName;
        private final String playerId;

        public PlayerClickListener(String name, String playerName, String playerId) {
            this.name = name;
            this.playerName = playerName;
            this.playerId = playerId;
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12764, new Class[]{View.class},
                    Void.TYPE).isSupported) {
                return;
            } else {
                // A non-numeric or null player id fails to parse and leaves id at -1. Ids of 0 or
                // below are skipped, so no navigation happens for them.
                int id = -1;
                try {
                    id = Integer.parseInt(playerId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (id > 0) {
                    // Outside a DetailActivity the player's page opens for every valid id. Inside
                    // one, it opens only when isTabHandled returns false for this id.
                    if (!(activity instanceof DetailActivity) || !((DetailActivity) activity).isTabHandled(playerId)) {
                        ScoreDetailNavigator.openPlayerHome(activity,
                                1, matchId, name, playerName, playerId);
                    }
                }
            }
        }
    }

    /**
     * Caches the row's views once per holder; leftProgress and rightProgress are the bars whose
     * heights updateBars sets.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private final TextView titleText;
        private final TextView leftValue;
        private final ImageView leftLogo;
        private final TextView leftName;
        private final TextView leftProgress;
        private final TextView rightProgress;
        private final TextView rightValue;
        private final ImageView rightLogo;
        private final TextView rightName;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_subject);
            leftValue = (TextView) itemView.findViewById(R.id.tv_left_value);
            leftLogo = (ImageView) itemView.findViewById(R.id.iv_left_logo);
            leftName = (TextView) itemView.findViewById(R.id.tv_left_name);
            leftProgress = (TextView) itemView.findViewById(R.id.tv_left_progress);
            rightProgress = (TextView) itemView.findViewById(R.id.tv_right_progress);
            rightValue = (TextView) itemView.findViewById(R.id.tv_right_value);
            rightLogo = (ImageView) itemView.findViewById(R.id.iv_right_logo);
            rightName = (TextView) itemView.findViewById(R.id.tv_right_name);
        }
    }
}
