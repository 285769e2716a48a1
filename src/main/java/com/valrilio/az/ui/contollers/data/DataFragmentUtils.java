/*
 * Builds and fills the data channel's table and bracket screens from server data, using static
 * helpers that keep no state of their own. Server payloads become DataChangeEntity objects: rows
 * are reshaped to the column key list, topping rows are put first, and per-column image maps are
 * built. Along the way the row maps gain "local_groupIndex", "background_url" and "show_divider"
 * entries, which the binding code reads back later. Column widths are measured in pixels from text
 * bounds, then used as layout weights when rows are inflated and again when cells are bound,
 * because cells match columns by position. Clicks open local pages or a web activity, and the
 * bracket helpers fill views found by resource names built at runtime.
 */
package com.valrilio.az.ui.contollers.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.nordemex.dialog.ZBUIBaseDialog;
import com.nordemex.dialog.imp.OnBaseDialogClickAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.dialog.DialogFactory;
import com.valrilio.az.entries.DataTipItem;
import com.valrilio.az.entries.data.DataChangeEntity;
import com.valrilio.az.entries.data.DataColor;
import com.valrilio.az.entries.data.DataDuizhen;
import com.valrilio.az.entries.data.DataFont;
import com.valrilio.az.entries.data.DataGroupItem;
import com.valrilio.az.entries.data.DataGroupTitleItem;
import com.valrilio.az.entries.data.DataImage;
import com.valrilio.az.entries.data.DataItemObject;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.entries.data.DataRedirectItem;
import com.valrilio.az.entries.data.DataSaishiEntity;
import com.valrilio.az.entries.data.DataShowImg;
import com.valrilio.az.entries.data.DataTextAlignment;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.DataTipsItemViewHolder;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.data.fragment.GameInformationFragment;
import com.valrilio.az.ui.contollers.data.fragment.LeagueInformationFragment;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.views.dialog.AgainstScheduleDialog;
import com.valrilio.az.ui.views.dialog.AgainstScheduleDialogV2;
import com.valrilio.az.ui.views.dialog.DataTipsInfoDialog;
import com.valrilio.az.ui.views.linear.LinearHorizontalLayout;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.Templates;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every member is static. The string constants are Bundle argument keys and the int constants pick
 * variants in the builders below, so the class is only used through its static methods.
 */
public class DataFragmentUtils {
    /**
     * Argument keys for data fragments. createModelFragment writes yearKey, subTabKey and tabKey
     * for every model it builds with a Bundle, and writes showTypeKey and sidebarKey only for the
     * "list" model.
     */
    public static final String leagueKey = "data_league";
    public static final String leagueListKey = "data_league_list";
    public static final String yearKey = "data_string_year";
    public static final String tabKey = "data_tab";
    public static final String subTabKey = "data_sub_tab";
    public static final String showTypeKey = "data_show_type";
    public static final String sidebarKey = "data_is_siderbar";

    public static final String resultKey = "data_result";


    /**
     * These choose the bracket half. bindDuizhenScores uses them to pick the "shang_" or "xia_" id
     * prefixes, and setTeamLogoBackground and bindTeamCells compare the type with the literal 0 to
     * pick drawables, so TYPE_SHANG must stay 0.
     */
    public static final int TYPE_SHANG = 0;
    public static final int TYPE_XIA = 1;

    /**
     * bindRowCellsFrom always passes FROM_DATA_TAB. Only FROM_DATA_TEAM makes bindClickRedirect
     * report the schedule click statistic.
     */
    public static final int FROM_DATA_TAB = 1;
    public static final int FROM_DATA_TEAM = 2;

    /**
     * TYPE_COMMON is the show type that createLeagueFragmentByYear passes on. It is stored under
     * showTypeKey only when a "list" fragment is created.
     */
    public static final int TYPE_COMMON = 0;
    public static final int TYPE_LEFT = 1;

    public static final int FROM_DUIZHEN = 2;
    public static final int FROM_DUIZHEN_GROUP = 1;
    /**
     * The first group's title strings decide how many columns there are and give their starting
     * widths. Each group's rows can then only widen those columns. A null or empty group list
     * gives a zero-length array, and callers treat that as "nothing to lay out".
     */
    public static int[] measureTitleColumns(Context context,TextView test,List<DataGroupTitleItem> gList,Map<String, DataImage> map,DataItemObject.LineTips tips) {
        if (gList == null){
            return new int[0];
        }
        if (gList.size() <= 0){
            return new int[0];
        }
        // The header strings seed the widths, so a column is never narrower than its title. Every
        // group after this one must list its columns in the same order.
        int[] widths = measureStringColumns(test, gList.get(0).items);
        for (DataGroupTitleItem item:gList){
            updateColumnWidths(context,widths,test,item.list,map,tips);
        }
        return widths;
    }
    /**
     * Returns one width per string, in list order, measured with the paint of the test TextView. A
     * null list gives an empty array, and an empty string measures 0.
     */
    public static int[] measureStringColumns(TextView test,List<String> data) {
        if (data == null)
            return new int[0];
        final int length = data.size();
        final int[] widths = new int[length];
        for (int i = 0; i < length; i++) {
            widths[i] = measureTextWidth(test, data.get(i));
        }
        return widths;
    }
    /**
     * Measures the keys of a row map rather than its values. The keys act as column titles, so
     * this gives the header width of each column in the map's own index order.
     */
    public static int[] measureKeyColumns(TextView test,ArrayMap2<String,String> data) {
        if (data == null)
            return new int[0];
        final int length = data.size();
        final int[] widths = new int[length];
        for (int i = 0; i < length; i++) {
            widths[i] = measureTextWidth(test,data.keyAt(i));
        }
        return widths;
    }
    /**
     * Widens each column to fit its cells, capped by rules that depend on whether the column shows
     * an image and whether it carries a question tip icon. Widths are only ever raised, never
     * lowered. Each row must hold at least widths.length entries in column order. If a row is
     * shorter, valueAt throws, and the catch at the end silently stops measuring the rest of the
     * rows.
     */
    private static void updateColumnWidths(Context context, int[] widths, TextView test, List<ArrayMap2<String, String>> data, Map<String,DataImage> map,DataItemObject.LineTips tips) {
        try {
        int maxWidthHasImg = (int) (ScreenUtils2.spToPx(context, 12) * 4 + ScreenUtils2.dpToPx(context, 24));
        // The cast applies to the sp value before the multiplication. If 12sp is 24px, the
        // text-only cap is 96px, and the image cap adds 24dp, giving 144px when 24dp is 48px.
        int maxWidthHasImgNoTxt = (int) ScreenUtils2.spToPx(context, 12) * 4;
        int minWidth = ScreenUtils2.dpToPx(context,20);
            int questionWidth =  ScreenUtils2.dpToPx(context,17);
        for (int i = 0,n = data.size(); i < n; i++) {
            ArrayMap2<String,String> tmp = data.get(i);
            // Columns are matched by position j and not by key, which is why every row must keep
            // the same key order as the row that seeded the widths.
            for (int j = 0,m = widths.length; j < m; j++) {
                String item = tmp.valueAt(j);
                String key = tmp.keyAt(j);
                int tmpWidth = DataFragmentUtils.measureTextWidth(test, item);
                // buildRowsWithImages replaces an image cell's value with its key plus "[icon]".
                // Such cells show no text, so their text width is dropped to 0 before the image
                // allowance is added.
                if (TextUtils.equals(DataFragmentUtils.appendIconSuffix(key),item)){//图片 除去字符长度
                    tmpWidth = 0;
                }
                // This column is listed in the image map. For a top/bottom cell, the value of the
                // bottom column competes for the width, but only when it has more characters than
                // the top text. The pixel width of the bottom text then decides.
                if (map != null && map.containsKey(tmp.keyAt(j))){
                    DataImage dataImage = map.get(tmp.keyAt(j));
                    if (dataImage!= null  && dataImage.topAndBottom){
                        String bottomStr = data.get(i).get(dataImage.bottomKey);
                        if (bottomStr != null && item.length() < bottomStr.length()){
                            int tmpBottomLen = DataFragmentUtils.measureTextWidth(test, bottomStr);
                            if (tmpWidth < tmpBottomLen){
                                tmpWidth = tmpBottomLen;
                            }
                        }
                    }
                    // Adds 24dp for the logo, then caps the width. With the figures above, 200px
                    // of text becomes 248px and is capped to 144px, or to 144px plus 12sp (168px)
                    // for top/bottom cells, which need room for a second line.
                    tmpWidth= tmpWidth + ScreenUtils2.dpToPx(context,24);
                    if (tmpWidth > maxWidthHasImg){
                        if (dataImage!=null && dataImage.topAndBottom){
                            tmpWidth = (int)(maxWidthHasImg + ScreenUtils2.spToPx(context, 12)) ;
                        }else{
                            tmpWidth = maxWidthHasImg;
                        }
                    }
                    // The tips column gets one extra 17dp when either tip image key is set. Here
                    // the allowance is added once, even when both keys are set.
                    if (tips != null){
                       if (TextUtils.equals(tmp.keyAt(j),tips.key)){
                           if (!TextUtils.isEmpty(tips.img_key) || !TextUtils.isEmpty(tips.img_key2)){
                               tmpWidth = tmpWidth + questionWidth;
                           }
                       }
                    }
                }else if (tmpWidth > maxWidthHasImgNoTxt){
                    if (tips != null){
                        if (TextUtils.equals(tmp.keyAt(j),tips.key)){
                            if (!TextUtils.isEmpty(tips.img_key) && !TextUtils.isEmpty(tips.img_key2)){
                                tmpWidth = maxWidthHasImgNoTxt + questionWidth*2;
                            }else if (!TextUtils.isEmpty(tips.img_key) || !TextUtils.isEmpty(tips.img_key2)){
                                tmpWidth = maxWidthHasImgNoTxt + questionWidth;
                            }else{
                                tmpWidth = maxWidthHasImgNoTxt;
                            }
                        }else{
                            tmpWidth = maxWidthHasImgNoTxt ;
                        }
                    }else{
                        tmpWidth = maxWidthHasImgNoTxt;
                    }
                }
                // A floor of 20dp keeps empty or image-only cells tappable and visible, even when
                // their measured width is 0.
                if (tmpWidth < minWidth){
                    tmpWidth = minWidth;
                }
                // Keeps the largest width seen across all rows and groups for this column index.
                if (tmpWidth > widths[j])
                    widths[j] = tmpWidth;
            }
        }
        }catch (Exception e){

        }
    }

    /**
     * Any league whose type string contains "class_league" counts, including types that merely
     * have it as a substring. A null league or a null type gives false.
     */
    public static boolean isClassLeague(DataLeague dataLeague){
        if (dataLeague == null || dataLeague.type == null){
            return false;
        }
        return dataLeague.type.contains("class_league");
    }

    /**
     * Maps the four fixed Chinese sport labels to the keys "football", "basketball", "game" and
     * "other". Any other label, including null, gives null, so callers must handle a missing
     * mapping.
     */
    public static String getSportTypeByName(String name){
        if (TextUtils.equals("足球", name)){
            return "football";
        }
        if (TextUtils.equals("篮球", name)){
            return "basketball";
        }
        if (TextUtils.equals("电竞", name)){
            return "game";
        }
        if (TextUtils.equals("综合", name)){
            return "other";
        }
        return null;
    }

    /**
     * The exact inverse of getSportTypeByName. An unknown or null key gives null rather than a
     * default label.
     */
    public static String getSportNameByType(String type){
        if (TextUtils.equals("football", type)){
            return "足球";
        }
        if (TextUtils.equals("basketball", type)){
            return "篮球";
        }
        if (TextUtils.equals("game", type)){
            return "电竞";
        }
        if (TextUtils.equals("other", type)){
            return "综合";
        }
        return null;
    }

    /** The names the callers use for the two conversions above. */
    public static String sportNameToKey(String name) {
        return getSportTypeByName(name);
    }

    /**
     * Same result as getSportNameByType, under the name callers use when they go from key to
     * label.
     */
    public static String sportKeyToName(String type) {
        return getSportNameByType(type);
    }

    /**
     * Gives the display label of a sport key. Since it delegates to getSportNameByType, an unknown
     * key gives null.
     */
    public static String getTopTab(String type) {
        return getSportNameByType(type);
    }

    /**
     * Starts at the fragment's parent, not at the fragment itself, and returns the nearest
     * DataMoreFragment up the chain, or null when none encloses it. The fragment argument must not
     * be null.
     */
    public static DataMoreFragment getParentMoreFragment(Fragment fragment){
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()){
            if (parent instanceof DataMoreFragment){
                return (DataMoreFragment) parent;
            }
        }
        return null;
    }

    /**
     * Builds a header row with one inflated item_data_header child per column. Because the layout
     * is brand new, its child count is 0, so offset is always minus widths.length and exactly that
     * many children are added. A bgResId of -1 means no background.
     */
    public static View createHeaderRow(LayoutInflater inflater, int[] widths, int bgResId) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
        if (bgResId != -1){
            layout.setBackgroundResource(bgResId);
        }
        // The offset compares current children with the wanted column count. It is negative when
        // columns must be added and positive when surplus children must be removed from the end.
        int offset = layout.getChildCount() - widths.length;
        if (offset < 0) {
            for (int i = 0; i < -offset; i++) {
                View child = inflater.inflate(
                        R.layout.item_data_header, layout, false);
                LinearLayout.LayoutParams childLp = (LinearLayout.LayoutParams) child
                        .getLayoutParams();
                // Width 0 plus a weight equal to the measured pixel width makes columns share the
                // row in proportion to their content. For example, widths {100, 50} give a 2:1
                // split.
                childLp.weight = widths[i];
                childLp.width = 0;

                layout.addView(child);
            }
        } else if (offset > 0) {
            layout.removeViews(layout.getChildCount() - offset, offset);
        }

        return layout;
    }
    /**
     * Reuses a passed row view when there is one, and builds a new row otherwise. The weightSum
     * argument replaces the sum of the children's weights. Each child is cast to TextView, and
     * data must hold at least widths.length strings, because they are read by the same index.
     */
    public static View bindHeaderRow(View view, LayoutInflater inflater, int[] widths, int bgResId, int weightSum, List<String> data){
        LinearLayout layout = view == null ? (LinearLayout) createHeaderRow(inflater,widths,bgResId) : (LinearLayout)view;
        layout.setWeightSum(weightSum);
        for (int i = 0; i < widths.length; i++) {
            // A child missing at index i, which happens when the reused view has fewer columns
            // than widths, is skipped rather than created.
            TextView child = (TextView) layout.getChildAt(i);
            if (child!= null){
                child.setText(data.get(i));
            }
        }
        return layout;
    }
    public static void applyListDivider(ListView listView,DataColor.DataLine dataLine,DataColor.DataLine nightLine){
        // Night mode is read from the stored setting, not from the current theme, so the divider
        // follows the saved preference.
        boolean nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value",false);
        if (nightMode){
            dataLine = nightLine;
        }
        // When night mode selects a null nightLine, the divider is removed even though a day line
        // may exist.
        if (dataLine == null || listView == null){
            if (listView != null){
                listView.setDivider(null);
                listView.setDividerHeight(0);
            }
            return;
        }
        // A shown line with a colour string gives a 1px divider in that colour. A shown line with
        // an empty colour leaves whatever divider the list already had, and only a hidden line
        // clears it.
        if (dataLine.show && !TextUtils.isEmpty(dataLine.value)){
            listView.setDivider(new ColorDrawable(Color.parseColor(dataLine.value)));
            listView.setDividerHeight(1);
        }else {
            if (!dataLine.show){
                listView.setDivider(null);
                listView.setDividerHeight(0);
            }
        }
    }
    /**
     * Inflates item_data_root and fills its inner data_item row with one cell view per column. The
     * cell layout is chosen from the image map and the row's value, so it must be inflated from
     * the same row later bound by bindRowCellsFrom. A failure while inflating is logged, and the
     * partly built root is still returned.
     */
    public static View inflateRowView(LayoutInflater inflater, int[] widths, ArrayMap2<String,DataImage> map, ArrayMap2<String, String> data,ArrayMap2<String,String> resourceMap, int bgResId,ViewGroup parent) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.item_data_root,parent,false);
        LinearLayout layout = root.findViewById(R.id.data_item);
        // The 50dp minimum height keeps rows even when every cell is image-only or empty.
        layout.setMinimumHeight(ScreenUtils2.dpToPx(App.getContext(),50));
        if (bgResId != -1){
            layout.setBackgroundResource(bgResId);
        }
        try {
            // The freshly inflated row starts with whatever children item_data_root declares in
            // data_item. Only the difference from widths.length is added or removed.
            int offset = layout.getChildCount() - widths.length;
            if (offset < 0) {
                for (int i = 0; i < -offset; i++) {
                    View child = null;
                    boolean needLeftgravity = false;
                    // Columns listed in the image map choose a layout: an empty value gets the
                    // centred image-only cell, and a top/bottom image gets the stacked layout.
                    // Otherwise leftOrRight, set when show_img position is "front", picks left- or
                    // right-image text. Unlisted columns get the plain base cell. Keys are read by
                    // index, so data needs at least widths.length entries.
                    if (map != null && data != null && map.containsKey(data.keyAt(i))){
                        if(TextUtils.isEmpty(data.valueAt(i))){
                            child = inflater.inflate(
                                    R.layout.item_data_textimg_center, layout, false);
                        }else {
                            if (map.get(data.keyAt(i)).topAndBottom){
                                child = inflater.inflate(
                                        R.layout.item_data_text_top_bottom_img_left,layout,false);
                                needLeftgravity = true;
                            }else {
                                if (map.get(data.keyAt(i)).leftOrRight){
                                    child = inflater.inflate(
                                            R.layout.item_data_textimg_left, layout, false);
                                }else{
                                    child = inflater.inflate(
                                            R.layout.item_data_textimg_right, layout, false);
                                }
                            }
                        }
                    }else {
                        child = inflater.inflate(
                                R.layout.item_data_textimg_base, layout, false);
                    }
                    LinearLayout.LayoutParams childLp = (LinearLayout.LayoutParams) child
                            .getLayoutParams();
                    childLp.weight = widths[i];
                    childLp.width = 0;
                    // Only the first column, and only when the stacked top/bottom layout was
                    // chosen and there are fewer than five columns, gets a 10dp left margin.
                    if (needLeftgravity && i==0 && -offset < 5){
                        childLp.leftMargin = ScreenUtils2.dpToPx(inflater.getContext(),10);
                    }
                    layout.addView(child);
                }
            } else if (offset > 0) {
                layout.removeViews(layout.getChildCount() - offset, offset);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return root;
    }
    /**
     * Follows the same selection as inflateRowView, but the column whose key equals lineTips.key
     * gets a layout with question icons. This happens only for left-image and plain cells;
     * right-image, centred and top/bottom cells never get one.
     */
    public static View inflateRowViewWithTips(LayoutInflater inflater, int[] widths, ArrayMap2<String,DataImage> map, ArrayMap2<String, String> data,ArrayMap2<String,String> resourceMap, int bgResId,ViewGroup parent, DataItemObject.LineTips lineTips) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.item_data_root,parent,false);
        LinearLayout layout = root.findViewById(R.id.data_item);
        layout.setMinimumHeight(ScreenUtils2.dpToPx(App.getContext(),50));
        if (bgResId != -1){
            layout.setBackgroundResource(bgResId);
        }
        try {
            int offset = layout.getChildCount() - widths.length;
            if (offset < 0) {
                for (int i = 0; i < -offset; i++) {
                    View child = null;
                    boolean needLeftgravity = false;
                    if (map != null && data != null && map.containsKey(data.keyAt(i))){
                        if(TextUtils.isEmpty(data.valueAt(i))){
                            child = inflater.inflate(
                                    R.layout.item_data_textimg_center, layout, false);
                        }else {
                            if (map.get(data.keyAt(i)).topAndBottom){
                                child = inflater.inflate(
                                        R.layout.item_data_text_top_bottom_img_left,layout,false);
                                needLeftgravity = true;
                            }else {
                                if (map.get(data.keyAt(i)).leftOrRight){
                                    // The question variant is chosen by key alone. Whether its
                                    // icons actually show is decided later by bindQuestionIcon
                                    // from the resource map.
                                    if (lineTips != null && TextUtils.equals(data.keyAt(i),lineTips.key)){
                                        child = inflater.inflate(
                                                R.layout.item_data_textimg_left_question, layout, false);
                                    }else{
                                        child = inflater.inflate(
                                                R.layout.item_data_textimg_left, layout, false);
                                    }
                                }else{
                                        child = inflater.inflate(
                                                R.layout.item_data_textimg_right, layout, false);
                                }
                            }
                        }
                    }else {
                        // data is dereferenced here without a null check, so this method expects a
                        // non-null row even when the column is not in the image map.
                        if (lineTips != null && TextUtils.equals(data.keyAt(i),lineTips.key)){
                            child = inflater.inflate(
                                    R.layout.item_data_textimg_base_question, layout, false);
                        }else{
                            child = inflater.inflate(
                                    R.layout.item_data_textimg_base, layout, false);
                        }
                    }
                    LinearLayout.LayoutParams childLp = (LinearLayout.LayoutParams) child
                            .getLayoutParams();
                    childLp.weight = widths[i];
                    childLp.width = 0;
                    if (needLeftgravity && i==0 && -offset < 5){
                        childLp.leftMargin = ScreenUtils2.dpToPx(inflater.getContext(),10);
                    }
                    layout.addView(child);
                }
            } else if (offset > 0) {
                layout.removeViews(layout.getChildCount() - offset, offset);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return root;
    }
    /**
     * Shows the group tag only when its text, day colour and night colour are all present in the
     * resources. If any is missing, or the chosen colour cannot be parsed, the tag is hidden
     * instead of shown with a default.
     */
    private static void bindTagView(ArrayMap2<String,String> resources,TextView tvTag){
        if (resources == null){
            tvTag.setVisibility(View.GONE);
            return;
        }
        String tag = resources.get("标签");
        String tagColor = resources.get("标签背景颜色");
        String tagNightColor = resources.get("标签夜间背景颜色");
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(tagColor) || TextUtils.isEmpty(tagNightColor)){
            tvTag.setVisibility(View.GONE);
            return;
        }
        tvTag.setVisibility(View.VISIBLE);
        try {
            tvTag.setText(tag);
            // Here the colour follows AppThemeModeManager's saved night mode, while row
            // backgrounds and text use the settings storage flag.
            String viewColor = AppThemeModeManager.getInstance().isNightModeSaved() ? tagNightColor : tagColor;


            tvTag.setBackgroundColor(Color.parseColor(viewColor));
        }catch (Exception e){
            tvTag.setVisibility(View.GONE);
        }
    }
    //设置右上角的图标
    private static void bindTopIcon(ArrayMap2<String,String> resources,ImageView tvTag){
        if (tvTag == null){
            return;
        }
        if (resources == null){
            tvTag.setVisibility(View.GONE);
            return;
        }
        String tag = resources.get("top_icon");
        if (TextUtils.isEmpty(tag)){
            tvTag.setVisibility(View.GONE);
            return;
        }
        tvTag.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(tvTag.getContext(),tvTag,tag, ImageLoader.getDefaultSetting());
    }
    /**
     * Same as bindRowCellsFrom, with the fixed data channel source label passed on to click
     * redirects as the "from" value.
     */
    public static void bindRowCells(LinearLayout layout,int groupIndex, ArrayMap2<String, String> data, ArrayMap2<String,String> resourceMap, ArrayMap2<String,DataImage> imageMap, List<DataRedirectItem> dataRedirects, DataColor dataColor, int[] widths,int weightSum, List<DataTextAlignment> gravities,ArrayMap2<String,DataFont> fontMap, DataItemObject.LineTips lineTips){
        bindRowCellsFrom(layout,groupIndex,data,resourceMap,imageMap,dataRedirects,dataColor,widths,weightSum,"数据频道",gravities,fontMap,lineTips);
    }
    /**
     * Fills an inflated row: the tag and top icon, the row background, then each cell by its
     * container class, and finally the click redirects. Both layout and data must come from the
     * same row used for inflation, because child i is bound with entry i. A null widths array does
     * nothing.
     */
    public static void bindRowCellsFrom(LinearLayout layout,int groupIndex, ArrayMap2<String, String> data, ArrayMap2<String,String> resourceMap, ArrayMap2<String,DataImage> imageMap, List<DataRedirectItem> dataRedirects, DataColor dataColor, int[] widths,int weightSum,String from, List<DataTextAlignment> gravities,ArrayMap2<String,DataFont> fontMap, DataItemObject.LineTips lineTips){
        if (widths == null)
            return;
        // The tag and top icon live in the root returned by inflateRowView, which is the parent of
        // the data_item layout passed here.
        ViewGroup parent = (ViewGroup)layout.getParent();
        if (parent != null){
            TextView tvTag = parent.findViewById(R.id.tv_group_tag);
            ImageView ivPrint = parent.findViewById(R.id.data_img_tail);
            bindTagView(resourceMap,tvTag);
            bindTopIcon(resourceMap,ivPrint);
        }
        // dataColor holds resource keys, not colours. The colour comes in two steps. For example,
        // background "bg" with resourceMap {"bg": "#FFF0F0"} paints that colour.
        boolean nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value",false);
        String groupColor = dataColor == null ? null : (nightMode ? dataColor.night_background : dataColor.background);
        // A missing key or value makes the row transparent. An unparsable colour paints white
        // instead.
        if (dataColor == null || resourceMap == null || TextUtils.isEmpty(groupColor) || TextUtils.isEmpty(resourceMap.get(groupColor))){
            layout.setBackgroundColor(Color.TRANSPARENT);
        }else {
            try {
                 layout.setBackgroundColor(Color.parseColor(resourceMap.get(groupColor)));
            }catch (Exception e){
                layout.setBackgroundColor(Color.WHITE);
            }
        }
          // A non-positive weightSum leaves the weights of the inflated children to define the
          // total.
          if (weightSum > 0){
              layout.setWeightSum(weightSum);
          }

        // Each cell is bound according to the container class of its inflated layout, which tells
        // which of the layout choices made at inflation time this cell uses. Exceptions inside one
        // cell are swallowed, so a bad cell leaves the others bound.
        for (int i = 0,length = widths.length; i < length; i++) {
            View child = null;
            try {
                child = layout.getChildAt(i);
                if (child instanceof FrameLayout) {
                    FrameLayout realChild = (FrameLayout) child;
                    TextView textView = realChild.findViewById(R.id.tv_text_base);
                    ImageView imageView = realChild.findViewById(R.id.iv_img_base);
                    // A row entry named key + "_img" switches the cell to image mode, loading that
                    // URL and hiding the text. The column's value is then ignored.
                    if (resourceMap != null && resourceMap.containsKey(data.keyAt(i) + "_img")){//当前需显示图片 隐藏文性
                        imageView.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                        String url = resourceMap.get(data.keyAt(i) + "_img");
                        ImageLoader.loadImage(imageView.getContext(),imageView,url, ImageLoader.dataDefaultSetting);
                    }else {
                        imageView.setVisibility(View.GONE);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(data.valueAt(i));
                        textView.setGravity(getGravityForKey(data.keyAt(i),gravities));
                        applyTextColor(textView,resourceMap,dataColor);
                        applyFont(textView,fontMap,data.keyAt(i));
                    }
                } else if (child instanceof ConstraintLayout) {
                    TextView textView = child.findViewById(R.id.tv_text_base);
                    ImageView imageView = child.findViewById(R.id.iv_img_base);
                    ImageView questionIcon = child.findViewById(R.id.iv_question);
                    ImageView questionIcon2 = child.findViewById(R.id.iv_question2);
                    if (resourceMap != null && resourceMap.containsKey(data.keyAt(i) + "_img")){
                        imageView.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);//当前需显示图片 隐藏文性
                        questionIcon.setVisibility(View.GONE);
                        questionIcon2.setVisibility(View.GONE);
                        String url = resourceMap.get(data.keyAt(i) + "_img");
                        ImageLoader.loadImage(imageView.getContext(),imageView,url,ImageLoader.dataDefaultSetting);
                    }else {
                        imageView.setVisibility(View.GONE);
                        textView.setVisibility(View.VISIBLE);
                        // The first call handles the first tip image and the second call handles
                        // img_key2. Each hides itself when its own URL is missing.
                        bindQuestionIcon(resourceMap,lineTips,questionIcon,false);
                        bindQuestionIcon(resourceMap,lineTips,questionIcon2,true);
                        textView.setText(data.valueAt(i));
                        textView.setGravity(getGravityForKey(data.keyAt(i),gravities));
                        applyTextColor(textView,resourceMap,dataColor);
                        applyFont(textView,fontMap,data.keyAt(i));
                    }


                } else if (child instanceof RelativeLayout) {
                    // RelativeLayout cells are told apart by root id: the stacked top/bottom
                    // layout, the left-image layout with question icons, or the plain
                    // image-and-text layout.
                    RelativeLayout realChild = (RelativeLayout) child;
                    if (R.id.rl_top_botom == realChild.getId()) {
                        TextView tvTop = realChild.findViewById(R.id.tv_top);
                        TextView tvBottom = realChild.findViewById(R.id.tv_bottom);
                        ImageView imageUrl = realChild.findViewById(R.id.data_img_left);
                        // The scale type, logo and bottom text all come from the image map built
                        // by fillImageInfo. groupIndex must equal this row's position in its list,
                        // because that is the number fillImageInfo put into its keys.
                        String scaleType = resolveScaleType(data.keyAt(i),imageMap,resourceMap,groupIndex);
                        setImageScale(imageUrl,scaleType);
                        String url = resolveLogoUrl(data.keyAt(i),imageMap,resourceMap,groupIndex);
                        // This is the row's value for the column named as this image's bottom,
                        // which buildRowsWithImages dropped from the visible columns.
                        String bottomStr = resolveBottomStr(data.keyAt(i),imageMap,resourceMap,groupIndex);
                        tvTop.setText(data.valueAt(i));
                        tvBottom.setText(bottomStr);
                        applyFont(tvTop,fontMap,data.keyAt(i));
                        ImageLoader.loadImage(imageUrl.getContext(), imageUrl, url, ImageLoader.dataDefaultSetting);
                    } else if (R.id.rl_left_question == realChild.getId()) {
                        for (int j = 0; j < realChild.getChildCount(); j++) {
                            if (realChild.getChildAt(j) instanceof ConstraintLayout) {
                                View childQuestion = realChild.getChildAt(j);
                                TextView tvBottom = childQuestion.findViewById(R.id.data_text_left);
                                tvBottom.setText(data.valueAt(i));
                                applyTextColor(tvBottom,resourceMap,dataColor);
                                applyFont(tvBottom,fontMap,data.keyAt(i));
                                ImageView questionIcon = childQuestion.findViewById(R.id.iv_question);
                                bindQuestionIcon(resourceMap,lineTips,questionIcon,false);
                                ImageView questionIcon2 = childQuestion.findViewById(R.id.iv_question2);
                                bindQuestionIcon(resourceMap,lineTips,questionIcon2,true);
                            }else if (realChild.getChildAt(j) instanceof  ImageView){
                                ImageView imageUrl = (ImageView)realChild.getChildAt(j);
                                String imgUrl = resolveLogoUrl(data.keyAt(i), imageMap, resourceMap,groupIndex);
                                ImageLoader.loadImage(imageUrl.getContext(), imageUrl, imgUrl, ImageLoader.dataDefaultSetting);
                            }
                        }
                    } else{
                        // In plain image cells a "_img" entry hides the text and loads that URL
                        // into the icon instead of the mapped logo.
                        boolean isReplaceImage = false;
                        if (resourceMap != null && resourceMap.containsKey(data.keyAt(i) + "_img")){
                            isReplaceImage = true;
                        }
                        for (int j = 0; j < realChild.getChildCount(); j++) {
                        if (realChild.getChildAt(j) instanceof TextView) {
                            TextView tvBottom = (TextView) realChild.getChildAt(j);
                            tvBottom.setText(data.valueAt(i));
                            applyTextColor(tvBottom,resourceMap,dataColor);
                            applyFont(tvBottom,fontMap,data.keyAt(i));
                            if (isReplaceImage){
                                tvBottom.setVisibility(View.GONE);
                            }else{
                                tvBottom.setVisibility(View.VISIBLE);
                            }
                        }else if (realChild.getChildAt(j) instanceof ImageView){
                            ImageView icon = (ImageView)realChild.getChildAt(j);
                            String url = "";
                            if (isReplaceImage){
                                url = resourceMap.get(data.keyAt(i) + "_img");
                            }else{
                                url = resolveLogoUrl(data.keyAt(i), imageMap, resourceMap,groupIndex);
                            }
                            ImageLoader.loadImage(icon.getContext(),icon,url, ImageLoader.dataDefaultSetting);
                        }

                    }
                    }
                }
            }catch (Exception e){
            }
                //跳转点击事件处理
                if (!CollectionUtils.isEmpty(dataRedirects) && dataRedirects.size() == 1 && TextUtils.equals(dataRedirects.get(0).isRowAction,"1")){
                    // Exactly one redirect whose isRowAction is "1" makes the whole row clickable.
                    // This branch runs once per column and sets the same kind of listener on the
                    // row each time.
                    DataRedirectItem dataRedirectItem = dataRedirects.get(0);
                    bindClickRedirect(layout,dataRedirectItem.url,resourceMap,dataRedirectItem.update,from,FROM_DATA_TAB);
                }else {
                    // Otherwise each redirect is matched to the current column key. A row action
                    // binds the row, and any other redirect binds only this cell. dataRedirects is
                    // iterated directly here.
                    for (DataRedirectItem dataRedirectItem : dataRedirects) {
                        try {
                            if (TextUtils.equals(dataRedirectItem.key, data.keyAt(i))) {
                                //完整行跳转
                                if (TextUtils.equals(dataRedirectItem.isRowAction, "1")) {
                                    bindClickRedirect(layout, dataRedirectItem.url,resourceMap,dataRedirectItem.update,from,FROM_DATA_TAB);
                                } else {
                                    bindClickRedirect(child, dataRedirectItem.url,resourceMap,dataRedirectItem.update,from,FROM_DATA_TAB);
                                }

                            }else if (imageMap!= null){
                                // A redirect keyed by an image's bottomKey has no column of its
                                // own after reshaping, so it is bound to the bottom text of a
                                // stacked top/bottom cell.
                                int size = imageMap.size();
                                for (int j = 0;j<size;j++){
                                    DataImage dataImage = imageMap.valueAt(j);
                                    boolean bottomKeyShow = TextUtils.equals(dataRedirectItem.key,dataImage.bottomKey);
                                    // Only stacked cells have a tv_bottom view, which is why the
                                    // container id is checked before findViewById.
                                    if (bottomKeyShow && child != null && (child instanceof RelativeLayout&&R.id.rl_top_botom == child.getId()) ){
                                        if (TextUtils.equals(dataRedirectItem.isRowAction,"1") && dataRedirects.size()==1){
                                            bindClickRedirect(layout,dataRedirectItem.url,resourceMap,dataRedirectItem.update,from,FROM_DATA_TAB);
                                        }else{
                                            bindClickRedirect(child.findViewById(R.id.tv_bottom),dataRedirectItem.url,resourceMap,dataRedirectItem.update,from,FROM_DATA_TAB);
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        }
    }
    /**
     * Shows one of the two tip icons and wires its click. If both tip images resolve, the click
     * opens the two-item list dialog; otherwise it opens a single info dialog, which needs an
     * Activity context and a non-empty title and content. resourceMap is dereferenced without a
     * check, so it must be non-null whenever lineTips is set.
     */
    private static void bindQuestionIcon(ArrayMap2<String,String> resourceMap, DataItemObject.LineTips lineTips, ImageView dataView,boolean isSecond){
        if (dataView == null ){
            return;
        }
        if (lineTips == null){
            dataView.setVisibility(View.GONE);
            return;
        }
        // Both keys are resolved for the saved theme first, because isDouble must test the same
        // pair of images the user sees.
        String img2_key = AppThemeModeManager.getInstance().isNightModeSaved() ? lineTips.img_key2_night : lineTips.img_key2;
        String img_key = AppThemeModeManager.getInstance().isNightModeSaved() ? lineTips.img_key_night : lineTips.img_key;
        // Tip fields hold resource keys. The URL, title and content are all values looked up in
        // the row's resources.
        String url = resourceMap.get(isSecond?img2_key:img_key);
        boolean isDouble = !TextUtils.isEmpty(resourceMap.get(img2_key)) && !TextUtils.isEmpty(resourceMap.get(img_key));
        if (TextUtils.isEmpty(url)){
            dataView.setVisibility(View.GONE);
        }else {
                        ImageLoader.loadImage(dataView, url);
            String title = resourceMap.get(isSecond?lineTips.title_key2:lineTips.title_key);
            String content = resourceMap.get(isSecond?lineTips.content_key2:lineTips.content_key);
            dataView.setVisibility(View.VISIBLE);
            dataView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The statistic carries the title of the clicked icon, even when the double
                    // dialog shows both tips.
                    StatisticsReporter.report("数据频道", "点击榜单提示", new StatisticsParams().setType(title));

                    if (isDouble) {
                        showLineTipsDialog(dataView.getContext(), lineTips, resourceMap);
                    } else {
                        if (dataView.getContext() instanceof Activity) {
                            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                                DataTipsInfoDialog infoDialog = new DataTipsInfoDialog((Activity) dataView.getContext(), title, content);
                                infoDialog.setCancelable(true);
                                infoDialog.show();

                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns null for a null map or an empty key instead of looking the key up, so a tip with
     * unset keys yields empty dialog fields.
     */
    private static String lookupValue(ArrayMap2<String,String> data,String key){
        if (data == null || TextUtils.isEmpty(key)){
            return null;
        }
        return data.get(key);
    }
    /**
     * Always builds exactly two tip items, icon, title and description each, from the theme-chosen
     * image keys and the title/content keys. It shows them in a 300dp list dialog with only a
     * positive button, which dismisses it.
     */
    private static void showLineTipsDialog(Context context, DataItemObject.LineTips lineTips, ArrayMap2<String,String> resources){
        String img2_key = AppThemeModeManager.getInstance().isNightModeSaved() ? lineTips.img_key2_night : lineTips.img_key2;
        String img_key = AppThemeModeManager.getInstance().isNightModeSaved() ? lineTips.img_key_night : lineTips.img_key;
        List<DataTipItem> data = new ArrayList<>();
        DataTipItem firstItem = new DataTipItem();
        firstItem.setIcon(lookupValue(resources,img_key));
        firstItem.setTitle(lookupValue(resources,lineTips.title_key));
        firstItem.setDesc(lookupValue(resources,lineTips.content_key));
        DataTipItem secondItem = new DataTipItem();
        secondItem.setIcon(lookupValue(resources,img2_key));
        secondItem.setTitle(lookupValue(resources,lineTips.title_key2));
        secondItem.setDesc(lookupValue(resources,lineTips.content_key2));

        // The order fixes the dialog layout: the first tip above the second, matching iv_question
        // above iv_question2 in the cells.
        data.add(firstItem);
        data.add(secondItem);
        BaseRecyclerViewAdapter<DataTipItem,DataTipsItemViewHolder> adapter = new BaseRecyclerViewAdapter<DataTipItem, DataTipsItemViewHolder>(){
            @Override
            public DataTipsItemViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
                return new DataTipsItemViewHolder(parent);
            }
        };
        adapter.setDataList(data);
       DialogFactory.getInstance().createListDialog(context,new LinearLayoutManager(context),adapter).setTitleText(lineTips.pop_up_title).setPositiveText("我知道了")
               .setNegativeVisible(false)
               .setTitleTypeface(Typeface.DEFAULT_BOLD)
               .setDialogWidth(ScreenUtils2.dpToPx(App.getContext(),300))
               .setContentTopMargin(ScreenUtils2.dpToPx(App.getContext(),20))
               .setOnBaseDialogClickListener(new OnBaseDialogClickAdapter(){
             @Override
             public void onClickPositive(ZBUIBaseDialog dialog, View v) {
                 super.onClickPositive(dialog, v);
                 dialog.dismiss();
             }
         })
        .create().show();
    }

    /**
     * A league with exactly one sub-league opens that sub-league's fragment directly, using its
     * first year, or an empty year when year_list is empty. Otherwise a class league gets
     * DataWholeFragment, and any other league gets DataMoreFragment holding the whole league.
     * league.list must not be null; an empty list takes the multi-entry branch.
     */
    public static Fragment createLeagueFragment(DataLeague league){
        if (league.list.size() ==1){
            String year = CollectionUtils.isEmpty(league.year_list) ? "":league.year_list.get(0).year;
            return createLeagueFragmentByYear(league.list.get(0),year,null);
        }else {
            if (isClassLeague(league)){
                DataWholeFragment wholeFragment = new DataWholeFragment();
                return wholeFragment;
            }else{
                DataMoreFragment dataMoreFragment = new DataMoreFragment();
                dataMoreFragment.setSelectedLeague(league);
                return dataMoreFragment;
            }

        }
    }

    /**
     * Shortcut with the common show type, no tab and no sidebar.
     */
    public static Fragment createLeagueFragmentByYear(DataLeague.DataLeagueList league,String year,String sub_tab){
        return createLeagueFragmentByType(league,TYPE_COMMON,year,sub_tab);
    }
    public static Fragment createLeagueFragmentByType(DataLeague.DataLeagueList league,int type,String year,String sub_tab){
        return createModelFragment(league,type,year,sub_tab,null,false);
    }
    /**
     * Picks the fragment class from the sub-league. Type "web" wins over any model and gets a
     * DataWebFragment whose WebParameter carries the URL and the year. Otherwise the model string
     * is matched exactly, and an unknown model gives null, which callers must handle.
     */
    public static Fragment createModelFragment(DataLeague.DataLeagueList league,int type,String year,String sub_tab,String tab,boolean isSideBar){
        Fragment fragment = null;
        if (TextUtils.equals(league.type,"web")){
            DataWebFragment dataWebFragment = new DataWebFragment();
            Bundle bundle = new Bundle();
            WebParameter webParameter = new WebParameter(league.url);
            webParameter.setYear(year);
            bundle.putSerializable("web_parameter",webParameter);
            bundle.putString(DataFragmentUtils.subTabKey,sub_tab);
            bundle.putString(DataFragmentUtils.tabKey,tab);
            dataWebFragment.setArguments(bundle);
            dataWebFragment.setLeague(league);
            return dataWebFragment;
        }else {
            // The Bundle-based models all receive the year, sub tab and tab. The factory-method
            // models get their arguments through newInstance instead.
            if (TextUtils.equals(league.model, "duizhen")) {
                fragment = new DataDuizhenFragment();
                Bundle bundle = new Bundle();
                bundle.putString(yearKey, year);
                bundle.putString(subTabKey,sub_tab);
                bundle.putString(tabKey,tab);
                fragment.setArguments(bundle);
            } else if (TextUtils.equals(league.model, "group")) {
                fragment = new DataGroupFragment();
                Bundle bundle = new Bundle();
                bundle.putString(yearKey, year);
                bundle.putString(subTabKey,sub_tab);
                bundle.putString(tabKey,tab);
                fragment.setArguments(bundle);
            } else if (TextUtils.equals(league.model, "list")) {
                fragment = new DataListFragment();
                Bundle bundle = new Bundle();
                // Only the list fragment receives the show type and the sidebar flag.
                bundle.putInt(showTypeKey, type);
                bundle.putString(yearKey, year);
                bundle.putString(subTabKey,sub_tab);
                bundle.putString(tabKey,tab);
                bundle.putBoolean(sidebarKey,isSideBar);
                fragment.setArguments(bundle);
            }else if (TextUtils.equals(league.model, "group_title")) {
                fragment = new DataGroupTitleFragment();
                Bundle bundle = new Bundle();
                bundle.putString(yearKey, year);
                bundle.putString(subTabKey,sub_tab);
                bundle.putString(tabKey,tab);
                fragment.setArguments(bundle);
            }else if (TextUtils.equals(league.model, "duizhen_group")) {
                fragment = new DataDuizhenGroupFragment();
                Bundle bundle = new Bundle();
                bundle.putString(yearKey, year);
                bundle.putString(subTabKey,sub_tab);
                bundle.putString(tabKey,tab);
                fragment.setArguments(bundle);
            }
            else if (TextUtils.equals(league.model, "sidebar")) {
                fragment = new DataSidebarFragment();
                Bundle bundle = new Bundle();
                bundle.putString(yearKey, year);
                bundle.putString(subTabKey,sub_tab);
                bundle.putString(tabKey,tab);
                fragment.setArguments(bundle);
            } else if (TextUtils.equals(league.model, "saishi")) {
                // The saishi list also gets the league URL, and the two info models receive the
                // whole league object.
                fragment = NewDataSaishiListFragment.newInstance(year, sub_tab, tab, league.url);
            } else if (TextUtils.equals(league.model, "olympic")) {
                fragment = ChinaDataFragment.newInstanceWithTabs(year, sub_tab, tab);
            }else if (TextUtils.equals(league.model, "info")){
                fragment = LeagueInformationFragment.newInstance(league,year);
            } else if(TextUtils.equals(league.model, "game_info")){
                fragment=GameInformationFragment.newInstance(league,year);
            }
            // Fragments that implement LeagueHolder get the league after construction, whichever
            // branch built them.
            if (fragment != null && fragment instanceof  LeagueHolder){
                ((LeagueHolder)fragment).setLeague(league);
            }
            return fragment;
        }
    }
    /**
     * Two-step lookup. The image map entry names the column (img_index) whose value identifies the
     * logo, and the key adds this row's position and the group suffix from the row's
     * "local_groupIndex". For value "A", position 3 and group "1", the key is "A3-1". Any missing
     * piece gives "".
     */
    private static String resolveLogoUrl(String text,ArrayMap2<String,DataImage> map,ArrayMap2<String,String> data,int groupIndex){
        if (map == null || text== null){
            return "";
        }
        DataImage dataImage = map.get(text);
        if (dataImage == null ||dataImage.img_index == null || data == null){
            return "";
        }
        String key = data.get(dataImage.img_index);
        // The resource map passed here is the row itself, so its "local_groupIndex" entry, written
        // by fillImageInfo, supplies the group part of the key.
        String index_key = buildImageKey(key,groupIndex,data);
        if (dataImage.logos == null || index_key == null){
            return "";
        }
        return dataImage.logos.get(index_key);
    }
    /**
     * Appends non-empty date parameters, adding "?" first when the URL has none. That can leave
     * "?&", for example "path" with "p" and "n" becomes "path?&prev_date=p&next_date=n". An empty
     * or null URL is returned as is.
     */
    public static String appendDateParams(String url,String prev_date,String next_date){
        if (TextUtils.isEmpty(url)){
            return url;
        }
       StringBuilder sb =  new StringBuilder(url);
        if (!url.contains("?")){
            sb.append("?");
        }
        if (!TextUtils.isEmpty(prev_date)){
            sb.append("&prev_date=").append(prev_date);
        }
        if (!TextUtils.isEmpty(next_date)){
            sb.append("&next_date=").append(next_date);
        }
      return sb.toString();
    }

    /**
     * Like resolveLogoUrl, but the key is only the identifying value plus the position, such as
     * "A3", without the group suffix, matching how fillImageInfo stores scaleTypes.
     */
    private static String resolveScaleType(String text,ArrayMap2<String,DataImage> map,ArrayMap2<String,String> data,int groupIndex){

        if (map == null || text == null){
            return "";
        }
        DataImage dataImage = map.get(text);
        if (dataImage == null ||dataImage.img_index == null || data == null){
            return "";
        }
        String key = data.get(dataImage.img_index) + groupIndex;
        if (dataImage.scaleTypes == null || key == null){
            return "";
        }
        return dataImage.scaleTypes.get(key);
    }
    /**
     * Only "square" crops to fill. Any other value, including "" from a failed lookup, fits the
     * whole logo inside the view.
     */
    private static void setImageScale(ImageView imageView,String text){
        if (TextUtils.equals("square",text)){
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }else{
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
    /**
     * Two lookups: bottomStrs maps value plus position to the bottom column's name, and the row
     * then gives that column's value. For example, bottom "score" and row {"score": "12"} give
     * "12".
     */
    private static String resolveBottomStr(String text,ArrayMap2<String,DataImage> map,ArrayMap2<String,String> data,int groupIndex){

        if (map == null || text == null){
            return "";
        }
        DataImage dataImage = map.get(text);
        if (dataImage == null ||dataImage.img_index == null || data == null){
            return "";
        }
        String key = data.get(dataImage.img_index) + groupIndex;
        if (dataImage.bottomStrs == null || key == null){
            return "";
        }
        return data.get(dataImage.bottomStrs.get(key));
    }
    /**
     * Like the background, the text colour is a key read from the row's resources: night_font or
     * font, depending on the stored night flag. A missing or unparsable value falls back to the
     * theme's default text colour attribute.
     */
    private static void applyTextColor(TextView textView,ArrayMap2<String,String> resourceMap,DataColor dataColor){
        if(dataColor == null || resourceMap == null){
            textView.setTextColor(ThemeResolver.getThemeColor(textView.getContext(), R.attr.text_color_333333_d9ffffff));
        }else{
            boolean nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value",false);
            String font_color = nightMode ? dataColor.night_font : dataColor.font;
            if (TextUtils.isEmpty(resourceMap.get(font_color))){
                textView.setTextColor(ThemeResolver.getThemeColor(textView.getContext(), R.attr.text_color_333333_d9ffffff));
            }else {
                try {
                    textView.setTextColor(Color.parseColor(resourceMap.get(font_color)));
                }catch (Exception e){
                    textView.setTextColor(ThemeResolver.getThemeColor(textView.getContext(), R.attr.text_color_333333_d9ffffff));
                }
            }
        }
    }
    /**
     * The first entry whose key matches and whose position is "left", "center" or "right" wins.
     * Matching entries with any other position are skipped, and with no match the text is centred.
     * gravities must be non-null.
     */
    public static int getGravityForKey(String key,List<DataTextAlignment> gravities){
        for (DataTextAlignment a : gravities){
            if (TextUtils.equals(a.key,key)){
                if (TextUtils.equals(a.position,"left")){
                    return Gravity.LEFT|Gravity.CENTER_VERTICAL;
                }else if (TextUtils.equals(a.position,"center")){
                    return Gravity.CENTER|Gravity.CENTER_VERTICAL;
                }else if (TextUtils.equals(a.position,"right")){
                    return Gravity.RIGHT|Gravity.CENTER_VERTICAL;
                }
            }
        }
        return Gravity.CENTER|Gravity.CENTER_VERTICAL;
    }
    /**
     * Before binding, each placeholder listed in update is replaced literally in the URL by the
     * row's value for it. For example, "team?id=ID" with update ["ID"] and resourceMap {"ID": "7"}
     * becomes "team?id=7". Placeholders without a value stay in the URL. The click replaces any
     * earlier listener on the view.
     */
    public static void bindClickRedirect(View view, String redirect, ArrayMap2<String,String> resourceMap, List<String> update,String from,int type){
        String tmpUrl = redirect;
        if (update != null && resourceMap!=null){
            for (String key:update){
                if (resourceMap.get(key) != null){
                    tmpUrl = tmpUrl.replace(key,resourceMap.get(key));
                }
            }
        }
        String finalUrl = tmpUrl;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Native pages are tried first. Only when openLocalPage declines does the URL open
                // in WebActivity. NEW_TASK lets this start from a non-Activity context.
                if (!WebToAppPage.openLocalPage(v.getContext(), finalUrl, from)) {
                    Intent intent = new Intent(v.getContext(), WebActivity.class);
                    WebParameter webPar = new WebParameter(finalUrl);
                    intent.putExtra("web_parameter", webPar);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                }
                String longUrl = WebToAppPage.detailUrlLongToShort(finalUrl);
                // Only team-page redirects that resolve to a detail URL report the schedule click,
                // and detail types 4 and 5 are excluded. The page has already been opened at this
                // point.
                if (type == FROM_DATA_TEAM && !TextUtils.isEmpty(longUrl) && DetailParam.isDetailUrl(longUrl)){
                    if (DetailParam.getTypeFromUrl(longUrl) == 4){
                        return;
                    }
                    if (DetailParam.getTypeFromUrl(longUrl) == 5){
                        return;
                    }
                    StatisticsParams sp = new StatisticsParams();
                    sp.url = finalUrl;
                    StatisticsReporter.report("球队资料页", "点击赛程", sp);
                }
            }
        });
    }
    /**
     * Binds one half of a bracket. Column i uses views whose ids are built from names at runtime:
     * for i = 0 with TYPE_XIA these are "xia_team_1", "xia_bifen_1" and "ll_score_xia_1". Each
     * column is wrapped in its own try, so a missing view skips only that column.
     */
    public static void bindDuizhenScores(View view, List<List<DataDuizhen.DataTeamBifen>> dataList, int type, int itemWidth, boolean isReverse, String from, String tab, boolean isSmartRecyclerView, int padding_right){
        String teamPrefix = type == TYPE_SHANG ? "shang_team_" : "xia_team_";
        String scorePrefix = type == TYPE_SHANG ? "shang_bifen_" : "xia_bifen_";
        String scoreIcon = type == TYPE_SHANG ? "ll_score_shang_" : "ll_score_xia_";
        for (int i = 0;i < dataList.size();i++){
            try {
                LinearLayout team = view.findViewById(ScreenUtils2.getIdResId(view.getContext(),teamPrefix+(i+1)));
                LinearLayout scoreLayout = view.findViewById(ScreenUtils2.getIdResId(view.getContext(),scorePrefix+(i+1)));
                LinearHorizontalLayout scoreIconLayout = view.findViewById(ScreenUtils2.getIdResId(view.getContext(),scoreIcon+(i+1)));
                List<DataDuizhen.DataTeamBifen> scores = dataList.get(i);
                if (scores.size() == 0) {
                    // An empty column hides its teams. When itemWidth is 1 they collapse, and
                    // otherwise they stay invisible so the other columns keep their positions.
                    team.setVisibility(itemWidth == 1 ? View.GONE : View.INVISIBLE);
                    scoreLayout.setVisibility(View.GONE);
                }else{
                    team.setVisibility(View.VISIBLE);
                    scoreLayout.setVisibility(View.VISIBLE);
                }
                if (scoreIconLayout != null){
                    scoreIconLayout.removeAllViews();
                    // The icon row is rebuilt on every bind. It is shown only in the centred score
                    // mode and only while the column's scores are visible.
                    scoreIconLayout.setVisibility(isSmartRecyclerView && scoreLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                }
                for (int j=0;j < dataList.get(i).size();j++){
                    DataDuizhen.DataTeamBifen s = dataList.get(i).get(j);
                    bindScoreCell(scoreLayout,scoreIconLayout,j,s,from,tab,isSmartRecyclerView,padding_right);

                    // Each match j owns two team rows in the team layout, at children 2j and 2j +
                    // 1. For example, match 1 uses children 2 and 3.
                    LinearLayout shang = (LinearLayout) team.getChildAt(2*j);
                    LinearLayout xia = (LinearLayout) team.getChildAt(2*j+1);
                    shang.setVisibility(s.is_hide ? View.INVISIBLE : View.VISIBLE);
                    xia.setVisibility(s.is_hide ? View.INVISIBLE : View.VISIBLE);
                    bindTeamCells(shang, s, type, isReverse, true);
                    bindTeamCells(xia, s, type, isReverse, false);
                    LinearLayout shangXia = null;
                    // The winner background goes on the score cell for this match when it exists;
                    // setTeamLogoBackground ignores null.
                    if (scoreLayout.getChildCount() > j){
                        shangXia = (LinearLayout)scoreLayout.getChildAt(j);
                    }
                    setTeamLogoBackground(shangXia,s,type);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs both teams. Exactly one winner selects the left or right highlighted drawable, and no
     * winner, two winners or a missing team select the neutral one. Type 0 picks the shang
     * attributes and any other type the xia ones.
     */
    public static void setTeamLogoBackground(LinearLayout view,DataDuizhen.DataTeamBifen dataTeamBifen,int type){
        if (view == null || dataTeamBifen == null){
            return;
        }
        DataDuizhen.DataTeam team1 = null;
        if (dataTeamBifen.teams != null && dataTeamBifen.teams.size() > 0){
            team1 = dataTeamBifen.teams.get(0);
        }
        DataDuizhen.DataTeam team2 =  null;
        if (dataTeamBifen.teams != null && dataTeamBifen.teams.size() > 1){
            team2 = dataTeamBifen.teams.get(1);
        }
        if (team1 != null && team2 != null){
            if (team1.is_winner && !team2.is_winner){
                view.setBackground(ThemeResolver.getThemeDrawableOrNull(view.getContext(), type == 0 ? R.attr.ic_duizhen_shang_left : R.attr.ic_duizhen_xia_left));
            }else if (!team1.is_winner && team2.is_winner){
                view.setBackground(ThemeResolver.getThemeDrawableOrNull(view.getContext(), type == 0 ? R.attr.ic_duizhen_shang_right : R.attr.ic_duizhen_xia_right));
            }else{
                view.setBackground(ThemeResolver.getThemeDrawableOrNull(view.getContext(), type == 0 ? R.attr.ic_duizhen_shang : R.attr.ic_duizhen_xia));
            }
        }else{
            view.setBackground(ThemeResolver.getThemeDrawableOrNull(view.getContext(), type == 0 ? R.attr.ic_duizhen_shang : R.attr.ic_duizhen_xia));
        }
    }
    /**
     * Fills one team row from the first or second entry of teams, so teams must have two entries.
     * Frame children get the logo and the rank badge, and a direct TextView child gets the name.
     * The row then opens the team's URL when clicked.
     */
    public static void bindTeamCells(LinearLayout cells, DataDuizhen.DataTeamBifen bifen,int type, boolean isReverse,boolean isFirst){
        if (cells==null || bifen==null){
            return;
        }
        DataDuizhen.DataTeam team = isFirst ? bifen.teams.get(0) : bifen.teams.get(1);
        if (team == null){
            return;
        }
        for (int i=0;i<cells.getChildCount();i++){
            if ( cells.getChildAt(i) instanceof FrameLayout){
              FrameLayout child = (FrameLayout) cells.getChildAt(i);
                for (int j=0;j<child.getChildCount();j++){
                    if (child.getChildAt(j) instanceof ImageView){
                      ImageView image =  (ImageView)child.getChildAt(j);
                        ImageLoader.loadImage(image.getContext(),image,team.img, ImageLoader.dataDefaultSetting);
                    }else if (child.getChildAt(j) instanceof TextView) {
                        TextView rank = (TextView) child.getChildAt(j);
                        if (TextUtils.isEmpty(team.rank)) {
                            rank.setVisibility(View.GONE);
                        } else {
                            rank.setVisibility(View.VISIBLE);
                            rank.setText(team.rank);
                            // The rank badge is red for type 0 and blue otherwise, matching the
                            // bracket half.
                            if (type == 0) {
                                rank.setBackgroundResource(R.drawable.circle_red_bg);
                            } else {
                                rank.setBackgroundResource(R.drawable.circle_blue_bg);
                            }
                        }
                    }
                    }
            }else if (cells.getChildAt(i) instanceof  TextView ){
               TextView teamName = (TextView)cells.getChildAt(i);
               teamName.setText(team.name);
            }
        }
        // A team without a URL keeps whatever click listener the reused row already had, because
        // bindOpenUrl returns early.
        bindOpenUrl(cells,team.url);
    }
    public static void bindOpenUrl(View view,String url){
        // An empty URL leaves the view's listener untouched rather than clearing it.
        if (TextUtils.isEmpty(url)){
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Native pages are tried first, under the fixed data channel source label, before
                // falling back to WebActivity.
                if (!WebToAppPage.openLocalPage(v.getContext(), url, "数据频道")) {
                    Intent intent = new Intent(v.getContext(), WebActivity.class);
                    WebParameter webPar = new WebParameter(url);
                    intent.putExtra("web_parameter", webPar);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                }

            }
        });
    }
    /**
     * Fixed 24dp padding converted to pixels for the given context.
     */
    public static int getDefaultPadding(Context context){
        int padding = ScreenUtils2.dpToPx(context,24);
        return padding;
    }

    /**
     * Adds screen density, pixel width and height, and a 0/1 night flag from the stored setting to
     * the URL, then fills the year template only when a year is given.
     */
    public static String buildDataWebUrl(String url,String year){
        Map<String,Object> params = new HashMap<>();
        DisplayMetrics metrics = ScreenUtils2.getDisplayMetrics2(App.getContext());
        params.put("density",metrics.densityDpi);
        params.put("dvw",metrics.widthPixels);
        params.put("dvh",metrics.heightPixels);
        boolean nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value",false);
        params.put("night",nightMode?1:0);
        url = UrlUtils.appendParams(url,params);
        if (TextUtils.isEmpty(year)){
            return url;
        }else {
            return Templates.createWithYear(url,year).build();
        }
    }

    public static int[] measureGroupColumns(Context context, TextView test, List<DataGroupItem> gList,Map<String, DataImage> map,DataItemObject.LineTips tips) {
        try {

        // The first row of the first group defines the columns, so gList, its first list and that
        // row must exist. Otherwise the exception is caught and an empty array returned, as for an
        // empty first row.
        if (gList.size() > 0 && gList.get(0).list.get(0).size() > 0){
            int[] widths = measureKeyColumns(test, gList.get(0).list.get(0));
            for (DataGroupItem item:gList){
                // Groups with a null or empty row list are skipped, so they cannot widen any
                // column.
                if ((item.list != null && item.list.size() > 0)){
                    updateColumnWidths(context,widths,test,item.list,map,tips);
                }
            }
            return widths;
        }
        return new int[0];
        }catch (Exception e){
            e.printStackTrace();
        }
        return new int[0];
    }
    public static int[] measureRowColumns(Context context,TextView test, List<ArrayMap2<String,String>> tmpListData, Map<String,DataImage> map, DataItemObject.LineTips lineTips){
        if (tmpListData == null || tmpListData.size() == 0){
            return new int [0];
        }
        // Column titles come from the keys of the first row, and all rows, including the first,
        // can then widen them.
        ArrayMap2<String,String> tmpData = tmpListData.get(0);
        final int[] widths = measureKeyColumns(test, tmpData);
        updateColumnWidths(context,widths,test,tmpListData,map,lineTips);
        return widths;
    }
    /**
     * Converts a flat row payload. Topping rows are merged first so that the reshaping and the
     * image map below cover them too. tmpData must be non-null, and its row list is changed in
     * place.
     */
    public static DataChangeEntity<List<ArrayMap2<String, String>>> buildRowEntity(DataItemObject<List<ArrayMap2<String,String>>> tmpData){
        DataChangeEntity<List<ArrayMap2<String,String>>> changeEntity = new DataChangeEntity<>();
        mergeRowTopping(tmpData);
        // Reshaping with isFrist true changes tmpData.items in place, which is why titles, copied
        // afterwards, already contain the merged "key/bottom" headers.
        changeEntity.data = buildRowsWithImages(tmpData.data,tmpData.items,tmpData.show_img,true);
        // originalData is the same list object as the input, which now includes topping rows and
        // the "local_groupIndex" entries written while building the image map.
        changeEntity.originalData = tmpData.data;
        changeEntity.titles = tmpData.items;
        changeEntity.redirect = tmpData.redirect;
        changeEntity.dataColor = tmpData.color;
        changeEntity.dataImageMap = buildRowImageMap(tmpData);
        changeEntity.text_alignment = tmpData.text_alignment;
        changeEntity.font = tmpData.font;
        changeEntity.line_tips = tmpData.line_tips;
        changeEntity.items_edit = tmpData.items_edit;
        // A null config keeps whatever default the new entity already holds.
        if (tmpData.config != null){
            changeEntity.config = tmpData.config;
        }
        changeEntity.item_anchor = tmpData.item_anchor;
        return changeEntity;

    }
    public static DataChangeEntity<List<DataGroupTitleItem>> buildGroupTitleEntity(DataItemObject<List<DataGroupTitleItem>> tmpData){
        // A missing payload or row list gives an empty entity instead of null.
        if (tmpData == null || tmpData.data == null){
            return new DataChangeEntity<>();
        }
        DataChangeEntity<List<DataGroupTitleItem>> entity = new DataChangeEntity<>();
        List<DataGroupTitleItem> mergeList = new ArrayList<>();
        boolean isFirst = true;
        // This copy is taken before the first reshaping changes tmpData.items. Later groups
        // reshape from the original key list rather than one with bottom columns already removed
        // or renamed.
        List<String> tmpStrs = new ArrayList<>();
        for (String st:tmpData.items){
            tmpStrs.add(st);
        }
        for (DataGroupTitleItem item:tmpData.data){
            DataGroupTitleItem tmp = new DataGroupTitleItem();
            tmp.items = item.items;
            // Only the first group passes the live items list, so it alone changes the shared
            // headers. Every other group gets its own copy of the original keys.
            tmp.list = buildRowsWithImages(item.list,isFirst?tmpData.items:tmpStrs,tmpData.show_img,isFirst);
            mergeList.add(tmp);
            isFirst = false;
        }
        entity.originalData = tmpData.data;
        entity.data = mergeList;
        entity.titles = tmpData.items;
        entity.redirect = tmpData.redirect;
        entity.dataColor = tmpData.color;
        entity.font = tmpData.font;
        entity.text_alignment = tmpData.text_alignment;
        entity.dataImageMap = buildGroupTitleImageMap(tmpData);
        entity.line_tips = tmpData.line_tips;
        entity.items_edit = tmpData.items_edit;
        entity.item_anchor = tmpData.item_anchor;
        return entity;
    }
    public static DataChangeEntity<List<DataGroupItem>> buildGroupEntity(DataItemObject<List<DataGroupItem>> tmpData){
        DataChangeEntity<List<DataGroupItem>> entity = new DataChangeEntity<>();
        List<DataGroupItem> mergeList = new ArrayList<>();
        List<DataGroupItem> cellList = new ArrayList<>();
        boolean isFirst = true;
        // The same snapshot pattern as buildGroupTitleEntity, taken for both the main items and
        // the cell items before either list is changed.
        List<String> tmpStrs = new ArrayList<>();
        for (String st:tmpData.items){
            tmpStrs.add(st);
        }
        List<String> cellStrs = new ArrayList<>();
        for (String st:tmpData.items_cell){
            cellStrs.add(st);
        }
        for (DataGroupItem item:tmpData.data){
            // Topping rows are inserted into each group's own list before reshaping, so they get
            // the same column order as the group's rows.
            mergeGroupTopping(tmpData,item);
            DataGroupItem tmp = new DataGroupItem();
            // An empty title keeps the copy's default title instead of overwriting it.
            if (!TextUtils.isEmpty(item.title)) {
                tmp.title = item.title;
            }
            tmp.tips = item.tips;
            tmp.list = buildRowsWithImages(item.list,isFirst?tmpData.items:tmpStrs,tmpData.show_img,isFirst);
            mergeList.add(tmp);
            isFirst = false;
        }
        // A second reshaped copy of every group, using items_cell as column keys, is built only
        // when cell items exist. cellData stays empty otherwise. items_cell must be non-null
        // because it is iterated above.
        if (cellStrs.size() >0){
            isFirst = true;
            for (DataGroupItem item:tmpData.data){
                DataGroupItem tmp = new DataGroupItem();
                if (!TextUtils.isEmpty(item.title)) {
                    tmp.title = item.title;
                }
                tmp.tips = item.tips;
                tmp.list = buildRowsWithImages(item.list,isFirst?tmpData.items_cell:cellStrs,tmpData.show_img,isFirst);
                cellList.add(tmp);
                isFirst = false;
            }
        }

        // Both items and titles point to tmpData.items after the first group changed it, so the
        // headers include any merged "key/bottom" names.
        entity.items = tmpData.items;
        entity.itemsCell = tmpData.items_cell;
        entity.cellData = cellList;
        entity.originalData = tmpData.data;
        entity.data = mergeList;
        entity.titles = tmpData.items;
        entity.redirect = tmpData.redirect;
        entity.position = tmpData.position;
        entity.sub_position = tmpData.sub_position;
        entity.filter_position = tmpData.filter_position;
        entity.filter_position_sub = tmpData.filter_position_sub;
        entity.dataColor = tmpData.color;
        entity.font = tmpData.font;
        entity.text_alignment = tmpData.text_alignment;
        entity.dataImageMap = buildGroupImageMap(tmpData);
        entity.line_tips = tmpData.line_tips;
        entity.items_edit = tmpData.items_edit;
        entity.item_anchor = tmpData.item_anchor;
        entity.group_switch = tmpData.group_switch;
        return entity;

    }
    public static DataChangeEntity<DataSaishiEntity> buildSaishiEntity(DataItemObject<DataSaishiEntity> tmpData, boolean isSaiShiPosition){
        DataChangeEntity<DataSaishiEntity> changeEntity = new DataChangeEntity<>();
        // position counts one step per tab plus one per finished item before the match. For tab A
        // with items [finished, unfinished], it reaches 1, then 2, and 2 is returned.
        int position = 0;
        changeEntity.data = tmpData.data;
        changeEntity.originalData = tmpData.data;
        List<String> mTabTitles = new ArrayList<>();
        for (DataSaishiEntity.DataSaishiItemEntity itemTab : tmpData.data.getList()) {
            mTabTitles.add(itemTab.getTime_title());
            position++;
            // Without the flag, or when every item is finished, the counter is never stored and
            // the entity keeps its default position.
            if (isSaiShiPosition){//查找未结束的赛程
                for (DataSaishiEntity.DataSaishiItemEntity.DataSaishiItemDataEntity saishiEntity : itemTab.getList()) {
                    if (TextUtils.equals(saishiEntity.getIs_finish(),"0")){
                        // On an early return, titles holds only the tabs up to and including the
                        // current one.
                        changeEntity.position = position;
                        changeEntity.titles = mTabTitles;
                        changeEntity.redirect = tmpData.redirect;
                        changeEntity.dataColor = tmpData.color;
                        changeEntity.font = tmpData.font;
                        return changeEntity;
                    }
                    position ++;
                }
            }
        }
        // All tab titles are collected when no unfinished item stopped the scan.
        changeEntity.titles = mTabTitles;
        changeEntity.redirect = tmpData.redirect;
        changeEntity.dataColor = tmpData.color;
        changeEntity.font = tmpData.font;
        return changeEntity;
    }

    /**
     * Puts a group's topping rows in front of its own rows, looked up in topping.group by the
     * group's key. A missing key, topping or list leaves the group unchanged, and any error is
     * only logged.
     */
    private static void mergeGroupTopping(DataItemObject<List<DataGroupItem>> tmpData,DataGroupItem dataGroupItem) {
        try {
            if (tmpData == null || dataGroupItem == null || TextUtils.isEmpty(dataGroupItem.key)) {
                return;
            }
            DataItemObject.Topping tops = tmpData.topping;
            if (tops == null || tops.group == null || tops.group.isEmpty()){
                return ;
            }
            List<ArrayMap2<String, String>> data = tops.group.get(dataGroupItem.key);
            if (CollectionUtils.isEmpty(data)) {
                return;
            }
            if (dataGroupItem.list == null){
                dataGroupItem.list = new ArrayList<>();
            }
            for (ArrayMap2<String, String> v : data) {
                // Every topping row carries the shared background URL, which applyRowBackground
                // later shows behind it.
                v.put("background_url", tops.background_url);
            }
            // Only the last topping row is marked to show the divider that separates the topping
            // block from normal rows.
            data.get(data.size()-1).put("show_divider", "1");
            // The topping row objects themselves are changed and inserted, not copied, so the
            // topping lists and the group now share them.
            dataGroupItem.list.addAll(0, data);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flat-list version of mergeGroupTopping. Topping rows get the background URL, the last
     * one gets the divider flag, and all go to the front of the data list, which is created when
     * null.
     */
    private static void mergeRowTopping(DataItemObject<List<ArrayMap2<String, String>>> data) {
        try {
            if (data == null) {
                return;
            }
            DataItemObject.Topping tops = data.topping;
            if (tops == null || CollectionUtils.isEmpty(tops.list)){
                return ;
            }
            if (data.data == null){
                data.data = new ArrayList<>();
            }
            for (ArrayMap2<String, String> v : tops.list) {
                v.put("background_url", tops.background_url);
            }
            tops.list.get(tops.list.size()-1).put("show_divider", "1");
            data.data.addAll(0, tops.list);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayMap2<String,DataImage> buildGroupImageMap(DataItemObject<List<DataGroupItem>> data){
        // One DataImage per show_img entry collects logos from every group, with the group's index
        // passed as its suffix. data.data must be non-null whenever show_img is set.
        ArrayMap2<String,DataImage> imageMap = new ArrayMap2<>();
        if (data != null && data.show_img != null ){
            for (DataShowImg img:data.show_img){
                DataImage dataImage = new DataImage();
            for (int i = 0;i < data.data.size();i++){
                fillImageInfo(dataImage,data.data.get(i).list,img,i);
            }
            imageMap.put(img.key,dataImage);
            }
        }
        return imageMap;
    }
    public static Pair<String, Boolean> pickDateLabel(String first, String second, String third){
        // Priority: a non-empty third value returns the first value marked true, then a non-empty
        // second value marked false, then the first value marked true, and null when all are
        // empty. The false flag marks a value that gets the small grey date style.
        if (!TextUtils.isEmpty(third)) {
            return new Pair<>(first, true);
        }
        if (!TextUtils.isEmpty(second)) {
            return new Pair<>(second, false);
        }
        if (!TextUtils.isEmpty(first)) {
            return new Pair<>(first, true);
        }
        return null;
    }

    private static void bindScoreCell(LinearLayout scoreRow, LinearHorizontalLayout scoreIconRow, int index, DataDuizhen.DataTeamBifen bifen, String from, String tab, boolean isCenter, int paddingRight) {
        try {
            // Day cell index matches the match index j, so the score row needs at least as many
            // children as there are matches.
            LinearLayout dayLayout = (LinearLayout) scoreRow.getChildAt(index);
            dayLayout.setVisibility(bifen.is_hide_line ? View.INVISIBLE : View.VISIBLE);

            // Up to two labels are stacked on separate lines. Only labels flagged false by
            // pickDateLabel are restyled.
            StringBuilder dateInfo = new StringBuilder();
            SpannableStringBuilder spannable = null;
            Pair<String, Boolean> date1 = pickDateLabel(bifen.info1, bifen.date1, bifen.info11);
            Pair<String, Boolean> date2 = pickDateLabel(bifen.info2, bifen.date2, bifen.info21);

            if (date1 != null) {
                dateInfo.append(date1.first);
                if (date2 != null) {
                    dateInfo.append("\n").append(date2.first);
                    spannable = new SpannableStringBuilder(dateInfo.toString());
                    if (Boolean.FALSE.equals(date1.second)) {
                        applySpanStyle(scoreRow,spannable, 0, date1.first.length());
                    }
                    if (Boolean.FALSE.equals(date2.second)) {
                        // The second span starts at the first label's length, so it also covers
                        // the "\n" separator, which has no visible effect.
                        applySpanStyle(scoreRow,spannable, date1.first.length(), dateInfo.toString().length());
                    }
                } else {
                    spannable = new SpannableStringBuilder(dateInfo.toString());
                    if (Boolean.FALSE.equals(date1.second)) {
                        applySpanStyle(scoreRow,spannable, 0, date1.first.length());
                    }
                }
            } else if (date2 != null) {
                dateInfo.append(date2.first);
                spannable = new SpannableStringBuilder(dateInfo.toString());
                if (Boolean.FALSE.equals(date2.second)) {
                    applySpanStyle(scoreRow,spannable, 0, dateInfo.toString().length());
                }
            }

            // The first child of the day cell is the inline score text. Centred mode hides it and
            // draws the score in the icon row instead.
            TextView pointView = (TextView) dayLayout.getChildAt(0);
            if (isCenter) {
                pointView.setVisibility(View.GONE);
                // Centred mode adds one score view per match to the icon row, which
                // bindDuizhenScores cleared beforehand.
                View scoreView = LayoutInflater.from(dayLayout.getContext()).inflate(R.layout.layout_data_duizhen_center_score,scoreIconRow,false);
                scoreIconRow.addView(scoreView);
                TextView scoreValue = scoreView.findViewById(R.id.tv_score_value_middle);
                int realPadding = ScreenUtils2.dpToPx(scoreValue.getContext(),paddingRight);
                // Half of the padding goes on each side. For example, 20dp becomes 40px when 1dp
                // is 2px, giving 20px left and 20px right.
                int padding = realPadding / 2;
                scoreValue.setPadding(padding,scoreValue.getPaddingTop(),padding,scoreValue.getPaddingBottom());
                scoreValue.setVisibility(bifen.is_hide_line || bifen.is_hide ? View.INVISIBLE : View.VISIBLE);
                if (spannable != null) {
                    scoreValue.setText(spannable);
                }
                scoreValue.setOnClickListener(createScheduleClickListener(bifen, from, tab));
            } else {
                // The text is cleared first, so a cell without labels shows empty. The rounded
                // background appears only when showScoreBg allows it.
                pointView.setVisibility(bifen.is_hide ? View.INVISIBLE : View.VISIBLE);
                pointView.setText("");
                pointView.setIncludeFontPadding(false);
                int horizontal = ScreenUtils2.dpToPx(App.getContext(),9);
                pointView.setPadding(horizontal,0,horizontal,0);
                pointView.setGravity(Gravity.CENTER);
                if (bifen.showScoreBg()){
                    pointView.setBackground(ThemeResolver.getThemeDrawableOrNull(scoreRow.getContext(),R.attr.bg_corner_45_stroke_1_color_efefef_333333));
                }else{
                    pointView.setBackground(ThemeResolver.getThemeDrawableOrNull(scoreRow.getContext(),R.drawable.transparent));
                }
                if (spannable != null) {
                    pointView.setText(spannable);
                }
                pointView.setOnClickListener(createScheduleClickListener(bifen, from, tab));
            }

            TextView overtime = dayLayout.findViewById(R.id.tv_overtime_score);
            if (overtime != null) {
                // Extra score messages show only in centred mode and only when the list is
                // non-empty; otherwise the view is hidden.
                if (isCenter && !CollectionUtils.isEmpty(bifen.score_msg_list)) {
                    SpannableStringBuilder scoreMsg = new SpannableStringBuilder("");
                    for (String score : bifen.score_msg_list) {
                        if (!TextUtils.isEmpty(scoreMsg.toString())) {
                            scoreMsg.append(" | ");
                            // After " | " is appended, length L, the span covers L-2 to L-1, which
                            // is the bar alone. For example, "1 | " has length 4, so index 2 is
                            // coloured.
                            scoreMsg.setSpan(new ForegroundColorSpan(ThemeResolver.getThemeColor(overtime.getContext(), R.attr.text_color_80999fac_39ffffff)),scoreMsg.length()-2,scoreMsg.length() - 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        scoreMsg.append(score);
                    }
                    overtime.setVisibility(View.VISIBLE);
                    overtime.setText(scoreMsg);
                    overtime.setOnClickListener(createScheduleClickListener(bifen, from, tab));
                } else {
                    overtime.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static View.OnClickListener createScheduleClickListener(DataDuizhen.DataTeamBifen bifen, String from, String tab) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener works from the clicked view's parent, so views clicked without a
                // parent are ignored.
                if (v == null) {
                    return;
                }
                ViewGroup dayLayout = (ViewGroup) v.getParent();
                if (dayLayout == null) {
                    return;
                }
                // Matches without schedule entries do nothing. Styles other than "series" and
                // "default" are ignored as well.
                if (bifen.schedule == null || CollectionUtils.isEmpty(bifen.schedule.list)) {
                    return;
                }
                DataDuizhen.ScheduleHome schedule = bifen.schedule;
                if (TextUtils.equals(schedule.style, "series")) {
                    showSeriesSchedule(v,dayLayout);
                    return;
                }
                if (TextUtils.equals(schedule.style, "default")) {
                    showDefaultSchedule(v,dayLayout);
                }
            }

            // A single entry opens its URL directly. More entries show AgainstScheduleDialog,
            // which needs an Activity context.
            private void showDefaultSchedule(View v,ViewGroup dayLayout) {
                DataDuizhen.DataTeamBifen mBifen = bifen;
                if (mBifen.schedule == null || CollectionUtils.isEmpty(mBifen.schedule.list)) {
                    return;
                }
                DataDuizhen.ScheduleHome schedule = mBifen.schedule;
                if (schedule.list.size() == 1) {
                    WebToAppPage.openLocalPage(v.getContext(), schedule.list.get(0).url, "数据频道_对阵图");
                } else {
                    if (dayLayout.getContext() instanceof Activity) {
                        AgainstScheduleDialog dialog = new AgainstScheduleDialog((Activity) dayLayout.getContext(), mBifen.schedule);
                        dialog.show();
                    }
                }
            }

            // Same choice as the default style, but with the V2 dialog and its own source label.
            // Entering the dialog is also reported with the from and tab values.
            private void showSeriesSchedule(View v,ViewGroup dayLayout) {
                DataDuizhen.DataTeamBifen mBifen = bifen;
                if (mBifen.schedule == null || CollectionUtils.isEmpty(mBifen.schedule.list)) {
                    return;
                }
                DataDuizhen.ScheduleHome schedule = mBifen.schedule;
                if (schedule.list.size() == 1) {
                    WebToAppPage.openLocalPage(v.getContext(), schedule.list.get(0).url, "赛事弹窗");
                }else {
                    if (dayLayout.getContext() instanceof Activity) {
                        AgainstScheduleDialogV2 dialog2 = new AgainstScheduleDialogV2((Activity) dayLayout.getContext(), schedule);
                        dialog2.show();
                        StatisticsReporter.report("数据频道", "进入赛事弹窗", new StatisticsParams().setFrom(from).setTab(tab));
                    }

                }
            }
        };
    }

    /**
     * Greys the range and shrinks it to an absolute 10sp, so date labels read as secondary to the
     * score.
     */
    private static void applySpanStyle(LinearLayout view,SpannableStringBuilder builder, int start, int end) {
        builder.setSpan(new ForegroundColorSpan(ThemeResolver.getThemeColor(view.getContext(), R.attr.text_color_999fac_73ffffff)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan((int) ScreenUtils2.spToPx(App.getContext(), 10)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Shows the view with the given text.
     */
    private static void showTextView(TextView view, String text) {
        view.setVisibility(View.VISIBLE);
        view.setText(text);
    }

    /**
     * The finals line shows only labels flagged false (date labels). Both false gives two lines,
     * one false gives that one, and any case without a false label leaves the view hidden and
     * empty. The click listener is set even while the view is hidden, and duizhen.finals must be
     * non-null.
     */
    public static void bindFinalsScore(DataDuizhen duizhen, TextView view, String from, String tab) {
        Pair<String, Boolean> date1 = pickDateLabel(duizhen.finals.info1, duizhen.finals.date1, duizhen.finals.info11);
        Pair<String, Boolean> date2 = pickDateLabel(duizhen.finals.info2, duizhen.finals.date2, duizhen.finals.info21);
        view.setOnClickListener(createScheduleClickListener(duizhen.finals, from, tab));
        StringBuilder builder = new StringBuilder();
        // The view is reset first, so a reused view never keeps the previous finals text.
        view.setText("");
        view.setVisibility(View.GONE);
        if (date2 == null && date1 == null) {
            return;
        }
        if (date2 == null && Boolean.FALSE.equals(date1.second)) {
            builder.append(date1.first);
            showTextView(view, builder.toString());
            return;
        }
        if (date1 == null && Boolean.FALSE.equals(date2.second)) {
            builder.append(date2.first);
            showTextView(view, builder.toString());
            return;
        }
        if (date1 != null && Boolean.FALSE.equals(date1.second) && date2 != null && Boolean.FALSE.equals(date2.second)) {
            builder.append(date1.first).append("\n").append(date2.first);
            showTextView(view, builder.toString());
            return;
        }
        // When the first value is an info label and the second a date, only the date is shown.
        if (date1 != null && Boolean.TRUE.equals(date1.second) && date2 != null && Boolean.FALSE.equals(date2.second)) {
            builder.append(date2.first);
            showTextView(view, builder.toString());
            return;
        }
        if (date1 != null && Boolean.FALSE.equals(date1.second) && date2 != null && Boolean.TRUE.equals(date2.second)) {
            builder.append(date1.first);
            showTextView(view, builder.toString());
            return;
        }
    }
    /**
     * Same as buildGroupImageMap for title groups: one DataImage per show_img entry, filled from
     * every group with the group's index as suffix.
     */
    public static ArrayMap2<String,DataImage> buildGroupTitleImageMap(DataItemObject<List<DataGroupTitleItem>> data){
        ArrayMap2<String,DataImage> imageMap = new ArrayMap2<>();
        if (data != null && data.show_img != null ){
            for (DataShowImg img:data.show_img){
                DataImage dataImage = new DataImage();
                for (int i = 0;i < data.data.size();i++){
                    fillImageInfo(dataImage,data.data.get(i).list,img,i);
                }
                imageMap.put(img.key,dataImage);
            }
        }
        return imageMap;
    }
    /**
     * A flat list is treated as group 0. Any error is logged and leaves the map with the entries
     * built so far.
     */
    public static ArrayMap2<String,DataImage> buildRowImageMap(DataItemObject<List<ArrayMap2<String,String>>> data){
        ArrayMap2<String,DataImage> imageMap = new ArrayMap2<>();
        if (data != null){
            try {
                if (data.show_img != null){
                    for (DataShowImg img:data.show_img){
                        DataImage dataImage = new DataImage();
                        fillImageInfo(dataImage,data.data,img,0);
                        imageMap.put(img.key,dataImage);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return imageMap;
    }
    /**
     * Applies a per-column font when the column has one: size in sp (setTextSize's default unit),
     * fake bold for "bold", and the font colour. A colour that fails to parse keeps the colour set
     * earlier by applyTextColor.
     */
    public static void applyFont(TextView textView,ArrayMap2<String,DataFont> fontMap, String key){
        if (fontMap == null || !fontMap.containsKey(key)){
            return;
        }
        DataFont font = fontMap.get(key);
        if (font == null){
            return;
        }
        textView.setTextSize(font.size);
        if (TextUtils.equals("bold",font.weight)){
            textView.getPaint().setFakeBoldText(true);
        }
        // Called after applyTextColor, so a valid font colour overrides the row's colour key.
        try {
            textView.setTextColor(Color.parseColor(font.color));
        }catch (Exception e){

        }
    }

    /**
     * Shows the topping background image and divider written into the row by the topping merges.
     * Rows without "background_url" hide the image.
     */
    public static void applyRowBackground(View item, ArrayMap2<String,String> resource, ViewGroup data_item_v2) {
        if (item == null || resource == null){
            return;
        }
        ImageView imageView = item.findViewById(R.id.iv_bg);
        if (imageView != null){
            String backUrl = resource.get("background_url");
            if (TextUtils.isEmpty(backUrl)){
                imageView.setVisibility(View.GONE);
            }else {
                if (imageView.getLayoutParams() instanceof RelativeLayout.LayoutParams){
                    RelativeLayout.LayoutParams params =   ((RelativeLayout.LayoutParams)imageView.getLayoutParams());
                    // The image is stretched to end at the row that is actually showing,
                    // data_item_v2 when it is visible and data_item otherwise.
                    if (data_item_v2 != null && data_item_v2.getVisibility() == View.VISIBLE) {
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.data_item_v2);
                    }else {
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.data_item);
                    }
                }
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imageView,backUrl);
            }
        }
        // Only rows marked "1", the last topping row, show the divider.
        View divider = item.findViewById(R.id.v_divider);
        if (divider != null){
            divider.setVisibility(TextUtils.equals("1",resource.get("show_divider")) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows anchor labels above the columns. Each label is placed by horizontal bias at the centre
     * of its column relative to the total width strLength. An empty anchor map hides the
     * container.
     */
    public static void bindBigScore(ViewGroup layoutScoreView, int[] widths, int strLength, List<DataItemObject.ItemAnchor> itemAnchors,ArrayMap2<String,String> titles,ArrayMap2<String,String> data) {
        HashMap<Integer,String> itemMap = buildAnchorMap(itemAnchors,titles,data);
            if (itemMap == null || itemMap.isEmpty()){
                if (layoutScoreView != null) {
                    layoutScoreView.setVisibility(View.GONE);
                }
                return;
            }
        if (layoutScoreView == null) return;
        ((ViewGroup.MarginLayoutParams)layoutScoreView.getLayoutParams()).topMargin = -ScreenUtils2.dpToPx(App.getContext(),10);
        // The negative 10dp top margin set just above pulls the labels up into the row. Old labels
        // are removed before the current ones are added.
        layoutScoreView.removeAllViews();
        layoutScoreView.setVisibility(View.VISIBLE);

        Set<Map.Entry<Integer,String>> entries = itemMap.entrySet();
        for (Map.Entry<Integer,String> it: entries){
            ConstraintLayout view = (ConstraintLayout) LayoutInflater.from(layoutScoreView.getContext()).inflate(R.layout.item_data_big_score,null);
            View scoreReferView = view.findViewById(R.id.view_refer);
            ConstraintLayout.LayoutParams scoreReferLp = (ConstraintLayout.LayoutParams) scoreReferView.getLayoutParams();
            // For example, widths {100, 60, 40}, strLength 200 and position 1 give (100 + 30) /
            // 200 = 0.65. A strLength of 0 keeps the layout's default bias.
            if (strLength != 0) {
                scoreReferLp.horizontalBias = sumColumnWidths(widths, it.getKey()) / strLength;
            }
            scoreReferView.requestLayout();
            TextView scoreTitle = view.findViewById(R.id.tv_title);
            scoreTitle.setText(it.getValue());
            layoutScoreView.addView(view);
        }
    }

    /**
     * Returns the widths before position plus half the width at position, which is the pixel
     * centre of that column. position must be less than widths.length.
     */
    private static float sumColumnWidths(int[] widths, int position) {
        float tmp = 0;
        for (int i = 0;i <=position;i++){
            tmp += i == position ? widths[i] * 0.5f :  widths[i] ;
        }
        return tmp;
    }

    /**
     * Maps the column index of each anchor's key in titles to the row's value for the anchor's
     * index key. For example, titles keys ["a", "b"], anchor key "b", index "pts" and data {"pts":
     * "30"} give {1: "30"}. No anchors gives null.
     */
    public static HashMap<Integer,String> buildAnchorMap(List<DataItemObject.ItemAnchor> itemAnchors,ArrayMap2<String,String> titles,ArrayMap2<String,String> data){
        if (CollectionUtils.isEmpty(itemAnchors)){
            return null;
        }
        HashMap<Integer,String> itemMap = new HashMap<>();
        for (DataItemObject.ItemAnchor itemAnchor : itemAnchors){
            int position = -1;
            if (titles != null && !titles.isEmpty()){
                Set<String> titlesSet = titles.keySet();
                for (String k : titlesSet){
                    if (TextUtils.equals(k,itemAnchor.key)){
                        position = titles.indexOfKey(k);
                        break;
                    }
                }
            }
            // The first anchor whose key is not a column stops the loop, so anchors after it are
            // dropped, not just that one.
            if (position == -1){
                break;
            }
            String value = null;
            if (data != null && !data.isEmpty()){
                Set<Map.Entry<String, String>> entries = data.entrySet();
                for (Map.Entry<String, String> e : entries){
                    if (TextUtils.equals(itemAnchor.index,e.getKey())){
                        value = e.getValue();
                        break;
                    }
                }
            }
            // Empty values are skipped, so no label is drawn for a blank cell.
            if (!TextUtils.isEmpty(value)){
                itemMap.put(position,value);
            }
        }
        return itemMap;
    }

    /**
     * Rebuilds each row in key order. An image column present as key + "_img" becomes key +
     * "[icon]", and a column named as some show_img's bottom is left out. Afterwards each such
     * bottom key is removed from the list and its image key renamed "key/bottom". With isFrist
     * false the keys are copied first; with true the caller's list is changed in place.
     */
    public static List<ArrayMap2<String, String>> buildRowsWithImages(List<ArrayMap2<String,String>> data, List<String> keys,List<DataShowImg> dataShowImg, boolean isFrist){
       List<ArrayMap2<String, String>> imgRow = new ArrayList<>();
       if (data == null){
           return imgRow;
       }
       List<String> tmpKeys = new ArrayList<>();
       if (!isFrist){
           for (int i = 0;i<keys.size();i++){
               tmpKeys.add(keys.get(i));
           }
           keys = tmpKeys;
       }
       // The rows are built before the key list changes below, so every key, including bottom
       // keys, is still looked up here.
       for (ArrayMap2<String,String> row : data){
           ArrayMap2<String, String> tmpRow = new ArrayMap2<>();
           for (String key : keys){
               for (int i=0;i<row.size();i++){
                   // For each key, the first matching row entry wins, whether it is the "_img"
                   // entry or the plain value. Keys the row lacks are simply absent from the new
                   // row.
                   if (TextUtils.equals(key + "_img",row.keyAt(i))){
                       tmpRow.put(key,appendIconSuffix(key));
                       break;
                   }else if (TextUtils.equals(key,row.keyAt(i))){
                       // A key that is the bottom of an image column, and present in the key list,
                       // is skipped because its value is shown under the logo.
                       if (dataShowImg != null && !dataShowImg.isEmpty()){
                           boolean showImage = false;
                           for (DataShowImg d: dataShowImg){
                               if (!TextUtils.isEmpty(d.bottom) && keys.contains(d.bottom)){
                                   if (TextUtils.equals(key ,d.bottom)){
                                      showImage = true;
                                       break;
                                   }
                               }
                           }
                           if (showImage){
                               break;
                           }
                       }
                           tmpRow.put(key,row.valueAt(i));
                       break;
                   }
               }

           }
           imgRow.add(tmpRow);
       }
       // For example, keys ["name", "logo", "score"] with an image on "name" whose bottom is
       // "score" become ["name/score", "logo"]. img.key must remain in the list, or get(-1)
       // throws.
       if (dataShowImg != null && dataShowImg.size()>0){
           for (DataShowImg img:dataShowImg){
               if (!TextUtils.isEmpty(img.bottom) && keys.contains(img.bottom)){
                   keys.remove(img.bottom);
                   int replacePosition = keys.indexOf(img.key);
                   String replaceStr = keys.get(replacePosition);
                   replaceStr = replaceStr + "/" + img.bottom;
                   keys.set(replacePosition,replaceStr);
               }
           }
       }
       return imgRow;
    }
    /**
     * Tags every row with its group index and records, for each row holding the image column
     * img_key, the logo URL, image index column, side, bottom key, bottom column and scale type in
     * dataImage. The "local_groupIndex" entry written here is what resolveLogoUrl later uses to
     * rebuild the same key.
     */
    public static void fillImageInfo(DataImage dataImage,List<ArrayMap2<String,String>> data,DataShowImg img,int index){
        if (data == null){
            return;
        }
        for (ArrayMap2<String,String> d: data){
            // Written before the scan, so the row's group index is set even for rows without an
            // image.
            d.put("local_groupIndex", String.valueOf(index));
            for (int j= 0;j<d.size();j++){
                if (TextUtils.equals(img.img_key,d.keyAt(j))){
                    // With no img_index, the image's own column key identifies rows; that default
                    // is written back into img.
                    if (TextUtils.isEmpty(img.img_index)){
                        img.img_index = img.key;
                    }
                    String item_key = d.get(img.img_index);

                    // The logo key combines the identifying value, the row's position and the
                    // group. For example, value "A" in row 3 of group 1 gives "A3-1".
                    dataImage.logos.put(buildImageKey(item_key,data.indexOf(d),d),d.valueAt(j));
                    dataImage.img_index = img.img_index;
                    dataImage.leftOrRight = TextUtils.equals(img.position,"front");
                    if (!TextUtils.isEmpty(img.bottom)){
                        dataImage.topAndBottom = true;
                        dataImage.bottomKey = img.bottom;
                    }
                    // Bottom and scale entries use only value plus position, such as "A3", which
                    // is how resolveBottomStr and resolveScaleType read them back.
                    dataImage.bottomStrs.put(item_key + data.indexOf(d),img.bottom);
                    dataImage.scaleTypes.put(item_key + data.indexOf(d),img.scaleType);
                }
            }
        }
    }
    /**
     * Joins value, position and the row's group index with "-". A row without "local_groupIndex"
     * ends in "-", for example "A3-".
     */
    private static String buildImageKey(String item_key,int index, ArrayMap2<String,String> data){
        return item_key+index+"-"+(data == null || data.get("local_groupIndex") == null ? "" : data.get("local_groupIndex"));
    }
    /**
     * This marker becomes an image cell's value. updateColumnWidths compares against it to give
     * such cells no text width.
     */
    private static String appendIconSuffix(String word){
        return word+"[icon]";
    }
    /**
     * Measures with the given TextView's paint, so its size and typeface must match the cells. The
     * result is bounds.left + bounds.width(), the right edge of the glyphs. Null or empty text
     * gives 0.
     */
    public static int measureTextWidth(TextView paint,String text){
        if (TextUtils.isEmpty(text)){
            return 0;
        }
        Rect bounds = new Rect();
        paint.getPaint().getTextBounds(text, 0, text.length(), bounds);
        return bounds.left + bounds.width();
    }
}
