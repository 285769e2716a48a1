/*
 * Shows a title and a block of text lines, with a single sure button that dismisses the dialog.
 * Both constructors end with setContentView, initViews and bindData in that order, because
 * bindData writes into the views that initViews finds. The content arrives as a list of strings,
 * either inside a CommonTipsBean or built from one string. joinLines merges that list into a
 * single text for a scrollable view.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CommonTipsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一公共dialog
 *
 */
public class DataTipsInfoDialog extends com.valrilio.az.ui.views.base.BaseDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private TextView contentView;
    private TextView sureView;
    private CommonTipsBean tips;

    /**
     * A null bean is allowed; bindData then skips the texts but still wires the sure button.
     */
    public DataTipsInfoDialog(Activity activity, CommonTipsBean tis) {
        super(activity, true);
        this.tips = tis;
        setContentView(getLayoutId());
        initViews();
        bindData();
    }

    /**
     * Wraps one string in a new CommonTipsBean; null or empty content gives an empty list, so the
     * content view is set to an empty string.
     */
    public DataTipsInfoDialog(Activity activity, String title, String content) {
        super(activity, true);

        tips = new CommonTipsBean();
        tips.setTitle(title);
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(content)) {
            list.add(content);
        }
        tips.setContent(list);

        setContentView(getLayoutId());
        initViews();
        bindData();
    }

    private String joinLines(List<String> textList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{textList}, this, changeQuickRedirect, false, 30788,
                new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        //拼接
        StringBuffer sb = new StringBuffer();
        // Puts a newline between items but not after the last one, so ["a", "b", "c"] becomes
        // "a\nb\nc" and an empty list gives "".
        for (int i = 0; i < textList.size(); i++) {
            sb.append(textList.get(i));
            if (i != textList.size() - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30787, new Class[0], void.class).isSupported) {
            return;
        }
        // A null bean leaves the title and content as the layout defines them, but the sure
        // listener below is still attached so the dialog can be closed.
        if (this.tips != null) {
            titleView.setText(tips.getTitle());
            // ScrollingMovementMethod lets the content TextView scroll when the joined text is
            // taller than the view.
            contentView.setMovementMethod(new ScrollingMovementMethod());
            if (this.tips.getContent() != null) {
                contentView.setText(joinLines(this.tips.getContent()));
            }
        }
        sureView.setOnClickListener(this);
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30786, new Class[0], void.class).isSupported) {
            return;
        }
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        sureView = findViewById(R.id.tv_sure);
    }

    public int getLayoutId() {
        return R.layout.dialog_data_tipsinfo;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30789, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Only a tap on the tv_sure view closes the dialog.
        if (v.getId() == R.id.tv_sure) {
            dismiss();
        }
    }
}
