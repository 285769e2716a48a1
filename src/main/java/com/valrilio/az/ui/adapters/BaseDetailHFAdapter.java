/*
 * Adapts a detail page's discussion data into a sectioned RecyclerView list and handles voting,
 * paging, highlighting and sharing for its rows. The sections are hot comments, latest comments,
 * reply children, an optional related-equipment section and an empty placeholder. Subclasses
 * supply the data through getDetailData, getEquipmentList and isLoaded, and every count, title and
 * item lookup reads those afresh on each call. rebuildSections keeps only the section types that
 * currently have rows, and each notify*HF override runs it before passing the change on. Votes go
 * through supportOrOppose: an optimistic check toggle, a background vote request, id lists
 * persisted in SharedPreferences, and a local broadcast that each adapter instance (this one
 * included) applies through its receiver. Older comments arrive page by page through
 * LoadDiscussTask, and cancelRequests must be called at teardown to unregister the receiver and
 * cancel pending vote and share requests.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.IdListStorage;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.biz.net.detail.DetailHttpRequest;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.ShareDiscussImgEntity;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.equipment.EquipmentItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.bbs.SupportOpposeActionManager;
import com.valrilio.az.ui.contollers.detail.AdapterProvider;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.detail.SupportOpposeIconCache;
import com.valrilio.az.ui.contollers.detail.report.ReportLauncher;
import com.valrilio.az.ui.contollers.detail.view.ExpandableDiscussBeanView;
import com.valrilio.az.ui.contollers.detail.view.ShortVideoDiscussBeanView;
import com.valrilio.az.ui.contollers.equipment.action.EquipmentActionHelper;
import com.valrilio.az.ui.contollers.equipment.action.EquipmentListUtils;
import com.valrilio.az.ui.contollers.menu.PreviewVideoActivity;
import com.valrilio.az.ui.views.ChatMenuPopup;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.news.RecyclerViewUtils;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public abstract class BaseDetailHFAdapter<T> extends BaseSectionedHFAdapter<T> implements AdapterProvider {
    /**
     * Shared hook for PatchProxy: every proxied method first passes its arguments here, and when
     * the returned result reports isSupported the method returns that result, or just returns,
     * instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Section-type constants double as RecyclerView view types, because getSectionItemViewType
     * returns the section's type and onCreateSectionItemViewHolder switches on these same values.
     */
    public static final int SECTION_HEADER = -4097;
    public static final int SECTION_DISCUSS = 0x1001;
    public static final int SECTION_DISCUSS_EMPTY = 0x1003;
    public static final int SECTION_HOT_DISCUSS = 0x1000;
    public static final int DISCUSS_MAX_COUNT = 10;
    /**
     * Action of the local broadcast sent after a successful vote; its extras are item_id,
     * item_support, item_oppose, isSupport and isOppose, which the receiver below reads back.
     */
    public static final String SUPPORT_OPPOSE_CHANGE_ACTION = "support_oppose_change";
    /**
     * Key inserted into the page URL built by fetchPage; it is not assigned in this class, so it
     * must be set before loadNextPage is used.
     */
    protected String cacheKey;
    public String type;
    /**
     * Paging state for the latest-comments list (root_num, pageno, all_num). It is not assigned in
     * this class, and while it is null loadNextPage does nothing and no row gets the more-comments
     * flag.
     */
    protected Discuss.Info discussInfo;
    private Activity activity;
    /**
     * In share mode the section header titles are hidden and discussion views are built with the
     * share flag, which also goes to their constructors.
     */
    protected boolean shareMode;
    /**
     * Upper bound on rows shown in the latest-comments section; it defaults to Integer.MAX_VALUE,
     * and when it truncates the list hasMoreDiscuss turns true and the discuss footer is shown.
     */
    private int sectionLimit;
    public static final int SECTION_RELATION = 0x1002;
    public static final int SECTION_DISCUSS_CHILD = 0x1004;
    /**
     * Called from a field initializer, so an override of getSupportedSectionTypes in a subclass
     * runs before that subclass's own fields are set and must not rely on them. The order of the
     * array is the order in which sections appear.
     */
    private int[] sectionTypes = getSupportedSectionTypes();
    private boolean enabled = true;

    /**
     * Ordered list of the section types that currently have rows. It starts as every supported
     * type and is replaced by rebuildSections, which drops types whose count is zero. This
     * declaration must stay after sectionTypes, because its initializer block reads that array.
     */
    private List<Integer> sectionList = new LinkedList<Integer>() {
        {
            for (int segment : sectionTypes) {
                add(segment);
            }
        }
    };
    private DetailHttpRequest api;
    /**
     * Store that reads and writes the persisted lists of ids the user has voted up or down, using
     * the prefs below.
     */
    private IdListStorage userManager;
    private SharedPreferences prefs;
    /**
     * In-memory copies of the up-voted and down-voted ids, loaded once in the constructor and
     * written back after each successful vote; applySupportState uses them to mark freshly loaded
     * beans.
     */
    private List<String> supportedIds;
    private List<String> opposedIds;
    public DetailAdapter.SupportOpposeListener supportListener;
    private DisableStepListener disableStepListener;
    private LocalBroadcastManager broadcastManager;
    /**
     * The single vote request in flight; starting a new vote cancels this one if it has not
     * finished, so at most one vote task runs per adapter.
     */
    private AsyncTask<?, ?, ?> m_supportTask;

    /**
     * Updates vote widgets for a bean, both for rows found in the RecyclerView and for the clicked
     * view after a vote response.
     */
    private final SupportOpposeActionManager highlighter = new SupportOpposeActionManager();

    /**
     * Text scale applied to discussion and equipment titles at bind time; loadFontScale refreshes
     * it from the saved font-size setting.
     */
    protected float fontScale = 1;
    private String m_sourceTag;
    /**
     * Applies vote changes broadcast by any adapter, this one included, to matching beans in this
     * adapter's data so separate lists showing the same comment stay in step.
     */
    private BroadcastReceiver supportOpposeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 3146, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // The counts arrive as strings and are copied as is; a missing extra leaves the field
            // null, and a missing flag reads as false.
            String id = intent.getStringExtra("item_id");
            String support = intent.getStringExtra("item_support");
            String oppose = intent.getStringExtra("item_oppose");
            boolean isSupport = intent.getBooleanExtra("isSupport", false);
            boolean isOppose = intent.getBooleanExtra("isOppose", false);
            if (TextUtils.isEmpty(id))
                return;
            // Without loaded detail data there are no beans to update, so the broadcast is
            // ignored.
            DetailData data = getDetailData();
            if (data == null)
                return;

            // Searches the latest list and then the hot list separately. In each list the loop
            // stops at the first top-level bean whose id matches or whose direct children contain
            // the id, and the row for that top-level bean is refreshed.
            if (data.getDiscussBeans() != null) {
                for (DiscussBean bean : data.getDiscussBeans()) {
                    if (id.equals(bean.id)) {
                        bean.hasUp = isSupport;
                        bean.hasDown = isOppose;
                        bean.up = support;
                        bean.down = oppose;
                        highlighter.notifyItemForData(recyclerView, BaseDetailHFAdapter.this, bean);
                        break;
                    }
                    // updateDiscussState looks at direct children only, so a reply nested deeper
                    // than one level is not updated here.
                    if (bean.children != null && updateDiscussState(bean.children, id, support, oppose, isSupport, isOppose)) {
                        highlighter.notifyItemForData(recyclerView, BaseDetailHFAdapter.this, bean);
                        break;
                    }
                }
            }

            if (data.getHotDiscussBeans() != null) {
                for (DiscussBean bean : data.getHotDiscussBeans()) {
                    if (id.equals(bean.id)) {
                        bean.hasUp = isSupport;
                        bean.hasDown = isOppose;
                        bean.up = support;
                        bean.down = oppose;
                        highlighter.notifyItemForData(recyclerView, BaseDetailHFAdapter.this, bean);
                        break;
                    }
                    if (bean.children != null && updateDiscussState(bean.children, id, support, oppose, isSupport, isOppose)) {
                        highlighter.notifyItemForData(recyclerView, BaseDetailHFAdapter.this, bean);
                        break;
                    }
                }
            }
        }
    };
    private DiscussListHelper m_discussPresenter;
    private BlacklistDao m_discussDao;
    /**
     * True while a comment chosen by scrollToDiscussAt still waits to be flashed; it is cleared by
     * the highlight callbacks, so the flash happens once rather than on every rebind.
     */
    protected boolean highlightPending;
    /**
     * Runnable form of a full refresh, suitable for posting to a view or handler; it goes through
     * notifyDataSetChangedHF, so the sections are rebuilt first.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3147, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            notifyDataSetChangedHF();
        }
    };
    /**
     * List this adapter fills; it is used to find rows to refresh after vote broadcasts and is
     * passed to the discussion helper.
     */
    private RecyclerView recyclerView;

    /**
     * Delegates to the base constructor first, which sets sectionLimit to Integer.MAX_VALUE, and
     * then overwrites that with the given limit.
     */
    public BaseDetailHFAdapter(Activity activity, int sectionLimit, RecyclerView recyclerView) {
        this(activity, recyclerView);
        this.sectionLimit = sectionLimit;
    }

    public BaseDetailHFAdapter(Activity activity, boolean shareMode, RecyclerView recyclerView) {
        this(activity, recyclerView);
        this.shareMode = shareMode;
    }

    /**
     * Base constructor: loads the persisted vote ids, registers the vote receiver (which
     * cancelRequests must later unregister), and creates the blacklist store and discussion
     * helper. It also switches off item animations on the list and reads the font scale.
     */
    public BaseDetailHFAdapter(Activity activity, RecyclerView recyclerView) {
        sectionLimit = Integer.MAX_VALUE;
        this.activity = activity;
        new Discuss().setList(new ArrayList<DiscussBean>());
        api = new DetailHttpRequest(activity);
        userManager = IdListStorage.getInstance();
        // Vote ids live in a private SharedPreferences file named DetailAdapter_soo, shared by
        // every instance.
        prefs = activity.getSharedPreferences("DetailAdapter_soo", Context.MODE_PRIVATE);
        supportedIds = userManager.readSupportIds(prefs);
        opposedIds = userManager.readOpposeIds(prefs);
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        broadcastManager.registerReceiver(supportOpposeReceiver, new IntentFilter(SUPPORT_OPPOSE_CHANGE_ACTION));
        m_discussDao = new BlacklistDao(activity);
        this.recyclerView = recyclerView;
        m_discussPresenter = new DiscussListHelper(m_discussDao, recyclerView);
        // The default listener answers true, so isDisableStep is true until a caller installs
        // another listener through setDisableStepListener.
        setDisableStepListener(new DisableStepListener() {
            @Override
            public boolean isDisableStep() {
                return true;
            }
        });
        RecyclerViewUtils.disableItemAnimations(recyclerView);
        loadFontScale();
    }

    public boolean isShareMode() {
        return shareMode;
    }

    @Override
    @LayoutRes
    public int getHeaderLayoutId() {
        return R.layout.item_head_recyclerview;
    }

    @Override
    @IdRes
    public int getHeaderTextViewId() {
        return R.id.tv_item_head;
    }

    /**
     * Default section order is hot, latest, empty placeholder, then reply children; the
     * related-equipment section appears only for subclasses that add SECTION_RELATION here.
     */
    public int[] getSupportedSectionTypes() {
        return new int[]{SECTION_HOT_DISCUSS, SECTION_DISCUSS, SECTION_DISCUSS_EMPTY, SECTION_DISCUSS_CHILD};
    }

    /**
     * The view type is the section's type constant, so every row in one section shares a holder
     * type regardless of contentPosition.
     */
    @Override
    public int getSectionItemViewType(int sectionPosition, int contentPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sectionPosition, contentPosition}, this, changeQuickRedirect, false, 3078, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getSectionType(sectionPosition);
    }

    /**
     * Passed to each discussion view at bind time; it is false when no listener is set.
     */
    @Override
    public boolean isDisableStep() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3108, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return disableStepListener != null && disableStepListener.isDisableStep();
    }

    /**
     * Reports whether any section has a row. The empty placeholder is skipped while
     * isEmptySectionEnabled is true, so a list showing only that placeholder still counts as
     * empty.
     */
    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3081, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        int n = getNumberOfSections();
        for (int i = 0; i < n; i++) {
            final int sectionType = getSectionType(i);
            if (isEmptySectionEnabled() && sectionType == SECTION_DISCUSS_EMPTY) {
                continue;
            }
            if (getItemCountInSection(i) > 0) {
                return false;
            }
        }
        return true;
    }


    /**
     * Hot and latest titles are their totals as text, with an empty string for a total of zero;
     * relation and empty sections get an empty string, and any other type, reply children
     * included, gets null.
     */
    @Override
    public String getSectionTitle(int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{section}, this, changeQuickRedirect, false, 3076, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int type = getSectionType(section);
        int total = getSectionTotal(type);
        switch (type) {
            case SECTION_HOT_DISCUSS:
                return new StringBuilder().append("").append(total != 0 ? total : "").toString();
            case SECTION_DISCUSS:
                return new StringBuilder().append("").append(total != 0 ? total : "").toString();
            case SECTION_RELATION:
                return "";
            case SECTION_DISCUSS_EMPTY:
                return "";
            default:
                break;
        }
        return null;
    }

    /**
     * Position of a section type among the sections currently shown, or -1 when that type has no
     * rows after the last rebuild.
     */
    public int indexOfSection(int segment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{segment}, this, changeQuickRedirect, false, 3074, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return sectionList.indexOf(segment);
    }

    /**
     * An index outside the current section list yields 0, which matches none of the section
     * constants, so callers fall to their default branches.
     */
    public int getSectionType(int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{section}, this, changeQuickRedirect, false, 3073, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (section < 0 || section >= sectionList.size())
            return 0;
        return sectionList.get(section);
    }

    /**
     * Returns the bean for a row. It expects getDetailData to be non-null and the position to be
     * in range for the hot and latest lists; reply children yield null when that list is empty,
     * and other sections always yield null.
     */
    public Object getSectionItem(int section, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{section, position}, this, changeQuickRedirect, false, 3106, new Class[]{Integer.TYPE, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        DetailData data = getDetailData();
        switch (getSectionType(section)) {
            case SECTION_HOT_DISCUSS:
                return data.getHotDiscussBeans().get(position);
            case SECTION_DISCUSS:
                return data.getDiscussBeans().get(position);
            case SECTION_DISCUSS_CHILD:
                return !CollectionUtils.isEmpty(data.getDetailChild()) ? data.getDetailChild().get(position) : null;
            default:
                return null;
        }
    }

    /**
     * Row count per section type, read from the current data. The detail data must be non-null;
     * the equipment list may be null.
     */
    private int getSectionCount(int sectionType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sectionType}, this, changeQuickRedirect, false, 3080, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        DetailData data = getDetailData();
        List<EquipmentItem> equipList = getEquipmentList();
        switch (sectionType) {
            case SECTION_HOT_DISCUSS:
                return data.getHotDiscussBeans() != null ? data.getHotDiscussBeans().size() : 0;
            case SECTION_DISCUSS:
                // Example: with 25 beans and a sectionLimit of 10, this section shows 10 rows and
                // hasMoreDiscuss returns true.
                return Math.min(sectionLimit, getDiscussCount());
            case SECTION_RELATION:
                return equipList != null ? equipList.size() : 0;
            case SECTION_DISCUSS_EMPTY:
                // The placeholder is a single row shown only after loading, when both the latest
                // and hot lists are empty; before isLoaded is true it has no row, so it cannot
                // appear during the first load.
                return isLoaded() && getDiscussCount() == 0 && ((data.getHotDiscussBeans() == null || data.getHotDiscussBeans().isEmpty())) ? 1 : 0;
            case SECTION_DISCUSS_CHILD:
                return data.getDetailChild() != null ? data.getDetailChild().size() : 0;
            default:
                break;
        }
        return 0;
    }

    /**
     * Server-side comment total (all_num), not the number of rows shown.
     */
    public int getDiscussTotal() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3083, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getSectionTotal(SECTION_DISCUSS);
    }

    /**
     * Hot total is the number of hot beans held. Latest total is all_num from the discuss info,
     * which is 0 when the data, the discuss entity or its info is missing; other types give 0.
     */
    private int getSectionTotal(int sectionType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sectionType}, this, changeQuickRedirect, false, 3082, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        switch (sectionType) {
            case SECTION_HOT_DISCUSS:
                return getSectionCount(sectionType);
            case SECTION_DISCUSS:
                Discuss.Info info = null;
                DetailData data = getDetailData();
                if (data != null && data.getDiscuss() != null) {
                    info = data.getDiscuss().getInfo();
                }
                return info != null ? info.all_num : 0;
            default:
                return 0;
        }
    }

    /**
     * Maps the section index to its type before counting, so counts follow the current section
     * order set by rebuildSections.
     */
    @Override
    public int getItemCountInSection(int segment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{segment}, this, changeQuickRedirect, false, 3079, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getSectionCount(getSectionType(segment));
    }

    /**
     * Count of sections that currently have rows, as left by the last rebuildSections call.
     */
    @Override
    public int getNumberOfSections() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3077, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return sectionList.size();
    }

    /**
     * 移除本地添加的讨论
     */
    public void removeLocalDiscuss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resets the local counter and rebuilds the list with only the beans not flagged isLocal;
        // the detail data and its discuss entity must be non-null.
        localCount = 0;
        List<DiscussBean> discussBeans = getDetailData().getDiscuss().getList();
        List<DiscussBean> remotes = new ArrayList<>();
        for (DiscussBean self : discussBeans) {
            if (!self.isLocal)
                remotes.add(self);
        }
        getDetailData().getDiscuss().setList(remotes);
    }

    /**
     * Number of locally added comments at the top of the latest list; the row at this index, the
     * first one after them, is the one that may carry the more-comments flag.
     */
    protected int localCount = 0;

    /** List position, the adapter's own headers included, of an item in a section. */
    public int getAbsolutePosition(int section, int index) {
        // Example: with 1 adapter header, a section starting at 5 that has a header row, and index
        // 0, the result is 1 + 5 + 1 + 0 = 7.
        return getHeadSize() + getSectionStartPosition(section) + (hasHeaderInSection(section) ? 1 : 0) + index;
    }

    /**
     * 在讨论列表顶部加入本地讨论，返回其位置，没有讨论数据时返回-1
     */
    public int addLocalDiscuss(DiscussBean discuss) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{discuss}, this, changeQuickRedirect, false, 3089, new Class[]{DiscussBean.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // getDetailData must be non-null here; a null discuss entity leaves the data unchanged and
        // returns -1, though the list is still refreshed.
        Discuss discussEntity = getDetailData().getDiscuss();
        int position = -1;
        if (discussEntity != null) {
            List<DiscussBean> discussBeans = discussEntity.getList();
            if (discussBeans == null) {
                discussBeans = new ArrayList<>();
                discussEntity.setList(discussBeans);
            }
            // Raises both the local counter and the discuss total before inserting at index 0, so
            // the new comment is first and the count methods already reflect it.
            localCount++;
            discussEntity.addAllNum();
            discussBeans.add(0, discuss);
            // Rebuilds before looking up the section so that a latest section that had no rows
            // until now is found and its position computed.
            rebuildSections();
            int localDiscussIndex = indexOfSection(SECTION_DISCUSS);
            if (localDiscussIndex != -1) {
                position = getAbsolutePosition(localDiscussIndex, 0);
            }
        }
        // A full refresh rather than an insert notification, since adding the first comment can
        // add a section and header and remove the empty placeholder.
        notifyDataSetChangedHF();

        return position;
    }

    /**
     * Every notify*HF override rebuilds the section list first, so getNumberOfSections and
     * getItemCountInSection describe the current data before the notification is passed on.
     */
    @Override
    public void notifyDataSetChangedHF() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3116, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rebuildSections();
        super.notifyDataSetChangedHF();
    }

    @Override
    public void notifyItemChangedHF(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 3112, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        rebuildSections();
        super.notifyItemChangedHF(position);
    }

    @Override
    public void notifyItemInsertedHF(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 3115, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        rebuildSections();
        super.notifyItemInsertedHF(position);
    }

    @Override
    public void notifyItemMovedHF(int fromPosition, int toPosition) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(fromPosition), Integer.valueOf(toPosition)}, this, changeQuickRedirect, false, 3111, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        rebuildSections();
        super.notifyItemMovedHF(fromPosition, toPosition);
    }

    @Override
    public void notifyItemRangeChangedHF(int positionStart, int itemCount) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}, this, changeQuickRedirect, false, 3113, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        rebuildSections();
        super.notifyItemRangeChangedHF(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeInsertedHF(int positionStart, int itemCount) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}, this, changeQuickRedirect, false, 3109, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        rebuildSections();
        super.notifyItemRangeInsertedHF(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeRemovedHF(int positionStart, int itemCount) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}, this, changeQuickRedirect, false, 3114, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        rebuildSections();
        super.notifyItemRangeRemovedHF(positionStart, itemCount);
    }

    @Override
    public void notifyItemRemovedHF(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 3110, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        rebuildSections();
        super.notifyItemRemovedHF(position);
    }

    /**
     * Keeps the supported types in their declared order and drops those with no rows. The new list
     * is built completely before sectionList is cleared, so sectionList is never left half filled
     * if a count call throws.
     */
    private void rebuildSections() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<Integer> types = new LinkedList<>();
        for (int sectionType : sectionTypes) {
            final int count = getSectionCount(sectionType);
            if (count != 0) {
                types.add(sectionType);
            }
        }
        sectionList.clear();
        sectionList.addAll(types);
    }

    /**
     * All section footers use the same layout and holder class, which
     * onBindSectionFooterViewHolder relies on when it casts the holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(section)}, this, changeQuickRedirect, false, 3095, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_recyclerview_discuss_foot, parent, false);
        return new EquipmentFootHolder(view);
    }

    /**
     * The parameter is compared with section-type constants, matching the view type returned by
     * getSectionItemViewType; an unknown type yields a null holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateSectionItemViewHolder(ViewGroup parent, int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(section)}, this, changeQuickRedirect, false, 3085, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        RecyclerView.ViewHolder holder = null;
        switch (section) {
            case SECTION_HOT_DISCUSS:
            case SECTION_DISCUSS:
            case SECTION_DISCUSS_CHILD:
                holder = createDiscussHolder(parent);
                break;
            case SECTION_RELATION:
                holder = createEquipmentHolder(parent);
                break;
            case SECTION_DISCUSS_EMPTY:
                holder = createEmptyHolder(parent);
                break;
            default:
                break;

        }
        return holder;
    }

    /**
     * Hot, latest and reply rows share this holder. The expandable flag and supportOpposeParam are
     * read when the view is created, so both setters must be called before the list creates its
     * first holders to take effect.
     */
    private RecyclerView.ViewHolder createDiscussHolder(ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 3086, new Class[]{ViewGroup.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        final ShortVideoDiscussBeanView discussView;
        if (expandable) {
            discussView = new ExpandableDiscussBeanView(activity, shareMode, supportOpposeParam, m_discussPresenter);
        } else {
            discussView = new ShortVideoDiscussBeanView(activity, shareMode, supportOpposeParam);
        }
        return new DiscussHolder(discussView);
    }

    private RecyclerView.ViewHolder createEquipmentHolder(ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 3087, new Class[]{ViewGroup.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return new EquipmentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_home, parent, false), getStatPage());
    }

    /**
     * The placeholder row has no data to bind, so a plain ViewHolder subclass over the inflated
     * layout is enough.
     */
    private RecyclerView.ViewHolder createEmptyHolder(ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 3088, new Class[]{ViewGroup.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_discuss_load_empty, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Equipment headers get a themed gradient background; all other headers get the themed plain
     * background, and their title is hidden in share mode.
     */
    @Override
    public void onBindSectionHeaderViewHolder(BaseSectionedHFAdapter.HeaderViewHolder holder, int section) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(section)}, this, changeQuickRedirect, false, 3094, new Class[]{BaseSectionedHFAdapter.HeaderViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindSectionHeaderViewHolder(holder, section);

        if (getSectionType(section) == SECTION_RELATION) {
            holder.itemView.setBackgroundResource(ThemeResolver.getThemeResourceId(activity, R.attr.bg_gradual_equipment_header));
        } else {
            if (shareMode) {
                holder.titleView.setVisibility(View.GONE);
            }
            holder.itemView.setBackgroundResource(ThemeResolver.getThemeResourceId(activity, R.attr.bg_color_ffffff_252525));
        }

    }

    /**
     * Only the latest-comments footer is configured; footers of other sections keep whatever state
     * they were inflated or recycled with.
     */
    @Override
    public void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(section)}, this, changeQuickRedirect, false, 3093, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getSectionType(section) == SECTION_DISCUSS) {
            final EquipmentFootHolder imageHolder = (EquipmentFootHolder) holder;
            // The footer content is visible only when sectionLimit hides some beans, and its
            // divider is visible only when an equipment section has rows below.
            imageHolder.parentLayout.setVisibility(hasMoreDiscuss() ? View.VISIBLE : View.GONE);
            imageHolder.splitView.setVisibility(getSectionCount(SECTION_RELATION) == 0 ? View.GONE : View.VISIBLE);
            imageHolder.footText.setText("" + getSectionTotal(SECTION_DISCUSS) + "");
            imageHolder.footText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3148, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (itemListener != null) {
                        itemListener.onFooterClick(BaseDetailHFAdapter.this, holder);
                    }
                }
            });
        }
    }

    /**
     * Binds a row by the type of its section. Click listeners are set again on every bind, because
     * holders are recycled between rows.
     */
    @Override
    public void onBindSectionItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(section), Integer.valueOf(position)}, this, changeQuickRedirect, false, 3096, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<EquipmentItem> list;

        switch (getSectionType(section)) {
            case SECTION_HOT_DISCUSS:
            case SECTION_DISCUSS:
            case SECTION_DISCUSS_CHILD:
                final DiscussHolder discussHolder = (DiscussHolder) holder;
                DiscussBean discuss = (DiscussBean) getSectionItem(section, position);
                // putHolderData receives the bean for this holder before the listener, font scale
                // and bean are handed to the discussion view.
                putHolderData(holder, discuss);
                discussHolder.discussView.setOnDiscusssListenner(discussCallback);
                discussHolder.discussView.setFontScale(fontScale);
                discussHolder.discussView.setDiscussBean(discuss, null, null, isDisableStep(), isEnabled());
                // The flag goes only to the latest-section row at index localCount, and only when
                // hasMorePages reports more server pages. Example: root_num 25, section_num 10 and
                // pageno 0 give (25 - 1) / 10 = 2 > 0, so the flag is set.
                discussHolder.discussView.setMoreComment(getSectionType(section) == SECTION_DISCUSS && discussInfo != null && position == localCount && hasMorePages(discussInfo.root_num, ConfigManager.getConfig().getComment().section_num, discussInfo.pageno));
                // Highlights only the bean whose id equals highlightId while highlightPending is
                // set; the callback clears the pending flag so later binds do not flash again.
                if (!TextUtils.isEmpty(highlightId) && !TextUtils.isEmpty(discuss.id) && discuss.id.equals(highlightId) && highlightPending) {
                    discussHolder.discussView.setBackGroundHightLight(true);
                    discussHolder.discussView.setSetBackGroundHightLightCallback(new ShortVideoDiscussBeanView.HighlightCallback() {
                        @Override
                        public void callback() {
                            highlightPending = false;
                        }
                    });
                } else {
                    // Clears any highlight left on a recycled view from an earlier row.
                    discussHolder.discussView.setBackGroundHightLight(false);
                }
                // Runs after setDiscussBean, since the padding depends on whether the view's reply
                // area is visible.
                updatePadding(discussHolder, section, position);
                break;
            // Equipment rows read the list again on each bind; a null list or a null entry leaves
            // the recycled views untouched.
            case SECTION_RELATION:
                list = getEquipmentList();
                final EquipmentHolder equipmentHolder = (EquipmentHolder) holder;
                EquipmentItem item = list != null ? list.get(position) : null;
                if (item != null) {
                    if ("video".equals(item.model)) {
                        equipmentHolder.videoTag.setVisibility(View.VISIBLE);
                    } else {
                        equipmentHolder.videoTag.setVisibility(View.GONE);
                    }

                    if ("1".equals(item.is_top)) {
                        equipmentHolder.topTag.setVisibility(View.VISIBLE);
                    } else {
                        equipmentHolder.topTag.setVisibility(View.GONE);
                    }

                    // Releases the previous binding before binding this item, so a recycled holder
                    // stops acting on the item it showed before.
                    if (equipmentHolder.itemHelper != null) {
                        equipmentHolder.itemHelper.release();
                        equipmentHolder.itemHelper.bind(equipmentHolder.itemView.getContext(), equipmentHolder.likeView, item);
                    }
                    equipmentHolder.username.setText(item.username);
                    equipmentHolder.title.setScaleTextSize(fontScale);
                    // Clearing the movement method and forwarding title clicks to the row makes a
                    // tap on the title behave like a tap on the whole item.
                    equipmentHolder.title.setMovementMethod(null);
                    equipmentHolder.title.setHtml(item.title);
                    equipmentHolder.title.setLines(2);
                    equipmentHolder.title.setMaxLines(2);
                    equipmentHolder.title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3149, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            equipmentHolder.itemView.performClick();
                        }
                    });

                    // Thumbnail size comes from calcItemSize as a width and height pair and is
                    // applied before the image load starts.
                    ViewGroup.LayoutParams thumbnailLayoutParams = equipmentHolder.thumbnail.getLayoutParams();
                    int[] result = EquipmentListUtils.calcItemSize("");
                    thumbnailLayoutParams.width = result[0];
                    thumbnailLayoutParams.height = result[1];
                    equipmentHolder.thumbnail.setLayoutParams(thumbnailLayoutParams);
                    ImageLoader.loadImage(getContext(), equipmentHolder.thumbnail, item.thumbnail);
                    ImageLoader.loadImage(equipmentHolder.avatar.getContext(), equipmentHolder.avatar, item.avatar, ImageLoader.getThemeSetting(), false, null, null);
                    // The position is captured at bind time and passed to onEquipmentClick.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3150, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (itemListener != null) {
                                itemListener.onEquipmentClick(BaseDetailHFAdapter.this, holder, position);
                            }
                        }
                    });
                    final EquipmentItem finalItem1 = item;
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3151, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (itemListener != null) {
                                itemListener.onUserClick(finalItem1.usercode);
                            }
                        }
                    };

                    equipmentHolder.username.setOnClickListener(onClickListener);
                    equipmentHolder.avatar.setOnClickListener(onClickListener);
                }
                break;
            // The placeholder's divider is shown only when equipment rows follow, and a tap on it
            // goes to onEmptyClick.
            case SECTION_DISCUSS_EMPTY:
                holder.itemView.findViewById(R.id.v_split).setVisibility(getSectionCount(SECTION_RELATION) == 0 ? View.GONE : View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3122, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (itemListener != null) {
                            itemListener.onEmptyClick(BaseDetailHFAdapter.this, holder);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Bottom padding is 0 for the last row of a section; other rows get 10 when the reply area is
     * visible and 18 when it is not.
     */
    private void updatePadding(DiscussHolder holder, int section, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(section), Integer.valueOf(position)}, this, changeQuickRedirect, false, 3097, new Class[]{DiscussHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int padding = 0;
        if (!isLastInSection(section, position)) {
            padding = holder.discussView.isReplyVisible() ? 10 : 18;
        }

        holder.discussView.setRootViewPaddingBottom(padding);
    }

    /**
     * True when the position is the last index of the section's current rows; for an empty section
     * it is true only for position -1.
     */
    private boolean isLastInSection(int section, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(section), Integer.valueOf(position)}, this, changeQuickRedirect, false, 3121, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return getItemCountInSection(section) - 1 == position;
    }

    /**
     * Downloads one page of comments synchronously and parses it as a JSON list of DiscussBean
     * with Gson. The URL holds cacheKey and pageno + 1, and then the current time in milliseconds;
     * network or parse failures are thrown to the caller.
     */
    private List<DiscussBean> fetchPage(int pageno) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pageno}, this, changeQuickRedirect, false, 3102, new Class[]{Integer.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        String json = HttpUtils.get(new StringBuilder()
                .append("http://cache.example/json/")
                .append(cacheKey)
                .append("_")
                .append(pageno + 1)
                .append("")
                .append(System.currentTimeMillis())
                .toString());
        Type type = new TypeToken<List<DiscussBean>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Pages after the first: (count - 1) / step, floored at 0. Examples: count 25, step 10 gives
     * 2; count 10 gives 0; count 0 gives -1 / 10 = 0 under Java's truncating division. A step of 0
     * throws ArithmeticException.
     */
    private int calcPageCount(int count, int step) {
        int pageCount = (count - 1) / step;
        return pageCount <= 0 ? 0 : pageCount;
    }

    /**
     * Starts a background page load when the discuss info is set, no load is running, and more
     * pages remain than pageno. Example: root_num 25, section_num 10 and pageno 1 gives 2 > 1, so
     * page index 1 is fetched.
     */
    public void loadNextPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3098, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (discussInfo == null || loadingPage) {
            return;
        }

        if (calcPageCount(discussInfo.root_num, ConfigManager.getConfig().getComment().section_num) > discussInfo.pageno) {
            new LoadDiscussTask().executeOnExecutor(ThreadPools.cachedExecutor);
        }
    }

    /**
     * Set at the start of a page download and cleared in onPostExecute; it keeps a second load
     * from starting while one is in progress.
     */
    private boolean loadingPage;

    /**
     * Downloads the next page on the cached thread pool, removes comments whose author or related
     * users are blocked, and merges the rest into the latest list on the main thread.
     */
    public class LoadDiscussTask extends AsyncTask<Void, Void, List<DiscussBean>> {

        private LoadDiscussTask() {
        }

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3152, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onPreExecute();
        }

        @Override
        public List<DiscussBean> doInBackground(Void... voids) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 3153, new Class[]{Void[].class}, List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
            // The flag is set on the worker thread when the download begins, and onPostExecute
            // clears it whether or not the download worked.
            loadingPage = true;
            try {
                // Blocked labels are read once per page and checked against both the author id and
                // the related user ids of each comment.
                List<String> labels = m_discussDao.getLabels();
                List<DiscussBean> discussBeans = fetchPage(discussInfo.pageno);
                Iterator<DiscussBean> iterator = discussBeans.iterator();
                while (iterator.hasNext()) {
                    DiscussBean discuss = iterator.next();
                    if (m_discussDao.isBlocked(labels, discuss.m_uid) || m_discussDao.isBlocked(labels, discuss.relation_uids)) {
                        iterator.remove();
                    }
                }

                return discussBeans;
            } catch (Exception e) {
                // Any failure is logged and turns into a null result, which onPostExecute treats
                // as no page, leaving pageno unchanged so the same page can be tried again.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Applies a loaded page: drops locally added comments, advances pageno, puts the new beans
         * at the front of the latest list and notifies the inserted range.
         */
        @Override
        public void onPostExecute(List<DiscussBean> discussBeans) {
            if (PatchProxy.proxy(new Object[]{discussBeans}, this, changeQuickRedirect, false, 3154, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            loadingPage = false;
            if (discussBeans == null) {
                return;
            }

            // Local comments are removed before the insert, so the server page takes their place
            // at the top and localCount goes back to 0.
            removeLocalDiscuss();
            discussInfo.pageno++;
            getDetailData().getDiscuss().getList().addAll(0, discussBeans);

            // Counts are taken after the insert, so discussCount includes the new beans.
            int discussCount = getSectionCount(SECTION_DISCUSS);
            int hotCount = getSectionCount(SECTION_HOT_DISCUSS);
            // Example: 1 adapter header, 3 hot rows and a non-empty latest section give 1 + 3 + 1
            // + 1 = 6, so the range notification starts at 5. With no header, no hot rows and no
            // latest rows the offset is 0 and a full refresh is done instead.
            int offset = getHeadSize() + hotCount + (hotCount == 0 ? 0 : 1) + (discussCount == 0 ? 0 : 1);
            if (offset > 0) {
                notifyItemRangeInsertedHF(offset - 1, discussBeans.size());
            } else {
                notifyDataSetChangedHF();
            }
        }
    }

    /**
     * Chooses the expandable discussion view in createDiscussHolder; it is read only when holders
     * are created.
     */
    private boolean expandable;
    private SupportOpposeParam supportOpposeParam;

    /**
     * Installs the listener that receives the scroll requests made by scrollToDiscussAt and by
     * reply highlighting.
     */
    public void scrollPosition(ScrollListener listener) {
        scrollListener = listener;
    }


    /**
     * onScrollTo asks for a list position, onScrollBy for a pixel offset, and onPositionScroll for
     * a pixel offset from a known list position.
     */
    public interface ScrollListener {
        void onScrollTo(int position);

        void onScrollBy(int position);

        void onPositionScroll(int position, int scrollPosition);
    }

    private ScrollListener scrollListener;

    public void setDiscussListener(DiscussListener listener) {
        this.discussListener = listener;
    }

    private DiscussListener discussListener;

    /**
     * Receives row actions from the discussion views; the tag argument is the stat tag from
     * getStatTag.
     */
    public interface DiscussListener {
        void onItemClick(BaseDetailHFAdapter adapter, DiscussBean discussBean, DiscussBean originBean);

        void onItemActionClick(BaseDetailHFAdapter adapter, DiscussBean discussBean, DiscussBean originBean, String tag);

        void onLikeClick(DiscussBean discussBean, String tag);

        void onReplyClick(DiscussBean discussBean, String tag);

        void onImageClick(String statTag);
    }

    /**
     * Id of the comment or reply to flash; it is compared with bean ids during binding and on
     * child clicks.
     */
    protected String highlightId = "";

    /**
     * List position last found by scrollToDiscussAt, or -1; when set, reply highlighting scrolls
     * relative to it through onPositionScroll.
     */
    protected int scrollPosition = -1;

    /**
     * Searches the latest list; see scrollToDiscussAt.
     */
    public String scrollToDiscuss(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 3099, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return scrollToDiscussAt(id, false);
    }

    /**
     * @param id         讨论的Id
     * @param hotSection true:位于热点讨论  false:位于最新讨论
     */
    public String scrollToDiscussAt(String id, boolean hotSection) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id, Byte.valueOf(hotSection ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3100, new Class[]{String.class, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Finds the top-level comment that is, or contains at any depth, the given id, marks it
        // for highlight and asks the listener to scroll there. The return value is the parent's id
        // when the target is a nested reply, otherwise null. The data must be non-null, and each
        // listed bean needs a non-null id.
        int discussPosition = -1;
        String replyId = null;
        DetailData data = getDetailData();
        List<DiscussBean> list;

        if (hotSection) {
            list = data.getHotDiscussBeans();
        } else {
            list = data.getDiscuss().getList();
        }

        for (int i = 0, size = list.size(); i < size; i++) {
            DiscussBean discuss = list.get(i);
            boolean hasReply = containsDiscuss(discuss.children, id);
            if (discuss.id.equals(id) || hasReply) {
                // For a nested reply the highlight goes to the reply's own id while the scroll
                // goes to its top-level parent.
                highlightId = hasReply ? id : discuss.id;
                discussPosition = i;
                highlightPending = true;
                if (hasReply) {
                    replyId = discuss.id;
                }
                break;

            }
        }
        // Reset before each search, so a failed search leaves no stale position for
        // onPositionScroll.
        scrollPosition = -1;
        List<DiscussBean> discussBeanFullChildList = getDetailData().getDetailChild();

        // A match in the reply-children list adds i + 1 to the position. Example: a top-level
        // match at 2 and a child at index 1 give 2 + 2 = 4; with no top-level match, -1 + 1 + 1
        // gives 1.
        if (!CollectionUtils.isEmpty(discussBeanFullChildList)) {
            for (int i = 0; i < discussBeanFullChildList.size(); i++) {
                DiscussBean childDiscussBean = discussBeanFullChildList.get(i);
                if (TextUtils.equals(childDiscussBean.id, id)) {
                    discussPosition += i + 1;
                    break;
                }
            }
        }

        // Adds the rows above the chosen section. Example: with 1 header and 2 hot rows, latest
        // index 3 becomes 3 + 1 + 2 + 1 = 7; a hot index 0 becomes 0 + 1 + 1 = 2.
        if (discussPosition >= 0) {
            if (hotSection) {
                int size = getSectionCount(SECTION_HOT_DISCUSS);
                discussPosition += getHeadSize() + (size == 0 ? 0 : 1);
            } else {
                int hotSize = getSectionCount(SECTION_HOT_DISCUSS);
                int offset = hotSize == 0 ? 0 : 1;
                discussPosition += getHeadSize() + hotSize + offset;
            }
            if (scrollListener != null) {
                scrollListener.onScrollTo(discussPosition);
            }
            scrollPosition = discussPosition;
        } else {
            // When nothing matches, a toast says the comment has been deleted and no scroll
            // happens.
            ToastUtils.show(activity, "评论已被删除");
        }
        return replyId;
    }

    /**
     * Depth-first search through nested children; a null or empty list yields false, and each
     * child must have a non-null id.
     */
    private static boolean containsDiscuss(List<DiscussBean> children, String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{children, id}, null, changeQuickRedirect, true, 3101, new Class[]{List.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (children != null && children.size() > 0) {
            for (DiscussBean child : children) {
                if (child.id.equals(id))
                    return true;
                if (containsDiscuss(child.children, id))
                    return true;
            }
        }
        return false;
    }

    /**
     * True when sectionLimit hides some of the loaded beans; it says nothing about further server
     * pages, which hasMorePages covers.
     */
    public boolean hasMoreDiscuss() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3092, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return getSectionCount(SECTION_DISCUSS) < getDiscussCount();
    }

    /**
     * Same formula as calcPageCount: pages after the first, floored at 0, compared with the
     * current page number. Example: all_num 21, section_num 10 gives 2, so pageno 1 returns true
     * and pageno 2 returns false; section_num 0 throws ArithmeticException.
     */
    public boolean hasMorePages(int all_num, int section_num, int pageno) {
        int pageCount = (all_num - 1) / section_num;
        if (pageCount <= 0) {
            pageCount = 0;
        }
        return pageCount > pageno;
    }

    /**
     * Number of beans in the latest list as returned by the detail data, before the sectionLimit
     * cap; a null list counts as 0.
     */
    private int getDiscussCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3084, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        DetailData data = getDetailData();
        return data.getDiscussBeans() != null ? data.getDiscussBeans().size() : 0;
    }

    /**
     * Tints the view's background for 3000 ms, then restores the background it had before and runs
     * the callback; a null view does nothing and the callback is not called.
     */
    public void flashHighlight(View itemView, ShortVideoDiscussBeanView.HighlightCallback callback) {
        if (PatchProxy.proxy(new Object[]{itemView, callback}, this, changeQuickRedirect, false, 3103, new Class[]{View.class, ShortVideoDiscussBeanView.HighlightCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (itemView != null) {
            itemView.removeCallbacks(null);
            // The earlier background is captured before tinting so the delayed runnable can put it
            // back.
            final Drawable originalBackground = itemView.getBackground();
            itemView.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.color_1afff200)));
            itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3139, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    itemView.setBackground(originalBackground);
                    if (callback != null) {
                        callback.callback();
                    }
                }
            }, 3 * 1000);
        }
    }

    /**
     * Toggles an up or down vote. The view is disabled, any earlier vote task is cancelled, and
     * the check state is flipped at once. A background request then votes or revokes, and the
     * result updates the bean, the persisted ids and other adapters through a broadcast.
     */
    private void supportOrOppose(final View view, final DiscussBean discussBean, final boolean isSupport) {
        if (PatchProxy.proxy(new Object[]{view, discussBean, Byte.valueOf(isSupport ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3104, new Class[]{View.class, DiscussBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The view stays disabled until the task finishes or is cancelled, which blocks repeated
        // taps on the same button.
        if (view != null) {
            view.setEnabled(false);
        }

        if (m_supportTask != null && m_supportTask.getStatus() != AsyncTask.Status.FINISHED) {
            m_supportTask.cancel(true);
        }

        // The current state picks the request: an existing vote is revoked, otherwise a new vote
        // is cast. The UI shows the flipped state before the server answers.
        final boolean isChecked = isSupport ? discussBean.hasUp : discussBean.hasDown;
        setCheckedState(view, !isChecked);

        // The up or down animation plays only when a vote is being added and the bean has an id.
        if (!TextUtils.isEmpty(discussBean.id)) {
            if (isSupport) {
                if (!isChecked)
                    SupportOpposeIconCache.getInstance().showUpAnimation(view, supportOpposeParam);
            } else {
                if (!isChecked)
                    SupportOpposeIconCache.getInstance().showDownAnimation(view, supportOpposeParam);
            }
        }

        // AsyncTask.execute runs the request off the main thread; onPostExecute and onCancelled
        // run on the main thread, where the views are touched.
        this.m_supportTask = new AsyncTask<Void, Void, String>() {

            @Override
            public String doInBackground(Void... params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 3140, new Class[]{Void[].class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // Both calls return the response body as a string, or null, which onPostExecute
                // treats as failure and answers by reverting the check state.
                if (isChecked) {
                    return api.revertVote(discussBean.id, isSupport);
                } else {
                    return api.vote(discussBean.id, isSupport);
                }
            }

            // Re-enables the view first so that every outcome, including a parse failure, leaves
            // the button usable again.
            @Override
            public void onPostExecute(String json) {
                if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3141, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (view != null) {
                    view.setEnabled(true);
                }
                if (json != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        jsonObject.getString("");
                        String status = jsonObject.getString("status");
                        String down = jsonObject.has("down") ? jsonObject.getString("down") : "0";
                        String up = jsonObject.has("") ? jsonObject.getString("") : "0";
                        String info = jsonObject.getString("info");
                        ToastUtils.show(activity, info);
                        // The broadcast starts with the bean's current values; only when status is
                        // "1" does it get the updated count and flag for the side that was voted.
                        Intent intent = new Intent(SUPPORT_OPPOSE_CHANGE_ACTION);
                        intent.putExtra("item_id", discussBean.id);
                        intent.putExtra("item_support", discussBean.up);
                        intent.putExtra("item_oppose", discussBean.down);
                        intent.putExtra("isSupport", discussBean.hasUp);
                        intent.putExtra("isOppose", discussBean.hasDown);
                        // Status "1" is treated as success: the bean, the persisted id list and
                        // listeners are updated. Any other status leaves the bean unchanged; the
                        // server's info message is shown in both cases.
                        if ("1".equals(status)) {
                            if (isSupport) {
                                discussBean.hasUp = !isChecked;
                                discussBean.up = up;
                                intent.putExtra("item_support", discussBean.up);
                                intent.putExtra("isSupport", discussBean.hasUp);
                                // The id lists act as sets: an id is added or removed only when
                                // needed, so repeated votes do not create duplicates.
                                if (isChecked) {
                                    if (supportedIds.contains(discussBean.id)) {
                                        supportedIds.remove(discussBean.id);
                                    }
                                } else {
                                    if (!supportedIds.contains(discussBean.id)) {
                                        supportedIds.add(discussBean.id);
                                    }
                                }
                                // The whole list is written back to prefs after each successful
                                // change.
                                userManager.writeSupportIds(prefs, supportedIds);
                            } else {
                                discussBean.hasDown = !isChecked;
                                discussBean.down = down;
                                intent.putExtra("item_oppose", discussBean.down);
                                intent.putExtra("isOppose", discussBean.hasDown);
                                if (isChecked) {
                                    if (opposedIds.contains(discussBean.id)) {
                                        opposedIds.remove(discussBean.id);
                                    }
                                } else {
                                    if (!opposedIds.contains(discussBean.id)) {
                                        opposedIds.add(discussBean.id);
                                    }
                                }
                                userManager.writeOpposeIds(prefs, opposedIds);
                            }
                            // Every adapter instance, this one included, receives this broadcast
                            // and applies it through supportOpposeReceiver.
                            broadcastManager.sendBroadcast(intent);
                            if (supportListener != null && !TextUtils.isEmpty(discussBean.id)) {
                                if (isSupport) {
                                    supportListener.onSupport(discussBean.id, discussBean.hasUp);
                                } else {
                                    supportListener.onOppose(discussBean.id, discussBean.hasDown);
                                }
                            }
                        }

                        // Called for any parsed response, with the bean updated only when the
                        // status was "1".
                        highlighter.updateSupportOpposeView(isSupport, discussBean, view);
                    } catch (Exception e) {
                        // A JSON error (a missing key or a body that is not JSON) reverts the
                        // optimistic check state to its value before the click.
                        e.printStackTrace();
                        setCheckedState(view, isChecked);
                    }
                } else {
                    setCheckedState(view, isChecked);
                }
            }

            // A vote cancelled by a newer vote or by cancelRequests re-enables its view and
            // reverts its optimistic check state.
            @Override
            public void onCancelled() {
                if (view != null) {
                    view.setEnabled(true);
                }
                setCheckedState(view, isChecked);
            }
        }.execute();
    }

    /**
     * Changes only SupportOpposeCheckTextView views, setting both checked and selected; other
     * views and null are ignored.
     */
    private void setCheckedState(View view, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{view, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3105, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view instanceof SupportOpposeCheckTextView) {
            ((SupportOpposeCheckTextView) view).setChecked(isChecked);
            view.setSelected(isChecked);
        }
    }

    /**
     * 应用本地本人对评论的赞、踩操作状态
     */
    public void applySupportState(List<DiscussBean> discussBeans) {
        if (PatchProxy.proxy(new Object[]{discussBeans}, this, changeQuickRedirect, false, 3107, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Marks beans, and their children at every depth, that appear in the persisted vote lists.
        // It only sets flags to true and never clears them; a null list does nothing.
        if (discussBeans != null) {
            for (DiscussBean discussBean : discussBeans) {
                if (supportedIds.contains(discussBean.id)) {
                    discussBean.hasUp = true;
                }
                if (opposedIds.contains(discussBean.id)) {
                    discussBean.hasDown = true;
                }
                applySupportState(discussBean.children);
            }
        }
    }

    /**
     * Copies vote state onto the first bean in the list with the given id and reports whether one
     * was found. It does not look into deeper children; an empty id or an empty list returns
     * false.
     */
    private boolean updateDiscussState(List<DiscussBean> discussBeans, String id, String support, String oppose, boolean hasUp, boolean hasDown) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{discussBeans, id, support, oppose, Byte.valueOf(hasUp ? (byte) 1 : (byte) 0), Byte.valueOf(hasDown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3075, new Class[]{List.class, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (!TextUtils.isEmpty(id) && discussBeans != null && !discussBeans.isEmpty()) {
            for (DiscussBean bean : discussBeans) {
                if (id.equals(bean.id)) {
                    bean.hasUp = hasUp;
                    bean.hasDown = hasDown;
                    bean.up = support;
                    bean.down = oppose;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Footer of the latest-comments section: the container shown when more beans exist, the total
     * text, and a divider shown when equipment rows follow.
     */
    public static class EquipmentFootHolder extends RecyclerView.ViewHolder {
        TextView footText;
        ViewGroup parentLayout;
        View splitView;

        public EquipmentFootHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.layout_parent);
            footText = itemView.findViewById(R.id.listview_foot_textView);
            splitView = itemView.findViewById(R.id.v_split);
        }
    }

    /**
     * Holds the views of one equipment row and its action helper, built with the page stat name
     * passed in at creation.
     */
    public static final class EquipmentHolder extends RecyclerView.ViewHolder {
        TextView username, likeView, topTag;
        ImageView videoTag;
        ImageView thumbnail;
        CircleImageView avatar;
        ScaleHtmlView title;
        EquipmentActionHelper itemHelper;

        public EquipmentHolder(View itemView, String statTag) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            avatar = itemView.findViewById(R.id.iv_user);
            username = itemView.findViewById(R.id.tv_username);
            title = itemView.findViewById(R.id.tv_title);
            likeView = itemView.findViewById(R.id.tv_like);
            topTag = itemView.findViewById(R.id.tv_isTop);
            videoTag = itemView.findViewById(R.id.tv_isVideo);
            itemHelper = new EquipmentActionHelper("other", statTag);
        }
    }

    /**
     * Wraps a discussion view that is also the item view, so binding goes straight through
     * discussView.
     */
    public static class DiscussHolder extends RecyclerView.ViewHolder {
        ShortVideoDiscussBeanView discussView;

        public DiscussHolder(ShortVideoDiscussBeanView itemView) {
            super(itemView);
            this.discussView = itemView;
        }
    }

    public interface SupportOpposeListener {
        void onSupport(String id, boolean isSupport);

        void onOppose(String id, boolean isOppose);
    }

    /**
     * Teardown: cancels a pending vote, unregisters the broadcast receiver registered in the
     * constructor and cancels a pending share request. The receiver must not be unregistered
     * twice, so this should be called once.
     */
    public void cancelRequests() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3120, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (m_supportTask != null && m_supportTask.getStatus() != AsyncTask.Status.FINISHED) {
            m_supportTask.cancel(true);
        }
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(supportOpposeReceiver);
        }
        if (shareCall != null && !shareCall.isCanceled()) {
            shareCall.cancel();
            shareCall = null;
        }
    }

    /**
     * Shared Gson instance used by fetchPage to parse comment pages.
     */
    private Gson gson = new Gson();

    /**
     * Gates the empty placeholder, so that it appears only after the first load has finished.
     */
    public abstract boolean isLoaded();

    /**
     * Source of all discussion data; most counting and lookup methods call it on every use, and
     * many expect it to be non-null.
     */
    public abstract DetailData getDetailData();

    /**
     * Source of rows for the equipment section; null counts as no rows.
     */
    public abstract List<EquipmentItem> getEquipmentList();

    public boolean isDiscussSection(int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{section}, this, changeQuickRedirect, false, 3091, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return getSectionType(section) == SECTION_DISCUSS;
    }

    /**
     * 获取统计的分类
     */
    public String getStatTag() {
        return m_statTag;
    }

    /**
     * The stat tag is passed to DiscussListener callbacks for image, like, reply and action
     * clicks.
     */
    public void setStatTag(String statTag) {
        m_statTag = statTag;
    }

    /**
     * Passed to each discussion view at bind time, so a change reaches views already on screen
     * only after they are bound again.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private String m_statTag = "";
    /**
     * Listener shared by every discussion view; it routes user, text, reply, media, vote,
     * long-press and link events to the adapter's listeners and helpers.
     */
    protected ShortVideoDiscussBeanView.DiscussListener discussCallback = new ShortVideoDiscussBeanView.DiscussListener() {
        // Set for about 100 ms after a link tap that did not dismiss a menu, so a long press
        // reported for the same touch does not open the menu.
        boolean suppressLongPress = false;

        @Override
        public void onUserClick(View v, final DiscussBean discussBean, DiscussBean lastDiscussBean) {
            if (PatchProxy.proxy(new Object[]{v, discussBean, lastDiscussBean}, this, changeQuickRedirect, false, 3123, new Class[]{View.class, DiscussBean.class, DiscussBean.class}, Void.TYPE).isSupported) {
                return;
            }
            EventTracker.onEvent(activity, "click_detail_replylist_avatar");
            // Closes an open long-press menu before leaving for the user's space.
            if (popupMenu != null) {
                popupMenu.dismiss();
            }
            CommentUtils.openUserSpace(activity, discussBean, m_sourceTag);
        }

        // Text taps close any open menu and then go to onItemActionClick with the current stat
        // tag.
        @Override
        public void onTextClick(TextView v, DiscussBean discussBean, DiscussBean originBean) {
            if (PatchProxy.proxy(new Object[]{v, discussBean, originBean}, this, changeQuickRedirect, false, 3125, new Class[]{TextView.class, DiscussBean.class, DiscussBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (popupMenu != null && popupMenu.isShowing()) {
                popupMenu.dismiss();
            }
            if (discussListener != null)
                discussListener.onItemActionClick(BaseDetailHFAdapter.this, discussBean, originBean, getStatTag());
        }

        @Override
        public void onContentClick(DiscussBean discussBean, DiscussBean originBean) {
            if (PatchProxy.proxy(new Object[]{discussBean, originBean}, this, changeQuickRedirect, false, 3130, new Class[]{DiscussBean.class, DiscussBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only beans with a video list respond: a click stat with the video path and
            // plain-text title is reported, and the video preview opens.
            if (discussBean != null && discussBean.video_list != null) {
                String title = CommentUtils.getPlainText(CommentUtils.parseContent(discussBean.content_v3));
                StatisticsReporter.reportClick("", "", new StatisticsParams()
                        .setFrom("")
                        .setUrl(discussBean.video_list.getPath())
                        .setTitle(title));
                PreviewVideoActivity.launch(activity, discussBean.video_list, "");
            }
        }

        // Reply taps close any open menu and then go to onItemClick.
        @Override
        public void onReplyClick(TextView v, DiscussBean discussBean, DiscussBean originBean) {
            if (PatchProxy.proxy(new Object[]{v, discussBean, originBean}, this, changeQuickRedirect, false, 3126, new Class[]{TextView.class, DiscussBean.class, DiscussBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (popupMenu != null && popupMenu.isShowing()) {
                popupMenu.dismiss();
            }
            if (discussListener != null)
                discussListener.onItemClick(BaseDetailHFAdapter.this, discussBean, originBean);
        }

        // Used for highlighting a reply: when the clicked child is the pending highlight target,
        // after 1000 ms the list scrolls by the child's screen offset inside its discussion view
        // and the child flashes.
        @Override
        public void onChildClick(ShortVideoDiscussBeanView discussView, View itemview, DiscussBean discussBean) {
            if (PatchProxy.proxy(new Object[]{discussView, itemview, discussBean}, this, changeQuickRedirect, false, 3129, new Class[]{ShortVideoDiscussBeanView.class, View.class, DiscussBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (discussView == null) {
                return;
            }
            // All of these must hold: a child view, a highlight id, a bean id equal to it, and a
            // pending highlight.
            if (itemview != null && !TextUtils.isEmpty(highlightId) && !TextUtils.isEmpty(discussBean.id) && discussBean.id.equals(highlightId) && highlightPending) {
                discussView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3135, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // 按子项相对讨论视图的偏移滚动列表
                        int collapse[] = new int[2];
                        int child[] = new int[2];
                        itemview.getLocationOnScreen(collapse);
                        discussView.getLocationOnScreen(child);
                        if (scrollListener != null) {
                            // Uses the stored scroll position when scrollToDiscussAt found one,
                            // otherwise scrolls by the offset alone. Example: child at y = 900 and
                            // discussion view at y = 600 give a scroll of 300.
                            if (scrollPosition != -1) {
                                scrollListener.onPositionScroll(scrollPosition, collapse[1] - child[1]);
                            } else {
                                scrollListener.onScrollBy(collapse[1] - child[1]);
                            }

                        }

                        // The flash callback clears highlightPending, so the reply is flashed only
                        // once.
                        flashHighlight(itemview, new ShortVideoDiscussBeanView.HighlightCallback() {
                            @Override
                            public void callback() {
                                highlightPending = false;
                            }
                        });
                    }
                }, 1000);
            }
        }

        // Requests the next page of latest comments; loadNextPage ignores the call while a page is
        // loading or when no pages remain.
        @Override
        public void onMoreClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3127, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            BaseDetailHFAdapter.this.loadNextPage();
        }

        // Opens a popup menu with copy and report items for the comment held in the view's tag,
        // replacing any menu already open, and reports page stats for the menu.
        @Override
        public void onLongPress(final View v, final float height, int previousBackground, final DiscussBean discussBean, DiscussBean originBean, final View anchor, final int colorBackground) {
            if (PatchProxy.proxy(new Object[]{v, Float.valueOf(height), Integer.valueOf(previousBackground), discussBean, originBean, anchor, Integer.valueOf(colorBackground)}, this, changeQuickRedirect, false, 3133, new Class[]{View.class, Float.TYPE, Integer.TYPE, DiscussBean.class, DiscussBean.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (suppressLongPress)
                return;
            // The tag of the pressed view, not the discussBean argument, is the comment that is
            // copied or reported.
            final DiscussBean target = (DiscussBean) v.getTag();
            List<ChatMenuPopup.ChatMenuItem> items = new ArrayList<>(2);
            //添加复制功能

            final boolean isShareHost = activity instanceof DiscussShareListener;
            // Copies the comment's text to the clipboard, shows a toast and reports a click stat.
            items.add(new ChatMenuPopup.ChatMenuItem("", R.drawable.biz_tie_comment_tool_copy) {
                @Override
                public void onClick(View view, ChatMenuPopup.ChatMenuItem self) {
                    if (PatchProxy.proxy(new Object[]{view, self}, this, changeQuickRedirect, false, 3136, new Class[]{View.class, ChatMenuPopup.ChatMenuItem.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    EventTracker.onEvent(activity, "click_reply_copy");
                    ScreenUtils2.copyToClipboard(activity, target.getDiscussContent());
                    ToastUtils.show(activity, "");
                    StatisticsReporter.reportClick("评论更多菜单", "", new StatisticsParams(null, null, "", getStatPage()));
                }
            });
            // Opens the report screen for the comment and reports a click stat.
            items.add(new ChatMenuPopup.ChatMenuItem("", R.drawable.biz_tie_comment_tool_report) {
                @Override
                public void onClick(View view, ChatMenuPopup.ChatMenuItem self) {
                    if (PatchProxy.proxy(new Object[]{view, self}, this, changeQuickRedirect, false, 3137, new Class[]{View.class, ChatMenuPopup.ChatMenuItem.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    EventTracker.onEvent(activity, "click_reply_report");
                    ReportLauncher.openForDiscuss(activity, target);
                    StatisticsReporter.reportClick("评论更多菜单", "", new StatisticsParams(null, null, "", getStatPage()));
                }
            });
            if (popupMenu != null && popupMenu.isShowing()) {
                popupMenu.dismiss();
            }
            // The menu width in items is capped at 3; with the two items here it is 2.
            popupMenu = new ChatMenuPopup(activity, items, Math.min(3, items.size()));
            popupMenu.showAt(v, (int) height);
            // On dismiss, the time the menu was open is reported when a stat page name exists, and
            // the anchor's background is set back to the color passed in.
            popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3138, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (!TextUtils.isEmpty(getStatPage())) {
                        long pageEndTime = System.currentTimeMillis();
                        String duration = StatisticsReporter.getDuration(startTime, pageEndTime);
                        StatisticsReporter.reportPage("评论更多菜单", "", new StatisticsParams(getStatPage(), duration, null, null, null));
                    }
                    //取消长按时重置背景
                    anchor.setBackgroundColor(colorBackground);
                }
            });
            // startTime is recorded when the menu opens so that the dismiss listener can compute
            // the duration.
            if (!TextUtils.isEmpty(getStatPage())) {
                startTime = System.currentTimeMillis();
                StatisticsReporter.reportPage("评论更多菜单", "", new StatisticsParams(getStatPage(), null, null, null, null));
            }
        }

        // Image taps only report the stat tag to the discussion listener.
        @Override
        public void onImageClick(DiscussBean.ImageObject imageObject) {
            if (PatchProxy.proxy(new Object[]{imageObject}, this, changeQuickRedirect, false, 3128, new Class[]{DiscussBean.ImageObject.class}, Void.TYPE).isSupported) {
                return;
            }
            if (discussListener != null) {
                discussListener.onImageClick(getStatTag());
            }
        }

        @Override
        public void onLinkClick(HtmlView v, String link) {
            if (PatchProxy.proxy(new Object[]{v, link}, this, changeQuickRedirect, false, 3124, new Class[]{HtmlView.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // A link tap with a menu open just closes the menu; otherwise it starts the short
            // long-press suppression window.
            if (popupMenu != null && popupMenu.isShowing()) {
                popupMenu.dismiss();
            } else {
                suppressLongPress = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3134, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        suppressLongPress = false;
                    }
                }).start();
            }
        }

        // Votes for the comment held in the view's tag, then tells the discussion listener.
        @Override
        public void onSupportClick(View v, DiscussBean discussBean, DiscussBean originBean) {
            if (PatchProxy.proxy(new Object[]{v, discussBean, originBean}, this, changeQuickRedirect, false, 3131, new Class[]{View.class, DiscussBean.class, DiscussBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // The tag of the view, not the discussBean argument, is the bean that gets updated.
            final DiscussBean target = (DiscussBean) v.getTag();
            supportOrOppose(v, target, true);
            if (discussListener != null)
                discussListener.onLikeClick(target, getStatTag());
        }

        // Casts a down vote on the comment held in the view's tag, then reports it through the
        // listener's onReplyClick.
        @Override
        public void onOpposeClick(View v, DiscussBean discussBean, DiscussBean originBean) {
            if (PatchProxy.proxy(new Object[]{v, discussBean, originBean}, this, changeQuickRedirect, false, 3132, new Class[]{View.class, DiscussBean.class, DiscussBean.class}, Void.TYPE).isSupported) {
                return;
            }
            final DiscussBean target = (DiscussBean) v.getTag();
            supportOrOppose(v, target, false);
            if (discussListener != null)
                discussListener.onReplyClick(target, getStatTag());
        }
    };
    /**
     * Stat page name taken from type: a fixed page name for "image", and an empty string for
     * "video", any other value or null. Callers treat an empty name as no page stats.
     */
    public String getStatPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3119, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return !TextUtils.isEmpty(type) && type.equals("image") ? "装备图文详情页"
                : !TextUtils.isEmpty(type) && type.equals("video") ? "" : "";
    }

    /**
     * Asks the server to render a comment as an image under a loading dialog. A success with a URL
     * moves on to preloading that image; an empty URL tells the activity, when it implements
     * DiscussShareListener, with the success flag false.
     */
    private void requestShareImage(final String shareContent, final String title, String filename) {
        if (PatchProxy.proxy(new Object[]{shareContent, title, filename}, this, changeQuickRedirect, false, 3117, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only one share request runs at a time; a new one cancels the previous call.
        if (shareCall != null && !shareCall.isCanceled()) {
            shareCall.cancel();
            shareCall = null;
        }
        // The dialog is created once and reused; each exit path below dismisses it.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(activity, false);
        }
        loadDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("", shareContent);
        params.put("filename", filename);
        shareCall = HttpClientProvider.newRequest()
                .url("http://api.example/application/share/index.php?_url=/comment_shot")
                .params(params)
                .enqueue(new GsonCallback<ShareDiscussImgEntity>() {
                    @Override
                    public void onSuccess(int code, ShareDiscussImgEntity entity) throws Exception {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), entity}, this, changeQuickRedirect, false, 3142, new Class[]{Integer.TYPE, ShareDiscussImgEntity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null entity, a status other than 1, or missing data each dismiss the
                        // dialog; only a bad status shows the server's message.
                        if (entity == null) {
                            loadDialog.dismiss();
                            return;
                        }
                        if (entity.getStatus() != 1) {
                            loadDialog.dismiss();
                            ToastUtils.show(App.getContext(), entity.getMsg());
                            return;
                        }
                        if (entity.getData() == null) {
                            loadDialog.dismiss();
                            return;
                        }
                        String url = entity.getData().getUrl();
                        if (TextUtils.isEmpty(url)) {
                            loadDialog.dismiss();
                            if (activity instanceof DiscussShareListener) {
                                ((DiscussShareListener) activity).onShareDiscussImg(shareContent, title, url, false);
                            }
                        } else {
                            loadShareImage(shareContent, title, url);
                        }
                    }

                    // Network failure dismisses the dialog and shows a toast asking the user to
                    // try again later.
                    @Override
                    public void onFailure(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 3143, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadDialog.dismiss();
                        ToastUtils.show(App.getContext(), "网络情况不好，请稍后再试");
                    }
                });
    }

    /**
     * Preloads the rendered image and, once it is ready, passes the URL to the activity with
     * success true. This requires the activity to implement DiscussShareListener, since it is cast
     * without a check.
     */
    private void loadShareImage(final String shareContent, final String title, final String imgUrl) {
        if (PatchProxy.proxy(new Object[]{shareContent, title, imgUrl}, this, changeQuickRedirect, false, 3118, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Glide needs a target for the load; the result is used through the ImageLoadCallback, so
        // this target does nothing with it.
        SimpleTarget target = new SimpleTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {

            }
        };
        ImageLoader.loadIntoTarget(getContext(), target, imgUrl, ImageLoader.getThemeSetting(), new ImageLoadCallback() {
            @Override
            public void onImageReady(Drawable d, boolean isPreLoad) {
                if (PatchProxy.proxy(new Object[]{d, Byte.valueOf(isPreLoad ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3145, new Class[]{Drawable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                loadDialog.dismiss();
                ((DiscussShareListener) activity).onShareDiscussImg(shareContent, title, imgUrl, true);
            }

            @Override
            public void onImageFailed(String url, Exception e) {
                if (PatchProxy.proxy(new Object[]{url, e}, this, changeQuickRedirect, false, 3144, new Class[]{String.class, Exception.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadDialog.dismiss();
                ToastUtils.show(App.getContext(), "");
            }
        }, null);
    }

    /**
     * Converts the saved detail font size, 18 when none is stored, into a scale. Rows pick up a
     * new value only when they are bound again, so call a refresh after this.
     */
    public void loadFontScale() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fontScale = FontSizeUtils.getFontScale(LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18).intValue());
    }

    /**
     * Must be set before holders are created; see createDiscussHolder.
     */
    public void setExpandable(boolean expand) {
        expandable = expand;
    }

    /**
     * Handed to discussion views when they are created and to the vote animations.
     */
    public void setSupportOpposeParam(SupportOpposeParam supportOpposeParam) {
        this.supportOpposeParam = supportOpposeParam;
    }

    /**
     * Notified with the new flag after each successful up or down vote on a bean with an id.
     */
    public void setSupportListener(DetailAdapter.SupportOpposeListener supportListener) {
        this.supportListener = supportListener;
    }

    /**
     * Replaces the default listener, which always answers true; null makes isDisableStep false.
     */
    public void setDisableStepListener(DisableStepListener disableStepListener) {
        this.disableStepListener = disableStepListener;
    }

    public interface DisableStepListener {
        boolean isDisableStep();
    }

    /**
     * The currently shown long-press menu, kept so that other taps and a new long press can
     * dismiss it.
     */
    private ChatMenuPopup popupMenu;
    /**
     * Pending share request, cancelled by a new share request or by cancelRequests.
     */
    private Call shareCall;
    private LoadDialog loadDialog;
    private long startTime;

    /**
     * Receives footer, equipment, user and empty-placeholder clicks; with none set, those clicks
     * do nothing.
     */
    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    private ItemListener itemListener;

    public interface ItemListener {
        void onFooterClick(BaseDetailHFAdapter adapter, RecyclerView.ViewHolder holder);

        void onEquipmentClick(BaseDetailHFAdapter adapter, RecyclerView.ViewHolder holder, int position);

        void onUserClick(String uid);

        void onEmptyClick(BaseDetailHFAdapter adapter, RecyclerView.ViewHolder holder);
    }

    /**
     * Subclasses may return false so that isEmpty also counts the empty placeholder as content.
     */
    public boolean isEmptySectionEnabled() {
        return true;
    }
}
