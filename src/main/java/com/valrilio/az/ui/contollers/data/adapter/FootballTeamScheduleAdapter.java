/*
 * Shows a team's match schedule as a sectioned list: each section is one group of matches with a
 * title header and one row per match, and no section has a footer. Callers pass the grouped list
 * to setData, and section and row counts are read straight from that list. The first holder
 * created captures the parent context and inflater. The first match-row holder also resolves the
 * theme colours and backgrounds once, and every later bind reuses them. Binding fills each row,
 * styles the result badge by status, and wires taps on team names, logos and the score to open a
 * team or detail page before reporting the match to an optional listener. The football flag fixed
 * at construction chooses between two team home pages and two page-title prefixes.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.FootabllTeamScheduleBean;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.activity.NewFootBallTeamHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.NewNBATeamHomeActivity;
import com.valrilio.az.ui.views.linear.LinearAdapter;
import com.valrilio.az.ui.views.linear.LinearHorizontalLayout;
import com.valrilio.az.ui.views.recycler.SectionedHFAdapter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @Class: FootballTeamScheduleAdapter
 * @Description: 足球球队赛程适配器
 */
public class FootballTeamScheduleAdapter extends SectionedHFAdapter<FootballTeamScheduleAdapter.HeadViewHolder, FootballTeamScheduleAdapter.MyViewHolder, RecyclerView.ViewHolder> {

    public static final int SECTION_HEADER = 0xffffefff;

    /**
     * One group per section. It starts empty so the counts are zero before setData. setData swaps
     * in the caller's list without copying it.
     */
    private List<FootabllTeamScheduleBean.ScheduleListBean> scheduleList = new ArrayList<>();

    /**
     * Taken from the first parent handed to either create method, then reused for inflating,
     * string lookup and launching pages.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private OnScheduleClickListener scheduleClickListener;

    /**
     * Theme-resolved text colours and badge backgrounds, filled in once by onCreateItemViewHolder;
     * transparentDrawable being non-null shows that this has been done.
     */
    private int redColor;
    private int blueColor;
    private int greenColor;
    private int greyColor;
    private Drawable redBackground;
    private Drawable blueBackground;
    private Drawable greenBackground;
    private Drawable transparentDrawable;
    /**
     * Picks the football or the NBA team home page and the title prefix in getPageTitle.
     */
    private boolean isFootball;

    /**
     * Returns the live list rather than a copy, so a caller's changes show once the adapter is
     * notified.
     */
    public List<FootabllTeamScheduleBean.ScheduleListBean> getData() {
        return scheduleList;
    }

    public FootballTeamScheduleAdapter(boolean isFootball) {
        this.isFootball = isFootball;
    }

    /**
     * Holds the title view of one section header.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleText;

        public HeadViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title_date);
        }
    }

    /**
     * Caches the views of one match row; scoreMessageList is a horizontal strip of extra score
     * lines filled by bindScoreMessages.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView dateText;
        private final TextView leagueText;
        private final TextView resultText;
        private final TextView homeTeamText;
        private final ImageView homeLogo;
        private final TextView scoreText;
        private final ImageView awayLogo;
        private final TextView awayTeamText;
        private final View divider;
        private final LinearHorizontalLayout<String> scoreMessageList;

        public MyViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            leagueText = (TextView) itemView.findViewById(R.id.tv_league);
            resultText = (TextView) itemView.findViewById(R.id.tv_result);
            homeTeamText = (TextView) itemView.findViewById(R.id.tv_team_left);
            homeLogo = (ImageView) itemView.findViewById(R.id.iv_team_left);
            scoreText = (TextView) itemView.findViewById(R.id.tv_score);
            awayLogo = (ImageView) itemView.findViewById(R.id.iv_tean_right);
            awayTeamText = (TextView) itemView.findViewById(R.id.tv_team_right);
            divider = itemView.findViewById(R.id.line);
            scoreMessageList = (LinearHorizontalLayout) itemView.findViewById(R.id.lhl_score);
        }

    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
        // Do nothing
    }

    /**
     * No section reports a footer, while every section reports a header, so the footer create and
     * bind methods here produce nothing.
     */
    @Override
    public boolean hasFooterInSection(int sectionIndex) {
        return false;
    }

    @Override
    public boolean hasHeaderInSection(int sectionIndex) {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * One section per group in the list.
     */
    @Override
    public int getSectionCount() {
        return scheduleList.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        // Returns 0 instead of throwing for a null or empty list, an index past the end, a null
        // group or a group with no match list; for example, with two groups, section 2 yields 0.
        if (scheduleList == null || scheduleList.size() == 0 || scheduleList.size() <= section) {
            return 0;
        }
        FootabllTeamScheduleBean.ScheduleListBean scheduleListBean = scheduleList.get(section);
        if (scheduleListBean == null || scheduleListBean.getList() == null) {
            return 0;
        }
        return scheduleList.get(section).getList().size();
    }

    /**
     * Either create method may run first, so both set up the context and inflater when they are
     * still missing.
     */
    @Override
    public FootballTeamScheduleAdapter.HeadViewHolder onCreateHeadViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
            mInflater = LayoutInflater.from(mContext);
        }
        View view = mInflater.inflate(R.layout.item_football_team_schedule_section_head, parent, false);
        return new HeadViewHolder(view);
    }

    @Override
    public FootballTeamScheduleAdapter.MyViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
            mInflater = LayoutInflater.from(mContext);
        }
        // Runs only for the first match holder; every later holder shares the same colour values
        // and Drawable objects.
        if (transparentDrawable == null) {
            redColor = ThemeResolver.getAttrColor(mContext, R.attr.text_color_f44236_ac3830);
            blueColor = ThemeResolver.getAttrColor(mContext, R.attr.text_color_2e9fff_3c9ae8);
            greenColor = ThemeResolver.getAttrColor(mContext, R.attr.text_color_48b82a_3c8528);
            greyColor = ThemeResolver.getAttrColor(mContext, R.attr.text_color_999fac_73ffffff);
            redBackground = ThemeResolver.getAttrDrawable(mContext, R.attr.attr_bg_corner_2_color_1af44236_1a2d7dc0);
            blueBackground = ThemeResolver.getAttrDrawable(mContext, R.attr.attr_bg_corner_2_color_1a2e9fff_1a3c9ae8);
            greenBackground = ThemeResolver.getAttrDrawable(mContext, R.attr.attr_bg_corner_2_color_1a48b82a_1a3c8a27);
            transparentDrawable = mContext.getResources().getDrawable(R.drawable.transparent);
        }

        View view = mInflater.inflate(R.layout.item_football_team_schedule, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindHeadViewHolder(FootballTeamScheduleAdapter.HeadViewHolder holder, int section) {
        // Assumes section is a valid index into the current list.
        holder.titleText.setText(scheduleList.get(section).getTitle());
    }

    @Override
    public void onBindItemViewHolder(FootballTeamScheduleAdapter.MyViewHolder holder, int section, int position) {
        // position is the row's index within its group, not its adapter position, which is why it
        // is compared with the group's item count below.
        FootabllTeamScheduleBean.ScheduleBean schedule = scheduleList.get(section).getList().get(position);
        // 分组最后一项不显示分割线
        if (position == getSectionItemCount(section) - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Date and time are filled into the schedule_time string resource, in that order.
        holder.dateText.setText(String.format(mContext.getString(R.string.schedule_time), schedule.getDate(), schedule.getTime()));
        holder.leagueText.setText(schedule.getLeague());
        holder.resultText.setText(schedule.getResult());
        holder.homeTeamText.setText(schedule.getHome());
        holder.scoreText.setText(schedule.getScore());
        holder.awayTeamText.setText(schedule.getAway());

        ImageLoader.loadImage(holder.homeLogo.getContext(), holder.homeLogo, schedule.getHome_logo(), ImageLoader.getThemeSetting());
        ImageLoader.loadImage(holder.awayLogo.getContext(), holder.awayLogo, schedule.getAway_logo(), ImageLoader.getThemeSetting());
        // Status 1 gives a red badge, 2 green, 3 blue, and any other value grey text on a
        // transparent background. Every branch sets both colour and background, so a recycled row
        // never keeps the previous match's style.
        int result_status = schedule.getResult_status();
        if (result_status == 1) {
            holder.resultText.setTextColor(redColor);
            holder.resultText.setBackground(redBackground);
        } else if (result_status == 2) {
            holder.resultText.setTextColor(greenColor);
            holder.resultText.setBackground(greenBackground);
        } else if (result_status == 3) {
            holder.resultText.setTextColor(blueColor);
            holder.resultText.setBackground(blueBackground);
        } else {
            holder.resultText.setTextColor(greyColor);
            holder.resultText.setBackground(transparentDrawable);
        }

        // 点击主队名字
        holder.homeTeamText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each team tap opens the home page for the home or away team id, and the listener
                // is told only after the launch. Listeners are created anew on every bind, so they
                // capture the match currently shown in this row.
                if (isFootball) {
                    NewFootBallTeamHomeActivity.launch(mContext, schedule.getHome_id(), getPageTitle(v));
                } else {
                    NewNBATeamHomeActivity.launch(mContext, schedule.getHome_id(), getPageTitle(v));
                }
                notifyScheduleClick(schedule);
            }
        });
        // 点击主队logo
        holder.homeLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFootball) {
                    NewFootBallTeamHomeActivity.launch(mContext, schedule.getHome_id(), getPageTitle(v));
                } else {
                    NewNBATeamHomeActivity.launch(mContext, schedule.getHome_id(), getPageTitle(v));
                }
                notifyScheduleClick(schedule);
            }
        });
        // 点击客队名字
        holder.awayTeamText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFootball) {
                    NewFootBallTeamHomeActivity.launch(mContext, schedule.getAway_id(), getPageTitle(v));
                } else {
                    NewNBATeamHomeActivity.launch(mContext, schedule.getAway_id(), getPageTitle(v));
                }
                notifyScheduleClick(schedule);
            }
        });
        // 点击客队logo
        holder.awayLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFootball) {
                    NewFootBallTeamHomeActivity.launch(mContext, schedule.getAway_id(), getPageTitle(v));
                } else {
                    NewNBATeamHomeActivity.launch(mContext, schedule.getAway_id(), getPageTitle(v));
                }
                notifyScheduleClick(schedule);
            }
        });
        // 点击比分
        holder.scoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The score opens the match's inner page through WebToAppPage, titled the same way
                // as the team pages.
                WebToAppPage.openDetailPage(mContext, schedule.getInner_page(), getPageTitle(v), false);
                notifyScheduleClick(schedule);
            }
        });

        // The score strip is rebuilt on every bind, so a recycled row cannot show another match's
        // messages.
        bindScoreMessages(holder, schedule);
    }

    // 多个比分消息
    private void bindScoreMessages(FootballTeamScheduleAdapter.MyViewHolder holder, FootabllTeamScheduleBean.ScheduleBean schedule) {
        // An empty message list hides the strip. Otherwise the strip gets a new LinearAdapter that
        // inflates item_big_score once per message.
        List<String> scoreMessages = schedule.getScore_msg_list();
        if (CollectionUtils.isEmpty(scoreMessages)) {
            holder.scoreMessageList.setVisibility(View.GONE);
        } else {
            holder.scoreMessageList.setVisibility(View.VISIBLE);
            LinearAdapter<String> scoreAdapter = new LinearAdapter<String>(getContext()) {
                @Override
                public int getLayoutId() {
                    return R.layout.item_big_score;
                }

                @Override
                public void bindView(int position, String item, View convertView) {
                    View verticalDivider = convertView.findViewById(R.id.v_vertical_divider);
                    TextView textView = convertView.findViewById(R.id.tv_score_text);
                    textView.setText(item);
                    // Only the last message hides its divider; with three messages, dividers show
                    // after the first and second only.
                    if (position == (scoreMessages.size() - 1)) {
                        verticalDivider.setVisibility(View.GONE);
                    } else {
                        verticalDivider.setVisibility(View.VISIBLE);
                    }
                }
            };
            scoreAdapter.setData(scoreMessages);
            holder.scoreMessageList.setAdapter(scoreAdapter);
        }
    }

    /**
     * Builds the title from a sport prefix. When the view sits in a BaseDataActivity, the prefix
     * is followed by what that activity's initSwipeBack returns; otherwise it is followed by a
     * fixed schedule label.
     */
    private String getPageTitle(View view) {
        String title;
        if (isFootball) {
            title = "足球";
        } else {
            title = "篮球球队资料页_";
        }

        if (view.getContext() instanceof BaseDataActivity) {
            return title + ((BaseDataActivity) view.getContext()).initSwipeBack();
        } else {
            return title + "赛程";
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy and refreshes every section at once.
     */
    public void setData(List<FootabllTeamScheduleBean.ScheduleListBean> scheduleList) {
        this.scheduleList = scheduleList;
        notifyDataSetChanged();
    }

    /**
     * Page navigation happens whether or not a listener is set; this only adds the callback.
     */
    private void notifyScheduleClick(FootabllTeamScheduleBean.ScheduleBean scheduleBean) {
        if (scheduleClickListener != null) {
            scheduleClickListener.onScheduleClick(scheduleBean);
        }
    }

    /**
     * 比赛列表item点击事件
     */
    public void setOnScheduleClickListener(OnScheduleClickListener scheduleClickListener) {
        // Only one listener is kept; setting another replaces it, and null removes it.
        this.scheduleClickListener = scheduleClickListener;
    }

    /**
     * Receives the match whose name, logo or score was tapped, after its page has been launched.
     */
    public interface OnScheduleClickListener {
        void onScheduleClick(FootabllTeamScheduleBean.ScheduleBean scheduleBean);
    }
}
