package com.tencent.tmgp.snquMJchess;

public final class R {
    public static final class anim {
        public static final int sndo_ad_enter=0x7f050000;
        public static final int sndo_ad_out=0x7f050001;
    }
    public static final class attr {
        /**
         * 倒计时
         */
        public static final int countDown = 0x7f010000;
        /**
         * 是否显示倒计时
         */
        public static final int isCountDowm = 0x7f010001;
    }
    public static final class color {
        public static final int gc_green = 0x7f070000;
        public static final int gc_light_green = 0x7f070001;
        public static final int gc_white = 0x7f070002;
        public static final int gc_gray = 0x7f070003;
        public static final int gc_black = 0x7f070004;

        public static final int sndo_text_color1 = 0x7f070006;
        /**
         * titlebar背景色
         */
        public static final int sndo_titlebar_background = 0x7f070005;
    }
    public static final class drawable {
        /**
         *支付宝支付图标
         */
        public static final int gc_alipay_icon = 0x7f020000;
        public static final int gc_and_icon = 0x7f020001;
        public static final int gc_anim_title = 0x7f020002;
        public static final int gc_animation_and = 0x7f020003;
        public static final int gc_animation_cmcc = 0x7f020004;
        public static final int gc_animation_game = 0x7f020005;
        public static final int gc_arrow_big = 0x7f020006;
        public static final int gc_arrow_little = 0x7f020007;
        public static final int gc_arrow_text = 0x7f020008;
        public static final int gc_bank_icon = 0x7f020009;
        public static final int gc_center_about = 0x7f02000a;
        public static final int gc_center_edit = 0x7f02000b;
        public static final int gc_center_gameshare = 0x7f02000c;
        public static final int gc_center_help = 0x7f02000d;
        public static final int gc_center_look = 0x7f02000e;
        public static final int gc_center_online_service = 0x7f02000f;
        public static final int gc_center_recharge = 0x7f020010;
        public static final int gc_center_safely = 0x7f020011;
        public static final int gc_center_save = 0x7f020012;
        public static final int gc_center_transaction_details = 0x7f020013;
        public static final int gc_center_welfare = 0x7f020014;
        public static final int gc_common_problem_search = 0x7f020015;
        public static final int gc_compact_close = 0x7f020016;
        public static final int gc_compact_logo = 0x7f020017;
        public static final int gc_contract_press = 0x7f020018;
        public static final int gc_default_icon = 0x7f020019;
        public static final int gc_drag_hide = 0x7f02001a;
        public static final int gc_edit_del = 0x7f02001b;
        public static final int gc_exit_share = 0x7f02001c;
        public static final int gc_game_service_tel = 0x7f02001d;
        public static final int gc_gamehall = 0x7f02001e;
        public static final int gc_icon = 0x7f02001f;
        public static final int gc_icon1 = 0x7f020020;
        public static final int gc_icon_0 = 0x7f020021;
        public static final int gc_icon_1 = 0x7f020022;
        public static final int gc_icon_3 = 0x7f020023;
        public static final int gc_icon_4 = 0x7f020024;
        public static final int gc_icon_5 = 0x7f020025;
        public static final int gc_icon_extend = 0x7f020026;
        public static final int gc_icon_rightextend = 0x7f020027;
        public static final int gc_icon_shrink = 0x7f020028;
        public static final int gc_logo_cmcc = 0x7f020029;
        public static final int gc_member_green = 0x7f02002a;
        public static final int gc_member_yellow = 0x7f02002b;
        /**
         * 咪咕支付图标
         */
        public static final int gc_migupay_icon = 0x7f02002c;
        /**
         * mo9支付图标
         */
        public static final int gc_mo9_icon = 0x7f02002d;
        /**
         * 更多应用项icon
         */
        public static final int gc_more_game = 0x7f02002e;
        public static final int gc_notification_icon = 0x7f02002f;
        public static final int gc_online_service_logo = 0x7f020030;
        public static final int gc_padview_cmss_migu_logo = 0x7f020031;
        public static final int gc_padview_one_icon = 0x7f020032;
        public static final int gc_padview_pad_ic = 0x7f020033;
        public static final int gc_padview_two_icon = 0x7f020034;
        public static final int gc_pay_checked = 0x7f020035;
        public static final int gc_pay_unchecked = 0x7f020036;
        public static final int gc_payment_icon = 0x7f020037;
        public static final int gc_phonenumber_icon = 0x7f020038;
        public static final int gc_piccode = 0x7f020039;
        public static final int gc_piccode_refresh = 0x7f02003a;
        public static final int gc_recharge_sale = 0x7f02003b;
        /**
         * 推荐流程第一步图标
         */
        public static final int gc_recommend_flow_one = 0x7f02003c;
        /**
         * 推荐流程第三步图标
         */
        public static final int gc_recommend_flow_third = 0x7f02003d;
        /**
         * 推荐流程第二步图标
         */
        public static final int gc_recommend_flow_two = 0x7f02003e;
        public static final int gc_recommend_hall = 0x7f02003f;
        public static final int gc_share_qq = 0x7f020040;
        public static final int gc_share_sina = 0x7f020041;
        public static final int gc_share_sms = 0x7f020042;
        public static final int gc_share_weixin_timeline = 0x7f020043;
        public static final int gc_share_weixinfriend = 0x7f020044;
        public static final int gc_sound_off = 0x7f020045;
        public static final int gc_sound_on = 0x7f020046;
        /**
         *CMCC开始画面的位图
         */
        public static final int gc_start_cmcc = 0x7f020047;
        /**
         * 开始游戏画面的位图
         */
        public static final int gc_start_game = 0x7f020048;
        public static final int gc_start_login = 0x7f020049;
        /**
         * 开始画面log的位图
         */
        public static final int gc_start_logo = 0x7f02004a;
        /**
         * 开始画面的横屏位图
         */
        public static final int gc_startview_bg_land = 0x7f02004b;
        /**
         * 开始画面的竖屏位图
         */
        public static final int gc_startview_bg_port = 0x7f02004c;
        public static final int gc_step_focused = 0x7f02004d;
        public static final int gc_step_unfocus = 0x7f02004e;
        public static final int gc_telpoint_icon = 0x7f02004f;
        public static final int gc_title_arrow = 0x7f020050;
        public static final int gc_title_exit = 0x7f020051;
        public static final int gc_title_logo = 0x7f020052;
        public static final int gc_toast_tip_horizontal = 0x7f020053;
        public static final int gc_toast_tip_vertical = 0x7f020054;
        public static final int gc_user_center = 0x7f020055;
        /**
         * 微信支付图标
         */
        public static final int gc_weixin_icon = 0x7f020056;
        public static final int gc_window = 0x7f020057;

        /**
         * 返回按钮
         */
        public static final int ic_richpush_actionbar_back = 0x7f020058;
        /**
         * 标题分隔符
         */
        public static final int ic_richpush_actionbar_divider = 0x7f020059;
        /**
         * 图标
         */
        public static final int icon = 0x7f02005a;

        /**
         * 返回按钮
         */
        public static final int jpush_ic_richpush_actionbar_back = 0x7f02005b;
        /**
         * 分割线
         */
        public static final int jpush_ic_richpush_actionbar_divider = 0x7f02005c;
        /**
         * 按钮样式
         */
        public static final int jpush_richpush_btn_selector = 0x7f02005d;
        /**
         * 进度条
         */
        public static final int jpush_richpush_progressbar = 0x7f02005e;
        public static final int qk_game_load01 = 0x7f02005f;
        public static final int qk_game_load02 = 0x7f020060;
        public static final int qk_game_load03 = 0x7f020061;
        public static final int qk_game_load04 = 0x7f020062;
        public static final int qk_game_load05 = 0x7f020063;
        public static final int qk_game_load06 = 0x7f020064;
        public static final int qk_game_load07 = 0x7f020065;
        public static final int qk_game_load08 = 0x7f020066;
        public static final int qk_game_loadbg = 0x7f020067;
        public static final int qk_game_loading = 0x7f020068;
        public static final int richpush_btn_selector = 0x7f020069;
        public static final int sndo_shape_garyedge = 0x7f02006a;
    }
    public static final class id {
        public static final int action_settings = 0x7f0b001b;

        public static final int sndo_action_browser = 0x7f0b001e;
        /**
         * 复制链接
         */
        public static final int sndo_action_copy = 0x7f0b001d;
        /**
         * 刷新
         */
        public static final int sndo_action_refresh = 0x7f0b001c;
        /**
         * 标题栏id
         */
        public static final int actionbarLayoutId = 0x7f0b0003;
        public static final int btnBilling = 0x7f0b0000;
        public static final int browser_wv_web = 0x7f0b000d;
        public static final int chartletad_iv = 0x7f0b000f;
        public static final int fullWebView = 0x7f0b0008;

        /**
         * 返回按钮
         */
        public static final int imgRichpushBtnBack = 0x7f0b0005;
        /**
         * 展示图片
         */
        public static final int imgView = 0x7f0b0006;
        public static final int loading_pb_progress = 0x7f0b000c;
        public static final int loading_tv_hint = 0x7f0b000e;
        public static final int moadsplashview_tv = 0x7f0b0016;
        public static final int notification_content = 0x7f0b000a;
        /**
         * pop 中webView
         */
        public static final int wvPopwin = 0x7f0b0002;

        public static final int notification_img = 0x7f0b0009;
        public static final int popLayoutId = 0x7f0b0001;

        public static final int qk_img_loading = 0x7f0b000b;
        public static final int rlRichpushTitleBar = 0x7f0b0004;
        /**
         * 标题
         */
        public static final int tvRichpushTitle = 0x7f0b0007;

        public static final int toolbar = 0x7f0b001a;

        public static final int sndoinsert_ivClose = 0x7f0b0012;
        public static final int sndoinsert_ivPic = 0x7f0b0011;
        public static final int sndoinsert_rlMain = 0x7f0b0010;
        public static final int sndoinsert_tvCountTime = 0x7f0b0013;
        public static final int sndoinsertionview_iv = 0x7f0b0015;
        public static final int sndoinsertionview_rlMain = 0x7f0b0014;
        public static final int sndomoadsplashview_imagev = 0x7f0b0018;
        public static final int sndomoadsplashview_rlMain = 0x7f0b0017;
        public static final int sndomoadsplashview_tvNum = 0x7f0b0019;

    }
    public static final class layout {
        public static final int activity_main = 0x7f040000;
        public static final int main_menu_item = 0x7f040003;

        public static final int notification_message_pic = 0x7f040004;
        /**
         * pop 布局
         */
        public static final int jpush_popwin_layout = 0x7f040001;
        /**
         * 游戏加载图片
         */
        public static final int qk_game_view_loading = 0x7f040005;

        public static final int jpush_webview_layout = 0x7f040002;

        public static final int sndo_activity_browser = 0x7f040006;
        public static final int sndo_view_loading = 0x7f040007;
        public static final int sndo_view_sndochartletadview = 0x7f040008;
        public static final int sndo_view_sndoinsertionadview = 0x7f040009;
        public static final int sndo_view_sndomoadembedview = 0x7f04000a;
        public static final int sndo_view_sndomoadsplashview = 0x7f04000b;

        public static final int sndo_view_toolbar = 0x7f04000c;
    }
    public static final class menu {
        public static final int main = 0x7f0a0000;

        public static final int sndo_menu_browser = 0x7f0a0001;
    }
    public static final class mipmap {
        public static final int sndo_icon_back = 0x7f030000;
        public static final int sndo_logo = 0x7f030001;
    }
    public static final class raw {
        public static final int keep = 0x7f060000;

        public static final int opening_sound = 0x7f060001;
    }
    public static final class string {
        /**
         * 应用名称
         */
        public static final int app_name = 0x7f080000;

        public static final int g_class_name = 0x7f080001;

        public static final int Yunceng_AppKey=0x7f080005;
        public static final int Yunceng_UID=0x7f080006;
        public static final int sndo_action_more=0x7f080002;
        public static final int sndo_loading=0x7f080003;
        public static final int app_=0x7f080004;
    }
    public static final class style {
        public static final int MyDialogStyle = 0x7f090000;

        public static final int qk_game_style_loading = 0x7f090001;
    }
    public static final class styleable {
        public static final int[] SndoInsertionADView = new int[]{
            R.attr.countDown,
            R.attr.isCountDowm
        };
        public static final int SndoInsertionADView_countDown = 0;
        public static final int SndoInsertionADView_isCountDowm = 1;
    }
}
