/*
 * Shows the result of a betting-assistant order passed in as a serialized GuessBettingBean: a
 * title, a summary row of way, multiple, bets and predicted prize, the bet details, and the bean's
 * remark as a list footer. One button posts a GuessBettingResetEvent carrying the bean's start
 * time and closes the screen; the other two share or save a poster image. The poster URL is
 * fetched lazily: sharePoster and saveImage both call setLiftSwipeEnabled while imageUrl is empty,
 * and its success callback stores the URL and calls back into the same method. imageUrl, savedFile
 * and loadDialog are shared by these paths.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.databinding.ActivityGuessBettingAssistantBinding;
import com.valrilio.az.entries.data.bean.KeyValue;
import com.valrilio.az.entries.detail.ShareDiscussImgEntity;
import com.valrilio.az.entries.event.GuessBettingResetEvent;
import com.valrilio.az.entries.guess.GuessBettingBean;
import com.valrilio.az.entries.guess.GuessBettingDetail;
import com.valrilio.az.entries.guess.GuessBettingInfo;
import com.valrilio.az.ui.contollers.common.base.BaseExtActivity;
import com.valrilio.az.ui.contollers.detail.SharePosterImgActivity;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.image.cache.ImageSaver;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.app.utils.AndPermissionUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.StorageUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GuessBettingAssistantActivity extends BaseExtActivity<ActivityGuessBettingAssistantBinding> {
    /**
     * Read from the extra_params1 extra in initData. It stays null if the extra is absent or the
     * cast fails; then no title, rows or footer are shown, and the poster request returns early.
     */
    private GuessBettingBean bettingBean;
    private GuessBettingInfoAdapter adapter;

    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setCenterText(LabelDecoder.getLabel() + "助手");
        // The backdrop view is sized to the status bar height because ImmersionBar is set below
        // not to fit system windows, so content draws under a transparent status bar.
        int statusHeight = ScreenUtils2.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = binding.bgStatusBar.getLayoutParams();
        params.height = statusHeight;
        binding.bgStatusBar.setLayoutParams(params);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.color_00000000)
                .statusBarDarkFont(false).init();

        binding.rvBetInfo.setLayoutManager(new LinearLayoutManager(this));
        adapter=new GuessBettingInfoAdapter();
        binding.rvBetInfo.setAdapter(adapter);
    }

    @Override
    public void initData() {
        try {
            // getSerializableExtra returns null for a missing key; the catch covers a failed cast,
            // leaving bettingBean null.
            bettingBean = (GuessBettingBean) getIntent().getSerializableExtra("extra_params1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bettingBean != null) {
            // Footer spacing is 11dp below and 15dp on each side, converted to pixels for the
            // current screen density.
            int bottom = ScreenUtils2.dpToPx(App.getContext(), 11);
            int padding = ScreenUtils2.dpToPx(App.getContext(), 15);
            TextView textView = new TextView(this);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setText(bettingBean.getRemark());
            textView.setTextColor(ThemeResolver.getThemeColor(this, R.attr.text_color_999fac_73ffffff));
            textView.setTextSize(9);
            textView.setPadding(padding,0,padding,bottom);
            // Uses the adapter created in initView, so initView must run before initData.
            adapter.addFooter(textView);
        }
    }

    @Override
    public void initListener() {
        binding.tvOneMoreOrder.setOnClickListener(this);
        binding.tvSaveToAlbum.setOnClickListener(this);
        binding.tvShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v== binding.tvOneMoreOrder){
            StatisticsReporter.report(LabelDecoder.getLabel() + "单", "点击再来一单",null);
            // Subscribers get the bean's start time, or 0L when no bean was passed, before this
            // screen finishes.
            EventBus.getDefault().post(new GuessBettingResetEvent(bettingBean != null ? bettingBean.getmStartTime() : 0L));
            finish();
        }else if(v== binding.tvSaveToAlbum){
            saveImage();
            StatisticsReporter.report(LabelDecoder.getLabel() + "单", "点击保存相册",null);
        }else if(v== binding.tvShare){
            sharePoster();
        }
    }

    @Override
    public void initCallback() {
        super.initCallback();
        // bindData checks for null itself, but the title also needs the bean, so the whole block
        // is guarded.
        if (bettingBean != null) {
            binding.tvBettingTitle.setText(bettingBean.getTitle());
            bindData(bettingBean);
        }
    }

    @Override
    public ActivityGuessBettingAssistantBinding applyTheme() {
        return ActivityGuessBettingAssistantBinding.inflate(getLayoutInflater());
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added for non-Activity contexts, such as an application context,
     * because Android requires a new task when starting an activity from them.
     */
    public static void start2(Context context, GuessBettingBean vo){
        Intent intent = new Intent(context, GuessBettingAssistantActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_params1", vo);
        context.startActivity(intent);
    }

    /**
     * Builds a mixed raw list: first a GuessBettingInfo holding four KeyValue rows, then the
     * bean's GuessBettingDetail items. For a bean with three details, the adapter receives four
     * items, along with the bean's type.
     */
    private void bindData(GuessBettingBean vo) {
        if (vo == null || adapter == null) {
            return;
        }

        List dataList=new ArrayList();
        GuessBettingInfo info=new GuessBettingInfo();
        List<KeyValue> infos=new ArrayList<>();
        infos.add(new KeyValue(vo.getWay(),"过关"));
        infos.add(new KeyValue(vo.getMultiple(),"倍数"));
        infos.add(new KeyValue(vo.getBets(),"注数"));
        infos.add(new KeyValue(vo.getPredict(),"预计奖金"));
        info.setList(infos);
        dataList.add(info);
        List<GuessBettingDetail> tmp= vo.getList();
        // A null or empty detail list leaves only the summary item.
        if(!CollectionUtils.isEmpty(tmp)){
            dataList.addAll(tmp);
        }
        adapter.updateData(dataList,vo.getType());
    }

    /**
     * Set after a successful save; once it is non-null, saveImage only reports success and does
     * not download again.
     */
    private File savedFile;
    private LoadDialog loadDialog;
    /**
     * Empty until the server returns the poster URL; it decides whether share and save must fetch
     * it first.
     */
    private String imageUrl;

    private void sharePoster() {
        if (TextUtils.isEmpty(imageUrl)) {
            // No URL yet, so fetch it with true. The success callback stores imageUrl and calls
            // this method again, which then takes the else branch.
            setLiftSwipeEnabled(true);
        } else {
            // imageUrl is only assigned inside the fetch callback, which runs after loadDialog is
            // created, so the dialog exists when these callbacks dismiss it.
            ImageLoader.loadImage(GuessBettingAssistantActivity.this, new SimpleTarget() {
                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        }
                    },
                    imageUrl, ImageLoader.getThemeSetting(), new ImageLoadCallback() {

                        @Override
                        public void onImageFailed(String url, Exception ex) {
                            loadDialog.dismiss();
                            ToastUtils.f(App.getContext(), "分享失败，请稍后重试");
                        }

                        @Override
                        public void onImageReady(Drawable drawable, boolean success) {
                            loadDialog.dismiss();
                            // The share screen opens only after the image has loaded.
                            SharePosterImgActivity.start(GuessBettingAssistantActivity.this, LabelDecoder.getLabel()+"单",
                                    imageUrl,
                                    imageUrl, null, "", "海报分享",
                                    "", "",
                                    true);
                        }
                    }, null);
        }

    }

    // Requests the poster image URL from the server, then shares or saves it.
    private void setLiftSwipeEnabled(boolean sharePoster) {
        // Without a bean there is nothing to send, so no dialog is shown and no request is made.
        if (bettingBean == null) {
            return;
        }
        // One dialog is created lazily and reused across fetches, sharing and saving.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this, false);
        }
        loadDialog.show();
        Map<String, Object> map = new HashMap<>();
        // The bean is sent as JSON under data, together with a seconds-based time and the sign
        // value computed from that same JSON string and time.
        String data = GsonUtils.toJson(bettingBean);
        map.put("data", data);
        long time = System.currentTimeMillis() / 1000;
        String sign = Zhibo8Utils.e(App.getContext(), data, time);
        map.put("time", time);
        map.put("sign", sign);
        HttpClientProvider.newFormRequest()
                .params(map)
                .url("http://api.matchapp.example/application/share/index.php?_url=/assistant_result")
                .enqueue(new GsonCallback<ShareDiscussImgEntity>() {
                    @Override
                    public void onSuccess(int statusCode, ShareDiscussImgEntity entity) throws Exception {
                        // Each failure branch dismisses the dialog. Only the success path leaves
                        // it showing, for sharePoster or saveImage to dismiss later.
                        if (entity == null) {
                            ToastUtils.f(App.getContext(), "网络情况不好，请稍后再试");
                            loadDialog.dismiss();
                            return;
                        }
                        // Any status other than 1 stops here and passes the server's msg to
                        // ToastUtils.f.
                        if (entity.getStatus() != 1) {
                            loadDialog.dismiss();
                            ToastUtils.f(App.getContext(), entity.getMsg());
                            return;
                        }

                        if (entity.getData() == null) {
                            loadDialog.dismiss();
                            return;
                        } else {
                            // Kept in the field, so later share or save taps skip this request.
                            imageUrl = entity.getData().getUrl();
                            if (TextUtils.isEmpty(imageUrl)) {
                                loadDialog.dismiss();
                                return;
                            }
                            // The flag passed in routes the result back to the action that started
                            // the fetch.
                            if (sharePoster) {
                                sharePoster();
                            } else {
                                saveImage();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        loadDialog.dismiss();
                        ToastUtils.f(App.getContext(), "网络情况不好，请稍后再试");
                    }
                });
    }

    private void saveImage() {
        // Storage is checked before anything else, so no request is made when it is not mounted.
        if (!StorageUtils.isExternalStorageMounted()) {
            ToastUtils.f(this, "SD卡未挂载，无法保存~");
            return;
        }
        // A repeated tap after a successful save reports success immediately.
        if (savedFile != null) {
            ToastUtils.f(App.getContext(), "保存成功");
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            // Fetch the URL with false; the callback then calls saveImage again, which takes the
            // permission branch.
            setLiftSwipeEnabled(false);
        } else {
            List<AndPermissionUtils.PermissionInfo> permissionList = new ArrayList<>();
            AndPermissionUtils.PermissionInfo permissionInfo = new AndPermissionUtils.PermissionInfo(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.permission_guide_name_storage));
            permissionList.add(permissionInfo);
            // The save runs only after WRITE_EXTERNAL_STORAGE is granted. On denial the dialog is
            // dismissed and savedFile stays null, so the next tap asks again.
            AndPermissionUtils.requestPermissions(this, permissionList, "用于你在上传头像、发布图片评论、清除缓存或在使用过程中下载内容等功能", new AndPermissionUtils.PermissionResultListener() {

                @Override
                public void onRequestPermissionSuccess() {
                    ImageSaver.saveWithCallback(App.getContext(), imageUrl, new ImageSaver.SaveCallback() {
                        @Override
                        public void start() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            if (loadDialog != null) {
                                loadDialog.dismiss();
                            }
                            // Recorded so the check at the top of saveImage short-circuits later
                            // saves.
                            savedFile = file;
                        }

                        @Override
                        public void onFailure() {
                            if (loadDialog != null) {
                                loadDialog.dismiss();
                            }
                        }

                        @Override
                        public void cancel() {
                            if (loadDialog != null) {
                                loadDialog.dismiss();
                            }
                        }
                    });
                }

                @Override
                public void onRequestPermissionFailure(List<String> failPermissions, List<String> neverAskPermissions, List<String> allPermissions) {
                    if (loadDialog != null) {
                        loadDialog.dismiss();
                    }
                }
            });
        }
    }
}
