/*
 * Shows a title above a progress list of comparison entries, and hides itself completely when
 * there are no entries. All three constructors inflate the same layout into this view and keep
 * references to its title and list views, so setUp can be called right after construction.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.UpsetIndexDetailBean;

import java.util.List;

public class IndexTitleProgressListView extends RelativeLayout {
    private TextView titleView;
    private UpsetIndexProgressListView progressList;
    private Context context;

    private void initView(final Context context) {
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.layout_common_index_title_progress, this);
        titleView = root.findViewById(R.id.tv_title);
        progressList = root.findViewById(R.id.progress_list);
    }

    /**
     * With a null or empty list the view is only hidden, and the title and entries from an earlier
     * call stay in place. A later call with entries makes it visible again.
     */
    public void setUp(String title, List<UpsetIndexDetailBean.CompareBean> compareBeans){
        if (compareBeans == null || compareBeans.isEmpty()){
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
            titleView.setText(title);
            progressList.setData(compareBeans);
        }
    }

    public IndexTitleProgressListView(Context context) {
        super(context);
        initView(context);
    }

    public IndexTitleProgressListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IndexTitleProgressListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
