/*
 * Shows head-to-head stat rows, each with a subject, left and right values, logos and names, and a
 * pair of bars whose heights come from percentage strings. Data enters through setItems. It calls
 * calculateItemDiff, which keeps the previous contents in oldItems, refills items and dispatches
 * the positional diff to this adapter. The first onCreateViewHolder call caches the context,
 * sizes, theme colours and the home-at-left flag that bindBars and the click listeners use later.
 * setSourceTag and setFitImage only store values read at bind time, so they affect rows bound
 * afterwards. Most methods first hand the call to PatchProxy.proxy and return its result when it
 * reports the call as supported.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.count.basketball.BestInMatchBean;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.CbaLabelChecker;
import com.valrilio.az.ui.contollers.detail.score.ScoreDetailNavigator;

import java.util.ArrayList;
import java.util.List;

public class BestInMatchAdapter extends RecyclerView.Adapter<BestInMatchAdapter.ViewHolder> {

    /**
     * Passed to the PatchProxy.proxy calls of this class; when a call comes back unsupported, the
     * normal method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first onCreateViewHolder, which uses that null as a one-time trigger to fill
     * the cached fields below; the click listeners navigate only when it is an Activity.
     */
    private Context context;
    private LayoutInflater inflater;

    /**
     * Handed to the player home navigation unchanged; it stays null unless setSourceTag is called.
     */
    private String sourceTag;
    /**
     * Theme colours resolved on the first holder creation and used as the solid fill of the two
     * bar drawables.
     */
    private int leftColor;
    private int rightColor;
    /**
     * Pixel height (2dp) that replaces a computed bar height of zero or less, so an empty stat
     * still shows a thin bar.
     */
    private int minBarHeight;

    /**
     * Pixel height (60dp) of a bar whose rate is 1.0; at density 3 this is 180 px.
     */
    private int barMaxHeight;
    private int cornerRadius;
    /**
     * When true, both logos use FIT_CENTER, otherwise CENTER_CROP.
     */
    private boolean fitImage;
    /**
     * Only ever set to true, from the detail params on first holder creation; nothing here clears
     * it.
     */
    private boolean homeAtLeft;

    /**
     * Current rows, read by getItemCount and onBindViewHolder; calculateItemDiff refills it in
     * place, so the list object never changes.
     */
    private final List<BestInMatchBean> items = new ArrayList<>();
    /**
     * Snapshot of items taken just before the latest swap; the diff callback reads old contents
     * from it while the diff runs.
     */
    private final List<BestInMatchBean> oldItems = new ArrayList<>();

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14366, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.items.size();
    }

    /**
     * Swaps in itemInfo and returns the diff against the previous contents, computed synchronously
     * in this call. A null itemInfo leaves the items untouched, so the diff finds no change.
     */
    public DiffUtil.DiffResult calculateItemDiff(List<BestInMatchBean> itemInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemInfo}, this, changeQuickRedirect, false, 14368, new Class[]{List.class}, DiffUtil.DiffResult.class);
        if (result.isSupported) {
            return (DiffUtil.DiffResult) result.result;
        }
        // The snapshot must be taken before items is refilled, because the callback compares the
        // old list with the new one position by position.
        oldItems.clear();
        oldItems.addAll(items);
        if (itemInfo != null) {
            items.clear();
            items.addAll(itemInfo);
        }
        // The sizes are captured here for the callback. With 3 old rows and 5 new, positional
        // identity makes rows 0 to 2 the same items compared by content, and rows 3 and 4
        // insertions.
        int oItemsSize = oldItems.size();
        int iItemsSize = items.size();
        return DiffUtil.calculateDiff(new DataPartNotifyCalBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getOldListSize() {
                return oItemsSize;
            }

            @Override
            public int getNewListSize() {
                return iItemsSize;
            }

            @Override
            public String getOldContent(int pos) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 14372, new Class[]{Integer.TYPE}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // Content is the string from getItemString, so rows whose strings match are not
                // rebound.
                return getItemString(oldItems, pos);
            }

            @Override
            public String getNewContent(int pos) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 14373, new Class[]{Integer.TYPE}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return getItemString(items, pos);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 14363, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Runs once per adapter; later calls reuse the cached inflater and values.
        if (context == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
            barMaxHeight = ScreenUtils2.dp2px(context, 60);
            minBarHeight = ScreenUtils2.dp2px(context, 2);
            cornerRadius = ScreenUtils2.dp2px(context, 1);
            leftColor = ThemeResolver.getAttrColor(context, R.attr.text_color_2e9fff_3c9ae8);
            rightColor = ThemeResolver.getAttrColor(context, R.attr.attr_color_ec516b_a03c4d);
            // homeAtLeft turns true only when params are found and report it; otherwise it keeps
            // its current value.
            DetailParamsModel paramsModel = ManagerLocator.findDetailParams(context);
            if (paramsModel != null && paramsModel.isHomeAtLeft()) {
                homeAtLeft = true;
            }
        }
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_best_in_match, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 14364, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        BestInMatchBean info = items.get(position);
        holder.subjectView.setText(info.getSubject());
        holder.leftValueView.setText(info.getLeftValue());
        // Both branches set the scale type so that a recycled holder always reflects the current
        // fitImage value.
        if (fitImage) {
            holder.leftLogoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.rightLogoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.leftLogoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.rightLogoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageLoader.display(holder.leftLogoView, info.getLeftLogo());
        holder.leftNameView.setText(info.getLeftName());
        holder.rightValueView.setText(info.getRightValue());
        ImageLoader.display(holder.rightLogoView, info.getRightLogo());
        holder.rightNameView.setText(info.getRightName());
        bindBars(holder, info);
        // The listener captures this bind's info. Rebinding a recycled holder replaces the
        // listener, so a tap always follows the row now shown.
        holder.leftLogoView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14370, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Navigation happens only from an Activity context and with a non-empty left id;
                // otherwise the tap does nothing.
                if (context instanceof Activity && !TextUtils.isEmpty(info.getLeftId())) {
                    ScoreDetailNavigator.openPlayerHome((Activity) context, 1, sourceTag, "", info.getLeftName(), info.getLeftId());
                }
            }
        });

        holder.rightLogoView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14371, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Same rule as the left logo, using the right id and name.
                if (context instanceof Activity && !TextUtils.isEmpty(info.getRightId())) {
                    ScoreDetailNavigator.openPlayerHome((Activity) context, 1, sourceTag, "", info.getRightName(), info.getRightId());
                }
            }
        });
    }

    private void bindBars(@NonNull ViewHolder holder, BestInMatchBean data) {
        if (PatchProxy.proxy(new Object[]{holder, data}, this, changeQuickRedirect, false, 14365, new Class[]{ViewHolder.class, BestInMatchBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // New drawables are built on every bind, so each bar gets its own instance.
        Drawable rBackground = new DrawableCreator.Builder()
                .setSolidColor(rightColor)
                .setCornersRadius(cornerRadius).build();
        Drawable lBackground = new DrawableCreator.Builder()
                .setSolidColor(leftColor)
                .setCornersRadius(cornerRadius).build();


        // The right drawable goes before the left one, together with homeAtLeft; keep this
        // argument order when changing the call.
        CbaLabelChecker.applyBarBackgrounds(holder.leftProgressView, holder.rightProgressView, rBackground,
                lBackground, homeAtLeft);

        // A missing or unparsable pct falls back to the default of 0. For example, with
        // barMaxHeight 180, a leftPct of "0.5" gives 90 px, while "0" gives 0 and so uses
        // minBarHeight.
        float leftRate = ParseUtils.parseFloatOrDefault(data.getLeftPct(), 0.0F);
        ViewGroup.LayoutParams leftLp = holder.leftProgressView.getLayoutParams();
        // The cast truncates: 180 × 0.333 = 59.94 becomes 59.
        int leftHeight = (int) (barMaxHeight * leftRate);
        leftLp.height = leftHeight <= 0 ? minBarHeight : leftHeight;
        // Setting the params back is what makes the view lay out again at the new height.
        holder.leftProgressView.setLayoutParams(leftLp);

        // Same computation for the right bar, with its own rate and the same maximum and minimum.
        float rightRate = ParseUtils.parseFloatOrDefault(data.getRightPct(), 0.0F);
        ViewGroup.LayoutParams rightLp = holder.rightProgressView.getLayoutParams();
        int rightHeight = (int) (barMaxHeight * rightRate);
        rightLp.height = rightHeight <= 0 ? minBarHeight : rightHeight;
        holder.rightProgressView.setLayoutParams(rightLp);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<BestInMatchBean> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 14367, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null input is ignored. Otherwise only the positions the diff reports are notified, not
        // the whole list.
        if (items != null) {
            DiffUtil.DiffResult diffResult = calculateItemDiff(items);
            diffResult.dispatchUpdatesTo(this);
        }
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setFitImage(boolean fitImage) {
        this.fitImage = fitImage;
    }

    /**
     * Returns null for a null element; the callback's TextUtils.equals treats two nulls as equal
     * content.
     */
    private String getItemString(List<BestInMatchBean> list, int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, new Integer(pos)}, this, changeQuickRedirect, false, 14369, new Class[]{List.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        BestInMatchBean item = list.get(pos);
        return item != null ? item.getString() : null;
    }

    /**
     * Looks up the row's views once so each bind reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final TextView subjectView;
        private final TextView leftValueView;
        private final ImageView leftLogoView;
        private final TextView leftNameView;
        private final TextView rightValueView;
        private final ImageView rightLogoView;
        private final TextView rightNameView;

        /**
         * These TextViews serve as the bars; bindBars sets their heights and backgrounds.
         */
        private final TextView leftProgressView;
        private final TextView rightProgressView;

        public ViewHolder(View itemView) {
            super(itemView);
            subjectView = itemView.findViewById(R.id.tv_subject);
            leftProgressView = itemView.findViewById(R.id.tv_left_progress);
            rightProgressView = itemView.findViewById(R.id.tv_right_progress);
            leftValueView = itemView.findViewById(R.id.tv_left_value);
            leftLogoView = itemView.findViewById(R.id.iv_left_logo);
            leftNameView = itemView.findViewById(R.id.tv_left_name);
            rightValueView = itemView.findViewById(R.id.tv_right_value);
            rightLogoView = itemView.findViewById(R.id.iv_right_logo);
            rightNameView = itemView.findViewById(R.id.tv_right_name);
        }
    }
}
