/*
 * Gathers login, signup, member, match and login-guide settings into nested holders. Most holders
 * are created at construction, so their fields can be read directly; weiba and vip_date are the
 * exceptions and start null. Several holders carry default prompt texts and thresholds that apply
 * until other values are assigned.
 */
package com.valrilio.az.entries.config;

public class User {
    public Login login= new Login();
    public Signup signup = new Signup();
    public Member member = new Member();
    public Match match = new Match();
    public Weiba weiba;
    public String vip_date;
    public RegLogin reg_login = new RegLogin();
    public LoginGuide login_guide = new LoginGuide();

    /**
     * Each switch here is a raw string, and no helper interprets it.
     */
    public class Login {
        public String bbs_enable;
        public String qq_enable;
        public String wechat_enable;
        public String mobile_enable;
        public String account_enable;
        public String captcha_enable;
        public String token_verify;
        public String quick_login;
        public String login_pop;
    }

    public class Signup {
        public String bbs_enable;
        public String qq_enable;
        public String wechat_enable;
        public String mobile_enable;
    }

    public class Member {
        public String pl_status;
        public String bolg_status;
        public String user_pl_status;
        public String user_bolg_status;
    }


    public static class Match {
        public boolean is_show_vip;
        public boolean is_show_predict;
    }

    public static class Weiba {
        public boolean video_enable;
    }

    public class RegLogin {
        public String tip = "未注册手机号验证自动登录";
        public String username_rule = "支持汉字、字母、数字及下划线组合";
        public String username_tip = "用户名请谨慎填写，提交后不支持修改哦～";
        public String pop_cancel = "您确定要取消注册吗？";
    }

    public class LoginGuide {
        public Comment comment = new Comment();
        public ChatRoom chatroom = new ChatRoom();
        public String enable;

        /**
         * True only for the exact string "enable"; a null enable gives false.
         */
        public boolean isEnable() {
            return "enable".equals(enable);
        }
    }

    public static class Comment {
        /**
         * Each Comment gets its own Requirement, separate from the one in ChatRoom, so changing
         * one leaves the other at its defaults.
         */
        public Requirement requirement = new Requirement();
        public String tip_title = "登录后评论，即有机会上热门评论";
    }

    public static class Requirement {
        /**
         * The defaults 1, 500 and 5 stay in place until they are assigned.
         */
        public int hot_num = 1;
        public int comment_num = 500;
        public int stay_time = 5;
    }

    public class ChatRoom {
        public Requirement requirement = new Requirement();
        public TipTitle tip_title = new TipTitle();
    }

    /**
     * Holds one default invitation text for each key: zuqiu, nba, game and other.
     */
    public static class TipTitle {
        public String zuqiu = "主播“小明”邀你参与互动";
        public String nba = "主播“多姆”邀你参与互动";
        public String game = "主播“西瓜”邀你参与互动";
        public String other = "主播“戴普”邀你参与互动";
    }
}
