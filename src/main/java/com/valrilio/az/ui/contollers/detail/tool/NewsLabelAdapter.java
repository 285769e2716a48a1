/*
 * Feeds a list of news labels into an AdapterView, showing each as a small logo and its text. Rows
 * reuse views through a tag-held LabelViewHolder. Each bind resets the logo, starts an async image
 * load, and sets a click handler. Clicks open the label's link, either on a local page or in
 * WebActivity, and log a statistics event. The context is taken lazily from the parent in getView,
 * because the constructor does not store it.
 */
package com.valrilio.az.ui.contollers.detail.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewsLabelAdapter extends BaseAdapter {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Holds the adapter's own copy of the list, so later changes to the caller's list don't affect
	 * it.
	 */
	private List<NewsInfo.Label> labels = new ArrayList<>();
	private LayoutInflater inflater;
	private Context context;
	
	private int imageSize;
	
	/**
	 * A null list throws at addAll. The context is used here only to size images.
	 */
	NewsLabelAdapter(Context context, List<NewsInfo.Label> list) {
		this.labels.clear();
		this.labels.addAll(list);
		
		if (context != null) {
			// Limits the loaded logo height to 18 dp. Without a context, the original image size
			// is kept.
			imageSize = ScreenUtils2.dpToPx(context, 18);
		} else {
			imageSize = Target.SIZE_ORIGINAL;
		}
	}

	@Override
	public int getCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16584, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}

		return labels.size();
	}

	@Override
	public NewsInfo.Label getItem(int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 16585, new Class[]{Integer.TYPE}, NewsInfo.Label.class);
		if (result.isSupported) {
			return (NewsInfo.Label) result.result;
		}

		return labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so stable ids can't tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, false, 16586, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}

		// Fills in the context and inflater on the first bind. Click handlers and image loads
		// depend on this.
		if (context == null) {
			context = parent.getContext();
			inflater = LayoutInflater.from(context);
		}

		LabelViewHolder label;
		View root = convertView;
		if (root == null) {
			label = new LabelViewHolder();

			// Inflated without a parent. Layout params from the XML root are therefore not
			// applied.
			root = inflater.inflate(R.layout.item_bottom_label, null, false);

			label.avatar = root.findViewById(R.id.iv_user);
			label.username = root.findViewById(R.id.tv_username);

			root.setTag(label);
		} else {
			label = (LabelViewHolder) root.getTag();
		}

		// Throws if the position is outside the list. A null label leaves the row with its old
		// content and listener.
		final NewsInfo.Label item = getItem(position);
		if (item != null) {

			final LabelViewHolder finalItem = label;

			// Resets the avatar to the placeholder before the async load, so a recycled row never
			// shows the previous label's logo.
			label.avatar.setImageResource(R.drawable.icon_data_default);
			// Results for a label the row no longer shows are ignored.
			label.boundLabel = item;
			// Keeps the original width and caps the height at imageSize.
			ImageLoader.loadIntoTarget(context, new SimpleTarget<Drawable>(Target.SIZE_ORIGINAL, imageSize) {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onLoadFailed(@Nullable Drawable errorDrawable) {
					if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 16588, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
						return;
					}
					// A failure reported for an older label is ignored, because boundLabel now
					// points elsewhere.
					if (finalItem.avatar != null && finalItem.boundLabel == item) {
						finalItem.avatar.setImageResource(R.drawable.icon_data_default);
					}
				}

				@Override
				public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
					if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 16587, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
						return;
					}
					if (finalItem.avatar != null && finalItem.boundLabel == item) {
						finalItem.avatar.setImageDrawable(resource);
					}
				}
			}, item.getLogo(), ImageLoader.getDefaultSetting());


			if (!TextUtils.isEmpty(item.getText())) {
				label.username.setText(item.getText());
				label.username.setVisibility(View.VISIBLE);
			} else {
				label.username.setVisibility(View.GONE);
			}

			// Sets a new listener on each bind, replacing the one left by the row's previous
			// label.
			root.setOnClickListener(new View.OnClickListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onClick(View v) {
					if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16589, new Class[]{View.class}, Void.TYPE).isSupported) {
						return;
					}
					final String link_url = item.getLink_url();

					// Does nothing without a context or a non-empty link.
					if (context != null && !TextUtils.isEmpty(link_url)) {
						// Tries an in-app page first and falls back to WebActivity only when
						// openLocalPage returns false. The new-task flag allows starting the
						// activity from a context that is not an Activity.
						if (!WebToAppPage.openLocalPage(context, link_url, "新闻内页")) {
							Intent intent = new Intent(context, WebActivity.class);
							intent.putExtra("web_parameter", new WebParameter(link_url));
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}

						// Records the click for both routes, with the label text as the parameter.
						StatisticsReporter.onEvent("新闻内页", "点击标签", new StatisticsParams(item.getText(), false));
					}
				}
			});
		}

		return root;
	}


	public static class LabelViewHolder {
		public ImageView avatar;
		public TextView username;
		/**
		 * The label this row was last bound to. Image callbacks compare against it to discard
		 * stale results.
		 */
		public NewsInfo.Label boundLabel;
	}
}
