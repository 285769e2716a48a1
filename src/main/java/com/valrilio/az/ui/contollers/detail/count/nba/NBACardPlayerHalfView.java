/*
 * Shows one basketball shot chart: a background image, a period label, a team score and an overlay
 * bitmap with one icon per shot. setItem sizes the view on its first call, sets the two texts and
 * calls drawChart, which cancels any unfinished chart task and starts a new one. That task paints
 * a hit or miss icon for each shot onto a bitmap of the stored width and height; its onPostExecute
 * shows the bitmap in dataImageView and recycles the bitmap it replaces. cancelTask lets the owner
 * stop a pending task, and every method first gives PatchProxy the chance to handle the call.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.BasketballCardMatchBean;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;

public class NBACardPlayerHalfView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    ImageView halfBgView, dataImageView;
    TextView periodView;
    TextView teamScoreView;
    /**
     * Bitmap currently shown in dataImageView, kept so it can be recycled once the next chart
     * replaces it.
     */
    private Bitmap chartBitmap;
    /**
     * Together with width, the chart size in pixels: set by adjustSize and read by the chart task
     * both to size the bitmap and to scale shot positions.
     */
    private int height;
    /**
     * Set at the start of adjustSize, so the size is computed only once per view.
     */
    private boolean isFristMeasure;
    private Paint paint;
    /**
     * Latest chart task, kept so an unfinished one can be cancelled before another starts or when
     * cancelTask is called.
     */
    private AsyncTask<?, ?, ?> task;
    private int width;

    public NBACardPlayerHalfView(Context context) {
        super(context);
        initViews();
    }

    public NBACardPlayerHalfView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public NBACardPlayerHalfView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = 21)
    public NBACardPlayerHalfView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 14170, new Class[0], Void.TYPE).isSupported) {
            // With this view as the root, the layout's children are attached to this LinearLayout
            // and inflate returns this view, so the lookups below find them.
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_nba_player_card_image, this);
            this.halfBgView = (ImageView) inflate.findViewById(R.id.iv_half_bg);
            this.dataImageView = (ImageView) inflate.findViewById(R.id.iv_data_image);
            this.periodView = (TextView) inflate.findViewById(R.id.tv_period);
            this.teamScoreView = (TextView) inflate.findViewById(R.id.tv_team_score);
            // One anti-aliased fill paint, shared by every icon the chart task draws.
            Paint paint2 = new Paint();
            this.paint = paint2;
            paint2.setAntiAlias(true);
            this.paint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * Width is the real screen width from ScreenUtils2 when it returns one, otherwise the display
     * metrics width; the side margins are then removed and the height follows from the width.
     */
    private void adjustSize() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 14171, new Class[0], Void.TYPE).isSupported) {
            this.isFristMeasure = true;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int[] realMetrics2 = ScreenUtils2.getRealMetrics2(getContext());
            // The margin resource is counted twice, once for each side.
            int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.basketball_card_margin_left_right) * 2;
            if (realMetrics2 == null || realMetrics2.length <= 0) {
                this.width = displayMetrics.widthPixels;
            } else {
                this.width = realMetrics2[0];
            }
            this.width -= dimensionPixelSize;
            // Falls back to the view's current width when the margins use up the whole screen
            // width.
            if (this.width <= 0) {
                this.width = getWidth();
            }
            // Keep the 638:598 aspect ratio of the court image
            this.height = (this.width * 598) / 638;
            // Example: a 1080-pixel screen with 16-pixel margins gives width 1048 and height 1048
            // * 598 / 638 = 982 after integer division; both go into the existing layout params.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = this.width;
            layoutParams.height = this.height;
        }
    }

    public void setItem(BasketballCardMatchBean.OneChart oneChart, String period, String teamScore) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{oneChart, period, teamScore}, this, patchRedirect, false, 14172, new Class[]{BasketballCardMatchBean.OneChart.class, String.class, String.class}, Void.TYPE).isSupported) {
            // adjustSize must run before drawChart because the chart task reads width and height
            // to size its bitmap.
            if (!this.isFristMeasure) {
                adjustSize();
            }
            this.periodView.setText(period);
            this.teamScoreView.setText(teamScore);
            drawChart(oneChart);
        }
    }

    private void drawChart(BasketballCardMatchBean.OneChart oneChart) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{oneChart}, this, patchRedirect, false, 14173, new Class[]{BasketballCardMatchBean.OneChart.class}, Void.TYPE).isSupported) {
            AsyncTask<?, ?, ?> asyncTask = this.task;
            // An unfinished earlier task is cancelled so its result cannot replace this newer
            // chart.
            if (!(asyncTask == null || asyncTask.getStatus() == AsyncTask.Status.FINISHED)) {
                this.task.cancel(true);
            }
            AsyncTask<BasketballCardMatchBean.OneChart, Void, Bitmap> chartTask = new AsyncTask<BasketballCardMatchBean.OneChart, Void, Bitmap>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Bitmap doInBackground(BasketballCardMatchBean.OneChart... charts) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{charts}, this, changeQuickRedirect, false, 14175, new Class[]{BasketballCardMatchBean.OneChart[].class}, Bitmap.class);
                    if (result.isSupported) {
                        return (Bitmap) result.result;
                    }
                    // With no chart or no shot list, null is returned; onPostExecute then clears
                    // the image and recycles the previous chart.
                    if (charts == null || charts.length == 0 || charts[0] == null || charts[0].list == null) {
                        return null;
                    }
                    BasketballCardMatchBean.OneChart chart = charts[0];
                    // A new ARGB_8888 bitmap starts fully transparent, so only the drawn icons are
                    // opaque.
                    Bitmap bitmap = Bitmap.createBitmap(NBACardPlayerHalfView.this.width, NBACardPlayerHalfView.this.height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    Bitmap hitIcon = BitmapFactory.decodeResource(NBACardPlayerHalfView.this.getResources(), R.drawable.icon_player_quan);
                    // Half the icon size is subtracted from each shot point, so the icon's centre
                    // rather than its top-left corner lands on the point.
                    int hitOffsetX = hitIcon.getWidth() / 2;
                    int hitOffsetY = hitIcon.getHeight() / 2;
                    Bitmap missIcon = BitmapFactory.decodeResource(NBACardPlayerHalfView.this.getResources(), R.drawable.icon_player_cha);
                    int missOffsetX = missIcon.getWidth() / 2;
                    int missOffsetY = missIcon.getHeight() / 2;
                    try {
                        // Shot coordinates are percentages of the chart size; icons are centered on them
                        for (BasketballCardMatchBean.OneShot shot : chart.list) {
                            // Example: transferX "50" and transferY "25" on a 1048 by 982 chart
                            // with a 40-pixel hit icon put the icon's corner at 524 - 20 = 504 and
                            // 245.5 - 20 = 225.5.
                            if (shot.getShootYes()) {
                                canvas.drawBitmap(hitIcon,
                                        Float.parseFloat(shot.getTransferX()) * NBACardPlayerHalfView.this.width / 100.0F - hitOffsetX,
                                        Float.parseFloat(shot.getTransferY()) * NBACardPlayerHalfView.this.height / 100.0F - hitOffsetY,
                                        NBACardPlayerHalfView.this.paint);
                                continue;
                            }
                            canvas.drawBitmap(missIcon,
                                    Float.parseFloat(shot.getTransferX()) * NBACardPlayerHalfView.this.width / 100.0F - missOffsetX,
                                    Float.parseFloat(shot.getTransferY()) * NBACardPlayerHalfView.this.height / 100.0F - missOffsetY,
                                    NBACardPlayerHalfView.this.paint);
                        }
                    } catch (Exception e) {
                        // Stop drawing at the first malformed shot
                    }
                    // Reached after the loop ends or a parse fails, so shots drawn before a
                    // failure stay in the returned bitmap and both icons are recycled either way.
                    hitIcon.recycle();
                    missIcon.recycle();
                    return bitmap;
                }

                @Override
                public void onPostExecute(Bitmap bitmap) {
                    if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 14176, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                        // The new bitmap is set on the view before the old one is recycled, so the
                        // view never holds a recycled bitmap.
                        NBACardPlayerHalfView.this.dataImageView.setImageBitmap(bitmap);
                        if (NBACardPlayerHalfView.this.chartBitmap != null) {
                            NBACardPlayerHalfView.this.chartBitmap.recycle();
                            NBACardPlayerHalfView.this.chartBitmap = null;
                        }
                        NBACardPlayerHalfView.this.chartBitmap = bitmap;
                    }
                }
            };
            // Stored before execute, so cancelTask and the next drawChart can reach this task.
            this.task = chartTask;
            chartTask.execute(oneChart);
        }
    }

    /**
     * Cancels and forgets the current chart task only while it has not finished; a finished task
     * stays referenced.
     */
    public void cancelTask() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 14174, new Class[0], Void.TYPE).isSupported) {
            AsyncTask<?, ?, ?> asyncTask = this.task;
            if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
                this.task.cancel(true);
                this.task = null;
            }
        }
    }
}
