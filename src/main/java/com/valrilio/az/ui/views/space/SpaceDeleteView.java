/*
 * A trend-item cell that, based on a MoreBtn, shows either a clickable delete icon or a colored
 * text label, or hides itself. init2 inflates the layout, finds both child views, routes icon
 * clicks through the clickListener field and reads the night-mode setting once for label colors.
 * The three-argument setUp stores the listener. Because the icon looks the field up on each click,
 * a listener stored after init2 still takes effect without rewiring.
 */
package com.valrilio.az.ui.views.space;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.space.TrendsEntity;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class SpaceDeleteView extends BaseViewCell<TrendsEntity.MoreBtn> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This field is read on every click rather than captured, so it can be replaced at any time,
     * and a null value makes icon clicks do nothing.
     */
    View.OnClickListener clickListener;
    ImageView deleteIcon;
    TextView deleteTextView;
    /**
     * It is read only in init2, so a change to the setting after this view is built is not picked
     * up.
     */
    private boolean nightMode;

    @Override // com.valrilio.ui.callback.BaseViewCell
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32686, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FrameLayout.inflate(getContext(), R.layout.layout_space_delete_view, this);
        this.deleteTextView = (TextView) findViewById(R.id.tv_delete_more);
        this.deleteIcon = (ImageView) findViewById(R.id.iv_delete_more);
        // Only the icon forwards clicks, and the text label has no listener.
        this.deleteIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 32689, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                View.OnClickListener listener = SpaceDeleteView.this.clickListener;
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        this.nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false).booleanValue();
    }

    public SpaceDeleteView(@NonNull Context context) {
        super(context);
    }

    public SpaceDeleteView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SpaceDeleteView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override // com.valrilio.ui.callback.BaseViewCell
    public void setUp(TrendsEntity.MoreBtn moreBtn) {
        if (PatchProxy.proxy(new Object[]{moreBtn}, this, changeQuickRedirect, false, 32687, new Class[]{TrendsEntity.MoreBtn.class}, Void.TYPE).isSupported) {
            return;
        }
        if (moreBtn == null) {
            setVisibility(View.GONE);
        } else if (!moreBtn.is_show || TextUtils.isEmpty(moreBtn.del_param)) {
            if (TextUtils.isEmpty(moreBtn.label)) {
                setVisibility(View.GONE);
                return;
            }
            this.deleteIcon.setVisibility(View.GONE);
            this.deleteTextView.setVisibility(View.VISIBLE);
            // The label color depends on the night-mode flag captured in init2.
            this.deleteTextView.setTextColor(moreBtn.getLabelColor(getContext(), this.nightMode));
            this.deleteTextView.setText(moreBtn.label);
            setVisibility(View.VISIBLE);
        } else {
            // The label is hidden here, so only one of the two children shows at a time.
            this.deleteIcon.setVisibility(View.VISIBLE);
            this.deleteTextView.setVisibility(View.GONE);
            setVisibility(View.VISIBLE);
        }
    }

    public void setUp(TrendsEntity.MoreBtn moreBtn, View.OnClickListener onClickListener, boolean visible) {
        if (PatchProxy.proxy(new Object[]{moreBtn, onClickListener, new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32688, new Class[]{TrendsEntity.MoreBtn.class, View.OnClickListener.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // When visible is false, the button is treated as null and the view hides. The listener is still
        // stored either way.
        setUp(!visible ? null : moreBtn);
        this.clickListener = onClickListener;
    }
}
