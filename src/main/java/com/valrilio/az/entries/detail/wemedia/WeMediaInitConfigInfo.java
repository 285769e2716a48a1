/*
 * Carries the settings for publishing a video: title rules, upload size and duration limits,
 * category labels, revenue-share prompt and message texts. Upload, encourage and the label array
 * start with built-in values that stay in force unless a parsed response replaces them, while
 * title and type start as null.
 */
package com.valrilio.az.entries.detail.wemedia;

import java.util.List;

/**
 * 描述: 自媒体视频配置信息
 */
public class WeMediaInitConfigInfo {
    public Title title;
    public Type type;
    public Upload upload = new Upload();
    /**
     * Default category labels, used until a configuration supplies its own.
     */
    public String[] lable = new String[]{"篮球", "足球", "电竞", "综合"};
    public Encourage encourage = new Encourage();
    /**
     * 查询当前视频状态的网络请求失败信息文案
     */
    public String network_failure_tip;

    public String content;

    public static class Title {
        /**
         * The max_len and min_len messages below carry no defaults and stay null unless supplied.
         */
        public int max_length = 30; // 最大长度
        public String placeholder = "给视频取个名字吧(30字以内)"; // 占位符
        public String max_len; //"标题长度达到{MAX_LEN}限制"
        public String min_len; //"视频标题不能少于{MIN_LEN}"
        public String text; 
    }

    public static class Type {
        public String info; // 备注
        public List<ItemType> list;
    }

    public static class ItemType {
        public String logo;
        public String name;
    }

    public static class Encourage {
        /**
         * Anything other than the exact text the callers check keeps the prompt off; the default
         * is "disable".
         */
        public String enable = "disable"; //"是否显示开通渠道分成:enable->开启;disable->关闭",
        public String text = "现在发布视频可享受流量分成,更能获得广告收益哦"; //"渠道分成提示语,开关为enable时有效",
    }

    public static class Upload {
        /**
         * 200 * 1024 evaluates to 204800, which matches the 200MB note only if the unit is
         * kilobytes.
         */
        public long max_size = 200 * 1024; // 限制200MB
        public String max_size_tip = "视频过大，请重新选择"; //"视频过大, 当前最大开放{MAX_SIZE}",该备注语中的{MAX_SIZE}为占位符, 需要在前端处理替换为正确的值
        /**
         * 30 * 60 evaluates to 1800, that is 30 minutes counted in seconds.
         */
        public long max_duration = 30 * 60; // 限制30分钟
        public String max_duration_tip = "视频时长不能大于30分钟";//"视频时长不能大于数字30分钟",该备注语中的`数字30`为占位符,需要在前端处理替换为正确的值
        public long min_duration = 3; // 限制3秒
        public String min_duration_tip = "视频时长不能小于3秒";//"不能小于数字2秒",该备注语中的`数字2`为占位符, 需要在前端处理替换为正确的值
        public String uploading_tip = "视频上传中";//"视频上传中"
        public String upload_failure_tip = "视频上传失败，请重试";//"视频上传失败，请重试"
        public String upload_success_tip = "视频上传成功，请等待审核";//"视频上传成功，请等待审核",
        public String failure_delete_confirm = "确认删除正在发送的内容";//"正在发送的内容删除时对话提示弹窗文案",
        public String uploading_login_out_tip = "您有正在上传的视频，请稍后再试"; // "uploading_login_out":"您有正在上传的视频,请稍后再试",
    }
}
