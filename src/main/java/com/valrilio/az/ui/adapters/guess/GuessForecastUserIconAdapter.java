/*
 * Shows a row of round user avatars from a list of image URLs, each drawn with a themed border of
 * width 1. The constructor copies the URLs into the adapter's own list. getItemCountHF reports
 * that list's size, onCreateViewHolderHF inflates one avatar per row, and onBindViewHolderHF loads
 * the image and sets the margin that makes the avatars overlap. Each of the three overrides first
 * asks PatchProxy whether a patch handles the call; when it does, the patch's result is used and
 * the body is skipped.
 */
package com.valrilio.az.ui.adapters.guess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GuessForecastUserIconAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled only in the constructor and never changed after that, so later changes to the
     * caller's list are not shown.
     */
    private final List<String> userIcons = new ArrayList<>();
    public GuessForecastUserIconAdapter(List<String> icons) {
        // A null or empty argument leaves the list empty, so getItemCountHF returns 0 and nothing
        // is drawn.
        if (!CollectionUtils.isEmpty(icons)) {
            userIcons.addAll(icons);
        }

    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4729, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else {
            return this.userIcons.size();
        }
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4728, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoader.loadImage(viewHolder.icon, this.userIcons.get(position));
        // The border colour comes from the current theme's attribute each time a row is bound, so
        // it follows the theme of the context returned by getContext.
        viewHolder.icon.setBorderColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525));
        viewHolder.icon.setBorderWidth(1);
        // overlap each icon after the first with its neighbour
        ((ViewGroup.MarginLayoutParams) viewHolder.icon.getLayoutParams()).rightMargin = position == 0 ? 0 : -ScreenUtils2.dpToPx(getContext(), 3);
        // The margin is changed on the existing layout params object rather than set anew, so
        // requestLayout is what gets the view measured again. Position 0 is reset to 0 because a
        // recycled holder may still carry the negative margin from another position. For example,
        // where 3 dp is 9 px, every icon after the first gets a right margin of -9.
        viewHolder.icon.requestLayout();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4727, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_guess_forecast_usericon, parent, false));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated layout must contain a CircleImageView with this id, or binding fails
            // when it sets the image and border.
            icon = itemView.findViewById(R.id.iv_user_icon);
        }
    }
}
