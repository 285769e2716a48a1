/*
 * Recycler adapter listing video definition choices, with one row highlighted by the selectedIndex
 * fixed at construction and a compact flag that switches row alignment, text sizing and
 * backgrounds. Colors and two outlined backgrounds are resolved once, when the first view holder
 * is created, and every later bind reads them. Each bound row shows the definition text and, when
 * needed, a login icon. Clicks forward the item, its position and the compact flag to an optional
 * listener.
 */
package com.valrilio.az.ui.contollers.detail.score.common;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class VideoDefinitionAdapter extends BaseRecyclerViewAdapter<Channel.VideoDefinition, VideoDefinitionAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed per adapter: compact rows align text left and keep the layout's own background, while
     * other rows center text and get an outlined background.
     */
    private final boolean compact;
    /**
     * Guards the one-time setup in doCreateViewHolder; the colors and drawables below stay unset
     * until the first holder exists.
     */
    private boolean colorsReady;
    private OnDefinitionSelectListener definitionListener;
    private Drawable normalBackground;
    private int normalTextColor;
    private Drawable selectedBackground;
    /**
     * Compared with each bound position; a value outside the data range, such as -1, highlights no
     * row.
     */
    private final int selectedIndex;
    private int selectedTextColor;

    public interface OnDefinitionSelectListener {
        void onDefinitionSelected(Channel.VideoDefinition definition, int position, boolean compact);
    }

    public VideoDefinitionAdapter(List<Channel.VideoDefinition> data, int selectedIndex, boolean compact) {
        super(data);
        this.selectedIndex = selectedIndex;
        this.compact = compact;
    }

    public void setOnDefinitionSelectListener(OnDefinitionSelectListener l) {
        this.definitionListener = l;
    }

    @Override
    public ViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16486, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Runs for the first holder only. Both drawables have 8 dp corners and a transparent fill,
        // and differ only in stroke color, which matches the row's text color. Stroke width is
        // half of dpToPx(1), e.g. 3 px / 2 = 1.5 px.
        if (!this.colorsReady) {
            this.normalTextColor = ThemeResolver.getColorRes(getContext(), R.color.color_d9ffffff);
            this.selectedTextColor = ThemeResolver.getColorRes(getContext(), R.color.color_f44236);
            int transColor = ThemeResolver.getColorRes(getContext(), R.color.color_00000000);
            this.normalBackground = new DrawableCreator.Builder().setCornersRadius(ScreenUtils2.dpToPx(getContext(), 8)).setSolidColor(transColor).setStrokeColor(this.normalTextColor).setStrokeWidth(ScreenUtils2.dpToPx(getContext(), 1) / 2.0f).build();
            this.selectedBackground = new DrawableCreator.Builder().setCornersRadius(ScreenUtils2.dpToPx(getContext(), 8)).setSolidColor(transColor).setStrokeColor(this.selectedTextColor).setStrokeWidth(ScreenUtils2.dpToPx(getContext(), 1) / 2.0f).build();
            this.colorsReady = true;
        }
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<Channel.VideoDefinition> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Inflates item_video_definition, which bindData expects to hold iv_login and tv_name.
         */
        public ViewHolder(ViewGroup parent) {
            super(R.layout.item_video_definition, parent);
        }

        @Override
        public void bindData(final Channel.VideoDefinition item, final int position) {
            if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 16487, new Class[]{Channel.VideoDefinition.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            ImageView iv_login = (ImageView) getView(R.id.iv_login);
            AppCompatTextView tv_name = (AppCompatTextView) getView(R.id.tv_name);
            tv_name.setText(item.text);
            // The icon takes no space unless item.n_l is true and no account is logged in.
            if (item.n_l && !AccountManager.isLoggedIn()) {
                iv_login.setVisibility(View.VISIBLE);
            } else {
                iv_login.setVisibility(View.GONE);
            }
            if (VideoDefinitionAdapter.this.compact) {
                // The auto-size arguments are min 1, max 17, step 1, in dp.
                tv_name.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_name, 1, 17, 1, TypedValue.COMPLEX_UNIT_DIP);
            } else {
                tv_name.setGravity(Gravity.CENTER);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_name, 1, 14, 1, TypedValue.COMPLEX_UNIT_DIP);
            }
            // Both branches set the text color and, outside compact mode, the background, so a
            // reused holder never keeps the previous row's highlight. Example: with selectedIndex
            // 2, only position 2 gets selectedTextColor and selectedBackground.
            if (VideoDefinitionAdapter.this.selectedIndex == position) {
                tv_name.setTextColor(VideoDefinitionAdapter.this.selectedTextColor);
                if (!VideoDefinitionAdapter.this.compact) {
                    tv_name.setBackground(VideoDefinitionAdapter.this.selectedBackground);
                }
            } else {
                tv_name.setTextColor(VideoDefinitionAdapter.this.normalTextColor);
                if (!VideoDefinitionAdapter.this.compact) {
                    tv_name.setBackground(VideoDefinitionAdapter.this.normalBackground);
                }
            }
            // Each bind replaces the click listener with one capturing this item and position;
            // definitionListener is read at click time, so setting it after binding still works,
            // and while it is null a click does nothing.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16488, new Class[]{View.class}, Void.TYPE).isSupported || VideoDefinitionAdapter.this.definitionListener == null) {
                        return;
                    }
                    VideoDefinitionAdapter.this.definitionListener.onDefinitionSelected(item, position, VideoDefinitionAdapter.this.compact);
                }
            });
        }
    }
}
