package com.dalvitor.dragonzuma;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class string {
        public static final int app_name=0x7f030000;
        public static final int errcode_cancel=0x7f03000a;
        public static final int errcode_deny=0x7f03000b;
        public static final int errcode_success=0x7f030009;
        public static final int errcode_unknown=0x7f03000c;
        public static final int exit_btn_cancel=0x7f030004;
        public static final int exit_btn_confirm=0x7f030003;
        public static final int exit_message=0x7f030002;
        public static final int exit_title=0x7f030001;
        public static final int iap_message=0x7f030006;
        public static final int iap_title=0x7f030005;
        public static final int rank_message=0x7f030008;
        public static final int rank_title=0x7f030007;
    }
}
