/*
 * Video posting settings grouped into thread, post, comment and upload parts, with every nested
 * object built eagerly so defaults hold before any data is applied. Thread, post and comment
 * buttons share CommonTipBean, which defaults to enabled, with tips on and an empty code.
 */
package com.valrilio.az.entries.config;

/**
 * @desc: 发视频配置
 */

public class CommentVideoConfig {
    public ThreadBean thread=new ThreadBean();
    public static class ThreadBean {
        public CommonTipBean pic_btn=new CommonTipBean() ;
        public CommonTipBean video_btn=new CommonTipBean() ;
        public TitleBean title=new TitleBean();
    }
    public static class CommonTipBean {
        public boolean enable=true;
        public String code="";
        public boolean tip=true;
    }
    public static class TitleBean {
        public int max_length=30;
        public String placeholder="给你的视频取一个响亮的标题，更好的标题将会获得更多的流量分成";
    }
    public PostBean post=new PostBean();
    public static class PostBean {
        public CommonTipBean btn=new CommonTipBean();
    }
    public CommentBean comment=new CommentBean();
    public static class CommentBean {
        public CommonTipBean btn=new CommonTipBean();
    }
    public UploadBean upload =new UploadBean();
    /**
     * Units differ: max_size is in kilobytes, so 204800 KB is 200 MB, while durations are in
     * seconds, so 1800 s is 30 minutes and the minimum is 3 s, matching the tip texts.
     */
    public static class UploadBean {
        /**
         * 视频最大上传限制(单位kb)
         */
        public long max_size=204800;
        public String max_size_tip ="视频过大，请重新选择";
        /**
         * 视频时长最大限制(单位s)
         */
        public int max_duration=1800;
        public String max_duration_tip ="视频时长不能大于30分钟";
        /**
         * 视频时长最小限制(单位s)
         */
        public long min_duration=3;
        public String min_duration_tip ="视频时长不能小于3秒";
        public String uploading_tip ="视频上传中";
        public String upload_failure_tip ="视频上传失败，请重试";
        public String failure_delete_confirm ="确认删除正在发送的内容";
        public String upload_success_tip ="视频上传成功，请等待审核";
        public String uploading_login_out_tip ="您有正在上传的视频，请稍后再试";
    }

}
