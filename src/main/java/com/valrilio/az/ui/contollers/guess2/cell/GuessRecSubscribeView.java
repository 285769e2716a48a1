/*
 * Binds a recommended match item to a subscribe widget: avatar, name, win tag, live status, both
 * teams, date and time. init2 inflates a view-binding layout attached to this view. setUp fills it
 * and hides the view for a null item, and a private helper fills each side's team icon and name.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.databinding.LayoutGuessSubscribeMatchWidgetBinding;
import com.valrilio.az.entries.guess.GuessRecMatchItem;
import com.valrilio.az.entries.guess.GuessTeamEntity;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.app.utils.image.ImageLoader;

/**
 * Function: 推荐详情-订阅项目
 */
public class GuessRecSubscribeView extends BaseViewCell<GuessRecMatchItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in init2; setUp reads its child views, so init2 must run before setUp.
     */
    private LayoutGuessSubscribeMatchWidgetBinding binding;

    public GuessRecSubscribeView(@NonNull Context context) {
        super(context);
    }

    public GuessRecSubscribeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessRecSubscribeView(@NonNull Context context, @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20283, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Passing true attaches the inflated root to this view, so no separate addView call is
        // needed.
        binding = LayoutGuessSubscribeMatchWidgetBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.flWinTag.setLeftTextPadding(2);
    }

    @Override
    public void setUp(GuessRecMatchItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this,
                changeQuickRedirect, false, 20284, new Class[]{GuessRecMatchItem.class},
                Void.TYPE).isSupported) {
            return;
        }

        // A null item hides the widget and leaves the old bindings in place.
        if (item == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        binding.ivIcon.setUp(item.avatar);
        binding.tvName.setText(item.name);

        binding.flWinTag.setUp(item.ep_status);

        binding.tvLiving.setText(item.status_txt);
        // The status label is hidden when its text is empty, so no blank tag is shown.
        binding.tvLiving.setVisibility(TextUtils.isEmpty(item.status_txt) ? GONE : VISIBLE);

        // Both sides are bound on every call, so a missing team replaces the previous item's icon
        // and name instead of leaving them on screen.
        bindTeam(item.left_team, binding.ivLeftTeamIcon, binding.tvLeftTeamName);
        bindTeam(item.right_team, binding.ivRightTeamIcon, binding.tvRightTeamName);

        binding.tvDate.setText(item.match_date);
        binding.tvTime.setText(item.match_time);
    }

    private void bindTeam(GuessTeamEntity teamEntity, ImageView iconView, TextView nameView) {
        if (PatchProxy.proxy(new Object[]{teamEntity,
                iconView, nameView}, this, changeQuickRedirect, false, 20285, new Class[]{
                GuessTeamEntity.class, ImageView.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null team falls back to empty strings, which still go through the loader and the text
        // view below.
        String icon = "", name = "";

        if (teamEntity != null) {
            icon = teamEntity.logo;
            name = teamEntity.name;
        }

        ImageLoader.loadImage(iconView, icon);
        nameView.setText(name);
    }

}
