/*
 * Shows a tab label either as text or as an icon taken from the theme. Every constructor ends in
 * initView, which inflates the layout named by getLayout and finds the text and image children.
 * setSrc then looks up a normal and a selected icon for a title and channel type. It tries a
 * cached Drawable from loadDrawable first and a URL from findIconUrl second, then switches which
 * child is visible. The iconUrl and drawable fields keep the last normal icon, so setText can tell
 * whether the text child may be shown.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.ThemeResourceCache;
import com.valrilio.az.entries.config.ThemeConfig;
import com.valrilio.app.utils.NameUtils;

public class LabelView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected TextView textView;

    protected SelectedRateImageView imageView;

    /**
     * Normal-state icon URL and Drawable from the last setSrc; both are null when that call fell
     * back to text, and setText reads them to decide visibility.
     */
    protected String iconUrl;
    protected Drawable drawable;

    public LabelView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Returns the theme-cached icon for a label and channel type. It returns null for an empty or
     * unknown type or a missing map entry. For the selected state the key is the label after
     * NameUtils.appendUnderscore instead of the raw label.
     */
    private Drawable loadDrawable(String label, String type, boolean selected) {
        // When PatchProxy reports the call as supported, its result is returned and the body is
        // skipped; every method in this class that starts with PatchProxy.proxy follows the same
        // pattern.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{label, type, new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29225, new Class[]{String.class, String.class, Boolean.TYPE}, Drawable.class);
        if (patchProxyResult.isSupported) {
            return (Drawable) patchProxyResult.result;
        } else if (TextUtils.isEmpty(type)) {
            return null;
        } else {
            if (selected) {
                label = NameUtils.appendUnderscore(label);
            }
            if (TextUtils.equals("match", type)) {
                return ThemeResourceCache.matchIcons.get(label);
            } else if (TextUtils.equals("video", type)) {
                return ThemeResourceCache.videoIcons.get(label);
            } else if (TextUtils.equals("news", type)) {
                return ThemeResourceCache.newsIcons.get(label);
            } else if (TextUtils.equals("bbs", type)) {
                return ThemeResourceCache.bbsIcons.get(label);
            } else {
                // Only match, video, news, bbs and data have maps; any other type gives null,
                // which lets setSrc go on to findIconUrl.
                return TextUtils.equals("data", type) ? ThemeResourceCache.dataIcons.get(label) : null;
            }
        }
    }

    /**
     * Runs inside the constructors, so getLayout is called before a subclass's own fields are set,
     * and an override must return a constant. With attachToRoot true, inflate returns this view
     * itself, which is then searched for the two children.
     */
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29221, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(this.getLayout(), this, true);
        this.textView = (TextView) view.findViewById(R.id.tv_tab);
        this.imageView = (SelectedRateImageView) view.findViewById(R.id.iv_tab);
    }

    public TextView getTextView() {
        return this.textView;
    }

    /**
     * Example: setSrc("Hot", "news") with no cached Drawable but a news special entry labelled Hot
     * takes that entry's icon URL, shows the image and hides the text. If neither is found, both
     * fields are cleared and only the text shows.
     */
    public void setSrc(String title, String type) {
        if (PatchProxy.proxy(new Object[]{title, type}, this, changeQuickRedirect, false, 29223, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Drawable normalDrawable = this.loadDrawable(title, type, false);
        // The URL is looked up only when no cached Drawable exists, so a cached icon takes
        // precedence over the configured URL.
        String normalUrl = normalDrawable == null ? this.findIconUrl(title, type, false) : null;
        if (!TextUtils.isEmpty(normalUrl) || normalDrawable != null) {
            this.imageView.setVisibility(VISIBLE);
            this.textView.setVisibility(GONE);
            this.iconUrl = normalUrl;
            this.drawable = normalDrawable;
            this.imageView.setNormalDrawable(normalDrawable, normalUrl);
            // The selected pair is looked up on its own; its URL is fetched even when a selected
            // Drawable exists, and the image view receives both.
            Drawable selectDrawable = this.loadDrawable(title, type, true);
            this.imageView.setSelectedDrawable(selectDrawable, this.findIconUrl(title, type, true));
            // Copies this view's current selected state so the image starts on the matching
            // variant.
            this.imageView.setSelected(this.isSelected());
        } else {
            this.iconUrl = null;
            this.drawable = null;
            this.imageView.setVisibility(GONE);
            this.textView.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the text but forces it visible only when setSrc left no icon; while an icon is shown
     * the text stays GONE.
     */
    public void setText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 29222, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.textView.setText(text);
        if (TextUtils.isEmpty(this.iconUrl) && this.drawable == null) {
            this.textView.setVisibility(VISIBLE);
        }
    }

    public LabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflated by initView; the layout must hold R.id.tv_tab as a TextView and R.id.iv_tab as a
     * SelectedRateImageView, because initView casts both.
     */
    public int getLayout() {
        return R.layout.layout_label_view;
    }

    /**
     * Finds a configured icon URL by mapping the type to a channel of the theme config. It scans
     * that channel's special entries for one whose label equals title exactly, and selected picks
     * icon_active over icon. Unlike loadDrawable, the title is not passed through
     * appendUnderscore. It returns null for an empty or unknown type, for no match, or for any
     * exception, such as a missing config, channel or special list.
     */
    private String findIconUrl(String title, String type, boolean selected) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{title, type, new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29224, new Class[]{String.class, String.class, Boolean.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        } else {
            try {
                ThemeConfig.ChannelsItemBean itemBean = null;
                if (!TextUtils.isEmpty(type)) {
                    int channelIndex;
                    // The first switch turns the type into an index from 0 to 4, or -1, and the
                    // second switch picks the channel for that index; -1 leaves itemBean null.
                    switch (type) {
                        case "match":
                            channelIndex = 0;
                            break;
                        case "video":
                            channelIndex = 1;
                            break;
                        case "news":
                            channelIndex = 2;
                            break;
                        case "data":
                            channelIndex = 3;
                            break;
                        case "bbs":
                            channelIndex = 4;
                            break;
                        default:
                            channelIndex = -1;
                    }

                    switch (channelIndex) {
                        case 0:
                            itemBean = ThemeResourceCache.getThemeConfig().channels.match;
                            break;
                        case 1:
                            itemBean = ThemeResourceCache.getThemeConfig().channels.video;
                            break;
                        case 2:
                            itemBean = ThemeResourceCache.getThemeConfig().channels.news;
                            break;
                        case 3:
                            itemBean = ThemeResourceCache.getThemeConfig().channels.data;
                            break;
                        case 4:
                            itemBean = ThemeResourceCache.getThemeConfig().channels.bbs;
                            break;
                        default:
                            itemBean = null;
                    }
                }
                if (itemBean != null) {
                    for (ThemeConfig.ChannelsSpecialBean item : itemBean.special) {
                        if (TextUtils.equals(title, item.label)) {
                            return selected ? item.icon_active : item.icon;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            return null;
        }
    }

    /**
     * Every constructor chain ends here or in the four-argument form, and each one calls initView
     * right after super.
     */
    public LabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    @RequiresApi(api = 21)
    public LabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView();
    }
}
