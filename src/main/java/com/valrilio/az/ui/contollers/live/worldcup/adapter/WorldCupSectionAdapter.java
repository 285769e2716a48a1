/*
 * Feeds a two-section RecyclerView for a World Cup live page: section 0 holds up to three header
 * cards (schedule, activities, banner) built from the response's header bean, and section 1 holds
 * the news and video items from its list. notifyDataChanged fills both lists and asks the base
 * adapter to redraw. getItemViewType then picks a view type from each object's class and model,
 * and onCreateItemViewHolder and onBindViewHolder use that same type to inflate a layout and hand
 * the object to a cell or to bindNews. Comment counts come through one shared CachedDataLoader,
 * which is emptied on every refresh. The title font scale is read once at construction and reread
 * only when loadFontScale is called.
 */
package com.valrilio.az.ui.contollers.live.worldcup.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.net.CommentFetcher;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.entries.live.HeadlineItem;
import com.valrilio.az.entries.live.WorldCupBean;
import com.valrilio.az.entries.live.WorldCupBean.WorldCupHeaderBean;
import com.valrilio.az.entries.live.WorldCupTopicBean;
import com.valrilio.az.entries.live.WorldCupTopicBean.Topic;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.BaseSectionedHFAdapter;
import com.valrilio.az.ui.adapters.NewsLayoutUtils;
import com.valrilio.az.ui.contollers.live.worldcup.WorldCupFragmentLifecycleObserve;
import com.valrilio.az.ui.contollers.live.worldcup.cell.WorldCupActivitiesCell;
import com.valrilio.az.ui.contollers.live.worldcup.cell.WorldCupBannerCell;
import com.valrilio.az.ui.contollers.live.worldcup.cell.WorldCupScheduleCell;
import com.valrilio.az.ui.contollers.live.worldcup.cell.WorldCupTopicCell;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewWithoutMovementMethod;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class WorldCupSectionAdapter extends BaseSectionedHFAdapter<WorldCupBean> {

	/**
	 * Section indexes used by every lookup below: 0 reads headerList and 1 reads dataList.
	 */
	public static final int SECTION_HEADER = 0;
	public static final int SECTION_DATA = 1;

	/**
	 * View types returned by getItemViewType and switched on in onCreateItemViewHolder and
	 * onBindViewHolder, so the three methods must agree on these values.
	 */
	public static final int TYPE_HEAD_LINE = 0;
	public static final int TYPE_SCHEDULE = 1;
	public static final int TYPE_ACTIVITIES = 2;
	public static final int TYPE_BANNER = 3;
	public static final int TYPE_TOPIC = 4;

	/**
	 * Robust redirect hook checked at the top of most methods; when PatchProxy reports
	 * isSupported, the redirected result is returned and the method body is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private final Activity activity;
	private final LayoutInflater inflater;
	private final OPRecordDao dao;
	private final int secondaryTextColor;
	private final int primaryTextColor;
	private final WorldCupFragmentLifecycleObserve lifecycleObserver;
	private final int accentColor;
	/**
	 * Keyed by an item's pinglun string; fetches comment counts through CommentFetcher and writes
	 * them into a TextView from bindNews.
	 */
	private final CachedDataLoader<String, String> loader;


	/**
	 * Section 1 items; refreshes replace them, and other loads append to them.
	 */
	private final List<Object> dataList = new ArrayList<>();
	/**
	 * Section 0 header cards, rebuilt from scratch on every refresh.
	 */
	private final List<Object> headerList = new ArrayList<>();
	/**
	 * Title text scale applied in bindNews; 1.0 until loadFontScale runs at the end of the
	 * constructor.
	 */
	private float fontScale = 1.0f;


	public WorldCupSectionAdapter(Activity activity, WorldCupFragmentLifecycleObserve lifecycleObserver) {
		this.activity = activity;
		this.lifecycleObserver = lifecycleObserver;
		this.inflater = LayoutInflater.from(activity);

		dao = new OPRecordDao(activity);
		secondaryTextColor = ThemeResolver.getThemeColor(activity, R.attr.text_color_999fac_73ffffff);
		primaryTextColor = ThemeResolver.getThemeColor(activity, R.attr.text_color_333333_d9ffffff);
		accentColor = ThemeResolver.getThemeColor(activity, R.attr.primary_color_f44236_ac3830);

		loader = new CachedDataLoader<>();
		loader.setFetcher(new CommentFetcher());

		// Runs last, so the first bind already sees the stored font size instead of the default
		// 1.0.
		loadFontScale();
	}

	/**
	 * True only for a VideoItemInfo whose model is exactly "scroll_topic"; any other object, null
	 * included, gives false.
	 */
	private boolean isScrollTopic(Object o) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 21657, new Class[]{Object.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		if ((o instanceof VideoItemInfo)) {
			return TextUtils.equals(((VideoItemInfo) o).model, "scroll_topic");
		}
		return false;
	}

	@Override
	public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 21660, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
		if (result.isSupported) {
			return (RecyclerView.ViewHolder) result.result;
		}
		// An unknown type falls through to the news row layout, and TYPE_HEAD_LINE reaches it the
		// same way.
		if (viewType == TYPE_SCHEDULE) {
			return new ScheduleViewHolder(inflater.inflate(R.layout.item_world_cup_type_schedule, parent, false));
		}
		if (viewType == TYPE_ACTIVITIES) {
			return new ActivitiesViewHolder(inflater.inflate(R.layout.item_world_cup_type_activities, parent, false));
		}
		if (viewType == TYPE_BANNER) {
			return new BannerViewHolder(inflater.inflate(R.layout.item_world_cup_type_banner, parent, false));
		}
		if (viewType == TYPE_TOPIC) {
			return new TopicViewHolder(inflater.inflate(R.layout.item_world_cup_type_topic, parent, false));
		}
		return new ViewHolder(inflater.inflate(R.layout.item_live_over, parent, false));
	}

	@Override
	public int getItemViewType(int section, int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(section), Integer.valueOf(position)}, this, changeQuickRedirect, false, 21656, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		Object object;
		// Any section other than 0 reads dataList, so the position must be in range for the list
		// chosen.
		if (section == SECTION_HEADER) {
			object = headerList.get(position);
		} else {
			object = dataList.get(position);
		}
		// Header cards carry their own type; notifyDataChanged passes the TYPE_ constants into the
		// make...Header calls that build them.
		if (object instanceof WorldCupHeaderBean) {
			return ((WorldCupHeaderBean) object).type;
		}
		// A scroll topic item in dataList gets the topic card, and every other object becomes a
		// news row.
		if (isScrollTopic(object)) {
			return TYPE_TOPIC;
		}
		return TYPE_HEAD_LINE;
	}

	@Override
	public int getSectionCount() {
		// Always two sections, even when one or both lists are empty; getItemCount then reports 0
		// rows for the empty one.
		return 2;
	}

	@Override
	public int getItemCount(int section) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(section)}, this, changeQuickRedirect, false, 21658, new Class[]{Integer.TYPE}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		if (section == SECTION_HEADER) {
			return headerList.size();
		}
		if (section == SECTION_DATA) {
			return dataList.size();
		}
		return 0;
	}

	/**
	 * Returns a HeadlineItem only for a VideoItemInfo in section 1. It returns null for section 0,
	 * for any other object, and for a position whose lookup throws, because the catch swallows the
	 * exception.
	 */
	public HeadlineItem getHeadlineItem(int section, int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(section), Integer.valueOf(position)}, this, changeQuickRedirect, false, 21659, new Class[]{Integer.TYPE, Integer.TYPE}, HeadlineItem.class);
		if (result.isSupported) {
			return (HeadlineItem) result.result;
		}
		if (section == SECTION_DATA) {
			try {
				Object object = dataList.get(position);
				if (object instanceof VideoItemInfo) {
					return HeadlineItem.toHeadlineItem((VideoItemInfo) object);
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	@Override
	public WorldCupBean getData() {
		return null;
	}

	/**
	 * 获取数据条目
	 */
	public List<Object> getDataList() {
		// Returns the live list, not a copy; changes made through it show up only after the
		// adapter is notified.
		return dataList;
	}

	public void loadFontScale() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21655, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// 18 is the fallback when "detail_int_news_fontsize" has never been stored; FontSizeUtils
		// turns the stored size into the scale used by bindNews.
		int fontSize = 18;
		fontScale = FontSizeUtils.toFontScale(LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", fontSize));
	}

	/**
	 * 清空评论加载器
	 */
	public void clearLoader() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21667, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Clears cached comment counts so later binds fetch them again; notifyDataChanged does the
		// same on every refresh.
		if (this.loader != null) {
			this.loader.clearAll();
		}
	}

	@Override
	public boolean isEmpty() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21670, new Class[0], Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// Empty only when both sections and the base adapter's head views are all empty.
		return CollectionUtils.isEmpty(dataList) && CollectionUtils.isEmpty(headerList) && getHeadSize() == 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int section, int position) {
		if (PatchProxy.proxy(new Object[]{viewHolder, Integer.valueOf(section), Integer.valueOf(position)}, this, changeQuickRedirect, false, 21661, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// The type is worked out again from the same object, so the casts below follow the same
		// class and model rules that chose the holder.
		int viewType = getItemViewType(section, position);
		Object data = null;
		if (section == SECTION_HEADER) {
			data = headerList.get(position);
		} else if (section == SECTION_DATA) {
			data = dataList.get(position);
		}
		// A section index other than 0 or 1 leaves data null and binds nothing.
		if (data != null) {
			if (viewType == TYPE_HEAD_LINE) {
				// Reached for every dataList item that is not a scroll topic, so those items must
				// be VideoItemInfo for this cast to hold.
				bindNews((VideoItemInfo) data, (ViewHolder) viewHolder);
			} else if (viewType == TYPE_SCHEDULE) {
				bindSchedule((WorldCupHeaderBean) data, (ScheduleViewHolder) viewHolder);
			} else if (viewType == TYPE_ACTIVITIES) {
				bindActivities((WorldCupHeaderBean) data, (ActivitiesViewHolder) viewHolder);
			} else if (viewType == TYPE_BANNER) {
				bindBanner((WorldCupHeaderBean) data, (BannerViewHolder) viewHolder);
			} else if (viewType == TYPE_TOPIC) {
				// Topic cards take a WorldCupTopicBean, so the raw VideoItemInfo is converted on
				// each bind.
				bindTopic(toTopicBean(data), (TopicViewHolder) viewHolder);
			}
		}
	}

	/**
	 * Copies the topic list, left cover and scroll interval from a scroll topic item into a new
	 * WorldCupTopicBean; the caller has already checked that the object is a VideoItemInfo.
	 */
	private WorldCupTopicBean toTopicBean(Object data) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21662, new Class[]{Object.class}, WorldCupTopicBean.class);
		if (result.isSupported) {
			return (WorldCupTopicBean) result.result;
		}
		final VideoItemInfo videoItemInfo = (VideoItemInfo) data;
		int scrollInterval = videoItemInfo.getScroll_interval();
		List<Topic> topics = videoItemInfo.getTopic_list();
		String leftCover = videoItemInfo.getLeft_cover();
		return new WorldCupTopicBean(topics, leftCover, scrollInterval);
	}

	/**
	 * Banner, activities and topic cards do their own rendering; these methods only pass the data
	 * to the cell.
	 */
	private void bindBanner(WorldCupHeaderBean data, final BannerViewHolder holder) {
		if (PatchProxy.proxy(new Object[]{data, holder}, this, changeQuickRedirect, false, 21663, new Class[]{WorldCupHeaderBean.class, BannerViewHolder.class}, Void.TYPE).isSupported) {
			return;
		}
		holder.bannerCell.setUp(data);
	}

	private void bindActivities(WorldCupHeaderBean data, final ActivitiesViewHolder holder) {
		if (PatchProxy.proxy(new Object[]{data, holder}, this, changeQuickRedirect, false, 21664, new Class[]{WorldCupHeaderBean.class, ActivitiesViewHolder.class}, Void.TYPE).isSupported) {
			return;
		}
		holder.activitiesCell.setUp(data);
	}

	private void bindSchedule(WorldCupHeaderBean data, final ScheduleViewHolder holder) {
		if (PatchProxy.proxy(new Object[]{data, holder}, this, changeQuickRedirect, false, 21665, new Class[]{WorldCupHeaderBean.class, ScheduleViewHolder.class}, Void.TYPE).isSupported) {
			return;
		}
		// After the data is set, the cell is handed to the lifecycle observer as its destroy
		// listener; with no observer this step is skipped.
		holder.scheduleCell.setUp(data);
		if (lifecycleObserver != null) {
			lifecycleObserver.setDestroyListener(holder.scheduleCell);
		}
	}

	private void bindTopic(WorldCupTopicBean data, final TopicViewHolder holder) {
		if (PatchProxy.proxy(new Object[]{data, holder}, this, changeQuickRedirect, false, 21666, new Class[]{WorldCupTopicBean.class, TopicViewHolder.class}, Void.TYPE).isSupported) {
			return;
		}
		holder.topicCell.setUp(data);
	}

	/**
	 * 绑定新闻条目数据
	 */
	private void bindNews(VideoItemInfo data, final ViewHolder viewHolder) {
		if (PatchProxy.proxy(new Object[]{data, viewHolder}, this, changeQuickRedirect, false, 21668, new Class[]{VideoItemInfo.class, ViewHolder.class}, Void.TYPE).isSupported) {
			return;
		}
		// A null item leaves the recycled row showing whatever it was last bound with.
		if (data == null) {
			return;
		}
		// Every row field below is read from the HeadlineItem built from the VideoItemInfo.
		HeadlineItem headlineItem = HeadlineItem.toHeadlineItem(data);
		viewHolder.titleView.setHtml(headlineItem.title);
		// Uses the scale held at bind time, so a new font size takes effect only after
		// loadFontScale runs and rows are rebound.
		viewHolder.titleView.setScaleTextSize(fontScale);
		viewHolder.titleView.setMaxLines(2);
		viewHolder.titleView.setEllipsize(TextUtils.TruncateAt.END);

		// Recomputes margins on every bind, because a recycled row may still carry the layout of
		// its previous item.
		NewsLayoutUtils.updateRightMargin(viewHolder.contentLayout, viewHolder.titleLayout, viewHolder.bottomInfoLayout);

		//
		// 评论数
		//
		if (!TextUtils.isEmpty(headlineItem.pinglun)) {
			viewHolder.commentCountText.setVisibility(View.VISIBLE);
			viewHolder.commentText.setVisibility(View.VISIBLE);
			// The count text is filled in by the loader callback, possibly after this method
			// returns; items with the same pinglun key share a cache entry until the loader is
			// cleared.
			loader.load(headlineItem.pinglun, new CachedDataLoader.TextViewCallback(viewHolder.commentCountText));
		} else {
			viewHolder.commentCountText.setVisibility(View.GONE);
			viewHolder.commentText.setVisibility(View.GONE);
		}

		// 用户头像
		if (!TextUtils.isEmpty(headlineItem.tag)) {
			viewHolder.userAvatarImage.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(headlineItem.media_user_avatar)) {
			viewHolder.userAvatarImage.setVisibility(View.VISIBLE);
			ImageLoader.loadImage(viewHolder.userAvatarImage.getContext(), viewHolder.userAvatarImage,
					headlineItem.media_user_avatar, ImageLoader.userIconSetting);
		} else {
			viewHolder.userAvatarImage.setVisibility(View.GONE);
		}

		// 名称
		if (!TextUtils.isEmpty(headlineItem.media_user_name)) {
			viewHolder.userNameText.setVisibility(View.VISIBLE);
			viewHolder.userNameText.setText(headlineItem.media_user_name);
		} else {
			viewHolder.userNameText.setVisibility(View.GONE);
		}

		// 发布时间
		viewHolder.createTimeText.setText(DateTimeUtils.formatRelativeTime(headlineItem.createtime));

		// 不显示关闭
		viewHolder.closeImage.setVisibility(View.GONE);

		//
		// 标签图标
		//
		if (TextUtils.isEmpty(headlineItem.icon)) {
			viewHolder.iconImage.setVisibility(View.GONE);
		} else {
			viewHolder.iconImage.setVisibility(View.VISIBLE);
			ImageLoader.loadImage(viewHolder.iconImage.getContext(), viewHolder.iconImage,
					headlineItem.icon, ImageLoader.defaultSetting, null, null);
		}


		// 视频集数（视频集数不为空，则显示为视频集数，否则判断视频时长）
		if (!TextUtils.isEmpty(headlineItem.video_number)) {
			viewHolder.durationText.setText(headlineItem.video_number);
			viewHolder.durationText.setVisibility(View.VISIBLE);
		} else if (!TextUtils.isEmpty(headlineItem.video_duration)) {
			viewHolder.durationText.setText(headlineItem.video_duration);
			viewHolder.durationText.setVisibility(View.VISIBLE);
		} else {
			viewHolder.durationText.setVisibility(View.GONE);
		}

		// 图片
		if (TextUtils.equals(headlineItem.getModel(), "news")) {
			if (!headlineItem.thumbnail.equals(viewHolder.pictureImage.getTag())) {
				ImageLoader.loadImage(viewHolder.pictureImage.getContext(), viewHolder.pictureImage,
						headlineItem.thumbnail, ImageLoader.getThemeSetting(), null, null);
				viewHolder.pictureImage.setTag(headlineItem.thumbnail);
			}
		} else if (TextUtils.equals(headlineItem.getModel(), "video")) {
			String picUrl = headlineItem.thumbnail;
			// Video rows use the gif URL when one is set and fall back to the thumbnail otherwise.
			if (headlineItem.videoItemInfo != null && !TextUtils.isEmpty(headlineItem.videoItemInfo.gif)) {
				picUrl = headlineItem.videoItemInfo.gif;
			}
			if (!picUrl.equals(viewHolder.pictureImage.getTag())) {
				ImageLoader.loadImage(viewHolder.pictureImage.getContext(), viewHolder.pictureImage,
						picUrl, ImageLoader.getThemeSetting(), null, null);
				// The tag is written after the load starts, so the next bind of this view compares
				// against this URL.
				viewHolder.pictureImage.setTag(picUrl);
			}
		} else {
			if (!headlineItem.thumbnail.equals(viewHolder.pictureImage.getTag())) {
				ImageLoader.loadImage(viewHolder.pictureImage.getContext(), viewHolder.pictureImage,
						headlineItem.thumbnail, ImageLoader.getThemeSetting(), null, null);
				viewHolder.pictureImage.setTag(headlineItem.thumbnail);
			}
		}

		// 底部分隔线可见
		viewHolder.lineView.setVisibility(View.VISIBLE);
	}

	/**
	 * The base adapter draws no section header or footer rows, so list positions map straight to
	 * headerList and dataList items.
	 */
	@Override
	public boolean isSectionHeaderVisible(int section) {
		return false;
	}

	@Override
	public boolean isSectionFooterVisible(int section) {
		return false;
	}

	@Override
	public String getSectionTitle(int section) {
		return null;
	}

	@Override
	public void notifyDataChanged(WorldCupBean data, boolean isRefresh) {
		if (PatchProxy.proxy(new Object[]{data, Byte.valueOf(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21669, new Class[]{WorldCupBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// A refresh clears both lists and the comment cache before rebuilding, so counts from the
		// old page are not reused.
		if (isRefresh) {
			dataList.clear();
			headerList.clear();
			loader.clearAll();
			if (data != null) {
				WorldCupHeaderBean headerBean = data.headerBean;
				if (headerBean != null) {
					// Each make...Header call may return null, and that card is then left out; the
					// order schedule, activities, banner sets their order on screen, so section 0
					// holds 0 to 3 cards.
					WorldCupHeaderBean headerBean1 = headerBean.makeHotScheduleHeader(TYPE_SCHEDULE);
					if (headerBean1 != null) {
						headerList.add(headerBean1);
					}
					WorldCupHeaderBean headerBean2 = headerBean.makeActivitiesHeader(TYPE_ACTIVITIES);
					if (headerBean2 != null) {
						headerList.add(headerBean2);
					}
					WorldCupHeaderBean headerBean3 = headerBean.makeBannerHeader(TYPE_BANNER);
					if (headerBean3 != null) {
						headerList.add(headerBean3);
					}
				}
			}
		}
		// Runs for refreshes and appends alike: after a refresh it holds the new page, and
		// otherwise it adds items after the existing ones. A null bean or empty list adds nothing,
		// but the adapter is still notified.
		if (data != null && !CollectionUtils.isEmpty(data.list)) {
			dataList.addAll(data.list);
		}
		notifyDataSetChangedHF();
	}


	/**
	 * Holds the topic cell from item_world_cup_type_topic so bindTopic can reach it without
	 * another lookup.
	 */
	public static class TopicViewHolder extends RecyclerView.ViewHolder {
		public static ChangeQuickRedirect changeQuickRedirect;
		private final WorldCupTopicCell topicCell;

		public TopicViewHolder(@NonNull View itemView) {
			super(itemView);
			topicCell = (WorldCupTopicCell) itemView.findViewById(R.id.topic_cell);
		}
	}


	/**
	 * Holds the banner cell from item_world_cup_type_banner for bindBanner.
	 */
	public static class BannerViewHolder extends RecyclerView.ViewHolder {
		public static ChangeQuickRedirect changeQuickRedirect;
		private final WorldCupBannerCell bannerCell;

		public BannerViewHolder(@NonNull View itemView) {
			super(itemView);
			bannerCell = (WorldCupBannerCell) itemView.findViewById(R.id.banner_cell);
		}
	}

	/**
	 * Holds the activities cell from item_world_cup_type_activities for bindActivities.
	 */
	public static class ActivitiesViewHolder extends RecyclerView.ViewHolder {
		public static ChangeQuickRedirect changeQuickRedirect;
		private final WorldCupActivitiesCell activitiesCell;

		public ActivitiesViewHolder(@NonNull View itemView) {
			super(itemView);
			activitiesCell = (WorldCupActivitiesCell) itemView.findViewById(R.id.activities_cell);
		}
	}

	/**
	 * Holds the schedule cell from item_world_cup_type_schedule; bindSchedule also hands this cell
	 * to the lifecycle observer.
	 */
	public static class ScheduleViewHolder extends RecyclerView.ViewHolder {
		public static ChangeQuickRedirect changeQuickRedirect;
		private final WorldCupScheduleCell scheduleCell;

		public ScheduleViewHolder(@NonNull View itemView) {
			super(itemView);
			scheduleCell = (WorldCupScheduleCell) itemView.findViewById(R.id.schedule_cell);
		}


	}

	/**
	 * Caches the views of the item_live_over news row once per holder, so bindNews sets fields
	 * directly on each rebind.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public final ImageView pictureImage;
		public final ImageView playImage;
		public final ScaleHtmlViewWithoutMovementMethod titleView;
		public final TextView tipText;
		public final ImageView playingImage;
		public final ImageView iconImage;
		public final TextView durationText;
		public final ImageView closeImage;
		public final TextView commentCountText;
		public final TextView commentText;
		public final TextView createTimeText;
		public final ViewGroup contentLayout;
		public final ViewGroup titleLayout;
		public final ViewGroup bottomInfoLayout;
		public final ImageView userAvatarImage;
		public final TextView userNameText;
		public final View lineView;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			pictureImage = (ImageView) itemView.findViewById(R.id.item_news_picture_imageview);
			playImage = (ImageView) itemView.findViewById(R.id.item_news_play_imageview);
			titleView = (ScaleHtmlViewWithoutMovementMethod) itemView.findViewById(R.id.item_news_title_textview);
			tipText = (TextView) itemView.findViewById(R.id.item_news_tip_tv);
			playingImage = (ImageView) itemView.findViewById(R.id.iv_item_news_playing);
			iconImage = (ImageView) itemView.findViewById(R.id.item_news_icon_iv);
			durationText = (TextView) itemView.findViewById(R.id.tv_video_duration);
			closeImage = (ImageView) itemView.findViewById(R.id.iv_close);
			commentCountText = (TextView) itemView.findViewById(R.id.item_news_plnum_textView);
			commentText = (TextView) itemView.findViewById(R.id.item_news_pl_textView);
			createTimeText = (TextView) itemView.findViewById(R.id.item_news_createtime_TextView);
			bottomInfoLayout = (ViewGroup) itemView.findViewById(R.id.layout_news_bottom_info);
			contentLayout = (ViewGroup) itemView.findViewById(R.id.layout_content);
			titleLayout = (ViewGroup) itemView.findViewById(R.id.flayout_news_title);
			userNameText = (TextView) itemView.findViewById(R.id.item_media_user_name);
			userAvatarImage = (ImageView) itemView.findViewById(R.id.item_media_user_avatar);
			lineView = itemView.findViewById(R.id.item_news_line);
		}
	}
}
