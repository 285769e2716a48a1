/*
 * Shows a screenshot whose file path arrives in the launching intent, with an embedded share panel
 * and a feedback button that opens ChatActivity with the same image path. If the path is missing
 * or empty, the activity finishes right after its click listeners are attached. feedbackClicked is
 * set when feedback is pressed or sharing begins, and onStart then closes the activity when it is
 * started again, so the screenshot screen does not come back after either action.
 */
package com.valrilio.az.ui.contollers.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.menu.feedback.ChatActivity;
import com.valrilio.app.utils.image.ImageLoader;

public class ScreenShotActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the feedback click and by the share listener; read in onStart.
     */
    private boolean feedbackClicked = false;
    private String shotPath;
    private ImageView shotView;
    /**
     * Intent extra holding the screenshot file path; without it the activity closes at once.
     */
    public static final String SNAP_SHOT_PATH_KEY = "snap_shot_path_key";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 23780, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only forwards to the base class; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23781, new Class[]{View.class}, Void.TYPE).isSupported) {
            int id = view.getId();
            if (id == R.id.feedback_tv) {
                // Set before finish, so a later onStart, if one runs, also closes the activity.
                feedbackClicked = true;
                Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
                intent.putExtra("select_image_path", shotPath);
                startActivity(intent);
                finish();
            } else if (id == R.id.fragmentProxy_back_view) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 23778, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        shotPath = getIntent().getStringExtra(SNAP_SHOT_PATH_KEY);
        setContentView(R.layout.activity_screen_shot);
        shotView = (ImageView) findViewById(R.id.show_shot_iv);
        findViewById(R.id.feedback_tv).setOnClickListener(this);
        findViewById(R.id.fragmentProxy_back_view).setOnClickListener(this);
        // An empty path ends the screen before any image load or share panel is created.
        if (TextUtils.isEmpty(shotPath)) {
            finish();
            return;
        }
        ImageLoader.loadImage(shotView.getContext(), shotView, shotPath, ImageLoader.getThemeSetting(), null, null);
        ToolDialogFragment toolDialogFragment = new ToolDialogFragment();
        // The share data pairs the screenshot file at shotPath with a fixed caption.
        toolDialogFragment.setShareData(7, "来自示例应用的截图", shotPath);
        toolDialogFragment.setEmbeddedMode();
        toolDialogFragment.setShareStartListener(new ToolDialogFragment.ShareStartListener() {
            // The anonymous listener carries its own patch redirect, read in onShareStart.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShareStart() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23782, new Class[0], Void.TYPE).isSupported) {
                    // Marking that sharing has started lets onStart close this activity the next
                    // time it is started.
                    feedbackClicked = true;
                }
            }
        });
        // The share panel is placed into the R.id.fragment container of this layout.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, toolDialogFragment).commit();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23779, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Runs each time the activity is started again; after feedback or a started share it
        // closes instead of showing the screenshot once more.
        if (feedbackClicked) {
            finish();
        }
    }
}
