package com.zc.mychart;

public final class R {
    private R() {}

    public static final class color {
        public static final int color_blue_01=0x7f05004e;
        public static final int color_up=0x7f0500a2;
        public static final int mychart_avg_line=0x7f050328;
        public static final int mychart_background=0x7f050329;
        public static final int mychart_bg_k_line=0x7f05032a;
        public static final int mychart_bg_time_type=0x7f05032b;
        public static final int mychart_black=0x7f05032c;
        public static final int mychart_blue_line=0x7f05032d;
        public static final int mychart_dark_high_light_line=0x7f05032e;
        public static final int mychart_fall_green=0x7f05032f;
        public static final int mychart_gray_bg_time_type=0x7f050330;
        public static final int mychart_gray_k_line=0x7f050331;
        public static final int mychart_high_light_line=0x7f050332;
        public static final int mychart_k_line=0x7f050333;
        public static final int mychart_k_line_boll_down=0x7f050334;
        public static final int mychart_k_line_boll_mid=0x7f050335;
        public static final int mychart_k_line_boll_up=0x7f050336;
        public static final int mychart_k_line_ema=0x7f050337;
        public static final int mychart_k_line_kdj_d=0x7f050338;
        public static final int mychart_k_line_kdj_j=0x7f050339;
        public static final int mychart_k_line_kdj_k=0x7f05033a;
        public static final int mychart_k_line_ma10=0x7f05033b;
        public static final int mychart_k_line_ma20=0x7f05033c;
        public static final int mychart_k_line_ma5=0x7f05033d;
        public static final int mychart_k_line_macd_dea=0x7f05033e;
        public static final int mychart_k_line_macd_dif=0x7f05033f;
        public static final int mychart_k_line_rsi12=0x7f050340;
        public static final int mychart_k_line_rsi24=0x7f050341;
        public static final int mychart_k_line_rsi6=0x7f050342;
        public static final int mychart_line=0x7f050343;
        public static final int mychart_radio_sel=0x7f050344;
        public static final int mychart_red=0x7f050345;
        public static final int mychart_rose_red=0x7f050346;
        public static final int mychart_text_gray=0x7f050347;
        public static final int mychart_text_gray_01=0x7f050348;
        public static final int mychart_text_main=0x7f050349;
        public static final int mychart_theme=0x7f05034a;
        public static final int mychart_train_camp_bg=0x7f05034b;
        public static final int mychart_white=0x7f05034c;
        public static final int mychart_white_background=0x7f05034d;
        public static final int mychart_white_line=0x7f05034e;
        public static final int radio_text_color_choose_dark_selector=0x7f05035b;
        public static final int radio_text_color_choose_selector=0x7f05035c;
        public static final int selector_radio_select=0x7f050363;
        public static final int tab_bg_blue=0x7f05036e;
        public static final int tab_bg_gray_color=0x7f05036f;
        public static final int tab_text_black_01_color=0x7f050370;
        public static final int tab_text_black_02_color=0x7f050371;
        public static final int tab_text_black_03_color=0x7f050372;
        public static final int tab_text_black_04_color=0x7f050373;
        public static final int tab_text_black_05_color=0x7f050374;
        public static final int tab_text_white_color=0x7f050375;
        public static final int transparent=0x7f05037e;

        private color() {}
    }

    public static final class drawable {
        public static final int bg_dotted_tile=0x7f070096;
        public static final int border_black_solid=0x7f07009c;
        public static final int border_blue_empty_1px=0x7f0700a4;
        public static final int border_blue_solid=0x7f0700a5;
        public static final int border_center_blue_bg=0x7f0700a7;
        public static final int border_gray_empty_1px=0x7f0700b2;
        public static final int border_gray_k_line=0x7f0700b3;
        public static final int border_gray_solid=0x7f0700b5;
        public static final int border_k_line=0x7f0700bc;
        public static final int border_left_blue_bg=0x7f0700bd;
        public static final int border_right_blue_bg=0x7f0700c6;
        public static final int dotted_unit=0x7f0700ea;
        public static final int ic_circle_bg=0x7f070110;
        public static final int img_hjgd=0x7f0701ee;
        public static final int img_hjgd_black_bg=0x7f0701ef;
        public static final int img_hjgd_white_bg=0x7f0701f0;
        public static final int img_mmxh=0x7f070213;
        public static final int img_mmxh_black_bg=0x7f070214;
        public static final int img_mmxh_white_bg=0x7f070215;
        public static final int k_chart_down_line_dark_bottom=0x7f07023c;
        public static final int k_chart_down_line_dark_top=0x7f07023d;
        public static final int k_chart_down_line_white_bottom=0x7f07023e;
        public static final int k_chart_down_line_white_top=0x7f07023f;
        public static final int k_chart_left_line=0x7f070240;
        public static final int k_line_fill=0x7f070241;
        public static final int k_line_fill_blue=0x7f070242;
        public static final int k_marker_border=0x7f070243;
        public static final int k_marker_border_gray=0x7f070244;
        public static final int radio_k_type_dark_bottom_selector=0x7f070363;
        public static final int radio_k_type_dark_top_selector=0x7f070364;
        public static final int radio_k_type_selector=0x7f070365;
        public static final int radio_k_type_white_bottom_selector=0x7f070366;
        public static final int radio_k_type_white_top_selector=0x7f070367;
        public static final int radio_min_type_dark_selector=0x7f070369;
        public static final int radio_min_type_selector=0x7f07036a;
        public static final int radio_right_k_type_selector=0x7f070372;
        public static final int shape_20dp_0ffb4641=0x7f0703a1;
        public static final int text_color_red_gray_selector=0x7f070412;
        public static final int text_color_red_white_selector=0x7f070413;

        private drawable() {}
    }

    public static final class id {
        public static final int mBarChart=0x7f080269;
        public static final int mKChart=0x7f08026a;
        public static final int mLineChart=0x7f08026c;
        public static final int progress_bar_loading=0x7f080325;
        public static final int rb_15_min=0x7f080353;
        public static final int rb_1_min=0x7f080354;
        public static final int rb_1_min_k=0x7f080355;
        public static final int rb_30_min=0x7f080358;
        public static final int rb_5_min=0x7f08035b;
        public static final int rb_60_min=0x7f08035d;
        public static final int rb_boll=0x7f080367;
        public static final int rb_day=0x7f080369;
        public static final int rb_ema=0x7f08036b;
        public static final int rb_hjgd=0x7f080372;
        public static final int rb_hour_4=0x7f080374;
        public static final int rb_kdj=0x7f080376;
        public static final int rb_macd=0x7f080379;
        public static final int rb_mmxh=0x7f08037d;
        public static final int rb_rsi=0x7f080386;
        public static final int rb_sma=0x7f080387;
        public static final int rg_bar_type=0x7f080395;
        public static final int rg_k_type=0x7f080399;
        public static final int rg_time_type=0x7f08039b;
        public static final int rl_border=0x7f0803aa;
        public static final int rl_loading=0x7f0803c0;
        public static final int rl_parent=0x7f0803c9;
        public static final int tv_change=0x7f0804ac;
        public static final int tv_change_profit=0x7f0804ad;
        public static final int tv_change_profit_text=0x7f0804ae;
        public static final int tv_change_text=0x7f0804b0;
        public static final int tv_close=0x7f0804b5;
        public static final int tv_close_text=0x7f0804b7;
        public static final int tv_content=0x7f0804bc;
        public static final int tv_high=0x7f080507;
        public static final int tv_high_text=0x7f080509;
        public static final int tv_low=0x7f080525;
        public static final int tv_low_text=0x7f080527;
        public static final int tv_open=0x7f08053b;
        public static final int tv_open_text=0x7f08053d;
        public static final int tv_time=0x7f080589;

        private id() {}
    }

    public static final class layout {
        public static final int k_view=0x7f0b00d7;
        public static final int k_view_marker=0x7f0b00d8;
        public static final int view_marker=0x7f0b0168;

        private layout() {}
    }

    public static final class string {
        public static final int app_name=0x7f10001e;

        private string() {}
    }
}
