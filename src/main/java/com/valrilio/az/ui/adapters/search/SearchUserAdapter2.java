/*
 * Shows user search results in a list and receives pages from a loader through IDataAdapter. Each
 * call to notifyDataChanged either replaces the stored list or appends to it. getView fills one
 * row per UserItem with avatar, HTML-parsed name, city, fan count and verification label, caching
 * the row's child views in a UserViewHolder kept in the view tag. The inner FollowTaskCallback
 * reads and updates the adapter's items and colors when a follow or unfollow task finishes, using
 * the item at its stored position. destroy releases the TaskHelper.
 */
package com.valrilio.az.ui.adapters.search;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.task.Callback;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.R;
import com.valrilio.az.entries.search.SearchUserInfo;
import com.valrilio.az.ui.views.UserVerifyLabelView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchUserAdapter2 extends BaseAdapter implements IDataAdapter<List<SearchUserInfo.UserItem>> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String FOLLOWED_FLAG = "1";
    private static final String FOLLOWED_FLAG_DEFAULT = "1";
    /**
     * primaryColor and textColor are also used by FollowTaskCallback to color the follow button:
     * primary when followed, text color otherwise.
     */
    private int primaryColor;
    private int textColor;
    /**
     * Null until the first notifyDataChanged; getCount and isEmpty treat null as empty, while
     * getItem and getView index into it directly.
     */
    private List<SearchUserInfo.UserItem> items = null;
    private Context context;
    private TaskHelper<String, String> taskHelper;
    private LayoutInflater inflater;

    public SearchUserAdapter2(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.taskHelper = new TaskHelper<>();
        this.primaryColor = ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830);
        this.textColor = ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5357, new Class[0], Integer.TYPE);
        // Falls back to the list size, or 0 while items is still null.
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : this.items != null ? this.items.size() : 0;
    }

    @Override
    public SearchUserInfo.UserItem getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5358, new Class[]{Integer.TYPE}, SearchUserInfo.UserItem.class);
        return proxyResult.isSupported ? (SearchUserInfo.UserItem) proxyResult.result : this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so the same id can name a different user after a refresh.
        return (long) position;
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5359, new Class[0], Boolean.TYPE);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : this.items == null || this.items.size() == 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 5360, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            final SearchUserInfo.UserItem item;
            UserViewHolder holder;
            item = this.items.get(position);
            // A fresh row gets a holder stored in its tag; a recycled row reuses the holder from
            // its tag, so findViewById runs only once per row view.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.item_search_user, parent, false);
                holder = new UserViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (UserViewHolder) convertView.getTag();
            }
            ImageLoader.loadImage(holder.avatar.getContext(), holder.avatar, item.logo, ImageLoader.userIconSetting);
            // The username is parsed as HTML, so tags inside it render as styling rather than
            // appearing as text.
            holder.nameText.setText(Html.fromHtml(item.username));
            // A null or empty city shows a fixed placeholder label instead of the city value.
            holder.cityText.setText(TextUtils.isEmpty(item.city) ? "城市:保密" : "城市:" + item.city);
            holder.fansCountText.setText("粉丝:" + item.fansnum);
            holder.verifyLabel.setType(item.isauth, item.auth_type);
            return convertView;
        }
    }

    @Override
    public void notifyDataChanged(List<SearchUserInfo.UserItem> data, boolean isRefresh) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch argument array, while the type
        // array still declares Boolean.TYPE.
        Object[] objArr = {data, new Byte(isRefresh ? (byte) 1 : (byte) 0)};
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 5361, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (this.items == null) {
                this.items = new ArrayList();
            }
            // With 20 stored items, a refresh with 10 new items leaves 10, and a non-refresh call
            // with the same 10 leaves 30.
            if (isRefresh) {
                this.items.clear();
            }
            // data must not be null, since addAll on a null list throws.
            this.items.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public List<SearchUserInfo.UserItem> getData() {
        // Returns the live list itself, or null before any data arrives.
        return this.items;
    }

    public void destroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5362, new Class[0], Void.TYPE).isSupported) {
            taskHelper.destory();
        }
    }

    /**
     * Holds row views and an index into items, so the result lands on the right user only if the
     * list has not been refreshed or reordered while the task ran.
     */
    public class FollowTaskCallback implements Callback<String, String> {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * True when the task was a follow request and false for an unfollow; this decides which
         * way the fan count and is_follow move on success.
         */
        private boolean following;
        private TextView fansText;
        private TextView followButton;
        private int position = -1;

        public FollowTaskCallback(boolean following, TextView fansText, TextView followButton, int position) {
            this.following = following;
            this.fansText = fansText;
            this.followButton = followButton;
            this.position = position;
        }


        @Override
        public void onPreExecute() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5363, new Class[0], Void.TYPE).isSupported) {
                // Clears the button's selected state while the request is running.
                this.followButton.setSelected(false);
            }
        }


        @Override
        public void onPostExecute(Code code, Exception exception, String result, String tips) {
            Object[] objArr = {code, exception, result, tips};
            if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 5364, new Class[]{Code.class, Exception.class, String.class, String.class}, Void.TYPE).isSupported) {
                switch (code) {
                    case SUCESS:
                        // A successful follow increments the fan count and sets is_follow to "1";
                        // an unfollow decrements it and sets "0".
                        if (this.following) {
                            SearchUserAdapter2.this.items.get(this.position).addFansNum();
                            SearchUserAdapter2.this.items.get(this.position).is_follow = "1";
                        } else {
                            SearchUserAdapter2.this.items.get(this.position).subFansNum();
                            SearchUserAdapter2.this.items.get(this.position).is_follow = "0";
                        }
                        // Text, selected state and color of the button are all derived again from
                        // the updated is_follow, so the three stay consistent.
                        this.fansText.setText("粉丝:" + SearchUserAdapter2.this.items.get(this.position).getFansNum());
                        this.followButton.setText("1".equals(SearchUserAdapter2.this.items.get(this.position).is_follow) ? "已关注" : "关注");
                        this.followButton.setSelected("1".equals(SearchUserAdapter2.this.items.get(this.position).is_follow));
                        this.followButton.setTextColor("1".equals(SearchUserAdapter2.this.items.get(this.position).is_follow) ? primaryColor : textColor);
                        // On success the toast shows the task's result string.
                        ToastUtils.showText(SearchUserAdapter2.this.context, result);
                        break;
                    case FAIL:
                    case EXCEPTION:
                        // On failure is_follow is unchanged, so reselecting from it restores the
                        // button's state before the request. The tips text is shown if it is
                        // non-empty, otherwise the network error string.
                        this.followButton.setSelected("1".equals(SearchUserAdapter2.this.items.get(this.position).is_follow));
                        if (!TextUtils.isEmpty(tips)) {
                            ToastUtils.showText(SearchUserAdapter2.this.context, tips);
                        } else {
                            ToastUtils.showTextRes(SearchUserAdapter2.this.context, R.string.hint_network_error);
                        }
                }
            }
        }


        @Override
        public void onProgressUpdate(int percent, long current, long total, Object attach) {
        }
    }

    /**
     * Caches the child views of one item_search_user row so that recycled rows skip lookups.
     */
    public static class UserViewHolder {

        CircleImageView avatar;
        TextView nameText;
        TextView cityText;
        TextView fansCountText;
        ImageView sexIcon;
        UserVerifyLabelView verifyLabel;

        public UserViewHolder(View convertView) {
            this.avatar = convertView.findViewById(R.id.item_follower_icon_imageView);
            this.nameText = convertView.findViewById(R.id.tv_user);
            this.cityText = convertView.findViewById(R.id.tv_city);
            this.fansCountText = convertView.findViewById(R.id.tv_fan_num);
            this.sexIcon = convertView.findViewById(R.id.iv_sex);
            this.verifyLabel = convertView.findViewById(R.id.iv_user_verify_view);
        }
    }
}
