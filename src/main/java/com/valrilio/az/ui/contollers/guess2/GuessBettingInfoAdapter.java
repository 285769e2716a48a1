/*
 * Adapter for a betting screen whose list mixes two row kinds, each with its own nested list: a
 * summary block of name/value pairs in a two-column grid, and match detail blocks with a vertical
 * list of selected options. updateData stores the sport type and the item list; each item's own
 * view type then picks which holder is built. Detail holders copy the sport type when they are
 * created, and their inner rows read it to set the basketball title width. Every method first
 * offers its arguments to PatchProxy with a fixed id and returns early, using the proxy's result,
 * when the proxy reports the call as supported.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.IMultiType;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.KeyValue;
import com.valrilio.az.entries.guess.GuessBettingDetail;
import com.valrilio.az.entries.guess.GuessBettingInfo;
import com.valrilio.az.entries.guess.GuessTeamEntity;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

/**
 * 竞彩下注展示&&详情
 */
public class GuessBettingInfoAdapter extends BaseRecyclerViewAdapter<IMultiType, BaseViewHolder<?>> {

    /**
     * Values that each IMultiType item must report from getViewType; any other value makes
     * doCreateViewHolder return null.
     */
    public final static int VIEW_TYPE_INFO = 1;
    public final static int VIEW_TYPE_DETAIL = 2;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by updateData and passed into every detail holder when it is constructed, so
     * holders built earlier keep the type they were given.
     */
    private String sportType;

    /**
     * Replaces the whole list; sportType is stored first so that detail holders created for the
     * new data receive the new type.
     */
    public void updateData(List<IMultiType> items, String type) {
        if (PatchProxy.proxy(new Object[]{items, type}, this, changeQuickRedirect, false, 18515, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.sportType = type;
        super.setDataList(items);
    }

    /**
     * Builds the holder for the type returned by getItemViewTypeHF: type 1 gives a summary holder
     * and type 2 a detail holder that also receives sportType.
     */
    @Override
    public BaseViewHolder<?> doCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 18516, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        if (viewType == VIEW_TYPE_INFO) {
            return new BettingInfoViewHolder(parent);
        } else if (viewType == VIEW_TYPE_DETAIL) {
            return new BettingDetailViewHolder(parent, sportType);
        }
        return null;
    }

    /**
     * The row type comes from the data item itself, so the order of holders follows the order of
     * the list passed to updateData.
     */
    @Override
    public int getItemViewTypeHF(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18517, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDataList().get(position).getViewType();
    }

    /**
     * Row showing the summary pairs; init builds the inner grid and its adapter once, and bindData
     * only swaps that adapter's data.
     */
    public static class BettingInfoViewHolder extends BaseViewHolder<GuessBettingInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private BaseRecyclerViewAdapter<KeyValue, BaseViewHolder<KeyValue>> infoAdapter;

        @Override
        public void bindData(GuessBettingInfo data, int position) {
            if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 18525, new Class[]{GuessBettingInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Depends on init having already assigned infoAdapter; a null item list is handed to
            // the inner adapter unchanged.
            infoAdapter.setDataList(data.getList());
        }

        public BettingInfoViewHolder(ViewGroup parent) {
            super(R.layout.item_betting_info_list, parent);
        }

        @Override
        public void init() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18524, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.init();
            RecyclerView rvInfo = getView(R.id.rv_betting_info);
            // Two columns, so the KeyValue pairs fill left then right, row by row.
            rvInfo.setLayoutManager(new GridLayoutManager(getContext(), 2));
            rvInfo.setAdapter(infoAdapter = new BaseRecyclerViewAdapter<KeyValue, BaseViewHolder<KeyValue>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public BaseViewHolder<KeyValue> doCreateViewHolder(ViewGroup parent, int viewType) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 18526, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                    if (result.isSupported) {
                        return (BaseViewHolder) result.result;
                    }
                    // Each inner cell shows one KeyValue, with the name in the title view and the
                    // value in the value view.
                    return new BaseViewHolder<KeyValue>(R.layout.item_betting_info, parent) {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void bindData(KeyValue data, int position) {
                            if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 18527, new Class[]{KeyValue.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            TextView tvTitle = getView(R.id.tv_title);
                            tvTitle.setText(data.name);
                            TextView tvValue = getView(R.id.tv_value);
                            tvValue.setText(data.value);
                        }
                    };
                }
            });

            // The dash line fits 11 dashes and 10 gaps into the screen width minus 130 dp.
            int lineWidth = ScreenUtils2.dpToPx(getContext(), 10);
            // Example: with a 1080 px screen and dpToPx giving 30 for 10 and 390 for 130, the gap
            // is (1080 - 390 - 330) / 10 = 36 px; the subtraction is done in int and only the
            // division in float.
            float cellInterval = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(getContext(), 130) - lineWidth * 11) / 10.0F;
            Drawable background = new DrawableCreator.Builder()
                    .setShape(DrawableCreator.Shape.Line)
                    .setStrokeWidth(ScreenUtils2.dpToPx(getContext(), 2))
                    .setStrokeColor(ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_f44236_ac3830))
                    .setStrokeDashWidth(lineWidth)
                    .setStrokeDashGap(cellInterval)
                    .build();
            View dashLine = getView(R.id.dash_line);
            dashLine.setBackground(background);
        }
    }

    /**
     * Row for one match: league, time, the two teams with logos, and a nested list of the options
     * chosen for it.
     */
    public static class BettingDetailViewHolder extends BaseViewHolder<GuessBettingDetail> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private BaseRecyclerViewAdapter<GuessBettingDetail.Selected, BaseViewHolder<GuessBettingDetail.Selected>> selectedAdapter;
        /**
         * Copied from the outer adapter at construction; read by the inner rows' bindData.
         */
        private String sportType;

        @Override
        public void bindData(GuessBettingDetail data, int position) {
            if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 18520, new Class[]{GuessBettingDetail.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Only the item bound at position 1 shows the section title; all others set it to GONE
            // explicitly, because a recycled holder may still have it visible.
            getView(R.id.tv_title).setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            selectedAdapter.setDataList(data.getSelected());

            //betting info
            TextView tvDate = getView(R.id.tv_date);
            tvDate.setText(data.getLottery_num());
            TextView tvTime = getView(R.id.tv_time);
            tvTime.setText(data.getMatch_time());
            TextView tvLeague = getView(R.id.tv_league);
            tvLeague.setText(data.getLeague());
            // The team objects are dereferenced directly, so a detail without left or right team
            // throws here.
            GuessTeamEntity homeTeam = data.getLeft_team();
            ImageLoader.loadImage((ImageView) getView(R.id.iv_avatar_home), homeTeam.logo);
            TextView tvHomeName = getView(R.id.tv_name_home);
            tvHomeName.setText(homeTeam.getName());
            GuessTeamEntity visitTeam = data.getRight_team();
            ImageLoader.loadImage((ImageView) getView(R.id.iv_avatar_visit), visitTeam.logo);
            TextView tvVisitName = getView(R.id.tv_name_visit);
            tvVisitName.setText(visitTeam.getName());
        }

        public BettingDetailViewHolder(ViewGroup parent, String sportType) {
            super(R.layout.item_betting_detail_list, parent);
            this.sportType = sportType;
        }

        @Override
        public void init() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18519, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.init();
            TextView tvTitle = getView(R.id.tv_title);
            // The title text is fixed per holder: the decoded label followed by a literal suffix,
            // set once in init instead of on every bind.
            tvTitle.setText(LabelDecoder.getLabel7() + "详情");
            RecyclerView rvDetail = getView(R.id.rv_betting_detail);
            rvDetail.setLayoutManager(new LinearLayoutManager(getContext()));
            rvDetail.setAdapter(selectedAdapter = new BaseRecyclerViewAdapter<GuessBettingDetail.Selected, BaseViewHolder<GuessBettingDetail.Selected>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public BaseViewHolder<GuessBettingDetail.Selected> doCreateViewHolder(ViewGroup parent, int viewType) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 18522, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                    if (result.isSupported) {
                        return (BaseViewHolder) result.result;
                    }
                    return new BaseViewHolder<GuessBettingDetail.Selected>(R.layout.item_betting_detail, parent) {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void bindData(GuessBettingDetail.Selected data, int position) {
                            if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 18523, new Class[]{GuessBettingDetail.Selected.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            TextView tvTitle = getView(R.id.tv_title);
                            tvTitle.setText(data.getTitle());
                            TextView tvValue = getView(R.id.tv_value);
                            tvValue.setText(data.getSelected());
                            // For basketball the title column is widened to 100 dp; for other
                            // types the layout's own width is kept.
                            if (TextUtils.equals(sportType, "basketball")) {
                                ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
                                layoutParams.width = ScreenUtils2.dpToPx(getContext(), 100);
                                tvTitle.setLayoutParams(layoutParams);
                            }
                            // Called after the value text is set, because it reads that text and
                            // its line layout.
                            wrapTextAtComma(tvValue);
                        }
                    };
                }
            });
        }

        /**
         * Moves text after a full-width comma onto a new line when the comma falls inside a
         * wrapped line, so a line break lands after the comma instead of mid-phrase.
         */
        private void wrapTextAtComma(final TextView textView) {
            // Returns without doing anything when the view is null or its text is empty, as well
            // as when the patch proxy handles the call.
            if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 18518, new Class[]{TextView.class}, Void.TYPE).isSupported || textView == null || TextUtils.isEmpty(textView.getText())) {
                return;
            }
            // Posted so that it runs after the view has been laid out; before that, getLineCount
            // and getLayout would not yet describe the current text.
            textView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18521, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        // lineCount is read once; single-line text needs no break and is left as
                        // it is.
                        int lineCount = textView.getLineCount();
                        if (lineCount <= 1) {
                            return;
                        }
                        for (int i = 0; i < lineCount; i++) {
                            // The text and layout are read again on each pass, because setText in
                            // an earlier pass changes both.
                            StringBuilder record = new StringBuilder(textView.getText());
                            Layout layout = textView.getLayout();
                            int lineStart = layout.getLineStart(i);
                            int lineEnd = layout.getLineEnd(i);
                            CharSequence line = record.subSequence(lineStart, lineEnd);
                            String s = line.toString();
                            // Example: line text "A，BC" gives wIndex 1, so a newline is inserted
                            // at lineStart + 2, just after the comma; a comma that is the last
                            // character of the line, or no comma at all, leaves the line
                            // untouched.
                            int wIndex = s.lastIndexOf("，");
                            if (wIndex != s.length() - 1 && wIndex != -1) {
                                //最后一行只在行数已减少时才换行
                                if (i != lineCount - 1 || (lineCount > textView.getLineCount())) {
                                    //在串后面加个换行
                                    record.insert(lineStart + wIndex + 1, '\n');

                                    // Only lines before the last are changed, and the last line
                                    // only when the view's current line count is below the count
                                    // read at the start.
                                    textView.setText(record);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception thrown while reading lines or inserting the break ends
                        // this pass; it is printed and not rethrown, and the text keeps whatever
                        // breaks were already set.
                        e.printStackTrace();
                    }
                }
            });

        }
    }
}
