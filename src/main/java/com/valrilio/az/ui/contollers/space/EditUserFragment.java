/*
 * Shows the user's profile for editing and sends each change to the server: name, gender, city,
 * avatar and phone binding, plus sign-out. The profile comes from the fragment arguments or, if
 * absent, from a network load; bindViews then fills the views and routes every click through one
 * shared listener. Picks made in other screens return through onActivityResult, which turns them
 * into profile updates or avatar uploads. The avatar path runs from the photo dialog to cropImage,
 * then to the crop result and finally uploadFiles; photoPath and the crop uris carry state between
 * these steps. Successful changes are written back into userData and set as the activity result
 * under EXTRA_USER_DATA. Each method, including those in the anonymous callbacks, first calls
 * PatchProxy.proxy with its own id and skips its body when the result reports isSupported.
 */
package com.valrilio.az.ui.contollers.space;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.storage.StorageBuilder;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.platform.MatchCityEntity;
import com.valrilio.az.entries.space.ModifyNameEntity;
import com.valrilio.az.entries.space.MsgInfo;
import com.valrilio.az.entries.space.UserData;
import com.valrilio.az.entries.space.UserLogo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.fileprovider.Zhibo8FileProvider;
import com.valrilio.az.push.notice.PushManager;
import com.valrilio.az.socialize.manager.SocialLoginManager;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.menu.account.UserDefaultAvatarActivity;
import com.valrilio.az.ui.contollers.platform.MatchCityActivity;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.dialog.PhotoDialog;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.app.utils.ViewLayoutWrapper;
import com.valrilio.az.utils.voice.AlarmSoundResolver;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.MsgService;
import com.valrilio.az.biz.helper.LogoutHelper;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.DataFieldGsonCallback;
import com.valrilio.az.utils.network.callback.WrappedJsonGsonCallback;
import com.valrilio.az.utils.network.callback.GsonCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Lifecycle entry is onCreateViewLazy, and onDestroy cancels the update task and both network
 * calls still held in fields.
 */
public class EditUserFragment extends LazyFragment {

    /**
     * Key used both to read the initial UserData from the arguments and to return the edited
     * UserData in the activity result intent.
     */
    public static final String EXTRA_USER_DATA = "Intent_userData_userData";
    public static final String EXTRA_USER_DATA_COPY = EXTRA_USER_DATA;
    /**
     * Static redirect passed to every PatchProxy.proxy call in this class; nested listeners
     * declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Boolean argument flags that are read only after a network load of the profile, not when
     * UserData arrives in the arguments.
     */
    public static final String EXTRA_EDIT_AVATAR = "intent_edit_avatar";
    public static final String EXTRA_EDIT_USERNAME = "intent_edit_username";
    private android.view.View contentView;

    /**
     * Argument holding the entry source, read in bindViews and sent with the logout statistics
     * event.
     */
    public static final String EXTRA_FROM = "from";

    /**
     * onActivityResult tells results apart by these request codes, so each must stay distinct from
     * the other codes it checks, including 991 for the city picker.
     */
    private static final int REQUEST_CROP_PHOTO = 0x1b5;
    private static final int REQUEST_SELECT_AVATAR = 0x1a7;
    private static final int REQUEST_BIND_PHONE = 0x1a9;

    private CircleImageView avatarView;
    private TextView headTitleView;
    private TextView nameView;
    private TextView cityView;
    private TextView genderView;
    private Button saveButton;
    private View backView;
    private UserData userData;
    private Button logoutButton;
    private Button bindPhoneButton;
    private TextView bindPhoneView;
    private TextView regTimeView;
    private Button applyButton;
    private LinearLayout logoLayout;
    /**
     * Created lazily on the first gender click and reused on later clicks.
     */
    private OptionsPickerView genderPicker;

    /**
     * The picker's selected index is used directly to pick the gender text sent to the server, so
     * the order here decides which value index 0 and index 1 submit.
     */
    private String[] genderOptions = new String[]{"男", "女"};
    /**
     * File path for a new camera photo, set when the avatar row is clicked and read again when the
     * camera result arrives.
     */
    private String photoPath;
    /**
     * File uri of the cropped image on every API level; the upload always reads the file at this
     * uri's path.
     */
    private Uri cropOutputUri;
    // content uri of the crop output on Android Q and above
    private Uri cropOutputFileUri;
    /**
     * Null until bindViews reads EXTRA_FROM from the arguments.
     */
    private String fromSource = null;

    /**
     * 更新用户信息
     */
    private UpdateUserInfoTask updateTask;
    /**
     * Wraps the content layout to switch between the loading, content and failure states.
     */
    private StatusLayoutManager loadingHelper;
    /**
     * Shared by the profile load and the VIP check, so starting the VIP check cancels a profile
     * load still in flight, and onDestroy cancels whichever call is held.
     */
    private Call vipCheckCall;
    /**
     * Held so a new sign-out attempt or onDestroy can cancel the previous request.
     */
    private Call signOutCall;
    /**
     * Also used after a successful rename to grey out the name view, so it must be set by
     * bindViews before any update result arrives.
     */
    private int nameDisabledColor;
    private TimePickerView timePicker;

    /**
     * Fetches the profile when none was passed in, showing the loading state until the request
     * settles.
     */
    private void loadUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25195, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadingHelper.showLoading();
        vipCheckCall = HttpClientProvider
                .get().url("https://api.example/user/info")
                .enqueue(new WrappedJsonGsonCallback<UserData>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onFailure(Throwable th) {
                        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 25210, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On failure the content stays hidden and the failure view offers a retry
                        // that repeats this same load.
                        EditUserFragment.this.contentView.setVisibility(View.GONE);
                        EditUserFragment.this.loadingHelper.showFailResources(R.string.hint_network_error, R.string.retry, new View.OnClickListener() {


                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25211, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                loadUserInfo();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(int statusCode, UserData data) throws Exception {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(statusCode), data}, this, changeQuickRedirect, false, 25209, new Class[]{Integer.TYPE, UserData.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The fresh profile replaces userData before bindViews, which reads every
                        // field from it.
                        userData = data;
                        bindViews();
                        loadingHelper.showContent();
                        contentView.setVisibility(View.VISIBLE);
                        // Only after the views are bound can the argument flags open the avatar
                        // chooser, by simulating a click on the avatar row, or open the rename
                        // dialog.
                        if (getArguments() != null) {
                            if (getArguments().getBoolean(EXTRA_EDIT_AVATAR, false) && clickListener != null) {
                                clickListener.onClick(logoLayout);
                            }
                            if (getArguments().getBoolean(EXTRA_EDIT_USERNAME, false)) {
                                showModifyNameDialog();
                            }
                        }
                        // The kick info check runs after the views are shown, so a logout it
                        // triggers happens on top of the bound screen.
                        if (data != null) {
                            LogoutHelper.logoutIfKicked(data.kick_info);
                        }
                    }
                });
    }

    /**
     * Returns true only when userData exists and either its change flag equals "1" or checkVip()
     * passes; for example, change "0" with checkVip() false gives false.
     */
    private boolean canModifyName() {
        boolean z = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25194, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.userData != null && (TextUtils.equals("1", this.userData.change) || this.userData.checkVip())) {
            z = true;
        }
        return z;
    }

    /**
     * Uploads the crop result, so it must run only after the crop file exists at cropOutputUri's
     * path; on Android Q and above this means after the copy from the media store entry.
     */
    private void uploadCroppedAvatar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25200, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> params = new HashMap(1);
        //cookie
        params.put("Cookie", ConfigManager.getCookieString());
        Map<String, File> files = new HashMap();
        // The multipart part is named filedata and points at the local crop file.
        files.put("filedata", new File(this.cropOutputUri.getPath()));
        // Null fields means only the file part is sent.
        uploadFiles(params, files, null);
    }

    /**
     * Requires arguments to be set, because getArguments() is dereferenced without a null check.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25192, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_spaceedit);
        // The status manager is built before the profile branch, because loadUserInfo uses it
        // straight away.
        loadingHelper = new StatusLayoutManager(new ViewLayoutWrapper(findViewById(R.id.layout_content)));
        userData = (UserData) getArguments().getSerializable(EXTRA_USER_DATA);
        contentView = findViewById(R.id.layout_content);
        // Arguments that carry a profile bind at once; otherwise the content is hidden until
        // loadUserInfo finishes.
        if (userData != null) {
            bindViews();
        } else {
            contentView.setVisibility(View.GONE);
            loadUserInfo();
        }

    }

    /**
     * Sends the sign-out request and calls itself again on any failure or non-success reply.
     */
    public void signOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25205, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The counter is never reset in this class, so at most five sign-out requests are sent per
        // fragment instance, counting retries.
        if (signOutRetryCount >= 5) {
            return;
        }
        signOutRetryCount++;

        // Cancels the previous attempt before starting a new one, so only one sign-out request is
        // live at a time.
        if (signOutCall != null && !signOutCall.isCanceled()) {
            signOutCall.cancel();
            signOutCall = null;
        }
        String userName = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
        // Integer division by 1000; for example 1700000000123 becomes 1700000000, and that same
        // value is sent as time.
        long current = ConfigManager.getServerTime() / 1000;
        // The value returned by the native helper for the activity, the stored user name and that
        // time is sent as the sign parameter.
        String signKey = Zhibo8Utils.d(getActivity(), userName, current);
        final Map<String, Object> params = new HashMap();
        params.put("sign", signKey);
        params.put("time", current);
        params.put("push_token", PushManager.getInstance().getRegistrationId());
        PushManager.getInstance();
        params.put("push_platform", PushManager.getVendor());
        // Common parameters are added first, then this request's own sign, time and push fields.
        signOutCall = HttpClientProvider.post()
                .url("http://msg.example/account/signOut")
                .addCommonParams().params(params).enqueue(new GsonCallback<MsgInfo>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onFailure(Throwable th) {
                        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 25213, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        signOut();
                    }

                    public void onSuccess(int statusCode, MsgInfo data) throws Exception {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(statusCode), data}, this, changeQuickRedirect, false, 25212, new Class[]{Integer.TYPE, MsgInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only a status of exactly "success" clears local state; any other status
                        // falls through to a retry.
                        if (TextUtils.equals("success", data.status)) {
                            AccountManager.notifyLogout();
                            // Blanks the stored account keys and the red tip flag in one commit,
                            // after the logout has been announced.
                            LocalStorageProvider.settingsStorage().put("account_String_oauthed_UID", "").put("account_String_oauthed_pic", "").put("account_String_userName", "").put("account_String_userCode", "").put("app_boolean_red_tip", false).put("account_string_user_jianzhi", "").commit();
                            // The config refresh runs only when the stored blacklist status was
                            // not already "disable", so repeated sign-outs do not refresh again.
                            String blackStatus = LocalStorageProvider.recordStorage().get("blacks_status", "disable");
                            if (!TextUtils.equals("disable", blackStatus)) {
                                LocalStorageProvider.recordStorage().putAndCommit("blacks_status", "disable");
                                ConfigManager.refreshConfig();
                            }
                            //刷新消息盒子
                            MsgService.getInstance(App.getContext()).fetchMsgInfo();
                            // Finishing the activity ends the retry loop, because no further
                            // signOut call follows this return.
                            getActivity().finish();
                            return;
                        }
                        signOut();
                    }
                });
    }

    /**
     * Counts sign-out attempts for the guard at the top of signOut.
     */
    private int signOutRetryCount = 0;

    /**
     * Builds the gender picker with theme colours and a custom layout whose finish and cancel
     * buttons drive it.
     */
    public void initGenderPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25204, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int select_color = ThemeResolver.getThemeColor(getActivity(), R.attr.primary_color_f44236_ac3830);
        int bgColor = ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525);
        this.genderPicker = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (PatchProxy.proxy(new Object[]{new Integer(options1), new Integer(option2), new Integer(options3), v}, this, changeQuickRedirect, false, 25227, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the first wheel index is used; it selects the gender text, and the other
                // update fields stay null so only gender is sent.
                updateUserInfo(null, genderOptions[options1], null, null);
            }
        }).setLayoutRes(R.layout.pop_select, new CustomListener() {


            public static ChangeQuickRedirect changeQuickRedirect;

            public void customLayout(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25224, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                TextView ivSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                ivSubmit.setOnClickListener(new View.OnClickListener() {


                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25225, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // returnData() hands the current selection to the select listener above
                        // before the picker closes.
                        genderPicker.returnData();
                        genderPicker.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {


                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25226, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        genderPicker.dismiss();
                    }
                });
            }
        }).setTextColorCenter(select_color).setBgColor(bgColor).build();
    }

    /**
     * Requires userData to be non-null, since its fields are read without checks; it is called
     * from onCreateViewLazy and from a successful profile load.
     */
    public void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25193, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Argument reads stay here so both call paths set fromSource.
        fromSource = getArguments().getString(EXTRA_FROM);
        this.avatarView = (CircleImageView) findViewById(R.id.spacedata_logo_iv);
        this.headTitleView = (TextView) findViewById(R.id.spacedata_head_textView);
        this.nameView = (TextView) findViewById(R.id.spacedata_name_textView);
        this.cityView = (TextView) findViewById(R.id.spacedata_city_textView);
        this.genderView = (TextView) findViewById(R.id.spacedata_sex_textView);
        this.saveButton = (Button) findViewById(R.id.spacedata_save_view);
        this.backView = findViewById(R.id.spacedata_back_view);
        this.applyButton = (Button) findViewById(R.id.spacedata_jiechu_button);
        this.logoutButton = (Button) findViewById(R.id.spacedata_logout_button);
        this.bindPhoneButton = (Button) findViewById(R.id.spacedata_bindphone_button);
        this.bindPhoneView = (TextView) findViewById(R.id.spacedata_bindphone_textView);
        this.regTimeView = (TextView) findViewById(R.id.spacedata_reg_textView);
        this.logoLayout = (LinearLayout) findViewById(R.id.space_logo_ll);

        nameView.setText(userData.username);
        genderView.setText(userData.gender);
        cityView.setText(userData.city);
        regTimeView.setText(userData.regtime);
        // An empty or null phone shows the unbound label and the bind button; a bound phone hides
        // the button.
        if (TextUtils.isEmpty(userData.phone)) {
            bindPhoneView.setText("未绑定手号");
            bindPhoneButton.setVisibility(View.VISIBLE);
        } else {
            bindPhoneView.setText(userData.phone);
            bindPhoneButton.setVisibility(View.GONE);
        }

        // A userInfoFrom of 1 turns the screen into a completion flow: the title changes, the name
        // action fires at once, and the bottom button becomes a plain confirm that closes the
        // screen.
        if (userData.userInfoFrom == 1) {
            headTitleView.setText(R.string.perfect_information);
            // Runs the same branch as a tap on the name, so it may show the warning toast, open
            // the rename dialog or start the VIP check.
            clickListener.onClick(nameView);
            logoutButton.setText(R.string.sure);
        } else {
            logoutButton.setVisibility(View.GONE);
            logoutButton.setText(R.string.logout_login);
            headTitleView.setText(R.string.edit);
        }
        int enableColor = ThemeResolver.getThemeColor(getActivity(), R.attr.text_color_333333_d9ffffff);
        nameDisabledColor = ThemeResolver.getThemeColor(getActivity(), R.attr.text_color_999fac_73ffffff);

        // When the name cannot change, the arrow drawables are removed, and the view stays
        // clickable only so the warning label can be shown as a toast.
        if (canModifyName()) {
            nameView.setTextColor(enableColor);
            nameView.setOnClickListener(clickListener);
        } else {
            nameView.setTextColor(nameDisabledColor);
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (userData != null && !TextUtils.isEmpty(userData.warnLabel)) {
                nameView.setOnClickListener(clickListener);
            }
        }
        // Loads the logo url, not native_logo; the avatar click prefers native_logo when picking
        // the preview url.
        ImageLoader.loadImage(avatarView.getContext(), avatarView, userData.logo, ImageLoader.USER_ICON_SETTING);

        // Save stays disabled until a city, gender or name action enables it, and a completed
        // update disables it again.
        saveButton.setEnabled(false);
        cityView.setOnClickListener(clickListener);
        genderView.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
        logoutButton.setOnClickListener(clickListener);
        bindPhoneButton.setOnClickListener(clickListener);
        applyButton.setOnClickListener(clickListener);
        logoLayout.setOnClickListener(clickListener);
    }

    /**
     * One listener for every clickable view; it compares the clicked view against the bound
     * fields, so bindViews must run before any click arrives.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {


        public static ChangeQuickRedirect changeQuickRedirect;

        @SuppressLint({"SimpleDateFormat"})
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25219, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (v == backView) {
                getActivity().finish();
            } else if (v == cityView) {
                // City selection returns through request code 991, which onActivityResult matches.
                saveButton.setEnabled(true);
                Intent intent = new Intent(getContext(), MatchCityActivity.class);
                startActivityForResult(intent, 991);
            } else if (v == genderView) {
                saveButton.setEnabled(true);
                // The picker is built once and kept, and its option list is set again on each
                // open.
                if (genderPicker == null) {
                    initGenderPicker();
                }
                List<String> list = Arrays.asList(genderOptions);
                genderPicker.setPicker(list);
                // Preselects index 1 only when the shown gender equals the second label exactly;
                // any other text, including empty, preselects index 0.
                if (list.get(1).equals(genderView.getText().toString())) {
                    genderPicker.setSelectOptions(1);
                } else {
                    genderPicker.setSelectOptions(0);
                }
                genderPicker.show();
            } else if (v == logoutButton) {
                // The blacklist and third-party tokens are cleared, and the event is reported,
                // whichever way the button is used.
                new BlacklistDao(getActivity()).clearAll();
                // The button reads as the confirm text only in the completion flow, where it just
                // closes the screen; otherwise it starts sign-out.
                if (TextUtils.equals(logoutButton.getText().toString(), getString(R.string.sure))) {
                    getActivity().finish();
                } else {
                    signOut();
                }

                //清除第三方缓存
                SocialLoginManager.clearAllToken(getContext());
                StatisticsReporter.reportEvent("个人中心", "注销登录", new StatisticsParams(null, fromSource, null));
            } else if (v == bindPhoneButton) {
                Intent intent = new Intent(getApplicationContext(), BindPhoneActivity.class);
                // The bound phone comes back through onActivityResult under REQUEST_BIND_PHONE.
                startActivityForResult(intent, REQUEST_BIND_PHONE);
            } else if (v == applyButton) {
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("web_parameter", new WebParameter("http://portal.example/usercenter/apply/"));
                startActivity(intent);
            } else if (v == nameView) {
                // Users who cannot rename but have a warning label only see the label; without a
                // label this branch is unreachable, because bindViews sets no listener then.
                if (userData != null && !canModifyName() && !TextUtils.isEmpty(userData.warnLabel)) {
                    ToastUtils.showWarning(v.getContext(), userData.warnLabel);
                    return;
                }
                saveButton.setEnabled(true);
                // A change flag of "1" opens the dialog directly, while VIP users must first pass
                // the server check.
                boolean hasChanced = TextUtils.equals("1", userData.change);
                if (hasChanced) {
                    showModifyNameDialog();
                } else if (userData.checkVip()) {
                    checkVipAndModifyName();
                }
            } else if (v == logoLayout) {
                // The dialog previews native_logo when present and falls back to logo.
                String url = !TextUtils.isEmpty(userData.native_logo) ? userData.native_logo : userData.logo;
                // For example, at 14:05:09 this gives the name 140509.jpg.
                String name_time = DateFormat.format("kkmmss", new Date()).toString() + ".jpg";
                StorageBuilder photoStorage = new StorageBuilder().withExternal().withImages().withSubPath(name_time);
                // The photo path is stored before the dialog opens, because the camera result
                // handler crops from this field and not from the intent.
                photoPath = photoStorage.build().getAbsolutePath();
                PhotoDialog photoDialog = new PhotoDialog(
                        EditUserFragment.this, photoPath, new ArrayList(0), 1, url, avatarView);
                BottomPopup.with(EditUserFragment.this.getActivity())
                        .setPopupView(photoDialog)
                        .setPopupListener((BottomPopup.PopupListener) null)
                        .show();
            }
        }
    };

    /**
     * Asks the server whether a VIP user may rename now, showing the loading state during the
     * request.
     */
    public void checkVipAndModifyName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25203, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancels any call held in the shared field, which may also be a profile load.
        if (vipCheckCall != null && !vipCheckCall.isCanceled()) {
            vipCheckCall.cancel();
        }
        loadingHelper.showLoading();
        vipCheckCall = HttpClientProvider
                .get().url("https://api.example/user/updateVipMemberCheck")
                .enqueue(new WrappedJsonGsonCallback<BaseMesg<ModifyNameEntity>>() {


                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onFailure(Throwable th) {
                        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 25223, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadingHelper.showContent();
                        ToastUtils.showMessage(getContext(), "网络不给力，请稍后重试!");
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseMesg<ModifyNameEntity> data) throws Exception {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(statusCode), data}, this, changeQuickRedirect, false, 25222, new Class[]{Integer.TYPE, BaseMesg.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadingHelper.showContent();
                        // A success status with no message opens the rename dialog; a success
                        // status with a message shows that message instead of the dialog.
                        if (!TextUtils.isEmpty(data.getStatus()) && TextUtils.equals("success", data.getStatus())) {
                            if (data.getData() == null || TextUtils.isEmpty(data.getData().msg)) {
                                showModifyNameDialog();
                            } else {
                                showMessageDialog(data.getData().msg);
                            }
                        } else if (!TextUtils.isEmpty(data.getMsg())) {
                            ToastUtils.showMessage(getContext(), data.getMsg());
                        } else {
                            ToastUtils.showMessage(getContext(), "暂不支持修改用户名");
                        }
                    }
                });
    }

    /**
     * Opens the rename dialog using the title and hint label from userData.
     */
    public void showModifyNameDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25201, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ModifyNameDialog dialog = new ModifyNameDialog(getActivity(), ModifyNameDialog.modeLocal, userData.title);
        dialog.setNameHint(userData.dialogLabel);
        dialog.setListener(new ModifyNameDialog.NameChangeListener() {


            public static ChangeQuickRedirect changeQuickRedirect;

            public void onNameChanged(String newName) {
                if (PatchProxy.proxy(new Object[]{newName}, this, changeQuickRedirect, false, 25220, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // An empty name from the dialog is ignored and no request is sent.
                if (!TextUtils.isEmpty(newName)) {
                    updateUserInfo(newName, null, null, null);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 25198, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for every request
        // code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // City results with a null extra or a missing city object are ignored.
        if (requestCode == 991 && data != null) {
            MatchCityEntity.City city = (MatchCityEntity.City) data.getSerializableExtra("city");
            if (city != null) {
                updateUserInfo(null, null, null, city.name);
            }
        } else if (requestCode == REQUEST_BIND_PHONE) {
            // Only the views and userData change here; no update request is sent for the phone.
            String phoneText = data.getStringExtra("RESULT_STRING_BINDPHONE");
            this.bindPhoneButton.setVisibility(View.GONE);
            this.bindPhoneView.setText(phoneText);
            this.userData.phone = phoneText;
        } else if (requestCode == ImagePickerHelper.REQUEST_CODE_CAMERA) {
            // 相机拍照，进行裁剪
            cropImage(photoPath);

        } else if (requestCode == ImagePickerHelper.REQUEST_CODE_STORAGE && data != null) {
            // The image picker reports whether the image came from its camera or from the gallery,
            // and the path extra differs between the two cases.
            boolean fromCamera = TextUtils.equals(data.getStringExtra("image_from"), "image_from_camera");

            if (fromCamera) {
                String imagePath = data.getStringExtra("result_String_take_photo_file");
                cropImage(imagePath);
            } else {
                // Only the first selected file is cropped, and an empty or missing selection does
                // nothing.
                String[] selectFiles = data.getStringArrayExtra("result_StringArray_selected_files");
                if (selectFiles != null && selectFiles.length > 0) {
                    String imagePath = selectFiles[0];
                    cropImage(imagePath);
                }
            }
        } else if (requestCode == REQUEST_CROP_PHOTO) {
            // A crop result with no output uri set does nothing.
            if (cropOutputUri == null) {
                return;
            }
            // On Android Q and above the crop wrote to the media store entry, so its bytes are
            // copied to the file path on an io thread before the upload runs on the main thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Observable.create(new ObservableOnSubscribe<String>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 25218, new Class[]{ObservableEmitter.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Zhibo8FileProvider.copyUriToFile(App.getContext(), cropOutputFileUri, cropOutputUri.getPath());
                        // The emitted empty string is only a signal that the copy finished; the
                        // consumer ignores its value.
                        e.onNext("");
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(RxUtils.autoDispose(EditUserFragment.this))
                        .subscribe(new Consumer<String>() {

                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void accept(String s) throws Exception {
                                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 25217, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Auto-dispose ties the subscription to the fragment, so the
                                // upload is not started after it is disposed.
                                uploadCroppedAvatar();
                            }
                        });
            } else {
                uploadCroppedAvatar();
            }
        } else if (requestCode == UserDefaultAvatarActivity.REQUEST_CODE) {
            // Default avatar results without data or with an empty avatar value are ignored.
            if (data == null) {
                return;
            }
            String avatar = data.getStringExtra("avatar");
            if (TextUtils.isEmpty(avatar)) {
                return;
            }

            Map<String, String> params = new HashMap(1);
            //cookie
            params.put("Cookie", ConfigManager.getCookieString());

            Map<String, Object> fields = new HashMap<>();
            fields.put("default_avatar", avatar);
            // Null files means only the default_avatar form field is sent, to the same endpoint as
            // a cropped upload.
            uploadFiles(params, null, fields);
        }
    }

    /**
     * Starts the crop screen for the given image and records where the crop output will be
     * written, for the crop result handler.
     */
    private void cropImage(String photoPath) {
        if (PatchProxy.proxy(new Object[]{photoPath}, this, changeQuickRedirect, false, 25199, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same time-of-day naming as the camera photo, for example crop-140509.jpg in the temp
        // directory.
        String name_timestamp = DateFormat.format("kkmmss", new Date()).toString() + ".jpg";
        Intent cropRawIntent;
        StorageBuilder tempStorage = new StorageBuilder().withExternal().withTemp();
        String cropToPath = tempStorage.build().getAbsolutePath();
        // Converts the path into the input uri for the crop intent.
        Uri inputUri = AlarmSoundResolver.resolveUri(photoPath);
        // Both branches set the same file uri for cropOutputUri; only Android Q and above also
        // create a media store entry and crop into that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cropOutputUri = Uri.parse("file://" + cropToPath + "/crop-" + name_timestamp);
            cropOutputFileUri = Zhibo8FileProvider.insertImageToMediaStore(App.getContext(), new File(cropOutputUri.getPath()));
            cropRawIntent = RatioUtils.cropIntent(inputUri, 500, 500, cropOutputFileUri);
        } else {
            cropOutputUri = Uri.parse("file://" + cropToPath + "/crop-" + name_timestamp);
            cropRawIntent = RatioUtils.cropIntent(inputUri, 500, 500, cropOutputUri);
        }

        // The result returns under REQUEST_CROP_PHOTO and is matched in onActivityResult.
        startActivityForResult(cropRawIntent, REQUEST_CROP_PHOTO);
    }

    /**
     * Shows a server message in a cancellable dialog that the submit button closes.
     */
    public void showMessageDialog(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 25202, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseDialog dialog = new BaseDialog(getActivity(), true);
        dialog.setContentView(R.layout.dialog_can_modify_name);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        tv_title.setText(msg);
        dialog.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {


            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25221, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Null arguments mark the fields this update leaves out; each caller passes exactly one
     * non-null value.
     */
    public void updateUserInfo(String username, String gender, String birthday, String city) {
        if (PatchProxy.proxy(new Object[]{username, gender, birthday, city}, this, changeQuickRedirect, false, 25206, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new task replaces the field on each call, so onDestroy can cancel only the most recent
        // one.
        updateTask = new UpdateUserInfoTask(getActivity(), username, gender, birthday, city);
        updateTask.setListener(userInfoCallback);
        updateTask.execute(new Void[0]);
    }

    /**
     * Applies an update result to the views and writes the shown values back into userData for the
     * activity result.
     */
    UpdateUserInfoTask.UserInfoCallback userInfoCallback = new UpdateUserInfoTask.UserInfoCallback() {


        public static ChangeQuickRedirect changeQuickRedirect;

        public void onResult(UpdateUserInfoTask.UserInfoResult result) {
            // Results that arrive after the fragment has left its activity are dropped.
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 25214, new Class[]{UpdateUserInfoTask.UserInfoResult.class}, Void.TYPE).isSupported || getActivity() == null) {
                return;
            }
            if (result == null) {
                ToastUtils.showToast(getActivity(), R.string.hint_network_error);
                return;
            }
            // Any non-null result resets the save button and shows the server info, whether or not
            // the update succeeded.
            saveButton.setText("完成");
            saveButton.setEnabled(false);
            ToastUtils.showMessage(getApplicationContext(), result.info);
            if (TextUtils.equals("success", result.status)) {
                // Only non-empty returned values replace the shown text, so fields left out of the
                // update keep their current text.
                if (!TextUtils.isEmpty(result.userName)) {
                    nameView.setText(result.userName);
                    nameView.setTextColor(nameDisabledColor);
                    // After a successful rename the name is no longer clickable or styled as
                    // editable for the rest of this screen.
                    nameView.setOnClickListener(null);
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                if (!TextUtils.isEmpty(result.city)) {
                    cityView.setText(result.city);
                }
                if (!TextUtils.isEmpty(result.gender)) {
                    genderView.setText(result.gender);
                }
                Intent intent = new Intent();
                // City and gender are written back from the views, so fields not in this update
                // keep their shown values. The username is written back the same way.
                String city2 = cityView.getText().toString();
                String gender2 = genderView.getText().toString();
                String userName = nameView.getText().toString();
                userData.city = city2;
                userData.gender = gender2;
                userData.username = userName;
                intent.putExtra(EXTRA_USER_DATA, userData);
                // Each success overwrites the previous activity result with the latest full
                // userData.
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
        }
    };

    /**
     * Posts the avatar to the server using a cookie header and either a file part or form fields,
     * with the other argument left null.
     */
    private void uploadFiles(Map<String, String> params, Map<String, File> files, Map<String, Object> fields) {
        if (PatchProxy.proxy(new Object[]{params, files, fields}, this, changeQuickRedirect, false, 25208, new Class[]{Map.class, Map.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        HttpClientProvider.upload()
                .url("https://api.example/user/updateAvatar")
                .headers(params)
                .files(files)
                .params(fields)
                .enqueue(new DataFieldGsonCallback<UserLogo>() {


                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onFailure(Throwable th) {
                        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 25216, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtils.showMessage(getApplicationContext(), "上传失败");
                    }

                    @Override
                    public void onSuccess(int statusCode, UserLogo data) throws Exception {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(statusCode), data}, this, changeQuickRedirect, false, 25215, new Class[]{Integer.TYPE, UserLogo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Responses that arrive after the fragment has left its activity are
                        // dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        // A null response counts as a failed upload.
                        if (data == null) {
                            ToastUtils.showMessage(getApplicationContext(), "上传失败");
                            return;
                        }
                        ToastUtils.showMessage(getApplicationContext(), data.msg);
                        // On success the new avatar url is stored in settings, shown in the avatar
                        // view, and set as both logo and native_logo before the result is
                        // returned.
                        if (TextUtils.equals(data.status, "success")) {
                            LocalStorageProvider
                                    .settingsStorage()
                                    .putAndCommit("account_String_oauthed_pic", data.data.avatar);
                            ImageLoader.loadImage(
                                    avatarView.getContext(), avatarView, data.data.avatar,
                                    ImageLoader.getThemeSetting(), null, null);
                            Intent intent = new Intent();
                            userData.native_logo = data.data.avatar;
                            userData.logo = data.data.avatar;
                            intent.putExtra(EXTRA_USER_DATA, userData);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25197, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // A task already finished is left alone, and one still pending or running is cancelled
        // with interruption allowed.
        if (updateTask != null && updateTask.getStatus() != AsyncTask.Status.FINISHED) {
            updateTask.cancel(true);
        }
        if (this.signOutCall != null && !signOutCall.isCanceled()) {
            signOutCall.cancel();
            signOutCall = null;
        }
        // Nulling the call fields after cancelling leaves no handle to a finished request.
        if (vipCheckCall != null && !vipCheckCall.isCanceled()) {
            vipCheckCall.cancel();
            vipCheckCall = null;
        }
    }

    @Override
    public void onFragmentStartLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25196, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStartLazy();
        // The page view is tracked each time the fragment starts.
        EventTracker.trackPage(getApplicationContext(), "page_EditUserFragment");
    }

    @Override
    public Statistics onStatistics() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25207, new Class[0], Statistics.class);
        if (result.isSupported) {
            return (Statistics) result.result;
        }
        // Category and label reported for this page's statistics.
        return new Statistics("个人中心", "设置");
    }
}
