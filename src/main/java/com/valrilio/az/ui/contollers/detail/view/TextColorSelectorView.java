/*
 * Provides a collapsible panel under a chat input that lets the user pick a text color from a
 * server-supplied grid and applies it to a focus target view. A trigger view switches between a
 * font tag and a keyboard tag. In the font state a click checks login and permission, hides the
 * soft keyboard and shows the panel. In the keyboard state it hides the panel and brings the
 * keyboard back. loadTextColors fetches the color list, stores the permission message and flag,
 * applies the default color and fills TextColorAdapter, whose clicks apply a color and report the
 * choice to the server.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.BaseCDataInfo;
import com.valrilio.az.entries.detail.TextColorResult;
import com.valrilio.az.entries.detail.TextColorResult.ColorItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.WrappedJsonGsonCallback;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 字体颜色选择面板，主要负责选择字体颜色功能
 */
public class TextColorSelectorView extends LinearLayout {

    /**
     * 请求文字颜色列表
     */
    private Call requestCall;
    /**
     * 触发按钮
     */
    private View triggerView;
    /**
     * 焦点对象
     */
    private View focusTarget;
    /**
     * 键盘状态监听
     */
    private OpenStateListener openStateListener;
    /**
     * 颜色选取
     */
    private TextColorAdapter adapter;
    /**
     * 标记是否拉取过数据
     */
    private boolean colorsLoaded;
    /**
     * 房间号
     */
    private String roomId;

    /**
     * 权限描述
     */
    private String authMsg;
    /**
     * Permission flag taken from the first entry of the color list; it stays false until a
     * successful fetch, so before that a font-state trigger click shows authMsg instead of opening
     * the panel.
     */
    private boolean hasAuth;
    /**
     * 当前是否是夜间主题
     */
    private boolean nightMode;

    /**
     * 是否开启功能
     */
    private boolean detailChatRoom;

    /**
     * All three constructors run initViews, so the divider, grid and adapter exist whichever
     * inflation path is used.
     */
    public TextColorSelectorView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Gates both fetching and account-listener registration; it is false by default, so nothing is
     * requested until setDetailChatRoom(true) is called.
     */
    private boolean getRequestEnable(){
        return detailChatRoom;
    }

    /**
     * Does nothing until setTriggerView has supplied a trigger.
     */
    private void setTriggerVisible(int visible){
        if (triggerView != null) {
            triggerView.setVisibility(visible);
        }
    }

    public String getAuthMsg(){
        return authMsg;
    }

    public TextColorSelectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TextColorSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes the account listener and cancels a color-list request still in flight, pairing
        // with registerListener and loadTextColors.
        super.onDetachedFromWindow();
        AccountManager.removeListener(commonListener);
        if(requestCall!=null && !requestCall.isCanceled()){
            requestCall.cancel();
        }
    }

    /**
     * Must be set before registerListener and loadTextColors, since both read it through
     * getRequestEnable.
     */
    public void setDetailChatRoom(boolean detailChatRoom){
        this.detailChatRoom = detailChatRoom;
    }

    /**
     * Builds a thin themed divider above a four-column grid 150 dp tall.
     */
    private void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        View line = new View(context);
        line.setBackgroundResource(ThemeResolver.getThemeResourceId(context, R.attr.listview_divider));
        addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelOffset(R.dimen.common_dp_0_p_5)));
        RecyclerView view = new RecyclerView(context);
        int padding = ScreenUtils2.dpToPx(context, 4);
        view.setPadding(padding, 0, padding, 0);
        view.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        // Night mode is read once here and passed to the adapter, so this instance keeps the theme
        // it was created with.
        nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        // Both arguments are this view: the first is used to apply colors, the second for the
        // login dialog and the fallback permission message.
        adapter = new TextColorAdapter(TextColorSelectorView.this, nightMode,this);
        view.setAdapter(adapter);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(context, 150));
        addView(view, params);
    }

    /**
     * 重置界面上触发器的样式
     */
    public void resetTriggerIcon(){
        // Acts only when the trigger is in the keyboard state; unlike a trigger click it neither
        // notifies openStateListener nor brings the keyboard back.
        if(triggerView!=null && "键盘".equals(triggerView.getTag())){
            triggerView.setTag("字体");
            triggerView.setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.input_ic_fonts_nor));
            hideThenFocus(false);
        }
    }

    public void setFocusTarget(View view) {
        focusTarget = view;
    }

    public void setOpenStateListener(OpenStateListener listener) {
        openStateListener = listener;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * The trigger's tag is the panel state: the keyboard tag means the panel is open and the icon
     * offers a way back to the keyboard.
     */
    public void setTriggerView(View triggerView) {
        this.triggerView = triggerView;
        if (this.triggerView != null) {
            this.triggerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //键盘不埋点
                    if(!"键盘".equals(v.getTag())){
                        // Only the opening click is tracked.
                        StatisticsReporter.track(LabelDecoder.getLabel16(), "字体颜色", new StatisticsParams());
                    }
                    // Closing path: notify the listener, restore the font icon and tag, hide the
                    // panel and request the keyboard.
                    if ("键盘".equals(v.getTag())) {
                        if (openStateListener != null) {
                            openStateListener.onKeyboardStateChanged(false);
                        }
                        v.setTag("字体");
                        v.setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.input_ic_fonts_nor));
                        hideThenFocus(true);
                    } else {
                        // Login is checked before permission; on either early return the tag stays
                        // on font, so the next click tries to open again.
                        if(!ConfigManager.hasAuthCookie()){
                            openAccountDialog();
                            return;
                        }
                        if(!hasAuth){
                            ToastUtils.show(v.getContext(), authMsg);
                            return;
                        }                        
                        if (openStateListener != null) {
                            openStateListener.onKeyboardStateChanged(true);
                        }
                        v.setTag("键盘");
                        v.setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.input_ic_keyboard_nor));
                        // Panel is shown after the keyboard is asked to hide, not at once.
                        showDelayed();
                    }
                }
            });
        }
    }

    /**
     * Clearing requestCall and colorsLoaded lets the next loadTextColors, for example from
     * onAccountChanged after a login, fetch again with the new account's permissions.
     */
    public void openAccountDialog(){
        AccountDialogActivity.open(getContext(), LabelDecoder.getLabel16());
        //重置
        requestCall = null;
        colorsLoaded = false;
    }

    /**
     * Keyboard is hidden after 20 ms and the panel shown after 120 ms, leaving 100 ms between
     * them.
     */
    private void showDelayed() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityUtils.hideSoftInput(TextColorSelectorView.this);
            }
        }, 20);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.VISIBLE);
            }
        }, 120);
    }

    /**
     * Fetches only when enabled, not yet loaded and no live request exists. For example, a second
     * call while the first request is pending finds requestCall non-null and not cancelled, so no
     * second request is sent.
     */
    public void loadTextColors() {
        if(!getRequestEnable()){
            return;
        }
        if (!colorsLoaded && (requestCall==null || requestCall.isCanceled())) {
            requestCall = HttpClientProvider.newParamsBuilder()
                    .url("https://chat-api.example/chat/colorList")
                    .params()
                    .addParam("room_id", roomId)
                    .enqueue(new WrappedJsonGsonCallback<BaseCDataInfo<List<TextColorResult>, List<String>>>() {
                        @Override
                        public void onSuccess(int statusCode, BaseCDataInfo<List<TextColorResult>, List<String>> result) throws Exception {
                            // A null result or a non-success status clears requestCall so a later
                            // call can retry; colorsLoaded stays false.
                            if (result == null || !TextUtils.equals("success", result.getStatus())) {
                                requestCall = null;
                                return;
                            }
                            // Marked loaded on any success status, even with an empty data list,
                            // so an empty result is not fetched again.
                            colorsLoaded = true;
                            List<TextColorResult> selectResultEntries = result.getData();
                            if (selectResultEntries != null && selectResultEntries.size() > 0) {
                                // Only the first entry is used; it supplies the message, the
                                // permission flag, the default color and id, button visibility and
                                // the grid items.
                                TextColorResult entry = selectResultEntries.get(0);
                                authMsg = entry.msg;
                                hasAuth = entry.hasAuth();
                                applyTextColor(entry.getDefaultTextColor(nightMode), entry.getDefaultId());
                                // The entry decides whether the trigger is shown at all.
                                setTriggerVisible(entry.needShowBt() ? VISIBLE : GONE);
                                adapter.setData(entry.list, entry.getDefaultId(), roomId);
                            }
                            // cdata is forwarded even when the data list is null or empty.
                            if (openStateListener != null) {
                                openStateListener.onCdataReceived(result.getCdata());
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            // Failures, including a cancelled request, clear requestCall so the
                            // next call may retry.
                            requestCall = null;
                        }
                    });
        }
    }

    /**
     * 应用文字颜色
     *
     * @param value 文字颜色值
     */
    public void applyTextColor(String value, String colorId) {
        // Nothing happens when value is null or the target is not a TextView. An unparseable value
        // makes Color.parseColor throw; the exception is swallowed before the tags are written, so
        // the old color and tags stay.
        if (value != null && focusTarget instanceof TextView) {
            try {
                ((TextView) focusTarget).setTextColor(Color.parseColor(value));
                // The chosen id and value are kept on the target's tags alongside its text color.
                focusTarget.setTag(R.id.discuss_edit_color_id, colorId);
                focusTarget.setTag(R.id.discuss_edit_color, value);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * The panel is hidden at once; the keyboard is requested 100 ms later only when focus is true.
     */
    private void hideThenFocus(boolean focus) {
        setVisibility(View.GONE);
        if (focus) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (focusTarget != null) {
                        ActivityUtils.showSoftInput(focusTarget);
                    }
                }
            }, 100);
        }
    }

    /**
     * 颜色选择适配器
     */
    public static final class TextColorAdapter extends RecyclerView.Adapter<Holder> implements OnClickListener {

        /**
         * 选择的项目
         */
        private String selectedId;
        /**
         * Created lazily from the first parent in onCreateViewHolder and reused.
         */
        private LayoutInflater inflater;
        /**
         * Owned by the adapter and replaced in place by setData, so callers' lists are not kept.
         */
        private List<ColorItem> colorItems = new ArrayList<>();
        /**
         * 是否是夜间主题
         */
        private boolean nightMode;

        /**
         * 键盘展示视图
         */
        private TextColorSelectorView selectorView;
        /**
         * 控制器
         */
        private TextColorSelectorView selectorRef;

        /**
         * 选择
         */
        private Call selectCall;
        /**
         * 房间号
         */
        private String roomId;

        /**
         * The first argument is stored as selectorView for applying colors, the second as
         * selectorRef for the login and message lookups.
         */
        public TextColorAdapter(TextColorSelectorView view, boolean nightMode, TextColorSelectorView selectorView){
            this.selectorView = view;
            this.nightMode = nightMode;
            this.selectorRef = selectorView;
        }

        /**
         * A null list gives an empty grid; selectedId marks the item drawn with the check icon.
         */
        public void setData(List<ColorItem> items, String selectedId, String roomId) {
            this.selectedId = selectedId;
            this.roomId = roomId;
            this.colorItems.clear();
            if (items != null) {
                this.colorItems.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return colorItems.size();
        }

        @Override
        public void onClick(View v) {
            // The tag is the adapter position set in onBindViewHolder.
            if (v.getTag() instanceof Integer) {
                int position = (int) v.getTag();
                ColorItem item = colorItems.get(position);
                // A locked item opens the login dialog when there is no auth cookie, else shows a
                // message. Since the conditional binds loosest, an empty item.auth_msg with a
                // non-null selectorRef shows the panel's authMsg; otherwise item.auth_msg is
                // shown.
                if(!item.checkAuth()){
                    //判定有无cookie
                    if(selectorRef != null && !ConfigManager.hasAuthCookie()){
                        selectorRef.openAccountDialog();
                    } else {
                        ToastUtils.show(v.getContext(), TextUtils.isEmpty(item.auth_msg)
                                && selectorRef!=null ? selectorRef.getAuthMsg() : item.auth_msg);
                    }
                    return;
                }
                // Selection is updated before the rebind so the check icon moves to the tapped
                // item.
                selectedId = item.id;
                try {
                    notifyDataSetChanged();
                    //应用文字颜色
                    if(selectorView != null){
                        // Night mode uses the item's dark color, matching the swatch drawn in
                        // onBindViewHolder.
                        selectorView.applyTextColor(nightMode ? item.dark_color : item.color, item.id);
                    }
                    //上报选择的颜色
                    selectColor(item.id);
                    // The reported name is the same color string that was applied.
                    StatisticsReporter.track("选择字体颜色", "选择颜色",
                            new StatisticsParams().setName(nightMode ? item.dark_color : item.color).setId(item.id));
                } catch (Exception e) {
                    //ignore
                }
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The inflater is cached from the first parent and reused for later holders.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            View itemView = inflater.inflate(R.layout.layout_text_color_select, parent, false);
            return new Holder(itemView);
        }

        /**
         * 选择颜色
         *
         * @param colorId 颜色id
         */
        private void selectColor(final String colorId){
             // A still-pending earlier selection report is cancelled before the new one is sent.
             if(selectCall!=null && !selectCall.isCanceled()){
                 selectCall.cancel();
             }
            selectCall = HttpClientProvider.newParamsBuilder().url("https://chat-api.example/chat/selectColor").params()
                    .addParam("color_id", colorId)
                    .addParam("room_id", roomId)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            //ignore
                        }

                        @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The response body is not read, only closed; failures are ignored, so the
                        // local selection stays even if the server did not record it.
                        response.close();
                    }
                    });
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ColorItem item = colorItems.get(position);
            // Three states: locked shows mask and lock icon, selected shows the check icon, others
            // show neither. Locked wins over selected.
            if(!item.checkAuth()){
                holder.keyMusk.setVisibility(View.VISIBLE);
                holder.checkIcon.setImageResource(R.drawable.icon_suo);
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(selectedId, item.id)) {
                holder.keyMusk.setVisibility(View.INVISIBLE);
                holder.checkIcon.setImageResource(R.drawable.icon_color_sel);
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.keyMusk.setVisibility(View.INVISIBLE);
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }
            try {
                // If the color string fails to parse, the item falls back to a transparent
                // background.
                int color = Color.parseColor(nightMode ? item.dark_color : item.color);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                // A 16 dp radius on every corner; the radii array holds an x and y value for each
                // of four corners, hence eight entries.
                int radius = ScreenUtils2.dpToPx(holder.checkIcon.getContext(), 16);
                float radii[] = new float[8];
                radii[0] = radius;
                radii[1] = radius;
                radii[2] = radius;
                radii[3] = radius;
                radii[4] = radius;
                radii[5] = radius;
                radii[6] = radius;
                radii[7] = radius;
                drawable.setCornerRadii(radii);
                drawable.setColor(color);
                holder.itemView.setBackground(drawable);
            } catch (Exception e) {

                e.printStackTrace();
                holder.itemView.setBackgroundResource(R.drawable.transparent);
            }
            // The position tag is what onClick reads back to find the item.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(TextColorAdapter.this);
        }
    }

    /**
     * Registers only when the feature is enabled; onDetachedFromWindow removes the listener again.
     */
    public void registerListener(){
        if (!getRequestEnable()) return;
        AccountManager.addListener(commonListener);
    }


    /**
     * 账户监听
     */
    AccountManager.Listener commonListener = new AccountManager.Listener() {

        @Override
        public void onAccountChanged(String puid) {
            // Reloads on account change; this fetches only if nothing is loaded yet, such as after
            // openAccountDialog reset the state.
            loadTextColors();
        }

        // Logout leaves loaded colors and permissions as they are.
        @Override
        public void onLogout() {
            //ignore
        }
    };

    /**
     * 颜色ViewHolder
     */
    public static final class Holder extends RecyclerView.ViewHolder {

        /**
         * 选中标识
         */
        public ImageView checkIcon;
        /**
         * 遮罩层
         */
        public View keyMusk;

        /**
         * Looks up the mask and check icon views from the inflated item layout.
         */
        public Holder(View itemView) {
            super(itemView);
            keyMusk = itemView.findViewById(R.id.view_key_musk);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }

    /**
     * 键盘状态监听
     */
    public interface OpenStateListener {

        /**
         * 键盘状态变化
         *
         * @param open 是否是键盘
         */
        void onKeyboardStateChanged(boolean open);

        /**
         * 接收到cdata
         *
         * @param cdata cdata
         */
        void onCdataReceived(List<String> cdata);
    }
}
