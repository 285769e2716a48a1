/*
 * Custom vertical header for a game data panel that shows one GamePanelBean at a time from a
 * GamePanelData list. The constructor inflates a layout, caches its child views in fields and
 * wires a horizontal tab strip whose taps go to an outside GameTabClickListener. The host then
 * calls setUp with the full data and the selected index. setUp stores panelData and currentBean
 * and fills teams, the win marker, the progress bar, towers, bans, picks and up to six comparison
 * rows, hiding any section whose data is absent. Clicks on team views or ban/pick avatars open
 * WebActivity with a URL made from the redirect prefixes in panelData plus an item id.
 */
package com.valrilio.az.ui.contollers.detail.count.game.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.game.GameBanPickItem;
import com.valrilio.az.entries.detail.count.game.GameCompareBean;
import com.valrilio.az.entries.detail.count.game.GamePanelBean;
import com.valrilio.az.entries.detail.count.game.GamePanelData;
import com.valrilio.az.entries.detail.count.game.GameRedirectObj;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.detail.live.header.guess.GameTabAdapter;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.progress.GameProgressBarView;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

/**
 * 数据面板头部：标签、队伍、推塔、Ban/Pick 与对比数据
 */
public class GamePanelHeaderView extends LinearLayout {

    /**
     * Horizontal tab strip; its adapter is created in initTabs, so it must be found in initViews
     * before initTabs runs.
     */
    private RecyclerView labelList;
    /**
     * Titles come from each bean's label; the data list is replaced on every successful setUp.
     */
    private GameTabAdapter<GamePanelBean> tabAdapter;

    /**
     * May be null; then a tap only moves the highlight, and selectTab does nothing at all.
     */
    private GameTabClickListener tabClickListener;
    /**
     * Used only for the two tower images; setUp gives the left tower the red icon when left_color
     * is "red" and the blue one otherwise.
     */
    private Drawable redTabIcon;
    private Drawable blueTabIcon;
    /**
     * Shown next to whichever team name reports a win.
     */
    private Drawable winIcon;

    private CircleImageView leftLogo;
    private TextView leftName;
    private CircleImageView rightLogo;
    private TextView rightName;

    //塔
    private ConstraintLayout towerLayout;
    /**
     * Tower row; both name labels show the same vs_tower label, and the numbers show the left and
     * right values.
     */
    private ImageView leftTower;
    private ImageView rightTower;
    private TextView leftTowerNum;
    private TextView leftTowerName;
    private TextView rightTowerNum;
    private TextView rightTowerName;

    //Ban
    private ConstraintLayout banLayout;
    /**
     * Five ban slots per side, bound to list indexes 0 to 4; fewer items leave later slots loading
     * an empty string.
     */
    private CircleImageView leftBan1Image;
    private CircleImageView leftBan2Image;
    private CircleImageView leftBan3Image;
    private CircleImageView leftBan4Image;
    private CircleImageView leftBan5Image;
    private CircleImageView rightBan1Image;
    private CircleImageView rightBan2Image;
    private CircleImageView rightBan3Image;
    private CircleImageView rightBan4Image;
    private CircleImageView rightBan5Image;

    //Pick
    private ConstraintLayout pickLayout;
    /**
     * Five pick slots per side, bound in the same index order as the ban slots.
     */
    private CircleImageView leftPick1Image;
    private CircleImageView leftPick2Image;
    private CircleImageView leftPick3Image;
    private CircleImageView leftPick4Image;
    private CircleImageView leftPick5Image;
    private CircleImageView rightPick1Image;
    private CircleImageView rightPick2Image;
    private CircleImageView rightPick3Image;
    private CircleImageView rightPick4Image;
    private CircleImageView rightPick5Image;

    //Vs 1 - 6
    private ConstraintLayout vs1Layout;
    private ConstraintLayout vs2Layout;
    /**
     * Text for vs_ext entry n-1 goes in slot n; entries beyond the list size get empty text.
     */
    private TextView leftVs1Num;
    private TextView leftVs1Name;
    private TextView rightVs1Num;
    private TextView rightVs1Name;

    private TextView leftVs2Num;
    private TextView leftVs2Name;
    private TextView rightVs2Num;
    private TextView rightVs2Name;

    private TextView leftVs3Num;
    private TextView leftVs3Name;
    private TextView rightVs3Num;
    private TextView rightVs3Name;

    private TextView leftVs4Num;
    private TextView leftVs4Name;
    private TextView rightVs4Num;
    private TextView rightVs4Name;

    private TextView leftVs5Num;
    private TextView leftVs5Name;
    private TextView rightVs5Num;
    private TextView rightVs5Name;

    private TextView leftVs6Num;
    private TextView leftVs6Name;
    private TextView rightVs6Num;
    private TextView rightVs6Name;

    // 对比进度条
    private GameProgressBarView moreProgressBar;


    public GamePanelHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public GamePanelHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: inflate must run before initViews because findViewById searches the inflated
     * children, and initViews must run before initTabs because initTabs uses labelList.
     */
    public GamePanelHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Inflates into this view as parent, so the layout's views become direct children of this
        // LinearLayout.
        inflate(context, R.layout.layout_game_panel, this);

        initViews();
        initTabs();
    }

    /**
     * Attaches a left-to-right horizontal LinearLayoutManager and an anonymous adapter subclass
     * that reads titles from the current data list.
     */
    private void initTabs() {
        labelList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        tabAdapter = new GameTabAdapter<GamePanelBean>() {
            @Override
            public String getTabTitle(int position) {
                // Throws if position is outside the data list; the adapter is expected to ask only
                // for indexes it holds.
                return getData().get(position).getLabel();
            }
        };
        labelList.setAdapter(tabAdapter);
        // Highlights the tapped tab first and then notifies the host, which is expected to call
        // setUp with that position.
        tabAdapter.setOnItemClickListener((adapter, holder, position) -> {
            tabAdapter.setSelectedIndex(position);
            if (tabClickListener != null)
                tabClickListener.onTabClick(position);
        });
    }

    /**
     * Moves the highlight and fires onTabClick together, so it behaves like a user tap; with no
     * listener set, neither happens.
     */
    public void selectTab(int pos) {
        if (tabClickListener != null && tabAdapter != null) {
            tabAdapter.setSelectedIndex(pos);
            tabClickListener.onTabClick(pos);
        }
    }

    /**
     * The bean now on screen; setUp writes it, and teamClickListener reads it at click time, so
     * team taps follow the latest bound tab.
     */
    private GamePanelBean currentBean;

    /**
     * Replaces the whole tab list; the selected index is left as the adapter holds it.
     */
    private void setTabData(List<GamePanelBean> list) {
        tabAdapter.setData(list);
    }

    /**
     * Public, and the constructor calls it once; it resolves the three drawables and every child
     * view, then attaches team click handling.
     */
    public void initViews() {
        winIcon = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.def_ic_win_nor, null);
        // Both tower icons come from theme attributes, so they follow the current theme rather
        // than a fixed drawable.
        redTabIcon = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.icon_game_ta_red);
        blueTabIcon = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.icon_game_ta_blue);

        labelList = findViewById(R.id.recycler_labels);
        leftLogo = findViewById(R.id.civ_left_logo);
        leftName = findViewById(R.id.tv_left_name);
        rightLogo = findViewById(R.id.civ_right_logo);
        rightName = findViewById(R.id.tv_right_name);


        leftTower = findViewById(R.id.iv_left_tower);
        rightTower = findViewById(R.id.iv_right_tower);
        leftTowerNum = findViewById(R.id.tv_left_tower_num);
        leftTowerName = findViewById(R.id.tv_left_tower_name);
        rightTowerNum = findViewById(R.id.tv_right_tower_num);
        rightTowerName = findViewById(R.id.tv_right_tower_name);


        leftBan1Image = findViewById(R.id.civ_left_ban1);
        leftBan2Image = findViewById(R.id.civ_left_ban2);
        leftBan3Image = findViewById(R.id.civ_left_ban3);
        leftBan4Image = findViewById(R.id.civ_left_ban4);
        leftBan5Image = findViewById(R.id.civ_left_ban5);
        rightBan1Image = findViewById(R.id.civ_right_ban1);
        rightBan2Image = findViewById(R.id.civ_right_ban2);
        rightBan3Image = findViewById(R.id.civ_right_ban3);
        rightBan4Image = findViewById(R.id.civ_right_ban4);
        rightBan5Image = findViewById(R.id.civ_right_ban5);

        leftPick1Image = findViewById(R.id.civ_left_pick1);
        leftPick2Image = findViewById(R.id.civ_left_pick2);
        leftPick3Image = findViewById(R.id.civ_left_pick3);
        leftPick4Image = findViewById(R.id.civ_left_pick4);
        leftPick5Image = findViewById(R.id.civ_left_pick5);
        rightPick1Image = findViewById(R.id.civ_right_pick1);
        rightPick2Image = findViewById(R.id.civ_right_pick2);
        rightPick3Image = findViewById(R.id.civ_right_pick3);
        rightPick4Image = findViewById(R.id.civ_right_pick4);
        rightPick5Image = findViewById(R.id.civ_right_pick5);

        // Each comparison cell is an included container that reuses tv_num and tv_name, so the
        // lookup must be scoped to that container; a plain findViewById(R.id.tv_num) would return
        // the first match in the whole tree.
        leftVs1Num = findViewById(R.id.view_left_vs1).findViewById(R.id.tv_num);
        leftVs1Name = findViewById(R.id.view_left_vs1).findViewById(R.id.tv_name);
        leftVs2Num = findViewById(R.id.view_left_vs2).findViewById(R.id.tv_num);
        leftVs2Name = findViewById(R.id.view_left_vs2).findViewById(R.id.tv_name);
        leftVs3Num = findViewById(R.id.view_left_vs3).findViewById(R.id.tv_num);
        leftVs3Name = findViewById(R.id.view_left_vs3).findViewById(R.id.tv_name);

        leftVs4Num = findViewById(R.id.view_left_vs4).findViewById(R.id.tv_num);
        leftVs4Name = findViewById(R.id.view_left_vs4).findViewById(R.id.tv_name);
        leftVs5Num = findViewById(R.id.view_left_vs5).findViewById(R.id.tv_num);
        leftVs5Name = findViewById(R.id.view_left_vs5).findViewById(R.id.tv_name);
        leftVs6Num = findViewById(R.id.view_left_vs6).findViewById(R.id.tv_num);
        leftVs6Name = findViewById(R.id.view_left_vs6).findViewById(R.id.tv_name);

        rightVs1Num = findViewById(R.id.view_right_vs1).findViewById(R.id.tv_num);
        rightVs1Name = findViewById(R.id.view_right_vs1).findViewById(R.id.tv_name);
        rightVs2Num = findViewById(R.id.view_right_vs2).findViewById(R.id.tv_num);
        rightVs2Name = findViewById(R.id.view_right_vs2).findViewById(R.id.tv_name);
        rightVs3Num = findViewById(R.id.view_right_vs3).findViewById(R.id.tv_num);
        rightVs3Name = findViewById(R.id.view_right_vs3).findViewById(R.id.tv_name);

        rightVs4Num = findViewById(R.id.view_right_vs4).findViewById(R.id.tv_num);
        rightVs4Name = findViewById(R.id.view_right_vs4).findViewById(R.id.tv_name);
        rightVs5Num = findViewById(R.id.view_right_vs5).findViewById(R.id.tv_num);
        rightVs5Name = findViewById(R.id.view_right_vs5).findViewById(R.id.tv_name);
        rightVs6Num = findViewById(R.id.view_right_vs6).findViewById(R.id.tv_num);
        rightVs6Name = findViewById(R.id.view_right_vs6).findViewById(R.id.tv_name);

        banLayout = findViewById(R.id.cl_ban);
        pickLayout = findViewById(R.id.cl_pick);
        towerLayout = findViewById(R.id.cl_tower);
        vs1Layout = findViewById(R.id.cl_vs1);
        vs2Layout = findViewById(R.id.cl_vs2);
        moreProgressBar = findViewById(R.id.moreProgressBarView);

        // teamClickListener is a field initializer, which Java runs after super() and before the
        // rest of the constructor, so it is already set when this line runs.
        leftLogo.setOnClickListener(teamClickListener);
        leftName.setOnClickListener(teamClickListener);
        rightLogo.setOnClickListener(teamClickListener);
        rightName.setOnClickListener(teamClickListener);

    }

    /**
     * Pass null to detach; tab taps then only change the highlight.
     */
    public void setGameTabClickListenner(GameTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Supplies the redirect URL prefixes used by both kinds of click listener.
     */
    private GamePanelData panelData;

    /**
     * Binds the bean at currentPos. Its sections are independent: each one checks its own data,
     * sets visibility and fills its views, and a later section does not depend on an earlier one.
     */
    public void setUp(GamePanelData panelData, int currentPos) {
        // Any exception in the body ends binding at that point with no log, and views not yet
        // reached keep their earlier contents.
        try {
            this.panelData = panelData;
            // panelData and currentBean are assigned before any check, so click listeners see the
            // new values even if binding stops early; an out-of-range currentPos throws here and
            // is absorbed by the catch.
            this.currentBean = panelData.getList().get(currentPos);
            // Returns only when the bean, its team or both sides are missing; in that case the tab
            // list is not refreshed either.
            if (currentBean == null || currentBean.getTeam() == null || (currentBean.getTeam().getLeft() == null &&
                    currentBean.getTeam().getRight() == null))
                return;
            // Tabs get the full list, not just the current bean.
            setTabData(panelData.getList());

            ImageLoader.loadImage(leftLogo.getContext(), leftLogo, currentBean.getTeam().getLeft().getLogo(), ImageLoader.getThemeSetting());

            leftName.setText(currentBean.getTeam().getLeft().getName());

            ImageLoader.loadImage(rightLogo.getContext(), rightLogo, currentBean.getTeam().getRight().getLogo(), ImageLoader.getThemeSetting());
            rightName.setText(currentBean.getTeam().getRight().getName());
            // The left name shows the icon at its end and the right name at its start; the else
            // branches clear drawables left by an earlier bind.
            if (currentBean.getTeam().getLeft().isWin()) {
                leftName.setCompoundDrawablesWithIntrinsicBounds(null, null, winIcon, null);
            } else {
                leftName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            if (currentBean.getTeam().getRight().isWin()) {
                rightName.setCompoundDrawablesWithIntrinsicBounds(winIcon, null, null, null);
            } else {
                rightName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // The progress bar gets the vs data plus both side colors; it is hidden when vs is
            // null.
            if (currentBean.getVs() != null) {
                moreProgressBar.setData(currentBean.getVs(), this.currentBean.getLeft_color(), this.currentBean.getRight_color());
                moreProgressBar.setVisibility(VISIBLE);
            } else {
                moreProgressBar.setVisibility(GONE);
            }

            // TextUtils.equals handles null, so a null or any non-"red" left_color takes the else
            // branch, with left blue and right red.
            if (TextUtils.equals(currentBean.getLeft_color(), "red")) {
                leftTower.setImageDrawable(redTabIcon);
                rightTower.setImageDrawable(blueTabIcon);
            } else {
                leftTower.setImageDrawable(blueTabIcon);
                rightTower.setImageDrawable(redTabIcon);
            }

            // The tower row needs only a non-null vs_tower; the text inside it is used as given.
            if (currentBean.getVs_tower() != null) {
                towerLayout.setVisibility(VISIBLE);
                leftTowerName.setText(currentBean.getVs_tower().getLabel());
                rightTowerName.setText(currentBean.getVs_tower().getLabel());

                leftTowerNum.setText(currentBean.getVs_tower().getLeft());
                rightTowerNum.setText(currentBean.getVs_tower().getRight());
            } else {
                towerLayout.setVisibility(GONE);
            }

            // When ban is present, slots always get a load call, with an empty string for missing
            // indexes, so a shorter list replaces avatars from an earlier bind.
            if (currentBean.getBan() == null) {
                banLayout.setVisibility(GONE);
            } else {
                banLayout.setVisibility(VISIBLE);
                // Ban avatars use loadTransformed, while picks below use the themed loadImage
                // overload with two null arguments.
                ImageLoader.loadTransformed(leftBan1Image, avatarAt(currentBean.getBan().getLeft(), 0));
                ImageLoader.loadTransformed(leftBan2Image, avatarAt(currentBean.getBan().getLeft(), 1));
                ImageLoader.loadTransformed(leftBan3Image, avatarAt(currentBean.getBan().getLeft(), 2));
                ImageLoader.loadTransformed(leftBan4Image, avatarAt(currentBean.getBan().getLeft(), 3));
                ImageLoader.loadTransformed(leftBan5Image, avatarAt(currentBean.getBan().getLeft(), 4));

                ImageLoader.loadTransformed(rightBan1Image, avatarAt(currentBean.getBan().getRight(), 0));
                ImageLoader.loadTransformed(rightBan2Image, avatarAt(currentBean.getBan().getRight(), 1));
                ImageLoader.loadTransformed(rightBan3Image, avatarAt(currentBean.getBan().getRight(), 2));
                ImageLoader.loadTransformed(rightBan4Image, avatarAt(currentBean.getBan().getRight(), 3));
                ImageLoader.loadTransformed(rightBan5Image, avatarAt(currentBean.getBan().getRight(), 4));

                // Each listener keeps the list reference and index as they are at bind time; a
                // later setUp installs new listeners.
                leftBan1Image.setOnClickListener(new BanPickClickListener(currentBean.getBan().getLeft(), 0));

                leftBan2Image.setOnClickListener(new BanPickClickListener(currentBean.getBan().getLeft(), 1));

                leftBan3Image.setOnClickListener(new BanPickClickListener(currentBean.getBan().getLeft(), 2));

                leftBan4Image.setOnClickListener(new BanPickClickListener(currentBean.getBan().getLeft(), 3));

                leftBan5Image.setOnClickListener(new BanPickClickListener(currentBean.getBan().getLeft(), 4));

                rightBan1Image.setOnClickListener(new BanPickClickListener(currentBean.getBan().getRight(), 0));

                rightBan2Image.setOnClickListener(new BanPickClickListener(currentBean.getBan().getRight(), 1));

                rightBan3Image.setOnClickListener(new BanPickClickListener(currentBean.getBan().getRight(), 2));

                rightBan4Image.setOnClickListener(new BanPickClickListener(currentBean.getBan().getRight(), 3));

                rightBan5Image.setOnClickListener(new BanPickClickListener(currentBean.getBan().getRight(), 4));
            }

            // Same slot scheme as bans: five per side, indexes 0 to 4, each slot with its own
            // click listener.
            if (currentBean.getPick() == null) {
                pickLayout.setVisibility(GONE);
            } else {
                pickLayout.setVisibility(VISIBLE);
                // avatarAt returns "" for a null list or a missing index, so this call runs for
                // all five slots whatever the list size.
                ImageLoader.loadImage(leftPick1Image.getContext(), leftPick1Image, avatarAt(currentBean.getPick().getLeft(), 0), ImageLoader.getThemeSetting(), null, null);
                ImageLoader.loadImage(leftPick2Image.getContext(), leftPick2Image, avatarAt(currentBean.getPick().getLeft(), 1), ImageLoader.getThemeSetting(), null, null);
                ImageLoader.loadImage(leftPick3Image.getContext(), leftPick3Image, avatarAt(currentBean.getPick().getLeft(), 2), ImageLoader.getThemeSetting(), null, null);
                ImageLoader.loadImage(leftPick4Image.getContext(), leftPick4Image, avatarAt(currentBean.getPick().getLeft(), 3), ImageLoader.getThemeSetting(), null, null);
                ImageLoader.loadImage(leftPick5Image.getContext(), leftPick5Image, avatarAt(currentBean.getPick().getLeft(), 4), ImageLoader.getThemeSetting(), null, null);

                ImageLoader.loadImage(rightPick1Image.getContext(), rightPick1Image, avatarAt(currentBean.getPick().getRight(), 0), ImageLoader.getThemeSetting(), null, null);
                ImageLoader.loadImage(rightPick2Image.getContext(), rightPick2Image, avatarAt(currentBean.getPick().getRight(), 1), ImageLoader.getThemeSetting(), null, null);
                ImageLoader.loadImage(rightPick3Image.getContext(), rightPick3Image, avatarAt(currentBean.getPick().getRight(), 2), ImageLoader.getThemeSetting(), null, null);
                ImageLoader.loadImage(rightPick4Image.getContext(), rightPick4Image, avatarAt(currentBean.getPick().getRight(), 3), ImageLoader.getThemeSetting(), null, null);
                ImageLoader.loadImage(rightPick5Image.getContext(), rightPick5Image, avatarAt(currentBean.getPick().getRight(), 4), ImageLoader.getThemeSetting(), null, null);


                leftPick1Image.setOnClickListener(new BanPickClickListener(currentBean.getPick().getLeft(), 0));

                leftPick2Image.setOnClickListener(new BanPickClickListener(currentBean.getPick().getLeft(), 1));

                leftPick3Image.setOnClickListener(new BanPickClickListener(currentBean.getPick().getLeft(), 2));

                leftPick4Image.setOnClickListener(new BanPickClickListener(currentBean.getPick().getLeft(), 3));

                leftPick5Image.setOnClickListener(new BanPickClickListener(currentBean.getPick().getLeft(), 4));

                rightPick1Image.setOnClickListener(new BanPickClickListener(currentBean.getPick().getRight(), 0));

                rightPick2Image.setOnClickListener(new BanPickClickListener(currentBean.getPick().getRight(), 1));

                rightPick3Image.setOnClickListener(new BanPickClickListener(currentBean.getPick().getRight(), 2));

                rightPick4Image.setOnClickListener(new BanPickClickListener(currentBean.getPick().getRight(), 3));

                rightPick5Image.setOnClickListener(new BanPickClickListener(currentBean.getPick().getRight(), 4));
            }

            // Example: vs_ext of size 2 shows vs1Layout and hides vs2Layout, while slots 3 to 6
            // still get text set, empty in this case.
            if (currentBean.getVs_ext() == null || currentBean.getVs_ext().size() == 0) {
                vs1Layout.setVisibility(GONE);
                vs2Layout.setVisibility(GONE);
            } else if (currentBean.getVs_ext().size() < 3) {
                vs1Layout.setVisibility(VISIBLE);
                vs2Layout.setVisibility(GONE);
            } else {
                vs1Layout.setVisibility(VISIBLE);
                vs2Layout.setVisibility(VISIBLE);
            }

            // Side 0 reads the left value and side 1 the right; with a null or short list,
            // compareValue gives "" and the slot is cleared.
            leftVs1Num.setText(compareValue(0, currentBean.getVs_ext(), 0));
            leftVs2Num.setText(compareValue(0, currentBean.getVs_ext(), 1));
            leftVs3Num.setText(compareValue(0, currentBean.getVs_ext(), 2));
            leftVs4Num.setText(compareValue(0, currentBean.getVs_ext(), 3));
            leftVs5Num.setText(compareValue(0, currentBean.getVs_ext(), 4));
            leftVs6Num.setText(compareValue(0, currentBean.getVs_ext(), 5));

            rightVs1Num.setText(compareValue(1, currentBean.getVs_ext(), 0));
            rightVs2Num.setText(compareValue(1, currentBean.getVs_ext(), 1));
            rightVs3Num.setText(compareValue(1, currentBean.getVs_ext(), 2));
            rightVs4Num.setText(compareValue(1, currentBean.getVs_ext(), 3));
            rightVs5Num.setText(compareValue(1, currentBean.getVs_ext(), 4));
            rightVs6Num.setText(compareValue(1, currentBean.getVs_ext(), 5));

            // Both sides show the same label for each index.
            leftVs1Name.setText(compareLabel(currentBean.getVs_ext(), 0));
            leftVs2Name.setText(compareLabel(currentBean.getVs_ext(), 1));
            leftVs3Name.setText(compareLabel(currentBean.getVs_ext(), 2));
            leftVs4Name.setText(compareLabel(currentBean.getVs_ext(), 3));
            leftVs5Name.setText(compareLabel(currentBean.getVs_ext(), 4));
            leftVs6Name.setText(compareLabel(currentBean.getVs_ext(), 5));

            rightVs1Name.setText(compareLabel(currentBean.getVs_ext(), 0));
            rightVs2Name.setText(compareLabel(currentBean.getVs_ext(), 1));
            rightVs3Name.setText(compareLabel(currentBean.getVs_ext(), 2));
            rightVs4Name.setText(compareLabel(currentBean.getVs_ext(), 3));
            rightVs5Name.setText(compareLabel(currentBean.getVs_ext(), 4));
            rightVs6Name.setText(compareLabel(currentBean.getVs_ext(), 5));
        } catch (Exception e) {
        }


    }

    /**
     * Returns "" unless pos is below the list size; any side other than 0 reads the right value.
     * Example: size 3, pos 3 gives "".
     */
    private String compareValue(int side, List<GameCompareBean> compares, int pos) {
        if (compares != null && compares.size() > pos) {
            GameCompareBean bean = compares.get(pos);
            return side == 0 ? bean.getLeft() : bean.getRight();
        }
        return "";
    }

    /**
     * Same bounds rule as compareValue, returning the entry label or "".
     */
    private String compareLabel(List<GameCompareBean> compares, int pos) {
        if (compares != null && compares.size() > pos) {
            return compares.get(pos).getLabel();
        }
        return "";
    }

    /**
     * Builds the team URL from the redirect team prefix plus the tapped side's team id, checking
     * the side from which view was tapped; other views do nothing.
     */
    private View.OnClickListener teamClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps before the first setUp, or with no redirect data, are ignored.
            if (panelData == null || panelData.getRedirect() == null || currentBean == null)
                return;
            GameRedirectObj redirect = panelData.getRedirect();
            // Logo and name on the same side act as one target, and each side checks that its own
            // team object exists before reading the id.
            if ((v == leftLogo || v == leftName) && currentBean.getTeam() != null && currentBean.getTeam().getLeft() != null) {
                WebActivity.open(getContext(), redirect.getTeam() + currentBean.getTeam().getLeft().getId(), "\u7efc\u5408\u5185\u9875_\u6570\u636e_\u6570\u636e\u9762\u677f");
            } else if ((v == rightLogo || v == rightName) && currentBean.getTeam() != null && currentBean.getTeam().getRight() != null) {
                WebActivity.open(getContext(), redirect.getTeam() + currentBean.getTeam().getRight().getId(), "\u7efc\u5408\u5185\u9875_\u6570\u636e_\u6570\u636e\u9762\u677f");
            }
        }
    };

    /**
     * Inner class, so it reads panelData of the enclosing view when clicked, while items and index
     * stay fixed from bind time.
     */
    public class BanPickClickListener implements OnClickListener {

        private List<GameBanPickItem> items;
        private int index;

        public BanPickClickListener(List<GameBanPickItem> items, int index) {
            this.items = items;
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            if (panelData == null || panelData.getRedirect() == null || currentBean == null)
                return;
            GameRedirectObj redirect = panelData.getRedirect();
            // If index is past the list, idAt gives "" and the URL is only the hero prefix.
            WebActivity.open(getContext(), redirect.getHero() + idAt(items, index), "\u7efc\u5408\u5185\u9875_\u6570\u636e_\u6570\u636e\u9762\u677f");
        }
    }

    /**
     * Bounds check only; a null list or a missing index gives "".
     */
    private String idAt(List<GameBanPickItem> items, int pos) {
        if (items != null && items.size() > pos) {
            return items.get(pos).getId();
        }
        return "";
    }

    /**
     * Same bounds rule as idAt, and any exception while reading is printed and turned into "".
     */
    private String avatarAt(List<GameBanPickItem> items, int pos) {
        try {
            if (items != null && items.size() > pos)
                return items.get(pos).getAvatar();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Implemented by the host; it receives the tab index from a user tap or from selectTab.
     */
    public interface GameTabClickListener {
        void onTabClick(int pos);
    }

}
