/*
 * Shows a single column of text labels beside a score table. Each cell gets the fixed width and
 * gravity passed to the constructor, the first item gets its own text color, and the last shows
 * its bottom divider. setItems copies the given list and redraws, and setShadowVisible toggles the
 * shadow view in every cell. A click on any item after the first reports its position to the
 * registered listener. The cell layout is chosen once by the constructor flag, and the inflater
 * and colors are resolved from the parent's context on the first onCreateViewHolder.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.CbaLabelChecker;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class TeamScoreLeftAdapter extends RecyclerView.Adapter<TeamScoreLeftAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owned copy of the labels; setItems replaces its contents, so later changes to the caller's
     * list do not show here.
     */
    protected final List<String> items = new ArrayList<>();
    /**
     * Applied as the layout width of every cell.
     */
    private final int width;
    private final int gravity;
    /**
     * Selects item_team_score_left2 when true and item_team_score_right otherwise.
     */
    private final boolean useAltLayout;

    public TeamScoreLeftAdapter(int width, int gravity, boolean AltLayout) {
        this.width = width;
        this.gravity = gravity;
        useAltLayout = AltLayout;
    }

    @Override
    public int getItemCount() {
        if(changeQuickRedirect!=null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14435, new Class[0],  Integer.TYPE);
            if (localPatchProxyResult.isSupported) {
                return ((Integer) localPatchProxyResult.result).intValue();
            }
        }
        return items.size();
    }

    /**
     * Null until the first onCreateViewHolder, which uses it as a once-only flag for setting up
     * the inflater and both colors.
     */
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(changeQuickRedirect!=null) {
            if(PatchProxy.isSupport(new Object[]{holder,new Integer(position)},this,changeQuickRedirect,false,14434,new Class[]{ViewHolder.class,Integer.TYPE},Void.TYPE)){
                PatchProxy.accessDispatchVoid(new Object[]{holder,new Integer(position)},this,changeQuickRedirect,false,14434,new Class[]{ViewHolder.class,Integer.TYPE},Void.TYPE);
                return;
            }
        }
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = width;
        holder.itemView.setLayoutParams(layoutParams);
        holder.scoreText.setText(CbaLabelChecker.formatLabel(items.get(position), 4));
        // The first row takes firstTextColor and every other row takes otherTextColor.
        if (position == 0) {
            holder.scoreText.setTextColor(firstTextColor);
        } else {
            holder.scoreText.setTextColor(otherTextColor);
        }
        // Only the last row shows its divider; INVISIBLE still reserves the line's space in the
        // others. With a single item, that row is both first and last.
        if (position == items.size() - 1) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }
        holder.scoreText.setGravity(gravity);
        // The position is read at bind time and captured by the listener, so a click reports where
        // the holder was when bound. NO_POSITION (-1) and position 0 are both filtered out below.
        int adapterPosition = holder.getAdapterPosition();
        // findViewById returns null when the chosen layout has no view_shadow, so the shadow is
        // toggled only where it exists.
        if(holder.shadowView != null) {
            holder.shadowView.setVisibility(shadowVisible ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(changeQuickRedirect!=null) {
                    if(PatchProxy.isSupport(new Object[]{view},this,changeQuickRedirect,false,14438,new Class[]{View.class},Void.TYPE)){
                        PatchProxy.accessDispatchVoid(new Object[]{view},this,changeQuickRedirect,false,14438,new Class[]{View.class},Void.TYPE);
                        return;
                    }
                }
                // The first row is never reported, even when a listener is set.
                if (itemClickListener != null && adapterPosition > 0) {
                    itemClickListener.onItemClick(adapterPosition);
                }
            }
        });
    }

    private LayoutInflater inflater;
    /**
     * Both colors are 0 until the first onCreateViewHolder resolves them from the theme.
     */
    private  int firstTextColor;
    private  int otherTextColor;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(changeQuickRedirect!=null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{parent,new Integer(viewType)}, this, changeQuickRedirect, false, 14433, new Class[]{ViewGroup.class,Integer.TYPE}, ViewHolder.class);
            if (localPatchProxyResult.isSupported) {
                return (ViewHolder) localPatchProxyResult.result;
            }
        }if (context == null) {
            this.context = parent.getContext();
            inflater = LayoutInflater.from(context);
            firstTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);
            otherTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        }
        View view = inflater.inflate(useAltLayout ? R.layout.item_team_score_left2 : R.layout.item_team_score_right, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final TextView scoreText;
        private final View bottomLine;
        private final View shadowView;


        /**
         * shadowView is null for layouts without view_shadow; onBindViewHolder uses the other two
         * views without a null check.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            scoreText = itemView.findViewById(R.id.tv_score);
            bottomLine = itemView.findViewById(R.id.line_bottom);
            shadowView = itemView.findViewById(R.id.view_shadow);
        }

    }


    /**
     * A null list is ignored and the current items stay; otherwise the list is copied and every
     * row redraws.
     */
    public void setItems(List<String> items) {
        if(changeQuickRedirect!=null) {
            if(PatchProxy.isSupport(new Object[]{items},this,changeQuickRedirect,false,14436,new Class[]{List.class},Void.TYPE)){
                PatchProxy.accessDispatchVoid(new Object[]{items},this,changeQuickRedirect,false,14436,new Class[]{List.class},Void.TYPE);
                return;
            }
        }
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the adapter position of a clicked row, which is always greater than 0.
     */
    public interface OnItemClickListener {
        void onItemClick( int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    private boolean shadowVisible;
    /**
     * The flag applies to every row, so the whole list is rebound.
     */
    public void setShadowVisible(boolean visible) {
        if(changeQuickRedirect!=null) {
            if(PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,14437,new Class[]{Boolean.TYPE},Void.TYPE)){
                PatchProxy.accessDispatchVoid(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,14437,new Class[]{Boolean.TYPE},Void.TYPE);
                return;
            }
        }
        this.shadowVisible = visible;
        notifyDataSetChanged();
    }

    /**
     * While null, clicks are ignored.
     */
    private OnItemClickListener itemClickListener;

}
