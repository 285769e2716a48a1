/*
 * A bottom popup that shows a list of sections in a four-column drag grid, where the user can tap
 * a section to pick it or drag sections to reorder them. Taps go through itemClickListener, which
 * records checkedLabel, sets labelChosen and dismisses. Reorders go through
 * SectionAdapter.moveItem, whose notifyDataSetChanged bumps changeCount. On dismissal, onDismiss
 * reports both outcomes to popDismissListener. When changeCount is non-zero, it also persists the
 * order through SectionDao, tracks an event and tells sectionsListener the new list and checked
 * index.
 */
package com.valrilio.az.ui.contollers.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.SectionDao;
import com.valrilio.az.biz.db.tables.SectionCustiom;
import com.valrilio.az.entries.config.section.SectionModify;
import com.valrilio.az.entries.config.section.Sections;
import com.valrilio.az.ui.views.DragGridView;
import com.valrilio.az.ui.views.bottompopupview.BottomPopupView;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public class SectionPopWindow extends BottomPopupView {
    public interface OnPopDismissListener {
        void onDismiss();
        void onResult(boolean isSelect, List<SectionCustiom> sectionCustioms, boolean sectionChanged);
    }

    public static abstract class EmptyPopDismissListener implements OnPopDismissListener {
        @Override
        public void onDismiss() {
        }

        @Override
        public void onResult(boolean isSelect, List<SectionCustiom> sectionCustioms, boolean sectionChanged) {
        }
    }

    public interface OnLabelSelectedListener {
        void onLabelSelected(String label);
    }

    public interface OnSectionsChangedListener {
        void onSectionsChanged(List<SectionCustiom> sectionCustiom, int checkedPostion);
    }

    /** The same two callbacks as above, under the names some pages implement. */
    public interface OnClickDataListener {
        void onClickData(String label);
    }

    public interface SectionCustiomListener {
        void onSectionChanged(List<SectionCustiom> sectionCustiom, int checkedPostion);
    }

    private ViewGroup popDataLayout;
    private ImageView closeIcon;
    private DragGridView dataGrid;
    private OnPopDismissListener popDismissListener;
    private OnSectionsChangedListener sectionsListener;
    private OnLabelSelectedListener labelListener;
    private SectionAdapter adapter;
    /**
     * Counts every adapter notifyDataSetChanged call; any non-zero value is treated as a changed
     * order in onDismiss.
     */
    private int changeCount = 0;
    /**
     * The selection is held by label, not index, so it follows its section when the list is
     * reordered.
     */
    private String checkedLabel;
    /**
     * Reported as isSelect in onResult; set by an item tap or the close icon, but not by a tap on
     * popDataLayout.
     */
    private boolean labelChosen;
    /**
     * Items at indexes below this count are drawn disabled and transparent.
     */
    private int fixedCount;
    private String type;
    private Activity activity;
    private SectionDao sectionDao;
    private final String videoTitle;
    private List<Sections.SectionInitItem> initSections;
    private List<SectionCustiom> customSections;

    /**
     * The adapter keeps the sectionCustioms list it is given, so drag reorders change the caller's
     * list in place.
     */
    public SectionPopWindow(Activity context, String type, List<SectionCustiom> sectionCustioms, List<SectionCustiom> customSections, int fixedCount, List<Sections.SectionInitItem> initSections) {
        super(context);
        this.type = type;
        this.initSections = initSections;
        popDataLayout = (ViewGroup) findViewById(R.id.pop_data_ll);
        closeIcon = (ImageView) findViewById(R.id.data_close_iv);
        dataGrid = (DragGridView) findViewById(R.id.data_draggridview);
        // A transparent selector removes the grid's default press highlight.
        dataGrid.setSelector(new ColorDrawable(0));
        activity = context;
        sectionDao = new SectionDao(context);
        this.fixedCount = fixedCount;
        this.customSections = customSections;
        adapter = new SectionAdapter(context, sectionCustioms);
        dataGrid.setAdapter(adapter);
        videoTitle = ConfigManager.getConfig().s_video.list_title;
        closeIcon.setOnClickListener(clickListener);
        dataGrid.setOnItemClickListener(itemClickListener);
    }

    public void setOnClickDataListener(OnLabelSelectedListener l) {
        labelListener = l;
    }

    public void setOnPopDismissListener(OnPopDismissListener l) {
        popDismissListener = l;
    }

    public void setSectionCustiomListener(OnSectionsChangedListener l) {
        sectionsListener = l;
    }

    /**
     * Both overloads take a one-method interface of the same shape, so an untyped lambda argument
     * is ambiguous and needs a typed listener or cast.
     */
    public void setOnClickDataListener(OnClickDataListener l) {
        labelListener = l::onClickData;
    }

    public void setSectionCustiomListener(SectionCustiomListener l) {
        sectionsListener = l::onSectionChanged;
    }

    /**
     * Only positions from 1 up to size-1 update checkedLabel; 0 or an out-of-range position leaves
     * the previous selection unchanged.
     */
    public void setCheckedPostion(int position) {
        if (adapter == null) return;
        List<SectionCustiom> customIemBeans = adapter.getItems();
        if (position > 0 && customIemBeans.size() > position) {
            checkedLabel = customIemBeans.get(position).getLabel();
        }
    }

    /**
     * Looks up the index of the first item whose label equals checkedLabel; returns 0 when nothing
     * matches or there is no adapter.
     */
    public int getCheckedPostion() {
        if (adapter == null) return 0;
        List<SectionCustiom> customIemBeans = adapter.getItems();
        for (int i = 0; i < customIemBeans.size(); i++) {
            if (customIemBeans.get(i) != null && TextUtils.equals(checkedLabel, customIemBeans.get(i).getLabel())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * A tap does nothing unless labelListener is set; otherwise it stores the label, reports it,
     * marks a choice and closes the popup.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (adapter != null) {
                SectionCustiom data = adapter.getItem(position);
                if (labelListener != null) {
                    checkedLabel = data.getLabel();
                    labelListener.onLabelSelected(data.getLabel());
                    labelChosen = true;
                    dismiss();
                }
            }
        }
    };

    /**
     * The close icon counts as a choice (labelChosen true), while a tap on popDataLayout only
     * dismisses.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == closeIcon) {
                labelChosen = true;
                dismiss();
            } else if (v == popDataLayout) {
                dismiss();
            }
        }
    };


    /**
     * Adapts the section list to the grid and performs the drag reorders that DragGridView
     * requests.
     */
    public class SectionAdapter extends BaseAdapter implements DragGridView.DragListener {
        private final int columnCount = 4;
        private List<SectionCustiom> items;
        private Context context;
        private int itemBackgroundRes;
        /**
         * Holds the full screen width; isRowTextOverflowing divides it by columnCount to get one
         * cell's width.
         */
        private int columnWidth;
        private int smallMinHeight, largeMinHeight;

        public SectionAdapter(Context context, List<SectionCustiom> items) {
            this.context = context;
            this.items = items;
            this.itemBackgroundRes = ThemeResolver.getThemeResourceId(activity, R.attr.channel_button_item_selector);
            this.columnWidth = ScreenUtils2.getScreenWidth();
            smallMinHeight = ScreenUtils2.dpToPx(context, 36);
            largeMinHeight = ScreenUtils2.dpToPx(context, 54);
        }

        /**
         * The video page uses the configured title in place of that one label only when the title
         * is non-empty; every other label goes through translateLabel.
         */
        private String getDisplayLabel(int position) {
            SectionCustiom customItemBean = getItem(position);
            // 视频页的“推荐”替换为配置的列表标题
            if (TextUtils.equals(type, "video") && !TextUtils.isEmpty(videoTitle) && TextUtils.equals(customItemBean.getLabel(), "推荐")) {
                return videoTitle;
            }
            return translateLabel(customItemBean.getLabel());
        }

        public List<SectionCustiom> getItems() {
            return items;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public SectionCustiom getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SectionCustiom item = getItem(position);
            View view = LayoutInflater.from(context).inflate(R.layout.item_type, parent, false);
            CheckedTextView title = (CheckedTextView) view.findViewById(R.id.item_type);
            // Each cell's minimum height depends on its whole row, so cells in the same row get
            // the same height.
            if (!isRowTextOverflowing(title, position)) {
                title.setMinHeight(smallMinHeight);
            } else {
                title.setMinHeight(largeMinHeight);
            }
            title.setText(getDisplayLabel(position));
            // Fixed items are always unchecked and disabled, even if their label equals
            // checkedLabel.
            if (position < getFixedCount()) {
                title.setEnabled(false);
                title.setChecked(false);
                title.setBackgroundColor(Color.TRANSPARENT);
            } else {
                if (TextUtils.equals(checkedLabel, item.getLabel())) {
                    title.setEnabled(true);
                    title.setChecked(true);
                    title.setBackgroundResource(itemBackgroundRes);
                } else {
                    title.setEnabled(true);
                    title.setChecked(false);
                    title.setBackgroundResource(itemBackgroundRes);
                }
            }

            return view;
        }

        /**
         * Returns true if any label in the item's row is wider than the text area of one cell. For
         * example, with a 1080 px screen, each cell is 270 px, minus the title's padding and
         * margins.
         */
        private boolean isRowTextOverflowing(TextView title, int position) {
            TextPaint paint = title.getPaint();

            int textWidth = columnWidth / columnCount - title.getPaddingLeft() - title.getPaddingRight();
            ViewGroup.MarginLayoutParams marginLayoutParam = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
            textWidth -= marginLayoutParam.leftMargin + marginLayoutParam.rightMargin;
            // 同一行的四个业务间比较
            try {
                // For position 5, rowStart is 4, so indexes 4 to 7 are checked. In a shorter last
                // row, getItem throws past the end. The catch then returns false, unless an
                // earlier label in the row already overflowed.
                int rowStart = (position / columnCount) * columnCount;
                for (int i = rowStart; i < rowStart + columnCount; i++) {
                    // The measured width is truncated to int, and 1 is added to it, so a label
                    // that fits exactly is still counted as overflowing.
                    if ((int) paint.measureText(getDisplayLabel(i)) + 1 > textWidth) {
                        return true;
                    }
                }
            } catch (Exception e) {
                // ignore
            }
            return false;

        }

        /**
         * For home or match pages, labels are renamed with the match_sections rules. For home_v2,
         * the news rules are used. Labels for any other type are shown as stored.
         */
        private String translateLabel(String label) {
            String translated;
            if (TextUtils.equals(type, "home") || TextUtils.equals(type, "match")) {
                translated = applyModify(label, ConfigManager.getConfig().all_sections.match_sections.labels.modify);
            } else if (TextUtils.equals(type, "home_v2")) {
                translated = applyModify(label, ConfigManager.getConfig().all_sections.sections.labels.news.modify);
            } else {
                translated = label;
            }
            return translated;
        }

        /**
         * Returns the target of the first rule whose from equals the label; a null or empty list,
         * or no match, returns the label unchanged.
         */
        private String applyModify(String label, List<SectionModify> modifyList) {
            if (modifyList == null || modifyList.size() == 0) {
                return label;
            }
            for (SectionModify modify : modifyList) {
                if (TextUtils.equals(modify.getFrom(), label)) {
                    return modify.getTo();
                }
            }
            return label;
        }

        /**
         * Every call counts as a change, including any that do not alter the order.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            changeCount++;
        }

        @Override
        public int getFixedCount() {
            return fixedCount;
        }

        /**
         * Moves one item so it ends at newPosition, shifting the items between.
         */
        @Override
        public void moveItem(int oldPosition, int newPosition) {
            SectionCustiom old = getItem(oldPosition);
            try {
                // Moving forward inserts after the target, then removes the old slot. For
                // [A,B,C,D], moving 1 to 3 gives [A,B,C,D,B] and then [A,C,D,B].
                if (oldPosition < newPosition) {
                    items.add(newPosition + 1, old);
                    items.remove(oldPosition);
                } else {
                    // Moving backward inserts first, so the old item shifts right by one. For
                    // [A,B,C,D], moving 3 to 1 gives [A,D,B,C,D]; removing index 4 gives
                    // [A,D,B,C].
                    items.add(newPosition, old);
                    items.remove(oldPosition + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        }

        @Override
        public void onDragStateChanged(boolean enable) {

        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_data_custom;
    }


    /**
     * Starts from the screen height. If the context is an Activity, it uses the real height
     * instead, less the navigation bar when present. The status bar height is then always
     * subtracted.
     */
    @Override
    public int getMaxHeight() {
        int screenHeight = ScreenUtils2.getScreenHeight();
        if (getContext() instanceof Activity) {
            screenHeight = ScreenUtils2.getRealScreenHeight((Activity) getContext());
            if (hasNavigationBar()) {
                screenHeight -= ScreenUtils2.getNavigationBarHeight(getContext());
            }
        }
        screenHeight -= ScreenUtils2.getStatusBarHeight(getContext());
        return screenHeight;
    }

    /**
     * Reports to popDismissListener first, then saves and notifies sectionsListener only when the
     * grid order changed.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (dataGrid != null) {
            dataGrid.resetDrag();
        }
        if (popDismissListener != null) {
            popDismissListener.onDismiss();
            // sectionChanged is true when changeCount is non-zero.
            popDismissListener.onResult(labelChosen, adapter.getItems(), changeCount != 0);
        }
        if (changeCount != 0 && adapter != null) {
            List<SectionCustiom> sections = adapter.getItems();
            if (sectionDao != null) {
                // The initial sections are saved before the reordered list.
                sectionDao.saveInitSections(initSections, type);
                sectionDao.saveSections(type, sections, customSections);
                if ("news".equals(type)) {
                    EventTracker.track(activity, "page_news_tab_sort");
                } else if ("video".equals(type)) {
                    EventTracker.track(activity, "page_video_tab_sort");
                }

            }
            // An empty or null list is not passed to sectionsListener; the checked index is looked
            // up again by label after the reorder.
            if (sectionsListener != null && sections != null && sections.size() != 0) {
                sectionsListener.onSectionsChanged(sections, getCheckedPostion());
            }
        }

    }
}
