package com.valrilio.push;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int jpush_btn_blue_bg = 2131234054;
        public static final int jpush_btn_grey_bg = 2131234055;
        public static final int jpush_cancel_btn_bg = 2131234056;
        public static final int jpush_close = 2131234057;
        public static final int jpush_ic_richpush_actionbar_back = 2131234058;
        public static final int jpush_ic_richpush_actionbar_divider = 2131234059;
        public static final int jpush_interstitial_bg = 2131234060;
        public static final int jpush_richpush_btn_selector = 2131234061;
        public static final int jpush_richpush_progressbar = 2131234062;

        private drawable() {
        }
    }

    public static final class id {
        public static final int actionbarLayoutId = 2131296346;
        public static final int banner = 2131296450;
        public static final int banner_content = 2131296453;
        public static final int bg_view = 2131296503;
        public static final int btn_countdown = 2131296550;
        public static final int btn_one = 2131296562;
        public static final int btn_parent_view = 2131296563;
        public static final int btn_two = 2131296582;
        public static final int content_view = 2131296780;
        public static final int countdown_container = 2131296814;
        public static final int frame = 2131297221;
        public static final int image = 2131297410;
        public static final int image_close = 2131297413;
        public static final int image_only = 2131297414;
        public static final int image_small = 2131297415;
        public static final int imgRichpushBtnBack = 2131297420;
        public static final int imgView = 2131297421;
        public static final int img_bottom_close = 2131297422;
        public static final int img_top_close = 2131297425;
        public static final int margeview = 2131299063;
        public static final int notification_large_icon1 = 2131299201;
        public static final int notification_large_icon2 = 2131299202;
        public static final int notification_text = 2131299205;
        public static final int notification_title = 2131299206;
        public static final int popLayoutId = 2131299334;
        public static final int pushPrograssBar = 2131299447;
        public static final int rlRichpushTitleBar = 2131299639;
        public static final int text_content = 2131300179;
        public static final int text_title = 2131300183;
        public static final int tvRichpushTitle = 2131300291;
        public static final int upush_notification1 = 2131301740;
        public static final int upush_notification2 = 2131301741;
        public static final int wvPopwin = 2131301938;

        private id() {
        }
    }

    public static final class layout {
        public static final int jpush_banner = 2131494252;
        public static final int jpush_full = 2131494253;
        public static final int jpush_interstitial = 2131494254;
        public static final int jpush_popwin_layout = 2131494255;
        public static final int jpush_webview_layout = 2131494256;
        public static final int upush_notification = 2131495051;

        private layout() {
        }
    }

    public static final class string {
        public static final int jg_channel_name_p_default = 2131689899;
        public static final int jg_channel_name_p_high = 2131689900;
        public static final int jg_channel_name_p_low = 2131689901;
        public static final int jg_channel_name_p_min = 2131689902;

        private string() {
        }
    }

    public static final class style {
        public static final int JPushDialogStyle = 2131755259;
        public static final int JPushTheme = 2131755260;

        private style() {
        }
    }
}
