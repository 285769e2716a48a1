/*
 * Opens the topic variant of the portrait video screen and passes its launch data on to a
 * ShortVideoPortraitTopicFragment. start builds the cache key from the server time as a string and
 * sends it, the start index and three strings as extras. initSwipeBack, which this class overrides
 * to build the fragment, reads those extras back and places the fragment in R.id.layout_detail.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.video.VideoItemInfo;

import java.util.ArrayList;

/**
 * The video list does not travel in the Intent. It goes through VideoListCache under the key sent
 * as extra_params3, and onDestroy removes that entry unless the activity is being recreated.
 */
public class ShortVideoPortraitTopicActivity extends ShortVideoPortraitActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read from extra_params3 in initSwipeBack and used by onDestroy to drop the cache entry; null
     * when that extra is absent.
     */
    private String cacheKey;

    @Override
    public void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // initSwipeBack also assigns fromSource, from the "from" extra, so whichever of the two
        // runs later decides the value.
        fromSource = getIntent().getStringExtra("intent_from");
    }

    @Override
    public void initSwipeBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27396, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // With no intent, no fragment is installed and cacheKey stays null.
        if (intent == null) {
            return;
        }
        fromSource = intent.getStringExtra("from");
        final String id = intent.getStringExtra("id");
        final String extraParams1 = intent.getStringExtra("extra_params1");
        // A missing start index falls back to 0, the first video.
        final int index = intent.getIntExtra("extra_params2", 0);
        cacheKey = intent.getStringExtra("extra_params3");

        videoFragment = ShortVideoPortraitTopicFragment.newInstance(index, fromSource, id, extraParams1, cacheKey);
        // commitAllowingStateLoss does not throw if the activity state is already saved; the
        // transaction may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_detail, videoFragment).commitAllowingStateLoss();
    }

    /**
     * 启动方法
     *
     * @param startIndex 视频启动的位置
     */
    public static void start(Context context, ArrayList<VideoItemInfo> videoList,
                             int startIndex, String from, String id, String extraParam1) {
        if (PatchProxy.proxy(new Object[]{context, videoList, new Integer(startIndex), from, id, extraParam1}, null, changeQuickRedirect, true, 27394, new Class[]{Context.class, ArrayList.class, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The key is the server time as a string, and the same string is sent as extra_params3 so
        // the fragment can find the list.
        String cacheKey = String.valueOf(ConfigManager.getServerTime());
        VideoListCache.getInstance().put(cacheKey, videoList);
        Intent intent = new Intent(context, ShortVideoPortraitTopicActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("id", id);
        intent.putExtra("extra_params1", extraParam1);

        intent.putExtra("extra_params2", startIndex);
        intent.putExtra("extra_params3", cacheKey);

        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27397, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The cache entry lives for the whole activity, so the fragment can read it whenever its
        // arguments are read; it stays for the instance a configuration change recreates.
        if (!isChangingConfigurations()) {
            VideoListCache.getInstance().remove(cacheKey);
        }
    }
}
