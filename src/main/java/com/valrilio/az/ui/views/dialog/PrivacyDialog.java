/*
 * Shows a non-cancelable privacy consent dialog with agree and exit buttons, an optional loading
 * overlay, and a title and body given as HTML. The caller must store that HTML, the button texts
 * and the listener before the view is built. onCreateDialog picks a light or night theme from the
 * stored night-mode setting. onCreateView binds the views, renders the stored HTML, sizes the
 * scroll area and wires the buttons. Subclasses adjust behavior through the empty hook methods,
 * the theme getters and isExitDisabled, and onStayDuration reports the time the dialog stayed open
 * once the fragment is destroyed.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.base.BaseDialogFragment;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.views.PagerLoadingLayout;
import com.valrilio.ui.views.htmlview.FontSizeTagHandler;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class PrivacyDialog extends BaseDialogFragment
{

    private HtmlView titleView;
    private HtmlView contentView;
    private String titleHtml;
    private String contentHtml;
    /**
     * Optional; both button handlers check it for null before using it.
     */
    protected ActionListener actionListener;
    private Group loadingGroup;

    private PagerLoadingLayout loadingLayout;
    private String exitText;
    private View scrollView;
    /**
     * Pixel bounds for the scroll area, set in onCreateView before adjustScrollHeight reads them.
     */
    private int minHeight;
    private int maxHeight;
    private String agreeText;
    private LinearLayout contentLayout;
    /**
     * Set once the views are wired; onDestroy measures the open time from it, and it stays 0 if
     * onCreateView returned early.
     */
    private long startTime;
    /**
     * Stored by setLoadingVisible and applied only by refreshLoadingState; it defaults to showing
     * the overlay.
     */
    private boolean loadingVisible=true;

    /**
     * Needs loadingGroup, so it must run after onCreateView has bound the views; loadingLayout is
     * null-checked, loadingGroup is not.
     */
    public void hideLoading()
    {
        loadingGroup.setVisibility(View.GONE);
        if (loadingLayout!=null)
            loadingLayout.hideLoading();
    }

    public void adjustScrollHeight()
    {
        // Posted so the measuring runs on a later pass of the main thread, after the HTML set in
        // onCreateView is in place.
        contentLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                // keep the scroll area between the minimum and maximum height
                contentLayout.measure(0,0);
                // measure(0,0) passes UNSPECIFIED specs, so this is the content's natural height
                // with no bound.
                int height = contentLayout.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                // Example: with minHeight 1095 and maxHeight 1740, content of 800 gives 1095,
                // content of 1500 stays 1500, and content of 2000 is capped at 1740.
                if (height < minHeight)
                {
                    layoutParams.height = minHeight;
                }
                else
                {
                    layoutParams.height=Math.min(height, maxHeight);
                }
                scrollView.setLayoutParams(layoutParams);
            }
        });
    }

    public boolean isBackDisabled()
    {
        return false;
    }

    /**
     * Applies the flag from setLoadingVisible to the overlay; like hideLoading, it needs the views
     * bound first.
     */
    public void refreshLoadingState()
    {
        if (loadingVisible)
        {
            loadingGroup.setVisibility(View.VISIBLE);
            if (loadingLayout!=null)
                loadingLayout.showLoading();
        }
        else
        {
            loadingGroup.setVisibility(View.GONE);
            if (loadingLayout!=null)
                loadingLayout.hideLoading();
        }
    }

    public void setLoadingVisible(boolean loadingVisible)
    {
        this.loadingVisible=loadingVisible;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Without a context the base dialog is returned and no theme is chosen.
        Context context = getContext();
        if (context == null)
        {
            return super.onCreateDialog(savedInstanceState);
        }
        else if (LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false))
        {
            // The night-mode setting defaults to false, so a missing key gives the light theme.
            return new Dialog(context, getNightThemeRes());
        }
        else
        {
            return new Dialog(context, getLightThemeRes());
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState)
    {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // Without an activity the screen size can't be read, so the method stops here and no views
        // or listeners are set.
        FragmentActivity activity = getActivity();
        if (activity==null)
        {
            return;
        }
        // The heights are computed first because adjustScrollHeight below reads them.
        maxHeight = computeMaxHeight(activity);
        minHeight = computeMinHeight(activity);
        scrollView = findViewById(R.id.scroll_view);
        contentLayout = findViewById(R.id.ll_content);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        contentView.setOnClickLinkListener(new HtmlView.OnLinkClickListener()
        {
            @Override
            public boolean onLinkClick(HtmlView view, String url)
            {
                // Links open in WebActivity with caching off, so the linked page is loaded fresh
                // each time.
                WebParameter webParameter = new WebParameter(url, true);
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                webParameter.setSupportCache(false);
                webParameter.setCacheMode(WebSettings.LOAD_NO_CACHE);
                intent.putExtra("web_parameter", webParameter);
                startActivity(intent);
                return true;
            }
        });
        // Renders the HTML the setters stored; setter calls made after this point don't update the
        // views.
        renderTitle(titleHtml);
        renderContent(contentHtml);
        adjustScrollHeight();

        loadingGroup = findViewById(R.id.group_loading);
        loadingLayout = findViewById(R.id.loading_layout);

        TextView btnAgree = findViewById(R.id.btnAgree);
        // An empty or null text keeps the label from the layout.
        if (!TextUtils.isEmpty(agreeText))
        {
            btnAgree.setText(agreeText);
        }
        btnAgree.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The subclass hook runs before the listener, and dismiss comes last.
                onAgreeClicked();
                if (actionListener!=null)
                    actionListener.onAgreed();
                dismiss();
            }
        });

        TextView btnExit = findViewById(R.id.btnExit);
        if (!TextUtils.isEmpty(exitText))
        {
            btnExit.setText(exitText);
        }
        btnExit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onExitClicked();
                // the listener is only asked when the exit is not handled by a subclass
                boolean mustShow=false;
                if (!isExitDisabled())
                {
                    // A true answer keeps the dialog open; with no listener the dialog always
                    // closes.
                    mustShow=actionListener!=null&&actionListener.shouldInterceptExit();
                }

                if (!mustShow)
                {
                    dismiss();
                }
            }
        });
        // Back presses and outside taps can't close it, so the dialog closes through its buttons.
        setCancelable(false);
        startTime = System.currentTimeMillis();
        onViewReady();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // computeDuration turns the start and end times into the string passed to the
        // onStayDuration hook.
        onStayDuration(StatisticsReporter.computeDuration(startTime, System.currentTimeMillis()));
    }

    public void onStayDuration(String duration)
    {

    }

    public void onViewReady()
    {

    }

    public boolean isExitDisabled()
    {
        return false;
    }

    public void renderContent(String contentHtml)
    {
        contentView.setHtml(contentHtml, new FontSizeTagHandler());
    }

    public void setContentHtml(String contentHtml)
    {
        this.contentHtml = contentHtml;
    }

    public void setTitleHtml(String titleHtml)
    {
        this.titleHtml = titleHtml;
    }

    public void onExitClicked()
    {

    }

    public void setExitText(String exitText)
    {
        this.exitText = exitText;
    }

    @Override
    public void show(FragmentManager fm, String tag)
    {
        // show throws IllegalStateException once the fragment manager has saved its state; the
        // exception is swallowed here and the dialog is simply not shown.
        try
        {
            super.show(fm, tag);
        }
        catch (IllegalStateException e)
        {

        }
    }

    public void onAgreeClicked()
    {

    }

    public void setAgreeText(String agreeText)
    {
        this.agreeText = agreeText;
    }

    public int getLightThemeRes()
    {
        return R.style.privacy_scale_dialog_light;
    }

    public int getNightThemeRes()
    {
        return R.style.privacy_scale_dialog_night;
    }

    public void renderTitle(String titleHtml)
    {
        titleView.setHtml(titleHtml, new FontSizeTagHandler());
    }

    private int computeMaxHeight(Activity context)
    {
        // Screen height less 110 dp above and below; for example, if 110 dp is 330 px on a 2400 px
        // screen, the cap is 2400 - 660 = 1740.
        return ScreenUtils2.getScreenHeight(context) - 2 * ScreenUtils2.dpToPx(context, 110);
    }

    public void setActionListener(ActionListener actionListener)
    {
        this.actionListener = actionListener;
    }

    public int computeMinHeight(Context context)
    {
        // 365 dp, which is 1095 px where dpToPx scales by 3; the method is public so subclasses
        // can change this floor.
        return ScreenUtils2.dpToPx(context, 365);
    }

    /**
     * If shouldInterceptExit returns true, the dialog stays open after exit; onAgreed fires after
     * onAgreeClicked and before dismiss.
     */
    public interface ActionListener
    {
        boolean shouldInterceptExit();

        void onAgreed();
    }

}
