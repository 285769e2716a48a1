/*
 * Picks headline items for the match list from three caller-supplied item lists and from lists
 * obtained from HeadlineCache. It records each URL it hands out in the "live_import"
 * SharedPreferences, so the same URL is not picked again until its record expires. getTopList
 * fills the video slots, and getRecommendList fills displayCount minus the size of the last top
 * result. getHistoryList and getPendingList draw from the primary list, and the getters read state
 * set by setItems, setDisplayCount and refreshSlotChances. insertAtPositions and insertFixedItems
 * then splice the chosen items into a display list.
 */
package com.valrilio.az.biz.net.data.headline;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.live2.MatchListDataSource2;
import com.valrilio.az.entries.config.SVideo;
import com.valrilio.az.entries.live.HeadlineItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.app.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reached through the eagerly created INSTANCE; the constructor calls App.getContext(), so that
 * context must be available when the class is first loaded.
 */
public class HeadlineCache2 implements HeadlineSource{
	
	private static HeadlineCache2 INSTANCE = new HeadlineCache2();
	
	public static HeadlineCache2 getInstance() {
		return INSTANCE;
	}
	
	public static int defaultSectionCount = 2;
	
	/**
	 * True when the default count is at least 3; because of the fallback to 5, this also holds
	 * whenever the config value is zero or negative.
	 */
	public static boolean hasEnoughSlots() {
		return getHeadlineDefaultNum() >= 3;
	}
	
	public static int getHeadlineDefaultNum() {
		int num = ConfigManager.getConfig().all_sections.match_sections.labels.headline_default_num;
		// Non-positive config values fall back to 5, e.g. 0 gives 5, -2 gives 5, and 4 stays 4.
		if (num <= 0) {
			num = 5;
		}
		return num;
	}

	/**
	 * Main list: walked from the start by getHistoryList and getPendingList, and scanned backwards
	 * as the last fallback in getTopList and getRecommendList.
	 */
	private List<MatchItem> primaryItems = new ArrayList<>();//主要列表数据
	/**
	 * First source tried by fetchRecommended for the video slots.
	 */
	private List<MatchItem> secondaryItems = new ArrayList<>();//次要列表数据
	/**
	 * First source tried by fetchHeadlines for the recommend list.
	 */
	private List<MatchItem> tertiaryItems = new ArrayList<>();//其他数据
    
    /**
     * Set by refreshSlotChances; each true flag adds one to getSlotCount and also steers
     * sortBySlot away from a disabled position.
     */
    private boolean hasVideoSlot1;//false
    private boolean hasVideoSlot2;//false
    
    /**
     * Target size for the recommend, history and pending lists.
     */
    private int displayCount;//展示个数
    
    /**
     * Incremented by checkAndRecord each time a new key is recorded with countFail true, which
     * isItemCached passes.
     */
    private int insertedCount = 0;
    
    /**
     * The last results of getRecommendList, getTopList and getPendingList; the first two are
     * reused to top up a short result on the next call.
     */
    private List<HeadlineItem> cachedHeadlines = new ArrayList<>();
    
    private List<HeadlineItem> cachedSectionHeadlines = new ArrayList<>();
    
    private List<HeadlineItem> cachedSelectedHeadlines = new ArrayList<>();
    
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    
    /**
     * One day in seconds, the default lifetime of a recorded key, compared against server time
     * divided by 1000.
     */
    public static final Long EXPIRE_SECONDS = 86400L;//key有效时间
    
    public HeadlineCache2() {
    	prefs = App.getContext().getSharedPreferences("live_import", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Drops day-old records on creation so their URLs become eligible again.
        purgeExpiredPrefs();
    }
    
    /**
     * 根据时间，判断是否要遗忘记录
     */
    public void purgeExpiredPrefs() {
    	// Only Long values are treated as timestamps; e.g. a key stored at 1000 with server time
    	// 87401 is removed because 1000 + 86400 < 87401. Any exception ends the purge silently.
    	try {
    		 if (prefs != null && prefsEditor != null) {
    	            Map<String,?> keys = prefs.getAll();
    	            if(keys != null){
    	                boolean hasRemove = false;
    	                for(String key : keys.keySet()) {
    	                    if (keys.get(key) instanceof Long) {
    	                        long point = (Long) keys.get(key);
    	                        long nowTime = ConfigManager.getServerTime() / 1000;
    	                        if (point + EXPIRE_SECONDS < nowTime) {
    	                            hasRemove = true;
    	                            prefsEditor.remove(key);
    	                        }
    	                    }
    	                }
    	                // Commits once for all removals, and not at all when nothing expired.
    	                if (hasRemove) {
    	                    prefsEditor.commit();
    	                }
    	            }
    	      }
    	} catch (Exception e) {}
    }
    
    public int getInsertedCount(){
        return insertedCount;
    }
    public int getSlotCount(){
        // Yields 0, 1 or 2, the number of video slots getTopList tries to fill.
        int slots = 0;
        if(hasVideoSlot1){
            slots += 1;
        }
        if(hasVideoSlot2){
            slots += 1;
        }
        return slots;
    }
    
    /**
     * 获取全部记录
     * @return
     */
    public Map<String, ?> getAllPrefs() {
        if (prefs != null) {
            return prefs.getAll();
        }
        return new HashMap<String, Object>();
    }
    
    public void setInsertedCount(int count) {
        insertedCount = count;
    }
    
    public void setDisplayCount(int count){
        displayCount = count;
    }
    
    /**
     * 设置三组列表数据
     */
    public void setItems(List<MatchItem> primary, List<MatchItem> secondary, List<MatchItem> tertiary) {
        primaryItems = primary;
        secondaryItems = secondary;
        tertiaryItems = tertiary;
    }
    
    /**
     * 刷新两个精彩段的展示机会
     */
    public void refreshSlotChances() {
    	SVideo.SHeadline headINFO = ConfigManager.getConfig().s_video.headline;
    	// Chances are percentages that default to 100 when unparsable; rd ranges from 0 to 99, so
    	// 100 enables a slot on every call, 0 never does, and 30 enables it when rd is 0 to 29.
    	int video_s1_chance = ParseUtils.parseIntOrDefault(headINFO.video_s1_chance, 100);
        int video_s2_chance = ParseUtils.parseIntOrDefault(headINFO.video_s2_chance, 100);
        int rd1 = (int) (Math.random()*100);
        int rd2 = (int) (Math.random()*100);
        hasVideoSlot1 = (rd1 < video_s1_chance);
        hasVideoSlot2 = (rd2 < video_s2_chance);
    }
    
    /**
     * Slots taken by the last getTopList result are subtracted, so getTopList should run first;
     * e.g. displayCount 5 with 2 section items leaves 3.
     */
    @Override
	public List<HeadlineItem> getRecommendList() {
    	int maxSize = displayCount - getCachedCount();
    	List<HeadlineItem> recommendList = fetchHeadlines(maxSize);
    	// Topping up is skipped when the fetch already filled maxSize, and also when maxSize is
    	// negative.
    	if(recommendList.size() != maxSize && maxSize >= 0){
    		// The previous recommend result is reused first, keeping only items that pass the
    		// label filter and whose URLs are not already in the list.
    		if (cachedHeadlines!= null && !cachedHeadlines.isEmpty()) {
    			Iterator<HeadlineItem> iterator = cachedHeadlines.iterator();
    			while (iterator.hasNext()) {
					HeadlineItem headlineItem = iterator.next();
    				if (MatchListDataSource2.matchesBlackFilter(headlineItem.label) && !containsUrl(recommendList,headlineItem.url)) {
    					recommendList.add(headlineItem);
					}
    				if (recommendList.size() == maxSize) {
    					cachedHeadlines = recommendList;
    					return recommendList;
    				}
				}
    		}
    		
    		// Then items are taken from the end of primaryItems, excluding forever_show items and
    		// items whose model is "video".
    		if (primaryItems != null && primaryItems.size() > 0) {
    			for (int i = primaryItems.size() - 1; i >= 0; i--) {
					MatchItem item = primaryItems.get(i);
	                if(item instanceof HeadlineItem){
	                    HeadlineItem headlineItem = (HeadlineItem)item;
	                    if(MatchListDataSource2.matchesBlackFilter(headlineItem.label) &&
	                    		!headlineItem.forever_show &&
	                            !TextUtils.equals(headlineItem.videoItemInfo.model,"video") &&
	                            !containsUrl(recommendList,headlineItem.url) ){
	                    	recommendList.add(headlineItem);
	                    }
	                    if(recommendList.size() == maxSize) {
	                    	cachedHeadlines = recommendList;
	                        return recommendList;
	                    }
	                }
				}
    		}
    	}
        // A short list is still cached and returned.
        cachedHeadlines = recommendList;
        return recommendList;
    }

	/**
	 * Sources are tried in order: fetchRecommended, then fetchHeadlines, then the previous section
	 * result, then video items from the end of primaryItems. With zero slots, an empty list is
	 * returned at once.
	 */
	@Override
	public List<HeadlineItem> getTopList() {
		List<HeadlineItem> topList = fetchRecommended(getSlotCount());
        if(topList.size() == getSlotCount()) {
        	cachedSectionHeadlines = topList;
            return topList;
        }

        int count = getSlotCount() - topList.size();
        List<HeadlineItem> recommendList = fetchHeadlines(count);
        // Fallback items go to the front, ahead of the recommended ones.
        topList.addAll(0, recommendList);
        if(topList.size() == getSlotCount()){
        	cachedSectionHeadlines = topList;
            return topList;
        }
        // Previous section items fill the remaining gaps, and only when this fills the list is it
        // sorted by ascending show_position.
        if (cachedSectionHeadlines != null && !cachedSectionHeadlines.isEmpty()) {
        	Iterator<HeadlineItem> iterator = cachedSectionHeadlines.iterator();
        	
        	while (iterator.hasNext()) {
				HeadlineItem headlineItem = iterator.next();
				if(MatchListDataSource2.matchesBlackFilter(headlineItem.label) && !containsUrl(topList,headlineItem.url)){
                    topList.add(0,headlineItem);
                }
				
				if(topList.size() == getSlotCount()){
					Collections.sort(topList, new Comparator<HeadlineItem>() {

						@Override
						public int compare(HeadlineItem o1, HeadlineItem o2) {
							if (o1.videoItemInfo != null && o2.videoItemInfo != null) {
								return o1.videoItemInfo.show_position - o2.videoItemInfo.show_position;
							}
							return 0;
						}
					});
					cachedSectionHeadlines = topList;
					return topList;
				}
				
			}
        }
        
        // Last fallback takes only items whose model is "video", the opposite of the filter in
        // getRecommendList.
        if(primaryItems != null && primaryItems.size() > 0){
            for(int a = primaryItems.size()-1; a>=0; a--) {
                MatchItem item = primaryItems.get(a);
                if(item instanceof HeadlineItem){
                    HeadlineItem headlineItem = (HeadlineItem)item;
                    if(MatchListDataSource2.matchesBlackFilter(headlineItem.label) &&
                            !headlineItem.forever_show &&
                            TextUtils.equals(headlineItem.videoItemInfo.model, "video") &&
                            !containsUrl(topList,headlineItem.url)
                    ) {
                        topList.add(0, headlineItem);
                    }
                    if(topList.size() == getSlotCount()) {
                    	cachedSectionHeadlines = topList;
                        return topList;
                    }
                }
            }
        }
        // May come back shorter than getSlotCount.
        cachedSectionHeadlines = topList;
        return topList;
	}
	
	@Override
	public List<HeadlineItem> getHistoryList() {
		if(primaryItems == null || primaryItems.size() == 0){
            return new ArrayList<>();
        }
		List<HeadlineItem> historyList = new ArrayList<>();
		// The first pass takes leading HeadlineItems from the start, stopping at the first
		// non-headline item or at displayCount. isItemCached records each URL it checks, so an
		// item is taken only the first time it is seen within its expiry.
		for(int i=0;i<primaryItems.size();i++) {
            MatchItem item = primaryItems.get(i);
            if(historyList.size() == displayCount)
                break;
            if(item instanceof HeadlineItem){
                HeadlineItem headlineItem = (HeadlineItem)item;
                if(!headlineItem.forever_show &&
                	!isItemCached(headlineItem)) {
                    historyList.add(headlineItem);
                }
            } else {
            	break;
            }
        }
		
		// The second pass tops up from the end, ignores the seen-record but skips URLs already in
		// the list; unlike the first pass, it applies the label filter.
		int remainCount = displayCount - historyList.size();
		if(remainCount > 0){
            for(int i = primaryItems.size()-1; i>= 0; i--){
                MatchItem item = primaryItems.get(i);
                if(item instanceof HeadlineItem){
                    HeadlineItem headlineItem = (HeadlineItem)item;
                    if(MatchListDataSource2.matchesBlackFilter(headlineItem.label) &&
                    		!headlineItem.forever_show &&
                    		!containsUrl(historyList, headlineItem.url)) {
                    	historyList.add(headlineItem);
                    }
                    if(historyList.size() == displayCount) {
                        return historyList;
                    }
                }
            }
        }
		return historyList;
	}
	
	/**
	 * Uses the same two passes as getHistoryList, but a negative displayCount yields an empty
	 * list, the second pass has no label filter, and the result is kept in
	 * cachedSelectedHeadlines.
	 */
	@Override
	public List<HeadlineItem> getPendingList() {
		if(primaryItems == null || primaryItems.size() == 0 || displayCount < 0){
            return new ArrayList<>();
        }
		List<HeadlineItem> pendingList = new ArrayList<>();
		for(int i=0;i<primaryItems.size();i++) {
            MatchItem item = primaryItems.get(i);
            if(pendingList.size() == displayCount)
                break;
            if(item instanceof HeadlineItem){
                HeadlineItem headlineItem = (HeadlineItem)item;
                if(!headlineItem.forever_show && !isItemCached(headlineItem)) {
                	pendingList.add(headlineItem);
                }
            } else {
            	break;
            }
        }
		int remainCount = displayCount - pendingList.size();
		if(remainCount > 0){
            for(int i = primaryItems.size()-1; i>= 0; i--){
                MatchItem item = primaryItems.get(i);
                if(item instanceof HeadlineItem){
                    HeadlineItem headlineItem = (HeadlineItem)item;
                    if(!headlineItem.forever_show && !containsUrl(pendingList,headlineItem.url)) {
                    	pendingList.add(headlineItem);
                    }
                    if(pendingList.size() == displayCount) {
                    	cachedSelectedHeadlines = pendingList;
                        return pendingList;
                    }
                }
            }
        }
		cachedSelectedHeadlines = pendingList;
		return pendingList;
	}
	
	/**
	 * Emptying these lists stops the next calls from topping up from old results and drops
	 * getCachedCount to 0.
	 */
	public void clearCaches() {
		cachedHeadlines.clear();
		cachedSectionHeadlines.clear();
		cachedSelectedHeadlines.clear();
	}
	
	public void clearPending() {
		cachedSelectedHeadlines.clear();
	}
	
	/**
	 * Builds up to maxSize items: unseen tertiary items first, then disorder-list entries that
	 * pass the label filter, have an expire_time later than now in seconds, and are unseen.
	 */
	public List<HeadlineItem> fetchHeadlines(int maxSize) {
    	if(maxSize <= 0){
            return new ArrayList<>();
        }
    	List<HeadlineItem> recommendList = new ArrayList<>();
    	try {
    		for (int i=0;i<tertiaryItems.size();i++) {
    			MatchItem item = tertiaryItems.get(i);
    			
    			if (item instanceof HeadlineItem) {
    				HeadlineItem headlineItem = (HeadlineItem)item;
	    			if(!isItemCached(headlineItem)) {
	    				recommendList.add(headlineItem);
	    			}
    			}
    			
    			if (recommendList.size() == maxSize) {
	    			return recommendList;
	    		}
    		}
    		long nowTime = ConfigManager.getServerTime() / 1000;
    		List<HeadlineItem> disorder_list = HeadlineCache.getInstance().nextDisorderList();
    		if(disorder_list != null) {
    			for (int i=0;i<disorder_list.size();i++) {
    				HeadlineItem item = disorder_list.get(i);
    				if(recommendList.size() < maxSize && 
    						MatchListDataSource2.matchesBlackFilter(item.label)) {
                        if (item.videoItemInfo.expire_time > nowTime && !isItemCached(item)) {
							recommendList.add(item);
						}
    					if (recommendList.size() == maxSize) {
							break;
						}
    				} else {
    					// Entries skipped because the list is full or the label filter fails have
    					// their cache_id passed to addDisorderId; expired or already seen entries
    					// do not.
    					HeadlineCache.getInstance().addDisorderId(item.videoItemInfo.cache_id);
    				}
    			}
    		}
    		
    	} catch (Exception e) {
    		// The error is printed and the items gathered so far are returned.
    		e.printStackTrace();
    	}
    	
    	return recommendList;
	}
	
	/**
	 * Works like fetchHeadlines but for the video slots. An item whose show_position is already
	 * taken in the list is skipped, and order-list items are marked isRecommendVideo. The list
	 * goes through sortBySlot only when it reaches maxSize.
	 */
	public List<HeadlineItem> fetchRecommended(int maxSize) {
        if(displayCount < 0 || maxSize == 0){
            return new ArrayList<>();
        }
        List<HeadlineItem> topList = new ArrayList<>();
        try {
        	for (int i=0;i<secondaryItems.size();i++) {
        		MatchItem item = secondaryItems.get(i);
        	
	        	if(item instanceof HeadlineItem){
	                HeadlineItem headlineItem = (HeadlineItem)item;
	                // containsPosition is checked first, so isItemCached does not record an item
	                // that is rejected for its position.
	                if (!containsPosition(topList, headlineItem) && !isItemCached(headlineItem)) {
						topList.add(headlineItem);
					}
	            }
	        	
	        	if (topList.size() == maxSize) {
					return sortBySlot(topList);
				}	        	
        	}
        	
        	long nowTime = ConfigManager.getServerTime() / 1000;
        	List<HeadlineItem> orderList = HeadlineCache.getInstance().nextOrderList();
        	if (orderList != null) {
        		for (int i=0;i<orderList.size();i++) {
        			HeadlineItem item = orderList.get(i);
        			if(topList.size() < maxSize && 
        					MatchListDataSource2.matchesBlackFilter(item.label) &&
        					!containsPosition(topList, item)) {
        				if (item.videoItemInfo.expire_time > nowTime && !isItemCached(item)) {
        					item.isRecommendVideo = true;
							topList.add(item);
							if (topList.size() == maxSize) {
								return sortBySlot(topList);
							}
						}
        			} else {
					HeadlineCache.getInstance().addOrderId(item.videoItemInfo.cache_id);
				}
        		}
        	}
        } catch (Exception e) {
        	e.printStackTrace();
        } 
        
        return topList;
    }
	
	/**
     * 列表相同位置去重
     * @param list
     * @param item
     * @return
     */
    public boolean containsPosition(List<HeadlineItem> list,HeadlineItem item) {
    	// A show_position of -1 or lower means unplaced and never clashes, and a null
    	// videoItemInfo never clashes either.
    	for(HeadlineItem temp:list){
            if(temp.videoItemInfo != null && item.videoItemInfo != null
                    && temp.videoItemInfo.show_position > -1 && 
                    item.videoItemInfo.show_position > -1 
                    && temp.videoItemInfo.show_position == item.videoItemInfo.show_position){
                return true;
            }
        }
    	return false;
    }
    
    /**
     * 对手动推荐位进行二次排序
     * @param list
     * @return
     */
    private List<HeadlineItem> sortBySlot(List<HeadlineItem> list) {
    	// Rewrites show_position in place, then sorts ascending. With one item, -1 becomes 4; then
    	// 2 moves to 4 if slot 1 is off, otherwise 4 moves to 2 if slot 2 is off. With two items,
    	// a lone isRecommendVideo item gets 4 and the other gets 2. Otherwise two unplaced items
    	// get 2 and 4 in list order, and one unplaced item takes 2 if the other holds 4, or 4
    	// otherwise. Other sizes are only sorted.
    	if (list.size() == 1) {
			HeadlineItem item = list.get(0);
			if (item.videoItemInfo.show_position == -1) {
				item.videoItemInfo.show_position = 4;
			}
			
			if (!hasVideoSlot1 && item.videoItemInfo.show_position == 2) {
				item.videoItemInfo.show_position = 4;
			} else if (!hasVideoSlot2 && item.videoItemInfo.show_position == 4){
				item.videoItemInfo.show_position = 2;
			}
			
		} else if (list.size() == 2) {
			int p1 = list.get(0).videoItemInfo.show_position;
			int p2 = list.get(1).videoItemInfo.show_position;
			HeadlineItem item1 = list.get(0);
			HeadlineItem item2 = list.get(1);
			if (item1.isRecommendVideo && !item2.isRecommendVideo) {
				item1.videoItemInfo.show_position = 4;
				item2.videoItemInfo.show_position = 2;
			} else if (!item1.isRecommendVideo && item2.isRecommendVideo) {
				item1.videoItemInfo.show_position = 2;
				item2.videoItemInfo.show_position = 4;
			} else {
				if (p1 == -1 && p2 == -1) {
					item1.videoItemInfo.show_position = 2;
					item2.videoItemInfo.show_position = 4;
				} else if(p1 > -1 && p2 == -1) {
					if (p1 == 4) {
						item2.videoItemInfo.show_position = 2;
					} else {
						item2.videoItemInfo.show_position = 4;
					}
				} else if(p1 == -1 && p2 > -1) {
					if (p2 == 4) {
						item1.videoItemInfo.show_position = 2;
					} else {
						item1.videoItemInfo.show_position = 4;
					}
				} 
			}
		}
    	Collections.sort(list, new CompareVideos());
		return list;
    }
	
	public boolean containsUrl(List<HeadlineItem> list,String url) {
    	if (list ==null || list.isEmpty()) {
			return false;
		}
    	for(HeadlineItem temp : list) {
            // TextUtils.equals treats two null URLs as equal, so an item without a URL matches any
            // other item without one.
            if(TextUtils.equals(temp.url,url)) {
                return true;
            }
        }
		return false;
    }
	
	/**
	 * Orders items by ascending show_position; items with no videoItemInfo compare equal and keep
	 * their order under the stable sort.
	 */
	class CompareVideos implements Comparator<HeadlineItem> {
		@Override
		public int compare(HeadlineItem o1, HeadlineItem o2) {
			if (o1.videoItemInfo != null && o2.videoItemInfo != null) {
				return o1.videoItemInfo.show_position - o2.videoItemInfo.show_position;
			}
			return 0;
		}
	}
	
	/**
	 * Size of the last getTopList result, which getRecommendList subtracts.
	 */
	public int getCachedCount() {
		return cachedSectionHeadlines != null ? cachedSectionHeadlines.size() : 0;
	}
	
	
	/**
	 * Inserts each item at its show_position when 0 <= pos < size, otherwise appends it; items
	 * without videoItemInfo are left out. Inserts happen one after another, so ascending input
	 * lands at its own indices: with 10 items, inserting at 2 and then at 4 gives final indices 2
	 * and 4. The given list is modified and returned.
	 */
	public ArrayList<MatchItem> insertAtPositions(ArrayList<MatchItem> items, List<HeadlineItem> insertingItems) {
        if(insertingItems != null && insertingItems.size() > 0) {
            for (HeadlineItem it : insertingItems) {
            	if (it.videoItemInfo != null) {
            		int pos = it.videoItemInfo.show_position;
                	if (pos < items.size() && pos > -1) {
                        items.add(pos,it);
                    } else {
                        items.add(it);
                    }
				}
            }
        }
        return items;
    }

	/**
	 * Splices items in the same way but by fixed_position; a position at or beyond the current
	 * size appends.
	 */
	public ArrayList<MatchItem> insertFixedItems(ArrayList<MatchItem> items,List<HeadlineItem> insertingItems) {
        if (insertingItems != null && insertingItems.size() > 0) {
            for (MatchItem it : insertingItems) {
                if (it instanceof HeadlineItem) {
                    HeadlineItem info = (HeadlineItem)it;
                    int pos = info.fixed_position;
                    if (pos < items.size()) {
                        items.add(pos,info);
                    } else {
                        items.add(info);
                    }
                }
            }
        }
        return items;
    }
	
	/**
     * 保存数据
     * @param items
     * @param key
     */
    public void saveItems(List<MatchItem> items, String key) {
    	// Delegates to HeadlineCache.reportExposure with the given key.
    	HeadlineCache.getInstance().reportExposure(items, key);
    }
    
	/**
     * 检查本地是否已经有记录
     * @param item
     * @return
     */
    public boolean isItemCached(HeadlineItem item) {
        // Not a pure check: through checkAndRecord, an unseen URL is recorded with the current
        // time and counted in insertedCount, and false is returned. Later calls return true until
        // the record expires by client_expire_time.
        if (item !=null && item.videoItemInfo != null) {
            return checkAndRecord(item.url,
                    true,
                    item.videoItemInfo.client_expire_time);
        }
        return false;
    }
    
    /**
     * 存储一条记录
     * @param key
     * @param countFail
     * @param customExpire
     * @return
     */
    public boolean checkAndRecord(String key, boolean countFail, String customExpire) {
        // An existing record is dropped first if expired, so the key is recorded again below; e.g.
        // stored at 1000 with customExpire "600" and now 1700 gives 1600 < 1700, so it is
        // re-recorded and false is returned. Without prefs, false is returned, so everything
        // counts as unseen.
        if(prefs != null && prefsEditor != null) {
        	if(prefs.contains(key)) {
                long point = prefs.getLong(key, 0L);
                removeIfExpired(point, key, customExpire);
            }
            if(!prefs.contains(key)) {
                if(countFail) {
                    insertedCount++;
                }
                long nowTime = ConfigManager.getServerTime() / 1000;
                // Stores server time in seconds, the unit that purgeExpiredPrefs and
                // removeIfExpired compare against.
                prefsEditor.putLong(key, nowTime);
                prefsEditor.commit();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 检查是否存在记录
     * @param key
     * @return
     */
    public boolean isCached(String key){
        // Read-only counterpart of checkAndRecord: no expiry check and nothing recorded.
        if(prefs != null && prefsEditor != null) {
            return prefs.contains(key);
        }
        return false;
    }

    /**
     * 移除过期的key
     * @param point
     * @param key
     * @param customExpire
     */
    public void removeIfExpired(long point,String key,String customExpire) {
    	if(prefs != null && prefsEditor != null) {
	    	long expire = EXPIRE_SECONDS;
	        // A customExpire that fails to parse keeps the one-day default.
	        if(!TextUtils.isEmpty(customExpire)){
	            try{
	                expire = Long.parseLong(customExpire);
	            } catch(NumberFormatException e){
	                e.printStackTrace();
	            }
	        }
	        long nowTime = ConfigManager.getServerTime() / 1000;
	        if(point + expire < nowTime) {
	            prefsEditor.remove(key).commit();
	        }
    	}
    }
}
