/*
 * Shows one block of member scheme content as a cell in one of three states: the scheme rows, an
 * unlock prompt with a remaining count, or nothing at all. setUp picks the state from the entity.
 * The unlock button calls unlock, which needs setMatchId to have been called first. A successful
 * unlock broadcasts a GuessSchemeDataEvent so other code can reload the data, and that reload is
 * what changes the cell. Only one unlock request is held at a time, and it is cancelled when the
 * view leaves the window.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordemex.selector.view.BLTextView;
import com.valrilio.az.R;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.event.GuessSchemeDataEvent;
import com.valrilio.az.entries.guess.GuessMemberDataEntity;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.az.ui.adapters.guess.GuessMemberSpreadAdapter;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class GuessMemberSpreadCell extends FrameLayout implements CellContract<GuessMemberEntity> {
    /**
     * Kept for building the adapter and for toasts shown from network callbacks long after
     * construction.
     */
    private final Context context;
    private TextView titleText;
    private LinearVerticalLayout<GuessMemberDataEntity.SchemeBean> schemeList;
    private LinearLayout lockLayout;
    private TextView lockNumText;
    private BLTextView lockButton;
    private String matchId;
    /**
     * The in-flight unlock request, held so a repeat tap or detaching from the window can cancel
     * it.
     */
    private Call unlockCall;

    public GuessMemberSpreadCell(@NonNull Context context) {
        this(context, null);
    }

    public GuessMemberSpreadCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessMemberSpreadCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come before init2, since init2 looks up children that exist only in the
        // inflated layout.
        inflate(context, R.layout.layout_guess_member_spread, this);
        this.context = context;
        init2();
    }

    @Override
    public void init2() {
        titleText = findViewById(R.id.tv_title);
        schemeList = findViewById(R.id.ly_spread);
        lockLayout = findViewById(R.id.ly_lock);
        lockNumText = findViewById(R.id.tv_num);
        lockButton = findViewById(R.id.tv_lock);
    }

    /**
     * Cancels a pending unlock so its callback does not show a toast for a view that is already
     * gone.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unlockCall != null && !unlockCall.isCanceled()) {
            unlockCall.cancel();
            unlockCall = null;
        }
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * Returns without a request when no match id has been set, and cancels any earlier request so
     * only the latest tap's response acts.
     */
    public void unlock() {
        if (TextUtils.isEmpty(matchId)){
            return;
        }
        if (unlockCall != null && !unlockCall.isCanceled()) {
            unlockCall.cancel();
            unlockCall = null;
        }
        unlockCall = HttpClientProvider.newDataRequest()
                .url("https://guess.scoreapp.example/api/vip/unlock")

                .addParam("saishi_id", matchId)
                .enqueue(new GsonCallback<BaseInfo<Object>>() {
                    @Override
                    public void onFailure(Throwable t) {
                        // An HTTP code of 500 or more gets the server-fault message; any other
                        // failure, including throwables that are not NetworkExeption, gets the
                        // generic network message.
                        if (t instanceof NetworkExeption&&((NetworkExeption) t).getHttpCode()>=500){
                            ToastUtils.show(context,"服务器开小差了，请反馈给技术小哥");
                        }else {
                            ToastUtils.show(context,"网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onSuccess(int code, BaseInfo<Object> info) {
                        // On success the cell does not change itself; listeners to the event
                        // reload the data, which then reaches setUp again with the new state.
                        if (info != null && info.getStatus().equals("success")) {
                            EventBus.getDefault().post(new GuessSchemeDataEvent());
                        } else if (info != null && !TextUtils.isEmpty(info.getMsg())) {
                            ToastUtils.show(context, info.getMsg());
                        }
                    }
                });
    }

    /**
     * The checks run in a fixed order: a non-null vip_scheme hides the whole cell whatever else is
     * set; a non-empty scheme list wins over the lock prompt; the prompt needs lock false and
     * lock_time above zero, so lock=false with lock_time=3 shows "3次", while lock_time=0 hides the
     * cell.
     */
    @Override
    public void setUp(GuessMemberEntity model) {
        if (model.vip_scheme != null) {
            setVisibility(GONE);
            return;
        }
        GuessMemberDataEntity.TitleBean title = model.title;
        if (title == null || TextUtils.isEmpty(title.scheme_title)) {
            titleText.setVisibility(GONE);
        } else {
            titleText.setText(model.title.scheme_title);
            titleText.setVisibility(VISIBLE);
        }
        List<GuessMemberDataEntity.SchemeBean> scheme = model.scheme;
        if (scheme != null && scheme.size() > 0) {
            List<GuessMemberDataEntity.SchemeBean> schemes = model.scheme;
            lockLayout.setVisibility(GONE);
            schemeList.setVisibility(VISIBLE);
            // A new adapter is built on every call, so the rows are rebuilt from the given list.
            final LinearAdapter2<GuessMemberDataEntity.SchemeBean> adapter = new GuessMemberSpreadAdapter(context);
            adapter.setData(schemes);
            schemeList.setAdapter(adapter);
            adapter.notifyDataChanged();
            setVisibility(VISIBLE);
        } else {
            if (!model.lock && model.lock_time > 0) {
                lockLayout.setVisibility(VISIBLE);
                schemeList.setVisibility(GONE);
                setVisibility(VISIBLE);
                int lock_time = model.lock_time;
                // Text, enabled state and the click listener are set on every call because the
                // same cell may be set up again with other data.
                lockButton.setText("立即解锁");
                lockNumText.setText(String.format("%s次", lock_time));
                lockButton.setEnabled(true);
                lockButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        unlock();
                    }
                });
            } else {
                setVisibility(GONE);
            }

        }
    }
}
