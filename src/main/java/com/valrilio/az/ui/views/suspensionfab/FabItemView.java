/*
 * A relative-layout item made of a tab icon, a notify badge and a name label. Each constructor
 * chains to the three-argument one, which stores the context and inflates getLayoutId() into this
 * view. Subclasses change the look by overriding getLayoutId. That layout must contain the ids
 * iv_tab, iv_notify and tv_name, or the setters will have no views to act on.
 */
package com.valrilio.az.ui.views.suspensionfab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

public class FabItemView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    protected ImageView notifyIcon;
    protected TextView nameView;
    protected ImageView tabIcon;

    public int getLayoutId() {
        return R.layout.fab_item_layout;
    }

    public FabItemView(Context context) {
        this(context, null);
    }

    public FabItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * initViews runs inside this constructor, so an overriding getLayoutId is called before the
     * subclass's own fields are initialized, and it must not depend on them.
     */
    public FabItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View root = LayoutInflater.from(this.context).inflate(getLayoutId(), this);
        this.tabIcon = (ImageView) root.findViewById(R.id.iv_tab);
        this.notifyIcon = (ImageView) root.findViewById(R.id.iv_notify);
        this.nameView = (TextView) root.findViewById(R.id.tv_name);
    }

    public void setName(String name) {
        // A null or empty name is ignored, so the label keeps its previous text and visibility
        // rather than being cleared or hidden.
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 32697, new Class[]{String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(name)) {
            return;
        }
        this.nameView.setText(name);
        this.nameView.setVisibility(VISIBLE);
    }

    public void setNotifyVisibility(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32696, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.notifyIcon.setVisibility(!visible ? GONE : VISIBLE);
    }

    public void setTabSrc(@AttrRes int attrResId) {
        if (PatchProxy.proxy(new Object[]{new Integer(attrResId)}, this, changeQuickRedirect, false, 32695, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The drawable is resolved through a theme attribute rather than a drawable id. If the
        // resolver returns null, setImageDrawable clears the icon.
        Drawable drawable = ThemeResolver.getThemeDrawableOrNull(this.context, attrResId);
        this.tabIcon.setImageDrawable(drawable);
    }
}
