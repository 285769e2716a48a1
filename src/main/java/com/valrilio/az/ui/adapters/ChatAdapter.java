/*
 * Feeds a RecyclerView with a chat-style feedback conversation held in one list of FeedbackItem
 * objects. getItemViewType sorts each item into one of three row kinds, onCreateViewHolder
 * inflates a matching holder, and onBindViewHolder fills it with an image, HTML text or a list of
 * hot questions. Clicking a hot question records its id in selectedId, tells the registered
 * listener and scrolls to the last row, while clicking a link in HTML text goes to
 * handleCustomerServiceClick. addItem, appendItem, appendItems and prependItems change the list
 * and send the matching insert notification. Most methods first offer their call to the patch
 * proxy and return the proxy's result when it reports support.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.entries.feedback.FeedbackHotData;
import com.valrilio.az.entries.feedback.FeedbackItem;
import com.valrilio.az.ui.contollers.guess2.AddWechatDailog;
import com.valrilio.az.ui.views.FixListView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.imagebrowser.ImageBrowserActvity;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.TextToLinkUtil;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.WeChatLauncher;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class ChatAdapter extends RecyclerView.Adapter {
    /**
     * Patch redirect handed to every PatchProxy.proxy call in this class; a method skips its own
     * body only when the returned result reports support.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Backing list for all positions; getData hands out this same list, and setData replaces it
     * with the caller's list rather than a copy.
     */
    private List<FeedbackItem> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Id of the hot question clicked last; zero until the first click, read back through
     * getSelectedId.
     */
    private int selectedId;
    /**
     * Row kinds: 0 for left-side messages, 1 for right-side messages whose status is "0", and 3
     * for hot-question rows; getItemViewType and onCreateViewHolder must agree on these values.
     */
    public final static int MESSAGE_NORMAL_LEFT = 0;
    public final static int MESSAGE_NORMAL_RIGHT = 1;
    public final static int MESSAGE_TYPE_LEFT = 3;
    /**
     * Used only to scroll to the last row after a hot question is clicked; when it is null the
     * scroll is skipped.
     */
    private RecyclerView recyclerView;
    /**
     * Receives the clicked hot item; it may stay null, in which case a click only updates
     * selectedId and scrolls.
     */
    private OnHotItemClickListener hotItemListener;

    public ChatAdapter(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.recyclerView = recyclerView;
        // Widest an image may be, in pixels: screen width minus 136dp, e.g. 1080 - 408 = 672 on a
        // density-3 screen; adjustImageSize clamps to it.
        maxImageWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(activity, 136);
    }

    /**
     * Returns the live backing list, so changes made through it send no insert notification.
     */
    public List<FeedbackItem> getData() {
        return items;
    }


    @Override
    public int getItemCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3216, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3217, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        // The kind is chosen in order: an item with hot data is a hot-question row even if its
        // status is "0"; otherwise status "0" gives a right row and anything else, including a
        // null status, a left row.
        FeedbackItem item = this.items.get(position);
        if (item.hot != null) {
            return MESSAGE_TYPE_LEFT;
        }
        if ("0".equals(item.status)) {
            return MESSAGE_NORMAL_RIGHT;
        }
        return MESSAGE_NORMAL_LEFT;
    }

    /**
     * Shared views for both message layouts; the ids must exist in both layouts, because each
     * subclass is built from a different one and binding uses these fields directly.
     */
    public class BaseMessageViewHolder extends RecyclerView.ViewHolder {
        HtmlView messageView;
        ImageView pictureView;
        ImageView avatarView;

        public BaseMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.messageView = itemView.findViewById(R.id.item_feedback_message_textView);
            this.pictureView = itemView.findViewById(R.id.item_feedback_image);
            this.avatarView = itemView.findViewById(R.id.iv_avater);
        }
    }

    public class LeftMessageViewHolder extends BaseMessageViewHolder {
        public LeftMessageViewHolder(View itemView) {
            super(itemView);
            // Left rows draw links in the theme's primary color and right rows in the theme's text
            // color; this is set once at creation because it does not vary per item.
            this.messageView.setLinkColor(ThemeResolver.getThemeColor(activity, R.attr.primary_color_f44236_ac3830));
        }
    }

    public class RightMessageViewHolder extends BaseMessageViewHolder {
        public RightMessageViewHolder(View itemView) {
            super(itemView);
            this.messageView.setLinkColor(ThemeResolver.getThemeColor(activity, R.attr.text_color_ffffff_ffffff));
        }
    }

    /**
     * Holder for a hot-question row: an HTML tip, the question title and a list of hot items
     * inside a container that is hidden when the list is empty.
     */
    public class TypeViewHolder extends RecyclerView.ViewHolder {
        HtmlView tipView;
        FixListView typeList;
        ViewGroup typesContainer;
        TextView questionView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            tipView = itemView.findViewById(R.id.item_feedback_tip);
            typeList = itemView.findViewById(R.id.item_feedback_type);
            typesContainer = itemView.findViewById(R.id.layout_types);
            questionView = itemView.findViewById(R.id.tv_about_question);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 3219, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final FeedbackItem feedback = this.items.get(position);
        int viewType = getItemViewType(position);
        int typesVisibility = View.VISIBLE;
        // The holder casts for MESSAGE_TYPE_LEFT and MESSAGE_NORMAL_RIGHT only hold
        // while onCreateViewHolder maps the same types to the same holders.
        if (viewType == MESSAGE_TYPE_LEFT) {
            TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
            ViewGroup viewGroup = typeViewHolder.typesContainer;
            // typesVisibility stays View.VISIBLE when the list has entries and becomes View.GONE when it
            // is empty, which hides the whole types container.
            if (CollectionUtils.isEmpty(feedback.hot.getList())) {
                typesVisibility = View.GONE;
            }
            viewGroup.setVisibility(typesVisibility);
            // A new HotItemAdapter is built on every bind so a recycled row shows this item's
            // list, and the click listener is replaced so it captures this item.
            typeViewHolder.typeList.setAdapter(new HotItemAdapter(feedback.hot.getList(), this.activity));
            typeViewHolder.tipView.setHtml(feedback.content);
            typeViewHolder.questionView.setText(feedback.hot.getTitle());
            typeViewHolder.typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 3227, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // position here is the index inside the hot list, not the chat position, so it
                    // indexes feedback.hot.getList() directly.
                    FeedbackHotData.FeedbackHotItem hotItem = feedback.hot.getList().get(position);
                    selectedId = hotItem.getId();
                    if (hotItemListener != null) {
                        hotItemListener.onHotItemClick(hotItem);
                    }
                    if (recyclerView != null) {
                        // Targets the last row and never a negative index: 5 rows give 4, while 1
                        // or 0 rows give 0.
                        recyclerView.scrollToPosition(getItemCount() - 1 > 0 ? getItemCount() - 1 : 0);
                    }
                }
            });
        } else {
            // Holders are recycled across items, so each branch sets both picture and text
            // visibility; setting only one would leave a view from the previous item showing.
            BaseMessageViewHolder messageHolder = (BaseMessageViewHolder) holder;
            // An item counts as a picture only when url and pic_id are both non-empty and pic_id
            // is not "0"; anything else falls to the text branch even if url is set.
            if (!TextUtils.isEmpty(feedback.url) && !TextUtils.isEmpty(feedback.pic_id) && !"0".equals(feedback.pic_id)) {
                messageHolder.pictureView.setVisibility(View.VISIBLE);
                messageHolder.messageView.setVisibility(View.GONE);
                adjustImageSize(feedback, messageHolder.pictureView);
                // The row shows the thumbnail when one is given and falls back to the full url;
                // the click below always opens the full url.
                ImageLoader.loadImage(messageHolder.pictureView, TextUtils.isEmpty(feedback.thumb_url) ? feedback.url : feedback.thumb_url);
                messageHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3228, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ImageBrowserActvity.start(activity, feedback.url);
                    }
                });
            } else {
                messageHolder.messageView.setVisibility(View.VISIBLE);
                messageHolder.pictureView.setVisibility(View.GONE);
                messageHolder.messageView.setOnClickLinkListener(new HtmlView.OnLinkClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onLinkClick(HtmlView view, String url) {
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 3229, new Class[]{HtmlView.class, String.class}, Boolean.TYPE);
                        if (patchProxyResult.isSupported) {
                            return ((Boolean) patchProxyResult.result).booleanValue();
                        }
                        // Whatever handleCustomerServiceClick returns, true for a handled
                        // customer-service link and false otherwise, is passed back to the
                        // HtmlView.
                        return handleCustomerServiceClick(feedback);
                    }
                });
                messageHolder.messageView.setHtml(TextToLinkUtil.convertLinks(feedback.content));
            }
            // Only right rows load the user's avatar from the account manager; left holders never
            // have their avatar set here.
            if (viewType == MESSAGE_NORMAL_RIGHT) {
                ImageLoader.loadImage(messageHolder.avatarView.getContext(), messageHolder.avatarView, VipAccountManager.getInstance().getOauthPic(), ImageLoader.userIconSetting);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 3218, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (RecyclerView.ViewHolder) patchProxyResult.result;
        }
        // Any type other than MESSAGE_NORMAL_RIGHT and MESSAGE_TYPE_LEFT, in practice
        // MESSAGE_NORMAL_LEFT, gets a left-hand row.
        if (viewType == MESSAGE_NORMAL_RIGHT) {
            return new RightMessageViewHolder(this.inflater.inflate(R.layout.item_feedback_right, parent, false));
        }
        if (viewType != MESSAGE_TYPE_LEFT) {
            return new LeftMessageViewHolder(this.inflater.inflate(R.layout.item_feedback_left, parent, false));
        }
        return new TypeViewHolder(this.inflater.inflate(R.layout.item_feedback_type, parent, false));
    }

    public void addItem(FeedbackItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 3222, new Class[]{FeedbackItem.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items.add(item);
        // The new item is last, so its position is the new size minus one.
        notifyItemInserted(this.items.size() - 1);
    }

    /**
     * Returns false when the content has no customer-service link, the item has no
     * customer_service, or its wechat_no is empty. Otherwise it shows AddWechatDailog when isPop
     * is true, or else tries to open WeChat, copying the number and showing a toast on success and
     * a different toast on failure; it returns true in all three cases.
     */
    public boolean handleCustomerServiceClick(FeedbackItem item) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 3220, new Class[]{FeedbackItem.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (!hasCustomerServiceLink(item.content) || item.customer_service == null || TextUtils.isEmpty(item.customer_service.wechat_no)) {
            return false;
        }
        if (item.customer_service.isPop()) {
            new AddWechatDailog(this.activity, item.customer_service, "意见反馈").show();
        } else if (WeChatLauncher.launchWeChat(this.activity, item.customer_service.wechat_no)) {
            // Copying happens only after a successful launch; the failure branch copies nothing.
            ScreenUtils2.copyToClipboard(this.activity, item.customer_service.wechat_no);
            ToastUtils.show(this.activity, "复制成功，正在跳转微信");
        } else {
            ToastUtils.show(this.activity, "请先安装微信");
        }
        return true;
    }

    public int getSelectedId() {
        return this.selectedId;
    }

    /**
     * List adapter for the hot items of one row; it keeps the caller's list itself rather than a
     * copy.
     */
    public class HotItemAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private List<FeedbackHotData.FeedbackHotItem> items = new ArrayList();
        private int padding = 0;

        public HotItemAdapter(List<FeedbackHotData.FeedbackHotItem> items, Context context) {
            this.items = items;
            this.context = context;
            this.padding = ScreenUtils2.dpToPx(context, 12);
        }

        public int getCount() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3230, new Class[0], Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Integer) patchProxyResult.result).intValue();
            }
            return this.items.size();
        }

        public Object getItem(int position) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3231, new Class[]{Integer.TYPE}, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
            return this.items.get(position);
        }

        /**
         * Row ids are just positions; the click handler works from the position, not the id.
         */
        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 3232, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (patchProxyResult.isSupported) {
                return (View) patchProxyResult.result;
            }
            // convertView can be cast directly because this adapter only ever creates TextViews; a
            // freshly made one gets wrap-content list params.
            TextView textView = (TextView) convertView;
            if (convertView == null) {
                textView = new TextView(this.context);
                textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            }
            FeedbackHotData.FeedbackHotItem item = (FeedbackHotData.FeedbackHotItem) getItem(position);
            textView.setText(item.getName());
            // Size and color are set on every call, including for reused views, so each row gets
            // the same style whichever view is recycled.
            textView.setTextSize(15.0f);
            textView.setTextColor(ThemeResolver.getThemeColor(this.context, R.attr.primary_color_f44236_ac3830));
            return textView;
        }
    }

    public interface OnHotItemClickListener {
        void onHotItemClick(FeedbackHotData.FeedbackHotItem feedbackHotItem);
    }

    /**
     * Swaps in the caller's list itself with no change notification; later add and prepend calls
     * then mutate that list.
     */
    public void setData(List<FeedbackItem> resultList) {
        this.items = resultList;
    }

    public void appendItems(List<FeedbackItem> appendItems) {
        if (PatchProxy.proxy(new Object[]{appendItems}, this, changeQuickRedirect, false, 3221, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // startPosition ends up as the old size either way; e.g. 3 existing items plus 2 appended
        // notify positions 3 and 4.
        int startPosition = 0;
        if (this.items.size() > 0) {
            startPosition = this.items.size();
        }
        this.items.addAll(appendItems);
        notifyItemRangeInserted(startPosition, appendItems.size());
    }

    public void prependItems(List<FeedbackItem> prependItems) {
        if (PatchProxy.proxy(new Object[]{prependItems}, this, changeQuickRedirect, false, 3223, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // New items go in front, so every existing row shifts down by prependItems.size(); this is
        // why the inserted range starts at 0.
        this.items.addAll(0, prependItems);
        notifyItemRangeInserted(0, prependItems.size());
    }

    public void setOnHotItemClickListener(OnHotItemClickListener l) {
        this.hotItemListener = l;
    }

    public void appendItem(FeedbackItem feedback) {
        if (PatchProxy.proxy(new Object[]{feedback}, this, changeQuickRedirect, false, 3224, new Class[]{FeedbackItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inserting at index size is the same as adding at the end, so this behaves like addItem.
        this.items.add(this.items.size(), feedback);
        notifyItemInserted(this.items.size() - 1);
    }

    /**
     * Parses the HTML with Jsoup and checks only the first anchor that carries a data-act
     * attribute: the result is true only when that first value is exactly customer_service, even
     * if a later anchor carries it.
     */
    private boolean hasCustomerServiceLink(String content) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 3225, new Class[]{String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        Iterator<Element> itr = Jsoup.parse(content).select("a[data-act]").iterator();
        if (itr.hasNext()) {
            return itr.next().attr("data-act").equals("customer_service");
        }
        return false;
    }

    /**
     * Pixel limit set in the constructor from the screen width; adjustImageSize compares
     * dp-converted widths against it.
     */
    private int maxImageWidth;

    public void adjustImageSize(FeedbackItem item, ImageView imageView) {
        int width;
        int height;
        if (PatchProxy.proxy(new Object[]{item, imageView}, this, changeQuickRedirect, false, 3226, new Class[]{FeedbackItem.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams images = imageView.getLayoutParams();
        // A zero width or height means the size is unknown, so the view wraps the loaded image
        // instead of using a computed size.
        if (item.height == 0 || item.width == 0) {
            images.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            images.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            int itemWidth = ScreenUtils2.dpToPx(App.getContext(), item.width);
            int maxWidth = this.maxImageWidth;
            if (itemWidth > maxWidth) {
                // Too wide: clamp to the maximum width and keep the aspect ratio
                width = maxWidth;
                // Height comes from the raw width/height ratio: for 300x200 at density 3, 300dp is
                // 900px, which is over a 672px limit, so width becomes 672 and height 672 / 1.5 =
                // 448.
                height = (int) (((float) maxWidth) / ((((float) item.width) * 1.0f) / ((float) item.height)));
            } else {
                // Within the limit both sides convert from dp directly, e.g. 200x100 at density 3
                // gives 600x300 px.
                width = ScreenUtils2.dpToPx(App.getContext(), item.width);
                height = ScreenUtils2.dpToPx(App.getContext(), item.height);
            }
            images.height = height;
            images.width = width;
        }
        // requestLayout is needed because the existing layout params object was changed in place.
        imageView.requestLayout();
    }
}
