/*
 * Stand-in for the permission library's runtime-permission request. start() asks Android for
 * the permissions not yet granted (through a headless fragment of the activity, after the
 * rationale if one is set) and then calls the granted action with all the permissions, or the
 * denied action with those still refused. Without an activity to ask from, the current grants
 * decide.
 */
package com.yanzhenjie.permission.l;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yanzhenjie.permission.b_2;
import com.yanzhenjie.permission.e_2;
import com.yanzhenjie.permission.f_2;
import com.yanzhenjie.permission.g.k;
import com.yanzhenjie.permission.g.s;
import com.yanzhenjie.permission.n.d_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Asks only through a headless fragment of a FragmentActivity. With any other context, or a
 * finishing activity, the current grants decide without any prompt, whereas the library starts its
 * own activity to ask from any context.
 */
public class RuntimeRequest implements f_2 {

    private static final k CHECKER = new s();

    private final d_2 source;
    private final String[] permissions;
    private com.yanzhenjie.permission.a<List<String>> granted;
    private com.yanzhenjie.permission.a<List<String>> denied;
    private e_2<List<String>> rationale;

    RuntimeRequest(d_2 source, String[] permissions) {
        this.source = source;
        this.permissions = permissions;
    }

    public RuntimeRequest a(com.yanzhenjie.permission.a<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public RuntimeRequest b(com.yanzhenjie.permission.a<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public RuntimeRequest a(e_2<List<String>> rationale) {
        this.rationale = rationale;
        return this;
    }

    public void start() {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            dispatch();
        } else if (rationale != null) {
            rationale.a(source.f(), missing, this);
        } else {
            execute();
        }
    }

    @Override
    public void execute() {
        Context context = source.f();
        if (!(context instanceof FragmentActivity) || ((FragmentActivity) context).isFinishing()) {
            dispatch();
            return;
        }
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        manager.beginTransaction().add(fragment, RequestFragment.TAG).commitNowAllowingStateLoss();
    }

    @Override
    public void cancel() {
        dispatch();
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!CHECKER.a(source.f(), permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    void dispatch() {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            if (granted != null) {
                granted.onAction(Arrays.asList(permissions));
            }
        } else if (denied != null) {
            denied.onAction(missing);
        }
    }

    /** Asks for the permissions from the activity and reports back once the user answered. */
    public static class RequestFragment extends Fragment {

        static final String TAG = "runtime-permission-request";

        RuntimeRequest request;
        private boolean asked;

        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onStart() {
            super.onStart();
            if (request == null) {
                remove();
            } else if (!asked) {
                asked = true;
                List<String> missing = request.missing();
                launcher.launch(missing.toArray(new String[0]));
            }
        }

        private void onResult(Map<String, Boolean> result) {
            RuntimeRequest done = request;
            request = null;
            remove();
            if (done == null) {
                return;
            }
            List<String> refused = new ArrayList<>();
            for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                if (!Boolean.TRUE.equals(entry.getValue())) {
                    refused.add(entry.getKey());
                }
            }
            b_2.refused(refused);
            done.dispatch();
        }

        private void remove() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
