/*
 * Connects a web view's page events to an IWebPageView and its host screen. Progress and titles
 * are passed on as they arrive. Full-screen video swaps the page view for the video container and
 * forces landscape until it is hidden. File inputs start a system picker, and the host must hand
 * the result back through mUploadMessage or mUploadMessageForAndroid5, which answer the stored
 * callback and clear it. Camera and microphone requests are granted or denied by a flag the owner
 * sets.
 */
package com.valrilio.az.ui.contollers.common.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The app's web chrome client: hands the page's progress and title to its page view, plays a
 * page's video full screen, lets a page pick a file and answers its camera/microphone requests.
 */
public class MyWebChromeClient extends WebChromeClient {
    /**
     * Request code for the single-file picker started by openFileChooser; the host's result for it
     * belongs in mUploadMessage.
     */
    public static final int FILECHOOSER_RESULTCODE = 5173;
    /**
     * Request code for the picker started by onShowFileChooser; the host's result for it belongs
     * in mUploadMessageForAndroid5.
     */
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;

    private final Activity activity;
    /**
     * Null when built from an Activity; when set, pickers are started from it so the result
     * reaches the fragment.
     */
    private final Fragment fragment;
    private final IWebPageView pageView;
    /**
     * False until setAllowPermissionRequest is called, so page requests are denied by default.
     */
    private boolean allowPermissionRequest;
    /**
     * Non-null only while a full-screen view is shown; it gates both onShowCustomView and
     * onHideCustomView.
     */
    private View customView;
    private CustomViewCallback customViewCallback;
    /**
     * Holds the orientation from before going full screen, so hiding can restore it.
     */
    private int originalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /**
     * Pending picker callbacks; each is answered once and then set to null, so a late or repeated
     * result goes nowhere.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageForAndroid5;

    public MyWebChromeClient(Activity activity, IWebPageView pageView) {
        this.activity = activity;
        this.fragment = null;
        this.pageView = pageView;
    }

    public MyWebChromeClient(Fragment fragment, IWebPageView pageView) {
        // The activity may be null if the fragment is not attached yet; full-screen orientation
        // changes are then skipped.
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.pageView = pageView;
    }

    /** Whether the page may use the camera and microphone it asks for. */
    public void setAllowPermissionRequest(boolean allowPermissionRequest) {
        this.allowPermissionRequest = allowPermissionRequest;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (allowPermissionRequest) {
            // Grants every resource the page asked for, not a subset.
            request.grant(request.getResources());
        } else {
            request.deny();
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        pageView.progressChanged(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        IWebPageView.WebEventListener listener = pageView.getWebEventListener();
        if (listener != null) {
            listener.onReceivedTitle(title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second full-screen request while one is shown is refused by telling its callback it is
        // already hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        pageView.fullViewAddView(view);
        pageView.showVideoFullView();
        pageView.hindWebView();
        if (activity != null) {
            // The current orientation is saved before forcing landscape so onHideCustomView can
            // put it back.
            originalOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        // The video view leaves the container and the page view comes back before the callback is
        // told the view is hidden.
        FrameLayout fullView = pageView.getVideoFullView();
        if (fullView != null) {
            fullView.removeView(customView);
        }
        pageView.hindVideoFullView();
        pageView.showWebView();
        customView = null;
        if (activity != null) {
            activity.setRequestedOrientation(originalOrientation);
        }
        // The callback is cleared after use so it is called once per shown view.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }

    /** Whether a video is playing full screen. */
    public boolean inCustomView() {
        return customView != null;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // An earlier picker that never returned is answered with null first, so that file input
        // does not stay waiting.
        if (uploadMessageForAndroid5 != null) {
            uploadMessageForAndroid5.onReceiveValue(null);
        }
        uploadMessageForAndroid5 = filePathCallback;
        // Uses the page's accept types when the web view supplies params; otherwise any openable
        // file of any type.
        Intent intent = params != null ? params.createIntent() : null;
        if (intent == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        }
        // If no picker could be started, the stored callback is dropped and false is returned, so
        // no later result is sent to it.
        if (!startChooser(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5)) {
            uploadMessageForAndroid5 = null;
            return false;
        }
        return true;
    }

    /** The page's file input on old web views. */
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        uploadMessage = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        if (!startChooser(intent, FILECHOOSER_RESULTCODE)) {
            // The page is answered with null at once when no picker starts.
            callback.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    private boolean startChooser(Intent intent, int requestCode) {
        try {
            Intent chooser = Intent.createChooser(intent, null);
            // The fragment comes first so the result arrives in the fragment's onActivityResult;
            // false is returned when there is no host or no app can pick.
            if (fragment != null) {
                fragment.startActivityForResult(chooser, requestCode);
            } else if (activity != null) {
                activity.startActivityForResult(chooser, requestCode);
            } else {
                return false;
            }
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** The picked file (old web views), from onActivityResult. */
    public void mUploadMessage(Intent intent, int resultCode) {
        if (uploadMessage == null) {
            return;
        }
        // Null is sent when the picker was cancelled or returned no intent; otherwise the single
        // picked Uri is sent.
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        uploadMessage.onReceiveValue(result);
        uploadMessage = null;
    }

    /** The picked files, from onActivityResult. */
    public void mUploadMessageForAndroid5(Intent intent, int resultCode) {
        if (uploadMessageForAndroid5 == null) {
            return;
        }
        // parseResult turns the result code and intent into the picked Uris, or null when the
        // result is not RESULT_OK.
        uploadMessageForAndroid5.onReceiveValue(FileChooserParams.parseResult(resultCode, intent));
        uploadMessageForAndroid5 = null;
    }
}
