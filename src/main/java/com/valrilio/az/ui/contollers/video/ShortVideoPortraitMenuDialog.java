/*
 * Builds a bottom menu dialog for a portrait short video with two panes: a main pane of actions
 * (dislike, report, favorite, like, block) and a second pane listing a block label's sub-labels in
 * a RecyclerView. Main-pane clicks go to a MenuActionListener and close the dialog. The block row
 * switches to the second pane instead, where checking items updates the confirm button through the
 * adapter callback, and confirming sends the checked titles, comma-joined, to an OnSubmitListener.
 * Callers set the label with setBlockLabel before the block row is tapped, and push like and
 * favorite state through setLiked and setFavored, which swap the icons.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.ui.views.dislike.DislikeRightAdapter;
import com.valrilio.az.ui.views.dislike.LabelBean;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;

/**
 * @apiNote 竖屏视频菜单的弹窗
 */
public class ShortVideoPortraitMenuDialog extends BaseDialog implements View.OnClickListener, DislikeRightAdapter.DislikeSelectListener {
    /**
     * Passed to every PatchProxy check below; when a check reports isSupported, the method returns
     * without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Caller-supplied slot, stored and returned as is; nothing inside the dialog reads it.
     */
    private int position;

    private MenuActionListener menuListener;
    /**
     * Mirror the like and favorite icons currently applied; both start false, so a first
     * setLiked(false) or setFavored(false) changes no icon.
     */
    private boolean favored;
    private boolean liked;
    /**
     * Drawable resource ids resolved once from theme attributes, so the icons follow the active
     * theme.
     */
    private final int likeNormalIcon;
    private final int likeCheckIcon;
    private final int collectNormalIcon;
    private final int collectCheckIcon;

    /**
     * Confirm button colors: primaryColor while at least one sub-label is checked, textColor
     * otherwise.
     */
    private int primaryColor;
    private int textColor;

    /**
     * The two panes, main menu and sub-label list; showMainMenu and showBlockList each show one
     * and hide the other.
     */
    private final LinearLayout leftLayout;
    private final LinearLayout rightLayout;
    private final TextView backView;
    private final TextView sureView;

    private final DislikeRightAdapter rightAdapter;
    /**
     * Set by setBlockLabel; while null the block pane never opens, and it is passed as is to
     * onBlockClick and onSubmit.
     */
    private LabelBean.ListV2Bean currentLabel;
    /**
     * Read from config once here; reaches the adapter only when setBlackList is called.
     */
    private String labelPrefix;

    private TextView dislikeView;
    private TextView reportView;
    private TextView favView;
    private TextView likeView;
    private TextView blockView;

    private final RelativeLayout blockLayout;
    private View favLine;
    private View blockLine;

    public ShortVideoPortraitMenuDialog(Activity context,
                                        boolean hideFav, boolean hideBlock) {
        super(context, true);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setContentView(R.layout.dialog_short_video_portrait_menu);

        primaryColor = ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830);
        textColor = ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);

        likeNormalIcon = ThemeResolver.getThemeResourceId(context, R.attr.pop_ic_like_nor);
        likeCheckIcon = ThemeResolver.getThemeResourceId(context, R.attr.pop_ic_like_check);
        collectNormalIcon = ThemeResolver.getThemeResourceId(context, R.attr.pop_ic_collect_nor);
        collectCheckIcon = ThemeResolver.getThemeResourceId(context, R.attr.pop_ic_collect_check);
        leftLayout = (LinearLayout) findViewById(R.id.ll_left);
        rightLayout = (LinearLayout) findViewById(R.id.ll_right);
        backView = (TextView) findViewById(R.id.tv_back);
        sureView = (TextView) findViewById(R.id.tv_sure);

        TextView tipView = (TextView) findViewById(R.id.tv_tip);
        RecyclerView rightRecyclerView = (RecyclerView) findViewById(R.id.recyclerView2);
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
        rightAdapter = new DislikeRightAdapter();
        rightRecyclerView.setAdapter(rightAdapter);
        // The adapter reports each change in the number of checked items back to
        // onItemCheckChanged.
        rightAdapter.setDislikeSelectListener(this);

        // The tip shows only when ConfigManager reports no auth cookie; this is checked once, at
        // construction.
        if (ConfigManager.hasAuthCookie()) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
        }

        labelPrefix = ConfigManager.getConfig().blacks.label_prefix;

        dislikeView = (TextView) findViewById(R.id.tv_dialog_dislike);
        reportView = (TextView) findViewById(R.id.tv_dialog_report);
        favView = (TextView) findViewById(R.id.tv_dialog_fav);
        likeView = (TextView) findViewById(R.id.tv_dialog_like);
        blockView = (TextView) findViewById(R.id.tv_dialog_block);
        blockLayout = (RelativeLayout) findViewById(R.id.rl_dialog_block);
        favLine = findViewById(R.id.v_line_fav);
        blockLine = findViewById(R.id.v_line_block);
        dislikeView.setOnClickListener(this);
        reportView.setOnClickListener(this);
        favView.setOnClickListener(this);
        likeView.setOnClickListener(this);

        blockLayout.setOnClickListener(this);
        backView.setOnClickListener(this);
        sureView.setOnClickListener(this);

        if (hideFav) {
            favLine.setVisibility(View.GONE);
            dislikeView.setVisibility(View.GONE);
        }

        // Both branches set visibility explicitly, so the block row does not depend on the
        // layout's default.
        if (hideBlock) {
            blockLine.setVisibility(View.GONE);
            blockLayout.setVisibility(View.GONE);
        } else {
            blockLine.setVisibility(View.VISIBLE);
            blockLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns early on an unchanged value so the drawable is not reset; otherwise stores it and
     * puts the matching icon on the left edge, where 0 for the other edges means no drawable
     * there.
     */
    public void setLiked(boolean liked) {
        if (PatchProxy.proxy(new Object[]{new Byte(liked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27386, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (liked == this.liked) {
            return;
        }
        this.liked = liked;
        int checkIcon = liked ? likeCheckIcon : likeNormalIcon;
        likeView.setCompoundDrawablesWithIntrinsicBounds(checkIcon, 0, 0, 0);
    }

    /**
     * Same pattern as setLiked, swapping the collect icon on the favorite entry.
     */
    public void setFavored(boolean favored) {
        if (PatchProxy.proxy(new Object[]{new Byte(favored ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27385, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (favored == this.favored) {
            return;
        }
        this.favored = favored;
        int checkIcon = favored ? collectCheckIcon : collectNormalIcon;
        favView.setCompoundDrawablesWithIntrinsicBounds(checkIcon, 0, 0, 0);
    }

    public int getPosition() {
        return position;
    }

    public boolean isFavored() {
        return favored;
    }

    public boolean isLiked() {
        return liked;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27387, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // Each of the four main actions notifies the listener first, if one is set, then
        // dismisses, so the callback runs while the dialog can still be queried through
        // getPosition, isLiked or isFavored.
        if (id == R.id.tv_dialog_dislike) {
            if (menuListener != null) {
                menuListener.onDislikeClick(this);
            }
            dismiss();
        } else if (id == R.id.tv_dialog_fav) {
            if (menuListener != null) {
                menuListener.onFavClick(this);
            }
            dismiss();
        } else if (id == R.id.tv_dialog_report) {
            if (menuListener != null) {
                menuListener.onReportClick(this);
            }
            dismiss();
        } else if (id == R.id.tv_dialog_like) {
            if (menuListener != null) {
                menuListener.onLikeClick(this);
            }
            dismiss();
        } else if (id == R.id.rl_dialog_block) {
            if (menuListener != null) {
                menuListener.onBlockClick(currentLabel);
            }
            showBlockList();
        } else if (id == R.id.tv_back) {
            // Back returns to the main pane and clears every checked item.
            showMainMenu();
        } else if (id == R.id.tv_sure) {
            // Confirm does not dismiss; the submit listener receives the dialog and can close it.
            submitSelection();
        }
    }

    /**
     * Resets the confirm button to its unchecked look and clears checks, so the label does not
     * keep a stale count such as "确定(2)".
     */
    private void showMainMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rightLayout.setVisibility(View.GONE);
        leftLayout.setVisibility(View.VISIBLE);
        sureView.setTextColor(textColor);
        sureView.setText("确定");
        rightAdapter.clearChecked();
    }

    /**
     * Builds one unchecked CheckBean per sub-label title, in order; two titles give two entries.
     * getSub_list must not return null, or the loop throws.
     */
    private void showBlockList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27388, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (currentLabel == null) {
            return;
        }
        ArrayList<String> subList = currentLabel.getSub_list();
        ArrayList<LabelBean.CheckBean> checkList = new ArrayList<>();
        for (int i = 0; i < subList.size(); i++) {
            LabelBean.CheckBean checkBean = new LabelBean.CheckBean();
            checkBean.setTitle(subList.get(i));
            checkList.add(checkBean);
        }

        // Only the color is reset here; the confirm text is whatever showMainMenu or
        // onItemCheckChanged last set.
        sureView.setTextColor(textColor);

        rightAdapter.setLabelBean(currentLabel);
        rightAdapter.setCheckList(checkList);

        rightLayout.setVisibility(View.VISIBLE);
        leftLayout.setVisibility(View.GONE);
    }

    private void submitSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27391, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing is sent when no submit listener is set or no title is checked.
        if (submitListener != null) {
            ArrayList<String> result = rightAdapter.getCheckedTitles();
            StringBuffer sb = new StringBuffer();
            // Commas go only between items: titles x, y and z give "x,y,z", and a single title x
            // gives "x".
            if (result != null && !result.isEmpty()) {
                int count = result.size();
                for (int i = 0; i < count; i++) {
                    sb.append(result.get(i));
                    if (i < count - 1) {
                        sb.append(",");
                    }
                }
                submitListener.onSubmit(currentLabel, sb.toString(), this);
            }
        }
    }

    /**
     * The label is stored even when null, but the block row text changes only for a non-null
     * label, so passing null leaves the previous title on screen.
     */
    public void setBlockLabel(LabelBean.ListV2Bean currentLabel) {
        if (PatchProxy.proxy(new Object[]{currentLabel}, this, changeQuickRedirect, false, 27389, new Class[]{LabelBean.ListV2Bean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.currentLabel = currentLabel;
        if (currentLabel != null) {
            blockView.setText(currentLabel.getTitle());
        }
    }

    /**
     * 配置不喜欢原因列表的适配器
     */
    public void setBlackList(ArrayList<LabelBean.ListV2Bean> blackList) {
        if (PatchProxy.proxy(new Object[]{blackList}, this, changeQuickRedirect, false, 27390, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Login state is read at each call, not cached from construction.
        boolean isLogin = ConfigManager.hasAuthCookie();
        rightAdapter.setLogin(isLogin);
        rightAdapter.setShowLoginHint(false);
        rightAdapter.setLabelPrefix(labelPrefix);
    }

    /**
     * 列表子项的点击事件
     */
    @Override
    public void onItemCheckChanged(int number, LabelBean.ListV2Bean listV2Bean) {
        if (PatchProxy.proxy(new Object[]{number, listV2Bean}, this, changeQuickRedirect, false, 27393, new Class[]{Integer.TYPE, LabelBean.ListV2Bean.class}, Void.TYPE).isSupported) {
            return;
        }
        // number is the checked count: 3 gives the primary color and "确定(3)"; 0 or less gives the
        // text color and plain "确定".
        if (number > 0) {
            sureView.setTextColor(primaryColor);
        } else {
            sureView.setTextColor(textColor);
        }
        if (number > 0) {
            String text = "确定(" + number + ")";
            sureView.setText(text);
        } else {
            sureView.setText("确定");
        }
    }

    /**
     * May stay null; every action checks it before calling.
     */
    public void setMenuActionListener(MenuActionListener menuListener) {
        this.menuListener = menuListener;
    }

    public interface MenuActionListener {
        void onDislikeClick(ShortVideoPortraitMenuDialog dialog);

        void onFavClick(ShortVideoPortraitMenuDialog dialog);

        void onReportClick(ShortVideoPortraitMenuDialog dialog);

        void onLikeClick(ShortVideoPortraitMenuDialog dialog);

        void onBlockClick(LabelBean.ListV2Bean currentLabel);
    }

    /**
     * Called only from submitSelection; with none set, confirming does nothing.
     */
    private OnSubmitListener submitListener;

    public void setOnSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public interface OnSubmitListener {
        /**
         * @param ids 选中的子标签，以逗号分隔
         */
        void onSubmit(LabelBean.ListV2Bean labelBean, String ids, ShortVideoPortraitMenuDialog dialog);
    }

}
