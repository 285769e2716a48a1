/*
 * Shows a refreshable list of ranked entries loaded from a URL passed in the launching intent, and
 * opens a page for a tapped entry. open puts the url and from extras into the intent, and
 * createDataSource hands the url to a GameMoreListDataSource. The base refresh activity feeds each
 * loaded GameMoreListEntity through extractItems into the adapter, and onDataLoaded copies the
 * entity's title into the title bar. A tap builds the target address from the loaded entity's
 * redirect template and the tapped item's id. Most methods first ask PatchProxy whether a patch
 * handles the call; when it reports isSupported, the method returns the patch's result instead of
 * running its own body.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.data.GameMoreListDataSource;
import com.valrilio.az.databinding.QuickBaseRefreshBinding;
import com.valrilio.az.entries.data.GameMoreListEntity;
import com.valrilio.az.ui.contollers.common.base.QuickBaseRefreshActivity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.views.CommonTitleBar;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GameMoreInformationActivity extends QuickBaseRefreshActivity<GameMoreListEntity.ListItem,GameMoreListEntity>{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts this screen. url selects the list to load; from is stored as an extra, but this class
     * reads only url back from the intent.
     */
    public static void open(Context context, String url,String from) {
        if (PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 8962, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, GameMoreInformationActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from", from);
        // A non-Activity context, such as an application context, has no task to start into, so
        // NEW_TASK is required there or startActivity fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8963, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The back icon is resolved from the current theme, and taps on list rows go to
        // openItemRedirect with the adapter position.
        binding.titlebar.setLeftIcon(ThemeResolver.getThemeDrawableOrNull(this, R.attr.def_ic_balckback_nor));
        binding.titlebar.setOnItemClickListener(new CommonTitleBar.OnTitleItemClickListener());

        adapter.setOnItemClickListener((adapter, holder, position) -> {
            if (PatchProxy.proxy(new Object[]{adapter, holder, new Integer(position)}, this, changeQuickRedirect, false, 8969, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            openItemRedirect(position);
        });

    }

    @Override
    public ISuperDataSource<GameMoreListEntity> createDataSource() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8965, new Class[0], ISuperDataSource.class);
        if (result.isSupported) {
            return (ISuperDataSource) result.result;
        }
        GameMoreListDataSource dataSource = new GameMoreListDataSource();
        if (getIntent() != null) {
            dataSource.setUrl(getIntent().getStringExtra("url"));
        }
        return dataSource;
    }

    @Override
    public List<GameMoreListEntity.ListItem> extractItems(GameMoreListEntity data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8966, new Class[]{GameMoreListEntity.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return data != null ? data.getList() : new ArrayList<>();
    }

    @Override
    public BaseViewHolder<GameMoreListEntity.ListItem> createViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8967, new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        return new BaseViewHolder<GameMoreListEntity.ListItem>(R.layout.adapter_game_more_inforamtion, parent) {
            @Override
            public void bindData(GameMoreListEntity.ListItem item, int position) {
                if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 8970, new Class[]{GameMoreListEntity.ListItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                ImageView ivLogo = getView(R.id.iv_logo);
                TextView tvTitle = getView(R.id.tv_title);
                TextView tvDesc = getView(R.id.tv_desc);
                TextView tvSeason = getView(R.id.tv_season);

                ImageLoader.loadImage(ivLogo, item.getLogo());
                tvTitle.setText(item.getName());
                tvDesc.setText(item.getRole_text());
                // The description view is GONE when the role text is null or empty, so rows
                // without it reserve no space for it.
                tvDesc.setVisibility(TextUtils.isEmpty(item.getRole_text()) ? View.GONE : View.VISIBLE);
                tvSeason.setText(item.getSeason());

            }
        };
    }

    @Override
    public void onDataLoaded(GameMoreListEntity data, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8968, new Class[]{GameMoreListEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onDataLoaded(data, isRefresh);
        binding.titlebar.setCenterText(data.getTitle());
    }

    @Override
    public void onRefreshDone() {

    }

    /**
     * Redirect settings live on the whole loaded page, not on the row. The page's redirect is a
     * template, and redirect_type says which placeholder to swap. For example, type team with the
     * template detail?id=teamId and an item id of 12 gives detail?id=12; any other type uses the
     * template unchanged.
     */
    private void openItemRedirect(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8964, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        GameMoreListEntity data = adapter.getData();
        GameMoreListEntity.ListItem item = extractItems(data).get(position);
        // With no loaded page, or an empty redirect template, there is nowhere to go, so the tap
        // is ignored.
        if (data == null || TextUtils.isEmpty(data.getRedirect())) {
            return;
        }
        String type = data.getRedirect_type();
        String url = data.getRedirect();
        // Substitute the placeholder in the redirect template with the clicked item's id
        if (TextUtils.equals(type, "player")) {
            url = url.replace("playerId", item.getId());
        }
        else if (TextUtils.equals(type, "team")) {
            url = url.replace("teamId", item.getId());
        }

        // An address that maps to an in-app screen opens that screen; only when openLocalPage
        // returns false does the call fall back to the web view.
        if (!WebToAppPage.openLocalPage(this,url,getFrom())) {
            WebActivity.open(this, url,getFrom());
        }



    }
    /**
     * Fixed source label passed with every page opened from this list.
     */
    private String getFrom() {
        return "榜单排名_资料";
    }
}
