/*
 * Lists the app's user-granted runtime permissions in a RecyclerView, each row showing a title, a
 * purpose text and whether the permission is currently granted, and sends the user to the system
 * settings when a row is tapped. The fragment builds its fixed item list when it is constructed,
 * hands it to the nested Adapter in initViews, and rebinds every row in onResume so that changes
 * made in settings show on return. Compound entries pack several permission names into one string
 * joined by the separator. The adapter splits these strings both to check each name and to pass
 * the list to the settings jump.
 */
package com.valrilio.az.ui.contollers.menu.setting;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.common.base.BaseFragment;
import com.valrilio.az.ui.contollers.detail.OverlayPermissionHelper;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.app.utils.AndPermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 手机权限设置信息显示和跳转（适用于申请用户授权的权限）
 */
public class AppPermissionFragment extends BaseFragment {
    // 多个权限之间的分隔符
    private static final String separator = ";";
    /**
     * Patch hook read by every PatchProxy.proxy call in the outer class. When a call reports
     * isSupported, the method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView recyclerView;

    // 目前支持申请：读写sd卡、摄像头、麦克风、电话、日历等权限。
    private final List<PermissionItem> permissionItems = new ArrayList<PermissionItem>() {
        {
            // The order of these add calls is the order of the rows on screen. The instance
            // initializer runs once, when the fragment is constructed.
            add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "储存空间信息",
                    "用于你在使用过程中下载文件、上传照片等功能，关闭后会影响这些功能的正常使用", "关闭后将影响照片及文件读写功能的正常使用"));
            add(new PermissionItem(Manifest.permission.CAMERA, "音视频信息（摄像头）",
                    "用于你在使用名人直播、扫一扫、自媒体等功能时，通过录制、拍摄时使用音视频功能，关闭后将无法采集音视频信息", "关闭后将影响视频录制、照片拍摄功能的正常使用"));
            add(new PermissionItem(Manifest.permission.RECORD_AUDIO, "音视频信息（麦克风）",
                    "用于你在使用名人直播、自媒体等功能时，通过麦克风发布音视频、语音等功能，关闭后将无法采集语音信息", "关闭后将影响麦克风功能的正常使用"));
            add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "获取手机信息",
                    "获取手机号、IMEI、IMSI，提高信息推送的相关度和确定安全事件的精准度", "关闭后将提高信息推送的相关度和确定安全事件的准确度"));
            // Two permissions share one row, so isPermissionGranted reports the row as open only
            // when both read and write calendar are granted. splitPermissions turns the string
            // back into a two-element list for the settings jump.
            add(new PermissionItem(Manifest.permission.READ_CALENDAR + separator + Manifest.permission.WRITE_CALENDAR, "日历信息",
                    "用于预约赛事后加入日历，通过日历提醒您赛事开赛。如未授权也可使用预约功能，但收不到日历提醒", "关闭后将无法通过日历提醒赛程开始"));
            // The overlay row is added only when isAboveOreo returns true, so the list holds five
            // or six items. SYSTEM_ALERT_WINDOW is checked and requested through
            // OverlayPermissionHelper rather than AndPermissionUtils.
            if (OverlayPermissionHelper.getInstance().isAboveOreo()) {
                add(new PermissionItem(android.Manifest.permission.SYSTEM_ALERT_WINDOW, "悬浮窗使用权限",
                        "用于设置关注的比赛的比分信息以悬浮窗的样式于屏幕，关闭后该功能无法正常使用", "关闭后将不支持展示赛事悬浮窗功能，确定关闭吗"));
            }
        }
    };

    /**
     * The RecyclerView is looked up in the layout set just before it, so setContentView must come
     * first. The Adapter copies permissionItems into its own list, so later changes to the field
     * would not reach the rows.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23459, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setContentView(R.layout.fragment_app_permission);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new Adapter(permissionItems));
    }

    /**
     * Turns a packed permission string into a list: "a;b" gives [a, b], and a string without the
     * separator gives a one-element list. Null or empty input gives an empty list. String.split
     * treats the separator as a regex, which for ";" matches the literal character, and it drops
     * trailing empty parts, so "a;" gives [a].
     */
    private static List<String> splitPermissions(String permission) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{permission}, null, changeQuickRedirect, true, 23460, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<String> permissionList = new ArrayList<>();
        if (TextUtils.isEmpty(permission)) {
            return permissionList;
        }
        if (permission.contains(separator)) {
            permissionList.addAll(Arrays.asList(permission.split(separator)));
        } else {
            permissionList.add(permission);
        }
        return permissionList;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23457, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateView(savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23458, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * One row's data. permission may hold several names joined by the separator, and closeWarning
     * is the confirmation text shown before a granted permission is sent to settings.
     */
    public static final class PermissionItem {
        public String permission, title, description, closeWarning;

        public PermissionItem(String permission, String title, String description, String closeWarning) {
            this.permission = permission;
            this.title = title;
            this.description = description;
            this.closeWarning = closeWarning;
        }
    }

    /**
     * Looks up the row's views once per inflated item, so binding only has to set text.
     */
    public static class HolderView extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public TextView titleView;
        public TextView subtitleView;
        public TextView resultView;

        public HolderView(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            titleView = (TextView) itemView.findViewById(R.id.tv_main_title);
            subtitleView = (TextView) itemView.findViewById(R.id.tv_sub_title);
            resultView = (TextView) itemView.findViewById(R.id.tv_result);
        }
    }

    /**
     * One click listener instance is shared by all rows. Each row's PermissionItem travels in the
     * view tag, which is how onClick tells the rows apart.
     */
    public static class Adapter extends RecyclerView.Adapter<HolderView> implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<PermissionItem> items = new ArrayList<>();
        private LayoutInflater inflater;

        /**
         * Copies the given list; null gives an adapter with zero rows.
         */
        public Adapter(List<PermissionItem> sources) {
            if (sources != null) {
                items.addAll(sources);
            }
        }

        /**
         * Any string other than the overlay permission is checked name by name, and a packed
         * string counts as granted only when every part is. Example: if read calendar is granted
         * but write is denied, the loop returns false at the second name.
         */
        private boolean isPermissionGranted(String permission) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 23466, new Class[]{String.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            if (TextUtils.equals(permission, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                return OverlayPermissionHelper.getInstance().canShowDialogWindow(App.getContext());
            } else {
                if (permission.contains(separator)) {
                    for (String per : permission.split(separator)) {
                        if (!AndPermissionUtils.isGranted(App.getContext(), per)) {
                            return false;
                        }
                    }
                    return true;
                }
                return AndPermissionUtils.isGranted(App.getContext(), permission);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull HolderView holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 23462, new Class[]{HolderView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            final PermissionItem item = items.get(position);
            holder.titleView.setText(item.title);
            holder.subtitleView.setText(item.description);
            holder.resultView.setText(getPermissionStatus(item.permission));
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23463, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }
            return items.size();
        }

        @Override
        public void onClick(final View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23465, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (v.getTag() instanceof PermissionItem) {
                final PermissionItem item = (PermissionItem) v.getTag();
                // 是否已经被授权
                boolean isGranted = isPermissionGranted(item.permission);
                //已授权，关闭
                if (isGranted) {
                    // 弹出提示框
                    TwoBtnDialog dialog = new TwoBtnDialog.Builder(v.getContext())
                            .setContent(item.closeWarning)
                            .setCancelText("取消")
                            .setConfirmText("确定")
                            .setClickListener(new DialogCallbacks.DualButtonCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onLeft() {
                                }

                                @Override
                                public void onRight() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23467, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // 跳转到权限设置
                                    if (TextUtils.equals(item.permission, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                                        OverlayPermissionHelper.getInstance().requestPermission(v.getContext());
                                    } else {
                                        // Uses request code 0. The packed string is split so that
                                        // settings receives each permission name separately.
                                        AndPermissionUtils.goToSettings(v.getContext(), 0, splitPermissions(item.permission));
                                    }
                                }
                            })
                            .setCancelable(false).build();
                    dialog.show();
                }
                //未授权，开启
                else {
                    if (TextUtils.equals(item.permission, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                        com.yanzhenjie.permission.b_2.b(v.getContext()).b().start();
                    } else {
                        AndPermissionUtils.goToSettings(v.getContext(), 0, splitPermissions(item.permission));
                    }
                }
            }
        }

        @NonNull
        @Override
        public HolderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 23461, new Class[]{ViewGroup.class, Integer.TYPE}, HolderView.class);
            if (proxy.isSupported) {
                return (HolderView) proxy.result;
            }
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            return new HolderView(inflater.inflate(R.layout.fragment_app_permission_item, parent, false));
        }

        /**
         * 已授权返回“已开启”，否则返回“去设置”
         */
        private String getPermissionStatus(String permission) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 23464, new Class[]{String.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // An empty permission string short-circuits to the not-granted text without calling
            // isPermissionGranted.
            return (!TextUtils.isEmpty(permission) && isPermissionGranted(permission)) ? "已开启" : "去设置";
        }
    }

}
