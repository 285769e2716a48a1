/*
 * Shows one half-pitch card: a background image, a data image rendered from either area points or
 * action points, a direction marker, and, for action data, a legend grid with a "more" control.
 * setActionData and setAreaData size the images on first use through applySize, pass the points to
 * renderData and set the direction marker. renderData converts the points to pixel coordinates,
 * stores them in a lazily built renderer and runs that renderer in an AsyncTask whose result
 * replaces the shown bitmap. The legend adapter starts collapsed when it has overflow, and a click
 * on the more container expands it. getIconColor is shared with the legend adapter, so a type gets
 * the same color on the pitch and in the legend.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.FootballPlayerMatchBean;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.count.ActionShape;
import com.valrilio.az.ui.views.count.AreaPoint;
import com.valrilio.az.ui.views.count.AreaRenderer;
import com.valrilio.az.ui.views.count.render.ActionRenderer;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FootballCardPlayerHalfView extends LinearLayout{
    /**
     * Also used as the stroke width of the legend icons in
     * FootballCardExampleImgAdapter.buildIcon.
     */
    public static final int DEFAULT_STROKE_WIDTH = 3;//action线段径大小
    public static final int DEFAULT_STROKE_WIDTH_PLUS = 6;
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView examplesList;
    ImageView halfBackground;
    ImageView dataImage;
    View directionView;
    RelativeLayout moreContainer;
    private AreaRenderer areaRenderer;
    private ActionRenderer actionRenderer;
    /**
     * Bitmap currently shown in dataImage from the last completed render; it is recycled when the
     * next result replaces it.
     */
    private Bitmap renderedBitmap;
    /**
     * The most recent render task; each new render cancels it first if it has not finished.
     */
    private AsyncTask<?, ?, ?> renderTask;
    /**
     * Pixel size of both images, set once by applySize; the renderers are built with these values
     * on first use and keep them afterwards.
     */
    private int width;
    private int height;
    private boolean sized;
    private Paint paint;

    /**
     * Each constructor ends in init, which inflates the child views that the public setters depend
     * on.
     */
    public FootballCardPlayerHalfView(Context context) {
        super(context);
        init();
    }

    public FootballCardPlayerHalfView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FootballCardPlayerHalfView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FootballCardPlayerHalfView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The width is the screen width minus the left and right card margins, taken from
     * getRealMetrics2 when it returns a non-empty array and from the display metrics otherwise.
     * When that result is not positive, the view's current width is used instead.
     */
    private void applySize() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,13328,new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before any measuring, so later setter calls skip applySize even if the computed
        // width came out as 0.
        sized = true;

        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

        int[] screenWidthAndHeight = ScreenUtils2.getRealMetrics2(getContext());
        int leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.football_card_margin_left_right);
        int extraMargin = leftMargin * 2;
        if (screenWidthAndHeight != null && screenWidthAndHeight.length > 0) {
            width = screenWidthAndHeight[0] - extraMargin;
        }else {
            width = mDisplayMetrics.widthPixels - extraMargin;
        }
        
        if(width <= 0){
            width = getWidth();
        }
        // Integer math with the multiply done first: width 1380 gives 1380 * 446 / 690 = 892.
        height = width * 446 / 690;

        // Background and data image get the same width and height.
        ViewGroup.LayoutParams lp = halfBackground.getLayoutParams();
        lp.width = width;
        lp.height = height;
        lp = dataImage.getLayoutParams();
        lp.width = width;
        lp.height = height;
    }

    /**
     * action 数据更新
     * @param direction 方向
     * @param data info
     * @param exampleData 图例
     */
    public void setActionData(String direction,List<FootballPlayerMatchBean.ActionPoint> data,List<FootballPlayerMatchBean.DetailDataItem> exampleData) {
        if(PatchProxy.proxy(new Object[]{direction,data,exampleData},this,changeQuickRedirect,false,13330,new Class[]{String.class,List.class,List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The size must exist before renderData runs, because the renderers and the point
        // conversion both use width and height.
        if(!sized) {
            applySize();
        }
        // Empty data returns early inside renderData, so the previous image stays in place.
        renderData(data);
        // TextUtils.equals is null-safe; any value other than "right" or "left", including null,
        // hides the marker.
        if(TextUtils.equals(direction,"right")){
            directionView.setVisibility(VISIBLE);
            directionView.setBackgroundResource(R.drawable.data_img_xiangyou_nor);
        }else if(TextUtils.equals(direction,"left")) {
            directionView.setVisibility(VISIBLE);
            directionView.setBackgroundResource(R.drawable.data_img_xiangzuo_nor);
        }else {
            directionView.setVisibility(GONE);
        }
        
        examplesAdapter.setItems(exampleData);
        // After new items are set, a list with overflow is collapsed again and the more control
        // shown, so each data set starts with at most previewLimit entries visible.
        if(examplesAdapter.hasOverflow()) {
            moreContainer.setVisibility(VISIBLE);
            examplesAdapter.setExpanded(false);
        } else {
            moreContainer.setVisibility(GONE);
        }
        // Empty exampleData leaves the adapter with no items, not even a title, which hides the
        // grid.
        examplesList.setVisibility(examplesAdapter.getItemCount() <= 0 ? GONE : VISIBLE);
    }

    /**
     * area 数据更新
     * @param direction 方向
     * @param data info
     */
    public void setAreaData(String direction,List<FootballPlayerMatchBean.AreaPoint> data) {
        if(PatchProxy.proxy(new Object[]{direction,data},this,changeQuickRedirect,false,13329,new Class[]{String.class,List.class}, Void.TYPE).isSupported) {
            return;
        }
        if(!sized) {
            applySize();
        }
        renderData(data);
        if(TextUtils.equals(direction,"right")){
            directionView.setVisibility(VISIBLE);
            directionView.setBackgroundResource(R.drawable.data_img_xiangyou_nor);
        }else if(TextUtils.equals(direction,"left")) {
            directionView.setVisibility(VISIBLE);
            directionView.setBackgroundResource(R.drawable.data_img_xiangzuo_nor);
        }else {
            directionView.setVisibility(GONE);
        }
        
        // Area data has no legend here, so the grid and the more control are both hidden.
        examplesList.setVisibility(GONE);
        moreContainer.setVisibility(GONE);
    }

    /*****************************图例********************************/
    private FootballCardExampleImgAdapter examplesAdapter;
    
    /**
     * Inflated with this view as root, so the layout's views become children of this view before
     * they are looked up.
     */
    private void init() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,13327,new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_football_player_card_image,this);
        halfBackground = (ImageView) v.findViewById(R.id.iv_half_bg);
        dataImage = (ImageView) v.findViewById(R.id.iv_data_image);
        directionView = v.findViewById(R.id.v_direction);
        
        examplesAdapter = new FootballCardExampleImgAdapter(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), FootballCardExampleImgAdapter.SPAN_COUNT);
        // A title item takes all SPAN_COUNT columns and every other item takes one, so entries
        // wrap four per row below the title.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getSpanSize(int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)},this,changeQuickRedirect,false,13334,new Class[]{Integer.TYPE}, Integer.TYPE);
                if(result.isSupported) {
                    return (Integer) result.result;
                }
                int type = examplesAdapter.getItemViewType(position);
                return type == FootballCardExampleImgAdapter.TYPE_TITLE ? FootballCardExampleImgAdapter.SPAN_COUNT : 1;
            }
        });
        examplesList = (RecyclerView)v.findViewById(R.id.rv_img_examples);
        examplesList.setLayoutManager(layoutManager);
        examplesList.setAdapter(examplesAdapter);
        
        moreContainer = (RelativeLayout)v.findViewById(R.id.rl_click_more_parent);
        moreContainer.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,13335,new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The control hides itself and the adapter then reports every item; setActionData
                // shows the control again for the next data set with overflow.
                moreContainer.setVisibility(GONE);
                examplesAdapter.setExpanded(true);
            }
        });

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 渲染
     * @param data 数据
     */
    private void renderData(Object data) {
        if(PatchProxy.proxy(new Object[]{data},this,changeQuickRedirect,false,13331,new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The first element picks the branch, so the list is expected to hold one point type only.
        // A list of any other element type leaves renderData null, which doInBackground answers
        // with a null bitmap.
        if(ListUtils.size(data) == 0) {
            return;
        }
        Object renderData = null;
        List list = (List)data;
        Object entry = list.get(0);
        if(entry instanceof FootballPlayerMatchBean.AreaPoint) {
            if(areaRenderer == null) {
                // Built once, with the radius scaled to the width: width 1000 gives (int) 57.97 =
                // 57.
                areaRenderer = new AreaRenderer.HeatmapViewBuilder().setRadius((int)(width * 0.057971014492753624)).setWidth(width).setHeight(height).build();
            }
            List<AreaPoint> areaPoints = new ArrayList<>();
            for (FootballPlayerMatchBean.AreaPoint point:(List<FootballPlayerMatchBean.AreaPoint>)list) {
                int transPointX = point.getTransPointX();
                int transPointY = point.getTransPointY();

                // Points with a negative transformed coordinate are dropped; each kept point gets
                // weight 1.
                if (transPointX < 0 || transPointY < 0) {
                    continue;
                }
                areaPoints.add(new AreaPoint(transPointX,transPointY,1D));
            }
            
            areaRenderer.setData(areaPoints);
            renderData = areaRenderer;
        }else if(entry instanceof FootballPlayerMatchBean.ActionPoint) {
            if(actionRenderer == null) {
                actionRenderer = new ActionRenderer.Builder()
                        .setWidth(width)
                        .setHeight(height)
                        .setContext(getContext())
                        .build();
            }
            List<ActionShape> actionPoints = new ArrayList<>();
            Paint paint1 = new Paint();
            Context mContext = getContext();
            for(FootballPlayerMatchBean.ActionPoint point: (List<FootballPlayerMatchBean.ActionPoint>)list) {
                // Point fields are percentages of the image size: sx 50 on width 1000 gives x 500,
                // and sy 25 on height 646 gives (int) 161.5 = 161.
                int start_x = (int)(point.getSx() * width / 100.0F);
                int start_y = (int)(point.getSy() * height / 100.0F);
                int end_x = (int)(point.getEx() * width / 100.0F);
                int ent_y = (int)(point.getEy() * height / 100.0F);
                int icon_x = (int)(point.getX() * width / 100.0F);
                int icon_y = (int)(point.getY() * height / 100.0F);
                // Each shape carries its type and the type's color from getIconColor, the same
                // pair the legend icons use.
                actionPoints.add(new ActionShape(start_x,start_y,end_x,ent_y,icon_x,icon_y,getIconColor(mContext,point.getType()),DEFAULT_STROKE_WIDTH,point.getType(),paint1));
            }
            actionRenderer.setData(actionPoints);
            renderData = actionRenderer;
        }
        
        // An unfinished earlier task is cancelled before the new task is started and stored in
        // renderTask.
        if (renderTask != null && renderTask.getStatus() != AsyncTask.Status.FINISHED) {
            renderTask.cancel(true);
        }
        
        renderTask = new AsyncTask<Object, Void, Bitmap>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Bitmap doInBackground(Object... params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params},this,changeQuickRedirect,false,13336,new Class[]{Object[].class}, Bitmap.class);
                if(result.isSupported) {
                    return (Bitmap) result.result;
                }
                if(params == null || params.length == 0 || params[0] == null) {
                    return null;
                }

                // The renderer's class picks which render call runs; any other parameter yields
                // null.
                if(params[0] instanceof AreaRenderer) {
                    return ((AreaRenderer) params[0]).render();
                }else if(params[0] instanceof ActionRenderer) {
                    return ((ActionRenderer) params[0]).render();
                }

                return null;
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                if(PatchProxy.proxy(new Object[]{bitmap},this,changeQuickRedirect,false,13337,new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The new bitmap is shown before the previous one is recycled, so dataImage never
                // holds a recycled bitmap; renderedBitmap then tracks the new one.
                dataImage.setImageBitmap(bitmap);
                if(renderedBitmap != null) {
                    renderedBitmap.recycle();
                    renderedBitmap = null;
                }

                renderedBitmap = bitmap;
            }
        }.execute(renderData);
        
    }
    
    /**
     * Cancels and drops only an unfinished task; a finished task stays referenced and its bitmap
     * stays shown.
     */
    public void cancelRender() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,13332,new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (renderTask != null && renderTask.getStatus() != AsyncTask.Status.FINISHED) {
            renderTask.cancel(true);
            renderTask = null;
        }
    }

    /**
     * Type-to-color table shared by all instances, resolved from theme attributes for a single
     * night-mode setting.
     */
    private static Map<Integer,Integer> iconColorCache;
    /**
     * Night-mode preference value that the current table was built for.
     */
    private static boolean cachedNightMode;
    /**
     * The stored night-mode preference is compared with the value the table was built for. On a
     * change the table is dropped and rebuilt with this context, so colors follow a theme switch.
     * A null or missing entry gives 0.
     */
    public static int getIconColor(final Context context,int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,new Integer(type)},null,changeQuickRedirect,true,13333,new Class[]{Context.class,Integer.TYPE}, Integer.TYPE);
        if(result.isSupported) {
            return (Integer) result.result;
        }
        if((iconColorCache != null) && (cachedNightMode != LocalStorageProvider.getDefault().get("setting_boolean_nightmode_value", false))) {
            iconColorCache = null;
        }
        
        if(iconColorCache == null) {
            cachedNightMode = LocalStorageProvider.getDefault().get("setting_boolean_nightmode_value", false);
            // Field initializers of this anonymous HashMap run in textual order before its
            // initializer block, so every color is resolved before the puts use it. Types 5–8
            // repeat the colors of types 1–4.
            iconColorCache = new HashMap<Integer,Integer>() {
                int attr_color_ff0000_b30e0e = ThemeResolver.getThemeColor(context,R.attr.attr_color_ff0000_b30e0e);
                int attr_color_00c9f0_0494b0 = ThemeResolver.getThemeColor(context,R.attr.attr_color_00c9f0_0494b0);
                int attr_color_ecdb71_c4b552 = ThemeResolver.getThemeColor(context,R.attr.attr_color_ecdb71_c4b552);
                int attr_color_868686_a6ffffff = ThemeResolver.getThemeColor(context,R.attr.attr_color_868686_a6ffffff);
                int attr_color_72ce40_549c2d = ThemeResolver.getThemeColor(context,R.attr.attr_color_72ce40_549c2d);
                int text_color_999999_8cffffff = ThemeResolver.getThemeColor(context,R.attr.text_color_999fac_73ffffff);
                int text_color_333333_d9ffffff = ThemeResolver.getThemeColor(context,R.attr.text_color_333333_d9ffffff);
                int attr_color_f8a108_bf7b02 = ThemeResolver.getThemeColor(context,R.attr.attr_color_f8a108_bf7b02);
                {
                    put(1,attr_color_00c9f0_0494b0);
                    put(2,attr_color_ff0000_b30e0e);
                    put(3,attr_color_ecdb71_c4b552);
                    put(4,attr_color_868686_a6ffffff);
                    put(5,attr_color_00c9f0_0494b0);
                    put(6,attr_color_ff0000_b30e0e);
                    put(7,attr_color_ecdb71_c4b552);
                    put(8,attr_color_868686_a6ffffff);

                    put(101,attr_color_72ce40_549c2d);
                    put(102,attr_color_ff0000_b30e0e);
                    put(103,attr_color_72ce40_549c2d);
                    put(104,attr_color_ff0000_b30e0e);
                    put(105,text_color_333333_d9ffffff);
                    put(106,text_color_999999_8cffffff);
                    put(107,attr_color_f8a108_bf7b02);
                    put(108,attr_color_ff0000_b30e0e);

                    put(109,attr_color_72ce40_549c2d);
                    put(110,attr_color_ff0000_b30e0e);
                    put(111,attr_color_72ce40_549c2d);
                    put(112,attr_color_ff0000_b30e0e);
                    put(113,attr_color_72ce40_549c2d);
                    put(114,attr_color_72ce40_549c2d);
                    put(115,text_color_999999_8cffffff);
                    put(116,text_color_999999_8cffffff);
                }
            };
        }
        // A type without a color of its own gives 0, which the drawer paints grey.
        Integer color = iconColorCache.get(type);
        return color != null ? color : 0;
    }
}
