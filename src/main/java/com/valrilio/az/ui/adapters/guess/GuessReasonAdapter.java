/*
 * Binds reason messages into a linear layout as a chat-like thread. Self messages go into one text
 * view; other messages go into a second view whose side icon and top margin depend on whether the
 * item before was a self message. setDataList swaps in the list (an empty one for null) and
 * redraws, and bindView looks back one item through the bounds-checked getItem.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩猜推荐详情--评价理由
 */
public class GuessReasonAdapter extends LinearAdapter2<GuessRecommendDetailEntry.ReasonItem> {
    ///region 成员变量

    private int marginTop;

    ///endregion

    ///region 构造函数

    public GuessReasonAdapter(Context context) {
        super(context);
        // 19 dp is converted to pixels once; this is the gap above an other-party message that
        // does not follow a self message.
        marginTop = ScreenUtils2.dpToPx(context, 19);
    }

    ///endregion

    ///region 重载

    @Override
    public void setDataList(List<GuessRecommendDetailEntry.ReasonItem> itemList) {
        super.setDataList(itemList != null ? itemList : new ArrayList<GuessRecommendDetailEntry.ReasonItem>());
        notifyDataSetChanged();
    }

    ///endregion

    ///region 继承

    @Override
    public int getLayoutId() {
        return R.layout.layout_guess_evaluate_content;
    }

    @Override
    public GuessRecommendDetailEntry.ReasonItem getItem(int position) {
        // Returns null for out-of-range positions, so isPrevSelfMsg can ask for position -1 at the
        // first row without failing.
        return position < 0 || position >= getCount() ? null : super.getItem(position);
    }

    @Override
    public void bindView(int position, GuessRecommendDetailEntry.ReasonItem data, View view) {
        TextView tvSelf = (TextView) view.findViewById(R.id.tv_self);
        View ivOther = view.findViewById(R.id.iv_other);
        TextView tvOther = (TextView) view.findViewById(R.id.tv_other);

        if (data.isSelfMsg()) {
            tvSelf.setText(data.msg);
            tvSelf.setVisibility(View.VISIBLE);
            ivOther.setVisibility(View.GONE);
            tvOther.setVisibility(View.GONE);
        } else {
            tvSelf.setVisibility(View.GONE);

            // After a self message the icon shows and the margin is zero; otherwise, for example
            // at position 0 where getItem(-1) is null, the icon hides and the margin is marginTop.
            boolean selfIfPre = isPrevSelfMsg(position);
            ivOther.setVisibility(selfIfPre ? View.VISIBLE : View.GONE);

            tvOther.setText(data.msg);
            tvOther.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvOther.getLayoutParams();
            layoutParams.topMargin = selfIfPre ? 0 : marginTop;
        }
    }

    ///endregion

    ///region 成员方法

    private boolean isPrevSelfMsg(int pos) {
        GuessRecommendDetailEntry.ReasonItem preMsg = getItem(pos - 1);
        return preMsg != null ? preMsg.isSelfMsg() : false;
    }

    ///endregion
}
