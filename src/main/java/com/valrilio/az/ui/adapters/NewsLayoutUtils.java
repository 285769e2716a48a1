/*
 * Adjusts the margins of a news item's bottom info container so they fit the title area once
 * layout has produced real sizes. updateTopMargin and updateRightMargin each cache dimension
 * values in static fields on first use. Each then posts a runnable 10 ms later that reads the
 * measured sizes and rewrites the container's margins. Both methods store the pending runnable in
 * the container's view tag, so a call to either one cancels a pass still pending from either one
 * on that container, and any other tag set on the container is replaced.
 */
package com.valrilio.az.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.utils.ScreenUtils2;

public class NewsLayoutUtils {

    private static int listBottomRightMargin;

    private static int bottomPaddingTopBottom;

    private static int bottomInfoSpacing;

    /**
     * Zero marks a value as not yet loaded, so a dimension that resolves to 0 is read again on
     * every call.
     */
    private static void initDimens() {
        if (bottomPaddingTopBottom == 0) {
            bottomPaddingTopBottom = (int) App.getContext().getResources().getDimension(R.dimen.news_bottom_padding_top_bottom);
        }
        if (listBottomRightMargin == 0) {
            listBottomRightMargin = (int) App.getContext().getResources().getDimension(R.dimen.list_news_bottom_right_margin);
        }
        if (bottomInfoSpacing == 0) {
            bottomInfoSpacing = ScreenUtils2.dpToPx(App.getContext(), 2);
        }
    }

    public static void updateTopMargin(
            final View titleView,
            final View bottomContainer,
            final View bottomInfo) {

        // bottomInfo is not checked here, so the runnable relies on callers passing a non-null
        // view.
        if (titleView == null || bottomContainer == null) return;

        // Cancel a layout pass still pending for this container
        Object tag = bottomContainer.getTag();
        if (tag instanceof Runnable) {
            bottomContainer.removeCallbacks((Runnable) tag);
        }

        initDimens();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();
                // offset = info height + padding − (title height + spacing). With padding 10, info
                // 30, title 32 and spacing 4, offset = 30 + 10 − 36 = 4.
                int titleANDBottomPaddingTopAndBottom = bottomPaddingTopBottom;
                int bottomInfoOffset = bottomInfo.getMeasuredHeight() + titleANDBottomPaddingTopAndBottom -
                        (titleView.getLayoutParams().height + bottomInfoSpacing);
                // In that example, the offset of 4 is positive and below 10, so the top margin
                // becomes 10 + (10 − 4) = 16 and the right margin becomes 0. An offset of 10 or
                // more leaves the top margin at 10.
                if (bottomInfoOffset > 0) {
                    params.rightMargin = 0;
                    params.topMargin = titleANDBottomPaddingTopAndBottom + (bottomInfoOffset < titleANDBottomPaddingTopAndBottom ? (titleANDBottomPaddingTopAndBottom - bottomInfoOffset) : 0);
                } else {
                    // When the info fits beside the title, the offset is zero or negative, and the
                    // container keeps the list's right margin and the plain padding as its top
                    // margin.
                    params.rightMargin = listBottomRightMargin;
                    params.topMargin = titleANDBottomPaddingTopAndBottom;
                }
                bottomContainer.requestLayout();
            }
        };

        // The 10 ms delay lets layout run first, so the measured heights read inside the runnable
        // are current.
        bottomContainer.postDelayed(runnable, 10);
        bottomContainer.setTag(runnable);
    }

    /**
     * These values stay zero until loadDimens first runs from updateRightMargin, and other code
     * may read them.
     */
    public static int newsItemMinHeight;
    public static int newsItemMarginBottom;
    public static int bottomInfoMarginRight;
    public static int bottomInfoShortMarginRight;

    private static void loadDimens(Context context) {
        if (newsItemMinHeight == 0) {
            newsItemMinHeight = (int) context.getResources().getDimension(R.dimen.news_item_content_min_height);
        }
        if (newsItemMarginBottom == 0) {
            newsItemMarginBottom = (int) context.getResources().getDimension(R.dimen.news_item_content_margin_bottom);
        }
        if (bottomInfoMarginRight == 0) {
            bottomInfoMarginRight = (int) context.getResources().getDimension(R.dimen.news_bottom_info_margin_right);
        }
        if (bottomInfoShortMarginRight == 0) {
            bottomInfoShortMarginRight = (int) context.getResources().getDimension(R.dimen.news_bottom_info_short_margin_right);
        }
    }

    public static void updateRightMargin(
            final View titleView,
            final View bottomInfo,
            final ViewGroup bottomContainer) {

        if (titleView == null || bottomContainer == null) return;

        // Cancel a layout pass still pending for this container
        Object tag = bottomContainer.getTag();
        if (tag instanceof Runnable) {
            bottomContainer.removeCallbacks((Runnable) tag);
        }

        loadDimens(titleView.getContext());

        // The title is set to the shared minimum height before the runnable compares against that
        // same value.
        if (titleView.getMinimumHeight() != newsItemMinHeight) {
            titleView.setMinimumHeight(newsItemMinHeight);
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();

                //计算调整后的底部与顶部距离
                int offset = bottomInfo.getHeight() + newsItemMarginBottom - newsItemMinHeight;

                // With a minimum height of 72, a bottom margin of 8 and info height 70, the offset
                // is 6, which is above zero, so the short right margin is used.
                int margin = offset > 0 ?
                        bottomInfoShortMarginRight : bottomInfoMarginRight;
                // setLayoutParams runs only when the margin actually changes, which avoids an
                // extra layout pass.
                if (params.rightMargin != margin) {
                    params.rightMargin = margin;
                    bottomContainer.setLayoutParams(params);
                }
            }
        };

        bottomContainer.postDelayed(runnable, 10);
        bottomContainer.setTag(runnable);
    }
}
