/*
 * Static helpers for comment content and comment UI. They remove image or video anchor fragments
 * from comment HTML, derive a reply count and the step flag from a DiscussBean, set the comment
 * icon and count views, and route a tap on a commenter or post author to a web page, the own user
 * center or another user's space. The class keeps no state of its own apart from the static patch
 * hook. Every method except parseContent and getPlainText first offers its call to PatchProxy
 * under its own numeric id, returns the patched result when isSupported is true, and runs its own
 * body only otherwise.
 */
package com.valrilio.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.bbs.FPostItem;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.space.SpaceActivity;
import com.valrilio.az.ui.contollers.space.UserCenterActivity;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;

/**
 * 评论相关工具类
 */
public class CommentUtils {
    /**
     * Static patch hook passed to every PatchProxy.proxy call in this class, together with each
     * method's numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 移除包含 comment-img 的 &lt;a&gt;...&lt;/a&gt; 片段，最多处理 11 次
     */
    public static String stripCommentImages(String text) {
        // Id 33423 ties this method to PatchProxy. A supported result is returned as is and skips
        // all stripping below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 33423, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            if (text != null) {
                int index = text.indexOf("comment-img");
                int removedCount = 0;
                String current = text;

                // A missing marker gives -1, so the text comes back untouched. A marker at index 0
                // has no "<a" before it, so skipping it returns the same text the scan would.
                while (index > 0) {
                    int end = -1;

                    try {
                        // 向前查找 "<a"
                        int start;
                        // Walks backwards from the marker to the nearest "<a" at or before it. In
                        // "ab<a class=\"comment-img\">x</a>cd" the marker is at 12 and the scan
                        // stops at 2.
                        for (start = index; start >= 0 && start + 2 <= text.length() && !"<a".equals(current.substring(start, start + 2)); --start) {
                        }

                        if (start < 0 || start + 2 > text.length()) {
                            start = -1;
                        }

                        // 向后查找 "</a>"
                        int pos;
                        // Starts just past the 11-character marker and walks forward to the first
                        // "</a>". In the example it starts at 23, finds the tag at 26 and sets end
                        // to 30, one past the closing tag.
                        for (pos = index + 11; pos >= 0 && pos + 4 <= text.length() && !"</a>".equals(current.substring(pos, pos + 4)); ++pos) {
                        }

                        if (pos < 0 || pos + 4 > text.length()) {
                            end = -1;
                        } else {
                            end = pos + 4;
                        }

                        // If either the opening or the closing tag is missing, the loop ends and
                        // returns the text stripped so far, so later markers are left in place.
                        if (start < 0 || end < 0) {
                            return current;
                        }

                        String stripped;
                        // Keeps the part before start and appends the part from end onward, unless
                        // end already reaches the string's end. In the example this gives "ab" +
                        // "cd" = "abcd".
                        join:
                        {
                            if (start <= current.length()) {
                                stripped = current.substring(0, start);
                                if (end >= current.length()) {
                                    break join;
                                }
                            } else {
                                stripped = "";
                                if (end >= current.length()) {
                                    break join;
                                }
                            }

                            stripped += current.substring(end, current.length());
                        }

                        current = stripped;
                        // The next search runs on the shortened string, so each pass removes the
                        // first remaining anchor that holds a marker.
                        index = stripped.indexOf("comment-img");
                        ++removedCount;
                        // Stops after 11 removals. Text with 12 such anchors keeps its last one.
                        if (removedCount > 10) {
                            return stripped;
                        }
                    } catch (Exception e) {
                        // Any exception returns the text as stripped up to that point rather than
                        // the input.
                        e.printStackTrace();
                        return current;
                    }
                }

                return current;
            } else {
                // Null input yields an empty string, never null.
                return "";
            }
        }
    }

    /**
     * 移除包含 comment-video 的 &lt;a&gt;...&lt;/a&gt; 片段，最多处理 11 次
     */
    public static String stripCommentVideos(String text) {
        // Same procedure as stripCommentImages, with id 33424 and the comment-video marker.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 33424, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            if (text != null) {
                int index = text.indexOf("comment-video");
                int removedCount = 0;
                String current = text;

                while (index > 0) {
                    int end = -1;

                    try {
                        // 向前查找 "<a"
                        int start;
                        for (start = index; start >= 0 && start + 2 <= text.length() && !"<a".equals(current.substring(start, start + 2)); --start) {
                        }

                        if (start < 0 || start + 2 > text.length()) {
                            start = -1;
                        }

                        // 向后查找 "</a>"
                        int pos;
                        // Starts the forward scan at index + 13, the length of "comment-video",
                        // then finds the first "</a>" after the marker.
                        for (pos = index + 13; pos >= 0 && pos + 4 <= text.length() && !"</a>".equals(current.substring(pos, pos + 4)); ++pos) {
                        }

                        if (pos < 0 || pos + 4 > text.length()) {
                            end = -1;
                        } else {
                            end = pos + 4;
                        }

                        if (start < 0 || end < 0) {
                            return current;
                        }

                        String stripped;
                        join:
                        {
                            if (start <= current.length()) {
                                stripped = current.substring(0, start);
                                if (end >= current.length()) {
                                    break join;
                                }
                            } else {
                                stripped = "";
                                if (end >= current.length()) {
                                    break join;
                                }
                            }

                            stripped += current.substring(end, current.length());
                        }

                        current = stripped;
                        // Re-searches the shortened text. The 11-removal cap below applies to
                        // video anchors as well.
                        index = stripped.indexOf("comment-video");
                        ++removedCount;
                        if (removedCount > 10) {
                            return stripped;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return current;
                    }
                }

                return current;
            } else {
                return "";
            }
        }
    }


    public static String parseContent(String text) {
        // Removes only anchors marked comment-img. Video anchors and other markup stay in the
        // result.
        return stripCommentImages(text);
    }

    public static String getPlainText(String text) {
        // Removes only anchors marked comment-video. Image anchors and other markup stay in the
        // result.
        return stripCommentVideos(text);
    }

    public static int getReplyCount(DiscussBean bean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bean}, null, changeQuickRedirect, true, 33426, new Class[]{DiscussBean.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            // Hot comments report the stored reply_count. Other comments count the loaded children
            // list, giving 0 when it is null or empty.
            if (bean.is_hot) {
                return bean.reply_count;
            } else {
                List children = bean.children;
                return children != null && !children.isEmpty() ? bean.children.size() : 0;
            }
        }
    }

    public static boolean isStepAllowed(DiscussBean bean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bean}, null, changeQuickRedirect, true, 33425, new Class[]{DiscussBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            // True when the global comment config has step disabled, or when the bean's
            // disable_step is "1". For example, config enabled with disable_step "0" gives false,
            // and config enabled with disable_step "1" gives true.
            return !(ConfigManager.getConfig().getComment().isStepEnable() && !"1".equals(bean.disable_step));
        }
    }



    public static void updateCommentView(ImageView imageView, TextView countView, String count, boolean withImage) {
        if (!PatchProxy.proxy(new Object[]{imageView, countView, count, new Byte(withImage ? (byte)1 : (byte)0)}, (Object)null, changeQuickRedirect, true, 33427, new Class[]{ImageView.class, TextView.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // With either view null, nothing is changed.
            if (imageView != null && countView != null) {
                Context context = imageView.getContext();
                if (context == null) {
                    return;
                }

                // A count equal to the localized sofa tip string selects the sofa icon, and any
                // other count selects the comment icon. withImage picks the image variant of
                // either theme attribute.
                if (TextUtils.equals(count, context.getString(R.string.tip_grap_sofa))) {
                    imageView.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(context, withImage ? R.attr.ic_cur_input_sofa_image : R.attr.ic_cur_input_sofa));
                } else {
                    imageView.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(context, withImage ? R.attr.icon_image_comment : R.attr.def_ic_comment_nor));
                }

                countView.setText(count);
                // The text is set first, then the view is hidden for null, empty or "0". Any other
                // text, the sofa tip included, stays visible.
                if (!TextUtils.isEmpty(count) && !TextUtils.equals(count, "0")) {
                    countView.setVisibility(View.VISIBLE);
                } else {
                    countView.setVisibility(View.GONE);
                }
            }
        }
    }
    public static void updateCommentViewDefault(ImageView imageView, TextView countView, String count) {
        if (!PatchProxy.proxy(new Object[]{imageView, countView, count}, (Object)null, changeQuickRedirect, true, 33428, new Class[]{ImageView.class, TextView.class, String.class}, Void.TYPE).isSupported) {
            // Uses the non-image icon variants.
            updateCommentView(imageView, countView, count, false);
        }
    }

    public static void openUserSpace(Context context, DiscussBean bean, String source) {
        if (!PatchProxy.proxy(new Object[]{context, bean, source}, (Object)null, changeQuickRedirect, true, 33429, new Class[]{Context.class, DiscussBean.class, String.class}, Void.TYPE).isSupported) {
            if (context != null) {
                if (bean != null) {
                    // A non-empty user_url is tried first. Only when openLocalPage returns false
                    // does the code fall through to the native space screens.
                    if (!TextUtils.isEmpty(bean.user_url)) {
                        if (WebToAppPage.openLocalPage(context, bean.user_url, source)) {
                            return;
                        }
                    }

                    String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
                    String spaceType;
                    String userId;
                    // Uses the forum user id unless it is empty or "0", in which case it uses
                    // m_uid with the mobile space type. For example, userid "0" and m_uid "123"
                    // open the mobile space of "123".
                    if (!"0".equals(bean.userid) && !TextUtils.isEmpty(bean.userid)) {
                        userId = bean.userid;
                        spaceType = "bbs";
                    } else {
                        userId = bean.m_uid;
                        spaceType = "mobile";
                    }

                    // When the chosen id equals the stored account userCode, the own user center
                    // opens instead of a public space page.
                    if (!TextUtils.isEmpty(userCode) && TextUtils.equals(userCode, userId)) {
                        UserCenterActivity.start(context, -1, source);
                    } else {
                        SpaceActivity.start(context, spaceType, userId, bean.m_uid, -1, source);
                    }
                }
            }
        }
    }
    public static void openPostAuthorSpace(Context context, FPostItem item, String source) {
        if (!PatchProxy.proxy(new Object[]{context, item, source}, (Object)null, changeQuickRedirect, true, 33430, new Class[]{Context.class, FPostItem.class, String.class}, Void.TYPE).isSupported) {
            if (context != null) {
                if (item != null) {
                    // A value of 1 makes the avatar tap do nothing.
                    if (item.disable_usercenter != 1) {
                        if (!TextUtils.isEmpty(item.user_url)) {
                            if (WebToAppPage.openLocalPage(context, item.user_url, source)) {
                                return;
                            }
                        }

                        String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
                        String authorMUid = item.author_m_uid;
                        // A post with a forum id, whose author's m_uid differs from the stored
                        // userCode or where no userCode is stored, is tracked and opens the
                        // author's forum space with type argument 2. Every other case, an empty
                        // fid included, opens the own user center.
                        if (!TextUtils.isEmpty(item.fid) && (TextUtils.isEmpty(userCode) || !TextUtils.equals(userCode, authorMUid))) {
                            EventTracker.onEvent(context, "click_detail_bbs_reply_avatar");
                            SpaceActivity.start(context, "bbs", item.authorid, item.author_m_uid, 2, source);
                        } else {
                            UserCenterActivity.start(context, -1, source);
                        }
                    }
                }
            }
        }
    }
}
