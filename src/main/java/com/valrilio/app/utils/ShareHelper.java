/*
 * Shares the current ranking screen, choosing between two paths from the fragment state registered
 * on the activity. share calls buildShareInfo, which reads the fragment that bindFragment stored
 * weakly on the decor view, walks up its parents to find the sidebar and "more" fragments, and
 * copies league, tab, list and year into a DataShareInfo. If that info says sharing is allowed,
 * shareRankInfo posts signed parameters to the server and opens ImageShareActivity with the
 * returned image URL. Otherwise shareScreenshot draws the window into a bitmap, saves it as a PNG
 * and opens the same activity with that file. Both paths show a LoadDialog and dismiss it on
 * success or error.
 */
package com.valrilio.app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.entries.data.DataShareInfo;
import com.valrilio.az.entries.data.DataShareResult;
import com.valrilio.storage.StorageBuilder;
import com.valrilio.az.ui.contollers.data.DataMoreFragment;
import com.valrilio.az.ui.contollers.data.DataSidebarFragment;
import com.valrilio.az.ui.contollers.data.LeagueDataSource;
import com.valrilio.az.ui.contollers.data.LeagueHolder;
import com.valrilio.az.ui.contollers.detail.ImageShareActivity;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;
import com.valrilio.az.utils.log.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ShareHelper {

    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization makes that creation happen once even across threads.
     */
    public static class SingletonHolder {
        public static ShareHelper instance = new ShareHelper();
    }

    public static ShareHelper getInstance() {
        return SingletonHolder.instance;
    }

    private ShareHelper() {
    }

    @SuppressLint("CheckResult")
    private void shareScreenshot(final AppCompatActivity activity,
                                 String shareUrl) {
        // The dialog is not cancelable, so both the success and error consumers must dismiss it.
        LoadDialog dialog = new LoadDialog(activity, false);
        dialog.show();
        // subscribeOn the main thread makes captureView draw the decor view on the UI thread; only
        // the file write after observeOn(io) runs in the background. A zero width or height makes
        // Bitmap.createBitmap throw, which reaches the error consumer and just closes the dialog.
        Observable.just(activity.getWindow().getDecorView())
                .map(new Function<View, Bitmap>() {

                    @Override
                    public Bitmap apply(View value) throws Exception {
                        return captureView(value);
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<Bitmap, File>() {

                    @Override
                    public File apply(Bitmap value) throws Exception {
                        return saveBitmapToFile(value);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {

                    @Override
                    public void accept(File file) throws Exception {
                        // saveBitmapToFile reports failure as null rather than throwing, so a
                        // failed save only closes the dialog.
                        if (file != null) {
                            ImageShareActivity.launch(activity, shareUrl, "榜单", file.getPath());
                        }
                        dialog.dismiss();
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dialog.dismiss();
                    }
                });
    }

    public File saveBitmapToFile(Bitmap bitmap) {
        // Returns null for a null bitmap. Any exception is printed and not rethrown, and null is
        // returned.
        if (bitmap == null) return null;
        File file = null;
        FileOutputStream os = null;
        try {
            // Each call gets a new UUID-based name under the image storage path, so earlier
            // screenshots are not overwritten.
            String path = new StorageBuilder()
                    .withImages()
                    .withSubPath(generateFileName())
                    .build()
                    .getAbsolutePath();
            file = new File(path);
            os = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (Exception e) {
            e.printStackTrace();
            if (file != null) {
                // Removes a partly written or empty file so a failed save leaves nothing behind.
                file.delete();
            }
            file = null;
        } finally {
            if (os != null)
                try {
                    os.close();
                } catch (IOException e) {
                }
        }
        return file;
    }

    public String generateFileName() {
        // A UUID string is 36 characters with 4 dashes, so the name is 32 uppercase hex characters
        // plus ".png".
        String name = UUID.randomUUID().toString().replace("-","");
        return name.toUpperCase() + ".png";
    }

    public void shareRankInfo(final AppCompatActivity activity, DataShareInfo shareInfo, final String shareUrl) {
        LoadDialog dialog = new LoadDialog(activity, false);
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("rank_source", shareInfo.getRank_source());
        params.put("url", shareInfo.getUrl());
        params.put("username", VipAccountManager.getInstance().getUserName());
        params.put("league", shareInfo.getLeague());
        // A non-empty sidebar subtab takes precedence over the league list's own tab name under
        // the same "tab" key.
        if (!TextUtils.isEmpty(shareInfo.getSubtab())) {
            params.put("tab", shareInfo.getSubtab());
        } else {
            params.put("tab", shareInfo.getTab());
        }
        params.put("year", shareInfo.getYear());
        params.put("display_year", shareInfo.getDisplayYear());
        params.put("list_id", shareInfo.getList_id());
        // Unix time in seconds. It is added to params only after the sign string is built, so
        // neither time nor sign is among the concatenated values.
        long time = System.currentTimeMillis() / 1000;
        // Sorted keys are display_year, league, list_id, rank_source, tab, url, username, year, so
        // the values are joined in that order. This call also turns null values into "" in params
        // before they are posted.
        String signString = buildSignString(params);
        Logger.v("janedoe", new Object[]{signString});
        // The sign is computed natively over the ordered parameter values and the time.
        String sign = Zhibo8Utils.e(App.getContext(), signString, time);
        params.put("time", String.valueOf(time));
        params.put("sign", sign);
        HttpClientProvider.getInstance()
                .url("https://api.sharehost.example/application/share/index.php?_url=/rank_info")
                .setEnabled(true)
                .post()
                .params(params)
                .execute(new TypeReference<BaseMesg<DataShareResult>>() {
                })
                .compose(RxUtils.ioMainTransformer())
                .as(RxUtils.autoDispose(activity))
                .subscribe(new Consumer<BaseMesg<DataShareResult>>() {
                    @Override
                    public void accept(BaseMesg<DataShareResult> dataShareResultBaseMesg) throws Exception {
                        // Dismissed before inspecting the result, so every delivered response
                        // closes the dialog.
                        dialog.dismiss();
                        // A null message does nothing. Data present opens the share screen with
                        // the server image URL; otherwise a non-empty msg is shown as a toast.
                        if (dataShareResultBaseMesg != null) {
                            if (dataShareResultBaseMesg.getData() != null) {
                                ImageShareActivity.launch(activity, shareUrl,
                                        "榜单", dataShareResultBaseMesg.getData().getUrl());
                            } else if (!TextUtils.isEmpty(dataShareResultBaseMesg.getMsg())) {
                                ToastUtils.show(App.getContext(), dataShareResultBaseMesg.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dialog.dismiss();
                    }
                });
    }

    // Concatenates the values in key order; null values are replaced by empty strings in the map.
    public String buildSignString(Map<String,String> params) {
        // Sorting the keys makes the result independent of HashMap iteration order. Example:
        // {"b":"2","a":null} gives keys a, b, appends "" then "2" and returns "2", leaving a
        // mapped to "".
        List<String> paramsList = new ArrayList<>(params.keySet());
        Collections.sort(paramsList);
        StringBuilder signBuilder = new StringBuilder();
        for (String key : paramsList) {
            if (params.get(key) == null) {
                params.put(key, "");
            }
            signBuilder.append(params.get(key));
        }
        return signBuilder.toString();
    }

    private Bitmap captureView(View contentView) {
        // ARGB_8888 keeps full color and alpha at 4 bytes per pixel, so a 1080x2400 window needs
        // about 10 MB.
        Bitmap screenshot = Bitmap.createBitmap(contentView.getWidth(),
                contentView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(screenshot);
        // Draws the view hierarchy as currently laid out, not the raw screen, so the result
        // matches what the view draws.
        contentView.draw(canvas);
        return screenshot;
    }

    // The fragment is kept weakly on the decor view so buildShareInfo can find it later.
    public void bindFragment(Activity activity, Fragment fragment) {
        // The tag is overwritten on each call, so only the most recently bound fragment is used by
        // buildShareInfo.
        if (activity == null) return;
        activity.getWindow().getDecorView().setTag(R.id.tag_league_fragment,
                new WeakReference<>(fragment));
    }

    private DataMoreFragment findMoreFragment(Fragment fragment) {
        // Checks the fragment itself first, then each ancestor up to the root. A null input or a
        // chain without a match returns null.
        if (fragment instanceof DataMoreFragment) return (DataMoreFragment) fragment;
        while (fragment != null) {
            Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment instanceof DataMoreFragment) {
                return (DataMoreFragment) parentFragment;
            }
            fragment = parentFragment;
        }
        return null;
    }

    private DataSidebarFragment findSidebarFragment(Fragment fragment) {
        // Same upward walk as findMoreFragment, stopping at the nearest DataSidebarFragment.
        if (fragment instanceof DataSidebarFragment) return (DataSidebarFragment) fragment;
        while (fragment != null) {
            Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment instanceof DataSidebarFragment) {
                return (DataSidebarFragment) parentFragment;
            }
            fragment = parentFragment;
        }
        return null;
    }

    public DataShareInfo buildShareInfo(Activity activity) {
        if (activity == null) return null;
        Object weakReference = activity.getWindow().getDecorView().getTag(R.id.tag_league_fragment);
        Fragment fragment = null;
        // With no tag set, fragment stays null and the method still builds info from the activity.
        // A tag whose fragment has been collected instead returns null, which makes share fall
        // back to a screenshot.
        if (weakReference != null) {
            fragment = ((WeakReference<Fragment>) weakReference).get();
            if (fragment == null) {
                return null;
            }
        }
        DataMoreFragment dataMoreFragment = findMoreFragment(fragment);
        DataSidebarFragment sidebarFragment = findSidebarFragment(fragment);

        DataLeague.DataLeagueList dataLeagueList = null;

        // Only a LeagueHolder fragment supplies tab, list_id, url and the share flag. Without one
        // these fields stay unset on the result.
        if (fragment instanceof LeagueHolder) {
            dataLeagueList = ((LeagueHolder) fragment).getLeague();
        }
        DataLeague.DataYear selectedYear = null;
        String league = null;
        String tab = null;

        // The sidebar's league name becomes the subtab, which shareRankInfo prefers over the tab.
        if (sidebarFragment != null) {
            DataLeague.DataLeagueList league2 = sidebarFragment.getLeague();
            if (league2 != null) {
                tab = league2.name;
            }
        }

        // A "more" fragment ancestor wins over the activity as the source of year and league; the
        // activity is consulted only when no such fragment exists.
        if (dataMoreFragment != null) {
            selectedYear = dataMoreFragment.getSelectedDataYear();
            if (dataMoreFragment.getDataLeague() != null) {
                league = dataMoreFragment.getDataLeague().name;
            }
        } else if (activity instanceof LeagueDataSource) {
            selectedYear = ((LeagueDataSource) activity).getSelectedYear();
            if (((LeagueDataSource) activity).getSelectedLeague() != null) {
                league = ((LeagueDataSource) activity).getSelectedLeague().name;
            }
        }

        DataShareInfo dataShareInfo = new DataShareInfo();
        dataShareInfo.setLeague(league);
        dataShareInfo.setSubtab(tab);

        if (dataLeagueList != null) {
            dataShareInfo.setTab(dataLeagueList.name);
            dataShareInfo.setList_id(dataLeagueList.list_id);
            dataShareInfo.setUrl(dataLeagueList.url);
            dataShareInfo.setShare(dataLeagueList.isCanShare());
        }
        if (selectedYear != null) {
            dataShareInfo.setYear(selectedYear.year);
            dataShareInfo.setDisplayYear(selectedYear.displayYear);
        }

        return dataShareInfo;
    }

    public void share(AppCompatActivity activity, String shareUrl) {
        DataShareInfo dataShareInfo = buildShareInfo(activity);
        // The server path is used only when the info exists and isShare is true; every other case,
        // including a null result, takes the screenshot path.
        if (dataShareInfo != null && dataShareInfo.isShare()) {
            // rank_source is fixed here, so it is set only when sharing goes through the server.
            dataShareInfo.setRank_source("info");
            shareRankInfo(activity, dataShareInfo, shareUrl);
        } else {
            shareScreenshot(activity, shareUrl);
        }
    }
}
