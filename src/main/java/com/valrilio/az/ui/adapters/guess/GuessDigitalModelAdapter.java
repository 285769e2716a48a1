/*
 * Shows a list of match recommendation rows in a RecyclerView built on the HFAdapter header/footer
 * base, and serves as the data sink for the IDataAdapter load flow. notifyDataChanged either
 * replaces the held entity on refresh or appends a new page's rows to it, then redraws.
 * getItemCountHF and onBindViewHolderHF both read that same shared data.list. isEmpty reports
 * empty until markLoaded has been called, whatever the row count. getItemLayoutId and bindExtra
 * are public and not final, so a subclass can swap the row layout or bind more fields after the
 * base ones.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessDigitalModelEntity;
import com.valrilio.az.ui.views.GuessStarView;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GuessDigitalModelAdapter extends HFAdapter implements IDataAdapter<GuessDigitalModelEntity> {

    /**
     * Starts as an empty entity rather than null, so getItemCountHF and the append path work
     * before the first load; a refresh replaces the whole object.
     */
    public GuessDigitalModelEntity data = new GuessDigitalModelEntity();
    /**
     * Set only by markLoaded and never cleared in this class; it alone decides isEmpty.
     */
    private boolean loaded;
    /**
     * Fixed at construction; every bind shows or hides the star view from it.
     */
    private boolean showStar;

    private LayoutInflater inflater;
    private Context context;

    public GuessDigitalModelAdapter(Context context, boolean showStar) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.showStar = showStar;
    }

    /**
     * Call this once the first load has finished; after that isEmpty returns false even if the
     * list holds no rows.
     */
    public void markLoaded() {
        loaded = true;
    }

    @Override
    public int getItemCountHF() {
        if (data.list != null) {
            return data.list.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewTypeHF(int position) {
        return super.getItemViewTypeHF(position);
    }

    @Override
    public boolean isEmpty() {
        // Emptiness follows the load flag, not the size, so a finished load with zero rows still
        // counts as not empty.
        return !loaded;
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding, such as a position past the list's end, stops the rest of
        // this row's binding and never reaches the caller.
        try {
            if (holder instanceof MyHolder) {
                GuessDigitalModelEntity.ListItem entity = data.list.get(position);
                // The row's item is stored on the view, so code that holds only the view can get
                // the item back through getTag.
                holder.itemView.setTag(entity);
                MyHolder myHolder = (MyHolder) holder;
                //排序号
                myHolder.numText.setText(entity.num);
                //赛事名
                myHolder.leagueText.setText(entity.league);
                //比赛时间
                myHolder.matchTimeText.setText(!TextUtils.isEmpty(entity.show_time) ? entity.show_time : formatMatchTime(entity.match_time));
                //推荐星级
                myHolder.starView.setStar(entity.star);
                myHolder.starView.setVisibility(showStar ? View.VISIBLE : View.GONE);
                //左边球队
                if (entity.left_team != null) {
                    ImageLoader.loadImage(context, myHolder.leftLogo, entity.left_team.logo, ImageLoader.getThemeSetting(), null, null);
                    // Both branches write the name, so a recycled row whose team is missing clears
                    // the previous row's name instead of keeping it.
                    myHolder.leftName.setText(entity.left_team.name);
                } else {
                    ImageLoader.loadImage(context, myHolder.leftLogo, null, ImageLoader.getThemeSetting(), null, null);
                    myHolder.leftName.setText(null);
                }
                //右边球队
                if (entity.right_team != null) {
                    ImageLoader.loadImage(context, myHolder.rightLogo, entity.right_team.logo, ImageLoader.getThemeSetting(), null, null);
                    myHolder.rightName.setText(entity.right_team.name);
                } else {
                    ImageLoader.loadImage(context, myHolder.rightLogo, null, ImageLoader.getThemeSetting(), null, null);
                    myHolder.rightName.setText(null);
                }
                //总比分
                if (entity.left_team!=null && !TextUtils.isEmpty(entity.left_team.score) && entity.right_team!=null && !TextUtils.isEmpty(entity.right_team.score))
                {
                    // A score shows only when both teams and both scores are present; scores "2"
                    // and "1" give "2 : 1", and anything less falls through to "VS".
                    myHolder.totalScoreText.setText(entity.left_team.score + " : " + entity.right_team.score);
                    //半场比分
                    if (!TextUtils.isEmpty(entity.left_team.half_score) && !TextUtils.isEmpty(entity.right_team.half_score)) {
                        myHolder.halfScoreText.setVisibility(View.VISIBLE);
                        // Half scores "1" and "0" give "（1:0）" with full-width brackets; this line
                        // only runs when a full score is already shown.
                        myHolder.halfScoreText.setText("（" + entity.left_team.half_score + ":" + entity.right_team.half_score + "）");
                    } else {
                        myHolder.halfScoreText.setVisibility(View.GONE);
                    }
                }else
                {
                    // The half score is hidden here as well, so a recycled row cannot keep one
                    // from an earlier match.
                    myHolder.totalScoreText.setText("VS");
                    myHolder.halfScoreText.setVisibility(View.GONE);
                }

                //结果报准
                if (myHolder.hitIcon != null) {
                    // Checked for null because findViewById returns null when the inflated layout
                    // has no iv_hit view.
                    myHolder.hitIcon.setVisibility(entity.getHit() ? View.VISIBLE : View.GONE);
                }

                //背后数据
                if (entity.back != null) {
                    myHolder.backLayout.setVisibility(View.VISIBLE);
                    myHolder.backTitleText.setText(entity.back.text);

                    //价格
                    if (entity.back.price != null) {
                        myHolder.priceNumText.setText(entity.back.price.value);
                        try {
                            // A color string that is absent or cannot be parsed throws, and the
                            // text keeps its current color, which on a recycled row may be the
                            // previous row's color.
                            myHolder.priceNumText.setTextColor(Color.parseColor(entity.back.price.color));
                        } catch (Exception e) {
                            //ignore
                        }
                    } else {
                        myHolder.priceNumText.setText(null);
                    }
                    myHolder.priceUnitText.setText(entity.back.price_text);
                    myHolder.discountText.setText(entity.back.discount_text);
                    myHolder.originalText.setText(entity.back.original);
                } else {
                    // Only the container is hidden; its inner texts keep their old values until a
                    // later row has back data.
                    myHolder.backLayout.setVisibility(View.GONE);
                }

                // Runs last and only when nothing above has thrown.
                bindExtra(myHolder,entity);
            }
        } catch (Exception ex) {
            //ignore
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(getItemLayoutId(), parent, false));
    }

    /**
     * A replacement layout needs the ids MyHolder looks up. A missing id leaves its field null,
     * and any such field other than hitIcon then throws during binding, which the catch swallows.
     */
    public int getItemLayoutId()
    {
        return R.layout.layout_guess_digit_model_item;
    }

    public static final class MyHolder extends RecyclerView.ViewHolder {

        public TextView numText;
        public TextView leagueText;
        public TextView matchTimeText;
        public GuessStarView starView;

        public ImageView leftLogo;
        public TextView leftName;
        public TextView totalScoreText;
        public TextView halfScoreText;
        public ImageView rightLogo;
        public TextView rightName;

        public ImageView hitIcon;

        public ViewGroup backLayout;
        public TextView backTitleText;
        public TextView priceNumText;
        public TextView priceUnitText;
        public final TextView discountText;
        public final TextView originalText;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            numText = itemView.findViewById(R.id.tv_num);
            leagueText = itemView.findViewById(R.id.tv_league);
            matchTimeText = itemView.findViewById(R.id.tv_match_time);
            starView = itemView.findViewById(R.id.guess_star);
            leftLogo = itemView.findViewById(R.id.iv_left);
            leftName = itemView.findViewById(R.id.tv_left);
            totalScoreText = itemView.findViewById(R.id.tv_total_score);
            halfScoreText = itemView.findViewById(R.id.tv_half_score);
            rightLogo = itemView.findViewById(R.id.iv_right);
            rightName = itemView.findViewById(R.id.tv_right);
            hitIcon = itemView.findViewById(R.id.iv_hit);
            backLayout = itemView.findViewById(R.id.ll_back);
            backTitleText = itemView.findViewById(R.id.tv_back_title);
            priceNumText = itemView.findViewById(R.id.tv_price_num);
            priceUnitText = itemView.findViewById(R.id.tv_price_unit);
            discountText = itemView.findViewById(R.id.tv_discount);
            originalText = itemView.findViewById(R.id.tv_original);
        }

        /**
         * Caches views found through findCachedView by id, so later binds of a recycled holder
         * skip the tree search.
         */
        public SparseArray<View> viewCache = new SparseArray<>();

        public <T extends View> T findCachedView(int id)
        {
            // A null from findViewById is stored too, but get then returns null again, so a
            // missing id is searched on every call.
            View view = viewCache.get(id);
            if (view == null)
            {
                view = itemView.findViewById(id);
                viewCache.put(id, view);
            }
            // The cast is unchecked; asking for the wrong view type fails with ClassCastException
            // at the caller's assignment.
            return (T) view;
        }
    }

    /**
     * Empty hook, called after the base fields are bound and only if none of them threw.
     */
    public void bindExtra(@NonNull GuessDigitalModelAdapter.MyHolder holder,@NonNull GuessDigitalModelEntity.ListItem entity)
    {

    }



    /**
     * Used only when show_time is empty. If match_time cannot be parsed, the result is null and
     * the time text is cleared.
     */
    private String formatMatchTime(String time) {
        try {
            Date date = DateUtils2.parseDateTime(time);
            if (date != null)
                return DateUtils2.formatRelativeTime(date.getTime());
        } catch (Exception e) {
            //ignore
        }
        return null;
    }

    @Override
    public GuessDigitalModelEntity getData() {
        return data;
    }

    @Override
    public void notifyDataChanged(GuessDigitalModelEntity data, boolean isRefresh) {
        // A refresh that delivers null keeps the old data but still redraws.
        if (isRefresh && data != null) {
            this.data = data;
        }
        // Appending a page adds its rows to the existing list, for example 20 held plus 10 new
        // gives 30. A missing held list is created first, and a null page list adds nothing.
        if (!isRefresh) {
            if (this.data != null && data != null) {
                if (this.data.list == null) {
                    this.data.list = new ArrayList<>();
                }
                if (data.list != null)
                    this.data.list.addAll(data.list);
            }
        }
        notifyDataSetChangedHF();
    }
}
