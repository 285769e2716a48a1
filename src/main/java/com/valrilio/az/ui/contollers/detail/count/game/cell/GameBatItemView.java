/*
 * Shows one tab of the match-record comparison as a stack of fixed-height rows, one for each match
 * in the list that the tab index selects. bindData stores the team URL prefix and calls showTab.
 * showTab loads the nested adapter, clears the LinearLayout and adds each row the adapter builds,
 * because the rows are placed directly rather than through a list view. Each row, team name and
 * logo is clickable, with its tag holding the URL to open, and one shared listener sends that URL
 * to an in-app page or a web page.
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
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 具体比赛的详情界面 Item，由 GameBatCompareContentView 拼接成整个战绩对比内容
 */
public class GameBatItemView extends GameIndicatorItemView<GameBatCompareAllData> {

    private LinearLayout contentLayout;
    /**
     * Created once in initView and reused for every tab, so each setData call replaces its
     * contents.
     */
    private GameBatItemAdapter adapter;

    /**
     * The initial -1 never equals a tab index from 0 to 2, so the first showTab call is never
     * skipped by the equality check.
     */
    private int currentPosition = -1;

    /**
     * The team URL prefix copied from the data in bindData. It is empty or null when the data has
     * no redirect.
     */
    private String jumpTeamUrl;

    public GameBatItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates the layout into this view itself, so ll_content is found as a descendant here.
        LayoutInflater.from(context).inflate(R.layout.layout_game_bat_caompare_content, this);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        adapter = new GameBatItemAdapter();
    }

    @Override
    public void showTab(int position, GameBatCompareAllData data) {
        // Asking again for the tab already shown returns before any work, leaving the current rows
        // in place.
        if (currentPosition == position) {
            return ;
        }

        // data 这里是所有数据
        adapter.setData(data, position, jumpTeamUrl);

        // 清除所有子 view
        contentLayout.removeAllViews();

        // 拼接 view
        // 根据 adapter，重新循环生成 view
        int count = adapter.getCount();
        // With no matches the layout stays empty, because it was cleared just above.
        if (count <= 0) {
            return ;
        }
        for (int i = 0; i < count; i++) {
            // No view is recycled, so every row is inflated fresh and carries no tags or icons
            // from an earlier tab.
            View view = adapter.getView(i, null, contentLayout);
            if (view != null) {
                // Each row gets full width and a fixed 80dp height, whatever the inflated layout
                // declares.
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils2.dpToPx(getContext(), 80)
                );
                contentLayout.addView(view, params);
            }
        }
    }

    @Override
    public void bindData(int position, GameBatCompareAllData data) {
        // jumpTeamUrl must be set before showTab, which passes it to the adapter as the tag
        // prefix.
        jumpTeamUrl = data.mJumpTeamUrl;
        showTab(position, data);
    }

    /**
     * Used only as a row factory by showTab and never attached to an AdapterView, so only getCount
     * and getView matter.
     */
    public static final class GameBatItemAdapter extends BaseAdapter {

        private List<GameBatCompareAllData.GameMatchVS> matches = new ArrayList<>();
        private LayoutInflater inflater;

        private String tagPrefix;

        /**
         * The private constructor means only the enclosing view creates an adapter.
         */
        private GameBatItemAdapter() {}

        /**
         * Clears first so matches from the previous tab never remain. Position 0 selects
         * left_matches, 1 selects vs_matches and 2 selects right_matches. Any other position, or a
         * null list, leaves the adapter empty, and the prefix is stored even when allData is null.
         */
        public void setData(GameBatCompareAllData allData, int position, String prefix) {
            matches.clear();
            tagPrefix = prefix;
            if (allData != null) {
                if (position == 0 && allData.left_matches != null ) {
                    matches.addAll(allData.left_matches);
                } else if (position == 1 && allData.vs_matches != null) {
                    matches.addAll(allData.vs_matches);
                } else if (position == 2 && allData.right_matches != null ) {
                    matches.addAll(allData.right_matches);
                }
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
            // A null parent yields no row; showTab skips null views.
            if (parent == null) {
                return null;
            }
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            // Inflated without a parent, so the row's size comes from the params showTab passes
            // to addView.
            View view = inflater.inflate(R.layout.layout_game_bat_item, null);

            // Data
            GameBatCompareAllData.GameMatchVS match = matches.get(position);
            GameBatCompareAllData.TeamData left = match.left;
            GameBatCompareAllData.TeamData right = match.right;
            // bindText
            bindText(view, R.id.tv_title, match.title);
            // A missing side shows as a dash. For example, a left score of 2 with no right team
            // gives "2" + "-" + "-" = "2--".
            bindText(view, R.id.tv_score, (left != null ? left.score : "-") + "-" +( right != null ? right.score : "-"));
            // 左右队伍 名字
            View vLetfName = view.findViewById(R.id.tv_left_name);
            vLetfName.setOnClickListener(itemClickListener);
            // The tag is the prefix joined directly to the team id. Without a prefix or a team, no
            // tag is set here, and the click listener then returns without doing anything.
            if (!TextUtils.isEmpty(tagPrefix) && left != null) {
                vLetfName.setTag(tagPrefix + left.id);
            }
            bindText(view, R.id.tv_left_name, left != null ? left.name : null);
            View vRightName = view.findViewById(R.id.tv_right_name);
            vRightName.setOnClickListener(itemClickListener);
            if (!TextUtils.isEmpty(tagPrefix) && right != null) {
                vRightName.setTag(tagPrefix + right.id);
            }
            bindText(view, R.id.tv_right_name, right != null ? right.name : null);

            // A missing result list is replaced with an empty one, so bindResultIcons adds no
            // icons and still clears the container.
            List<String> leftResult = left != null? left.result: null;
            if (leftResult == null) {
                leftResult = new ArrayList<>();
            }
            bindResultIcons(view, R.id.ll_left_result, leftResult);
            List<String> rightResult = right != null? right.result: null;
            if (rightResult == null) {
                rightResult = new ArrayList<>();
            }
            bindResultIcons(view, R.id.ll_right_result, rightResult);

            // Logo 图标
            ImageView ivLeft = (ImageView) view.findViewById(R.id.iv_left);
            ivLeft.setOnClickListener(itemClickListener);
            if (!TextUtils.isEmpty(tagPrefix) && left != null) {
                ivLeft.setTag(tagPrefix + left.id);
            }
            // The logo loads only when the team exists. Otherwise the image keeps whatever the
            // layout gives it.
            if (left != null) {
                ImageLoader.loadImage(ivLeft.getContext(), ivLeft, left.logo, ImageLoader.getThemeSetting());
            }
            ImageView ivRight = (ImageView) view.findViewById(R.id.iv_right);
            ivRight.setOnClickListener(itemClickListener);
            if (!TextUtils.isEmpty(tagPrefix) && right != null) {
                ivRight.setTag(tagPrefix + right.id);
            }
            if (right != null) {
                ImageLoader.loadImage(ivRight.getContext(), ivRight, right.logo, ImageLoader.getThemeSetting());
            }
            // 绑定 onClick
            view.setOnClickListener(itemClickListener);
            // A click on the row itself opens the match URL. The name and logo views have their
            // own listeners, so clicks on them go to the team URL instead.
            view.setTag(match.url);

            View viewDivider = view.findViewById(R.id.view_divider);
            // The divider is hidden only on the last row, and INVISIBLE keeps its space. For
            // example, with 3 rows, position 2 hides its divider.
            viewDivider.setVisibility( position == getCount() - 1? View.INVISIBLE: View.VISIBLE);

            return view;
        }

        private void bindText(View view, int id, String string) {
            TextView textView = (TextView) view.findViewById(id);
            textView.setText(string);
        }

        /**
         * Adds one 12dp square icon with a 4dp left margin for each result, in list order. It
         * stops at the first result that is not recognised, so ["w", "x", "l"] shows a single
         * icon.
         */
        private void bindResultIcons(View parent, int id, List<String> results) {
            LinearLayout layout = (LinearLayout) parent.findViewById(id);
            layout.removeAllViews();
            Context context = parent.getContext();

            for (String result: results) {
                int icon = getResultIconRes(context, result);
                if (icon < 0) {
                    break;
                }
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageResource(icon);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils2.dpToPx(context, 12), ScreenUtils2.dpToPx(context, 12));
                params.leftMargin = ScreenUtils2.dpToPx(context, 4);
                layout.addView(imageView, params);
            }
        }

        /**
         * Matching ignores case, because the input is lowercased first. "W" and "w" both give the
         * win icon, and null or any other text gives -1.
         */
        private int getResultIconRes(Context context, String data) {
            if (data == null) {
                return -1;
            }
            String upperCase = data.toLowerCase();
            if (TextUtils.equals("w", upperCase)) {
                return ThemeResolver.getThemeResourceId(context, R.attr.ic_win_game);
            } else if (TextUtils.equals("l", upperCase)) {
                return ThemeResolver.getThemeResourceId(context, R.attr.ic_lose_game);
            }
            return -1;
        }

        /**
         * One listener is shared by every row, name and logo this adapter builds. It acts only on
         * a non-empty String tag. It first tries WebToAppPage.openLocalPage with a fixed source
         * label, and only when that returns false does it start WebActivity with the URL wrapped
         * in a WebParameter.
         */
        private View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null || !(tag instanceof String)) {
                    return;
                }
                String url = (String) tag;
                if (TextUtils.isEmpty(url)) {
                    return ;
                }
                // 判断是否在本地数据
                if (WebToAppPage.openLocalPage(v.getContext(), url, "综合内页_数据_赛前分析")) {
                    return ;
                }
                WebParameter webParamter = new WebParameter(url);
                Intent intent = new Intent(v.getContext(), WebActivity.class);
                intent.putExtra("web_parameter", webParamter);
                v.getContext().startActivity(intent);
            }
        };
    }

}
