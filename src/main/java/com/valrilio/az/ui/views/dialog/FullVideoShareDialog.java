/*
 * Shows a full-height share panel at the end edge of the screen, with share targets in a
 * three-column grid. Tapping a target passes that item's type to a private ToolDialogFragment and
 * closes the dialog. That fragment is created together with the dialog and holds all share state.
 * The public setters only forward share data, statistics parameters and share info into it, so
 * callers set them before a tap. onCreate builds the layout, the grid and the window attributes,
 * then runs the empty initData hook.
 */
package com.valrilio.az.ui.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.HFAdapter;
import com.nordemex.dialog.ZBUIBaseDialog;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.tool.ShareInfoProvider;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.app.utils.ActivityUtils;

/**
 * FullVideoShareDialog
 *
 */
public class FullVideoShareDialog extends ZBUIBaseDialog implements HFAdapter.OnItemClickListener {
    /**
     * When this static redirect is set, the PatchProxy check at the top of each method may answer
     * in place of the method body; each call passes its own distinct constant.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;
    private BaseRecyclerViewAdapter<ToolDialogFragment.ToolItemType, ViewHolder> adapter;
    /**
     * Created with the dialog, so the setters below work even before the dialog is shown or built;
     * onItemClick later acts on whatever they stored here.
     */
    private ToolDialogFragment toolDialogFragment = new ToolDialogFragment();

    /**
     * @param context 上下文
     */
    public FullVideoShareDialog(Context context) {
        super(context, R.style.Land_Transparent_Dialog);
        // The fragment is created with new and not shown here, so it is given the activity behind
        // the dialog's context to work from.
        toolDialogFragment.setFallbackActivity(ActivityUtils.getActivity(context));
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30808, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // setContentView has to come first, because findViewById on the next line looks in this
        // layout.
        setContentView(R.layout.dialog_landscape_video_share);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        // Three share targets per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The anonymous adapter only creates holders; ViewHolder.bindData fills each cell.
        adapter = new BaseRecyclerViewAdapter<ToolDialogFragment.ToolItemType, ViewHolder>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 30813, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (proxyResult.isSupported) {
                    return (BaseViewHolder) proxyResult.result;
                }
                return new ViewHolder(R.layout.adapter_video_share, parent);
            }
        };
        // Grid taps are routed to this dialog's onItemClick.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        //设置为全画面视频
        Window window = getWindow();
        // getWindow can return null, so all window styling is skipped in that case.
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            View decorView = window.getDecorView();
            //隐藏导航栏
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Full window height combined with END gravity makes the dialog a side panel along the
            // trailing edge instead of a centred box.
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            //弹窗place
            wlp.gravity = Gravity.END;
            // The attributes object is edited as a local copy, so it must be written back for the
            // height and gravity to apply.
            window.setAttributes(wlp);
        }
    }

    /**
     * @param type 分享类型
     * @param title 分享标题
     * @param content 分享内容
     * @param url 分享url
     * @param icon 分享icon url
     */
    public void setShareData(int type, String title, String content, String url, String icon) {
        // Forwards the share payload unchanged to the fragment, which performs the share when an
        // item is tapped.
        if (PatchProxy.proxy(new Object[]{new Integer(type), title, content, url, icon}, this, changeQuickRedirect, false, 30810, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ToolDialogFragment toolDialogFragment = this.toolDialogFragment;
        if (toolDialogFragment != null) {
            toolDialogFragment.setShareData(type, title, content, url, icon);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30807, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // super.onCreate runs before initView, and initData runs after it, so any data setup finds
        // the grid and adapter already built.
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    public void initData() {
    }

    @Override
    public void onItemClick(HFAdapter parent, RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{parent, holder, new Integer(position)}, this, changeQuickRedirect, false, 30809, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The position indexes straight into the adapter's data list, so that list must still
        // match what is on screen.
        ToolDialogFragment.ToolItemType toolItemType = this.adapter.getDataList().get(position);
        // Only the item's type is passed on; the icon and label views are null because this grid
        // has no views for the fragment to update.
        this.toolDialogFragment.onToolItemClick(toolItemType.type, (ImageView) null, (TextView) null);
        // The panel closes after every tap, whatever the fragment did with it.
        dismiss();
    }

    public void setStatisticsParams(StatisticsParams statisticsParams) {
        if (PatchProxy.proxy(new Object[]{statisticsParams}, this, changeQuickRedirect, false, 30811, new Class[]{StatisticsParams.class}, Void.TYPE).isSupported) {
            return;
        }
        ToolDialogFragment toolDialogFragment = this.toolDialogFragment;
        if (toolDialogFragment != null) {
            toolDialogFragment.setStatisticsParams(statisticsParams);
        }
    }

    /**
     * Renders one share target from its icon resource id and its name; the layout must contain
     * iv_icon and tv_name.
     */
    public static class ViewHolder extends BaseViewHolder<ToolDialogFragment.ToolItemType> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ViewHolder(int layoutResId, ViewGroup parent) {
            super(layoutResId, parent);
        }

        @Override
        public void bindData(ToolDialogFragment.ToolItemType bean, int position) {
            if (PatchProxy.proxy(new Object[]{bean, new Integer(position)}, this, changeQuickRedirect, false, 30814, new Class[]{ToolDialogFragment.ToolItemType.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            ImageView imageView = (ImageView) getView(R.id.iv_icon);
            TextView textView = (TextView) getView(R.id.tv_name);
            imageView.setImageResource(bean.resId);
            textView.setText(bean.name);
        }
    }

    /**
     * Forwards the icon id and the provider to the fragment's setShareInfo.
     */
    public void setShareListener(int iconId, ShareInfoProvider provider) {
        if (PatchProxy.proxy(new Object[]{new Integer(iconId), provider}, this, changeQuickRedirect, false, 30812, new Class[]{Integer.TYPE, ShareInfoProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        ToolDialogFragment toolDialogFragment = this.toolDialogFragment;
        if (toolDialogFragment != null) {
            toolDialogFragment.setShareInfo(iconId, provider);
        }
    }
}
