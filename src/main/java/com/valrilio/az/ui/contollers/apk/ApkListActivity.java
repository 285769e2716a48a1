/*
 * Shows a pull-to-refresh list of downloadable app entries and opens a tapped entry's URL in
 * WebActivity, passing .apk as the only download format. onCreate creates a DownloadHelper and
 * binds its service before building the adapter that takes it. It then wires the list helper to an
 * ApkListDataSource and starts the first load, and onDestroy releases the same helper. The item
 * listener reads rows back from the helper's adapter, so it depends on data loaded through that
 * helper. Each method first offers the call to Robust's PatchProxy and skips its own body when a
 * patch handles it.
 */
package com.valrilio.az.ui.contollers.apk;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.net.apk.ApkListDataSource;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.ad.ApkItem;
import com.valrilio.az.ui.adapters.ApkListAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class ApkListActivity extends BaseActivity {

    /**
     * Owns the adapter and the data source; the click listener reads loaded rows from its adapter.
     */
    private ListMvcHelper<List<ApkItem>> apkListController;
    private View backButton;
    /**
     * Created and bound in onCreate, shared with the adapter for its rows, released in onDestroy.
     */
    private DownloadHelper downloadService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a Robust patch supports this call, the patch runs instead and the rest of the
        // method is skipped; the same check opens every method here.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5602, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pullrefresh);
        backButton = findViewById(R.id.back_imageButton);
        TextView title = ((TextView) findViewById(R.id.title_textView));
        title.setText(getString(R.string.title_adlist));
        PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pulltofrefreshlistview);
        // The helper must exist before the adapter is built, since ApkListAdapter receives it;
        // binding starts here and pairs with release in onDestroy.
        downloadService = new DownloadHelper(getApplicationContext());
        downloadService.doBindService();
        apkListController = MvcHelperFactory.createListHelper(pullToRefreshListView);
        apkListController.setAdapter(new ApkListAdapter(getLayoutInflater(), downloadService));
        apkListController.setDataSource(new ApkListDataSource());
        // Starts the first load at once; without it the list stays empty until the user pulls to
        // refresh.
        apkListController.refresh();
        pullToRefreshListView.setOnItemClickListener(itemClickListener);

        ListView refreshableView = pullToRefreshListView.getRefreshableView();
        // Clears the default divider first; the theme lookup below can return null, and then the
        // list keeps no divider.
        refreshableView.setDivider(null);
        Drawable divider = ThemeResolver.getThemeDrawableOrNull(this, R.attr.listview_divider_inset);
        refreshableView.setDivider(divider);
        backButton.setOnClickListener(backClickListener);
        // Records a page view each time the activity is created, recreation included.
        EventTracker.trackEvent(getApplicationContext(), "page_AdListActivity");
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5604, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        downloadService.release();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 5605, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Position leaves out the list's header rows; the load-more footer's row has no item.
            List data = (List) apkListController.getAdapter().getData();
            // Example: with 10 loaded items, a tap reported at position 10 or higher is ignored
            // instead of making data.get throw.
            if (position >= data.size()) {
                return;
            }
            ApkItem item = (ApkItem) data.get(position);
            WebParameter webParameter = new WebParameter(item.getUrl());
            webParameter.setDownloadFormat(new String[]{".apk"});
            Intent intent = new Intent(getApplicationContext(), WebActivity.class);
            // WebParameter travels as an intent extra, so it has to be Parcelable or Serializable
            // for this putExtra call to compile.
            intent.putExtra("web_parameter", webParameter);
            startActivity(intent);
        }
    };


    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5606, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // In this class the listener is attached only to backButton, so every click it
            // receives here passes this check.
            if (v == backButton) {
                finish();
            }
        }
    };

    @Override
    public Statistics onStatistics() {
        // As in the void methods, a supported patch supplies the Statistics object directly.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5603, new Class[0], Statistics.class);
        if (proxyResult.isSupported) {
            return (Statistics) proxyResult.result;
        }
        // Pairs a fixed category label with the same title string shown in the header.
        return new Statistics("\u5176\u4ed6\u754c\u9762", getString(R.string.title_adlist));
    }

    /**
     * Static hook read by every PatchProxy.proxy call in this class, including those in the two
     * anonymous listeners, which resolve it to this outer field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
