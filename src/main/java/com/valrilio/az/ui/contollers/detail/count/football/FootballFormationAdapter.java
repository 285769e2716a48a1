/*
 * Lays out two football teams' lineups as a 50-cell grid for a five-column list: home fills rows
 * 0-4 from the top, and away fills rows 5-9 with its goalkeeper in the last row. setPlayers maps
 * each player's line and side codes through getSlotIndex to a slot, records which rows hold
 * anyone, and counts occupied outfield rows per team. getView reads those counts so a team's
 * occupied outfield rows share four unit heights. PlayerViewHolder.bind fills a cell, or hides
 * every element when the slot is empty, and sets negative margins on badge containers so wide text
 * can spill past the cell's half width.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.football.Player;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.Arrays;
import java.util.List;

public class FootballFormationAdapter extends BaseAdapter {
    /**
     * Each team gets COLUMN columns by LINE rows; getView indexes rowOccupied with position /
     * LINE, which only matches the row because both are 5.
     */
    public static final int COLUMN = 5;
    public static final int LINE = 5;
    private LayoutInflater inflater;
    /**
     * Keyed by the slot index from getSlotIndex; players with unknown codes go in under -1, which
     * no list position (0-49) ever binds.
     */
    public ArrayMap2<Integer, Player> playersByPosition = new ArrayMap2<>();
    /**
     * Number of occupied home rows 1-4, so home goalkeepers are not counted; getView uses it for
     * positions below 25.
     */
    public int defenderCount;
    /**
     * Number of occupied away rows 5-8, so away goalkeepers are not counted; getView uses it for
     * positions 25 and up.
     */
    public int midfielderCount;
    /**
     * Only used in bind, to get half the width of one of the five cells.
     */
    private int containerWidth;
    private float unitHeight;
    //每行是否有球员占据
    boolean[] rowOccupied = new boolean[LINE * 2];

    /**
     * The full height splits into ten units, one per grid row; a 1000px formation gives unitHeight
     * 100.0f.
     */
    public FootballFormationAdapter(LayoutInflater inflater, int mFormationHeight, int containerWidth) {
        this.inflater = inflater;
        //单位高度为父布局高度的十分之一
        this.unitHeight = mFormationHeight * 1.00f / (LINE * 2);
        this.containerWidth = containerWidth;
    }

    @Override
    public int getCount() {
        //每支球队的阵型占用 5 * 5 （列 x 行）的网格，共两支球队
        return COLUMN * LINE * 2;
    }

    @Override
    public Player getItem(int position) {
        // Reads the same map and key that bind uses.
        return playersByPosition.get(position);

    }

    @Override
    public long getItemId(int position) {
        // The grid is fixed, so the position works as a stable id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row height is set on every call from the current counts and rowOccupied, so a recycled
        // view takes the height of the position it is now bound to.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_formation, parent, false);
        }

        //最后一行（客队守门员）的起始位置
        int lastLineStart = 45;
        //该行高度占单位高度的比例，首行和最后一行为1
        float lineTotalPosition = 1;

        // Only outfield rows (positions 5-44) are resized. With unitHeight 100 and home rows 1, 3
        // and 4 occupied, defenderCount is 3, so each of those rows is 133px, row 2 is 0px, and
        // the home half totals about 500px. When a team has no outfield rows, its rows keep one
        // unit each.
        if (position >= COLUMN && position < lastLineStart) {
            //主队部分取主队占用的行数，客队部分取客队占用的行数
            int lineCount = position >= COLUMN * LINE ? midfielderCount : this.defenderCount;
            if (lineCount > 0) {
                //除守门员外的4行高度按占用的行数平分
                lineTotalPosition = 4.0f / lineCount;
                //当行无球员的话就不占位
                lineTotalPosition = rowOccupied[position / LINE] ? lineTotalPosition : 0;
            }
        }

        // The height is truncated to int; a ratio of 0 collapses an empty row.
        convertView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, (int) (lineTotalPosition * unitHeight)));

        // getTag() instanceof is already false for null, so the null check adds nothing to the
        // decision.
        if (convertView.getTag() != null && convertView.getTag() instanceof PlayerViewHolder) {
            ((PlayerViewHolder) convertView.getTag()).bind(position);
        } else {
            // The constructor stores itself as the tag, so later calls for this view reuse the
            // same holder.
            new PlayerViewHolder(convertView).bind(position);
        }
        return convertView;
    }

    /**
     * A non-static inner class, so bind reads the adapter's current map and containerWidth
     * directly.
     */
    public class PlayerViewHolder {

        TextView nameView;
        TextView ratingView;
        TextView substitutionTimeView;
        TextView goalCountView;
        TextView numberView;
        CircleImageView avatar;
        ImageView captainIcon, u23Icon, substitutionIcon, cardIcon;
        View goalIcon, shadowView;
        View topLeftParent, bottomLeftParent, goalParent;

        /**
         * Views are looked up once per inflated item; bind then only changes their state.
         */
        public PlayerViewHolder(View convertView) {
            avatar = convertView.findViewById(R.id.civ_shoufa_head);
            nameView = convertView.findViewById(R.id.item_shoufa_name);
            ratingView = convertView.findViewById(R.id.item_shoufa_rating);
            captainIcon = convertView.findViewById(R.id.item_shoufa_captain);
            u23Icon = convertView.findViewById(R.id.item_shoufa_u23);
            numberView = convertView.findViewById(R.id.tv_shoufa_number);
            substitutionTimeView = convertView.findViewById(R.id.tv_substitution_time);
            substitutionIcon = convertView.findViewById(R.id.iv_substitution_status);
            shadowView = convertView.findViewById(R.id.iv_shadow);
            goalCountView = convertView.findViewById(R.id.tv_goal_num);
            goalIcon = convertView.findViewById(R.id.iv_goal);
            cardIcon = convertView.findViewById(R.id.iv_card);

            topLeftParent = convertView.findViewById(R.id.ll_top_left_parent);
            bottomLeftParent = convertView.findViewById(R.id.ll_bottom_left_parent);
            goalParent = convertView.findViewById(R.id.rl_goal_parent);

            convertView.setTag(this);
        }

        public void bind(int position) {
            if (playersByPosition.keySet().contains(position)) {
                Player player = playersByPosition.get(position);
                nameView.setVisibility(View.VISIBLE);
                ratingView.setVisibility(!TextUtils.isEmpty(player.getRating()) ? View.VISIBLE : View.GONE);
                avatar.setVisibility(View.VISIBLE);
                numberView.setVisibility(View.VISIBLE);
                shadowView.setVisibility(View.VISIBLE);

                nameView.setText(player.player_name_cn);
                ratingView.setText(player.getRating());
                //加载头像
                ImageLoader.loadImage(avatar.getContext(), avatar, player.pic, ImageLoader.userIconSetting, null, null);
                // down_time wins when both times are set; empty or "0" counts as no substitution.
                // A value of 67 shows as "67' ".
                if (!TextUtils.isEmpty(player.down_time) && !TextUtils.equals("0", player.down_time)) {
                    substitutionIcon.setVisibility(View.VISIBLE);
                    substitutionIcon.setImageResource(ThemeResolver.getThemeResourceId(
                            substitutionIcon.getContext(), R.attr.attr_live_ic_down));
                    substitutionTimeView.setVisibility(View.VISIBLE);
                    substitutionTimeView.setText(String.format("%s' ", player.down_time));
                } else if (!TextUtils.isEmpty(player.up_time) && !TextUtils.equals("0", player.up_time)) {
                    substitutionIcon.setVisibility(View.VISIBLE);
                    substitutionIcon.setImageResource(ThemeResolver.getThemeResourceId(
                            substitutionIcon.getContext(), R.attr.attr_ic_shoufa_substitution_up));
                    substitutionTimeView.setVisibility(View.VISIBLE);
                    substitutionTimeView.setText(String.format("%s' ", player.up_time));
                } else {
                    substitutionIcon.setVisibility(View.GONE);
                    substitutionTimeView.setVisibility(View.GONE);
                }
                if (TextUtils.equals(player.isCaptain, "1")) {
                    captainIcon.setVisibility(View.VISIBLE);
                } else {
                    captainIcon.setVisibility(View.GONE);
                }
                if (TextUtils.equals(player.isU23, "1")) {
                    u23Icon.setVisibility(View.VISIBLE);
                } else {
                    u23Icon.setVisibility(View.GONE);
                }
                //客队与主队的号码背景颜色不同
                if (position >= COLUMN * LINE) {
                    // Away slots start at COLUMN * LINE (25) and get a different number background
                    // from home slots.
                    numberView.setBackgroundResource(R.drawable.bg_circle_26547b);
                } else {
                    numberView.setBackgroundResource(R.drawable.bg_circle_912f37);
                }
                numberView.setText(player.shirt_number);
                if (player.card != null && player.card.hasCard()) {
                    cardIcon.setVisibility(View.VISIBLE);
                    // Any card whose red field is not exactly "1" shows the yellow icon.
                    int cardResId = TextUtils.equals(player.card.red, "1") ?
                            R.attr.attr_ic_shoufa_red_card :
                            R.attr.attr_ic_shoufa_yellow_card;
                    cardIcon.setImageResource(
                            ThemeResolver.getThemeResourceId(cardIcon.getContext(), cardResId));
                } else {
                    cardIcon.setVisibility(View.GONE);
                }
                /*
                 * Goal
                 */
                //是否有进球
                int goalNumber = 0;
                try {
                    // A null or non-numeric goal value throws and leaves goalNumber at 0, which
                    // hides both goal views.
                    goalNumber = Integer.parseInt(player.goal);
                } catch (Exception ignore) {
                }

                // One goal shows just the icon; two or more add a count label, for example "x3".
                if (goalNumber <= 0) {
                    goalCountView.setVisibility(View.GONE);
                    goalIcon.setVisibility(View.GONE);
                } else if (goalNumber == 1) {
                    goalCountView.setVisibility(View.GONE);
                    goalIcon.setVisibility(View.VISIBLE);
                } else {
                    goalCountView.setVisibility(View.VISIBLE);
                    goalIcon.setVisibility(View.VISIBLE);
                    goalCountView.setText("x" + goalNumber);
                }

                /*
                 * 根据宽度重新计算 每个Item 的容器大小
                 */
                Context context = goalCountView.getContext();
                // Half of one cell's width; a 1000px container gives 100px.
                int itemLayoutHalf = containerWidth / COLUMN / 2;
                //换人时间宽度
                int substitutionTimeW = 0;
                // The time text width is measured from the text set above, plus 12dp of room for
                // the icon beside it.
                if (substitutionTimeView.getVisibility() == View.VISIBLE) {
                    substitutionTimeW = (int) substitutionTimeView.getPaint().measureText(
                            substitutionTimeView.getText() == null ? "" : substitutionTimeView.getText().toString()) + ScreenUtils2.dpToPx(context, 12);
                }

                //进球标识宽度
                int contentW = 0;
                // These widths must follow the visibility choices above, because they read the
                // views' current visibility and text.
                if (goalNumber == 1) {
                    contentW = (ScreenUtils2.dpToPx(context, 11));
                } else if (goalNumber > 1) {
                    contentW = (int) goalCountView.getPaint().measureText(
                            goalCountView.getText() == null ? "" : goalCountView.getText().toString()) + ScreenUtils2.dpToPx(context, 14);
                }
                //U23标识宽度
                boolean hasU23 = false;
                if (u23Icon.getVisibility() == View.VISIBLE) {
                    contentW += (ScreenUtils2.dpToPx(context, 13));
                    hasU23 = true;
                }
                //队长宽度
                if (captainIcon.getVisibility() == View.VISIBLE) {
                    contentW += (ScreenUtils2.dpToPx(context, 11));
                    // This flag becomes true for a captain badge too, not only U23, so either
                    // badge triggers the goal shift below.
                    hasU23 = true;
                }

                int defaultRightMargin = ScreenUtils2.dpToPx(context, 11);
                // Space left on each side of the cell's centre after the default 11dp margin; the
                // top and bottom start equal.
                int topLeftAvailableRightM = itemLayoutHalf - defaultRightMargin;
                int bottomLeftAvailableRightM = itemLayoutHalf - defaultRightMargin;

                ViewGroup.MarginLayoutParams topLeftMarginLp =
                        (ViewGroup.MarginLayoutParams) topLeftParent.getLayoutParams();
                ViewGroup.MarginLayoutParams bottomLeftMarginLp =
                        (ViewGroup.MarginLayoutParams) bottomLeftParent.getLayoutParams();
                ViewGroup.MarginLayoutParams goalMarginLp =
                        ((ViewGroup.MarginLayoutParams) goalParent.getLayoutParams());

                // A negative right margin lets the top-left group grow past its box by the
                // overflow plus 6dp; otherwise it keeps a fixed -5dp.
                if (substitutionTimeW > topLeftAvailableRightM) {
                    topLeftMarginLp.rightMargin = -(substitutionTimeW - topLeftAvailableRightM
                            + ScreenUtils2.dpToPx(context, 6));
                } else {
                    topLeftMarginLp.rightMargin = -(ScreenUtils2.dpToPx(context, 5));
                }

                // Badges that fit keep the default margin, and the goal container is reset to 0,
                // which matters when a recycled view was shifted earlier.
                if (contentW < bottomLeftAvailableRightM) {
                    bottomLeftMarginLp.rightMargin = -(ScreenUtils2.dpToPx(context, 5));
                    goalMarginLp.rightMargin = 0;
                } else {
                    //有U23或队长标识时，进球标识向右偏移
                    int margin = ScreenUtils2.dpToPx(context, 6);
                    if (hasU23) {
                        goalMarginLp.rightMargin = -margin;
                        // Shrinks the width used in the overflow check by the same 6dp the goal
                        // container moved.
                        contentW -= margin;  // update layout width
                    }
                    // Overflow past the available space; when the 6dp shift brings it below zero,
                    // the default -5dp margin is used instead.
                    int halfW = contentW - bottomLeftAvailableRightM;
                    if (halfW >= 0) {
                        bottomLeftMarginLp.rightMargin = -(halfW + ScreenUtils2.dpToPx(context, 6));
                    } else {
                        bottomLeftMarginLp.rightMargin = -(ScreenUtils2.dpToPx(context, 5));
                    }
                }


            } else {
                // An empty slot hides every visible element but leaves the margins from the last
                // bind in place.
                nameView.setVisibility(View.GONE);
                avatar.setVisibility(View.GONE);
                captainIcon.setVisibility(View.GONE);
                u23Icon.setVisibility(View.GONE);
                numberView.setVisibility(View.GONE);
                substitutionTimeView.setVisibility(View.GONE);
                substitutionIcon.setVisibility(View.GONE);
                ratingView.setVisibility(View.GONE);
                shadowView.setVisibility(View.GONE);
                goalCountView.setVisibility(View.GONE);
                goalIcon.setVisibility(View.GONE);
                cardIcon.setVisibility(View.GONE);
            }
        }
    }

    public void setPlayers(List<Player> homePlayers, List<Player> awayPlayers) {
        // Returns without changes if the public map field has been set to null.
        if (playersByPosition == null)
            return;

        //初始化主队和客队除守门员外占用的行数
        defenderCount = 0;
        midfielderCount = 0;

        // The map, the counts and the flags are reset together, so each call fully replaces the
        // lineups. This method does not call notifyDataSetChanged itself.
        playersByPosition.clear();

        //每次更新数据时，初始化每行是否有球员占用
        Arrays.fill(rowOccupied, false);

        //主队球员阵型定位
        for (Player player : homePlayers) {
            int position = getSlotIndex(player.getPositionX2(), player.positionY, true);
            playersByPosition.put(position, player);
            if (position >= 0) {
                // Row = slot / COLUMN; slot 32 marks row 6.
                rowOccupied[position / COLUMN] = true;
            }
        }

        //客队队球员阵型定位
        for (Player player : awayPlayers) {
            int position = getSlotIndex(player.getPositionX2(), player.positionY, false);
            playersByPosition.put(position, player);
            if (position >= 0) {
                rowOccupied[position / COLUMN] = true;
            }
        }

        //计算出主队和客队除守门员外占用的行数
        for (int i = 0; i < rowOccupied.length; i++) {
            if (rowOccupied[i]) {
                // Rows 0 and 9 hold the goalkeepers and are left out, so only rows 1-4 and 5-8 are
                // counted.
                if (i > 0 && i < LINE) {//主队部分
                    defenderCount++;
                } else if (i >= LINE && i < LINE * 2 - 1) {//客队部分
                    midfielderCount++;
                }
            }
        }
    }

    /**
     * @param line 阵型在二维数组中的行位置
     * @param side 阵型在二维数组中的列位置
     */
    public int getSlotIndex(String line, String side, boolean home) {

        // Maps the line code GK, D2, DM, M, A to rows 0-4 and the side code R, CR, C, CL, L to
        // columns 0-4. When either code is unknown, -1 is returned. Away rows are mirrored but
        // columns are not: "M","C" gives 3 * 5 + 2 = 17 for home and (9 - 3) * 5 + 2 = 32 for
        // away.
        int lineType = -1, sideType = -1;

        // The literal is compared against the argument, so a null code matches nothing and
        // produces -1 instead of throwing.
        if ("GK".equals(line)) {
            lineType = 0;
        } else if ("D2".equals(line)) {
            lineType = 1;
        } else if ("DM".equals(line)) {
            lineType = 2;
        } else if ("M".equals(line)) {
            lineType = 3;
        } else if ("A".equals(line)) {
            lineType = 4;
        }

        if ("R".equals(side)) {
            sideType = 0;
        } else if ("CR".equals(side)) {
            sideType = 1;
        } else if ("C".equals(side)) {
            sideType = 2;
        } else if ("CL".equals(side)) {
            sideType = 3;
        } else if ("L".equals(side)) {
            sideType = 4;
        }
        //不占用网格
        if (lineType == -1 || sideType == -1) {
            return -1;
        }
        //客队按行倒置，守门员位于最后一行
        return home ? (lineType * COLUMN + sideType) : ((LINE * 2 - 1 - lineType) * COLUMN + sideType);
    }

}
