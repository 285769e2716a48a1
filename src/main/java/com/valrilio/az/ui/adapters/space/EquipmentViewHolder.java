/*
 * Binds one equipment post in the space trends list: bindTrends fills avatar, name, title, like
 * count, sport tags, comment count, time and thumbnail from the post's equip item, or hides the
 * row when there is none, and wires the click handlers. Like taps go through
 * EquipmentSupportClickListener, which calls requestSupport; that forwards to the SupportRequester
 * given to setListener, and the request's SupportCallback later rewrites the item's count and this
 * holder's supportView. setLoader has to be called before binding for comment counts to be
 * fetched, and setListener before a tap for likes to be sent.
 */
package com.valrilio.az.ui.adapters.space;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.entries.equipment.EquipmentItem;
import com.valrilio.az.entries.space.TrendsEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.equipment.detail.route.EquipmentDetailRouter;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.space.SpaceDeleteView;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.StatisticsReporter;

public class EquipmentViewHolder extends BaseTrendsViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CircleImageView avatarView;
    private final TextView usernameView;
    private final TextView timeView;
    private final ImageView thumbnailView;
    private final ScaleHtmlView contentView;
    private final RelativeLayout commentLayout;
    private final TextView commentCountView;
    private final LinearLayout supportLayout;
    /**
     * Package-visible because EquipmentSupportClickListener and SupportCallback read and toggle
     * its selected state, which stands for the current like state.
     */
    final SupportOpposeCheckTextView supportView;
    private final LinearLayout operationLayout;
    private final SpaceDeleteView moreView;
    /**
     * Receives like requests; while it is null, requestSupport does nothing and the callback never
     * fires.
     */
    private SupportRequester listener2;
    /**
     * Fetches comment counts keyed by the item's filename; while it is null, the comment view only
     * shows the "评论" label.
     */
    private CachedDataLoader<String, String> loader;
    private View tagsLineView;//装备标签分隔线
    private TextView tagsView;

    public EquipmentViewHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.iv_logo);
        usernameView = itemView.findViewById(R.id.tv_username);
        timeView = itemView.findViewById(R.id.tv_time);
        thumbnailView = itemView.findViewById(R.id.iv_thumbnail);
        contentView = itemView.findViewById(R.id.tv_content);
        commentLayout = itemView.findViewById(R.id.rl_comment);
        commentCountView = itemView.findViewById(R.id.tv_comment_num);
        supportLayout = itemView.findViewById(R.id.ll_support);
        supportView = itemView.findViewById(R.id.tv_support);
        operationLayout = itemView.findViewById(R.id.ll_operation);
        moreView = itemView.findViewById(R.id.iv_more);
        tagsLineView = itemView.findViewById(R.id.tv_equip_tags_line);
        tagsView = itemView.findViewById(R.id.tv_equip_tags);
    }

    /**
     * Three outcomes: null or empty text gives 0, parsable text such as "12" gives 12, and
     * unparsable text such as "abc" logs the exception and gives null, so callers must handle
     * null.
     */
    public Integer parseNumber(String val) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{val}, this, changeQuickRedirect, false, 5466, new Class[]{String.class}, Integer.class);
        if (patch.isSupported) {
            return (Integer) patch.result;
        }
        if (!TextUtils.isEmpty(val)) {
            try {
                return Integer.parseInt(val);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return 0;
    }

    @Override
    public void bindTrends(TrendsEntity.TrendsList data, String tabChannel, String nav, final int pos, boolean isMe) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{data, tabChannel, nav, new Integer(pos), new Byte(isMe ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5465, new Class[]{TrendsEntity.TrendsList.class, String.class, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        if (!patch.isSupported) {
            // The click handlers read tab and type from the holder when tapped, not when bound, so
            // a rebind changes what later taps report.
            tab = tabChannel;
            type = nav;
            expanded = isMe;
            final EquipmentItem item = data.equip;
            // Holders are reused, so this branch sets the row back to VISIBLE; a post without an
            // equip item hides the whole row instead.
            if (item != null) {
                itemView.setVisibility(View.VISIBLE);
                usernameView.setText(item.username);
                ImageLoader.loadImage(avatarView.getContext(), avatarView, item.avatar, ImageLoader.userIconSetting, null, null);
                // Outside the "装备" tab the title gets a prefix, so title "X" shows as "[装备]X"
                // there and as "X" on that tab; a missing title leaves only the prefix.
                String subNav = TextUtils.equals(tabChannel, "装备") ? "" : "[装备]";
                String htmlStr = subNav + (!TextUtils.isEmpty(item.title) ? item.title : "");
                contentView.setHtml(htmlStr);
                // Taps on the title are forwarded to itemView, so they reach the same
                // detail-opening handler set further down.
                contentView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        PatchProxyResult patch = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5468, new Class[]{View.class}, Void.TYPE);
                        if (!patch.isSupported) {
                            itemView.performClick();
                        }
                    }
                });
                // Checked and selected both start from is_up; later taps read and flip only the
                // selected state.
                supportView.setChecked(item.is_up);
                supportView.setSelected(item.is_up);
                // An empty count or "0" shows the "点赞" label instead of the number; e.g. "3" shows
                // "3" and "0" shows "点赞".
                supportView.setText(!TextUtils.isEmpty(item.up_count) && !TextUtils.equals("0", item.up_count) ? item.up_count : "点赞");
                //有运动项目时显示标签
                if (!TextUtils.isEmpty(item.sports)) {
                    tagsLineView.setVisibility(View.VISIBLE);
                    tagsView.setVisibility(View.VISIBLE);
                    tagsView.setText(item.sports);
                } else {
                    tagsLineView.setVisibility(View.GONE);
                    tagsView.setVisibility(View.GONE);
                }
                // The callback writes the loaded count into commentCountView; without a filename
                // or loader the plain "评论" label is shown.
                if (!TextUtils.isEmpty(item.filename) && loader != null) {
                    loader.load(item.filename, new TrendsAdapter.CommentCountCallback(commentCountView));
                } else {
                    commentCountView.setText("评论");
                }
                // If formatting throws, the time view is cleared.
                try {
                    timeView.setText(DateTimeUtils.formatRelativeTime(item.createtime));
                } catch (Exception e) {
                    e.printStackTrace();
                    timeView.setText("");
                }
                ImageLoader.loadImage(thumbnailView.getContext(), thumbnailView, item.thumbnail, ImageLoader.getThemeSetting(), null, null);
                // A new listener is made on each bind and captures this item, so taps act on the
                // item currently shown.
                supportView.setOnClickListener(new EquipmentSupportClickListener(this, item));
                commentCountView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        PatchProxyResult patch = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5471, new Class[]{View.class}, Void.TYPE);
                        if (!patch.isSupported) {
                            // The statistics event is sent even when the item has no id; only the
                            // navigation is skipped then.
                            StatisticsReporter.report(type, "点击评论", new StatisticsParams().setType("装备").setTab(tab).setTid(item.id));
                            if (!TextUtils.isEmpty(item.id)) {
                                EquipmentDetailRouter.open();
                            }
                        }
                    }
                });
                // Whole-row taps, including those forwarded from the title, open the detail page
                // only for items with a non-empty id.
                itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        PatchProxyResult patch = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5472, new Class[]{View.class}, Void.TYPE);
                        if (!patch.isSupported && !TextUtils.isEmpty(item.id)) {
                            EquipmentDetailRouter.open();
                        }
                    }
                });
                final TrendsEntity.MoreBtn moreBtn = data.more_btn;
                // The more button gets the post's more_btn and isMe; its action passes del_param
                // and the bound position to the base listener, if one is set.
                moreView.setUp(moreBtn, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        PatchProxyResult patch = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5473, new Class[]{View.class}, Void.TYPE);
                        if (!patch.isSupported) {
                            if (EquipmentViewHolder.this.listener != null) {
                                EquipmentViewHolder.this.listener.onAction(moreBtn.del_param, pos, new StatisticsParams().setTab(tab).setType("装备").setTid(item.id));
                            }
                        }
                    }
                }, isMe);
                return;
            }
            itemView.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * Only forwards the request; when callback runs is up to the requester, and with none set a
     * tap has no network effect.
     */
    public void requestSupport(String id, boolean up, StringBodyCallback callback) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{id, new Byte(up ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 5467, new Class[]{String.class, Boolean.TYPE, StringBodyCallback.class}, Void.TYPE);
        if (patch.isSupported) {
            return;
        }
        if (listener2 != null) {
            listener2.request(id, up, callback);
        }
    }

    public void setListener(SupportRequester listener2) {
        this.listener2 = listener2;
    }

    public void setLoader(CachedDataLoader<String, String> loader) {
        this.loader = loader;
    }


    /**
     * Supplied through setListener; up is true to add a like and false to cancel it, and the
     * callback passed on is how SupportCallback later updates the item and button.
     */
    public interface SupportRequester {
        void request(String id, boolean up, StringBodyCallback callback);
    }


}
