/*
 * Models a subject page: header fields such as title, description and images, a list of
 * SubjectItem rows and a list of branch names. BRANCH_ALL holds the "all" label for a branch
 * entry. SubjectItem implements IMultiType, so a multi-type RecyclerView adapter takes each row's
 * view type from its subject_type, which starts as TYPE_CONTENT.
 */
package com.valrilio.az.entries.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.shizhefei.recyclerview.IMultiType;
import com.valrilio.az.entries.detail.gif.GifItem;

import java.util.ArrayList;
import java.util.List;

public class SubjectObject {

    public String createtime;
    public String update_time;
    public String type;
    public String id;
    public String title;
    public String description;
    public boolean open_follow=false;
    public String thumbnail,image;
    public String pinglun;
    public boolean is_timeline;
    public String label;
    public String items_comment_text;
    public String rectangle_img;
    public String topic_title;
    /**
     * Starts as an empty list rather than null, so it can be iterated without a null check unless
     * the field is replaced.
     */
    public List<SubjectItem> list=new ArrayList<>();
    public final static String BRANCH_ALL="全部";
    /**
     * Also starts empty; nothing here adds BRANCH_ALL to it.
     */
    public List<String> branchs=new ArrayList<>();




    public static class SubjectItem implements IMultiType {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final static int TYPE_CONTENT=1;
        public final static int TYPE_CONTENT_END=2;
        public String title;
        public String createtime;
        public String thumbnail,bigimg;
        public String media_user_avatar;
        public String media_user_name;
        public String branch_name;
        public String url;
        public String pinglun;
        public String tag;
        public int subject_type=TYPE_CONTENT;//列表条目类型
        public String img_ratio;
        public List<GifItem> img_list;
        public String show_type;
        public String  video_duration;
        public String video_number;
        public String model;
        public String event_title;
        public long event_timestamp;

        /**
         * Returns subject_type unchanged, so setting it to TYPE_CONTENT_END switches the row's
         * view type; any other int passes through unchecked.
         */
        @Override
        public int getViewType() {
            return subject_type;
        }
    }
}
