/*
 * Builds a stack of match rows for one of three tabs in a head-to-head comparison, using an inner
 * BaseAdapter only as a row factory and not attaching it to any list view. bindData stores the
 * team link prefix and then calls showTab. showTab loads the adapter with that tab's match list,
 * clears the container, and adds one fixed-height row per match, or a single reused placeholder
 * when the list is empty. Each row shows a title, a score, team names, logos and recent win/loss
 * icons. Names and logos are tagged with the prefix plus the team id, and the whole row is tagged
 * with the match URL, so one shared click listener can open whichever URL was tagged.
 */
package com.valrilio.az.ui.contollers.detail.count.game.cell;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.game.GameBatCompareAllData;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameBatItemViewV2 extends GameIndicatorItemView<GameBatCompareAllData> {
    private int tabIndex;
    /**
     * Prefix for team links, refreshed from each bound data set; the adapter appends team ids to
     * it.
     */
    private String jumpTeamUrl;

    public GameBatItemViewV2(Context context) {
        super(context);
        initView(context);
    }

    private LinearLayout container;

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_game_bat_caompare_content, this);
        container = (LinearLayout) findViewById(R.id.ll_content);
        // The adapter is created once and refilled on every showTab call; showTab passes no
        // convert view, so every row is inflated fresh.
        adapter = new CompareAdapter();
    }

    private int lastIndex = -1;
    /**
     * Inflated lazily on the first empty tab and reused afterwards; the next removeAllViews
     * detaches it along with the other children.
     */
    private View emptyView;
    private CompareAdapter adapter;

    @Override
    public void showTab(int index, GameBatCompareAllData allData) {
        if (lastIndex == index) {
            return;
        }

        adapter.setData(allData, index, jumpTeamUrl);
        // Rows are rebuilt from scratch, so no row from the previous tab remains.
        container.removeAllViews();
        int count = adapter.getCount();
        if (count <= 0) {
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_data_compare_empty, container, false);
            }
            container.addView(emptyView);
            return;
        }
        LinearLayout.LayoutParams layoutParams;
        for (int t = 0; t < count; t++) {
            // getView yields null only for a null parent, and such rows are skipped.
            View view = adapter.getView(t, null, container);
            if (view == null) continue;
            // Each row gets full width and a fixed height of 85 dp, converted to pixels for the
            // screen density. The row was inflated without a parent, so these params replace any
            // from its layout.
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(getContext(), 85));
            container.addView(view, layoutParams);
        }
    }

    @Override
    public void bindData(int tabIndex, GameBatCompareAllData allData) {
        // The prefix has to be stored before showTab, because setData copies it into the adapter.
        jumpTeamUrl = allData.mJumpTeamUrl;
        showTab(tabIndex, allData);
    }

    public static final class CompareAdapter extends BaseAdapter {
        private List<GameBatCompareAllData.GameMatchVS> matches;
        private LayoutInflater inflater;
        private int selectedTab;
        private String urlPrefix;

        /**
         * Private, so only the outer view can create an adapter.
         */
        private CompareAdapter() {

            matches = new ArrayList<>();
        }

        /**
         * Clears the previous rows first, so null data or a tab index other than 0, 1 or 2 leaves
         * the list empty and the caller shows the empty view. Index 0 reads left_matches, 1 reads
         * vs_matches and 2 reads right_matches.
         */
        public void setData(GameBatCompareAllData data, int tabIndex, String urlPrefix) {
            matches.clear();
            this.urlPrefix = urlPrefix;
            if (data == null) return;
            if (tabIndex == 0) {
                List<GameBatCompareAllData.GameMatchVS> dataEntries = data.left_matches;
                if (dataEntries != null) matches.addAll(dataEntries);
                return;
            }
            if (tabIndex == 1) {
                List<GameBatCompareAllData.GameMatchVS> dataEntries = data.vs_matches;
                if (dataEntries != null) matches.addAll(dataEntries);
                return;
            }
            if (tabIndex == 2) {
                List<GameBatCompareAllData.GameMatchVS> dataEntries = data.right_matches;
                if (dataEntries != null) matches.addAll(dataEntries);
                return;
            }
        }

        @Override
        public int getCount() {
            return matches.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (parent == null) return null;
            if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
            // Inflated without a parent; the outer view supplies the layout params when it adds
            // the row.
            View view = inflater.inflate(R.layout.layout_game_bat_item_top_bottom, null);

            GameBatCompareAllData.GameMatchVS data = matches.get(position);
            GameBatCompareAllData.TeamData left_team = data.left;
            GameBatCompareAllData.TeamData right_team = data.right;
            setText(view, R.id.tv_title, data.title);
            // A missing side shows a dash: a left score of 3 with no right team gives "3--".
            setText(view, R.id.tv_score, (left_team == null ? "-" : left_team.score) + "-" + (right_team == null ? "-" : right_team.score));

            View left = view.findViewById(R.id.tv_left_name);
            left.setOnClickListener(clickListener);
            // Tags are set only for a non-empty prefix and a present team. Without a tag the click
            // listener returns early, so the name does nothing.
            if (!TextUtils.isEmpty(urlPrefix) && left_team != null) {
                left.setTag(urlPrefix + left_team.id);
            }
            setText(view, R.id.tv_left_name, left_team == null ? "-" : left_team.name);
            View right = view.findViewById(R.id.tv_right_name);
            right.setOnClickListener(clickListener);
            if (!TextUtils.isEmpty(urlPrefix) && right_team != null) {
                right.setTag(urlPrefix + right_team.id);
            }
            setText(view, R.id.tv_right_name, right_team == null ? "-" : right_team.name);
            List<String> left_result = left_team == null ? null : left_team.result;
            // The left list is copied before it is reversed, so the team's own list is left
            // unchanged. For example, [w, w, l] is drawn as [l, w, w], while the right list keeps
            // its given order.
            List<String> left_result1 = left_result == null ? new ArrayList<>() : new ArrayList<>(left_result);
            Collections.reverse(left_result1);
            addResultIcons(view, R.id.ll_left_result, left_result1, true);
            List<String> right_result = right_team == null ? null : right_team.result;
            addResultIcons(view, R.id.ll_right_result, right_result == null ? new ArrayList<>() : right_result, false);

            ImageView iv_left = (ImageView) view.findViewById(R.id.iv_left);
            iv_left.setOnClickListener(clickListener);
            if (!TextUtils.isEmpty(urlPrefix) && left_team != null) {
                iv_left.setTag(urlPrefix + left_team.id);
            }
            // A logo is loaded only when its team is present; otherwise the image view keeps
            // whatever its layout gives it.
            if (left_team != null) ImageLoader.loadImage(iv_left.getContext(), iv_left, left_team.logo, ImageLoader.getThemeSetting());
            ImageView iv_right = (ImageView) view.findViewById(R.id.iv_right);
            iv_right.setOnClickListener(clickListener);
            if (!TextUtils.isEmpty(urlPrefix) && right_team != null) {
                iv_right.setTag(urlPrefix + right_team.id);
            }
            if (right_team != null) ImageLoader.loadImage(iv_right.getContext(), iv_right, right_team.logo, ImageLoader.getThemeSetting());

            view.setOnClickListener(clickListener);
            // The row tag is the match URL. Names and logos have their own click listeners, so
            // they handle their own taps, and the row opens the match page only when the tap lands
            // elsewhere.
            view.setTag(data.url);

            // Hides the divider only on the last row; with 3 matches, position 2 hides it.
            // INVISIBLE keeps the divider's space, so every row keeps the same layout.
            view.findViewById(R.id.view_divider).setVisibility(position == getCount() - 1 ? INVISIBLE : VISIBLE);

            return view;
        }

        private void setText(View layout, int resId, String text) {
            TextView tv = layout.findViewById(resId);
            tv.setText(text);
        }

        /**
         * Shared by names, logos and rows, and acts only on a non-empty String tag.
         * WebToAppPage.openLocalPage is tried first; when it returns false, the URL is wrapped in
         * a WebParameter and WebActivity is started with it under the "web_parameter" extra.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null || !(tag instanceof String)) return;
                String url = (String) tag;
                if (TextUtils.isEmpty(url)) return;
                if (!WebToAppPage.openLocalPage(v.getContext(), url, "综合内页_数据_赛前分析")) {
                    WebParameter parameter = new WebParameter(url);
                    Intent intent = new Intent(v.getContext(), WebActivity.class);
                    intent.putExtra("web_parameter", parameter);
                    v.getContext().startActivity(intent);
                }
            }
        };

        /**
         * Adds one 12 dp icon per result and stops at the first entry that resolves to no icon, so
         * [w, x, l] shows a single icon. When direct is true, each icon gets a 4 dp left margin
         * (left team); otherwise it gets a 4 dp right margin (right team).
         */
        private void addResultIcons(View container, int layoutId, List<String> records, boolean direct) {
            LinearLayout iconLayout = container.findViewById(layoutId);
            iconLayout.removeAllViews();
            Context context = container.getContext();
            for (int t = 0; t < records.size(); t++) {
                String record = records.get(t);
                int recordId = resolveIcon(context, record);
                if (recordId < 0) {
                    break;
                }
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                imageView.setImageResource(resolveIcon(context, record));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils2.dpToPx(context, 12), ScreenUtils2.dpToPx(context, 12));
                if (direct) {
                    layoutParams.leftMargin = ScreenUtils2.dpToPx(context, 4);
                } else {
                    layoutParams.rightMargin = ScreenUtils2.dpToPx(context, 4);
                }
                iconLayout.addView(imageView, layoutParams);
            }
        }

        /**
         * Matches w or l regardless of case and returns the themed drawable for it. Null or any
         * other text returns -1, which tells the caller to stop.
         */
        private int resolveIcon(Context context, String recordResult) {
            if (recordResult == null) return -1;
            recordResult = recordResult.toLowerCase();
            if (TextUtils.equals("w", recordResult)) {
                return ThemeResolver.getThemeResourceId(context, R.attr.ic_win_game);
            } else if (TextUtils.equals("l", recordResult)) {
                return ThemeResolver.getThemeResourceId(context, R.attr.ic_lose_game);
            }
            return -1;
        }

    }
}
