/*
 * Turns bracketed emoji names in text into inline images and keeps track of which emoji set is in
 * use. A bundled asset lists the names and versions per group. A database holds the entries from
 * the last download, and image files sit in the Emoji storage dir. `updateEmojis` loads the asset
 * config, then `refreshEmojiState` rebuilds `loadedEmojis` and the active name lists from the
 * database and disk. When the stored code differs from the remote config version, `downloadEmojis`
 * runs on a background thread. `findEmojiResource` is the lookup behind `buildEmojiSpannable` and
 * `getScaledBitmap`, and a recent-use history of at most seven entries is stored as JSON in
 * settings.
 */
package com.valrilio.az.ui.contollers.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.LruCache;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrilio.az.R;
import com.valrilio.az.base.storage.subdir.CommonDir;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.EmojiDao;
import com.valrilio.az.entries.detail.EmojiBean;
import com.valrilio.az.entries.detail.EmojiResult;
import com.valrilio.az.entries.picture.EmojiItem;
import com.valrilio.storage.StorageBuilder;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.StreamUtils;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.image.cache.EmojiPreloader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {
    /**
     * Lazily created by `getInstance`, which uses double-checked locking on the class object.
     */
    private static EmojiManager instance;

    /**
     * Maps bracketed names to drawable ids; it is the fallback whenever no downloaded state
     * exists.
     */
    public static ArrayMap<String, Object> emojiResMap = new ArrayMap<>();
    /**
     * Maps each name_cn to its version from the bundled asset. A drawable is reused only while the
     * database entry carries this same version.
     */
    public static ArrayMap<String, Object> emojiVersions = new ArrayMap<>();
    public static final String SPORT_TYPE = "sport";
    public static final String COMMON_TYPE = "common";
    public static List<String> commonEmojiNames = new ArrayList<>();
    public static List<String> sportEmojiNames = new ArrayList<>();
    /**
     * Maps each name to a resource: either an Integer drawable id or a String file stem that gets
     * ".jpg" appended. Once it is non-empty it fully replaces `emojiResMap` in
     * `findEmojiResource`.
     */
    public static ConcurrentHashMap<String, Object> loadedEmojis = new ConcurrentHashMap<>();
    /**
     * Filled by `refreshEmojiState` only with names that resolved to a resource. When it is empty,
     * callers fall back to `commonEmojiNames`.
     */
    public static CopyOnWriteArrayList<String> activeCommonNames = new CopyOnWriteArrayList<>();
    public static CopyOnWriteArrayList<String> activeSportNames = new CopyOnWriteArrayList<>();
    private static EmojiDao emojiDao;

    static {
        emojiResMap.put("[背锅]", R.drawable.ic_beiguo);
        emojiResMap.put("[黑锅]", R.drawable.ic_heiguo);
        emojiResMap.put("[哨子]", R.drawable.ic_shaozi);
        emojiResMap.put("[红牌]", R.drawable.ic_hongpai);
        emojiResMap.put("[黄牌]", R.drawable.ic_huangpai);
        emojiResMap.put("[篮球]", R.drawable.ic_lanqiu);
        emojiResMap.put("[足球]", R.drawable.ic_zuqiu);
        emojiResMap.put("[xjbt]", R.drawable.ic_xjbt);
        emojiResMap.put("[xjbd]", R.drawable.ic_xjbd);
        emojiResMap.put("[助威]", R.drawable.ic_zhuwei);
        emojiResMap.put("[下课]", R.drawable.ic_xiake);
        emojiResMap.put("[mvp]", R.drawable.ic_mvp);
        emojiResMap.put("[饮水机]", R.drawable.ic_yinshuiji);
        emojiResMap.put("[奖杯]", R.drawable.ic_jiangbei);
        emojiResMap.put("[投降]", R.drawable.ic_touxiang);
        emojiResMap.put("[金牌]", R.drawable.ic_jinpai);
        emojiResMap.put("[啤酒]", R.drawable.ic_pijiu);
        emojiResMap.put("[战术板]", R.drawable.ic_zhanshuban);
        emojiResMap.put("[撸串]", R.drawable.ic_luchuan);
        emojiResMap.put("[击掌]", R.drawable.ic_jizhang);
        emojiResMap.put("[微笑]", R.drawable.ic_weixiao);
        emojiResMap.put("[再见]", R.drawable.ic_zaijian);
        emojiResMap.put("[笑哭]", R.drawable.ic_xiaoku);
        emojiResMap.put("[爱慕]", R.drawable.ic_aimu);
        emojiResMap.put("[捂脸]", R.drawable.ic_wulian);
        emojiResMap.put("[睡觉]", R.drawable.ic_shuijiao);
        emojiResMap.put("[衰]", R.drawable.ic_shuai);
        emojiResMap.put("[呕吐]", R.drawable.ic_outu);
        emojiResMap.put("[震惊]", R.drawable.ic_zhenjing);
        emojiResMap.put("[眩晕]", R.drawable.ic_xuanyun);
        emojiResMap.put("[流汗]", R.drawable.ic_liuhan);
        emojiResMap.put("[厉害]", R.drawable.ic_lihai);
        emojiResMap.put("[酷]", R.drawable.ic_ku);
        emojiResMap.put("[可怜]", R.drawable.ic_kelian);
        emojiResMap.put("[滑稽]", R.drawable.ic_huaji);
        emojiResMap.put("[哈哈]", R.drawable.ic_haha);
        emojiResMap.put("[愤怒]", R.drawable.ic_fennu);
        emojiResMap.put("[大哭]", R.drawable.ic_daku);
        emojiResMap.put("[加油]", R.drawable.ic_jiayou);
        emojiResMap.put("[祈祷]", R.drawable.ic_qidao);
        emojiResMap.put("[吃瓜]", R.drawable.ic_chigua);
        emojiResMap.put("[盖被子]", R.drawable.ic_gaibeizi);
        emojiResMap.put("[狗头]", R.drawable.ic_goutou);
        emojiResMap.put("[二哈]", R.drawable.ic_erha);
        emojiResMap.put("[惊恐]", R.drawable.ic_jingkong);
        emojiResMap.put("[疑问]", R.drawable.ic_yiwen);
        emojiResMap.put("[调皮]", R.drawable.ic_tiaopi);
        emojiResMap.put("[我不听]", R.drawable.ic_wobuting);
        emojiResMap.put("[阴险]", R.drawable.ic_yinxian);
        emojiResMap.put("[鼓掌]", R.drawable.ic_guzhang);
        emojiResMap.put("[溜了]", R.drawable.ic_liule);
        emojiResMap.put("[闭嘴吧]", R.drawable.ic_bizuiba);
        emojiResMap.put("[举手]", R.drawable.ic_jushou);
    }

    private LruCache<String, Bitmap> bitmapCache;

    public EmojiManager() {
        // Sizes the cache as 1/48 of the heap limit, in KB. For example, a 256 MB limit gives
        // 262144 / 48 = 5461 KB, and entries are weighed in KB by `sizeOf` to match.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 48;
        bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            public int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static EmojiManager getInstance() {
        if (instance == null) {
            synchronized (EmojiManager.class) {
                if (instance == null) {
                    instance = new EmojiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the asset JSON as a list of groups and refills the common and sport name lists and the
     * version map. The clears come after the asset is read, so a failed open leaves the previous
     * lists untouched.
     */
    public static void loadEmojiConfig(Context context) {
        Gson gson = new Gson();
        try {
            InputStream emojiFile = context.getAssets().open("zhibo8/emoji.txt");
            String bilibiliResult = StreamUtils.readString(emojiFile, "utf-8");
            List<EmojiResult> emojiResults = gson.fromJson(bilibiliResult, new TypeToken<List<EmojiResult>>() {
            }.getType());
            commonEmojiNames.clear();
            sportEmojiNames.clear();
            emojiVersions.clear();

            for (EmojiResult result : emojiResults) {
                // Skips null or empty groups. Groups whose name is neither common nor sport are
                // ignored without error.
                if (result == null || result.list == null || result.list.size() <= 0) {
                    continue;
                }
                if(result.name.equals(COMMON_TYPE)){
                    if (result != null) {
                        for (EmojiBean emo : result.list) {
                            commonEmojiNames.add(emo.name_cn);
                            emojiVersions.put(emo.name_cn,emo.version);
                        }
                    }
                }else if (result.name.equals(SPORT_TYPE)){
                    if (result != null) {
                        for (EmojiBean emo : result.list) {
                            sportEmojiNames.add(emo.name_cn);
                            emojiVersions.put(emo.name_cn,emo.version);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Callback that `downloadEmojis` hands to the preloader; its only use here is to trigger
     * `refreshEmojiState` after preloading.
     */
    public interface EmojiLoadListener {
        void onFinished();
    }


    /**
     * Keeps the first bitmap stored under a key; later puts for the same key are dropped.
     */
    public void cacheBitmap(String key, Bitmap bitmap) {
        if (getCachedBitmap(key) == null) {
            bitmapCache.put(key, bitmap);
        }
    }

    public Bitmap getCachedBitmap(String key) {
        return bitmapCache.get(key);
    }

    /**
     * Caches per name and size under the key name + width, for example "[哈哈]48". The same emoji at
     * another width therefore decodes and scales again. An Integer resource decodes a drawable;
     * anything else is used as a file stem under the Emoji dir.
     */
    public Bitmap getScaledBitmap(Context context, String emojiName, int width) {
        if (bitmapCache.get(emojiName + width) == null) {
            Object resource = findEmojiResource(emojiName);
            Bitmap bitmap;
            if (resource instanceof Integer) {
                Bitmap oldBitmap = BitmapFactory.decodeResource(context.getResources(), (int) resource);
                bitmap = Bitmap.createScaledBitmap(oldBitmap, width, width, true);
            } else {
                File file = new StorageBuilder().withDir(CommonDir.Emoji).withSubPath(resource + ".jpg").build();
                Bitmap oldBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                bitmap = Bitmap.createScaledBitmap(oldBitmap, width, width, true);
            }
            cacheBitmap(emojiName + width, bitmap);
            return bitmap;
        } else {
            return bitmapCache.get(emojiName + width);
        }
    }

    /**
     * Switches to the application context before anything else, so the context captured by the
     * download thread and the DAOs is not a short-lived one.
     */
    public static void updateEmojis(Context context) {

        context = context.getApplicationContext();
        loadEmojiConfig(context);
        int newCode = ConfigManager.getConfig().emoji.version;
        // A missing stored code reads as 3. `refreshEmojiState` writes -1 here when a downloaded
        // image file has gone missing, which forces a mismatch on the next call.
        Integer current = LocalStorageProvider.settingsStorage().get("emoji_new_code3_v2", Integer.valueOf(3));

        // Compares the config int with the unboxed stored Integer. When the two match, state is
        // rebuilt with history trimming; otherwise it is rebuilt without trimming and a download
        // starts.
        final boolean shouldDownload = newCode != current;
        refreshEmojiState(context, !shouldDownload);
        if(shouldDownload) {
            downloadEmojis(context, newCode);
        }
    }

    public static SpannableString buildEmojiSpannable(Context context, TextView tvPrimaryText, String text) {
        SpannableString ss = new SpannableString(text);
        context.getResources();
        // Matches a bracket pair around one or more characters that are either in the CJK range or
        // word characters. For example, "[mvp]" and "[足球]" match, while "[]" and "[a b]" do not.
        String regExpression = "\\[([\u4e00-\u9fa5\\w])+\\]";
        Pattern pattern = Pattern.compile(regExpression);

        Matcher m = pattern.matcher(ss);
        int start;
        // The float size is cast to int before scaling to 130%. For example, 42.7f becomes 42, and
        // 42 * 13 / 10 = 54 px square.
        final int emojiTextSize = (int) tvPrimaryText.getTextSize() * 13 / 10;
        while (m.find()) {
            String emojiName = m.group();
            start = m.start();
            Object resource = findEmojiResource(emojiName);
            // Bracketed text that is not a known emoji stays plain text
            if (resource == null) {
                continue;
            }
            Bitmap bitmap;
            // Decodes and scales on every call, without going through `bitmapCache`.
            if (resource instanceof Integer) {
                Bitmap oldBitmap = BitmapFactory.decodeResource(context.getResources(), (int) resource);
                bitmap = Bitmap.createScaledBitmap(oldBitmap, emojiTextSize, emojiTextSize, true);
            } else {
                File file = new StorageBuilder().withDir(CommonDir.Emoji).withSubPath(resource + ".jpg").build();
                Bitmap oldBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                bitmap = Bitmap.createScaledBitmap(oldBitmap, emojiTextSize, emojiTextSize, true);
            }
            ImageSpan imageSpan = new ImageSpan(context, bitmap);
            // Replaces exactly the matched bracket text, so the underlying string keeps the
            // bracketed name.
            ss.setSpan(imageSpan, start, start + emojiName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }


    /**
     * These DAO helpers share one lazily created `emojiDao` tied to the first context passed in.
     */
    public static void saveEmojiBean(Context context, EmojiBean emojiBean) {
        if (emojiDao == null) {
            emojiDao = new EmojiDao(context);
        }
        emojiDao.insertEmoji(emojiBean);
    }

    /**
     * Despite the name, this delegates to the DAO's update call rather than a delete.
     */
    public static void deleteEmojiBean(Context context, EmojiBean emojiBean) {
        if (emojiDao == null) {
            emojiDao = new EmojiDao(context);
        }
        emojiDao.updateEmoji(emojiBean);
    }


    public static EmojiBean queryEmojiBean(Context context, EmojiBean emojiBean) {
        if (emojiDao == null) {
            emojiDao = new EmojiDao(context);
        }
        return emojiDao.findEmoji(emojiBean);
    }

    public static void clearEmojiDb(Context context) {
        if (emojiDao == null) {
            emojiDao = new EmojiDao(context);
        }
        emojiDao.deleteAllEmoji();
    }


    // Drops history entries whose emoji is no longer in the common set
    public static void trimHistory() {
        try {
            String history = LocalStorageProvider.settingsStorage().get("emoji_history", "[]");
            List<EmojiItem> items = GsonUtils.fromJson(history, new TypeToken<List<EmojiItem>>() {
            }.getType());

            // Uses the active common names when present, otherwise the config names. If both are
            // empty, `newItems` stays empty and the whole history is overwritten with "[]". Any
            // exception leaves the stored history as it was.
            List<String> supports = activeCommonNames.size() > 0 ? activeCommonNames : commonEmojiNames;
            List<EmojiItem> newItems = new ArrayList<>();
            if (supports != null && supports.size() > 0) {
                for (EmojiItem item : items) {
                    if (item != null && !TextUtils.isEmpty(item.mEmojiName) && supports.contains(item.mEmojiName)) {
                        newItems.add(item);
                    }
                }
            }
            LocalStorageProvider.settingsStorage().putAndCommit("emoji_history", GsonUtils.toJson(newItems));
        } catch (Exception e) {

        }
    }

    /**
     * Rebuilds `loadedEmojis` and both active lists from the database. `forceRefresh` only decides
     * whether the history is trimmed afterwards. During the rebuild the map is briefly empty, so
     * `findEmojiResource` falls back to `emojiResMap` in that window.
     */
    public static void refreshEmojiState(Context context, boolean forceRefresh) {
        loadedEmojis.clear();
        activeCommonNames.clear();
        activeSportNames.clear();
        EmojiDao dao = new EmojiDao(context);
        List<EmojiBean> emojiBeans = dao.queryAllEmoji();
        // An empty database means no download has been saved yet. Bundled drawables and config
        // name lists are used as they are.
        if (CollectionUtils.isEmpty(emojiBeans)) {
            loadedEmojis.putAll(emojiResMap);
            activeCommonNames.addAll(commonEmojiNames);
            activeSportNames.addAll(sportEmojiNames);
            if (forceRefresh) {
                trimHistory();
            }
            return;
        }

        for (EmojiBean emojiBean : emojiBeans) {
            // A bundled drawable is chosen only when the database version equals the asset version
            // for that name_cn and a drawable exists. Otherwise the downloaded file name + version
            // + ".jpg" is looked up on disk.
            if (emojiVersions.get(emojiBean.name_cn) != null && emojiVersions.get(emojiBean.name_cn).equals(emojiBean.version)
                    && emojiResMap.get(emojiBean.name_cn) != null) {
                loadedEmojis.put(emojiBean.name_cn, emojiResMap.get(emojiBean.name_cn));
            } else {
                File file = new StorageBuilder().withDir(CommonDir.Emoji).withSubPath(emojiBean.name + emojiBean.version + ".jpg").build();
                if (file.exists()) {
                    // Stores the stem without ".jpg". The image-loading paths add the extension
                    // back when they open the file.
                    loadedEmojis.put(emojiBean.name_cn, emojiBean.name + emojiBean.version);
                } else {
                    // Falls back to the bundled drawable if there is one. A name with neither file
                    // nor drawable gets no entry and is left out of the active lists below.
                    if (emojiResMap.get(emojiBean.name_cn) != null) {
                        loadedEmojis.put(emojiBean.name_cn, emojiResMap.get(emojiBean.name_cn));
                    }
                    // Image missing on disk: reset the stored code so the next update downloads again
                    int current = -1;
                    LocalStorageProvider.settingsStorage().putAndCommit("emoji_new_code3_v2", current);
                }
            }
            // Active lists follow the database query order, and only names that ended up with a
            // resource are added.
            if (COMMON_TYPE.equals(emojiBean.type) && loadedEmojis.get(emojiBean.name_cn) != null) {
                activeCommonNames.add(emojiBean.name_cn);
            } else if (SPORT_TYPE.equals(emojiBean.type) && loadedEmojis.get(emojiBean.name_cn) != null) {
                activeSportNames.add(emojiBean.name_cn);
            }
        }
        if (forceRefresh) {
            trimHistory();
        }
    }


    public static Object getDefaultResource(String name) {
        return emojiResMap.get(name);
    }

    /**
     * Once anything is loaded, names missing from `loadedEmojis` return null even if `emojiResMap`
     * has them. `buildEmojiSpannable` then leaves such text plain.
     */
    public static Object findEmojiResource(String name) {
        if (loadedEmojis.size() > 0) {
            return loadedEmojis.get(name);
        } else {
            return emojiResMap.get(name);
        }
    }

    /**
     * Moves the item to the front and caps the list at seven. For example, history [A, B, C] plus
     * B becomes [B, A, C]. The backward scan removes only the first duplicate it meets from the
     * end. Parse or storage exceptions are swallowed, so nothing is saved.
     */
    public void addHistory(EmojiItem item) {
        try {
            if (item == null || TextUtils.isEmpty(item.mEmojiName)) {
                return;
            }
            String history = LocalStorageProvider.settingsStorage().get("emoji_history", "[]");
            List<EmojiItem> items = GsonUtils.fromJson(history, new TypeToken<List<EmojiItem>>() {
            }.getType());
            EmojiItem emojiItem;
            for (int i = items.size() - 1; i >= 0; i--) {
                emojiItem = items.get(i);
                if (emojiItem != null && TextUtils.equals(item.mEmojiName, emojiItem.mEmojiName)) {
                    items.remove(i);
                    break;
                }
            }
            items.add(0, item);
            if (items.size() > 7) {
                // `subList` is a view, but it is serialized right away, so the trimmed list is
                // what gets stored.
                items = items.subList(0, 7);
            }
            LocalStorageProvider.settingsStorage().putAndCommit("emoji_history", GsonUtils.toJson(items));
        } catch (Exception e) {

        }

    }

    /**
     * Falls back to an empty list only when parsing throws.
     */
    public List<EmojiItem> getHistory() {
        List<EmojiItem> items;
        try {
            String cacheData = LocalStorageProvider.settingsStorage().get("emoji_history", "[]");
            items = GsonUtils.fromJson(cacheData, new TypeToken<List<EmojiItem>>() {
            }.getType());
        } catch (Exception e) {
            items = new ArrayList<>();
        }
        return items;
    }


    /**
     * Loads the config and rebuilds state lazily, only when both the active list and the config
     * list for that type are empty. The active list returned is the shared static instance, not a
     * copy. Unknown types yield a new empty list.
     */
    public static List<String> getEmojiNames(String type, Context context) {
        List<String> names;
        switch (type) {
            case COMMON_TYPE:
                if (activeCommonNames.size() == 0 && commonEmojiNames.size() == 0) {
                    loadEmojiConfig(context);
                    refreshEmojiState(context, true);
                }
                names = activeCommonNames.size() > 0 ? activeCommonNames : commonEmojiNames;
                break;
            case SPORT_TYPE:
                if (activeSportNames.size() == 0 && sportEmojiNames.size() == 0) {
                    loadEmojiConfig(context);
                    refreshEmojiState(context, true);
                }
                names = activeSportNames.size() > 0 ? activeSportNames : sportEmojiNames;
                break;
            default:
                names = new ArrayList<>();
        }
        return names;
    }

    /**
     * Runs on a new raw thread. `current` is the remote code, which is stored once nothing is left
     * to fetch or is passed to the preloader.
     */
    public static void downloadEmojis(final Context context, final int current) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();

                try {
                    String bilibiliResult = HttpUtils.fetch("https://emoji-source.example/json/emoji/index.php");
                    List<EmojiResult> emojiResults = gson.fromJson(bilibiliResult, new TypeToken<List<EmojiResult>>() {
                    }.getType());
                    List<EmojiBean> downloadEmojis = new ArrayList<>();
                    // The database is cleared only when the response holds at least one group, so
                    // an empty or null response keeps the old entries. Either way the code is
                    // still stored and state rebuilt below.
                    if (emojiResults != null && emojiResults.size() > 0) {
                        clearEmojiDb(context);
                        for (EmojiResult result : emojiResults) {
                            if (result.list == null || result.list.size() <= 0) {
                                continue;
                            }
                            for (int i = 0; i < result.list.size(); i++) {
                                EmojiBean emo = result.list.get(i);
                                // Records the group name and index in the list on each bean.
                                // `refreshEmojiState` later reads this type to decide which active
                                // list the name joins.
                                emo.type = result.name;
                                emo.position = i;
                                File file = new StorageBuilder().withDir(CommonDir.Emoji).withSubPath(emo.name + emo.version + ".jpg").build();
                                // Entries already usable are saved at once: a bundled drawable
                                // whose asset version matches, or an existing file for this name +
                                // version. Only the rest are queued for preloading.
                                if (emojiResMap.get(emo.name_cn) != null && emojiVersions.get(emo.name_cn) != null && emojiVersions.get(emo.name_cn).equals(emo.version)) {
                                    saveEmojiBean(context, emo);
                                } else if (file.exists()) {
                                    saveEmojiBean(context, emo);
                                } else {
                                    downloadEmojis.add(emo);
                                }
                            }
                        }

                    }
                    if (downloadEmojis.size() > 0) {
                        // With items to fetch, the stored code is not written here; the preloader
                        // receives it along with the list. State is rebuilt from the listener once
                        // preloading finishes.
                        EmojiPreloader.preloadAll(context, downloadEmojis, current, new EmojiLoadListener() {
                            @Override
                            public void onFinished() {
                                refreshEmojiState(context, true);
                            }
                        });
                    } else {
                        LocalStorageProvider.settingsStorage().putAndCommit("emoji_new_code3_v2", current);
                        refreshEmojiState(context, true);
                    }
                } catch (Exception e) {
                    // Network or parse failures are only printed, so the stored code stays
                    // unchanged and the next `updateEmojis` tries again.
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
