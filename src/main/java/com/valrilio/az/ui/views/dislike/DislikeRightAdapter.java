/*
 * Shows a label's reasons as toggle rows. setCheckList replaces the rows and refreshes, and each
 * row's checked flag lives on its CheckBean. A tap flips that flag, redraws the row and passes the
 * new ticked count with the current label to the listener. getCheckedCount and getCheckedTitles
 * read the same flags, and clearChecked resets them all. setLabelBean, setLogin, setShowLoginHint
 * and setLabelPrefix only affect rows at their next bind and do not refresh on their own.
 */
package com.valrilio.az.ui.views.dislike;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The right-hand list of the dislike menu: the finer reasons of one label, each ticked or not by
 * a tap. Every tap tells the listener how many are ticked now.
 */
public class DislikeRightAdapter extends RecyclerView.Adapter<DislikeRightAdapter.Holder> {

    public interface DislikeSelectListener {
        void onItemCheckChanged(int number, LabelBean.ListV2Bean listV2Bean);
    }

    /**
     * Holds the caller's bean objects rather than copies, so ticks made here are visible on those
     * same objects elsewhere.
     */
    private final List<LabelBean.CheckBean> checkList = new ArrayList<>();
    private LabelBean.ListV2Bean labelBean;
    private DislikeSelectListener listener;
    private boolean login;
    private boolean showLoginHint;
    private String labelPrefix;

    public void setDislikeSelectListener(DislikeSelectListener listener) {
        this.listener = listener;
    }

    public void setLabelBean(LabelBean.ListV2Bean labelBean) {
        this.labelBean = labelBean;
    }

    /**
     * null leaves the list empty; ticks already set on the beans show as they are.
     */
    public void setCheckList(List<LabelBean.CheckBean> list) {
        checkList.clear();
        if (list != null) {
            checkList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setShowLoginHint(boolean showLoginHint) {
        this.showLoginHint = showLoginHint;
    }

    public void setLabelPrefix(String labelPrefix) {
        this.labelPrefix = labelPrefix;
    }

    /**
     * Does not call the listener, so a caller that tracks the count must reset it too.
     */
    public void clearChecked() {
        for (LabelBean.CheckBean bean : checkList) {
            bean.setChecked(false);
        }
        notifyDataSetChanged();
    }

    public int getCheckedCount() {
        int count = 0;
        for (LabelBean.CheckBean bean : checkList) {
            if (bean.isChecked()) {
                count++;
            }
        }
        return count;
    }

    /** Titles of the ticked reasons, in list order. */
    public ArrayList<String> getCheckedTitles() {
        ArrayList<String> titles = new ArrayList<>();
        for (LabelBean.CheckBean bean : checkList) {
            if (bean.isChecked()) {
                titles.add(bean.getTitle());
            }
        }
        return titles;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dislike_right, parent, false));
    }

    /**
     * A block label ("block") shows its reasons after the label prefix; the login hint line shows
     * on the first row when asked for and the user is not logged in.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final LabelBean.CheckBean bean = checkList.get(position);
        // With no label set, or a black type other than "block", no prefix is added.
        boolean block = labelBean != null && "block".equals(labelBean.getBlack_type());
        String title = bean.getTitle();
        // Example: prefix "Block: " and title "X" show "Block: X" for a block label, and "X"
        // otherwise.
        holder.titleView.setText(block && !TextUtils.isEmpty(labelPrefix) ? labelPrefix + title : title);
        holder.titleView.setSelected(bean.isChecked());
        holder.typeView.setSelected(bean.isChecked());
        // The hint line appears only on row 0, and only when showLoginHint is set and the user is
        // logged out.
        holder.lineView.setVisibility(position == 0 && showLoginHint && !login ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            bean.setChecked(!bean.isChecked());
            // Uses the holder's current position, since the position passed at bind time can be
            // stale. The ticked count is then recomputed over all rows after the flip.
            notifyItemChanged(holder.getBindingAdapterPosition());
            if (listener != null) {
                listener.onItemCheckChanged(getCheckedCount(), labelBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return checkList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView typeView;
        final TextView lineView;
        final TextView titleView;

        Holder(View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.iv_type);
            lineView = itemView.findViewById(R.id.tv_line);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
