/*
 * Feeds a football match lineup list. notifyDataChanged takes a Match and splits each team's
 * players into starters and bench by their status label, and getView then renders rows by type
 * from those lists. When match.formation is "1", the list opens with one pitch view that draws
 * both starting elevens in a grid, followed by a header and the bench rows. Otherwise the list
 * shows a starters header, paired host/visit starter rows, a bench header and paired bench rows.
 * Each player row pairs the host player at an index with the visiting player at the same index,
 * leaving a side blank when that team has fewer. The pitch view also has a share button that
 * requests a lineup screenshot from the server and opens it; cancelRequest drops any call still in
 * flight.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.ShareDiscussImgEntity;
import com.valrilio.az.entries.detail.count.football.BgData;
import com.valrilio.az.entries.detail.count.football.Match;
import com.valrilio.az.entries.detail.count.football.Player;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.ShareWebImgActivity;
import com.valrilio.az.ui.contollers.detail.score.ScoreDetailNavigator;
import com.valrilio.az.ui.views.FixGridView;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Implements IDataAdapter so a data loader can push a Match in through notifyDataChanged and read
 * it back through getData. Every row count and position is derived from the four player lists
 * below.
 */
public class LineupAdapter extends BaseAdapter implements IDataAdapter<Match> {

    /**
     * Starts as an empty Match so getCount, isFormationMode and the bind methods can read its
     * fields before any data arrives. Each notifyDataChanged replaces it wholesale.
     */
    private Match match = new Match();
    /**
     * notifyDataChanged rebuilds all four lists together and keeps the order of the source team
     * lists. Row positions index straight into them.
     */
    public List<Player> hostStarters = new ArrayList<>();
    public List<Player> hostBench = new ArrayList<>();
    public List<Player> visitStarters = new ArrayList<>();
    public List<Player> visitBench = new ArrayList<>();
    /**
     * View type ids returned by getItemViewType. They must stay within 0..2 because
     * getViewTypeCount reports 3 and the list recycles views per type.
     */
    public static final int SHOUFA_NORMAL = 0;
    public static final int SHOUFA_TITLE = 1;
    public static final int SHOUFA_FORMATION = 2;

    /**
     * Match identifiers sent with the screenshot share request that the pitch view's share button
     * starts.
     */
    private String fromPage, saishiId, saishiDate;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The paddings and itemHeight size the formation grid: the grid is itemHeight tall, and the
     * inner area handed to the grid adapter subtracts each padding twice.
     */
    private int horizontalPadding;
    private int verticalPadding;
    private int itemHeight;
    /**
     * Set by notifyDataChanged and cleared once the pitch view is bound. A recycled pitch view is
     * therefore rebound once per data change, not on every scroll.
     */
    private boolean needsFormationBind = true;
    /**
     * The screenshot call in flight, kept so that a new share tap or cancelRequest can cancel it.
     */
    private Call requestCall;
    /**
     * Created lazily on the first share tap and reused after that.
     */
    private LoadDialog loadingDialog;

    public LineupAdapter(Activity activity, LayoutInflater layoutInflater, String fromPage, int itemHeight, String saishi_id, String saishi_date, int horizontalPadding, int verticalPadding) {
        this.inflater = layoutInflater;
        this.activity = activity;
        this.fromPage = fromPage;
        this.itemHeight = itemHeight;
        this.saishiId = saishi_id;
        this.saishiDate = saishi_date;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
    }

    @Override
    public int getCount() {
        // With all four lists empty the list shows nothing, not even headers. In that case isEmpty
        // falls back to the injuries check.
        if (hostStarters.isEmpty() && hostBench.isEmpty() && visitStarters.isEmpty() && visitBench.isEmpty()) {
            return 0;
        }
        // Each row pairs both teams, so the longer side sets the row count. The two extra rows are
        // headers: the pitch view plus the bench header in formation mode, or the starters and
        // bench headers otherwise. Example: 11 starters each and benches of 7 and 9 give 11 + 9 +
        // 2 = 22 rows, or 9 + 2 = 11 in formation mode.
        int count = isFormationMode() ? getBenchCount() : getStarterCount() + getBenchCount();
        count += 1 + 1;
        return count;
    }

    private int getStarterCount() {
        return Math.max(hostStarters.size(), visitStarters.size());
    }

    private int getBenchCount() {
        return Math.max(hostBench.size(), visitBench.size());
    }

    /**
     * Rows are bound from the lists by position in getView, so no item object is exposed.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // In formation mode, position 0 is the pitch view and position 1 the bench header.
        // Otherwise headers sit at 0 and at starterCount + 1, right after the last starter row;
        // with 11 starter rows the bench header is position 12. Every other position is a player
        // row.
        if (isFormationMode()) {
            if (position == 0) {
                return SHOUFA_FORMATION;
            } else if (position == 1) {
                return SHOUFA_TITLE;
            }
        } else {
            // 首发标题与替补标题
            if (position == 0 || position == getStarterCount() + 1) {
                return SHOUFA_TITLE;
            }
        }
        return SHOUFA_NORMAL;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // Dispatches on the same type that getItemViewType reports to the list, so each builder
        // receives a convertView recycled from its own layout.
        if (getItemViewType(position) == SHOUFA_FORMATION) {
            return getFormationView(position, convertView, parent);
        } else if (getItemViewType(position) == SHOUFA_TITLE) {
            return getTitleView(position, convertView, parent);
        } else {
            return getPlayerView(position, convertView, parent);
        }
    }

    /**
     * Only the exact string "1" in match.formation selects the pitch layout; null or any other
     * value gives the list layout.
     */
    public boolean isFormationMode() {
        return TextUtils.equals("1", match.formation);
    }

    public View getFormationView(int position, View convertView, ViewGroup parent) {
        // A recycled pitch view that has already been bound since the last data change is returned
        // as is. A null convertView is always inflated and bound.
        if (convertView != null && !needsFormationBind) {
            return convertView;
        }
        // Cleared before binding, so later getView calls for position 0 reuse this view until
        // notifyDataChanged sets the flag again.
        needsFormationBind = false;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shoufa_formation, parent, false);
        }
        // No holder is used here: views are looked up on each bind, which happens at most once per
        // data change unless the list hands over a null view.
        TextView hostTeamName = (TextView) convertView.findViewById(R.id.item_shoufa_home_name_textview);
        TextView visitTeamName = (TextView) convertView.findViewById(R.id.item_shoufa_visit_name_textview);
        TextView hostFormation = (TextView) convertView.findViewById(R.id.item_shoufa_home_formation_textview);
        TextView visitFormation = (TextView) convertView.findViewById(R.id.item_shoufa_visit_formation_textview);
        GridView gridView = (FixGridView) convertView.findViewById(R.id.item_shoufa_style_fixGridView);

        ImageView ivTop = convertView.findViewById(R.id.iv_top);
        ImageView ivMiddle = convertView.findViewById(R.id.iv_middle);
        ImageView ivBottom = convertView.findViewById(R.id.iv_bottom);
        TextView tvAddress = convertView.findViewById(R.id.tv_address);
        TextView tvAddressTime = convertView.findViewById(R.id.tv_address_time);
        TextView tvSitPeople = convertView.findViewById(R.id.tv_sit_people);
        TextView tvWeather = convertView.findViewById(R.id.tv_weather);
        ViewGroup rlInfo = convertView.findViewById(R.id.rl_info);

        LinearLayout lyHomePlayerInfo = convertView.findViewById(R.id.ly_home_player_info);
        TextView tvHomePlayerAge = convertView.findViewById(R.id.tv_home_player_age);
        TextView tvHomePlayerPrice = convertView.findViewById(R.id.tv_home_player_price);
        View tvHomeInfoSeparator = convertView.findViewById(R.id.tv_home_info_separator);

        // The venue/weather block hides only when address, address time, temperature and weather
        // are all empty. Attendance alone does not keep it visible.
        int rlInfoVis = View.VISIBLE;
        if(TextUtils.isEmpty(match.address) && TextUtils.isEmpty(match.addressTime) && TextUtils.isEmpty(match.temperature)
                && TextUtils.isEmpty(match.weather)){
            rlInfoVis = View.GONE;
        }
        rlInfo.setVisibility(rlInfoVis);

        ViewGroup llBottomParent = convertView.findViewById(R.id.ll_bottom_part_parent);
        LinearLayout lyVisitPlayerInfo = convertView.findViewById(R.id.ly_visit_player_info);
        TextView tvVisitPlayerAge = convertView.findViewById(R.id.tv_visit_player_age);
        TextView tvVisitPlayerPrice = convertView.findViewById(R.id.tv_visit_player_price);
        View tvVisitInfoSeparator = convertView.findViewById(R.id.tv_visit_info_separator);
        // The share listener is reattached on every bind and always uses the ids given to the
        // constructor.
        convertView.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadShareImage(saishiId, saishiDate);
            }
        });
        // For each team, the age label shows when age is set and the separator only when both age
        // and value are set. The whole info row hides only when both are empty.
        tvHomePlayerAge.setText(TextUtils.isEmpty(match.hostAge)? "" : match.hostAge);
        int ageVis = View.VISIBLE;
        if(TextUtils.isEmpty(match.hostAge)){
            ageVis = View.GONE;
        }
        tvHomePlayerAge.setVisibility(ageVis);
        tvHomePlayerPrice.setText(TextUtils.isEmpty(match.hostValue)? "" : match.hostValue);
        int hva = View.VISIBLE;
        if(TextUtils.isEmpty(match.hostValue) || TextUtils.isEmpty(match.hostAge)){
            hva = View.GONE;
        }
        tvHomeInfoSeparator.setVisibility(hva);

        int lyhva =  View.VISIBLE;
        if(TextUtils.isEmpty(match.hostAge) && TextUtils.isEmpty(match.hostValue)){
            lyhva = View.GONE;
        }
        lyHomePlayerInfo.setVisibility(lyhva);

        tvVisitPlayerAge.setText(TextUtils.isEmpty(match.visitAge) ? "" : match.visitAge);
        int age =  View.VISIBLE;
        if(TextUtils.isEmpty(match.visitAge)){
            age = View.GONE;
        }
        tvVisitPlayerAge.setVisibility(age);
        int va =  View.VISIBLE;
        if(TextUtils.isEmpty(match.visitAge) || TextUtils.isEmpty(match.visitValue)){
            va = View.GONE;
        }
        tvVisitInfoSeparator.setVisibility(va);
        tvVisitPlayerPrice.setText(TextUtils.isEmpty(match.visitValue)? "" : match.visitValue);
        int lyvva =  View.VISIBLE;
        if(TextUtils.isEmpty(match.visitAge) && TextUtils.isEmpty(match.visitValue)){
            lyvva = View.GONE;
        }
        lyVisitPlayerInfo.setVisibility(lyvva);
        // The bottom parent follows only the visiting team's info row. It hides when the visitor
        // has neither age nor value, even if the host has them.
        llBottomParent.setVisibility(lyVisitPlayerInfo.getVisibility());




        tvAddress.setText(match.address);
        tvAddressTime.setText(match.addressTime);
        tvSitPeople.setText(match.sitPeople);
        StringBuilder wb = new StringBuilder();
        // Temperature and weather are joined with no separator, and a null part becomes empty
        // text.
        wb.append(match.temperature == null? "" : match.temperature).append(match.weather == null ? "" : match.weather);
        tvWeather.setText(wb.toString());


        // Suffixes mark which name is the host team and which the visiting team.
        hostTeamName.setText(String.format("%s(主)", match.hostName));
        visitTeamName.setText(String.format("%s(客)", match.visitName));
        hostFormation.setText(match.hostFormation);
        visitFormation.setText(match.visitFormation);

        // Height is forced to itemHeight, and the formation adapter gets the inner area after
        // padding. For example, itemHeight 600 with vertical padding 20 leaves 560 tall, and a
        // 1080 px screen with horizontal padding 30 leaves 1020 wide.
        gridView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = itemHeight;
        gridView.setLayoutParams(params);
        final FootballFormationAdapter adapter = new FootballFormationAdapter(inflater, itemHeight - verticalPadding * 2, ScreenUtils2.getScreenWidth() - horizontalPadding * 2);

        // Only the starters go on the pitch; the bench lists appear as rows below it.
        adapter.setPlayers(hostStarters, visitStarters);


        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid cells with no player return null and are ignored.
                Player player = adapter.getItem(position);
                if (player != null) {
                    String teamName = match.hostName;
                    // Grid positions 25 and above are credited to the visiting team when the
                    // player page opens; lower positions go to the host.
                    if (position >= 25) {
                        teamName = match.visitName;
                    }
                    // When the hosting DetailActivity reports the player id as already handled,
                    // the click stops here and no player page opens.
                    if (player != null && activity instanceof DetailActivity && ((DetailActivity) activity).isTabHandled(player.player_id)) {
                        return;
                    }
                    ScoreDetailNavigator.openPlayerHome(activity, 0, fromPage, teamName, player == null ? "" : player.player_name_cn, player == null ? "" : player.player_id);
                }
            }
        });

        TextView referee = (TextView) convertView.findViewById(R.id.tv_football_referee);
        // Caps the referee line at 40% of the screen width less its right padding. For example, a
        // 1080 px screen with 24 px padding gives 432 - 24 = 408 px.
        referee.setMaxWidth((int) (ScreenUtils2.getScreenWidth() * 0.4f - referee.getPaddingRight()));
        referee.setText(match.referee_text);

        BgData bgData = match.getBackground();

        // Remote backgrounds load only when both the header and body URLs are set; otherwise the
        // image views keep what they already show. The footer is loaded with the top placeholder,
        // and its URL is not checked for emptiness.
        if (bgData != null && !TextUtils.isEmpty(bgData.getHeader()) && !TextUtils.isEmpty(bgData.getBody())) {
            ImageSetting topSetting = new ImageSetting.ImageSettingBuilder()
                    .placeholder(R.drawable.bg_shoufa_top)
                    .build();
            ImageSetting bottomSetting = new ImageSetting.ImageSettingBuilder()
                    .placeholder(R.drawable.bg_shoufa)
                    .build();
            ImageLoader.loadImage(ivTop.getContext(), ivTop, bgData.getHeader(), topSetting, false, null, null);
            ImageLoader.loadImage(ivMiddle.getContext(), ivMiddle, bgData.getBody(), bottomSetting, false, null, null);
            ImageLoader.loadImage(ivBottom.getContext(), ivBottom, bgData.getFooter(), topSetting, false, null, null);
        }

        return convertView;

    }

    /**
     * View holder for header rows, stored as the row's tag so recycled headers skip the view
     * lookups.
     */
    public final class TeamTitleHolder {
        View hostNameRow, trainerRow;
        TextView hostTeamName, visitTeamName;
        ImageView hostTrainerIcon, visitTrainerIcon;
        TextView hostTrainerName, visitTrainerName;
        TextView statusLabel;

        private TeamTitleHolder() {
        }
    }

    public View getTitleView(int position, View convertView, ViewGroup parent) {
        TeamTitleHolder teamTitleHolder;
        // A recycled view is reused only when its tag is this holder; anything else is replaced by
        // a freshly inflated header.
        if (convertView != null && convertView.getTag() instanceof TeamTitleHolder) {
            teamTitleHolder = (TeamTitleHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_shoufa_title, parent, false);
            teamTitleHolder = new TeamTitleHolder();
            convertView.setTag(teamTitleHolder);
            teamTitleHolder.hostNameRow = convertView.findViewById(R.id.rl_team_name_parent);
            teamTitleHolder.trainerRow = convertView.findViewById(R.id.rl_team_trainer_parent);

            teamTitleHolder.hostTeamName = (TextView) convertView.findViewById(R.id.footballShouFa_team1_textView);
            teamTitleHolder.visitTeamName = (TextView) convertView.findViewById(R.id.footballShouFa_team2_textView);

            teamTitleHolder.hostTrainerIcon = (ImageView) convertView.findViewById(R.id.iv_trainer1_icon);
            teamTitleHolder.visitTrainerIcon = (ImageView) convertView.findViewById(R.id.iv_trainer2_icon);

            teamTitleHolder.hostTrainerName = (TextView) convertView.findViewById(R.id.footballShouFa_trainer1_textView);
            teamTitleHolder.visitTrainerName = (TextView) convertView.findViewById(R.id.footballShouFa_trainer2_textView);

            teamTitleHolder.statusLabel = (TextView) convertView.findViewById(R.id.tv_status_title);
        }

        // Trainer icons load for every header, including bench headers where the trainer row is
        // hidden.
        ImageLoader.loadImage(teamTitleHolder.hostTrainerIcon.getContext(), teamTitleHolder.hostTrainerIcon, match.hostTrainerIconUrl, ImageLoader.userIconSetting);

        ImageLoader.loadImage(teamTitleHolder.visitTrainerIcon.getContext(), teamTitleHolder.visitTrainerIcon, match.visitTrainerIconUrl, ImageLoader.userIconSetting);

        // In list mode, position 0 is the starters header, with names, trainers and the starters
        // label. The other header, at starterCount + 1, fails both tests and becomes a bench
        // header with names and trainers hidden. Formation mode has only one header, which shows
        // names and trainers under the bench label because the starters are on the pitch above.
        if (!isFormationMode()) {
            if (position == 0 || position < getStarterCount()) {
                teamTitleHolder.hostNameRow.setVisibility(View.VISIBLE);
                teamTitleHolder.hostTeamName.setText(match.hostName);
                teamTitleHolder.visitTeamName.setText(match.visitName);
                // The trainer row hides only when both trainer names and both icon URLs are empty.
                // Each trainer name hides on its own when empty.
                teamTitleHolder.trainerRow.setVisibility(TextUtils.isEmpty(match.hostTrainer) && TextUtils.isEmpty(match.visitTrainer)
                        && TextUtils.isEmpty(match.hostTrainerIconUrl) && TextUtils.isEmpty(match.visitTrainerIconUrl) ? View.GONE : View.VISIBLE);
                teamTitleHolder.hostTrainerName.setVisibility(TextUtils.isEmpty(match.hostTrainer) ? View.GONE : View.VISIBLE);
                teamTitleHolder.visitTrainerName.setVisibility(TextUtils.isEmpty(match.visitTrainer) ? View.GONE : View.VISIBLE);
                teamTitleHolder.hostTrainerName.setText(match.hostTrainer);
                teamTitleHolder.visitTrainerName.setText(match.visitTrainer);
                // Trainer page URLs ride in the view tags, so one shared listener serves all four
                // views.
                teamTitleHolder.hostTrainerName.setTag(match.hostTrainerUrl);
                teamTitleHolder.visitTrainerName.setTag(match.visitTrainerUrl);
                teamTitleHolder.hostTrainerName.setOnClickListener(trainerClickListener);
                teamTitleHolder.visitTrainerName.setOnClickListener(trainerClickListener);
                teamTitleHolder.hostTrainerIcon.setTag(match.hostTrainerUrl);
                teamTitleHolder.hostTrainerIcon.setOnClickListener(trainerClickListener);
                teamTitleHolder.visitTrainerIcon.setTag(match.visitTrainerUrl);
                teamTitleHolder.visitTrainerIcon.setOnClickListener(trainerClickListener);
                teamTitleHolder.statusLabel.setText("首发");
            } else {
                teamTitleHolder.hostNameRow.setVisibility(View.GONE);
                teamTitleHolder.trainerRow.setVisibility(View.GONE);
                teamTitleHolder.statusLabel.setText("替补");
            }
        } else {

            teamTitleHolder.hostNameRow.setVisibility(View.VISIBLE);
            teamTitleHolder.hostTeamName.setText(match.hostName);
            teamTitleHolder.visitTeamName.setText(match.visitName);
            teamTitleHolder.trainerRow.setVisibility(TextUtils.isEmpty(match.hostTrainer) && TextUtils.isEmpty(match.visitTrainer)
                    && TextUtils.isEmpty(match.hostTrainerIconUrl) && TextUtils.isEmpty(match.visitTrainerIconUrl) ? View.GONE : View.VISIBLE);
            teamTitleHolder.hostTrainerName.setVisibility(TextUtils.isEmpty(match.hostTrainer) ? View.GONE : View.VISIBLE);
            teamTitleHolder.visitTrainerName.setVisibility(TextUtils.isEmpty(match.visitTrainer) ? View.GONE : View.VISIBLE);
            teamTitleHolder.hostTrainerName.setText(match.hostTrainer);
            teamTitleHolder.visitTrainerName.setText(match.visitTrainer);
            teamTitleHolder.hostTrainerName.setTag(match.hostTrainerUrl);
            teamTitleHolder.visitTrainerName.setTag(match.visitTrainerUrl);
            teamTitleHolder.hostTrainerName.setOnClickListener(trainerClickListener);
            teamTitleHolder.visitTrainerName.setOnClickListener(trainerClickListener);
            teamTitleHolder.hostTrainerIcon.setTag(match.hostTrainerUrl);
            teamTitleHolder.hostTrainerIcon.setOnClickListener(trainerClickListener);
            teamTitleHolder.visitTrainerIcon.setTag(match.visitTrainerUrl);
            teamTitleHolder.visitTrainerIcon.setOnClickListener(trainerClickListener);
            teamTitleHolder.statusLabel.setText("替补");
        }

        return convertView;
    }

    /**
     * Opens the URL held in the clicked view's tag in WebActivity, passed as the "web_parameter"
     * extra. A null, non-string or empty tag does nothing.
     */
    private View.OnClickListener trainerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null && v.getTag() instanceof String && !TextUtils.isEmpty(v.getTag().toString())) {
                WebParameter webParameter = new WebParameter();
                webParameter.setUrl(v.getTag().toString());
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_parameter", webParameter);
                activity.startActivity(intent);
            }
        }
    };

    /**
     * Per-side click target that captures team name, player name and id at bind time. A recycled
     * row gets a fresh listener for its current player.
     */
    public class PlayerClickListener implements View.OnClickListener {

        private String teamName, playerName, playerId;

        public PlayerClickListener(String teamName, String playerName, String playerId) {
            this.teamName = teamName;
            this.playerName = playerName;
            this.playerId = playerId;
        }

        @Override
        public void onClick(View v) {
            if (activity instanceof DetailActivity && ((DetailActivity) activity).isTabHandled(playerId)) {
                return;
            }
            // Passes 0 and the adapter's fromPage together with the captured values.
            ScoreDetailNavigator.openPlayerHome(activity, 0, fromPage, teamName, playerName, playerId);
        }
    }

    /**
     * View holder for a two-sided player row, with the host on the left root and the visitor on
     * the right root.
     */
    public final class PlayerRowHolder {
        View hostRow, visitRow;
        ImageView hostHead, visitHead;
        TextView hostName, visitName;
        TextView hostRating, visitRating;
        TextView hostNumber, visitNumber;

        ImageView hostStatus, hostDownStatus;
        ImageView visitStatus, visitDownStatus;
        TextView hostTime, hostDownTime;
        TextView visitTime, visitDownTime;

        LinearLayout hostGoalLayout, visitGoalLayout;
        ImageView hostCard, visitCard;
        ImageView hostCaptain, visitCaptain;

        private PlayerRowHolder() {
        }
    }

    public View getPlayerView(int position, View convertView, ViewGroup group) {

        final PlayerRowHolder rowHolder;
        if (convertView != null && convertView.getTag() instanceof PlayerRowHolder) {
            rowHolder = (PlayerRowHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_shoufa, group, false);
            rowHolder = new PlayerRowHolder();
            convertView.setTag(rowHolder);

            rowHolder.hostName = (TextView) convertView.findViewById(R.id.item_shoufa_player1Name_textView);
            rowHolder.hostRating = (TextView) convertView.findViewById(R.id.item_shoufa_player1_rating_textView);
            rowHolder.hostNumber = (TextView) convertView.findViewById(R.id.item_shoufa_player1Number_textView);
            rowHolder.visitName = (TextView) convertView.findViewById(R.id.item_shoufa_player2Name_textView);
            rowHolder.visitRating = (TextView) convertView.findViewById(R.id.item_shoufa_player2_rating_textView);
            rowHolder.visitNumber = (TextView) convertView.findViewById(R.id.item_shoufa_player2Number_textView);
            rowHolder.hostHead = (ImageView) convertView.findViewById(R.id.iv_head_host);
            rowHolder.visitHead = (ImageView) convertView.findViewById(R.id.iv_head_visit);

            rowHolder.hostStatus = (ImageView) convertView.findViewById(R.id.iv_team1_status);
            rowHolder.visitStatus = (ImageView) convertView.findViewById(R.id.iv_team2_status);
            rowHolder.hostDownStatus = (ImageView) convertView.findViewById(R.id.iv_team1_down_status);
            rowHolder.visitDownStatus = (ImageView) convertView.findViewById(R.id.iv_team2_down_status);

            rowHolder.hostTime = (TextView) convertView.findViewById(R.id.tv_team1_time);
            rowHolder.visitTime = (TextView) convertView.findViewById(R.id.tv_team2_time);
            rowHolder.hostDownTime = (TextView) convertView.findViewById(R.id.tv_team1_down_time);
            rowHolder.visitDownTime = (TextView) convertView.findViewById(R.id.tv_team2_down_time);

            rowHolder.hostGoalLayout = (LinearLayout) convertView.findViewById(R.id.item_shoufa1_goal);
            rowHolder.visitGoalLayout = (LinearLayout) convertView.findViewById(R.id.item_shoufa2_goal);
            rowHolder.hostCard = (ImageView) convertView.findViewById(R.id.item_shoufa1_card);
            rowHolder.visitCard = (ImageView) convertView.findViewById(R.id.item_shoufa2_card);

            rowHolder.hostCaptain = (ImageView) convertView.findViewById(R.id.iv_captain1);
            rowHolder.visitCaptain = (ImageView) convertView.findViewById(R.id.iv_captain2);

            rowHolder.hostRow = convertView.findViewById(R.id.ll_left_root);
            rowHolder.visitRow = convertView.findViewById(R.id.ll_right_root);
        }
        // Every optional view on both sides is reset before binding, because a recycled row still
        // shows the previous player's markers, goals, card and captain badge. The bind methods
        // then turn on only what applies.
        rowHolder.hostStatus.setVisibility(View.GONE);
        rowHolder.visitStatus.setVisibility(View.GONE);
        rowHolder.hostDownStatus.setVisibility(View.GONE);
        rowHolder.visitDownStatus.setVisibility(View.GONE);

        rowHolder.hostTime.setVisibility(View.GONE);
        rowHolder.visitTime.setVisibility(View.GONE);
        rowHolder.hostDownTime.setVisibility(View.GONE);
        rowHolder.visitDownTime.setVisibility(View.GONE);

        rowHolder.hostGoalLayout.removeAllViews();
        rowHolder.visitGoalLayout.removeAllViews();
        rowHolder.hostGoalLayout.setVisibility(View.GONE);
        rowHolder.visitGoalLayout.setVisibility(View.GONE);
        rowHolder.hostCard.setVisibility(View.GONE);
        rowHolder.visitCard.setVisibility(View.GONE);
        rowHolder.hostNumber.setText("");
        rowHolder.visitNumber.setText("");
        rowHolder.hostCaptain.setVisibility(View.GONE);
        rowHolder.visitCaptain.setVisibility(View.GONE);


        if (!isFormationMode()) {
            // Inside this branch the result is always 1: the single starters header that precedes
            // the starter rows.
            int vsTitlesCount = isFormationMode() ? 2 : 1;
            //处理首发
            if (position < getStarterCount() + vsTitlesCount) {
                // Starter rows occupy positions 1 to starterCount, so index = position - 1; with
                // 11 starters, position 1 maps to index 0 and position 11 to index 10. A side with
                // fewer starters is bound as null, which blanks that half.
                int index = position - vsTitlesCount;
                index = index > 0 ? index : 0;
                if (index < hostStarters.size()) {
                    bindHostPlayer(hostStarters.get(index), rowHolder);
                } else {
                    bindHostPlayer(null, rowHolder);
                }
                if (index < visitStarters.size()) {
                    bindVisitPlayer(visitStarters.get(index), rowHolder);
                } else {
                    bindVisitPlayer(null, rowHolder);
                }
                //处理替补
            } else if (position >= getStarterCount() + 1 + vsTitlesCount && position < getStarterCount() + getBenchCount() + 1 + vsTitlesCount) {
                // Bench rows follow the starters header, the starter rows and the bench header, so
                // index = position - starterCount - 2. With 11 starter rows, position 13 maps to
                // bench index 0. A position matching neither range keeps the blank state set
                // above.
                int index = position - getStarterCount() - 1 - vsTitlesCount;
                index = index > 0 ? index : 0;
                if (index < hostBench.size()) {
                    bindHostPlayer(hostBench.get(index), rowHolder);
                } else {
                    bindHostPlayer(null, rowHolder);
                }
                if (index < visitBench.size()) {
                    bindVisitPlayer(visitBench.get(index), rowHolder);
                } else {
                    bindVisitPlayer(null, rowHolder);
                }
            }
        } else {
            // In formation mode, rows after the pitch view and the header are bench rows, so
            // position 2 maps to index 0. The clamp keeps the index at 0 or above.
            int index = position - 2;
            index = index > 0 ? index : 0;
            if (index < hostBench.size()) {
                bindHostPlayer(hostBench.get(index), rowHolder);
            } else {
                bindHostPlayer(null, rowHolder);
            }
            if (index < visitBench.size()) {
                bindVisitPlayer(visitBench.get(index), rowHolder);
            } else {
                bindVisitPlayer(null, rowHolder);
            }
        }

        return convertView;
    }

    /**
     * 绑定客队球员信息
     */
    private void bindVisitPlayer(Player player, PlayerRowHolder rowHolder) {
        // Avatar, name and rating are always set. The shirt number is written only when present,
        // relying on the reset in getPlayerView to clear an old number.
        if (player != null) {
            ImageLoader.loadImage(rowHolder.visitHead.getContext(), rowHolder.visitHead, player.pic, ImageLoader.userIconSetting);
            rowHolder.visitHead.setVisibility(View.VISIBLE);
            rowHolder.visitName.setText(player.player_name_cn);
            setTextOrHide(rowHolder.visitRating, player.getRating());
            if (!TextUtils.isEmpty(player.shirt_number)) {
                rowHolder.visitNumber.setText(String.format("%s号", player.shirt_number));
            }
            rowHolder.visitRow.setOnClickListener(new PlayerClickListener(match.visitName, player.player_name_cn, player.player_id));
            // The substitution on and off markers show only for a minute that is neither empty nor
            // "0", rendered as the minute followed by an apostrophe, e.g. "67' ".
            if (!TextUtils.isEmpty(player.up_time) && !TextUtils.equals(player.up_time, "0")) {
                rowHolder.visitStatus.setVisibility(View.VISIBLE);
                rowHolder.visitTime.setVisibility(View.VISIBLE);
                rowHolder.visitTime.setText(String.format("%s' ", player.up_time));
            }
            if (!TextUtils.isEmpty(player.down_time) && !TextUtils.equals(player.down_time, "0")) {
                rowHolder.visitDownStatus.setVisibility(View.VISIBLE);
                rowHolder.visitDownTime.setVisibility(View.VISIBLE);
                rowHolder.visitDownTime.setText(String.format("%s' ", player.down_time));
            }
            rowHolder.visitCaptain.setVisibility(TextUtils.equals(player.isCaptain, "1") ? View.VISIBLE : View.GONE);
            // Must run after the number and rating are set, because bindCardsAndGoals measures
            // their text to size the goal strip.
            bindCardsAndGoals(rowHolder.visitGoalLayout, rowHolder.visitCard, player, false, rowHolder.visitNumber, rowHolder.visitRating);
        } else {
            // A missing player blanks this side and removes its click listener, so tapping the
            // empty half does nothing.
            rowHolder.visitName.setText("");
            rowHolder.visitRow.setOnClickListener(null);
            setTextOrHide(rowHolder.visitRating, "");
            rowHolder.visitNumber.setText("");
            rowHolder.visitHead.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定主队球员信息
     */
    private void bindHostPlayer(Player player, PlayerRowHolder rowHolder) {
        // Mirrors bindVisitPlayer for the left side, passing the host team name to the click
        // listener.
        if (player != null) {
            rowHolder.hostName.setText(player.player_name_cn);
            setTextOrHide(rowHolder.hostRating, player.getRating());
            ImageLoader.loadImage(rowHolder.hostHead.getContext(), rowHolder.hostHead, player.pic, ImageLoader.userIconSetting);
            rowHolder.hostHead.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(player.shirt_number)) {
                rowHolder.hostNumber.setText(String.format("%s号", player.shirt_number));
            }
            rowHolder.hostRow.setOnClickListener(new PlayerClickListener(match.hostName, player.player_name_cn, player.player_id));
            if (!TextUtils.isEmpty(player.up_time) && !TextUtils.equals(player.up_time, "0")) {
                rowHolder.hostStatus.setVisibility(View.VISIBLE);
                rowHolder.hostTime.setVisibility(View.VISIBLE);
                rowHolder.hostTime.setText(String.format("%s' ", player.up_time));
            }
            if (!TextUtils.isEmpty(player.down_time) && !TextUtils.equals(player.down_time, "0")) {
                rowHolder.hostDownStatus.setVisibility(View.VISIBLE);
                rowHolder.hostDownTime.setVisibility(View.VISIBLE);
                rowHolder.hostDownTime.setText(String.format("%s' ", player.down_time));
            }
            rowHolder.hostCaptain.setVisibility(TextUtils.equals(player.isCaptain, "1") ? View.VISIBLE : View.GONE);
            bindCardsAndGoals(rowHolder.hostGoalLayout, rowHolder.hostCard, player, true, rowHolder.hostNumber, rowHolder.hostRating);
        } else {
            rowHolder.hostName.setText("");
            rowHolder.hostRow.setOnClickListener(null);
            setTextOrHide(rowHolder.hostRating, "");
            rowHolder.hostNumber.setText("");
            rowHolder.hostHead.setVisibility(View.GONE);
        }
    }

    /**
     * Empty or null text hides the view, so a missing rating takes no space.
     */
    private void setTextOrHide(TextView textView, String text) {
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    private void bindCardsAndGoals(LinearLayout goalLayoutContainer, ImageView cardImageView, Player player, boolean isHost, TextView numberTextView, TextView ratingTextView) {
        // A card shows only when hasCard is true. It is yellow unless card.red is "1", and the
        // drawable is resolved from a theme attribute so it follows the active theme.
        Player.Card card = player.card;
        if (card != null && card.hasCard()) {
            cardImageView.setVisibility(View.VISIBLE);
            int res = R.attr.attr_ic_shoufa_yellow_card;
            if (TextUtils.equals(player.card.red, "1")) {
                res = R.attr.attr_ic_shoufa_red_card;
            }
            cardImageView.setImageResource(ThemeResolver.getThemeResourceId(cardImageView.getContext(), res));
        }
        int goal = 0;
        // A missing or non-numeric goal value stays 0 and returns below, so no goal strip is
        // added.
        try {
            goal = Integer.parseInt(player.goal);
        } catch (Exception e) {
        }
        if (goal <= 0) {
            return;
        }
        goalLayoutContainer.setVisibility(View.VISIBLE);
        Context context = goalLayoutContainer.getContext();
        // More than five goals collapse into one counter view reading "x" plus the count, e.g.
        // "x6".
        if (goal > 5) {
            View flowLayout = LayoutInflater.from(context).inflate(R.layout.layout_shoufa_goal_num_view, null, false);
            TextView goalNumTextView = (TextView) flowLayout.findViewById(R.id.tv_goal_num);
            goalNumTextView.setText("x" + goal);
            goalLayoutContainer.addView(flowLayout);
        } else {
            // Otherwise the strip width is chosen so the 12 dp goal icons fit in half the screen,
            // after a fixed 72 dp and the measured number, rating and card widths.
            int goalItemWidth = ScreenUtils2.dpToPx(context, 12), maxGoalCount;
            int halfScreenWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(context, 1)) / 2;
            String numString = numberTextView.getText() != null ? numberTextView.getText().toString() : "";
            int numWidth = (int) numberTextView.getPaint().measureText(numString);
            int ratingWid = (ratingTextView.getVisibility() == View.VISIBLE) ? (int) ratingTextView.getPaint().measureText(ratingTextView.getText().toString()) + ScreenUtils2.dpToPx(context, 8) : 0;
            int cardWidth = cardImageView.getVisibility() == View.VISIBLE ? ScreenUtils2.dpToPx(context, 11) : 0;
            // Example at 3 px per dp on a 1080 px screen: the half width is (1080 - 3) / 2 = 538.
            // Subtracting the 216 fixed, a 60 px number, a 40 px rating plus 24 and a 33 px card
            // leaves 165, and 165 / 36 fits 4 icons. With 3 goals the strip is 3 icons, or 108 px,
            // wide.
            int remainSpace = halfScreenWidth - ScreenUtils2.dpToPx(context, 72) - numWidth - ratingWid - cardWidth;
            int remainGoalCount = remainSpace / ScreenUtils2.dpToPx(context, 12);
            maxGoalCount = Math.min(remainGoalCount, goal);
            // Clamped to at least one icon width, even when the remaining space is zero or
            // negative, so a strip is always added.
            maxGoalCount = Math.max(maxGoalCount, 1);
            AdapterFlowLayout flowLayout = new AdapterFlowLayout(context);
            LinearLayout.LayoutParams flowParams = new LinearLayout.LayoutParams(maxGoalCount * goalItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            goalLayoutContainer.addView(flowLayout, flowParams);
            // 主队与客队的进球图标对齐方式不同
            flowLayout.setAlign(isHost ? 3 : 2);
            // Host and visiting strips use different alignment values. The goal adapter receives
            // the full goal count and which side it is on.
            flowLayout.setAdapter(new GoalPaddingAdapter(goal, isHost));
        }
    }

    @Override
    public Match getData() {
        return match;
    }

    @Override
    public boolean isEmpty() {
        // BaseAdapter.isEmpty is getCount() == 0. An adapter with no players still reports
        // non-empty when the match carries a non-null injuries list.
        boolean empty = super.isEmpty();
        if (empty) {
            if (match.getInjuries() == null) {
                empty = true;
            } else {
                empty = false;
            }
        }
        return empty;
    }

    @Override
    public void notifyDataChanged(Match data, boolean isRefresh) {
        // A null update is ignored, and the current data and lists stay as they are.
        if (data == null) {
            return;
        }
        // Null team lists are replaced on the passed Match itself so the loops below can iterate.
        if (data.host == null) {
            data.host = new ArrayList<>();
        }
        if (data.visit == null) {
            data.visit = new ArrayList<>();
        }
        // Forces the next pitch view bind to refresh from the new data.
        needsFormationBind = true;
        this.match = data;
        hostStarters.clear();
        hostBench.clear();
        visitStarters.clear();
        visitBench.clear();

        for (Player player : this.match.host) {
            // Only the status label "首发" (starter) counts as starting; any other or null status
            // puts the player on the bench. The source list order is kept within each group.
            if ("首发".equals(player.status_cn)) {
                hostStarters.add(player);
            } else {
                hostBench.add(player);
            }
        }

        for (Player player : this.match.visit) {
            if ("首发".equals(player.status_cn)) {
                visitStarters.add(player);
            } else {
                visitBench.add(player);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Unlike isEmpty, this ignores injuries: it is true only when at least one player list is
     * non-empty.
     */
    public boolean hasContent() {
        return !super.isEmpty();
    }


    public void loadShareImage(String saishiId, String saishiDate) {
        if (activity == null) return;
        // A share tap while an earlier screenshot request is pending cancels that request first;
        // only the new call is kept.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadDialog(activity, false);
        }
        loadingDialog.show();
        HashMap<String, Object> requestMapParam = new HashMap<>();
        requestMapParam.put("saishi_id", saishiId);
        requestMapParam.put("saishi_date", saishiDate);
        // Timestamp in whole seconds. It is sent as time, and is also passed, together with the id
        // and date joined as one string, into the call that produces sign.
        long time = System.currentTimeMillis() / 1000;
        String sign = Zhibo8Utils.e(App.getContext(), saishiId + saishiDate, time);
        requestMapParam.put("time", time);
        requestMapParam.put("sign", sign);
        requestCall = HttpClientProvider.newCallBuilder()
                .url("https://api.sportsapp.example/application/share/index.php?_url=/zuqiu_starting_lineup_screenshot")
                .params(requestMapParam)
                .enqueue(new GsonCallback<ShareDiscussImgEntity>() {
                    @Override
                    public void onSuccess(int statusCode, ShareDiscussImgEntity entity) {
                        // The dialog is dismissed before any early return, so every path out of
                        // onSuccess closes it. A status other than 1 shows the server's message
                        // instead of opening the image.
                        loadingDialog.dismiss();
                        if (entity == null) return;
                        if (entity.getStatus() != 1) {
                            ToastUtils.show(App.getContext(), entity.getMsg());
                            return;
                        }
                        if (entity.getData() == null) return;
                        String url = entity.getData().getUrl();
                        loadingDialog.dismiss();
                        // The activity field is checked again before the screenshot page is opened
                        // with the returned URL.
                        if (activity != null) {
                            ShareWebImgActivity.open(activity, url);
                        }
                    }

                    @Override
                    public void onFailure(Throwable exception) {
                        // Any failure closes the dialog and shows a generic network error toast.
                        loadingDialog.dismiss();
                        ToastUtils.show(App.getContext(), "网络情况不好，请稍后再试");
                    }
                });
    }

    /**
     * 取消网络请求
     */
    public void cancelRequest() {
        // Cancels and forgets a pending screenshot call; an absent or already cancelled call is
        // left as is. The loading dialog is not touched here.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
    }

}
