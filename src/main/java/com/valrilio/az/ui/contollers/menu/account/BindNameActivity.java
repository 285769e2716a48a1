/*
 * Collects a username and an optional avatar for a new account and submits them to the server's
 * register endpoint. Launch data arrives as Intent extras: start writes them and onCreate reads
 * them back. A shared click listener drives the avatar chooser, the cancel dialog and submit.
 * Choosing an avatar runs through onActivityResult: a camera or gallery image is cropped into a
 * file, or a default avatar URL is taken, and either one ends up in avatarUrl. On submit, register
 * first hands a local avatarUrl to uploadAvatar, which swaps in the server's avatar URL and calls
 * register again; register then posts the form and passes a successful login to onOauthSuccess.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.storage.StorageBuilder;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.account.BaseAccountObject;
import com.valrilio.az.entries.account.OauthedObject;
import com.valrilio.az.entries.config.User;
import com.valrilio.az.entries.menu.UserAvatarInfoEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.fileprovider.Zhibo8FileProvider;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.dialog.PhotoDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.JiguangVerifier;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.WrappedJsonGsonCallback;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.voice.AlarmSoundResolver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 第三方授权登录
 */
public class BindNameActivity extends BaseAccountActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Intent extra keys: start writes each one and onCreate reads it back under the same key, so
     * renaming a key in one place means renaming it in the other.
     */
    public static final String EXTRA_PHONE = "extra_phone";
    public static final String BIND_NAME = "bind_name";
    public static final String BIND_OPENTYPE = "bind_opentype";
    public static final String BIND_OPENID = "bind_openid";
    public static final String BIND_PIC = "bind_pic";
    public static final String BIND_UNIONID = "bind_unionid";
    public static final String BIND_ZONE_CODE = "bind_zone_code";

    public static final String ACCOUNT_TYPE = "account_type";
    public static final String EXTRA_BOOLEAN_VERIFY = "extra_boolean_verify";
    public static final String UPLOAD_IMG_TOKEN = "upload_img_token";
    /**
     * Matched in onActivityResult to recognise the result of the crop screen that startCrop
     * launches.
     */
    private static final int REQUEST_CODE_CROP = 437;

    /**
     * Launch values copied from the Intent in onCreate and reused when register builds its
     * request.
     */
    private String phone;
    private String bindName;
    private String openType;
    private String openId;
    private String pic;
    private String unionId;
    private String zoneCode;
    /**
     * Defaults to -1 when the extra is absent, and recordRegisterStatus reports that value under
     * its fallback label.
     */
    private int accountType;
    private boolean verifyRequired;
    private String uploadImgToken;

    private TextView cancelView;
    private EditText usernameInput;
    private Button submitButton;
    private TextView tipView;
    private ImageView avatarView;
    /**
     * Target file for a camera shot; it is chosen when the avatar is tapped and read back when the
     * camera result arrives.
     */
    private String photoPath;
    /**
     * File Uri of the cropped image; its path becomes avatarUrl once the crop completes.
     */
    private Uri cropUri;
    /**
     * Only set on Android Q and above: the crop screen writes here, and the output is then copied
     * into the cropUri path.
     */
    private Uri cropProviderUri;
    /**
     * Holds a local crop path, a default avatar URL, or the URL returned by an upload. It starts
     * empty, so with no choice nothing is uploaded and pic_v2 is sent empty.
     */
    private String avatarUrl = "";

    private boolean hasLocalAvatar() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22666, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (TextUtils.isEmpty(avatarUrl))
            return false;
        return !avatarUrl.contains("http://") && !avatarUrl.contains("https://");
    }

    /**
     * Shows the cropped file. It must only run once the crop output exists at cropUri's path,
     * which is why Android Q and above wait for the copy first.
     */
    private void showAvatar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22665, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Storing the local path makes hasLocalAvatar true, so the next submit uploads this file
        // before registering.
        avatarUrl = cropUri.getPath();
        ImageLoader.loadImage(avatarView, avatarUrl);
    }

    /**
     * Uploads the local avatar as the multipart field filedata, together with the token from the
     * launch Intent. A successful reply swaps in the server's avatar URL and re-enters register;
     * any other outcome shows an error and re-enables submit.
     */
    private void uploadAvatar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22663, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Any upload still in flight is cancelled before a new one starts, so uploadCall only ever
        // tracks the latest request.
        if (uploadCall != null)
            uploadCall.cancel();

        Map<String, File> uploadFiles = new HashMap<>();
        uploadFiles.put("filedata", new File(avatarUrl));
        Map<String, Object> fileParams = new HashMap<>();
        fileParams.put("upload_img_token", uploadImgToken);

        uploadCall = HttpClientProvider.upload()
                .url("https://api.sportsapp.example/user/uploadAvatar")
                .files(uploadFiles)
                .params(fileParams)
                .execute(new WrappedJsonGsonCallback<BaseInfo<UserAvatarInfoEntity>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseInfo<UserAvatarInfoEntity> data) throws Exception {
                        if (PatchProxy.proxy(new Object[]{statusCode, data}, this, changeQuickRedirect, false, 22673, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // The reply needs both a success status and a non-null payload; any other
                        // reply ends the flow here with submit enabled again.
                        if (TextUtils.equals(data.getStatus(), "success") && data.getData() != null) {
                            UserAvatarInfoEntity avatarInfoEntity = data.getData();
                            avatarUrl = avatarInfoEntity.getAvatar();
                            // On this path the submit button stays disabled until register's own
                            // callbacks re-enable it.
                            register();
                        } else {
                            ToastUtils.show(getApplicationContext(), data.getInfo());
                            submitButton.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 22674, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        ToastUtils.show(getApplicationContext(), "上传失败");
                        submitButton.setEnabled(true);
                    }
                });

    }

    /**
     * Builds the registration form and posts it. When a local avatar is pending, it starts the
     * upload and returns, relying on uploadAvatar to call back in. The submit button, disabled by
     * the click listener, is re-enabled in both callbacks of the post.
     */
    private void register() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22661, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (hasLocalAvatar()) {
            uploadAvatar();
            return;
        }

        String username = usernameInput.getText().toString();
        // Random six-digit tag. Math.random() in [0, 1) scales to [1, 10), and multiplying by
        // 100000 then casting to int gives 100000 to 999999. For example, 0.5 gives (4.5 + 1) *
        // 100000 = 550000.
        String randSign = String.valueOf((int) ((Math.random() * 9 + 1) * 100000));

        Map<String, Object> params = new HashMap<>();
        try {
            params.put("rand_str", randSign);
            params.put("phone_no", phone);
            params.put("username", username);
            // Falls back to phone when no open type was passed at launch.
            params.put("opentype", TextUtils.isEmpty(openType) ? "phone" : openType);//微信,微博授权参数
            // Sends 1 or 0 depending on the verify flag given at launch.
            params.put("is_operator_login", verifyRequired ? "1" : "0");
            params.put("zone_code", zoneCode);
            // Either empty, a default avatar URL, or the URL returned by uploadAvatar, because a
            // local path was diverted to the upload above.
            params.put("pic_v2", avatarUrl);

            //微信,微博授权参数
            if (!TextUtils.isEmpty(openId))
                params.put("openid", openId);

            // Optional fields are only sent when non-empty, so absent extras leave those keys out
            // of the form entirely.
            if (!TextUtils.isEmpty(pic))
                params.put("pic", pic);

            if (!TextUtils.isEmpty(unionId))
                params.put("unionid", unionId);
        } catch (Exception e) {

        }
        // The reply is parsed as a BaseInfo wrapping a BaseAccountObject, whose getLoginResult
        // supplies the actual outcome.
        HttpClientProvider.post().url("https://api.sportsapp.example/user/register").params(params).execute(new GsonCallback<BaseInfo<BaseAccountObject>>() {

            @Override
            public void onFailure(Throwable t) {
                if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 22672, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }

                submitButton.setEnabled(true);
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onSuccess(int statusCode, BaseInfo<BaseAccountObject> data) throws Exception {

                if (PatchProxy.proxy(new Object[]{statusCode, data}, this, changeQuickRedirect, false, 22671, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Re-enabled before any branch runs, so the user can retry whatever the reply
                // says.
                submitButton.setEnabled(true);

                // Fallback toast text, used when the reply carries no message of its own.
                String msg = "请求失败请重试";

                if (data != null && data.getData() != null) {
                    OauthedObject result = data.getData().getLoginResult(BindNameActivity.this);
                    if (result != null) {
                        ToastUtils.show(getApplicationContext(), result.getInfo());
                        // An error outcome stops here after its info toast, and onOauthSuccess is
                        // not reached. When gateway_verify is 1, it also starts a JiguangVerifier
                        // with the returned verify id.
                        if (TextUtils.equals(result.getStatus(), "error")) {
                            if (TextUtils.equals(result.getGateway_verify(), "1")) {
                                JiguangVerifier verifier = new JiguangVerifier(result.getVerify_id());
                                verifier.initVerification();
                            }
                            return;
                        }

                        //记录手机号、区号
                        result.setPhone(phone);
                        result.setZone_code(zoneCode);

                        // Reports the new user id along with a method label derived from
                        // accountType.
                        recordRegisterStatus(result.getUserid());

                        // Hands the enriched login result to the inherited onOauthSuccess, along
                        // with the account type from launch.
                        onOauthSuccess(accountType, null, result, null, false);
                    } else {
                        // A payload without a login result shows the server's message, or the
                        // fallback text when that message is empty.
                        ToastUtils.show(getApplicationContext(), !TextUtils.isEmpty(data.getMsg()) ? data.getMsg() : msg);
                    }
                } else {
                    // A null reply or a missing payload takes the same fallback, and the null
                    // check on data keeps this line from throwing.
                    ToastUtils.show(getApplicationContext(), data != null && !TextUtils.isEmpty(data.getMsg()) ? data.getMsg() : msg);
                }
            }
        });

    }

    /**
     * Routes the avatar flow: camera and picker results go to startCrop, the crop result becomes
     * the shown avatar, and a default-avatar choice is stored directly. Any result other than
     * RESULT_OK is ignored, so a cancelled camera or crop leaves the previous avatar in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 22664, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;

        // The camera wrote to photoPath, which was set when the avatar was tapped, so that path is
        // cropped.
        if (requestCode == ImagePickerHelper.REQUEST_CODE_CAMERA) {
            startCrop(photoPath);
        } else if (requestCode == ImagePickerHelper.REQUEST_CODE_STORAGE && data != null) {
            //拍照、相册选图回调
            String from = data.getStringExtra("image_from");
            // The picker screen may have taken a photo itself, as reported through image_from; in
            // that case its photo file is cropped instead of a selection.
            boolean fromCamera = TextUtils.equals(from, "image_from_camera");
            String photoFile = data.getStringExtra("result_String_take_photo_file");
            if (fromCamera) {
                startCrop(photoFile);
            } else {
                // Only the first selected file is cropped; a null or empty array leaves the avatar
                // unchanged.
                String[] selectedFiles = data.getStringArrayExtra("result_StringArray_selected_files");
                if (selectedFiles != null && selectedFiles.length > 0)
                    startCrop(selectedFiles[0]);
            }

        } else if (requestCode == REQUEST_CODE_CROP) {
            //图片裁切回调
            if (cropUri == null)
                return;

            // On Android Q and above, the crop output was written through the provider Uri. It is
            // copied into the cropUri file on an IO thread, and only then does showAvatar read
            // that path on the main thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Observable
                        .create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(@org.jetbrains.annotations.NotNull ObservableEmitter<String> emitter) throws Exception {
                                if (PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 22676, new Class[]{ObservableEmitter.class}, Void.TYPE).isSupported) {
                                    return;
                                }

                                Zhibo8FileProvider.copyUriToFile(App.getContext(), cropProviderUri, cropUri.getPath());
                                // The emitted value is ignored; it only signals that the copy has
                                // finished.
                                emitter.onNext("");//随便给一个回调
                                emitter.onComplete();
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(RxUtils.autoDispose(this))
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String str) throws Exception {
                                if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 22675, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                showAvatar();
                            }
                        });
            } else {
                // Below Q, the crop screen wrote straight to cropUri, so the file can be shown at
                // once.
                showAvatar();
            }
        } else if (requestCode == UserDefaultAvatarActivity.REQUEST_CODE) {
            //默认头像选择回调
            if (data == null)
                return;
            String avatar = data.getStringExtra("avatar");
            if (TextUtils.isEmpty(avatar))
                return;
            avatarUrl = avatar;
            ImageLoader.loadImage(avatarView, avatarUrl);
        }
    }

    /**
     * Reads the launch extras, binds the views, and fills the username hint and tip from the
     * registration config. getConfig().user.reg_login must be non-null, or this method throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22660, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_name);
        Intent params = getIntent();
        phone = params.getStringExtra(EXTRA_PHONE);//手机号
        bindName = params.getStringExtra(BIND_NAME);//昵称
        openType = params.getStringExtra(BIND_OPENTYPE);//授权类型
        openId = params.getStringExtra(BIND_OPENID);//微信微博授权ID
        pic = params.getStringExtra(BIND_PIC);//头像
        unionId = params.getStringExtra(BIND_UNIONID);
        zoneCode = params.getStringExtra(BIND_ZONE_CODE);           //区号
        accountType = params.getIntExtra(ACCOUNT_TYPE, -1);//授权类型
        verifyRequired = params.getBooleanExtra(EXTRA_BOOLEAN_VERIFY, false);
        uploadImgToken = params.getStringExtra(UPLOAD_IMG_TOKEN);

        cancelView = (TextView) findViewById(R.id.tv_cancel);
        usernameInput = (EditText) findViewById(R.id.et_username);
        submitButton = (Button) findViewById(R.id.bt_submit);
        tipView = (TextView) findViewById(R.id.tv_tip);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);

        // The hint and tip texts come from the remote registration config, not from resources.
        User.RegLogin userConfig = ConfigManager.getConfig().user.reg_login;
        usernameInput.setHint(userConfig.username_rule);
        tipView.setText(userConfig.username_tip);

        // All three views share clickListener, which tells them apart by identity.
        submitButton.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);

    }

    /**
     * Starts a crop of the given image into a new temp file named from the current hour, minute
     * and second, for example crop-143045.jpg at 14:30:45. On Q and above the crop screen is given
     * a provider Uri for that file, and below Q the file Uri itself. In both cases cropUri keeps
     * the file Uri for the result handler.
     */
    private void startCrop(String photoFile) {
        if (PatchProxy.proxy(new Object[]{photoFile}, this, changeQuickRedirect, false, 22667, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        String cropPath = new StorageBuilder().withExternal().withTemp().build().getAbsolutePath();
        Uri inputUri = AlarmSoundResolver.toUri(photoFile);
        Intent cropIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cropUri = Uri.parse("file://" + cropPath + "/crop-" + DateFormat.format("kkmmss", new Date()).toString() + ".jpg");
            cropProviderUri = Zhibo8FileProvider.getFileUri(App.getContext(), new File(cropUri.getPath()));
            cropIntent = RatioUtils.createCropIntent(inputUri, 500, 500, cropProviderUri);
        } else {
            cropUri = Uri.parse("file://" + cropPath + "/crop-" + DateFormat.format("kkmmss", new Date()).toString() + ".jpg");
            cropIntent = RatioUtils.createCropIntent(inputUri, 500, 500, cropUri);
        }
        startActivityForResult(cropIntent, REQUEST_CODE_CROP);
    }

    /**
     * Maps accountType to a sign-in method label for the registration event. Each of 0 to 4 has
     * its own label, and any other value, including the -1 default from onCreate, falls back to
     * the phone label.
     */
    private void recordRegisterStatus(String id) {

        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 22662, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        String method;

        switch (accountType) {
            case 0:
                method = "QQ";
                break;
            case 1:
                method = "微博";
                break;
            case 2:
                method = "微信";
                break;
            case 3:
                method = "论坛";
                break;
            case 4:
                method = "手机一键登录";
                break;
            default:
                method = "手机";
                break;
        }
        StatisticsReporter.onEvent("用户状态", "注册成功", new StatisticsParams().setUserStatus(id, method));
    }

    /**
     * Submit disables itself before calling register, so repeated taps don't start a second
     * request; the flow re-enables it on failure or on any reply. Cancel asks for confirmation
     * with a message from the config, and tapping the avatar opens the photo chooser.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22668, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            if (view == submitButton) {
                view.setEnabled(false);
                register();
            } else if (view == cancelView) {
                String message = ConfigManager.getConfig().user.reg_login.pop_cancel;
                new AlertDialog.Builder(BindNameActivity.this)
                        .setTitle("提示")
                        .setMessage(message)
                        .setNegativeButton("退出",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        if (PatchProxy.proxy(new Object[]{dialog, which}, this, changeQuickRedirect, false, 22670, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                            return;
                                        }

                                        // Exit closes the screen without registering.
                                        finish();
                                    }
                                })
                        .setPositiveButton("继续注册", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 22669, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }

                                // Continue only closes the dialog and leaves the form as it was.
                                dialog.dismiss();
                            }
                        }).create().show();
            } else if (view == avatarView) {
                // Names the camera file by hour, minute and second, and keeps the path in
                // photoPath for the camera result. The chooser receives that path and an empty
                // list.
                String filename = DateFormat.format("kkmmss", new Date()).toString();
                filename += ".jpg";
                photoPath = new StorageBuilder().withImages().withExternal().withSubPath(filename).build().getAbsolutePath();
                PhotoDialog dialog2 = new PhotoDialog(BindNameActivity.this, photoPath, new ArrayList<>(0));
                BottomPopup.with(BindNameActivity.this)
                        .setPopupView(dialog2)
                        .setPopupListener(null)
                        .show();
            }
        }
    };

    /**
     * The current avatar upload, if any; kept so that uploadAvatar can cancel it before starting
     * another.
     */
    Call uploadCall;

    /**
     * Packs every launch value into extras under the keys onCreate reads. FLAG_ACTIVITY_NEW_TASK
     * lets a Context that is not an Activity start this screen.
     */
    public static void start(Context context, String phone, String name, String opentype, String openid, String pic, String unionid, String code, int account, boolean isVerifyRequired, String uploadImgToken) {
        if (PatchProxy.proxy(new Object[]{context, phone, name, opentype, openid, pic, unionid, code, new Integer(account), new Byte(isVerifyRequired ? (byte) 1 : (byte) 0), uploadImgToken}, null, changeQuickRedirect, true, 22659, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        Intent starter = new Intent(context, BindNameActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra(EXTRA_PHONE, phone);
        starter.putExtra(BIND_NAME, name);
        starter.putExtra(BIND_OPENTYPE, opentype);
        starter.putExtra(BIND_OPENID, openid);
        starter.putExtra(BIND_PIC, pic);
        starter.putExtra(BIND_UNIONID, unionid);
        starter.putExtra(BIND_ZONE_CODE, code);
        starter.putExtra(ACCOUNT_TYPE, account);
        starter.putExtra(EXTRA_BOOLEAN_VERIFY, isVerifyRequired);
        starter.putExtra(UPLOAD_IMG_TOKEN, uploadImgToken);
        context.startActivity(starter);
    }
}
