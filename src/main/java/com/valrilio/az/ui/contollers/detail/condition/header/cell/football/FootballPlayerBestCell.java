/*
 * Shows the best-rated home and away players side by side, each with a photo, name and rating,
 * plus a description and a link that switches to another detail tab. setUp hides the cell on a
 * null entity; otherwise it clears both sides and then applies the link and the player data.
 * setPlayerData colours the ratings so the higher one is highlighted. Tapping a photo logs an
 * analytics event and opens a bottom popup player card, and the popup field holds that card until
 * its dismiss listener sets it back to null.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell.football;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.image.ZBImageView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.PopupPlayerInfo;
import com.valrilio.az.entries.detail.condition.football.ConditionBestPlayerEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.ConditionBaseCell;
import com.valrilio.az.ui.contollers.detail.count.football.PopFootballPlayerCardView;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FootballPlayerBestCell extends ConditionBaseCell<ConditionBestPlayerEntity> {
    /**
     * Static hook checked by PatchProxy.proxy; a supported patch result replaces the body of the
     * method, and methods that return a value return the patch's result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ZBImageView leftPlayerIcon;
    private ZBImageView rightPlayerIcon;

    private TextView leftPlayerName;

    private TextView rightPlayerName;

    private TextView leftPlayerScore;

    private TextView rightPlayerScore;

    private TextView descView;

    private TextView moreScoreView;

    /**
     * Popup currently on screen. showPlayerCard sets it and onDismiss resets it to null.
     */
    private BottomPopup popup;

    public FootballPlayerBestCell(Context context) {
        super(context);
        init2();
    }

    /**
     * The attribute-set constructor also runs init2, so the cell works both when inflated from XML
     * and when created in code.
     */
    public FootballPlayerBestCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init2();
    }

    /**
     * Reads the league from the hosting DetailActivity; any other context, including a wrapper
     * around the activity, gives null.
     */
    private String getMatchLeague() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12689, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (getContext() instanceof DetailActivity) {
            return ((DetailActivity) getContext()).getSaiKuangLeague();
        }
        return null;
    }

    /**
     * Same lookup as getMatchLeague, but for the detail URL that openTab sends with its analytics
     * event.
     */
    private String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12690, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (getContext() instanceof DetailActivity) {
            return ((DetailActivity) getContext()).getDetailUrl2();
        }
        return null;
    }

    /**
     * Both sides are reset before new data is bound, so a side missing from the next entity does
     * not keep the previous player's image, name, rating or tap handler.
     */
    private void clearViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12684, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImageLoader.loadImage(this.leftPlayerIcon, "");
        this.leftPlayerName.setText("");
        this.leftPlayerScore.setText("");
        this.leftPlayerIcon.setOnClickListener(null);
        ImageLoader.loadImage(this.rightPlayerIcon, "");
        this.rightPlayerName.setText("");
        this.rightPlayerScore.setText("");
        this.rightPlayerIcon.setOnClickListener(null);
    }

    /**
     * link is final so the click listener captures this exact link and opens its tab when tapped.
     */
    private void setMoreLink(final ConditionBestPlayerEntity.Link link) {
        if (PatchProxy.proxy(new Object[]{link}, this, changeQuickRedirect, false, 12683,
                new Class[]{ConditionBestPlayerEntity.Link.class}, Void.TYPE).isSupported) {
            return;
        }
        this.moreScoreView.setText(link.getLabel());
        this.moreScoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12691, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                FootballPlayerBestCell.this.openTab(link.getTab());
            }
        });
    }

    private void setPlayerData(ConditionBestPlayerEntity.PlayerData playerData) {
        if (PatchProxy.proxy(new Object[]{playerData}, this, changeQuickRedirect, false, 12685,
                new Class[]{ConditionBestPlayerEntity.PlayerData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Home fills the left column and away fills the right; each side is bound only when
        // present, and an absent side stays as clearViews left it.
        final ConditionBestPlayerEntity.PlayerInfo home = playerData.getHome();
        final ConditionBestPlayerEntity.PlayerInfo away = playerData.getAway();
        if (home != null) {
            ImageLoader.loadImage(this.leftPlayerIcon, home.getPic());
            this.leftPlayerName.setText(home.getPlayer_name_cn());
            this.leftPlayerScore.setText(home.getRate());
            this.leftPlayerIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12692, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    FootballPlayerBestCell.this.showPlayerCard(home);
                }
            });
        }
        if (away != null) {
            ImageLoader.loadImage(this.rightPlayerIcon, away.getPic());
            this.rightPlayerName.setText(away.getPlayer_name_cn());
            this.rightPlayerScore.setText(away.getRate());
            this.rightPlayerIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12693, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    FootballPlayerBestCell.this.showPlayerCard(away);
                }
            });
        }
        // Rating colours are only decided when both players exist, because they depend on
        // comparing the two ratings.
        if (home == null || away == null) {
            return;
        }
        // A rating that ParseUtils cannot parse counts as 0.0f in the comparison below, though the
        // raw text is still what the view displays.
        float homeRate = ParseUtils.parseFloatOrDefault(home.getRate(), 0.0f);
        float awayRate = ParseUtils.parseFloatOrDefault(away.getRate(), 0.0f);
        // 评分高的一方高亮，评分相同则双方都高亮
        int leftColorAttr = R.attr.text_color_7b7e86_a6ffffff;
        int rightColorAttr = R.attr.primary_color_f44236_ac3830;
        if (homeRate > awayRate) {
            leftColorAttr = R.attr.primary_color_f44236_ac3830;
            rightColorAttr = R.attr.text_color_7b7e86_a6ffffff;
        } else if (!(homeRate < awayRate)) {
            leftColorAttr = R.attr.primary_color_f44236_ac3830;
        }
        this.leftPlayerScore.setTextColor(ThemeResolver.getThemeColor(getContext(), leftColorAttr));
        this.rightPlayerScore.setTextColor(ThemeResolver.getThemeColor(getContext(), rightColorAttr));
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12681, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflates the layout and attaches it directly to this cell as the parent.
        LinearLayout.inflate(getContext(), R.layout.item_fooball_player_best, this);
        this.leftPlayerIcon = (ZBImageView) findViewById(R.id.iv_left_player_icon);
        this.rightPlayerIcon = (ZBImageView) findViewById(R.id.iv_right_player_icon);
        this.leftPlayerName = (TextView) findViewById(R.id.tv_left_player_name);
        this.rightPlayerName = (TextView) findViewById(R.id.tv_right_player_name);
        this.leftPlayerScore = (TextView) findViewById(R.id.tv_left_player_score);
        this.rightPlayerScore = (TextView) findViewById(R.id.tv_right_player_score);
        this.descView = (TextView) findViewById(R.id.tv_desc);
        this.moreScoreView = (TextView) findViewById(R.id.tv_more_score);
        // One ShapeAppearanceModel with 4dp corners, converted to pixels via the application
        // context, is shared by both player icons.
        ShapeAppearanceModel build = new ShapeAppearanceModel.Builder().setAllCornerSizes(ScreenUtils2.dpToPx(App.getContext(), 4)).build();
        this.leftPlayerIcon.setShapeAppearanceModel(build);
        this.rightPlayerIcon.setShapeAppearanceModel(build);
    }

    @Override
    public void setUp(ConditionBestPlayerEntity conditionBestPlayerEntity) {
        if (PatchProxy.proxy(new Object[]{conditionBestPlayerEntity}, this, changeQuickRedirect, false, 12682,
                new Class[]{ConditionBestPlayerEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entity hides the whole cell. A non-null entity sets it visible again, so a cell
        // hidden by an earlier call shows up once more.
        if (conditionBestPlayerEntity == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.descView.setText(conditionBestPlayerEntity.getName());
        // Clearing happens before the link and player data are applied, so only the new entity's
        // values remain.
        clearViews();
        if (conditionBestPlayerEntity.getLink() != null) {
            setMoreLink(conditionBestPlayerEntity.getLink());
        }
        if (conditionBestPlayerEntity.getData() != null) {
            setPlayerData(conditionBestPlayerEntity.getData());
        }
    }

    /**
     * Logs the tap, builds a one-player popup card and shows it as a bottom popup; the method
     * returns true after show is called.
     */
    public boolean showPlayerCard(ConditionBestPlayerEntity.PlayerInfo playerInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{playerInfo}, this, changeQuickRedirect, false, 12687,
                new Class[]{ConditionBestPlayerEntity.PlayerInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String player_id = playerInfo.getPlayer_id();
        // The analytics event carries the player id, the source label from getFrom and the match
        // id, and is marked with the football type.
        Analytics.StatisticsReporter.onEvent("综合内页", "点击球员卡",
                new StatisticsParams().setPlayerCard(player_id, getFrom(), getMatchId()).setType("足球"));
        List<PopupPlayerInfo> buildPopupInfo = buildPopupInfo(playerInfo);
        PopFootballPlayerCardView popFootballPlayerCardView = new PopFootballPlayerCardView(getContext(),
                buildPopupInfo, getMatchId(), player_id, "综合内页_赛况_双方最佳");
        // The first two entries of the card's pop size become the popup offsets passed to
        // setOffset.
        int[] popSize = popFootballPlayerCardView.getPopSize();
        // Each tap builds a new popup and overwrites the popup reference.
        this.popup = BottomPopup.with(getContext()).setPopupView(popFootballPlayerCardView).setPopupListener(new BottomPopup.PopupListener() {
            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12694, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Dropping the reference on dismiss lets the popup and its card view be released.
                FootballPlayerBestCell.this.popup = null;
            }

            @Override
            public void onShow() {
            }
        }).setOffset(popSize[0], popSize[1]);
        this.popup.show();
        return true;
    }

    private void openTab(String tabName) {
        if (PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 12686, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // When no tab controller is found for this context, nothing happens, and no analytics
        // event is sent either.
        DetailTabController tabController = ManagerLocator.findTabController(getContext());
        if (tabController != null) {
            tabController.selectTab(tabName, false);
            // The event includes the match id together with the URL and league read from
            // DetailActivity, either of which may be null.
            Analytics.StatisticsReporter.onEvent("综合内页", "点击查看更多球员评分",
                    new StatisticsParams().setMatchId(getMatchId()).setUrl(getUrl()).setName(getMatchLeague()));
        }
    }

    /**
     * Returns a single-element list built from the tapped player's id, Chinese name and redirect
     * URL, since the card view takes a list of players.
     */
    private List<PopupPlayerInfo> buildPopupInfo(ConditionBestPlayerEntity.PlayerInfo playerInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{playerInfo}, this, changeQuickRedirect, false, 12688,
                new Class[]{ConditionBestPlayerEntity.PlayerInfo.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        PopupPlayerInfo popupPlayerInfo = new PopupPlayerInfo();
        popupPlayerInfo.id = playerInfo.getPlayer_id();
        popupPlayerInfo.player_name_cn = playerInfo.getPlayer_name_cn();
        popupPlayerInfo.redirect_url = playerInfo.getRedirect_url();
        ArrayList<PopupPlayerInfo> infos = new ArrayList<>();
        infos.add(popupPlayerInfo);
        return infos;
    }

    /**
     * Fixed source label passed to the player-card analytics event in showPlayerCard.
     */
    private String getFrom() {
        return "双方最佳";
    }
}
