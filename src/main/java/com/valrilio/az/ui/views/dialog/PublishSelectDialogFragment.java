/*
 * Presents a bottom action sheet offering video, image-text or cancel, and forwards the choice to
 * a SelectListener. Lifecycle methods set up a transparent, lightly dimmed, full-window dialog
 * with a bottom animation. onResume and onPause report entering and leaving to StatisticsReporter.
 * Each tap dismisses the sheet before dispatching, and show swallows the IllegalStateException
 * raised after state is saved.
 */
package com.valrilio.az.ui.views.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.StatisticsReporter;

public class PublishSelectDialogFragment extends DialogFragment implements View.OnClickListener
{
    private LinearLayout  rootLayout;
    private TextView  videoView;
    private TextView imageTextView;
    private TextView cancelView;
    private SelectListener selectListener;
    private long openTime;

    public void setSelectListener(SelectListener selectListener)
    {
        this.selectListener = selectListener;
    }

    @Override
    public void dismiss()
    {
        // Skipped when the fragment has no activity or that activity is finishing; otherwise
        // dismissAllowingStateLoss avoids the exception a plain dismiss raises after state is
        // saved.
        if (getActivity() == null || getActivity().isFinishing())
        {
            return;
        }
        super.dismissAllowingStateLoss();

    }


    @Override
    public void onClick(View v)
    {
        // Dismisses before dispatching, so the listener runs while the sheet is already closing.
        dismiss();
        // Copied to a local so the null check and the call use the same reference.
        SelectListener listener = selectListener;
        if (listener == null)
            return;

        if (v==videoView)
        {
            listener.onVideoSelected();
        }
        else if (v==imageTextView)
        {
            listener.onImageTextSelected();
        }
        else if (v==cancelView)
        {
            listener.onCancelSelected();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for
        // ActionSheetDialogStyle to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_publish_select, container, false);

        //自定义弹窗动画
        if(getDialog() != null)
        {
            Window window = getDialog().getWindow();
            // A transparent background and zero decor padding let the layout reach the window
            // edges.
            window.setBackgroundDrawableResource(R.color.color_00000000);
            window.setWindowAnimations(R.style.Animation_Bottom_Dialog);
            window.getDecorView().setPadding(0, 0, 0, 0);

            //设置透明度
            WindowManager.LayoutParams lp = window.getAttributes();
            // A dim amount of 0.2 keeps the backdrop only lightly darkened.
            lp.dimAmount = 0.2f;
            window.setAttributes(lp);
        }
        rootLayout = view.findViewById(R.id.ll_root);
        videoView =view.findViewById(R.id.tv_video);
        imageTextView = view.findViewById(R.id.tv_image_text);
        cancelView = view.findViewById(R.id.tv_cancel);

        // The root layout takes clicks as well; such a tap matches no branch in onClick, so it
        // closes the sheet without calling the listener.
        rootLayout.setOnClickListener(this);
        videoView.setOnClickListener(this);
        imageTextView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pairs with the enter report in onResume, so each resume and pause logs one report.
        StatisticsReporter.reportPage("话题", "退出选择发帖类型弹窗", new StatisticsParams());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(getDialog() != null)
        {
            Window window = getDialog().getWindow();
            if (window !=null)
            {
                WindowManager.LayoutParams lp = window.getAttributes();
                // onResume runs after onStart, so this MATCH_PARENT height replaces the 2000 px
                // set there.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        }
        openTime = System.currentTimeMillis();
        StatisticsReporter.reportPage("话题", "进入选择发帖类型弹窗", new StatisticsParams());
    }

    @Override
    public void onStart()
    {
        //设置弹窗大小
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, 2000);
        // The window size is set before super.onStart shows the dialog; the height stays a fixed
        // 2000 px until onResume replaces it.
        super.onStart();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException from showing after state was saved is swallowed, and the sheet
        // is not shown.
        try
        {
            super.show(manager, tag);
        }
        catch (IllegalStateException e)
        {

        }
    }

    /**
     * Each method matches one option view; a tap on the root layout calls none of them.
     */
    public interface SelectListener
    {
        void onCancelSelected();

        void onVideoSelected();

        void onImageTextSelected();
    }




}
