/*
 * Bottom-up dialog that lists the user's accounts in a RecyclerView. Each row shows an avatar and
 * a name, a mark on the account whose uid equals the current user code, and a second mark when
 * is_main is "1". A click passes through the base dialog's handler first and then to the single
 * listener set by setOnItemClickListener.
 */
package com.valrilio.az.ui.contollers.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.entries.news.JianZhiUserBean;
import com.valrilio.az.ui.views.dialog.BottomUpRecyclerDialog;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

/**
 * 账号切换的底部弹出列表
 */
public class UserJianZhiDialog extends BottomUpRecyclerDialog<JianZhiUserBean> {

    private RecyclerView recyclerView;

    private OnItemClickListener itemClickListener;

    public UserJianZhiDialog(@NonNull Context context, List<JianZhiUserBean> data) {
        super(context, data);

    }

    @Override
    public void initViews() {
        super.initViews();

        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);

        // Hides the base layout's bottom divider.
        findViewById(R.id.view_bottom_line).setVisibility(View.GONE);

        //总高度：6个条目的高度加上38dp
        recyclerView.getLayoutParams().height = 6 * ScreenUtils2.dpToPx(getContext(), 56) + ScreenUtils2.dpToPx(getContext(), 38);
        // The params object was changed in place, which does not relayout by itself, so a layout
        // is requested. The height is 6 × 56 + 38 = 374 dp, whatever the number of accounts.
        recyclerView.requestLayout();

    }

    /**
     * Replaces any earlier listener; null stops forwarding.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }

    @Override
    public String getTitle() {
        return "账号切换";
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.adapter_user_jianzhi_item, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder vh, int position, JianZhiUserBean item) {
        // Only MyViewHolder rows are bound; other holders are left untouched.
        if (vh instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) vh;
            //用户头像
            ImageLoader.loadImage(holder.avatar, item.getAvatar());

            //用户名
            holder.name.setText(item.getUsername());

            // Marks the row whose uid equals the current user code from VipAccountManager.
            holder.selectedMark.setVisibility(TextUtils.equals(VipAccountManager.getInstance().getUserCode(), item.getUid()) ? View.VISIBLE : View.GONE);

            holder.mainMark.setVisibility(TextUtils.equals(item.getIs_main(), "1") ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position, JianZhiUserBean data) {
        super.onItemClick(view, position, data);
        if (this.itemClickListener != null) {
            itemClickListener.onUserSelected(position, data);
        }
    }

    /**
     * Holds the four child views of adapter_user_jianzhi_item, looked up once for each inflated
     * row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView name;
        public ImageView selectedMark;//是否当前选中
        public ImageView mainMark;//是否主账号

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            avatar = (ImageView) itemView.findViewById(R.id.iv_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            selectedMark = (ImageView) itemView.findViewById(R.id.iv_select);
            mainMark = (ImageView) itemView.findViewById(R.id.iv_main);
        }
    }

    public interface OnItemClickListener {
        void onUserSelected(int position, JianZhiUserBean item);
    }

}
