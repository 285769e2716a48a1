/*
 * Header view for a hero detail page, built on a follow-guide base header. The base handles its
 * own binding first, then this class fills in the hero name, the title line and a role icon. The
 * role icon's visibility follows the image load result: it is hidden when the load fails and shown
 * when it succeeds. The remaining overrides supply the layout resource and fixed statistics
 * strings to the base class.
 */
package com.valrilio.az.ui.contollers.detail.count.kog.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LOLHeroHeadBean;
import com.valrilio.az.ui.contollers.data.view.BaseFollowGuideHeadView;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.listener.ImageRequestListener;

public class KOGHeroInfoHeadCell extends BaseFollowGuideHeadView {

    private TextView nameText;
    private TextView skinText;
    private ImageView roleIcon;

    public KOGHeroInfoHeadCell(@NonNull Context context) {
        super(context);
    }

    public KOGHeroInfoHeadCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KOGHeroInfoHeadCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calls super first so the base sets up its own views before the three text and icon fields
     * are looked up.
     */
    @Override
    public void initViews() {
        super.initViews();
        nameText = findViewById(R.id.tv_hero_name);
        skinText = findViewById(R.id.tv_hero_skin);
        roleIcon = findViewById(R.id.iv_hero_role);
    }

    /**
     * Base binding runs even for a null bean; this class's fields change only when both the bean
     * and its info block are present.
     */
    @Override
    public void bindData(LOLHeroHeadBean bean) {
        super.bindData(bean);
        if (bean != null && bean.info != null) {
            nameText.setText(bean.info.name_cn);
            skinText.setText(bean.info.title);
            String url = bean.info.occupation_icon;
            // With an empty icon URL, no load is started and the icon keeps its current
            // visibility.
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.loadImage(getContext(),roleIcon, url, null, new ImageRequestListener() {
                    @Override
                    public void onImageFailed(String url, Exception e) {
                        roleIcon.setVisibility(GONE);
                    }

                    @Override
                    public void onImageReady(Drawable drawable, boolean isFromCache) {
                        roleIcon.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onProgress(long progress, long total, boolean isComplete) {

                    }
                });
            }
        }
    }

    /**
     * Reports the header layout to the base class; the ids looked up in initViews must exist in
     * this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.header_data_kog_hero;
    }

    /**
     * These three overrides return fixed strings that the base class reads for statistics.
     */
    @Override
    public String getStatisticsAccountPageFrom() {
        return "王者荣耀_英雄收藏";
    }

    @Override
    public String getStatisticsPageName() {
        return "英雄资料页";
    }

    @Override
    public String getStatisticsParamsType() {
        return "王者荣耀";
    }
}
