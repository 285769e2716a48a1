/*
 * Serves as the base for lazily created card fragments: it reads card arguments (written by
 * putCardArguments) when the view is lazily created, and reports page enter/exit analytics on
 * resume and pause, measuring duration from enterTime. Sharing runs through shareCardWithCrop,
 * which hides listed views and captures the content group into a bitmap. It can cut out a middle
 * band, appends the footer and prepends the header through mergeBitmaps, then restores the views.
 * It then writes a PNG on a pool thread and posts a ToolDialogFragment to the main thread.
 * pixelConfig is shared state: captureGroupBitmap sets it and mergeBitmaps reuses it, so a capture
 * must precede any merge.
 */
package com.valrilio.az.ui.contollers.detail.count;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.count.ICardDataImp;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.ItemActionListener;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.app.utils.Analytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class BaseCardFragment extends LazyFragment implements ItemActionListener {


    public static final String KEY_ID = "id";
    public static final String KEY_CARD_URL = "card_url";
    public static final String KEY_CN_NAME = "cn_name";
    public static final String KEY_MATCH_ID = "match_id";
    public static final String KEY_FROM = "from";
    public static final String KEY_FIRST_ITEM = "first_item";

    /**
     * Overwritten by every captureGroupBitmap call and read by mergeBitmaps, so merged images use
     * the pixel format chosen by the most recent capture.
     */
    private Bitmap.Config pixelConfig = Bitmap.Config.ARGB_8888;
    /**
     * Summed child height in pixels at or above which capture drops to RGB_565 (2 bytes per pixel
     * instead of 4); a 1080 x 4000 capture takes 17,280,000 bytes in ARGB_8888 versus 8,640,000 in
     * RGB_565.
     */
    protected int rgb565HeightThreshold = 4000;
    /**
     * Set on each enter report and reset on each exit report, so a reported duration covers the
     * time since the latest of those two events.
     */
    protected long enterTime;

    protected boolean firstItem;
    protected String cardUrl;
    protected String matchId;
    protected String id;
    protected String cnName;
    protected String from;

    private static final String SHARE_DIR = "player_share";

    /**
     * Supplies the type tag placed into every StatisticsParams this class builds.
     */
    public abstract String getStatType();

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Without arguments every card field stays null or false, and the statistics calls below
        // send null id and from.
        loadArguments();
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            cardUrl = bundle.getString(KEY_CARD_URL);
            matchId = bundle.getString(KEY_MATCH_ID);
            id = bundle.getString(KEY_ID);
            firstItem = bundle.getBoolean(KEY_FIRST_ITEM);
            cnName = bundle.getString(KEY_CN_NAME);
            from = bundle.getString(KEY_FROM);
        }
    }

    public String getPage() {
        return  "球员卡弹窗";
    }

    /**
     * Falls back to an empty string when no detail params are found, so statistics always receive
     * a non-null URL.
     */
    public String getDetailUrl3() {
        DetailParamsModel params = ManagerLocator.findDetailParams(getContext());
        if (params != null && params.getDetailParam() != null) {
            return params.getDetailParam().getDetailUrl();
        }
        return "";
    }

    public StatisticsParams getStatisticsParams() {
        return new StatisticsParams().setId(id).setType(getStatType())
                .setUrl(getDetailUrl3()).setFrom(from);
    }

    public void reportEnterPage() {
        StatisticsParams params = new StatisticsParams().setType(getStatType())
                .setFrom(from).setId(id).setUrl(getDetailUrl3());
        enterTime = System.currentTimeMillis();
        Analytics.reportPage(getPage(), "进入页面", params);
    }

    public void reportExitPage() {
        StatisticsParams params = new StatisticsParams().setType(getStatType())
                .setFrom(from).setId(id).setUrl(getDetailUrl3()).setDuration(Analytics.calcDuration(enterTime, System.currentTimeMillis()));
        enterTime = System.currentTimeMillis();
        Analytics.reportPage(getPage(), "退出页面", params);
    }

    /**
     * Uses the same keys that loadArguments reads, so it must run before the lazy view is created
     * for the fields to be filled; model must be non-null.
     */
    public void putCardArguments(ICardDataImp model, String matchId, boolean firstItem, String from) {
        Bundle bundle = new Bundle();
        bundle.putString(BaseCardFragment.KEY_CARD_URL, model.getUrl());
        bundle.putString(BaseCardFragment.KEY_ID, model.getId());
        bundle.putString(BaseCardFragment.KEY_MATCH_ID, matchId);
        bundle.putBoolean(BaseCardFragment.KEY_FIRST_ITEM, firstItem);
        bundle.putString(BaseCardFragment.KEY_CN_NAME, model.getName());
        bundle.putString(BaseCardFragment.KEY_FROM, from);
        setArguments(bundle);
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        reportExitPage();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        reportEnterPage();
    }

    @Override
    public void onSelected(int position) {

    }

    /**
     * Passed to the share dialog as its type in both setter calls.
     */
    public int getRequestCode(){
        return 13;
    }


    /**
     * Passing 0 for both crop bounds fails the "bottom minus top greater than 0" test, so the full
     * content is kept.
     */
    public void shareCard(String matchId, String id, int marginGap, ViewGroup headerGroup, ViewGroup contentGroup, View footerView, View... views) {
        shareCardWithCrop(matchId, id, marginGap, headerGroup, contentGroup, 0, 0, footerView, views);
    }


    /**
     * Crop keeps rows [0, top) and [bottom, height) and drops the band between; e.g. height 3000,
     * top 500, bottom 2000 gives a 500-row piece and a 1000-row piece merged into 1500 rows. With
     * top 0 and bottom clamped to the full height, both pieces are null, resultBitmap ends up
     * null, and no file or dialog follows.
     */
    public void shareCardWithCrop(String matchId, String id, int marginGap, ViewGroup headerGroup, ViewGroup contentGroup, int cropTopSpaceHeight, int cropBottomSpaceHeight, View footerView, View... withoutViews) {
        List<View> withoutList = new ArrayList<>();
        if (withoutViews != null) {
            for (View view : withoutViews) {
                // Only views that are visible now are hidden and remembered, so restoring them
                // later cannot reveal views that were already hidden.
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                    withoutList.add(view);
                }
            }
        }
        // Returns null if the capture ran out of memory, which skips the crop and footer steps.
        Bitmap resultBitmap = captureGroupBitmap(contentGroup);

        if (resultBitmap != null && cropTopSpaceHeight >= 0 && cropBottomSpaceHeight >= 0 && cropBottomSpaceHeight - cropTopSpaceHeight > 0) {
            int contentHeight = resultBitmap.getHeight();
            if (cropBottomSpaceHeight > contentHeight) {
                cropBottomSpaceHeight = contentHeight;
            }
            //截图哪部分可见区域
            Bitmap cropTopBitmap = null, cropBottomBitmap = null;
            if (cropTopSpaceHeight != 0) {
                cropTopBitmap = Bitmap.createBitmap(resultBitmap, 0, 0, resultBitmap.getWidth(), cropTopSpaceHeight);
            }
            if (cropBottomSpaceHeight != contentHeight) {
                cropBottomBitmap = Bitmap.createBitmap(resultBitmap, 0, cropBottomSpaceHeight, resultBitmap.getWidth(), contentHeight - cropBottomSpaceHeight);
            }
            // Safe to recycle here because createBitmap has already copied the pieces out of the
            // source.
            resultBitmap.recycle();
            if (cropTopBitmap != null && cropBottomBitmap != null) {//全屏情况，裁剪的顶部和底部都存在，拼接处中间；非全屏，不需要裁剪就不存在；全屏的三阶段，有一部分空白，只存在其中一块，
                resultBitmap = mergeBitmaps(contentGroup.getContext(), 0, cropTopBitmap, cropBottomBitmap);
                cropTopBitmap.recycle();
                cropBottomBitmap.recycle();
            } else if (cropTopBitmap != null) {
                resultBitmap = cropTopBitmap;
            } else {
                resultBitmap = cropBottomBitmap;
            }
        }

        // 底部拼接 footerView，间隔 marginGap
        if (resultBitmap != null) {
            Bitmap footerbitmap = getViewBitmap(footerView);
            if (footerbitmap != null) {
                // mergeBitmaps paints the gap band before the front bitmap, so marginGap rows land
                // above the content rather than between content and footer.
                Bitmap finalBitmap = mergeBitmaps(contentGroup.getContext(), marginGap, resultBitmap, footerbitmap);
                // The old bitmap is recycled only when a merged one replaced it; a null merge
                // leaves resultBitmap null.
                if (finalBitmap != null) {
                    resultBitmap.recycle();
                }
                resultBitmap = finalBitmap;
            }
        }
        // 顶部拼接 headerGroup
        if (headerGroup != null) {
            Bitmap headerBitmap = getViewBitmap(headerGroup);
            if (headerBitmap != null) {
                // Header is the front bitmap, so it sits on top and the result takes the header's
                // width.
                Bitmap finalBitmap = mergeBitmaps( headerGroup.getContext(),0, headerBitmap, resultBitmap);
                if (finalBitmap != null) {
                    resultBitmap.recycle();
                }
                resultBitmap = finalBitmap;
            }
        }


        // Restoration waits until the header and footer captures are finished so the hidden views
        // stay out of every piece.
        if (withoutList.size() > 0) {
            for (View view : withoutList) {
                view.setVisibility(View.VISIBLE);
            }
            withoutList.clear();
        }

        // Effectively final copy needed by the anonymous Runnable below.
        Bitmap finalBitmap1 = resultBitmap;

            // PNG encoding and file I/O run on a pool thread; the dialog is posted back to the
            // main handler because fragments must be shown on the UI thread.
            ThreadPools.cachedExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // saveBitmapToFile calls getContext from this worker thread; if the fragment
                    // has detached by then it returns null and no dialog is shown.
                    File file = saveBitmapToFile(generateImageName(), finalBitmap1);
                    if (finalBitmap1 != null) {
                        finalBitmap1.recycle();
                    }
                    if (file == null) {
                        return;
                    }
                    App.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ToolDialogFragment dialogFragment = new ToolDialogFragment();
                            dialogFragment.setTypeAndImage(getRequestCode(), file.getPath());
                            dialogFragment.setTypeTitleImage(getRequestCode(), "", file.getPath());
                            dialogFragment.setStatisticsParams(new StatisticsParams().setMatchId(matchId).setId(id));
                            dialogFragment.setShareState(new ToolDialogFragment.ShareState() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onCancel() {
                                    // The image is removed when sharing is cancelled, fails or
                                    // succeeds; onStart leaves it in place.
                                    file.delete();
                                }

                                @Override
                                public void onFailure() {
                                    file.delete();
                                }

                                @Override
                                public void onSuccess() {
                                    file.delete();
                                }
                            });
                            dialogFragment.show(getFragmentManager(), "tool");
                        }
                    });
                }
            });

    }

    /**
     * Writes to filesDir/player_share/fileName, and returns null on a null bitmap, a missing
     * context, an I/O error or a failed compress.
     */
    public File saveBitmapToFile(String fileName, Bitmap finalBitmap) {
        if (finalBitmap == null) {
            return null;
        }

        Context context = getContext();
        if (context == null) {
            return null;
        }
        File file = new File(context.getFilesDir().getPath() + "/" + SHARE_DIR + "/" + fileName);

        try {
            if (!file.getParentFile().exists()) {
                    file.mkdirs();
            }

            // Every earlier entry in the share directory is deleted before writing, leaving only
            // the new image.
            File[] list = file.getParentFile().listFiles();
            if (list != null) {
                for (File ff : list) {
                    ff.delete();
                }
            }

            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            boolean written = finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            if (!written) {
                return null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Produces 32 uppercase hex characters plus ".png" from a random UUID.
     */
    public String generateImageName() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase() + ".png";
    }


    /**
     * Returns the view's drawing cache, which can be null, e.g. for a view with zero size.
     */
    public Bitmap getViewBitmap(View contentGroup) {
        contentGroup.buildDrawingCache();
        return contentGroup.getDrawingCache();
    }


    /**
     * Height is the sum of child heights rather than the group's own height, so the full content
     * of a scrolled container is drawn; margins and padding are not counted. For children of 1200,
     * 1500 and 1400 pixels the sum is 4100, which meets the threshold and selects RGB_565.
     */
    public Bitmap captureGroupBitmap(ViewGroup view) {
        Drawable[] backgrounds = new Drawable[view.getChildCount()];
        try {
            int wholeheight = 0;
            for (int i = 0; i < view.getChildCount(); i++) {
                // Gets the height of viewGrup
                wholeheight = wholeheight + view.getChildAt(i).getHeight();

                backgrounds[i] = view.getChildAt(i).getBackground();
                // Children get a white background while drawing so transparent areas come out
                // white; the finally block puts the originals back.
                view.getChildAt(i).setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
            }

            if (wholeheight >= rgb565HeightThreshold) {
                pixelConfig = Bitmap.Config.RGB_565;
            } else {
                pixelConfig = Bitmap.Config.ARGB_8888;
            }
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), wholeheight, pixelConfig);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
        } finally {
            // Bounded by both lengths in case the child count changed while drawing.
            for (int i = 0; i < backgrounds.length && i < view.getChildCount(); i++) {
                view.getChildAt(i).setBackground(backgrounds[i]);
            }
        }
        return null;
    }

    /**
     * Result width comes from the front bitmap and height is front + gap + back; e.g. 1080x1500
     * front, gap 20 and 1080x300 back give 1080x1820, with front drawn at y=20 and back at y=1520.
     * Returns null if either input is null.
     */
    public Bitmap mergeBitmaps(Context context, int boundGap, Bitmap frontBitmap, Bitmap backBitmap) {
        if (frontBitmap == null || backBitmap == null) {
            return null;
        }
        Bitmap finalBitmap = Bitmap.createBitmap(frontBitmap.getWidth(), frontBitmap.getHeight() + boundGap + backBitmap.getHeight(), pixelConfig);
        Canvas canvas = new Canvas(finalBitmap);
        Paint paint = new Paint();
        // Gap colour is resolved from a theme attribute, so it follows the current theme.
        paint.setColor(context.getResources().getColor(ThemeResolver.getThemeResourceId(context, R.attr.bg_color_ffffff_252525)));
        if (boundGap > 0) {
            canvas.drawRect(0, 0, frontBitmap.getWidth(), boundGap, paint);
        }
        canvas.drawBitmap(frontBitmap, 0, boundGap, null);
        canvas.drawBitmap(backBitmap, 0, boundGap + frontBitmap.getHeight(), null);
        canvas.save();
        canvas.restore();
        return finalBitmap;
    }



}
