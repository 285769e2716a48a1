/*
 * Loads further replies under a comment shown in a RecyclerView, merges them into it, and keeps an
 * expand control in view. loadMoreChildren moves the comment's expandable bean through load
 * states: 0 before a load and after a failed or cancelled one, 1 while loading, and 2 after
 * success. It posts the comment id and optional filename, removes blocked entries from the
 * response using the blacklist DAO, merges the new replies after the ones already held, and
 * reports through LoadCallback. The returned DisposableCancellable holds the subscription, which
 * is also bound to the RecyclerView through RxUtils.autoDispose.
 */
package com.valrilio.az.ui.adapters;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.biz.net.api.discuss.DiscussApi;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussChildExpandableBean;
import com.valrilio.az.entries.detail.DiscussDetailDto;
import com.valrilio.az.ui.contollers.detail.view.ExpandableDiscussBeanView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.client.convert.json.JsonCallback;
import com.valrilio.az.utils.http.request.signed.PostRequest;

import java.util.Iterator;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 处理评论更多的加载逻辑。
 */
public class DiscussListHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int TYPE_DISCUSS = 0;
    private static final int TYPE_DISCUSS_CHILD_HEADER = 1;
    private static final int TYPE_DISCUSS_CHILD = 2;

    @NonNull
    private final BlacklistDao discussDao;
    @NonNull
    private final RecyclerView recyclerView;

    /**
     * Top offset of 60 dp, converted to pixels once at construction; the expand view is kept at or
     * below it.
     */
    private final int offsetPx;

    DiscussListHelper(@NonNull BlacklistDao discussDao,
                      @NonNull RecyclerView recyclerView) {
        this.discussDao = discussDao;
        this.recyclerView = recyclerView;
        offsetPx = ScreenUtils2.dpToPx(App.getContext(), 60);
    }

    /**
     * 视图滚出列表顶部偏移区域时，将其滚动回偏移位置
     */
    public void keepExpandViewVisible(ExpandableDiscussBeanView expandButton) {
        if (PatchProxy.proxy(new Object[]{expandButton}, this, changeQuickRedirect, false, 3416, new Class[]{ExpandableDiscussBeanView.class}, void.class).isSupported) {
            return;
        }

        // Only LinearLayoutManager offers the offset scroll used here; other layout managers leave
        // the list untouched.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            int[] xyPosition = new int[2];
            int[] recyclerViewXY = new int[2];
            expandButton.getLocationOnScreen(xyPosition);
            recyclerView.getLocationOnScreen(recyclerViewXY);
            // A negative offset means the view's top is above the line offsetPx below the list's
            // top. For example, a list at y=200 with offsetPx=180 and a view at y=300 gives 300 -
            // 380 = -80, so the list scrolls.
            int offset = xyPosition[1] - (recyclerViewXY[1] + offsetPx);
            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(expandButton);
            // -1 when the view has no holder, which skips the scroll.
            int position = childViewHolder != null ? childViewHolder.getAbsoluteAdapterPosition() : -1;
            if (offset < 0 && position >= 0) {
                // Places the item's top offsetPx below the list's top edge.
                llm.scrollToPositionWithOffset(position, offsetPx);
            }
        }
    }

    /**
     * 加载更多子评论
     */
    public Cancellable loadMoreChildren(final DiscussBean discussBean, LoadCallback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{discussBean, callback}, this, changeQuickRedirect, false, 3417, new Class[]{DiscussBean.class, LoadCallback.class}, Cancellable.class);
        if (proxyResult.isSupported) {
            return (Cancellable) proxyResult.result;
        }

		// A null comment, expandable bean or callback returns null without calling back.
		if (discussBean != null && discussBean.expandableBean != null && callback != null) {
	        final DiscussChildExpandableBean expandableBean = discussBean.expandableBean;
	        int childCount = discussBean.children != null ? discussBean.children.size() : 0;
	        // A request is made only when idle and the server's reply_count exceeds the replies
	        // held. For example, reply_count 12 with 3 children loads; a loading or loaded
	        // comment, or one that already holds all its replies, gets onSuccess at once and a
	        // null return.
	        if (expandableBean.loadDetailStatus == 0 && discussBean.reply_count > childCount) {
	            // Set before the request, so repeat calls during loading fall to the immediate
	            // onSuccess branch.
	            expandableBean.loadDetailStatus = 1;
	            // 调用子评论详情接口
				String filename = discussBean.filename;
	            String id = discussBean.id;
	            // Cancelling resets the state to 0 only when a live subscription was actually
	            // disposed, so a later call can load again.
	            DisposableCancellable disposable = new DisposableCancellable() {
		            @Override
		            public boolean cancel() {
			            PatchProxyResult cancelResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3422, new Class[0], boolean.class);
			            if (cancelResult.isSupported) {
				            return (Boolean) cancelResult.result;
			            }

			            boolean cancelSuccess = super.cancel();
			            if (cancelSuccess) {
				            expandableBean.loadDetailStatus = 0;
			            }
			            return cancelSuccess;
		            }
	            };
				PostRequest request = HttpClientProvider.newParamsBuilder().post("https://api.example/comment/detail").param("id", id)
						.setFlag(true);
	            if (!TextUtils.isEmpty(filename)) {
		            request.param("filename",filename);
	            }
	            // The subscription is stored so that cancel can dispose it; each handler clears it
	            // again once a result arrives.
	            disposable.setDisposable(request.adapt(new JsonCallback<DiscussDetailDto>() {})
	                    .compose(RxUtils.ioMainTransformer()).as(RxUtils.autoDispose(recyclerView))
	                    .subscribe(dto -> {
		                    if (PatchProxy.proxy(new Object[]{disposable, discussBean, expandableBean, callback, dto}, this, changeQuickRedirect, false, 3421, new Class[]{DisposableCancellable.class, DiscussBean.class, DiscussChildExpandableBean.class, LoadCallback.class, DiscussDetailDto.class}, void.class).isSupported) {
			                    return;
		                    }

			                    // Cleared first, so a cancel after completion returns false and
			                    // cannot reset the state.
			                    disposable.setDisposable(null);
		                        if (dto.isSucceed()) {
			                        // Blocked replies are removed before processDiscussList runs
			                        // and before merging.
			                        filterBlocked(dto.data);
			                        DiscussApi.processDiscussList(dto.data);
			                        // Only the first returned comment's children are merged, as
			                        // replies to this comment.
			                        if (dto.data != null && !dto.data.isEmpty() && !dto.data.get(0).children.isEmpty()) {
				                        mergeChildren(discussBean,dto.data.get(0).children);
			                        }
			                        // reply_count is set to the number of replies now held, so the
			                        // check in loadMoreChildren stops requesting more.
			                        discussBean.reply_count = discussBean.children != null ? discussBean.children.size() : 0;
			                        expandableBean.loadDetailStatus = 2;
			                        callback.onSuccess();
		                        } else {
			                        expandableBean.loadDetailStatus = 0;
			                        callback.onFailure();
		                        }
	                        }, error -> {
		                    if (PatchProxy.proxy(new Object[]{expandableBean, disposable, callback, error}, null, changeQuickRedirect, true, 3420, new Class[]{DiscussChildExpandableBean.class, DisposableCancellable.class, LoadCallback.class, Throwable.class}, void.class).isSupported) {
			                    return;
		                    }

		                    // Errors return the state to 0 so the load can be retried.
		                    expandableBean.loadDetailStatus = 0;
		                    disposable.setDisposable(null);
		                    callback.onFailure();
	                    }));
				return disposable;
	        } else {
	            callback.onSuccess();
	        }
        }
        // Null when no request was started, leaving nothing to cancel.
        return null;
    }

	private void filterBlocked(List<DiscussBean> discussBeans) {
		if (PatchProxy.proxy(new Object[]{discussBeans}, this, changeQuickRedirect, false, 3418, new Class[]{List.class}, void.class).isSupported) {
			return;
		}

		// Labels are read once and reused. A bean is dropped if its author is blocked, if any
		// related uid is in the list, or if its own ban filter applies; each bean's children are
		// then filtered recursively, including those of removed beans.
		final List<String> uids = discussDao.getLabels();
		for (Iterator<DiscussBean> iterator = discussBeans.iterator(); iterator.hasNext(); ) {
			DiscussBean bean = iterator.next();
			if (discussDao.isBlocked(uids,bean.m_uid) || discussDao.containsAny(uids,bean.relation_uids) || bean.isBanFilter()) {
				iterator.remove();
			}
			filterBlocked(bean.children);
		}
	}

	private void mergeChildren(DiscussBean discussBean, List<DiscussBean> children) {
		if (PatchProxy.proxy(new Object[]{discussBean, children}, this, changeQuickRedirect, false, 3419, new Class[]{DiscussBean.class, List.class}, void.class).isSupported) {
			return;
		}

		if (discussBean == null || children == null) {
			return;
		}
		if (discussBean.children != null && !discussBean.children.isEmpty()) {
			// Held replies beyond showCountLimit are cut before merging; for example, 5 held with
			// a limit of 3 keeps the first 3, while a limit of 0 or less keeps all of them.
			int limitCount = Math.min(discussBean.children.size(), discussBean.expandableBean.showCountLimit);
			if (limitCount > 0) {
				discussBean.children.subList(limitCount, discussBean.children.size()).clear();
			}
		}
		// Incoming replies whose id matches one already held are dropped, so no reply appears
		// twice.
		for (Iterator<DiscussBean> iterator = children.iterator(); iterator.hasNext(); ) {
			DiscussBean child = iterator.next();
			boolean found = false;
			if (discussBean.children != null) {
				for (DiscussBean bean : discussBean.children) {
					if (bean != null && TextUtils.equals(bean.id, child.id)) {
						found = true;
						break;
					}
				}
			}
			if (found) {
				iterator.remove();
			}
		}
		if (discussBean.children != null) {
			// Held replies go first, then the new ones, and the incoming list object becomes the
			// comment's children.
			children.addAll(0, discussBean.children);
		}
		discussBean.children = children;
	}

    /**
     * Wraps one Rx Disposable. cancel disposes it once and returns true, and returns false when
     * nothing is held or it is already disposed.
     */
    public static class DisposableCancellable implements Cancellable {
        public static ChangeQuickRedirect changeQuickRedirect;
        Disposable disposable;

        public void setDisposable(Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public boolean cancel() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3423, new Class[0], boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }

            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
                // Nulling it makes a second cancel return false.
                disposable = null;
                return true;
            }
            return false;
        }
    }

    /**
     * Handed to callers so an in-flight load can be stopped.
     */
    public interface Cancellable {
        boolean cancel();
    }

    /**
     * onSuccess also fires at once when no request is needed, and neither method fires after a
     * cancel.
     */
    public interface LoadCallback {

        void onFailure();

        void onSuccess();
    }
}
