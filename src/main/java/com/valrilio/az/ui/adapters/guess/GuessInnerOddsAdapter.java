/*
 * Shows a list of recommended matches, each drawn by OddsHolderView from one match entity and the
 * single scheme shared by every row. Each row puts an AbsGuessOddsMatchView header in the top or
 * left container, depending on the scheme's match direction. Below the header it shows one of two
 * bodies. One is a result layout of the first odds group, with up to three option cells. The other
 * is a pre layout, where the nested InnerOddsAdapter lists every odds group as a row of up to
 * three bordered cells. setData supplies the scheme and matches and triggers a full rebind; every
 * method first lets PatchProxy supply its result.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.ui.contollers.guess2.AbsGuessOddsMatchView;
import com.valrilio.az.ui.contollers.guess2.GuessIconResolver;
import com.valrilio.az.ui.contollers.guess2.GuessOddsMatchViewFactory;
import com.valrilio.az.ui.contollers.guess2.cell.GuessGoalsPlayView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer list adapter; it has a single view type, and each holder keeps reusable header and
 * nested-list state between binds.
 */
public class GuessInnerOddsAdapter extends RecyclerView.Adapter<GuessInnerOddsAdapter.OddsHolderView> {
    /**
     * Passed to every PatchProxy.proxy call in this class. When the returned result reports
     * isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Own list that setData fills; the entities are shared with the caller and are changed during
     * bind (mShowGoal).
     */
    private final List<GuessRecommendDetailEntry.RecommendGuessMatchEntity> matches = new ArrayList<>();
    /**
     * One scheme for all rows; bind reads its match direction and display_selected flag.
     */
    private GuessRecommendDetailEntry.DataBean.SchemeBean scheme;
    private String guessType;
    /**
     * These pixel sizes are static and are computed once, when the class loads, from
     * App.getContext(), so that context must exist before this adapter is first touched; the
     * holders also read them.
     */
    private static int iconSize = ScreenUtils2.dpToPx(App.getContext(), 14);
    private static int paddingSmall = ScreenUtils2.dpToPx(App.getContext(), 10);
    private static int paddingLarge = ScreenUtils2.dpToPx(App.getContext(), 20);
    private static int nearMargin = ScreenUtils2.dpToPx(App.getContext(), 12);
    private static int farMargin = ScreenUtils2.dpToPx(App.getContext(), 151);
    private static int paddingTiny = ScreenUtils2.dpToPx(App.getContext(), 5);

    /**
     * guessType is handed unchanged to every holder and on to each header view's setUp.
     */
    public GuessInnerOddsAdapter(String guessType) {
        this.guessType = guessType;
    }

    /**
     * Replaces the rows and the scheme together, then rebinds everything.
     */
    public void setData(GuessRecommendDetailEntry.DataBean.SchemeBean scheme, @NonNull List<GuessRecommendDetailEntry.RecommendGuessMatchEntity> matches) {
        if (PatchProxy.proxy(new Object[]{scheme, matches}, this, changeQuickRedirect, false, 4797, new Class[]{GuessRecommendDetailEntry.DataBean.SchemeBean.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.scheme = scheme;
        this.matches.clear();
        // Although the list is marked non-null, a null list is tolerated and simply leaves the
        // adapter empty.
        if (matches != null) {
            this.matches.addAll(matches);
        }
        // A full notify is used, so every visible row rebinds against the new scheme, including a
        // change of match direction.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OddsHolderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4795, new Class[]{ViewGroup.class, Integer.TYPE}, OddsHolderView.class);

        // Every holder inflates the same layout and captures this adapter's guessType.
        return proxyResult.isSupported ? (OddsHolderView) proxyResult.result : new OddsHolderView(parent, guessType);
    }

    @Override
    public void onBindViewHolder(OddsHolderView holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 4798, new Class[]{OddsHolderView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the final row gets isLast=true; bind uses it to suppress the divider under the last
        // left-direction row.
        holder.bind(scheme, matches.get(position), position == matches.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4796, new Class[]{Integer.TYPE}, Integer.TYPE);
        // Falls back to the default type (0), so all rows share one holder type and one layout.
        return proxyResult.isSupported ? (int) proxyResult.result : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4799, new Class[0], Integer.TYPE);

        return proxyResult.isSupported ? (int) proxyResult.result : matches.size();
    }

    /**
     * Holds one row; bind may be called repeatedly on the same holder with different entities, so
     * each branch resets the visibility it relies on.
     */
    public static class OddsHolderView extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * typeViews, selectViews and pushViews are parallel lists of three, indexed by option
         * position 0..2 within the first odds group.
         */
        private final List<TextView> typeViews = new ArrayList<>();
        private final List<ImageView> selectViews = new ArrayList<>();
        /**
         * Copies of each select icon's original RelativeLayout params, or null where the params
         * are not of that type, used to undo the resizing bind applies to two-line cells.
         */
        private final List<RelativeLayout.LayoutParams> iconParams = new ArrayList<>();
        private final List<TextView> pushViews = new ArrayList<>();
        private final View goalParent;
        private final ImageView resultIcon;
        private final TextView goalText;
        private final TextView resultText;
        private final LinearLayout preLayout;
        private final LinearLayout resultLayout;
        private final RecyclerView oddsList;
        private GuessIconResolver resultIconMapper;
        /**
         * Kept across binds and rebuilt only when the scheme's match direction differs from the
         * one it was created for.
         */
        private AbsGuessOddsMatchView matchView;
        private ViewGroup topContainer;
        private ViewGroup leftContainer;
        private View oddsParent;
        private View bottomLine;
        private final InnerOddsAdapter innerAdapter;
        private String guessType;
        /**
         * Colours for the odds line inside a two-line cell, chosen by whether that option is
         * selected.
         */
        private int selectedTextColor;
        private int unselectedTextColor;
        private TextView oddsTip;
        private GuessGoalsPlayView goalsPlayView;

        public OddsHolderView(ViewGroup parent, String guessType) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_guess_read_recommend, parent, false));
            this.typeViews.add((TextView) this.itemView.findViewById(R.id.recommend_guess_item_type_no1));
            this.typeViews.add((TextView) this.itemView.findViewById(R.id.recommend_guess_item_type_no2));
            this.typeViews.add((TextView) this.itemView.findViewById(R.id.recommend_guess_item_type_no3));
            this.selectViews.add((ImageView) this.itemView.findViewById(R.id.recommend_guess_item_selectd_no1));
            this.selectViews.add((ImageView) this.itemView.findViewById(R.id.recommend_guess_item_selectd_no2));
            this.selectViews.add((ImageView) this.itemView.findViewById(R.id.recommend_guess_item_selectd_no3));
            // Snapshots are taken once, right after inflation, before any bind has altered the
            // icons' params.
            for (ImageView view : selectViews) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                iconParams.add(params instanceof RelativeLayout.LayoutParams ? new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) params) : null);
            }
            this.pushViews.add((TextView) this.itemView.findViewById(R.id.recommend_guess_item_push_no1));
            this.pushViews.add((TextView) this.itemView.findViewById(R.id.recommend_guess_item_push_no2));
            this.pushViews.add((TextView) this.itemView.findViewById(R.id.recommend_guess_item_push_no3));
            this.selectedTextColor = ThemeResolver.getThemeColor(this.itemView.getContext(), R.attr.text_color_ffffff_ffffff);
            this.unselectedTextColor = ThemeResolver.getThemeColor(this.itemView.getContext(), R.attr.text_color_7b7e86_b2b2b2);
            this.topContainer = this.itemView.findViewById(R.id.fl_top_match_container);
            this.leftContainer = this.itemView.findViewById(R.id.fl_left_match_container);
            this.oddsParent = this.itemView.findViewById(R.id.odds_parent);
            this.bottomLine = this.itemView.findViewById(R.id.bottom_line);
            this.goalParent = this.itemView.findViewById(R.id.rl_goal_parent);
            this.goalText = this.itemView.findViewById(R.id.recommend_guess_item_type_no4);
            this.resultIcon = this.itemView.findViewById(R.id.recommend_guess_result);
            this.resultText = this.itemView.findViewById(R.id.recommend_win_type_result_tv);
            this.preLayout = this.itemView.findViewById(R.id.recommend_guess_pre_layout);
            this.resultLayout = this.itemView.findViewById(R.id.recommend_guess_result_layout);
            this.oddsTip = this.itemView.findViewById(R.id.tv_odds_tip);
            this.oddsList = this.itemView.findViewById(R.id.recommend_guess_item_odds_rcy);
            // The nested list is vertical; each of its rows is one odds group drawn by
            // OddsViewHolder.
            this.oddsList.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.VERTICAL, false));
            this.innerAdapter = new InnerOddsAdapter();
            this.oddsList.setAdapter(innerAdapter);
            // Maps a result string to an icon resource id, with -1 meaning no icon is available.
            this.resultIconMapper = new GuessIconResolver(parent.getContext());
            this.guessType = guessType;
            this.goalsPlayView = this.itemView.findViewById(R.id.ll_goals_play_grid);
        }

        /**
         * Moves a view horizontally to clear the header: direction 0 (header on top) uses the 12dp
         * margin, and direction 1 (header on the left) uses the 151dp margin. Any other direction
         * leaves the margin as it was.
         */
        private void setLeftMargin(View view, int matchDirection) {
            if (PatchProxy.proxy(new Object[]{view, new Integer(matchDirection)}, this, changeQuickRedirect, false, 4800, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The view's params are cast to MarginLayoutParams, so the call assumes the parent
            // gives margin-capable params.
            if (view == null || view.getLayoutParams() == null) return;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (matchDirection == 0) {
                layoutParams.leftMargin = nearMargin;
            } else if (matchDirection == 1) {
                layoutParams.leftMargin = farMargin;
            }
            view.setLayoutParams(layoutParams);
        }

        /**
         * Binds one match. It ensures the header view matches the direction, places the odds area
         * beside or below it, sets the result icon, tip and goals grid, then fills either the
         * result cells or the nested odds list.
         */
        public void bind(GuessRecommendDetailEntry.DataBean.SchemeBean scheme, GuessRecommendDetailEntry.RecommendGuessMatchEntity entity, boolean isLast) {
            if (PatchProxy.proxy(new Object[]{scheme, entity, new Byte(isLast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4801, new Class[]{GuessRecommendDetailEntry.DataBean.SchemeBean.class, GuessRecommendDetailEntry.RecommendGuessMatchEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Context context = this.itemView.getContext();
            // A fresh holder has no header yet, so one must be created.
            boolean needCreateView = matchView == null;
            // On a direction change, the old header's container is emptied and hidden, so only the
            // container for the new direction stays in use.
            if (matchView != null && matchView.getDirection() != scheme.getMatchDirection()) {
                ViewGroup parent = (ViewGroup) matchView.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                    parent.setVisibility(View.GONE);
                }
                needCreateView = true;
            }
            // The divider shows only between rows laid out with the header on the left. INVISIBLE
            // rather than GONE keeps its space, so row heights stay stable.
            boolean needLine = scheme.getMatchDirection() == 1 && !isLast;
            bottomLine.setVisibility(needLine? View.VISIBLE : View.INVISIBLE);
            // Direction 0 builds the header into the top container and direction 1 into the left
            // one; other values create nothing new.
            if (needCreateView) {
                if (scheme.getMatchDirection() == 0) {
                    matchView = GuessOddsMatchViewFactory.create(scheme.getMatchDirection(), topContainer);
                } else if (scheme.getMatchDirection() == 1) {
                    matchView = GuessOddsMatchViewFactory.create(scheme.getMatchDirection(), leftContainer);
                }
            }
            if (matchView != null) {
                matchView.setUp(guessType, scheme, entity);
            }
            // Both the nested list and the result layout get the same offset, so they line up with
            // each other under or beside the header.
            setLeftMargin(oddsList, scheme.getMatchDirection());
            setLeftMargin(resultLayout, scheme.getMatchDirection());

            // An unresolvable result (resId -1) hides both the icon and the result text; a
            // resolvable one shows both, with the icon set.
            if (!TextUtils.isEmpty(entity.result)) {
                resultIcon.setVisibility(View.VISIBLE);
                int resId = resultIconMapper.resolveIcon(entity.result);
                if (resId == -1) {//不支持的标记
                    resultText.setVisibility(View.GONE);
                    resultIcon.setVisibility(View.GONE);
                } else {
                    resultText.setVisibility(View.VISIBLE);
                    resultIcon.setImageResource(resId);
                }
            } else {
                resultIcon.setVisibility(View.GONE);
            }

            // The tip is hidden when empty, so it takes no space.
            oddsTip.setText(entity.odds_tip);
            oddsTip.setVisibility(TextUtils.isEmpty(entity.odds_tip)? View.GONE : View.VISIBLE);

            goalsPlayView.setUp(entity.goal_odds);

            // The result body is used once the match is finished or the scheme asks to display
            // selections; otherwise the pre body with the nested list is shown.
            if (entity.is_finished || scheme.display_selected) {
                preLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
                GuessRecommendDetailEntry.OddsV2Entity group = null;
                // Only the first odds group feeds the result cells; the others are ignored here.
                // An empty odds list leaves group null.
                if (entity.odds.size() > 0) {
                    group = entity.odds.get(0);
                }
                if (group != null && !TextUtils.isEmpty(group.goal)) {
                    goalParent.setVisibility(View.VISIBLE);
                    goalText.setText(group.goal);
                    goalText.setBackgroundResource(ThemeResolver.getThemeResourceId(context, R.attr.pop_guess_type_background));
                } else {
                    goalParent.setVisibility(View.GONE);
                }

                // With no group there is nothing to show, so the result layout just made visible
                // is hidden again.
                if (group == null) {
                    this.resultLayout.setVisibility(View.GONE);
                } else {
                    List<GuessRecommendDetailEntry.OddsV2ListEntity> list = group.oddslist;

                    // The second-selection flag counts only when it is non-empty and not "0"; for
                    // example "0" and "" both give false.
                    boolean pushable = !TextUtils.equals("0", entity.selected_two) && !TextUtils.isEmpty(entity.selected_two);
                    int listSize = list.size();
                    int viewSize = typeViews.size();
                    // Loops over the three fixed cells. Cells beyond the group's option count hide
                    // their whole parent, so a group of two shows cells 0 and 1 only.
                    for (int i = 0; i < viewSize; i++) {
                        TextView textView = typeViews.get(i);
                        ViewGroup parentView = (ViewGroup) textView.getParent();
                        if (i < listSize) {
                            parentView.setVisibility(View.VISIBLE);
                            GuessRecommendDetailEntry.OddsV2ListEntity type = list.get(i);
                            textView.setVisibility(View.VISIBLE);
                            // Shape by position: the first cell gets the left background, the last
                            // the right one, and any others the centre one. Three options give
                            // left, centre, right; two give left, right; a single option gets
                            // left, because the first test wins.
                            if (i == 0) {
                                textView.setBackgroundResource(ThemeResolver.getThemeResourceId(context, R.attr.bg_adapter_item_guess_tab_left));
                            } else if (i == listSize - 1) {
                                textView.setBackgroundResource(ThemeResolver.getThemeResourceId(context, R.attr.bg_adapter_item_guess_tab_right));
                            } else {
                                textView.setBackgroundResource(ThemeResolver.getThemeResourceId(context, R.attr.bg_adapter_item_guess_tab_center));
                            }
                            ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).leftMargin = 0;

                            // A cell counts as selected when either selection flag is "1"; this
                            // drives both the text colour and the selected drawable state.
                            boolean selected = TextUtils.equals(type.is_selected, "1") || TextUtils.equals(type.is_selected_two, "1");
                            textView.setText(buildOddsText(type, selected));
                            textView.setSelected(selected);

                            // outRange means the cell has no odds_text, so it shows a single line
                            // (just odds). Otherwise it is two lines and uses tighter 5dp vertical
                            // padding instead of 10dp.
                            boolean outRange = TextUtils.isEmpty(type.odds_text);
                            // Right padding grows to 20dp only for a single-line cell that is also
                            // the result, likely to make room for the result icon; every other
                            // case uses 10dp.
                            int right = TextUtils.equals(type.is_result, "1") && outRange ? paddingLarge : paddingSmall;
                            if (!outRange) {
                                textView.setPadding(textView.getPaddingLeft(), paddingTiny, right, paddingTiny);
                            } else {
                                textView.setPadding(textView.getPaddingLeft(), paddingSmall, right, paddingSmall);
                            }

                            // For two-line cells the icon is shrunk to 14dp, pushed 5dp from the
                            // top, and freed from bottom alignment. For single-line cells a fresh
                            // copy of the snapshot is applied, so a recycled cell loses the
                            // two-line changes and the snapshot itself stays untouched.
                            ImageView iconView = selectViews.get(i);
                            if (!outRange) {
                                ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
                                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                                    layoutParams.width = iconSize;
                                    layoutParams.height = iconSize;
                                    ((RelativeLayout.LayoutParams) layoutParams).topMargin = paddingTiny;
                                    ((RelativeLayout.LayoutParams) layoutParams).removeRule(RelativeLayout.ALIGN_BOTTOM);
                                }
                                iconView.setLayoutParams(layoutParams);
                            } else if (iconParams.get(i) != null) {
                                iconView.setLayoutParams(new RelativeLayout.LayoutParams(iconParams.get(i)));
                            }
                            // The result icon appears only on the option marked as the result.
                            iconView.setVisibility(TextUtils.equals(type.is_result, "1") ? View.VISIBLE : View.GONE);

                            // The double-push tag needs both a valid second selection on the match
                            // and this option's own is_selected flag; is_selected_two alone does
                            // not show it.
                            boolean doublePush = pushable && TextUtils.equals(type.is_selected, "1");
                            TextView pushTextView = pushViews.get(i);
                            pushTextView.setVisibility(doublePush ? View.VISIBLE : View.INVISIBLE);
                        } else {
                            parentView.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Pre body: the result layout is hidden and the nested adapter gets every odds
                // group.
                preLayout.setVisibility(View.VISIBLE);
                this.resultLayout.setVisibility(View.GONE);
                List<CharSequence> goalList = new ArrayList<>();
                int cnt = 0;
                // First pass: records each group's goal, counts the empty ones, and clears the
                // flags so a rebind starts from a known state.
                for (GuessRecommendDetailEntry.OddsV2Entity entity1 : entity.odds) {
                    goalList.add(entity1.goal);
                    if (TextUtils.isEmpty(entity1.goal)) {
                        ++cnt;
                    }
                    entity1.mShowGoal = false;
                }
                //全部为空是不显示盘口
                if (cnt != goalList.size()) {
                    // For example, goals "" and "2.5" give cnt 1 against size 2, so every row
                    // shows its goal cell, including the empty one. An empty odds list gives 0 ==
                    // 0, so nothing is shown.
                    for (GuessRecommendDetailEntry.OddsV2Entity entity1 : entity.odds) {
                        entity1.mShowGoal = true;
                    }
                }
                // The same entity objects whose mShowGoal was just set are handed to the nested
                // adapter, which reads that flag in its own bind.
                innerAdapter.setItems(entity.odds);
            }
        }

        /**
         * Builds a cell's text. With only one of odds_text and odds present, that one is returned
         * as is; with both, it returns the two on separate lines with the odds line tinted by
         * selection. If odds_text is empty, odds is returned even when it is empty too.
         */
        private CharSequence buildOddsText(GuessRecommendDetailEntry.OddsV2ListEntity type, boolean selected) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type, new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4802, new Class[]{GuessRecommendDetailEntry.OddsV2ListEntity.class, Boolean.TYPE}, CharSequence.class);

            if (proxyResult.isSupported) {
                return (CharSequence) proxyResult.result;
            }

            if (TextUtils.isEmpty(type.odds_text)) {
                return type.odds;
            } else if (TextUtils.isEmpty(type.odds)) {
                return type.odds_text;
            } else {
                try {
                    // For example, "Home" and "1.85" give "Home\n1.85", length 9; the span covers
                    // 9-4=5 to 9, exactly the odds part.
                    SpannableStringBuilder builder = new SpannableStringBuilder(type.odds_text + "\n" + type.odds);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(selected ? selectedTextColor : unselectedTextColor);
                    builder.setSpan(colorSpan, builder.length() - type.odds.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    return builder;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached only when building the spanned text throws; the cell then shows empty text.
            return "";
        }

        /**
         * Nested adapter for the pre body; it owns a copy of the list of group references and
         * rebinds fully on every setItems.
         */
        public static class InnerOddsAdapter extends RecyclerView.Adapter<OddsViewHolder> {
            public static ChangeQuickRedirect changeQuickRedirect;
            private final List<GuessRecommendDetailEntry.OddsV2Entity> items = new ArrayList<>();

            /**
             * Private, so only the enclosing holder creates it.
             */
            private InnerOddsAdapter() {
            }

            @Override
            public void onBindViewHolder(OddsViewHolder holder, int position) {
                if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4804, new Class[]{OddsViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The position and total count let each row decide which cell corners to round and
                // which borders to draw.
                holder.bind(items.get(position), position, getItemCount());
            }

            @Override
            public int getItemCount() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4805, new Class[0], Integer.TYPE);

                return proxyResult.isSupported ? (int) proxyResult.result : items.size();
            }

            /**
             * Clears before adding, so the list reflects exactly the latest bind. The odds list
             * passed in must not be null.
             */
            public void setItems(List<GuessRecommendDetailEntry.OddsV2Entity> odds) {
                if (PatchProxy.proxy(new Object[]{odds}, this, changeQuickRedirect, false, 4806, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                items.clear();
                items.addAll(odds);
                notifyDataSetChanged();
            }

            @NonNull
            @Override
            public OddsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4803, new Class[]{ViewGroup.class, Integer.TYPE}, OddsViewHolder.class);

                return proxyResult.isSupported ? (OddsViewHolder) proxyResult.result : new OddsViewHolder(parent);
            }
        }

        /**
         * One odds group drawn as a row of up to three bordered cells, plus a goal label.
         */
        public static class OddsViewHolder extends RecyclerView.ViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private final List<TextView> typeViews = new ArrayList<>();
            private final TextView goalText;
            /**
             * Single colour for the odds line here; nested cells never use a selected colour.
             */
            private int unselectedColor;

            public OddsViewHolder(ViewGroup parent) {
                super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_read_guess_odds, parent, false));
                this.typeViews.add((TextView) this.itemView.findViewById(R.id.recommend_guess_item_type_no1));
                this.typeViews.add((TextView) this.itemView.findViewById(R.id.recommend_guess_item_type_no2));
                this.typeViews.add((TextView) this.itemView.findViewById(R.id.recommend_guess_item_type_no3));
                this.goalText = this.itemView.findViewById(R.id.tv_goal);
                this.unselectedColor = ThemeResolver.getThemeColor(this.itemView.getContext(), R.attr.text_color_7b7e86_b2b2b2);
            }

            /**
             * Sets the text for each of the three cells, then gives every cell a stroked
             * background. Corner radii and drawn edges depend on the row's position and the cell's
             * column, so together the rows form one outlined grid.
             */
            public void bind(GuessRecommendDetailEntry.OddsV2Entity entity, int position, int itemCount) {
                if (PatchProxy.proxy(new Object[]{entity, new Integer(position), new Integer(itemCount)}, this, changeQuickRedirect, false, 4808, new Class[]{GuessRecommendDetailEntry.OddsV2Entity.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Context context = this.itemView.getContext();
                // Stroke width and corner radius are recomputed from the context on each bind.
                float strokeWidth = ScreenUtils2.dpToPx(context, 0.5f);
                int round = ScreenUtils2.dpToPx(context, 2);
                for (int i = 0; i < typeViews.size(); i++) {
                    TextView textView = typeViews.get(i);
                    // Cells beyond the group's option count are hidden. Shown cells use 5dp
                    // vertical padding for two-line text and 10dp for single-line text.
                    if (i < entity.oddslist.size()) {
                        textView.setText(buildOddsText(entity.oddslist.get(i)));
                        textView.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(entity.oddslist.get(i).odds_text)) {
                            textView.setPadding(textView.getPaddingLeft(), paddingTiny, textView.getPaddingRight(), paddingTiny);
                        } else {
                            textView.setPadding(textView.getPaddingLeft(), paddingSmall, textView.getPaddingRight(), paddingSmall);
                        }
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                    // The first two radius arguments are set only on the last row and the last two
                    // only on the first row, each on the first or last shown column. With 2 rows
                    // of 3 options, row 0 rounds its third argument in column 0 and its fourth in
                    // column 2, while row 1 rounds its first in column 0 and its second in column
                    // 2.
                    int topStart = (position == itemCount - 1) && (i == 0) ? round : 0;
                    int topEnd = (position == itemCount - 1) && (i == entity.oddslist.size() - 1) ? round : 0;
                    int bottomStart = (position == 0) && (i == 0) ? round : 0;
                    int bottomEnd = (position == 0) && (i == entity.oddslist.size() - 1) ? round : 0;
                    // Right and bottom edges are drawn only on the last column and the last row.
                    // Every cell draws left and top, so interior borders come from one cell each.
                    boolean right = i == entity.oddslist.size() - 1;
                    boolean bottom = position == itemCount - 1;
                    // The background is rebuilt on every bind and also assigned to hidden cells.
                    textView.setBackground(insetDrawable(new DrawableCreator.Builder()
                            .setStrokeColor(ThemeResolver.getThemeColor(context, R.attr.divider_color_efefef_333333))
                            .setStrokeWidth(strokeWidth)
                            .setCornersRadius(topStart, topEnd, bottomStart, bottomEnd)
                            .build(), strokeWidth, true, true, right, bottom));
                }
                // A lone group uses the pop-style goal background; several groups use the
                // numbered-row background.
                if (itemCount == 1) {
                    goalText.setBackgroundResource(ThemeResolver.getThemeResourceId(context, R.attr.pop_guess_type_background));
                } else {
                    goalText.setBackgroundResource(ThemeResolver.getThemeResourceId(context, R.attr.bg_adapter_item_guess_num));
                }
                // Only the second row's goal label takes the selected state.
                goalText.setSelected(position == 1);
                goalText.setText(entity.goal);
                // Visibility follows the flag set by the outer bind, which is all-or-nothing
                // across the groups.
                goalText.setVisibility(entity.mShowGoal ? View.VISIBLE : View.GONE);
            }

            /**
             * Same rules as the outer builder: a single field is returned as is, both fields give
             * a two-line text with the odds tinted, and a thrown error gives "".
             */
            private CharSequence buildOddsText(GuessRecommendDetailEntry.OddsV2ListEntity item) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 4807, new Class[]{GuessRecommendDetailEntry.OddsV2ListEntity.class}, CharSequence.class);

                if (proxyResult.isSupported) {
                    return (CharSequence) proxyResult.result;
                }
                if (TextUtils.isEmpty(item.odds_text)) {
                    return item.odds;
                } else if (TextUtils.isEmpty(item.odds)) {
                    return item.odds_text;
                } else {
                    try {
                        SpannableStringBuilder builder = new SpannableStringBuilder(item.odds_text + "\n" + item.odds);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(unselectedColor);
                        builder.setSpan(colorSpan, builder.length() - item.odds.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        return builder;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return "";
            }

            /**
             * Wraps the drawable in a one-layer LayerDrawable so each side can be inset
             * separately.
             */
            private Drawable insetDrawable(@NonNull Drawable drawable, float insetPx, boolean left, boolean top, boolean right, boolean bottom) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{drawable, new Float(insetPx), new Byte(left ? (byte) 1 : (byte) 0), new Byte(top ? (byte) 1 : (byte) 0), new Byte(right ? (byte) 1 : (byte) 0), new Byte(bottom ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4809, new Class[]{Drawable.class, Float.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Drawable.class);

                if (proxyResult.isSupported) {
                    return (Drawable) proxyResult.result;
                }
                // A true side is inset by the stroke width, and a false side by its negative,
                // which pushes that edge's stroke outward past the cell's bounds.
                float l = left ? insetPx : -insetPx;
                float t = top ? insetPx : -insetPx;
                float r = right ? insetPx : -insetPx;
                float b = bottom ? insetPx : -insetPx;
                LayerDrawable inset = new LayerDrawable(new Drawable[]{drawable});
                // The insets are truncated to int, so a stroke width below one pixel becomes an
                // inset of 0 on every side.
                inset.setLayerInset(0, (int) l, (int) t, (int) r, (int) b);
                return inset;
            }
        }
    }
}
