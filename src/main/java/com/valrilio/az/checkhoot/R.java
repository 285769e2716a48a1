package com.valrilio.az.checkhoot;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int inspect_item = 2130903040;

        private array() {
        }
    }

    public static final class string {
        public static final int item_1 = 2131689878;
        public static final int item_10 = 2131689879;
        public static final int item_11 = 2131689880;
        public static final int item_2 = 2131689881;
        public static final int item_3 = 2131689882;
        public static final int item_4_1 = 2131689883;
        public static final int item_4_2 = 2131689884;
        public static final int item_5_1 = 2131689885;
        public static final int item_5_2 = 2131689886;
        public static final int item_6 = 2131689887;
        public static final int item_7_1 = 2131689888;
        public static final int item_7_2 = 2131689889;
        public static final int item_7_3 = 2131689890;
        public static final int item_8 = 2131689891;
        public static final int item_9_1 = 2131689892;
        public static final int item_9_2 = 2131689893;
        public static final int item_found_xposed = 2131689894;
        public static final int item_no_xposed = 2131689895;
        public static final int item_root = 2131689896;

        private string() {
        }
    }
}
