/*
 * Opens the share dialog for a video, filling any empty video share fields from the app-wide share
 * config.
 */
package com.valrilio.az.ui.contollers.detail.tool;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;

public class VideoShareHelper {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static void share(AppCompatActivity activity, VideoItemInfo videoInfo, String title, String id) {
		if (PatchProxy.proxy(new Object[]{activity, videoInfo, title, id}, null, changeQuickRedirect, true, 16748, new Class[]{AppCompatActivity.class, VideoItemInfo.class, String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}

		// A missing activity or video skips the share without any feedback.
		if (activity == null || videoInfo == null) return;

		// Fall back to the configured share defaults when the video has none
		String sTitle = TextUtils.isEmpty(videoInfo.share_title) ? ConfigManager.getConfig().share.title : videoInfo.share_title;
		String sContent = TextUtils.isEmpty(videoInfo.share_content) ? ConfigManager.getConfig().share.content : videoInfo.share_content;
		String sUrl = TextUtils.isEmpty(videoInfo.share_url) ? ConfigManager.getConfig().share.url : videoInfo.share_url;

		// The dialog gets the video thumbnail along with the resolved title, content and URL.
		ToolDialogFragment frag = new ToolDialogFragment();
		frag.setShareInfo(4, videoInfo.thumbnail, sTitle, sContent, sUrl);
		// The statistics use the caller's title, not the resolved share title, together with the
		// resolved content and URL.
		frag.setStatisticsParams(new StatisticsParams().setSocialShareSta(title, sContent, sUrl, id, null, "视频评论"));
		// Shown through the activity's support fragment manager under the tag "tool".
		frag.show(activity.getSupportFragmentManager(), "tool");
	}
}
