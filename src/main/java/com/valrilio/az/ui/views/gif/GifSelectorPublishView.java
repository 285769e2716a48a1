/*
 * Provides a GIF picker panel: a divider above a four-column RecyclerView grid backed by
 * GifSelectorAdapter. The trigger view given to setTriggerView toggles the panel, and its first
 * opening starts GifListLoadTask, which reads the saved recent list and fetches the full list over
 * HTTP in the background, then hands the adapter both the full list and the recent entries still
 * found online. Selecting an item resizes the panel, updates the trigger badge and notifies the
 * StateListener. saveRecentGif folds the current selection into latestList and writes it back
 * under the storage key the task reads.
 */
package com.valrilio.az.ui.views.gif;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.picture.EmojiItem;
import com.valrilio.az.entries.picture.GifEmojiItem;
import com.valrilio.az.entries.picture.GifEmojiSaveItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.emoji.gif.GifSelectorAdapter;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class GifSelectorPublishView extends LinearLayout {

    /**
     * Callbacks for the panel's host: onGifSelected receives the adapter's selection, which may be
     * null, and open runs once the panel has been made visible.
     */
    public interface StateListener {
        void onGifSelected(GifEmojiItem item);

        void open();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private StateListener stateListener;

    /**
     * Set by destroy so that a load finishing afterwards leaves the views and lists untouched.
     */
    private boolean destroyed;
    private GifSelectorAdapter adapter;
    private View divider;
    private IconNumKeyBoardView triggerView;
    private String from;
    private String contentType;
    private String url;
    /**
     * Only one load is kept: starting a new one cancels an unfinished predecessor.
     */
    private GifListLoadTask loadTask;
    /**
     * Becomes true only when a load returns a list, so a failed load with a null result is tried
     * again on the next opening.
     */
    private boolean dataLoaded;

    /**
     * Saved recent entries, filled from storage by the load task and updated by saveRecentGif; it
     * stays empty until a load succeeds, so a save made before then starts from an empty list.
     */
    private List<GifEmojiSaveItem> latestList = new ArrayList<>();

    public GifSelectorPublishView(@NonNull Context context) {
        this(context, null);
    }

    public GifSelectorPublishView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifSelectorPublishView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GifSelectorPublishView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Delegates to the adapter; saveRecentGif reads the selection through this method.
     */
    public GifEmojiItem getSelectGif() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31381, new Class[0], GifEmojiItem.class);
        if (result.isSupported) {
            return (GifEmojiItem) result.result;
        }
        return adapter.getSelectedGif();
    }

    public boolean isKeyboardShown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31378, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reports whether the trigger shows its keyboard icon, which showPanel sets and
        // hidePanelWithAnimation swaps back to the GIF icon; false while no trigger is set.
        return triggerView != null
                && triggerView.isShowingKeyboardIcon();
    }

    public void setDiscussContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Expects a non-null trigger; it is stored for isKeyboardShown, onItemSelected and the show
     * and hide methods, which all read the field.
     */
    public void setTriggerView(IconNumKeyBoardView triggerView, String text) {
        if (PatchProxy.proxy(new Object[]{triggerView, text}, this, changeQuickRedirect, false, 31376, new Class[]{IconNumKeyBoardView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.triggerView = triggerView;
        // Empty text means nothing is preselected: the divider shows and the badge clears;
        // otherwise the divider hides and the badge reads "1", the same two states onItemSelected
        // sets.
        divider.setVisibility(TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
        triggerView.setNum(TextUtils.isEmpty(text) ? null : "1");
        triggerView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31385, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The trigger's icon encodes the panel state: a keyboard icon means the panel is
                // open, so a click closes it; any other icon means a click opens it.
                if (v instanceof IconNumKeyBoardView) {
                    if (((IconNumKeyBoardView) v).isShowingKeyboardIcon()) {
                        hidePanelWithAnimation(true);

                        StatisticsReporter.onEvent("评论输入框", "点击键盘按钮", new StatisticsParams()
                                .setContentType(contentType).setFrom(from).setUrl(url));
                    } else {
                        showPanel(true);

                        // The list loads only until a load succeeds; an unfinished earlier task is
                        // cancelled before a new one starts on the cached thread pool.
                        if (!dataLoaded) {
                            if (loadTask != null
                                    && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                                loadTask.cancel(true);
                            }
                            loadTask = new GifListLoadTask();
                            loadTask.executeOnExecutor(ThreadPools.cachedExecutor);
                        }

                        StatisticsReporter.onEvent("评论输入框", "点击GIF表情", new StatisticsParams().setContentType(contentType)
                                .setFrom(from).setUrl(url));
                    }
                }
            }
        });

        // Runs after the click listener is in place; the text is passed to the adapter as the
        // selected gif.
        adapter.setSelectedGif(text);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31374, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final Context context = getContext();

        // The divider is one themed line, half a dp tall, placed above the grid.
        divider = new View(context);
        divider.setBackgroundResource(ThemeResolver.getThemeResourceId(context, R.attr.listview_divider));
        addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.common_dp_0_p_5)));

        RecyclerView recyclerView = new RecyclerView(context);
        int padding = ScreenUtils2.dpToPx(context, 10);
        recyclerView.setPadding(padding, 0, padding, 0);

        // Four columns; the span lookup reads the adapter field, which is assigned a few
        // statements below, before any layout asks for spans.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getSpanSize(int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 31383, new Class[]{int.class}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                return adapter.getSpanSize(position);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is stored in the field while being created and also receives the
        // RecyclerView.
        recyclerView.setAdapter(adapter = new GifSelectorAdapter(getContext(), new GifSelectorAdapter.GifSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemSelected(GifEmojiItem gifEmojiItem) {
                if (PatchProxy.proxy(new Object[]{gifEmojiItem}, this, changeQuickRedirect, false, 31384, new Class[]{GifEmojiItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                divider.setVisibility(gifEmojiItem != null ? View.GONE : View.VISIBLE);
                // Assumes setTriggerView has already run, since triggerView is used here without a
                // check.
                triggerView.setNum(gifEmojiItem != null ? "1" : null);

                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // Without layout params the method stops here, so neither the listener nor the
                // statistics event fires for this selection.
                if (layoutParams == null) {
                    return;
                }
                // Panel height is 112 dp with a selection and 308 dp without; the load task
                // applies the same rule after data arrives.
                layoutParams.height = gifEmojiItem != null
                        ? ScreenUtils2.dpToPx(getContext(), 112)
                        : ScreenUtils2.dpToPx(getContext(), 308);

                if (stateListener != null) {
                    stateListener.onGifSelected(gifEmojiItem);
                }

                // Cleared selections are not reported; the event name depends on mLatest, meaning
                // the recent section, and the event carries the item's URL instead of the url
                // field.
                if (gifEmojiItem != null) {
                    StatisticsReporter.onEvent("评论输入框", gifEmojiItem.mLatest ? "点击最近使用" : "点击全部GIF", new StatisticsParams().setFrom(from)
                            .setContentType(contentType).setUrl(gifEmojiItem.url));
                }
            }
        }, recyclerView));

        addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31382, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Marks the view so a pending task's onPostExecute returns early, and cancels the task if
        // it has not finished.
        destroyed = true;
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
    }

    public void hidePanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31377, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hidePanelWithAnimation(false);
    }

    public void hidePanelWithAnimation(boolean animation) {
        if (PatchProxy.proxy(new Object[]{animation ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 31380, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (triggerView != null) {
            // Swaps the trigger back to its GIF icon; the 60 is passed on to showGifIcon as given.
            triggerView.showGifIcon(animation, 60);
        }
        if (animation) {
            // When animated, the panel hides 80 ms later, so the icon change starts before the
            // panel disappears.
            postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31387, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    setVisibility(View.GONE);
                }
            }, 80);
        } else {
        setVisibility(View.GONE);
    }
    }

    private void showPanel(boolean animation) {
        if (PatchProxy.proxy(new Object[]{animation ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 31379, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (triggerView != null) {
            // Swaps the trigger to its keyboard icon, which isKeyboardShown and the click handler
            // later read as the open state.
            triggerView.showKeyboardIcon(animation);
            }
        if (animation) {
            // When animated, the panel appears after 150 ms; in both branches open fires only
            // after visibility has been set.
            postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31386, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    setVisibility(View.VISIBLE);
                    if (stateListener != null) {
                        stateListener.open();
                    }
                }
            }, 150);
        } else {
            setVisibility(View.VISIBLE);
            if (stateListener != null) {
                stateListener.open();
            }
        }
    }

    public void saveRecentGif() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31375, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GifEmojiItem item = getSelectGif();
        // Only a selection with a non-empty id is recorded.
        if (item == null || TextUtils.isEmpty(item.id)) {
            return;
        }

        GifEmojiSaveItem newGifEmoji = null;
        long maxIndex = 0;
        // One pass finds the first entry with this id, raises its use count, and tracks the
        // largest index across all entries; later duplicates of the id are left unchanged.
        for (GifEmojiSaveItem latestGif : latestList) {
            if (TextUtils.equals(latestGif.id, item.id)) {
                if (newGifEmoji == null) {
                    newGifEmoji = latestGif;
                    newGifEmoji.num++;
                }
            }

            if (maxIndex < latestGif.index) {
                maxIndex = latestGif.index;
            }
        }

        // Example: for [A num 3 index 5, B num 1 index 7, C num 1 index 2] and a new D, maxIndex
        // is 7 and the scan stops at B, so D with num 1 and index 8 goes in at position 1, giving
        // [A, D, B, C].
        if (newGifEmoji == null) {
            // a new entry goes right after the leading entries used at least twice
            int index = 0;
            for (GifEmojiSaveItem latestGif : latestList) {
                if (latestGif.num < 2) {
                    break;
                }
                index++;
            }
            newGifEmoji = new GifEmojiSaveItem();
            newGifEmoji.id = item.id;
            newGifEmoji.num = 1;
            newGifEmoji.index = maxIndex + 1;
            latestList.add(index, newGifEmoji);
            // Caps the list at seven by dropping the eighth entry, which is the new one only when
            // all seven existing entries had a count of at least two.
            if (latestList.size() > 7) {
                latestList.remove(7);
            }
        } else {
            // An existing entry gets the newest index, then the list is sorted by count and then
            // index, both descending; selecting B in the example above makes it num 2, index 8,
            // giving [A, B, C].
            newGifEmoji.index = maxIndex + 1;
            Collections.sort(latestList, new Comparator<GifEmojiSaveItem>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int compare(GifEmojiSaveItem o1, GifEmojiSaveItem o2) {
                    if (o1.num > o2.num) {
                        return -1;
                    } else if (o1.num == o2.num) {
                        if (o1.index > o2.index) {
                            return -1;
                        } else if (o1.index == o2.index) {
                            return 0;
                        }
                        return 1;
                    }
                    return 1;
                }
            });
        }

        // Serialisation or storage errors are ignored, leaving the in-memory list updated while
        // the stored copy stays as it was.
        try {
            String json = GsonUtils.getGson().toJson(latestList);
            LocalStorageProvider.settingsStorage().putAndCommit("gif_latest_local_list", json);
        } catch (Exception e) {
        }
    }

    /**
     * Non-static so it can reach the view's adapter, latestList, destroyed and dataLoaded fields;
     * doInBackground fills localGifs, which onPostExecute then filters against the online list.
     */
    public final class GifListLoadTask extends AsyncTask<Void, List<GifEmojiItem>, List<GifEmojiItem>> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Saved entries read in the background, kept in the order loadLocalGifs sorts them.
         */
        private List<GifEmojiSaveItem> localGifs = new ArrayList<>();

        private GifListLoadTask() {
        }

        @Override
        public List<GifEmojiItem> doInBackground(Void... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 31388, new Class[]{Void[].class}, List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
            try {
                // Saved entries are read before the network call; an exception from the fetch or
                // parsing makes the result null, which onPostExecute treats as a failed load.
                List<GifEmojiSaveItem> saveItems = loadLocalGifs();
                if (saveItems != null) {
                    localGifs.addAll(saveItems);
                }

                return loadOnlineGifs();
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(List<GifEmojiItem> gifEmojiItems) {
            if (PatchProxy.proxy(new Object[]{gifEmojiItems}, this, changeQuickRedirect, false, 31391, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(gifEmojiItems);

            if (destroyed) {
                return;
            }

            if (gifEmojiItems != null) {
                dataLoaded = true;
                List<GifEmojiItem> latestGifs = new ArrayList<>();
                if (localGifs.size() > 0) {
                    // keep only saved entries still present online, in their saved order
                    Collections.reverse(localGifs);
                    // Walking the reversed list from its last index visits entries in saved order,
                    // and a removal at i only shifts entries already visited; for saved [A, B, C]
                    // with B missing online, removing index 1 of [C, B, A] leaves [C, A], reversed
                    // back to [A, C], and latestGifs holds clones of A and C.
                    for (int i = localGifs.size() - 1; i >= 0; i--) {
                        GifEmojiSaveItem localGif = localGifs.get(i);
                        GifEmojiItem onlineGif = null;
                        for (GifEmojiItem gifEmojiItem : gifEmojiItems) {
                            if (TextUtils.equals(localGif.id, gifEmojiItem.id)) {
                                onlineGif = gifEmojiItem;
                                break;
                            }
                        }
                        if (onlineGif != null) {
                            // Recent items are clones marked mLatest, first line of their section
                            // and type 10001, so the originals in the full list keep their own
                            // flags.
                            GifEmojiItem latestGif = onlineGif.getClone();
                            latestGif.mLatest = true;
                            latestGif.mFirstLineInSectionData = true;
                            latestGif.mType = 10001;
                            latestGifs.add(latestGif);
                        } else {
                            localGifs.remove(i);
                        }
                    }
                    Collections.reverse(localGifs);
                }
                // latestList takes the filtered saved list, so saveRecentGif works only on entries
                // that were found online.
                latestList.clear();
                latestList.addAll(localGifs);
                adapter.setData(gifEmojiItems, latestGifs);

                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                if (layoutParams == null) {
                    return;
                }
                layoutParams.height = adapter.getSelectedGif() != null
                        ? ScreenUtils2.dpToPx(getContext(), 112)
                        : ScreenUtils2.dpToPx(getContext(), 308);
            } else {
                // A failed load hands the adapter null for both lists and leaves dataLoaded false.
                adapter.setData(null, null);
            }
        }

        private List<GifEmojiItem> loadOnlineGifs() throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31390, new Class[0], List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
            // A synchronous request, run on the background thread; the response's data value is
            // parsed again as an object, and its list value is parsed by Gson into items.
            String data = HttpClientProvider.newFormRequest()
                    .setSync(true)
                    .get()
                    .url("https://bbs.forum.example/emoticon/list")
                    .execute()
                    .body().string();
            JSONObject object = new JSONObject(data);
            object = new JSONObject(object.getString("data"));
            List<GifEmojiItem> onlineGifs = new Gson().fromJson(object.getString("list"), new TypeToken<List<GifEmojiItem>>() {
            }.getType());
            // Each item gets type 10001 and the first four, indexes 0 to 3, are flagged as the
            // first line of their section; a title item of type 10000 is put in front, but only
            // when the list is non-empty.
            if (onlineGifs.size() > 0) {
                int index = 0;
                for (GifEmojiItem gif : onlineGifs) {
                    gif.mType = 10001;

                    gif.mFirstLineInSectionData = index++ < 4;
                }

                EmojiItem title = new GifEmojiItem();
                title.mTitle = "全部GIF";
                title.mType = 10000;
                onlineGifs.add(0, (GifEmojiItem) title);
            }
            return onlineGifs;
        }

        /**
         * Reads the saved JSON and sorts it by count and then index, both descending; an exception
         * leaves whatever was assigned before it, so a parse failure returns null, and a missing
         * key, which makes Gson return null, also ends in null.
         */
        private List<GifEmojiSaveItem> loadLocalGifs() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31389, new Class[0], List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
            List<GifEmojiSaveItem> saveItems = null;
            try {
                String json = LocalStorageProvider.settingsStorage().get("gif_latest_local_list", null);
                saveItems = GsonUtils.getGson().fromJson(json, new TypeToken<List<GifEmojiSaveItem>>() {
                }.getType());
                // Same ordering as the comparator in saveRecentGif, so the list is read back in
                // the order it was stored.
                Collections.sort(saveItems, new Comparator<GifEmojiSaveItem>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public int compare(GifEmojiSaveItem o1, GifEmojiSaveItem o2) {
                        if (o1.num > o2.num) {
                            return -1;
                        } else if (o1.num == o2.num) {
                            if (o1.index > o2.index) {
                                return -1;
                            } else if (o1.index == o2.index) {
                                return 0;
                            }
                            return 1;
                        }
                        return 1;
                    }
                });
            } catch (Exception e) {
            }
            return saveItems;
        }
    }
}
